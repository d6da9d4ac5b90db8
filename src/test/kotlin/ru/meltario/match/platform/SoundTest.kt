package ru.meltario.match.platform

import kotlin.test.assertEquals
import kotlin.test.assertNotNull
import kotlin.test.assertTrue
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import ru.meltario.match.data.playChime
import ru.meltario.match.ui.chat.VoiceRecorder

/** The chime plays and a voice message records through the sound device (on CI, PulseAudio's null sinks). */
class SoundTest {
    @Test
    fun chimePlaysAndVoiceMessageRecords() = runBlocking {
        // Fails rather than skips when no sound device exists, so a machine without one cannot
        // pass.
        assertTrue(soundDeviceAvailable())
        val out = assertNotNull(openSpeaker(16_000, false))
        // The chime returns once the line reports its queue played out.
        withTimeout(5_000) { playChime(out) }

        val recorder = VoiceRecorder(this)
        recorder.start {}
        delay(1_000)
        val clip = assertNotNull(recorder.stop())
        assertEquals(16_000, clip.sampleRate)
        // One second was recorded; 700 to 1,300 ms leaves room for start and stop latency on
        // either side.
        assertTrue(clip.durationMs in 700..1_300, "recorded ${clip.durationMs} ms")
    }
}
