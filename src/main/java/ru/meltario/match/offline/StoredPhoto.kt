/*
 * Holds one stored photo as a serializable id and data string.
 */
package ru.meltario.match.offline

import kotlinx.serialization.Serializable

@Serializable
internal data class StoredPhoto(
    val id: String,
    val data: String,
)
