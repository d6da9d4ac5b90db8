/*
 * Serializable request body carrying a star rating as one integer.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class RatingRequest(val stars: Int)
