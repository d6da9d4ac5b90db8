package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Данные для редактирования события.
 */
@Serializable
data class EventUpdate(
    val title: String,
    val kind: String,
    val format: String,
    val startsAt: Long,
    val endsAt: Long,
    val city: String = "",
    val place: String = "",
    val link: String = "",
    val description: String,
    val tags: List<String> = emptyList(),
    val capacity: Int? = null,
    val forSchool: Boolean = false,
    val cancelled: Boolean = false,
    val language: String? = null
)
