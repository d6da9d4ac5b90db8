/*
 * Serializable record pairing an achievement id with its earnedAt Long.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if one is missing.
 */
@Serializable
data class AchievementDto(
    val id: String,
    val earnedAt: Long,
)
