package ru.meltario.match.offline

import ru.meltario.match.data.GroupDto

internal class OfflineServer {

    inner class Call(private var world: World, private val now: Long) {
        private fun addGroupMembers(me: User, groupId: String, userIds: List<String>): GroupDto {
            requireOwner(me, groupId)
            val current = membersOf(groupId).map { it.user }
            // Duplicates and users who are already members are dropped silently. A list of only
            // existing members therefore passes, and nothing is added.
            val fresh = userIds.distinct().filterNot(current::contains)
            if (userIds.isEmpty()) bad("invalid_group_members")
            // The limit of 30 counts existing and new members together. For example, 28 current
            // members plus 3 new ones is rejected.
            if (current.size + fresh.size > 30) conflict("group_full")
            // pairwise для всех сразу, а не по очереди: и текущих, и новых
            fresh.forEach { checkAddable(me, it, current + fresh) }
            // отметка входа — id последнего сообщения группы на этот момент
            val watermark = world.messages.filter { it.groupId == groupId }.maxOfOrNull { m -> m.id } ?: 0L
            // Each new member's joinedAt is now plus its index, so a batch keeps its list order
            // when leave picks the next owner by earliest joinedAt.
            world = world.copy(groupMembers = world.groupMembers + fresh.mapIndexed { i, user ->
                GroupMember(groupId, user, joinedAt = now + i, joinedFromMsg = watermark)
            })

            return groupDto(me, requireMember(me, groupId))
        }

        private fun removeGroupMember(me: User, groupId: String, userId: String): GroupDto? {
            // Removing yourself goes through leave and needs no ownership. It returns null because
            // the caller is no longer a member.
            if (userId == me.id) {
                leaveGroup(me, groupId);
                return null
            }

            requireOwner(me, groupId);
            if (world.groupMembers.none { it.group == groupId && it.user == userId }) {
                notFound("member_not_found")
            }

            world = world.copy(groupMembers = world.groupMembers.filterNot {
                it.group == groupId && it.user == userId
            })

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
            // An unknown group is a no-op, not an error.
            val g = world.groups.firstOrNull { it.id == groupId } ?: return

            val left = world.groupMembers.filterNot { it.group == groupId && it.user == userId }
            val rest = left.filter { it.group == groupId }
                .sortedBy { it.joinedAt }

            // When the last member leaves, the group's messages are deleted too.
            world = if (rest.isEmpty()) {
                world.copy(
                    messages = world.messages.filterNot { it.groupId == groupId },
                    groups = world.groups - g,
                    groupMembers = left,
                )
            } else world.copy(
                groups = world.groups.map {
                    // Ownership passes only if the leaver was the owner. It goes to the remaining
                    // member with the earliest joinedAt.
                    if (it.id == groupId && it.owner == userId) it.copy(owner = rest.first().user)
                    else it
                },
                groupMembers = left,
            )
        }

        private fun deleteGroup(me: User, groupId: String) {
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
            // The shared groups are collected before any leave reassigns world, and owner checks
            // use that snapshot.
            world.groups
                .filter { g ->
                    world.groupMembers.any { it.group == g.id && it.user == reporter } &&
                            world.groupMembers.any { it.group == g.id && it.user == target }
                }
                .forEach { g ->
                    leave(g.id, if (g.owner == reporter) target else reporter)
                }
        }

    }
}
