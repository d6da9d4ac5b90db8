/*
 * Manages the local media for one desktop call through the dev.onvoid WebRTC bindings: one
 * processed audio track and one outgoing video slot that resolves to the screen track, the camera
 * track or a placeholder. connect builds a peer from the ICE server list and registers it.
 * setCamera and setScreen start or stop capture on the IO dispatcher, then showVideo pushes the
 * resolved track to every registered peer and rebuilds the self-preview flow. Screen sharing takes
 * priority over the camera when both are on. close runs only once: it closes the peers, then hands
 * native disposal to the supplied executor.
 */
package ru.meltario.match.platform

import dev.onvoid.webrtc.PeerConnectionFactory
import dev.onvoid.webrtc.RTCConfiguration
import dev.onvoid.webrtc.RTCIceServer
import dev.onvoid.webrtc.media.MediaDevices
import dev.onvoid.webrtc.media.audio.AudioOptions
import dev.onvoid.webrtc.media.audio.AudioTrack
import dev.onvoid.webrtc.media.audio.AudioTrackSource
import dev.onvoid.webrtc.media.video.CustomVideoSource
import dev.onvoid.webrtc.media.video.VideoDesktopSource
import dev.onvoid.webrtc.media.video.VideoDeviceSource
import dev.onvoid.webrtc.media.video.VideoTrack
import dev.onvoid.webrtc.media.video.desktop.ScreenCapturer

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

import ru.meltario.match.data.IceServer
import ru.meltario.match.data.RtcListener
import ru.meltario.match.data.RtcMedia
import ru.meltario.match.data.RtcPeer
import ru.meltario.match.data.RtcVideo

/** One call's local media on desktop: a shared [audioTrack] + a video slot that is the camera, the
 *  screen, or a placeholder track. Capture is toggled live; the slot is swapped via [DesktopRtcPeer.send]. */
internal class DesktopRtcMedia(
    private val factory: PeerConnectionFactory,
    private val thread: ExecutorService,
) : RtcMedia {

    /**
     * Created once at construction with echo cancellation, gain control, noise suppression and the
     * high-pass filter all enabled, and shared by every peer through audioTrack.
     */
    private val audioSource: AudioTrackSource = factory.createAudioSource(
        AudioOptions().apply {
            echoCancellation = true
            autoGainControl = true
            noiseSuppression = true
            highpassFilter = true
        }
    )

    val audioTrack: AudioTrack = factory.createAudioTrack("audio", audioSource)

    /** Fallback video slot when nothing is being captured. */
    private val placeholder = CustomVideoSource()
    /**
     * videoTrack returns this whenever currentVideoTrack is null, so a peer is never handed a null
     * video track.
     */
    private val placeholderTrack: VideoTrack = factory.createVideoTrack("video", placeholder)

    /**
     * Copy-on-write lets showVideo and close iterate over the peers while connect or forget add or
     * remove entries.
     */
    private val peers = CopyOnWriteArrayList<DesktopRtcPeer>()
    @Volatile
    private var closed = false

    private var camera: VideoDeviceSource? = null
    private var cameraTrack: VideoTrack? = null
    private var screen: VideoDesktopSource? = null
    private var screenTrack: VideoTrack? = null
    /**
     * currentVideoTrack picks the slot from these flags rather than from the nullable tracks.
     */
    private var wantCamera = false
    private var sharing = false

    /** Self-preview of the active local video, or null when nothing is being captured. */
    private val _local = MutableStateFlow<RtcVideo?>(null)
    override val localVideo: StateFlow<RtcVideo?> = _local.asStateFlow()

    override fun connect(servers: List<IceServer>, listener: RtcListener): RtcPeer {
        // After close, connect throws IllegalStateException instead of building a peer.
        check(!closed) { "closed" }
        val config = RTCConfiguration().apply {
            iceServers = servers.map {
                RTCIceServer().apply {
                    urls = it.urls
                    // The username and password are set only when present, so servers without
                    // credentials keep the library defaults.
                    it.username?.let { u -> username = u }
                    it.credential?.let { c -> password = c }
                }
            }
        }
        // Registration is what lets later showVideo calls reach this peer; forget undoes it.
        return DesktopRtcPeer(this, factory, config, listener).also { peers += it }
    }

    /** The currently selected video source; placeholder when nothing is being captured. */
    fun videoTrack(): VideoTrack = currentVideoTrack() ?: placeholderTrack

    fun forget(peer: DesktopRtcPeer) {
        peers.remove(peer)
    }

    override fun setMuted(muted: Boolean) {
        audioTrack.setEnabled(!muted)
    }

    override suspend fun setCamera(on: Boolean): Boolean = withContext(Dispatchers.IO) {
        wantCamera = on
        if (on) {
            if (camera == null) {
                // An exception while listing devices is treated the same as having no device: the
                // method returns false and wantCamera is reset.
                val device = runCatching { MediaDevices.getVideoCaptureDevices().firstOrNull() }.getOrNull()
                    ?: return@withContext false.also { wantCamera = false }
                val src = VideoDeviceSource()
                runCatching {
                    src.setVideoCaptureDevice(device)
                    // Pick the capability closest to 640x480 at 30 fps.
                    MediaDevices.getVideoCaptureCapabilities(device)
                        .minByOrNull { abs(it.width - 640) + abs(it.height - 480) + abs(it.frameRate - 30) * 8 }
                        ?.let { src.setVideoCaptureCapability(it) }
                    src.start()
                }.onFailure {
                    // A failed setup disposes the source and leaves camera null, so the next
                    // setCamera(true) tries again from scratch.
                    src.dispose()
                    wantCamera = false
                    return@withContext false
                }
                camera = src
                cameraTrack = factory.createVideoTrack("camera", src)
            }
        } else {
            // Turning the camera off releases both the track and the device, so the next on
            // reopens the device.
            stopCamera()
        }
        showVideo(); true
    }

    override suspend fun setScreen(on: Boolean): Boolean = withContext(Dispatchers.IO) {
        if (on) {
            if (screen == null) {
                runCatching {
                    val capturer = ScreenCapturer()
                    // The capturer is only used to list sources and is disposed in every case; if
                    // the list is empty, first() throws, runCatching catches it and the method
                    // returns false.
                    val display = try { capturer.desktopSources.first() } finally { capturer.dispose() }
                    val s = VideoDesktopSource().apply {
                        setSourceId(display.id, false)
                    }
                    // The fields are assigned before start(), so if start throws, onFailure must
                    // clear them before returning false.
                    screen = s
                    screenTrack = factory.createVideoTrack("screen", s)
                    s.start()
                }.onFailure { screen = null; screenTrack = null; return@withContext false }
            }
            // Set even when the screen source already existed, so repeated calls only refresh the
            // video.
            sharing = true
        } else {
            sharing = false
            screenTrack?.dispose(); screenTrack = null
            screen?.apply { stop(); dispose() }; screen = null
        }
        showVideo(); true
    }

    /** The track that should be on the wire / in self-preview right now. */
    private fun currentVideoTrack(): VideoTrack? =
        if (sharing) screenTrack else if (wantCamera) cameraTrack else null

    /** Recompute and push the active video to every peer and to the self-preview flow. */
    private fun showVideo() {
        // Peers receive the placeholder when nothing is captured, while the self-preview below
        // becomes null.
        val track = videoTrack()
        peers.forEach { it.send(track) }
        // Drop the previous self-preview sink, then wire the new track (no-op if none active).
        (_local.value as? DesktopRtcVideo)?.let { prev ->
            listOfNotNull(cameraTrack, screenTrack).forEach { runCatching { it.removeSink(prev) } }
        }
        val cur = currentVideoTrack()
        // A new preview sink is created on every call and attached to the active track.
        _local.value = cur?.let { DesktopRtcVideo(480).also { preview -> it.addSink(preview) } }
    }

    private fun stopCamera() {
        wantCamera = false
        cameraTrack?.dispose(); cameraTrack = null
        // Errors from stopping or disposing the device are ignored, and the reference is always
        // cleared.
        camera?.let { runCatching { it.stop(); it.dispose() } }; camera = null
    }

    override fun close() {
        if (closed) return
        // The flag is set before the peers are closed, so connect rejects new peers from this
        // point on.
        closed = true
        // Taking a snapshot and then clearing the list means later showVideo calls no longer
        // target the peers being closed.
        val all = peers.toList()
        peers.clear()
        all.forEach { it.close() }
        // Stop capture and dispose the native objects on the session thread.
        thread.execute {
            // Disposal runs asynchronously on the executor, so close returns before the native
            // objects are released.
            stopCamera()
            screenTrack?.dispose(); screen?.let { runCatching { it.stop(); it.dispose() } }
            runCatching { audioTrack.dispose() }; runCatching { placeholderTrack.dispose() }; runCatching { placeholder.dispose() }
        }
        // The self-preview is cleared right away without waiting for the executor task.
        _local.value = null
    }

    companion object {
        const val STREAM = "call"
    }
}
