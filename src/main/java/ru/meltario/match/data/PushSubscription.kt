/*
 * Serializable record of a push endpoint, with p256dh and auth values that default to null when
 * absent.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class PushSubscription(
    val endpoint: String,
    val p256dh: String? = null,
    val auth: String? = null,
)
