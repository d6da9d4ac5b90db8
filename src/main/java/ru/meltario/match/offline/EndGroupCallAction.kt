package ru.meltario.match.offline

import ru.meltario.match.data.RealtimeMessage

private class EndGroupCallAction(
    private val server: OfflineServer,
    private val c: OfflineServer.DemoGroupCall,
    private val link: OfflineServer.DemoLink,
    private val talked: Long,
) {
    /**
     * Stores the call with its video flag, then tells the group a message arrived so the chat
     * reloads.
     */
    suspend fun execute() {
        val video = c.video
        server.recordGroupCall(c.groupId, link.me, talked, video)
        link.tell(RealtimeMessage(type = "message", groupId = c.groupId))
    }
}
