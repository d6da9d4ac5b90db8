/*
 * Serializable news entry tying an id, text and "at" value to an event.
 */
package ru.meltario.match.offline

import kotlinx.serialization.Serializable

@Serializable
data class EventNewsItem(val id: Long, val event: String, val text: String, val at: Long)
