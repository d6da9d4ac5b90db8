/*
 * Serializable data class bundling a match id with the partner's id, name and avatar version.
 */
package ru.meltario.match.ui

import kotlinx.serialization.Serializable

@Serializable
data class ChatRoute(
    val matchId: String,
    val partnerId: String,
    val partnerName: String,
    val partnerAvatarVersion: Long,
)
