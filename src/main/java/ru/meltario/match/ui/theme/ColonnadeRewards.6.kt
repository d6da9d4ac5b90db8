package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.sin

/**
 * Клепсидра: мраморная плита, глиняный сосуд с носиком и струя воды в нижнюю чашу.
 * t анимирует колыхание струи, капли и круги на воде.
 */
fun DrawScope.drawClepsydra(
    foot: Offset, tall: Float, k: ColonnadeRewardColors,
    t: Float, lightRight: Boolean, flip: Boolean,
) {
    // One screen pixel in model units: after scaling by tall, a stroke of width hair draws about 1
    // px.
    val hair = 1f / tall

    // Everything below is drawn in units of tall with the foot at the origin; negative y goes up,
    // so the figure spans roughly y from 0 to -0.92.
    withTransform({
        translate(foot.x, foot.y)
        // A negative x scale mirrors the figure around the foot, so flip turns the spout from
        // right to left.
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // Mirroring moves the light to the other side, so shading follows l, not lightRight.
        val l = lightRight != flip
        fun hi(a: Color, b: Color, ax: Float, bx: Float) = marbleAcross(k, l, ax, bx)
        // Stroke width never drops below 0.01 units, and is wider than one pixel when tall is
        // below 100.
        fun strokeC(c: Color) = maxOf(0.01f, hair)
        // Плита из мрамора:
        drawRect(
            hi(k.marble[0], k.marble[2], -0.48f, -0.04f),
            Offset(-0.48f, -0.36f), Size(0.44f, 0.36f),
        )

        drawRect(k.marble[0], Offset(-0.5f, -0.385f), Size(0.48f, 0.035f))

        // In ink mode only flat fills are drawn: no edge lines, glaze bands, ripples or droplets.
        if (!k.ink) {
            drawLine(k.marble[2], Offset(-0.5f, -0.35f), Offset(-0.02f, -0.35f), strokeC(k.marble[2]))
        }

        val oy = -0.79f
        // Two half-rings at the sides of the neck serve as the vessel's handles.
        for ((ox, a) in listOf(-0.43f to 90f, -0.09f to 270f)) {
            drawArc(
                color = k.clay, startAngle = a, sweepAngle = 180f, useCenter = false,
                topLeft = Offset(ox - 0.05f, oy), size = Size(0.10f, 0.12f),
                style = Stroke(0.025f),
            )
        }

        // Глиняный узкогорлый сосуд (клепсидра).
        val neck = Path().apply {
            // The outline starts and ends at the slab top (-0.385), so the vessel sits on the
            // slab.
            moveTo(-0.33f, -0.385f)
            cubicTo(-0.48f, -0.46f, -0.48f, -0.74f, -0.36f, -0.83f)

            lineTo(-0.35f, -0.89f)
            lineTo(-0.38f, -0.92f); lineTo(-0.14f, -0.92f); lineTo(-0.17f, -0.89f)
            lineTo(-0.16f, -0.83f)
            cubicTo(-0.04f, -0.74f, -0.04f, -0.46f, -0.19f, -0.385f)
            close()
        }
        // Заливка сосуда: в ink — плоская глина, иначе горизонтальный градиент.
        val glazeTop = -0.67f
        // The shade stop sits on the side away from the light, chosen through l.
        val greek = if (k.ink) SolidColor(k.clay) else
            Brush.horizontalGradient(
                if (l) listOf(k.clayShade, k.clay, k.clay)
                else   listOf(k.clay, k.clay, k.clayShade),
                startX = -0.46f, endX = -0.06f,
            )
        drawPath(neck, greek)

        // The glaze bands are wider than the vessel and only show within its outline.
        if (!k.ink) clipPath(neck) {

            drawRect(k.glaze, Offset(-0.5f, glazeTop), Size(0.5f, 0.1f))
            drawRect(k.glaze, Offset(-0.5f, -0.79f), Size(0.5f, 0.022f))

            drawRect(k.glaze, Offset(-0.5f, -0.48f), Size(0.5f, 0.022f))

            // Seven tick marks at x -0.34, -0.31 … -0.16 form a band under the rim.
            for (x in generateSequence(-0.34f) { it + 0.03f }.takeWhile { it < -0.16f }) {
                drawLine(k.glaze, Offset(x, -0.83f), Offset(x, -0.8f), strokeC(k.glaze) * 1.4f)
            }
            for (i in 0..3) {
                drawCircle(k.clay, 0.014f, Offset(-0.37f + i * 0.07f, -0.62f))
            }
        }
        // Носик:
        drawLine(k.gold[2], Offset(-0.17f, -0.45f), Offset(0.045f, -0.462f), 0.03f, StrokeCap.Round)

        if (!k.ink) drawLine(k.gold[1], Offset(-0.15f, -0.467f), Offset(0.035f, -0.472f), 0.01f)

        // Струя из носика в нижнюю чашу, слегка колышется со временем.
        val sway = sin(75.398224f * t) * 0.004f
        val nozzle = Offset(0.05f, -0.462f)
        val pool = Offset(0.16f, -0.200f)
        val stream = Path().apply {
            moveTo(nozzle.x, nozzle.y)
            // The control point stays at the spout's height, so the jet leaves horizontally before
            // curving down.
            quadraticTo((nozzle.x + pool.x) / 2 + sway, nozzle.y, pool.x + sway, pool.y)
        }
        drawPath(stream, k.water, style = Stroke(0.022f, cap = StrokeCap.Round))

        drawRect(k.clayShade, Offset(0.11f, -0.035f), Size(0.12f, 0.035f))
        val inner = Path().apply {
            moveTo(0.12f, -0.035f)
            cubicTo(0.00f, -0.060f, -0.03f, -0.170f, -0.03f, -0.200f)
            lineTo(0.37f, -0.200f)
            cubicTo(0.37f, -0.170f, 0.34f, -0.060f, 0.22f, -0.035f)
            close()
        }

        val innerBrush: Brush = if (k.ink) SolidColor(k.clay) else
            Brush.horizontalGradient(
                if (l) listOf(k.clayShade, k.clay, k.clay)
                else   listOf(k.clay, k.clay, k.clayShade),
                startX = -0.03f, endX = 0.37f,
            )
        drawPath(inner, innerBrush)
        if (!k.ink) clipPath(inner) {
            drawRect(k.glaze, Offset(-0.05f, -0.150f), Size(0.45f, 0.05f))
        }
        // The water surface is centred on y -0.2, where the jet lands.
        val water = Rect(Offset(-0.02f, -0.224f), Size(0.38f, 0.048f))
        drawOval(k.water, water.topLeft, water.size)
        if (!k.ink) {
            // Круги на воде не выходят за овал поверхности.
            clipPath(Path().apply { addOval(water) }) {
                // Расходящиеся круги в месте падения струи
                for (i in 0 until 3) {
                    // Three rings are a third of a period apart; each grows from 0.02 to 0.2 and
                    // fades as it spreads.
                    val p = ((t * 8f) + i / 3f) % 1f
                    val r = 0.02f + 0.18f * p
                    val c = k.waterLight.copy(alpha = 0.8f * (1f - p))
                    drawOval(c, Offset(pool.x - r, pool.y - r * 0.13f),
                             Size(r * 2, r * 0.26f), style = Stroke(strokeC(c)))
                }
            }
            drawOval(k.clay, Offset(-0.035f, -0.228f), Size(0.41f, 0.056f),
                     style = Stroke(0.014f))
            drawPath(stream, k.waterLight.copy(alpha = 0.7f), style = Stroke(0.007f, cap = StrokeCap.Round))
            for (i in 0 until 3) {
                // p squared makes the droplets fall faster further down, like free fall.
                val p = ((t * 10f) + i / 3f) % 1f
                drawCircle(k.waterLight,
                    radius = 0.008f,
                    center = Offset(
                        mixF(nozzle.x, pool.x, p) + 0.012f,
                        nozzle.y + (pool.y - nozzle.y) * p * p,
                    ))
            }
            for (i in 0 until 2) {
                // Two splashes go opposite ways along a half-sine arc 0.05 high.
                val p = ((t * 8f) + i * 0.5f) % 1f
                val dx = (if (i == 0) -1f else 1f) * 0.04f * p
                val dy = -0.05f * sin(3.1415927f * p)
                drawCircle(
                    k.waterLight.copy(alpha = 1f - p), 0.007f,
                    pool + Offset(dx, dy))
            }
        }
    }
}
