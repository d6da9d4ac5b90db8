package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/** A group chat; owner is the owner's user id. */
@Serializable
internal data class ChatGroup(
    val id: String,
    val owner: String,
    val title: String,
    val createdAt: Long,
    val updatedAt: Long,
)
