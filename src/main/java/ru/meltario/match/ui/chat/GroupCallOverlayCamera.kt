/*
 * Toggles the group-call camera: camera() is asked only when g.cameraOn is false, and a false
 * answer leaves the camera unchanged.
 */
package ru.meltario.match.ui.chat

import ru.meltario.match.data.GroupCallState
import ru.meltario.match.data.RealtimeClient

// Включение камеры — с перепроверкой разрешения.
internal suspend fun groupCallOverlayCamera(
  g: GroupCallState,
  camera: suspend () -> Boolean,
  realtime: RealtimeClient,
) {
  if (g.cameraOn || camera()) realtime.toggleGroupCamera()
}
