package ru.meltario.match.media

import org.junit.Test
import kotlin.math.abs
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class MuLawTest {
    @Test
    fun encodedSamplesDecodeWithinTheirStep() {
        // Every 16-bit value from -32768 to 32767.
        val samples = ShortArray(65_536) { (it - 32_768).toShort() }
        val back = MuLaw.decode(MuLaw.encode(samples))
        for (i in samples.indices) {
            // Clamped to ±32635, the largest magnitude μ-law encodes; larger input saturates.
            val s = samples[i].toInt().coerceIn(-32_635, 32_635)
            // μ-law keeps about 4 bits of mantissa: the error stays within 1/16 of the magnitude plus the bias step.
            assertTrue(abs(back[i] - s) <= abs(s) / 16 + 8, "sample $s decoded as ${back[i]}")
        }
        assertEquals(0, MuLaw.decode(MuLaw.encode(0)).toInt())
        // Encoding is symmetric about zero.
        assertEquals(-MuLaw.decode(MuLaw.encode(1000)), MuLaw.decode(MuLaw.encode(-1000)).toInt())
        // Every one of the 256 codes survives decode then encode.
        val codes = ByteArray(256) { it.toByte() }.filter { it != 0x7F.toByte() } // 0x7F and 0xFF both mean 0
        assertContentEquals(codes, codes.map { MuLaw.encode(MuLaw.decode(it).toInt()) })
    }
}
