/*
 * Wraps one public key string as a single-field kotlinx.serialization object.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class PushKey(val publicKey: String)
