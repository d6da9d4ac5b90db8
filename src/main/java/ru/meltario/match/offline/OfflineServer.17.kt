package ru.meltario.match.offline

import io.ktor.http.HttpStatusCode
import ru.meltario.match.data.ChatStateDto
import ru.meltario.match.data.MatchSummary
import ru.meltario.match.data.MessageDto
import ru.meltario.match.data.MessageFileDto
import ru.meltario.match.media.MediaKind
import ru.meltario.match.media.Wav
import ru.meltario.match.media.WavException

class OfflineServer(private val files: MutableMap<String, ByteArray>) {

    inner class Call(private var world: World, private val now: Long) {

        /** Matches of [me] with a not blocked partner, newest activity first. */
        private fun matches(me: User): List<MatchSummary> =
            world.matches.filter { it.contains(me.id) }.mapNotNull { match ->
                val partner = user(match.partnerOf(me.id))?.takeIf { !it.blocked } ?: return@mapNotNull null
                // Ties on the activity time are broken by this id, so the chat with the higher
                // last message id sorts first. A chat with no messages uses 0 and falls back to
                // its match time.
                val last = world.messages.filter { it.matchId == match.id }.maxByOrNull { it.id }
                val offer = match.offer?.let { id -> world.offers.find { it.id == id } }
                MatchSummary(
                    id = match.id,
                    partner = rated(me, partner.card(viewer = me, matched = true)),
                    at = match.at,
                    lastText = last?.text,
                    lastAt = last?.at,
                    offer = offer?.title,
                    lastKind = if (last?.deleted == true) "deleted" else last?.kind,
                    unread = unreadOf(match, me.id),
                    mediaLocked = mediaLocked(match),
                ) to (last?.id ?: 0L)
            }.sortedWith(
                compareByDescending<Pair<MatchSummary, Long>> { it.first.lastAt ?: it.first.at }
                    .thenByDescending { it.second },
            ).map { it.first }

        /** The newest 100 messages by default; after/before page forward or backward by id,
         *  at most 100 at a time. */
        private fun messages(me: User, matchId: String, after: Long?, before: Long? = null): List<MessageDto> {
            val match = requireParticipant(me, matchId)
            val all = world.messages.filter { it.matchId == matchId }.sortedBy { it.id }
            val page = when {
                after != null -> all.filter { it.id > after }.take(100)
                // takeLast keeps the 100 messages just below the cursor and still returns them in
                // ascending id order.
                before != null -> all.filter { it.id < before }.takeLast(100)
                else -> all.takeLast(100)
            }
            val partnerRead = readMark(match.id, match.partnerOf(me.id))
            return page.map { messageDto(it, me, partnerRead) }
        }

        private fun messageDto(m: Message, me: User, partnerRead: Long = 0L): MessageDto {
            val mine = m.from == me.id
            return MessageDto(
                id = m.id, from = m.from, mine = mine, text = m.text, at = m.at, kind = m.kind,
                file = m.file, callMs = m.callMs,
                // An own message counts as read once the partner's read mark reaches it.
                read = mine && m.id <= partnerRead, deleted = m.deleted,
            )
        }

        private fun readMark(matchId: String, userId: String): Long =
            world.reads.find { it.match == matchId && it.user == userId }?.upTo ?: 0L

        private fun unreadOf(m: Match, userId: String): Int {
            val mark = readMark(m.id, userId)
            return world.messages.count {
                // Own and deleted messages never count as unread, even when they lie above the
                // mark.
                it.matchId == m.id && it.from != userId && it.id > mark && !it.deleted
            }
        }

        /** Clamped to the last message of the chat; the mark never moves backwards. */
        private fun markRead(me: User, matchId: String, upTo: Long) {
            // Zero is accepted but never moves the mark, because setRead ignores values that are
            // not above the current one.
            if (upTo < 0) bad("invalid_read")
            val match = requireParticipant(me, matchId)
            setRead(match.id, me.id, upTo)
        }

        private fun setRead(matchId: String, userId: String, upTo: Long) {
            val last = world.messages.filter { it.matchId == matchId }.maxOfOrNull { it.id } ?: 0L
            // For example, upTo 500 in a chat whose last id is 42 stores 42.
            val mark = minOf(upTo, last)
            // Equal or older marks are ignored, so the mark never moves backwards. An empty chat
            // clamps to 0, which is never above the default 0, so no record is written.
            if (mark <= readMark(matchId, userId)) return
            // The world is replaced with a copy instead of being mutated. A reader's single prior
            // record is dropped and replaced, so there is at most one record per match and user.
            world = world.copy(
                reads = world.reads.filterNot { it.match == matchId && it.user == userId } +
                    ChatRead(matchId, userId, mark),
            )
        }

        private fun chatState(me: User, matchId: String): ChatStateDto {
            val match = requireParticipant(me, matchId)
            return ChatStateDto(
                partnerRead = readMark(match.id, match.partnerOf(me.id)),
                mediaLocked = mediaLocked(match),
                unread = unreadOf(match, me.id),
            )
        }

        /**
         * Both matches and chatState read the lock from the same world check, so they always
         * agree.
         */
        private fun mediaLocked(m: Match): Boolean = world.chatLocked(m)

        private fun sendFile(me: User, matchId: String, bytes: ByteArray): MessageDto {
            val match = requireParticipant(me, matchId)
            // The lock is checked before the bytes are inspected, so a locked chat refuses even
            // invalid files as media_locked.
            if (mediaLocked(match)) throw Failure(HttpStatusCode.Forbidden, "media_locked")
            val (kind, file) = keepFile(bytes)
            val message = addMessage(match.id, me.id, "", now, kind, file)
            // The sender's own mark advances to the new message, so everything before it in the
            // chat also counts as read for the sender.
            setRead(match.id, me.id, message.id)
            user(match.partnerOf(me.id))?.let { if (it.demo) answerLater(it, me, match) }
            // partnerRead defaults to 0 here, so a freshly sent message is reported unread.
            return messageDto(message, me)
        }

        /** Returns `(kind, dto)` with `kind` being `image` or `voice`; the stored bytes are
         *  kept in [files] under the new id. */
        private fun keepFile(bytes: ByteArray): Pair<String, MessageFileDto> {
            val id = newId()
            val type = MediaKind.of(bytes)
            val (kind, file, kept) = when (type) {
                MediaKind.PNG, MediaKind.GIF, MediaKind.JPEG -> {
                    // The limit is 12 * 1024 * 1024 = 12,582,912 bytes. It is checked before the
                    // dimensions are parsed.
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
                    // Parse failures surface as bad requests carrying the parser's own error code.
                    val wav = try { Wav.parse(bytes) } catch (e: WavException) { bad(e.code) }
                    if (wav.samples.isEmpty()) bad("invalid_voice")
                    // A voice message may last at most 181,000 ms, which is 181 seconds.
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
            // Bytes are stored only after every check passes. Every refusal throws before this
            // line, so nothing is written for a rejected upload.
            files[id] = kept
            return kind to file
        }
    }

}
