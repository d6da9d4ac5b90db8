package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp

fun DrawScope.drawInkwellBubble(colors: ColorScheme) {
    // Radius is half the shorter side, so the bubble fits a non-square canvas.
    val r = size.minDimension / 2f

    drawCircle(colors.secondaryContainer, radius = r * 0.94f)

    drawInkwell(
        foot = center + Offset(-r * 0.20f, r * 0.55f),
        size = r * 0.85f,
        ink = colors.primary.copy(alpha = 0.30f),
        stroke = 1.8.dp.toPx()
    )
}

fun DrawScope.drawTownFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val town = townOf(dark)
    // The third argument is Float.MAX_VALUE, so nothing in this frame is capped by it.
    val g = OldTownGeometry(size, 0.86f, Float.MAX_VALUE, h * 0.5f)

    // Sky and its light behind the town.
    drawTownSky(g, town)
    drawTownLight(g, t = 0.3f, town = town, clouds = emptyList())

    // Near skyline silhouette, lights, and a bracketing stroke line.
    val floor = h - 16 * dp
    val skyline = skylinePath(-20 * dp, w + 20 * dp, floor, tall = h * 0.30f)
    val houses = if (dark) Color(0xFF0E1022) else lerp(town.sky[1], Color.Black, 0.3f)
    drawPath(skyline, houses)
    // Fills from just above the skyline floor down to the bottom edge; the 1px overlap hides a
    // seam between path and rectangle.
    drawRect(houses, Offset(0f, floor - 1f), Size(w, h - floor + 1f))
    // Windows are clipped to the skyline so none show in the gaps between roofs.
    clipPath(skyline) {
        var y = floor - 24 * dp
        var row = 0
        // Rows climb 26dp at a time from 24dp above the floor and stop at 30% of the height, the
        // tallest the skyline can reach.
        while (y > floor - h * 0.30f) {
            var x = 8 * dp
            var col = 0
            while (x < w) {
                // A window is lit when its seeded hash passes the threshold, so about half light
                // up in dark mode and a quarter in light; the row*131+col key keeps the pattern
                // stable between redraws.
                val on = hash01(row * 131 + col, 1361) > if (dark) 0.5f else 0.75f
                if (on) {
                    val lit = if (dark) Color(0xB3FFD08A)
                    else Color.White.copy(alpha = 0.18f)
                    drawRect(lit, Offset(x, y), Size(7 * dp, 10 * dp))
                }
                x += 18 * dp
                col++
            }
            y -= 26 * dp
            row++
        }
    }
    drawPath(skyline, town.ink.copy(alpha = if (dark) 0.6f else 0.5f), style = Stroke(width = dp))
}

fun DrawScope.drawTownMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()

    // Far skyline ghost across the whole panel.
    val ghost = skylinePath(0f, w, h, tall = 60 * dp)
    drawPath(ghost, Color.White.copy(alpha = if (dark) 0.05f else 0.07f))
    drawPath(ghost, Color.White.copy(alpha = 0.12f), style = Stroke(width = dp))

    // Street lamp on the right shoulder: glow pool, cast iron, warm globe.
    val lx = w - 28 * dp
    val topY = h - 200 * dp
    drawCircle(
        Brush.radialGradient(
            listOf(Color(0x59FFC768), Color.Transparent),
            center = Offset(lx, topY - 14 * dp),
            radius = 70 * dp,
        ),
        radius = 70 * dp,
        center = Offset(lx, topY - 14 * dp),
    )
    val iron = Color(0xFF0E0A08)
    drawLine(iron, Offset(lx, h), Offset(lx, topY), 4 * dp)
    drawRect(iron, Offset(lx - 7 * dp, h - 16 * dp), Size(14 * dp, 16 * dp))
    drawCircle(iron, 4.5f * dp, Offset(lx, h - 70 * dp))
    // Crossbar just below the glass.
    drawLine(
        iron,
        Offset(lx - 9 * dp, topY + 3 * dp),
        Offset(lx + 9 * dp, topY + 3 * dp),
        2 * dp,
    )
    // Trapezoid globe, 16dp wide at the base and 24dp at the top, standing 26dp tall on topY.
    val globe = Path().apply {
        moveTo(lx - 8 * dp, topY)
        lineTo(lx - 12 * dp, topY - 26 * dp)
        lineTo(lx + 12 * dp, topY - 26 * dp)
        lineTo(lx + 8 * dp, topY)
        close()
    }
    drawPath(globe, Color(0xFFFFE3A0))
    drawPath(globe, iron, style = Stroke(width = 1.5f * dp))
    // The cap sits on the globe's top edge and overhangs it by 3dp on each side.
    val cap = Path().apply {
        moveTo(lx - 15 * dp, topY - 26 * dp)
        lineTo(lx, topY - 38 * dp)
        lineTo(lx + 15 * dp, topY - 26 * dp)
        close()
    }
    drawPath(cap, iron)
}
