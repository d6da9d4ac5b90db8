package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp

/**
 * Шапка экрана в стиле восточной росписи: вертикальное небо, диск светила с ореолом,
 * холмы, деталь фонаря и нижний край — зубцы черепицы либо тонкая линия.
 */
fun DrawScope.drawInkHeader(colors: ColorScheme, dark: Boolean, surf: Boolean) {
    val w = size.width
    val h = size.height
    // One dp in pixels, so every size scales with screen density.
    val unit = 1.dp.toPx()
    val p = inkOf(dark)

    // Небо: вертикальный градиент в гамме палитры.
    drawRect(
        Brush.verticalGradient(
            listOf(p.sky[0], p.sky[1], lerp(p.sky[2], p.sky[3], 0.5f)),
        ),
    )

    // Диск светила с мягким ореолом.
    val dia = 50f * unit
    val sx = w * 0.78f
    val sy = h * 0.38f
    drawCircle(
        Brush.radialGradient(
            listOf(p.glow, Color.Transparent),
            center = Offset(sx, sy),
            radius = dia,
        ),
        radius = dia,
        center = Offset(sx, sy),
    )
    drawCircle(p.disc[1], radius = 20f * unit, center = Offset(sx, sy))

    // Холмы: в тёмной теме дальний цвет, в светлой — ближний.
    drawInkMountains(0f, w, h, h * 0.55f, if (dark) p.hills[0] else p.hills[2], 0.9f)

    // Фонарь: столб, корпус, золотые ободки сверху и снизу.
    val lx = w * 0.12f
    val ly = h * 0.30f
    // The pole stops at ly - 12dp, the lower edge of the top gold rim, so it meets the lantern
    // cap.
    drawLine(p.roof, Offset(lx, 0f), Offset(lx, ly - 12f * unit), unit)
    if (dark) {
        // свечение фонаря только в тёмной теме
        drawCircle(
            Brush.radialGradient(listOf(p.lanternGlow, Color.Transparent), center = Offset(lx, ly), radius = 36f * unit),
            radius = 36f * unit,
            center = Offset(lx, ly),
        )
    }
    drawOval(p.lantern, topLeft = Offset(lx - 10f * unit, ly - 13f * unit), size = Size(20f * unit, 26f * unit))
    drawRect(p.gold, topLeft = Offset(lx - 6f * unit, ly - 15f * unit), size = Size(12f * unit, 3f * unit))
    drawRect(p.gold, topLeft = Offset(lx - 6f * unit, ly + 12f * unit), size = Size(12f * unit, 3f * unit))

    // Нижний край шапки: зубцы черепицы или тонкая линия.
    if (surf) {
        // The band starts 16dp above the bottom. The tiles bottom out at h - 10dp, and the strip
        // below fills the last 6dp, plus 1px to hide any rounding gap.
        drawTileEdge(0f, w, h - 16f * unit, 10f * unit, colors.surface, colors.secondary.copy(alpha = 0.35f), unit)
        // узкая сплошная полоса под зубцами стыкует «черепицу» с телом контента
        drawRect(colors.surface, topLeft = Offset(0f, h - 6f * unit), size = Size(w, 6f * unit + 1f))
    } else {
        // The stroke is centred 1.5dp above the bottom and is 2dp thick, so it stays fully inside
        // the header.
        drawLine(p.lantern.copy(alpha = 0.8f), Offset(0f, h - 1.5f * unit), Offset(w, h - 1.5f * unit), 2f * unit)
    }
}

/** Зубцы черепицы вдоль нижнего края шапки: заливка цветом fill, контуры зубцов цветом crest. */
private fun DrawScope.drawTileEdge(left: Float, right: Float, top: Float, tall: Float, fill: Color, crest: Color, unit: Float) {
    // With tall = 10dp, r = 5.5dp, so each tile is 11dp wide and peaks 5.5dp above its base line.
    val r = tall * 0.55f
    val edge = Path().apply {
        // Starting one pixel below the band's bottom makes the fill overlap whatever is drawn
        // underneath, so no hairline seam shows.
        moveTo(left, top + tall + 1f)
        lineTo(left, top + r)
        var px = left
        while (px < right) {
            // Each arc runs from 180° to 360°, the upper half of a circle, so it forms one rounded
            // tile. With forceMoveTo false the arcs join into one outline. The last tile may reach
            // past right.
            arcTo(Rect(px, top, px + 2f * r, top + 2f * r), startAngleDegrees = 180f, sweepAngleDegrees = 180f, forceMoveTo = false)
            px += 2f * r
        }
        lineTo(right, top + tall + 1f)
        close()
    }
    drawPath(edge, color = fill)
    var px = left
    while (px < right) {
        drawArc(crest, startAngle = 180f, sweepAngle = 180f, useCenter = false, topLeft = Offset(px, top), size = Size(2f * r, 2f * r), style = Stroke(unit))
        drawCircle(crest, radius = r * 0.25f, center = Offset(px + r, top + r * 0.8f), style = Stroke(unit * 0.8f))
        px += 2f * r
    }
}
