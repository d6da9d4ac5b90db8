package ru.meltario.match.offline

import io.ktor.http.HttpStatusCode
import ru.meltario.match.data.GroupDto
import ru.meltario.match.data.GroupMemberDto
import ru.meltario.match.data.GroupSummary
import ru.meltario.match.media.ChatRules

internal class OfflineServer {

    /** Один вызов: локальная копия состояния мира и текущее время. */
    private inner class Call(private var world: World, private val now: Long) {

        // ── Группы ────────────────────────────────────────────────────────

        /**
         * Сводки групп, в которых состоит [me]. Последнее сообщение — по наибольшему id;
         * если оно удалено, last_kind = "deleted". Сортировка — по id последнего сообщения
         * убыв., группы без сообщений — в конце.
         */
        private fun groupsOf(me: User): List<GroupSummary> {
            // Админ и модератор в группах не состоят: запрос для них запрещён.
            if (me.role == "ADMIN" || me.role == "MODERATOR") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            return world.groupMembers
                .filter { it.user == me.id }
                .mapNotNull { membership ->
                    val group = world.groups.find { it.id == membership.group } ?: return@mapNotNull null
                    val thread = world.messages.filter { it.groupId == group.id }
                    val last = thread.maxByOrNull { it.id }
                    // No sender name is shown when the last message is the caller's own.
                    val senderPreview = last?.takeIf { it.from != me.id }?.let { user(it.from) }
                    GroupSummary(
                        id = group.id,
                        title = group.title,
                        // Заблокированные аккаунты не считаются — тот же состав, что в groupDto.
                        memberCount = membersOf(group.id).count { user(it.user)?.blocked == false },
                        isOwner = group.owner == me.id,
                        createdAt = group.createdAt,
                        lastText = last?.let { if (it.kind == "call") "" else it.text },
                        lastAt = last?.at,
                        lastKind = if (last?.deleted == true) "deleted" else last?.kind,
                        lastFromName = senderPreview?.let { it.profile.companyName ?: it.profile.firstName },
                        unread = thread.count {
                            // Only foreign, non-deleted messages newer than lastRead count; own
                            // messages never add to unread.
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
                GroupMemberDto(
                    user = forGroup(card(u)),
                    isOwner = u.id == g.owner,
                    joinedAt = gm.joinedAt,
                )
            }.sortedByDescending { it.isOwner },
            createdAt = g.createdAt,
        )

        /** Создание группы: владелец — создатель, участники — [members] без повторов. */
        private fun createGroup(me: User, title: String, members: List<String>): GroupDto {
            if (me.role == "ADMIN" || me.role == "MODERATOR") throw Failure(HttpStatusCode.Forbidden, "wrong_role")
            val cleanTitle = clean(title, ChatRules.GROUP_TITLE.first, ChatRules.GROUP_TITLE.last, "group_title")
            val others = members.distinct()
            // An empty list, a list naming the creator, or more than 30 people in total (creator
            // included) is rejected before any state changes.
            if (others.isEmpty() || me.id in others || others.size + 1 > 30) {
                bad("invalid_group_members")
            }
            val owned = world.groups.count { it.owner == me.id }
            // The cap counts only groups this user owns; 50 already owned means the next one is
            // refused.
            if (owned >= 50) conflict("too_many_groups")

            val all = listOf(me.id) + others
            // Each invitee is checked against the full set including the creator, so a report
            // between any two future members blocks creation.
            for (idx in others) {
                checkAddable(me, idx, others + me.id)
            }
            val groupId = newId()
            // All checks run before this copy, so a failure leaves the call's world untouched.
            world = world.copy(
                groups = world.groups + ChatGroup(groupId, me.id, cleanTitle, now, now),
                // Автор — первым, с самым ранним joinedAt.
                groupMembers = world.groupMembers + all.mapIndexed { idx, u ->
                    GroupMember(groupId, u, now + idx)
                },
            )
            // The group just appended is the last element, so it is read back from the updated
            // world.
            return groupDto(me, world.groups.last())
        }

        /**
         * Кого можно добавить в группу: незаблокированный пользователь, у которого есть мэтч
         * с владельцем, чат с ним не заблокирован по медиа и между ним и остальными
         * участниками нет жалоб.
         */
        private fun checkAddable(owner: User, idx: String, others: List<String>) {
            val partner = user(idx)?.takeIf { !it.blocked } ?: notFound("user_not_found")
            val match = world.matches.find { it.contains(owner.id) && it.contains(partner.id) }
                ?: notFound("user_not_found")
            if (mediaLocked(match)) conflict("member_chat_locked")
            // The partner is skipped in the list, so only reports between the partner and other
            // members matter.
            if (others.any { it != partner.id && reported(it, partner.id) }) conflict("member_conflict")
        }

        /** Переименование группы: только владелец, только название. */
        private fun renameGroup(me: User, groupId: String, title: String): GroupDto {
            requireOwner(me, groupId)
            val t = clean(title, ChatRules.GROUP_TITLE.first, ChatRules.GROUP_TITLE.last, "group_title")
            // Only the title and updatedAt change; membership stays as it was.
            world = world.copy(groups = world.groups.map {
                if (it.id == groupId) it.copy(title = t, updatedAt = now) else it
            })
            return groupDto(me, requireMember(me, groupId))
        }
    }
}
