/*
 * Builds small GIF89a files in memory with the package's lzwEncode and reads them back. The tests
 * check the LZW round trip across table resets, and that sanitized output keeps the frames and
 * stores them deinterlaced. They also check that the avatar decoder animates and loops, and that
 * broken input is refused or cut at its first broken frame.
 */
package ru.meltario.match.media

import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import kotlinx.coroutines.runBlocking
import org.junit.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs

class GifTest {
    private val palette = intArrayOf(0xFF000000.toInt(), 0xFFFF0000.toInt(), 0xFF00FF00.toInt(), 0xFF0000FF.toInt())

    /** A GIF89a with a 4-colour global palette, each frame full-screen with a 5 cs delay. */
    private fun gif(side: Int, vararg frames: ByteArray, interlaced: Boolean = false): ByteArray {
        val out = ByteSink(1024)
        out.ascii("GIF89a"); out.u16(side); out.u16(side)
        out.bytes(0xF1, 0, 0); out.palette(palette)
        for (f in frames) {
            // The delay of 5 is in hundredths of a second and comes back as delayMs 50.
            out.bytes(0x21, 0xF9, 0x04, 0x00, 5, 0, 0, 0)
            out.u8(0x2C); out.u16(0); out.u16(0); out.u16(side); out.u16(side)
            // 0x40 marks the frame as interlaced; 2 is the LZW minimum code size, enough for 4
            // palette indices.
            out.u8(if (interlaced) 0x40 else 0); out.u8(2)
            lzwEncode(f, 2, out)
        }
        out.u8(0x3B)
        return out.toByteArray()
    }

    @Test
    fun lzwRoundTripsAcrossTableResets() {
        var seed = 7
        for ((minCodeSize, count) in listOf(8 to 70_000, 2 to 5_000)) {
            // A linear congruential step that wraps on Int overflow gives repeatable indices.
            // Shifting by 16 and masking keeps minCodeSize bits, 0..255 or 0..3.
            val indices = ByteArray(count) { seed = seed * 1103515245 + 12345; (seed ushr 16 and ((1 shl minCodeSize) - 1)).toByte() }
            val sink = ByteSink(1024)
            lzwEncode(indices, minCodeSize, sink)
            val out = ByteArray(count)
            assertEquals(count, lzwDecode(Input(sink.toByteArray(), 0).subBlocks(), minCodeSize, out))
            assertContentEquals(indices, out)
        }
    }

    @Test
    fun sanitizedKeepsFramesAndDeinterlaces() {
        val side = 64
        val image = ByteArray(side * side) { (it / side % 4).toByte() } // row y has colour y % 4
        // Interlace stores rows in four passes: every 8th row from 0, every 8th from 4, every 4th
        // from 2, every 2nd from 1. For 64 rows that is 8 + 8 + 16 + 32.
        val passOrder = listOf(0 to 8, 4 to 8, 2 to 4, 1 to 2).flatMap { (start, step) -> (start until side step step).toList() }
        // Stored row i is image row passOrder[i], as an interlaced file holds it.
        val stored = ByteArray(image.size).also { s -> passOrder.forEachIndexed { i, y -> image.copyInto(s, i * side, y * side, y * side + side) } }
        val second = ByteArray(side * side) { 3 }
        // Parsing the sanitized bytes again shows what sanitized wrote. The first frame must come
        // back in plain row order.
        val clean = Gif.parse(Gif.parse(gif(side, stored, second, interlaced = true)).sanitized())
        assertEquals(2, clean.frames.size)
        assertContentEquals(image, clean.frames[0].indices())
        assertContentEquals(second, clean.frames[1].indices())
        assertEquals(50, clean.frames[1].delayMs)
        val animator = GifAnimator(clean)
        // The first next() shows frame 0, so pixels[side], the start of row 1, holds colour 1.
        animator.next()
        assertEquals(palette[1], animator.pixels[side]) // row 1
        animator.next()
        assertEquals(palette[3], animator.pixels[side])
    }

    @Test
    fun avatarAnimatesFrameByFrame() = runBlocking {
        val side = 64
        val bytes = gif(side, ByteArray(side * side) { 1 }, ByteArray(side * side) { 2 })
        val avatar = assertIs<AvatarImage.Animated>(decodeAvatar(bytes))
        assertEquals(palette[1], avatar.firstFrame.toPixelMap()[5, 5].toArgb())
        val player = assertIs<Animation.Frames>(avatar.animation).player()
        assertEquals(50, player.shownFor())
        val (shownFor, picture) = player.nextFrame()
        assertEquals(50, shownFor)
        assertEquals(palette[2], picture.toPixelMap()[5, 5].toArgb())
        assertEquals(palette[1], player.nextFrame().second.toPixelMap()[5, 5].toArgb()) // loops
    }

    @Test
    fun rejectsBrokenInputAndCutsAtABrokenFrame() {
        val good = gif(64, ByteArray(64 * 64) { 1 }, ByteArray(64 * 64) { 2 })
        assertEquals("invalid_image", assertFailsWith<GifException> { Gif.parse(good.copyOf(40)) }.code)
        // A 32-pixel square is refused with invalid_image_size, while the 64-pixel one above
        // parses.
        assertEquals("invalid_image_size", assertFailsWith<GifException> { Gif.parse(gif(32, ByteArray(32 * 32))) }.code)
        // The second frame's image data is cut short: the animation ends before it.
        val cut = gif(64, ByteArray(64 * 64) { 1 }, ByteArray(10) { 2 })
        assertEquals(1, Gif.parse(Gif.parse(cut).sanitized()).frames.size)
        // Gif.parse accepts the cut file. Once next() reaches the broken frame the animator drops
        // it, leaving frameCount 1.
        assertEquals(1, GifAnimator(Gif.parse(cut)).also { it.next(); it.next() }.frameCount)
    }
}
