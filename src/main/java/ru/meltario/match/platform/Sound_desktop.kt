package ru.meltario.match.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.DataLine
import javax.sound.sampled.SourceDataLine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.meltario.match.data.AppError

/**
 * No microphone permission on the desktop, so there is never a problem to
 * report; the open either works or fails on its own.
 */
fun microphoneProblem(): String? = null

suspend fun openMicrophone(sampleRate: Int, echoCancel: Boolean, onSamples: (ShortArray) -> Unit): SoundIn =
    withContext(Dispatchers.IO) {
        val format = pcm(sampleRate)
        val line = try {
            AudioSystem.getTargetDataLine(format).also {
                // 16-bit mono is 2 bytes per sample: 16000 Hz gives 6400 bytes, 200 ms.
                it.open(format, sampleRate / 5 * 2)   // 200 ms buffer
                it.start()
            }
        } catch (e: Exception) {
            // Any failure to get or open the line is reported as one error code.
            throw AppError("mic_unavailable")
        }
        DesktopMicrophone(line, sampleRate, onSamples)
    }

/** Null when no output line can be opened. */
fun openSpeaker(sampleRate: Int, forCall: Boolean): SoundOut? = try {
    val format = pcm(sampleRate)
    // Buffer of sampleRate bytes: half a second of 16-bit mono audio.
    val line = AudioSystem.getSourceDataLine(format)
    line.open(format, sampleRate)
    line.start()
    DesktopSpeaker(line, sampleRate)
} catch (e: Exception) {
    null
}

/**
 * Whether any output line can play: without a sound device the native WebRTC engine hangs or
 * aborts the JVM, so it is not created then.
 */
fun soundDeviceAvailable(): Boolean =
    AudioSystem.isLineSupported(DataLine.Info(SourceDataLine::class.java, pcm(16_000)))

/**
 * Signed 16-bit little-endian mono PCM, matching the ShortArray samples.
 */
private fun pcm(sampleRate: Int) = AudioFormat(sampleRate.toFloat(), 16, 1, true, false)

/** The desktop has no user-facing permission to grant; the request always succeeds. */
@Composable
fun rememberMicrophonePermission(): suspend () -> Boolean =
    remember { suspend { true } }
