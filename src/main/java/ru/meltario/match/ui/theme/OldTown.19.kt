package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp

// Calm backdrop: paper, a faint town skyline and an inkwell in the corner.
internal fun DrawScope.drawCalmTown(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    drawCalmPaper(colors, dark)
    val ink = colors.primary
    // The skyline keeps a 16 dp margin from the sides and bottom, 120 dp tall.
    val skyline = skylinePath(16 * dp, w - 16 * dp, h - 16 * dp, 120 * dp)
    drawPath(skyline, ink.copy(alpha = if (dark) 0.07f else 0.04f))
    drawPath(skyline, ink.copy(alpha = if (dark) 0.16f else 0.1f), style = Stroke(1.4f * dp))
    drawInkwell(
        Offset(w - 66 * dp, h - 160 * dp),
        54 * dp,
        ink.copy(alpha = if (dark) 0.15f else 0.1f),
        1.5f * dp,
    )
}

// Ragged paper edge: jittered points along the top, filled down to the bottom of the band.
private fun DrawScope.drawTornEdge(
    left: Float,
    right: Float,
    top: Float,
    tall: Float,
    fill: Color,
    crest: Color,
    dp: Float,
) {
    val points = buildList {
        var x = left
        var i = 0
        while (x < right) {
            // Each point's y falls within 15%–85% of the band height, keyed by index, so the edge
            // looks the same on every redraw.
            add(Offset(x, top + tall * (0.15f + 0.7f * hash01(i, 1351))))
            // Steps of 2.5–6.5 dp always advance x, so the loop ends; the last step may overshoot
            // right.
            x += dp * (2.5f + 4f * hash01(i, 1352))
            i++
        }
        // The final point pins the edge to the right border at mid-band, covering any overshoot.
        add(Offset(right, top + tall * 0.5f))
    }
    val tear = Path().apply {
        points.forEachIndexed { index, p ->
            if (index == 0) {
                moveTo(p.x, p.y)
            } else {
                lineTo(p.x, p.y)
            }
        }
    }
    val shape = Path().apply {
        addPath(tear)
        // Extending one pixel below the band avoids a hairline gap against the rect drawn
        // underneath.
        lineTo(right, top + tall + 1f)
        lineTo(left, top + tall + 1f)
        close()
    }
    drawPath(shape, fill)
    drawPath(tear, crest, style = Stroke(dp))
}

internal fun DrawScope.drawTownHeader(colors: ColorScheme, dark: Boolean, surf: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val town = townOf(dark)
    clipRect {
        // With surf the street sits higher to leave room for the torn paper edge below.
        val floor = h - (if (surf) 14 else 4) * dp
        val g = OldTownGeometry(size, floor / h, Float.MAX_VALUE, h * 0.62f / 0.34f)
        drawTownSky(g, town)
        drawTownLight(g, 0.1f, town, emptyList())
        drawStreet(g, town)
        drawCurtain(g, 0.1f, town)
        drawClockHands(g, 0.1f, town)
        drawLamps(g, 0f, town)
    }
    if (surf) {
        drawTornEdge(
            0f, w, h - 16 * dp, 10 * dp,
            colors.surface,
            colors.secondary.copy(alpha = 0.35f),
            dp,
        )
        // The extra pixel overlaps the torn fill so no seam shows between the two shapes.
        drawRect(colors.surface, Offset(0f, h - 6 * dp), Size(w, 6 * dp + 1f))
    } else {
        drawRect(town.ink, Offset(0f, h - 2 * dp), Size(w, 2 * dp))
    }
}
