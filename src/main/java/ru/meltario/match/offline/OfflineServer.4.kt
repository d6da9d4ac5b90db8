package ru.meltario.match.offline

import androidx.compose.runtime.internal.StabilityInferred
import io.ktor.client.engine.mock.MockRequestHandleScope
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.toByteArray
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import ru.meltario.match.data.ErrorResponse
import ru.meltario.match.data.RealtimeFrame
import ru.meltario.match.data.RealtimeLink
import ru.meltario.match.data.RealtimeMessage
import kotlin.time.TimeSource

@StabilityInferred(parameters = 0)
internal class OfflineServer(
    private val storage: OfflineStorage,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {

    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    private val lock = Mutex()

    private var cached: World? = null

    private suspend fun MockRequestHandleScope.handle(request: HttpRequestData): HttpResponseData {
        // A path without "/api/v1/" gives an empty prefix, so segments becomes a single empty
        // string.
        val segments = request.url.encodedPath.substringAfter("/api/v1/", "").trim('/').split('/')
        val body = request.body.toByteArray()
        // The whole read-route-persist cycle runs under one mutex, so concurrent requests never
        // route against a stale world or interleave writes.
        val route = lock.withLock {
            val before = load()
            val call = Call(before, clock(), request.headers[HttpHeaders.Authorization])
            val reply = try {
                call.route(request.method, segments, body, request.url.parameters)
            } catch (failure: Failure) {
                // A Failure thrown while routing becomes a JSON error reply; any world change made
                // before the throw is still persisted below.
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
                cached = call.world
                storage.write(json.encodeToString(World.serializer(), call.world))
            }
            reply
        }
        val headers = buildList {
            route.contentType?.let { add(HttpHeaders.ContentType to listOf(it.toString())) }
            // Every 401 carries a Bearer challenge, as HTTP requires of Unauthorized responses.
            if (route.status == HttpStatusCode.Unauthorized) {
                add(HttpHeaders.WWWAuthenticate to listOf("Bearer realm=\"fefu-match\""))
            }
        }.toTypedArray()
        return respond(route.body, route.status, headersOf(*headers))
    }

    private suspend fun load(): World {
        // After the first load the in-memory world is authoritative; storage is read only when
        // nothing is cached.
        cached?.let { return it }
        // An empty, unreadable or malformed stored file is treated like no file and falls through
        // to a fresh seed.
        val stored = storage.read()?.takeIf { it.isNotEmpty() }?.let {
            try {
                json.decodeFromString(World.serializer(), it)
            } catch (e: SerializationException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        // One timestamp is shared by every demo step of this load, so all of them see the same
        // moment.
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
        // These steps apply to both reused and freshly seeded worlds, and the result is cached
        // without being written back until a call changes it.
        return world.withStaff(now).withDemoGroups(now).withDemoAchievements(now).withDemoExtras().also { cached = it }
    }

    private class DemoCall(val id: String, val matchId: String) {
        @Volatile
        var answeredAt: Long? = null
        var ring: Job? = null
    }

    private class DemoGroupCall(
        val id: String,
        val groupId: String,
        val video: Boolean,
        val startedAt: Long,
    ) {
        var joins: Job? = null

        @Volatile
        var others = 0
    }

    internal inner class DemoLink(private val me: String) : RealtimeLink {

        override val demo = true

        /**
         * Unbounded, so the trySend in init and later pushes never suspend or drop frames.
         */
        private val incoming = Channel<RealtimeFrame>(Channel.UNLIMITED)

        /**
         * Bounded at 200; producers beyond that wait or fail, depending on how they send.
         */
        private val echo = Channel<Pair<TimeSource.Monotonic.ValueTimeMark, ByteArray>>(200)

        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        @Volatile
        private var call: DemoCall? = null

        @Volatile
        private var groupCall: DemoGroupCall? = null

        init {
            // The "ready" frame is queued before the driver starts, so it is always the first
            // frame received.
            incoming.trySend(RealtimeFrame.Message(RealtimeMessage("ready")))
            scope.launch { demoDriver() }
            scope.launch { demoEchoLoop() }
        }

        /**
         * Returns null once the channel is closed, instead of throwing.
         */
        override suspend fun receive(): RealtimeFrame? = incoming.receiveCatching().getOrNull()

    }

}
