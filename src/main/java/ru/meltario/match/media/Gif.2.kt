package ru.meltario.match.media

private const val MAX_CODES = 4096
private const val HASH_SIZE = 5003   // prime, comfortably above MAX_CODES

internal fun invalid(): Nothing = throw GifException("invalid_image")

/**
 * Smallest bit count that can hold values 0..n-1, at least 1; e.g. n = 256 gives 8, n = 2 gives 1.
 */
private fun bitsFor(n: Int): Int = maxOf(1, 32 - Integer.numberOfLeadingZeros(n - 1))

// An interlaced frame lists rows 0,8,16… then 4,12…, then 2,6… then 1,3…
private fun deinterlace(src: ByteArray, width: Int, height: Int): ByteArray {
    val dst = ByteArray(src.size)
    var row = 0
    for ((start, step) in arrayOf(0 to 8, 4 to 8, 2 to 4, 1 to 2)) {
        for (y in start until height step step) {
            // Source rows are stored in pass order, so the running counter picks the next stored
            // row while y is where it belongs in the image.
            src.copyInto(dst, y * width, row * width, row * width + width)
            row++
        }
    }
    return dst
}

/** Decodes GIF-variant LZW into [out], returning how many bytes were produced. */
fun lzwDecode(data: ByteArray, minCodeSize: Int, out: ByteArray): Int {
    // With minCodeSize 8, clear is 256 and end is 257; the first free dictionary code is 258.
    val clear = 1 shl minCodeSize
    val end = clear + 1

    // Each dictionary entry is just a pointer to its parent plus the byte it adds —
    // string reconstruction walks the chain backwards by pushing onto a fixed stack.
    val prefix = IntArray(MAX_CODES)
    val suffix = ByteArray(MAX_CODES)
    val stack = ByteArray(MAX_CODES + 1)
    for (i in 0 until clear) suffix[i] = i.toByte()

    var codeSize = minCodeSize + 1
    var available = clear + 2
    var oldCode = -1
    var firstByte = 0

    var bitBuffer = 0
    var bitCount = 0
    var pos = 0
    var written = 0

    // Stops once out is full or the data runs out mid-code, so a truncated stream yields a short
    // count instead of an error.
    outer@ while (written < out.size) {
        while (bitCount < codeSize) {
            if (pos >= data.size) break@outer
            // Bytes are packed least-significant bit first, so each new byte goes above the bits
            // already buffered.
            bitBuffer = bitBuffer or ((data[pos].toInt() and 0xFF) shl bitCount)
            pos += 1
            bitCount += 8
        }
        val code = bitBuffer and ((1 shl codeSize) - 1)
        bitBuffer = bitBuffer ushr codeSize
        bitCount -= codeSize

        if (code == clear) {
            codeSize = minCodeSize + 1
            available = clear + 2
            oldCode = -1
            continue
        }
        if (code == end) break

        if (oldCode == -1) {
            // The first code after a clear must be a literal; there is no previous string to
            // extend.
            if (code > clear) invalid()
            out[written++] = suffix[code]
            oldCode = code
            firstByte = code
            continue
        }
        // A code may be at most one past the last defined entry; anything higher cannot be built
        // yet.
        if (code > available) invalid()

        var top = 0
        var current = code
        // The LZW special case: a code that refers to the entry still being built
        // (code == available) must be first-byte(previous) + previous.
        val kwkw = current == available
        if (kwkw) {
            stack[top++] = firstByte.toByte()
            current = oldCode
        }
        while (current > end) {
            stack[top++] = suffix[current]
            current = prefix[current]
        }
        // The chain must bottom out at a literal below clear; landing on clear or end means
        // corrupt data.
        if (current >= clear) invalid()
        firstByte = suffix[current].toInt() and 0xFF
        stack[top++] = firstByte.toByte()

        // Once 4096 entries exist the table freezes and codes stay 12 bits until the next clear.
        if (available < MAX_CODES) {
            prefix[available] = oldCode
            suffix[available] = firstByte.toByte()
            available++
            if (available == (1 shl codeSize) && codeSize < 12) codeSize++
        }
        oldCode = code

        // The stack holds the string reversed, so popping writes it in order; output is cut at
        // out.size.
        while (top > 0 && written < out.size) {
            out[written++] = stack[--top]
        }
    }
    return written
}

/** GIF-variant LZW compression using a fixed-size open-addressed hash table.
 *  Codes are 12-bit max; when the table is full, emit CLEAR and reset. */
fun lzwEncode(indices: ByteArray, minCodeSize: Int, out: ByteSink) {
    val clear = 1 shl minCodeSize
    val end = clear + 1
    val keys = IntArray(HASH_SIZE) { -1 }
    val codes = IntArray(HASH_SIZE)
    val bits = BitWriter(out)
    var next = clear + 2
    // Code width tracks the highest code the decoder may see next, clamped to minCodeSize+1..12
    // bits.
    fun sizeFor(next: Int) = minOf(12, maxOf(minCodeSize + 1, 32 - Integer.numberOfLeadingZeros(next - 1)))

    bits.write(clear, minCodeSize + 1)
    // Throws on an empty index array.
    var current = indices[0].toInt() and 0xFF
    for (i in 1 until indices.size) {
        val pixel = indices[i].toInt() and 0xFF
        // A (prefix code, pixel) pair packed into one int; prefix codes stay below 4096, so no two
        // pairs collide as keys.
        val key = current shl 8 or pixel
        val hash = ((pixel shl 12) xor current) % HASH_SIZE
        var slot = hash
        // Probing steps backwards by a slot-dependent stride, wrapping at zero; the prime table
        // size lets the probe reach every slot.
        val step = if (slot == 0) 1 else HASH_SIZE - slot
        var found = -1
        while (true) {
            val k = keys[slot]
            if (k == key) { found = codes[slot]; break }
            if (k == -1) break
            slot -= step
            if (slot < 0) slot += HASH_SIZE
        }
        if (found >= 0) {
            current = found
            continue
        }
        // The width is computed before next grows, matching the decoder, which enlarges its width
        // only after adding an entry.
        bits.write(current, sizeFor(next))
        if (next < MAX_CODES) {
            keys[slot] = key; codes[slot] = next; next++
        } else {
            // At 4096 codes the table is dropped and a clear is sent at full 12-bit width instead
            // of adding the pair.
            bits.write(clear, 12)
            keys.fill(-1)
            next = clear + 2
        }
        current = pixel
    }
    bits.write(current, sizeFor(next))
    // The final code write implies one more dictionary entry on the decoder side, so end uses the
    // width for next + 1.
    bits.write(end, sizeFor(next + 1))
    bits.finish()
}
