/*
 * Runs the whole backend inside the app: engine() gives Ktor a MockEngine whose handler sends each
 * /api/v1/ request to a fresh Call, and realtime() hands out a DemoLink that stands in for the
 * socket. All state lives in one immutable World value. It is loaded from OfflineStorage (or
 * seeded and migrated with demo content), cached, and replaced as a whole whenever a Call copies
 * it; a changed world is written back as JSON. Every access to the cached world, the in-memory
 * file bytes and the storage goes through one non-reentrant Mutex, so code that must lock again
 * runs only after the lock is released, or on the background scope. Demo behaviour comes from
 * Events queued inside the world: likes, replies, applications, signups, invitations and company
 * approvals fire in Call.advance, either on a signed-in request or when a DemoLink polls.
 */
package ru.meltario.match.offline

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.MockRequestHandleScope
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.http.headersOf
import kotlin.io.encoding.Base64
import kotlin.random.Random
import kotlin.time.Instant
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import ru.meltario.match.data.AchievementDto
import ru.meltario.match.data.AdminOverview
import ru.meltario.match.data.AdminReportDto
import ru.meltario.match.data.AdminUserDto
import ru.meltario.match.data.AppError
import ru.meltario.match.data.ApplicationDto
import ru.meltario.match.data.ApplyRequest
import ru.meltario.match.data.AvatarOptions
import ru.meltario.match.data.AvatarResponse
import ru.meltario.match.data.BugReportDto
import ru.meltario.match.data.BugReportRequest
import ru.meltario.match.data.CallPeer
import ru.meltario.match.data.ChatOptions
import ru.meltario.match.data.ChatStateDto
import ru.meltario.match.data.ErrorResponse
import ru.meltario.match.data.EventDto
import ru.meltario.match.data.EventNewsDto
import ru.meltario.match.data.EventNewsRequest
import ru.meltario.match.data.EventSignupDto
import ru.meltario.match.data.EventUpdate
import ru.meltario.match.data.GroupDto
import ru.meltario.match.data.GroupMemberDto
import ru.meltario.match.data.GroupMembersRequest
import ru.meltario.match.data.GroupPeer
import ru.meltario.match.data.GroupSummary
import ru.meltario.match.data.GroupTitleRequest
import ru.meltario.match.data.InviteResponse
import ru.meltario.match.data.LikeEntry
import ru.meltario.match.data.LikesResponse
import ru.meltario.match.data.MatchSummary
import ru.meltario.match.data.MeResponse
import ru.meltario.match.data.MessageDto
import ru.meltario.match.data.MessageFileDto
import ru.meltario.match.data.MyApplication
import ru.meltario.match.data.NewGroupRequest
import ru.meltario.match.data.NewModeratorRequest
import ru.meltario.match.data.OfferDto
import ru.meltario.match.data.OfferUpdate
import ru.meltario.match.data.PasswordChangeRequest
import ru.meltario.match.data.PhotoResponse
import ru.meltario.match.data.PortraitDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.ProfileUpdate
import ru.meltario.match.data.QuestionnaireAnswers
import ru.meltario.match.data.RatingRequest
import ru.meltario.match.data.ReadRequest
import ru.meltario.match.data.RealtimeFrame
import ru.meltario.match.data.RealtimeLink
import ru.meltario.match.data.RealtimeMessage
import ru.meltario.match.data.RefreshRequest
import ru.meltario.match.data.RegisterRequest
import ru.meltario.match.data.RejectCompanyRequest
import ru.meltario.match.data.ReportContextDto
import ru.meltario.match.data.ReportRequest
import ru.meltario.match.data.ReportResolution
import ru.meltario.match.data.ReportedMessageDto
import ru.meltario.match.data.RequestCodeRequest
import ru.meltario.match.data.ResetResponse
import ru.meltario.match.data.SendMessageRequest
import ru.meltario.match.data.ServerInfo
import ru.meltario.match.data.SetPasswordRequest
import ru.meltario.match.data.SlotDto
import ru.meltario.match.data.StaffAccountDto
import ru.meltario.match.data.StaffAccountUpdate
import ru.meltario.match.data.StaffInfo
import ru.meltario.match.data.StaffLoginRequest
import ru.meltario.match.data.StaffMessageDto
import ru.meltario.match.data.StudentPortraitDto
import ru.meltario.match.data.SwipeRequest
import ru.meltario.match.data.SwipeResponse
import ru.meltario.match.data.TestAccount
import ru.meltario.match.data.TestAccountsResponse
import ru.meltario.match.data.TokenResponse
import ru.meltario.match.data.VerifyCodeRequest
import ru.meltario.match.data.WorkDto
import ru.meltario.match.data.isStaffRole
import ru.meltario.match.jobs.EventRules
import ru.meltario.match.jobs.OfferRules
import ru.meltario.match.media.ChatRules
import ru.meltario.match.media.Gif
import ru.meltario.match.media.GifException
import ru.meltario.match.media.MediaKind
import ru.meltario.match.media.MuLaw
import ru.meltario.match.media.Wav
import ru.meltario.match.media.WavException
import ru.meltario.match.profile.Achievements
import ru.meltario.match.profile.ProfileExtras
import ru.meltario.match.profile.ProfileRules
import ru.meltario.match.questionnaire.Questionnaire
import ru.meltario.match.questionnaire.StudentQuestionnaire
import ru.meltario.match.staff.StaffRules

/**
 * The demo backend, run in-process.
 *
 * Requests to the mock engine and the realtime link share one mutex around the
 * stored world.
 */
class OfflineServer(
    private val storage: OfflineStorage,
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val random: Random = Random.Default,
    /** How long an answer takes to arrive. */
    private val answerAfterMs: Long = 3_000,
    /** How long an echo takes to arrive. */
    private val echoAfterMs: Long = 1_000,
) {
    // One Json instance serves request bodies, reply bodies and the stored world, so all three
    // share the same lenient, defaults-included settings from configureJson.
    private val json = Json { configureJson(this) }
    // Guards cached, files and every storage write. kotlinx Mutex is not reentrant, so code inside
    // withLock calls load() directly and must never call a method that takes the lock itself, such
    // as recordCall or demoNews.
    private val lock = Mutex()
    // Null until the first load() and again after reset(); while null, the next load() rebuilds
    // the world from storage or from the seed and caches the result here.
    private var cached: World? = null
    // File contents, kept in memory only.
    private val files = mutableMapOf<String, ByteArray>()

    /** Scope for work that runs after a request has been answered. */
    private val background = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Every request to the returned engine runs handle on this instance, so all HTTP clients built
    // on it and all realtime links share one world.
    fun engine(): HttpClientEngine = MockEngine { request -> handle(request) }

    /**
     * The demo's realtime connection: no socket, just a local link for the
     * user the access token belongs to, if that user exists and is not blocked.
     */
    suspend fun realtime(accessToken: String?): RealtimeLink {
        // An access token is ACCESS followed by the user id; a missing token or one without that
        // prefix is rejected with 401 before the world is touched.
        val userId = accessToken
            ?.takeIf { it.startsWith(ACCESS) }
            ?.removePrefix(ACCESS)
            ?: throw AppError("unauthorized", 401)
        // Only creating the link checks that the user exists and is not blocked; the lookup runs
        // under the lock because load() may read storage and fill the cache.
        val known = lock.withLock { load().users.any { it.id == userId && !it.blocked } }
        if (!known) throw AppError("unauthorized", 401)
        // The DemoLink constructor already queues the "ready" frame and starts its polling and
        // echo coroutines, so the link is live as soon as it is returned.
        return DemoLink(userId)
    }

    // Turns one mock HTTP request into a response. Routing, the world update and the storage write
    // all happen inside a single lock section, so concurrent requests see each other's changes in
    // order.
    private suspend fun MockRequestHandleScope.handle(request: HttpRequestData): HttpResponseData {
        // Keeps the path after /api/v1/ as trimmed segments, e.g. "/api/v1/matches/abc/messages/"
        // gives ["matches", "abc", "messages"]; a path without the prefix becomes one empty
        // segment, which no route matches.
        val segments = request.url.encodedPath.substringAfter("/api/v1/", "").trim('/').split('/')
        // The body is read before the lock is taken, so the mutex is held only for routing and
        // persistence, not for the body transfer.
        val body = request.body.toByteArray()
        val route = lock.withLock {
            val before = load()
            // now is read once here, so every time check and timestamp within one request uses the
            // same instant; the raw Authorization header is resolved later by currentUser.
            val call = Call(before, clock(), request.headers[HttpHeaders.Authorization])
            val reply = try {
                // Helpers such as bad, notFound, conflict and unauthorized stand where a value is
                // expected, so they never return normally; the Failure they end the request with
                // is turned into a JSON ErrorResponse here.
                call.route(request.method, segments, body, request.url.parameters)
            } catch (failure: Failure) {
                // A Failure does not undo earlier changes: call.world may already hold a copy made
                // before the throw. That copy is still cached and stored below, which is how
                // staffLogin's failed-attempt counter survives its 401 reply.
                Reply(
                    failure.status,
                    json.encodeToString(
                        ErrorResponse.serializer(),
                        ErrorResponse(failure.code, failure.retryAfterSec),
                    ).encodeToByteArray(),
                    ContentType.Application.Json,
                )
            }
            // Persist only when the call produced a new world.
            if (call.world !== before) {
                // The check is by reference: Call only ever replaces its world with a copy, so a
                // request that changed nothing keeps the same instance and skips the write. A GET
                // can still change the world, because signedIn first runs advance() and
                // achievements() may record new awards.
                cached = call.world
                // The full world is serialised on each change and written while the lock is still
                // held, so storage writes never interleave.
                storage.write(json.encodeToString(World.serializer(), call.world))
            }
            reply
        }
        // The Content-Type header is added only when the reply has one, so the empty 201, 202 and
        // 204 replies go out with no type.
        val headers = buildList {
            route.contentType?.let { add(HttpHeaders.ContentType to listOf(it.toString())) }
            // Every 401 carries a Bearer WWW-Authenticate challenge, whichever route raised it.
            if (route.status == HttpStatusCode.Unauthorized) {
                add(HttpHeaders.WWWAuthenticate to listOf("Bearer realm=\"fefu-match\""))
            }
        }.toTypedArray()
        // respond comes from MockRequestHandleScope and wraps body, status and headers into the
        // HttpResponseData the client receives.
        return respond(route.body, route.status, headersOf(*headers))
    }

    // Must be called with the lock held. The first call after start or reset() reads storage and
    // migrates or seeds the world; later calls return the cached value.
    private suspend fun load(): World {
        // A cached world has already passed through every migration below, so it is returned as
        // is.
        cached?.let { return it }
        // A null or empty read, such as the empty string reset() writes, counts as no stored
        // world, and a fresh one is seeded.
        val stored = storage.read()?.takeIf { it.isNotEmpty() }?.let {
            try {
                // Undecodable JSON (SerializationException or IllegalArgumentException) is treated
                // like no stored world: a new seed replaces it, and the old data is overwritten at
                // the next write.
                json.decodeFromString(World.serializer(), it)
            } catch (e: SerializationException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        // One clock reading timestamps everything the migrations and the seed create.
        val now = clock()
        // A stored world is reused only for format version 1; otherwise a fresh one is seeded.
        val world = stored
            ?.takeIf { it.version == 1 }
            ?.withDemoAnswers()
            ?.withCurrentDemoPeople()
            ?.withDemoLanguages()
            ?.withDemoLevels()
            ?.withDemoFields()
            ?.withDemoCompanies(now)
            ?: seed(now)
        // These four steps run on stored and freshly seeded worlds alike. Each is guarded by its
        // own world flag, so it applies once. The migrated world is only cached here, not written;
        // it reaches storage only when a later call changes the world.
        return world.withStaff(now).withDemoGroups(now).withDemoAchievements(now).withDemoExtras().also { cached = it }
    }

    /** Демо-«новости» для [userId]: печатание и новые сообщения после [after]. */
    private suspend fun demoNews(userId: String, after: Long): Pair<List<RealtimeMessage>, Long> = lock.withLock {
        // The realtime poll runs due events itself, so demo replies and likes appear even while
        // the app sends no HTTP requests.
        val before = load()
        // No Authorization header is passed: this Call is used only for runDue, never for routing.
        val call = Call(before, clock())
        call.runDue()
        val w = call.world
        // Persists only when runDue actually fired something, using the same reference check as
        // handle.
        if (w !== before) { cached = w; storage.write(json.encodeToString(World.serializer(), w)) }
        // текстовые события, до которых осталось не больше 2,5 с, показываются как «печатает»
        val horizon = clock() + TYPING_AHEAD_MS
        // Application and invitation events also carry text, so they are excluded here. Group
        // replies are queued with `to` set to the member whose message triggered them, so only
        // that member sees the group typing indicator.
        val pending = w.events.filter { it.to == userId && it.text != null && it.invite == null && it.apply == null && it.at <= horizon }
        // A group event maps to a group indicator with the sender; any other event maps to the
        // match between the user and the sender. Events with no such match yield nothing, and
        // distinct collapses equal indicators for the same chat.
        val typing = pending.mapNotNull { ev ->
            ev.group?.let { RealtimeMessage(type = "typing", groupId = it, from = CallPeer(ev.from, "")) }
                ?: w.matches.firstOrNull { it.contains(userId) && it.partnerOf(userId) == ev.from }
                    ?.let { RealtimeMessage(type = "typing", matchId = it.id) }
        }.distinct()
        // The ids of the user's matches and groups limit delivery to chats the user is in right
        // now.
        val mine = w.matches.filter { it.contains(userId) }.map { it.id }.toSet()
        val myGroups = w.groupMembers.filter { it.user == userId }.map { it.group }.toSet()
        // Only messages above the watermark and written by someone else are news; a match
        // message's groupId is null, so it can only pass through the `mine` check.
        val fresh = w.messages.filter {
            it.id > after && it.from != userId && (it.matchId in mine || it.groupId in myGroups)
        }
        // A message whose author no longer exists is skipped but still moves the watermark,
        // because the returned top id is taken from fresh, not from news.
        val news = fresh.mapNotNull { m ->
            val author = w.users.firstOrNull { it.id == m.from } ?: return@mapNotNull null
            // Each delivered message carries the author's display name and avatar version, so the
            // client can render it without another request.
            val peer = CallPeer(author.id, author.senderName(), author.avatarVersion)
            // Group messages also carry the group title; match messages carry only the match id.
            if (m.groupId != null) RealtimeMessage(
                type = "message", groupId = m.groupId, title = w.groups.firstOrNull { it.id == m.groupId }?.title,
                messageId = m.id, kind = m.kind, text = m.text, from = peer,
            ) else RealtimeMessage(
                type = "message", matchId = m.matchId, messageId = m.id, kind = m.kind, text = m.text, from = peer,
            )
        }
        (typing + news) to maxOf(after, fresh.maxOfOrNull { it.id } ?: after)
    }

    /** Звонок в группе; при неизвестной группе — тихо игнорируем. */
    suspend fun recordGroupCall(groupId: String, caller: String, durationMs: Long, video: Boolean) = lock.withLock {
        // Takes the lock itself, so it is launched from the background scope and never called from
        // inside a withLock block.
        val w = load()
        if (w.groups.none { it.id == groupId }) return@withLock
        // A group call entry has an empty matchId and the groupId set, which is how other code
        // tells group messages from match messages.
        val msg = Message(
            id = w.nextMessageId,
            matchId = "",
            from = caller,
            text = "",
            at = clock(),
            kind = "call",
            callMs = durationMs,
            video = video,
            groupId = groupId,
        )
        // The id comes from nextMessageId, which is bumped in the same copy, so ids keep rising
        // and are never reused.
        val updated = w.copy(
            messages = w.messages + msg,
            nextMessageId = w.nextMessageId + 1,
        )
        // Writes the cache and storage directly instead of going through a Call, since no request
        // is in progress.
        cached = updated
        storage.write(json.encodeToString(World.serializer(), updated))
    }

    /** Звонок в матче; при неизвестном матче — тихо игнорируем. */
    suspend fun recordCall(matchId: String, caller: String, durationMs: Long) = lock.withLock {
        // Silently does nothing when the match was removed meanwhile, e.g. after an unmatch during
        // the call.
        val w = load()
        if (w.matches.none { it.id == matchId }) return@withLock
        // Match call entries carry no video flag; only group calls record whether video was used.
        val msg = Message(
            id = w.nextMessageId,
            matchId = matchId,
            from = caller,
            text = "",
            at = clock(),
            kind = "call",
            callMs = durationMs,
        )
        val updated = w.copy(
            messages = w.messages + msg,
            nextMessageId = w.nextMessageId + 1,
        )
        // As in recordGroupCall, the change goes to the cache and storage at once, inside the
        // lock.
        cached = updated
        storage.write(json.encodeToString(World.serializer(), updated))
    }

    /**
     * Сброс:
     * - выбросить кэш;
     * - очистить in-memory файлы;
     * - записать в хранилище пустую строку.
     */
    suspend fun reset() = lock.withLock {
        // With the cache cleared and an empty string stored, the next load() seeds a brand-new
        // world; chat attachment bytes are lost along with it.
        cached = null
        files.clear()
        storage.write("")
    }

    // Migrates demo accounts from an older seed. The profile is matched by current or former demo
    // email, and only profiles whose expeditions are still null are handled.
    private fun World.withCurrentDemoPeople(): World =
        // Persistent storage may predate the demo people; update them without touching real users.
        // An untouched profile is replaced by the seed; an edited one only gets school, age and
        // expeditions filled in. Only null expeditions means "not seeded".
        copy(users = users.map { user ->
            val p = DEMO_PEOPLE.find { it.email == user.email || formerDemoEmail(it.email) == user.email }
            // A non-demo account with the same email is never touched, even if its email matches a
            // demo entry.
            if (user.demo && p != null && user.profile.expeditions == null) {
                // An account counts as edited once updatedAt differs from createdAt, which
                // updateProfile and the admin profile edit both cause.
                val userTouchedProfile = user.updatedAt != user.createdAt
                // For an edited profile, the school is replaced only when it still equals the old
                // seed school. For example, an edited profile whose school is the seed's former
                // school gets the new seed school, while one with a school the user typed keeps
                // it.
                val school = if (!userTouchedProfile || user.profile.school == p.formerSchool) {
                    p.profile.school
                } else {
                    user.profile.school
                }
                // An edited profile keeps its own age and takes the seed age only if it has none.
                val age = if (userTouchedProfile) {
                    user.profile.age ?: p.profile.age
                } else {
                    p.profile.age
                }
                val profile = user.profile.copy(
                    school = school,
                    age = age,
                    expeditions = p.profile.expeditions,
                )
                // The email is always moved to the current demo email. An untouched profile is
                // replaced by the seed profile as a whole, so the school and age worked out above
                // matter only for edited profiles.
                user.copy(
                    email = p.email,
                    profile = if (user.updatedAt == user.createdAt) p.profile else profile,
                )
            } else {
                user
            }
        })

    private fun World.withDemoLanguages(): World =
        // Fill only the explicit `null` state: a cleared `[]` is the user's choice and is not
        // refilled from the seed.
        copy(users = users.map { user ->
            val person = DEMO_PEOPLE.find { it.email == user.email }
            // Lookup by current email only, which is why this step runs after
            // withCurrentDemoPeople has rewritten former demo emails.
            if (user.demo && person != null && user.profile.languages == null) {
                user.copy(profile = user.profile.copy(languages = person.profile.languages))
            } else {
                user
            }
        })

    // Runs for every user, not only demo ones: any stored fields are round-tripped through
    // ProfileRules.decodeFields.
    private fun World.withDemoFields(): World =
        // Demo users without stored fields get the demo-account defaults; stored fields are
        // normalised through decodeFields and written back when that changes them.
        copy(users = users.map { user ->
            val currentFields = user.profile.fields
                ?.let { fields -> ProfileRules.decodeFields(fields.joinToString(",")) }
            // The default fields are per email; a demo user with no entry keeps whatever the
            // normalising step gives.
            val demoFields = DEMO_FIELDS[user.email]
            when {
                // A demo user whose stored fields are missing, or decode to an empty list, gets
                // the defaults.
                user.demo && demoFields != null && (currentFields == null || currentFields.isEmpty()) ->
                    user.copy(profile = user.profile.copy(fields = demoFields))
                // Also fires when decodeFields returns null for a stored list: the comparison
                // differs, and the stored fields become null.
                currentFields != user.profile.fields ->
                    user.copy(profile = user.profile.copy(fields = currentFields))
                else -> user
            }
        })

    private fun World.withDemoLevels(): World =
        // Fill only the explicit `null` state, and only when the languages still match the seed,
        // so levels for a manually edited language set are not invented.
        copy(users = users.map { user ->
            val person = DEMO_PEOPLE.find { it.email == user.email }
            if (
                user.demo &&
                person != null &&
                user.profile.languageLevels == null &&
                user.profile.languages == person.profile.languages
            ) {
                // Copies the seed levels unchanged. This is valid because the languages were just
                // checked to equal the seed's, so every level's language is in the stored set.
                user.copy(profile = user.profile.copy(languageLevels = person.profile.languageLevels))
            } else {
                user
            }
        })

    // Runs first in the migration chain, before withCurrentDemoPeople rewrites emails, so only
    // demo accounts already under their current email are matched here.
    private fun World.withDemoAnswers(): World =
        // Demo users without a questionnaire get the seeded answers; accounts that already have
        // one keep their stored answers untouched.
        copy(users = users.map { user ->
            val answers = DEMO_ANSWERS[user.email]
            val students = DEMO_STUDENT_ANSWERS[user.email]
            when {
                // An existing questionnaire always wins, even if it differs from the seed.
                !user.demo || user.questionnaire != null -> user
                // Only the main answer set marks the questionnaire as answered; the student set
                // below leaves that flag as it was, mirroring demoUser.
                answers != null -> user.copy(
                    questionnaire = answers,
                    questionnaireAnswered = true,
                )
                students != null -> user.copy(questionnaire = students)
                else -> user
            }
        })


    // Сид для пустого состояния. Демо-участники, у которых задан лайк, сразу его ставят.
    private fun seed(now: Long): World {
        // Demo people and demo companies are created together with the same timestamp, so both can
        // be looked up by email for the seeded likes.
        val createdUsers = (DEMO_PEOPLE + DEMO_COMPANIES).map { demoUser(it, now) }
        val byEmail = createdUsers.associateBy { it.email }
        // getValue throws if a liked email is not among the created users, so each `likes` target
        // must be a demo person or a demo company.
        val likes = DEMO_PEOPLE.mapNotNull { person ->
            person.likes?.let { target ->
                Swipe(
                    from = byEmail.getValue(person.email).id,
                    to = byEmail.getValue(target).id,
                    like = true,
                    at = now,
                )
            }
        }
        // Offers come before events here, mirroring withDemoCompanies; both set their flags, so
        // later loads skip them.
        return World(users = createdUsers, swipes = likes).withDemoOffers(now).withDemoEvents(now)
    }

    // Демо-аккаунт: id строится из e-mail, ответы теста берутся из основного набора,
    // а если его нет — из студенческого; пометка ставится только при основном наборе.
    private fun demoUser(
        company: DemoPerson,
        now: Long,
    ): User = User(
        id = "demo-" + company.email.substringBefore('@').replace('.', '-'),
        email = company.email,
        role = company.role,
        profile = company.profile.copy(fields = DEMO_FIELDS[company.email]),
        createdAt = now,
        updatedAt = now,
        demo = true,
        questionnaire = DEMO_ANSWERS[company.email] ?: DEMO_STUDENT_ANSWERS[company.email],
        questionnaireAnswered = if (DEMO_ANSWERS[company.email] != null) true else null,
        approval = company.approval,
    )

    // Добавляет администраторов по умолчанию, нумерует жалобы и заводит чат админов.
    private fun World.withStaff(now: Long): World {
        // Runs once per world: after staffSeeded is set, staff accounts, report numbering and the
        // staff chat are left alone.
        if (staffSeeded) return this
        // Each default admin becomes a user with id "staff-" plus the login, role ADMIN and an
        // empty profile, paired with its StaffAccount holding the login, display name and
        // password.
        val admins = StaffRules.DEFAULT_ADMINS.map { admin ->
            val user = User(
                "staff-" + admin.login,
                StaffRules.staffEmail(admin.login),
                "ADMIN",
                ProfileUpdate("", "", "", "", "", "", emptyList()),
                now,
                now,
            )
            // The StaffAccount points at the user by id; staffLogin and currentUser rely on that
            // link to turn a staff login into a token.
            user to StaffAccount(user.id, admin.login, admin.displayName, admin.password)
        }
        // Жалобам без номера присваивается номер по порядку.
        val numbered = reports.mapIndexed { index, r ->
            if (r.id == 0L) r.copy(id = index + 1L, at = now) else r
        }
        // The demo report is created only when both its reporter and its target emails resolve to
        // users.
        val byEmail = users.associateBy { it.email }
        // DEMO_REPORT is destructured as reporter email, target email and reason.
        val (from, to, reason) = DEMO_REPORT
        // The demo report takes the next number after the existing list: with two reports it gets
        // id 3.
        val demoReport = byEmail[from]?.let { reporter ->
            byEmail[to]?.let { Report(reporter.id, it.id, numbered.size + 1L, reason, now) }
        }
        // Admins and accounts are appended only when no entry with the same user id exists, so a
        // world that already holds them is not duplicated.
        return copy(
            users = users + admins.map { it.first }.filter { admin -> users.none { it.id == admin.id } },
            reports = numbered + listOfNotNull(demoReport),
            staff = staff + admins.map { it.second }.filter { admin -> staff.none { it.userId == admin.userId } },
            staffMessages = staffMessages.ifEmpty {
                // admins[1] requires StaffRules.DEFAULT_ADMINS to hold at least two entries; the
                // first staff chat message is written by the second admin.
                listOf(
                    StaffMessage(
                        1L,
                        admins[1].first.id,
                        "Привет! Это чат администраторов: его видят только админы. Здесь договариваемся, кто разбирает жалобы и проверяет компании.",
                        now,
                    ),
                )
            },
            nextStaffMessageId = maxOf(nextStaffMessageId, 2L),
            staffSeeded = true,
        )
    }

    // Выдаёт демо-аккаунтам их достижения, сохраняя уже полученные.
    private fun World.withDemoAchievements(now: Long): World {
        // Guarded by its own flag, so achievements added later to DEMO_ACHIEVEMENTS reach a stored
        // world only through a new flag.
        if (demoAchievements18) return this
        return copy(
            users = users.map { u ->
                val earned = DEMO_ACHIEVEMENTS[u.email]
                if (u.demo && earned != null) {
                    // Map addition lets the right side win, so an achievement the user already
                    // earned keeps its original time and only missing ones get now.
                    u.copy(achievements = earned.associateWith { now } + u.achievements)
                } else {
                    u
                }
            },
            demoAchievements18 = true,
        )
    }

    // Дополняет анкеты демо-аккаунтов дополнительными полями.
    private fun World.withDemoExtras(): World {
        // One-time step: after the flag is set, later profile edits are not overwritten by the
        // extras.
        if (demoExtras19) return this
        return copy(
            users = users.map { u ->
                val extras = DEMO_EXTRAS[u.email]
                // withExtrasOf merges the extras into the stored profile.
                if (u.demo && extras != null) u.copy(profile = u.profile.withExtrasOf(extras)) else u
            },
            demoExtras19 = true,
        )
    }

    // Досоздаёт демо-компании, которых ещё нет среди пользователей.
    private fun World.withDemoCompanies(now: Long): World {
        // Demo companies are matched by email, so a company whose email was changed would be
        // created again.
        val missing = DEMO_COMPANIES.filter { company -> users.none { it.email == company.email } }
        // withDemoOffers returns at once when its flag is already set, so companies added here to
        // an older world get no demo offers from it; withDemoEvents uses its own seed version
        // markers.
        return copy(users = users + missing.map { demoUser(it, now) })
            .withDemoOffers(now)
            .withDemoEvents(now)
    }

    /** Adds the demo events that the stored world has not got yet, depending on which seed it already holds. */
    private fun World.withDemoEvents(now: Long): World {
        // Works out which seed generation the world already holds: 0 means none, 12 means only the
        // first batch, 13 means the first two; a world with all three returns unchanged.
        val doneVersion = if (!demoEventsAdded) {
            0
        } else if (!demoEvents13) {
            12
        } else if (demoEvents14) {
            return this
        } else {
            13
        }
        // Event times are built in the device's current time zone, relative to the local date of
        // now.
        val zone = TimeZone.currentSystemDefault()
        val today = Instant.fromEpochMilliseconds(now).toLocalDateTime(zone).date
        var next = this
        val newEvents = ArrayList<CompanyEvent>()
        val newSignups = ArrayList<EventSignup>()
        var events = companyEvents
        var news = eventNews
        var nextNewsId = this.nextNewsId
        // The event id uses the index in DEMO_EVENTS, so entries must keep their order; reordering
        // would create duplicates under new ids.
        DEMO_EVENTS.forEachIndexed { i, e ->
            val company = users.find { it.email == e.email } ?: return@forEachIndexed
            val id = "${company.id}-event-$i"
            // Each entry states which seed generation introduced it; entries at or below
            // doneVersion already exist.
            val availableFrom = when {
                e.since14 -> 14
                e.since13 -> 13
                else -> 12
            }
            if (availableFrom <= doneVersion) {
                // Events seeded by version 12 and never edited get the language and news added later.
                if (doneVersion == 12) {
                    // An event is patched only when it keeps the seed id and title and was never
                    // edited (updatedAt == createdAt), so organizer changes are preserved.
                    val existing = events.find { it.id == id && it.title == e.title && it.updatedAt == it.createdAt }
                    if (existing != null) {
                        events = events.map { event ->
                            if (event.id == existing.id) event.copy(language = e.language) else event
                        }
                        // News is added only if the event has none yet, so an event with organizer
                        // news keeps exactly that.
                        if (news.none { it.event == id }) {
                            e.news.forEach { text ->
                                news = news + EventNewsItem(nextNewsId, id, text, now)
                                nextNewsId++
                            }
                        }
                    }
                }
                return@forEachIndexed
            }
            // An event whose id already exists is skipped, which keeps the step idempotent even if
            // the flags were cleared.
            if (events.any { it.id == id }) return@forEachIndexed
            // Starts e.days after today at e.hour:00 local time and lasts e.minutes: days = 3,
            // hour = 18, minutes = 90 gives 18:00 three days from today, ending at 19:30.
            val start = today.plus(e.days, DateTimeUnit.DAY)
                .atTime(e.hour, 0).toInstant(zone).toEpochMilliseconds()
            newEvents += CompanyEvent(
                id, company.id, e.title, e.kind, e.format,
                start, start + e.minutes * 60_000L, e.city,
                e.place, e.link, e.description, e.tags,
                e.capacity, e.forSchool, false, now, now,
                e.language,
            )
            // Signups are created only for demo emails that resolve to users and are stored
            // without the waitlisted flag.
            e.signups.forEach { email ->
                val student = users.find { it.email == email }
                if (student != null) newSignups += EventSignup(id, student.id, now)
            }
            // News ids come from the world's counter, bumped per item, so they stay unique across
            // events.
            e.news.forEach { text ->
                news = news + EventNewsItem(nextNewsId, id, text, now)
                nextNewsId++
            }
        }
        // All three generation flags are set together, so the next load returns early.
        next = next.copy(
            companyEvents = events + newEvents,
            eventSignups = next.eventSignups + newSignups,
            demoEventsAdded = true,
            eventNews = news,
            nextNewsId = nextNewsId,
            demoEvents13 = true,
            demoEvents14 = true,
        )
        return next
    }

    /** Adds the demo group chats with their members and messages once. */
    private fun World.withDemoGroups(now: Long): World {
        // One-time step, guarded by demoGroups14.
        if (demoGroups14) return this
        val usersByEmail = users.associateBy { it.email }
        var nextId = nextMessageId
        val newGroups = ArrayList<ChatGroup>()
        val newMembers = ArrayList<GroupMember>()
        val newMessages = ArrayList<Message>()
        // Group ids are "demo-group-" plus the list index, so DEMO_GROUPS must keep its order too.
        DEMO_GROUPS.forEachIndexed { groupIndex, demo ->
            val owner = usersByEmail[demo.owner] ?: return@forEachIndexed
            val people = listOf(owner) + demo.members.mapNotNull { usersByEmail[it] }
            val id = "demo-group-$groupIndex"
            // Messages are spaced 47 minutes apart and end 47 minutes before now: three messages
            // give first = now − 188 min and messages at −141, −94 and −47 min.
            val first = now - (demo.messages.size + 1) * 47 * 60_000L
            newGroups += ChatGroup(id, owner.id, demo.title, first, first)
            // Messages with an unknown author are skipped, but their slot in the timeline is still
            // kept by index.
            val messageIds = demo.messages.mapIndexedNotNull { index, (email, text) ->
                val author = usersByEmail[email] ?: return@mapIndexedNotNull null
                val message = Message(
                    id = nextId++, matchId = "", from = author.id, text = text,
                    at = first + (index + 1) * 47 * 60_000L, groupId = id,
                )
                newMessages += message
                message.id
            }
            // The owner is listed first and gets the earliest joinedAt (first + 0), so membersOf
            // returns the owner first and leave() would hand ownership to the next in line.
            people.forEachIndexed { index, person ->
                // The two test accounts keep the last messages of each group unread.
                val separateDemoUser = person.email == "test.student@example.com" || person.email == "test.mentor@example.com"
                val readThrough = when {
                    // With message ids 10 to 14, size − 3 = 2 selects id 12, leaving 13 and 14
                    // unread; a group with fewer than three messages starts fully unread for these
                    // two accounts.
                    separateDemoUser -> messageIds.getOrElse(messageIds.size - 3) { 0L }
                    person.id == owner.id -> messageIds.lastOrNull() ?: 0L
                    else -> messageIds.lastOrNull() ?: 0L
                }
                newMembers += GroupMember(id, person.id, first + index, readThrough)
            }
        }
        // nextMessageId moves past every id used above, so later messages never collide with the
        // seeded ones.
        return copy(
            groups = groups + newGroups,
            groupMembers = groupMembers + newMembers,
            messages = messages + newMessages,
            nextMessageId = nextId,
            demoGroups14 = true,
        )
    }

    // Runs once per world; the flag is set even if no demo company resolved.
    private fun World.withDemoOffers(now: Long): World {
        if (demoOffersAdded) return this
        var next = this
        val newOffers = ArrayList<Offer>()
        val newApps = ArrayList<Application>()
        DEMO_OFFERS.groupBy { it.email }.forEach { (companyEmail, offers) ->
            val company = users.find { it.email == companyEmail } ?: return@forEach
            offers.forEachIndexed { i, o ->
                val created = now - i // offers of one company get distinct timestamps
                // Offer ids are the company id plus "-offer-" and the index within that company's
                // entries.
                val offer = Offer(
                    id = "${company.id}-offer-$i", company = company.id,
                    title = o.title, kind = o.kind, format = o.format, city = o.city,
                    pay = o.pay, description = o.description, tags = o.tags,
                    forSchool = o.forSchool, open = true,
                    createdAt = created, updatedAt = created,
                )
                newOffers += offer
                // Seeded applications start as "sent", with the cover letter from the seed;
                // unknown student emails are skipped.
                o.applicants.forEach { (studentEmail, cover) ->
                    val student = users.find { it.email == studentEmail } ?: return@forEach
                    newApps += Application(
                        offer = offer.id, student = student.id, letter = cover,
                        status = "sent", createdAt = now, updatedAt = now,
                    )
                }
            }
        }
        next = next.copy(
            offers = next.offers + newOffers,
            applications = next.applications + newApps,
            demoOffersAdded = true,
        )
        return next
    }

    // Encodes with the serializer reified from T and answers 200 with JSON unless another status
    // is given.
    private inline fun <reified T> ok(value: T, status: HttpStatusCode = HttpStatusCode.OK) =
        Reply(status, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)

    // A Reply is what the routes produce; handle turns it into the mock response.
    private class Reply(
        val status: HttpStatusCode,
        val body: ByteArray = ByteArray(0),
        val contentType: ContentType? = null,
    )

    // A body that isn't valid JSON for T is rejected as a malformed request.
    private inline fun <reified T> parse(bytes: ByteArray): T =
        try {
            // Decodes the body as UTF-8 text first, then as JSON for T; with the lenient settings,
            // unknown keys in a client body are ignored rather than rejected.
            json.decodeFromString<T>(bytes.decodeToString())
        } catch (e: SerializationException) {
            bad("malformed_request")
        } catch (e: IllegalArgumentException) {
            bad("malformed_request")
        }

    // State of one simulated one-to-one call. answeredAt is written by the ring coroutine and read
    // by sendSound and the echo loop on other threads, hence @Volatile; ring is the pending answer
    // job that end() cancels.
    internal class DemoCall(val id: String, val matchId: String) {
        @Volatile
        var answeredAt: Long? = null
        var ring: Job? = null
    }

    // State of one simulated group call. others counts the demo peers that have joined and feeds
    // every "gcallstate" count; joins is the job that brings in the late joiners.
    internal class DemoGroupCall(
        val id: String,
        val groupId: String,
        val video: Boolean,
        val startedAt: Long,
    ) {
        var joins: Job? = null

        @Volatile
        var others = 0
    }

    // An inner class, so the link reaches the server's lock, load(), clock and random; each link
    // serves the single user id it was opened for.
    internal inner class DemoLink(val me: String) : RealtimeLink {

        /**
         * Tells the client that this link is the local demo, not a real socket.
         */
        override val demo = true

        /**
         * Unbounded, so the trySend calls in tell and say never fail while the link is open; after
         * close() they fail silently.
         */
        val incoming = Channel<RealtimeFrame>(Channel.UNLIMITED)

        /**
         * Holds up to 200 sent sound frames, each stamped with the time it was heard; frames
         * beyond that are dropped by trySend.
         */
        val echo = Channel<Pair<TimeSource.Monotonic.ValueTimeMark, ByteArray>>(200)

        /**
         * Runs the polling loop, the echo loop, the ring timer and the group join timer; close()
         * cancels all of them at once.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        @Volatile
        var call: DemoCall? = null

        @Volatile
        private var groupCall: DemoGroupCall? = null

        init {
            // Queued before the loops start, so "ready" is always the first frame the client
            // receives.
            incoming.trySend(RealtimeFrame.Message(RealtimeMessage(type = "ready")))
            scope.launch { demoDriver() }
            scope.launch { demoEchoLoop() }
        }

        /**
         * Returns null once incoming is closed and drained, which is how the client sees the link
         * end.
         */
        override suspend fun receive(): RealtimeFrame? = incoming.receiveCatching().getOrNull()

        override suspend fun send(message: RealtimeMessage) {
            // Hangup and decline are honoured only when they name the current call id, so a late
            // message for an earlier call cannot end a new one.
            when (message.type) {
                "call" -> message.matchId?.let { startCall(it) }
                "gcall" -> message.groupId?.let { startGroupCall(it, message.video ?: false) }
                "decline" -> if (message.callId == call?.id) end("declined")
                "hangup" -> if (message.callId == call?.id) end("hangup")
                "gleave" -> if (message.callId == groupCall?.id) endGroupCall()
                else -> Unit
            }
        }

        /**
         * Non-suspending, so it can be called from the join timer and from endGroupCall, which is
         * not a suspend function.
         */
        fun tell(message: RealtimeMessage) {
            incoming.trySend(RealtimeFrame.Message(message))
        }

        /**
         * Polls for messages that landed for this user since we last looked. The
         * watermark starts at the highest stored message id, so only newer ones
         * are delivered.
         */
        suspend fun watch() {
            // The watermark starts at the highest stored message id, or 0 when there are none, so
            // history already in the world is never replayed.
            var seen = lock.withLock { load().messages.mapTo(HashSet()) { it.id }.ifEmpty { setOf(0L) }.max() }
            var groups = lock.withLock { myGroups(load()) }
            while (true) {
                // Polls every 700 ms; each round runs due events through demoNews, which takes the
                // lock itself.
                delay(WATCH_MS)
                val (fresh, top) = demoNews(me, seen)
                // The next round asks only for ids above the highest one delivered.
                seen = top
                fresh.forEach { tell(it) }
                // A group of mine renamed or with other members, or one I was added to.
                val now = lock.withLock { myGroups(load()) }
                // A group counts as changed when its title or member set differs from the previous
                // round, or when it is new to the map. A group the user has left drops out of the
                // map and is not announced.
                now.filter { (id, state) -> groups[id] != state }.keys
                    .forEach { tell(RealtimeMessage(type = "group", groupId = it, reason = "changed")) }
                groups = now
            }
        }

        /** My groups: each one's title and members. */
        private fun myGroups(w: World): Map<String, Pair<String, Set<String>>> =
            w.groups.filter { g -> w.groupMembers.any { it.group == g.id && it.user == me } }
                .associate { g -> g.id to (g.title to w.groupMembers.filter { it.group == g.id }.mapTo(HashSet()) { it.user }) }

        /** Начать групповой звонок. Начинать может любой участник группы. */
        suspend fun startGroupCall(groupId: String, video: Boolean) {
            // One call at a time per link: an active one-to-one or group call makes any new group
            // call reply "busy" at once.
            if (call != null || groupCall != null) {
                tell(RealtimeMessage(type = "gended", groupId = groupId, reason = "busy"))
                return
            }
            // The group must exist and contain this user, otherwise the block yields null and the
            // reply is "unavailable".
            val (title, owner, demo) = lock.withLock {
                val db = load()
                val group = db.groups.firstOrNull {
                    it.id == groupId && db.groupMembers.any { m -> m.group == it.id && m.user == me }
                } ?: return@withLock null
                // Only other demo accounts that are not blocked take part, in the order they
                // joined.
                val onLine = db.groupMembers
                    .filter { it.group == groupId }
                    .sortedBy { it.joinedAt }
                    .mapNotNull { m -> db.users.firstOrNull { it.id == m.user && it.id != me && it.demo && !it.blocked } }
                Triple(group.title, group.owner, onLine.map { member -> CallPeer(member.id, member.senderName(), member.avatarVersion) })
            } ?: run {
                tell(RealtimeMessage(type = "gended", groupId = groupId, reason = "unavailable"))
                return
            }
            // The call id is 16 random hex digits.
            val current = DemoGroupCall(
                buildString { repeat(16) { append(HEX[random.nextInt(16)]) } },
                groupId,
                video,
                clock(),
            )
            // Set before any frame goes out, so the join timer's identity check below sees this
            // call as current.
            groupCall = current

            // Владелец группы заходит первым и показывает слайд; сразу в звонке не больше двоих, ещё до двух заходят позже
            val own = demo.firstOrNull { it.userId == owner }
            // The owner goes first if they are a demo peer, and at most two join at once: members
            // A, B, C, D, E with owner C give joinNow [C, A], later [B, D], and E never joins.
            val joinNow = (listOfNotNull(own) + demo.filter { it != own }).take(2)
            val later = demo.filter { it !in joinNow }.take(2)
            // Set before the first "gcallstate", so that count is 1 + joinNow.size, including the
            // local user.
            current.others = joinNow.size
            // The first peer in joinNow is the one flagged as sharing a screen.
            tell(RealtimeMessage(type = "gjoined", callId = current.id, groupId = groupId, title = title, video = video,
                peers = joinNow.map { GroupPeer(it, screen = it == joinNow.first()) }))
            tell(RealtimeMessage(type = "gcallstate", callId = current.id, groupId = groupId, count = 1 + current.others))

            // others can stay 0 only when the group has no other demo members; then the call ends
            // as "missed" after twice answerAfterMs, 6 s with the default 3 000 ms.
            current.joins = scope.launch {
                // Остальные «принимают» по одному, раз в 4 секунды.
                for (peer in later) {
                    delay(GROUP_JOIN_MS)
                    // Compared by identity, so a join timer left over from a call that already
                    // ended or was replaced stops instead of adding peers.
                    if (groupCall !== current) return@launch
                    current.others++
                    tell(RealtimeMessage(type = "gpeer", from = peer, callId = current.id, groupId = groupId))
                    tell(RealtimeMessage(type = "gcallstate", callId = current.id, groupId = groupId, count = 1 + current.others))
                }
                if (current.others == 0) {
                    delay(answerAfterMs * 2)
                    endGroupCall("missed")
                }
            }
        }

        /**
         * Завершить групповой звонок. С [reason] участнику также уходит «gended».
         */
        fun endGroupCall(reason: String? = null) {
            // Clears the field before cancelling the joins, so a join timer still running sees
            // that the call is no longer current.
            val current = groupCall ?: return
            groupCall = null
            current.joins?.cancel()
            // A zero count always goes out, so the client resets its call UI even when no reason
            // is given.
            tell(RealtimeMessage(type = "gcallstate", callId = current.id, groupId = current.groupId, count = 0))
            // Without a reason (the user left, or the link closed) no "gended" is sent.
            if (reason != null) tell(RealtimeMessage(type = "gended", callId = current.id, groupId = current.groupId, reason = reason))
            // Talk time counts from the start of the call, and only if some demo peer joined;
            // otherwise the entry records 0.
            val talked = if (current.others > 0) clock() - current.startedAt else 0L
            // The record is written on the server scope, not the link scope, so it still runs
            // after close cancels the link scope. It is stored with its video flag before the
            // group is told a message arrived, so the chat reloads with the call entry.
            background.launch {
                recordGroupCall(current.groupId, me, talked, current.video)
                tell(RealtimeMessage(type = "message", groupId = current.groupId))
            }
        }

        override fun sendSound(frame: ByteArray) {
            // Пока звонок 1 на 1 принят, звук возвращается эхом
            if (call?.answeredAt != null) echo.trySend(TimeSource.Monotonic.markNow() to frame)
        }

        override suspend fun close() {
            // Ends a one-to-one call with reason "lost" and a group call without a reason. Both
            // record their entries on the server's background scope, so cancelling the link scope
            // right after does not stop the writes.
            call?.let { end("lost") }
            groupCall?.let { endGroupCall() }
            scope.cancel()
            // Closing incoming makes receive() return null once it is drained; the later "message"
            // notice from the background record is then dropped silently.
            incoming.close()
            echo.close()
        }

        /**
         * All one-to-one call frames carry the call id and match id, so the client can tell which
         * chat the state belongs to.
         */
        fun say(type: String, call: DemoCall, reason: String? = null) {
            incoming.trySend(RealtimeFrame.Message(RealtimeMessage(type = type, callId = call.id, matchId = call.matchId, reason = reason)))
        }

        private suspend fun startCall(matchId: String) {
            // A second call request while one is active is ignored without any reply.
            if (call != null) return
            // Reads the match, the partner and the chat lock in one lock section and releases it
            // before any frame or record.
            val (partner, locked) = lock.withLock {
                val world = load()
                val match = world.matches.find { it.id == matchId && it.contains(me) }
                // A blocked partner counts as unavailable, the same as a match that does not exist
                // or does not include this user.
                val partner = match?.let { m -> world.users.find { it.id == m.partnerOf(me) && !it.blocked } }
                partner to (match != null && world.chatLocked(match))
            }
            // The call id is 16 random hex digits.
            val c = DemoCall(buildString { repeat(16) { append(HEX[random.nextInt(16)]) } }, matchId)
            if (partner == null) {
                say("ended", c, reason = "unavailable")
            } else if (locked) {
                say("ended", c, reason = "locked")
            } else if (!partner.demo) {
                say("ended", c, reason = "offline")
                // A call to a real, non-demo partner is recorded as a 0 ms entry in the chat;
                // recordCall takes the lock itself, which is why it runs only after the withLock
                // block has returned.
                recordCall(matchId, me, 0L)
            } else {
                // Only calls to a demo partner become the current call and ring; demoRing answers
                // them after answerAfterMs.
                call = c
                say("ringing", c)
                c.ring = scope.launch { demoRing(c) }
            }
        }

        private fun end(reason: String?) {
            // Clearing call first makes later hangups and sound frames see no active call.
            val c = call ?: return
            call = null
            // Cancels the pending answer, so a call ended while ringing is never "accepted".
            c.ring?.cancel()
            say("ended", c, reason)
            val answered = c.answeredAt
            // Length runs from the answer to now; a call never answered records 0 ms.
            val duration = if (answered != null) clock() - answered else 0L
            // Runs on the server's background scope, so the record still gets written when close()
            // cancels the link scope right after.
            background.launch { demoEnd(c, duration) }
        }

        private suspend fun demoDriver() {
            watch()
        }

        private suspend fun demoEchoLoop() {
            for ((heard, frame) in echo) {
                // Replays each frame echoAfterMs after it was heard: a frame heard 300 ms ago with
                // the default 1 000 ms waits 700 ms more; a negative wait returns at once.
                val wait = echoAfterMs - heard.elapsedNow().inWholeMilliseconds
                delay(wait)
                // Re-checked at replay time, so frames queued before a hangup are dropped.
                val active = call?.answeredAt != null
                if (!active) continue // no answered call: drop the echo frame
                // Each decoded sample is scaled to 3/5 before re-encoding, so a sample of 1000
                // comes back as 600 and the echo sounds quieter than the original.
                val quieter = MuLaw.decode(frame).map { (it * 3 / 5).toShort() }.toShortArray()
                incoming.trySend(RealtimeFrame.Sound(MuLaw.encode(quieter)))
            }
        }

        private suspend fun demoRing(c: DemoCall) {
            // Cancelled by end() through c.ring when the call ends before this delay runs out.
            delay(answerAfterMs)
            // Set before the "accepted" frame, so echo starts with the first sound sent after the
            // answer.
            c.answeredAt = clock()
            say("accepted", c)
        }

        private suspend fun demoEnd(c: DemoCall, talked: Long) {
            // Takes the lock itself; it runs on the background scope after the link has let the
            // call go.
            recordCall(c.matchId, me, talked)
            // The client is told to reload the chat only after the call entry is stored, so the
            // reload shows it.
            incoming.trySend(
                RealtimeFrame.Message(RealtimeMessage(type = "message", matchId = c.matchId))
            )
        }
    }

    /** Per-request working state: the mutable [world], the request time and the `Authorization` header. */
    private inner class Call(
        var world: World,
        private val now: Long,
        private val authorization: String? = null,
    ) {

        /**
         * Public routes only; every other key goes to signedIn, so an unknown path without a valid
         * token yields 401 rather than 404.
         */
        fun route(method: HttpMethod, path: List<String>, body: ByteArray, query: Parameters): Reply {
            val key = path.joinToString("/")
            return when {
                // ---- Onboarding -------------------------------------------------
                method == HttpMethod.Post && key == "auth/request-code" -> {
                    // No code is sent anywhere; the address is only checked for form and 202 is
                    // returned.
                    parseEmail(parse<RequestCodeRequest>(body).email)
                    Reply(HttpStatusCode.Accepted)
                }
                method == HttpMethod.Post && key == "auth/verify" -> ok(verify(parse<VerifyCodeRequest>(body)))
                method == HttpMethod.Post && key == "auth/register" -> ok(register(parse<RegisterRequest>(body)))
                method == HttpMethod.Post && key == "auth/refresh" -> ok(refresh(parse<RefreshRequest>(body)))
                // Logout is stateless: tokens are derived from the user id, so there is nothing to
                // revoke.
                method == HttpMethod.Post && key == "auth/logout" -> Reply(HttpStatusCode.NoContent)
                method == HttpMethod.Post && key == "auth/staff-login" -> ok(staffLogin(parse<StaffLoginRequest>(body)))

                // ---- Public feature flags ---------------------------------------
                method == HttpMethod.Get && key == "avatar-options" -> ok(AvatarOptions())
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
                // The code listed here is the same fixed value checkCode accepts.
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
        /**
         * Handles every route that needs a signed-in user; routes are tried in order, and a
         * request no route takes ends with not_found.
         */
        private fun signedIn(method: HttpMethod, path: List<String>, body: ByteArray, query: Parameters): Reply {
            // The first lookup rejects a bad token before advance() runs, so unauthenticated
            // requests never fire queued events.
            currentUser()
            // Fires due events on every signed-in request, so demo activity catches up whenever
            // the app calls the server.
            advance()
            // Re-read: advance() may have changed the stored user.
            val me = currentUser()
            val matchPath = path.size >= 2 && path[0] == "matches"
            val groupPath = path.size >= 2 && path[0] == "groups"
            // "mine" is excluded, so "offers/mine" and "events/mine" are never read as an id;
            // their exact-path routes handle them.
            val offerPath = path.size >= 2 && path[0] == "offers" && path[1] != "mine"
            val eventPath = path.size >= 2 && path[0] == "events" && path[1] != "mine"

            // ── admin/* ──
            if (path.firstOrNull() == "admin") return admin(me, method, path.drop(1), body, query)

            // ── events ──
            if (method == HttpMethod.Get && path.joinToString("/") == "events")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ListSerializer(EventDto.serializer()), eventsForStudent(me)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Get && path.joinToString("/") == "events/mine")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ListSerializer(EventDto.serializer()), myEvents(me)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Post && path.joinToString("/") == "events") {
                val form = parse<EventUpdate>(body)
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    EventDto.serializer(), createEvent(me, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Put && eventPath && path.size == 2) {
                val id = path[1]
                val form = parse<EventUpdate>(body)
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    EventDto.serializer(), updateEvent(me, id, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Delete && eventPath && path.size == 2) {
                deleteEvent(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Get && eventPath && path.size == 3 && path[2] == "signups")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(EventSignupDto.serializer()), signupsOf(me, path[1])).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Post && eventPath && path.size == 3 && path[2] == "signup") {
                val id = path[1]
                // Only waitlist=1 enables the waitlist; any other value or none means a full event
                // rejects the signup.
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    EventDto.serializer(), signUp(me, id, query["waitlist"] == "1")).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Post && eventPath && path.size == 3 && path[2] == "news") {
                val form = parse<EventNewsRequest>(body)
                val id = path[1]
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    EventNewsDto.serializer(), postNews(me, id, form.text)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Delete && eventPath && path.size == 3 && path[2] == "signup")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    EventDto.serializer(), cancelSignup(me, path[1])).encodeToByteArray(), ContentType.Application.Json)

            // ── offers ──
            if (method == HttpMethod.Get && path.joinToString("/") == "offers")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(OfferDto.serializer()), forStudent(me)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Get && path.joinToString("/") == "offers/mine")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(OfferDto.serializer()), mine(me)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Post && path.joinToString("/") == "offers") {
                val form = parse<OfferUpdate>(body)
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    OfferDto.serializer(), createOffer(me, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Put && offerPath && path.size == 2) {
                val id = path[1]
                val form = parse<OfferUpdate>(body)
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    OfferDto.serializer(), updateOffer(me, id, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Delete && offerPath && path.size == 2) {
                deleteOffer(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Get && offerPath && path.size == 3 && path[2] == "applications")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(ApplicationDto.serializer()), applicationsOf(me, path[1])).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Post && offerPath && path.size == 3 && path[2] == "apply") {
                val form = parse<ApplyRequest>(body)
                val id = path[1]
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    MyApplication.serializer(), apply(me, id, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Delete && offerPath && path.size == 3 && path[2] == "apply") {
                withdraw(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Post && offerPath && path.size == 5 && path[2] == "applications" && path[4] == "invite")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    InviteResponse.serializer(), invite(me, path[1], path[3])).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Post && offerPath && path.size == 5 && path[2] == "applications" && path[4] == "decline") {
                decline(me, path[1], path[3])
                return Reply(HttpStatusCode.NoContent)
            }

            // ── me ──
            if (method == HttpMethod.Get && path.joinToString("/") == "me")
                return Reply(HttpStatusCode.OK, json.encodeToString(MeResponse.serializer(), me(me)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Get && path.joinToString("/") == "me/achievements")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(AchievementDto.serializer()), achievements(me)).encodeToByteArray(), ContentType.Application.Json)
            // Also reachable by moderators; changePassword only demands that the caller has a
            // staff account.
            if (method == HttpMethod.Put && path.joinToString("/") == "staff/password") {
                val form = parse<PasswordChangeRequest>(body)
                changePassword(me, form)
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Put && path.joinToString("/") == "staff/me") {
                val form = parse<StaffAccountUpdate>(body)
                return Reply(HttpStatusCode.OK, json.encodeToString(StaffInfo.serializer(), updateStaffAccount(me, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Put && path.joinToString("/") == "me/questionnaire") {
                // Students get the student questionnaire; any other role goes to
                // submitQuestionnaire, which refuses non-supervisors with 403.
                if (me.role == "STUDENT") {
                    val form = parse<QuestionnaireAnswers>(body)
                    return Reply(HttpStatusCode.OK, json.encodeToString(
                        StudentPortraitDto.serializer(), submitStudentQuestionnaire(me, form)).encodeToByteArray(), ContentType.Application.Json)
                }
                val form = parse<QuestionnaireAnswers>(body)
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    PortraitDto.serializer(), submitQuestionnaire(me, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Put && path.joinToString("/") == "me/profile") {
                val form = parse<ProfileUpdate>(body)
                return Reply(HttpStatusCode.OK, json.encodeToString(ProfileCard.serializer(), updateProfile(me, form)).encodeToByteArray(), ContentType.Application.Json)
            }
            if (method == HttpMethod.Put && path.joinToString("/") == "me/avatar")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    AvatarResponse.serializer(), uploadAvatar(me, body)).encodeToByteArray(), ContentType.Application.Json)
            if (method == HttpMethod.Delete && path.joinToString("/") == "me/avatar") {
                // Clears both the image and its version without touching updatedAt.
                update(me.copy(avatar = null, avatarVersion = null))
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Get && path.size == 2 && path[0] == "avatars")
                // Any signed-in user can fetch an avatar by user id; blocked users' avatars are
                // served as well.
                return avatar(path[1])

            // ── discover ──
            if (method == HttpMethod.Get && path.joinToString("/") == "discover") {
                // Missing or non-numeric limits fall back to FEED_SIZE; feed() then clamps the
                // value.
                val limit = query["limit"]?.toIntOrNull() ?: FEED_SIZE
                return Reply(
                    HttpStatusCode.OK,
                    json.encodeToString(ListSerializer(ProfileCard.serializer()), feed(me, limit)).encodeToByteArray(),
                    ContentType.Application.Json,
                )
            }
            if (method == HttpMethod.Post && path.joinToString("/") == "discover/swipe") {
                val swipe = parse<SwipeRequest>(body)
                return Reply(
                    HttpStatusCode.OK,
                    json.encodeToString(SwipeResponse.serializer(), swipe(me, swipe)).encodeToByteArray(),
                    ContentType.Application.Json,
                )
            }
            if (method == HttpMethod.Post && path.joinToString("/") == "discover/reset")
                return Reply(
                    HttpStatusCode.OK,
                    json.encodeToString(ResetResponse.serializer(), resetPasses(me)).encodeToByteArray(),
                    ContentType.Application.Json,
                )
            // ── likes ──
            if (method == HttpMethod.Get && path.joinToString("/") == "likes")
                return Reply(HttpStatusCode.OK, json.encodeToString(LikesResponse.serializer(), likes(me)).encodeToByteArray(), ContentType.Application.Json)

            // ── matches ──
            if (method == HttpMethod.Get && path.joinToString("/") == "matches")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(MatchSummary.serializer()), matches(me)).encodeToByteArray(), ContentType.Application.Json)

            if (method == HttpMethod.Delete && matchPath && path.size == 2) {
                unmatch(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Get && matchPath && path.size == 3 && path[2] == "messages") {
                val matchId = path[1]
                val after = query["after"]?.toLongOrNull()
                val before = query["before"]?.toLongOrNull()
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ListSerializer(MessageDto.serializer()), messages(me, matchId, after, before)).encodeToByteArray(), ContentType.Application.Json)
            }

            // Read state.
            if (method == HttpMethod.Get && matchPath && path.size == 3 && path[2] == "state")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ChatStateDto.serializer(), chatState(me, path[1])).encodeToByteArray(), ContentType.Application.Json)

            if (method == HttpMethod.Post && matchPath && path.size == 3 && path[2] == "read") {
                val form = parse<ReadRequest>(body)
                val matchId = path[1]
                markRead(me, matchId, form.upTo)
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Post && matchPath && path.size == 3 && path[2] == "messages") {
                val form = parse<SendMessageRequest>(body)
                val matchId = path[1]
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    MessageDto.serializer(), send(me, matchId, form.text)).encodeToByteArray(), ContentType.Application.Json)
            }

            // File upload — body is raw bytes.
            if (method == HttpMethod.Post && matchPath && path.size == 3 && path[2] == "files")
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    MessageDto.serializer(), sendFile(me, path[1], body)).encodeToByteArray(), ContentType.Application.Json)

            // Chat file fetch.
            if (method == HttpMethod.Get && path.size == 2 && path[0] == "files")
                // Access is checked in chatFile against the message that carries the file.
                return chatFile(me, path[1])

            // ── groups ──
            if (method == HttpMethod.Get && path.joinToString("/") == "groups")
                return Reply(HttpStatusCode.OK, json.encodeToString(ListSerializer(GroupSummary.serializer()), groupsOf(me)).encodeToByteArray(), ContentType.Application.Json)

            if (method == HttpMethod.Post && path.joinToString("/") == "groups") {
                val form = parse<NewGroupRequest>(body)
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    GroupDto.serializer(), createGroup(me, form.title, form.members)).encodeToByteArray(), ContentType.Application.Json)
            }

            if (method == HttpMethod.Get && groupPath && path.size == 2)
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    GroupDto.serializer(), groupDto(me, requireMember(me, path[1]))).encodeToByteArray(), ContentType.Application.Json)

            if (method == HttpMethod.Put && groupPath && path.size == 2) {
                val form = parse<GroupTitleRequest>(body)
                val groupId = path[1]
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    GroupDto.serializer(), renameGroup(me, groupId, form.title)).encodeToByteArray(), ContentType.Application.Json)
            }

            if (method == HttpMethod.Delete && groupPath && path.size == 2) {
                deleteGroup(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Post && groupPath && path.size == 3 && path[2] == "members") {
                val form = parse<GroupMembersRequest>(body)
                val groupId = path[1]
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    GroupDto.serializer(), addGroupMembers(me, groupId, form.userIds)).encodeToByteArray(), ContentType.Application.Json)
            }

            if (method == HttpMethod.Delete && groupPath && path.size == 4 && path[2] == "members") {
                // A member removing themselves gets 204 with no body; an owner removing someone
                // else gets the updated group.
                val updated = removeGroupMember(me, path[1], path[3])
                return if (updated != null)
                    Reply(HttpStatusCode.OK, json.encodeToString(
                        GroupDto.serializer(), updated).encodeToByteArray(), ContentType.Application.Json)
                else Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Post && groupPath && path.size == 3 && path[2] == "leave") {
                leaveGroup(me, path[1])
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Get && groupPath && path.size == 3 && path[2] == "messages") {
                val groupId = path[1]
                val after = query["after"]?.toLongOrNull()
                val before = query["before"]?.toLongOrNull()
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ListSerializer(MessageDto.serializer()), groupMessages(me, groupId, after, before)).encodeToByteArray(), ContentType.Application.Json)
            }

            if (method == HttpMethod.Post && groupPath && path.size == 3 && path[2] == "messages") {
                val form = parse<SendMessageRequest>(body)
                val groupId = path[1]
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    MessageDto.serializer(), sendToGroup(me, groupId, form.text)).encodeToByteArray(), ContentType.Application.Json)
            }

            if (method == HttpMethod.Post && groupPath && path.size == 3 && path[2] == "files")
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    MessageDto.serializer(), sendFileToGroup(me, path[1], body)).encodeToByteArray(), ContentType.Application.Json)

            if (method == HttpMethod.Post && groupPath && path.size == 3 && path[2] == "read") {
                val form = parse<ReadRequest>(body)
                val groupId = path[1]
                markGroupRead(me, groupId, form.upTo)
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Get && groupPath && path.size == 3 && path[2] == "state")
                return Reply(HttpStatusCode.OK, json.encodeToString(
                    ChatStateDto.serializer(), groupState(me, path[1])).encodeToByteArray(), ContentType.Application.Json)

            // ── reports + profiles/<id> ──
            if (method == HttpMethod.Post && path.joinToString("/") == "reports") {
                val report = parse<ReportRequest>(body)
                report(me, report)
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Get && path.size == 2 && path[0] == "profiles")
                return Reply(HttpStatusCode.OK, json.encodeToString(ProfileCard.serializer(), view(me, path[1])).encodeToByteArray(), ContentType.Application.Json)

            // ── me/photos, photos/<id>, ratings ──
            if (method == HttpMethod.Post && path.joinToString("/") == "me/photos")
                return Reply(HttpStatusCode.Created, json.encodeToString(
                    PhotoResponse.serializer(), addPhoto(me, body)).encodeToByteArray(), ContentType.Application.Json)

            if (method == HttpMethod.Delete && path.size == 3 && path[0] == "me" && path[1] == "photos") {
                deletePhoto(me, path[2])
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Post && path.size == 4 && path[0] == "me" && path[1] == "photos" && path[3] == "first") {
                photoFirst(me, path[2])
                return Reply(HttpStatusCode.NoContent)
            }

            if (method == HttpMethod.Get && path.size == 2 && path[0] == "photos")
                return photo(path[1])

            if (method == HttpMethod.Put && path.size == 2 && path[0] == "ratings") {
                val form = parse<RatingRequest>(body)
                val personId = path[1]
                // The star range is checked here, before rate() runs its role and match checks.
                if (form.stars !in ProfileExtras.STARS) bad("invalid_stars")
                rate(me, personId, form.stars)
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Delete && path.size == 2 && path[0] == "ratings") {
                // The DELETE form passes null, which removes the student's rating.
                rate(me, path[1], null)
                return Reply(HttpStatusCode.NoContent)
            }

            // Message delete + bug report.
            if (method == HttpMethod.Delete && matchPath && path.size == 4 && path[2] == "messages") {
                val match = requireParticipant(me, path[1])
                // A non-numeric message id is answered like a missing message.
                val messageId = path[3].toLongOrNull() ?: notFound("message_not_found")
                // The predicate limits deletion to messages of this match, so an id from another
                // chat is not found.
                deleteMessage(me, messageId) { it.matchId == match.id }
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Delete && groupPath && path.size == 4 && path[2] == "messages") {
                val group = requireMember(me, path[1])
                val messageId = path[3].toLongOrNull() ?: notFound("message_not_found")
                deleteMessage(me, messageId) { it.groupId == group.id }
                return Reply(HttpStatusCode.NoContent)
            }
            if (method == HttpMethod.Post && path.joinToString("/") == "bug-reports") {
                val bug = parse<BugReportRequest>(body)
                reportBug(me, bug)
                return Reply(HttpStatusCode.Created)
            }

            // Reached when no route above matched the method and path.
            notFound("not_found")
        }

        /**
         * Returns another person's card only if the viewer may see them, and otherwise answers as
         * if the user did not exist.
         */
        private fun view(me: User, userId: String): ProfileCard {
            if (userId == me.id) return ownCard(me)
            // The target must be unblocked, have a person role, pass screened(), and, if a
            // company, be approved; a company without an approval value counts as approved.
            val other = user(userId)?.takeIf {
                !it.blocked && it.role in PERSON_ROLES && it.screened() &&
                    (it.role != "COMPANY" || (it.approval ?: "approved") == "approved")
            } ?: notFound("user_not_found")
            val chat = world.matches.any { it.contains(me.id) && it.contains(userId) }
            val sharedGroup = world.groupMembers.any { a ->
                a.user == me.id && world.groupMembers.any { it.group == a.group && it.user == userId }
            }
            // Какие роли видят друг друга без мэтча и общей группы
            val crosses = when (me.role) {
                "SUPERVISOR" -> other.role == "STUDENT"
                "STUDENT" -> other.role != "STUDENT"
                "COMPANY" -> other.role == "STUDENT"
                else -> true
            }
            if (!crosses && !chat && !sharedGroup) notFound("user_not_found")
            // Contact links are included only when the two have a match.
            return rated(me, other.card(links = chat))
        }

        // Студенту, смотрящему на руководителя, добавляются средний балл и число
        // оценок; свою оценку он видит только при статусе «общаюсь» (мэтче).
        private fun rated(viewer: User, c: ProfileCard): ProfileCard {
            // Only a student viewing a supervisor gets rating data; every other pair receives the
            // card unchanged.
            if (viewer.role != "STUDENT" || c.role != "SUPERVISOR") return c
            val all = world.ratings.filter { it.supervisor == c.userId }
            val chat = world.matches.any { it.student == viewer.id && it.supervisor == c.userId }
            // myRating is null without a match and 0 with a match but no rating yet, so the client
            // can tell "may rate" from "cannot rate".
            val own = if (chat) all.firstOrNull { it.student == viewer.id }?.stars ?: 0 else null
            return c.copy(
                rating = if (all.isEmpty()) null else Math.rint(all.map { r -> r.stars }.average() * 10) / 10,
                ratingCount = all.size,
                myRating = own,
            )
        }

        /**
         * Sets or clears one student's rating of one supervisor; each student holds at most one
         * rating per supervisor.
         */
        private fun rate(me: User, supervisorId: String, stars: Int?) {
            if (me.role != "STUDENT") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            val supervisor = user(supervisorId)
            // A missing, non-supervisor or blocked target all give the same match_not_found as a
            // missing match.
            if (supervisor == null || supervisor.role != "SUPERVISOR" || supervisor.blocked) notFound("match_not_found")
            // Оценить можно только руководителя, с которым у студента есть мэтч.
            if (world.matches.none { it.student == me.id && it.supervisor == supervisorId }) notFound("match_not_found")
            // Any earlier rating by this student is dropped first, so a new value replaces it and
            // null deletes it.
            val others = world.ratings.filterNot { it.supervisor == supervisorId && it.student == me.id }
            world = world.copy(ratings = if (stars == null) others else others + Rating(supervisorId, me.id, stars, now))
        }

        /**
         * Photos are stored base64-encoded inside the user record, so unlike chat attachments they
         * persist with the world.
         */
        private fun addPhoto(me: User, image: ByteArray): PhotoResponse {
            if (isStaffRole(me.role)) throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            // The limit is 12 MiB, 12 × 1024 × 1024 = 12 582 912 bytes.
            if (image.size > 12 * 1024 * 1024) throw Failure(HttpStatusCode.PayloadTooLarge, "payload_too_large")
            // Only the first two bytes are checked: FF D8 for JPEG, 89 50 for PNG; the format is
            // not parsed further.
            val isJpeg = image.size >= 4 && image[0] == 0xFF.toByte() && image[1] == 0xD8.toByte()
            val isPng = image.size >= 4 && image[0] == 0x89.toByte() && image[1] == 0x50.toByte()
            if (!isJpeg && !isPng) bad("invalid_image")
            // Six photos at most; the seventh upload fails with too_many_photos.
            if (me.photos.size >= 6) bad("too_many_photos")
            // если id уже занят, пробуем следующий
            val id = generateSequence(newId()) { previous -> "${previous}0" }
                .first { candidate -> world.users.none { u -> u.photos.any { p -> p.id == candidate } } }
            val photo = StoredPhoto(id = id, data = Base64.Default.encode(image))
            update(me.copy(photos = me.photos + photo))
            return PhotoResponse(photo.id)
        }

        private fun parseEmail(raw: String): String = ProfileRules.normalizeEmail(raw) ?: bad("invalid_email")

        private fun checkCode(code: String) {
            // One fixed code is accepted for every address; surrounding whitespace is trimmed
            // first.
            if (code.trim() != "123456") unauthorized("invalid_code")
        }

        /**
         * Checks run in order (address form, code, account, block), so an invalid email is
         * reported even when the code is wrong too.
         */
        private fun verify(req: VerifyCodeRequest): TokenResponse {
            val email = parseEmail(req.email)
            checkCode(req.code)
            val user = world.users.firstOrNull { it.email == email } ?: notFound("account_not_found")
            // A blocked account gets 403 here, while refresh and currentUser answer 401 for it.
            if (user.blocked) throw Failure(HttpStatusCode.Forbidden, "account_blocked")
            return tokens(user)
        }

        private fun staffLogin(req: StaffLoginRequest): TokenResponse {
            // normalizeLogin may yield null, and then no account matches, giving
            // invalid_credentials.
            val login = StaffRules.normalizeLogin(req.login)
            val account = world.staff.firstOrNull { it.login == login }
                ?: unauthorized("invalid_credentials")
            // The lock is checked before the password, so even the right password gets 429 until
            // it runs out; Retry-After comes from seconds(), rounded up.
            if (account.lockedUntil > now) {
                throw Failure(
                    HttpStatusCode.TooManyRequests,
                    "staff_locked",
                    seconds(account.lockedUntil - now),
                )
            }
            if (req.password != account.password) {
                // The tenth wrong password in a row locks the account for 15 minutes (900 000 ms)
                // and resets the counter: nine earlier failures plus this one gives failed = 10.
                val failed = account.failedLogins + 1
                // После десятой неудачи вход блокируется на 15 минут.
                updateStaff(
                    if (failed >= 10) account.copy(
                        failedLogins = 0,
                        lockedUntil = now + 15 * 60 * 1000,
                    )
                    else account.copy(failedLogins = failed)
                )
                // The 401 is thrown after updateStaff, and handle persists the changed world
                // anyway, so the counter survives the failed request.
                unauthorized("invalid_credentials")
            }
            // A successful login clears the failure count.
            updateStaff(account.copy(failedLogins = 0))
            // The token pair is issued for the staff account's own user record.
            val user = user(account.userId) ?: unauthorized("invalid_credentials")
            return tokens(user)
        }

        /**
         * Only the caller's own photos can be removed; an id from another user counts as not
         * found.
         */
        private fun deletePhoto(me: User, id: String) {
            if (me.photos.none { it.id == id }) notFound("photo_not_found")
            update(me.copy(photos = me.photos.filterNot { it.id == id }))
        }

        private fun photoFirst(me: User, id: String) {
            val photo = me.photos.firstOrNull { it.id == id } ?: notFound("photo_not_found")
            // The chosen photo moves to the front and the others keep their relative order.
            update(me.copy(photos = listOf(photo) + (me.photos - photo)))
        }

        /**
         * Served by photo id alone, searched across all users.
         */
        private fun photo(id: String): Reply {
            val photo = world.users.firstNotNullOfOrNull { u -> u.photos.firstOrNull { it.id == id } }
                ?: notFound("photo_not_found")
            val bytes = Base64.decode(photo.data)
            // Тип угадываем по сигнатуре: 0x89 в начале — PNG, иначе JPEG.
            return Reply(
                HttpStatusCode.OK,
                bytes,
                if (bytes[0] == 0x89.toByte()) ContentType.Image.PNG else ContentType.Image.JPEG,
            )
        }

        private fun deleteMessage(me: User, messageId: Long, inChat: (Message) -> Boolean) {
            // Already deleted messages count as missing, so deleting twice yields
            // message_not_found.
            val message = world.messages.firstOrNull { it.id == messageId && inChat(it) && !it.deleted }
                ?: notFound("message_not_found")
            if (message.from != me.id) throw Failure(HttpStatusCode.Forbidden, "not_your_message")
            // Байты вложения уходят вместе с сообщением.
            message.file?.let { files.remove(it.id) }
            // The message stays as a tombstone with its id, so paging, read marks and the
            // "deleted" previews in matches and groupsOf still work.
            val emptied = message.copy(text = "", kind = "text", file = null, deleted = true)
            world = world.copy(
                messages = world.messages.map { if (it.id == messageId) emptied else it },
            )
        }

        private fun reportBug(me: User, req: BugReportRequest) {
            // Text must be 10 to 4000 characters after clean(); the device string may be empty.
            val text = clean(req.text, 10, 4000, "bug_report")
            val device = clean(req.device, 0, 200, "device")
            // Не больше десятка отчётов в час с одного аккаунта.
            val recent = world.bugReports.count { it.from == me.id && it.at > now - HOUR_MS }
            // Counts reports of the last 60 minutes: the eleventh within an hour is refused with
            // 429, and older reports stop counting as they age out.
            if (recent >= 10) {
                throw Failure(HttpStatusCode.TooManyRequests, "too_many_bug_reports")
            }
            world = world.copy(
                bugReports = world.bugReports + BugReport(
                    id = world.nextBugReportId,
                    from = me.id,
                    text = text,
                    device = device,
                    at = now,
                ),
                nextBugReportId = world.nextBugReportId + 1,
            )
        }

        /**
         * open = true keeps only "new" reports; the newest 300 are shown.
         */
        private fun bugReports(open: Boolean): List<BugReportDto> =
            world.bugReports
                .filter { !open || it.status == "new" }
                .sortedByDescending { it.at }
                .take(BUG_REPORTS_SHOWN)
                .map { r ->
                    val author = user(r.from)
                    // Staff authors are shown by display name and shown login; other users by
                    // sender name and email.
                    val staff = world.staff.firstOrNull { it.userId == r.from }
                    BugReportDto(
                        id = r.id,
                        text = r.text,
                        device = r.device,
                        at = r.at,
                        status = r.status,
                        userId = author?.id,
                        user = staff?.displayName ?: author?.senderName().orEmpty(),
                        email = staff?.shown ?: author?.email.orEmpty(),
                        resolvedAt = r.resolvedAt,
                    )
                }

        /**
         * done = true marks a report done and stamps it; false reopens it and clears resolvedAt.
         */
        private fun resolveBugReport(id: Long, done: Boolean) {
            if (world.bugReports.none { it.id == id }) notFound("bug_report_not_found")
            world = world.copy(
                bugReports = world.bugReports.map { r ->
                    if (r.id != id) r
                    else if (done) r.copy(status = "done", resolvedAt = now)
                    else r.copy(status = "new", resolvedAt = null)
                },
            )
        }
        private fun me(me: User): MeResponse {
            // Staff accounts get a short reply: their shown login stands in for the email, and
            // there is no profile or questionnaire.
            world.staff.firstOrNull { it.userId == me.id }?.let { account ->
                return MeResponse(
                    userId = me.id,
                    email = account.shown,
                    role = me.role,
                    staff = StaffInfo(
                        login = account.shown,
                        displayName = account.displayName,
                        passwordChanged = account.passwordChanged,
                    ),
                )
            }
            val raw = me.questionnaire
            // Only supervisor answers pass through Questionnaire.current; for a supervisor,
            // questionnairePassed is true exactly when that returns non-null.
            val ranked = raw?.let { if (me.role == "SUPERVISOR") Questionnaire.current(it) else it }
            return MeResponse(
                userId = me.id,
                email = me.email,
                role = me.role,
                profile = ownCard(me),
                questionnaire = ranked?.let { QuestionnaireAnswers(if (me.role == "STUDENT") 1 else 2, it) },
                questionnairePassed = if (me.role == "SUPERVISOR") ranked != null else null,
                studentQuestionnaireTaken = if (me.role == "STUDENT") me.questionnaire != null else null,
            )
        }

        // --- достижения -----------------------------------------------------------

        /**
         * Достижения пользователя. Ещё не полученные достижения, условия которых уже выполнены,
         * выдаются с текущим временем и сохраняются в пользователе.
         */
        private fun achievements(me: User): List<AchievementDto> {
            // Only students and supervisors have achievements; other roles get an empty list.
            if (me.role != "STUDENT" && me.role != "SUPERVISOR") return emptyList()
            val mine = world.messages.filter { it.from == me.id }
            // Only achievements not yet held are checked, so an earned one keeps its first
            // timestamp even if its condition no longer holds.
            val unlocked = Achievements.ALL.filter { it !in me.achievements && achievementDone(me, mine, it) }
            val map = if (unlocked.isEmpty()) me.achievements
            else {
                val updated = me.achievements + unlocked.associateWith { now }
                // A GET can change the world here: newly met achievements are stored on the user,
                // and handle then writes the world.
                update(me.copy(achievements = updated))
                updated
            }
            // The result follows the order of Achievements.ALL, not the order in which
            // achievements were earned.
            return Achievements.ALL.mapNotNull { code -> map[code]?.let { AchievementDto(code, it) } }
        }

        /** Карточка самого пользователя в открытом виде; у компании — со статусом проверки. */
        private fun ownCard(me: User): ProfileCard {
            val card = me.card(links = true)
            // A company sees its own review status and the note; a company with no status counts
            // as approved.
            return if (me.role == "COMPANY") card.copy(approval = me.approval ?: "approved", approvalNote = me.approvalNote) else card
        }

        private fun updateStaffAccount(me: User, req: StaffAccountUpdate): StaffInfo {
            // Only admins edit their staff account here; a moderator gets 403 even with a staff
            // record.
            if (me.role != "ADMIN") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            val current = world.staff.firstOrNull { it.userId == me.id } ?: throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            val name = clean(req.displayName, StaffRules.DISPLAY_NAME_LENGTH.first, StaffRules.DISPLAY_NAME_LENGTH.last, "display_name")
            val shown = StaffRules.shownLogin(req.login) ?: bad("invalid_login")
            val login = StaffRules.normalizeLogin(shown) ?: bad("invalid_login")
            // Changing the login requires the current password; the new login must not equal that
            // password, ignoring case and surrounding spaces, and must be free.
            if (login != current.login) {
                val password = req.currentPassword
                if (password == null || password != current.password) bad("wrong_password")
                if (password.trim().equals(login, ignoreCase = true)) bad("login_is_password")
                if (world.staff.any { it.login == login }) conflict("login_taken")
                // The user's email is rebuilt from the new login, so the staff email stays derived
                // from the login.
                update(me.copy(email = StaffRules.staffEmail(login)))
            }
            // The display name and shown login are saved even when the login is unchanged;
            // passwordChanged is left as it was.
            updateStaff(current.copy(login = login, displayName = name, shownLogin = shown))
            return StaffInfo(shown, name, current.passwordChanged)
        }

        private fun changePassword(me: User, req: PasswordChangeRequest) {
            val account = world.staff.firstOrNull { it.userId == me.id } ?: throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            // Checks run in order: wrong current password, then same password, then the StaffRules
            // policy, which also receives the login.
            if (req.currentPassword != account.password) bad("wrong_password")
            if (req.newPassword == req.currentPassword) bad("same_password")
            if (!StaffRules.isPassword(req.newPassword, account.login)) bad("invalid_password")
            // Marks the password as chosen by its owner, which clears any admin-set state.
            updateStaff(account.copy(passwordChanged = true, password = req.newPassword))
        }

        /**
         * Only students, supervisors and companies can register; staff accounts come from the seed
         * or createModerator.
         */
        private fun register(req: RegisterRequest): TokenResponse {
            val email = parseEmail(req.email)
            if (req.role != "STUDENT" && req.role != "SUPERVISOR" && req.role != "COMPANY") bad("invalid_role")
            val profile = validate(req.role, req.profile, current = null)
            // Supervisors must send a questionnaire, which is upgraded to the current version;
            // students may send one or not.
            val supervisorAnswers = if (req.role == "SUPERVISOR") validateQuestionnaire(req.questionnaire) else null
            val studentAnswers = if (req.role == "STUDENT") req.questionnaire?.let { validateStudentQuestionnaire(it) } else null
            // The code is checked only after the body is valid, and the duplicate check comes
            // last, so a bad profile is reported before a wrong code or a taken address.
            checkCode(req.code)
            if (world.users.any { it.email == email }) conflict("already_registered")
            val user = User(
                id = newId(), email = email, role = req.role, profile = profile, createdAt = now, updatedAt = now,
                questionnaire = supervisorAnswers ?: studentAnswers,
                questionnaireAnswered = true.takeIf { supervisorAnswers != null },
                approval = "pending".takeIf { req.role == "COMPANY" },
            )
            world = world.copy(users = world.users + user)
            // A company is queued for approval by the first staff account 30 s later; a student or
            // supervisor is liked by up to two matching demo accounts.
            if (user.role == "COMPANY") approveLater(user) else greetNewcomer(user)
            return tokens(user)
        }

        /** Выдаёт новую пару токенов по refresh-токену незаблокированного пользователя. */
        private fun refresh(req: RefreshRequest): TokenResponse {
            // The refresh token is REFRESH plus the user id; any other string yields a null id.
            val id = req.refreshToken.removePrefix(REFRESH).takeIf { req.refreshToken.startsWith(REFRESH) }
            id?.let { user(it) }?.takeUnless { it.blocked }?.let { return tokens(it) }
            // Reached for a malformed token, an unknown user or a blocked user.
            unauthorized("invalid_refresh_token")
        }

        /**
         * Tokens are just the prefixes plus the user id, so refreshing returns the same pair;
         * expiresIn is 365 × 86 400 = 31 536 000 seconds.
         */
        private fun tokens(user: User) = TokenResponse(
            accessToken = ACCESS + user.id,
            refreshToken = REFRESH + user.id,
            expiresIn = 31536000L,
        )

        /** Пользователь по заголовку Authorization; без действительного токена — ошибка unauthorized. */
        private fun currentUser(): User {
            // "Bearer offline-access.u1" gives id "u1"; a header without "Bearer " still works if
            // it starts with the access prefix.
            val header = authorization?.removePrefix("Bearer ")?.trim().orEmpty()
            val id = header.takeIf { it.startsWith(ACCESS) }?.removePrefix(ACCESS)
            val user = id?.let { user(it) }?.takeUnless { it.blocked }
            return user ?: unauthorized("unauthorized")
        }

        private fun updateProfile(me: User, req: ProfileUpdate): ProfileCard {
            // Staff profiles are empty shells and cannot be edited through this route.
            if (isStaffRole(me.role)) throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            // updatedAt moves here, which withCurrentDemoPeople later reads as "the user edited
            // this profile".
            var updated = me.copy(profile = validate(me.role, req, current = me.profile), updatedAt = now)
            // Исправленный профиль отклонённой компании снова уходит на проверку, прежний комментарий сбрасывается.
            if (me.role == "COMPANY" && me.approval == "rejected") {
                updated = updated.copy(approval = "pending", approvalNote = null)
                approveLater(updated)
            }
            update(updated)
            return ownCard(updated)
        }

        /**
         * The validated body of a profile patch for [role]; several fields that were not sent
         * fall back to the value in [current].
         */
        private fun validate(role: String, req: ProfileUpdate, current: ProfileUpdate?): ProfileUpdate {
            // Company profiles take a separate path and skip all person fields and extras.
            if (role == "COMPANY") return validateCompany(req)
            // Last and first names are required on every patch; the middle name may be empty.
            val last = cleanName(req.lastName, "last_name", required = true)
            val first = cleanName(req.firstName, "first_name", required = true)
            val middle = cleanName(req.middleName, "middle_name", required = false)
            // 0 is accepted outside ProfileRules.AGES because it means "clear the age".
            val age = req.age?.also { if (it != 0 && it !in ProfileRules.AGES) bad("invalid_age") }
            val expeditions = req.expeditions
                ?.also { if (it !in ProfileRules.EXPEDITIONS) bad("invalid_expeditions") }
            val languages = req.languages?.let { ProfileRules.normalizeLanguages(it) ?: bad("invalid_languages") }
            val levels = req.languageLevels?.let {
                // Levels are accepted only together with a language list in the same body, even
                // when the stored profile already has languages: sending only levels fails with
                // invalid_language_levels.
                val inSet = languages ?: bad("invalid_language_levels")
                ProfileRules.normalizeLanguageLevels(it, inSet) ?: bad("invalid_language_levels")
            }
            // The language list that ends up stored; stored levels are filtered against it.
            val effectiveLangs = languages ?: current?.languages.orEmpty()
            val fields = req.fields?.let { ProfileRules.normalizeFields(it) ?: bad("invalid_fields") }
            // School, headline, bio and interests are not patch fields: they are required on every
            // update and validated again each time.
            val school = clean(req.school, 2, 120, "school")
            val headline = clean(req.headline, 2, 120, "headline")
            val bio = clean(req.bio, 0, 1500, "bio")
            val interests = cleanInterests(req.interests)
            // Students always count as accepting students; for other roles the flag comes from the
            // body.
            val students = role == "STUDENT" || req.acceptingStudents
            val readiness = if (role == "STUDENT") {
                req.readiness
                    ?.also {
                        // Readiness must fall within 1–20 hours a week, frequency 1–4 and level
                        // 1–5; students must send it, other roles have it cleared.
                        if (!(it.hoursPerWeek in 1..20 && it.meetingFrequency in 1..4 && it.level in 1..5)) {
                            bad("invalid_readiness")
                        }
                    }
                    ?: bad("readiness_required")
            } else {
                null
            }
            var next =
                ProfileUpdate(
                    lastName = last,
                    firstName = first,
                    middleName = middle,
                    // An age of 0 clears the stored one.
                    age = if (age == null) current?.age else age.takeIf { it != 0 },
                    school = school,
                    headline = headline,
                    expeditions = expeditions ?: current?.expeditions,
                    languages = effectiveLangs,
                    languageLevels =
                        (levels ?: current?.languageLevels.orEmpty().filterKeys { it in effectiveLangs })
                            .takeIf { it.isNotEmpty() },
                    fields = fields ?: current?.fields,
                    bio = bio,
                    interests = interests,
                    acceptingStudents = students,
                    readiness = readiness,
                )
            // The extension fields are merged last, on top of the validated basics.
            next = withExtras(role, req, current, next)
            return next
        }

        /**
         * Profile extensions from [ProfileExtras]: each field is checked only when sent and
         * otherwise keeps the value from [current]. `grants` is taken from the request only
         * for SUPERVISOR.
         */
        private fun withExtras(
            role: String,
            req: ProfileUpdate,
            current: ProfileUpdate?,
            basics: ProfileUpdate,
        ): ProfileUpdate {
            // An empty city passes clean() and is stored as "", so sending "" clears the city
            // while omitting it keeps it.
            val profileCity = req.city?.let { clean(it, 0, 60, "profile_city") }
            val schedule = req.schedule?.let { slots ->
                val parsed = slots.map {
                    // Both ends of each slot must parse; one bad time rejects the whole schedule.
                    val f = ProfileExtras.parseTime(it.from) ?: bad("invalid_schedule")
                    val t = ProfileExtras.parseTime(it.to) ?: bad("invalid_schedule")
                    ProfileExtras.Slot(it.day, f, t)
                }
                // The normalised slots are formatted back to text before storage, so stored times
                // are always in ProfileExtras' own format.
                val normalized = ProfileExtras.normalizeSchedule(parsed) ?: bad("invalid_schedule")
                normalized.map { SlotDto(it.day, ProfileExtras.formatTime(it.from), ProfileExtras.formatTime(it.to)) }
            }
            val skills = req.skills?.let { ProfileExtras.normalizeSkills(it) ?: bad("invalid_skills") }
            val conferences = req.conferences?.also {
                // An empty value is allowed and clears the field; a non-empty one must be one of
                // ProfileExtras.CONFERENCES. remote works the same way.
                if (it.isNotEmpty() && it !in ProfileExtras.CONFERENCES) bad("invalid_conferences")
            }
            val telegram = req.telegram?.let { ProfileExtras.normalizeTelegram(it) ?: bad("invalid_telegram") }
            val vk = req.vk?.let { ProfileExtras.normalizeVk(it) ?: bad("invalid_vk") }
            val link = req.link?.let {
                ProfileExtras.normalizeLink(it.stripControls()) ?: bad("invalid_link")
            }
            val remote = req.remote?.also {
                if (it.isNotEmpty() && it !in ProfileExtras.REMOTE) bad("invalid_remote")
            }
            val computerLevel = req.computerLevel?.also {
                // A computer level of 0 is accepted as "not set"; any other value must be in
                // COMPUTER_LEVELS.
                if (it != 0 && it !in ProfileExtras.COMPUTER_LEVELS) bad("invalid_computer_level")
            }
            val works = req.works?.let {
                val normalized =
                    ProfileExtras.normalizeWorks(
                        it.map { w -> ProfileExtras.Work(w.kind, w.title.stripControls(), w.year, w.link) },
                    ) ?: bad("invalid_works")
                normalized.map { w -> WorkDto(w.kind, w.title, w.year, w.link) }
            }
            // Only a supervisor can change grants; for any other role the stored value is kept and
            // the body's value is ignored.
            val grants =
                (if (role == "SUPERVISOR") req.grants else null) ?: current?.grants
            return basics.copy(
                city = profileCity ?: current?.city,
                schedule = schedule ?: current?.schedule,
                skills = skills ?: current?.skills,
                conferences = conferences ?: current?.conferences,
                telegram = telegram ?: current?.telegram,
                vk = vk ?: current?.vk,
                link = link ?: current?.link,
                remote = remote ?: current?.remote,
                computerLevel = computerLevel ?: current?.computerLevel,
                works = works ?: current?.works,
                grants = grants,
            )
        }

        /** COMPANY patches: the personal names are blanked and the employer fields are validated. */
        private fun validateCompany(req: ProfileUpdate): ProfileUpdate {
            // Control characters are stripped and runs matched by SPACES become single spaces
            // before the name check.
            val companyName = SPACES.replace(req.companyName.orEmpty().stripControls(), " ").trim()
            if (!OfferRules.isCompanyName(companyName)) bad("invalid_company_name")
            val website = req.website.orEmpty().stripControls().let {
                OfferRules.normalizeWebsite(it) ?: bad("invalid_website")
            }
            // The result does not pass through withExtras, so a company profile holds only these
            // fields plus the constructor's defaults, and its person names are blank.
            return ProfileUpdate(
                lastName = "",
                firstName = "",
                middleName = "",
                school = clean(req.school, 2, 120, "school"),
                headline = clean(req.headline, 2, 120, "headline"),
                bio = clean(req.bio, 0, 1500, "bio"),
                interests = cleanInterests(req.interests),
                companyName = companyName,
                website = website,
            )
        }

        /**
         * Stores a JPEG, PNG or GIF avatar; a GIF is stored in its sanitized form. Video and
         * any other data are refused. The new version is at least [now] and always larger
         * than the previous one.
         */
        private fun uploadAvatar(
            me: User,
            image: ByteArray,
        ): AvatarResponse {
            // The avatar limit is 5 MiB (5 242 880 bytes), smaller than the 12 MiB for photos and
            // chat images.
            if (image.size > 5 * 1024 * 1024) throw Failure(HttpStatusCode.PayloadTooLarge, "payload_too_large")
            val stored =
                when {
                    // GIFs are parsed and re-emitted by Gif.sanitized(); a parse error becomes a
                    // 400 with the parser's own code.
                    Gif.isGif(image) ->
                        try {
                            Gif.parse(image).sanitized()
                        } catch (e: GifException) {
                            bad(e.code)
                        }
                    image.size >= 4 && image[0] == 0xFF.toByte() && image[1] == 0xD8.toByte() -> image
                    image.size >= 4 && image[0] == 0x89.toByte() && image[1] == 0x50.toByte() -> image
                    // Video is recognised only so it can be refused with a clearer code than
                    // invalid_image.
                    MediaKind.of(image).isVideo -> bad("video_not_supported")
                    else -> bad("invalid_image")
                }
            // The version is at least now and always above the previous one: an old version equal
            // to now, from two uploads in the same millisecond, gives now + 1.
            val version = maxOf(now, (me.avatarVersion ?: 0L) + 1L)
            update(me.copy(avatar = Base64.encode(stored), avatarVersion = version))
            return AvatarResponse(version)
        }

        private fun avatar(userId: String): Reply {
            val user = user(userId)
            // A missing user and a user without an avatar both give avatar_not_found.
            val image =
                Base64.decode(user?.avatar ?: notFound("avatar_not_found"))
            // The stored bytes carry no type, so it is inferred again: GIF by its header, PNG by
            // the leading 89 byte, anything else as JPEG.
            val contentType =
                when {
                    Gif.isGif(image) -> ContentType.Image.GIF
                    image[0] == 0x89.toByte() -> ContentType.Image.PNG
                    else -> ContentType.Image.JPEG
                }
            return Reply(HttpStatusCode.OK, image, contentType)
        }


        private fun validateQuestionnaire(req: QuestionnaireAnswers?): Map<String, String> {
            if (req == null) bad("questionnaire_required")
            // Older questionnaire versions are upgraded to the current one; a version or answer
            // set it cannot handle is invalid.
            return Questionnaire.upgrade(req.version, req.answers) ?: bad("invalid_questionnaire")
        }

        private fun submitQuestionnaire(me: User, req: QuestionnaireAnswers?): PortraitDto {
            if (me.role != "SUPERVISOR") throw Failure(HttpStatusCode.Forbidden, "not_supervisor")
            val answers = validateQuestionnaire(req)
            // Marks the questionnaire as answered, which MeResponse and screened() rely on.
            update(me.copy(questionnaire = answers, questionnaireAnswered = true))
            return Questionnaire.portrait(answers).toDto()
        }

        // Округляет миллисекунды вверх до целых секунд.
        private fun seconds(ms: Long): Long = (ms + 999) / 1000

        private fun validateStudentQuestionnaire(req: QuestionnaireAnswers): Map<String, String> {
            // Only version 1 with a complete answer set is accepted; student answers are not
            // upgraded.
            if (req.version == 1 && StudentQuestionnaire.isComplete(req.answers)) return req.answers
            bad("invalid_questionnaire")
        }

        private fun submitStudentQuestionnaire(me: User, req: QuestionnaireAnswers): StudentPortraitDto {
            if (me.role != "STUDENT") throw Failure(HttpStatusCode.Forbidden, "not_student")
            val answers = validateStudentQuestionnaire(req)
            // Stores the answers without setting questionnaireAnswered; students are tracked by
            // questionnaire != null instead.
            update(me.copy(questionnaire = answers))
            return StudentQuestionnaire.portrait(answers).toDto()
        }

        private fun requirePerson(me: User) {
            if (me.role != "STUDENT" && me.role != "SUPERVISOR") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
        }

        private fun feed(me: User, size: Int): List<ProfileCard> {
            requirePerson(me)
            val mine = me.interestsOf()
            // Only supervisors must pass screening before browsing; a student gets a feed right
            // away.
            if (me.role == "SUPERVISOR" && !me.screened()) conflict("questionnaire_required")
            val role = opposite(me.role)
            // Candidates have the opposite role, are unblocked and screened, not swiped or
            // reported by the viewer and have not liked them (those show under likes), and share a
            // field when the rules require it.
            val cards = world.users
                .filter { it.role == role && it.id != me.id && !it.blocked && it.screened() }
                // Кураторы, которые не набирают студентов, в ленту не попадают.
                .filter { !(role == "SUPERVISOR" && !it.profile.acceptingStudents) }
                .filter { !swiped(me.id, it.id) && !liked(it.id, me.id) && !reported(me.id, it.id) }
                .filter { ProfileRules.fieldsMatch(me.profile.fields ?: emptyList(), it.profile.fields ?: emptyList()) }
                .sortedByDescending { it.createdAt }
                .map { it to it.card(mine, viewer = me) }
                .sortedWith(FeedScoreComparator(me))
                .map { rated(me, it.second) }
            // Kotlin sorts are stable, so each later sort only reorders ties from the earlier one.
            // The final order is cards with fields first, then match score, then newest createdAt.
            // The fields sort is skipped when the viewer has no fields. The size is clamped, so 0 yields 1
            // card and 500 yields 100.
            return cards.let { if (me.profile.fields.isNullOrEmpty()) it else it.sortedWith(ProfileCardFieldsEmptyComparator()) }
                .take(size.coerceIn(1, MAX_FEED_SIZE))
        }

        /**
         * A pass is stored as a swipe too, so the same person never comes back until resetPasses.
         */
        private fun swipe(me: User, req: SwipeRequest): SwipeResponse {
            requirePerson(me)
            if (me.role == "SUPERVISOR" && !me.screened()) conflict("questionnaire_required")
            val target = user(req.targetUserId)
            // Заблокированный пользователь неотличим от несуществующего (не 403, а 404).
            if (target == null || target.id == me.id || target.blocked || target.role != opposite(me.role) || reported(me.id, target.id) || !target.screened()) notFound("user_not_found")
            // A second swipe at the same person is rejected, so a pass cannot turn into a like by
            // swiping again.
            if (swiped(me.id, target.id)) conflict("already_swiped")
            world = world.copy(swipes = world.swipes + Swipe(me.id, target.id, req.like, now))
            if (!req.like) return SwipeResponse(matched = false)
            // A like that answers an earlier like creates the match at once; otherwise a demo
            // target may like back later through a queued event.
            return if (liked(target.id, me.id)) SwipeResponse(matched = true, matchId = createMatch(me, target, now).id)
            else {
                if (target.demo) maybeLikeBack(target, me) // демо-аккаунт может ответить взаимностью
                SwipeResponse(matched = false)
            }
        }

        private fun resetPasses(me: User): ResetResponse {
            requirePerson(me)
            // Only passes are removed; likes stay, so people already liked do not reappear in the
            // feed.
            val passes = world.swipes.filter { it.from == me.id && !it.like }
            world = world.copy(swipes = world.swipes - passes.toSet())
            return ResetResponse(restored = passes.size)
        }

        /**
         * Lists unanswered likes both ways, newest first.
         */
        private fun likes(me: User): LikesResponse {
            requirePerson(me)
            val myInterests = me.interestsOf()
            val incoming = world.swipes.filter { it.to == me.id && it.like }.mapNotNull { s ->
                val from = user(s.from)?.takeUnless { it.blocked } ?: return@mapNotNull null
                if (from.role != opposite(me.role)) return@mapNotNull null
                if (!from.screened()) return@mapNotNull null
                // A like the viewer has already answered either way is left out: a match shows
                // under matches, a pass hides it.
                if (swiped(me.id, from.id) || reported(me.id, from.id)) return@mapNotNull null
                LikeEntry(rated(me, from.card(myInterests, viewer = me)), s.at)
            }
            val outgoing = world.swipes.filter { it.from == me.id && it.like }.mapNotNull { s ->
                val to = user(s.to)?.takeUnless { it.blocked } ?: return@mapNotNull null
                if (!to.screened()) return@mapNotNull null
                // An outgoing like is shown only while the other side has not swiped back.
                if (swiped(to.id, me.id) || reported(me.id, to.id)) return@mapNotNull null
                LikeEntry(rated(me, to.card(myInterests, viewer = me)), s.at)
            }
            return LikesResponse(
                incoming = incoming.sortedByDescending { it.likedAt },
                outgoing = outgoing.sortedByDescending { it.likedAt }
            )
        }

        /** Matches of [me] with a not blocked partner, newest activity first. */
        private fun matches(me: User): List<MatchSummary> =
            world.matches.filter { it.contains(me.id) }.mapNotNull { match ->
                val partner = user(match.partnerOf(me.id))?.takeIf { !it.blocked } ?: return@mapNotNull null
                // Chats sort by this id, so the chat with the higher last message id sorts first. A
                // chat with no messages uses 0, and ties fall back to the newest match.
                val last = world.messages.filter { it.matchId == match.id }.maxByOrNull { it.id }
                val offer = match.offer?.let { id -> world.offers.find { it.id == id } }
                MatchSummary(
                    matchId = match.id,
                    partner = rated(me, partner.card(viewer = me, links = true)),
                    createdAt = match.at,
                    lastText = last?.text,
                    lastMessageAt = last?.at,
                    offer = offer?.title,
                    lastKind = if (last?.deleted == true) "deleted" else last?.kind,
                    unread = unreadOf(match, me.id),
                    mediaLocked = mediaLocked(match),
                ) to (last?.id ?: 0L)
            }.sortedWith(
                compareByDescending<Pair<MatchSummary, Long>> { it.second }
                    .thenByDescending { it.first.createdAt },
            ).map { it.first }

        /** The newest 100 messages by default; after/before page forward or backward by id,
         *  at most 100 at a time. */
        private fun messages(me: User, matchId: String, after: Long?, before: Long? = null): List<MessageDto> {
            val match = requireParticipant(me, matchId)
            val all = world.messages.filter { it.matchId == matchId }.sortedBy { it.id }
            val page = when {
                // after = 50 returns the first 100 ids above 50; before = 50 returns the last 100
                // ids below 50; with neither, the newest 100.
                after != null -> all.filter { it.id > after }.take(PAGE)
                before != null -> all.filter { it.id < before }.takeLast(PAGE)
                else -> all.takeLast(PAGE)
            }
            // The partner's read mark decides which of the viewer's own messages show as read.
            val partnerRead = readMark(match.id, match.partnerOf(me.id))
            return page.map { messageDto(it, me, partnerRead) }
        }

        private fun messageDto(m: Message, me: User, partnerRead: Long = 0L): MessageDto {
            val mine = m.from == me.id
            return MessageDto(
                id = m.id, senderId = m.from, mine = mine, text = m.text, createdAt = m.at, kind = m.kind,
                file = m.file, callMs = m.callMs,
                // An own message counts as read once the partner's read mark reaches it.
                read = mine && m.id <= partnerRead, deleted = m.deleted,
            )
        }

        /**
         * A user who has never read the chat has mark 0, so every partner message counts as
         * unread.
         */
        private fun readMark(matchId: String, userId: String): Long =
            world.reads.find { it.match == matchId && it.user == userId }?.upTo ?: 0L

        private fun unreadOf(m: Match, userId: String): Int {
            val mark = readMark(m.id, userId)
            return world.messages.count {
                // Deleted messages never count as unread, even if they were not read before
                // deletion.
                it.matchId == m.id && it.from != userId && it.id > mark && !it.deleted
            }
        }

        /** Clamped to the last message of the chat; the mark never moves backwards. */
        private fun markRead(me: User, matchId: String, upTo: Long) {
            // Negative marks are rejected; too high a mark is clamped in setRead.
            if (upTo < 0) bad("invalid_read")
            val match = requireParticipant(me, matchId)
            setRead(match.id, me.id, upTo)
        }

        private fun setRead(matchId: String, userId: String, upTo: Long) {
            // Clamps to the chat's last message id and never moves backwards: with last id 80 and
            // stored mark 70, upTo 100 stores 80; upTo 60 changes nothing.
            val last = world.messages.filter { it.matchId == matchId }.maxOfOrNull { it.id } ?: 0L
            val mark = minOf(upTo, last)
            if (mark <= readMark(matchId, userId)) return
            world = world.copy(
                reads = world.reads.filterNot { it.match == matchId && it.user == userId } +
                    ChatRead(matchId, userId, mark),
            )
        }

        private fun chatState(me: User, matchId: String): ChatStateDto {
            val match = requireParticipant(me, matchId)
            return ChatStateDto(
                partnerReadUpTo = readMark(match.id, match.partnerOf(me.id)),
                mediaLocked = mediaLocked(match),
                unread = unreadOf(match, me.id),
            )
        }

        private fun mediaLocked(m: Match): Boolean = world.chatLocked(m)

        private fun sendFile(me: User, matchId: String, bytes: ByteArray): MessageDto {
            val match = requireParticipant(me, matchId)
            // A locked chat refuses files before any bytes are stored.
            if (mediaLocked(match)) throw Failure(HttpStatusCode.Forbidden, "media_locked")
            val (kind, file) = keepFile(bytes)
            val message = addMessage(match.id, me.id, "", now, kind, file)
            // The sender's read mark moves to their own message, so it never counts as unread for
            // them.
            setRead(match.id, me.id, message.id)
            // A demo partner queues a reply for files as well as for text.
            user(match.partnerOf(me.id))?.let { if (it.demo) answerLater(it, me, match) }
            return messageDto(message, me)
        }

        /** Returns `(kind, dto)` with `kind` being `image` or `voice`; the stored bytes are
         *  kept in [files] under the new id. */
        private fun keepFile(bytes: ByteArray): Pair<String, MessageFileDto> {
            // The id doubles as the key in files and as the id clients use to fetch the bytes.
            val id = newId()
            val type = MediaKind.of(bytes)
            // The type comes from MediaKind's content sniffing, not from any name or header the
            // client sent.
            val (kind, file, kept) = when (type) {
                MediaKind.PNG, MediaKind.GIF, MediaKind.JPEG -> {
                    // Chat images are limited to 12 MiB; voice messages are limited by length
                    // instead.
                    if (bytes.size > 12 * 1024 * 1024) throw Failure(HttpStatusCode.PayloadTooLarge, "payload_too_large")
                    // Dimensions are read from the bytes.
                    val (width, height) = pictureSize(bytes) ?: bad("invalid_image")
                    val contentType = when (type) {
                        MediaKind.PNG -> "image/png"
                        MediaKind.GIF -> "image/gif"
                        else -> "image/jpeg"
                    }
                    Triple("image", MessageFileDto(
                        id = id, type = contentType, size = bytes.size, width = width, height = height,
                    ), bytes)
                }
                MediaKind.WAV -> {
                    val wav = try { Wav.parse(bytes) } catch (e: WavException) { bad(e.code) }
                    // A voice message must have samples and last at most 181 000 ms (181 s).
                    if (wav.samples.isEmpty()) bad("invalid_voice")
                    if (wav.durationMs > 181_000) bad("voice_too_long")
                    // Stored re-encoded rather than as uploaded.
                    val clean = wav.encode()
                    Triple("voice", MessageFileDto(
                        id = id, type = "audio/wav", size = clean.size,
                        durationMs = wav.durationMs, waveform = wav.waveform(),
                    ), clean)
                }
                // Video containers are recognised but refused.
                MediaKind.MP4, MediaKind.MATROSKA -> bad("video_not_supported")
                // Anything else is refused, not stored.
                else -> bad("invalid_file")
            }
            // Kept only in memory; after a restart or reset() the message still references the id
            // but the bytes are gone, and chatFile answers file_not_found.
            files[id] = kept
            return kind to file
        }
        private fun chatFile(me: User, fileId: String): Reply {
            // Access needs a match with the viewer or membership in the message's group; deleted
            // messages have no file, so their attachment can no longer be found.
            val message =
                world.messages.firstOrNull { message ->
                    message.file?.id == fileId &&
                        (
                            world.matches.any { it.id == message.matchId && it.contains(me.id) } ||
                                (
                                    message.groupId != null &&
                                        world.groupMembers.any { it.group == message.groupId && it.user == me.id }
                                )
                        )
                } ?: notFound("file_not_found")
            val bytes = files[fileId] ?: notFound("file_not_found")
            // The non-null assertion holds because the search above matched on message.file?.id.
            return Reply(HttpStatusCode.OK, bytes, ContentType.parse(message.file!!.type))
        }

        private fun send(
            me: User,
            matchId: String,
            text: String,
        ): MessageDto {
            // Text must be 1 to 2000 characters after clean().
            val body = clean(text, min = 1, max = 2000, field = "message")
            val match = requireParticipant(me, matchId)
            // Text messages are not checked against chatLocked; only files and calls are.
            val message = addMessage(match.id, me.id, body, now)
            setRead(match.id, me.id, message.id)
            // A demo partner queues a reply unless one is already pending.
            user(match.partnerOf(me.id))?.let { partner ->
                if (partner.demo) answerLater(partner, me, match)
            }
            return messageDto(message, me)
        }

        private fun unmatch(
            me: User,
            matchId: String,
        ) {
            val match = requireParticipant(me, matchId)
            // Removes every match between the two people, not only the one named in the path,
            // together with their messages and queued events.
            removeMatches(match.student, match.supervisor)
        }

        private fun report(
            me: User,
            req: ReportRequest,
        ) {
            // The reason must be 3 to 500 characters; reporting oneself counts as user_not_found.
            val reason = clean(req.reason, min = 3, max = 500, field = "reason")
            val target =
                user(req.targetUserId)?.takeIf { it.id != me.id }
                    ?: notFound("user_not_found")
            // Report ids continue from the highest one: existing ids [1, 4] give 5.
            val id = (world.reports.maxOfOrNull { it.id } ?: 0L) + 1
            var report = Report(me.id, target.id, id, reason, now)
            // With a message id, the message must be by the target and in a match with both people
            // or in a group the reporter belongs to.
            req.messageId?.let { messageId ->
                val message =
                    world.messages.firstOrNull { message ->
                        message.id == messageId &&
                            message.from == target.id &&
                            (
                                world.matches.any {
                                    it.id == message.matchId &&
                                        it.contains(me.id) &&
                                        it.contains(target.id)
                                } ||
                                    (
                                        message.groupId != null &&
                                            world.groupMembers.any {
                                                it.group == message.groupId && it.user == me.id
                                            }
                                    )
                            )
                    } ?: notFound("message_not_found")
                val group = message.groupId
                // Takes up to 20 earlier messages of the same chat as context, oldest first.
                val before =
                    world.messages
                        .filter { if (group != null) it.groupId == group else it.matchId == message.matchId }
                        .filter { it.id < message.id }
                        .sortedBy { it.id }
                        .takeLast(20)
                // The attachment bytes are copied under "report-" plus the report id, so staff can
                // still fetch them after the original message is deleted.
                message.file?.let { source -> files[source.id]?.let { files["report-$id"] = it } }
                val reported =
                    ReportedMessageDto(
                        kind = message.kind,
                        text = message.text,
                        createdAt = message.at,
                        callMs = message.callMs,
                        file = message.file,
                        groupTitle = group?.let { id -> world.groups.firstOrNull { it.id == id }?.title },
                    )
                report =
                    report.copy(
                        message = reported,
                        context =
                            before.map { context ->
                                ReportContextDto(
                                    byReporter = context.from == me.id,
                                    kind = context.kind,
                                    text = context.text.take(500),
                                    createdAt = context.at,
                                    senderName =
                                        if (group != null) {
                                            // Sender names are filled in only for group chats; in
                                            // a match the byReporter flag already tells the two
                                            // sides apart.
                                            user(context.from)?.senderName()
                                        } else {
                                            null
                                        },
                                )
                            },
                    )
            }
            // Besides the report itself, the two people lose their matches and each shared group
            // drops one of them.
            world = world.copy(reports = world.reports + report)
            removeMatches(me.id, target.id)
            separate(me.id, target.id)
        }

        private fun requireParticipant(
            me: User,
            matchId: String,
        ): Match =
            world.matches.firstOrNull { it.id == matchId && it.contains(me.id) }
                ?: notFound("match_not_found")

        private fun createMatch(
            a: User,
            b: User,
            at: Long,
            offer: String? = null,
        ): Match {
            // The match stores the student and the other party; a company takes the supervisor
            // slot, which is why later lookups of company chats use match.supervisor.
            val (student, supervisor) = if (a.role == "STUDENT") a to b else b to a
            val match = Match(newId(), student.id, supervisor.id, at, offer)
            world = world.copy(matches = world.matches + match)
            return match
        }

        /** Удаляет мэтчи пары a–b вместе с их сообщениями и событиями между a и b. */
        private fun removeMatches(a: String, b: String) {
            val gone = world.matches.filter { it.contains(a) && it.contains(b) }.map { it.id }.toSet()
            world = world.copy(
                matches = world.matches.filter { it.id !in gone },
                messages = world.messages.filter { it.matchId !in gone },
                events = world.events.filterNot { (it.from == a && it.to == b) || (it.from == b && it.to == a) },
            )
        }

        /**
         * Every message (match, group or call) takes its id from the world counter, so ids rise
         * across all chats and are never reused.
         */
        private fun addMessage(
            matchId: String,
            from: String,
            text: String,
            at: Long,
            kind: String = "text",
            file: MessageFileDto? = null,
            groupId: String? = null,
        ): Message {
            val message = Message(
                id = world.nextMessageId,
                matchId = matchId,
                from = from,
                text = text,
                at = at,
                kind = kind,
                file = file,
                groupId = groupId,
            )
            world = world.copy(
                messages = world.messages + message,
                nextMessageId = world.nextMessageId + 1,
            )
            return message
        }

        // --- группы ---

        // ADMIN и MODERATOR в группах не состоят → wrong_role. Остальным группа
        // доступна, только если есть их строка в group_members, иначе group_not_found.
        private fun requireMember(me: User, groupId: String): ChatGroup {
            if (me.role == "ADMIN" || me.role == "MODERATOR") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            return world.groups.firstOrNull { it.id == groupId && world.groupMembers.any { m -> m.group == it.id && m.user == me.id } }
                ?: notFound("group_not_found")
        }

        /**
         * Non-members get group_not_found from requireMember; members who are not the owner get
         * 403.
         */
        private fun requireOwner(me: User, groupId: String): ChatGroup {
            val group = requireMember(me, groupId)
            if (group.owner != me.id) throw Failure(HttpStatusCode.Forbidden, "not_group_owner")
            return group
        }

        /**
         * Members in the order they joined, earliest first.
         */
        private fun membersOf(groupId: String): List<GroupMember> =
            world.groupMembers.filter { it.group == groupId }.sortedBy { it.joinedAt }

        /**
         * Zero for a user who is not a member, so every message of the group counts as unread for
         * them.
         */
        private fun groupMark(groupId: String, userId: String): Long =
            world.groupMembers.firstOrNull { it.group == groupId && it.user == userId }?.lastRead ?: 0L

        // Граница строится по id сообщений группы и не превышает последнего из них.
        // Идемпотентно и монотонно: назад не отматываем.
        private fun setGroupRead(groupId: String, userId: String, upTo: Long) {
            // Example: last id 90, stored mark 70; upTo 120 stores 90 and upTo 50 changes nothing.
            val last = world.messages.filter { it.groupId == groupId }.maxOfOrNull { it.id } ?: 0L
            val newMark = minOf(upTo, last)
            if (newMark <= groupMark(groupId, userId)) return
            world = world.copy(
                groupMembers = world.groupMembers.map {
                    if (it.group == groupId && it.user == userId) it.copy(lastRead = newMark) else it
                },
            )
        }


        // ── Группы ────────────────────────────────────────────────────────

        /**
         * Сводки групп, в которых состоит [me]. Последнее сообщение — по наибольшему id;
         * если оно удалено, last_kind = "deleted". Сортировка — по id последнего сообщения
         * убыв., группы без сообщений — в конце.
         */
        private fun groupsOf(me: User): List<GroupSummary> {
            // Админ и модератор в группах не состоят: запрос для них запрещён.
            if (me.role == "ADMIN" || me.role == "MODERATOR") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            // Built from the viewer's memberships, so a membership pointing at a removed group is
            // skipped.
            return world.groupMembers
                .filter { it.user == me.id }
                .mapNotNull { membership ->
                    val group = world.groups.find { it.id == membership.group } ?: return@mapNotNull null
                    val thread = world.messages.filter { it.groupId == group.id }
                    val last = thread.maxByOrNull { it.id }
                    // The sender preview is filled in only when someone else wrote the last
                    // message.
                    val senderPreview = last?.takeIf { it.from != me.id }?.let { user(it.from) }
                    GroupSummary(
                        groupId = group.id,
                        title = group.title,
                        // Заблокированные аккаунты не считаются — тот же состав, что в groupDto.
                        memberCount = membersOf(group.id).count { user(it.user)?.blocked == false },
                        isOwner = group.owner == me.id,
                        createdAt = group.createdAt,
                        lastText = last?.let { if (it.kind == "call") "" else it.text },
                        lastMessageAt = last?.at,
                        lastKind = if (last?.deleted == true) "deleted" else last?.kind,
                        lastFromName = senderPreview?.let { it.profile.companyName ?: it.profile.firstName },
                        unread = thread.count {
                            // Deleted messages are not counted as unread here.
                            it.from != me.id && it.id > membership.lastRead && !it.deleted
                        },
                    ) to (last?.id ?: 0L)
                }
                .sortedWith(
                    compareByDescending<Pair<GroupSummary, Long>> { it.second }
                        .thenByDescending { it.first.createdAt },
                )
                .map { it.first }
        }

        /** Сборка группы для DTO по снимку мира: владелец — первым. */
        private fun groupDto(me: User, g: ChatGroup): GroupDto = GroupDto(
            id = g.id,
            title = g.title,
            ownerId = g.owner,
            // Заблокированные аккаунты в состав не попадают.
            members = membersOf(g.id).mapNotNull { gm ->
                val u = user(gm.user)?.takeIf { !it.blocked } ?: return@mapNotNull null
                // forGroup() limits the card to what group members see of each other.
                GroupMemberDto(
                    card = u.card().forGroup(),
                    owner = u.id == g.owner,
                    joinedAt = gm.joinedAt,
                )
            }.sortedWith(GroupMemberOwnerComparator()),
            createdAt = g.createdAt,
        )

        /** Создание группы: владелец — создатель, участники — [members] без повторов. */
        private fun createGroup(me: User, title: String, members: List<String>): GroupDto {
            // Staff accounts cannot create groups.
            if (me.role == "ADMIN" || me.role == "MODERATOR") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            val cleanTitle = clean(title, ChatRules.GROUP_TITLE.first, ChatRules.GROUP_TITLE.last, "group_title")
            // Duplicates are dropped first: [a, a, b] counts as two members plus the owner.
            val others = members.distinct()
            // The owner counts toward the 30 limit: 29 others are accepted, 30 are not; listing
            // oneself is invalid.
            if (others.isEmpty() || me.id in others || others.size + 1 > 30) {
                bad("invalid_group_members")
            }
            val owned = world.groups.count { it.owner == me.id }
            // One owner can own at most 50 groups.
            if (owned >= 50) conflict("too_many_groups")

            val all = listOf(me.id) + others
            // Each new member must have a match with the owner and no report with any other listed
            // member.
            for (idx in others) {
                checkAddable(me, idx, others + me.id)
            }
            val groupId = newId()
            // The creator gets joinedAt now and members now + 1, now + 2 …, so the owner leads the
            // order and leave() would hand ownership to the first added member.
            world = world.copy(
                groups = world.groups + ChatGroup(groupId, me.id, cleanTitle, now, now),
                // Автор — первым, с самым ранним joinedAt.
                groupMembers = world.groupMembers + all.mapIndexed { idx, u ->
                    GroupMember(groupId, u, now + idx)
                },
            )
            // The group just appended is the last in the list, so last() returns it.
            return groupDto(me, world.groups.last())
        }

        /**
         * Кого можно добавить в группу: незаблокированный пользователь, у которого есть мэтч
         * с владельцем, чат с ним не заблокирован по медиа и между ним и остальными
         * участниками нет жалоб.
         */
        private fun checkAddable(owner: User, idx: String, others: List<String>) {
            // A blocked or missing user and a user with no match with the owner all give
            // user_not_found, so non-contacts are not revealed.
            val partner = user(idx)?.takeIf { !it.blocked } ?: notFound("user_not_found")
            val match = world.matches.find { it.contains(owner.id) && it.contains(partner.id) }
                ?: notFound("user_not_found")
            if (mediaLocked(match)) conflict("member_chat_locked")
            // The check is symmetric: a report in either direction between the candidate and any
            // other member blocks the add.
            if (others.any { it != partner.id && reported(it, partner.id) }) conflict("member_conflict")
        }

        /** Переименование группы: только владелец, только название. */
        private fun renameGroup(me: User, groupId: String, title: String): GroupDto {
            // Only the owner may rename, and the title obeys the same length rule as at creation.
            requireOwner(me, groupId)
            val t = clean(title, ChatRules.GROUP_TITLE.first, ChatRules.GROUP_TITLE.last, "group_title")
            world = world.copy(groups = world.groups.map {
                if (it.id == groupId) it.copy(title = t, updatedAt = now) else it
            })
            return groupDto(me, requireMember(me, groupId))
        }
        private fun addGroupMembers(me: User, groupId: String, userIds: List<String>): GroupDto {
            requireOwner(me, groupId)
            val current = membersOf(groupId).map { it.user }
            // People already in the group are dropped silently, so re-adding them is a no-op
            // rather than an error.
            val fresh = userIds.distinct().filterNot(current::contains)
            // Only a request with no ids at all is invalid; a list of existing members passes and
            // changes nothing.
            if (userIds.isEmpty()) bad("invalid_group_members")
            // The limit counts current plus new members: 28 current and 3 new gives 31, which is
            // group_full.
            if (current.size + fresh.size > 30) conflict("group_full")
            // pairwise для всех сразу, а не по очереди: и текущих, и новых
            fresh.forEach { checkAddable(me, it, current + fresh) }
            // отметка входа — id последнего сообщения группы на этот момент
            val watermark = world.messages.filter { it.groupId == groupId }.maxOfOrNull { m -> m.id } ?: 0L
            world = world.copy(groupMembers = world.groupMembers + fresh.mapIndexed { i, user ->
                GroupMember(groupId, user, joinedAt = now + i, lastRead = watermark)
            })

            return groupDto(me, requireMember(me, groupId))
        }

        private fun removeGroupMember(me: User, groupId: String, userId: String): GroupDto? {
            // Removing oneself means leaving, and is open to any member, not just the owner.
            if (userId == me.id) {
                leaveGroup(me, groupId);
                return null
            }

            // Only the owner removes others; the owner never reaches this point for themselves
            // because of the check above.
            requireOwner(me, groupId);
            if (world.groupMembers.none { it.group == groupId && it.user == userId }) {
                notFound("member_not_found")
            }

            world = world.copy(groupMembers = world.groupMembers.filterNot {
                it.group == groupId && it.user == userId
            })

            // Returned from the owner's point of view after the removal.
            return groupDto(me, requireMember(me, groupId))
        }

        /** Уйти может любой участник. */
        private fun leaveGroup(me: User, groupId: String) {
            requireMember(me, groupId)

            leave(groupId, me.id)
        }

        /**
         * Убирает участника из группы. Если никого не осталось, группа удаляется
         * вместе с сообщениями; если ушёл владелец, владельцем становится
         * первый по порядку из оставшихся.
         */
        private fun leave(groupId: String, userId: String) {
            // Also used by separate(), so it takes bare ids and skips the membership check.
            val g = world.groups.firstOrNull { it.id == groupId } ?: return

            val left = world.groupMembers.filterNot { it.group == groupId && it.user == userId }
            val rest = left.filter { it.group == groupId }
                .sortedBy { it.joinedAt }

            // The last member leaving deletes the group and its messages.
            world = if (rest.isEmpty()) {
                world.copy(
                    messages = world.messages.filterNot { it.groupId == groupId },
                    groups = world.groups - g,
                    groupMembers = left,
                )
            } else world.copy(
                groups = world.groups.map {
                    // Ownership passes only if the leaver was the owner, to the remaining member
                    // with the earliest joinedAt.
                    if (it.id == groupId && it.owner == userId) it.copy(owner = rest.first().user)
                    else it
                },
                groupMembers = left,
            )
        }

        private fun deleteGroup(me: User, groupId: String) {
            // Only the owner can delete; members, messages and the group go in one copy.
            requireOwner(me, groupId)
            // Группа удаляется вместе с участниками и сообщениями.
            world = world.copy(
                messages = world.messages.filterNot { it.groupId == groupId },
                groups = world.groups.filterNot { it.id == groupId },
                groupMembers = world.groupMembers.filterNot { it.group == groupId },
            )
        }

        /**
         * Разводит двоих по общим группам: из каждой общей группы уходит один
         * из них — target, если группой владеет reporter, иначе reporter.
         */
        private fun separate(reporter: String, target: String) {
            world.groups
                .filter { g ->
                    world.groupMembers.any { it.group == g.id && it.user == reporter } &&
                            world.groupMembers.any { it.group == g.id && it.user == target }
                }
                .forEach { g ->
                    leave(g.id, if (g.owner == reporter) target else reporter)
                }
        }


        private fun groupMessages(me: User, groupId: String, after: Long?, before: Long?): List<MessageDto> {
            requireMember(me, groupId)
            val all = world.messages.filter { it.groupId == groupId }.sortedBy { it.id }
            val msgs = when {
                after != null -> all.filter { it.id > after }.take(PAGE)
                before != null -> all.filter { it.id < before }.takeLast(PAGE)
                else -> all.takeLast(PAGE)
            }
            // Чужим сообщениям подставляем ник и ава-version отправителя.
            // Прочитанность одна на всю группу: своё сообщение считается
            // прочитанным, когда его дочитал хотя бы один другой участник.
            val othersRead = membersOf(groupId)
                .filter { it.user != me.id }
                .maxOfOrNull { it.lastRead } ?: 0L
            // othersRead is the highest read mark of any other member, so one reader is enough to
            // mark the sender's messages as read.
            return msgs.map { groupMessageDto(it, me, othersRead) }
        }

        private fun groupMessageDto(m: Message, me: User, othersRead: Long = 0L): MessageDto {
            // Видеозвонок помечаем отдельным флагом.
            val dto = messageDto(m, me, othersRead).copy(
                callVideo = m.kind == "call" && m.video,
            )
            if (dto.mine) return dto
            // Sender details are added only to other people's messages; a removed sender leaves
            // them null.
            val sender = user(m.from)
            return dto.copy(
                senderName = sender?.let { it.senderName() },
                senderAvatar = sender?.avatarVersion,
            )
        }

        private fun sendToGroup(me: User, groupId: String, text: String): MessageDto {
            val body = clean(text, 1, 2000, "message")
            // Length is checked before membership, so an overlong text to a foreign group fails as
            // too long.
            requireMember(me, groupId)
            val m = addMessage(
                matchId = "", from = me.id, text = body, at = now, groupId = groupId,
            )
            // Same as in match chats: the sender's mark moves to their own message.
            setGroupRead(groupId, me.id, m.id) // своё — всегда прочитано
            answerInGroup(me, groupId)
            return groupMessageDto(m, me)
        }

        /**
         * Group uploads have no media-lock check, unlike match uploads.
         */
        private fun sendFileToGroup(me: User, groupId: String, bytes: ByteArray): MessageDto {
            requireMember(me, groupId)
            val (kind, file) = keepFile(bytes)
            val m = addMessage(
                matchId = "", from = me.id, text = "", at = now, kind = kind, file = file,
                groupId = groupId,
            )
            setGroupRead(groupId, me.id, m.id)
            answerInGroup(me, groupId)
            return groupMessageDto(m, me)
        }

        private fun markGroupRead(me: User, groupId: String, upTo: Long) {
            if (upTo < 0) bad("invalid_read")
            requireMember(me, groupId)
            setGroupRead(groupId, me.id, upTo)
        }

        private fun groupState(me: User, groupId: String): ChatStateDto {
            requireMember(me, groupId)
            // Unlike groupsOf, this unread count also includes deleted messages.
            val mark = groupMark(groupId, me.id)
            val othersRead = membersOf(groupId)
                .filter { it.user != me.id }
                .maxOfOrNull { it.lastRead } ?: 0L
            return ChatStateDto(
                partnerReadUpTo = othersRead,
                unread = world.messages.count {
                    it.groupId == groupId && it.from != me.id && it.id > mark
                },
            )
        }

        /** Демо-участник группы ответит через 2–5 с.
         *  Один за раз на всю группу: пока для группы есть запланированный
         *  ответ, новый не ставим. */
        private fun answerInGroup(me: User, groupId: String) {
            // Any event queued for this group blocks a new reply, so at most one demo answer is
            // pending per group.
            if (world.events.any { it.group == groupId }) return
            val demos = membersOf(groupId)
                .mapNotNull { user(it.user) }
                .filter { it.demo && !it.blocked && it.id != me.id }
            if (demos.isEmpty()) return
            // A random demo member other than the sender reacts; groups without demo members get
            // no answer.
            val reactor = demos[random.nextInt(demos.size)]
            // Реплики по очереди: по счётчику уже отправленных этим участником сообщений в группе.
            val sent = world.messages.count { it.groupId == groupId && it.from == reactor.id }
            // Replies rotate through GROUP_REPLIES: a reactor who already sent 5 messages with a
            // list of 4 replies uses index 1.
            val reply = GROUP_REPLIES[sent % GROUP_REPLIES.size]
            // nextLong's upper bound is exclusive, so the delay is 2000 to 4999 ms.
            schedule(
                Event(
                    at = now + random.nextLong(2000L, 5000L), from = reactor.id, to = me.id,
                    text = reply, group = groupId,
                )
            )
        }

        /**
         * Public entry for demoNews, which has no request to route.
         */
        fun runDue() = advance()

        /**
         * Fires every queued event that has become due, in time order: demo users like, reply, apply, sign up and
         * invite, and moderators approve.
         */
        fun advance() {
            // Events fire oldest first; the earliest due one is processed first even if it was
            // queued later.
            val due = world.events.filter { it.at <= now }.sortedBy { it.at }
            if (due.isEmpty()) return
            // Due events are removed before processing, so one skipped for any reason is dropped,
            // not retried.
            world = world.copy(events = world.events - due.toSet())

            for (event in due) {
                // An event whose sender or receiver no longer exists is dropped.
                val sender = user(event.from) ?: continue
                val receiver = user(event.to) ?: continue
                // A report between the two drops the queued event, unless it is an approval.
                if (event.approve == null && reported(sender.id, receiver.id)) continue

                val composed = event.text
                val campaign = event.invite
                val application = event.apply
                val enrollment = event.signUp
                // Branch order matters: approvals, signups, invitations and applications come
                // first because apply events also carry text and must not be taken for chat
                // replies.
                when {
                    // Approves only a company still pending; one rejected or approved in the
                    // meantime is left as is.
                    event.approve != null -> if (receiver.approval == "pending") update(receiver.copy(approval = "approved"))

                    // A signup is only recorded once, while the event still runs and has room.
                    enrollment != null -> {
                        val item = world.companyEvents.firstOrNull {
                            // The event must exist, not be cancelled, and not have ended by the
                            // event's time.
                            it.id == enrollment && !it.cancelled && it.endsAt > event.at
                        } ?: continue

                        // Demo signups only take a free seat; a full event is skipped rather than
                        // waitlisted.
                        if (world.eventSignups.none { it.event == item.id && it.student == sender.id } &&
                            (item.capacity == null || signupCount(item) < item.capacity)
                        ) {
                            world = world.copy(
                                eventSignups = world.eventSignups + EventSignup(item.id, sender.id, event.at),
                            )
                        }
                    }

                    // The company invites the student behind a sent application and opens the chat with an invitation.
                    campaign != null -> {
                        // The invitation fires only while the student's application is still
                        // "sent"; a withdrawn or declined one drops it.
                        val invitation = world.applications.firstOrNull {
                            it.offer == campaign && it.student == receiver.id && it.status == "sent"
                        } ?: continue

                        val offer = world.offers.firstOrNull { it.id == campaign } ?: continue
                        val chat = inviteStudent(sender, receiver, invitation, event.at)
                        // The chat opens with the company's invitation, which answerLater later
                        // subtracts from the company's reply count.
                        addMessage(chat.id, sender.id, companyInvitation(offer.title), event.at)
                    }

                    // A demo student applies to an open offer, at most once.
                    application != null -> {
                        // Closed or deleted offers are skipped.
                        val offer = world.offers.firstOrNull { it.id == application && it.open } ?: continue
                        val already = world.applications.any {
                            it.offer == offer.id && it.student == sender.id
                        }
                        if (!already) {
                            world = world.copy(
                                applications = world.applications + Application(offer.id, sender.id, composed ?: "", "sent", event.at, event.at),
                            )
                        }
                    }

                    event.group != null && composed != null -> {
                        val member = world.groupMembers.any { it.group == event.group && it.user == sender.id }
                        if (member) {
                            // The demo sender first reads everything up to the newest message,
                            // then reads its own reply, so its mark never falls behind.
                            setGroupRead(event.group!!, sender.id, world.nextMessageId - 1)
                            val reply = addMessage("", sender.id, composed, event.at, groupId = event.group)
                            setGroupRead(event.group!!, sender.id, reply.id)
                        }
                    }
                    // An event with no text is a like: it is recorded once, and a like already
                    // returned turns into a match at the event's time.
                    composed == null -> {
                        if (!swiped(sender.id, receiver.id)) {
                            world = world.copy(swipes = world.swipes + Swipe(sender.id, receiver.id, true, event.at))
                            if (liked(receiver.id, sender.id)) createMatch(sender, receiver, event.at)
                        }
                    }
                    else -> {
                        // A reply for a match that no longer exists is dropped.
                        val chat = world.matches.firstOrNull { it.contains(sender.id) && it.contains(receiver.id) } ?: continue

                        // Marks the demo sender as having read the user's messages before it
                        // answers, so the user sees them as read.
                        setRead(chat.id, sender.id, world.nextMessageId - 1)
                        val reply = addMessage(chat.id, sender.id, composed, event.at)
                        setRead(chat.id, sender.id, reply.id)
                    }
                }
            }
        }

        /** Maybe, a little later. We do not always like you back. */
        private fun maybeLikeBack(demo: User, me: User) {
            val shared = demo.interestsOf().intersect(me.interestsOf()).isNotEmpty()
            // Likes back with probability 0.8 when they share an interest and 0.5 otherwise, after
            // 6 to 20 s.
            if (random.nextDouble() < if (shared) 0.8 else 0.5) {
                schedule(Event(now + random.nextLong(6_000, 20_000), from = demo.id, to = me.id))
            }
        }

        /**
         * The two demo users of the opposite role who share the most interests like the newcomer, after 15 and 60 seconds.
         */
        private fun greetNewcomer(user: User) {
            // Ranking is by interest overlap; with fewer than two demo accounts of the opposite
            // role, fewer likes are queued.
            val mine = user.interestsOf()
            val greeters = world.users
                .filter { it.demo && it.role == opposite(user.role) }
                .sortedByDescending { greeter -> greeter.interestsOf().intersect(mine).size }
                .take(2)

            // The best match likes after 15 s and the second after 60 s.
            greeters.forEachIndexed { index, greeter ->
                schedule(Event(now + if (index == 0) 15_000 else 60_000, greeter.id, user.id))
            }
        }

        /** The first staff account approves the company 30 seconds later. */
        private fun approveLater(company: User) {
            // Without any staff account no approval is queued and the company stays pending until
            // staff act.
            val approver = world.staff.firstOrNull()?.userId ?: return
            schedule(Event(now + 30_000, from = approver, to = company.id, approve = company.id))
        }

        private fun answerLater(demo: User, me: User, match: Match) {
            // Only one reply from the demo user is queued at a time.
            if (world.events.any { it.from == demo.id && it.to == me.id && it.text != null }) return

            val replies = when (demo.role) {
                "SUPERVISOR" -> SUPERVISOR_REPLIES
                "COMPANY" -> COMPANY_REPLIES
                else -> STUDENT_REPLIES
            }

            // A company's first message is its invitation, so it does not count as a reply.
            val sent = world.messages.count { it.matchId == match.id && it.from == demo.id } -
                    if (demo.role == "COMPANY") 1 else 0

            schedule(
                Event(
                    now + random.nextLong(2_000, 5_000),
                    from = demo.id,
                    to = me.id,
                    text = replies[sent.coerceIn(0, replies.lastIndex)],
                ),
            )
        }

        /**
         * Queued events stay in the world until advance() finds them due.
         */
        private fun schedule(event: Event) {
            world = world.copy(events = world.events + event)
        }

        private fun requireRole(me: User, role: String) {
            if (me.role != role) throw Failure(HttpStatusCode.Forbidden, "wrong_role")
        }

        private fun requireOrganizer(me: User) {
            if (me.role != "COMPANY" && me.role != "SUPERVISOR") {
                throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            }
        }


        /**
         * Sorted by last update first; OfflineServer's OfferSharedTagsComparator then reorders
         * them, and the stable sort keeps recency within ties.
         */
        private fun forStudent(me: User): List<OfferDto> {
            requireRole(me, "STUDENT")
            val profile = me.interestsOf()
            return world.offers
                .sortedByDescending { it.updatedAt }
                .mapNotNull { offer ->
                    val author = user(offer.company)?.takeIf { !it.blocked && it.approved() && !reported(me.id, it.id) } ?: return@mapNotNull null
                    val mine = world.applications.find { it.offer == offer.id && it.student == me.id }
                    // Closed offers stay visible only to students who applied, so they can follow
                    // their application.
                    if (!offer.open && mine == null) return@mapNotNull null
                    val match = world.matches.find { it.student == me.id && it.supervisor == author.id }
                    offerDto(offer, author.card(profile), profile).copy(
                        myApplication = mine?.let {
                            // The chat id is shown only once the application is invited.
                            MyApplication(it.status, it.letter, it.createdAt, match?.id.takeIf { _ -> it.status == "invited" })
                        },
                    )
                }
                .sortedWith(OfferSharedTagsComparator())
        }

        private fun mine(me: User): List<OfferDto> {
            requireRole(me, "COMPANY")
            val filter = me.card()
            return world.offers
                .filter { it.company == me.id }
                .sortedWith(compareByDescending<Offer> { it.open }.thenByDescending { it.updatedAt })
                .map { ownOffer(it, filter, me) }
        }

        private fun ownOffer(offer: Offer, card: ProfileCard, me: User): OfferDto {
            val applications = visibleApplications(offer, me)
            return offerDto(offer, card).copy(
                applications = applications.size,
                newApplications = applications.count { it.status == "sent" },
            )
        }

        /**
         * Applications from deleted students or from anyone in a report with the company are left
         * out of lists and counts.
         */
        private fun visibleApplications(offer: Offer, me: User) =
            world.applications.filter { it.offer == offer.id && user(it.student) != null && !reported(me.id, it.student) }

        private fun createOffer(me: User, req: OfferUpdate): OfferDto {
            requireRole(me, "COMPANY")
            // Validation runs before the limit check, so an invalid body reports the field error
            // even at the 50-offer limit.
            val validated = validateOffer(req)
            if (world.offers.count { it.company == me.id } >= 50) conflict("too_many_offers")
            val offer = validated.copy(id = newId(), company = me.id, createdAt = now, updatedAt = now)
            world = world.copy(offers = world.offers + offer)
            // A new open offer draws up to two demo student applications.
            if (offer.open) attractApplicants(offer)
            return ownOffer(offer, me.card(), me)
        }

        private fun updateOffer(me: User, id: String, req: OfferUpdate): OfferDto {
            requireRole(me, "COMPANY")
            val validated = validateOffer(req)
            val existing = world.offers.find { it.id == id && it.company == me.id } ?: notFound("offer_not_found")
            val updated = validated.copy(
                id = existing.id,
                company = existing.company,
                createdAt = existing.createdAt,
                updatedAt = now,
                language = if (req.language == null) existing.language else validated.language,
            )
            world = world.copy(offers = world.offers.map { if (it.id == id) updated else it })
            return ownOffer(updated, me.card(), me)
        }

        /**
         * Deletes an offer together with its applications and the events that refer to it;
         * matches made through the offer are kept but lose the link to it.
         */
        private fun deleteOffer(me: User, id: String) {
            requireRole(me, "COMPANY")
            world.offers.find { it.id == id && it.company == me.id } ?: notFound("offer_not_found")
            world = world.copy(
                offers = world.offers.filterNot { it.id == id },
                applications = world.applications.filterNot { it.offer == id },
                matches = world.matches.map { if (it.offer == id) it.copy(offer = null) else it },
                events = world.events.filterNot { it.invite == id || it.apply == id },
            )
        }


        private fun applicationsOf(me: User, id: String): List<ApplicationDto> {
            requireRole(me, "COMPANY")
            val offer = world.offers.firstOrNull { it.id == id && it.company == me.id } ?: notFound("offer_not_found")
            val offerTags = offer.tags.map { it.lowercase() }.toSet()
            // Sent applications come first, then invited, then the rest; within each status the
            // newest come first.
            // Applications whose student no longer resolves are dropped.
            return visibleApplications(offer, me)
                .sortedWith(ApplicationCreatedAtDescComparator(ApplicationStatusComparator()))
                .mapNotNull { application ->
                    val student = user(application.student) ?: return@mapNotNull null
                    val match = world.matches.firstOrNull { it.student == application.student && it.supervisor == me.id }
                    ApplicationDto(id, student.card(offerTags, me), application.letter, application.status, application.createdAt, match?.id?.takeIf { application.status == "invited" })
                }
        }

        /**
         * Applies to an offer with a cover letter; a demo company invites the applicant 8 to 15 s
         * later.
         */
        private fun apply(me: User, id: String, request: ApplyRequest): MyApplication {
            requireRole(me, "STUDENT")
            // The letter may span several lines; its length must fall within
            // OfferRules.LETTER_LENGTH.
            val letter = clean(request.letter, OfferRules.LETTER_LENGTH.first, OfferRules.LETTER_LENGTH.last, "letter", true)
            val offer = world.offers.firstOrNull { it.id == id }
            val company = offer?.let { user(it.company) }
            // Missing offers and offers of blocked, unapproved or reported companies all answer
            // offer_not_found.
            if (offer == null || company == null || company.blocked || !company.approved() || reported(me.id, offer.company)) notFound("offer_not_found")
            if (!offer.open) conflict("offer_closed")
            if (world.applications.any { it.offer == id && it.student == me.id }) conflict("already_applied")
            world = world.copy(applications = world.applications + Application(id, me.id, letter, "sent", now, now))
            if (company.demo) {
                schedule(
                    Event(
                        at = now + random.nextLong(8_000L, 15_000L),
                        from = company.id,
                        to = me.id,
                        invite = id
                    )
                )
            }
            return MyApplication("sent", letter, now)
        }

        private fun withdraw(me: User, id: String) {
            requireRole(me, "STUDENT")
            val application = world.applications.firstOrNull { it.offer == id && it.student == me.id } ?: notFound("application_not_found")
            // Once invited, an application can no longer be withdrawn.
            if (application.status == "invited") conflict("already_invited")
            world = world.copy(
                applications = world.applications - application,
                events = world.events.filterNot { it.invite == id && it.to == me.id }
            )
        }

        private fun invite(me: User, id: String, userId: String): InviteResponse {
            requireRole(me, "COMPANY")
            val application = companyApplication(me, id, userId)
            val student = user(userId) ?: notFound("application_not_found")
            return InviteResponse(inviteStudent(me, student, application, now).id)
        }

        private fun inviteStudent(company: User, student: User, application: Application, at: Long): Match {
            // An existing chat with the company is reused and keeps its earlier offer link if it
            // has one; otherwise a new match is created and linked to the offer.
            val match = world.matches.firstOrNull { it.student == student.id && it.supervisor == company.id }?.let {
                val updated = it.copy(offer = it.offer ?: application.offer)
                world = world.copy(matches = world.matches.map { item -> if (item.id == updated.id) updated else item })
                updated
            } ?: createMatch(student, company, at, application.offer)
            // Re-inviting leaves the status and updatedAt as they were.
            if (application.status != "invited") setStatus(application, "invited", at)
            return match
        }

        private fun decline(me: User, id: String, userId: String) {
            requireRole(me, "COMPANY")
            val application = companyApplication(me, id, userId)
            // An invited application can no longer be declined.
            if (application.status == "invited") conflict("already_invited")
            setStatus(application, "declined", now)
        }

        private fun companyApplication(me: User, offerId: String, userId: String): Application {
            world.offers.firstOrNull { it.id == offerId && it.company == me.id } ?: notFound("application_not_found")
            // A deleted or reported student answers application_not_found, matching
            // visibleApplications.
            return world.applications.firstOrNull { it.offer == offerId && it.student == userId }
                ?.takeIf { user(userId) != null && !reported(me.id, userId) }
                ?: notFound("application_not_found")
        }

        private fun setStatus(application: Application, status: String, at: Long) {
            // The stored entry is found by equality with the one read earlier in the same request.
            world = world.copy(applications = world.applications.map {
                if (it == application) it.copy(status = status, updatedAt = at) else it
            })
        }

        private fun attractApplicants(offer: Offer) {
            val offerTags = offer.tags.map { it.lowercase() }.toSet()
            // The test student never applies automatically; at most two demo students with a
            // matching interest do, the best match after 20 s and the next after 45 s.
            world.users
                .filter { it.demo && it.role == "STUDENT" && it.email != "test.student@example.com" && it.interestsOf().any(offerTags::contains) }
                .sortedByDescending { student -> student.interestsOf().count(offerTags::contains) }
                .take(2)
                .forEachIndexed { index, student ->
                    schedule(
                        Event(
                            at = now + if (index == 0) 20_000 else 45_000,
                            from = student.id,
                            to = offer.company,
                            text = "Здравствуйте! Мне интересна ваша вакансия, и по анкете видно, что у нас общие интересы. Готова обсудить.",
                            apply = offer.id
                        )
                    )
                }
        }
        private fun validateOffer(req: OfferUpdate): Offer {
            if (req.kind !in OfferRules.KINDS) bad("invalid_kind")
            if (req.format !in OfferRules.FORMATS) bad("invalid_format")
            val city = clean(req.city, OfferRules.CITY_LENGTH.first, OfferRules.CITY_LENGTH.last, "city")
            // A city of at least two characters is required unless the offer is remote.
            if (city.length < 2 && req.format != "remote") bad("invalid_city")
            // An empty language string means none.
            val lang = req.language?.takeIf { it.isNotEmpty() }
            if (lang != null && lang !in ProfileRules.LANGUAGES) bad("invalid_language")
            // Id, company and timestamps are left blank here and filled in by createOffer or
            // updateOffer.
            return Offer(
                "",
                "",
                clean(req.title, OfferRules.TITLE_LENGTH.first, OfferRules.TITLE_LENGTH.last, "title"),
                req.kind,
                req.format,
                city,
                clean(req.pay, OfferRules.PAY_LENGTH.first, OfferRules.PAY_LENGTH.last, "pay"),
                clean(req.description, OfferRules.DESCRIPTION_LENGTH.first, OfferRules.DESCRIPTION_LENGTH.last, "description", multiline = true),
                cleanTags(req.tags),
                req.forSchool,
                req.open,
                0L,
                0L,
                lang,
            )
        }

        private fun eventsForStudent(me: User): List<EventDto> {
            requireRole(me, "STUDENT")
            val mine = me.interestsOf()
            return world.companyEvents.mapNotNull { event ->
                val company = user(event.company)?.takeIf {
                    !it.blocked && it.approved() && !reported(me.id, it.id) && it.role != "STUDENT"
                } ?: return@mapNotNull null
                val enrolled = world.eventSignups.any { it.event == event.id && it.student == me.id }
                // Joined events stay visible for 30 days after they end
                val shown = (!event.cancelled && event.endsAt > now) ||
                        (enrolled && event.endsAt > now - 2_592_000_000L)
                if (!shown) return@mapNotNull null
                studentView(me, event, company.card(mine), mine)
            }.sortedBy { it.startsAt }
        }

        private fun myEvents(me: User): List<EventDto> {
            requireOrganizer(me)
            val organizer = me.card()
            val (coming, past) = world.companyEvents
                .filter { it.company == me.id }
                .partition { it.endsAt > now }
            // Upcoming events soonest first, then past ones most recent first, all with their news
            // and the link.
            return (coming.sortedBy { it.startsAt } + past.sortedByDescending { it.startsAt }).map { event ->
                eventDto(event, organizer, revealLink = true).copy(news = newsOf(event.id))
            }
        }

        private fun createEvent(me: User, req: EventUpdate): EventDto {
            requireOrganizer(me)
            // Passing null tells validateEvent the start is new, so timeProblem checks it as a new
            // start.
            val draft = validateEvent(req, null)
            if (world.companyEvents.count { it.company == me.id } >= 50) {
                conflict("too_many_events")
            }
            val event = draft.copy(id = newId(), company = me.id, createdAt = now, updatedAt = now)
            world = world.copy(companyEvents = world.companyEvents + event)
            // Up to three demo students sign up for a new event that is not cancelled.
            if (!event.cancelled) attractParticipants(event)
            return eventDto(event, me.card(), revealLink = true)
        }

        private fun updateEvent(me: User, id: String, req: EventUpdate): EventDto {
            requireOrganizer(me)
            val event = world.companyEvents.firstOrNull { it.id == id && it.company == me.id }
                ?: notFound("event_not_found")
            // The stored start is passed so timeProblem can tell whether the start changed.
            val clean = validateEvent(req, event.startsAt)
            val next = clean.copy(
                id = event.id, company = event.company,
                createdAt = event.createdAt, updatedAt = now,
                language = if (req.language == null) event.language else clean.language,
            )
            world = world.copy(companyEvents = world.companyEvents.map { if (it.id == id) next else it })
            // Freed capacity goes to the waitlist right away.
            if (!next.cancelled) seatWaiting(next)
            return eventDto(next, me.card(), revealLink = true).copy(news = newsOf(next.id))
        }

        private fun deleteEvent(me: User, id: String) {
            requireOrganizer(me)
            world.companyEvents.firstOrNull { it.id == id && it.company == me.id } ?: notFound("event_not_found")
            // Deleting also drops signups, queued demo signups and news for the event.
            world = world.copy(
                companyEvents = world.companyEvents.filterNot { it.id == id },
                eventSignups = world.eventSignups.filterNot { it.event == id },
                events = world.events.filterNot { it.signUp == id },
                eventNews = world.eventNews.filterNot { it.event == id },
            )
        }

    /**
     * The organizer's signup list: seated students first, then the waitlist in the order
     * students signed up.
     */
    private fun signupsOf(me: User, id: String): List<EventSignupDto> {
      // Only the event's own organizer sees the list.
      requireOrganizer(me)
      val event = world.companyEvents.firstOrNull { it.id == id && it.company == me.id }
          ?: notFound("event_not_found")
      val mine = event.tags.map { it.lowercase() }.toSet()
      val list = world.eventSignups
          .filter { it.event == id }
          .sortedByDescending { it.at }
          .mapNotNull { signup ->
            val student = user(signup.student)
            student?.takeIf { !it.blocked && !reported(me.id, it.id) }
                ?.let { EventSignupDto(it.card(mine, me), signup.at, signup.waitlisted) }
          }
      // Seated students come first, newest first; then the waitlist, earliest first.
      return list.filter { !it.waitlisted } + list.filter { it.waitlisted }.sortedBy { it.signedUpAt }
    }

    /**
     * Signs the student up for an event. When the event is full, the student joins the waitlist
     * if [waitlist] is set; otherwise the signup is rejected. Signing up again changes nothing.
     */
    private fun signUp(me: User, id: String, waitlist: Boolean = false): EventDto {
      requireRole(me, "STUDENT")
      val event = visibleEvent(me, id)
      // Signing up again changes nothing, not even the waitlist flag.
      val existing = world.eventSignups.any { it.event == id && it.student == me.id }
      if (!existing) {
        if (event.cancelled) conflict("event_cancelled")
        if (event.endsAt <= now) conflict("event_over")
        // An event without capacity is never full.
        val full = event.capacity?.let { signupCount(event) >= it } ?: false
        if (full && !waitlist) conflict("event_full")
        // The last argument marks the signup as waitlisted when the event is full.
        world = world.copy(eventSignups = world.eventSignups + EventSignup(id, me.id, now, full))
      }
      return studentEvent(me, event)
    }

    /**
     * Removes the student from the event (from a seat or from the waitlist). While the event is
     * still running, freed seats go to the waitlist through [seatWaiting].
     */
    private fun cancelSignup(me: User, id: String): EventDto {
      requireRole(me, "STUDENT")
      val event = visibleEvent(me, id)
      world = world.copy(eventSignups = world.eventSignups.filterNot { it.event == id && it.student == me.id })
      // Seats are handed on only while the event still runs and is not cancelled.
      if (!event.cancelled && event.endsAt > now) seatWaiting(event)
      return studentEvent(me, event)
    }

    /** Moves waitlisted students to free seats, earliest signups first. */
    private fun seatWaiting(event: CompanyEvent) {
      // No capacity means unlimited seats; capacity 10 with 8 seated gives 2 free seats, which go
      // to the two earliest waitlisted students.
      var free = event.capacity?.let { it - signupCount(event) } ?: Int.MAX_VALUE
      if (free <= 0) return
      // Blocked or deleted students on the waitlist are passed over.
      val seated = world.eventSignups
          .filter { it.event == event.id && it.waitlisted && user(it.student)?.blocked == false }
          .sortedBy { it.at }
          .mapNotNull { signup ->
            if (free <= 0) null else signup.student.also {
              free--
            }
          }
          .toHashSet()
      if (seated.isEmpty()) return
      world = world.copy(eventSignups = world.eventSignups.map {
        if (it.event == event.id && it.student in seated) it.copy(waitlisted = false)
        else it
      })
    }

    /** Publishes organizer news for the event's signed-up students. */
    private fun postNews(me: User, id: String, text: String): EventNewsDto {
      requireOrganizer(me)
      // News text may be multiline, with length set by EventRules.NEWS_LENGTH.
      val clean = clean(text, EventRules.NEWS_LENGTH.first, EventRules.NEWS_LENGTH.last, "event_news", true)
      if (world.companyEvents.none { it.id == id && it.company == me.id }) notFound("event_not_found")
      // At most 50 news items per event.
      if (world.eventNews.count { it.event == id } >= 50) conflict("too_many_news")
      val item = EventNewsItem(world.nextNewsId, id, clean, now)
      world = world.copy(
          eventNews = world.eventNews + item,
          nextNewsId = world.nextNewsId + 1)
      return EventNewsDto(item.id, item.text, item.at)
    }

    private fun newsOf(eventId: String): List<EventNewsDto> =
        world.eventNews.filter { it.event == eventId }
            .sortedByDescending { it.id }
            .map { EventNewsDto(it.id, it.text, it.at) }

    private fun studentView(me: User, event: CompanyEvent, company: ProfileCard, mine: Set<String>): EventDto {
      val signup = world.eventSignups.firstOrNull { it.event == event.id && it.student == me.id }
      val seated = signup != null && !signup.waitlisted
      // The position counts waitlisted signups at or before one's own time: the third earliest
      // gets 3, and equal times count both.
      val position = signup?.takeIf { it.waitlisted }?.let { own ->
        world.eventSignups.count { it.event == event.id && it.waitlisted && it.at <= own.at }
      }
      // The link is passed only for a seated student, so waitlisted students do not see it.
      return eventDto(event, company, seated, mine).copy(
          signedUp = seated,
          waitlistPosition = position,
          news = if (signup == null) emptyList() else newsOf(event.id))
    }

    /** A student sees an event only if its company is visible to them (not blocked/reported). */
    private fun visibleEvent(me: User, id: String): CompanyEvent {
      // Cancelled and past events are still found here; signUp itself refuses them.
      val event = world.companyEvents.firstOrNull { it.id == id }
      event?.let { company ->
        val host = user(company.company)
        if (host != null && !host.blocked && host.approved() && !reported(me.id, company.company)) {
          return company
        }
      }
      notFound("event_not_found")
    }

    private fun studentEvent(me: User, event: CompanyEvent): EventDto {
      val mine = me.interestsOf()
      // The host was confirmed to exist by visibleEvent in the same request.
      return studentView(me, event, user(event.company)!!.card(mine), mine)
    }

    private fun signupCount(event: CompanyEvent) =
        world.eventSignups.count { it.event == event.id && !it.waitlisted && user(it.student)?.blocked == false }
        private fun waitlistCount(event: CompanyEvent) = world.eventSignups.count { it.event == event.id && it.waitlisted && user(it.student)?.blocked == false }
        private fun eventDto(
            event: CompanyEvent,
            company: ProfileCard,
            revealLink: Boolean,
            interests: Set<String>? = null,
        ) = EventDto(
            event.id,
            company,
            event.title,
            event.kind,
            event.format,
            event.startsAt,
            event.endsAt,
            event.city,
            event.place,
            event.link.takeIf { revealLink && it.isNotEmpty() },
            event.description,
            event.tags,
            event.capacity,
            event.forSchool,
            event.cancelled,
            signupCount(event),
            event.createdAt,
            event.updatedAt,
            sharedTags = interests?.let { event.tags.filter { tag -> tag.lowercase() in it } }.orEmpty(),
            language = event.language,
            waitlist = waitlistCount(event),
        )

        /** До трёх демо-студентов с подходящими интересами приходят на встречу
         *  с небольшими задержками. */
        private fun attractParticipants(event: CompanyEvent) {
            val tags = event.tags.map { it.lowercase() }.toSet()
            // Up to three demo students (not the test student) sign up, those sharing the most
            // tags first, at 15, 30 and 45 s; an event without tags draws any demo student.
            world.users.filter { it.demo && it.role == "STUDENT" && it.email != "test.student@example.com" && (tags.isEmpty() || it.interestsOf().any { interest -> interest in tags }) }.sortedByDescending { it.interestsOf().count { interest -> interest in tags } }.take(3).forEachIndexed { index, student ->
                schedule(Event(now + (index + 1) * 15_000L, student.id, event.company, signUp = event.id))
            }
        }

        private fun validateEvent(req: EventUpdate, starts: Long?): CompanyEvent {
            if (req.kind !in EventRules.KINDS) bad("invalid_event_kind")
            if (req.format !in EventRules.FORMATS) bad("invalid_event_format")
            // timeProblem returns an error code or null; the flag tells it whether the start is
            // new or changed.
            EventRules.timeProblem(req.startsAt, req.endsAt, now, starts != req.startsAt)?.let(::bad)
            val hasPlace = EventRules.hasPlace(req.format)
            // City and place are required only for formats with a venue, and stored empty
            // otherwise.
            val city = if (hasPlace) clean(req.city, 2, EventRules.CITY_LENGTH.last, "event_city") else ""
            val place = if (hasPlace) clean(req.place, 2, EventRules.PLACE_LENGTH.last, "event_place") else ""
            // A link is required for formats that have one and must normalise to a non-empty URL.
            val link = if (EventRules.hasLink(req.format)) OfferRules.normalizeWebsite(req.link)?.takeIf { it.isNotEmpty() } ?: bad("invalid_event_link") else ""
            // Capacity is optional; when given it must be in EventRules.CAPACITY.
            req.capacity?.let { if (it !in EventRules.CAPACITY) bad("invalid_capacity") }
            val language = req.language?.takeIf { it.isNotEmpty() }
            if (language != null && language !in ProfileRules.LANGUAGES) bad("invalid_language")
            return CompanyEvent(
                id = "", company = "", title = clean(req.title, EventRules.TITLE_LENGTH.first, EventRules.TITLE_LENGTH.last, "event_title"),
                kind = req.kind, format = req.format, startsAt = req.startsAt, endsAt = req.endsAt,
                city = city, place = place, link = link,
                description = clean(req.description, EventRules.DESCRIPTION_LENGTH.first, EventRules.DESCRIPTION_LENGTH.last, "event_description"),
                tags = req.tags.takeIf { it.isNotEmpty() }?.let(::cleanTags).orEmpty(),
                capacity = req.capacity,
                forSchool = req.forSchool,
                cancelled = req.cancelled,
                createdAt = 0L,
                updatedAt = 0L,
                language = language,
            )
        }

        // Admin request router: maps HTTP methods and paths to staff actions and builds the replies
        private fun admin(
            me: User,
            method: HttpMethod,
            path: List<String>,
            body: ByteArray,
            params: Parameters,
        ): OfflineServer.Reply {
            // Moderators get the overview, companies, reports, users and blocking; other routes
            // add adminOnly.
            requireStaff(me)
            val route = path.joinToString("/")
            return when {
                method == HttpMethod.Get && route == "overview" -> {
                    val pending = world.users.count { it.role == "COMPANY" && !it.blocked && it.approval == "pending" }
                    val reportsOpen = world.reports.count { it.resolvedAt == null }
                    // Moderators see the open bug count as 0.
                    val bugsOpen = if (me.role == "ADMIN") world.bugReports.count { it.status == "new" } else 0
                    OfflineServer.Reply(
                        HttpStatusCode.OK,
                        json.encodeToString(AdminOverview(pending, reportsOpen, bugsOpen)).encodeToByteArray(),
                        ContentType.Application.Json,
                    )
                }

                method == HttpMethod.Get && route == "bug-reports" -> {
                    requireStaff(me, adminOnly = true)
                    // status=all shows every bug report; anything else shows only new ones.
                    val value = bugReports(params["status"] != "all")
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Post && path.size == 3 && path[0] == "bug-reports" && path[2] == "resolve" -> {
                    requireStaff(me, adminOnly = true)
                    val id = path[1].toLongOrNull() ?: notFound("bug_report_not_found")
                    // open=true reopens a report; anything else marks it done.
                    resolveBugReport(id, done = params["open"] != "true")
                    OfflineServer.Reply(HttpStatusCode.NoContent)
                }

                method == HttpMethod.Get && route == "companies" -> {
                    val value = companies(params["status"])
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Post && path.size == 3 && path[0] == "companies" && path[2] == "approve" -> {
                    val value = setApproval(path[1], "approved", null)
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Post && path.size == 3 && path[0] == "companies" && path[2] == "reject" -> {
                    val note = clean(parse<RejectCompanyRequest>(body).note, 0, OfferRules.APPROVAL_NOTE_LENGTH.last, "note")
                    // An empty note is stored as null.
                    val value = setApproval(path[1], "rejected", note.ifEmpty { null })
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Get && route == "reports" -> {
                    // status=all includes resolved reports; anything else lists only open ones.
                    val value = reports(params["status"] != "all")
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                // File from the report message — available to staff
                method == HttpMethod.Get && path.size == 3 && path[0] == "reports" && path[2] == "file" -> {
                    val id = path[1].toLongOrNull()
                    val report = world.reports.firstOrNull { it.id == id } ?: notFound("report_not_found")
                    val file = report.message?.file ?: notFound("file_not_found")
                    // Served from the copy made when the report was filed, under "report-" plus
                    // the report id.
                    val bytes = files["report-${report.id}"] ?: notFound("file_not_found")
                    OfflineServer.Reply(HttpStatusCode.OK, bytes, ContentType.parse(file.type))
                }

                method == HttpMethod.Post && path.size == 3 && path[0] == "reports" && path[2] == "resolve" -> {
                    val id = path[1].toLongOrNull() ?: notFound("report_not_found")
                    resolveReport(me, id, parse<ReportResolution>(body).action)
                    OfflineServer.Reply(HttpStatusCode.NoContent)
                }

                method == HttpMethod.Get && route == "users" -> {
                    val value = users(params["q"], params["role"])
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                // Person card
                method == HttpMethod.Get && path.size == 2 && path[0] == "users" -> {
                    val value = person(path[1])
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                // Editing the profile on behalf of the user — admin only
                method == HttpMethod.Put && path.size == 3 && path[0] == "users" && path[2] == "profile" -> {
                    requireStaff(me, adminOnly = true)
                    val target = personUser(path[1])
                    val update = parse<ProfileUpdate>(body)
                    // Runs the same validation as the user's own edit, including the updatedAt
                    // bump.
                    update(target.copy(profile = validate(target.role, update, target.profile), updatedAt = now))
                    val value = person(target.id)
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                // Blocking/unblocking
                method == HttpMethod.Post && path.size == 3 && path[0] == "users" &&
                        path[2] in setOf("block", "unblock") -> {
                    // Staff accounts cannot be blocked: personUser treats them as not found.
                    block(path[1], path[2] == "block")
                    val value = person(path[1])
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                // --- staff page, appointing moderators, staff chat ---

                method == HttpMethod.Get && route == "staff" -> {
                    requireStaff(me, adminOnly = true) // only the admin sees the team
                    // Entries for which staffDto returns null are dropped; admins come first, then
                    // everyone by name.
                    val value = world.staff
                        .mapNotNull { staffDto(it) }
                        .sortedWith(AdminRoleComparator().thenBy { it.displayName })
                    OfflineServer.Reply(HttpStatusCode.OK, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Post && route == "staff" -> {
                    requireStaff(me, adminOnly = true)
                    val value = createModerator(parse<NewModeratorRequest>(body))
                    OfflineServer.Reply(HttpStatusCode.Created, json.encodeToString(value).encodeToByteArray(), ContentType.Application.Json)
                }

                method == HttpMethod.Delete && path.size == 2 && path[0] == "staff" -> {
                    requireStaff(me, adminOnly = true)
                    dismiss(path[1])
                    OfflineServer.Reply(HttpStatusCode.NoContent)
                }

                // Setting another employee's password — admin only
                method == HttpMethod.Put && path.size == 3 && path[0] == "staff" && path[2] == "password" -> {
                    requireStaff(me, adminOnly = true)
                    setStaffPassword(me, path[1], parse<SetPasswordRequest>(body).password)
                    OfflineServer.Reply(HttpStatusCode.NoContent)
                }

                method == HttpMethod.Get && route == "chat" -> {
                    requireStaff(me, adminOnly = true) // the staff chat is closed to moderators
                    // A missing after returns the newest 100 messages; a non-numeric after is a
                    // 400.
                    val afterId = params["after"]?.toLongOrNull() ?: if (params["after"] == null) null else bad("invalid_after")
                    val newer = world.staffMessages.sortedBy { it.id }
                    val selected = if (afterId == null) newer.takeLast(PAGE) else newer.filter { it.id > afterId }.take(PAGE)
                    OfflineServer.Reply(
                        HttpStatusCode.OK,
                        json.encodeToString(selected.map { staffMessage(it, me) }).encodeToByteArray(),
                        ContentType.Application.Json,
                    )
                }

                method == HttpMethod.Post && route == "chat" -> {
                    requireStaff(me, adminOnly = true)
                    val message = StaffMessage(
                        id = world.nextStaffMessageId,
                        from = me.id,
                        text = clean(parse<SendMessageRequest>(body).text, 1, 2000, "message"),
                        at = now,
                    )
                    // The counter moves one past the message id just used.
                    world = world.copy(staffMessages = world.staffMessages + message, nextStaffMessageId = message.id + 1)
                    OfflineServer.Reply(
                        HttpStatusCode.Created,
                        json.encodeToString(staffMessage(message, me)).encodeToByteArray(),
                        ContentType.Application.Json,
                    )
                }

                else -> notFound("not_found")
            }
        }
        /** Модератор или админ (при adminOnly — только админ), иначе 403. */
        private fun requireStaff(me: User, adminOnly: Boolean = false) {
            // isStaffRole decides who counts as staff; adminOnly narrows the check to ADMIN.
            if (!isStaffRole(me.role) || (adminOnly && me.role != "ADMIN"))
                throw Failure(HttpStatusCode.Forbidden, "wrong_role")
        }

        /** Аккаунты роли COMPANY по статусу одобрения, внутри статуса — сначала новые. */
        private fun companies(status: String?): List<AdminUserDto> {
            // без статуса компания считается одобренной
            fun approvalOf(u: User): String = u.approval ?: "approved"

            // An unknown status is rejected rather than ignored.
            if (status != null && status !in setOf("pending", "approved", "rejected"))
                bad("invalid_status")
            return world.users
                .filter { it.role == "COMPANY" && (status == null || approvalOf(it) == status) }
                .sortedWith(CompanyCreatedAtDescComparator(CompanyApprovalComparator()))
                .map { adminDto(it) }
        }

        /** Одобрить, отклонить или вернуть на проверку компанию; note — пояснение к решению. */
        private fun setApproval(id: String, approval: String?, note: String?): AdminUserDto {
            // Only COMPANY users can be approved or rejected; any other id is user_not_found.
            val target = user(id)?.takeIf { it.role == "COMPANY" } ?: notFound("user_not_found")
            update(target.copy(approval = approval, approvalNote = note))
            return person(id)
        }

        /** Жалобы, новые сверху; open — только неразобранные. */
        private fun reports(open: Boolean): List<AdminReportDto> =
            world.reports
                .filter { !open || it.resolvedAt == null }
                .sortedByDescending { it.id }
                .mapNotNull { r ->
                    val from = user(r.from) ?: return@mapNotNull null
                    // жалобы с участием сотрудников в список не попадают
                    if (isStaffRole(from.role)) return@mapNotNull null
                    val to = user(r.to) ?: return@mapNotNull null
                    if (isStaffRole(to.role)) return@mapNotNull null
                    AdminReportDto(
                        r.id, adminDto(from), adminDto(to), r.reason,
                        r.at, r.resolution, r.resolvedAt, r.message, r.context,
                    )
                }

        /** Разобрать жалобу: block — адресата блокируем, dismiss — просто закрываем.
         *  Разобранную жалобу повторно не разбирают. */
        private fun resolveReport(me: User, id: Long, action: String) {
            if (action != "block" && action != "dismiss") bad("invalid_action")
            // A report can be resolved once; a second attempt gets already_resolved.
            val report = world.reports.firstOrNull { it.id == id } ?: notFound("report_not_found")
            if (report.resolvedAt != null) conflict("already_resolved")
            // Blocking goes through personUser, so a report against a staff account cannot be
            // resolved with block.
            if (action == "block") block(report.to, true)
            world = world.copy(reports = world.reports.map {
                when {
                    it.id == id -> it.copy(resolution = action, resolvedAt = now)
                    // блокировка закрывает и все прочие открытые жалобы на адресата
                    action == "block" && it.to == report.to && it.resolvedAt == null ->
                        it.copy(resolution = action, resolvedAt = now)
                    else -> it
                }
            })
        }

        /** Поиск по аккаунтам: подстрокой по почте или по имени. */
        private fun users(query: String?, role: String?): List<AdminUserDto> {
            if (role != null && role !in setOf("STUDENT", "SUPERVISOR", "COMPANY"))
                bad("invalid_role")
            // The query is trimmed and lowercased, and a blank one means no filter.
            val q = query?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
            return world.users
                .filter { !isStaffRole(it.role) }
                .filter { role == null || it.role == role }
                .filter { q == null ||
                    it.email.lowercase().contains(q) ||
                    it.card().fullName.lowercase().contains(q)
                }
                .sortedByDescending { it.createdAt }
                .take(200)
                .map { adminDto(it) }
        }

        /**
         * Staff accounts look like missing users to every admin person route.
         */
        private fun personUser(id: String): User =
            user(id)?.takeUnless { isStaffRole(it.role) } ?: notFound("user_not_found")

        private fun person(id: String): AdminUserDto = adminDto(personUser(id))

        private fun block(id: String, blocked: Boolean) =
            update(personUser(id).copy(blocked = blocked))

        private fun adminDto(u: User): AdminUserDto {
            val profile = u.card(links = true)
            return AdminUserDto(
                userId = u.id, email = u.email, role = u.role, blocked = u.blocked,
                createdAt = u.createdAt,
                profile = profile,
                // компания без статуса считается одобренной
                approval = if (u.role == "COMPANY") (u.approval ?: "approved") else null,
                approvalNote = if (u.role == "COMPANY") u.approvalNote else null,
                // этика — только у куратора с портретом
                ethics = if (u.role == "SUPERVISOR" && profile.portrait != null)
                    u.ethicsOf().name.lowercase() else null,
                // открытые жалобы на пользователя
                reportsReceived = world.reports.count { it.to == u.id && it.resolvedAt == null },
            )
        }

        private fun staffDto(account: StaffAccount): StaffAccountDto? =
            user(account.userId)?.let {
                StaffAccountDto(
                    it.id, account.shown, account.displayName, it.role,
                    account.passwordChanged, it.createdAt,
                )
            }

        private fun createModerator(req: NewModeratorRequest): StaffAccountDto {
            // The login, name and password are checked before the uniqueness check.
            val login = StaffRules.normalizeLogin(req.login) ?: bad("invalid_login")
            val name = clean(
                req.displayName,
                StaffRules.DISPLAY_NAME_LENGTH.first,
                StaffRules.DISPLAY_NAME_LENGTH.last,
                "display_name",
            )
            if (!StaffRules.isPassword(req.password, login)) bad("invalid_password")
            if (world.staff.any { it.login == login }) conflict("login_taken")
            val account = User(
                newId(),
                StaffRules.staffEmail(login),
                "MODERATOR",
                ProfileUpdate("", "", "", "", "", "", emptyList()),
                now,
                now,
            )
            // The shown login keeps the form as typed, while login holds the normalised value used
            // for matching.
            val staff = StaffAccount(
                account.id, login, name, req.password,
                shownLogin = StaffRules.shownLogin(req.login),
            )
            world = world.copy(users = world.users + account, staff = world.staff + staff)
            // Non-null because the user was added in the same copy just before.
            return staffDto(staff)!!
        }

        /** Увольнение сотрудника: удаляются и аккаунт, и учётная запись. */
        private fun dismiss(id: String) {
            val target = user(id)
                ?.takeIf { a -> world.staff.any { it.userId == a.id } }
                ?: notFound("user_not_found")
            // Администратора уволить нельзя
            if (target.role != "MODERATOR") conflict("cannot_dismiss_admin")
            // The user and the staff record are removed; their staff chat messages remain and show
            // an empty sender name.
            world = world.copy(
                users = world.users.filterNot { it.id == id },
                staff = world.staff.filterNot { it.userId == id },
            )
        }


        // Свой пароль меняется через отдельную форму; здесь — пароль другого сотрудника.
        private fun setStaffPassword(me: User, id: String, password: String) {
            // Admins change their own password through changePassword, which asks for the current
            // one.
            if (id == me.id) conflict("use_own_password_form")
            val account = world.staff.firstOrNull { it.userId == id } ?: notFound("user_not_found")
            if (!StaffRules.isPassword(password, account.login)) bad("invalid_password")
            // A password set by an admin counts as unchanged, so the staff member picks their own
            // after signing in; it clears the failed login count and lock, so they can sign in at once.
            updateStaff(account.copy(password = password, passwordChanged = false, failedLogins = 0, lockedUntil = 0L))
        }

        private fun staffMessage(m: StaffMessage, me: User) = StaffMessageDto(
            id = m.id, senderId = m.from,
            senderName = world.staff.firstOrNull { a -> a.userId == m.from }?.displayName ?: "",
            mine = m.from == me.id, text = m.text, createdAt = m.at,
        )

        /**
         * Linear search by id; every lookup in Call goes through it.
         */
        private fun user(id: String) = world.users.firstOrNull { u -> u.id == id }

        private fun updateStaff(account: StaffAccount) {
            world = world.copy(staff = world.staff.map { x -> if (x.userId == account.userId) account else x })
        }

        private fun update(u: User) {
            world = world.copy(users = world.users.map { x -> if (x.id == u.id) u else x })
        }

        private fun swiped(from: String, to: String): Boolean =
            world.swipes.any { it.from == from && it.to == to }

        private fun liked(from: String, to: String): Boolean =
            world.swipes.any { it.from == from && it.to == to && it.like }

        /**
         * Symmetric: a report in either direction counts between the two.
         */
        private fun reported(a: String, b: String): Boolean =
            world.reports.any { (it.from == a && it.to == b) || (it.from == b && it.to == a) }

        // 32 случайных hex-символа.
        private fun newId(): String =
            buildString {
                // 32 hex digits give 128 random bits.
                repeat(32) { append(HEX[random.nextInt(16)]) }
            }

        private fun achievementDone(me: User, mine: List<Message>, id: String): Boolean =
            when (id) {
                "message" -> mine.any { it.kind == "text" }
                "match" -> world.matches.any { it.contains(me.id) && it.offer == null }
                "like" -> world.swipes.any { it.from == me.id && it.like }
                "event" -> if (me.role == "STUDENT") world.eventSignups.any { it.student == me.id }
                           else world.companyEvents.any { it.company == me.id }
                "voice" -> mine.any { it.kind == "voice" }
                "call" -> world.messages.any {
                    // A call counts when it lasted longer than 0 ms and was started by the user or
                    // took place in one of the user's matches.
                    it.kind == "call" && (it.callMs ?: 0L) > 0L &&
                        (it.from == me.id ||
                            world.matches.any { m -> m.id == it.matchId && m.contains(me.id) })
                }
                "portrait" -> me.questionnaire != null
                "photo" -> me.avatar != null
                "first_day" -> Achievements.firstDay(me.createdAt)
                else -> false
            }

        // Компания без поля approval считается одобренной.
        fun companiesApprovalOf(u: User): String = u.approval ?: "approved"
    }

    private companion object {
        /**
         * Tokens are these prefixes plus the user id; currentUser, realtime and refresh rely on
         * this form.
         */
        const val ACCESS = "offline-access."
        const val REFRESH = "offline-refresh."
        const val FEED_SIZE = 20
        const val MAX_FEED_SIZE = 100
        const val PAGE = 100
        const val HEX = "0123456789abcdef"
        /**
         * How often each DemoLink polls for new messages and group changes.
         */
        const val WATCH_MS = 700L
        const val TYPING_AHEAD_MS = 2_500L
        const val GROUP_JOIN_MS = 4_000L
        const val HOUR_MS = 3_600_000L
        const val BUG_REPORTS_SHOWN = 300

        /**
         * Roles whose profiles view() can show; staff roles are left out.
         */
        val PERSON_ROLES = setOf("STUDENT", "SUPERVISOR", "COMPANY")
    }
}

/** Reads unknown keys leniently and writes every field, defaults included. */
private fun configureJson(builder: JsonBuilder) {
    // Stored worlds and client bodies may carry keys the current types lack; they are skipped
    // instead of failing the decode.
    builder.ignoreUnknownKeys = true
    builder.encodeDefaults = true
}
