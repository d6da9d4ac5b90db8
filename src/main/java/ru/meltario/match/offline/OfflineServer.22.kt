package ru.meltario.match.offline

import kotlin.random.Random
import ru.meltario.match.data.ChatStateDto
import ru.meltario.match.data.MessageDto

class OfflineServer(
    private val loadWorld: () -> World,
    private val saveWorld: (World) -> Unit,
    private val now: () -> Long,
    private val profileOf: (String) -> OfflineProfile,
    private val random: Random = Random.Default,
) {
    // ---- ЧАТЫ В ГРУППАХ -------------------------------------------

    // Один вызов сервера: лента, отправка, прочтение, состояние групп и автоответы демо-участников.
    inner class Call(private val now: Long) {
        /**
         * The world is loaded once per Call, so all steps of a call see the same snapshot.
         */
        private var world: World = loadWorld()

        private fun groupMessages(me: User, groupId: String, after: Long?, before: Long?): List<MessageDto> {
            requireMember(me, groupId)
            val all = world.messages.filter { it.groupId == groupId }.sortedBy { it.id }
            val msgs = when {
                // after takes precedence over before when both are given; the page is the next 100
                // ids after the cursor.
                after != null -> all.filter { it.id > after }.take(100)
                // When paging backwards, takeLast keeps the 100 messages just before the cursor,
                // not the oldest 100 of the group.
                before != null -> all.filter { it.id < before }.takeLast(100)
                else -> all.takeLast(100)
            }
            // Чужим сообщениям подставляем ник и ава-version отправителя.
            // Прочитанность одна на всю группу: своё сообщение считается
            // прочитанным, когда его дочитал хотя бы один другой участник.
            val othersRead = membersOf(groupId)
                .filter { it.user != me.id }
                .maxOfOrNull { it.lastRead } ?: 0L
            return msgs.map { groupMessageDto(it, me, othersRead) }
        }

        private fun groupMessageDto(m: Message, me: User, othersRead: Long = 0L): MessageDto {
            // Видеозвонок помечаем отдельным флагом.
            val dto = messageDto(m, me, othersRead).copy(
                video = m.kind == "call" && m.video,
            )
            if (dto.mine) return dto
            val sender = user(m.from)
            return dto.copy(
                senderName = sender?.let { senderName(it) },
                senderAvatarVersion = sender?.avatarVersion,
            )
        }

        private fun sendToGroup(me: User, groupId: String, text: String): MessageDto {
            // Text is validated before the membership check, so an invalid message fails with the
            // message error first.
            val body = clean(text, 1, 2000, what = "message", collapse = true)
            requireMember(me, groupId)
            val m = addMessage(
                matchId = "", from = me.id, text = body, at = now, groupId = groupId,
            )
            // Marking the sender's own message read before answering means the group state never
            // counts it as new for them.
            setGroupRead(groupId, me.id, m.id) // своё — всегда прочитано
            answerInGroup(me, groupId)
            return groupMessageDto(m, me)
        }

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
            // Negative read marks are rejected; any non-negative upTo is stored as given.
            if (upTo < 0) bad("invalid_read")
            requireMember(me, groupId)
            setGroupRead(groupId, me.id, upTo)
        }

        private fun groupState(me: User, groupId: String): ChatStateDto {
            requireMember(me, groupId)
            val mark = groupMark(groupId, me.id)
            val othersRead = membersOf(groupId)
                .filter { it.user != me.id }
                .maxOfOrNull { it.lastRead } ?: 0L
            return ChatStateDto(
                partnerRead = othersRead,
                typing = false, // в группах индикатор печати не дёргаем
                newMessages = world.messages.count {
                    // Only messages from others with an id above the caller's read mark count as
                    // new.
                    it.groupId == groupId && it.from != me.id && it.id > mark
                },
            )
        }

        /** Демо-участник группы ответит через 2–5 с.
         *  Один за раз на всю группу: пока для группы есть запланированный
         *  ответ, новый не ставим. */
        private fun answerInGroup(me: User, groupId: String) {
            // Only one pending reply per group: if any scheduled event already targets this group,
            // a new message schedules nothing.
            if (world.events.any { it.group == groupId }) return
            val demos = membersOf(groupId)
                .mapNotNull { user(it.user) }
                .filter { it.demo && !it.blocked && it.id != me.id }
            if (demos.isEmpty()) return
            // The replying member is picked at random among eligible demo members, so the
            // responder is not stable between sends.
            val reactor = demos[random.nextInt(demos.size)]
            // Реплики по очереди: по счётчику уже отправленных этим участником сообщений в группе.
            val sent = world.messages.count { it.groupId == groupId && it.from == reactor.id }
            // The reply index cycles through GROUP_REPLIES by how many messages this member has
            // already sent, e.g. 5 sent with 3 replies gives reply 2.
            val reply = GROUP_REPLIES[sent % GROUP_REPLIES.size]
            schedule(
                Event(
                    at = now + random.nextLong(2000L, 5000L), actor = reactor.id, target = me.id,
                    message = reply, group = groupId,
                )
            )
        }

        fun runDue() = advance()
    }
}
