package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Группа с составом; владелец в списке первым. */
@Serializable
data class GroupDto(
    val id: String,
    val title: String,
    val ownerId: String,
    val members: List<GroupMemberDto> = emptyList(),
    val createdAt: Long = 0L,
)
