package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Готовность студента: часов в неделю (1..20), частота встреч (1..4) и уровень (1..5). */
@Serializable
data class Readiness(
    val hoursPerWeek: Int,
    val meetingFrequency: Int,
    val level: Int,
)
