package ru.meltario.match.data

import kotlinx.coroutines.flow.StateFlow

/** Активное WebRTC-соединение с собеседником. */
interface RtcPeer {
    /** Инициатор: создаёт offer (SDP). */
    suspend fun createOffer(): String?

    /** Адресат: принимает offer собеседника и возвращает свой answer (SDP). */
    suspend fun createAnswer(): String?

    /** Применяет SDP собеседника ("offer" или "answer"). */
    suspend fun setRemote(type: String, sdp: String)

    /** Добавляет ICE-кандидата собеседника. */
    fun addCandidate(candidate: String, sdpMid: String?, sdpMLineIndex: Int?)

    /** Видео собеседника (камера/экран). */
    val remoteVideo: StateFlow<RtcVideo?>

    /**
     * Ends this connection only; the RtcMedia that created it has a separate close for the local
     * stream.
     */
    fun close()
}
