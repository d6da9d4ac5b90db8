/*
 * Defines a kotlinx-serializable record with one Long, two required strings and six optional
 * strings.
 */
package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/**
 * Properties with null defaults are optional when decoding, so input lacking them still
 * deserializes.
 */
@Serializable
internal data class Event(
    val at: Long,
    val from: String,
    val to: String,
    val text: String? = null,
    val invite: String? = null,
    val apply: String? = null,
    val approve: String? = null,
    val signUp: String? = null,
    val group: String? = null,
)
