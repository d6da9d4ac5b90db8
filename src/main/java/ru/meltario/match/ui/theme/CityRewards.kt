package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

private val AIRSHIP_WORDS = listOf(1.4f, 0.7f, 2.1f, 1f, 1.6f, 0.6f, 2.4f, 1.2f)

private val LARGA_SPOTS =
    listOf(
        Triple(-0.22f, -0.30f, 0.030f),
        Triple(-0.12f, -0.46f, 0.025f),
        Triple(-0.25f, -0.12f, 0.028f),
        Triple(-0.06f, -0.20f, 0.022f),
        Triple(-0.04f, -0.60f, 0.020f),
        Triple(-0.15f, -0.04f, 0.024f),
        Triple(0.02f, -0.38f, 0.018f),
        Triple(-0.25f, -0.42f, 0.020f),
    )

private val HEART =
    listOf(
        ".XX...XX.",
        "XXXX.XXXX",
        "XXXXXXXXX",
        "XXXXXXXXX",
        ".XXXXXXX.",
        "..XXXXX..",
        "...XXX...",
        "....X....",
    )

// Draws block with the origin moved to foot and scaled, mirrored horizontally when flip is set.
private inline fun DrawScope.at(
    foot: Offset,
    scale: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit,
) {
    val ctx = drawContext
    val prev = ctx.size
    ctx.canvas.save()
    try {
        ctx.transform.apply {
            translate(foot.x, foot.y)
            // Scaling about Offset.Zero keeps the pivot at foot, so x and y scale equally; a
            // negative x scale mirrors the block around the vertical line through foot.
            scale(if (flip) -scale else scale, scale, Offset.Zero)
        }
        block()
    } finally {
        // Restore runs in finally so a throwing block cannot leave the translate and scale on the
        // shared canvas for later drawing.
        ctx.canvas.restore()
        // Size is put back too, since block may change drawContext.size.
        ctx.size = prev
    }
}
