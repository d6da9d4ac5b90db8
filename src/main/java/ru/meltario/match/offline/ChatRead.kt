package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/**
 * Отметка «прочитано» в диалоге: upTo — до какой отметки он дочитан.
 */
@Serializable
internal data class ChatRead(
    val match: String,
    val user: String,
    val upTo: Long,
)
