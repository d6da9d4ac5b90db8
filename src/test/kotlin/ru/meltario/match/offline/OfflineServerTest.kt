package ru.meltario.match.offline

import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsBytes
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpMethod.Companion.Delete
import io.ktor.http.HttpMethod.Companion.Get
import io.ktor.http.HttpMethod.Companion.Post
import io.ktor.http.HttpMethod.Companion.Put
import io.ktor.http.isSuccess
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Test
import ru.meltario.match.data.AdminReportDto
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.data.AppError
import ru.meltario.match.data.ApplicationDto
import ru.meltario.match.data.ApplyRequest
import ru.meltario.match.data.ErrorResponse
import ru.meltario.match.data.EventDto
import ru.meltario.match.data.EventSignupDto
import ru.meltario.match.data.GroupDto
import ru.meltario.match.data.GroupSummary
import ru.meltario.match.data.GroupTitleRequest
import ru.meltario.match.data.InviteResponse
import ru.meltario.match.data.LikesResponse
import ru.meltario.match.data.MatchSummary
import ru.meltario.match.data.MeResponse
import ru.meltario.match.data.MessageDto
import ru.meltario.match.data.MyApplication
import ru.meltario.match.data.NewGroupRequest
import ru.meltario.match.data.OfferDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.ReportRequest
import ru.meltario.match.data.ReportResolution
import ru.meltario.match.data.SendMessageRequest
import ru.meltario.match.data.StaffLoginRequest
import ru.meltario.match.data.SwipeRequest
import ru.meltario.match.data.SwipeResponse
import ru.meltario.match.data.TokenResponse
import ru.meltario.match.data.VerifyCodeRequest

/**
 * The jobs' calls, made over HTTP against the demo server's own routing entry point (its mock
 * engine), with the same paths and JSON bodies the app's Api sends.
 */
class OfflineServerTest {
    private var now = System.currentTimeMillis()
    private val server = OfflineServer(MemoryOfflineStorage(), clock = { now })
    private val http = HttpClient(server.engine())
    private val json = Json { ignoreUnknownKeys = true }

    /** One signed-in (or, without a token, signed-out) caller. */
    private inner class Caller(private val token: String? = null) {
        suspend fun raw(method: HttpMethod, path: String, body: Any? = null): ByteArray {
            val response = http.request("http://offline.invalid/api/v1/$path") {
                this.method = method
                token?.let { header(HttpHeaders.Authorization, "Bearer $it") }
                when (body) {
                    null -> Unit
                    is ByteArray -> setBody(body)
                    else -> {
                        header(HttpHeaders.ContentType, "application/json")
                        setBody(encode(body))
                    }
                }
            }
            if (!response.status.isSuccess()) {
                val error = json.decodeFromString(ErrorResponse.serializer(), response.bodyAsText())
                throw AppError(error.error, response.status.value, error.retryAfterSec)
            }
            return response.bodyAsBytes()
        }

        suspend inline fun <reified T> call(method: HttpMethod, path: String, body: Any? = null): T =
            json.decodeFromString<T>(raw(method, path, body).decodeToString())
    }

    private fun encode(body: Any): String = when (body) {
        is VerifyCodeRequest -> json.encodeToString(VerifyCodeRequest.serializer(), body)
        is StaffLoginRequest -> json.encodeToString(StaffLoginRequest.serializer(), body)
        is SwipeRequest -> json.encodeToString(SwipeRequest.serializer(), body)
        is SendMessageRequest -> json.encodeToString(SendMessageRequest.serializer(), body)
        is NewGroupRequest -> json.encodeToString(NewGroupRequest.serializer(), body)
        is GroupTitleRequest -> json.encodeToString(GroupTitleRequest.serializer(), body)
        is ApplyRequest -> json.encodeToString(ApplyRequest.serializer(), body)
        is ReportRequest -> json.encodeToString(ReportRequest.serializer(), body)
        is ReportResolution -> json.encodeToString(ReportResolution.serializer(), body)
        else -> error("no serializer for $body")
    }

    private suspend fun signIn(email: String) =
        Caller(Caller().call<TokenResponse>(Post, "auth/verify", VerifyCodeRequest(email, "123456")).accessToken)

    private suspend fun staff(login: String, password: String) =
        Caller(Caller().call<TokenResponse>(Post, "auth/staff-login", StaffLoginRequest(login, password)).accessToken)

    private fun fails(code: String, block: suspend () -> Unit): AppError =
        assertFailsWith<AppError> { runBlocking { block() } }.also { assertEquals(code, it.code) }

    /** Student and supervisor "olga", matched through her seeded like. */
    private suspend fun matched(student: Caller): String {
        val olga = student.call<LikesResponse>(Get, "likes").incoming.single { it.profile.userId == OLGA }
        assertTrue(OLGA !in student.call<List<ProfileCard>>(Get, "discover").map { it.userId })
        val swipe = student.call<SwipeResponse>(Post, "discover/swipe", SwipeRequest(olga.profile.userId, like = true))
        assertTrue(swipe.matched)
        return assertNotNull(swipe.matchId)
    }

    @Test
    fun signInAndStaffLockout() = runBlocking {
        val anyone = Caller()
        fails("invalid_code") { anyone.raw(Post, "auth/verify", VerifyCodeRequest("test.student@example.com", "000000")) }
        fails("account_not_found") { signIn("nobody@example.com") }
        fails("unauthorized") { anyone.raw(Get, "me") }
        assertEquals("STUDENT", signIn("test.student@example.com").call<MeResponse>(Get, "me").role)
        assertEquals("admin", staff("Admin", "admin-demo-1").call<MeResponse>(Get, "me").staff?.login)
        repeat(10) { fails("invalid_credentials") { staff("admin", "wrong-password") } }
        assertEquals(900L, fails("staff_locked") { staff("admin", "admin-demo-1") }.retryAfterSec)
        now += 15 * 60_000L
        assertEquals("ADMIN", staff("admin", "admin-demo-1").call<MeResponse>(Get, "me").role)
    }

    @Test
    fun swipeToMatchThenChatWithFileAndDemoAnswer() = runBlocking {
        val student = signIn("test.student@example.com")
        val match = matched(student)
        assertEquals(match, student.call<List<MatchSummary>>(Get, "matches").single().matchId)
        assertTrue(student.call<MessageDto>(Post, "matches/$match/messages", SendMessageRequest("Здравствуйте!")).mine)
        val sent = student.call<MessageDto>(Post, "matches/$match/files", PNG)
        assertEquals("image", sent.kind)
        assertContentEquals(PNG, student.raw(Get, "files/${assertNotNull(sent.file).id}"))
        now += 10_000L
        val messages = student.call<List<MessageDto>>(Get, "matches/$match/messages")
        assertEquals(listOf("text", "image", "text"), messages.map { it.kind })
        assertEquals(OLGA, messages.last().senderId)
    }

    @Test
    fun groupsNeedAMatchAndCarryMessages() = runBlocking {
        val student = signIn("test.student@example.com")
        fails("user_not_found") { student.raw(Post, "groups", NewGroupRequest("Проект", listOf(OLGA))) }
        matched(student)
        val group = student.call<GroupDto>(Post, "groups", NewGroupRequest("Проект", listOf(OLGA)))
        assertEquals(listOf(true, false), group.members.map { it.owner })
        assertEquals(2, student.call<List<GroupSummary>>(Get, "groups").size)
        student.raw(Post, "groups/${group.id}/messages", SendMessageRequest("Всем привет"))
        assertEquals("Всем привет", student.call<List<MessageDto>>(Get, "groups/${group.id}/messages").single().text)
        assertEquals("Новое имя", student.call<GroupDto>(Put, "groups/${group.id}", GroupTitleRequest("Новое имя")).title)
    }

    @Test
    fun applyThenCompanyInvites() = runBlocking {
        val student = signIn("test.student@example.com")
        val offer = student.call<List<OfferDto>>(Get, "offers").single { it.title == "Стажёр-разработчик Android" }
        assertEquals("sent", student.call<MyApplication>(Post, "offers/${offer.id}/apply", ApplyRequest("Хочу к вам")).status)
        fails("already_applied") { student.raw(Post, "offers/${offer.id}/apply", ApplyRequest("Ещё раз")) }
        val company = signIn("test.company@example.com")
        val application = company.call<List<ApplicationDto>>(Get, "offers/${offer.id}/applications").single { it.student.userId == STUDENT }
        assertEquals("sent", application.status)
        val invite = company.call<InviteResponse>(Post, "offers/${offer.id}/applications/$STUDENT/invite")
        fails("already_invited") { company.raw(Post, "offers/${offer.id}/applications/$STUDENT/decline") }
        val mine = student.call<List<OfferDto>>(Get, "offers").single { it.id == offer.id }.myApplication
        assertEquals("invited" to invite.matchId, mine?.status to mine?.matchId)
        assertEquals(invite.matchId, student.call<List<MatchSummary>>(Get, "matches").single().matchId)
    }

    @Test
    fun fullEventTakesWaitlistAndSeatsIt() = runBlocking {
        val student = signIn("test.student@example.com")
        val event = student.call<List<EventDto>>(Get, "events").single { it.capacity == 1 }
        fails("event_full") { student.raw(Post, "events/${event.id}/signup") }
        assertEquals(1, student.call<EventDto>(Post, "events/${event.id}/signup?waitlist=1").waitlistPosition)
        signIn("ivan.sokolov@example.com").raw(Delete, "events/${event.id}/signup")
        assertTrue(student.call<List<EventDto>>(Get, "events").single { it.id == event.id }.signedUp)
        val signups = signIn("olga.lebedeva@example.com").call<List<EventSignupDto>>(Get, "events/${event.id}/signups")
        assertEquals(listOf(STUDENT), signups.map { it.student.userId })
    }

    @Test
    fun reportIsResolvedByBlockAndAdminApprovesCompany() = runBlocking {
        signIn("test.student@example.com").raw(Post, "reports", ReportRequest(MENTOR, "Спам в сообщениях"))
        val admin = staff("admin", "admin-demo-1")
        val report = admin.call<List<AdminReportDto>>(Get, "admin/reports").single { it.target.userId == MENTOR }
        admin.raw(Post, "admin/reports/${report.id}/resolve", ReportResolution("block"))
        assertTrue(admin.call<AdminUserDto>(Get, "admin/users/$MENTOR").blocked)
        fails("account_blocked") { signIn("test.mentor@example.com") }
        val company = admin.call<List<AdminUserDto>>(Get, "admin/companies?status=pending").single()
        assertEquals("approved", admin.call<AdminUserDto>(Post, "admin/companies/${company.userId}/approve").approval)
        assertTrue(admin.call<List<AdminUserDto>>(Get, "admin/companies?status=pending").isEmpty())
        assertTrue(!admin.call<AdminUserDto>(Post, "admin/users/$MENTOR/unblock").blocked)
    }

    private companion object {
        const val STUDENT = "demo-test-student"
        const val MENTOR = "demo-test-mentor"
        const val OLGA = "demo-olga-lebedeva"

        /** A PNG header of a 1 × 1 picture. */
        val PNG = byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0, 0, 0, 0, 0)
    }
}
