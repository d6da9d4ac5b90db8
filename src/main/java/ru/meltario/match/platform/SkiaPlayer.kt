package ru.meltario.match.platform

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import org.jetbrains.skia.Bitmap
import org.jetbrains.skia.Codec
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo
import ru.meltario.match.media.FramePlayer

internal class SkiaPlayer(private val codec: Codec) : FramePlayer {
    private val durations = codec.framesInfo.map { it.duration }
    override var frameCount: Int = codec.frameCount
        private set
    // One bitmap reused for every frame: each frame is decoded over the previous one.
    private val bitmap = Bitmap().apply { allocPixels(ImageInfo.makeN32Premul(codec.width, codec.height)) }
    private var index = -1

    override fun next(): Int {
        // Wraps to 0 after the last frame, so playback loops; with index -1 the first call decodes
        // frame 0.
        val target = if (index + 1 >= frameCount) 0 else index + 1
        try {
            if (target == 0) {
                // Frame 0 is decoded without a prior frame, so leftover pixels from the last loop
                // are cleared first.
                bitmap.erase(0)
                codec.readPixels(bitmap, 0)
            } else {
                // Passing the previous index lets the codec build this frame on top of what the
                // bitmap already holds.
                codec.readPixels(bitmap, target, index)
            }
        } catch (e: Exception) {
            // If frame 0 itself fails there is nothing to fall back on, so the error propagates.
            if (target == 0) throw e
            // A frame failed to decode: the animation ends before it and
            // playback restarts from the first frame.
            frameCount = target; index = -1
            return next()
        }
        index = target
        // Durations of 10 ms or less, or missing ones, become 100 ms; a 0 ms frame would otherwise
        // spin.
        return durations.getOrNull(target)?.takeIf { it > 10 } ?: 100
    }

    /**
     * Snapshot of the shared bitmap; call after next() to see the frame just decoded.
     */
    override fun picture(): ImageBitmap = Image.makeFromBitmap(bitmap).toComposeImageBitmap()
}
