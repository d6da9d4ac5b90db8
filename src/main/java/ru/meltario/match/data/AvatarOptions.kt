package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Опции загрузки аватара. */
@Serializable
data class AvatarOptions(
    val video: Boolean = false,
    val maxVideoBytes: Long = 0,
    val videoSeconds: Int = 0
)
