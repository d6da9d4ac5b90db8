package ru.meltario.match.offline

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import ru.meltario.match.data.CallPeer
import ru.meltario.match.data.RealtimeMessage

class OfflineServer(
    private val storage: OfflineStorage,
    val clock: () -> Long,
) {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val lock = Mutex()
    private var cached: World? = null

    /** Демо-«новости» для [userId]: печатание и новые сообщения после [after]. */
    private suspend fun demoNews(userId: String, after: Long): Pair<List<RealtimeMessage>, Long> = lock.withLock {
        val before = load()
        val call = Call(before, clock())
        call.runDue()
        val w = call.world
        // Persist only when running due events produced a new world; an unchanged poll skips the
        // storage write.
        if (w !== before) { cached = w; storage.write(json.encodeToString(World.serializer(), w)) }
        // текстовые события, до которых осталось не больше 2,5 с, показываются как «печатает»
        val horizon = clock() + 2_500L
        // Only text events for this user that fall due within the horizon count, so a reply due in
        // 2 s shows as typing now. Invites and applications never do.
        val pending = w.events.filter { it.to == userId && it.text != null && it.invite == null && it.apply == null && it.at <= horizon }
        val typing = pending.mapNotNull { ev ->
            ev.group?.let { RealtimeMessage(event = "typing", groupId = it, author = CallPeer(ev.from, "")) }
                ?: w.matches.firstOrNull { it.contains(userId) && it.partnerOf(userId) == ev.from }
                    ?.let { RealtimeMessage(event = "typing", matchId = it.id) }
        }.distinct()
        val mine = w.matches.filter { it.contains(userId) }.map { it.id }.toSet()
        val myGroups = w.groupMembers.filter { it.user == userId }.map { it.group }.toSet()
        val fresh = w.messages.filter {
            // The cursor excludes messages already delivered, and the user's own messages are
            // never echoed back.
            it.id > after && it.from != userId && (it.matchId in mine || it.groupId in myGroups)
        }
        val news = fresh.mapNotNull { m ->
            val author = w.users.firstOrNull { it.id == m.from } ?: return@mapNotNull null
            val peer = CallPeer(author.id, card(author).fullName, author.avatarVersion)
            if (m.groupId != null) RealtimeMessage(
                event = "message", groupId = m.groupId, groupTitle = w.groups.firstOrNull { it.id == m.groupId }?.title,
                messageId = m.id, kind = m.kind, text = m.text, author = peer,
            ) else RealtimeMessage(
                event = "message", matchId = m.matchId, messageId = m.id, kind = m.kind, text = m.text, author = peer,
            )
        }
        (typing + news) to maxOf(after, fresh.maxOfOrNull { it.id } ?: after)
    }
}
