package ru.meltario.match.platform

import org.jetbrains.skia.Codec
import org.jetbrains.skia.Data
import ru.meltario.match.media.Animation
import ru.meltario.match.media.FramePlayer

internal class SkiaFrames(private val bytes: ByteArray) : Animation.Frames {
    /**
     * Each call builds a new codec over the same bytes, so every player decodes independently from
     * the first frame.
     */
    override fun player(): FramePlayer = SkiaPlayer(Codec.makeFromData(Data.makeFromBytes(bytes)))
}
