/*
 * Appends bytes to an array that grows on demand. u16 writes the low byte first, and palette
 * writes the red, green and blue bytes of each color. toByteArray returns only the written part.
 */
package ru.meltario.match.media

/** Растущий буфер байтов. */
class ByteSink(initial: Int) {
    private var buf = ByteArray(initial)
    private var size = 0

    private fun room(n: Int) {
        // The buffer doubles, or grows to exactly the needed size when doubling is too small. With
        // 10 used in 16 and 20 more needed, it becomes 32.
        if (size + n > buf.size) buf = buf.copyOf(maxOf(buf.size * 2, size + n))
    }

    fun u8(v: Int) {
        room(1)
        buf[size++] = v.toByte()
    }

    fun u16(v: Int) {
        u8(v and 0xff)
        u8(v ushr 8 and 0xff)
    }

    fun bytes(vararg v: Int) = v.forEach(::u8)

    fun bytes(src: ByteArray, from: Int, count: Int) {
        room(count)
        src.copyInto(buf, size, from, from + count)
        size += count
    }

    fun ascii(s: String) = s.forEach { u8(it.code) }

    fun palette(colors: IntArray) {
        for (c in colors) {
            // The top byte of each color, above blue, green and red, is never written.
            u8(c shr 16 and 0xff)
            u8(c shr 8 and 0xff)
            u8(c and 0xff)
        }
    }

    fun toByteArray() = buf.copyOf(size)
}
