/*
 * Bundles the email, code, role and profile, plus optional answers and consent, into one
 * serializable request.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Fields that have defaults may be left out when constructing or decoding.
 */
@Serializable
data class RegisterRequest(
    val email: String,
    val code: String,
    val role: String,
    val profile: ProfileUpdate,
    val questionnaire: QuestionnaireAnswers? = null,
    val consent: String? = null,
    // Whether consent is given by a guardian.
    val guardianConsent: Boolean = false,
)
