package ru.meltario.match.offline

import kotlinx.coroutines.delay

private class StartCallAcceptAction(
    private val server: OfflineServer,
    private val c: OfflineServer.DemoCall,
    private val link: OfflineServer.DemoLink,
) {

    /**
     * Simulates the other side answering after a delay; answeredAt marks when talk time starts.
     */
    suspend fun execute() {
        delay(server.answerAfterMs)
        c.answeredAt = server.clock()
        link.say("accepted", c)
    }
}
