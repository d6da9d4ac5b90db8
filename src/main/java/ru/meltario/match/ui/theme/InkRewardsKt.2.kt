package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.sin

// Draws a swallow-shaped kite at [center], scaled by [size], swaying with time [t].
fun DrawScope.drawSwallowKite(center: Offset, size: Float, k: InkRewardColors, t: Float) {
    // Translate then scale, so all coordinates below are fractions of size around center; with
    // size 100 the wingtip at 0.56 lands 56 px out.
    withTransform({ translate(center.x, center.y); scale(size, size, pivot = Offset.Zero) }) {
        // rotate takes degrees, so the kite swings ±8° and completes two cycles per unit of t.
        val wing = sin(2f * PI.toFloat() * 2f * t) * 8f
        // sway the whole kite back and forth around its origin
        withTransform({ rotate(wing, pivot = Offset.Zero) }) {
            // The factors -1 and 1 mirror each wing and tail across the vertical axis.
            for (side in listOf(-1f, 1f)) {
                val kite = Path().apply {
                    moveTo(0f, -0.06f)
                    cubicTo(side * 0.2f, -0.26f, side * 0.45f, -0.22f, side * 0.56f, -0.06f)
                    cubicTo(side * 0.4f, -0.04f, side * 0.24f, 0.02f, 0f, 0.06f)
                    close()
                }
                drawPath(kite, k.black)
                // In ink mode only the black silhouette is drawn and the red and pale details are
                // skipped.
                if (!k.ink) {
                    drawCircle(k.red, 0.045f, Offset(side * 0.28f, -0.1f))
                    drawCircle(k.pale, 0.02f, Offset(side * 0.28f, -0.1f))
                }
                // swallow tail
                val tail = Path().apply {
                    moveTo(side * 0.02f, 0.12f)
                    lineTo(side * 0.17f, 0.58f)
                    lineTo(side * 0.09f, 0.58f)
                    lineTo(-side * 0.02f, 0.14f)
                    close()
                }
                drawPath(tail, k.black)
            }
            // body
            drawOval(if (k.ink) k.black else k.pale, Offset(-0.07f, -0.18f), Size(0.14f, 0.34f))
            // The head and body come after both wings so they cover the wing roots.
            drawCircle(if (k.ink) k.black else k.pale, 0.075f, Offset(0f, -0.24f))
            if (!k.ink) {
                // red marking on the body
                drawOval(k.red, Offset(-0.045f, -0.06f), Size(0.09f, 0.16f))
                for (eye in listOf(-1f, 1f)) drawCircle(k.black, 0.015f, Offset(eye * 0.03f, -0.25f))
            }
        }
    }
}
