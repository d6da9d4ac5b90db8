/*
 * Serializable record of a work with a required kind and title.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

/**
 * Year and link have defaults, so decoding accepts input that omits them.
 */
@Serializable
data class WorkDto(
    val kind: String,
    val title: String,
    val year: Int = 0,
    val link: String = "",
)
