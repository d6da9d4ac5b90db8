/*
 * Runs one RTC negotiation. The offering side first sends an offer, or asks for relay if creating
 * one fails. Queued signalling messages are then applied until the channel closes. Outgoing
 * messages carry the current call's callId and are skipped while no call state is set.
 */
package ru.meltario.match.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

private suspend fun CoroutineScope.startRtc(
    offer: Boolean,
    client: RealtimeClient,
    queue: Channel<RealtimeMessage>,
    session: RtcPeer,
) {
    if (offer) {
        val sdp = runCatching { session.createOffer() }.getOrNull()
        if (sdp == null) {
            client.askForRelay()
            return
        }
        client._call.value?.let { state ->
            client.send(RealtimeMessage(type = "rtc", callId = state.callId, sdp = sdp, sdpType = "offer"))
        }
    }
    // Suspends while the queue is empty and ends only when it is closed.
    for (m in queue) {
        // Ошибка одного сообщения не прерывает обработку очереди.
        runCatching {
            val sdp = m.sdp
            // The sdp checks come first, so a message with both sdp and a candidate is handled as
            // sdp only.
            when {
                m.sdpType == "offer" && sdp != null -> {
                    session.setRemote("offer", sdp)
                    val answer = session.createAnswer()
                    client._call.value?.let { state ->
                        client.send(RealtimeMessage(type = "rtc", callId = state.callId, sdp = answer, sdpType = "answer"))
                    }
                }
                m.sdpType == "answer" && sdp != null -> session.setRemote("answer", sdp)
                m.candidate != null -> session.addCandidate(m.candidate, m.sdpMid, m.sdpMLineIndex)
            }
        }
    }
}
