package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Лайки с обеих сторон. [incoming] — тебя лайкнули, [outgoing] — ты лайкнул. */
@Serializable
data class LikesResponse(val incoming: List<LikeEntry>, val outgoing: List<LikeEntry>)
