/*
 * Serializable staff account data: login, display name and a password-changed flag.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class StaffInfo(
    val login: String,
    val displayName: String,
    val passwordChanged: Boolean,
)
