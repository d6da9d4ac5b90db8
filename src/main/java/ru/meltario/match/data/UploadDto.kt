package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Отложенная загрузка файла: state — processing, done или failed; progress в процентах.
 */
@Serializable
data class UploadDto(
    val id: String,
    val matchId: String,
    val state: String,
    val progress: Int = 0,
    val messageId: Long? = null,
    val error: String? = null,
)
