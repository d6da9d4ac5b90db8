package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Группа в списке чатов.
 */
@Serializable
data class GroupSummary(
    val groupId: String,
    val title: String,
    val memberCount: Int = 0,
    val isOwner: Boolean = false,
    val createdAt: Long,
    val lastText: String? = null,
    val lastMessageAt: Long? = null,
    val lastKind: String? = null,
    /** Имя автора последнего сообщения; null, если оно своё. */
    val lastFromName: String? = null,
    val unread: Int = 0,
)
