package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import kotlin.math.max

/** Half-dome of glass standing on [at], with a floor, a garden and [decks] rows of windows inside. */
private fun DrawScope.drawDome(at: Offset, r: Float, k: StationColors, decks: Int) {
    val shell = Path().apply {
        moveTo(at.x - r, at.y)
        // Rect(at, r) is centred on the base point, and sweeping 180° from 180° with y pointing
        // down traces the upper half; close() adds the flat floor.
        arcTo(Rect(at, r), 180f, 180f, false)
        close()
    }
    drawPath(shell, Brush.verticalGradient(listOf(k.glass, k.glassDeep), at.y - r, at.y))
    clipPath(shell) {
        drawRect(k.floor, Offset(at.x - r, at.y - r * 0.08f), Size(2 * r, r * 0.08f))
        drawOval(k.garden, Offset(at.x - r * 0.55f, at.y - r * 0.3f), Size(r * 1.1f, r * 0.3f))
        for (d in 1..decks) {
            // Rows start 0.4r above the base and step 0.3r (0.4r, 0.7r, 1.0r), so a third deck
            // sits at the crown and is mostly clipped away.
            val y = at.y - r * (0.4f + 0.3f * (d - 1))
            drawRect(k.floor, Offset(at.x - r, y), Size(2 * r, r * 0.05f))
            for (i in 0 until 5) {
                // some windows stay dark
                if (hash01(i + d * 10, 1802) < 0.3f) continue
                // Five windows centred on the axis, from -0.6r to +0.6r.
                val x = at.x - r * 0.6f + i * r * 0.3f
                drawRect(
                    k.window.copy(alpha = 0.85f),
                    Offset(x - r * 0.06f, y - r * 0.13f),
                    Size(r * 0.12f, r * 0.09f),
                )
            }
        }
    }
    // ribs of the frame
    val rib = max(0.8f, r * 0.025f)
    drawArc(
        k.rim.copy(alpha = 0.5f), 180f, 180f, false,
        at - Offset(r * 0.5f, r), Size(r, 2 * r),
        style = Stroke(rib),
    )
    drawLine(k.rim.copy(alpha = 0.5f), at, at - Offset(0f, r), rib)
    drawPath(shell, k.rim, style = Stroke(max(1f, r * 0.04f)))
    // highlight on the glass
    drawArc(
        Color.White.copy(alpha = 0.35f), 200f, 50f, false,
        at - Offset(r * 0.8f, r * 0.8f), Size(r * 1.6f, r * 1.6f),
        style = Stroke(max(1f, r * 0.05f), cap = StrokeCap.Round),
    )
}

/** Glass tube from [a] to [b] with rim lines along both sides and cross ribs. */
private fun DrawScope.drawPassage(a: Offset, b: Offset, width: Float, k: StationColors) {
    drawLine(k.glass, a, b, width, StrokeCap.Round)
    val d = b - a
    // Unit normal scaled to half the width; a and b must differ, since their distance is the
    // divisor.
    val side = Offset(-d.y, d.x) / d.getDistance() * (width / 2)
    val line = max(0.8f, width * 0.08f)
    drawLine(k.rim.copy(alpha = 0.7f), a + side, b + side, line)
    drawLine(k.rim.copy(alpha = 0.5f), a - side, b - side, line)
    // Fractions 0.2 to 0.8 leave the rounded ends without ribs.
    for (i in 1 until 5) {
        val p = pointOn(a, b, i / 5f)
        drawLine(k.rim.copy(alpha = 0.6f), p + side, p - side, line)
    }
}
