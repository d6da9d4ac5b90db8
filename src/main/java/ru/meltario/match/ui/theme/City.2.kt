package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** Городской фон: палитра берётся из темы, открытые награды — из [LocalRewards]. */
@Composable
fun CityScene(
    modifier: Modifier = Modifier,
    horizon: Float = 0.55f,
    animate: Boolean = true,
    maxUnit: Dp = SCENE_MAX_UNIT,
    unit: Dp? = null,
) {
    val city = cityOf(LocalDecor.current.dark)
    val open = LocalRewards.current
    val time = bayTime(animate)
    Spacer(
        modifier.drawWithCache {
            onDrawBehind {
                // Reading the time here, inside the draw lambda, lets the animation redraw the
                // scene without recomposing it.
                val t = time.value
                // The geometry is rebuilt on every draw, so it follows size changes without a
                // cache key.
                val g = CityGeometry(size, horizon, maxUnit, unit, if (city.night) 7 else 5, density)
                drawCitySky(g, t, city)
                drawCityGround(g, city)
                drawTowers(g, t, city, open)
                drawBuildings(g, t, city)
            }
        }
    )
}

/** Небо: солнце с облаками днём или звёзды с луной ночью, затем орбитальная дуга и спутник. */
private fun DrawScope.drawCitySky(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    drawSceneSky(g, city.sky)
    if (city.night) {
        drawStarField(g, t, 46, 1741, 0.75f)
        drawSceneMoon(g.light, u * 0.034f, city.disc, city.glow, true)
    } else {
        drawSceneSun(g.light, u * 0.040f, t, city.disc, city.glow,
            city.disc[1].copy(alpha = 0.4f))
        repeat(3) { i ->
            val cx = ((hash01(i, 1742) + t * (1 + i % 2)) % 1f) * (g.w + u * 0.8f) - u * 0.4f
            val cy = g.horizon - u * (0.25f + 0.1f * hash01(i, 1743))
            drawCloud(Offset(cx, cy), u * (0.020f + 0.012f * hash01(i, 1744)), city.cloud)
        }
    }
    // Орбитальная дуга + спутник.
    repeat(40) { j ->
        val p = j / 39f
        val pt = orbitAt(g, p)
        // The radius never drops below 0.7 px, so the arc stays visible in small scenes.
        drawCircle(city.edges[0].copy(alpha = if (city.night) 0.35f else 0.45f), maxOf(0.7f, u * 0.0016f), pt)
    }
    val sat = orbitAt(g, satelliteProgress(t))
    drawLine(city.edges[1], sat - Offset(u * 0.016f, 0f), sat + Offset(u * 0.016f, 0f), strokeWidth = maxOf(1.5f, u * 0.006f))
    val sq = u * 0.008f
    drawRect(if (city.night) Color(0xFFDDE6F5) else Color(0xFF2B3440), sat - Offset(sq / 2, sq / 2), Size(sq, sq))
    // The light blinks on for the first 30% of every 1/8 of t's unit period.
    val blink = (t * 8f) % 1f < 0.3f
    if (blink) drawCircle(Brush.radialGradient(listOf(Color(0xCCFF5A52), Color.Transparent), center = sat, radius = u * 0.010f), u * 0.010f, sat)
}

/** Позиция на орбите-дуге для [p] ∈ [0,1]. */
private fun orbitAt(g: CityGeometry, p: Float): Offset {
    // The angle spans 200°–340°. With y pointing down, sin is negative, so the arc bulges above
    // cy. For example, p = 0.5 gives 270°, which is (cx, cy − 0.38u).
    val ang = (200f + 140f * p) * PI.toFloat() / 180f
    val cx = g.at(0.80f)
    val cy = g.horizon + g.u * 0.02f
    return Offset(cx + cos(ang) * g.u * 0.42f, cy + sin(ang) * g.u * 0.38f)
}

/** Фаза спутника, сдвинутая относительно времени. */
private fun satelliteProgress(t: Float): Float = (t + 0.25f) % 1f
