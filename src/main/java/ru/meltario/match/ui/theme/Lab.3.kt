package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Открытые награды на сцене лаборатории. Места и размеры считаются
 * от [LabGeometry.u] и линии горизонта; [t] передаётся анимированным наградам.
 */
private fun DrawScope.drawLabRewards(
    g: LabGeometry,
    t: Float,
    open: Set<String>,
    k: LabRewardColors,
) {
    val u = g.u
    val horizon = g.horizon

    if ("portrait" in open) drawMicroscope(Offset(g.at(0.09f), horizon + u * 0.27f), u * 0.20f, k)

    // t is scaled by 24 here, so the radiometer moves faster than the other rewards that take t.
    if ("photo" in open) drawRadiometer(Offset(g.at(0.25f), horizon + u * 0.21f), u * 0.14f, k, t * 24f)

    if ("like" in open) drawPlasmaBall(Offset(g.at(0.41f), horizon + u * 0.25f), u * 0.15f, k, t)

    if ("match" in open) drawMagnets(Offset(g.at(0.575f), horizon + u * 0.28f), u * 0.22f, k, t)

    if ("voice" in open) drawTuningFork(Offset(g.at(0.74f), horizon + u * 0.22f), u * 0.14f, k, t)

    if ("call" in open) drawOscilloscope(Offset(g.at(0.90f), horizon + u * 0.26f), u * 0.11f, k, t)

    // The statue is drawn last, so it paints over anything drawn before it.
    if ("first_day" in open) drawGoldStatue(
        Offset(g.at(0.66f), horizon + u * 0.25f),
        u * 0.17f,
        StatueColors.of(k.night),
        true,
    )
}

/**
 * Открытые награды одним цветом чернил; [spots] — девять мест в порядке
 * наград, [scale] — базовый размер.
 */
private fun androidx.compose.ui.graphics.drawscope.DrawScope.drawInkLabThings(
    open: Set<String>,
    k: LabRewardColors,
    scale: Float,
    spots: List<Offset>,
) {
    // spots is read by fixed index, so it needs at least nine entries; an open reward whose spot
    // is missing throws IndexOutOfBoundsException.
    if ("portrait" in open) drawMicroscope(spots[0], scale, k)
    // Constant phases such as 0.10f and 0.30f freeze each animated reward at one frame, since ink
    // drawings take no t.
    if ("photo" in open) drawRadiometer(spots[1], scale * 0.75f, k, 0.10f)
    if ("like" in open) drawPlasmaBall(spots[2], scale * 0.80f, k, 0f)
    if ("match" in open) drawMagnets(spots[3], scale * 0.90f, k, 0f)
    if ("voice" in open) drawTuningFork(spots[4], scale * 0.75f, k, 0f)
    if ("call" in open) drawOscilloscope(spots[5], scale * 0.55f, k, 0f)
    if ("event" in open) drawTeslaCoil(spots[6], scale * 1.10f, k, 0.30f)
    if ("message" in open) drawWeatherBalloon(spots[7], scale * 0.60f, k, 0f)
    if ("first_day" in open) drawGoldStatue(spots[8], scale, StatueColors.ink(k.body), true)
}

/**
 * Награды белыми чернилами в шапке, стоящие у нижней кромки.
 */
internal fun DrawScope.drawLabHeaderThings(
    open: Set<String>,
    dark: Boolean,
    surf: Boolean,
) {
    // With nothing open, this skips measuring and building the spot list.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    // Ground sits 14 dp above the bottom edge when surf is set, otherwise 6 dp.
    val ground = h - (if (surf) 14 else 6) * 1.dp.toPx()
    val colors = LabRewardColors.ink(Color.White.copy(alpha = if (dark) 0.3f else 0.36f))
    // Size follows header height, e.g. a 100 px header gives a 24 px base scale.
    val scale = h * 0.24f
    // Spots follow reward order, not left-to-right order; the match spot at 0.68 sits between
    // others and is raised by 2% of height.
    drawInkLabThings(
        open, colors, scale, listOf(
            Offset(w * 0.05f, ground),
            Offset(w * 0.13f, ground),
            Offset(w * 0.20f, ground),
            Offset(w * 0.68f, ground - h * 0.02f),
            Offset(w * 0.28f, ground),
            Offset(w * 0.94f, ground),
            Offset(w * 0.345f, ground),
            Offset(w * 0.78f, h * 0.22f),
            Offset(w * 0.605f, ground),
        )
    )
}

/**
 * Награды чернилами основного цвета схемы над нижней кромкой экрана.
 */
internal fun androidx.compose.ui.graphics.drawscope.DrawScope.drawCalmLabThings(
    open: Set<String>,
    colors: ColorScheme,
    dark: Boolean,
) {
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    // density is pixels per dp, so 26 * mm is 26 dp in pixels.
    val mm = density
    val ground = h - 26 * mm
    val ink = LabRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.13f else 0.08f))
    val scale = 64 * mm
    drawInkLabThings(
        open, ink, scale, listOf(
            Offset(w * 0.08f, ground),
            Offset(w * 0.22f, ground),
            Offset(w * 0.36f, ground),
            Offset(w * 0.50f, ground - 4 * mm),
            Offset(w * 0.63f, ground),
            Offset(w * 0.78f, ground),
            Offset(w * 0.92f, ground),
            Offset(w * 0.30f, h - 190 * mm),
            Offset(w * 0.705f, ground),
        )
    )
}
