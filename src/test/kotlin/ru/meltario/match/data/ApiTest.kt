/*
 * Checks the Api against the offline server's engine, with a Session over a token store kept in a
 * field. The tests sign in by e-mail code and decode me and discover. One swaps in stale tokens to
 * drive refresh and the sign-out that follows when the refresh fails. Another checks that error
 * replies surface as AppError with their code and status.
 */
package ru.meltario.match.data

import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import ru.meltario.match.offline.MemoryOfflineStorage
import ru.meltario.match.offline.OfflineServer

/** [Api] as the program builds it over the offline server: sign-in, token refresh, DTOs, errors. */
class ApiTest {
    /**
     * Holds the saved pair in a field, so tests can see what the Session wrote or cleared.
     */
    private val storage = object : TokenStorage {
        var tokens: Tokens? = null
        override suspend fun read() = tokens
        override suspend fun write(tokens: Tokens?) { this.tokens = tokens }
    }
    private val session = Session(storage)
    private val api = Api("http://offline.invalid/api/v1/", session, OfflineServer(MemoryOfflineStorage())::engine)

    /**
     * JUnit builds a new instance per test, so each test starts with no tokens, and its Api is
     * closed afterwards.
     */
    @After
    fun close() = api.close()

    @Test
    fun emailSignInStoresTokensAndDecodesServerDtos() = runBlocking {
        api.requestCode(STUDENT)
        session.save(api.verify(STUDENT, "123456"))
        val stored = assertNotNull(storage.tokens)
        assertEquals(stored, session.current())
        val me = api.me()
        assertEquals(STUDENT to "STUDENT", me.email to me.role)
        assertEquals(me.userId, me.profile?.userId)
        val cards = api.discover()
        assertTrue(cards.isNotEmpty())
        assertTrue(cards.all { it.userId != me.userId && it.role == "SUPERVISOR" && it.fullName.isNotBlank() })
    }

    @Test
    fun rejectedAccessTokenIsRefreshedAndRejectedRefreshSignsOut() = runBlocking {
        val fresh = api.verify(STUDENT, "123456")
        // Only the access token is stale here. The refresh token is valid, so me() still succeeds,
        // and afterwards the store holds the pair verify returned.
        session.replace(Tokens("stale-access", fresh.refreshToken))
        assertEquals(STUDENT, api.me().email)
        assertEquals(Tokens(fresh.accessToken, fresh.refreshToken), storage.tokens)

        // With both tokens stale the refresh is refused too: me() fails with 401, the store is
        // emptied and loggedIn turns false.
        session.replace(Tokens("stale-access", "stale-refresh"))
        api.forgetCachedTokens()
        assertEquals(401, assertFailsWith<AppError> { api.me() }.status)
        assertNull(storage.tokens)
        assertEquals(false, session.loggedIn.value)
    }

    @Test
    fun errorStatusesBecomeAppErrors() = runBlocking {
        val wrong = assertFailsWith<AppError> { api.verify(STUDENT, "000000") }
        assertEquals("invalid_code" to 401, wrong.code to wrong.status)
        assertEquals("account_not_found", assertFailsWith<AppError> { api.verify("nobody@example.com", "123456") }.code)
        // No session was saved in this test, so discover runs without tokens.
        val signedOut = assertFailsWith<AppError> { api.discover() }
        assertEquals("unauthorized" to 401, signedOut.code to signedOut.status)
    }

    private companion object {
        const val STUDENT = "test.student@example.com"
    }
}
