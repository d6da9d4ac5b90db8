package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * City backdrop: a sky gradient with stars at night, an arc of dots, a perspective
 * grid, tower outlines along the horizon and two holographic signs. Shapes are
 * placed by hashing their index, so they stay put between frames.
 */
fun DrawScope.drawCityFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val city = cityOf(dark)

    val sky = if (dark) {
        listOf(Color(0xFF02020C), Color(0xFF0E0B30), Color(0xFF231457))
    } else {
        listOf(Color(0xFF0B2E58), Color(0xFF155E96), Color(0xFF2B8FC0))
    }
    drawRect(Brush.verticalGradient(sky))

    val horizon = h - 120f * dp

    if (dark) {
        for (i in 0 until 60) {
            val px = hash01(i, 1798) * w
            // Stars stay at least 160dp above the horizon, clear of the towers and the arc.
            val py = hash01(i, 1799) * (horizon - 160f * dp)
            val r = (0.6f + hash01(i, 1797)) * dp
            val a = 0.25f + 0.5f * hash01(i, 1796)
            drawCircle(Color.White.copy(alpha = a), r, Offset(px, py))
        }
    }

    // Arc of dots centred below the horizon
    val cx = w / 2f
    val cy = horizon + 160f * dp
    for (i in 0 until 80) {
        // Sweeps 200° to 340° in 80 even steps (i / 79 reaches exactly 340 at i = 79); sines there
        // are negative, so the dots rise above cy as an upward arc.
        val ang = (200f + 140f * i / 79f) * PI.toFloat() / 180f
        val rr = w * 0.56f
        drawCircle(
            city.edges[0].copy(alpha = 0.3f), 1.2f * dp,
            Offset(cx + cos(ang) * rr, cy + sin(ang) * (horizon + 60f * dp) * 0.85f)
        )
    }

    val vanish = Offset(w / 2f, horizon)
    val gridC = city.edges[0].copy(alpha = if (dark) 0.30f else 0.22f)
    for (k in -16..16) {
        val x = w / 2f + k * 90f * dp
        // Each line starts 6% of the way from the vanishing point to the bottom edge, leaving a
        // gap at the horizon instead of converging to one pixel.
        drawLine(gridC, pointOn(vanish, Offset(x, h), 0.06f), Offset(x, h), 1f * dp)
    }
    for (k in 1..6) {
        val t = k / 6f
        // Squaring t bunches rows near the horizon: for k = 1 the row sits at 1/36 of the ground
        // depth, for k = 3 at 1/4, faking perspective.
        val y = horizon + (h - horizon) * t * t
        drawLine(gridC, Offset(0f, y), Offset(w, y), 1f * dp)
    }

    drawTowerOutlines(
        0f, w, horizon, 40f * dp, 150f * dp,
        city.edges[1].copy(alpha = if (dark) 0.4f else 0.3f),
        Color.White.copy(alpha = if (dark) 0.05f else 0.07f),
        1795
    )

    val signs = listOf(
        Rect(w * 0.05f, h * 0.18f, w * 0.05f + 130f * dp, h * 0.18f + 80f * dp),
        Rect(w * 0.88f - 120f * dp, h * 0.32f, w * 0.88f, h * 0.32f + 90f * dp)
    )
    signs.forEachIndexed { idx, s ->
        val c = city.holo[idx % city.holo.size]
        drawRect(c.copy(alpha = 0.07f), s.topLeft, s.size)
        drawRect(c.copy(alpha = 0.3f), s.topLeft, s.size, style = Stroke(1f * dp))
        for (i in 0 until 5) {
            // Five lines split the sign height into sixths, so none touches the top or bottom
            // border.
            val yy = s.top + (s.height * (i + 1) / 6f)
            drawLine(
                c.copy(alpha = 0.28f),
                Offset(s.left + 10f * dp + (i % 3) * 10f * dp, yy),
                Offset(s.left + s.width * (0.45f + 0.4f * hash01(i + idx * 5, 1800)), yy),
                2f * dp, StrokeCap.Round
            )
        }
    }
}
