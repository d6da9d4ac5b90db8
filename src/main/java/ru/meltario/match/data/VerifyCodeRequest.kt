/*
 * Serializable payload pairing an email address with a code.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class VerifyCodeRequest(val email: String, val code: String)
