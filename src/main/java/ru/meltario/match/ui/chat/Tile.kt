package ru.meltario.match.ui.chat

import ru.meltario.match.data.RtcPeer
import ru.meltario.match.data.RtcVideo

/** One call tile: a participant's video, a screen share or a demo slide. */
internal class Tile(
    val key: String,
    val name: String,
    val avatarName: String,
    val userId: String,
    val avatar: Long?,
    val video: RtcVideo?,
    val peer: RtcPeer?,
    val wantsVideo: Boolean,
    val screen: Boolean,
    val mirror: Boolean,
    val status: String?,
    val demoSlide: Boolean,
)
