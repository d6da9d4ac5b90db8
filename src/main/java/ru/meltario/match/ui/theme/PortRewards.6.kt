package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.collections.listOf
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

// helicopter icon.
fun DrawScope.drawKa32(center: Offset, length: Float, k: PortRewardColors, spin: Float, blink: Float, flip: Boolean) {
    withTransform({
        translate(center.x, center.y)
        // Every coordinate below is in units of length, with the origin at center. A negative x
        // scale mirrors the whole icon horizontally when flip is set.
        scale(if (flip) -length else length, length, Offset.Zero)
    }) {
        Path().apply {
            moveTo(-0.08f, -0.17f)
            lineTo(-0.48f, -0.14f)
            lineTo(-0.48f, -0.10f)
            lineTo(-0.08f, -0.04f)
            close()
        }.let { drawPath(it, k.heli) }
        Path().apply {
            moveTo(-0.52f, -0.26f)
            lineTo(-0.45f, -0.24f)
            lineTo(-0.45f, -0.03f)
            lineTo(-0.52f, -0.05f)
            close()
        }.let { drawPath(it, k.heliBand) }
        drawLine(k.heli, Offset(-0.54f, -0.12f), Offset(-0.38f, -0.12f), 0.020f)

        val body = Path().apply {
            moveTo(-0.12f, -0.20f)
            lineTo(0.22f, -0.22f)
            cubicTo(0.36f, -0.20f, 0.44f, -0.10f, 0.44f, -0.02f)
            cubicTo(0.44f, 0.06f, 0.36f, 0.08f, 0.20f, 0.08f)
            lineTo(-0.10f, 0.06f)
            cubicTo(-0.14f, 0.0f, -0.15f, -0.12f, -0.12f, -0.20f)
            close()
        }
        drawPath(body, k.heli)
        drawRoundRect(k.heli, Offset(-0.07f, -0.29f), Size(0.30f, 0.09f), CornerRadius(0.035f, 0.035f))
        // Glass, band and beacon are drawn only in colour mode.
        if (!k.ink) {
            // Clipping to the body keeps the band inside the fuselage outline even though the
            // rectangle runs past both ends.
            clipPath(body) { drawRect(k.heliBand, Offset(-0.20f, -0.02f), Size(0.70f, 0.045f)) }
            Path().apply {
                moveTo(0.25f, -0.20f)
                cubicTo(0.34f, -0.18f, 0.40f, -0.12f, 0.425f, -0.06f)
                lineTo(0.27f, -0.06f)
                close()
            }.let { drawPath(it, k.glass) }
            // two portholes along the side
            listOf(0.0f, 0.1f).forEach { x ->
                drawRoundRect(k.glass, Offset(x, -0.15f), Size(0.07f, 0.07f), CornerRadius(0.015f, 0.015f))
            }
            // pulsing red beacon under the body
            val red = Color(0xFFFF3B30).copy(alpha = 0.3f + 0.7f * blink)
            // The beacon alpha runs from 0.3 at blink 0 to 1.0 at blink 1.
            drawCircle(red, 0.018f, Offset(0.06f, 0.075f))
        }
        listOf(-0.04f, 0.3f).forEach { x ->
            drawLine(k.dark, Offset(x, 0.06f), Offset(x, 0.11f), 0.016f)
            drawCircle(k.dark, 0.032f, Offset(x, 0.12f))
        }
        drawLine(k.dark, Offset(0.08f, -0.28f), Offset(0.08f, -0.42f), 0.026f)
        // two coaxial rotor discs on the shaft, blurred out of phase with each other
        listOf(-0.34f to 0.0f, -0.41f to 0.5f).forEach { (y, phase) ->
            val width = if (k.ink) 1f else 0.6f + 0.4f * abs(sin(2f * PI.toFloat() * (spin + phase)))
            // The oval is centred on the shaft at x = 0.08: its half-width 0.66 * width is
            // subtracted from the left edge, and the full width is 1.32 * width.
            drawOval(if (k.ink) k.dark else k.rotor, Offset(0.08f - 0.66f * width, y - 0.013f), Size(1.32f * width, 0.026f))
            drawCircle(k.dark, 0.022f, Offset(0.08f, y))
        }
    }
}
