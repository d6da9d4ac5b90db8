package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.lerp
import kotlin.math.max
import kotlin.math.sin

// ════════ Bay ════════

private fun DrawScope.drawBay(g: StadiumGeometry, t: Float, st: Stadium) {
    val u = g.u
    drawRect(Brush.verticalGradient(st.sea, g.farShore, g.horizon), Offset(0f, g.farShore),
        Size(g.w, g.horizon - g.farShore))
    // Short white glints drifting on the water
    val glints = 16
    for (i in 0 until glints) {
        // Distinct salts per coordinate keep x, phase and y uncorrelated for the same glint index.
        val x = hash01(i, 821) * g.w + sin(6.2831855f * (2 * t + hash01(i, 822))) * u * 0.010f
        val y = g.farShore + (g.horizon - g.farShore) * (0.3f + 0.6f * hash01(i, 823))
        drawLine(Color.White.copy(alpha = 0.35f), Offset(x - u * 0.012f, y), Offset(x + u * 0.012f, y),
            strokeWidth = 1f)
    }
    // Sailboats crossing the bay, wrapping around past the edges and heeling with the wind
    val boats = 5
    for (i in 0 until boats) {
        // Odd-indexed boats move twice as fast, so neighbours drift apart instead of travelling in
        // lockstep.
        val speed = 1 + (i % 2)
        // Phase (hash01 plus t times speed) is kept in [0,1) by the modulo, then spread across the
        // width plus 0.2u and shifted left 0.1u, so a boat starts and ends off-screen. With phase
        // 0.5 and width 1000, u 500, that gives 0.5 * 1100 - 50 = 500.
        val x = ((hash01(i, 824) + t * speed) % 1f) * (g.w + u * 0.2f) - u * 0.1f
        val y = g.farShore + (g.horizon - g.farShore) * (0.45f + 0.35f * hash01(i, 825))
        val s = u * (0.035f + 0.012f * hash01(i, 826))
        // Heel swings between -3 and +3 degrees, and the i * 0.3 offset keeps the boats from
        // rocking in unison.
        val heel = sin(6.2831855f * (4 * t + i * 0.3f)) * 3f
        rotate(heel, pivot = Offset(x, y)) {
            val hull = Path().apply {
                moveTo(x - s * 0.5f, y - s * 0.1f)
                lineTo(x + s * 0.55f, y - s * 0.1f)
                lineTo(x + s * 0.35f, y + s * 0.05f)
                lineTo(x - s * 0.4f, y + s * 0.05f)
                close()
            }
            drawPath(hull, st.hull)
            drawLine(st.hull, Offset(x, y - s * 0.1f), Offset(x, y - s * 1.05f), strokeWidth = max(1f, s * 0.04f))
            val main = Path().apply {
                moveTo(x + s * 0.03f, y - s * 1.02f)
                lineTo(x + s * 0.45f, y - s * 0.16f)
                lineTo(x + s * 0.03f, y - s * 0.16f)
                close()
            }
            drawPath(main, st.sails[i % st.sails.size])
            val jib = Path().apply {
                moveTo(x - s * 0.03f, y - s * 0.9f)
                lineTo(x - s * 0.42f, y - s * 0.16f)
                lineTo(x - s * 0.03f, y - s * 0.16f)
                close()
            }
            drawPath(jib, lerp(st.sails[(i + 2) % st.sails.size], Color.White, 0.3f))
        }
    }
}

// ════════ Stadium ════════

private fun DrawScope.drawStadiumStill(g: StadiumGeometry, st: Stadium) {
    val u = g.u
    val w = g.w
    val hills = Path().apply {
        moveTo(0f, g.farShore)
        var x = 0f
        // The hill ridge is sampled every 6 pixels. The last sample can fall short of w, so the
        // right edge is pinned explicitly afterwards.
        while (x <= w) {
            lineTo(x, g.farShore - u * (
                0.050f + 0.030f * sin(x / (u * 0.4f) + 0.6f) + 0.015f * sin(x / (u * 0.15f))))
            x += 6f
        }
        lineTo(w, g.farShore)
        close()
    }
    drawPath(hills, st.hills[0])
    // A thin grass strip straddling the horizon hides the seam between the water and the ground.
    drawRect(st.grass[0], Offset(0f, g.horizon - u * 0.006f), Size(w, u * 0.008f))

    drawStands(g, st)
    drawScoreboard(g, st)
}
