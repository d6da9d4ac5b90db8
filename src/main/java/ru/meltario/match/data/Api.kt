package ru.meltario.match.data

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.authProviders
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.preparePost
import io.ktor.client.request.preparePut
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json
import ru.meltario.match.media.MediaKind
import ru.meltario.match.platform.platformHttpClient

// ─── Загрузка аватара ────────────────────────────────────────────────────────
// Заголовки подписи аватара (X-Avatar-Signature) и признака асинхронной
// обработки загрузки (X-Upload-Async).
private const val SIGNATURE_HEADER = "X-Avatar-Signature"
/**
 * Both header names are only declared here; their values must stay in step with whatever the
 * server reads and sends for avatar uploads.
 */
private const val ASYNC_HEADER = "X-Upload-Async"

/** Адрес WebSocket-endpoint'а /realtime по базовому URL REST-сервиса. */
fun realtimeUrl(baseUrl: String): String =
    baseUrl.replaceFirst(Regex("^http", RegexOption.IGNORE_CASE), "ws").trimEnd('/') + "/realtime"

class Api(
    val baseUrl: String,
    private val session: Session,
    private val engine: (() -> HttpClientEngine)? = null,
) {
    // explicitNulls = false leaves null fields out of request bodies (an empty feature list in
    // realtime() is sent as no list at all).
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true; explicitNulls = false }

    private fun HttpClientConfig<*>.common() {
        // Responses are returned whatever their status, so callers and refresh() inspect status
        // codes themselves.
        expectSuccess = false
        followRedirects = false
        install(ContentNegotiation) { json(json) }
        install(HttpTimeout) {
            requestTimeoutMillis = 30_000
            connectTimeoutMillis = 15_000
        }
        defaultRequest { url(baseUrl) }
    }

    // Uses the injected engine when one is given, otherwise the platform default client.
    private fun client(block: HttpClientConfig<*>.() -> Unit): HttpClient =
        engine?.let { HttpClient(it(), block) } ?: platformHttpClient(block)

    private val plain = client { common() }

    private val sockets by lazy {
        client {
            install(WebSockets)
        }
    }

    /**
     * Set only by realtime(), so close() skips the lazy sockets client until a socket was opened,
     * avoiding building a client only to close it.
     */
    private var socketsOpened = false

    private val authed = client {
        common()
        install(Auth) {
            bearer {
                loadTokens { session.current()?.let { BearerTokens(it.accessToken, it.refreshToken) } }
                // Invoked by the bearer provider after a 401; returning null leaves the request
                // unauthenticated instead of retrying.
                refreshTokens { refresh(oldTokens) }
                sendWithoutRequest { !it.url.buildString().contains("/auth/") || it.url.buildString().contains("/auth/me") }
            }
        }
    }

    /**
     * Goes through the plain client so the refresh call never re-enters the bearer provider and
     * loops on its own 401.
     */
    internal suspend fun refresh(old: BearerTokens?): BearerTokens? {
        val refresh = old?.refreshToken ?: session.current()?.refreshToken ?: return null
        val resp = try {
            plain.post("auth/refresh") {
                contentType(ContentType.Application.Json)
                setBody(RefreshRequest(refresh))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
        return when {
            // A 401 from the refresh endpoint means the refresh token is no longer accepted, so
            // the stored session is dropped; other failures keep it for a later attempt.
            resp.status == HttpStatusCode.Unauthorized -> { session.clear(); null }
            !resp.status.isSuccess() -> null
            else -> resp.body<TokenResponse>().also { session.save(it) }
                .let { BearerTokens(it.accessToken, it.refreshToken) }
        }
    }

    fun forgetCachedTokens() {
        // Makes the next authed request call loadTokens again, picking up whatever the session now
        // holds.
        authed.authProviders.filterIsInstance<BearerAuthProvider>().singleOrNull()?.clearToken()
    }

    fun close() { plain.close(); authed.close(); if (socketsOpened) sockets.close() }

    private inline fun <reified T> HttpRequestBuilder.jsonBody(body: T) {
        contentType(ContentType.Application.Json)
        setBody(body)
    }

    private fun HttpRequestBuilder.imageBody(image: ByteArray, signature: String?) {
        val kind = MediaKind.of(image)
        contentType(
            when (kind) {
                MediaKind.GIF -> ContentType.Image.GIF
                MediaKind.PNG -> ContentType.Image.PNG
                MediaKind.MP4 -> ContentType.Video.MP4
                MediaKind.MATROSKA -> ContentType("video", "webm")
                MediaKind.WEBP -> ContentType("image", "webp")
                else -> ContentType.Image.JPEG
            }
        )
        signature?.let { header(SIGNATURE_HEADER, it) }
        // Video uploads get a longer request timeout
        if (kind.isVideo) {
            timeout { requestTimeoutMillis = 180_000 }
        }
        setBody(image)
    }

    private fun HttpRequestBuilder.emptyBody() {
        // An empty byte array gives the request an explicit zero-length body.
        setBody(ByteArray(0))
    }

    private suspend inline fun <reified T> HttpResponse.parse(): T {
        ensureOk()
        return body()
    }

    // Throws AppError with the server's error code, or "http_<status>" when the body can't be decoded
    private suspend fun HttpResponse.ensureOk() {
        // Error bodies are read only on failure; a body that isn't a valid ErrorResponse yields
        // "http_<status>", for example "http_503".
        if (status.isSuccess()) return
        val error = runCatching {
            json.decodeFromString(ErrorResponse.serializer(), bodyAsText())
        }.getOrNull()
        throw AppError(error?.error ?: "http_${status.value}", status.value, error?.retryAfterSec)
    }

    // Chat files are read with the same per-request timeout as the report files.
    private fun chatFileTimeout(config: HttpTimeoutConfig) {
        config.requestTimeoutMillis = 45_000
    }

    // Auth
    suspend fun requestCode(email: String, captcha: CaptchaAnswer? = null) {
        val r = plain.post("auth/request-code") {
            contentType(ContentType.Application.Json)
            setBody(RequestCodeRequest(email, captcha))
        }
        // A non-success status must stop here; without this check a rejected code request would
        // return normally as if the email had been sent.
        r.ensureOk()
    }

    suspend fun captcha(): CaptchaChallenge {
        val r = plain.get("auth/captcha")
        // Checked before reading the body, so an error response is never decoded as a
        // CaptchaChallenge.
        r.ensureOk()
        return r.body()
    }

    // Each posts a JSON body over the plain client, checks the response, and reads a TokenResponse.
    suspend fun verify(email: String, code: String): TokenResponse {
        // The path is relative, so it resolves against whatever base URL the plain client was
        // configured with.
        val response = plain.post("auth/verify") {
            // Sets the JSON content type so the request body is serialized as JSON.
            contentType(ContentType.Application.Json)
            setBody(VerifyCodeRequest(email, code))
        }
        // Checked before reading the body, so an error response is never parsed as a
        // TokenResponse.
        response.ensureOk()
        return response.body()
    }

    suspend fun register(body: RegisterRequest): TokenResponse {
        val response = plain.post("auth/register") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        response.ensureOk()
        return response.body()
    }

    // Сетевой фасад.
    //
    // [logout] и [renew] делают вызовы на [plain].
    /**
     * Goes through plain, so a rejected refresh token fails via ensureOk and never triggers a
     * refresh.
     */
    suspend fun logout(refreshToken: String) {
        plain.post("auth/logout") {
            contentType(ContentType.Application.Json)
            setBody(RefreshRequest(refreshToken))
        }.ensureOk()
    }

    /**
     * Status is checked before body(), so an error response is never parsed as TokenResponse.
     */
    suspend fun renew(refreshToken: String): TokenResponse =
        plain.post("auth/refresh") {
            contentType(ContentType.Application.Json)
            setBody(RefreshRequest(refreshToken))
        }.also { it.ensureOk() }.body()

    /**
     * Вход сотрудника по логину и паролю. Запрос уходит JSON-телом,
     * ответ после проверки статуса разбирается в [TokenResponse].
     */
    suspend fun staffLogin(login: String, password: String): TokenResponse {
        val statement = plain.preparePost("auth/staff-login") {
            contentType(ContentType.Application.Json)
            setBody(StaffLoginRequest(login = login, password = password))
        }
        // The status check runs before the body is decoded, so a non-OK response is never parsed
        // as a TokenResponse.
        return statement.execute().also { it.ensureOk() }.body()
    }

    /**
     * Загрузить фото аватара. [signature] передаётся вместе с изображением
     * в тело запроса и может отсутствовать.
     */
    suspend fun uploadAvatar(accessToken: String, image: ByteArray, signature: String? = null): AvatarResponse {
        val statement = plain.preparePut("me/avatar") {
            // Only the upload carries the access token; login has none yet, since it is the call
            // that returns the token.
            bearerAuth(accessToken)
            // The signature goes with the image and may be null.
            imageBody(image, signature)
        }
        // As in login, the status is checked before decoding the AvatarResponse.
        return statement.execute().also { it.ensureOk() }.body()
    }

    // ── Аватар ────────────────────────────────────────────────────────

    suspend fun avatarOptions(): AvatarOptions? {
        val response = plain.get("avatar-options")
        // A failed status gives null instead of an exception, so callers must handle a missing
        // options list.
        return if (response.status.isSuccess()) response.body() else null
    }

    /** Отправляет видео без подписи; подпись результата берётся из заголовка X-Avatar-Signature. */
    suspend fun avatarPreview(video: ByteArray): SignedAvatar {
        val response = plain.post("avatar-preview") { imageBody(video, null) }
        // The status is checked before the body is read, so an error response is not taken as
        // avatar bytes.
        response.ensureOk()
        // A missing signature header does not fail the call; the bytes are still returned.
        return SignedAvatar(
            response.readRawBytes(),
            response.headers[SIGNATURE_HEADER] ?: "",
        )
    }

    // ── Внутреннее ────────────────────────────────────────────────────

    /** Dev: тестовые аккаунты; null при неуспешном ответе. */
    suspend fun testAccounts(): TestAccountsResponse? {
        val response = plain.get("dev/test-accounts")
        return if (response.status.isSuccess()) response.body() else null
    }

    /**
     * Paths are relative, so the client must carry the base URL and auth.
     */
    suspend fun me(): MeResponse {
        val r: HttpResponse = authed.get("me")
        // Checked before body() so a failed response is never parsed as MeResponse.
        r.ensureOk()
        return r.body()
    }

    suspend fun achievements(): List<AchievementDto> {
        val r: HttpResponse = authed.get("me/achievements")
        r.ensureOk()
        return r.body()
    }

    // --- Профиль ----
    suspend fun updateProfile(body: ProfileUpdate): ProfileCard =
        authed.put("me/profile") {
            // Without the JSON content type the serializer cannot encode the ProfileUpdate body.
            contentType(ContentType.Application.Json)
            setBody(body)
        }.also { it.ensureOk() }.body()

    /**
     * signature defaults to null, and imageBody receives it unchanged.
     */
    suspend fun uploadAvatar(image: ByteArray, signature: String? = null): AvatarResponse =
        authed.put("me/avatar") { imageBody(image, signature) }.also { it.ensureOk() }.body()

    // Sends the questionnaire answers as JSON and decodes the returned portrait.
    suspend fun submitQuestionnaire(answers: QuestionnaireAnswers): PortraitDto = authed
        .put("me/questionnaire") {
            // Without this header ContentNegotiation would not serialize answers as JSON.
            contentType(ContentType.Application.Json)
            setBody(answers)
        }
        .also { it.ensureOk() }.body()

    /**
     * Sends the same PUT to the same path as submitQuestionnaire; only the type the response body
     * is decoded into differs, so the server's reply must match StudentPortraitDto.
     */
    suspend fun submitStudentQuestionnaire(answers: QuestionnaireAnswers): StudentPortraitDto = authed
        .put("me/questionnaire") {
            contentType(ContentType.Application.Json)
            setBody(answers)
        }
        .also { it.ensureOk() }.body()

    // Every request goes through the given client, and the paths here are relative to it.
    // --- accounts ---

    /** Удалить аватар. */
    suspend fun deleteAvatar() {
        val response: HttpResponse = authed.delete("me/avatar")
        response.ensureOk()
    }

    /** Удалить аккаунт. */
    suspend fun deleteAccount() {
        val response: HttpResponse = authed.delete("me")
        response.ensureOk()
    }

    suspend fun profile(userId: String): ProfileCard {
        val response: HttpResponse = authed.get("profiles/$userId")
        // The status is checked before decoding, so an error reply is never parsed as a
        // ProfileCard.
        response.ensureOk()
        return response.body()
    }

    // Photo calls: upload, delete and marking a photo as first. Each one builds a
    // request on the authorized client, runs it, checks the response and, for the
    // upload, reads the body back.
    /** Загружает фото; возвращает [PhotoResponse]. */
    suspend fun addPhoto(image: ByteArray): PhotoResponse {
        // The upload body is built with a null signature; imageBody and its handling of that value
        // are defined elsewhere.
        val response = authed.post("me/photos") { imageBody(image, signature = null) }
        // Status is checked before body() so an error response fails here instead of being parsed
        // as a PhotoResponse.
        response.ensureOk()
        return response.body()
    }

    /**
     * Удаляет фото по его id.
     */
    suspend fun deletePhoto(id: String) {
        val response = authed.delete("me/photos/$id")
        response.ensureOk()
    }

    /**
     * Переносит фото [id] на первое место.
     */
    suspend fun photoFirst(id: String) {
        val response = authed.post("me/photos/$id/first") {
            // The first-photo call sends an explicit empty body rather than no body.
            emptyBody()
        }
        response.ensureOk()
    }

    // HTTP-клиент к backend.
    /**
     * The status is checked before the body is read, so an error response never comes back as
     * photo bytes.
     */
    suspend fun photo(id: String): ByteArray =
        authed.get("photos/$id").also { it.ensureOk() }.readRawBytes()

    suspend fun rate(supervisorId: String, stars: Int) {
        // PUT sets the caller's rating for this supervisor; unrate removes it with DELETE on the
        // same path.
        authed.put("ratings/$supervisorId") {
            contentType(ContentType.Application.Json)
            setBody(RatingRequest(stars))
        }.also { it.ensureOk() }
    }

    suspend fun unrate(supervisorId: String) {
        authed.delete("ratings/$supervisorId").also { it.ensureOk() }
    }

    // Relative URLs like "offers" depend on the authed client supplying the base address and
    // credentials.
    // ---- Bug reports ----
    suspend fun bugReport(body: BugReportRequest) {
        // The response is checked by ensureOk and no body is read, so a non-success status is the
        // only failure signal reported.
        authed.post {
            url("bug-reports")
            contentType(ContentType.Application.Json)
            setBody(body)
        }.ensureOk()
    }

    // ---- Offers ----
    suspend fun offers(): List<OfferDto> {
        val response = authed.get { url("offers") }
        // Status is checked before body(), so an error reply is not deserialized as a list of
        // offers.
        response.ensureOk()
        return response.body()
    }

    suspend fun myOffers(): List<OfferDto> {
        val response = authed.get { url("offers/mine") }
        response.ensureOk()
        return response.body()
    }

    // Paths are relative, so their final address depends on how the authed client is configured.
    // Each call sends the offer as JSON, checks the response status, then reads the returned offer.
    suspend fun createOffer(body: OfferUpdate): OfferDto =
        authed.post("offers") { contentType(ContentType.Application.Json); setBody(body) }.also { it.ensureOk() }.body()

    /**
     * Same order as createOffer: the response is decoded as an offer only after ensureOk returns;
     * the id goes into the path as given.
     */
    suspend fun updateOffer(id: String, body: OfferUpdate): OfferDto =
        authed.put("offers/$id") { contentType(ContentType.Application.Json); setBody(body) }.also { it.ensureOk() }.body()

    // Relative paths like "offers/$id" resolve against the base URL configured on the authed client,
    // so that client must carry the base address and credentials.
    // offers
    suspend fun deleteOffer(id: String) {
        val r = authed.delete("offers/$id"); r.ensureOk()
    }

    suspend fun applications(offerId: String): List<ApplicationDto> {
        val r = authed.get("offers/$offerId/applications"); r.ensureOk()
        return r.body()
    }

    suspend fun apply(offerId: String, letter: String): MyApplication {
        val r = authed.post("offers/$offerId/apply") {
            // The JSON content type must be set, or setBody cannot serialize ApplyRequest.
            contentType(ContentType.Application.Json); setBody(ApplyRequest(letter))
        }
        // ensureOk runs before body(), so a failed response is rejected instead of being parsed as
        // a MyApplication.
        r.ensureOk(); return r.body()
    }

    suspend fun withdraw(offerId: String) {
        // Withdrawing deletes the apply resource of the offer; the request carries no body.
        val response: HttpResponse = authed.delete("offers/$offerId/apply")
        return response.ensureOk()
    }

    suspend fun invite(offerId: String, studentId: String): InviteResponse {
        val response: HttpResponse = authed.post("offers/$offerId/applications/$studentId/invite") {
            // The POST sends an empty body; the action is carried by the path alone.
            emptyBody()
        }
        // Status is checked before decoding so an error reply is never parsed as an
        // InviteResponse.
        response.ensureOk()
        return response.body()
    }

    suspend fun decline(offerId: String, studentId: String) {
        val response: HttpResponse = authed.post("offers/$offerId/applications/$studentId/decline") {
            emptyBody()
        }
        return response.ensureOk()
    }

    suspend fun events(): List<EventDto> {
        // The path is relative, so it resolves against the base URL configured on the authed
        // client.
        val resp = authed.get("events")
        // The status check runs before body() so an error response fails here instead of during
        // list deserialization.
        resp.ensureOk()
        return resp.body()
    }

    suspend fun myEvents(): List<EventDto> {
        val resp = authed.get("events/mine")
        resp.ensureOk()
        return resp.body()
    }

    // Event create and update requests: each is sent as JSON, the response is
    // checked and the event is read from the body.
    suspend fun createEvent(body: EventUpdate): EventDto {
        val r = authed.post("events") { contentType(ContentType.Application.Json); setBody(body) }
        // Checked before reading the body, so an error response is never parsed as an EventDto;
        // what ensureOk does on failure is defined elsewhere.
        r.ensureOk()
        return r.body()
    }

    suspend fun updateEvent(id: String, body: EventUpdate): EventDto {
        // The id is placed in the path unescaped, so it must be a plain path segment.
        val r = authed.put("events/$id") { contentType(ContentType.Application.Json); setBody(body) }
        r.ensureOk()
        return r.body()
    }

    // Paths are relative, so the authed client must supply the base URL.
    // --- Events ---
    suspend fun eventSignups(id: String): List<EventSignupDto> {
        val response = authed.get("events/$id/signups")
        // The status is checked before the body is read, so an error response is never parsed as a
        // signup list.
        response.ensureOk()
        return response.body()
    }

    /**
     * With waitlist set, the request carries waitlist=1; when false the parameter is left out
     * entirely rather than sent as 0.
     */
    suspend fun signUp(id: String, waitlist: Boolean = false): EventDto {
        val response = authed.post("events/$id/signup") {
            if (waitlist) parameter("waitlist", "1")
            emptyBody()
        }
        response.ensureOk()
        return response.body()
    }

    suspend fun deleteEvent(id: String) {
        val response = authed.delete("events/$id")
        response.ensureOk()
    }

    // --- Новости события ---
    suspend fun postEventNews(id: String, text: String): EventNewsDto {
        // Relative path; resolves against the base URL configured on the authed client.
        val response = authed.post("events/$id/news") {
            contentType(ContentType.Application.Json)
            setBody(EventNewsRequest(text))
        }
        // Checked before reading the body, so a non-success reply never gets parsed as
        // EventNewsDto.
        response.ensureOk()
        return response.body()
    }

    // --- Участие ---

    suspend fun cancelSignup(id: String): EventDto {
        // DELETE on the signup resource cancels participation; the reply carries the updated
        // event.
        val response = authed.delete("events/$id/signup")
        response.ensureOk()
        return response.body()
    }

    /**
     * Fetches the raw avatar bytes for one user; ensureOk runs first, so the body is read only
     * after the response passes that check.
     */
    suspend fun avatar(userId: String): ByteArray {
        val response = authed.get("avatars/$userId")
        response.ensureOk()
        return response.readRawBytes()
    }

    // The limit parameter is sent only when given.
    suspend fun discover(limit: Int? = null): List<ProfileCard> {
        // The relative path is resolved against the authed client's base URL.
        val response = authed.get("discover") { limit?.let { parameter("limit", it) } }
        response.ensureOk()
        return response.body<List<ProfileCard>>()
    }

    // Every request goes through the injected client; relative paths such as "discover/swipe" depend
    // on that client supplying the base URL and authorization.
    // ── Discover ──────────────────────────────────────────────────────────────

    /** Записать свайп. */
    suspend fun swipe(body: SwipeRequest): SwipeResponse =
        authed.post("discover/swipe") {
            // The JSON content type is set before the body so the client serializes SwipeRequest
            // as JSON.
            contentType(ContentType.Application.Json); setBody(body)
        }.also { it.ensureOk() }.body()

    /** POST /discover/reset. */
    suspend fun resetDiscover(): ResetResponse =
        authed.post("discover/reset") { emptyBody() }
            .also { it.ensureOk() }.body()

    /**
     * Endpoint paths are relative, so the authed client's configured base URL and auth decide where
     * each call lands.
     */
    suspend fun likes(): LikesResponse {
        val r = authed.get("likes")
        // Status is checked before body(), so an error response never gets deserialized.
        r.ensureOk()
        return r.body()
    }

    suspend fun matches(): List<MatchSummary> {
        val r = authed.get("matches")
        r.ensureOk()
        return r.body()
    }

    suspend fun unmatch(matchId: String) {
        val r = authed.delete("matches/$matchId")
        r.ensureOk()
    }

    /**
     * Null after or before adds no query parameter, so a call with both null asks for messages
     * with no cursor bounds.
     */
    suspend fun messages(chat: String, after: Long?, before: Long? = null): List<MessageDto> {
        val response: HttpResponse = authed.get("${ChatKey.path(chat)}/messages") {
            after?.let { parameter("after", it) }
            before?.let { parameter("before", it) }
        }
        // Body is decoded only after ensureOk accepts the response.
        response.ensureOk()
        return response.body()
    }

    suspend fun chatState(chat: String): ChatStateDto {
        val response: HttpResponse = authed.get("${ChatKey.path(chat)}/state")
        response.ensureOk()
        return response.body()
    }

    // Chat calls need a signed-in user and all use authed.
    // ---- chats -------------------------------------------------------------

    /** Marks [chat] read up to [upTo]. */
    suspend fun markRead(chat: String, upTo: Long) {
        // The path comes from ChatKey.path, not baseUrl; these calls go through the authed client,
        // so they carry the bearer token.
        authed.post("${ChatKey.path(chat)}/read") {
            contentType(ContentType.Application.Json); setBody(ReadRequest(upTo))
        }.ensureOk()
    }

    // ---- chat/messages -----------------------------------------------------

    /** Sends a message into [chat]; returns it. */
    suspend fun sendMessage(chat: String, text: String): MessageDto =
        authed.post("${ChatKey.path(chat)}/messages") {
            // The status check runs before body(), so an error response is rejected by ensureOk
            // instead of being parsed as a MessageDto.
            contentType(ContentType.Application.Json); setBody(SendMessageRequest(text))
        }.also { it.ensureOk() }.body()

    /** Deletes a message from [chat]. */
    suspend fun deleteMessage(chat: String, messageId: Long) {
        authed.delete("${ChatKey.path(chat)}/messages/$messageId").ensureOk()
    }

    // Клиент API сервиса.
    // ---- группы ------------------------------------------------------------

    // Each response is checked with ensureOk before its body is read.
    suspend fun groups(): List<GroupSummary> = authed.get("groups").run { ensureOk(); body() }
    /**
     * The id is inserted into the path unencoded, so a slash or question mark in it would change
     * the requested route.
     */
    suspend fun group(id: String): GroupDto = authed.get("groups/$id").run { ensureOk(); body() }

    // Sends the request as JSON, checks the status, then decodes the group.
    suspend fun createGroup(title: String, members: List<String>): GroupDto =
        authed.post("groups") {
            contentType(ContentType.Application.Json)
            setBody(NewGroupRequest(title, members))
        }.also { it.ensureOk() }.body()

    /**
     * The status is checked before decoding, so an error response surfaces from ensureOk instead
     * of as a failed GroupDto decode.
     */
    suspend fun renameGroup(id: String, title: String): GroupDto =
        authed.put("groups/$id") {
            // The JSON content type is what lets the Ktor serializer encode the request body;
            // dropping it breaks setBody for a data class.
            contentType(ContentType.Application.Json)
            setBody(GroupTitleRequest(title))
        }.also { it.ensureOk() }.body()

    // Use cases над сервером.
    /** Добавить участников в группу. */
    suspend fun addGroupMembers(id: String, userIds: List<String>): GroupDto {
        val response = authed.post("groups/$id/members") {
            // The JSON content type lets the client's serializer encode GroupMembersRequest;
            // without it, setBody has no matching JSON encoding.
            contentType(ContentType.Application.Json)
            setBody(GroupMembersRequest(userIds))
        }
        // This check comes before body(), so GroupDto is decoded only after ensureOk returns.
        response.ensureOk()
        return response.body()
    }

    /** Исключить участника. Возвращает обновлённую группу. */
    suspend fun removeGroupMember(id: String, userId: String): GroupDto {
        // Both id and userId go into the path as they are passed.
        val response = authed.delete("groups/$id/members/$userId")
        response.ensureOk()
        return response.body()
    }

    /** Покинуть группу. */
    suspend fun leaveGroup(id: String) {
        val response = authed.post("groups/$id/leave") { emptyBody() }
        // Only the status is checked, and the response body is never read.
        response.ensureOk()
    }

    /**
     * Uses the authed client, unlike the read calls below, which go through plain and send no
     * credentials.
     */
    suspend fun deleteGroup(id: String) = authed.delete("groups/$id").ensureOk()

    /**
     * Non-2xx responses yield null instead of throwing, so callers must handle null for both
     * server refusal and absent options; network errors still propagate.
     */
    suspend fun chatOptions(): ChatOptions? =
        plain.get("chat-options")
            .let { r -> if (r.status.isSuccess()) r.body<ChatOptions>() else null }

    suspend fun serverInfo(): ServerInfo? =
        plain.get("server-info")
            .let { r -> if (r.status.isSuccess()) r.body<ServerInfo>() else null }

    /**
     * Отправка файла. Возвращает SentFile.Message, если сервер сразу принял файл, или
     * SentFile.Processing(upload), если сервер отложил обработку (пришло 202 Accepted) и нужно
     * опрашивать upload. onProgress — прогресс выгрузки байтов.
     */
    suspend fun sendFile(
        chat: String,
        file: ByteArray,
        async: Boolean = false,
        onProgress: (uploaded: Long, total: Long) -> Unit = { _, _ -> },
    ): SentFile {
        val response = authed.post("${ChatKey.path(chat)}/files") {
            // The header is sent only when async is true. Otherwise the server decides between an
            // immediate message and Accepted.
            if (async) header(ASYNC_HEADER, "1")
            // Without a known content length the file size serves as the total.
            onUpload { sent, total -> onProgress(sent, total ?: file.size.toLong()) }
            fileBody(file)
        }
        // Checked before the status branch so an error response is never parsed as either body
        // type.
        response.ensureOk()
        // Accepted means the server queued the file rather than storing it, so the body is an
        // upload record to poll through upload(id), not a message. Any other success status is
        // read as a message.
        return if (response.status == HttpStatusCode.Accepted) {
            SentFile.Processing(response.body<UploadDto>())
        } else {
            SentFile.Message(response.body<MessageDto>())
        }
    }

    /** Текущее состояние отложенной загрузки. GET uploads/{id}. */
    suspend fun upload(id: String): UploadDto {
        // The id is inserted into the path as given, with no encoding.
        val response = authed.get("uploads/$id")
        response.ensureOk()
        return response.body()
    }

    /** URL файла для отображения. */
    fun fileUrl(id: String): String =
        baseUrl.trimEnd('/') + "/files/" + id

    /** Текущий access-токен. */
    suspend fun accessToken(): String? = session.current()?.accessToken

    // Push notification calls: fetching the push key, subscribing and unsubscribing.
    /**
     * Uses the plain client, so the key is fetched without auth. ensureOk runs before body(), so a
     * failed status is never read as a PushKey.
     */
    suspend fun pushKey(): PushKey {
        val response = plain.get("push/key")
        response.ensureOk()
        return response.body()
    }

    /**
     * Sent on the authed client, so the subscription is tied to the signed-in user.
     */
    suspend fun pushSubscribe(subscription: PushSubscription) {
        val response = authed.post("push/subscribe") {
            contentType(ContentType.Application.Json)
            setBody(subscription)
        }
        response.ensureOk()
    }

    /**
     * Only the endpoint is sent; the other PushSubscription fields keep their defaults.
     */
    suspend fun pushUnsubscribe(endpoint: String) {
        val response = authed.post("push/unsubscribe") {
            contentType(ContentType.Application.Json)
            setBody(PushSubscription(endpoint = endpoint))
        }
        response.ensureOk()
    }

    // Wraps the authorized HTTP client for the server API.
    /** Файл отчёта для модерации в виде сырых байт. preview=true запрашивает превью. */
    suspend fun reportFile(reportId: Long, preview: Boolean): ByteArray {
        val response = authed.get("admin/reports/$reportId/file") {
            if (preview) parameter("preview", "1")
            timeout { requestTimeoutMillis = 45_000 }
        }
        // The status is checked before the body is read, so an error page is never returned as
        // file bytes or parsed as a transcript.
        response.ensureOk()
        return response.readRawBytes()
    }

    /**
     * Тело файла: content-type по содержимому (GIF/PNG/MP4/MKV/WAV), по умолчанию JPEG.
     */
    private fun HttpRequestBuilder.fileBody(file: ByteArray) {
        // The content type comes from the file bytes, not from a name or extension; any kind not
        // listed here, including unrecognised data, is sent as JPEG.
        contentType(when (MediaKind.of(file)) {
            MediaKind.GIF -> ContentType.Image.GIF
            MediaKind.PNG -> ContentType.Image.PNG
            MediaKind.MP4 -> ContentType.Video.MP4
            MediaKind.MATROSKA -> ContentType("video", "webm")
            MediaKind.WAV -> ContentType("audio", "wav")
            else -> ContentType.Image.JPEG
        })
        // Uploads get the same 120 s limit as transcription, well above the 45 s used for report
        // downloads, since whole media files go in one request body.
        timeout { requestTimeoutMillis = 120_000 }
        setBody(file)
    }

    // Транскрипт файла, запрашиваемый у сервера; запрос с пустым телом и отдельным таймаутом.
    suspend fun transcript(fileId: String): String {
        val response = authed.post("files/$fileId/transcript") {
            // The request carries an explicitly empty body; the file is named only by fileId in
            // the path.
            emptyBody()
            timeout { requestTimeoutMillis = 120_000 }
        }
        response.ensureOk()
        return response.body<TranscriptDto>().text
    }

    // Requests use paths relative to the authed client; baseUrl also builds the realtime URL.
// ── files ─────────────────────────────────────────────────────────────────

    /**
     * GET files/{id}, with `preview=1` when a preview is asked for. The
     * response is checked by [ensureOk] and its body is returned as raw bytes.
     */
    suspend fun chatFile(id: String, preview: Boolean): ByteArray {
        val response = authed.get("files/$id") {
            if (preview) parameter("preview", "1")
            // The per-request timeout is configured by chatFileTimeout rather than the client
            // default.
            timeout { chatFileTimeout(this) }
        }.also { it.ensureOk() }
        return response.readRawBytes()
    }

// ── reports ───────────────────────────────────────────────────────────────

    /**
     * POST reports with the request as a JSON body; the response is checked
     * by [ensureOk].
     */
    suspend fun report(body: ReportRequest) {
        authed.post("reports") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }.let { it.ensureOk() }
    }

// ── realtime ──────────────────────────────────────────────────────────────

    /**
     * Opens the realtime WebSocket, sends an `auth` frame with the current
     * access token and the requested features, and returns the link.
     * Throws [AppError] 401 when there is no access token.
     */
    suspend fun realtime(features: List<String> = emptyList()): RealtimeLink {
        // The token is read before any socket is opened, so a missing token fails with 401 without
        // touching the network or setting socketsOpened.
        val token = session.current()?.accessToken
            ?: throw AppError("unauthorized", 401)
        // Set before the connection attempt, so it stays true even if opening the socket throws.
        socketsOpened = true
        // This local shadows the session property; from here on it is the WebSocket session, not
        // the auth Session, so the token must already be read above.
        val session = sockets.webSocketSession(realtimeUrl(baseUrl))
        val link = SocketLink(session, json)
        // An empty feature list is sent as no list at all.
        link.send(
            RealtimeMessage(
                type = "auth",
                token = token,
                features = features.ifEmpty { null },
            ),
        )
        return link
    }

    suspend fun changePassword(current: String, newPassword: String) {
        // Both passwords travel in the JSON body through the authed client, so the request carries
        // the session credentials too.
        val response = authed.put("staff/password") {
            contentType(ContentType.Application.Json)
            setBody(PasswordChangeRequest(current, newPassword))
        }
        // Throws away nothing but the status check; the body is never read, so a failed change
        // surfaces only through ensureOk.
        response.ensureOk()
    }

    /** Правка своего профиля сотрудника. Возвращает обновлённые данные. */
    suspend fun updateStaffAccount(body: StaffAccountUpdate): StaffInfo {
        val response = authed.put("staff/me") {
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        // The status is checked before decoding, so an error response never reaches body() and is
        // not parsed as StaffInfo.
        response.ensureOk()
        return response.body()
    }

    // Every call uses the injected authed client, so relative paths resolve against its configured
    // base URL and auth.
    // --- Admin ------------------------------------------------------------------

    // Each admin request checks the response status before reading the typed body.
    suspend fun adminOverview(): AdminOverview =
        authed.get("admin/overview").let { it.ensureOk(); it.body<AdminOverview>() }

    /**
     * A null status adds no query parameter, so the server receives an unfiltered request; a
     * non-null value is sent as "status".
     */
    suspend fun adminCompanies(status: String? = null): List<AdminUserDto> =
        authed.get("admin/companies") { status?.let { parameter("status", it) } }
            .let { it.ensureOk(); it.body<List<AdminUserDto>>() }

    // Thin wrapper over the authenticated Ktor client.
    // -------- Admin: company moderation --------

    suspend fun approveCompany(id: String): AdminUserDto {
        // The approve endpoint takes no payload; emptyBody() sends the POST with an empty body.
        val r = authed.post("admin/companies/$id/approve") { emptyBody() }
        // Checks the status before body(), so an error response is never decoded as AdminUserDto.
        r.ensureOk()
        return r.body()
    }

    suspend fun rejectCompany(id: String, note: String): AdminUserDto {
        val r = authed.post("admin/companies/$id/reject") {
            contentType(ContentType.Application.Json)
            // The rejection note travels as a JSON body.
            setBody(RejectCompanyRequest(note))
        }
        r.ensureOk()
        return r.body()
    }

    // --- admin reports ---

    /** Lists admin reports; `all` adds `status=all` to the query. */
    suspend fun adminReports(all: Boolean = false): List<AdminReportDto> {
        val response = authed.get {
            url("admin/reports")
            // Without status=all the query has no status parameter at all, so the server's default
            // filter applies to the listing.
            if (all) parameter("status", "all")
        }
        // Checked before body() so a failed response is never decoded as a report list.
        response.ensureOk()
        return response.body()
    }

    /** Sends the chosen action for the report as a JSON body. */
    suspend fun resolveReport(id: Long, action: String) {
        val response = authed.post {
            url("admin/reports/$id/resolve")
            // The JSON content type is needed for the serializer to encode ReportResolution
            // instead of rejecting the body.
            contentType(ContentType.Application.Json)
            setBody(ReportResolution(action))
        }
        // The body is never read; a non-failing status is the only success signal.
        response.ensureOk()
    }

    // --- Admin ---

    suspend fun adminUsers(query: String?, role: String?): List<AdminUserDto> {
        val r = authed.get {
            url("admin/users")
            // Null, empty or whitespace-only query adds no "q" parameter, so a blank search
            // returns the unfiltered list; role is sent whenever non-null.
            query?.takeIf { it.isNotBlank() }?.let { parameter("q", it) }
            role?.let { parameter("role", it) }
        }
        // Status is checked before body() so a failed response is not parsed as a DTO.
        r.ensureOk()
        return r.body()
    }

    suspend fun adminUser(id: String): AdminUserDto {
        val r = authed.get { url("admin/users/$id") }
        r.ensureOk()
        return r.body()
    }

    // ===== Admin panel =====
    suspend fun adminEditProfile(id: String, body: ProfileUpdate): AdminUserDto =
        authed.put("admin/users/$id/profile") {
            // The JSON content type is what lets setBody serialize the ProfileUpdate.
            contentType(ContentType.Application.Json)
            setBody(body)
        }.let {
            // ensureOk runs before body(), so an error response never gets decoded as an
            // AdminUserDto.
            it.ensureOk(); it.body()
        }

    /**
     * Blocking and unblocking are separate endpoints: true posts to ".../block", false to
     * ".../unblock".
     */
    suspend fun setBlocked(id: String, blocked: Boolean): AdminUserDto =
        authed.post("admin/users/$id/${if (blocked) "block" else "unblock"}") { emptyBody() }.let {
            it.ensureOk(); it.body()
        }

    // Calls go through the injected authed client, so the base URL and auth headers come from its
    // configuration; paths here are relative.
    /**
     * ensureOk runs before body(), so a failing status is handled there instead of being parsed as
     * a list.
     */
    suspend fun staffAccounts(): List<StaffAccountDto> =
        authed.get { url("admin/staff"); method = HttpMethod.Get }
            .also { it.ensureOk() }.body()

    suspend fun createModerator(body: NewModeratorRequest): StaffAccountDto =
        authed.post {
            method = HttpMethod.Post
            url("admin/staff")
            // The JSON content type lets the client's serializer encode the request body.
            contentType(ContentType.Application.Json)
            setBody(body)
            method = HttpMethod.Post
        }
            .also { it.ensureOk() }.body()

    // ---- Staff & chat ---------------------------------------------------------------
    suspend fun dismissModerator(id: String) {
        val resp = authed.delete("admin/staff/$id")
        // ensureOk runs before returning, so a failed status is never treated as success.
        resp.ensureOk()
    }

    suspend fun setStaffPassword(id: String, password: String) {
        val resp = authed.put("admin/staff/$id/password") {
            // The content type must be set before setBody so the request serializes the body as
            // JSON.
            contentType(ContentType.Application.Json)
            setBody(SetPasswordRequest(password))
        }
        resp.ensureOk()
    }

    suspend fun adminChat(after: Long? = null): List<StaffMessageDto> {
        val resp = authed.get("admin/chat") {
            // When after is null the parameter is omitted, so the server receives no "after"
            // filter at all.
            if (after != null) parameter("after", after)
        }
        resp.ensureOk()
        return resp.body()
    }

    // ── Администратор ────────────────────────────────────────────────────────

    /** Отправить сообщение в служебный чат от лица администратора. */
    suspend fun postAdminChat(text: String): StaffMessageDto {
        val resp = authed.post("admin/chat") {
            // The JSON content type lets the client serialize SendMessageRequest into the request
            // body.
            contentType(ContentType.Application.Json)
            setBody(SendMessageRequest(text))
        }
        resp.ensureOk()
        // The body is read only after ensureOk, so the response is checked before being parsed as
        // StaffMessageDto.
        return resp.body()
    }

    /**
     * Список заявок об ошибках. С [all]=true запрашиваются заявки
     * с любым статусом.
     */
    suspend fun bugReports(all: Boolean = false): List<BugReportDto> {
        val resp = authed.get("admin/bug-reports") {
            // With all=false no status parameter is sent at all, so the server's own default
            // filter applies.
            if (all) parameter("status", "all")
        }
        resp.ensureOk()
        return resp.body()
    }

    /** Решить / восстановить (open=true) заявку. */
    suspend fun resolveBugReport(id: Long, open: Boolean) {
        val resp = authed.post("admin/bug-reports/$id/resolve") {
            // The open parameter is sent only when reopening; with open=false the request carries
            // no parameter and resolves the report.
            if (open) parameter("open", "true")
            emptyBody()
        }
        resp.ensureOk()
    }
}
