/*
 * Reads a byte array forward from a start offset through one shared cursor, so calls must follow
 * the order the fields appear in the data. Every read checks bounds first and throws EndOfData
 * rather than reading past the end. Sub-blocks are chunks that each begin with a length byte, and
 * a zero-length byte ends the chain.
 */
package ru.meltario.match.media

/** Little-endian sequential reading over the file bytes, with the GIF sub-block rules. */
internal class Input(private val bytes: ByteArray, start: Int) {
    private var pos: Int = start
    val hasMore: Boolean get() = pos < bytes.size

    @Throws(EndOfData::class)
    fun u8(): Int {
        if (pos >= bytes.size) throw EndOfData()
        return bytes[pos++].toInt() and 0xFF
    }

    @Throws(EndOfData::class)
    fun u16(): Int = u8() or (u8() shl 8)

    @Throws(EndOfData::class)
    fun palette(size: Int): IntArray {
        if (pos + size * 3 > bytes.size) throw EndOfData()
        return IntArray(size) {
            // Each RGB triple becomes an opaque ARGB int, for example bytes 10 20 30 give
            // 0xFF102030.
            val color = (0xFF shl 24) or
                    ((bytes[pos].toInt() and 0xFF) shl 16) or
                    ((bytes[pos + 1].toInt() and 0xFF) shl 8) or
                    (bytes[pos + 2].toInt() and 0xFF)
            pos += 3
            color
        }
    }

    @Throws(EndOfData::class)
    fun subBlocks(): ByteArray {
        val out = ByteSink(1024)
        while (true) {
            val size = u8()
            // The zero terminator is consumed, so the cursor ends just past the chain.
            if (size == 0) return out.toByteArray()
            if (pos + size > bytes.size) throw EndOfData()
            out.bytes(bytes, pos, size)
            pos += size
        }
    }

    @Throws(EndOfData::class)
    fun skipSubBlocks() {
        while (true) {
            val size = u8()
            if (size == 0) return
            if (pos + size > bytes.size) throw EndOfData()
            pos += size
        }
    }
}
