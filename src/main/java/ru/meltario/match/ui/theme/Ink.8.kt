package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.PI
import kotlin.math.max

/** Boat on the waterline. */
private fun DrawScope.drawBoat(g: InkGeometry, t: Float, ink: InkPalette) {
    val u = g.u
    // Barely perceptible rocking + bobbing on calm water.
    val rock = kotlin.math.sin(2f * PI.toFloat() * (3f * t)) * 3f
    // Bobbing uses the same 3-per-t frequency as the rocking but is offset by 0.6 rad, so the rise
    // doesn't peak with the tilt. At 0.003·u it stays under a pixel on small canvases.
    val at = g.boat + Offset(0f, kotlin.math.sin(2f * PI.toFloat() * (3f * t) + 0.6f) * u * 0.003f)
    rotate(rock, at) {
        // Hull (trapezoid, concave keel).
        val hull = Path().apply {
            moveTo(at.x - u * 0.07f, at.y - u * 0.012f)
            quadraticTo(at.x, at.y + u * 0.012f, at.x + u * 0.07f, at.y - u * 0.016f)
            lineTo(at.x + u * 0.05f, at.y + u * 0.004f)
            lineTo(at.x - u * 0.05f, at.y + u * 0.004f)
            close()
        }
        drawPath(hull, ink.boat)
        // Mast + conical hat (silhouette only).
        drawLine(ink.boat, Offset(at.x + u * 0.01f, at.y - u * 0.01f),
            Offset(at.x + u * 0.012f, at.y - u * 0.045f), strokeWidth = u * 0.012f,
            cap = StrokeCap.Round)
        val hat = Path().apply {
            moveTo(at.x - u * 0.008f, at.y - u * 0.045f)
            lineTo(at.x + u * 0.012f, at.y - u * 0.062f)
            lineTo(at.x + u * 0.032f, at.y - u * 0.045f)
            close()
        }
        drawPath(hat, ink.boat)
        // Fishing line.
        drawLine(ink.boat, Offset(at.x + u * 0.02f, at.y - u * 0.035f),
            Offset(at.x - u * 0.06f, at.y - u * 0.09f), strokeWidth = max(1f, u * 0.0025f),
            cap = StrokeCap.Round)
    }
}

/** Petals drifting across the scene. */
private fun DrawScope.drawPetals(g: InkGeometry, t: Float, ink: InkPalette) {
    val u = g.u
    val count = 14
    for (i in 0 until count) {
        // Position of this petal within its repeating fall, 0..1.
        val life = (t * (1 + i % 3) + hash01(i, 931)) % 1f
        val x = g.w - u * (0.05f + hash01(i, 932) * 0.20f) -
            life * u * (0.8f + hash01(i, 933) * 0.6f) +
            kotlin.math.sin(2f * PI.toFloat() * (life * 3f + hash01(i, 934))) * u * 0.03f
        val y = g.horizon - u * 0.33f + life * (u * 0.33f + g.below * 0.6f)
        // Even-indexed petals spin clockwise and odd ones counter-clockwise, two full turns per
        // fall.
        val turn = life * 720f * (if (i % 2 == 0) 1f else -1f)
        rotate(turn, Offset(x, y)) {
            // Alpha fades linearly from 0.9 at the top to 0.54 at the end of the fall.
            val petalColor = ink.petal.copy(alpha = 0.9f * (1f - life * 0.4f))
            drawOval(petalColor, Offset(x - u * 0.006f, y - u * 0.0035f),
                androidx.compose.ui.geometry.Size(u * 0.012f, u * 0.007f))
        }
    }
}
