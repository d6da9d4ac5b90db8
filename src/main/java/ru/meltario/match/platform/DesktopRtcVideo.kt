/*
 * Receives decoded frames from a WebRTC video track and scales frames wider than maxWidth down. It
 * converts each frame from I420 into a reused byte array and publishes it as a Compose ImageBitmap
 * in frame, with its rotation. runCatching drops any frame that fails, so the sink keeps receiving
 * later ones.
 */
package ru.meltario.match.platform

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import dev.onvoid.webrtc.media.FourCC
import dev.onvoid.webrtc.media.video.VideoBufferConverter
import dev.onvoid.webrtc.media.video.VideoFrame
import dev.onvoid.webrtc.media.video.VideoFrameBuffer
import dev.onvoid.webrtc.media.video.VideoTrackSink
import kotlinx.coroutines.flow.MutableStateFlow
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo
import ru.meltario.match.data.RtcVideo

/**
 * Кадр видео WebRTC -> уже на отрисовку: i420 в BGRA, картинка Compose.
 */
internal class DesktopRtcVideo(private val maxWidth: Int) : RtcVideo, VideoTrackSink {

    /**
     * Holds the latest converted frame; it is null before the first one.
     */
    val frame = MutableStateFlow<ImageBitmap?>(null)

    /**
     * Copied from each frame just before that frame is published.
     */
    @Volatile
    var rotation: Int = 0

    /** Переиспользуемый буфер, чтобы не выделять новый массив на каждый кадр. */
    private var pixels = ByteArray(0)

    override fun onVideoFrame(videoFrame: VideoFrame) {
        runCatching {
            var buffer: VideoFrameBuffer = videoFrame.buffer
            val downscale = buffer.width > maxWidth
            if (downscale) {
                // Keeps the aspect ratio and rounds the height down to even, as I420 chroma is
                // half resolution: 1920x1080 gives 720, and 1921x1080 gives 719 and then 718.
                val height = (buffer.height * maxWidth / buffer.width) / 2 * 2
                buffer = buffer.cropAndScale(0, 0, buffer.width, buffer.height, maxWidth, height)
            }
            try {
                val w = buffer.width
                val h = buffer.height
                // Reallocated only when the size changes; 1280x720 needs 3,686,400 bytes.
                if (pixels.size != w * h * 4) pixels = ByteArray(w * h * 4)
                // The Image below reads these bytes as BGRA_8888.
                VideoBufferConverter.convertFromI420(buffer, pixels, FourCC.ARGB)
                val image = Image.makeRaster(
                    ImageInfo(w, h, ColorType.BGRA_8888, ColorAlphaType.OPAQUE),
                    pixels,
                    w * 4
                )
                rotation = videoFrame.rotation
                frame.value = image.toComposeImageBitmap()
                image.close()
            } finally {
                // Only the scaled buffer is released, because it was created here; the original
                // buffer belongs to videoFrame.
                if (downscale) buffer.release()
            }
        }
    }
}
