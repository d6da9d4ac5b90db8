/*
 * Provides desktop call media through a native WebRTC peer connection factory. The factory is
 * built lazily on first access and shared by the camera check and open. Each open call runs on the
 * IO dispatcher and hands the factory, along with one daemon worker thread, to a new
 * DesktopRtcMedia.
 */
package ru.meltario.match.platform

import dev.onvoid.webrtc.PeerConnectionFactory
import dev.onvoid.webrtc.media.MediaDevices
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.meltario.match.data.AppError
import ru.meltario.match.data.RtcEngine
import ru.meltario.match.data.RtcMedia

/** WebRTC engine for the JVM desktop. */
internal class DesktopRtcEngine : RtcEngine {
    /**
     * As a daemon thread, it never keeps the JVM alive on exit.
     */
    private val thread = Executors.newSingleThreadExecutor { r ->
        Thread(r, "webrtc").apply { isDaemon = true }
    }
    // The native PeerConnectionFactory is created lazily on first use.
    private val factory by lazy { PeerConnectionFactory() }

    override val canVideo: Boolean by lazy {
        // Touching factory first means a native load failure gives false instead of throwing; the
        // result is then cached.
        runCatching { factory; MediaDevices.getVideoCaptureDevices().isNotEmpty() }.getOrDefault(false)
    }
    override val canShareScreen = true

    override suspend fun open(video: Boolean, onScreenStopped: () -> Unit): RtcMedia =
        withContext(Dispatchers.IO) {
            // Report calls as unsupported when the native factory can't be loaded.
            val f = try { factory } catch (e: Throwable) {
                throw AppError("calls_unsupported")
            }
            // This is true when no microphone exists or the device query fails, so both cases
            // raise mic_unavailable.
            val mic = runCatching { MediaDevices.getAudioCaptureDevices().isEmpty() }.getOrDefault(true)
            if (mic) throw AppError("mic_unavailable")
            // The camera starts only when the caller asks for it and a capture device exists;
            // otherwise the media is audio-only.
            DesktopRtcMedia(f, thread).also { if (video && canVideo) it.setCamera(true) }
        }
}
