/*
 * Serializable staff account record: user id, login, display name, role, password-changed flag and
 * creation time.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class StaffAccountDto(
    val userId: String,
    val login: String,
    val displayName: String,
    val role: String,
    val passwordChanged: Boolean,
    val createdAt: Long,
)
