/*
 * Serializable body carrying a single password string for a request.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class SetPasswordRequest(val password: String)
