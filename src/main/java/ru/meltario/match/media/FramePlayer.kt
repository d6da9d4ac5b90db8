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

    /** Переходит к первому кадру (уже показанному) и возвращает, сколько его держать. */
    fun shownFor(): Int = next()

    /** Следующий кадр и сколько его держать. */
    fun nextFrame(): Pair<Int, ImageBitmap> = next() to picture()
}
