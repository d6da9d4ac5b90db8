package ru.meltario.match.ui.chat

import ru.meltario.match.data.CallState

/**
 * Принять входящий звонок: запросить микрофон (и камеру, если звонок видео и [canVideo]),
 * затем вызвать [onAccept].
 *
 * Результаты запросов не проверяются — звонок принимается в любом случае.
 */
suspend fun callScreenAccept(
    c: CallState,
    canVideo: Boolean,
    microphone: suspend () -> Boolean,
    camera: suspend () -> Boolean,
    onAccept: suspend () -> Unit,
) {
    microphone()
    // Camera is asked only for a video call that this device can show; a false answer still lets
    // the call be accepted.
    if (c.video && canVideo) camera()
    onAccept()
}
