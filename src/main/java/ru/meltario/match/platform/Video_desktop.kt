package ru.meltario.match.platform

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import java.awt.Desktop
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.meltario.match.i18n.LocalStrings

/**
 * The footage is saved to a temporary file and handed over to the operating system's
 * default player. Sources without bytes close the player straight away.
 */
@Composable
fun VideoPlayer(video: VideoSource, onClose: () -> Unit) {
    val bytes = (video as? VideoSource.Bytes)?.bytes
    if (bytes == null) {
        // Run as an effect, so the caller's state is not changed during composition.
        LaunchedEffect(video) { onClose() }
        return
    }
    VideoFile(bytes, onClose)
}

@Composable
private fun VideoFile(video: ByteArray, onClose: () -> Unit) {
    // Keyed on the byte array, so a new video resets the dialog; it stays null while the file is
    // being written.
    var savedAt by remember(video) { mutableStateOf<Path?>(null) }
    LaunchedEffect(video) {
        val (file, handedOver) = withContext(Dispatchers.IO) {
            val file = Files.createTempFile("video", ".mp4")
            Files.write(file, video)
            file to openWithSystem(file)
        }
        // The temporary file is never deleted here, because the external player may still be
        // reading it after this returns.
        if (handedOver) onClose() else savedAt = file
    }
    // When no system player could be started, tell the user where the file was saved.
    savedAt?.let { file ->
        val s = LocalStrings.current
        AlertDialog(
            onDismissRequest = onClose,
            confirmButton = { TextButton(onClick = onClose) { Text(s.close) } },
            text = { Text(s.videoSavedAt(file.toString())) },
        )
    }
}

/** Hands the file to whatever the operating system plays it with, reporting whether it could. */
fun openWithSystem(file: Path): Boolean {
    // java.awt.Desktop is asked first; platform commands are the fallback.
    val desktop = runCatching {
        // getDesktop() throws when the desktop is unsupported, so the call is wrapped in
        // runCatching; the same null result covers platforms without the OPEN action.
        Desktop.getDesktop().takeIf { Desktop.isDesktopSupported() && it.isSupported(Desktop.Action.OPEN) }
    }.getOrNull()
    if (desktop != null && runCatching { desktop.open(file.toFile()) }.isSuccess) return true

    // Matching "win" before "mac" sends Darwin names to the mac branch, since "darwin" also
    // contains "win".
    val os = System.getProperty("os.name").lowercase()
    val command = when {
        os.contains("win") -> listOf("rundll32", "url.dll,FileProtocolHandler", file.toString())
        os.contains("mac") -> listOf("open", file.toString())
        else -> listOf("xdg-open", file.toString())
    }
    // Success only means the command started; a non-zero exit or no installed player still counts
    // as handed over, so no dialog appears.
    return runCatching { ProcessBuilder(command).redirectErrorStream(true).start() }.isSuccess
}
