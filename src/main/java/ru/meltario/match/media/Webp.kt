/*
 * Recognises the RIFF/WEBP signature and reads image dimensions from fixed offsets. The first
 * chunk tag at offset 12 picks the layout, and no other chunks are inspected. isAnimated tests bit
 * 0x02 of the VP8X flags byte.
 */
package ru.meltario.match.media

/** Размеры читаются из RIFF-заголовка. */
object Webp {
    fun isWebp(bytes: ByteArray): Boolean = bytes.size >= 20 &&
        bytes.ascii(0, 4) == "RIFF" && bytes.ascii(8, 12) == "WEBP"

    fun isAnimated(bytes: ByteArray): Boolean = isWebp(bytes) && bytes.size >= 30 && bytes.ascii(
        12,
        16,
    ) == "VP8X" && (bytes[20].toInt() and 0x02) != 0

    /**
     * Returns null for non-WebP input, input under 30 bytes, or an unknown first chunk.
     */
    fun size(bytes: ByteArray): Pair<Int, Int>? {
        if (!isWebp(bytes) || bytes.size < 30) return null
        return when (bytes.ascii(12, 16)) {
            "VP8 " -> {
                // Стороны 14-битные
                val w = bytes.le(26, 2) and 0x3FFF
                val h = bytes.le(28, 2) and 0x3FFF
                w to h
            }
            "VP8L" -> {
                // Width-1 and height-1 are packed as 14-bit fields, so low bits of 99 give a width
                // of 100.
                val bits = bytes.le(21, 4)
                (1 + (bits and 0x3FFF)) to (1 + ((bits shr 14) and 0x3FFF))
            }
            "VP8X" -> (1 + bytes.le(24, 3)) to (1 + bytes.le(27, 3))
            else -> null
        }
    }
}
