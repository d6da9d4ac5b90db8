/*
 * Serializable request body with login, display name and password; createModerator builds it for a
 * new moderator account.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class NewModeratorRequest(val login: String, val displayName: String, val password: String)
