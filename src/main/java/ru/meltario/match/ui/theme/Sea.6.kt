package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.max
import kotlin.math.sin

private fun BayGeometry.leftPod() = station + Offset(-stationR * 2.7F, stationR * 0.5F)
private fun BayGeometry.rightPod() = station + Offset(stationR * 2.55F, stationR * 0.32F)

/** Searchlight cone, lamp glow, porthole glint and rising bubbles around a bathyscaphe at [at]. */
private fun DrawScope.drawBathyscapheLights(at: Offset, s: Float, t: Float, horizon: Float) {
    val tip = at + Offset(s * 0.48F, -s * 0.02F)
    // Triangle from the lamp tip opening to the right, about 2.8s long.
    val cone = Path().apply { moveTo(tip.x, tip.y); lineTo(tip.x + s * 2.8F, tip.y + s * 0.4F); lineTo(tip.x + s * 2.3F, tip.y + s * 1.9F); close() }
    drawPath(cone, Brush.radialGradient(listOf(Color(0x59FFF2C0), Color(0x1FFFF2C0), Color.Transparent), tip, s * 2.9F))
    drawCircle(Brush.radialGradient(listOf(Color(0x9AFFF6D0), Color.Transparent), tip, s * 0.18F), s * 0.18F, tip)
    drawCircle(Color(0xFFFFF6D0), s * 0.03F, tip)
    drawCircle(Brush.radialGradient(listOf(Color(0x66BFF2FF), Color.Transparent), at + Offset(s * 0.30F, s * 0.06F), s * 0.3F), s * 0.3F, at + Offset(s * 0.30F, s * 0.06F))
    // Each bubble's rise phase runs 0 to 1 and wraps, offset by i/6 so the six stay evenly
    // staggered; t*6 gives six cycles per unit of t. E.g. t=0.1, i=2: (0.6+0.333)%1 ≈ 0.93.
    repeat(6) { i ->
        val rise = (t * 6F + i / 6F) % 1F
        val bx = -s * 0.20F + sin(6.2831855F * (rise + i * 0.3F)) * s * 0.08F
        val by = -s * 0.30F - rise * s * 2.2F
        val p = at + Offset(bx, by)
        // Bubbles above the water line are not drawn.
        if (p.y < horizon) return@repeat
        // As rise nears 1 a bubble fades to transparent and doubles in radius; stroke width never
        // drops below 0.6.
        drawCircle(Color.White.copy(alpha = 0.6F * (1F - rise)), s * (0.03F + rise * 0.03F), p, style = Stroke(width = max(0.6F, s * 0.012F)))
    }
}
