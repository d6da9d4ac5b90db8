/*
 * Carries a type string and seven integers, serialized by kotlinx.serialization under their
 * property names.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class PortraitDto(
    val type: String,
    val involvement: Int,
    val autonomy: Int,
    val demands: Int,
    val hours: Int,
    val meetings: Int,
    val level: Int,
    val reply: Int,
)
