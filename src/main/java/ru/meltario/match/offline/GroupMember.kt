/*
 * Serializable record linking a user to a group; lastRead defaults to 0.
 */
package ru.meltario.match.offline

import kotlinx.serialization.Serializable

@Serializable
internal data class GroupMember(
    val group: String,
    val user: String,
    val joinedAt: Long,
    val lastRead: Long = 0L
)
