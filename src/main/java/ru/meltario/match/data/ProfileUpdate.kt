package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Общая форма профиля.
 * Специфичные для ролей поля передаются опционально.
 */
@Serializable
data class ProfileUpdate(
    val lastName: String,
    val firstName: String,
    val middleName: String = "",
    val school: String,
    val headline: String,
    val bio: String,
    val interests: List<String>,
    val acceptingStudents: Boolean = true,
    val readiness: Readiness? = null,
    val age: Int? = null,
    val expeditions: String? = null,
    val companyName: String? = null,
    val website: String? = null,
    val languages: List<String>? = null,
    val languageLevels: Map<String, String>? = null,
    val fields: List<String>? = null,
    val city: String? = null,
    val schedule: List<SlotDto>? = null,
    val skills: List<String>? = null,
    val conferences: String? = null,
    val telegram: String? = null,
    val vk: String? = null,
    val link: String? = null,
    val grants: Boolean? = null,
    val remote: String? = null,
    val computerLevel: Int? = null,
    val works: List<WorkDto>? = null,
)
