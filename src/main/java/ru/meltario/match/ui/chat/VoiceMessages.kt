package ru.meltario.match.ui.chat

import ru.meltario.match.data.AppError
import ru.meltario.match.data.ChatOptions
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.media.MediaKind
import ru.meltario.match.platform.chatJpeg

/** Voice message playback speeds. */
internal val SPEEDS = listOf(1.0, 1.5, 2.0)

/**
 * Outgoing-file prep: videos pass only when the chat allows them,
 * GIFs are kept whole only up to 12 MB, WAV is rejected and
 * everything else is re-encoded as a JPEG capped at 2048 px.
 */
suspend fun prepareChatFile(bytes: ByteArray, options: ChatOptions): ByteArray = when (MediaKind.of(bytes)) {
    // Video passes unchanged only if the chat allows videos; otherwise it fails with
    // video_not_supported.
    MediaKind.MP4, MediaKind.MATROSKA -> bytes.takeIf { options.videos } ?: throw AppError("video_not_supported")
    // GIFs up to 12 MB (12,582,912 bytes) stay whole, keeping animation; larger ones raise
    // payload_too_large.
    MediaKind.GIF -> bytes.takeIf { it.size <= 12 * 1024 * 1024 } ?: throw AppError("payload_too_large")
    // WAV is rejected outright rather than sent on to the JPEG path.
    MediaKind.WAV -> throw AppError("invalid_file")
    else -> chatJpeg(bytes, 2048)
}

/**
 * Error text for the chat send path, with the chat's own size limits
 * for oversize files and videos.
 */
fun chatErrorMsg(e: Throwable): (Strings) -> String = when ((e as? AppError)?.code) {
    "payload_too_large" -> { s -> s.fileTooLarge(12) }
    "video_too_large" -> { s -> s.fileTooLarge(80) }
    else -> errorMsg(e)
}
