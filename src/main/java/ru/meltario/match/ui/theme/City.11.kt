package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.max

// Draws a chip icon: pin lines on every side, a filled rounded body with an outline,
// and a small dot near the body's top-left corner.
private fun DrawScope.drawChipBubble(colors: ColorScheme) {
    // Sized from the shorter side so the icon stays square and fits inside a non-square canvas;
    // every length below is a fraction of s.
    val s = size.minDimension
    val c = center
    // Body 0.74s plus two pins of 0.10s spans 0.94s, leaving a little margin inside the canvas.
    val body = s * 0.74f
    val half = body / 2f
    val pin = s * 0.10f
    // Floored at one pixel so pins stay visible on very small icons.
    val stroke = max(1f, s * 0.035f)
    val pinColor = colors.primary.copy(alpha = 0.35f)

    // Contact pins around the rounded body.
    repeat(5) { i ->
        val o = -half + body * (i + 0.5f) / 5f
        drawLine(
            pinColor, c + Offset(o, -half), c + Offset(o, -half - pin),
            strokeWidth = stroke, cap = StrokeCap.Round
        )
        drawLine(
            pinColor, c + Offset(o, half), c + Offset(o, half + pin),
            strokeWidth = stroke, cap = StrokeCap.Round
        )
        drawLine(
            pinColor, c + Offset(-half, o), c + Offset(-half - pin, o),
            strokeWidth = stroke, cap = StrokeCap.Round
        )
        drawLine(
            pinColor, c + Offset(half, o), c + Offset(half + pin, o),
            strokeWidth = stroke, cap = StrokeCap.Round
        )
    }

    // Drawn after the pins so the fill covers the round caps where they meet the body edge.
    drawRoundRect(
        color = colors.secondaryContainer,
        topLeft = c - Offset(half, half),
        size = Size(body, body),
        cornerRadius = CornerRadius(s * 0.12f)
    )
    drawRoundRect(
        color = colors.primary.copy(alpha = 0.30f),
        topLeft = c - Offset(half, half),
        size = Size(body, body),
        cornerRadius = CornerRadius(s * 0.12f),
        style = Stroke(width = 1.dp.toPx())
    )
    drawCircle(
        color = colors.primary.copy(alpha = 0.35f),
        radius = s * 0.035f,
        center = c - Offset(half - s * 0.10f, half - s * 0.10f)
    )
}
