package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Вакансия. Студент видит свою заявку в [myApplication]; компания в своих вакансиях — счётчики
 * заявок.
 */
@Serializable
data class OfferDto(
    val id: String,
    val company: ProfileCard,
    val title: String,
    val kind: String,
    val format: String,
    val city: String = "",
    val pay: String = "",
    val description: String = "",
    val tags: List<String> = emptyList(),
    val forSchool: Boolean = false,
    val open: Boolean = true,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val sharedTags: List<String> = emptyList(),
    val language: String? = null,
    val myApplication: MyApplication? = null,
    val applications: Int? = null,
    val newApplications: Int? = null,
) {
    /** Поля вакансии как есть, с флагом [isOpen]; язык — только при [languages]. */
    fun toUpdate(isOpen: Boolean, languages: Boolean) = OfferUpdate(
        title = title, kind = kind, format = format, city = city, pay = pay,
        description = description, tags = tags, forSchool = forSchool, open = isOpen,
        language = if (languages) language.orEmpty() else null,
    )
}
