package ru.meltario.match.ui.chat

import ru.meltario.match.data.GroupRing
import ru.meltario.match.data.RealtimeClient

// Принять входящий групповой звонок.
internal suspend fun groupRingAccept(
  microphone: suspend () -> Boolean,
  ring: GroupRing,
  realtime: RealtimeClient,
  camera: suspend () -> Boolean,
) {
  // Отказ в доступе к микрофону не мешает принять звонок.
  microphone()
  // Камеру запрашиваем, только если звонок с видео и видео доступно.
  if (ring.video && realtime.canVideo) camera()
  // Accepts whatever either permission returned; both prompts finish before the call is accepted.
  realtime.acceptGroupRing()
}
