package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Strokes the digit for a finishing place (1, 2, otherwise 3), h tall, centred on center.
private fun DrawScope.drawPlace(place: Int, center: Offset, h: Float, color: Color) {
    // Glyph width is 55% of its height, so h = 40 gives a box 22 wide and a stroke 6.4 thick.
    val w = h * 0.55f
    val line = h * 0.16f
    val p = Path()
    // Any place other than 1 or 2, including zero or negative values, falls through to the 3
    // glyph.
    when (place) {
        1 -> {
            p.moveTo(center.x - w * 0.25f, center.y - h * 0.3f)
            p.lineTo(center.x + w * 0.1f, center.y - h * 0.5f)
            p.lineTo(center.x + w * 0.1f, center.y + h * 0.5f)
        }
        2 -> {
            p.moveTo(center.x - w * 0.45f, center.y - h * 0.25f)
            p.quadraticTo(center.x - w * 0.3f, center.y - h * 0.5f, center.x, center.y - h * 0.5f)
            p.quadraticTo(center.x + w * 0.5f, center.y - h * 0.48f, center.x + w * 0.4f, center.y - h * 0.15f)
            p.lineTo(center.x - w * 0.45f, center.y + h * 0.5f)
            p.lineTo(center.x + w * 0.5f, center.y + h * 0.5f)
        }
        else -> {
            p.moveTo(center.x - w * 0.45f, center.y - h * 0.5f)
            p.lineTo(center.x + w * 0.45f, center.y - h * 0.5f)
            p.lineTo(center.x - w * 0.05f, center.y - h * 0.05f)
            // The two curves form the lower bowl of the 3.
            p.quadraticTo(center.x + w * 0.55f, center.y - h * 0.05f, center.x + w * 0.45f, center.y + h * 0.25f)
            p.quadraticTo(center.x + w * 0.3f, center.y + h * 0.55f, center.x - w * 0.5f, center.y + h * 0.4f)
        }
    }
    // Round caps make the open ends of each digit soft, and they reach half the stroke width past
    // the path ends.
    drawPath(p, color, style = Stroke(width = line, cap = StrokeCap.Round))
}
