package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin

// Top-level drawing helpers for the ink theme.
// Draws the water area, the mirrored layer, the light path, drifting strokes and the lantern reflections.
private fun DrawScope.drawInkWater(
    g: InkGeometry,
    t: Float,
    ink: InkPalette,
    mirror: GraphicsLayer,
) {
    val u = g.u
    drawRect(
        brush = Brush.verticalGradient(ink.water, g.horizon, g.h),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
    // Drawn after the gradient so the mirrored layer sits over the water colour.
    drawLayer(mirror)

    // Light path on the water.
    val shimmerCount = 12
    repeat(shimmerCount) { i ->
        val frac = (i + 0.5f) / shimmerCount
        // Phase offset per index keeps neighbouring lines from pulsing together.
        val wave = 0.5f + 0.5f * sin(2f * PI.toFloat() * (4f * t + i * 0.41f))
        val y = g.horizon + frac * g.below * 0.4f
        // Half-width shrinks with depth, from 1.2 lightR at the top to 0.6 lightR at the bottom,
        // scaled 0.6 to 1.0 by the wave.
        val half = g.lightR * (1.2f - frac * 0.6f) * (0.6f + 0.4f * wave)
        val cx = g.light.x + sin(2f * PI.toFloat() * (2f * t + frac)) * u * 0.01f
        drawLine(
            color = ink.disc[0].copy(alpha = 0.5f * (1f - frac) * wave),
            start = Offset(cx - half, y), end = Offset(cx + half, y),
            strokeWidth = max(1.5f, u * 0.004f), cap = StrokeCap.Round,
        )
    }

    // Drifting strokes across the water.
    val flies = 18
    repeat(flies) { i ->
        val y = g.horizon + g.below * (0.08f + 0.85f * hash01(i, 921))
        // Position wraps via % 1f, so strokes loop across the width; odd i moves twice as fast as
        // even i. The span is widened by 0.1u each side so strokes enter and leave off-screen,
        // e.g. at 0 the x is -0.1u.
        val x = ((hash01(i, 922) + t * (1 + i % 2)) % 1f) * (g.w + u * 0.2f) - u * 0.1f
        // Strokes lower on the water are longer: the factor grows from 0.6 at the horizon to 1.6
        // at the bottom.
        val half = u * (0.03f + 0.04f * hash01(i, 923)) * (0.6f + (y - g.horizon) / g.below)
        drawLine(
            color = ink.hills[1].copy(alpha = 0.35f),
            start = Offset(x - half, y), end = Offset(x + half, y + u * 0.002f),
            strokeWidth = max(1f, u * 0.0035f), cap = StrokeCap.Round,
        )
    }

    // Lantern reflections.
    if (ink.night) g.lanterns.forEachIndexed { li, basePx ->
        val cx = basePx.toFloat()
        repeat(6) { i ->
            val y = g.horizon + g.below * (0.04f + i * 0.05f)
            // Adding li shifts each lantern's sway phase by a whole cycle.
            val sway = sin(2f * PI.toFloat() * (3f * t + i * 0.3f + li)) * u * 0.005f
            drawLine(
                color = ink.lantern.copy(alpha = 0.35f * (1f - i / 6f)),
                start = Offset(cx - u * 0.012f + sway, y), end = Offset(cx + u * 0.012f + sway, y),
                strokeWidth = max(1f, u * 0.004f), cap = StrokeCap.Round,
            )
        }
    }
}
