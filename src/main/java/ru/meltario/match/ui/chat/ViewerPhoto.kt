package ru.meltario.match.ui.chat

import ru.meltario.match.media.AvatarImage

/**
 * A chat photo for the fullscreen viewer: the image already at hand
 * and a lazy load of the full-resolution copy.
 */
class ViewerPhoto(
    val id: String,
    val atHand: () -> AvatarImage?,
    val load: suspend () -> AvatarImage?,
)
