package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Draws the lectern stand with an open book on it; one page flips over periodically.
private fun DrawScope.drawLectern(g: ColonnadeGeometry, t: Float, col: Colonnade) {
    val u = g.u
    val foot = g.lectern
    // Stroke width scales with u but never falls below 1.2 px on small canvases.
    val stroke = max(1.2f, u * 0.006f)

    // столик
    val deskTop = foot - Offset(0f, u * 0.1f)
    drawLine(col.goldShade, foot + Offset(-u * 0.026f, 0f), foot + Offset(u * 0.026f, 0f), stroke, cap = StrokeCap.Round)
    drawLine(col.goldShade, foot + Offset(-u * 0.02f, 0f), foot - Offset(0f, u * 0.025f), stroke * 0.7f)
    drawLine(col.goldShade, foot + Offset(u * 0.02f, 0f), foot - Offset(0f, u * 0.025f), stroke * 0.7f)
    drawLine(col.gold, foot, deskTop, stroke)
    drawLine(col.goldLight.copy(alpha = 0.5f), foot - Offset(u * 0.001f, 0f), deskTop - Offset(u * 0.001f, 0f), stroke * 0.3f)

    // кафедра
    val w = u * 0.06f; val h = u * 0.042f
    val spine = deskTop - Offset(0f, u * 0.004f)
    val lect = Path().apply {
        moveTo(spine.x - w * 1.1f, spine.y + h * 0.2f)
        lineTo(spine.x + w * 1.1f, spine.y + h * 0.2f)
        lineTo(spine.x + w * 1.04f, spine.y - h * 1.05f)
        lineTo(spine.x - w * 1.04f, spine.y - h * 1.05f)
        close()
    }
    drawPath(lect, col.cover)

    for (side in floatArrayOf(-1f, 1f)) {
        // side is the page direction: -1 draws the left page, 1 the right.
        drawPath(drawLecternPage(spine, h, w, side, 0f), col.page)
        for (k in 0 until 5) {
            val y = spine.y - h * (0.82f - 0.16f * k)
            drawLine(col.ink, Offset(spine.x + side * w * 0.14f, y),
                Offset(spine.x + side * w * if (k == 4) 0.5f else 0.8f, y), 1f)
        }
    }
    drawLine(col.ink, Offset(spine.x, spine.y - h * 1.02f), Offset(spine.x, spine.y), 1f)
    drawLine(col.cover, Offset(spine.x + u * 0.003f, spine.y), Offset(spine.x + u * 0.006f, spine.y + h * 0.7f),
        max(1f, u * 0.003f))

    // переворот страницы
    val f = ((t * 3.0f) % 1f)
    if (f < 0.22f) {
        val k = phase(f, 0f, 0.22f)
        // edge runs from 1 to -1 as k goes 0..1, so the flap swings from the right page to the
        // left, passing the spine at k = 0.5.
        val edge = cos(k * PI.toFloat())
        val lift = sin(k * PI.toFloat()) * h * 0.5f
        val flap = drawLecternPage(spine, h, w, edge, lift)
        // Shading peaks at 0.17 when the page stands upright over the spine and drops to 0.05 when
        // it lies flat.
        val shade = 0.05f + 0.12f * (1f - abs(edge))
        drawPath(flap, lerp(col.page, Color.Black, shade))
    }
}
