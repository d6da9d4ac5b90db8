package ru.meltario.match.questionnaire

/**
 * Портрет студента: тип и три шкалы.
 */
data class StudentPortrait(
    val type: StudentType,
    val resilience: Int,
    val support: Int,
    val autonomy: Int,
)
