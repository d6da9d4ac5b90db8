/*
 * Serializable access and refresh token pair; a missing expiresIn becomes null.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Long? = null,
)
