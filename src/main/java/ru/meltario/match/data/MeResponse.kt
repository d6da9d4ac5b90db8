/*
 * Decodes an account record with kotlinx.serialization; fields after role default to null when
 * absent, and role-based flags derive from the role string.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class MeResponse(
    val userId: String,
    val email: String,
    val role: String,
    val profile: ProfileCard? = null,
    val questionnaire: QuestionnaireAnswers? = null,
    val questionnairePassed: Boolean? = null,
    val studentQuestionnaireTaken: Boolean? = null,
    val staff: StaffInfo? = null,
) {
    val isSupervisor get() = role == "SUPERVISOR"
    val isCompany get() = role == "COMPANY"
    /**
     * Matching is exact and case-sensitive, and a SUPERVISOR counts as a person too, so
     * isSupervisor and isPerson can both be true.
     */
    val isPerson get() = role == "STUDENT" || role == "SUPERVISOR"
}
