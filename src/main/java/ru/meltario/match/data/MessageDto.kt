/*
 * Holds one message as a serializable record, with optional file, call, sender and status fields.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing key takes its declared default, so older payloads without kind, file or
 * read still parse.
 */
@Serializable
data class MessageDto(
    val id: Long,
    val senderId: String,
    val mine: Boolean,
    val text: String,
    val createdAt: Long,
    val kind: String = "text",
    val file: MessageFileDto? = null,
    val callMs: Long? = null,
    val read: Boolean = false,
    val callVideo: Boolean = false,
    val senderName: String? = null,
    val senderAvatar: Long? = null,
    val deleted: Boolean = false
)
