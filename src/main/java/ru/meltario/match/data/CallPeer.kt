package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Собеседник звонка. */
@Serializable
data class CallPeer(
    val userId: String,
    val name: String,
    /** Версия аватарки собеседника. */
    val avatarVersion: Long? = null,
)
