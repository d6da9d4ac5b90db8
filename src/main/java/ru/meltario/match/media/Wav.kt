/*
 * Holds mono 16-bit PCM samples with their sample rate. parse walks the RIFF chunks after the
 * 12-byte header, checks the "fmt " chunk and builds an instance from the "data" chunk. encode
 * writes the fixed 44-byte header and then the samples. waveform reduces the samples to per-bar
 * peaks on a 0..9 scale.
 */
package ru.meltario.match.media

import kotlin.math.abs

/**
 * Голосовое — mono PCM 16 бит WAV. Модуль понимает
 * ровно этот сорт и ничего больше.
 */
class Wav(val sampleRate: Int, val samples: ShortArray) {
    /**
     * Integer division truncates, so 12000 samples at 8000 Hz give 1500 ms. parse only yields
     * rates within RATES, so the divisor is not zero there.
     */
    val durationMs: Long get() = samples.size * 1000L / sampleRate

    fun encode(): ByteArray {
        fun ByteArray.encodeAscii(at: Int, text: String) {
            text.forEachIndexed { i, c -> this[at + i] = c.code.toByte() }
        }

        // Little-endian запись младших count байт значения
        fun ByteArray.encodeLe(at: Int, value: Int, count: Int) {
            // Shifting by 8*i and then toByte keeps one byte at a time. Negative samples are
            // written as two's complement, so -2 becomes 0xFE, 0xFF.
            for (i in 0 until count) this[at + i] = (value shr 8 * i).toByte()
        }

        val dataSize = samples.size * 2
        val out = ByteArray(44 + dataSize)
        out.encodeAscii(0, "RIFF")
        // The RIFF size counts everything after the first 8 bytes: the 36 remaining header bytes
        // plus the data.
        out.encodeLe(4, 36 + dataSize, 4)
        out.encodeAscii(8, "WAVE")
        out.encodeAscii(12, "fmt ")
        out.encodeLe(16, 16, 4) // размер fmt-чанка
        out.encodeLe(20, 1, 2) // PCM
        out.encodeLe(22, 1, 2) // mono
        out.encodeLe(24, sampleRate, 4)
        // Mono 16-bit audio takes 2 bytes per frame, so this is rate times 2.
        out.encodeLe(28, sampleRate * 2, 4) // byteRate
        out.encodeLe(32, 2, 2) // blockAlign
        out.encodeLe(34, 16, 2) // бит на сэмпл
        out.encodeAscii(36, "data")
        out.encodeLe(40, dataSize, 4)
        for (i in samples.indices) {
            out.encodeLe(44 + i * 2, samples[i].toInt(), 2)
        }
        return out
    }

    /** Пики амплитуды [0..9], по одному на столбец. */
    fun waveform(bars: Int = 40): List<Int> {
        // An empty sample array returns all-zero bars instead of dividing by a zero size.
        if (samples.isEmpty()) return List(bars) { 0 }
        val peaks = IntArray(bars)
        for (i in samples.indices) {
            // The product is computed in Long so that i*bars cannot overflow. With 100 samples and
            // 40 bars, sample 99 maps to bar 39.
            val bar = (i.toLong() * bars / samples.size).toInt()
            val v = abs(samples[i].toInt())
            if (v > peaks[bar]) peaks[bar] = v
        }
        // The lower bound of 1 stops all-silent audio from dividing by zero.
        val max = peaks.max().coerceAtLeast(1)
        // This rounds to the nearest step. With max 1000, a peak of 500 gives (4500+500)/1000 = 5,
        // and the max itself gives 9.
        return peaks.map { (it * 9 + max / 2) / max }
    }

    companion object {
        val RATES = 8000..48000

        fun isWav(bytes: ByteArray): Boolean = bytes.size >= 12 &&
            bytes.ascii(0, 4) == "RIFF" && bytes.ascii(8, 12) == "WAVE"

        fun parse(bytes: ByteArray): Wav {
            if (!isWav(bytes)) throw WavException("invalid_voice")
            var rate = 0
            var formatFound = false
            var at = 12
            // A chunk is read only while its full 8-byte id and size fit in the array.
            while (at + 8 <= bytes.size) {
                val id = bytes.ascii(at, at + 4)
                val size = bytes.le(at + 4, 4)
                if (size < 0) throw WavException("invalid_voice")
                val body = at + 8
                when (id) {
                    "fmt " -> {
                        // The fmt body must hold the 16 bytes whose fields are read below.
                        if (size < 16 || body + 16 > bytes.size) {
                            throw WavException("invalid_voice")
                        }
                        val encoding = bytes.le(body, 2)
                        val channels = bytes.le(body + 2, 2)
                        rate = bytes.le(body + 4, 4)
                        val bits = bytes.le(body + 14, 2)
                        if (encoding != 1 || channels != 1 ||
                            bits != 16 || rate !in RATES
                        ) {
                            throw WavException("invalid_voice")
                        }
                        formatFound = true
                    }
                    "data" -> {
                        // "fmt " must come before "data", because otherwise rate is still unset.
                        if (!formatFound) throw WavException("invalid_voice")
                        // Длина 0 или выходящая за файл: тогда данные — до конца
                        val end = if (size == 0 || size > bytes.size - body) {
                            bytes.size
                        } else {
                            body + size
                        }
                        return Wav(
                            rate,
                            ShortArray((end - body) / 2) { bytes.le(body + it * 2, 2).toShort() },
                        )
                    }
                }
                // An odd size skips one pad byte, so size 3 moves to body+4. Long keeps a huge
                // size from overflowing Int.
                val next = body.toLong() + size + (size and 1) // чанки выравнены по слову
                if (next > bytes.size) break
                at = next.toInt()
            }
            // This is reached when no data chunk was found before the chunks ran out.
            throw WavException("invalid_voice")
        }
    }
}
