/*
 * Runs the account jobs through a Repository on the offline server, with tokens held in
 * MemoryTokens so the test can read what was saved. The first test signs a student in and matches
 * by liking back a seeded like. It sends a message, adds a mentor account and switches between the
 * two. It then loses the student to a refused refresh token and logs out. The second test checks
 * that signing in to an account already in the saved list takes it out of that list.
 */
package ru.meltario.match.data

import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import ru.meltario.match.MemoryTokens
import ru.meltario.match.offlineRepository
import ru.meltario.match.signInWithCode

/** The sign-in, discover, chat and account jobs, through [Repository] against the offline server. */
class RepositoryTest {
    private val tokens = MemoryTokens()
    private val repo = offlineRepository(tokens)

    @Test
    fun signInMatchChatSwitchAndLogOut() = runBlocking {
        repo.start()
        assertEquals(false, repo.loggedIn.value)
        repo.signInWithCode("test.student@example.com")
        assertEquals(true, repo.loggedIn.value)
        assertEquals("STUDENT", repo.role.value)

        // A seeded like waits for the student: liking back makes the match.
        val liker = repo.likes().getOrThrow().incoming.first().profile.userId
        val swipe = repo.swipe(liker, true).getOrThrow()
        val matchId = assertNotNull(swipe.matchId)
        assertTrue(swipe.matched)

        val sent = repo.send(matchId, "Добрый день!").getOrThrow()
        // With after = null, messages returns the whole history; exactly one entry is mine, and it
        // carries the id send returned.
        assertEquals(sent.id, repo.messages(matchId, after = null).getOrThrow().single { it.mine }.id)

        // Add the mentor beside the student, then switch to the student and back.
        repo.addAnotherAccount().getOrThrow()
        // addAnotherAccount leaves the live session signed out while keeping the previous user
        // among the saved accounts.
        assertEquals(false, repo.loggedIn.value)
        repo.signInWithCode("test.mentor@example.com")
        val student = repo.accounts.value.single()
        assertEquals("STUDENT", student.role)
        val epoch = repo.sessionEpoch
        repo.switchAccount(student).getOrThrow()
        assertEquals("test.student@example.com", repo.me().getOrThrow().email)
        // Each switch raises sessionEpoch.
        assertTrue(repo.sessionEpoch > epoch)
        repo.switchAccount(repo.accounts.value.single { it.role == "SUPERVISOR" }).getOrThrow()
        assertEquals("test.mentor@example.com", repo.me().getOrThrow().email)
        // accounts lists only users who are not active: with the mentor current, it holds just the
        // student.
        assertEquals(listOf(student.userId), repo.accounts.value.map { it.userId })

        // A rejected refresh token drops the saved account; the mentor stays signed in.
        val rejected = repo.switchAccount(student.copy(refreshToken = "expired")).exceptionOrNull()
        assertEquals(401, (rejected as AppError).status)
        assertEquals(emptyList(), repo.accounts.value)
        assertEquals("test.mentor@example.com", repo.me().getOrThrow().email)

        repo.logout()
        assertEquals(false, repo.loggedIn.value)
        // logout clears the stored tokens, seen here directly in MemoryTokens.
        assertEquals(null, tokens.tokens)
    }

    @Test
    fun signingInToASavedAccountTakesItOffTheOthers() = runBlocking {
        repo.start()
        repo.signInWithCode("test.student@example.com")
        repo.addAnotherAccount().getOrThrow()
        repo.signInWithCode("test.mentor@example.com")
        repo.logout()
        assertEquals(listOf("STUDENT"), repo.accounts.value.map { it.role })
        repo.signInWithCode("test.student@example.com")
        assertEquals(emptyList(), repo.accounts.value)
    }
}
