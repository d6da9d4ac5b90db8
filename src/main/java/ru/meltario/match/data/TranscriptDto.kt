package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Расшифровка голосового сообщения. */
@Serializable
data class TranscriptDto(val text: String)
