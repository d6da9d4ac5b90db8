package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

private fun DrawScope.drawField(g: StadiumGeometry, st: Stadium) {
    val u = g.u
    // поле — вертикальный градиент
    drawRect(
        Brush.verticalGradient(st.grass, g.horizon, g.h),
        Offset(0f, g.horizon),
        Size(g.w, g.below)
    )
    // полосы травы
    run {
        // Stripe edges grow geometrically (×1.35) so bands get wider toward the viewer:
        // 0.02→0.027, then 0.027→0.036, and so on until the edge passes 1.
        var d = 0.02f
        var k = 0
        while (d < 1f) {
            val d2 = d * 1.35f
            // Only even bands are painted, and the plain grass shows between them.
            if (k % 2 == 0) {
                drawRect(
                    st.stripe,
                    Offset(0f, g.horizon + g.below * d),
                    Size(g.w, g.below * (d2 - d))
                )
            }
            d = d2; k++
        }
    }
    // дорожка (трапеция)
    val trackPath = Path().apply {
        val a = g.onTrack(0f, 0f); val b = g.onTrack(g.lanes.toFloat(), 0f)
        val c = g.onTrack(g.lanes.toFloat(), 1f); val d = g.onTrack(0f, 1f)
        moveTo(a.x, a.y); lineTo(b.x, b.y); lineTo(c.x, c.y); lineTo(d.x, d.y); close()
    }
    drawPath(trackPath, Brush.verticalGradient(st.track, g.horizon, g.h))
    // линии дорожки
    for (i in 0..g.lanes) {
        drawLine(
            st.lines, g.onTrack(i.toFloat(), 0f), g.onTrack(i.toFloat(), 1f),
            strokeWidth = max(1f, u * 0.004f)
        )
    }
    // поперечные отметки в каждой дорожке
    for (i in 0 until g.lanes) {
        val a = g.onTrack(i + 0.15f, 0.86f); val b = g.onTrack(i + 0.85f, 0.86f)
        drawLine(st.lines, a, b, strokeWidth = max(1.5f, u * 0.006f))
    }
    // мачты со знамёнами
    val mL = g.onTrack(-0.4f, g.arch); val mR = g.onTrack(g.lanes + 0.4f, g.arch)
    // Mast height scales with both the unit size and g.arch: at arch 0.6 it is u·0.17.
    val mh = u * 0.17f * (0.4f + g.arch)
    drawLine(st.mast, mL, mL - Offset(0f, mh), strokeWidth = max(1.5f, u * 0.006f))
    drawLine(st.mast, mR, mR - Offset(0f, mh), strokeWidth = max(1.5f, u * 0.006f))
    val ty = mL.y - mh
    val bh = u * 0.03f
    drawRect(st.board, Offset(mL.x, ty), Size(mR.x - mL.x, bh))
    // белые клетки поверх знамени в шахматном порядке
    val cw = bh / 2
    var x = mL.x; var col = 0
    while (x < mR.x) {
        // The last cell is narrowed so the checks never run past the right mast.
        val wtot = min(cw, mR.x - x)
        // Odd columns drop by one cell height, which gives the two-row checker pattern.
        val dy = if (col % 2 == 0) 0f else cw
        drawRect(Color.White, Offset(x, ty + dy), Size(wtot, cw))
        x += cw; col++
    }
    // линия поперёк дорожки на уровне мачт
    drawLine(
        Color.White, g.onTrack(0f, g.arch), g.onTrack(g.lanes.toFloat(), g.arch),
        strokeWidth = max(1.5f, u * 0.005f)
    )
}

private fun DrawScope.drawRunners(g: StadiumGeometry, t: Float, st: Stadium) {
    val u = g.u
    clipRect(0f, g.horizon, size.width, size.height) {
        val count = 3
        // бегуны по кругу приближаются от горизонта к зрителю
        for (i in 0 until count) {
            // Runners are spaced a third of a cycle apart, and each completes two cycles per unit
            // of t.
            val ph = (t * 2 + i / count.toFloat()) % 1f
            // Ease-out mapping of the phase to depth: ph=0 gives 1.05, ph=0.5 gives 0.3, ph=1
            // gives 0.05.
            val dd = 1.05f - 1.0f * (1 - (1 - ph) * (1 - ph))
            if (dd < 0.04f) continue
            val lane = 1.5f + i * 1.5f
            val c = g.onTrack(lane, dd)
            val size = u * 0.16f * dd
            val stride = sin(2 * PI.toFloat() * (24 * t + i * 0.3f))
            val col = st.runner[i % st.runner.size]
            // Runners fade in near the horizon and are fully opaque from dd 0.15 onward.
            val a = (dd / 0.15f).coerceAtMost(1f)
            drawRunner(c, size, stride, col, st.skin, a)
        }
    }
}
