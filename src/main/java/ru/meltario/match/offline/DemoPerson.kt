package ru.meltario.match.offline

import ru.meltario.match.data.ProfileUpdate

/**
 * Человек из демо-сида; likes, formerSchool и approval необязательны.
 */
class DemoPerson(
    val email: String,
    val role: String,
    val profile: ProfileUpdate,
    val likes: String? = null,
    val formerSchool: String? = null,
    val approval: String? = null,
)
