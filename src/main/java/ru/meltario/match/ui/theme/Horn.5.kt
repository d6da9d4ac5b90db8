package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Корабль с разноцветными контейнерами на палубе. */
private fun DrawScope.drawShip(g: HornGeometry, t: Float, horn: Horn) {
    val u = g.u
    val shipWidth = u * 0.32f
    val span = g.w + shipWidth * 2f
    // Adding 0.3 shifts the phase, and span includes one ship width on each side, so the ship
    // enters and leaves fully off screen as t goes from 0 to 1.
    val x = -shipWidth + (t + 0.3f) % 1f * span
    val y = g.horizon + g.below * 0.12f

    // След.
    repeat(3) { i ->
        drawLine(
            Color.White.copy(alpha = 0.3f - 0.08f * i),
            Offset(x - shipWidth * 0.05f, y + u * 0.004f * i),
            Offset(x - shipWidth * (0.4f + 0.25f * i), y + u * (0.008f + 0.006f * i)),
            strokeWidth = 1f,
        )
    }

    // Корпус (нос справа).
    val hull = Path().apply {
        moveTo(x, y - u * 0.02f)
        lineTo(x + shipWidth, y - u * 0.02f)
        lineTo(x + shipWidth - u * 0.02f, y + u * 0.008f)
        lineTo(x + u * 0.01f, y + u * 0.008f)
        close()
    }
    drawPath(hull, horn.hull)
    drawLine(
        Color.White.copy(alpha = 0.25f),
        Offset(x + u * 0.01f, y - u * 0.006f),
        Offset(x + shipWidth - u * 0.01f, y - u * 0.006f),
        strokeWidth = 1f,
    )

    // Контейнеры штабелями в один-два яруса.
    var cx = x + u * 0.06f
    var stack = 0
    while (cx < x + shipWidth - u * 0.03f) {
        // Every third stack, starting with the first, is one container high, the rest two: stack 0
        // gives 1, stacks 1 and 2 give 2.
        val height = 1 + (stack % 3).coerceAtMost(1)
        for (level in 0 until height) {
            drawContainer(
                center = Offset(cx, y - u * 0.02f - u * 0.016f * (level + 1)),
                size = Size(u * 0.03f, u * 0.016f),
                color = horn.containers[(stack + level) % horn.containers.size],
            )
        }
        // Step is slightly wider than a container (0.032 vs 0.03), leaving a thin gap between
        // stacks.
        cx += u * 0.032f
        stack++
    }

    // Надстройка с полосами.
    drawRect(
        horn.deck,
        Offset(x + u * 0.012f, y - u * 0.06f),
        Size(u * 0.04f, u * 0.04f),
    )
    repeat(3) { i ->
        drawRect(
            horn.hull.copy(alpha = 0.7f),
            Offset(x + u * 0.017f, y - u * (0.054f - i * 0.012f)),
            Size(u * 0.03f, u * 0.004f),
        )
    }
}

internal fun chartPoints(left: Float, right: Float, base: Float, amplitude: Float, step: Float, salt: Int): List<Offset> {
    val points = mutableListOf<Offset>()
    var x = left
    var i = 0
    var value = 0f
    // Runs one step past right so the last point lands at the right edge; x is clamped to right,
    // so the final two points may share the same x.
    while (x <= right + step) {
        value += (hash01(i, salt) - 0.42f) * amplitude * 0.6f
        // Clamping keeps the random walk within ±amplitude of base; hash01 minus 0.42 skews steps
        // upward on average, and the clamp stops the line from drifting off.
        value = value.coerceIn(-amplitude, amplitude)
        points += Offset(x.coerceAtMost(right), base - value)
        x += step
        i++
    }
    return points
}

internal fun DrawScope.drawCalmHorn(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    drawCalmPaper(colors, dark)
    // Розы по углам.
    val mafer = colors.primary.copy(alpha = if (dark) 0.12f else 0.08f)
    drawRosette(Offset(w - 70 * dp, h - 150 * dp), 56 * dp, 30, mafer)
    drawRosette(Offset(60 * dp, h - 70 * dp), 40 * dp, 24, mafer)
    // Тонкая линия у нижней кромки.
    val amplitude = 18 * dp
    // A fixed salt makes the line the same on every redraw.
    val points = chartPoints(0f, w, h - 40 * dp, amplitude, 16 * dp, salt = 1121)
    val path = androidx.compose.ui.graphics.Path().apply {
        points.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
    }
    drawPath(path, colors.tertiary.copy(alpha = if (dark) 0.25f else 0.16f), style = Stroke(width = 1.6f * dp))
}
