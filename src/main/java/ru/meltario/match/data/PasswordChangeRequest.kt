/*
 * Holds the current and new password strings, both required, serializable with
 * kotlinx.serialization.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class PasswordChangeRequest(
    val currentPassword: String,
    val newPassword: String
)
