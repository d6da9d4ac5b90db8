package ru.meltario.match.ui.guide

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

private val Ink = Color(0xFF0E0E0E)

// Draws the guide's two eyes: arcs when happy, otherwise ovals that close on blink.
fun DrawScope.guideEyes(
    left: Offset,
    right: Offset,
    width: Float,
    height: Float,
    blink: Float,
    happy: Boolean,
) {
    listOf(left, right).forEach { center ->
        if (happy) {
            // A 140° sweep from 200° traces the upper curve, giving a closed, smiling eye.
            drawArc(
                color = Ink,
                startAngle = 200f,
                sweepAngle = 140f,
                useCenter = false,
                topLeft = Offset(center.x - width * 0.45f, center.y - height * 0.2f),
                size = Size(width * 0.9f, height * 0.6f),
                style = Stroke(width = 1.8f, cap = StrokeCap.Round),
            )
        } else {
            // blink is clamped to at least 0.08, so a fully closed eye (blink 0) still draws a
            // thin slit 8% of height tall instead of a zero-height oval; values above 1 never make
            // the eye taller than height.
            val eyeHeight = (height * blink.coerceIn(0.08f, 1f))
            drawOval(
                color = Ink,
                topLeft = Offset(center.x - width / 2f, center.y - eyeHeight / 2f),
                size = Size(width, eyeHeight),
            )
            // Highlights appear only while the eye is more than half open, so they vanish before
            // the oval gets too flat to hold them.
            if (blink > 0.5f) {
                drawCircle(Color.White, width * 0.18f, Offset(center.x + width * 0.18f, center.y - height * 0.2f))
                drawCircle(Color.White, width * 0.08f, Offset(center.x - width * 0.12f, center.y + height * 0.2f))
            }
        }
    }
}
