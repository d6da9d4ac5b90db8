package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import kotlin.math.cos
import kotlin.math.sin

/** Формация дронов: точки вдоль отрезков, в масштабе s. */
private fun showPoints(s: Float): List<Offset> = buildList {
    fun run(a: Offset, b: Offset, n: Int) {
        // Each segment gets n points at t = (i+0.5)/n, so no point sits on an end: with n=4, t =
        // 0.125, 0.375, 0.625, 0.875. Coordinates are scaled by s after interpolation.
        for (i in 0 until n) { val t = (i + 0.5f) / n; add(Offset((a.x+(b.x-a.x)*t)*s, (a.y+(b.y-a.y)*t)*s)) }
    }
    run(Offset(-0.55f,-0.42f), Offset(-0.95f,0f), 4)
    run(Offset(-0.85f,0.10f),  Offset(-0.55f,0.42f), 3)
    run(Offset(0.18f,-0.50f),  Offset(-0.18f,0.50f), 5)
    run(Offset(0.55f,-0.42f),  Offset(0.95f,0f), 4)
    run(Offset(0.85f,0.10f),   Offset(0.55f,0.42f), 3)
}

/** Дроны — мерцающие точки, собирающиеся в формацию и расходящиеся обратно. */
private fun DrawScope.drawDroneShow(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    // Rises from 0 to 1 over 0.18..0.34 and falls back over 0.76..0.92, so the formation holds
    // between and the drones stay scattered outside.
    val fly = (phase(t, 0.18f, 0.34f) - phase(t, 0.76f, 0.92f))
    showPoints(u * 0.075f).forEachIndexed { i, p ->
        val s0x = (hash01(i, 1781) - 0.5f) * u * 0.32f
        val s0y = (hash01(i, 1782) - 0.5f) * u * 0.10f
        // The vertical jitter runs at twice the frequency of the horizontal one, so drones trace
        // loops rather than lines.
        val jit = Offset(sin(6.2831855f*(t + hash01(i,1783)))*u*0.01f,
            cos(6.2831855f*(2f*t + hash01(i,1784)))*u*0.006f)
        val pos = g.show + pointOn(Offset(s0x + jit.x, s0y + jit.y), p, fly)
        // Drones alternate between the first two edge colours, so city.edges needs at least two
        // entries.
        val col = city.edges[i % 2]
        val tw = 0.7f + 0.3f*sin(6.2831855f*(6f*t + i*0.37f))
        drawCircle(
            brush = androidx.compose.ui.graphics.Brush.radialGradient(
                listOf(col.copy(alpha = 0.5f*tw), Color.Transparent), center = pos, radius = u*0.012f),
            radius = u*0.012f, center = pos)
        // The core keeps a 0.8 px floor so it stays visible at small u.
        drawCircle(Color.White.copy(alpha = tw), radius = maxOf(0.8f, u*0.0025f), center = pos)
    }
}

private fun DrawScope.drawCityAirship(g: CityGeometry, t: Float, k: CityRewardColors) {
    val u = g.u
    val ax = g.at(0.20f) + sin(6.2831855f*t)*u*0.05f
    // 18.849556 is 3·2π, so the bob repeats three times per cycle of t.
    val ay = g.horizon - u*0.50f + sin(18.849556f*t)*u*0.006f
    drawAirship(Offset(ax, ay), u*0.17f, k, (t*2f)%1f, true)
}

/** Пиксельное сердце на фасаде здания: центр сердца и его ширина. */
private fun heartOn(t: Tower, horizon: Float): Pair<Offset, Float> {
    val w = t.right - t.left
    val hw = w * 0.8f
    val cx = t.middle
    // The heart sits at least 0.75 of its width below the roof, and lower on tall towers.
    val cy = t.top + maxOf(hw * 0.75f, (horizon - t.top) * 0.28f)
    return Offset(cx, cy) to hw
}

private fun DrawScope.drawHeartFacade(g: CityGeometry, t: Float, k: CityRewardColors) {
    // Cities without a heart tower skip the facade.
    val tw = g.heartTower ?: return
    val (c, hw) = heartOn(tw, g.horizon)
    clipPath(towerPath(tw, g.u, g.horizon)) {
        drawPixelHeart(c, hw, k.heart, heartbeat(t), k.night)
    }
}

/** Луна-парк: колесо обозрения. */
private fun DrawScope.drawCityWheel(g: CityGeometry, t: Float, city: City, k: CityRewardColors) {
    val u = g.u
    val quayX = g.at(0.735f)
    val hub = Offset(quayX, g.quay)
    drawFerrisWheel(hub, u*0.20f, k, t / 3f, (t*6f) % 1f)
    // рельсы под колесом
    val left = quayX - u*0.07f; val right = quayX + u*0.07f
    drawRect(city.track, Offset(left, g.track - u*0.004f), Size(right-left, u*0.006f))
    drawLine(city.edges[0].copy(alpha = if (city.night) 0.8f else 0.5f),
        Offset(left, g.track + u*0.002f), Offset(right, g.track + u*0.002f), g.line*0.8f)
}
