package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Тело запроса на отправку текстового сообщения. */
@Serializable
data class SendMessageRequest(
    val text: String,
)
