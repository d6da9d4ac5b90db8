package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Слот расписания в DTO-слое: день и интервал времени от [from] до [to].
 */
@Serializable
data class SlotDto(val day: Int, val from: String, val to: String)
