/*
 * Round-trips mono 16-bit audio through Wav.encode and Wav.parse. It checks that the parser skips
 * unknown chunks, takes a data size of 0 as running to the end, and refuses other layouts.
 */
package ru.meltario.match.media

import org.junit.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class WavTest {
    @Test
    fun writtenWavReadsBack() {
        // 16 001 samples at 16 000 Hz last 1000.0625 ms, reported as 1000.
        val samples = ShortArray(16_001) { (it * 37 % 65_536 - 32_768).toShort() }
        val bytes = Wav(16_000, samples).encode()
        assertEquals(MediaKind.WAV, MediaKind.of(bytes))
        val back = Wav.parse(bytes)
        assertEquals(16_000, back.sampleRate)
        assertContentEquals(samples, back.samples)
        assertEquals(1000L, back.durationMs)
    }

    @Test
    fun parseSkipsOtherChunksAndRejectsOtherFormats() {
        val wav = Wav(8000, shortArrayOf(1, -2, 3)).encode()
        // An odd-sized LIST chunk (with its pad byte) before "data", and a data size of 0 meaning "to the end".
        val list = "LIST".toByteArray() + byteArrayOf(3, 0, 0, 0, 1, 2, 3, 0)
        // Bytes 0..36 are the RIFF and fmt headers, and 36..44 the data chunk header, whose size
        // bytes are zeroed. The samples follow from 44.
        val withList = wav.copyOfRange(0, 36) + list + wav.copyOfRange(36, 44).also { it.fill(0, 4, 8) } + wav.copyOfRange(44, wav.size)
        assertContentEquals(shortArrayOf(1, -2, 3), Wav.parse(withList).samples)
        // Byte 22 is the channel count; setting it to 2 makes the file stereo.
        val stereo = wav.copyOf().also { it[22] = 2 }
        assertEquals("invalid_voice", assertFailsWith<WavException> { Wav.parse(stereo) }.code)
        assertFailsWith<WavException> { Wav.parse(wav.copyOf().also { it[24] = 0; it[25] = 0 }) } // 0 Hz
        assertFailsWith<WavException> { Wav.parse(wav.copyOf(36)) } // no data chunk
    }
}
