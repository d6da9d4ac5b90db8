package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Новость события от организатора. */
@Serializable
data class EventNewsDto(val id: Long, val text: String, val createdAt: Long)
