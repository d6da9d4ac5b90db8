package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin

fun DrawScope.drawIllumination(
    posts: List<Float>, top: Float, sag: Float, size: Float,
    k: OldTownRewardColors, t: Float, line: Float,
) {
    var flagIndex = 0
    posts.zipWithNext().forEachIndexed { idx, (a, b) ->
        val wind = sin(12.566371f * t + idx * 1.1f) * sag * 0.1f
        val p0 = Offset(a, top)
        // Placing the control point at twice the sag makes the curve's midpoint hang exactly sag
        // below top, since a quadratic's midpoint is (p0 + 2·p1 + p2) / 4.
        val p1 = Offset((a + b) / 2 + wind, top + sag * 2f)
        val p2 = Offset(b, top)
        val curve = Path().apply {
            moveTo(p0.x, p0.y)
            quadraticTo(p1.x, p1.y, p2.x, p2.y)
        }
        drawPath(curve, k.pen, style = Stroke(width = line * 0.8f))

        // Point on the quadratic curve p0 -> p1 -> p2 at parameter s.
        fun on(p0: Offset, p1: Offset, p2: Offset, s: Float): Offset {
            val r = 1f - s
            return p0 * (r * r) + p1 * (2f * r * s) + p2 * (s * s)
        }

        // At least 4 slots per span. For example, a span of 100 with size 10 gives 100 / 9 → 11
        // slots. Odd slots take flags and even slots take bulbs, and the posts themselves are
        // skipped.
        val slots = max(4, ((b - a) / (size * 0.9f)).toInt())
        for (s in 1 until slots) {
            val u = s.toFloat() / slots
            val anchor = on(p0, p1, p2, u)
            if (s % 2 == 1) {
                val flap = sin(6.2831855f * (t * 3f + s * 0.21f + idx * 0.4f)) * 10f
                // This counter runs across all spans, so flag colours keep cycling from one span
                // to the next instead of restarting.
                val ci = flagIndex++
                withTransform({ rotate(flap, pivot = anchor) }) {
                    val flag = Path().apply {
                        moveTo(anchor.x - size * 0.32f, anchor.y)
                        lineTo(anchor.x + size * 0.32f, anchor.y)
                        lineTo(anchor.x, anchor.y + size)
                        close()
                    }
                    // Ink mode draws every flag in the first colour with no outline.
                    drawPath(flag, if (k.ink) k.flags[0] else k.flags[ci % k.flags.size].copy(alpha = if (k.night) 0.85f else 1f))
                    if (!k.ink) drawPath(flag, k.pen, style = Stroke(width = line * 0.6f))
                }
            } else {
                val bulb = anchor + Offset(0f, size * 0.22f)
                // Numbering bulbs across spans makes the flicker phase ripple along the whole
                // string.
                val ci = idx * slots + s
                val flicker = 0.5f + 0.5f * sin(6.2831855f * (t * 4f - ci * 0.12f))
                if (k.night && !k.ink) {
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(k.glow.copy(alpha = k.glow.alpha * (0.5f + 0.5f * flicker)), Color.Transparent),
                            center = bulb, radius = size * 0.9f,
                        ),
                        radius = size * 0.9f, center = bulb,
                    )
                    drawCircle(
                        color = lerp(k.bulb, k.bulbLit, 0.6f + 0.4f * flicker),
                        radius = size * 0.15f, center = bulb,
                    )
                } else {
                    drawCircle(color = k.bulb, radius = size * 0.15f, center = bulb)
                    if (!k.ink) drawCircle(color = k.pen, radius = size * 0.15f, center = bulb, style = Stroke(width = line * 0.6f))
                }
            }
        }
    }
}

private fun DrawScope.drawPosterFrame(k: OldTownRewardColors, w: Float, r: Rect, paper: Color) {
    // The fill goes down first so the outline is drawn on top of it.
    drawRect(color = paper, topLeft = r.topLeft, size = r.size)
    drawRect(color = k.pen, topLeft = r.topLeft, size = r.size, style = Stroke(width = w * 0.8f))
}

private fun DrawScope.drawPosterPrintLines(k: OldTownRewardColors, w: Float, left: Float, right: Float, top: Float, rows: Int, gap: Float) {
    repeat(rows) { i ->
        drawLine(
            color = k.print.copy(alpha = 0.6f),
            start = Offset(left, top + i * gap),
            end = Offset(right - (i % 3) * 0.015f, top + i * gap),
            strokeWidth = w * 0.7f,
        )
    }
}

/** Draws one leg. [p] is the 0..1 step cycle: the first half is the stance, the second half
 *  lifts the hoof. */
private fun DrawScope.drawCabLeg(k: OldTownRewardColors, w: Float, hip: Offset, p: Float, fore: Boolean, color: Color) {
    val stance = p < 0.5f
    // Each half of the cycle is rescaled to 0..1. For example, p = 0.75 gives s = 0.5, lift = 1,
    // and the hoof rises to -0.065.
    val s = if (stance) p / 0.5f else (p - 0.5f) / 0.5f
    val lift = if (stance) 0f else sin(PI.toFloat() * s)
    // During stance the hoof slides from -0.05 to +0.05 relative to the hip, and the swing brings
    // it back.
    val x = if (stance) -0.05f + 0.10f * s else 0.05f - 0.10f * s
    // The hoof's y ignores hip.y, so the ground sits at y = 0 and lifting is negative.
    val hoof = Offset(hip.x + x, -0.065f * lift)
    val mid = (hip + hoof) / 2f
    // Fore and hind knees bend in opposite directions, and they bend further while the hoof is
    // lifted.
    val knee = mid + Offset((if (fore) -0.035f else 0.035f) * (0.3f + lift), 0f)
    engraveLine(hip, knee, 0.030f, color, k, w * 0.6f)
    engraveLine(knee, hoof, 0.022f, color, k, w * 0.6f)
    // Short stroke across the hoof in the mane colour.
    drawLine(k.mane, hoof + Offset(-0.012f, 0f), hoof + Offset(0.012f, 0f), strokeWidth = 0.02f, cap = StrokeCap.Round)
}
