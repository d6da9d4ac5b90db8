package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draws the pivot: its main line, the span arcs between towers, the tower legs and wheels,
 * then (unless drawing in ink) the sprinkler drops and, if enabled, the rainbow band.
 */
fun DrawScope.drawPivot(
    left: Offset,
    length: Float,
    k: FarmRewardColors,
    t: Float,
    towers: Int = 4,
    height: Float = 0.08f,
) {
    val len = length
    val effectiveHeight = len * height
    val y = left.y - effectiveHeight

    // Widths scale with length but are floored so short pivots still render visible strokes.
    drawLine(k.steel, Offset(left.x, y), Offset(left.x + len, y), strokeWidth = (len * 0.008f).coerceAtLeast(1f))
    for (i in 0 until towers) {
        val px = left.x + len * i / towers
        val nx = left.x + len * (i + 1) / towers
        val path = Path().apply {
            moveTo(px, y)
            // Control point sags 3% of length below the line, giving each span a shallow droop.
            quadraticTo((px + nx) / 2f, y + len * 0.03f, nx, y)
        }
        drawPath(path, k.steel, style = Stroke(width = (len * 0.004f).coerceAtLeast(0.8f)))
    }
    // Inclusive range: towers spans need towers+1 supports, so both ends get legs.
    for (i in 0..towers) {
        val px = left.x + len * i / towers
        drawLine(k.steel, Offset(px, y), Offset(px - len * 0.02f, left.y), strokeWidth = (len * 0.004f).coerceAtLeast(0.8f))
        drawLine(k.steel, Offset(px, y), Offset(px + len * 0.02f, left.y), strokeWidth = (len * 0.004f).coerceAtLeast(0.8f))
        drawCircle(k.wheel, len * 0.01f, Offset(px - len * 0.02f, left.y))
        drawCircle(k.wheel, len * 0.01f, Offset(px + len * 0.02f, left.y))
    }

    // Ink mode draws only the structure; water and rainbow are skipped.
    if (k.ink) return

    val nozzles = towers * 3
    for (i in 0 until nozzles) {
        // The +0.5 centres each nozzle in its slot; with 4 towers there are 12 nozzles, the first
        // at len/24.
        val nx = left.x + len * (i + 0.5f) / nozzles
        for (j in 0 until 4) {
            // Phase runs eight cycles per unit of t; the j/4 term spaces four drops evenly along
            // one fall, and i*0.13 staggers nozzles so they don't drip in step.
            val tt = (t * 8f + j / 4f + i * 0.13f) % 1f
            val dy = y + tt * (left.y - y)
            // Drift is horizontal sway of ±1.5% of length: tt=0 sits 0.015*len left of the nozzle,
            // tt=1 the same distance right.
            val dx = nx + (tt - 0.5f) * len * 0.03f
            drawCircle(k.water, (len * 0.0035f).coerceAtLeast(0.7f), Offset(dx, dy))
        }
    }

    if (k.rainbow) {
        val cols = listOf(
            Color(0x40FF4040), Color(0x40FFA040), Color(0x40FFF040),
            Color(0x4040D060), Color(0x404080FF), Color(0x408040FF),
        )
        val center = Offset(left.x + len * 0.5f, left.y)

        // Outer radius is twice the pivot height; each inner band shrinks by 5%.
        val r = (left.y - y) * 2f

        cols.forEachIndexed { i, c ->
            val radius = r * (1f - i * 0.05f)
            drawArc(
                color = c,
                startAngle = 200f,
                sweepAngle = 140f,
                useCenter = false,
                topLeft = Offset(center.x - radius, center.y - radius * 0.55f),
                size = Size(radius * 2f, radius * 1.1f),
                style = Stroke(width = r * 0.05f),
            )
        }
    }
}

private fun lerp(a: Color, b: Color, f: Float): Color = androidx.compose.ui.graphics.lerp(a, b, f)
