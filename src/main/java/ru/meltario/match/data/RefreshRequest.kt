/*
 * Wraps a single refresh token in a kotlinx-serializable data class.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class RefreshRequest(val refreshToken: String)
