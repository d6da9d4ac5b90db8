package ru.meltario.match.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.math.sin

/** Вечерняя палитра бухты для светлой темы: без звёзд и огней на мосту. */
internal val DuskBay = Bay(
    sky = listOf(Color(0xFFF2B37E), Color(0xFFE08A72), Color(0xFFB56879), Color(0xFF60476E)),
    sea = listOf(Color(0xFF34628B), Color(0xFF1E3C5C), Color(0xFF132837)),
    waves = listOf(Color(0xFF7BA0C2), Color(0xFF4F7699), Color(0xFF2C4B68)),
    foam = Color(0xFFFFF0DC),
    glitter = Color(0xFFFFD79A),
    skyline = Color(0xFF4B2E48),
    windows = Color(0xFFFFD27A),
    hull = Color(0xFF2B3A4A),
    paint = Color(0xFFE8EEF4),
    mast = Color(0xFF4B2E48),
    buoy = Color(0xFFE8742E),
    stars = 0,
    starAlpha = 0f,
    lights = false,
)

/** Палитра ночной бухты: звёзды, тёмное море и огни на мосту. */
internal val NightBay = Bay(
    sky = listOf(Color(0xFF0E2342), Color(0xFF08162E), Color(0xFF040C1A), Color(0xFF020811)),
    sea = listOf(Color(0xFF0E2644), Color(0xFF081726), Color(0xFF050D18)),
    waves = listOf(Color(0xFF1D3F62), Color(0xFF122B48), Color(0xFF0A1A30)),
    foam = Color(0xFFCFBE98),
    glitter = Color(0xFFC0C6CE),
    skyline = Color(0xFF040B16),
    windows = Color(0xFFF2F6FA),
    hull = Color(0xFF1A2C3E),
    paint = Color(0xFFEAF0F6),
    mast = Color(0xFFF5F7F9),
    buoy = Color(0xFFE0793A),
    stars = 110,
    starAlpha = 0.82f,
    lights = true,
)

/** Верхний предел условной единицы сцены по умолчанию. */
private val SCENE_MAX_UNIT = 480.dp

/** Мигающие красные огни на двух пилонах и ряд жёлтых фонарей вдоль настила моста. */
private fun DrawScope.drawBridgeLights(w: Float, horizon: Float, u: Float, t: Float) {
    // The deck sits 0.014u above the horizon, and the pylon tops sit 0.16u above the deck.
    val deck = horizon - u * 0.014f
    listOf(w * 0.33f, w * 0.67f).forEachIndexed { p, x ->
        val top = Offset(x, deck - u * 0.16f)
        // Пилоны мигают в противофазе за счёт сдвига на индекс.
        val on = if (sin(75.398224f * t + p) > 0f) 1f else 0.25f
        drawCircle(Color(0xFFFF5A52).copy(alpha = on), radius = 1.8.dp.toPx(), center = top)
        drawCircle(Color(0xFFFF5A52).copy(alpha = 0.25f * on), radius = 6.dp.toPx(), center = top)
    }
    // 26 lamps: i / 25 runs from 0 to 1, placing them evenly from 4% to 96% of the width.
    repeat(26) { i ->
        val x = w * (0.04f + 0.92f * i / 25f)
        drawCircle(
            Color(0xFFFFD58A).copy(alpha = 0.85f),
            radius = 1.1.dp.toPx(),
            center = Offset(x, deck - 1.5.dp.toPx()),
        )
    }
}

/** Неподвижная картинка бухты для карточки: небо, звёзды, берег, корабль и море. */
internal fun DrawScope.drawSeaCard(dark: Boolean) {
    val bay = if (dark) NightBay else DuskBay
    val g = BayGeometry(size, 0.48f, min(size.width, size.height) * 1.5f)
    // A fixed time keeps the card still and the bridge-light phase the same on every draw.
    val t = 0.18f
    drawRect(Brush.verticalGradient(bay.sky, 0f, g.horizon), size = Size(g.w, g.horizon))
    // Stars stay in the upper 72% of the sky. DuskBay sets zero, so none are drawn.
    repeat(bay.stars) { i ->
        drawCircle(
            Color.White.copy(alpha = bay.starAlpha * (0.35f + 0.65f * hash01(i, 5))),
            radius = 0.5.dp.toPx() + hash01(i, 4) * 0.8.dp.toPx(),
            center = Offset(hash01(i, 1) * g.w, hash01(i, 2) * g.horizon * 0.72f),
        )
    }
    drawSkyline(g, bay)
    if (bay.lights) {
        drawBridgeLights(g.w, g.horizon, g.u, t)
    }
    // The ship is drawn before the sea rectangle, so anything it paints below the horizon is
    // covered by the sea.
    drawResearchShip(g, t, bay.lights)
    drawRect(
        Brush.verticalGradient(bay.sea, g.horizon, g.h),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.seaHeight),
    )
    // Световая дорожка: штрихи сужаются и гаснут к зрителю.
    val light = lightOf(g, bay)
    // Eight glitter strokes: depth runs 0.0625 to 0.9375, so the half-width shrinks from about
    // 0.077u to 0.038u and alpha falls from about 0.47 to 0.03, down to 45% of the sea height.
    repeat(8) { i ->
        val depth = (i + 0.5f) / 8f
        val half = g.u * (0.08f - depth * 0.045f)
        val y = g.horizon + depth * g.seaHeight * 0.45f
        drawLine(
            bay.glitter.copy(alpha = 0.5f * (1f - depth)),
            start = Offset(light.x - half, y),
            end = Offset(light.x + half, y),
            strokeWidth = 1.2.dp.toPx(),
            cap = StrokeCap.Round,
        )
    }
    // Two bands at 8% and 30% of the sea depth. The second has double amplitude (0.012u against
    // 0.006u) and wavelength 0.5w against 0.3w. It reads waves[1] and waves[2], so each palette
    // needs at least three wave colours.
    listOf(0.08f, 0.3f).forEachIndexed { i, share ->
        val base = g.horizon + g.seaHeight * share
        val amplitude = g.u * (0.006f + 0.006f * i)
        val wavelength = g.w * (0.3f + 0.2f * i)
        drawPath(waterPath(g.w, base, amplitude, wavelength, i * 1.3f, g.h), bay.waves[i + 1])
        val path = crestPath(g.w, base, amplitude, wavelength, i * 1.3f)
        drawPath(path, bay.foam.copy(alpha = bay.foam.alpha * 0.5f), style = Stroke(1.dp.toPx()))
    }
}

/**
 * composed is needed because isSystemInDarkTheme is composable; the draw lambda captures its
 * result.
 */
fun Modifier.frameBackground(): Modifier = composed {
    val dark = isSystemInDarkTheme()
    drawBehind { drawSeaCard(dark) }
}

/** Фон шапки: картина сцены, если она выбрана, иначе море в цветах образа или просто заливка. */
@Composable
fun HeroBackdrop(
    modifier: Modifier = Modifier,
    horizon: Float = 0.55f,
    animate: Boolean = true,
    maxUnit: Dp = SCENE_MAX_UNIT,
    unit: Dp? = null,
) {
    val decor = LocalDecor.current
    val art = decor.scene?.art
    val look = decor.look
    // A scene picture takes precedence over the look; with neither, only the fill is drawn.
    if (art != null) {
        art.Picture(modifier, horizon, animate, maxUnit, unit)
    } else if (look != null) {
        val time = bayTime(animate)
        Spacer(
            modifier.background(decor.hero).drawBehind(
                remember(look, time) {
                    {
                        val g = BayGeometry(size, horizon = 0.55f, null)
                        drawPath(
                            crestPath(g.w, g.horizon, g.u * 0.01f, g.w * 0.4f, time.value),
                            Color.White.copy(alpha = 0.3f),
                            style = Stroke(1.dp.toPx()),
                        )
                    }
                }
            )
        )
    } else {
        Spacer(modifier.background(decor.hero))
    }
}
