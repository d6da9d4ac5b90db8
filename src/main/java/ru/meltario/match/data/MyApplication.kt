/*
 * Serializable application record; when decoding, a missing letter becomes empty and a missing
 * matchId becomes null.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class MyApplication(
    val status: String,
    val letter: String = "",
    val createdAt: Long,
    val matchId: String? = null
)
