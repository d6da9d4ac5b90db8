package ru.meltario.match.offline

import kotlinx.serialization.Serializable
import ru.meltario.match.data.ProfileUpdate

/**
 * An account of the demo world. questionnaire holds the raw answers (supervisor or student);
 * avatar is the picture as Base64; achievements maps an achievement id to when it was earned.
 */
@Serializable
internal data class User(
    val id: String,
    val email: String,
    val role: String,
    val profile: ProfileUpdate,
    val createdAt: Long,
    val updatedAt: Long,
    val demo: Boolean = false,
    val blocked: Boolean = false,
    val questionnaire: Map<String, String>? = null,
    val questionnaireAnswered: Boolean? = null,
    val approval: String? = null,
    val approvalNote: String? = null,
    val avatar: String? = null,
    val avatarVersion: Long? = null,
    val achievements: Map<String, Long> = emptyMap(),
    val photos: List<StoredPhoto> = emptyList(),
)
