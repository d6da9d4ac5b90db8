package ru.meltario.match.offline

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.meltario.match.data.RealtimeFrame
import ru.meltario.match.data.RealtimeLink
import ru.meltario.match.data.RealtimeMessage

class OfflineServer {

    private val lock = Mutex()

    // ---- calls (signalling pushed over the demo link) ----

    private class DemoCall(val id: String, val matchId: String) {
        @Volatile var answeredAt: Long? = null
        var ring: Job? = null
    }

    /** The message side of offline calls. */
    private inner class DemoLink(val me: String, val incoming: Channel<RealtimeFrame>) : RealtimeLink {

        @Volatile var call: DemoCall? = null
        @Volatile private var groupCall: DemoGroupCall? = null

        override suspend fun send(message: RealtimeMessage) {
            // Decline and hangup only act on the current call id, so stale ids are ignored.
            when (message.type) {
                "call" -> message.matchId?.let { startCall(it) }
                "gcall" -> message.groupId?.let { startGroupCall(it, message.video ?: false) }
                "decline" -> if (message.callId == call?.id) end("declined")
                "hangup" -> if (message.callId == call?.id) end("hangup")
                "gleave" -> if (message.callId == groupCall?.id) endGroupCall()
                else -> Unit
            }
        }

        fun tell(message: RealtimeMessage) {
            // trySend never suspends the poller; if the channel refuses the frame it is dropped
            // rather than retried.
            incoming.trySend(RealtimeFrame.Message(message))
        }

        /**
         * Polls for messages that landed for this user since we last looked. The
         * watermark starts at the highest stored message id, so only newer ones
         * are delivered.
         */
        suspend fun watch() {
            // Seeds the watermark with the highest stored id so existing history isn't
            // redelivered; an empty store falls back to 0, so every later message counts as new.
            var seen = lock.withLock { load().messages.mapTo(HashSet()) { it.id }.ifEmpty { setOf(0L) }.max() }
            while (true) {
                delay(700)
                // The returned top becomes the next watermark, so each message is delivered once
                // per watch loop.
                val (fresh, top) = demoNews(me, seen)
                seen = top
                fresh.forEach { tell(it) }
            }
        }
    }
}
