package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

// Draws the goat figure: legs, body, tail, neck, head, horn and eye.
fun DrawScope.drawGoat(
    foot: Offset,
    tall: Float,
    body: Color,
    k: FarmRewardColors,
    graze: Float,
    flip: Boolean = false,
) {
    // Work in a unit space: the foot is the origin, y grows downward, so the figure spans about y
    // = -1.1 to 0, and every coordinate below is a fraction of tall.
    withTransform({
        translate(foot.x, foot.y)
        // A negative x scale mirrors the goat about its foot, so flip turns it to face left
        // without touching any coordinate.
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // four legs, then the body oval on top of them
        for (x in listOf(-0.32f, -0.22f, 0.22f, 0.32f)) {
            drawLine(body, Offset(x, -0.5f), Offset(x, 0f), 0.07f, cap = StrokeCap.Round)
        }
        drawOval(body, Offset(-0.42f, -0.92f), Size(0.84f, 0.5f))
        // tail
        val tail = Path().apply {
            moveTo(-0.4f, -0.86f); lineTo(-0.52f, -1.02f); lineTo(-0.44f, -0.8f); close()
        }
        drawPath(tail, body)
        // head — snout lowers toward the feed while grazing
        val headY = mixF(-1.08f, -0.42f, graze)
        val head = Offset(0.56f, headY)
        // neck
        val neck = Path().apply {
            // The neck corners are tied to head, so the neck stretches and follows the head as
            // graze moves it.
            moveTo(0.28f, -0.88f)
            lineTo(head.x - 0.08f, head.y - 0.04f)
            lineTo(head.x - 0.02f, head.y + 0.08f)
            lineTo(0.36f, -0.6f)
            close()
        }
        drawPath(neck, body)
        drawOval(body, head - Offset(0.1f, 0.08f), Size(0.24f, 0.15f))
        // single horn in the palette's horn colour
        val horn = Path().apply {
            moveTo(head.x - 0.06f, head.y - 0.06f)
            quadraticTo(head.x - 0.16f, head.y - 0.26f, head.x - 0.24f, head.y - 0.18f)
        }
        drawPath(
            horn,
            color = k.horn,
            style = Stroke(0.04f, cap = StrokeCap.Round),
        )
        // short stroke below the head
        drawLine(body, head + Offset(0.08f, 0.06f), head + Offset(0.06f, 0.18f), 0.035f, cap = StrokeCap.Round)
        // The eye is skipped when k.ink is set.
        if (!k.ink) {
            drawCircle(Color(0xFF1A1410), 0.022f, head + Offset(0.02f, -0.02f)) // eye
        }
    }
}
