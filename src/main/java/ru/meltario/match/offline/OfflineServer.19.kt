package ru.meltario.match.offline

import io.ktor.http.HttpStatusCode
import ru.meltario.match.data.MessageFileDto

class OfflineServer {

    private inner class Call(private var world: World) {

        /** Удаляет мэтчи пары a–b вместе с их сообщениями и событиями между a и b. */
        private fun removeMatches(a: String, b: String) {
            // A match is removed when both a and b are in it; the ids are collected first so
            // messages can be filtered by the same set.
            val gone = world.matches.filter { a in it && b in it }.map { it.id }.toSet()
            world = world.copy(
                matches = world.matches.filter { it.id !in gone },
                messages = world.messages.filter { it.matchId !in gone },
                events = world.events.filterNot { (it.from == a && it.to == b) || (it.from == b && it.to == a) },
            )
        }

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
                createdAt = at,
                kind = kind,
                file = file,
                groupId = groupId,
            )
            // The id is taken from nextMessageId and the counter is advanced in the same copy, so
            // ids stay unique and grow in insertion order.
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

        private fun requireOwner(me: User, groupId: String): ChatGroup {
            val group = requireMember(me, groupId)
            // The membership check runs first, so a non-member gets group_not_found rather than
            // not_group_owner.
            if (group.owner != me.id) throw Failure(HttpStatusCode.Forbidden, "not_group_owner")
            return group
        }

        /**
         * Members are sorted by user id so the order does not depend on insertion order.
         */
        private fun membersOf(groupId: String): List<GroupMember> =
            world.groupMembers.filter { it.group == groupId }.sortedBy { it.user }

        /**
         * A user with no row in group_members reads as 0, the same as having read nothing.
         */
        private fun groupMark(groupId: String, userId: String): Long =
            world.groupMembers.firstOrNull { it.group == groupId && it.user == userId }?.lastRead ?: 0L

        // Граница строится по id сообщений группы и не превышает последнего из них.
        // Идемпотентно и монотонно: назад не отматываем.
        private fun setGroupRead(groupId: String, userId: String, upTo: Long) {
            // The boundary is capped at the id of the last message in this group; an empty group
            // gives 0, so no mark can be set.
            val last = world.messages.filter { it.groupId == groupId }.maxOfOrNull { it.id } ?: 0L
            val newMark = minOf(upTo, last)
            // Returns early when the new mark is not past the stored one, so the mark only moves
            // forward and repeated calls change nothing.
            if (newMark <= groupMark(groupId, userId)) return
            world = world.copy(
                groupMembers = world.groupMembers.map {
                    if (it.group == groupId && it.user == userId) it.copy(lastRead = newMark) else it
                },
            )
        }

    }
}
