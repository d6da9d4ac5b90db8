package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Draws the inkwell icon standing on [foot]: a stroked bottle body, a rectangular cap,
// a pen line and a feathered vane.
private fun DrawScope.drawInkwell(
    foot: Offset,
    size: Float,
    ink: Color,
    stroke: Float,
) {
    val s = size
    val body = Path().apply {
        // Y decreases upward, so every point above the foot subtracts from foot.y.
        moveTo(foot.x - s * 0.45f, foot.y)
        lineTo(foot.x - s * 0.4f, foot.y - s * 0.3f)
        quadraticTo(foot.x - s * 0.38f, foot.y - s * 0.42f, foot.x - s * 0.18f, foot.y - s * 0.44f)
        lineTo(foot.x + s * 0.18f, foot.y - s * 0.44f)
        quadraticTo(foot.x + s * 0.38f, foot.y - s * 0.42f, foot.x + s * 0.4f, foot.y - s * 0.3f)
        lineTo(foot.x + s * 0.45f, foot.y)
        close()
    }
    drawPath(body, ink, style = Stroke(stroke))
    drawRect(
        ink,
        Offset(foot.x - s * 0.15f, foot.y - s * 0.55f),
        Size(s * 0.3f, s * 0.11f),
        style = Stroke(stroke),
    )
    // This thicker line spans wider than the cap and draws its top edge as a rim.
    drawLine(
        ink,
        Offset(foot.x - s * 0.2f, foot.y - s * 0.55f),
        Offset(foot.x + s * 0.2f, foot.y - s * 0.55f),
        strokeWidth = stroke * 1.3f,
    )

    val nib = Offset(foot.x - s * 0.04f, foot.y - s * 0.5f)
    val tip = Offset(foot.x + s * 0.55f, foot.y - s * 1.75f)
    drawLine(ink, nib, tip, strokeWidth = stroke)

    // Unit vector perpendicular to the pen shaft, used to shape the vane.
    val along = tip - nib
    // With size 0 the shaft has zero length and this division yields NaN. For s = 100, along =
    // (59, -125) and its length is about 138.2.
    val normal = Offset(-along.y, along.x) / along.getDistance()
    val start = nib + along * 0.3f
    val vane = Path().apply {
        moveTo(start.x, start.y)
        // The outer edge bulges 0.28s along the normal, and the return edge bulges 0.16s the other
        // way, making the vane lopsided.
        quadraticTo(
            (start + along * 0.3f + normal * (s * 0.28f)).x,
            (start + along * 0.3f + normal * (s * 0.28f)).y,
            tip.x,
            tip.y,
        )
        quadraticTo(
            (start + along * 0.35f - normal * (s * 0.16f)).x,
            (start + along * 0.35f - normal * (s * 0.16f)).y,
            start.x,
            start.y,
        )
        close()
    }
    drawPath(vane, ink, style = Stroke(stroke))
    // Barbs sit at 0.12 to 0.60 of the shaft past start, so 0.42 to 0.90 of the nib-to-tip
    // distance. Their length grows from 0.12s to 0.20s, and each leans 6% of the shaft toward the
    // tip.
    repeat(5) { k ->
        val p = start + along * (0.12f + 0.12f * k)
        drawLine(
            ink,
            p,
            p + normal * (s * (0.12f + 0.02f * k)) + along * 0.06f,
            strokeWidth = stroke * 0.6f,
        )
    }
}
