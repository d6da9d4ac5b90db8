package ru.meltario.match.data

interface RtcEngine {
    /** Поддерживается ли видео на устройстве. */
    val canVideo: Boolean
    /** Можно ли запустить демонстрацию экрана. */
    val canShareScreen: Boolean
    /** Открывает локальный поток (микрофон и/или камера). */
    suspend fun open(video: Boolean, onScreenStopped: () -> Unit = {}): RtcMedia
}
