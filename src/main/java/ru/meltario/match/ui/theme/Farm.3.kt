package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

private fun DrawScope.drawHill(g: FarmGeometry, f: Farm) {
    val u = g.u
    val hill = Path().apply {
        // The outline starts at x = -4 and ends 1 px below the horizon, so no gap shows at the
        // left edge or along the base.
        moveTo(-4f, g.horizon + 1f)
        var x = -4f
        // Samples the ridge every 3 px; each y is capped at g.sea + u*0.005 so the outline never
        // dips below that level.
        while (x <= g.at(0.62f)) { lineTo(x, min(g.hillTop(x), g.sea + u * 0.005f)); x += 3f }
        lineTo(g.at(0.62f), g.horizon + 1f)
        close()
    }
    drawPath(hill, f.hill)
    // Furrow stripes that follow the hill's contour, alternating between the two soy colors.
    clipPath(hill) {
        // Each stripe is the hill contour shifted down by d, starting at d = 0.012u with a 0.012u
        // step until d reaches 0.20u. That gives about 16 stripes.
        var row = 0; var d = u * 0.012f
        while (d < u * 0.20f) {
            val line = Path()
            var first = true
            var x = -4f
            while (x <= g.at(0.62f)) {
                val y = g.hillTop(x) + d
                if (first) line.moveTo(x, y) else line.lineTo(x, y)
                first = false; x += 3f
            }
            drawPath(line, f.soy[row % 2], style = Stroke(width = u * 0.007f))
            d += u * 0.012f; row++
        }
    }
    val rim = Brush.verticalGradient(
        listOf(Color.Transparent, f.sky.last().copy(alpha = if (f.night) 0.10f else 0.25f)),
        startY = g.horizon - u * 0.20f, endY = g.horizon,
    )
    drawRect(rim, topLeft = Offset(0f, g.horizon - u * 0.20f), size = Size(g.at(0.62f), u * 0.20f))
}

private fun DrawScope.drawTurbines(g: FarmGeometry, t: Float, f: Farm) {
    val u = g.u
    g.turbines.forEachIndexed { i, (x, len0) ->
        val base = Offset(x, g.hillTop(x) + u * 0.004f)
        val top = base - Offset(0f, u * len0)
        val tw = u * len0 * 0.42f
        // The stroke scales with height relative to 0.17 but is never thinner than 1.2 px.
        drawLine(f.turbine, base, top, strokeWidth = max(1.2f, u * 0.006f * len0 / 0.17f), cap = StrokeCap.Round)
        drawRoundRect(
            f.turbine,
            topLeft = top - Offset(u * 0.006f, u * 0.004f),
            size = Size(u * 0.016f, u * 0.008f),
            cornerRadius = CornerRadius(u * 0.003f),
        )
        // Rotation is in degrees: 720 per unit of t. The i * 40 offset keeps neighbouring turbines
        // out of step.
        val phase = t * 720f + i * 40f
        rotate(phase, top) {
            for (k in 0 until 3) {
                // Three blades are spaced 120° apart, and each blade reaches tw = 0.42 of the
                // tower height.
                val a = 2f * PI.toFloat() * k / 3f
                val e = top + Offset(cos(a), sin(a)) * tw
                val n = Offset(-sin(a), cos(a)) * (u * 0.004f)
                val p = Path().apply {
                    moveTo(top.x + n.x, top.y + n.y)
                    lineTo(e.x, e.y)
                    // The back edge uses 0.4 of the normal offset, so each blade is narrower on
                    // its trailing side.
                    lineTo(top.x - n.x * 0.4f, top.y - n.y * 0.4f)
                    close()
                }
                drawPath(p, f.turbine)
            }
        }
        drawCircle(f.steel[1], radius = u * 0.0035f, center = top)
        // Blinking warning light on top of the nacelle at night.
        if (f.night && ((t * 2f + i * 0.5f) % 1f) < 0.3f) {
            drawCircle(
                Brush.radialGradient(listOf(Color(0xCCFF4A3AL), Color.Transparent), center = top - Offset(0f, u * 0.006f), radius = u * 0.012f),
                radius = u * 0.012f,
                center = top - Offset(0f, u * 0.006f),
            )
        }
    }
}
