package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Файл сообщения: картинка (размеры) или голосовое (длительность, волна, расшифровка).
 */
@Serializable
data class MessageFileDto(
    val id: String,
    val type: String,
    val size: Int = 0,
    val width: Int? = null,
    val height: Int? = null,
    val durationMs: Long? = null,
    val waveform: List<Int>? = null,
    val transcript: String? = null,
)
