/*
 * Serializable record of one student's event signup: profile card, signup time, and a waitlist
 * flag that defaults to false when absent.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class EventSignupDto(
    val student: ProfileCard,
    val signedUpAt: Long,
    val waitlisted: Boolean = false,
)
