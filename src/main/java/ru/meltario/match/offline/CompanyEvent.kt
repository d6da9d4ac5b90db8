package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/** An event announced by an organiser (company or supervisor); company is the organiser's id. */
@Serializable
internal data class CompanyEvent(
    val id: String,
    val company: String,
    val title: String,
    val kind: String,
    val format: String,
    val startsAt: Long,
    val endsAt: Long,
    val city: String,
    val place: String,
    val link: String,
    val description: String,
    val tags: List<String>,
    val capacity: Int? = null,
    val forSchool: Boolean = false,
    val cancelled: Boolean = false,
    val createdAt: Long,
    val updatedAt: Long,
    val language: String? = null,
)
