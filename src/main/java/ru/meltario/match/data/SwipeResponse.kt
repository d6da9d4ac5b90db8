/*
 * Serializable swipe result; an omitted matchId decodes as null.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class SwipeResponse(val matched: Boolean, val matchId: String? = null)
