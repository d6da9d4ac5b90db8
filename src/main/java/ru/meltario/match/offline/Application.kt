/*
 * Serializable record of a student's letter to an offer, with status and timestamps.
 */
package ru.meltario.match.offline

import kotlinx.serialization.Serializable

@Serializable
internal data class Application(
    val offer: String,
    val student: String,
    val letter: String,
    val status: String,
    val createdAt: Long,
    val updatedAt: Long,
)
