package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.sin

/**
 * A pair of mandarin ducks bobbing on the water, each with a foam line
 * beneath it. The drake sits slightly lower than the duck.
 */
fun DrawScope.drawMandarinDucks(
    water: Offset, size: Float, k: InkRewardColors, t: Float,
) {
    val birds = listOf(
        Triple(-0.35f, false, 0.4f),  // (offsetX unit, isDrake, phase)
        Triple(0.30f, true, 0f),
    )

    for ((dx, isDrake, phase) in birds) {
        // One full bob cycle per third of t, so the bird goes up and down three times as t runs 0
        // to 1; the 0.4 phase offset keeps the two birds out of step. Amplitude is 1.5% of size.
        val bob = sin(2f * PI.toFloat() * (3f * t + phase)) * size * 0.015f
        val bx = water.x + dx * size
        // The drake sits 6% of size below the water line; its foam line moves down with it, but
        // the bob does not affect the foam.
        val by = water.y + (if (isDrake) size * 0.06f else 0f)

        drawLine(
            color = k.foam,
            start = Offset(bx - size * 0.5f, by),
            end = Offset(bx + size * 0.36f, by),
            strokeWidth = (size * 0.025f).coerceAtLeast(1f),
            cap = StrokeCap.Round,
        )

        withTransform({
            translate(bx, by + bob)
            // Unit-scaled after the translate, so drawMandarin works in coordinates where 1 equals
            // size; the line width there also scales with size.
            scale(size, size, pivot = Offset.Zero)
        }) {
            drawMandarin(k, isDrake)
        }
    }
}

/**
 * A sky lantern. `center` is the middle of the lantern body; the candle
 * flame sits near its bottom. [alpha] fades the lantern.
 */
fun DrawScope.drawSkyLantern(
    center: Offset, size: Float, k: InkRewardColors, alpha: Float = 1f,
) {
    withTransform({
        translate(center.x, center.y)
        scale(size, size, pivot = Offset.Zero)
    }) {
        // Warm halo first (not in Ink mode).
        if (!k.ink) {
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        k.paper.copy(alpha = (if (k.night) 0.45f else 0.25f) * alpha),
                        Color.Transparent,
                    ),
                    center = Offset(0f, 0.1f), radius = 0.9f,
                ),
                radius = 0.9f, center = Offset(0f, 0.1f),
            )
        }

        // The lantern body: a rising cylinder with a shoulder at the top.
        val body = Path().apply {
            // The top spans ±0.34 and the base ±0.24, so the body narrows toward the flame.
            moveTo(-0.34f, -0.50f)
            quadraticTo(0f, -0.58f, 0.34f, -0.50f)      // shoulder
            lineTo(0.24f, 0.50f)
            lineTo(-0.24f, 0.50f)
            close()
        }
        val paperBrush: Brush = if (k.ink) {
            // A gradient of one color, so the body fills flat and alpha is ignored in Ink mode.
            Brush.verticalGradient(listOf(k.paper, k.paper))
        } else {
            Brush.verticalGradient(
                listOf(k.paper.copy(alpha = alpha),
                    lerp(k.paper, k.flame, 0.6f).copy(alpha = alpha)),
                startY = -0.5f, endY = 0.5f,
            )
        }
        drawPath(body, paperBrush)

        // Candle flame near the bottom of the body.
        if (!k.ink) {
            val flame = k.flame.copy(alpha = alpha)
            drawCircle(flame, radius = 0.07f, center = Offset(0f, 0.42f))
        }
    }
}
