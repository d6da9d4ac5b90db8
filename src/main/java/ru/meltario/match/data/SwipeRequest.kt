/*
 * Serializable swipe payload: the target user's id and whether it's a like.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class SwipeRequest(val targetUserId: String, val like: Boolean)
