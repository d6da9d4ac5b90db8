/*
 * Serializable chat state; every field has a default, so JSON keys that are missing decode to zero
 * or false.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class ChatStateDto(
    val partnerReadUpTo: Long = 0L,
    val mediaLocked: Boolean = false,
    val unread: Int = 0,
)
