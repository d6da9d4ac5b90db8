/*
 * Pairs a CallPeer with video and screen flags, which default to false when decoded input omits
 * them.
 */
package ru.meltario.match.data

import kotlinx.serialization.Serializable

@Serializable data class GroupPeer(
    val peer: CallPeer,
    val video: Boolean = false,
    val screen: Boolean = false,
)
