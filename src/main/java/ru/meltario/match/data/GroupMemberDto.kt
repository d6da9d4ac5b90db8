package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Участник группы: урезанная карточка. */
@Serializable
data class GroupMemberDto(
    val card: ProfileCard,
    val owner: Boolean = false,
    val joinedAt: Long = 0L,
)
