/*
 * Serializable data record for one message: id, sender id and name, a mine flag, text and a
 * creation time.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class StaffMessageDto(
    val id: Long,
    val senderId: String,
    val senderName: String,
    val mine: Boolean,
    val text: String,
    val createdAt: Long,
)
