package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.sin

// Draws the furin (wind chime) ornament: a bell with strings, a rotating strip and
// swinging arcs, with the ink variant drawing fewer details.
/** Колокольчик фурин: колба, язычок, лента-полоска на ветру, нити и звуковые дуги. */
fun DrawScope.drawFurin(top: Offset, size: Float, k: InkRewardColors, t: Float) {
    // The translate and scale turn the drawing into unit space: every coordinate below is a
    // fraction of size, measured from top. Stroke widths scale along with it.
    withTransform({
        translate(top.x, top.y)
        scale(size, size, pivot = Offset.Zero)
    }) {
        // Колышется на своей верёвочке
        val sway = sin(6f * PI.toFloat() * t) * 10f
        // The pivot is the rope's attachment point at the local origin, so the whole chime swings
        // around where it hangs. sin(6πt) completes three swings per unit of t, with an amplitude
        // of ±10 degrees.
        rotate(sway, Offset(0f, 0f)) {
            // Верёвка-крепление
            drawLine(k.black, Offset(0f, 0f), Offset(0f, 0.16f), strokeWidth = 0.012f)

            // Колба
            val body = Path().apply {
                moveTo(-0.17f, 0.42f)
                cubicTo(-0.18f, 0.2f, -0.08f, 0.15f, 0f, 0.15f)
                cubicTo(0.08f, 0.15f, 0.18f, 0.2f, 0.17f, 0.42f)
                close()
            }
            drawPath(body, k.glass)
            if (!k.ink) {
                // Красная роспись и блик — в ч/б-варианте тушью не дублируем
                val wave = Path().apply {
                    moveTo(-0.15f, 0.34f)
                    quadraticTo(-0.07f, 0.28f, 0f, 0.34f)
                    quadraticTo(0.07f, 0.4f, 0.15f, 0.33f)
                }
                drawPath(
                    wave, k.red,
                    style = Stroke(width = 0.03f, cap = StrokeCap.Round)
                )
                // Блик
                drawLine(
                    Color.White.copy(alpha = 0.7f),
                    Offset(-0.08f, 0.22f), Offset(-0.12f, 0.33f),
                    strokeWidth = 0.012f, cap = StrokeCap.Round
                )
                // Красная кайма
                drawLine(
                    k.red.copy(alpha = 0.8f),
                    Offset(-0.17f, 0.42f), Offset(0.17f, 0.42f),
                    strokeWidth = 0.008f
                )
            }

            // Язычок
            drawLine(k.black, Offset(0f, 0.16f), Offset(0f, 0.5f), strokeWidth = 0.006f)
            drawCircle(k.black, radius = 0.02f, center = Offset(0f, 0.44f))

            // Лента (тангзак) на ветру — колышется быстрее и со сдвигом фазы
            val windSway = sin(2f * PI.toFloat() * (5 * t + 0.2f)) * 18f
            // This rotation is nested inside the body sway, so the strip swings around the
            // tongue's end on top of the bell's motion. At 5 cycles per unit of t, with a 0.2
            // phase offset, the two motions never move in lockstep.
            rotate(windSway, Offset(0f, 0.5f)) {
                drawRect(
                    k.strip,
                    topLeft = Offset(-0.05f, 0.5f),
                    size = Size(0.1f, 0.44f)
                )
                if (!k.ink) {
                    drawLine(
                        Color(0xFF2B4C8A), // синяя полоса на ленте
                        Offset(0f, 0.58f), Offset(0f, 0.8f),
                        strokeWidth = 0.02f, cap = StrokeCap.Round
                    )
                }
            }

            // Звуковые дуги при «позвякивании»
            if (!k.ink) {
                // jingle runs three cycles per unit of t, and f is its fractional part in [0, 1).
                // At t = 0.5, jingle = 1.5, so f = 0.5: the arcs are half faded and grown by 0.1
                // in size.
                val jingle = t * 3f
                val f = jingle % 1f
                for (side in listOf(-1f, 1f)) {
                    val alpha = 0.5f * (1f - f)
                    // Both arcs share a single bounding box that grows as f rises. The 60-degree
                    // sweeps start at 150 and -30 degrees, so they mirror each other on the left
                    // and right sides.
                    drawArc(
                        color = k.black.copy(alpha = alpha),
                        startAngle = if (side < 0) 150f else -30f,
                        sweepAngle = 60f,
                        useCenter = false,
                        topLeft = Offset(-0.25f - 0.1f * f, 0.2f - 0.1f * f),
                        size = Size(0.5f + 0.2f * f, 0.5f + 0.2f * f),
                        style = Stroke(width = 0.012f)
                    )
                }
            }
        }
    }
}
