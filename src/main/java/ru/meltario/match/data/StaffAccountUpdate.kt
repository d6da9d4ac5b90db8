/*
 * Serializable edit of a staff account's display name and login; currentPassword defaults to null
 * when absent.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class StaffAccountUpdate(
    val displayName: String,
    val login: String,
    val currentPassword: String? = null,
)
