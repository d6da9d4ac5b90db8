/*
 * Gives each caller a new GifAnimator over the shared Gif, so each player keeps its own canvas
 * state.
 */
package ru.meltario.match.media

internal class GifFrames(private val gif: Gif) : Animation.Frames {
    override fun player(): FramePlayer = GifAnimator(gif)
}
