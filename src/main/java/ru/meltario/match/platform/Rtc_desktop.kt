/*
 * Decides whether desktop calls are possible and draws call video with Compose. The engine factory
 * returns an engine only when a native WebRTC library for this OS and CPU is packaged in the
 * resources and a sound device is available. Otherwise it returns null. RtcVideoView shows a still
 * picture or the live frames of a desktop video, and an empty Box for anything else.
 */
package ru.meltario.match.platform

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.meltario.match.data.RtcEngine
import ru.meltario.match.data.RtcVideo
import java.util.Locale

/**
 * A null engine means calls are unavailable on this platform rather than failing at load time,
 * also on a machine without a sound device.
 */
fun desktopRtcEngine(): RtcEngine? =
    if (webrtcNativeAvailable() && soundDeviceAvailable()) DesktopRtcEngine() else null

@Composable
fun RtcVideoView(
    video: RtcVideo,
    modifier: Modifier,
    mirror: Boolean,
    fit: Boolean,
    overlay: Boolean,
) {
    // Fit shows the whole frame inside the bounds, while Crop fills the bounds and trims the
    // edges.
    val scale = if (fit) ContentScale.Fit else ContentScale.Crop
    when (video) {
        is StillRtcVideo -> Image(
            bitmap = video.picture,
            contentDescription = null,
            modifier = modifier.graphicsLayer { if (mirror) scaleX = -1f },
            contentScale = scale,
        )
        is DesktopRtcVideo -> {
            val frame: ImageBitmap? by video.frame.collectAsStateWithLifecycle()
            // Until the first frame arrives, the composable returns early with an empty Box of the
            // same modifier, so the layout keeps its size.
            val bitmap = frame ?: return Box(modifier)
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = modifier.graphicsLayer {
                    // rotationZ takes degrees, so the video's rotation is fed to it unchanged.
                    rotationZ = video.rotation.toFloat()
                    // A negative horizontal scale mirrors the picture.
                    if (mirror) scaleX = -1f
                },
                contentScale = scale,
            )
        }
        else -> Box(modifier)
    }
}

/** Desktop включает native WebRTC только там, где в ресурсах есть нативная библиотека под ОС и архитектуру. */
fun webrtcNativeAvailable(): Boolean {
    val os = when {
        System.getProperty("os.name").lowercase(Locale.ROOT).contains("win") -> "windows"
        System.getProperty("os.name").lowercase(Locale.ROOT).contains("mac") -> "macos"
        System.getProperty("os.name").lowercase(Locale.ROOT).contains("linux") -> "linux"
        else -> return false
    }
    // For example, "amd64" and "x86_64" both map to "x86_64", so one library name covers both
    // spellings.
    val arch = when (System.getProperty("os.arch").lowercase(Locale.ROOT)) {
        "aarch64", "arm64" -> "aarch64"
        "x86_64", "amd64" -> "x86_64"
        else -> return false
    }
    // mapLibraryName adds the platform prefix and suffix, for example
    // libwebrtc-java-linux-x86_64.so on Linux.
    val library = System.mapLibraryName("webrtc-java-$os-$arch")
    val loader = DesktopRtcEngine::class.java.classLoader
    // The resource is tried both without and with a leading slash.
    return loader.getResource(library) != null || loader.getResource("/$library") != null
}
