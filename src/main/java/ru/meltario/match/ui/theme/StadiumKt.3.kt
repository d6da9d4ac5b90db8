package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.abs
import kotlin.math.max

// верхушки четырёх мачт освещения вокруг центра чаши; крайние ниже центральных
private fun floodlightTops(g: StadiumGeometry): List<Offset> =
    listOf(-0.30f, -0.12f, 0.12f, 0.30f).map { k ->
        val x = g.stadium + k * g.u
        // Outer masts (|k| = 0.30) rise 0.30u above the horizon; inner ones (k = ±0.12) add
        // 0.020u·0.6, so they stand 0.312u high.
        val y = g.horizon - g.u * (0.30f + 0.020f * (1f - abs(k) / 0.30f))
        Offset(x, y)
    }

private fun DrawScope.drawScoreboard(g: StadiumGeometry, st: Stadium) {
    val u = g.u
    val cx = g.board // центр табло
    val top = g.horizon - u * 0.20f // верх коробки табло
    // две стойки крепления от горизонта до коробки
    drawLine(st.mast, Offset(cx - u * 0.045f, g.horizon), Offset(cx - u * 0.045f, top + u * 0.05f), strokeWidth = max(1.5f, u * 0.006f))
    // Posts stop 0.05u below the box top, so the box drawn next covers their ends.
    drawLine(st.mast, Offset(cx + u * 0.045f, g.horizon), Offset(cx + u * 0.045f, top + u * 0.05f), strokeWidth = max(1.5f, u * 0.006f))
    // коробка табло и экран в ней
    val bw = u * 0.17f; val bh = u * 0.075f
    drawRoundRect(st.board, Offset(cx - bw / 2, top), Size(bw, bh), CornerRadius(u * 0.006f, u * 0.006f))
    // Screen is 0.15u wide inside the 0.17u box, leaving a 0.01u margin on each side.
    drawRect(st.screen, Offset(cx - u * 0.075f, top + u * 0.01f), Size(u * 0.15f, u * 0.055f))
}

private fun DrawScope.drawScoreboardTime(g: StadiumGeometry, t: Float, st: Stadium) {
    val u = g.u
    // время считано из t
    val seconds = t * 24f
    // The first digit is always 0. The tens wrap at 6, so t = 1 gives 24 s and shows 02:4.0.
    val digits = listOf(0, (seconds / 10).toInt() % 6, seconds.toInt() % 10, (seconds * 10).toInt() % 10)
    // The digits start 0.018u below the box top, inside the screen.
    val top = g.horizon - u * 0.20f + u * 0.018f
    val dw = u * 0.022f; val dh = u * 0.038f
    var x = g.board - u * 0.065f // 4 цифры + 2 разделителя
    digits.forEachIndexed { i, d ->
        drawSegmentDigit(d, Offset(x, top), dw, dh, st.digits, max(1.2f, u * 0.0045f)); x += dw + u * 0.012f
        if (i == 1) { // двоеточие
            drawCircle(st.digits, max(1f, u * 0.002f), Offset(x - u * 0.007f, top + dh * 0.3f))
            drawCircle(st.digits, max(1f, u * 0.002f), Offset(x - u * 0.007f, top + dh * 0.7f)); x += u * 0.004f
        }
        if (i == 2) { // точка перед десятыми
            drawCircle(st.digits, max(1f, u * 0.002f), Offset(x - u * 0.007f, top + dh)); x += u * 0.002f
        }
    }
    // This rectangle matches the screen's position and size. Drawn after the digits, it tints over
    // them.
    if (st.night) drawRect(st.digits.copy(alpha = 0.12f), Offset(g.board - u * 0.075f, top - u * 0.008f), Size(u * 0.15f, u * 0.055f)) // подсветка табло над дисплеем
}
