/*
 * Runs one group-call peer's signalling: when offer is true it first creates and sends an SDP
 * offer, then reads the signal channel until it closes, answering offers, applying answers and
 * adding candidates. A failed offer marks the peer failed and ends the job.
 */
package ru.meltario.match.data

import kotlinx.coroutines.channels.Channel

/**
 * Работа одного пира группового звонка: при offer сначала шлёт оффер,
 * затем обрабатывает входящие сигналы (offer, answer, кандидаты).
 */
private suspend fun groupPeerJob(
    offer: Boolean,
    client: RealtimeClient,
    to: String,
    callId: String,
    signals: Channel<RealtimeMessage>,
    connection: RtcPeer,
) {
    if (offer) {
        val sdp: String? = try {
            connection.createOffer()
        } catch (_: Throwable) {
            null
        }
        if (sdp == null) {
            client.updateGroupPeer(to) { it.copy(failed = true) }
            return
        }
        client.send(RealtimeMessage(type = "grtc", callId = callId, sdp = sdp, sdpType = "offer", to = to))
    }
    for (m in signals) {
        try {
            val sdp = m.sdp
            if (m.sdpType == "offer" && sdp != null) {
                connection.setRemote(type = "offer", description = sdp)
                // The remote offer is set before createAnswer so the answer is built against it.
                client.send(RealtimeMessage(type = "grtc", callId = callId, sdp = connection.createAnswer(), sdpType = "answer", to = to))
            } else if (m.sdpType == "answer" && sdp != null) {
                connection.setRemote(type = "answer", description = sdp)
            } else {
                // Messages with no usable SDP count as candidates; those without one are ignored.
                m.candidate?.let { connection.addCandidate(it, m.sdpMid, m.sdpMLineIndex) }
            }
        } catch (_: Throwable) {
            // ошибка одного сигнала не прерывает цикл
        }
    }
}
