package ru.meltario.match.offline

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.mock.MockEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import ru.meltario.match.data.AppError
import ru.meltario.match.data.RealtimeLink
import kotlin.random.Random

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
    private val json = Json { configureJson(this) }
    private val lock = Mutex()
    // Loaded world, read only while holding lock.
    private var cached: World? = null
    // File contents, kept in memory only.
    private val files = mutableMapOf<String, ByteArray>()

    /** Scope for work that runs after a request has been answered. */
    private val background = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // Each call builds a new engine, but all engines route into this server's shared state.
    fun engine(): HttpClientEngine = MockEngine { request -> handle(request) }

    /**
     * The demo's realtime connection: no socket, just a local link for the
     * user the access token belongs to, if that user exists and is not blocked.
     */
    suspend fun realtime(accessToken: String?): RealtimeLink {
        // The token is the user id behind the ACCESS prefix; a missing token or one without the
        // prefix is rejected as 401 before the world is read.
        val userId = accessToken
            ?.takeIf { it.startsWith(ACCESS) }
            ?.removePrefix(ACCESS)
            ?: throw AppError("unauthorized", 401)
        // Read under the same mutex as requests, so a user blocked by a concurrent request is seen
        // consistently.
        val known = lock.withLock { load().users.any { it.id == userId && !it.blocked } }
        // Unknown and blocked users get the same 401, so the two cases look alike to the caller.
        if (!known) throw AppError("unauthorized", 401)
        return DemoLink(userId)
    }

    private companion object {
        const val ACCESS = "offline-access."
        const val REFRESH = "offline-refresh."
        const val FEED_SIZE = 20
        /**
         * Upper bound on a requested feed size; FEED_SIZE is the default.
         */
        const val MAX_FEED_SIZE = 100
        const val PAGE = 100
        const val HEX = "0123456789abcdef"
        const val WATCH_MS = 700L
        const val TYPING_AHEAD_MS = 2_500L
        const val GROUP_JOIN_MS = 4_000L
        const val HOUR_MS = 3_600_000L
        const val BUG_REPORTS_SHOWN = 300

        val PERSON_ROLES = setOf("STUDENT", "SUPERVISOR", "COMPANY")
    }
}
