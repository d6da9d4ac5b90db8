package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** ICE-сервер (STUN/TURN) для WebRTC. */
@Serializable
data class IceServer(
    val urls: List<String>,
    val username: String? = null,
    val credential: String? = null,
)
