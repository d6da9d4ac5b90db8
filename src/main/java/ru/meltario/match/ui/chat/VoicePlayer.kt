package ru.meltario.match.ui.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.meltario.match.data.AppError
import ru.meltario.match.data.MessageFileDto
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.media.TimeStretch
import ru.meltario.match.media.Wav
import ru.meltario.match.platform.SoundOut
import ru.meltario.match.platform.openSpeaker

/**
 * Phone-style voice-note player: click to start, click again to pause (it resumes from
 * the same spot), drag the bar to seek. Speed stretches the audio on the fly
 * via [TimeStretch] instead of resampling.
 *
 * Playback time is driven by how much has actually been written to the speaker rather
 * than how much we have decoded, so the bar tracks what you hear, not what the buffer
 * holds.
 */
class VoicePlayer(
    private val scope: CoroutineScope,
    initialSpeed: Double = 1.0,
    private val onSpeed: (Double) -> Unit = {},
    private val load: suspend (MessageFileDto) -> Result<ByteArray>,
) {
    var playingId by mutableStateOf<String?>(null)
        private set
    var loadingId by mutableStateOf<String?>(null)
        private set
    private var position by mutableStateOf(0L)
    var error by mutableStateOf<((Strings) -> String)?>(null)
    var speed by mutableStateOf(if (initialSpeed in SPEEDS) initialSpeed else 1.0)
        private set

    /** Where each note was left when paused, so the next play resumes there. */
    private val paused = mutableMapOf<String, Long>()
    private var job: Job? = null
    private var stretch: TimeStretch? = null
    private var playing: MessageFileDto? = null

    fun positionOf(id: String) = if (id == playingId) position else paused[id] ?: 0L

    fun toggle(file: MessageFileDto) {
        if (playingId == file.id) {
            // Remember the current spot before stop() resets it, so the next toggle resumes there.
            paused[file.id] = position
            stop()
        } else {
            play(file, paused.remove(file.id) ?: 0L)
        }
    }

    fun cycleSpeed() {
        // Wraps to the first speed after the last; a speed not in SPEEDS gives index -1 and so
        // also lands on the first.
        speed = SPEEDS[(SPEEDS.indexOf(speed) + 1) % SPEEDS.size]
        // Applies to the note already playing without restarting it.
        stretch?.speed = speed
        onSpeed(speed)
    }

    fun seek(file: MessageFileDto, fraction: Float) {
        val total = file.durationMs ?: return
        val at = (total * fraction.coerceIn(0f, 1f)).toLong()
        // Seeking a note that is not playing only moves where it will resume.
        if (playingId == file.id) play(file, at) else paused[file.id] = at
    }

    /**
     * Where in the note the ear actually is, in ms: what the stretcher has produced
     * minus the audio still queued on the device, scaled by the current speed.
     */
    private fun positionAt(st: TimeStretch, sampleRate: Int, out: SoundOut): Long =
        (st.position * 1000L / sampleRate - (out.queuedMs * speed).toLong()).coerceAtLeast(0)

    private fun play(file: MessageFileDto, fromMs: Long) {
        // Cancel any previous note first, so only one job ever writes to a speaker.
        stop()
        error = null
        job = scope.launch {
            loadingId = file.id
            val bytes = load(file).getOrElse {
                error = errorMsg(it)
                loadingId = null
                return@launch
            }
            loadingId = null
            val wav = runCatching { Wav.parse(bytes) }
                .getOrElse { error = errorMsg(AppError("invalid_voice")); return@launch }
            val out = openSpeaker(wav.sampleRate, false)
            if (out == null) { error = errorMsg(AppError("sound_unsupported")); return@launch }
            val sampleRate = wav.sampleRate
            // A start within the last 300 ms of the note restarts from zero, so resuming a note
            // paused at its very end plays it again instead of ending at once.
            val from = if (fromMs < wav.durationMs - 300) fromMs else 0L
            val st = TimeStretch(wav.samples, sampleRate, (from * sampleRate / 1000).toInt())
            st.speed = speed
            stretch = st
            playing = file
            playingId = file.id
            position = from
            try {
                while (true) {
                    // Feed the device only as much as it can hold: queued audio has not
                    // been heard yet.
                    if (out.queuedMs > 300) { position = positionAt(st, sampleRate, out); delay(40); continue }
                    val parts = mutableListOf<ShortArray>()
                    var have = 0
                    // Gather about a tenth of a second of samples per write, e.g. 4410 at 44100
                    // Hz; the last chunk may be shorter.
                    while (have < sampleRate / 10) {
                        val part = st.next() ?: break
                        parts += part
                        have += part.size
                    }
                    // The stretcher returned nothing, so the note has been fully produced.
                    if (have == 0) break
                    val chunk = ShortArray(have)
                    var at = 0
                    for (part in parts) { part.copyInto(chunk, at); at += part.size }
                    out.write(chunk)
                    position = positionAt(st, sampleRate, out)
                }
                var waited = 0
                // Let the queued tail drain so the bar reaches the end, but give up after two
                // seconds if the device never reports empty.
                while (out.queuedMs > 0 && waited < 2000) {
                    position = positionAt(st, sampleRate, out)
                    delay(40)
                    waited += 40
                }
            } finally {
                out.close()
                // Only clear the shared state if no other note has taken over; a newer play() may
                // already have set playingId before this finally block runs.
                if (playingId == file.id) { playingId = null; position = 0 }
                // Identity check so a stretcher installed by a newer play() is not dropped by this
                // one finishing.
                if (stretch === st) stretch = null
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        playingId = null
        loadingId = null
        stretch = null
    }
}
