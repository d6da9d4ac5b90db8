/*
 * Builds a Repository for the offline server with a notifier that records its calls, then sends
 * two messages to a demo partner. The first answer comes while the app counts as visible and must
 * raise nothing. After setAppVisible(false), the next answer must reach the notifier with the
 * match id and the sender.
 */
package ru.meltario.match.data

import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import ru.meltario.match.offlineRepository

/** A demo partner's answer raises a notification only while the window is not visible. */
class NotificationsTest {
    /**
     * Every Notifier member goes to NoNotifier except message, which queues the chat key and the
     * sender. The unlimited channel means trySend never has to wait.
     */
    private class RecordingNotifier : Notifier by NoNotifier {
        val messages = Channel<Pair<String, CallPeer>>(Channel.UNLIMITED)
        override fun message(chat: String, from: CallPeer, title: String, text: String, group: String?) {
            messages.trySend(chat to from)
        }
    }

    private val notifier = RecordingNotifier()
    private val repo = offlineRepository(notifier = notifier)

    @Test
    fun demoAnswerNotifiesOnlyWhileHidden() = runBlocking {
        repo.start()
        repo.requestCode("test.student@example.com").getOrThrow()
        repo.signIn("test.student@example.com", "123456").getOrThrow()
        val partner = repo.likes().getOrThrow().incoming.first().profile.userId
        val matchId = assertNotNull(repo.swipe(partner, true).getOrThrow().matchId)

        // Visible: the answer comes over the demo link (2–5 s), and nothing is raised.
        val answer = async(start = CoroutineStart.UNDISPATCHED) {
            // The async block was started undispatched, so this collector is already subscribed
            // when send runs below.
            repo.realtime.messages.first { it.from?.userId == partner }
        }
        repo.send(matchId, "Добрый день!").getOrThrow()
        withTimeout(10_000) { answer.await() }
        // The short pause leaves room for a late notification before the channel is checked empty.
        delay(300)
        assertNull(notifier.messages.tryReceive().getOrNull())

        // Hidden: the next answer is raised for that chat and sender.
        repo.setAppVisible(false)
        repo.send(matchId, "Когда удобно встретиться?").getOrThrow()
        val (chat, from) = withTimeout(10_000) { notifier.messages.receive() }
        assertEquals(matchId to partner, chat to from.userId)
        repo.logout()
    }
}
