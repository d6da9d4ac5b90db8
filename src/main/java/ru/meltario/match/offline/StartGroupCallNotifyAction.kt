/*
 * Simulates the remaining demo group-call peers accepting one at a time, announcing each peer and
 * the new joined count over the link; if others is still zero after the loop, it waits twice the
 * answer delay and ends the call as missed.
 */
package ru.meltario.match.offline

import kotlinx.coroutines.delay
import ru.meltario.match.data.CallPeer
import ru.meltario.match.data.RealtimeMessage

private class StartGroupCallNotifyAction(
    private val later: List<CallPeer>,
    private val c: OfflineServer.DemoGroupCall,
    private val link: OfflineServer.DemoLink,
    private val groupId: String,
    private val server: OfflineServer,
) {
    suspend fun execute() {
        // Остальные «принимают» по одному, раз в 4 секунды.
        for (peer in later) {
            delay(4000)
            c.others++
            link.tell(RealtimeMessage(type = "gpeer", peer = peer, callId = c.id, groupId = groupId))
            // Joined is 1 + others, so after two accepted peers it reports 3.
            link.tell(
                RealtimeMessage(
                    type = "gcallstate", callId = c.id, groupId = groupId,
                    joined = 1 + c.others,
                )
            )
        }
        if (c.others == 0) {
            delay(server.answerAfterMs * 2)
            link.endGroupCall("missed")
        }
    }
}
