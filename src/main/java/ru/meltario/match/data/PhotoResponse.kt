/*
 * Wraps one required string id, serializable and deserializable with kotlinx.serialization.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class PhotoResponse(
    val id: String
)
