/*
 * Packs variable-width codes least significant bit first, and sends each full 255-byte block to
 * the sink behind a length byte. Call finish last to flush the leftover bits and the empty
 * terminator block.
 */
package ru.meltario.match.media

/** LZW-поток чанками по 255 байт, как того требует GIF89a. */
internal class BitWriter(
    private val out: ByteSink,
) {
    private val block = ByteArray(255)
    private var blockSize = 0
    private var buffer = 0
    private var count = 0

    fun write(code: Int, size: Int) {
        // The new code sits above the bits already pending. With count 3, a 9-bit code is shifted
        // left by 3.
        buffer = buffer or (code shl count)
        count += size
        while (count >= 8) {
            writeByte(buffer and 0xff)
            buffer = buffer ushr 8
            count -= 8
        }
    }

    fun finish() {
        // The leftover bits become one last byte, with its high bits zero.
        if (count > 0) writeByte(buffer and 0xff)
        flush()
        out.u8(0)      // блок нулевой длины
    }

    private fun writeByte(b: Int) {
        block[blockSize++] = b.toByte()
        if (blockSize == block.size) flush()
    }

    private fun flush() {
        if (blockSize == 0) return
        out.u8(blockSize)
        out.bytes(block, 0, blockSize)
        blockSize = 0
    }
}
