package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Кадр realtime-канала в обе стороны; [type] говорит, какие поля заполнены.
 */
@Serializable
data class RealtimeMessage(
    val type: String,
    val matchId: String? = null,
    val callId: String? = null,
    /** Автор: кто звонит, пишет или печатает. */
    val from: CallPeer? = null,
    /** Адресат сигнала в групповом звонке (userId). */
    val to: String? = null,
    val mode: String? = null,
    val reason: String? = null,
    val video: Boolean? = null,
    val screen: Boolean? = null,
    val sdp: String? = null,
    val iceServers: List<IceServer>? = null,
    val groupId: String? = null,
    val title: String? = null,
    val peers: List<GroupPeer>? = null,
    /** Сколько человек в групповом звонке. */
    val count: Int? = null,
    val sdpType: String? = null,
    val candidate: String? = null,
    val sdpMid: String? = null,
    val sdpMLineIndex: Int? = null,
    val messageId: Long? = null,
    val kind: String? = null,
    val text: String? = null,
    val eventId: String? = null,
    val uploadId: String? = null,
    val state: String? = null,
    val progress: Int? = null,
    val token: String? = null,
    val features: List<String>? = null,
)
