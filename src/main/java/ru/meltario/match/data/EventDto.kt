package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Событие компании или руководителя. Ссылка приходит только тем, кто записан, и организатору.
 */
@Serializable
data class EventDto(
    val id: String,
    val company: ProfileCard,
    val title: String,
    val kind: String,
    val format: String,
    val startsAt: Long,
    val endsAt: Long,
    val city: String = "",
    val place: String = "",
    val link: String? = null,
    val description: String = "",
    val tags: List<String> = emptyList(),
    val capacity: Int? = null,
    val forSchool: Boolean = false,
    val cancelled: Boolean = false,
    /** Число записанных (без листа ожидания). */
    val signups: Int = 0,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val sharedTags: List<String> = emptyList(),
    val language: String? = null,
    /** Сколько человек в листе ожидания. */
    val waitlist: Int = 0,
    /** Студент записан и получил место. */
    val signedUp: Boolean = false,
    /** Место студента в листе ожидания, с 1; null — не ждёт. */
    val waitlistPosition: Int? = null,
    val news: List<EventNewsDto> = emptyList(),
) {
    /** Студент стоит в листе ожидания. */
    val waiting get() = waitlistPosition != null

    /** Свободных мест; null — без ограничения. */
    val seatsLeft get() = capacity?.let { maxOf(0, it - signups) }

    /** Поля события как есть, с флагом [cancelled]; язык — только при [languages]. */
    fun toUpdate(cancelled: Boolean, languages: Boolean) = EventUpdate(
        title = title, kind = kind, format = format, startsAt = startsAt, endsAt = endsAt,
        city = city, place = place, link = link.orEmpty(), description = description, tags = tags,
        capacity = capacity, forSchool = forSchool, cancelled = cancelled,
        language = if (languages) language.orEmpty() else null,
    )
}
