package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

fun DrawScope.drawStorkNest(
    foot: Offset,
    tall: Float,
    k: FarmRewardColors,
    preen: Float = 0f,
) {
    // Coordinates inside are in units of tall with the origin at foot, so negative y points up and
    // -1 reaches the top of the head.
    at(foot, tall) {
        drawLine(
            color = k.pole,
            start = Offset(0f, 0f),
            end = Offset(0f, -0.62f),
            strokeWidth = 0.035f,
        )
        drawLine(
            color = k.pole,
            start = Offset(-0.1f, -0.6f),
            end = Offset(0.1f, -0.6f),
            strokeWidth = 0.025f,
        )

        drawPath(
            path = Path().apply {
                moveTo(-0.2f, -0.64f)
                quadraticTo(0f, -0.54f, 0.2f, -0.64f)
                lineTo(0.17f, -0.7f)
                lineTo(-0.17f, -0.7f)
                close()
            },
            color = k.nest,
        )

        // The straw hatching is skipped in ink mode; each of the six strokes is shifted 0.07
        // right, spanning x from -0.18 to 0.23.
        if (!k.ink) {
            repeat(6) { i ->
                drawLine(
                    color = lerp(k.nest, Color.Black, 0.3f),
                    start = Offset(-0.18f + i * 0.07f, -0.68f),
                    end = Offset(-0.12f + i * 0.07f, -0.62f),
                    strokeWidth = 0.01f,
                )
            }
        }

        // The legs are drawn before the body oval so the oval covers their upper ends.
        drawLine(
            color = k.storkBill,
            start = Offset(-0.02f, -0.7f),
            end = Offset(-0.03f, -0.8f),
            strokeWidth = 0.014f,
        )
        drawLine(
            color = k.storkBill,
            start = Offset(0.03f, -0.7f),
            end = Offset(0.04f, -0.8f),
            strokeWidth = 0.014f,
        )

        drawOval(
            color = k.stork,
            topLeft = Offset(-0.12f, -0.92f),
            size = androidx.compose.ui.geometry.Size(0.24f, 0.13f),
        )
        // The wing is painted after the oval to overlap the body.
        drawPath(
            path = Path().apply {
                moveTo(-0.12f, -0.86f)
                lineTo(-0.2f, -0.82f)
                lineTo(0.04f, -0.80f)
                lineTo(0.06f, -0.85f)
                close()
            },
            color = k.storkWing,
        )

        // The head lowers and moves back as preen grows.
        val bend = preen * 0.12f
        // With preen 0 the head sits at (0.13, -1.08); at preen 1, bend is 0.12, so it moves to
        // (0.01, -0.984), lowering and pulling back toward the body.
        val head = Offset(0.13f - bend, -1.08f + bend * 0.8f)
        drawPath(
            path = Path().apply {
                moveTo(0.08f, -0.90f)
                quadraticTo(0.15f, -0.98f, head.x, head.y)
            },
            color = k.stork,
            style = Stroke(width = 0.035f, cap = StrokeCap.Round),
        )
        drawCircle(color = k.stork, radius = 0.035f, center = head)
        // The bill tip also drops by bend, so it tilts further down as the head lowers.
        drawLine(
            color = k.storkBill,
            start = head + Offset(0.02f, 0.01f),
            end = head + Offset(0.16f, 0.05f + bend),
            strokeWidth = 0.018f,
            cap = StrokeCap.Round,
        )
    }
}
