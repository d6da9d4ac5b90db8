package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.lerp
import kotlin.collections.last

private fun DrawScope.drawGlassTower(t: Tower, g: CityGeometry, city: City, haze: Float) {
    val u = g.u
    val body = towerPath(t, u, g.horizon)
    // Tower seed picks the tint; the modulo keeps the index inside the palette, so an empty glass
    // list throws here.
    val tint = city.glass[t.seed % city.glass.size]

    // Facade gradient: lit edge at the top, shadowed bottom.
    val lit = if (city.night) lerp(tint, Color.White, 0.08f) else lerp(tint, Color.White, 0.55f)
    drawPath(
        path = body,
        brush = Brush.linearGradient(
            colors = listOf(lit, tint, lerp(tint, Color.Black, if (city.night) 0.25f else 0.12f)),
            start = Offset(t.left, t.top),
            end = Offset(t.right, g.horizon),
        ),
    )

    // Window grid: lit panes at night, a reflective mullion grid by day.
    clipPath(body) {
        val floor = u * 0.009f
        val bay = u * 0.011f
        var y = t.top + u * 0.006f
        var row = 0
        // Rows run to the horizon, not to the tower bottom; the clip to the body trims anything
        // outside the facade.
        while (y < g.horizon) {
            if (city.night) {
                // individually lit windows
                var x = t.left + u * 0.0015f
                var c = 0
                while (x < t.right) {
                    // The hash key mixes seed, row and column, so the same tower lights the same
                    // panes on every frame instead of flickering.
                    if (hash01(t.seed * 131 + row * 17 + c, 1711) > 0.5f) {
                        // Adding row and column walks the palette diagonally, so neighbouring lit
                        // panes differ in color.
                        val l = city.windows[(row + c + t.seed) % city.windows.size].copy(alpha = 0.7f)
                        drawRect(l, topLeft = Offset(x, y + u * 0.0015f), size = Size(bay - u * 0.003f, floor * 0.45f))
                    }
                    x += bay; c++
                }
            } else {
                // Horizontal mullion.
                drawLine(city.mullion, Offset(t.left, y), Offset(t.right, y), strokeWidth = g.line * 0.5f)
            }
            y += floor; row++
        }
        // Vertical mullions (grid).
        var x = t.left + bay
        // Vertical mullions start one bay in from the left edge, since the edge stroke already
        // draws that side.
        while (x < t.right) {
            drawLine(city.mullion, Offset(x, t.top), Offset(x, g.horizon), strokeWidth = g.line * 0.5f)
            x += bay
        }
        // One reflective diagonal band by day.
        if (!city.night) {
            val band = Path().apply {
                moveTo(t.left, t.top + (g.horizon - t.top) * 0.35f)
                lineTo(t.right, t.top + (g.horizon - t.top) * 0.15f)
                lineTo(t.right, t.top + (g.horizon - t.top) * 0.25f)
                lineTo(t.left, t.top + (g.horizon - t.top) * 0.45f)
                close()
            }
            drawPath(band, color = Color.White.copy(alpha = 0.3f))
        }
    }

    // Colored edge stroke.
    val edge = city.edges[t.seed % 2]
    // At night a wide faint stroke under the sharp one reads as a glow.
    if (city.night) drawPath(body, color = edge.copy(alpha = 0.20f), style = Stroke(width = g.line * 3.5f))
    drawPath(
        body,
        color = edge.copy(alpha = if (city.night) 0.85f else 0.50f),
        style = Stroke(width = g.line),
    )

    // Small antenna on one kind.
    if (t.kind == 1) {
        val l = edge.copy(alpha = if (city.night) 0.9f else 0.6f)
        drawLine(l, Offset(t.middle, t.top), Offset(t.middle, t.top - u * 0.04f), strokeWidth = g.line)
    }

    // Haze overlay in the sky's last color.
    if (haze > 0f) {
        // Drawn last so the haze also covers windows, edges and antenna, fading the whole tower
        // toward the sky.
        drawPath(body, color = city.sky.last().copy(alpha = haze))
    }
}
