package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Напоминание о событии. */
@Serializable
data class Reminder(val eventId: String, val at: Long, val title: String, val text: String)
