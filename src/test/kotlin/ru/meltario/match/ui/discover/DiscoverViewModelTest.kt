/*
 * Drives the discover and likes view models over the offline server as the seeded student or
 * mentor. Some calls run on Dispatchers.Main and return a Job, which is joined; other results are
 * awaited by polling. The tests cover the card stack, sorting and filtering the list, and a like
 * turning into a match, followed by rating the supervisor.
 */
package ru.meltario.match.ui.discover

import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Test
import ru.meltario.match.data.rateSupervisor
import ru.meltario.match.offlineRepository
import ru.meltario.match.signInWithCode
import ru.meltario.match.ui.likes.LikesViewModel

/** The discover jobs (card stack, list, likes, rating) through their view models over the offline server. */
class DiscoverViewModelTest {
    private val repo = offlineRepository()

    private suspend fun signIn(email: String = "test.student@example.com") {
        repo.start()
        repo.signInWithCode(email)
    }

    private suspend fun until(check: () -> Boolean) = withTimeout(10_000) { while (!check()) delay(20) }

    @Test
    fun passedCardComesBackWithShowAgain() = runBlocking {
        signIn()
        val vm = DiscoverViewModel(repo)
        until { !vm.loading && vm.cards.isNotEmpty() }
        val first = vm.cards.first()
        // Passing with like = false takes the card out of the stack.
        withContext(Dispatchers.Main) { vm.swiped(first, like = false) }
        until { vm.cards.none { it.userId == first.userId } }
        // The Job from showAgain is joined, then the stack is awaited until it holds the passed
        // card again.
        withContext(Dispatchers.Main) { vm.showAgain() }.join()
        until { !vm.loading && vm.cards.any { it.userId == first.userId } }
    }

    @Test
    fun supervisorListSortsByNameAndFiltersByLanguage() = runBlocking {
        signIn("test.mentor@example.com")
        val vm = DiscoverViewModel(repo)
        until { !vm.loading && vm.cards.size > 1 }
        vm.sortBy(StudentSort.NAME)
        // The check folds case and ё to е before comparing, so the order must hold under that
        // folding.
        val names = vm.sortedCards.map { it.fullName.lowercase().replace('ё', 'е') }
        assertEquals(names.sorted(), names)
        val language = vm.listLanguages.first()
        // The filter applies to sortedCards at once, with no wait.
        vm.languageFilter = language
        assertTrue(vm.sortedCards.isNotEmpty())
        assertTrue(vm.sortedCards.all { language in it.languages })
    }

    @Test
    fun acceptedLikeMatchesAndTheStudentRatesTheSupervisor() = runBlocking {
        signIn()
        val vm = LikesViewModel(repo)
        withContext(Dispatchers.Main) { vm.load() }.join()
        val liker = assertNotNull(vm.data).incoming.first().profile
        withContext(Dispatchers.Main) { vm.answer(liker, like = true) }.join()
        // Accepting a like sets newMatch to that partner and drops the like from incoming.
        assertEquals(liker.userId, vm.newMatch?.partner?.userId)
        assertTrue(assertNotNull(vm.data).incoming.none { it.profile.userId == liker.userId })

        rateSupervisor(repo, 4, liker.userId)
        assertEquals(4, repo.profile(liker.userId).getOrThrow().myRating)
        // A rating of 0 is stored and reads back as 0.
        rateSupervisor(repo, 0, liker.userId)
        assertEquals(0, repo.profile(liker.userId).getOrThrow().myRating)
    }
}
