package ru.meltario.match.offline

import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ru.meltario.match.data.AvatarOptions
import ru.meltario.match.data.ChatOptions
import ru.meltario.match.data.RefreshRequest
import ru.meltario.match.data.RegisterRequest
import ru.meltario.match.data.RequestCodeRequest
import ru.meltario.match.data.ServerInfo
import ru.meltario.match.data.StaffLoginRequest
import ru.meltario.match.data.TestAccount
import ru.meltario.match.data.TestAccountsResponse
import ru.meltario.match.data.VerifyCodeRequest

/**
 * An in-memory stand-in for the backend. It answers the same HTTP paths with the same JSON
 * shapes, encoding replies and decoding request bodies as JSON.
 */
class OfflineServer {

    /**
     * Unknown keys are ignored so request bodies carrying extra fields still decode instead of
     * being rejected as malformed.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The reified type picks the serializer for the reply body. Status defaults to 200, but
     * callers may pass another code.
     */
    private inline fun <reified T> ok(value: T, status: HttpStatusCode = HttpStatusCode.OK) =
        Reply(status, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)

    /**
     * An empty body with no content type is the default, used for bodyless replies such as 202 and
     * 204.
     */
    private class Reply(
        val status: HttpStatusCode,
        val body: ByteArray = ByteArray(0),
        val contentType: ContentType? = null,
    )

    // A body that isn't valid JSON for T is rejected as a malformed request.
    private inline fun <reified T> parse(bytes: ByteArray): T =
        try {
            // decodeToString does not throw on invalid UTF-8; it substitutes replacement
            // characters, so such bytes surface as a JSON decoding failure.
            json.decodeFromString<T>(bytes.decodeToString())
        } catch (e: SerializationException) {
            bad("malformed_request")
        } catch (e: IllegalArgumentException) {
            // Some decode failures arrive as IllegalArgumentException rather than
            // SerializationException, so both map to the same error.
            bad("malformed_request")
        }

    /** Per-request working state: the mutable [world], the request time and the `Authorization` header. */
    private inner class Call(
        var world: World,
        private val now: Long,
        private val authorization: String?,
    ) {

        /**
         * Path segments are joined with "/", so ["auth", "verify"] becomes "auth/verify". Both
         * method and key must match; anything unmatched, including a known path with the wrong
         * method, goes on to signedIn.
         */
        fun route(method: HttpMethod, path: List<String>, body: ByteArray, query: Parameters): Reply {
            val key = path.joinToString("/")
            return when {
                // ---- Onboarding -------------------------------------------------
                method == HttpMethod.Post && key == "auth/request-code" -> {
                    // The email is parsed only to reject bad input. Nothing is stored, and a valid
                    // request gets 202 with an empty body.
                    parseEmail(parse<RequestCodeRequest>(body).email)
                    Reply(HttpStatusCode.Accepted)
                }
                method == HttpMethod.Post && key == "auth/verify" -> ok(verify(parse<VerifyCodeRequest>(body)))
                method == HttpMethod.Post && key == "auth/register" -> ok(register(parse<RegisterRequest>(body)))
                method == HttpMethod.Post && key == "auth/refresh" -> ok(refresh(parse<RefreshRequest>(body)))
                // Logout reads neither the body nor the Authorization header and always answers
                // 204.
                method == HttpMethod.Post && key == "auth/logout" -> Reply(HttpStatusCode.NoContent)
                method == HttpMethod.Post && key == "auth/staff-login" -> ok(staffLogin(parse<StaffLoginRequest>(body)))

                // ---- Public feature flags ---------------------------------------
                method == HttpMethod.Get && key == "avatar-options" -> ok(AvatarOptions())
                // Positional arguments, so their order must follow the ChatOptions constructor.
                method == HttpMethod.Get && key == "chat-options" -> ok(
                    ChatOptions(true, false, true, 12_582_912L, 0L, 0, 180, false),
                )
                method == HttpMethod.Get && key == "server-info" -> ok(
                    ServerInfo(
                        "0.19.0",
                        listOf(
                            "chat-history", "report-message", "language-levels", "job-language",
                            "event-waitlist", "event-news", "supervisor-events", "groups",
                            "profile-fields", "many-fields", "achievements", "staff-account",
                            "profile-more", "photos", "profile-view", "ratings",
                            "delete-messages", "bug-reports",
                        ),
                    ),
                )
                method == HttpMethod.Get && key == "dev/test-accounts" -> ok(
                    TestAccountsResponse(
                        "123456",
                        listOf(
                            TestAccount("Студент", "test.student@example.com", "student"),
                            TestAccount("Наставник", "test.mentor@example.com", "supervisor"),
                            TestAccount("Компания", "test.company@example.com", "company"),
                        ),
                    ),
                )

                else -> signedIn(method, path, body, query)
            }
        }
    }
}
