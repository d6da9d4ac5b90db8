/*
 * Serializable payload with one required avatarVersion; decoding input without that field throws.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable
data class AvatarResponse(val avatarVersion: Long)
