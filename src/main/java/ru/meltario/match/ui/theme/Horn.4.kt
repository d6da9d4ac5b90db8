package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import kotlin.math.max
import kotlin.math.min

private fun DrawScope.drawTicker(g: HornGeometry, t: Float, horn: Horn, measurer: TextMeasurer?) {
    g.run {
        drawRect(color = horn.tape, topLeft = Offset(0f, tapeY), size = Size(w, tapeHeight))
        drawLine(horn.rim.copy(alpha = 0.6f), Offset(0f, tapeY), Offset(w, tapeY), 1f)
        drawLine(horn.rim.copy(alpha = 0.6f), Offset(0f, tapeY + tapeHeight), Offset(w, tapeY + tapeHeight), 1f)
        // With no measurer only the band and its two rim lines are drawn.
        if (measurer == null) return
        val quotes = "\u25b2 1,24 %    \u25bc 0,35 %    \u25b2 2,10 %    \u25b2 0,82 %    \u25bc 1,07 %    \u25b2 3,15 %    \u25bc 0,12 %    \u25b2 0,57 %    "
        val sty = TextStyle(color = horn.tapeText, fontSize = (tapeHeight * 0.62f).toSp(), fontWeight = FontWeight.Bold)
        val layout = measurer.measure(quotes, sty)
        val seg = layout.size.width.toFloat()
        val baseY = tapeY + (tapeHeight - layout.size.height) / 2
        val reps = max(1, (w / seg).toInt())
        // Scrolls the repeated quote line by a fraction of one segment per animation step
        val shift = ((t * reps) % 1f) * seg
        clipRect(0f, tapeY, this@drawTicker.size.width, tapeY + tapeHeight) {
            // Start one shift to the left so the first copy covers the left edge. Copies are drawn
            // until one starts past w, so the right edge is always filled.
            var x = -shift
            while (x < w) { drawText(layout, topLeft = Offset(x, baseY)); x += seg }
        }
    }
}

private fun DrawScope.drawCandleHills(g: HornGeometry, horn: Horn) {
    g.run {
        val u = this.u
        var x = 0f; var i = 0
        while (x < w) {
            // Widths and heights are hashed from the index rather than random, so the skyline
            // stays the same from frame to frame.
            val bw = u * (0.03f + 0.03f * hash01(i, 1111))
            val bh = u * (0.02f + 0.05f * hash01(i, 1112))
            drawRect(color = horn.city, topLeft = Offset(x, horizon - bh), size = Size(bw - u * 0.003f, bh))
            if (horn.night && hash01(i, 1113) < 0.6f) {
                drawRect(color = horn.lit.copy(alpha = 0.6f), topLeft = Offset(x + bw * 0.3f, horizon - bh * 0.7f), size = Size(u * 0.004f, u * 0.004f))
            }
            x += bw; i++
        }
        val fill = Path().apply {
            moveTo(0f, horizon)
            var hx = 0f
            // Sampled every 4 px; the last sample may fall short of w before closing at the
            // horizon.
            while (hx <= w) { lineTo(hx, ridge(hx)); hx += 4f }
            lineTo(w, horizon); close()
        }
        drawPath(fill, horn.hills.copy(alpha = 0.85f))
        x = 0f
        while (x < w) {
            val y0 = ridge(x)
            val y1 = ridge(x + candle)
            // Screen y grows downward, so a smaller y1 means the ridge rises across this candle.
            val up = y1 < y0
            val col = if (up) horn.up else horn.down
            val top = min(y0, y1)
            val bot = max(y0, y1) + u * 0.004f
            val cx = x + candle / 2
            drawLine(col, Offset(cx, top - u * 0.008f), Offset(cx, bot + u * 0.006f), max(1f, u * 0.0015f))
            // The 1.5 px minimum keeps flat stretches of ridge visible.
            drawRect(color = col, topLeft = Offset(x + candle * 0.18f, top), size = Size(candle * 0.64f, max(1.5f, bot - top)))
            x += candle
        }
    }
}

private fun DrawScope.drawEngravedWater(g: HornGeometry, horn: Horn) {
    g.run {
        // Depths grow geometrically (0.02, 0.0244, 0.0298, ...), so lines spread out toward the
        // bottom; about 20 lines fit before reaching 1.
        var depth = 0.02f; val fanout = 1.22f
        while (depth < 1f) {
            val y = horizon + below * depth
            drawLine(horn.hatch.copy(alpha = horn.hatch.alpha * 1.4f), Offset(0f, y), Offset(w, y), 1f)
            depth *= fanout
        }
    }
}
