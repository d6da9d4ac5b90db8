package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Мэтч в списке чатов: собеседник, последнее сообщение и непрочитанные.
 */
@Serializable
data class MatchSummary(
    val matchId: String,
    val partner: ProfileCard,
    val createdAt: Long,
    val lastText: String? = null,
    val lastMessageAt: Long? = null,
    /** Название вакансии, по которой возник мэтч. */
    val offer: String? = null,
    val lastKind: String? = null,
    val unread: Int = 0,
    val mediaLocked: Boolean = false,
)
