/*
 * Serializable request body holding the text of one event news post.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class EventNewsRequest(val text: String)
