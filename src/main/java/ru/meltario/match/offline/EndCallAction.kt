package ru.meltario.match.offline

import ru.meltario.match.data.RealtimeFrame
import ru.meltario.match.data.RealtimeMessage

/** Завершение звонка: звонок записывается, в матч уходит сообщение о нём. */
private class EndCallAction(
    private val server: OfflineServer,
    private val c: OfflineServer.DemoCall,
    private val link: OfflineServer.DemoLink,
    private val talked: Long,
) {
    /**
     * Records the call before notifying, so the match already holds the call entry when the
     * "message" frame prompts a refresh.
     */
    suspend fun execute() {
        server.recordCall(c.matchId, link.me, talked)
        link.incoming.trySend(
            RealtimeFrame.Message(RealtimeMessage(type = "message", matchId = c.matchId))
        )
    }
}
