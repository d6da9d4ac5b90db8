/*
 * Carries a captcha challenge as a token paired with image strings.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class CaptchaChallenge(val token: String, val images: List<String>)
