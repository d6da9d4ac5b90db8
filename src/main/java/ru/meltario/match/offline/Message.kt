/*
 * Holds one message of a match as an immutable serializable value, with optional file, call and
 * group fields.
 */
package ru.meltario.match.offline

import kotlinx.serialization.Serializable
import ru.meltario.match.data.MessageFileDto

/**
 * Defaulted fields may be absent from the input; decoding then uses the default, so kind becomes
 * "text".
 */
@Serializable
internal data class Message(
    val id: Long,
    val matchId: String,
    val from: String,
    val text: String,
    val at: Long,
    val kind: String = "text",
    val file: MessageFileDto? = null,
    val callMs: Long? = null,
    val groupId: String? = null,
    val video: Boolean = false,
    val deleted: Boolean = false,
)
