package ru.meltario.match.media

import androidx.compose.ui.graphics.ImageBitmap

/**
 * picture() shows the frame selected by the most recent next().
 */
interface FramePlayer {
    /** Число кадров. */
    val frameCount: Int

    /** Переходит к следующему кадру. */
    fun next(): Int

    /** Текущий кадр. */
    fun picture(): ImageBitmap
}
