package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.lerp
import kotlin.math.sin

// Draws the hanging lanterns. For each lantern it draws the cord, the glow when the
// palette is night, the body, the ribs, the gold caps and the tassel, all inside a
// rotation about the lantern's top point.
private fun DrawScope.drawLanterns(g: InkGeometry, t: Float, ink: InkPalette) {
    val u = g.u
    g.lanterns.forEachIndexed { i, x ->
        val top = Offset(x, g.eaveY + u * 0.014f)
        // Cord length alternates by index, so even lanterns hang at u * 0.040 and odd ones at u *
        // 0.060.
        val cord = u * (0.040f + 0.020f * (i % 2))
        // Each lantern swings up to ±8 degrees and completes two cycles per unit of t; the phase
        // offset of i * 0.37 turns keeps neighbours out of step.
        val swing = 8f * sin(6.2831855f * (2f * t + i * 0.37f))
        rotate(degrees = swing, pivot = top) {
            val c = top + Offset(0f, cord + u * 0.030f)
            // The cord stops at the body's top edge, 0.030u above the centre, because the oval is
            // 0.060u tall.
            drawLine(ink.roof, top, c - Offset(0f, u * 0.030f), strokeWidth = maxOf(1f, u * 0.0020f))
            if (ink.night) {
                drawCircle(
                    Brush.radialGradient(listOf(ink.lanternGlow, Color.Transparent), center = c, radius = u * 0.09f),
                    u * 0.09f, c,
                )
            }
            // lantern body
            drawOval(ink.lantern, c - Offset(u * 0.024f, u * 0.030f), Size(u * 0.048f, u * 0.060f))
            for (k in 0..2) {
                // With k in 0..2 the ribs sit at -0.6, 0 and +0.6 of the half-width, inside the
                // oval.
                val dx = u * 0.024f * (k - 1) * 0.6f
                drawLine(
                    lerp(ink.lantern, Color.Black, 0.25f),
                    Offset(c.x + dx, c.y - u * 0.028f), Offset(c.x + dx, c.y + u * 0.028f),
                    strokeWidth = maxOf(0.8f, u * 0.0015f),
                )
            }
            // The caps overlap the oval's top and bottom edges, at ±0.030u, by 0.004u each.
            drawRect(ink.gold, Offset(c.x - u * 0.014f, c.y - u * 0.034f), Size(u * 0.028f, u * 0.008f))
            drawRect(ink.gold, Offset(c.x - u * 0.014f, c.y + u * 0.026f), Size(u * 0.028f, u * 0.008f))
            // tassel below the lantern, in the pillar colour
            drawLine(
                ink.pillar,
                Offset(c.x, c.y + u * 0.034f), Offset(c.x, c.y + u * 0.060f),
                strokeWidth = maxOf(1f, u * 0.0040f), cap = StrokeCap.Round,
            )
        }
    }
}
