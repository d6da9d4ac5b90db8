/*
 * Serializable pairing of a student with a supervisor, plus an optional offer.
 */
package ru.meltario.match.offline

import kotlinx.serialization.Serializable

@Serializable
internal data class Match(
    val id: String,
    val student: String,
    val supervisor: String,
    val at: Long,
    val offer: String? = null
) {
    fun contains(userId: String) = student == userId || supervisor == userId
    /**
     * Any id other than student, even one not in this match, yields student.
     */
    fun partnerOf(userId: String) = if (student == userId) supervisor else student
}
