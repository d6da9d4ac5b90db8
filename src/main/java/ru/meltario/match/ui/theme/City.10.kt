package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp

// Draws the header of the city scene: the sky, the skyline and the water band,
// plus the circuit edge that closes the header on the surface variant.
internal fun DrawScope.drawCityHeader(colors: androidx.compose.material3.ColorScheme, dark: Boolean, surf: Boolean) {
    val w = size.width
    val h = size.height
    val city = cityOf(dark)
    withTransform({ clipRect(0f, 0f, w, h) }) {
        // Горизонт над нижней кромкой: в поверхностном варианте поднят выше.
        val dockH = 14.dp.toPx().takeIf { surf } ?: 4.dp.toPx()
        // The horizon sits at this fraction of the height; for example, h = 200 px and dockH = 14
        // px give 186/200 = 0.93.
        val g = CityGeometry(size, (h - dockH) / h, Float.MAX_VALUE, h * 0.62f / 0.25f)
        drawCitySky(g, 0.1f, city)
        drawSkyline(g, city)
        drawSignal(g, 0.1f, city)
        drawHologram(g.chart, 0, 0.12f, g, city)
        drawServerLights(g, 0.1f, city)
        drawDish(g, 0.1f, city)
        drawBeacons(g, 0.1f, city)
        // Вода от горизонта до нижнего края.
        drawRect(
            brush = Brush.verticalGradient(
                listOf(city.water[0], city.water[1]),
                startY = g.horizon,
                endY = h,
            ),
            topLeft = Offset(0f, g.horizon),
            size = Size(w, h - g.horizon),
        )
        // Drawn after the water so the drones stay on top of it, and only in the dark scheme.
        if (dark) drawDroneShow(g, 0.5f, city)
    }
    // This branch runs outside the clip, so its paths may reach past the bottom edge.
    if (surf) {
        // Нижняя кромка: контур схемы, залитый цветом поверхности,
        // с кольцами на каждом четвёртом узле.
        val seam = h - 12.dp.toPx()
        val comb = h - 6.dp.toPx()
        val pts = circuitLine(0f, w, seam, comb, salt = 0x700)
        val disc = Path().apply {
            // Starting and ending one pixel below the bottom keeps the fill from leaving a gap at
            // the edge.
            moveTo(0f, h + 1f); for (pt in pts) lineTo(pt.x, pt.y); lineTo(w, h + 1f); close()
        }
        drawPath(disc, colors.surface)
        val run = Path().apply { pts.forEachIndexed { i, pt -> if (i == 0) moveTo(pt.x, pt.y) else lineTo(pt.x, pt.y) } }
        // Stroked after the fill so the surface colour does not cover the outline.
        drawPath(run, colors.secondary.copy(alpha = 0.45f), style = Stroke(width = 1.2.dp.toPx()))
        // Rings go on nodes 2, 6, 10 and so on.
        pts.forEachIndexed { i, pt ->
            if (i % 4 == 2) drawCircle(colors.secondary.copy(alpha = 0.45f), radius = 2.2.dp.toPx(), center = pt,
                style = Stroke(width = 1.dp.toPx()))
        }
    } else {
        drawLine(city.edges[0].copy(alpha = 0.7f), Offset(0f, h - 1.5.dp.toPx()), Offset(w, h - 1.5.dp.toPx()),
            strokeWidth = 1.5.dp.toPx())
    }
}
