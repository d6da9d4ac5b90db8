/*
 * Serializable error body holding an error code and an optional retry delay in seconds, which is
 * null when absent.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val error: String,
    val retryAfterSec: Long? = null,
)
