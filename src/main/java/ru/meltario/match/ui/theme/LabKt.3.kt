package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/** Маятник Ньютона — пять шариков на нитях, крайние качаются. */
private fun DrawScope.drawCradleBalls(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    // 75.398224 is 24π, so the swing completes 12 full cycles per unit of t.
    val swing = sin(75.398224f * t)
    // Pivots are 2.02 ball radii apart, slightly more than a diameter, so resting balls never
    // overlap.
    val pivots = listOf(
        Offset(g.cradle - 2f * g.ball * 2.02f, g.cradleTop),
        Offset(g.cradle - g.ball * 2.02f, g.cradleTop),
        Offset(g.cradle, g.cradleTop),
        Offset(g.cradle + g.ball * 2.02f, g.cradleTop),
        Offset(g.cradle + 2f * g.ball * 2.02f, g.cradleTop),
    )
    val macro = lab.metal
    val micro = lerp(lab.metal, Color.White, 0.55f)
    val molybdenum = listOf(Color.White, micro, macro)
    pivots.forEachIndexed { i, pivot ->
        val rad = when (i) {
            // The left ball moves only while swing is positive and the right one only while it is
            // negative. The outer balls take turns, and the inner three never move.
            0 -> -0.5f * max(0f, swing)
            // Both angles are in radians and peak at 0.5 when swing reaches ±1.
            4 -> 0.5f * max(0f, -swing)
            else -> 0f
        }
        // The ball hangs at string length from its pivot. With y pointing down, an angle of 0 puts
        // it straight below.
        val ball = pivot + Offset(g.cradleString * sin(rad), g.cradleString * cos(rad))
        drawLine(
            color = lab.rim.copy(alpha = 0.7f),
            start = pivot,
            end = ball,
            strokeWidth = max(0.7f, u * 0.0012f),
        )
        drawCircle(
            brush = Brush.radialGradient(molybdenum, ball - Offset(g.ball * 0.4f, g.ball * 0.4f), g.ball * 1.6f),
            radius = g.ball,
            center = ball,
        )
    }
}

/** Ростки кристаллов — ветви, то прорастающие, то тающие. */
private fun DrawScope.drawCrystalSprouts(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    val base = Offset(g.crystal, g.floor)
    val branches = listOf(
        Triple(-0.055f, -42f, 0.0f),
        Triple(0.06f, 38f, 0.33f),
        Triple(0.025f, 12f, 0.66f),
    )
    for ((dx, angle, ph) in branches) {
        // grow cycles between 0 and 1 once per unit of t. Phases a third apart keep the three
        // branches out of step.
        val grow = 0.5f + 0.5f * sin(2f * PI.toFloat() * (t + ph))
        // Near-zero branches are skipped because they would be invisible.
        if (grow > 0.05f) {
            rotate(angle, pivot = base + Offset(dx * u, 0f)) {
                drawCrystalPoint(
                    base = base + Offset(dx * u, 0f),
                    height = u * 0.06f * grow,
                    width = u * 0.022f * grow,
                    lab = lab,
                    alpha = min(grow, 1f),
                )
            }
        }
    }
    // Микро-искры над кристаллом.
    repeat(3) { i ->
        val u2 = (t * (4 + i) + hash01(i, 771)) % 1f
        // A spark shows only in the first quarter of its cycle. Over that quarter, k rises from 0
        // to its peak and back to 0.
        if (u2 < 0.25f) {
            val o = base + Offset((hash01(i, 772) - 0.5f) * u * 0.06f, -u * (0.03f + 0.07f * hash01(i, 773)))
            val k = u * 0.012f * sin(PI.toFloat() * u2 / 0.25f)
            drawLine(
                Color.White.copy(alpha = 0.9f),
                o - Offset(k, 0f),
                o + Offset(k, 0f),
                max(0.8f, u * 0.0015f),
                StrokeCap.Round,
            )
            drawLine(
                Color.White.copy(alpha = 0.9f),
                o - Offset(0f, k),
                o + Offset(0f, k),
                max(0.8f, u * 0.0015f),
                StrokeCap.Round,
            )
        }
    }
}

/** Спектр дисперсии — белый свет, расщеплённый гранью призмы. */
private fun DrawScope.drawSpectrum(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    val apex = g.prism
    val inPoint = Offset(apex.x + g.prismSide * 0.2f, apex.y - g.prismSide * 0.05f)
    val white = if (lab.night) Color(0xFFFFF6DA) else Color.White
    // At night the light comes from a point near the prism on the floor instead of g.light.
    val src = if (lab.night) Offset(apex.x + u * 0.066f, g.floor - u * 0.012f) else g.light
    drawLine(
        brush = Brush.linearGradient(listOf(white.copy(alpha = 0.05f), white.copy(alpha = 0.6f)), src, inPoint),
        start = src,
        end = inPoint,
        strokeWidth = max(1.5f, u * 0.006f),
        cap = StrokeCap.Round,
    )
    val exit = Offset(apex.x - g.prismSide * 0.18f, apex.y + g.prismSide * 0.02f)
    // Brightness pulses between 0.7 and 1.0, five times per unit of t.
    val intensity = 0.85f + 0.15f * sin(10f * PI.toFloat() * t)
    val y1 = g.horizon + g.below * 0.12f
    val x1 = apex.x - u * 0.34f
    val x2 = apex.x - u * 0.12f
    for ((i, col) in Spectrum.withIndex()) {
        // Each colour gets an equal slice of the x1..x2 span. With 4 colours, band 1 covers
        // 25%–50% of it.
        val a = x1 + (x2 - x1) * i / Spectrum.size
        val b = x1 + (x2 - x1) * (i + 1) / Spectrum.size
        val band = Path().apply {
            moveTo(exit.x, exit.y)
            lineTo(a, y1)
            lineTo(b, y1)
            close()
        }
        drawPath(
            band,
            Brush.linearGradient(listOf(col.copy(alpha = 0.05f), col.copy(alpha = 0.45f * intensity)), exit, Offset((a + b) / 2, y1)),
        )
    }
}
