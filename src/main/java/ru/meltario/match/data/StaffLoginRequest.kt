/*
 * Serializable pair of login and password carrying a staff member's credentials.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class StaffLoginRequest(
    val login: String,
    val password: String,
)
