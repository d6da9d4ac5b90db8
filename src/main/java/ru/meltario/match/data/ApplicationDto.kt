package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Unknown status strings decode as-is, and letter defaults to empty when the server omits it.
 */
@Serializable
data class ApplicationDto(
    val offerId: String,
    val student: ProfileCard,
    val letter: String = "",
    /** Статус заявки с сервера. */
    val status: String,
    val createdAt: Long,
    /** id матча; null, если матча ещё нет. */
    val matchId: String? = null,
)
