/*
 * Paints a laboratory scene in Compose from one of two shared palettes: sky, hills, bench, glass,
 * liquids, flame, aurora and crystal colours. LabScene remembers a draw block keyed on its inputs.
 * labSceneCache builds the geometry, records the still glassware once into a layer plus a mirrored
 * copy, and then on each frame drawLab paints the sky, rewards, still layer, moving parts, bench
 * and spectrum in that order, reading the clock from State. Rewards appear only for ids in the
 * open set. Header, card, menu, frame, bubble and icon painters reuse the same path builders, some
 * in a single ink colour.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Краски сцены лаборатории: небо, диск светила, облака, холмы, стол,
 * стекло и металл посуды, жидкости, пламя, сияние, кристаллы, этикетки и бутыли.
 */
internal class Lab(
  val night: Boolean,
  val sky: List<Color>,
  val disc: List<Color>,
  val glow: Color,
  val cloud: Color,
  val hills: List<Color>,
  val bench: List<Color>,
  val edge: Color,
  val glass: Color,
  val rim: Color,
  val metal: Color,
  val liquids: List<Color>,
  val flame: List<Color>,
  val aurora: List<Color>,
  val crystal: List<Color>,
  val label: Color,
  val bottle: Color,
)

/**
 * Seven colours in order from red to violet, shared by the rainbow arc, aurora rays, header strip
 * and prism bands; the header strip divides the width by 7, so it relies on this count.
 */
private val Spectrum = listOf(
    Color(0xFFFF3B3B), Color(0xFFFF8A2B), Color(0xFFFFE03B),
    Color(0xFF45E06B), Color(0xFF2FB8FF), Color(0xFF4B5BFF), Color(0xFFA24BFF),
)

/**
 * Arguments are positional and must follow Lab's parameter order. drawLabMotion reads liquids up
 * to index 4, and the aurora and crystal code reads index 2, so these lists need at least five and
 * three entries.
 */
private val DayLab = Lab(
    false,
    listOf(Color(0xFF283C9E), Color(0xFF4A6CCB), Color(0xFF9CB9EA), Color(0xFFDDE8F9)),
    listOf(Color(0xFFFFFDF2), Color(0xFFFFE17A)),
    Color(0x80FFE9A8),
    Color(0xF2FFFFFF),
    listOf(Color(0xFFA9B3DA), Color(0xFF8E99CA)),
    listOf(Color(0xFF5A5E80), Color(0xFF363950), Color(0xFF1C1E30)),
    Color(0xFF9AA0C4),
    Color(0x59D6E6F7),
    Color(0xD9F2F7FD),
    Color(0xFF4E546E),
    listOf(
        Color(0xFF2FD383), Color(0xFFE04BC4), Color(0xFF2FBFEA),
        Color(0xFFF2B33D), Color(0xFF8C6BFF),
    ),
    listOf(Color(0xFFD6ECFF), Color(0xFF4F8BFF)),
    listOf(Color(0xFF3B8BFF), Color(0xFF39F59A), Color(0xFFD04BFF)),
    listOf(Color(0xFFF1ECFF), Color(0xFFBBA9F5), Color(0xFF7A63D6)),
    Color(0xFFF4F1E8),
    Color(0xFF8A4B1F),
)

/**
 * Same positional order as DayLab; night = true switches on the star field, aurora, vessel glows,
 * bench warmth and the lit torch elsewhere in this file.
 */
private val NightLab = Lab(
    true,
    listOf(Color(0xFF03030D), Color(0xFF080A22), Color(0xFF10143A), Color(0xFF1A2150)),
    listOf(Color(0xFFF7FBFF), Color(0xFFC9DDF0)),
    Color(0x4DBFE3FF),
    Color(0x40343C70),
    listOf(Color(0xFF0D1028), Color(0xFF080A1C)),
    listOf(Color(0xFF1E2140), Color(0xFF12142C), Color(0xFF07081A)),
    Color(0xFF3D4478),
    Color(0x40A8C6E8),
    Color(0x99C9DCF5),
    Color(0xFF2A2F50),
    listOf(
        Color(0xFF39F59A), Color(0xFFFF5FD8), Color(0xFF4FE3FF),
        Color(0xFFFFC857), Color(0xFFA48BFF),
    ),
    listOf(Color(0xFFD6ECFF), Color(0xFF4F8BFF)),
    listOf(Color(0xFF3B8BFF), Color(0xFF39F59A), Color(0xFFD04BFF)),
    listOf(Color(0xFFDCD3FF), Color(0xFF9A88EA), Color(0xFF5841B4)),
    Color(0xFF9AA0B8),
    Color(0xFF4A2A14),
)

/**
 * Lab is not a data class, so it compares by identity; returning one of two shared instances keeps
 * LabScene's remember key stable while dark stays the same.
 */
private fun labOf(dark: Boolean): Lab = if (dark) NightLab else DayLab

/** Outline of a conical flask standing on [base] (bottom centre), [height] tall. */
internal fun erlenmeyerPath(base: Offset, height: Float): Path = Path().apply {
    // Every width scales with height: the base half-width is 0.36·height and the neck half-width
    // 0.085·height, so at height 100 the flask is 72 wide at the bottom and 17 wide at the neck.
    val bottom = height * 0.36f
    val neck = height * 0.085f
    // shoulder is the y where the straight neck ends, 0.62·height above the base; the slanted
    // walls run from there down to the base.
    val shoulder = base.y - height * 0.62f
    // The outline starts at the top-left of the neck, runs down the left side, across the bottom
    // and up the right side; close() then joins the neck top.
    moveTo(base.x - neck, base.y - height)
    lineTo(base.x - neck, shoulder)
    lineTo(base.x - bottom + height * 0.03f, base.y - height * 0.035f)
    // Each bottom corner is rounded with a quadratic whose control point is the sharp corner
    // itself, blending the slanted wall into the flat base over 0.03 to 0.06·height.
    quadraticTo(base.x - bottom, base.y, base.x - bottom + height * 0.06f, base.y)
    lineTo(base.x + bottom - height * 0.06f, base.y)
    quadraticTo(base.x + bottom, base.y, base.x + bottom - height * 0.03f, base.y - height * 0.035f)
    lineTo(base.x + neck, shoulder)
    lineTo(base.x + neck, base.y - height)
    close()
}

/** Round-bottom flask: a circle around [center] with a rectangular neck on top. */
internal fun roundFlaskPath(center: Offset, radius: Float, neck: Float, neckWidth: Float): Path = Path().apply {
    // Rect(center, radius) is the circle's bounding square. The neck rectangle is added as a
    // separate subpath, `neck` tall, with its bottom 0.7·radius above the centre, so it overlaps
    // the bulb; for radius 26 and neck 34 it spans from cy − 52.2 to cy − 18.2.
    addOval(Rect(center, radius))
    addRect(
        Rect(
            center.x - neckWidth / 2,
            center.y - radius - neck + radius * 0.3f,
            center.x + neckWidth / 2,
            center.y - radius * 0.7f,
        )
    )
}

/** Стакан: прямые стенки, скруглённое дно, отогнутый край; рисуется от точки дна [base]. */
internal fun beakerPath(base: Offset, width: Float, height: Float): Path = Path().apply {
    // left and right are the straight walls; the bottom corners round over 0.05·width.
    val left = base.x - width / 2f
    val right = base.x + width / 2f
    val top = base.y - height
    moveTo(left - width * 0.06f, top - width * 0.04f)   // край стакана отогнут наружу
    lineTo(left, top + width * 0.04f)
    lineTo(left, base.y - width * 0.05f)
    // Quadratic corners use the square corner as their control point; the right wall ends at top,
    // so close() draws the mouth edge back to the lip, and only the left side gets a lip.
    quadraticTo(left, base.y, left + width * 0.05f, base.y)
    lineTo(right - width * 0.05f, base.y)
    quadraticTo(right, base.y, right, base.y - width * 0.05f)
    lineTo(right, top)
    close()
}

/** Пробирка шириной [width]: круглый низ, либо при [flat] прямоугольник со скруглёнными углами. */
internal fun tubePath(bottom: Offset, width: Float, height: Float, flat: Boolean = false): Path = Path().apply {
    // r is half the width; in the round form the bottom is a half circle of radius r that fits the
    // bottom 2r of the tube.
    val r = width / 2f
    if (flat) {
        // The flat form is one rounded rectangle of full height with corner radius 0.2·r.
        addRoundRect(RoundRect(Rect(bottom.x - r, bottom.y - height, bottom.x + r, bottom.y), CornerRadius(r * 0.2f)))
    } else {
        moveTo(bottom.x - r, bottom.y - height)
        lineTo(bottom.x - r, bottom.y - r)
        // The arc starts at the left point (180°) and sweeps −180°, which passes through the
        // bottom to the right point; forceMoveTo false joins it to the left wall line.
        arcTo(Rect(bottom.x - r, bottom.y - 2 * r, bottom.x + r, bottom.y), 180f, -180f, false)
        lineTo(bottom.x + r, bottom.y - height)
        close()
    }
}

/** Сцена лаборатории: рисуется в Spacer через drawWithCache. */
@Composable
internal fun LabScene(
    modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?,
) {
    // Both the dark flag and the open rewards are read from composition locals, so a change to
    // either recomposes and changes the remember keys below.
    val lab = labOf(LocalDecor.current.dark)
    val open = LocalRewards.current
    // The State from bayTime is passed down unread; its value is read only inside onDrawBehind, so
    // clock ticks cause redraws without recomposition or a cache rebuild.
    val time = bayTime(animate)
    // Блок отрисовки пересоздаётся только при смене параметров сцены, наград или часов.
    val draw = remember<CacheDrawScope.() -> DrawResult>(horizon, maxUnit, unit, lab, time, open) {
        { labSceneCache(horizon, maxUnit, unit, lab, time, open, this) }
    }
    // drawWithCache reruns the cache block when the size changes; the block it returns runs on
    // every draw.
    Spacer(modifier.drawWithCache(draw))
}

/** Кэш сцены лаборатории: геометрия, неподвижная посуда в слое и её отражение на столе. */
private fun labSceneCache(
    horizon: Float,
    maxUnit: Dp,
    unit: Dp?,
    lab: Lab,
    time: State<Float>,
    open: Set<String>,
    scope: CacheDrawScope,
): DrawResult = with(scope) {
    // The geometry is recomputed from the current size on each cache build; a null unit is passed
    // through as null.
    val g = LabGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
    // The static glassware is drawn into a GraphicsLayer once per cache build and replayed on
    // every frame, rather than being re-stroked each time.
    val still = stillLayer { drawLabStill(g, lab) }
    // The bench reflection is built from the same still layer about g.floor, with 0.4 passed at
    // night and 0.3 by day.
    val mirror = mirrorOf(g.floor, if (lab.night) 0.4f else 0.3f, still)
    // This lambda is the only per-frame work, and reading time.value here is what ties redraws to
    // the clock.
    onDrawBehind { drawLab(time.value, g, lab, still, mirror, open) }
}

/** Лаборатория: небо, награды из [open], неподвижный слой [still], движущиеся предметы,
 *  стол с отражением [mirror] и спектроскоп.
 */
private fun DrawScope.drawLab(
    t: Float, g: LabGeometry, lab: Lab, still: GraphicsLayer, mirror: GraphicsLayer, open: Set<String>,
) {
    // The reward colour set follows the scene palette's night flag, not a separate theme value.
    val k = if (lab.night) LabRewardColors.night else LabRewardColors.day
    drawLabSky(g, t, lab)

    // Салют над горизонтом — награда «first_day».
    if ("first_day" in open) {
        drawSalute(Offset(g.at(0.2f), g.horizon - g.u * 0.6f), g.u * 0.05f, SaluteColors.of(lab.night), t)
    }
    // Воздушный шар с посланием — награда «message»; рисуется под неподвижным слоем.
    if ("message" in open) drawLabBalloon(g, t, k)
    // The order sets layering: sky, salute and balloon sit behind the still glassware, and the
    // Tesla coil and moving parts paint over it.
    drawLayer(still)
    // Катушка Теслы на полу — награда «event».
    if ("event" in open) {
        drawTeslaCoil(Offset(g.at(0.578f), g.floor), g.u * 0.2f, k, t)
    }

    drawLabMotion(g, t, lab)
    // drawBench fills everything from the horizon down with opaque bench colours, so anything
    // drawn earlier in that band is hidden; the spectrum and rewards come after it and stay
    // visible.
    drawBench(g, t, lab, mirror)

    // Спектроскоп рисуется всегда, независимо от наград.
    drawSpectrum(g, t, lab)

    // Остальные награды.
    if (open.isNotEmpty()) drawLabRewards(g, t, open, k)
}

/** Метеозонд с посланием: поднимается от горизонта вверх, повторяясь по циклу [t]. */
private fun DrawScope.drawLabBalloon(g: LabGeometry, t: Float, k: LabRewardColors) {
    val u = g.u
    // p — фаза подъёма в текущем цикле
    val p = (t + 0.45f) % 1f
    val x = g.at(0.30f) + p * u * 0.12f
    // y runs from 0.15u below the horizon at p = 0 to 0.25u above the top edge at p = 1. With
    // horizon 400 and u 1000, y = 550 − 1400·p, and it leaves the top at p ≈ 0.39. Meanwhile x
    // drifts right by up to 0.12u.
    val y = g.horizon + u * 0.15f - p * (g.horizon + u * 0.40f)
    drawWeatherBalloon(Offset(x, y), u * 0.13f, k, t)
}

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
    // Each reward has a fixed horizontal fraction through g.at and a depth below the horizon in
    // units of u; their sizes are fractions of u as well.
    val u = g.u
    val horizon = g.horizon

    if ("portrait" in open) drawMicroscope(Offset(g.at(0.09f), horizon + u * 0.27f), u * 0.20f, k)

    // The radiometer gets t·24 as its phase, a much faster input than the plain t the other
    // animated rewards receive.
    if ("photo" in open) drawRadiometer(Offset(g.at(0.25f), horizon + u * 0.21f), u * 0.14f, k, t * 24f)

    if ("like" in open) drawPlasmaBall(Offset(g.at(0.41f), horizon + u * 0.25f), u * 0.15f, k, t)

    if ("match" in open) drawMagnets(Offset(g.at(0.575f), horizon + u * 0.28f), u * 0.22f, k, t)

    if ("voice" in open) drawTuningFork(Offset(g.at(0.74f), horizon + u * 0.22f), u * 0.14f, k, t)

    if ("call" in open) drawOscilloscope(Offset(g.at(0.90f), horizon + u * 0.26f), u * 0.11f, k, t)

    // first_day shows twice: as the salute in drawLab and as this statue on the bench.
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
    // spots needs at least nine entries, indexed by reward in this fixed order. Sizes are
    // fractions of scale, and animated rewards get fixed phases, so the ink picture never moves.
    if ("portrait" in open) drawMicroscope(spots[0], scale, k)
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
    // An empty set returns before any size or colour work.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    // ground sits 14 dp above the bottom edge with surf and 6 dp without it, the same offsets
    // drawLabHeader uses for its glassware line.
    val ground = h - (if (surf) 14 else 6) * 1.dp.toPx()
    // Every role gets the same translucent white: alpha 0.3 on dark and 0.36 on light.
    val colors = LabRewardColors.ink(Color.White.copy(alpha = if (dark) 0.3f else 0.36f))
    // scale follows the header height; a 120 px header gives 28.8 px.
    val scale = h * 0.24f
    // In list order, the match spot is raised by 0.02·h, and the message balloon is placed 0.22·h
    // from the top so it floats instead of standing on ground.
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
    // mm holds density, the pixels per dp, so 26 * mm is 26 dp.
    val mm = density
    val ground = h - 26 * mm
    // Uses the same primary alpha (0.13 dark, 0.08 light) as drawCalmLab's ink, so these rewards
    // match the calm glassware outlines.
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

// ─────────────── иконка награды лаборатории ───────────────────────────────
fun DrawScope.drawLabIcon(id: String, k: LabRewardColors) {
    // s is the shorter side, so each icon is sized to the square that fits the canvas; the offsets
    // are fractions of s from the centre.
    val s = min(size.width, size.height)
    val c = center
    // каждая иконка — свой лабораторный прибор, смещённый от центра;
    // фон не рисуем.
    when (id) {
        "first_day" -> drawStatueIcon(StatueColors.of(k.night), true)
        "message" -> drawWeatherBalloon(c + Offset(0f, -s * 0.18f), s * 0.60f, k, 0.1f)
        "like" -> drawPlasmaBall(c + Offset(0f, s * 0.47f), s * 0.94f, k, 0.1f)
        "photo" -> drawRadiometer(c + Offset(0f, s * 0.47f), s * 0.94f, k, 0.06f)
        "voice" -> drawTuningFork(c + Offset(s * 0.12f, s * 0.47f), s * 0.78f, k, 0f)
        "call" -> drawOscilloscope(c + Offset(-s * 0.04f, s * 0.36f), s * 0.62f, k, 0.10f)
        "match" -> withTransform({ rotate(-28f, c) }) {
            // The −28° rotation about the centre applies only inside this block; the other icons
            // are drawn unrotated.
            drawMagnets(c, s * 0.85f, k, 0.10f)
        }
        "event" -> drawTeslaCoil(c + Offset(0f, s * 0.47f), s * 0.75f, k, 0.30f)
        "portrait" -> drawMicroscope(c + Offset(s * 0.02f, s * 0.47f), s * 0.94f, k)
    }
}

// ───────────────────── небо лаборатории ─────────────────────────────────
private fun DrawScope.drawLabSky(g: LabGeometry, t: Float, lab: Lab) {
    // Stars and aurora appear only with the night palette; by day the sky gets a rainbow, sun and
    // clouds instead.
    drawSceneSky(g, lab.sky)
    if (lab.night) {
        drawStarField(g, t, count = 46, salt = 701)
        drawAurora(g, t, lab)
    } else {
        // дневное небо: радужная дуга
        val arcC = Offset(g.at(0.42f), g.horizon + g.u * 0.12f)
        val rainbow = Spectrum
        // Each colour's radius shrinks by 0.012u, which equals the stroke width, so the bands
        // touch without gaps and red is the outermost.
        rainbow.forEachIndexed { i, col ->
            val rr = g.u * (0.58f - i * 0.012f)
            drawArc(
                col.copy(alpha = 0.16f),
                180f,
                180f,
                false,
                arcC - Offset(rr, rr),
                Size(rr * 2, rr * 2),
                style = Stroke(g.u * 0.012f),
            )
        }
        drawSceneSun(g.light, g.u * 0.055f, t, lab.disc, lab.glow, lab.disc[1].copy(alpha = 0.4f))
        // несколько лёгких облаков
        for (i in 0..2) {
            // The cloud at index 1 moves twice as fast; hash01 gives each cloud a fixed start
            // offset within the cycle.
            val sp = ((t * (if (i == 1) 2f else 1f)) + hash01(i, 711)) % 1f
            // x spans −0.2w to 1.2w, so clouds enter and leave beyond the edges; with w = 1000, sp
            // = 0 gives −200 and sp near 1 gives 1200.
            val x = sp * (g.w * 1.4f) - g.w * 0.2f
            val y = g.horizon - g.u * (0.16f + hash01(i, 712) * 0.13f)
            drawCloud(Offset(x, y), g.u * (0.04f + hash01(i, 713) * 0.025f), lab.cloud)
        }
    }
}

// северное сияние — плывущие полупрозрачные занавеси
private fun DrawScope.drawAurora(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    val w = g.w
    // There are three curtains. Each later one sits 0.07u higher and is 0.05u shorter, so c = 0 is
    // the lowest and tallest.
    for (c in 0..2) {
        val base = g.horizon - u * (0.17f + c * 0.07f)
        val amp = u * (0.16f + 0.05f * (2 - c))
        // The wavelength grows with c but never drops below 0.6u, which keeps narrow screens from
        // getting tight waves.
        val wavelen = max(w * (0.55f + c * 0.20f), u * 0.6f)
        // The drift shifts the phase by t whole wavelengths per unit of t; even curtains move one
        // way and odd ones the other.
        val drift = ((if (c % 2 == 0) 1f else -1f) * t) * wavelen
        val edge = { x: Float -> auroraEdge(base, u, drift, wavelen, c, t, x) }

        val path = Path()
        // The lower edge is traced left to right in 8 px steps, then the upper edge, lifted by
        // amp, right to left. This makes a band that follows the same wave on both sides.
        path.moveTo(0f, edge(0f))
        var x = 0f
        while (x < w) {
            x += 8f
            path.lineTo(x, edge(x))
        }
        path.lineTo(w, edge(w) - amp)
        x = w
        while (x > 0f) {
            x -= 8f
            path.lineTo(x, edge(x) - amp)
        }
        path.close()

        // Base alpha falls from 0.42 to 0.34 to 0.26 across the curtains; the gradient is
        // transparent at the top and strongest near the lower edge.
        val baseA = 0.42f - c * 0.08f
        drawPath(
            path,
            Brush.verticalGradient(
                0f to lab.aurora[2].copy(alpha = 0f),
                0.25f to lab.aurora[2].copy(alpha = baseA * 0.45f),
                0.6f to lab.aurora[1].copy(alpha = baseA * 0.7f),
                0.92f to lab.aurora[1].copy(alpha = baseA),
                1f to lab.aurora[0].copy(alpha = baseA * 0.5f),
                startY = base - amp - u * 0.04f,
                endY = base + u * 0.04f,
            ),
        )

        // вертикальные «лучи» поверх
        val step = u * 0.014f
        // Rays start at a hashed offset within one step and are spaced step·(0.6 + 0.8·hash01), so
        // they do not line up across curtains.
        x = hash01(c, 721) * step
        var idx = 0
        while (x < w) {
            val ex = edge(x)
            val shimmer = 0.75f + 0.25f * sin(6.2831855f * (t * 3f + hash01(idx, 723)))
            // Ray length is a hashed share of amp times the shimmer, which swings between 0.5 and
            // 1.0 of that length as t advances.
            val rays = amp * (0.35f + hash01(idx + c * 300, 722) * 0.55f) * shimmer
            // Every 11th ray takes the next Spectrum colour in turn, and other multiples of 5 take
            // aurora[2]. idx 0 gives red; idx 55 is a multiple of both, but the 11 test comes
            // first.
            val col = when {
                idx % 11 == 0 -> Spectrum[(idx / 11) % Spectrum.size]
                idx % 5 == 0 -> lab.aurora[2]
                else -> lab.aurora[1]
            }
            drawLine(
                Brush.verticalGradient(
                    listOf(col.copy(alpha = 0f), col.copy(alpha = baseA * 0.55f)),
                    ex - rays,
                    ex,
                ),
                Offset(x, ex - rays), Offset(x, ex), max(1f, u * 0.003f),
            )
            x += step * (0.6f + hash01(idx + c * 300, 724) * 0.8f)
            idx++
        }
    }
}

/**
 * The edge is base plus a product of two waves (one moving with t at half speed) plus a faster
 * sway. The amplitudes 0.028u and 0.018u keep it within 0.046u of base.
 */
private fun auroraEdge(base: Float, u: Float, drift: Float, wavelength: Float, c: Int, t: Float, x: Float): Float {
    val p = (x + drift) / wavelength
    val wave = sin(6.2831855f * p + c * 1.7f) *
            cos(6.2831855f * 1.3f * (p - t * 0.5f) + c) * u * 0.028f
    val sway = sin(6.2831855f * (p * 1.6f + t + c * 0.3f)) * u * 0.018f
    return base + wave + sway
}

// ─── Статика ─────────────────────────────────────────────────────────

private fun DrawScope.drawLabStill(g: LabGeometry, lab: Lab) {
    // Дальние холмы, затем ближние.
    fun hills(path: Path): Path {
        path.moveTo(0f, g.horizon)
        var xs = 0f
        while (xs <= g.w) {
            // The ridge height stays between 0.005u and 0.085u (0.045 ± 0.025 ± 0.015), so the far
            // hills always rise above the horizon.
            val h = g.u * (
                    0.045f +
                            0.025f * sin(xs / (g.u * 0.35f)) +
                            0.015f * sin(xs / (g.u * 0.13f) + 1.3f))
            path.lineTo(xs, g.horizon - h)
            // Steps of 6 px can stop short of w; the final lineTo(w, horizon) and close() still
            // end the shape at the right edge.
            xs += 6f
        }
        path.lineTo(g.w, g.horizon)
        path.close()
        return path
    }
    hills(Path())
        .let { drawPath(it, lab.hills[0]) }

    val near = Path().apply {
        moveTo(0f, g.horizon)
        var xs = 0f
        while (xs <= g.w) {
            // The near ridge is 0.006u to 0.034u tall, lower than the far one, and it is drawn
            // after it so it sits in front.
            val h = g.u * (
                    0.020f +
                            0.014f * sin(xs / (g.u * 0.22f) + 2.1f))
            lineTo(xs, g.horizon - h)
            xs += 6f
        }
        lineTo(g.w, g.horizon)
        close()
    }
    drawPath(near, lab.hills[1])

    // Линия горизонта.
    drawRect(
        color = lab.edge,
        topLeft = Offset(0f, g.horizon - g.u * 0.002f),
        size = Size(g.w, max(1.5f, g.u * 0.005f)),
    )

    // Бутылки и штатив с пробирками.
    g.bottles.forEachIndexed { i, bx ->
        drawBottle(
            base = Offset(bx, g.floor),
            height = g.u * (0.07f + 0.03f * hash01(i, 731)),
            lab = lab,
            brown = i % 3 != 1,
        )
    }
    // The tube rack is drawn after the bottles, so it overlaps them where they meet.
    drawTubeRack(g, lab)

    // Стеклянная посуда с заполнением (пути и уровни — из геометрии).
    drawGlass(g.erlPath, lab, lab.liquids[0], g.erlLevel)
    // The stand comes after the Erlenmeyer and before the round flask, so the flask glass covers
    // the ring and clamp where they cross it.
    drawStand(g, lab)
    drawGlass(g.flaskPath, lab, lab.liquids[1], g.flaskLevel)
    drawCradleFrame(g, lab)
    drawCrystal(Offset(g.crystal, g.floor), g.u * 0.12f, lab)
    drawPrism(g, lab)
    drawGlass(g.beakerPath, lab, lab.liquids[2], g.beakerLevel)
    drawGraduations(
        x = g.beaker - g.u * 0.03f,
        bottom = g.floor - g.u * 0.015f,
        top = g.floor - g.u * 0.085f,
        lab = lab,
    )
    drawGlass(g.cylinderPath, lab, lab.liquids[3], g.cylinderLevel)
    drawGraduations(
        x = g.cylinder - g.u * 0.01f,
        bottom = g.floor - g.u * 0.02f,
        top = g.floor - g.u * 0.16f,
        lab = lab,
    )

    // Горелка: днём погашена, ночью горит.
    if (!lab.night) {
        drawTorch(g, lab, lit = false)
    } else {
        drawTorch(g, lab, lit = true)
    }
}

/** Стеклянный сосуд: заполнение обрезано контуром + тонкий блик + обвод и блик. */
private fun DrawScope.drawGlass(path: Path, lab: Lab, liquid: Color, level: Float) {
    // bounds sets the liquid rectangle's width and bottom, and it scales the rim and highlight
    // strokes.
    val bounds = path.getBounds()

    // Clipping to the vessel path makes the liquid take the vessel's shape. level is an absolute
    // y, and the liquid fills from level down to bounds.bottom.
    clipPath(path) {
        drawRect(
            brush = Brush.verticalGradient(
                listOf(
                    liquid.copy(alpha = 0.85f),
                    lerp(liquid, Color.Black, 0.25f),
                ),
                startY = level,
                endY = bounds.bottom,
            ),
            topLeft = Offset(bounds.left, level),
            size = Size(bounds.width, bounds.bottom - level),
        )
        // Тонкая светлая кромка сразу под свободной поверхностью.
        drawRect(
            color = lerp(liquid, Color.White, 0.5f).copy(alpha = 0.8f),
            topLeft = Offset(bounds.left, level),
            size = Size(bounds.width, max(1f, bounds.width * 0.03f)),
        )
    }
    // The glass tint is drawn over the liquid, so it also tints the contents, and then the rim is
    // stroked at 3.5% of the width (1.4 px for a 40 px vessel, never under 1 px).
    drawPath(path, lab.glass)
    drawPath(path, lab.rim, style = Stroke(width = max(1f, bounds.width * 0.035f)))
    // Блик — короткий штрих по стеклу.
    val hl = if (lab.night) Color.White.copy(alpha = 0.25f) else Color.White.copy(alpha = 0.55f)
    // The highlight is a vertical stroke at 20% of the width, running from 25% of the height down
    // to 80%.
    drawLine(
        color = hl,
        start = Offset(bounds.left + bounds.width * 0.2f, bounds.top + bounds.height * 0.25f),
        end = Offset(bounds.left + bounds.width * 0.2f, bounds.bottom - bounds.height * 0.2f),
        strokeWidth = max(1f, bounds.width * 0.05f),
        cap = StrokeCap.Round,
    )
}

private fun DrawScope.drawGraduations(x: Float, bottom: Float, top: Float, lab: Lab) {
    // Tick length is 9% of the span; ticks at odd k are half as long, so long and short ticks
    // alternate.
    val len = (bottom - top) * 0.09f
    var y = bottom
    var k = 0
    while (y > top) {
        drawLine(
            color = lab.rim.copy(alpha = 0.6f),
            start = Offset(x, y),
            end = Offset(x + if (k % 2 == 0) len else len / 2, y),
            strokeWidth = 1f,
        )
        // Each step is one eighth of the span, and the loop runs while y > top, so it draws eight
        // ticks counting the bottom one, with no tick at top (floating rounding aside).
        y -= (bottom - top) / 8f
        k++
    }
}

private fun DrawScope.drawTubeRack(g: LabGeometry, lab: Lab) {
    val u = g.u
    // tubes must not be empty, because first() and last() throw on an empty list. The rack extends
    // 0.02u past the outer tubes.
    val left = g.tubes.first() - u * 0.02f
    val right = g.tubes.last() + u * 0.02f
    val railTop = g.floor - u * 0.075f
    g.tubePaths.forEachIndexed { i, tube ->
        val liquid = lab.liquids[i % lab.liquids.size]
        val fill = 0.05f + 0.025f * hash01(i, 741)
        drawGlass(tube, lab, liquid, g.floor - u * fill)
    }
    // металлическая рейка со стойками
    drawRect(lab.metal, Offset(left, railTop), Size(right - left, u * 0.01f))
    drawRect(lab.metal, Offset(left, g.floor - u * 0.012f), Size(right - left, u * 0.012f))
    drawLine(lab.metal, Offset(left + u * 0.004f, g.floor), Offset(left + u * 0.004f, railTop),
        strokeWidth = u * 0.006f)
    drawLine(lab.metal, Offset(right - u * 0.004f, g.floor), Offset(right - u * 0.004f, railTop),
        strokeWidth = u * 0.006f)
}

// Штатив с кольцом и зажимом для колбы и спиртовка под ней.
private fun DrawScope.drawStand(g: LabGeometry, lab: Lab) {
    val u = g.u
    val metal = lab.metal
    // основание
    drawRoundRect(metal, Offset(g.rod - u * 0.02f, g.floor - u * 0.012f), Size(u * 0.110f, u * 0.012f), CornerRadius(u * 0.004f))
    // стойка
    drawLine(metal, Offset(g.rod, g.floor), Offset(g.rod, g.floor - u * 0.300f), u * 0.007f, cap = StrokeCap.Round)
    // стальное кольцо под колбу
    val ringY = g.flask.y + g.flaskR * 0.65f
    drawLine(metal, Offset(g.rod, ringY), Offset(g.flask.x - g.flaskR * 0.75f, ringY), u * 0.005f)
    drawOval(metal, Offset(g.flask.x - g.flaskR * 0.80f, ringY - u * 0.005f), Size(g.flaskR * 1.60f, u * 0.010f), style = Stroke(u * 0.004f))
    // зажим — плоская лапа, охватывающая горло
    val clampY = g.flask.y - g.flaskR - u * 0.030f
    drawLine(metal, Offset(g.rod, clampY), Offset(g.flask.x - u * 0.012f, clampY), u * 0.005f)
    drawRect(metal, Offset(g.flask.x - u * 0.014f, clampY - u * 0.006f), Size(u * 0.028f, u * 0.012f))
    // спиртовка: столик, фитиль, корпус
    val bx = g.flask.x
    drawOval(metal, Offset(bx - u * 0.050f / 2f, g.floor - u * 0.012f), Size(u * 0.050f, u * 0.014f))
    drawRect(lerp(metal, Color.White, 0.15f), Offset(bx - u * 0.014f / 2f, g.burnerTop), Size(u * 0.014f, g.floor - g.burnerTop - u * 0.006f))
    drawRect(metal, Offset(bx - u * 0.018f / 2f, g.floor - u * 0.030f), Size(u * 0.018f, u * 0.010f))
}

private fun DrawScope.drawCrystalPoint(
    base: Offset,
    height: Float,
    width: Float,
    lab: Lab,
    alpha: Float = 1f
) {
    val w = width
    val h = height
    val halfW = w / 2f

    // The apex is at full height and the neck at 72%. Below the neck the faces are straight
    // columns, and above it they taper to the shared apex.
    val apexY = base.y - h
    val neckY = base.y - h * 0.72f

    // The face splits at −0.2 and +0.45 of the half width make the faces 0.8, 0.65 and 0.55 half
    // widths wide, and each is filled with its own crystal shade.
    val leftFace = Path().apply {
        moveTo(base.x - halfW * 1.0f, base.y)
        lineTo(base.x - halfW * 1.0f, neckY)
        lineTo(base.x, apexY)
        lineTo(base.x - halfW * 0.2f, neckY)
        lineTo(base.x - halfW * 0.2f, base.y)
        close()
    }
    val midFace = Path().apply {
        moveTo(base.x - halfW * 0.2f, base.y)
        lineTo(base.x - halfW * 0.2f, neckY)
        lineTo(base.x, apexY)
        lineTo(base.x + halfW * 0.45f, neckY)
        lineTo(base.x + halfW * 0.45f, base.y)
        close()
    }
    val rightFace = Path().apply {
        moveTo(base.x + halfW * 0.45f, base.y)
        lineTo(base.x + halfW * 0.45f, neckY)
        lineTo(base.x, apexY)
        lineTo(base.x + halfW * 1.0f, neckY)
        lineTo(base.x + halfW * 1.0f, base.y)
        close()
    }

    // Face alpha is 0.92 times the caller's alpha, so sprouts that are shrinking also fade.
    val leftCol = lab.crystal[0].copy(alpha = (0.92f * alpha))
    val midCol = lab.crystal[1].copy(alpha = (0.92f * alpha))
    val rightCol = lab.crystal[2].copy(alpha = (0.92f * alpha))

    drawPath(leftFace, color = leftCol, style = Fill)
    drawPath(midFace, color = midCol, style = Fill)
    drawPath(rightFace, color = rightCol, style = Fill)

    // A white edge runs along the split between the left and middle faces, from the neck to the
    // apex.
    drawLine(
        color = Color.White.copy(alpha = 0.6f * alpha),
        start = Offset(base.x - halfW * 0.2f, neckY),
        end = Offset(base.x, apexY),
        strokeWidth = max(0.8f, w * 0.04f)
    )
}

// Draws the prism and the torch of the lab scene.
// LabGeometry: val u: Float; val prismSide: Float; val prism: Offset; val floor: Float
// Lab: val metal: Color; val glass: Color; val rim: Color

private fun DrawScope.drawPrism(g: LabGeometry, lab: Lab) {
    // The triangle's apex is 0.58s above c and its base 0.29s below. Those together are about the
    // 0.866s height of an equilateral of side s, so c lies near its centroid.
    val u = g.u; val s = g.prismSide; val c = g.prism
    // post
    drawRect(lab.metal, Offset(c.x - u * 0.02f, c.y + s * 0.29f),
        Size(u * 0.04f, g.floor - c.y - s * 0.29f))
    // prism body
    val tri = androidx.compose.ui.graphics.Path().apply {
        moveTo(c.x, c.y - s * 0.58f); lineTo(c.x + s / 2f, c.y + s * 0.29f)
        lineTo(c.x - s / 2f, c.y + s * 0.29f); close()
    }
    // The gradient runs diagonally across a 2s square around c: pale at the top-left, then the
    // glass colour, then faint white.
    drawPath(tri, Brush.linearGradient(
        listOf(Color.White.copy(alpha = 0.55f), lab.glass, Color.White.copy(alpha = 0.2f)),
        start = Offset(c.x - s, c.y - s), end = Offset(c.x + s, c.y + s)))
    drawPath(tri, lab.rim, style = Stroke(width = max(1f, u * 0.003f)))
}

/** Torch housing on the floor, with a warm glow dot when lit. */
private fun DrawScope.drawTorch(g: LabGeometry, lab: Lab, lit: Boolean) {
    val u = g.u
    val baseY = g.floor - u * 0.012f
    // The glow dot sits at prism.x + 0.066u and floor − 0.012u, the same point drawSpectrum uses
    // as its night light source.
    val x = g.prism.x + u * 0.07f
    drawRoundRect(lab.metal, Offset(x, baseY - u * 0.01f), Size(u * 0.05f, u * 0.02f),
        cornerRadius = CornerRadius(u * 0.006f))
    drawRect(androidx.compose.ui.graphics.lerp(lab.metal, Color.White, 0.3f),
        Offset(x - u * 0.004f, baseY - u * 0.013f), Size(u * 0.008f, u * 0.026f))
    // lit only adds the warm dot; the housing is the same either way.
    if (lit) {
        val warm = Color(0xFFFFF6DA)
        drawCircle(warm, radius = u * 0.006f, center = Offset(x - u * 0.004f, baseY))
    }
}

// Paints a bottle standing on `base`: body, neck, metal cap, label and a highlight line,
// using the colours taken from the Lab palette.
private fun DrawScope.drawBottle(base: Offset, height: Float, lab: Lab, brown: Boolean) {
    // Width is half the height. The body fills the lower 72%, the neck runs from 0.70 to 0.90 of
    // the height, and the cap covers the top 11%. Each piece overlaps the next slightly, so no
    // seams show.
    val width = height * 0.5f
    val body = Rect(base.x - width / 2, base.y - height * 0.72f, base.x + width / 2, base.y)
    drawRoundRect(
        color = if (brown) lab.bottle else lab.glass,
        topLeft = body.topLeft,
        size = body.size,
        cornerRadius = CornerRadius(width * 0.18f, width * 0.18f),
    )
    drawRect(
        color = if (brown) lab.bottle else lab.glass,
        topLeft = Offset(base.x - width * 0.17f, base.y - height * 0.9f),
        size = Size(width * 0.34f, height * 0.20f),
    )
    drawRect(
        color = lab.metal,
        topLeft = Offset(base.x - width * 0.21f, base.y - height),
        size = Size(width * 0.42f, height * 0.11f),
    )
    // The label covers 0.20 to 0.44 of the height below the body top, and the line at 0.30 falls
    // inside it.
    drawRect(
        color = lab.label,
        topLeft = Offset(body.left + width * 0.12f, body.top + height * 0.20f),
        size = Size(width * 0.76f, height * 0.24f),
    )
    drawLine(
        color = lab.metal.copy(alpha = 0.7f),
        start = Offset(body.left + width * 0.20f, body.top + height * 0.30f),
        end = Offset(body.right - width * 0.20f, body.top + height * 0.30f),
        strokeWidth = max(0.8f, height * 0.02f),
    )
}

private fun DrawScope.drawLabMotion(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    // Vessel glows appear only at night; the five entries read liquids up to index 4.
    if (lab.night) {
        // Pulsing glow around each vessel at night
        listOf(
            Triple(Offset(g.erl, g.floor - g.erlHeight * 0.2f), lab.liquids[0], u * 0.09f),
            Triple(g.flask, lab.liquids[1], u * 0.1f),
            Triple(Offset(g.beaker, g.floor - u * 0.03f), lab.liquids[2], u * 0.07f),
            Triple(Offset(g.cylinder, g.floor - u * 0.05f), lab.liquids[3], u * 0.06f),
            Triple(Offset(g.rack, g.floor - u * 0.04f), lab.liquids[4], u * 0.07f),
        ).forEachIndexed { i, (at, color, r) ->
            val pulse = 0.22f + 0.08f * sin(6.2831855f * (2 * t + i * 0.3f))
            drawCircle(
                Brush.radialGradient(
                    listOf(color.copy(alpha = pulse), Color.Transparent),
                    center = at,
                    radius = r,
                ),
                r, at,
            )
        }
    }

    // Bubbles rising inside the Erlenmeyer flask
    clipPath(g.erlPath) {
        // Nine bubbles loop at 3 to 5 cycles per unit of t. A hashed start keeps them from rising
        // together.
        repeat(9) { i ->
            val life = (t * (3 + i % 3) + hash01(i, 751)) % 1f
            // Bubbles rise from just above the floor to just under the surface, and their spread
            // narrows from 0.3 to 0.1·erlHeight, which follows the cone as it narrows.
            val y = mixF(g.floor - u * 0.008f, g.erlLevel + u * 0.004f, life)
            val spread = mixF(g.erlHeight * 0.3f, g.erlHeight * 0.1f, life)
            val x = g.erl + (hash01(i, 752) - 0.5f) * spread +
                sin(6.2831855f * (6 * t + i)) * u * 0.003f
            // Alpha fades from 0.6 to 0.3 over each rise.
            drawCircle(
                Color.White.copy(alpha = 0.6f * (1f - life * 0.5f)),
                u * (0.0025f + 0.003f * hash01(i, 753)),
                Offset(x, y),
                style = Stroke(max(0.8f, u * 0.0015f)),
            )
        }
    }

    // Boiling bubbles inside the round flask
    clipPath(g.flaskPath) {
        // There are fourteen bubbles, faster at 8 to 11 cycles, rising from 0.85 radius below the
        // centre to the liquid level; their size grows from 0.6 to 1.6 times the base.
        repeat(14) { i ->
            val life = (t * (8 + i % 4) + hash01(i, 761)) % 1f
            val y = mixF(g.flask.y + g.flaskR * 0.85f, g.flaskLevel, life)
            val x = g.flask.x + (hash01(i, 762) - 0.5f) * g.flaskR * 1.3f
            drawCircle(
                Color.White.copy(alpha = 0.55f),
                u * (0.002f + 0.003f * hash01(i, 763)) * (0.6f + life),
                Offset(x, y),
                style = Stroke(max(0.8f, u * 0.0014f)),
            )
        }
    }

    // Steam puffs above the flask
    repeat(4) { i ->
        val life = (t * 6 + i / 4f) % 1f
        val at = Offset(
            g.flask.x + sin(6.2831855f * (life + i * 0.3f)) * u * 0.012f,
            g.flask.y - g.flaskR - u * 0.05f - life * u * 0.08f,
        )
        drawCircle(
            Color.White.copy(alpha = (if (lab.night) 0.18f else 0.35f) * (1f - life)),
            u * (0.008f + 0.012f * life),
            at,
        )
    }

    // Burner flame
    val flicker = 0.85f + 0.15f * sin(301.5929f * t) * sin(106.814156f * t)
    val flameBase = Offset(g.flask.x, g.burnerTop)
    val tall = u * 0.035f * flicker
    // The outer flame is a teardrop 0.016u wide at its base; the inner oval core fills its lower
    // 45%.
    val outer = Path().apply {
        moveTo(flameBase.x - u * 0.008f, flameBase.y)
        quadraticTo(
            flameBase.x - u * 0.01f, flameBase.y - tall * 0.6f,
            flameBase.x, flameBase.y - tall,
        )
        quadraticTo(
            flameBase.x + u * 0.01f, flameBase.y - tall * 0.6f,
            flameBase.x + u * 0.008f, flameBase.y,
        )
        close()
    }
    drawPath(outer, lab.flame[1].copy(alpha = 0.75f))
    drawOval(
        lab.flame[0].copy(alpha = 0.9f),
        topLeft = Offset(flameBase.x - u * 0.004f, flameBase.y - tall * 0.45f),
        size = Size(u * 0.008f, tall * 0.45f),
    )

    // Spinning stir bar in the beaker
    val spin = abs(cos(75.398224f * t))
    drawRoundRect(
        Color.White.copy(alpha = 0.85f),
        topLeft = Offset(g.beaker - u * 0.016f * spin - u * 0.003f, g.floor - u * 0.012f),
        size = Size(u * 0.032f * spin + u * 0.006f, u * 0.006f),
        cornerRadius = CornerRadius(u * 0.003f),
    )

    // The cradle and crystal sprouts animate over the still layer.
    drawCradleBalls(g, t, lab)
    drawCrystalSprouts(g, t, lab)
}

/** The bench floor below the horizon: gradient, mirror layer, perspective planks and night glows. */
private fun DrawScope.drawBench(g: LabGeometry, t: Float, lab: Lab, mirror: GraphicsLayer) {
    val u = g.u
    // The bench gradient is opaque and fills from the horizon to the bottom edge; the mirror layer
    // is then drawn over it.
    drawRect(
        brush = Brush.verticalGradient(lab.bench, g.horizon, g.h),
        topLeft = Offset(0f, g.horizon), size = Size(g.w, g.below),
    )
    drawLayer(mirror)
    // Perspective planks.
    val planks = 9
    for (i in 0 until planks) {
        // Nine lines run from 0 to 1 across the width and fan out from w/2. On a 1000 px canvas, a
        // line at x = 100 ends at 100 + 0.9·(100 − 500) = −260.
        val side = i / (planks - 1f)
        val x = g.at(side)
        val vanishX = g.w / 2f
        drawLine(
            Color.White.copy(alpha = 0.035f), Offset(x, g.horizon),
            Offset(x + (x - vanishX) * 0.9f, g.h), strokeWidth = 1f,
        )
    }
    // Reaction warmth under the vessels at night, colour-matched to each vessel's liquid.
    if (lab.night) {
        // Only the four bench vessels get warmth; the tube rack does not. Alpha flickers between
        // 0.12 and 0.24.
        val positions = listOf(
            g.erl to lab.liquids[0],
            g.flask.x to lab.liquids[1],
            g.beaker to lab.liquids[2],
            g.cylinder to lab.liquids[3],
        )
        positions.forEachIndexed { i, (x, color) ->
            val warm = Offset(x, g.horizon + g.below * 0.08f)
            val flick = 0.18f + 0.06f * sin(6.2831855f * (t * 2f + i * 0.3f))
            drawOval(
                Brush.radialGradient(
                    listOf(color.copy(alpha = flick), Color.Transparent),
                    center = warm, radius = u * 0.09f,
                ),
                topLeft = warm - Offset(u * 0.09f, u * 0.025f),
                size = Size(u * 0.18f, u * 0.05f),
            )
        }
    }
}

/**
 * Outline-only glassware line-up: an Erlenmeyer flask, a round flask, a beaker,
 * three test tubes and a base line, all scaled by [scale] from [left], [floor].
 */
private fun DrawScope.drawGlasswareOutline(
    left: Float,
    floor: Float,
    scale: Float,
    ink: Color,
    stroke: Float,
) {
    // Scales a design-unit length.
    fun s(v: Float) = v * scale

    // Lengths are in design units scaled by s(). The base line is 270 units long, so with scale =
    // 1 dp the set spans 270 dp from left.
    drawPath(
        erlenmeyerPath(Offset(left + s(40f), floor), s(70f)),
        ink, style = Stroke(stroke))
    drawPath(
        roundFlaskPath(
            Offset(left + s(110f), floor - s(30f)),
            s(26f), s(34f), s(10f)),
        ink, style = Stroke(stroke))
    drawPath(
        beakerPath(Offset(left + s(175f), floor),
            s(44f), s(52f)),
        ink, style = Stroke(stroke))
    // The three tubes stand 14 units apart, each 9 wide and raised 4 units off the floor.
    repeat(3) { k ->
        drawPath(
            tubePath(Offset(left + s(222f + k * 14f), floor - s(4f)),
                s(9f), s(60f)),
            ink, style = Stroke(stroke))
    }
    drawLine(ink, Offset(left, floor), Offset(left + s(270f), floor), strokeWidth = stroke)
}

fun DrawScope.drawCalmLab(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    // u is one dp in pixels, so every length below is in dp.
    val u = 1.dp.toPx()
    drawCalmPaper(colors, dark)
    val ink = colors.primary.copy(alpha = if (dark) 0.13f else 0.08f)
    // A barely-there double wave of ink near the bottom edge.
    repeat(2) { ridge ->
        val p = Path().apply {
            moveTo(0f, h - 120 * u)
            var x = 0f
            while (x <= w) {
                lineTo(
                    x,
                    h - (120 + ridge * 26) * u +
                        9 * u * (sin(x / (38 * u) + ridge) + sin(x / (43 * u))),
                )
                x += 4f
            }
        }
        drawPath(
            p,
            color = colors.secondary.copy(alpha = if (dark) 0.08f else 0.06f),
            style = Stroke(1.4f * u),
        )
    }
    // Faint glassware outlines in the bottom corners.
    drawGlasswareOutline(w - 290 * u, h - 26 * u, u, ink, 1.4f * u)
    drawGlasswareOutline(18 * u, h - 26 * u, 0.7f * u, ink, 1.2f * u)
}

// ─── Painter: Header ───

internal fun DrawScope.drawLabHeader(colors: ColorScheme, dark: Boolean, surf: Boolean) {
    val w = size.width; val h = size.height; val dp = 1.dp.toPx()

    // Sky
    val sky = if (dark) listOf(Color(0xFF05061A), Color(0xFF151A4A))
              else listOf(Color(0xFF1C2470), Color(0xFF3F4FB5))
    // The sky colours here are fixed and do not come from the Lab palette; the gradient spans the
    // whole canvas.
    drawRect(Brush.verticalGradient(sky))

    // Stars
    repeat(18) { i ->
        val r = (0.6f + hash01(i, 781)) * dp
        val x = hash01(i, 782) * w
        val y = hash01(i, 783) * h * 0.55f
        drawCircle(Color.White.copy(0.55f), r, Offset(x, y))
    }

    // Curtain
    repeat(2) { c ->
        val base = h * (0.62f - 0.12f * c)
        val path = Path().apply {
            moveTo(0f, base)
            var x = 0f
            while (x <= w) {
                lineTo(x, base + (10f * dp) * sin(x / (60f * dp) + c * 2f))
                x += 6f
            }
            lineTo(w, base - 60f * dp)
            lineTo(0f, base - 60f * dp)
            close()
        }
        drawPath(
            path,
            Brush.verticalGradient(
                listOf(Color(0x00D04BFF), Color(0x3339F59A), Color(0x8039F59A)),
                base - 60f * dp, base + 10f * dp
            )
        )
    }

    // Glassware
    drawGlasswareOutline(
        w - 200f * dp, h - (if (surf) 14f else 6f) * dp,
        0.62f * dp, Color.White.copy(0.35f), 1.2f * dp
    )

    // Wave bottom
    if (surf) {
        val path = Path().apply {
            moveTo(0f, h + 1f)
            var x = 0f
            while (x <= w) {
                lineTo(x, h - 9f * dp + 3f * dp * (sin(x / (21f * dp)) + sin(x / (24f * dp))))
                x += 3f
            }
            lineTo(w, h + 1f); close()
        }
        drawPath(path, colors.surface)
    } else {
        // Without surf, seven Spectrum segments, each w/7 wide, form a strip 1.5 dp above the
        // bottom.
        Spectrum.forEachIndexed { i, c ->
            drawLine(c.copy(alpha = 0.8f), Offset(w * i / 7f, h - 1.5f * dp), Offset(w * (i + 1) / 7f, h - 1.5f * dp), 2f * dp)
        }
    }
}

// ─── Painter: Flask Bubble ───

internal fun DrawScope.drawFlaskBubble(colors: ColorScheme) {
    val r = size.minDimension / 2
    // The flask centre moves down 0.12r. With a 0.72r bulb and a 0.42r neck, the neck top lands at
    // centre − 0.804r and the bulb bottom at centre + 0.84r, both inside the circle.
    val c = center + Offset(0f, r * 0.12f)
    val flask = roundFlaskPath(c, r * 0.72f, r * 0.42f, r * 0.34f)

    // Liquid
    drawPath(flask, colors.secondaryContainer)
    clipPath(flask) {
        // Clipping to the flask limits the tint to the lower half of the bulb, below c.y.
        drawRect(colors.primary.copy(alpha = 0.18f), Offset(c.x - r, c.y), Size(r * 2, r))
        // Bubbles
        repeat(6) { i ->
            val br = r * (0.04f + 0.03f * hash01(i, 791))
            val bx = c + Offset((hash01(i, 792) - 0.5f) * r * 0.9f, r * (0.1f + 0.45f * hash01(i, 793)))
            drawCircle(colors.primary.copy(alpha = 0.3f), br, bx, style = Stroke(1.dp.toPx()))
        }
    }

    // Border
    drawPath(flask, colors.primary.copy(alpha = 0.3f), style = Stroke(1.dp.toPx()))
}

// ─── Painter: Full-screen Frame ───

internal fun DrawScope.drawLabFrame(dark: Boolean) {
    val w = size.width; val h = size.height; val dp = 1.dp.toPx()

    // Sky
    val sky = if (dark) listOf(Color(0xFF03030D), Color(0xFF0E1238))
              else listOf(Color(0xFF141A55), Color(0xFF2C3895))
    drawRect(Brush.verticalGradient(sky))

    // Stars
    repeat(60) { i ->
        val r = (0.5f + hash01(i, 802)) * dp
        val x = hash01(i, 803) * w
        val y = hash01(i, 804) * h * 0.7f
        drawCircle(Color.White.copy(0.2f + hash01(i, 801) * 0.5f), r, Offset(x, y))
    }

    // Curtain
    repeat(3) { c ->
        val base = h * (0.5f + 0.1f * c)
        val path = Path().apply {
            moveTo(0f, base)
            var x = 0f
            while (x <= w) {
                lineTo(x, base + (30f * dp) * sin(x / (140f * dp) + c * 1.7f))
                x += 8f
            }
            lineTo(w, base - 160f * dp)
            lineTo(0f, base - 160f * dp)
            close()
        }
        drawPath(
            path,
            Brush.verticalGradient(
                listOf(Color(0x00D04BFF), Color(0x1F39F59A), Color(0x5539F59A)),
                base - 160f * dp, base + 30f * dp
            )
        )
    }

    // Glassware
    drawGlasswareOutline(w * 0.06f, h - 40f * dp, 1.4f * dp, Color.White.copy(0.16f), 1.6f * dp)
    drawGlasswareOutline(w * 0.60f, h - 40f * dp, 1.2f * dp, Color.White.copy(0.16f), 1.6f * dp)
}

// Фон меню: волнистый занавес сверху, полка внизу и стеклянная посуда справа;
// в тёмной теме колба подсвечивается.
internal fun DrawScope.drawLabMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val lab = labOf(dark)
    // The curtain band rises from a 14 dp wave at h − 150 dp to a flat top at h − 260 dp, and its
    // gradient ends at h − 140 dp.
    val curtain = Path().apply {
        moveTo(0f, h - 150 * dp)
        var x = 0f
        while (x <= w) {
            lineTo(x, h - 150 * dp + 14 * dp * sin(x / (50 * dp)))
            x += 6f
        }
        lineTo(w, h - 260 * dp)
        lineTo(0f, h - 260 * dp)
        close()
    }
    drawPath(
        curtain,
        Brush.verticalGradient(
            listOf(Color(0x00D04BFF), Color(0x1439F59A), Color(0x3339F59A)),
            h - 260 * dp,
            h - 140 * dp,
        )
    )
    // The shelf is a 16 dp translucent strip at the bottom, and its top edge is the floor line for
    // the glassware.
    val floor = h - 16 * dp
    drawRect(Color.White.copy(alpha = 0.12f), Offset(0f, floor), Size(w, 16 * dp))
    // This copies the palette positionally with only glass and rim (the 9th and 10th arguments)
    // replaced by faint white, so drawGlass outlines show on the menu background.
    val glassLab = Lab(
        lab.night, lab.sky, lab.disc, lab.glow, lab.cloud, lab.hills, lab.bench, lab.edge,
        Color.White.copy(alpha = 0.1f),
        Color.White.copy(alpha = 0.45f),
        lab.metal, lab.liquids, lab.flame, lab.aurora, lab.crystal, lab.label, lab.bottle,
    )
    val right = w - 18 * dp
    // The Erlenmeyer is 52 dp tall, and both it and the beaker fill to 22 dp above the floor,
    // since level is an absolute y.
    drawGlass(erlenmeyerPath(Offset(right - 20 * dp, floor), 52 * dp), glassLab, lab.liquids[0], floor - 22 * dp)
    drawGlass(beakerPath(Offset(right - 62 * dp, floor), 30 * dp, 36 * dp), glassLab, lab.liquids[2], floor - 22 * dp)
    // The tubes stand 9 dp apart and fill to 14, 20 and 26 dp above the floor, using liquids 1, 2
    // and 3.
    repeat(3) { k ->
        drawGlass(
            tubePath(Offset(right - 100 * dp + 9 * dp * k, floor - 2 * dp), 7 * dp, 44 * dp),
            glassLab,
            lab.liquids[(k + 1) % lab.liquids.size],
            floor - (14 + 6 * k) * dp,
        )
    }
    // In dark mode a glow is centred on the Erlenmeyer, 14 dp above the floor.
    if (dark) {
        val brush = Brush.radialGradient(
            listOf(lab.liquids[0].copy(alpha = 0.3f), Color.Transparent),
            Offset(right - 20 * dp, floor - 14 * dp),
            40 * dp,
        )
        drawCircle(brush, 40 * dp, Offset(right - 20 * dp, floor - 14 * dp))
    }
}

// Статичная сцена лаборатории для карточки: небо, светило или звёзды с сиянием, стол.
internal fun DrawScope.drawLabCard(dark: Boolean) {
    val lab = labOf(dark)
    // The card passes a fixed horizon of 0.42 and a null unit. It uses a fixed time of 0.18 for
    // the night sky and 0 for the sun, so it never animates.
    val g = LabGeometry(size, 0.42f, SCENE_MAX_UNIT.toPx(), null)
    drawSceneSky(g, lab.sky)
    if (lab.night) {
        drawStarField(g, 0.18f, 20, 701)
        drawAurora(g, 0.18f, lab)
    } else {
        drawSceneSun(g.light, g.u * 0.06f, 0f, lab.disc, lab.glow, lab.disc[1].copy(alpha = 0.4f))
    }
    // The still glassware is drawn directly rather than through a layer, and the plain bench
    // gradient follows it, with no mirror, planks, motion or rewards.
    drawLabStill(g, lab)
    drawRect(
        Brush.verticalGradient(lab.bench, g.horizon, g.h),
        Offset(0f, g.horizon),
        Size(g.w, g.below),
    )
}

/** Рама колыбели: основание, две стойки и перекладина сверху. */
private fun DrawScope.drawCradleFrame(g: LabGeometry, lab: Lab) {
    // The frame metal is lightened 10% toward white at night and 25% by day.
    val frame = lerp(lab.metal, Color.White, if (lab.night) 0.1f else 0.25f)
    val half = g.u * .085f
    drawRoundRect(frame, Offset(g.cradle - half - g.u * .01f, g.floor - g.u * .012f),
        Size(half * 2 + g.u * .02f, g.u * .012f), CornerRadius(g.u * .004f))
    // The posts stand 0.085u either side of the cradle centre and rise from the top of the base to
    // cradleTop.
    drawLine(frame, Offset(g.cradle - half, g.floor - g.u * .012f), Offset(g.cradle - half, g.cradleTop), g.u * .005f)
    drawLine(frame, Offset(g.cradle + half, g.floor - g.u * .012f), Offset(g.cradle + half, g.cradleTop), g.u * .005f)
    drawLine(frame, Offset(g.cradle - half, g.cradleTop), Offset(g.cradle + half, g.cradleTop), g.u * .005f, StrokeCap.Round)
}

/** Гранёный кристалл: несколько граней, повёрнутых вокруг точки base. */
private fun DrawScope.drawCrystal(base: Offset, size: Float, lab: Lab) {
    // Each triple holds an x offset as a share of size, a height factor and a rotation in degrees.
    // Every point is rotated about base, not about its own foot, and is drawn 0.32 as wide as it
    // is tall.
    val pts = listOf(Triple(-.30f, .55f, -18f), Triple(.28f, .62f, 16f), Triple(0f, 1f, 0f), Triple(-.12f, .42f, -32f))
    for ((dx, hFac, rot) in pts) {
        rotate(rot, base) {
            drawCrystalPoint(base + Offset(dx * size, 0f), size * hFac, size * hFac * .32f, lab)
        }
    }
}

/** Маятник Ньютона — пять шариков на нитях, крайние качаются. */
private fun DrawScope.drawCradleBalls(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    // swing runs at the same rate as the stir bar's spin.
    val swing = sin(75.398224f * t)
    // Pivots are 2.02 ball radii apart, which leaves a gap of 0.02 radius between resting balls.
    val pivots = listOf(
        Offset(g.cradle - 2f * g.ball * 2.02f, g.cradleTop),
        Offset(g.cradle - g.ball * 2.02f, g.cradleTop),
        Offset(g.cradle, g.cradleTop),
        Offset(g.cradle + g.ball * 2.02f, g.cradleTop),
        Offset(g.cradle + 2f * g.ball * 2.02f, g.cradleTop),
    )
    val macro = lab.metal
    val micro = lerp(lab.metal, Color.White, 0.55f)
    val molybdenum = listOf(Color.White, micro, macro)
    pivots.forEachIndexed { i, pivot ->
        val rad = when (i) {
            0 -> -0.5f * max(0f, swing)
            4 -> 0.5f * max(0f, -swing)
            else -> 0f
        }
        val ball = pivot + Offset(g.cradleString * sin(rad), g.cradleString * cos(rad))
        drawLine(
            color = lab.rim.copy(alpha = 0.7f),
            start = pivot,
            end = ball,
            strokeWidth = max(0.7f, u * 0.0012f),
        )
        // The gradient centre sits up and left of each ball, so white reads as a highlight that
        // fades into the metal.
        drawCircle(
            brush = Brush.radialGradient(molybdenum, ball - Offset(g.ball * 0.4f, g.ball * 0.4f), g.ball * 1.6f),
            radius = g.ball,
            center = ball,
        )
    }
}

/** Ростки кристаллов — ветви, то прорастающие, то тающие. */
private fun DrawScope.drawCrystalSprouts(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    val base = Offset(g.crystal, g.floor)
    val branches = listOf(
        Triple(-0.055f, -42f, 0.0f),
        Triple(0.06f, 38f, 0.33f),
        Triple(0.025f, 12f, 0.66f),
    )
    for ((dx, angle, ph) in branches) {
        // Each branch's growth runs from 0 to 1, offset by a third of a cycle, so the branches
        // peak in turn. Branches under 0.05 are skipped.
        val grow = 0.5f + 0.5f * sin(2f * PI.toFloat() * (t + ph))
        if (grow > 0.05f) {
            // Each branch rotates about its own foot, which differs from drawCrystal, where points
            // turn about the common base.
            rotate(angle, pivot = base + Offset(dx * u, 0f)) {
                drawCrystalPoint(
                    base = base + Offset(dx * u, 0f),
                    height = u * 0.06f * grow,
                    width = u * 0.022f * grow,
                    lab = lab,
                    alpha = min(grow, 1f),
                )
            }
        }
    }
    // Микро-искры над кристаллом.
    repeat(3) { i ->
        val u2 = (t * (4 + i) + hash01(i, 771)) % 1f
        if (u2 < 0.25f) {
            val o = base + Offset((hash01(i, 772) - 0.5f) * u * 0.06f, -u * (0.03f + 0.07f * hash01(i, 773)))
            val k = u * 0.012f * sin(PI.toFloat() * u2 / 0.25f)
            drawLine(
                Color.White.copy(alpha = 0.9f),
                o - Offset(k, 0f),
                o + Offset(k, 0f),
                max(0.8f, u * 0.0015f),
                StrokeCap.Round,
            )
            drawLine(
                Color.White.copy(alpha = 0.9f),
                o - Offset(0f, k),
                o + Offset(0f, k),
                max(0.8f, u * 0.0015f),
                StrokeCap.Round,
            )
        }
    }
}

/** Спектр дисперсии — белый свет, расщеплённый гранью призмы. */
private fun DrawScope.drawSpectrum(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    val apex = g.prism
    val inPoint = Offset(apex.x + g.prismSide * 0.2f, apex.y - g.prismSide * 0.05f)
    val white = if (lab.night) Color(0xFFFFF6DA) else Color.White
    // At night the beam starts at the torch's glow dot; by day it starts at g.light, the point
    // drawSceneSun is given.
    val src = if (lab.night) Offset(apex.x + u * 0.066f, g.floor - u * 0.012f) else g.light
    drawLine(
        brush = Brush.linearGradient(listOf(white.copy(alpha = 0.05f), white.copy(alpha = 0.6f)), src, inPoint),
        start = src,
        end = inPoint,
        strokeWidth = max(1.5f, u * 0.006f),
        cap = StrokeCap.Round,
    )
    val exit = Offset(apex.x - g.prismSide * 0.18f, apex.y + g.prismSide * 0.02f)
    // intensity swings between 0.7 and 1.0, scaling the bands' alpha.
    val intensity = 0.85f + 0.15f * sin(10f * PI.toFloat() * t)
    // The bands land 12% of the bench depth below the horizon and split the 0.22u span between x1
    // and x2 into seven equal slices, red at the left. With u = 1000 each slice is about 31 px
    // wide.
    val y1 = g.horizon + g.below * 0.12f
    val x1 = apex.x - u * 0.34f
    val x2 = apex.x - u * 0.12f
    for ((i, col) in Spectrum.withIndex()) {
        val a = x1 + (x2 - x1) * i / Spectrum.size
        val b = x1 + (x2 - x1) * (i + 1) / Spectrum.size
        val band = Path().apply {
            moveTo(exit.x, exit.y)
            lineTo(a, y1)
            lineTo(b, y1)
            close()
        }
        drawPath(
            band,
            Brush.linearGradient(listOf(col.copy(alpha = 0.05f), col.copy(alpha = 0.45f * intensity)), exit, Offset((a + b) / 2, y1)),
        )
    }
}
