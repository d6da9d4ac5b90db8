package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.max

/**
 * Draws a bust in a unit box: x runs about -0.2..0.2, y runs from 0 at the foot up to about -1.15,
 * and everything is scaled by tall around foot.
 */
fun DrawScope.drawSolonBust(
    foot: Offset,
    tall: Float,
    k: ColonnadeRewardColors,
    lightRight: Boolean,
    flip: Boolean,
) {
    // One device pixel in unit space, since the transform multiplies every width by tall; at tall
    // = 200 this is 0.005.
    val hl = 1f / tall
    withTransform({
        translate(foot.x, foot.y)
        // A negative x scale mirrors the figure, and it mirrors stroke widths as well.
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // The light side flips along with the figure, so for example lightRight = true with flip =
        // true lights local x from the left.
        val toRight = lightRight != flip
        val deep = k.marble[2]
        // Hairlines are at least 0.007 units, or one pixel when tall is small (below about 143)
        // and that is wider.
        val h1 = max(0.007f, hl)

        drawRect(k.marble[1], Offset(-0.17f, -0.05f), Size(0.34f, 0.05f))
        drawRect(k.marble[0], Offset(-0.17f, -0.055f), Size(0.34f, 0.012f))
        val torso = Path().apply {
            moveTo(-0.12f, -0.05f); lineTo(-0.105f, -0.60f)
            lineTo(0.105f, -0.60f); lineTo(0.12f, -0.05f); close()
        }
        drawPath(torso, marbleAcross(k, toRight, -0.12f, 0.12f))

        drawRect(k.marble[0], Offset(-0.135f, -0.63f), Size(0.27f, 0.03f))

        // In ink mode only the filled silhouettes are drawn, with no folds, label, curls or facial
        // lines.
        if (!k.ink) {
            val fold = deep.copy(alpha = 0.6f)
            drawLine(fold, Offset(-0.135f, -0.60f), Offset(0.135f, -0.60f), h1)
            // Mirror the label back so it stays readable when the bust is flipped
            withTransform({ if (flip) scale(-1f, 1f, Offset(0f, -0.45f)) }) {
                drawCapitals("ΣΟΛΩΝ", Offset(0f, -0.43f), 0.042f, deep.copy(alpha = 0.85f))
            }
        }

        val drape = Path().apply {
            moveTo(-0.20f, -0.625f)
            cubicTo(-0.22f, -0.71f, -0.17f, -0.775f, -0.07f, -0.79f)
            lineTo(0.07f, -0.79f)
            cubicTo(0.17f, -0.775f, 0.22f, -0.71f, 0.20f, -0.625f); close()
        }
        drawPath(drape, marbleAcross(k, toRight, -0.20f, 0.20f))
        if (!k.ink) {
            // j/4 gives t = 0, 0.25, 0.5, 0.75, so the four folds fan out without the last one
            // reaching the right edge.
            repeat(4) { j ->
                val t = j / 4f
                val ya = Path().apply {
                    moveTo(-0.17f + 0.06f * t, -0.755f + 0.035f * t)
                    quadraticTo(0f, -0.705f + 0.03f * t, 0.165f - 0.02f * t, -0.645f)
                }
                drawPath(ya, deep.copy(alpha = 0.55f), style = Stroke(width = h1))
            }
        }

        // The head is scaled by 1.15 about the neck point at y = -0.79, so it stays joined to the
        // drape while the head is enlarged.
        withTransform({ scale(1.15f, 1.15f, Offset(0f, -0.79f)) }) {
            val shadl = Path().apply {
                moveTo(-0.06f, -0.79f)
                cubicTo(-0.12f, -0.83f, -0.125f, -0.95f, -0.07f, -0.99f)
                cubicTo(-0.02f, -1.025f, 0.05f, -1.01f, 0.07f, -0.965f)
                lineTo(0.078f, -0.93f)
                lineTo(0.114f, -0.882f)
                lineTo(0.094f, -0.876f)
                lineTo(0.097f, -0.866f)
                cubicTo(0.110f, -0.830f, 0.100f, -0.770f, 0.060f, -0.745f)
                cubicTo(0.030f, -0.735f, -0.010f, -0.755f, -0.030f, -0.780f); close()
            }
            drawPath(shadl, marbleAcross(k, toRight, -0.12f, 0.11f))
            if (!k.ink) {
                val curl = Stroke(width = h1, cap = StrokeCap.Round)
                listOf(
                    -0.100f to -0.900f, -0.085f to -0.940f, -0.058f to -0.968f,
                    -0.098f to -0.858f, -0.072f to -0.882f, -0.050f to -0.930f,
                ).forEach { (kx, ky) ->
                    drawArc(
                        deep.copy(alpha = 0.55f), 200f, 220f, useCenter = false,
                        topLeft = Offset(kx - 0.014f, ky - 0.014f), size = Size(0.028f, 0.028f), style = curl,
                    )
                }
                // The brow is 1.8 times the hairline so it reads above the other facial strokes.
                val browStroke = Stroke(width = h1 * 1.8f, cap = StrokeCap.Round)
                val brow = Path().apply {
                    moveTo(-0.118f, -0.915f)
                    quadraticTo(-0.030f, -0.965f, 0.062f, -0.985f)
                }
                drawPath(brow, deep, style = browStroke)
                drawArc(
                    deep.copy(0.6f), 80f, 200f, useCenter = false,
                    topLeft = Offset(-0.026f, -0.912f), size = Size(0.026f, 0.036f), style = curl,
                )
                val lid = Path().apply { moveTo(0.048f, -0.930f); quadraticTo(0.065f, -0.938f, 0.080f, -0.929f) }
                drawPath(lid, deep, style = Stroke(width = h1 * 1.3f, cap = StrokeCap.Round))
                val nose = Path().apply { moveTo(0.056f, -0.918f); lineTo(0.076f, -0.920f) }
                drawPath(nose, deep, style = Stroke(width = h1 * 1.2f, cap = StrokeCap.Round))
                val mouth = Path().apply {
                    moveTo(0.096f, -0.868f)
                    quadraticTo(0.084f, -0.866f, 0.074f, -0.850f)
                }
                drawPath(mouth, deep, style = curl)
                repeat(4) { j ->
                    val x0 = 0.082f - j * 0.030f
                    val nl = Path().apply {
                        moveTo(x0, -0.852f + j * 0.004f)
                        cubicTo(x0 + 0.012f, -0.830f, x0 - 0.012f, -0.800f, x0 - 0.004f, -0.770f + j * 0.008f)
                    }
                    drawPath(nl, deep.copy(alpha = 0.6f), style = curl)
                }
            }
        }
    }
}
