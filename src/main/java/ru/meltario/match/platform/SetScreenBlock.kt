package ru.meltario.match.platform

import dev.onvoid.webrtc.media.video.VideoDesktopSource
import dev.onvoid.webrtc.media.video.desktop.ScreenCapturer

/**
 * Демонстрация экрана (`ScreenCapturer` + `VideoDesktopSource`). Включая её,
 * камеру останавливаем; выключая — запускаем камеру снова, если она нужна.
 */
internal fun DesktopRtcMedia.setScreenBlock(on: Boolean): Boolean {
    // Turning on while already sharing skips setup and still returns true.
    if (on && screen == null) {
        val src = try {
            val s = ScreenCapturer()
            val d = s.desktopSources.firstOrNull()
            // The capturer is only used to list sources; it is disposed once the first source is
            // taken, and no source or any error means false with no state changed.
            s.dispose(); d
        } catch (t: Throwable) {
            null
        } ?: return false
        val ds = VideoDesktopSource()
        try {
            ds.setSourceId(src.id, false)
            ds.setFrameRate(15)
            ds.setMaxFrameSize(1920, 1080)
            ds.start()
        } catch (t: Throwable) {
            // A source that fails to configure or start is disposed here, so nothing is left
            // half-open and screen stays null.
            ds.dispose(); return false
        }
        screen = ds
        screenTrack = factory.createVideoTrack("screen", ds)
        sharing = true
        // камеру останавливаем, пока идёт демонстрация экрана
        runCatching { camera?.stop() }
    } else if (!on) {
        sharing = false
        screenTrack?.dispose(); screenTrack = null
        runCatching { screen?.stop(); screen?.dispose() }
        screen = null
        // экран выключен — запускаем камеру, если она нужна
        if (wantCamera) runCatching { camera?.start() }
    }
    showVideo()
    return true
}
