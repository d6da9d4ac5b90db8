package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.sin

// Draws the weather balloon body, its shading, the chute and the trace arcs inside a saved transform.
fun DrawScope.drawWeatherBalloon(center: Offset, tall: Float, k: LabRewardColors, t: Float) {
    withTransform({
        translate(center.x, center.y)
        // Scaling by tall makes every coordinate below a fraction of the balloon height, with the
        // origin at center; stroke widths scale too, so 0.008f draws about 0.8% of tall.
        scale(tall, tall, Offset.Zero)
    }) {
        // The sway repeats twice per unit of t and swings at most 4 degrees either way about the
        // center.
        rotate(sin(t * 4f * PI.toFloat()) * 4f, Offset.Zero) {
            drawLine(k.dark, Offset(0f, 0.20f), Offset(0f, 0.86f), strokeWidth = 0.008f)
            val chute = Path().apply {
                moveTo(-0.07f, 0.42f); quadraticTo(0f, 0.32f, 0.07f, 0.42f); close()
            }
            drawPath(chute, k.chute)
            drawRoundRect(k.balloon, Offset(-0.05f, 0.82f), Size(0.10f, 0.08f), CornerRadius(0.01f))
            if (!k.ink) {
                drawRect(k.dark, Offset(-0.05f, 0.84f), Size(0.10f, 0.015f))
                drawLine(k.dark, Offset(0f, 0.90f), Offset(0.01f, 1.0f), strokeWidth = 0.006f)
            }
            val dome = Path().apply {
                moveTo(0f, 0.20f)
                cubicTo(-0.08f, 0.16f, -0.26f, 0.10f, -0.26f, -0.08f)
                cubicTo(-0.26f, -0.24f, -0.14f, -0.32f, 0f, -0.32f)
                cubicTo(0.14f, -0.32f, 0.26f, -0.24f, 0.26f, -0.08f)
                cubicTo(0.26f, 0.10f, 0.08f, 0.16f, 0f, 0.20f)
                close()
            }
            // Ink mode uses one flat colour, and the gradient's white highlight sits up and left
            // of the dome's middle.
            val fill = if (k.ink) SolidColor(k.balloon) else
                Brush.radialGradient(
                    listOf(Color.White, k.balloon, lerp(k.balloon, Color.Black, 0.15f)),
                    center = Offset(-0.08f, -0.14f), radius = 0.40f)
            drawPath(dome, fill)
            if (!k.ink) {
                repeat(2) { i ->
                    val ph = (t * 6f + i * 0.5f) % 1f
                    val r = 0.03f + ph * 0.10f
                    drawArc(k.trace.copy(alpha = 0.8f * (1f - ph)), startAngle = -40f, sweepAngle = 80f,
                        useCenter = false, topLeft = Offset(0.05f - r, 0.86f - r),
                        size = Size(r * 2f, r * 2f), style = Stroke(width = 0.012f))
                }
            }
        }
    }
}
