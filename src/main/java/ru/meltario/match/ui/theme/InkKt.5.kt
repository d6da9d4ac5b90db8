package ru.meltario.match.ui.theme

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Menu strip: a paper band with mountains, a seal and two wooden rollers.
internal fun DrawScope.drawInkMenu(dark: Boolean) {
    val w = size.width;
    val h = size.height
    val u = 1.dp.toPx()
    val ink = inkOf(dark)
    // Band top sits 62dp above the bottom edge; the paper is 46dp tall, so 16dp stay free below
    // it.
    val top = h - 62 * u
    val l = 14 * u
    val r = w - 14 * u
    val paper = if (dark) Color(0xFF2A2830L) else Color(0xFFF0E7D3L)
    drawRect(paper.copy(alpha = 0.9f), Offset(l + 6 * u, top), Size(r - l - 12 * u, 46 * u))
    drawInkMountains(l + 6 * u, r - 6 * u, top + 46 * u, 34 * u, if (dark) Color(0xFF9A98B0L) else Color(0xFF3B3A4AL), 0.7f)
    drawCircle(ink.seal.copy(alpha = 0.9f), 6 * u, Offset(r - 26 * u, top + 12 * u))
    // One roller at each end, both 8dp wide; the right one starts 8dp inside r so it ends flush at
    // r.
    for (x in listOf(l, r - 8 * u)) {
        // Rollers start 6dp above the paper and run 58dp, overhanging 6dp at both ends of the 46dp
        // band.
        drawRoundRect(ink.wood, Offset(x, top - 6 * u), Size(8 * u, 58 * u), CornerRadius(3 * u))
        drawRect(ink.gold, Offset(x - 1 * u, top - 8 * u), Size(10 * u, 3 * u))
        drawRect(ink.gold, Offset(x - 1 * u, top + 51 * u), Size(10 * u, 3 * u))
    }
}

internal fun DrawScope.drawInkCard(dark: Boolean) {
    val ink = inkOf(dark)
    val g = InkGeometry(size, 0.42f,
        SCENE_MAX_UNIT.toPx(), null)
    drawSceneSky(g, ink.sky)
    // The halo radius is 3.5 times the disc radius and the gradient fades to transparent at that
    // same radius, so it ends without a hard edge.
    drawCircle(Brush.radialGradient(listOf(ink.glow, Color.Transparent), g.light, g.lightR * 3.5f), g.lightR * 3.5f, g.light)
    drawCircle(ink.disc[1], g.lightR, g.light)
    drawInkFar(g, ink)
    drawInkNear(g, ink)
    drawLanterns(g, 0.18f, ink)
    // The water gradient spans from the horizon to the bottom edge, drawn over the scene after
    // lanterns so it covers their lower part.
    drawRect(Brush.verticalGradient(ink.water, g.horizon, g.h),
        Offset(0f, g.horizon), Size(g.w, g.below))
    drawBoat(g, 0.18f, ink)
}

// Y coordinate of the water at the given depth fraction below the horizon.
private fun water(g: InkGeometry, depth: Float): Float =
    g.horizon + g.below * depth

private val inkSceneFarStill: DrawScope.(InkGeometry, InkPalette) -> Unit = { g, ink -> drawInkFar(g, ink) }

private val inkSceneNearStill: DrawScope.(InkGeometry, InkPalette) -> Unit = { g, ink -> drawInkNear(g, ink) }

private val inkSceneBehind: DrawScope.(State<Float>, InkGeometry, InkPalette, GraphicsLayer, GraphicsLayer, GraphicsLayer, Set<String>) -> Unit =
    { time, g, ink, far, near, mirror, open ->
        drawInk(time.value, g, ink, far, near, mirror, open)
    }

private fun CacheDrawScope.inkSceneDrawWithCache(
    horizon: Float,
    maxUnit: Dp,
    unit: Dp?,
    ink: InkPalette,
    time: State<Float>,
    open: Set<String>,
): DrawResult {
    val g = InkGeometry(
        size,
        horizon,
        maxUnit.toPx(),
        unit?.toPx(),
    )
    // Far and near layers are recorded once per cache pass and reused each frame; only the
    // behind-draw reads time.
    val far = stillLayer { inkSceneFarStill(g, ink) }
    val near = stillLayer { inkSceneNearStill(g, ink) }
    // The reflection is stronger at night, 0.4 against 0.3.
    val mirror = mirrorOf(g.horizon, (if (ink.night) 0.4f else 0.3f), far, near)
    return onDrawBehind { inkSceneBehind(time, g, ink, far, near, mirror, open) }
}
