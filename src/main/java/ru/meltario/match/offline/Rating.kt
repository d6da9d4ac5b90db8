package ru.meltario.match.offline

import kotlinx.serialization.Serializable

/** A student's stars for a supervisor. */
@Serializable
internal data class Rating(val supervisor: String, val student: String, val stars: Int, val at: Long)
