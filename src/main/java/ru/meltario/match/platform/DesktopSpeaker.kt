package ru.meltario.match.platform

import javax.sound.sampled.SourceDataLine

/**
 * Настоящий вывод в колонку/наушники через [SourceDataLine] (16-битные сэмплы,
 * младший байт первым).
 */
internal class DesktopSpeaker(
    private val line: SourceDataLine,
    private val sampleRate: Int,
) : SoundOut {

    override fun write(samples: ShortArray) {
        if (!line.isOpen) return
        // Пишем не больше, чем сейчас помещается в буфер линии, чтобы write не блокировался.
        val room = line.available() and (1.inv())
        val n = minOf(samples.size, room / 2)
        if (n <= 0) return
        val bytes = ByteArray(n * 2)
        for (i in 0 until n) {
            val v = samples[i].toInt()
            // Low byte goes first, then the high byte.
            bytes[2 * i] = v.toByte()
            bytes[2 * i + 1] = (v shr 8).toByte()
        }
        line.write(bytes, 0, bytes.size)
    }

    override val queuedMs: Int get() = if (line.isOpen)
        (line.bufferSize - line.available()) * 1000 / (sampleRate * 2)
    else 0

    override fun close() {
        line.stop()
        line.flush()
        line.close()
    }
}
