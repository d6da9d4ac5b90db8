package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * Фон фермы: градиент, сетка гексов, ДНК-спираль слева и чашки Петри справа.
 */
internal fun DrawScope.drawFarmFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()

    // фон: вертикальный градиент
    val bg = if (dark) listOf(Color(0xFF07061A), Color(0xFF15123A), Color(0xFF261B52))
    else listOf(Color(0xFF06302E), Color(0xFF0A5552), Color(0xFF0E7A76))
    drawRect(Brush.verticalGradient(bg), Offset.Zero, size)

    // мягкое свечение снизу
    if (dark) {
        // Centre below the bottom edge (1.05·h), so only the upper part of the glow shows.
        val glow = Offset(w * 0.5f, h * 1.05f)
        drawCircle(
            Brush.radialGradient(listOf(Color(0x40D27BFF), Color.Transparent),
                center = glow, radius = h * 0.7f),
            radius = h * 0.7f,
            center = glow,
        )
    }

    // сетка гексов — полупрозрачные контуры по всему экрану
    val hr = 26f * dp
    // Width of a pointy-top hexagon is radius·√3 (1.732); with hr = 26dp that is about 45dp
    // between centres in a row.
    val hw = hr * 1.732f
    // Rows sit 1.5·radius apart so neighbouring rows interlock; odd rows shift by half a hex width
    // below.
    val vstep = hr * 1.5f
    var row = 0
    var cy = 0f
    // Loops run up to one radius past the edges so partial hexes still cover the borders.
    while (cy < h + hr) {
        var cx = if (row % 2 == 0) 0f else hw / 2f
        var col = 0
        while (cx < w + hr) {
            // A new Path per hex is needed because the fill and the stroke both use this exact
            // outline.
            val hex = Path()
            for (v in 0 until 6) {
                // Angles are 60°·v + 30° in radians, giving pointy-top vertices; 30° puts vertex 0
                // at the lower right.
                val a = 1.0471976f * v + 0.5235988f
                val x = cx + cos(a) * hr
                val y = cy + sin(a) * hr
                if (v == 0) hex.moveTo(x, y) else hex.lineTo(x, y)
            }
            hex.close()
            // изредка плитка заливается светлым тоном
            if (hash01(row * 97 + col, 1571) > 0.965f) {
                drawPath(hex, Color(0xFFF2B53A).copy(alpha = if (dark) 0.10f else 0.13f))
            }
            drawPath(hex, Color.White.copy(alpha = if (dark) 0.05f else 0.07f),
                style = Stroke(1.2f * dp))
            cx += hw
            col++
        }
        cy += vstep
        row++
    }

    // ДНК-спираль слева
    val dna = (if (dark) Color(0xFFD27BFF) else Color(0xFFA8F0DF)).copy(alpha = 0.30f)
    drawHelixOutline(Offset(w * 0.10f, h * 0.92f), h * 0.75f, 34f * dp, dna, 2f * dp)

    // чашки Петри справа
    drawPetri(Offset(w * 0.88f, h * 0.30f), 70f * dp, dna, 1.6f * dp)
    drawPetri(Offset(w * 0.80f, h * 0.74f), 50f * dp, dna, 1.4f * dp)

}

/**
 * Нижняя грядка меню фермы: подсвеченная полоса, полка и ряд ростков.
 */
internal fun DrawScope.drawFarmMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val grow = Color(0xFFD27BFF)

    // подсветка над полкой, угасающая книзу
    val boardTop = h - 58.dp.toPx()
    drawRect(
        Brush.verticalGradient(
            listOf(grow.copy(alpha = 0.30f), Color.Transparent),
            startY = boardTop,
            endY = h - 12.dp.toPx(),
        ),
        topLeft = Offset(12.dp.toPx(), boardTop),
        size = Size(w - 24.dp.toPx(), h - 12.dp.toPx() - boardTop),
    )
    // верхний край подсветки — сплошная линия с закруглёнными концами
    drawLine(
        color = grow,
        start = Offset(12.dp.toPx(), boardTop),
        end = Offset(w - 12.dp.toPx(), boardTop),
        strokeWidth = 3.dp.toPx(),
        cap = StrokeCap.Round,
    )

    // тонкая полка, на которой растут ростки
    val rail = h - 14.dp.toPx()
    drawRect(
        color = Color.White.copy(alpha = 0.25f),
        topLeft = Offset(8.dp.toPx(), rail),
        size = Size(w - 16.dp.toPx(), 3.dp.toPx()),
    )
    // ni counts sprouts only to seed the height hash.
    var nx = 24.dp.toPx()
    var ni = 0
    // Sprouts are 26dp apart from 24dp, stopping before the last 16dp so the right leaf stays on
    // the shelf.
    while (nx < w - 16.dp.toPx()) {
        // Sprout heights come from the index hash, so each sprout keeps its 12–22dp height between
        // frames.
        val nh = (12f + 10f * hash01(ni, 1561)) * dp
        drawLine(
            Color(0xFF6BD66E),
            Offset(nx, rail),
            Offset(nx, rail - nh),
            1.5f * dp,
        )
        // листья — два овала по сторонам верхушки стебля
        drawOval(
            color = Color(0xFF6BD66E),
            topLeft = Offset(nx - 8.dp.toPx(), rail - nh - 3.dp.toPx()),
            size = Size(8.dp.toPx(), 5.dp.toPx()),
        )
        drawOval(
            color = Color(0xFF4FAE52),
            topLeft = Offset(nx, rail - nh - 5.dp.toPx()),
            size = Size(8.dp.toPx(), 5.dp.toPx()),
        )
        // светлая плашка у основания стебля
        drawRect(
            Color.White.copy(alpha = 0.18f),
            topLeft = Offset(nx - 6.dp.toPx(), rail - 6.dp.toPx()),
            size = Size(12.dp.toPx(), 6.dp.toPx()),
        )
        nx += 26.dp.toPx()
        ni += 1
    }
}
