package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Part of the old-town drawing helpers: cornice, pilaster and balustrade
// strokes drawn onto a DrawScope, using the geometry and palette of the town.
private fun DrawScope.drawCornice(
    left: Float, right: Float, top: Float, g: OldTownGeometry, t: OldTown, wall: Color,
) {
    val u = g.u; val line = g.line
    val wallTone = lerp(wall, Color.White, if (t.night) 0.05f else 0.30f)
    // The cornice overhangs the wall by 0.006u on each side. For u=1000, that adds 12 px to the
    // width.
    drawRect(wallTone, Offset(left - u * 0.006f, top), Size(right - left + u * 0.012f, u * 0.008f))
    drawRect(t.ink, Offset(left - u * 0.006f, top), Size(right - left + u * 0.012f, u * 0.008f), style = Stroke(line))
    // small brackets under the cornice
    var x = left + u * 0.002f
    // g.u must be positive. Otherwise x never advances and this loop, like the others, never ends.
    while (x < right) {
        drawLine(t.ink, Offset(x, top + u * 0.008f), Offset(x, top + u * 0.013f), line * 1.3f)
        x += u * 0.006f
    }
    // dentils
    var dx = left
    while (dx < right) {
        // Each dentil spans 0.008u but they are spaced 0.004u apart, so the diagonals overlap. The
        // end is clamped to right so the last one never overhangs.
        drawLine(t.ink.copy(alpha = 0.32f), Offset(dx, top + u * 0.013f), Offset(minOf(dx + u * 0.008f, right), top + u * 0.021f), line * 0.6f)
        dx += u * 0.004f
    }
}

private fun DrawScope.drawPilaster(
    x: Float, top: Float, bottom: Float, width: Float, wall: Color, t: OldTown, line: Float,
) {
    val half = width / 2
    val tone = lerp(wall, Color.White, if (t.night) 0.04f else 0.25f)
    drawRect(tone, Offset(x - half, top), Size(width, bottom - top))
    // plaster flutes
    var fx = x + half * 0.2f
    while (fx < x + half) {
        drawLine(t.ink.copy(alpha = 0.35f), Offset(fx, top), Offset(fx, bottom), line * 0.6f)
        // The step is at least 1.5 px, so a very narrow pilaster still gets a finite number of
        // flutes. Flutes start just right of centre and stop before the right edge, so only the
        // right half is fluted.
        fx += maxOf(1.5f, width * 0.14f)
    }
    drawLine(t.ink, Offset(x - half, top), Offset(x - half, bottom), line)
    drawLine(t.ink, Offset(x + half, top), Offset(x + half, bottom), line)
    // The capital is 1.4× and the base 1.3× the shaft width, both centred on x.
    drawRect(t.ink, Offset(x - half * 1.4f, top), Size(width * 1.4f, width * 0.4f), style = Stroke(line))
    drawRect(t.ink, Offset(x - half * 1.3f, bottom - width * 0.35f), Size(width * 1.3f, width * 0.35f), style = Stroke(line))
}

private fun DrawScope.drawBalustrade(left: Float, right: Float, base: Float, g: OldTownGeometry, t: OldTown) {
    val h = g.u * 0.016f
    var x = left + g.u * 0.004f
    while (x < right) {
        drawLine(t.ink, Offset(x, base), Offset(x, base - h), g.line * 1.1f)
        x += g.u * 0.007f
    }
    drawLine(t.ink, Offset(left, base - h), Offset(right, base - h), g.line * 1.4f)
}
