package ru.meltario.match.offline

import androidx.compose.runtime.internal.StabilityInferred
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import ru.meltario.match.data.MessageDto
import ru.meltario.match.data.ReportContextDto
import ru.meltario.match.data.ReportRequest
import ru.meltario.match.data.ReportedMessageDto

@StabilityInferred(parameters = 0)
internal class OfflineServer {
    private val files = mutableMapOf<String, ByteArray>()

    private companion object

    // Request handlers that read and update [world].
    private inner class Call(private var world: World, private val now: Long) {
        private fun chatFile(me: User, fileId: String): Reply {
            // A file is served only if some message carrying it belongs to a match that includes
            // the caller, or to a group the caller is a member of; otherwise the reply is the same
            // not-found as for a missing file.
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
            // The non-null assertion holds because the search above only matches messages whose
            // file id equals fileId.
            return Reply(HttpStatusCode.OK, bytes, ContentType.parse(message.file!!.contentType))
        }

        private fun send(
            me: User,
            matchId: String,
            text: String,
        ): MessageDto {
            val body = clean(text, min = 1, max = 2000, field = "message", markup = true)
            val match = requireParticipant(me, matchId)
            val message = addMessage(match.id, me.id, body, now)
            // The sender's own message is marked read at once, so it never counts as unread for
            // them.
            setRead(match.id, me.id, message.id)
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
            // Removal goes by the user pair rather than by the id, so every match between the two
            // users is dropped.
            removeMatches(match.student, match.supervisor)
        }

        private fun report(
            me: User,
            req: ReportRequest,
        ) {
            val reason = clean(req.reason, min = 3, max = 500, field = "reason", markup = true)
            val target =
                user(req.targetUserId)?.takeIf { it.id != me.id }
                    ?: notFound("user_not_found")
            // Report ids run one past the largest existing id and start at 1 when there are no
            // reports.
            val id = (world.reports.maxOfOrNull { it.id } ?: 0L) + 1
            var report = Report(me.id, target.id, id, reason, now)
            // A reported message must be sent by the target and visible to the reporter, through a
            // match holding both users or through a group the reporter belongs to.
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
                // Context is at most the 20 latest earlier messages from the same chat: the group
                // when the message has one, otherwise the match. With 35 earlier messages, the
                // oldest 15 are dropped.
                val before =
                    world.messages
                        .filter { if (group != null) it.groupId == group else it.matchId == message.matchId }
                        .filter { it.id < message.id }
                        .sortedBy { it.at }
                        .takeLast(20)
                // The file bytes are copied under a key of their own, so the report keeps the
                // attachment even if the message or its file entry goes away later.
                message.file?.let { source -> files[source.id]?.let { files["report-$id"] = it } }
                val reported =
                    ReportedMessageDto(
                        kind = message.kind,
                        text = message.text,
                        at = message.at,
                        callMs = message.callMs,
                        file = message.file,
                        chatTitle = group?.let { id -> world.groups.firstOrNull { it.id == id }?.title },
                    )
                report =
                    report.copy(
                        reportedMessage = reported,
                        context =
                            before.map { context ->
                                ReportContextDto(
                                    fromReporter = context.from == me.id,
                                    kind = context.kind,
                                    text = context.text.take(500),
                                    at = context.at,
                                    senderName =
                                        if (group != null) {
                                            // Sender names are filled in only for group chats; in
                                            // a match the fromReporter flag already tells the two
                                            // sides apart.
                                            user(context.from)?.let(::senderName)
                                        } else {
                                            null
                                        },
                                )
                            },
                    )
            }
            // Filing a report also ends any match between the two users and keeps them apart
            // afterwards.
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
            // The user whose role is "STUDENT" goes in the student slot. If neither role is
            // "STUDENT", b is taken as the student.
            val (student, supervisor) = if (a.role == "STUDENT") a to b else b to a
            val match = Match(newId(), student.id, supervisor.id, at, offer)
            world = world.copy(matches = world.matches + match)
            return match
        }
    }
}
