package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.sin

// Draws the oscilloscope graphic, with its screen, grid and wave, placed at foot
// and scaled by tall.
fun DrawScope.drawOscilloscope(foot: Offset, tall: Float, k: LabRewardColors, t: Float) {
    // After this transform one unit equals tall, and the origin sits at foot, so y runs negative
    // upward from the foot.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        // The floor glow is only drawn in night mode and never in ink mode.
        if (!k.ink && k.night) {
            drawOval(
                Brush.radialGradient(
                    listOf(k.trace.copy(alpha = 0.22f), Color.Transparent),
                    center = Offset(-0.15f, 0f), radius = 0.7f,
                ),
                topLeft = Offset(-0.85f, -0.1f), size = Size(1.4f, 0.2f)
            )
        }
        drawRoundRect(
            k.scope, Offset(-0.7f, -1f), Size(1.4f, 0.94f),
            cornerRadius = CornerRadius(0.06f)
        )
        // кнопки
        drawRect(k.dark, Offset(-0.62f, -0.06f), Size(0.12f, 0.06f))
        drawRect(k.dark, Offset(0.5f, -0.06f), Size(0.12f, 0.06f))
        // In ink mode only the body and its two feet are drawn.
        if (!k.ink) {
            // шапка
            drawRoundRect(
                lerp(k.scope, Color.White, 0.3f), Offset(-0.7f, -1f),
                Size(1.4f, 0.08f), cornerRadius = CornerRadius(0.06f)
            )
            // экран
            val sx = -0.6f; val sy = -0.86f; val sw = 0.78f; val sh = 0.62f
            drawRoundRect(
                k.dark, Offset(sx - 0.03f, sy - 0.03f), Size(sw + 0.06f, sh + 0.06f),
                cornerRadius = CornerRadius(0.04f)
            )
            drawRect(k.screen, Offset(sx, sy), Size(sw, sh))
            // Clipping to the screen keeps grid lines and the thick wave stroke from spilling onto
            // the bezel.
            withTransform({ clipRect(sx, sy, sx + sw, sy + sh, ClipOp.Intersect) }) {
                // 1 until 8 draws only the seven inner dividers; the screen edges come from the
                // frame.
                for (i in 1 until 8) drawLine(
                    k.trace.copy(alpha = 0.15f),
                    Offset(sx + sw * i / 8f, sy), Offset(sx + sw * i / 8f, sy + sh), strokeWidth = 0.005f
                )
                for (i in 1 until 6) drawLine(
                    k.trace.copy(alpha = 0.15f),
                    Offset(sx, sy + sh * i / 6f), Offset(sx + sw, sy + sh * i / 6f), strokeWidth = 0.005f
                )
                // волна
                val wave = Path()
                // 61 points from u = 0 to 1 inclusive, so the path reaches both screen edges.
                for (i in 0..60) {
                    val u = i / 60f
                    // Phase 2.5*u - 3*t spans 2.5 cycles across the screen and shifts with t, so
                    // the wave scrolls as t grows; amplitude is 30% of half-height band scaled
                    // between 0.6 and 1.0 by the slower sin(2πt) pulse, e.g. t = 0.25 gives 0.3 *
                    // 1.0.
                    val y = sy + sh / 2 - sin(2 * PI.toFloat() * (2.5f * u - 3f * t)).toFloat() *
                            sh * 0.3f * (0.8f + 0.2f * sin(2 * PI.toFloat() * t).toFloat())
                    if (i == 0) wave.moveTo(sx + sw * u, y) else wave.lineTo(sx + sw * u, y)
                }
                // The wide translucent stroke under the thin light one gives the trace its glow;
                // order matters, the thin line must be drawn last.
                drawPath(wave, k.trace.copy(alpha = 0.35f), style = Stroke(width = 0.04f))
                drawPath(wave, lerp(k.trace, Color.White, 0.3f), style = Stroke(width = 0.014f))
            }
            // ручки
            listOf(-0.78f, -0.56f, -0.34f).forEachIndexed { i, oy ->
                val r = listOf(0.07f, 0.07f, 0.05f)[i]
                drawCircle(k.dark, r, Offset(0.43f, oy))
                drawLine(
                    Color.White.copy(alpha = 0.7f), Offset(0.43f, oy),
                    Offset(0.43f + r * 0.6f, oy - r * 0.6f), strokeWidth = 0.012f
                )
            }
            // кнопки
            for (i in 0..2) drawRoundRect(
                if (i == 0) k.trace else k.dark, Offset(-0.58f + i * 0.14f, -0.2f),
                Size(0.1f, 0.06f), cornerRadius = CornerRadius(0.015f)
            )
            // шнур
            val s = Path().apply {
                // The cord starts under the knobs and ends to the right of the body.
                moveTo(0.4f, -0.16f)
                cubicTo(0.45f, 0.05f, 0.65f, 0.0f, 0.82f, -0.02f)
            }
            drawPath(
                s, Color(0xFF2B6FD6), style = Stroke(width = 0.025f, cap = StrokeCap.Round)
            )
        }
    }
}
