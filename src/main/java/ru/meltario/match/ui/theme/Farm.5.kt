package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin

private fun DrawScope.drawGrowLights(g: FarmGeometry, t: Float, farm: Farm) {
    val u = g.u
    val dome = g.dome
    val r = g.domeRadius
    // Pulses between 0.60 and 1.00 (0.80 ± 0.20); sin(t·4π) gives two full cycles per unit of t,
    // e.g. t = 0.125 peaks at 1.00.
    val breath = 0.80f + 0.20f * sin(t * 2f * PI.toFloat() * 2f)
    // Three lamp bars inside the dome, each casting a gradient that fades downward.
    val offsets = listOf(0.18f, 0.38f, 0.58f)
    offsets.forEachIndexed { i, o ->
        val y = dome.y - r * (o + 0.12f)
        // Each higher bar is narrower: half-widths 0.78r, 0.66r, 0.54r, so bars shrink toward the
        // top of the dome.
        val half = r * (0.78f - 0.12f * i)
        val brush = Brush.verticalGradient(
            colors = listOf(
                farm.grow.copy(alpha = 0.55f * breath),
                farm.grow.copy(alpha = 0f),
            ),
            startY = y,
            endY = y + r * 0.13f,
        )
        // The rect height matches the gradient span (r·0.13), so the fade reaches zero alpha
        // exactly at the rect's bottom edge.
        drawRect(
            brush = brush,
            topLeft = Offset(dome.x - half, y),
            size = Size(half * 2f, r * 0.13f),
        )
        // lamp bar
        drawLine(
            color = farm.grow.copy(alpha = 0.95f),
            start = Offset(dome.x - half, y),
            end = Offset(dome.x + half, y),
            strokeWidth = max(1f, u * 0.003f),
            cap = StrokeCap.Round,
        )
    }
}

private fun DrawScope.drawFarmGlow(g: FarmGeometry, farm: Farm) {
    val dome = g.dome
    // warm glow centred slightly above the dome centre
    val center = dome - Offset(0f, g.domeRadius * 0.40f)
    // Circle radius equals the gradient radius so the glow fades fully to transparent at its edge
    // instead of being clipped.
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(farm.grow.copy(alpha = 0.35f), Color.Transparent),
            center = center,
            radius = g.domeRadius * 2.2f,
        ),
        radius = g.domeRadius * 2.2f,
        center = center,
    )
    // faint glow around the second tank, just above the horizon
    drawCircle(
        brush = Brush.radialGradient(
            colors = listOf(farm.brew[0].copy(alpha = 0.2f), Color.Transparent),
            center = Offset(g.tanks[1].first, g.horizon - g.u * 0.07f),
            radius = g.u * 0.15f,
        ),
        radius = g.u * 0.15f,
        center = Offset(g.tanks[1].first, g.horizon - g.u * 0.07f),
    )
}
