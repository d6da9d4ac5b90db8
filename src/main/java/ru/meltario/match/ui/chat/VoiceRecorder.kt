package ru.meltario.match.ui.chat

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.meltario.match.media.Wav
import ru.meltario.match.platform.SoundIn
import ru.meltario.match.platform.openMicrophone
import kotlin.math.abs

/**
 * Voice capture. Collects microphone frames on the given scope, caps the take
 * at three minutes and reports the elapsed time and a live amplitude.
 */
class VoiceRecorder(private val scope: CoroutineScope) {

    var recording by mutableStateOf(false)
        private set
    var elapsedMs by mutableStateOf(0L)
        private set
    var level by mutableStateOf(0f) // 0..1 current peak amplitude
        private set

    private var mic: SoundIn? = null
    private var job: Job? = null
    /**
     * Starts at ten seconds of 16 kHz audio, which is 160,000 samples, and grows on demand.
     */
    private var samples = ShortArray(16_000 * 10)
    private var size = 0

    /**
     * Starts the capture. When the take reaches three minutes it stops collecting
     * frames and calls [onLimit] once.
     */
    suspend fun start(onLimit: () -> Unit) {
        if (recording) return
        size = 0
        elapsedMs = 0
        // Unlimited capacity means trySend from the microphone callback never fails for lack of
        // room, so no frame is dropped while the collector is behind.
        val chunks = Channel<ShortArray>(Channel.UNLIMITED)
        mic = openMicrophone(16_000, echoCancel = false) { p -> chunks.trySend(p) }
        recording = true
        job = scope.launch {
            for (piece in chunks) {
                if (size + piece.size > samples.size) {
                    // Doubling keeps copies rare. A full 160,000-sample buffer becomes 320,000
                    // samples. The max covers a piece larger than the current capacity.
                    samples = samples.copyOf(maxOf(samples.size * 2, size + piece.size))
                }
                piece.copyInto(samples, size)
                size += piece.size
                // 16,000 samples make 1,000 ms, so the 180,000 ms cap is reached at 2,880,000
                // samples.
                elapsedMs = size * 1000L / 16_000
                // 32,768 is the largest Short magnitude, so a sample of -32,768 gives exactly 1.
                // An empty piece gives 0.
                level = (piece.maxOfOrNull { abs(it.toInt()) } ?: 0) / 32_768f
                if (elapsedMs >= 180_000L) {
                    onLimit()
                    break
                }
            }
        }
    }

    /** Stops capturing and returns the recorded clip, or null if not recording or nothing was captured. */
    fun stop(): Wav? {
        if (!recording) return null
        mic?.close(); mic = null
        job?.cancel(); job = null
        recording = false
        level = 0f
        // Trims the spare buffer capacity so the clip holds only the captured samples.
        return if (size == 0) null else Wav(16_000, samples.copyOf(size))
    }
}
