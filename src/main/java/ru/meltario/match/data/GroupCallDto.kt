package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Сигнальный документ группового звонка.
 */
@Serializable
data class GroupCallDto(
    /** Идентификатор звонка. */
    val callId: String,
    /** Эпоха старта. */
    val startedAt: Long = 0L,
    /** Видеозвонок. */
    val video: Boolean = false,
    /** uid участников звонка. */
    val participants: List<String> = emptyList(),
)
