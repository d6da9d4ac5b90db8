/*
 * Decodes image bytes with Skia, redraws them onto a white raster surface, and re-encodes the
 * result as JPEG, or PNG when JPEG encoding returns null. squareJpeg takes the largest centered
 * square, rejects images whose shorter side is under 64, and caps the output at SIZE pixels.
 * chatJpeg keeps the aspect ratio and only shrinks the image. Both run on the Default dispatcher
 * and report decode or encode failure as AppError.
 */
@file:JvmName("Photos_skikoKt")

package ru.meltario.match.platform

import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.FilterMipmap
import org.jetbrains.skia.FilterMode
import org.jetbrains.skia.Image
import org.jetbrains.skia.MipmapMode
import org.jetbrains.skia.Rect
import org.jetbrains.skia.Surface
import ru.meltario.match.data.AppError

public suspend fun squareJpeg(image: ByteArray): ByteArray = withContext(Dispatchers.Default) {
  // Any exception thrown while decoding becomes AppError("invalid_image").
  val src = runCatching { Image.makeFromEncoded(image) }.getOrElse {
    throw AppError("invalid_image")
  }
  val side = min(src.width, src.height)
  if (side < 64) throw AppError("invalid_image_size")
  // For a 1200x800 image, side is 800, outSide is 512, left is 200 and top is 0.
  val outSide = min(SIZE, side)
  // Centered square crop of the source, scaled down to at most SIZE.
  val left = (src.width - side) / 2f
  val top = (src.height - side) / 2f
  val surface = Surface.makeRasterN32Premul(outSide, outSide)
  // Clearing to opaque white first means transparent source pixels come out white in the output.
  surface.canvas.clear(0xFFFFFFFF.toInt())
  surface.canvas.drawImageRect(
    image = src,
    src = Rect.makeXYWH(left, top, side.toFloat(), side.toFloat()),
    dst = Rect.makeWH(outSide.toFloat(), outSide.toFloat()),
    FilterMipmap(FilterMode.LINEAR, MipmapMode.LINEAR),
    null,
    true,
  )
  val snapshot = surface.makeImageSnapshot()
  // Falls back to PNG when JPEG encoding is unavailable.
  val jpeg = snapshot.encodeToData(EncodedImageFormat.JPEG, 90) ?: snapshot.encodeToData(EncodedImageFormat.PNG)
  jpeg?.bytes ?: throw AppError("invalid_image")
}

public suspend fun chatJpeg(image: ByteArray, maxSide: Int): ByteArray = withContext(Dispatchers.Default) {
  val src = runCatching { Image.makeFromEncoded(image) }.getOrElse {
    throw AppError("invalid_image")
  }
  if (src.width < 1 || src.height < 1) throw AppError("invalid_image")
  // Only downscale: the longer side is limited to maxSide.
  val scale = minOf(1f, maxSide.toFloat() / maxOf(src.width, src.height))
  // maxOf(1, ...) keeps a very thin image from truncating to a zero-pixel side.
  val outW = maxOf(1, (src.width * scale).toInt())
  val outH = maxOf(1, (src.height * scale).toInt())
  val surface = Surface.makeRasterN32Premul(outW, outH)
  surface.canvas.clear(0xFFFFFFFF.toInt())
  surface.canvas.drawImageRect(
    image = src,
    src = Rect.makeWH(src.width.toFloat(), src.height.toFloat()),
    dst = Rect.makeWH(outW.toFloat(), outH.toFloat()),
    FilterMipmap(FilterMode.LINEAR, MipmapMode.LINEAR),
    null,
    true,
  )
  val snapshot = surface.makeImageSnapshot()
  val jpeg = snapshot.encodeToData(EncodedImageFormat.JPEG, 88) ?: snapshot.encodeToData(EncodedImageFormat.PNG)
  jpeg?.bytes ?: throw AppError("invalid_image")
}

private const val SIZE = 512
