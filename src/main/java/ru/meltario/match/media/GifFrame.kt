/*
 * Holds one frame's placement, palette, transparency, disposal and delay with its still-compressed
 * data. indices() requires a full width × height decode, and each index must fit the palette or
 * equal the transparent one; the rows come back deinterlaced.
 */
package ru.meltario.match.media

/**
 * One animation frame. Pixel data stays LZW-compressed; [indices] decodes it on demand.
 */
internal class GifFrame(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int,
    val palette: IntArray,
    val hasLocalPalette: Boolean,
    val transparentIndex: Int,
    val disposal: GifDisposal,
    val delayCs: Int,
    private val interlaced: Boolean,
    private val minCodeSize: Int,
    private val data: ByteArray,
) {
    /**
     * Delays of 0 or 1 hundredths play at 100 ms, while 5 becomes 50 ms.
     */
    val delayMs get() = if (delayCs <= 1) 100 else delayCs * 10

    fun indices(): ByteArray {
        val out = ByteArray(width * height)
        if (lzwDecode(data, minCodeSize, out) < out.size) invalid()
        for (index in out) {
            val color = index.toInt() and 0xFF
            if (color >= palette.size && color != transparentIndex) invalid()
        }
        return if (interlaced) deinterlace(out, width, height) else out
    }
}
