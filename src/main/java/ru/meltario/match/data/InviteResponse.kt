package ru.meltario.match.data

import kotlinx.serialization.Serializable

/** Ответ на приглашение студента: id мэтча с ним. */
@Serializable
data class InviteResponse(val matchId: String)
