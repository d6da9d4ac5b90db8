/*
 * Simulates the realtime call server offline for one client link, with demo users standing in as
 * other participants. Starting a group call rejects a busy link, reads the group and its members
 * under the shared mutex, and reports who joined. It then launches a job that adds up to two more
 * members after random pauses. Ending a group call cancels that job, reports zero others, and
 * records the end in the store from the server-wide background scope. While a 1 on 1 call is
 * answered, sound frames are echoed back.
 */
package ru.meltario.match.offline

import kotlin.random.Random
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
import ru.meltario.match.data.CallPeer
import ru.meltario.match.data.GroupPeer
import ru.meltario.match.data.RealtimeFrame
import ru.meltario.match.data.RealtimeLink
import ru.meltario.match.data.RealtimeMessage

/**
 * Офлайн-сервер.
 */
class OfflineServer(
    /** Часы сервера. */
    private val clock: () -> Long = { nowMs() },
    private val seed: Long = 0L,
    private val db: VKEDatabase = InMemoryBackend(clock),
) {
    // A zero seed seeds from the current time. Any other seed makes call ids and join delays
    // repeatable.
    private val random: Random = if (seed == 0L) Random(nowMs()) else Random(seed)
    private val lock = Mutex()
    // This scope is separate from each link's scope, so a store write launched by endGroupCall
    // still runs after close cancels the link scope. SupervisorJob keeps one failed write from
    // cancelling the others.
    private val background = CoroutineScope(Dispatchers.Default + SupervisorJob())

    // ---- сессия ----

    /** Звонок 1 на 1 с демо-собеседником. */
    class DemoCall(val id: String, val matchId: String) {
        @Volatile var answeredAt: Long? = null
        var ring: Job? = null
    }

    /** Соединение клиента: звонки 1 на 1 и групповые звонки с демо-участниками. */
    inner class DemoLink(
        val me: String,
        val incoming: Channel<RealtimeFrame>,
        val echo: Channel<Pair<TimeSource.Monotonic.ValueTimeMark, ByteArray>>,
        private val scope: CoroutineScope,
    ) : RealtimeLink {
        @Volatile var call: DemoCall? = null
        @Volatile private var groupCall: DemoGroupCall? = null

        /** Начать групповой звонок. Начинать может любой участник группы. */
        suspend fun startGroupCall(groupId: String, video: Boolean) {
            // A link holds at most one call of either kind. The busy reply names the requested
            // group.
            if (call != null || groupCall != null) {
                tell(RealtimeMessage("gended", groupCall = groupId, reason = "busy"))
                return
            }
            // The block yields null when the group is missing or the caller is not a member, which
            // leads to the "unavailable" reply.
            val (title, owner, demo) = lock.withLock {
                val db = load()
                val group = db.groups.firstOrNull {
                    it.id == groupId && db.groupMembers.any { m -> m.group == it.id && m.user == me }
                } ?: return@withLock null
                // Members are ordered by when they were added. Only demo users who are not blocked
                // and are not the caller are kept, and members without a matching user are
                // dropped.
                val onLine = db.groupMembers
                    .filter { it.group == groupId }
                    .sortedBy { it.added }
                    .mapNotNull { m -> db.users.firstOrNull { it.id == m.user && it.id != me && it.demo && !it.blocked } }
                Triple(group.title, group.owner, onLine.map { member -> CallPeer(member.id, member.card().fullName, member.avatarVersion) })
            } ?: run {
                tell(RealtimeMessage("gended", groupCall = groupId, reason = "unavailable"))
                return
            }
            // The id is 16 random lowercase hex characters.
            val current = DemoGroupCall(
                buildString { repeat(16) { append("0123456789abcdef"[random.nextInt(16)]) } },
                groupId,
                video,
                clock(),
            )
            groupCall = current

            // Владелец группы заходит первым; сразу в звонке не больше двоих, ещё до двух заходят позже
            val own = demo.firstOrNull { it.userId == owner }
            // For example, with demo members [A, B, C, D, E] and C as owner, joinNow is [C, A],
            // rest is [B, D], and E never joins.
            val joinNow = (listOfNotNull(own) + demo.filter { it != own }).take(2)
            val rest = demo.filter { it !in joinNow }.take(2)
            current.others = joinNow.size
            tell(RealtimeMessage("gjoined", null, current.id, null, null, null, null, video, null, null, emptyList(),
                groupCall = groupId, title = title,
                members = joinNow.map { GroupPeer(it, owner = it == own) }))
            // The others count includes the caller, so with two joined it is 3.
            tell(RealtimeMessage("gcallstate", call = current.id, groupCall = groupId, others = 1 + current.others))

            current.joins = scope.launch {
                for (member in rest) {
                    // Остальные демо-участники заходят по одному с паузой
                    delay(random.nextLong(DEMO_LOBBY_MIN_MS, DEMO_LOBBY_MAX_MS + 1))
                    // The identity check stops late joins once this call has ended or been
                    // replaced.
                    if (groupCall !== current) return@launch
                    val now = ++current.others
                    tell(RealtimeMessage("gcallstate", call = current.id, groupCall = groupId, others = 1 + now))
                }
            }
        }

        /**
         * Завершить групповой звонок. С [reason] участнику также уходит «gended».
         */
        fun endGroupCall(reason: String? = null) {
            val current = groupCall ?: return
            groupCall = null
            current.joins?.cancel()
            tell(RealtimeMessage("gcallstate", call = current.id, groupCall = current.groupId, others = 0))
            if (reason != null) tell(RealtimeMessage("gended", call = current.id, groupCall = current.groupId, reason = reason))
            // Duration is zero when nobody joined. Otherwise it runs from startedAt to now.
            val talked = if (current.others > 0) clock() - current.startedAt else 0L
            background.launch {
                lock.withLock {
                    val db = load()
                    val index = db.groupCalls.indexOfFirst { it.id == current.id }
                    // If no stored call has this id, nothing is written.
                    if (index >= 0) db.groupCalls[index] = db.groupCalls[index].copy(ended = clock(), duration = talked)
                }
            }
        }

        override fun sendSound(frame: ByteArray) {
            // Пока звонок 1 на 1 принят, звук возвращается эхом
            if (call?.answeredAt != null) echo.trySend(TimeSource.Monotonic.markNow() to frame)
        }

        override suspend fun close() {
            // The 1 on 1 call ends with "lost". The group call ends without a reason, so no
            // "gended" is sent.
            call?.let { end("lost") }
            groupCall?.let { endGroupCall() }
            scope.cancel()
            // Channels are closed only after both calls have ended.
            incoming.close()
            echo.close()
        }

        private fun say(type: String, call: DemoCall, reason: String? = null) {
            // trySend does not suspend. A frame that fails to send on a full or closed channel is
            // ignored.
            incoming.trySend(RealtimeFrame.Message(RealtimeMessage(type, call = call.id, matchId = call.matchId, reason = reason)))
        }
    }
}
