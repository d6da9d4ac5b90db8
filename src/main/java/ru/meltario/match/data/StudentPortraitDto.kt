/*
 * Serializable data record pairing a type string with three integer scores, with no range checks.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class StudentPortraitDto(
    val type: String,
    val resilience: Int,
    val support: Int,
    val autonomy: Int,
)
