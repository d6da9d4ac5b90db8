/*
 * Serializable value pairing a string token with an integer choice.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class CaptchaAnswer(val token: String, val choice: Int)
