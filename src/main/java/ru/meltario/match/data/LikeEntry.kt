package ru.meltario.match.data

import kotlinx.serialization.Serializable

// =============== Лайки ===============

/** Отметка: чужой профиль + момент лайка. */
@Serializable
data class LikeEntry(val profile: ProfileCard, val likedAt: Long)
