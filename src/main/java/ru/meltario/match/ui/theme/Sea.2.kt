package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Свечение и диск солнца/луны, дальние берега и мост.
 */
private fun DrawScope.drawSkyline(
    g: BayGeometry,
    bay: Bay,
) {
    val light = lightOf(g, bay)
    val radius = g.u * if (bay.moon) 0.050f else 0.075f

    // Радиальное свечение вокруг светила, гаснущее к прозрачному краю.
    drawCircle(
        brush =
            Brush.radialGradient(
                colors = listOf(bay.glow, Color.Transparent),
                center = light,
                radius = g.u * 0.34f,
            ),
        radius = g.u * 0.34f,
        center = light,
    )
    // Само светило; центр градиента смещён вверх-влево от центра диска.
    drawCircle(
        brush =
            Brush.radialGradient(
                colors = bay.disc,
                center = light - Offset(radius * 0.3f, radius * 0.3f),
                radius = radius * 1.4f,
            ),
        radius = radius,
        center = light,
    )

    // Drawn after glow and disc so shores and bridge paint over them.
    drawShores(g.w, g.horizon, g.u, bay)
    drawBridge(g.w, g.horizon, g.u, bay)
}

private fun lightOf(
    g: BayGeometry,
    bay: Bay,
): Offset {
    // Must match the radius in drawSkyline, so the position fits the drawn disc.
    val radius = g.u * if (bay.moon) 0.050f else 0.075f
    val x = g.w * 0.860f
    // The sun's centre is only 0.35 radius above the horizon (u = 1000: radius 75, y = horizon −
    // 26.25). The moon sits at a fifth of the horizon height.
    val y = if (bay.moon) g.horizon * 0.20f else g.horizon - radius * 0.35f
    return Offset(x, y)
}
