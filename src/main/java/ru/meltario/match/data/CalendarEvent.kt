package ru.meltario.match.data

/** Календарное событие. */
data class CalendarEvent(
    val id: String,
    val title: String,
    val description: String,
    val startsAt: Long,
    val endsAt: Long,
    val location: String,
    val url: String?,
)
