/*
 * Exercises the demo server through the program's Api over its mock engine, with one Api per
 * signed-in caller. The server reads time from the test's now field, so a test moves the clock by
 * adding to it. Each test walks one job end to end: staff lockout; matching and chat with a file
 * and a demo answer; groups with realtime events; applications and invites; event waitlists; and
 * reports handled by an admin. Failures go through fails, which returns the AppError for further
 * checks.
 */
package ru.meltario.match.offline

import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Test
import ru.meltario.match.data.Api
import ru.meltario.match.data.AppError
import ru.meltario.match.data.ChatKey
import ru.meltario.match.data.RealtimeFrame
import ru.meltario.match.data.RealtimeLink
import ru.meltario.match.data.RealtimeMessage
import ru.meltario.match.data.ReportRequest
import ru.meltario.match.data.SentFile
import ru.meltario.match.data.Session
import ru.meltario.match.data.SwipeRequest
import ru.meltario.match.data.TokenResponse
import ru.meltario.match.data.TokenStorage
import ru.meltario.match.data.Tokens

/** The jobs' calls, made through the program's [Api] against the demo server's mock engine. */
class OfflineServerTest {
    /**
     * The clock lambda returns this field whenever the server asks, so assigning now moves the
     * server's time.
     */
    private var now = System.currentTimeMillis()
    private val server = OfflineServer(MemoryOfflineStorage(), clock = { now })
    /**
     * Every Api made by signedIn, closed after each test.
     */
    private val apis = mutableListOf<Api>()

    @After
    fun close() = apis.forEach { it.close() }

    /** One caller, signed in by [login]; the session keeps its tokens in memory. */
    private suspend fun signedIn(login: suspend Api.() -> TokenResponse): Api {
        val session = Session(object : TokenStorage {
            override suspend fun read(): Tokens? = null
            override suspend fun write(tokens: Tokens?) {}
        })
        // The Api is recorded for closing before login runs, so it is closed even when login
        // throws.
        return Api("http://offline.invalid/api/v1/", session, server::engine).also { apis += it; session.save(it.login()) }
    }

    /**
     * signIn always sends the code 123456.
     */
    private suspend fun signIn(email: String) = signedIn { verify(email, "123456") }

    private suspend fun staff(login: String, password: String) = signedIn { staffLogin(login, password) }

    /**
     * Runs the suspending block inside runBlocking. The caught AppError must carry code and is
     * returned for more checks.
     */
    private fun fails(code: String, block: suspend () -> Unit): AppError =
        assertFailsWith<AppError> { runBlocking { block() } }.also { assertEquals(code, it.code) }

    /** Student and supervisor "olga", matched through her seeded like. */
    private suspend fun matched(student: Api): String {
        // OLGA's seeded like is in incoming, and she is absent from discover; liking her back
        // gives the match.
        val olga = student.likes().incoming.single { it.profile.userId == OLGA }
        assertTrue(OLGA !in student.discover().map { it.userId })
        val swipe = student.swipe(SwipeRequest(olga.profile.userId, like = true))
        assertTrue(swipe.matched)
        return assertNotNull(swipe.matchId)
    }

    @Test
    fun staffSignInAndLockout() = runBlocking {
        // The login "Admin" is accepted and reported back as "admin".
        assertEquals("admin", staff("Admin", "admin-demo-1").me().staff?.login)
        // Each of the ten wrong passwords fails as invalid_credentials. After them, even the right
        // password meets staff_locked with 900 s to wait.
        repeat(10) { fails("invalid_credentials") { staff("admin", "wrong-password") } }
        assertEquals(900L, fails("staff_locked") { staff("admin", "admin-demo-1") }.retryAfterSec)
        // 15 minutes is 900 000 ms, the full retryAfterSec, after which the same login works
        // again.
        now += 15 * 60_000L
        assertEquals("ADMIN", staff("admin", "admin-demo-1").me().role)
    }

    @Test
    fun swipeToMatchThenChatWithFileAndDemoAnswer() = runBlocking {
        val student = signIn("test.student@example.com")
        val match = matched(student)
        assertEquals(match, student.matches().single().matchId)
        assertTrue(student.sendMessage(match, "Здравствуйте!").mine)
        val sent = assertIs<SentFile.Message>(student.sendFile(match, PNG)).message
        assertEquals("image", sent.kind)
        assertContentEquals(PNG, student.chatFile(assertNotNull(sent.file).id, preview = false))
        // Moving the clock 10 s lets OLGA's demo answer land after the sent text and image.
        now += 10_000L
        val messages = student.messages(match, after = null)
        assertEquals(listOf("text", "image", "text"), messages.map { it.kind })
        assertEquals(OLGA, messages.last().senderId)
    }

    @Test
    fun groupsNeedAMatchAndCarryMessages() = runBlocking {
        val student = signIn("test.student@example.com")
        fails("user_not_found") { student.createGroup("Проект", listOf(OLGA)) }
        matched(student)
        val group = student.createGroup("Проект", listOf(OLGA))
        // The creator is listed first, as owner.
        assertEquals(listOf(true, false), group.members.map { it.owner })
        assertEquals(2, student.groups().size)
        student.sendMessage(ChatKey.group(group.id), "Всем привет")
        assertEquals("Всем привет", student.messages(ChatKey.group(group.id), after = null).single().text)
        // The link is opened with the student's access token before the rename, so it can hear the
        // group event.
        val link = server.realtime(student.accessToken())
        delay(1_000)
        assertEquals("Новое имя", student.renameGroup(group.id, "Новое имя").title)
        // The member's link hears of the rename; in the demo group call one demo person shows the slide.
        assertEquals(group.id, link.next("group").groupId)
        link.send(RealtimeMessage(type = "gcall", groupId = group.id))
        assertEquals(listOf(true), link.next("gjoined").peers?.map { it.screen })
        link.close()
    }

    /**
     * Skips frames that are not messages, and messages of other types, until one of the given type
     * arrives, all within 10 s.
     */
    private suspend fun RealtimeLink.next(type: String): RealtimeMessage = withTimeout(10_000) {
        var message: RealtimeMessage? = null
        while (message?.type != type) message = (receive() as? RealtimeFrame.Message)?.message
        message!!
    }

    @Test
    fun applyThenCompanyInvites() = runBlocking {
        val student = signIn("test.student@example.com")
        val offer = student.offers().single { it.title == "Стажёр-разработчик Android" }
        assertEquals("sent", student.apply(offer.id, "Хочу к вам").status)
        fails("already_applied") { student.apply(offer.id, "Ещё раз") }
        val company = signIn("test.company@example.com")
        assertEquals("sent", company.applications(offer.id).single { it.student.userId == STUDENT }.status)
        val invite = company.invite(offer.id, STUDENT)
        // After an invite, the company can no longer decline.
        fails("already_invited") { company.decline(offer.id, STUDENT) }
        val mine = student.offers().single { it.id == offer.id }.myApplication
        assertEquals("invited" to invite.matchId, mine?.status to mine?.matchId)
        // The invite's match appears among the student's matches.
        assertEquals(invite.matchId, student.matches().single().matchId)
    }

    @Test
    fun fullEventTakesWaitlistAndSeatsIt() = runBlocking {
        val student = signIn("test.student@example.com")
        // The one event with capacity 1 is already full when the student tries.
        val event = student.events().single { it.capacity == 1 }
        fails("event_full") { student.signUp(event.id) }
        assertEquals(1, student.signUp(event.id, waitlist = true).waitlistPosition)
        // When that signed-up user cancels, the waitlisted student takes the seat.
        signIn("ivan.sokolov@example.com").cancelSignup(event.id)
        assertTrue(student.events().single { it.id == event.id }.signedUp)
        val signups = signIn("olga.lebedeva@example.com").eventSignups(event.id)
        assertEquals(listOf(STUDENT), signups.map { it.student.userId })
    }

    @Test
    fun reportIsResolvedByBlockAndAdminApprovesCompany() = runBlocking {
        signIn("test.student@example.com").report(ReportRequest(MENTOR, "Спам в сообщениях"))
        val admin = staff("admin", "admin-demo-1")
        val report = admin.adminReports().single { it.target.userId == MENTOR }
        // Resolving with "block" blocks the reported user, who then cannot sign in.
        admin.resolveReport(report.id, "block")
        assertTrue(admin.adminUser(MENTOR).blocked)
        fails("account_blocked") { signIn("test.mentor@example.com") }
        val company = admin.adminCompanies("pending").single()
        assertEquals("approved", admin.approveCompany(company.userId).approval)
        assertTrue(admin.adminCompanies("pending").isEmpty())
        assertTrue(!admin.setBlocked(MENTOR, blocked = false).blocked)
    }

    private companion object {
        /**
         * Demo user ids, as the server returns them in userId fields.
         */
        const val STUDENT = "demo-test-student"
        const val MENTOR = "demo-test-mentor"
        const val OLGA = "demo-olga-lebedeva"

        /** A PNG header of a 1 × 1 picture. */
        val PNG = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0, 0, 0, 0, 0)
    }
}
