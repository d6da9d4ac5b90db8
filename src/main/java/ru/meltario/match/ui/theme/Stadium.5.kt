package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.max
import kotlin.math.sin

private fun DrawScope.drawFloodlights(g: StadiumGeometry, t: Float, st: Stadium) {
    // Floodlights are drawn only at night; day scenes skip them entirely.
    if (!st.night) return
    val u = g.u
    for ((i, lamp) in floodlightTops(g).withIndex()) {
        // Brightness stays within 0.84..1.0; t scaled by 20 gives twenty flicker cycles per unit
        // of t, and adding i offsets each lamp so they don't pulse together.
        val flicker = 0.92f + 0.08f * sin(6.2831855f * (20f * t + i))
        drawCircle(
            brush = Brush.radialGradient(
                listOf(st.lamp.copy(alpha = 0.55f * flicker), Color.Transparent),
                center = lamp, radius = u * 0.09f,
            ),
            radius = u * 0.09f, center = lamp,
        )
        // Light beam widening from the lamp towards the pitch
        val cone = Path().apply {
            moveTo(lamp.x - u * 0.02f, lamp.y + u * 0.02f)
            lineTo(lamp.x + u * 0.02f, lamp.y + u * 0.02f)
            // The far end of the beam sits at 30% of the lamp's horizontal distance from the
            // vanishing point, so beams converge towards the centre.
            lineTo(g.vanish.x + (lamp.x - g.vanish.x) * 0.3f + u * 0.25f, g.horizon + g.below * 0.5f)
            lineTo(g.vanish.x + (lamp.x - g.vanish.x) * 0.3f - u * 0.25f, g.horizon + g.below * 0.5f)
            close()
        }
        drawPath(cone, Brush.verticalGradient(
            listOf(st.lamp.copy(alpha = 0.10f * flicker), st.lamp.copy(alpha = 0f)),
            startY = lamp.y, endY = g.horizon + g.below * 0.5f,
        ))
    }
}

private fun DrawScope.drawFlags(g: StadiumGeometry, t: Float, st: Stadium) {
    val u = g.u
    val roofY = g.horizon - u * 0.12f - u * 0.022f
    for ((i, k) in listOf(-0.2f, 0f, 0.2f).withIndex()) {
        val x = g.stadium + k * u
        val top = roofY - u * 0.05f
        drawLine(st.mast, Offset(x, roofY), Offset(x, top), strokeWidth = max(1f, u * 0.002f))
        // Waving flag: upper edge out, lower edge back
        val flag = Path().apply {
            moveTo(x, top)
            var f = 0f
            // Each edge is sampled every 0.1 of the flag width, and the wave amplitude is scaled
            // by f, so the edge stays pinned at the mast (f = 0) and swings most at the free end.
            while (f <= 1f) { lineTo(x + u * 0.035f * f, top + u * 0.004f * sin(6.2831855f * (8f * t - f + i * 0.3f)) * f); f += 0.1f }
            f = 1f
            while (f >= 0f) { lineTo(x + u * 0.035f * f, top + u * 0.02f + u * 0.004f * sin(6.2831855f * (8f * t - f + i * 0.3f)) * f); f -= 0.1f }
            close()
        }
        // The index is shifted by one so the flags start from the second sail colour, wrapping
        // round when there are fewer colours than flags.
        drawPath(flag, st.sails[(i + 1) % st.sails.size])
    }
}
