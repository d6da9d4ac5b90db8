/*
 * Parses a GIF byte array into its canvas size, optional global palette and a list of frames whose
 * pixel data stays LZW-compressed, rejecting canvases outside fixed size caps and animations past
 * a frame count or total pixel area. parse checks the header and global palette, then readFrames
 * walks the blocks and carries each graphic-control extension's values onto the next image
 * descriptor. sanitized writes a new stream from those values, decoding each frame through
 * GifFrame.indices and recompressing the indices with lzwEncode. lzwDecode and lzwEncode share the
 * format's clear and end codes and a 12-bit code ceiling.
 */
package ru.meltario.match.media

/**
 * A decoded GIF. [parse] validates every byte against hard caps before any pixel is touched;
 * [sanitized] re-encodes a clean GIF89a by re-compressing the decoded frame indices, so no byte of the
 * original container survives.
 */
internal class Gif private constructor(
    val width: Int,
    val height: Int,
    val frames: List<GifFrame>,
    private val globalPalette: IntArray?,
    private val backgroundIndex: Int,
) {
    /**
     * Re-encodes the decoded animation as a clean GIF89a. A malformed frame ends the animation there,
     * unless it is the first one, which fails the whole call.
     */
    @Throws(GifException::class)
    fun sanitized(): ByteArray {
        val out = ByteSink(8192)
        out.ascii("GIF89a")
        out.u16(width)
        out.u16(height)
        // Global-table flag plus colour-resolution bits, with the table size in the low three bits
        // as bitsFor(size) - 1, so a 4-colour palette gives 0xF1 and a 256-colour one 0xF7.
        out.u8(if (globalPalette != null) 0xF0 or (bitsFor(globalPalette.size) - 1) else 0x70)
        out.u8(if (globalPalette != null) backgroundIndex else 0)
        // Pixel aspect ratio is written as 0.
        out.u8(0)
        if (globalPalette != null) out.palette(globalPalette)

        // NETSCAPE extension: loop forever.
        out.bytes(0x21, 0xFF, 0x0B)
        out.ascii("NETSCAPE2.0")
        // One three-byte sub-block holding id 1 and a 16-bit loop count of 0, then the block
        // terminator.
        out.bytes(0x03, 0x01, 0x00, 0x00, 0x00)

        for ((index, frame) in frames.withIndex()) {
            val indices =
                try {
                    frame.indices()
                } catch (e: GifException) {
                    // A corrupted frame after the first ends the animation at that point.
                    if (index == 0) throw e
                    break
                }
            // Graphic control extension: disposal method, transparency flag, delay.
            out.bytes(0x21, 0xF9, 0x04)
            // Disposal goes in bits 2–4, which works because GifDisposal's ordinals follow the
            // format's codes; bit 0 is the transparency flag.
            out.u8((frame.disposal.ordinal shl 2) or if (frame.transparentIndex >= 0) 0x01 else 0x00)
            out.u16(frame.delayCs)
            // With no transparency the index byte is 0, but the flag bit above stays clear.
            out.u8(maxOf(frame.transparentIndex, 0))
            out.u8(0)

            out.u8(0x2C)
            out.u16(frame.left)
            out.u16(frame.top)
            out.u16(frame.width)
            out.u16(frame.height)
            // The interlace bit is never set, because indices() has already returned the rows in
            // display order.
            out.u8(if (frame.hasLocalPalette) 0x80 or (bitsFor(frame.palette.size) - 1) else 0x00)
            if (frame.hasLocalPalette) out.palette(frame.palette)
            // The code size must cover a transparent index that lies past the palette, which
            // indices() allows, and is never below 2: a 2-colour palette with transparent index 3
            // gives bitsFor(4) = 2, and a 256-colour palette gives 8.
            val minCodeSize = maxOf(2, bitsFor(maxOf(frame.palette.size, frame.transparentIndex + 1)))
            out.u8(minCodeSize)
            lzwEncode(indices, minCodeSize, out)
        }
        // Trailer byte ending the stream.
        out.u8(0x3B)
        return out.toByteArray()
    }

    companion object {
        /**
         * Checks the six-byte header signature, accepting either of two values at the version
         * digit.
         */
        fun isGif(bytes: ByteArray): Boolean =
            bytes.size >= 6 &&
                bytes[0].toInt() == 0x47 && bytes[1].toInt() == 0x49 && bytes[2].toInt() == 0x46 &&
                bytes[3].toInt() == 0x38 && (bytes[4].toInt() == 0x37 || bytes[4].toInt() == 0x39) &&
                bytes[5].toInt() == 0x61

        /**
         * Every rejection is a GifException, and running out of bytes in the header or global
         * palette becomes invalid_image.
         */
        fun parse(bytes: ByteArray): Gif {
            if (!isGif(bytes)) invalid()
            val input = Input(bytes, 6)
            return try {
                val width = input.u16()
                val height = input.u16()
                val packed = input.u8()
                val background = input.u8()
                input.u8() // pixel aspect ratio, unused
                if (width == 0 || height == 0) invalid()
                if (minOf(width, height) < 64) throw GifException("invalid_image_size")
                // Sides are capped at 1024 and the area at 409600, so 640×640 passes exactly and
                // 641×640 fails; with both sides capped, the product cannot overflow an Int.
                if (maxOf(width, height) > 1024 || width * height > 400 * 1024) {
                    throw GifException("gif_too_big")
                }
                // The table holds 2 shl N entries, so N = 0 gives 2 colours and N = 7 gives 256.
                val global = if (packed and 0x80 != 0) input.palette(2 shl (packed and 7)) else null
                val frames = readFrames(input, width, height, global)
                Gif(width, height, frames, global, background)
            } catch (_: EndOfData) {
                invalid()
            }
        }

        private fun readFrames(input: Input, width: Int, height: Int, global: IntArray?): List<GifFrame> {
            val frames = ArrayList<GifFrame>()
            // A Long running total of frame area across all frames, checked against the 50 million
            // cap.
            var pixels = 0L
            // These graphic-control values wait for the next image descriptor and are reset once
            // it consumes them.
            var disposal = GifDisposal.UNSPECIFIED
            var delay = 0
            var transparent = -1
            try {
                while (input.hasMore) {
                    when (input.u8()) {
                        0x21 -> {
                            val label = input.u8()
                            if (label == 0xF9) {
                                val data = input.subBlocks()
                                // Control data shorter than four bytes is ignored, leaving any
                                // pending values unchanged.
                                if (data.size >= 4) {
                                    val flags = data[0].toInt() and 0xFF
                                    // Codes 4–7 have no enum entry and fall back to UNSPECIFIED.
                                    disposal = GifDisposal.entries.getOrElse((flags shr 2) and 0x07) { GifDisposal.UNSPECIFIED }
                                    // Little-endian delay in hundredths of a second.
                                    delay = (data[1].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8)
                                    transparent = if (flags and 0x01 != 0) data[3].toInt() and 0xFF else -1
                                }
                            } else {
                                // Other extensions, including any application loop block, are
                                // dropped; sanitized writes its own loop block.
                                input.skipSubBlocks()
                            }
                        }
                        0x2C -> {
                            val left = input.u16()
                            val top = input.u16()
                            val frameWidth = input.u16()
                            val frameHeight = input.u16()
                            val packed = input.u8()
                            val local = if (packed and 0x80 != 0) input.palette(2 shl (packed and 7)) else null
                            val minCodeSize = input.u8()
                            val data = input.subBlocks()
                            // A frame with neither a local nor a global palette is invalid.
                            val palette = local ?: global ?: invalid()
                            // The frame rectangle must lie wholly inside the canvas; for example,
                            // left 10 with width 60 on a 64-wide canvas fails.
                            if (minCodeSize !in 1..8 || frameWidth == 0 || frameHeight == 0 ||
                                left + frameWidth > width || top + frameHeight > height
                            ) {
                                invalid()
                            }
                            pixels += frameWidth.toLong() * frameHeight
                            // The check runs before the append, so adding a 1001st frame throws.
                            if (frames.size == 1000 || pixels > 50_000_000) throw GifException("gif_too_long")
                            frames += GifFrame(
                                left, top, frameWidth, frameHeight, palette, local != null, transparent,
                                disposal, delay, packed and 0x40 != 0, minCodeSize, data,
                            )
                            disposal = GifDisposal.UNSPECIFIED
                            delay = 0
                            transparent = -1
                        }
                        else -> break // Trailer or an unknown block: keep what decoded.
                    }
                }
            } catch (_: EndOfData) {
                // A truncated tail still leaves the frames decoded so far usable.
            }
            // A stream that yields no frames, including one truncated before its first descriptor,
            // is invalid.
            if (frames.isEmpty()) invalid()
            return frames
        }
    }
}

/**
 * Ceiling on dictionary size, matching 12-bit codes.
 */
private const val MAX_CODES = 4096
private const val HASH_SIZE = 5003   // prime, comfortably above MAX_CODES

/**
 * Returning Nothing lets callers use it in expressions such as local ?: global ?: invalid().
 */
internal fun invalid(): Nothing = throw GifException("invalid_image")

private fun bitsFor(n: Int): Int = maxOf(1, 32 - Integer.numberOfLeadingZeros(n - 1))

// An interlaced frame lists rows 0,8,16… then 4,12…, then 2,6… then 1,3…
internal fun deinterlace(src: ByteArray, width: Int, height: Int): ByteArray {
    // The four passes cover every row exactly once, and row counts source rows in stored order;
    // for height 10, rows 0,8 come first, then 4, then 2,6, then 1,3,5,7,9, for ten in total.
    val dst = ByteArray(src.size)
    var row = 0
    for ((start, step) in arrayOf(0 to 8, 4 to 8, 2 to 4, 1 to 2)) {
        for (y in start until height step step) {
            src.copyInto(dst, y * width, row * width, row * width + width)
            row++
        }
    }
    return dst
}

/** Decodes GIF-variant LZW into [out], returning how many bytes were produced. */
fun lzwDecode(data: ByteArray, minCodeSize: Int, out: ByteArray): Int {
    // For minCodeSize 2, clear is 4, end is 5 and the first free entry is 6.
    val clear = 1 shl minCodeSize
    val end = clear + 1

    // Each dictionary entry is just a pointer to its parent plus the byte it adds —
    // string reconstruction walks the chain backwards by pushing onto a fixed stack.
    val prefix = IntArray(MAX_CODES)
    val suffix = ByteArray(MAX_CODES)
    // The stack is one slot larger than the table because the special case pushes an extra first
    // byte ahead of the chain.
    val stack = ByteArray(MAX_CODES + 1)
    for (i in 0 until clear) suffix[i] = i.toByte()

    // Codes start one bit wider than the literal range; the table update below widens them up to
    // 12 bits when available reaches the next power of two.
    var codeSize = minCodeSize + 1
    var available = clear + 2
    var oldCode = -1
    var firstByte = 0

    var bitBuffer = 0
    var bitCount = 0
    var pos = 0
    var written = 0

    // Stops when out is full, when the data runs out or at the end code, so callers must compare
    // the returned count with out.size.
    outer@ while (written < out.size) {
        while (bitCount < codeSize) {
            if (pos >= data.size) break@outer
            // Bits are packed least-significant first, so each new byte goes above the bits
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

        // The first code after a clear must be a literal, because there is no previous string to
        // extend.
        if (oldCode == -1) {
            if (code > clear) invalid()
            out[written++] = suffix[code]
            oldCode = code
            firstByte = code
            continue
        }
        // A code equal to available is legal only as the special case handled next, and anything
        // larger is invalid.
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
        // Literal codes end the walk; entries above end push their suffix and move to their
        // parent.
        while (current > end) {
            stack[top++] = suffix[current]
            current = prefix[current]
        }
        // Reaching clear or end instead of a literal means the chain is broken.
        if (current >= clear) invalid()
        firstByte = suffix[current].toInt() and 0xFF
        stack[top++] = firstByte.toByte()

        // Once the table holds 4096 entries no more are added, and codes keep their width until
        // the stream sends clear.
        if (available < MAX_CODES) {
            prefix[available] = oldCode
            suffix[available] = firstByte.toByte()
            available++
            if (available == (1 shl codeSize) && codeSize < 12) codeSize++
        }
        oldCode = code

        // The stack holds the string reversed, and output stops at the end of out even mid-string.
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
    // -1 marks an empty slot, which is safe because every real key is non-negative.
    val keys = IntArray(HASH_SIZE) { -1 }
    val codes = IntArray(HASH_SIZE)
    val bits = BitWriter(out)
    var next = clear + 2
    // Width needed to write codes up to next - 1, but at least minCodeSize + 1 and at most 12; for
    // minCodeSize 2, next 8 gives 3 bits and next 9 gives 4.
    fun sizeFor(next: Int) = minOf(12, maxOf(minCodeSize + 1, 32 - Integer.numberOfLeadingZeros(next - 1)))

    bits.write(clear, minCodeSize + 1)
    // Expects at least one index, and the current string starts as that index's literal code.
    var current = indices[0].toInt() and 0xFF
    for (i in 1 until indices.size) {
        val pixel = indices[i].toInt() and 0xFF
        // current fits in 12 bits and pixel in 8, so each (prefix, pixel) pair gets a distinct
        // key.
        val key = current shl 8 or pixel
        val hash = ((pixel shl 12) xor current) % HASH_SIZE
        var slot = hash
        // Double hashing: collisions step backwards by HASH_SIZE - hash, or by 1 when the hash is
        // 0, wrapping around at zero.
        val step = if (slot == 0) 1 else HASH_SIZE - slot
        var found = -1
        while (true) {
            val k = keys[slot]
            if (k == key) { found = codes[slot]; break }
            if (k == -1) break
            slot -= step
            if (slot < 0) slot += HASH_SIZE
        }
        // A known pair extends the current string without emitting anything.
        if (found >= 0) {
            current = found
            continue
        }
        bits.write(current, sizeFor(next))
        // A full table gets a 12-bit clear and a wiped hash, so compression restarts from
        // literals.
        if (next < MAX_CODES) {
            keys[slot] = key; codes[slot] = next; next++
        } else {
            bits.write(clear, 12)
            keys.fill(-1)
            next = clear + 2
        }
        // The unmatched pixel begins the next string.
        current = pixel
    }
    bits.write(current, sizeFor(next))
    // The end code is written at the width for next + 1, one entry past the final data code.
    bits.write(end, sizeFor(next + 1))
    bits.finish()
}
