package ru.meltario.match.ui.chat

import ru.meltario.match.data.CallState
import ru.meltario.match.data.RealtimeClient

/** Кнопка «Камера». Включить → только если [camera] вернул true; выключить → сразу. */
suspend fun callOverlayCameraToggle(
    c: CallState,
    camera: suspend () -> Boolean,
    realtime: RealtimeClient,
) {
    // The camera callback is asked only when turning the camera on; turning it off never waits on
    // it.
    if (!c.cameraOn && !camera()) return
    realtime.toggleCamera()
}
