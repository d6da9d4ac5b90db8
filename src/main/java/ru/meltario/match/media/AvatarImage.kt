/*
 * Holds a decoded avatar as either a still bitmap or an animation with its first frame, and each
 * form reports an estimated memory weight.
 */
package ru.meltario.match.media

import androidx.compose.ui.graphics.ImageBitmap

/**
 * Результат [decodeAvatar].
 */
sealed interface AvatarImage {
    /** Примерный размер в памяти, в байтах. */
    val weight: Long

    class Still(val bitmap: ImageBitmap) : AvatarImage {
        /**
         * This counts four bytes per pixel in Long arithmetic.
         */
        override val weight get() = bitmap.width * bitmap.height.toLong() * 4
    }

    class Animated(
        val animation: Animation,
        val firstFrame: ImageBitmap,
        fileSize: Int,
    ) : AvatarImage {
        /**
         * The raw file size is added, so a 100x100 frame from a 30,000-byte file weighs 70,000.
         */
        override val weight: Long = firstFrame.width * firstFrame.height.toLong() * 4 + fileSize
    }
}
