package ru.meltario.match.media

import androidx.compose.ui.graphics.ImageBitmap
import ru.meltario.match.platform.argbBitmap

/**
 * Composites the decoded GIF frames onto a full-canvas ARGB buffer, honouring disposal modes and
 * transparency.
 */
internal class GifAnimator(private val gif: Gif) : FramePlayer {
    val width get() = gif.width
    val height get() = gif.height
    override var frameCount = gif.frames.size
        private set
    val pixels = IntArray(gif.width * gif.height)

    // One entry per frame, filled on first draw when the total frame area is within the cache cap, so
    // looping an animation never decompresses a frame again.
    private val decoded = if (gif.frames.sumOf { it.width.toLong() * it.height } <= CACHE_BYTES) {
        // 4 MiB of indices, one byte per pixel, e.g. 16 frames of 512x512.
        arrayOfNulls<ByteArray>(gif.frames.size)
    } else {
        null
    }
    private var index = -1
    private var beforeFrame: IntArray? = null

    /** Draws the next frame and returns its display time. Loops back to the first frame forever. */
    override fun next(): Int {
        if (index >= 0) dispose(gif.frames[index])
        val nextIndex = if (index + 1 >= frameCount) 0 else index + 1
        // Restarting the loop clears the canvas so the last frame's leftovers never show under the
        // first.
        if (nextIndex == 0) pixels.fill(0)
        val frame = gif.frames[nextIndex]
        val indices = try {
            decoded?.get(nextIndex) ?: frame.indices().also { decoded?.set(nextIndex, it) }
        } catch (e: GifException) {
            // A corrupted frame past the first truncates the animation there.
            if (nextIndex == 0) throw e
            // Shrinks the loop so later passes never try the broken frame again, then restarts
            // from frame 0.
            frameCount = nextIndex
            index = -1
            return next()
        }
        if (frame.disposal == GifDisposal.PREVIOUS) {
            // Snapshot before drawing so PREVIOUS disposal can restore the canvas as it was; the
            // buffer is reused across frames.
            beforeFrame = (beforeFrame ?: IntArray(pixels.size)).also { pixels.copyInto(it) }
        }
        draw(frame, indices)
        index = nextIndex
        return frame.delayMs
    }

    override fun picture(): ImageBitmap = argbBitmap(pixels, width, height)

    private fun dispose(frame: GifFrame) {
        when (frame.disposal) {
            GifDisposal.BACKGROUND ->
                for (y in frame.top until frame.top + frame.height) {
                    val from = y * width + frame.left
                    // Background disposal clears to transparent, not to the background colour
                    // index.
                    pixels.fill(0, from, from + frame.width)
                }
            GifDisposal.PREVIOUS -> beforeFrame?.copyInto(pixels)
            else -> {}
        }
    }

    private fun draw(frame: GifFrame, indices: ByteArray) {
        val palette = frame.palette
        val transparent = frame.transparentIndex
        for (y in 0 until frame.height) {
            val row = (frame.top + y) * width + frame.left
            val source = y * frame.width
            for (x in 0 until frame.width) {
                val colorIndex = indices[source + x].toInt() and 0xFF
                // Transparent pixels leave the canvas untouched; out-of-range indices, allowed
                // only when equal to the transparent index, are skipped too.
                if (colorIndex != transparent && colorIndex < palette.size) {
                    pixels[row + x] = palette[colorIndex]
                }
            }
        }
    }

    private companion object {
        const val CACHE_BYTES = 4L shl 20
    }
}
