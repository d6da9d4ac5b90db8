package ru.meltario.match.data

import kotlinx.coroutines.channels.Channel
import ru.meltario.match.media.MuLaw

/**
 * Работа насоса микрофона: копит сэмплы до фрейма в 320 сэмплов и шлёт его
 * в μ-law, если звонок активен, не заглушён и идёт не через WebRTC.
 */
private suspend fun pumpSound(pieces: Channel<ShortArray>, client: RealtimeClient) {
    val frame = ShortArray(320)
    var filled = 0
    for (piece in pieces) {
        var at = 0
        while (at < piece.size) {
            // Copies the most that fits in both the frame and the rest of the piece, so one piece
            // can fill several frames.
            val n = minOf(frame.size - filled, piece.size - at)
            piece.copyInto(frame, destinationOffset = filled, startIndex = at, endIndex = at + n)
            filled += n
            at += n
            if (filled == frame.size) {
                // The frame is reused for every send, and a full frame is dropped when the call is
                // not sending sound.
                filled = 0
                val call = client._call.value
                if (call?.phase == CallPhase.ACTIVE && !call.muted && !call.webrtc) {
                    client.link?.sendSound(MuLaw.encode(frame))
                }
            }
        }
    }
}
