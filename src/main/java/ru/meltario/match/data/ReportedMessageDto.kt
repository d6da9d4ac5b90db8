package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Снимок сообщения, на которое пожаловались. */
@Serializable
data class ReportedMessageDto(
    val kind: String,
    val text: String = "",
    val createdAt: Long,
    val callMs: Long? = null,
    val file: MessageFileDto? = null,
    val groupTitle: String? = null,
)
