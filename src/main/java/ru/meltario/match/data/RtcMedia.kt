package ru.meltario.match.data

import kotlinx.coroutines.flow.StateFlow

/** Открытый локальный поток: микрофон/камера/демонстрация экрана + состояние для превью. */
interface RtcMedia {
    /** Локальное видео с камеры или экрана. */
    val localVideo: StateFlow<RtcVideo?>

    /**
     * Not suspending, unlike setCamera and setScreen, so it can be called outside a coroutine.
     */
    fun setMuted(muted: Boolean)
    /** Создаёт соединение с собеседником через указанные ICE-серверы. */
    fun connect(servers: List<IceServer>, listener: RtcListener): RtcPeer
    /**
     * Releases the local stream; every RtcPeer from connect has its own close.
     */
    fun close()

    /**
     * Включить или выключить камеру. Возвращает итоговое состояние.
     */
    suspend fun setCamera(on: Boolean): Boolean

    /**
     * Включить или выключить демонстрацию экрана. Возвращает итоговое состояние.
     */
    suspend fun setScreen(on: Boolean): Boolean

    /** Переключить камеру фронтальная ↔ задняя. */
    fun switchCamera() {}

    /** Можно ли переключать камеру. */
    val canSwitchCamera: Boolean get() = false
}
