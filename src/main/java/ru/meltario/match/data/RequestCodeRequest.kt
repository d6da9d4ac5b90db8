/*
 * Request body holding an email and an optional captcha answer.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class RequestCodeRequest(val email: String, val captcha: CaptchaAnswer? = null)
