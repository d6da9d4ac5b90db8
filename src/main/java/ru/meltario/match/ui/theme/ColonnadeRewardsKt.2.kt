package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.max

// Draws the crane figure, with its wings, body, neck and crown, inside a flipped and scaled transform.
private fun DrawScope.drawCrane(
    center: Offset,
    size: Float,
    k: ColonnadeRewardColors,
    beat: Float,
    flip: Boolean
) {
    // Reciprocal of the scale factor, so a width of s in local units comes out as about one pixel
    // on screen once scaled.
    val s = 1f / size
    withTransform({
        translate(center.x, center.y)
        // A negative x scale mirrors the figure about the center, so flip makes the crane face the
        // other way while keeping the same geometry.
        scale(if (flip) -size else size, size, pivot = Offset.Zero)
    }) {
        // Line widths are in local units. The 0.03 floor keeps strokes visible at large sizes, and
        // s takes over for small sizes, where 0.03 would fall under a pixel.
        val lw = max(0.03f, s)

        // Builds one wing at beat phase b, shifted by dx: the wing shape and its darker ribbon.
        fun wing(b: Float, dx: Float): Pair<Path, Path> {
            val x0 = -0.06f
            // With b = 1, x1 = 0.21, x2 = 0.36 and x3 = 0.44, so the wing reaches further out as
            // the beat grows.
            val x1 = 0.13f + b * 0.08f
            val x2 = 0.26f + b * 0.10f
            val x3 = 0.34f + b * 0.10f
            val sweepTop = 0.62f + b * 0.02f

            val ribbon = Path().apply {
                moveTo(x1 - 0.05f + dx, -0.10f)
                cubicTo(x2 - 0.15f + dx, -0.18f, x3 - 0.06f + dx, -0.27f, x3 + dx, -0.30f)
                cubicTo(
                    x3 - 0.06f + dx, -0.27f,
                    x2 - 0.05f + dx, -0.18f,
                    x1 - 0.03f + dx, -0.10f
                )
                close()
            }

            val lower = Path().apply {
                moveTo(x0 + dx, -0.05f)
                cubicTo(
                    0.00f + dx, -0.10f - b * 0.01f,
                    0.08f + dx, -0.14f - b * 0.015f,
                    x1 + dx, -0.10f
                )
                cubicTo(
                    x2 - 0.12f + dx, -0.17f,
                    x2 - 0.06f + dx, -0.30f,
                    x2 + dx, sweepTop
                )
                cubicTo(
                    x1 + 0.07f + dx, -0.09f + b * 0.02f,
                    x1 + 0.01f + dx, -0.14f,
                    x0 + dx, -0.11f - b * 0.01f
                )
                close()
            }

            return lower to ribbon
        }

        // The far wing is drawn first so the body covers it. It uses 85% of the beat and a 0.04
        // shift, which keeps it out of step with the near wing and adds depth.
        val (farTip, farTrailing) = wing(beat * 0.85f, 0.04f)
        // In ink mode every wing uses the flat crane color and the darker ribbon is skipped.
        drawPath(farTip, if (k.ink) k.crane else lerp(k.crane, k.craneDark, 0.35f))
        if (!k.ink) drawPath(farTrailing, k.craneDark)

        // legs (behind body, beneath belly)
        drawLine(
            k.craneDark,
            Offset(0.12f, 0.01f),
            Offset(0.60f, 0.05f),
            strokeWidth = lw * 0.8f,
            cap = StrokeCap.Round
        )

        // body ellipse
        drawOval(
            k.crane,
            topLeft = Offset(-0.18f, -0.06f),
            size = Size(0.38f, 0.12f)
        )
        drawOval(
            k.craneDark,
            topLeft = Offset(0.12f, -0.035f),
            size = Size(0.15f, 0.08f)
        )

        // neck
        drawLine(
            k.craneDark,
            Offset(-0.14f, -0.010f),
            Offset(-0.46f, -0.04f),
            strokeWidth = lw * 1.3f,
            cap = StrokeCap.Round
        )

        // head
        drawCircle(k.craneDark, radius = 0.042f, center = Offset(-0.48f, -0.045f))

        // beak
        val neck = if (k.ink) k.crane else lerp(k.crane, k.craneDark, 0.5f)
        drawLine(
            neck,
            Offset(-0.50f, -0.040f),
            Offset(-0.63f, -0.028f),
            strokeWidth = lw,
            cap = StrokeCap.Round
        )

        if (!k.ink) {
            // light stripe along the neck
            drawLine(
                k.crane,
                Offset(-0.47f, -0.025f),
                Offset(-0.40f, -0.020f),
                strokeWidth = lw * 0.5f,
                cap = StrokeCap.Butt
            )
            // crown highlight
            drawCircle(k.crown, radius = 0.017f, center = Offset(-0.48f, -0.082f))
        }

        // The near wing is drawn last so it sits over the body, neck and head.
        val (nearTip, nearTrailing) = wing(beat, 0f)
        drawPath(nearTip, k.crane)
        if (!k.ink) drawPath(nearTrailing, k.craneDark)
    }
}
