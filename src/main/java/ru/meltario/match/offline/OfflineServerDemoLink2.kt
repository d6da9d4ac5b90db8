package ru.meltario.match.offline

import kotlinx.coroutines.delay

import ru.meltario.match.data.RealtimeFrame
import ru.meltario.match.media.MuLaw

private suspend fun OfflineServer.DemoLink.echoLoop(s: OfflineServer) {
    for ((heard, frame) in echo) {
        // Time still left before the frame is due. A negative result makes the delay return at
        // once.
        val wait = s.echoAfterMs - heard.elapsedNow().inWholeMilliseconds
        delay(wait)
        val active = call?.answeredAt != null
        if (!active) continue // no answered call: drop the echo frame
        // Scales each sample to three fifths and truncates toward zero, so 1000 becomes 600 and -7
        // becomes -4.
        val quieter = MuLaw.decode(frame).map { (it * 3 / 5).toShort() }.toShortArray()
        // trySend never suspends, so a frame that cannot be sent is dropped.
        incoming.trySend(RealtimeFrame.Sound(MuLaw.encode(quieter)))
    }
}
