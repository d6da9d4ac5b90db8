package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Сообщение об ошибке в админке; status — new или done. */
@Serializable
data class BugReportDto(
    val id: Long,
    val text: String,
    val device: String = "",
    val at: Long,
    val status: String,
    val userId: String? = null,
    val user: String = "",
    val email: String = "",
    val resolvedAt: Long? = null,
)
