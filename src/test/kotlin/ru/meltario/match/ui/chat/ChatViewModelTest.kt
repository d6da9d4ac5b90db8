/*
 * Drives the chat view models against the offline server, with a dedicated single-thread
 * dispatcher as Main. matchId signs the seeded student in, likes back every incoming like and
 * returns the first resulting match id; each test starts from it. The tests cover send and delete,
 * a partner reply woken by realtime news, and listing and renaming a group.
 */
package ru.meltario.match.ui.chat

import kotlin.test.AfterTest
import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.Test
import ru.meltario.match.data.ChatKey
import ru.meltario.match.offlineRepository
import ru.meltario.match.signInWithCode
import ru.meltario.match.ui.matches.ChatItem
import ru.meltario.match.ui.matches.MatchesViewModel

/** The chat jobs through the view-models against the offline server. */
@OptIn(ExperimentalCoroutinesApi::class)
class ChatViewModelTest {
    /**
     * A real thread runs the view-model coroutines apart from the runBlocking thread; it is set
     * when each test instance is built and closed after the test.
     */
    private val main = newSingleThreadContext("main").also { Dispatchers.setMain(it) }
    private val repo = offlineRepository()

    @AfterTest
    fun reset() {
        Dispatchers.resetMain()
        main.close()
    }

    /**
     * The wait is longer here, 15 s, and polls every 50 ms.
     */
    private suspend fun until(check: () -> Boolean) = withTimeout(15_000) { while (!check()) delay(50) }

    // A student who likes back every seeded like; the first match's id.
    private suspend fun matchId(): String {
        repo.start()
        repo.signInWithCode("test.student@example.com")
        val likers = repo.likes().getOrThrow().incoming.map { it.profile.userId }
        // Each liker liked first, so every swipe must return a match id. first() throws if the
        // seed holds no likes.
        return likers.map { assertNotNull(repo.swipe(it, true).getOrThrow().matchId) }.first()
    }

    @Test
    fun sendReadBackAndDelete() = runBlocking {
        val vm = ChatViewModel(repo, matchId())
        until { vm.options != null }
        vm.editDraft("Добрый день!")
        vm.send()
        until { vm.messages.any { it.mine && it.text == "Добрый день!" } }
        // A successful send clears the draft.
        assertEquals("", vm.draft)
        val mine = vm.messages.first { it.mine }
        vm.delete(mine)
        until { vm.messages.first { it.id == mine.id }.deleted }
        // A deleted message stays in the list, flagged deleted, with empty text.
        assertEquals("", vm.messages.first { it.id == mine.id }.text)
    }

    @Test
    fun partnerReplyShowsWithItsNews() = runBlocking {
        val vm = ChatViewModel(repo, matchId())
        until { vm.options != null }
        // UNDISPATCHED subscribes to the news before the send, so news emitted right after it is
        // not missed.
        val news = async(start = CoroutineStart.UNDISPATCHED) { repo.realtime.news.first { it == vm.chat } }
        vm.editDraft("Здравствуйте")
        vm.send()
        news.await()
        // The news wakes the chat at once, well before the next fallback poll.
        withTimeout(1_000) { while (vm.messages.none { !it.mine }) delay(20) }
    }

    @Test
    fun groupIsListedAndRenamed() = runBlocking {
        matchId()
        val people = repo.matches().getOrThrow().map { it.partner.userId }
        val g = repo.createGroup("Экспедиция", people.take(1)).getOrThrow()
        val list = MatchesViewModel(repo)
        // Groups are loaded only once canGroups is true.
        until { list.canGroups }
        list.load()
        until { list.chats?.any { it is ChatItem.Group && it.group.groupId == g.id } == true }

        val vm = ChatViewModel(repo, ChatKey.group(g.id))
        until { vm.group != null && vm.myId != null }
        // The group's creator is its owner, which the rename needs.
        assertTrue(vm.isOwner)
        vm.renameGroup("Полевой сезон") {}
        until { vm.group?.title == "Полевой сезон" }
    }
}
