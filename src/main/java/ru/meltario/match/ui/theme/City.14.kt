package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Орех с шапочкой и веточкой на фоне мягкого свечения. */
private fun DrawScope.drawNutBit(at: Offset, size: Float, city: City) {
    val s = size
    // The glow goes first so the nut is painted over it. It reaches 1.3 × size around the centre.
    drawCircle(
        brush = Brush.radialGradient(listOf(city.bit.copy(alpha = 0.55f), Color.Transparent), center = at, radius = s * 1.3f),
        radius = s * 1.3f,
        center = at,
    )
    drawOval(city.nut, topLeft = Offset(at.x - s * 0.36f, at.y - s * 0.30f), size = Size(s * 0.72f, s * 0.80f))
    // Starting at 180° and sweeping 180° draws the upper half of the oval, filled to the centre,
    // as the cap.
    drawArc(city.cap, 180f, 180f, true, topLeft = Offset(at.x - s * 0.44f, at.y - s * 0.50f), size = Size(s * 0.88f, s * 0.50f))
    drawLine(city.cap, Offset(at.x, at.y - s * 0.48f), Offset(at.x + s * 0.08f, at.y - s * 0.62f), strokeWidth = s * 0.08f, cap = StrokeCap.Round)
    // The 0.8 px floor keeps the veins visible on small nuts: s = 5 gives 0.8 rather than 0.4.
    val stroke = maxOf(0.8f, s * 0.08f)
    drawLine(city.bit, Offset(at.x, at.y - s * 0.12f), Offset(at.x, at.y + s * 0.30f), strokeWidth = stroke, cap = StrokeCap.Round)
    drawLine(city.bit, Offset(at.x, at.y - s * 0.12f), Offset(at.x - s * 0.10f, at.y - s * 0.02f), strokeWidth = stroke, cap = StrokeCap.Round)
}

/**
 * Статичная карточка города: слои рисуются с фиксированными значениями t,
 * поверх нижней части кладётся градиент воды и световая сетка.
 */
internal fun DrawScope.drawCityCard(dark: Boolean) {
    val city = cityOf(dark)
    val g = CityGeometry(size, 0.46f, SCENE_MAX_UNIT.toPx())
    drawCitySky(g, 0.1f, city)
    drawSkyline(g, city)
    drawSignal(g, 0.2f, city)
    drawHologram(g.chart, 0, 0.12f, g, city)
    drawBeacons(g, 0.1f, city)
    // The water is drawn after the beacons and hologram, so it covers whatever falls below the
    // horizon. The light grid comes after it so that it stays visible on the water.
    drawRect(
        Brush.verticalGradient(city.water, startY = g.horizon, endY = g.h),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
    drawLightGrid(g, 0.2f, city)
}

private fun MutableList<Offset>.addPointsOnSegment(scale: Float, a: Offset, b: Offset, n: Int) {
    // n must be at least 2: with n = 1 the fraction is 0/0 (NaN). Both endpoints are included, so
    // n = 3 gives fractions 0, 0.5 and 1.
    for (k in 0 until n) add(pointOn(a, b, k / (n - 1f)) * scale)
}

private fun chipmunkOffset(at: Offset, s: Float, x: Float, y: Float): Offset =
    Offset(at.x + x * s, at.y + y * s)

/** Неподвижный слой: только силуэт города. */
private fun DrawScope.drawStillLayer(g: CityGeometry, city: City) {
    drawSkyline(g, city)
}
