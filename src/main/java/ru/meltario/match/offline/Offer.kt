package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/** A company's job offer; company is the owner's user id. */
@Serializable
internal data class Offer(
    val id: String,
    val company: String,
    val title: String,
    val kind: String,
    val format: String,
    val city: String,
    val pay: String,
    val description: String,
    val tags: List<String>,
    val forSchool: Boolean = false,
    val open: Boolean = true,
    val createdAt: Long,
    val updatedAt: Long,
    val language: String? = null,
)
