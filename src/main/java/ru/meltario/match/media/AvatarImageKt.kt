@file:JvmName("AvatarImageKt")

package ru.meltario.match.media

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.decodeToImageBitmap
import ru.meltario.match.data.AppError
import ru.meltario.match.platform.decodeAnimatedWebp
import ru.meltario.match.platform.squareJpeg

/**
 * Декодирует аватар в фоне. Многокадровый GIF и анимированный WebP дают
 * [AvatarImage.Animated]; если анимированный WebP не декодировался — статика.
 * При любой ошибке декодирования — null.
 */
suspend fun decodeAvatar(bytes: ByteArray): AvatarImage? = withContext(Dispatchers.Default) {
    try {
        if (Gif.isGif(bytes)) {
            val gif = Gif.parse(bytes)
            val animator = GifAnimator(gif)
            // The first frame is decoded before picture(), so a broken GIF fails here and returns
            // null.
            animator.next()
            // A single-frame GIF is shown as a still image.
            if (gif.frames.size > 1) AvatarImage.Animated(GifFrames(gif), animator.picture(), bytes.size)
            else AvatarImage.Still(animator.picture())
        }
        else if (Webp.isAnimated(bytes)) runCatching { decodeAnimatedWebp(bytes) }.getOrNull() ?: AvatarImage.Still(bytes.decodeToImageBitmap())
        else AvatarImage.Still(bytes.decodeToImageBitmap())
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops. The catch below would otherwise
        // turn it into a null result.
        throw e
    } catch (e: Throwable) {
        null
    }
}

/**
 * Готовит байты аватара к отправке: видео и многокадровый GIF уходят как есть,
 * остальное — квадратным JPEG. Слишком большой или битый GIF даёт [AppError].
 */
suspend fun prepareAvatar(bytes: ByteArray): ByteArray {
    if (MediaKind.of(bytes).isVideo) return bytes
    if (!Gif.isGif(bytes)) return squareJpeg(bytes)
    // Size is checked before parsing, so an oversized GIF is rejected without being decoded.
    if (bytes.size > AvatarLimits.MAX_BYTES) throw AppError("payload_too_large")
    // Разбор и первый кадр проверяют GIF до отправки.
    val gif = withContext(Dispatchers.Default) {
        try {
            val gif = Gif.parse(bytes)
            GifAnimator(gif).next()
            gif
        } catch (e: GifException) {
            throw AppError(e.code)
        }
    }
    // A multi-frame GIF keeps its original bytes so the animation is not lost. A single-frame GIF
    // becomes a JPEG.
    if (gif.frames.size > 1) return bytes
    return squareJpeg(bytes)
}
