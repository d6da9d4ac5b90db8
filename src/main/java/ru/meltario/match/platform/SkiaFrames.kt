/*
 * Builds Compose bitmaps from encoded images and raw pixels through Skia. SkiaFrames keeps the
 * bytes and makes a new codec and player on each call, so every player decodes on its own.
 * decodeAnimatedWebp decodes one frame to get the preview, then picks animated or still by frame
 * count.
 */
package ru.meltario.match.platform

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import java.awt.image.BufferedImage
import org.jetbrains.skia.Codec
import org.jetbrains.skia.Data
import ru.meltario.match.media.Animation
import ru.meltario.match.media.AvatarImage
import ru.meltario.match.media.FramePlayer

internal class SkiaFrames(private val bytes: ByteArray) : Animation.Frames {
    override fun player(): FramePlayer = SkiaPlayer(Codec.makeFromData(Data.makeFromBytes(bytes)))
}

/** Анимированный WebP: кадры декодирует Skia; первый кадр — превью, один кадр — статика. */
fun decodeAnimatedWebp(bytes: ByteArray): AvatarImage {
    val frames = SkiaFrames(bytes)
    val player = frames.player()
    // The player's bitmap stays blank until next() decodes a frame, so this call must come before
    // picture().
    player.next()
    return if (player.frameCount > 1) AvatarImage.Animated(frames, player.picture(), bytes.size)
    else AvatarImage.Still(player.picture())
}

/** Картинка из ARGB-пикселей (0xAARRGGBB, строка за строкой). */
fun argbBitmap(pixels: IntArray, width: Int, height: Int): ImageBitmap =
    BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        .apply { setRGB(0, 0, width, height, pixels, 0, width) }
        .toComposeImageBitmap()
