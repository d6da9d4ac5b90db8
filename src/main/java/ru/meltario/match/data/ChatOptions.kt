package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Per-chat capability/limit flags. */
@Serializable
data class ChatOptions(
    val files: Boolean = false,
    val videos: Boolean = false,
    val calls: Boolean = false,
    val maxImageBytes: Long = 0L,
    val maxVideoBytes: Long = 0L,
    val videoSeconds: Int = 0,
    val voiceSeconds: Int = 0,
    val transcripts: Boolean = false,
)
