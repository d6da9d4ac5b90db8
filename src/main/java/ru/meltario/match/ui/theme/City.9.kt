package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import kotlin.math.min

/** Draws a circuit trace through [points]: a polyline with a hollow pad at the
 *  first point and a filled square pad at the last one. */
private fun DrawScope.drawTrace(points: List<Offset>, color: Color, dp: Float) {
    for (i in 0 until points.size - 1) {
        drawLine(color, points[i], points[i + 1], 1.2f * dp)
    }
    // The line is drawn first so the hollow pad stays visible over its start; the call fails on an
    // empty list.
    drawCircle(color, 2.6f * dp, points.first(), style = Stroke(1.2f * dp))
    val end = points.last()
    drawRect(color, end - Offset(2.5f * dp, 2.5f * dp), Size(5 * dp, 5 * dp))
}

/** Builds a square-wave circuit line from [left] to [right], alternating between
 *  [high] and [low]. Each flat run has a hashed length derived from [salt]; each
 *  step between the levels is as wide as it is tall. */
internal fun circuitLine(left: Float, right: Float, high: Float, low: Float, salt: Int): List<Offset> = buildList {
    val drop = low - high
    var x = left
    var up = true
    var k = 0
    add(Offset(x, high))
    while (x < right) {
        // Run length is 2.5 to 7.5 times the step height: with drop = 10px a run spans 25 to 75px,
        // assuming hash01 returns a value in [0, 1).
        val run = drop * (2.5f + 5f * hash01(k, salt))
        x += run
        // x is clamped to right so the last point never passes the right edge; the loop stops as
        // soon as a run reaches it.
        add(Offset(min(x, right), if (up) high else low))
        if (x >= right) break
        x += drop
        up = !up
        // The step advances x by drop, so the diagonal between the two levels rises as much as it
        // runs.
        add(Offset(min(x, right), if (up) high else low))
        k++
    }
}

internal fun DrawScope.drawCalmCity(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()

    val deep = drawCalmPaper(colors, dark)

    // Accent ink for the bridge and tower outlines: the paper tone pushed
    // toward the primary colour.
    val ink = lerp(deep, colors.primary, if (dark) 0.35f else 0.2f)

    // Perspective receding grid below the skyline base.
    val base = h - 40 * dp
    val vanish = Offset(w / 2, base)
    for (k in -10..10) {
        drawLine(
            colors.primary.copy(alpha = if (dark) 0.08f else 0.05f),
            pointOn(vanish, Offset(w / 2 + k * 70 * dp, h), 0.1f),
            Offset(w / 2 + k * 70 * dp, h),
            dp
        )
    }
    for (row in 1 until 5) {
        // Squaring row / 4 bunches the rows near the horizon. With h - base = 40dp, rows fall at
        // 2.5, 10 and 22.5dp below base, and the last row lies on the bottom edge.
        val y = base + (h - base) * (row / 4f) * (row / 4f)
        drawLine(
            colors.primary.copy(alpha = if (dark) 0.08f else 0.05f),
            Offset(0f, y), Offset(w, y), dp
        )
    }

    drawTowerOutlines(
        0f, w, base, 24 * dp, 80 * dp,
        ink.copy(alpha = if (dark) 0.5f else 0.4f),
        ink.copy(alpha = 0.12f),
        1791
    )

    // Cable-stayed bridge: two pylons, each with a fan of stays on both sides.
    val pylons = listOf(w * 0.25f, w * 0.7f)
    val top = base - 110 * dp
    val deck = base - 22 * dp
    // Each fan reaches halfway to the other pylon, so the two inner fans meet at the span's
    // midpoint.
    val reach = (pylons[1] - pylons[0]) / 2
    pylons.forEach { x ->
        listOf(-1f, 1f).forEach { side ->
            repeat(6) { s ->
                val f = (s + 1) / 6f
                drawLine(
                    ink.copy(alpha = 0.35f),
                    Offset(x + side * 5 * dp, top + (deck - top) * 0.3f * (1 - f)),
                    Offset(x + side * reach * f, deck),
                    dp
                )
            }
            drawLine(
                ink.copy(alpha = 0.5f),
                Offset(x, base),
                Offset(x + side * 6 * dp, top),
                2.5f * dp
            )
        }
    }
    drawLine(ink.copy(alpha = 0.5f), Offset(0f, deck), Offset(w, deck), 3 * dp)
}
