/*
 * Serializable signup record; waitlisted defaults to false, so decoded input may omit it.
 */
package ru.meltario.match.offline

import kotlinx.serialization.Serializable

@Serializable
data class EventSignup(val event: String, val student: String, val at: Long, val waitlisted: Boolean = false)
