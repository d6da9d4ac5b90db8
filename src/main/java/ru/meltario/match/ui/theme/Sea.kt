/*
 * Paints the sea theme with Compose drawing calls and hands every other scene to its SceneArt
 * through Scene.art. SeaScene picks a palette from the decor's dark flag and takes a time State
 * from bayTime. Its drawWithCache builder, seaSceneCache, computes BayGeometry once per size and
 * records the skyline, reef and station into still layers. On each frame drawBay reads the time
 * and paints the moving parts around those layers. Reward ids, from LocalRewards or a profile's
 * achievements, add extra creatures. The background, header, menu and icon helpers try scene art
 * first, then the profile look, then a plain fill.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.collections.listOf
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import ru.meltario.match.data.ProfileCard

const val BRIDGE_HEIGHT = 0.16f
const val SEA_DEPTH = 0.3f

// палитра светлой темы
internal val DuskBay = Bay(
    Life(
        Color(0xE60A2E47), Color(0xFF86AABD), Color(0xF2123F5C),
        Color(0x996FA9C4), Color(0xCCA9D3E0),
        listOf(Color(0xFF214A55), Color(0xFF0F2A33)),
        Color(0xFFF08A7E), Color(0xFFF5B39A), Color(0xFFB067B0), Color(0xFFD99A5E),
        Color(0xFFA5693A), Color(0xFFF2A65A), Color(0xFFFFE2B0), Color(0xFF2F6B52),
        Color(0xFFE4677E), Color(0xFFEE7046), Color(0xFFFF8A3D), Color.White,
        Color(0xFF7E929E), Color(0xFFA9BAC3), Color(0xFF4F626E),
    ),
    listOf(
        Color(0xFF061F38), Color(0xFF0C3E63),
        Color(0xFF154F78), Color(0xFF1E6288),
    ),
    18, 0.55f, false,
    listOf(Color(0xFFFFE7B8), Color(0xFFFFB673)),
    Color(0x59FFB870),
    Color(0xD90A3354),
    Color(0xE6062440),
    false,
    listOf(
        Color(0xFF1C6E97), Color(0xFF0D4B72), Color(0xFF04263D),
    ),
    Color(0xFFFFD9A6),
    listOf(
        Color(0x662F8DB4), Color(0x731E729B), Color(0x8C105980), Color(0xB3083A5B),
    ),
    Color(0x59FFFFFF),
)

// палитра тёмной темы
internal val NightBay = Bay(
    Life(
        Color(0xF2020A12), Color(0xFF46708A), Color(0xF2041726),
        Color(0xCC4FE3CB), Color(0x9958C7D6),
        listOf(Color(0xFF07202D), Color(0xFF020A11)),
        Color(0xFFC2567A), Color(0xFFD9849A), Color(0xFF7E58C9), Color(0xFF8C6A4F),
        Color(0xFF5E4430), Color(0xFF3FD1B5), Color(0xFFB4F8EA), Color(0xFF1C4A3A),
        Color(0xFFA169E8), Color(0xFFC0503A), Color(0xFFE07A35), Color(0xFFEAF6FF),
        Color(0xFF3A4C58), Color(0xFF55697A), Color(0xFF243440),
    ),
    listOf(
        Color(0xFF01060E), Color(0xFF041528),
        Color(0xFF07243C), Color(0xFF0C3550),
    ),
    46, 0.9f, true,
    listOf(Color(0xFFF7FBFF), Color(0xFFC9DDF0)),
    Color(0x4DBFE3FF),
    Color(0xF2020C16),
    Color(0xF201070E),
    true,
    listOf(
        Color(0xFF0B2F48), Color(0xFF061D30), Color(0xFF020C16),
    ),
    Color(0xFFDDEEFF),
    listOf(
        Color(0x4D1B5675), Color(0x59124460), Color(0x730B3149), Color(0x99061F31),
    ),
    Color(0x804FE3CB),
)

/**
 * Wraps drawWithCache so the block runs during cache building, not in the per-frame draw lambda.
 * drawWithCache rebuilds that cache when the size changes or when a state read inside the builder
 * changes. Between rebuilds only the recorded layer is replayed, so the block must not depend on
 * an animated value.
 */
fun Modifier.drawBehindOnce(block: DrawScope.() -> Unit): Modifier =
    drawWithCache { drawBehindOnceCache(block) }

@Composable
fun SeaScene(
    modifier: Modifier = Modifier,
    horizon: Float = 0.55f,
    animate: Boolean = true,
    unit: Dp? = null,
) {
    // NightBay is used whenever the decor is dark and DuskBay otherwise, the same rule drawSeaCard
    // applies to its dark flag.
    val bay = if (LocalDecor.current.dark) NightBay else DuskBay
    // The State object itself is passed on, not its value. The cache builder therefore never reads
    // the animated time; only drawBay reads time.value, inside onDrawBehind. Each tick then
    // invalidates drawing alone, without rebuilding the geometry or the three still layers.
    val time = bayTime(animate)
    val open = LocalRewards.current
    // The Spacer has no content, so the whole scene is the drawing. remember, keyed on all five
    // inputs, keeps the same builder lambda while none of them change.
    Spacer(
        modifier.drawWithCache(
            remember(horizon, unit, bay, time, open) {
                { seaSceneCache(horizon, unit, bay, time, open) }
            },
        ),
    )
}

/**
 * An exhaustive when over the Scene enum. Adding a Scene entry will not compile until it gets a
 * SceneArt branch here. Every helper below that reads decor.scene?.art goes through this mapping.
 */
val Scene.art: SceneArt
    get() = when (this) {
        Scene.SEA -> SeaArt
        Scene.PORT -> PortArt
        Scene.CITY -> CityArt
        Scene.LAB -> LabArt
        Scene.STADIUM -> StadiumArt
        Scene.INK -> InkArt
        Scene.CHALK -> ChalkArt
        Scene.HORN -> HornArt
        Scene.COLONNADE -> ColonnadeArt
        Scene.OLD_TOWN -> OldTownArt
        Scene.TAIGA -> TaigaArt
        Scene.FARM -> FarmArt
    }

/**
 * The per-frame painter, and order decides what covers what. Sky, stars and the skyline layer come
 * first. The ship and the above-water half of the bathyscaphe follow, then the water. Creatures
 * are interleaved with four translucent swell bands, so each band veils whatever was drawn before
 * it. The reef layer, floor life, the bathyscaphe lights and bubbles come last. Most motions use
 * sin of 2π times an integer times t, or (t + c) % 1, so they repeat with period 1 in t.
 */
private fun DrawScope.drawBay(
    t: Float,
    g: BayGeometry,
    bay: Bay,
    skyline: GraphicsLayer,
    reef: GraphicsLayer,
    station: GraphicsLayer,
    openSet: Set<String>,
) {
    // Reward creatures take the night colour set when the palette has lights on, and the day set
    // otherwise.
    val rw = if (bay.lights) SeaRewardColors.night else SeaRewardColors.day
    val w = g.w; val h = g.h; val hor = g.horizon; val u = g.u
    val seaH = g.seaHeight; val floor = g.floor

    // небо
    drawRect(Brush.verticalGradient(bay.sky, 0f, hor), Offset.Zero, Size(w, hor))
    // Each star twinkles with abs(sin), so tw runs from 0.35 to 1. The speed factor 1 + k % 3
    // cycles through 1, 2 and 3; for example, k = 4 twinkles twice per cycle. Position and phase
    // come from hash01 with fixed salts, so a given star keeps its place from frame to frame.
    repeat(bay.stars) { k ->
        val tw = 0.35f + 0.65f * abs(sin(2 * PI.toFloat() * (t * (1 + k % 3) + hash01(k, 3))))
        // The radius is 0.6 dp plus hash01(k, 4) times 1.1 dp. The y coordinate is hash01(k, 2)
        // times 72 percent of the horizon height.
        drawCircle(Color.White.copy(alpha = bay.starAlpha * tw), 0.6.dp.toPx() + hash01(k, 4) * 1.1.dp.toPx(),
            Offset(hash01(k, 1) * w, hash01(k, 2) * hor * 0.72f))
    }
    // The light position comes from lightOf, the same function drawSkyline uses. The glitter path
    // below therefore lines up with the disc recorded in the skyline layer.
    val sun = lightOf(g, bay)
    // With the "first_day" reward a salute is drawn at 30 percent of the width and 42 percent of
    // the horizon height. It is painted before the skyline layer, so shores and bridge cover it
    // where they overlap.
    if ("first_day" in openSet) {
        drawSalute(Offset(w * 0.30f, hor * 0.42f), u * 0.055f, SaluteColors.of(bay.lights), t)
    }
    // силуэт города — кэширован в слое
    drawLayer(skyline)
    // Bridge lights are drawn per frame rather than in the layer, because drawBridgeLights blinks
    // the pylon lamps with t.
    if (bay.lights) drawBridgeLights(w, hor, u, t)

    // голова тюленя у горизонта
    val seal0 = Offset(w * 0.17f, hor + u * 0.004f + sin(8 * PI.toFloat() * t) * u * 0.004f)
    drawSealHead(seal0, u * 0.022f, bay.life.seal, bay.life.eye)
    // научное судно, с которого спущен батискаф
    drawResearchShip(g, t, bay.lights)
    // батискаф над водой — обрезан по линии горизонта
    val sub = bathyscapheAt(g, t)
    val tether = tetherPath(g, t, sub)
    // Only the part above the horizon is drawn here, and always with lit set to false. The
    // submerged part must wait until after the sea rectangle, which would otherwise paint over it.
    clipRect(0f, 0f, size.width, hor) {
        drawPath(tether, Color(0xFF1C2630), style = Stroke(width = max(0.8f, u * 0.0015f)))
        drawBathyscaphe(sub, u * 0.065f, t, false)
    }

    // ── ОКЕАН ───────────────────────────────────────────────────────────

    // 1) толща воды и круги от головы тюленя
    drawRect(Brush.verticalGradient(bay.sea, hor, h),
        Offset(0f, hor), Size(w, seaH))
    // Two flat ripple ovals around the seal's head. For k = 1, s is 0.038 u at alpha 0.32. For k =
    // 2, s is 0.052 u at alpha 0.16. Each oval is 2s wide and 0.3s tall.
    for (k in 1..2) {
        val s = u * (0.024f + k * 0.014f)
        drawOval(Color.White.copy(alpha = 0.32f / k),
            Offset(seal0.x - s, hor - s * 0.12f + u * 0.003f), Size(s * 2, s * 0.3f),
            style = Stroke(width = 1.dp.toPx()))
    }

    // 2) дорожка бликов под источником света, гаснет с глубиной
    repeat(16) { i ->
        val d = (i + 0.5f) / 16f
        // Sixteen strokes at depth shares d = (i + 0.5) / 16, from 1/32 to 31/32, spread over the
        // top half of the sea. The half width shrinks from near 0.09 u toward 0.04 u with depth,
        // and tw scales it by 0.55 to 1. Alpha 0.55·(1 − d)·tw fades the stripes, so the deepest
        // one, d = 0.96875, peaks near 0.017.
        val tw = 0.5f + 0.5f * sin(2 * PI.toFloat() * (6 * t + i * 0.37f))
        val y = hor + d * seaH * 0.5f
        val half = u * (0.09f - d * 0.05f) * (0.55f + 0.45f * tw)
        // Each stroke sways sideways by up to 0.012 u around the light's x. The phase includes d,
        // so the stripes wave one after another rather than together.
        val x = sun.x + sin(2 * PI.toFloat() * (2 * t + d)) * u * 0.012f
        drawLine(bay.glitter.copy(alpha = 0.55f * (1f - d) * tw),
            Offset(x - half, y), Offset(x + half, y), strokeWidth = 1.6.dp.toPx(), cap = StrokeCap.Round)
    }

    // 3) покачивающиеся лучи света от поверхности до дна
    repeat(4) { i ->
        val bx = w * (0.15f + i * 0.24f) + sin(2 * PI.toFloat() * (t + i * 0.25f)) * u * 0.03f
        // A slanted trapezoid: 0.04 u wide at the surface, spreading from bx − 0.03 u to bx + 0.11
        // u at h. It is filled with a white gradient that reaches transparent at the bottom.
        val cl = Path().apply {
            moveTo(bx - u * 0.02f, hor); lineTo(bx + u * 0.02f, hor)
            lineTo(bx + u * 0.11f, h); lineTo(bx - u * 0.03f, h); close()
        }
        drawPath(cl, Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.07f), Color.Transparent), hor, h))
    }

    // 4) полосы зыби на разных глубинах; между ними — обитатели
    val depths = listOf(0.05f, 0.22f, 0.46f, 0.72f)
    val tilts = listOf(1, -1, 2, -1)
    val life = bay.life

    // полоса зыби на глубине depths[i], дрейфует со скоростью tilts[i]
    fun band(i: Int) {
        val y = hor + seaH * depths[i]
        val amp = u * 0.006f
        val shift = tilts[i] * t
        val step = max(1f, u * 0.02f)
        val wave = Path().apply {
            moveTo(0f, y)
            var x = 0f
            while (x <= w) {
                lineTo(x, y + sin(2 * PI.toFloat() * (x / w * 3 + shift)) * amp)
                x += step
            }
            lineTo(w, h); lineTo(0f, h); close()
        }
        drawPath(wave, Brush.verticalGradient(bay.sea, y, h), alpha = 0.12f)
    }

    // Creatures drawn between band(i) and band(i + 1) appear beneath the later band's veil, which
    // sets their apparent depth.
    band(0)
    // Dolphins appear only with the "match" reward and sit just under the first band.
    if ("match" in openSet) drawLeapingDolphins(g, t, rw)

    band(1)
    if ("voice" in openSet) drawSingingWhale(g, t, rw)

    if ("event" in openSet) {
        // манта плывёт справа налево
        val mx = g.w * 1.25f - ((t + 0.1f) % 1f) * g.w * 1.5f
        drawManta(Offset(mx, hor + seaH * 0.7f + sin(4 * PI.toFloat() * t) * g.v * 0.012f),
            g.v * 0.30f, rw, sin(10 * PI.toFloat() * t), true)
    }

    // станция
    drawStationGlow(g, t, bay.lights)
    drawLayer(station)
    drawStationLife(g, t, bay)

    // батискаф под водой; огни включаются, когда он ушёл глубже поверхности
    clipRect(0f, hor, size.width, size.height) {
        drawPath(tether, Color(0xFF1C2630).copy(alpha = 0.7f), style = Stroke(width = max(0.8f, u * 0.0015f)))
        drawBathyscaphe(sub, u * 0.065f, t, sub.y > hor + u * 0.03f)
    }

    // акула
    val sx = -w * 0.30f + ((t + 0.55f) % 1f) * w * 1.6f
    drawShark(Offset(sx, hor + seaH * 0.6f), g.v * 0.30f, life.shark, life.belly, sin(48 * PI.toFloat() * t))

    band(2)
    // скат
    val rx = w * 1.25f - ((t + 0.3f) % 1f) * w * 1.5f
    drawRay(Offset(rx, hor + seaH * 0.28f + sin(6 * PI.toFloat() * t) * g.v * 0.010f),
        g.v * 0.17f, life.ray, sin(16 * PI.toFloat() * t), true, life.spots)

    // тюлень
    val seal = -w * 0.25f + ((t + 0.3f) % 1f) * w * 1.5f
    drawSeal(Offset(seal, hor + seaH * 0.35f + sin(4 * PI.toFloat() * t) * g.v * 0.020f), g.v * 0.17f,
        life.seal, life.sealBelly, sin(24 * PI.toFloat() * t),
        eye = life.eye, spots = life.sealSpots)
    // рыбья стайка
    val fish = g.v * 0.055f
    val w0 = w * 1.15f - ((2 * t + 0.4f) % 1f) * w * 1.35f
    val sy = hor + seaH * 0.44f + sin(4 * PI.toFloat() * t) * g.v * 0.015f
    listOf(0f to 0f, 1.3f to -0.9f, 1.4f to 0.9f, 2.6f to 0f, 2.7f to -1.6f, 2.5f to 1.7f, 3.8f to 0.6f)
        .forEachIndexed { i, (dx, dy) ->
            drawFish(Offset(w0 + dx * fish, sy + dy * fish * 0.8f),
                fish, life.school, sin(2 * PI.toFloat() * (48 * t + i * 0.13f)), true)
        }

    // The second orca is smaller and sits 0.21 v to the right and 0.07 v lower. Its bob phase is
    // shifted by 1 radian and its tail phase by 0.5, so the pair do not move in lockstep.
    if ("call" in openSet) {
        // пара косаток
        val y0 = hor + seaH * 0.47f
        val px = w * 1.3f - ((t + 0.35f) % 1f) * w * 1.6f
        drawOrca(Offset(px, y0 + sin(6 * PI.toFloat() * t) * g.v * 0.010f), g.v * 0.27f, rw, sin(20 * PI.toFloat() * t), true)
        drawOrca(Offset(px + g.v * 0.21f, y0 + g.v * 0.07f + sin(6 * PI.toFloat() * t + 1f) * g.v * 0.010f), g.v * 0.17f, rw, sin(24 * PI.toFloat() * t + 0.5f), true)
    }
    // The turtle crosses left to right over 1.4 widths and sits at −0.2 w when t = 0.22.
    if ("photo" in openSet) {
        val tx = -w * 0.2f + ((t + 0.78f) % 1f) * w * 1.4f
        drawSeaTurtle(Offset(tx, hor + seaH * 0.36f + sin(4 * PI.toFloat() * t) * g.v * 0.015f), g.v * 0.15f, rw, sin(12 * PI.toFloat() * t))
    }
    if ("portrait" in openSet) {
        // Each triple is an x share of the width, a depth share of the sea and a size factor. The
        // bobs are a third of a cycle apart. The pulse argument 0.5 + 0.5·sin lies in 0..1, and
        // the last argument is an angle in radians.
        listOf(Triple(0.92f, 0.45f, 1f), Triple(0.84f, 0.62f, 0.7f), Triple(0.07f, 0.30f, 0.85f)).forEachIndexed { i, (fx, d, s) ->
            drawJellyfish(Offset(w * fx, hor + seaH * d + sin(2 * PI.toFloat() * (t + i * 0.33f)) * g.v * 0.03f),
                g.v * 0.055f * s, rw, 0.5f + 0.5f * sin(2 * PI.toFloat() * (8 * t + i * 0.3f)),
                2 * PI.toFloat() * (3 * t + i * 0.2f))
        }
    }
    // The last band veils everything drawn so far, except the reef and the floor life that follow.
    band(3)

    // The reef layer, seabed and corals, is drawn after band 3 so it stays unveiled and covers the
    // lower ends of the light shafts.
    drawLayer(reef)

    // The statue stands on the seabed at 46.5 percent of the width, found by the same ground
    // helper the corals use.
    if ("first_day" in openSet) drawGoldStatue(g.ground(0.465f), g.v * 0.21f, StatueColors.of(bay.lights))

    // Floor life is drawn after the reef so kelp, octopus, crab and anemone stand in front of the
    // bed.
    drawSeaFloorLife(t, g, life)

    // морской конёк у дна
    if ("like" in openSet) drawSeahorse(Offset(w * 0.125f, floor - g.v * 0.10f + sin(4 * PI.toFloat() * t) * g.v * 0.010f), g.v * 0.10f, rw, sin(40 * PI.toFloat() * t))
    // рыбы-попугаи у дна
    if ("message" in openSet) {
        // Two parrotfish swing ±0.06 w around 0.74 w. The second has k × 0.5 added inside the 2π
        // factor, which puts it half a period behind, so the two swim opposite ways. The flip test
        // cos(ph) < 0 matches the sign of the x motion, since cos is the derivative of sin.
        repeat(2) { k ->
            val ph = 2 * PI.toFloat() * (2 * t + k * 0.5f)
            drawParrotfish(Offset(w * 0.74f + sin(ph) * w * 0.06f, floor - g.v * (0.065f + k * 0.04f)),
                g.v * 0.075f, rw, sin(60 * PI.toFloat() * t + k), cos(ph) < 0f)
        }
    }

    // огни батискафа
    if (sub.y > hor + u * 0.03f) {
        drawBathyscapheLights(sub, u * 0.065f, t, hor)
    }

    // пузыри поднимаются со дна и исчезают у поверхности
    repeat(16) { i ->
        val cyc = ((t * (1 + i % 3) + hash01(i, 7)) % 1f)
        val y = h - cyc * seaH * 0.85f
        if (y < hor + seaH * 0.12f) return@repeat
        val pr = max(0.8f, g.v * (0.005f + hash01(i, 8) * 0.012f))
        val px = hash01(i, 9) * w + sin(2 * PI.toFloat() * (2 * cyc + hash01(i, 10))) * g.v * 0.015f
        val ba = 0.55f * sin(PI.toFloat() * cyc)
        // Three circles per bubble: a faint fill at 18 percent of the bubble's alpha, a 1 dp ring,
        // and a small highlight shifted up and left by 0.35 of the radius.
        drawCircle(Color.White.copy(alpha = ba * 0.18f), pr, Offset(px, y))
        drawCircle(Color.White.copy(alpha = ba), pr, Offset(px, y), style = Stroke(1.dp.toPx()))
        drawCircle(Color.White.copy(alpha = ba), pr * 0.28f, Offset(px - pr * 0.35f, y - pr * 0.35f))
    }
}

/**
 * Свечение и диск солнца/луны, дальние берега и мост.
 */
private fun DrawScope.drawSkyline(
    g: BayGeometry,
    bay: Bay,
) {
    // Recorded into the skyline layer by seaSceneCache, and drawn directly by drawSeaCard. The
    // radius here must match the one in lightOf, where the sun's placement depends on it.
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

    // Shores are drawn before the bridge so the deck and pylons cover them where they cross.
    drawShores(g.w, g.horizon, g.u, bay)
    drawBridge(g.w, g.horizon, g.u, bay)
}

/**
 * The moon sits high at 20 percent of the horizon height. The sun's centre sits only 0.35 radius
 * above the horizon, so the water drawn later by drawBay or drawSeaCard hides its lower 0.65
 * radius and it looks partly set. Both placements use x = 0.86 w.
 */
private fun lightOf(
    g: BayGeometry,
    bay: Bay,
): Offset {
    val radius = g.u * if (bay.moon) 0.050f else 0.075f
    val x = g.w * 0.860f
    val y = if (bay.moon) g.horizon * 0.20f else g.horizon - radius * 0.35f
    return Offset(x, y)
}

/** Корма судна: чуть левее центра, на горизонте + еле заметная качка. */
private fun shipStern(g: BayGeometry, t: Float): Offset = Offset(
    g.w * 0.5f - g.u * 0.110f,
    g.horizon + sin(4f * PI.toFloat() * t) * g.u * 0.0015f,
)

/** Вершина А-рамы на корме — точка, откуда подвешен батискаф. */
private fun aFrameTop(g: BayGeometry, t: Float): Offset = shipStern(g, t) + Offset(-g.u * 0.016f, -g.u * 0.056f)

/**
 * Положение батискафа за цикл t: висит под А-рамой, опускается на воду, погружается,
 * отходит в сторону и возвращается, всплывает и снова поднимается на подвес.
 */
private fun bathyscapheAt(g: BayGeometry, t: Float): Offset {
    // Four key points: hang, 0.03 u under the A-frame top; surface, just under the horizon; deep,
    // 0.05 u left and 60 percent down the sea; roam, 0.13 u left and 66 percent down.
    val hang = aFrameTop(g, t) + Offset(0f, g.u * 0.030f)
    val surface = Offset(hang.x, g.horizon + g.u * 0.012f)
    val deep = Offset(hang.x - g.u * 0.050f, g.horizon + g.seaHeight * 0.60f)
    val roam = Offset(hang.x - g.u * 0.130f, g.horizon + g.seaHeight * 0.66f)
    // Time ranges, in order: hang until 0.08, lowering until 0.16, diving until 0.5, roaming until
    // 0.7, rising until 0.92, lifting until 1. Each segment starts at the point the previous one
    // ended.
    return when {
        t < 0.08f -> hang
        t < 0.16f -> pointOn(hang, surface, phase(t, 0.08f, 0.16f)) // спуск на воду
        t < 0.50f -> pointOn(surface, deep, phase(t, 0.16f, 0.50f)) // погружение
        // The sine term is 0 at t = 0.5, 1 at t = 0.6 and back to 0 at 0.7. The craft therefore
        // reaches roam at 0.6 and is back at deep in time for the rise.
        t < 0.70f -> pointOn(deep, roam, sin(PI.toFloat() * (t - 0.50f) / 0.20f)) // отход в сторону и обратно
        t < 0.92f -> pointOn(deep, surface, phase(t, 0.70f, 0.92f)) // всплытие
        else -> pointOn(surface, hang, phase(t, 0.92f, 1.0f)) // подъём обратно на подвес
    }
}

/**
 * Трос от вершины А-рамы до точки крепления на батискафе: над водой — прямой,
 * под водой — отвесно до горизонта и дальше с прогибом.
 */
private fun tetherPath(g: BayGeometry, t: Float, sub: Offset): Path {
    val top = aFrameTop(g, t)
    // 0.065 u is the size drawBay passes to drawBathyscaphe, and 0.34 of it reaches the top edge
    // of the conning tower. The tether therefore meets the tower roof.
    val bag = sub - Offset(0f, g.u * 0.065f * 0.34f) // точка крепления на верху батискафа
    return Path().apply {
        moveTo(top.x, top.y)
        // When the attachment point is at or above the horizon, the line is straight. Below it,
        // the line drops vertically from the frame to the surface, then curves to the craft. The
        // control point keeps top.x and lies 70 percent of the way from the horizon to the craft,
        // which gives the sag.
        if (bag.y <= g.horizon) {
            lineTo(bag.x, bag.y) // батискаф над водой — трос прямой
        } else {
            // батискаф под водой — трос отвесно до поверхности, затем изгибается к нему
            lineTo(top.x, g.horizon)
            quadraticTo(
                top.x,
                mixF(g.horizon, bag.y, 0.7f),
                bag.x,
                bag.y,
            )
        }
    }
}

/**
 * The ship is drawn per frame because its stern bobs, it rolls, its radar sweeps and its flag
 * waves with t. Day and night only swap colours, and the night branch adds lit windows and lights.
 */
private fun DrawScope.drawResearchShip(g: BayGeometry, t: Float, night: Boolean) {
    val u = g.u
    val stern = shipStern(g, t)
    val length = u * 0.24f
    val bow = stern.x + length
    val deck = stern.y - u * 0.02f
    val hull = if (night) Color(0xFF3B4C5E) else Color(0xFFE2DDD6)
    val band = if (night) Color(0xFF14243A) else Color(0xFF1F4E8C)
    val shade = if (night) Color(0xFF22303F) else Color(0xFFADA8A2)
    val dark = if (night) Color(0xFF0A121C) else Color(0xFF2A3A4A)
    val lit = Color(0xFFFFD58A)
    val thin = max(0.8f, u * 0.0015f)

    // gentle roll around the middle of the hull
    rotate(
        degrees = sin(12.566371f * t + 0.6f) * 0.6f,
        pivot = Offset(stern.x + length / 2, stern.y),
    ) {
        // Hull outline: square stern, flat deck for 70 percent of the length, then a curved rise
        // to the bow, with a raked line back down to the keel.
        drawPath(
            Path().apply {
                moveTo(stern.x, stern.y + u * 0.01f)
                lineTo(stern.x, deck)
                lineTo(stern.x + length * 0.7f, deck)
                quadraticTo(bow - length * 0.08f, deck - u * 0.004f, bow, deck - u * 0.012f)
                lineTo(bow - length * 0.06f, stern.y + u * 0.01f)
                close()
            },
            hull,
        )
        // waterline stripe
        drawPath(
            Path().apply {
                moveTo(stern.x, stern.y - u * 0.005f)
                lineTo(bow - length * 0.035f, stern.y - u * 0.005f)
                lineTo(bow - length * 0.06f, stern.y + u * 0.01f)
                lineTo(stern.x, stern.y + u * 0.01f)
                close()
            },
            band,
        )
        // portholes
        repeat(8) { k ->
            drawCircle(
                if (night && k % 3 != 1) lit else dark,
                u * 0.0018f,
                Offset(stern.x + length * (0.3f + 0.065f * k), deck + u * 0.007f),
            )
        }

        // superstructure
        val back = stern.x + length * 0.4f
        val front = stern.x + length * 0.78f
        drawRect(hull, Offset(back, deck - u * 0.022f), Size(front - back, u * 0.022f))
        drawLine(shade, Offset(back, deck - u * 0.011f), Offset(front, deck - u * 0.011f), thin)
        // Window columns every 0.009 u from back + 0.005 u while x is still left of front − 0.006
        // u. Whether each of the two rows is lit comes from hash01 of the column counter, with
        // salts 1601 and 1602. The pattern is therefore the same on every frame.
        var x = back + u * 0.005f
        var k = 0
        while (x < front - u * 0.006f) {
            drawRect(
                if (night && hash01(k, 1601) > 0.35f) lit else dark,
                Offset(x, deck - u * 0.019f),
                Size(u * 0.005f, u * 0.004f),
            )
            drawRect(
                if (night && hash01(k, 1602) > 0.5f) lit else dark,
                Offset(x, deck - u * 0.008f),
                Size(u * 0.005f, u * 0.004f),
            )
            x += u * 0.009f
            k++
        }

        // bridge
        val bridgeBack = back + (front - back) * 0.35f
        drawPath(
            Path().apply {
                moveTo(bridgeBack, deck - u * 0.022f)
                lineTo(bridgeBack, deck - u * 0.034f)
                lineTo(front - u * 0.003f, deck - u * 0.034f)
                lineTo(front + u * 0.005f, deck - u * 0.022f)
                close()
            },
            hull,
        )
        drawRect(
            if (night) lit.copy(alpha = 0.9f) else dark,
            Offset(bridgeBack + u * 0.004f, deck - u * 0.031f),
            Size(front - bridgeBack - u * 0.006f, u * 0.0045f),
        )

        // mast with a sweeping radar bar and a dome
        val mast = bridgeBack + (front - bridgeBack) * 0.4f
        drawLine(dark, Offset(mast, deck - u * 0.034f), Offset(mast, deck - u * 0.062f), max(1f, u * 0.002f))
        // The radar bar's half length is 0.009 u times a sine. It shrinks through zero and grows
        // again, which reads as a bar turning edge-on.
        val sweep = sin(37.699112f * t)
        drawLine(
            dark,
            Offset(mast - u * 0.009f * sweep, deck - u * 0.052f),
            Offset(mast + u * 0.009f * sweep, deck - u * 0.052f),
            max(1f, u * 0.0025f),
        )
        drawLine(dark, Offset(mast - u * 0.014f, deck - u * 0.034f), Offset(mast - u * 0.014f, deck - u * 0.039f), thin)
        drawCircle(hull, u * 0.005f, Offset(mast - u * 0.014f, deck - u * 0.043f))
        drawCircle(dark, u * 0.005f, Offset(mast - u * 0.014f, deck - u * 0.043f), style = Stroke(thin))

        // funnel
        drawRect(hull, Offset(back - u * 0.012f, deck - u * 0.03f), Size(u * 0.011f, u * 0.03f))
        drawRect(band, Offset(back - u * 0.012f, deck - u * 0.026f), Size(u * 0.011f, u * 0.004f))
        drawRect(dark, Offset(back - u * 0.012f, deck - u * 0.031f), Size(u * 0.011f, u * 0.002f))

        // A-frame at the stern
        val frame = Color(0xFFE0A030)
        // The legs end at aFrameTop, the point tetherPath starts from, so the cable leaves the
        // frame where the drawing puts it.
        val top = aFrameTop(g, t)
        drawLine(frame, Offset(stern.x + u * 0.014f, deck), top, max(1.2f, u * 0.0032f), cap = StrokeCap.Round)
        drawLine(
            frame,
            Offset(stern.x + u * 0.024f, deck),
            top + Offset(u * 0.004f, 0f),
            max(1f, u * 0.0024f),
            cap = StrokeCap.Round,
        )
        drawLine(frame, top - Offset(u * 0.002f, 0f), top + Offset(u * 0.008f, 0f), max(1.2f, u * 0.003f))

        // flag pole and waving flag
        val pole = Offset(stern.x + u * 0.004f, deck)
        drawLine(dark, pole, pole - Offset(0f, u * 0.022f), thin)
        // The flag's two curved edges share this wave offset, so the upper and lower edges ripple
        // together.
        val wave = sin(25.132742f * t) * u * 0.0015f
        drawPath(
            Path().apply {
                moveTo(pole.x, pole.y - u * 0.022f)
                quadraticTo(pole.x - u * 0.006f, pole.y - u * 0.022f + wave, pole.x - u * 0.012f, pole.y - u * 0.021f)
                lineTo(pole.x - u * 0.012f, pole.y - u * 0.014f)
                quadraticTo(pole.x - u * 0.006f, pole.y - u * 0.015f + wave, pole.x, pole.y - u * 0.015f)
                close()
            },
            band,
        )

        // Night adds a white masthead lamp with a halo at the top of the mast, a green light at
        // the front of the superstructure and a warm floodlight over the stern deck.
        if (night) {
            // masthead light with halo
            drawCircle(Color.White, u * 0.0022f, Offset(mast, deck - u * 0.063f))
            drawCircle(
                Brush.radialGradient(
                    listOf(Color.White.copy(alpha = 0.4f), Color.Transparent),
                    center = Offset(mast, deck - u * 0.063f),
                    radius = u * 0.012f,
                ),
                u * 0.012f,
                Offset(mast, deck - u * 0.063f),
            )
            // starboard light
            drawCircle(Color(0xFF5AFF8A), u * 0.002f, Offset(front, deck - u * 0.026f))
            // deck floodlight
            val flood = Offset(stern.x + u * 0.01f, deck - u * 0.02f)
            drawCircle(
                Brush.radialGradient(
                    listOf(lit.copy(alpha = 0.35f), Color.Transparent),
                    center = flood,
                    radius = u * 0.04f,
                ),
                u * 0.04f,
                flood,
            )
        }
    }
}

/**
 * Батискаф: корпус с бликом, рубка, иллюминатор, винт сзади
 * и огонёк на носу. Цвет иллюминатора и яркость огонька зависят от [lit].
 */
private fun DrawScope.drawBathyscaphe(at: Offset, s: Float, t: Float, lit: Boolean) {
    // Every part is placed relative to at and scaled by s. The porthole centre (0.3s, 0.06s) and
    // the nose light (0.48s, −0.02s) are repeated in drawBathyscapheLights and must stay equal
    // there.
    val hull = Color(0xFFF2A33A)
    val hullDark = Color(0xFFC0711C)
    val tube = Color(0xFF1C2630)

    // Сцепка под корпусом
    drawRoundRect(
        color = tube,
        topLeft = at + Offset(-s * 0.38f, s * 0.18f),
        size = Size(s * 0.76f, s * 0.07f),
        cornerRadius = CornerRadius(s * 0.03f, s * 0.03f)
    )
    // Корпус — капля с плавным градиентом, без единого угла
    drawRoundRect(
        brush = Brush.verticalGradient(listOf(hull, hullDark), at.y - s * 0.2f, at.y + s * 0.22f),
        topLeft = at - Offset(s * 0.5f, s * 0.2f),
        size = Size(s, s * 0.42f),
        cornerRadius = CornerRadius(s * 0.21f, s * 0.21f)
    )
    // Блик на корпусе
    drawLine(
        color = Color.White.copy(alpha = 0.45f),
        start = at + Offset(-s * 0.35f, -s * 0.12f),
        end = at + Offset(s * 0.15f, -s * 0.12f),
        strokeWidth = s * 0.035f,
        cap = StrokeCap.Round
    )
    // Рубка над корпусом
    drawRoundRect(
        color = hull,
        topLeft = at + Offset(-s * 0.12f, -s * 0.34f),
        size = Size(s * 0.24f, s * 0.16f),
        cornerRadius = CornerRadius(s * 0.05f, s * 0.05f)
    )
    // Иллюминатор: обруч тёмный, стекло в центре
    drawCircle(color = tube, radius = s * 0.16f, center = at + Offset(s * 0.3f, s * 0.06f))
    drawCircle(
        color = if (lit) Color(0xFFBFF2FF) else Color(0xFF5A7A8A),
        radius = s * 0.1f,
        center = at + Offset(s * 0.3f, s * 0.06f)
    )
    drawCircle(
        color = Color.White.copy(alpha = 0.6f),
        radius = s * 0.03f,
        center = at + Offset(s * 0.27f, s * 0.03f)
    )
    // Винт сзади подрагивает
    val wobble = abs(sin((60 * PI).toFloat() * t))
    drawLine(
        color = tube,
        start = at + Offset(-s * 0.5f, 0f),
        end = at + Offset(-s * 0.6f, 0f),
        strokeWidth = s * 0.035f,
        cap = StrokeCap.Butt
    )
    drawOval(
        color = tube,
        topLeft = at + Offset(-s * 0.64f, -s * (0.12f * wobble + 0.015f)),
        size = Size(s * 0.05f, s * (0.24f * wobble + 0.03f))
    )
    // Огонёк на носу: ярче, когда свет включён
    drawCircle(
        color = Color(0xFFFFF6D0).copy(alpha = if (lit) 1f else 0.4f),
        radius = s * 0.03f,
        center = at + Offset(s * 0.48f, -s * 0.02f)
    )
}

/**
 * Pod centres relative to the station centre. They are shared by drawStation, which runs once into
 * a layer, and drawStationLife, which runs per frame, so the cab's stops and the bubble vent line
 * up with the recorded pods.
 */
private fun BayGeometry.leftPod() = station + Offset(-stationR * 2.7F, stationR * 0.5F)
private fun BayGeometry.rightPod() = station + Offset(stationR * 2.55F, stationR * 0.32F)

/** Searchlight cone, lamp glow, porthole glint and rising bubbles around a bathyscaphe at [at]. */
private fun DrawScope.drawBathyscapheLights(at: Offset, s: Float, t: Float, horizon: Float) {
    // The lamp point equals the nose light in drawBathyscaphe. The cone is a triangle reaching
    // 2.8s ahead, filled with a radial gradient from the lamp that fades out by 2.9s.
    val tip = at + Offset(s * 0.48F, -s * 0.02F)
    val cone = Path().apply { moveTo(tip.x, tip.y); lineTo(tip.x + s * 2.8F, tip.y + s * 0.4F); lineTo(tip.x + s * 2.3F, tip.y + s * 1.9F); close() }
    drawPath(cone, Brush.radialGradient(listOf(Color(0x59FFF2C0), Color(0x1FFFF2C0), Color.Transparent), tip, s * 2.9F))
    drawCircle(Brush.radialGradient(listOf(Color(0x9AFFF6D0), Color.Transparent), tip, s * 0.18F), s * 0.18F, tip)
    drawCircle(Color(0xFFFFF6D0), s * 0.03F, tip)
    drawCircle(Brush.radialGradient(listOf(Color(0x66BFF2FF), Color.Transparent), at + Offset(s * 0.30F, s * 0.06F), s * 0.3F), s * 0.3F, at + Offset(s * 0.30F, s * 0.06F))
    // Six bubbles staggered by a sixth of a cycle. Each rises six times per cycle through 2.2s
    // above a start 0.3s over the centre, growing from 0.03s to 0.06s as it fades. For example, i
    // = 0 at t = 0.05 has rise 0.3 and sits 0.96s above the centre.
    repeat(6) { i ->
        val rise = (t * 6F + i / 6F) % 1F
        val bx = -s * 0.20F + sin(6.2831855F * (rise + i * 0.3F)) * s * 0.08F
        val by = -s * 0.30F - rise * s * 2.2F
        val p = at + Offset(bx, by)
        // Bubbles above the water line are not drawn.
        if (p.y < horizon) return@repeat
        drawCircle(Color.White.copy(alpha = 0.6F * (1F - rise)), s * (0.03F + rise * 0.03F), p, style = Stroke(width = max(0.6F, s * 0.012F)))
    }
}

/**
 * Runs once into the station layer, so every hash-based lit window is fixed. Drawing order:
 * chains, shaft, passages, pods, pod domes, hub body with its window row, then the main dome.
 */
private fun DrawScope.drawStation(g: BayGeometry, night: Boolean) {
    val sunken = g.floor

    val c = g.station
    val r = g.stationR
    val k = StationColors(night)
    val anchorW = maxOf(0.8f, r * 0.03f)

    // Anchor chains from the hub under the station down to the floor.
    val hub = c + Offset(0f, r * 1.05f)
    // Three chains fan from one hub point to the floor at −1.7r, 0 and 1.8r. Each fades from 80
    // percent of the dark colour to transparent at the floor.
    listOf(-1.7f, 0f, 1.8f).forEach { dx ->
        drawLine(
            Brush.verticalGradient(listOf(k.dark.copy(alpha = 0.8f), k.dark.copy(alpha = 0f)),
                hub.y, sunken),
            hub,
            Offset(c.x + dx * r, sunken),
            strokeWidth = anchorW,
        )
    }

    // Central shaft + docking collar.
    drawRect(k.shade, Offset(c.x - r * 0.16f, c.y + r * 0.45f), Size(r * 0.32f, r * 0.6f))
    drawOval(k.dark, hub - Offset(r * 0.3f, r * 0.1f), Size(r * 0.6f, r * 0.22f))

    // Side service pods, joined to the ring by passages.
    val leftPod = g.leftPod()
    val rightPod = g.rightPod()
    // Passages are drawn before the pods and domes so those cover the tube ends. The rounded caps
    // of the tube fill any small gap.
    drawPassage(
        Offset(c.x - r * 1.6f, c.y + r * 0.3f),
        Offset(leftPod.x + r * 0.3f, leftPod.y - r * 0.05f), r * 0.24f, k
    )
    drawPassage(
        Offset(c.x + r * 1.6f, c.y + r * 0.25f),
        Offset(rightPod.x - r * 0.25f, rightPod.y - r * 0.05f), r * 0.22f, k
    )

    fun drawPod(topLeft: Offset, w: Float, h: Float) {
        drawRoundRect(k.shade, topLeft, Size(w, h), CornerRadius(r * 0.08f))
    }
    drawPod(Offset(leftPod.x - r * 0.5f, leftPod.y + r * 0.0f), r * 1.0f, r * 0.22f)
    drawPod(Offset(rightPod.x - r * 0.42f, rightPod.y + r * 0.0f), r * 0.84f, r * 0.2f)
    drawDome(leftPod, r * 0.46f, k, decks = 1)
    drawDome(rightPod, r * 0.38f, k, decks = 1)

    // Small porthole ring on the left pod.
    drawCircle(k.dark, r * 0.13f, Offset(leftPod.x - r * 0.5f, leftPod.y + r * 0.1f), style = Stroke(maxOf(1f, r * 0.06f)))

    // Hub body: a ring of windows just under the main dome.
    val bodyTop = c.y - r * 0.05f
    val body = Rect(c.x - r * 1.75f, bodyTop, c.x + r * 1.75f, c.y + r * 0.58f)
    drawRoundRect(
        Brush.verticalGradient(listOf(k.hull, k.shade), body.top, body.bottom),
        body.topLeft, body.size, CornerRadius(body.height / 2)
    )
    // Accent strip across the ring.
    drawLine(
        k.strip.copy(alpha = if (night) 0.9f else 0.6f),
        Offset(body.left + r * 0.2f, body.center.y + r * 0.13f),
        Offset(body.right - r * 0.2f, body.center.y + r * 0.13f),
        strokeWidth = maxOf(1f, r * 0.05f)
    )
    // Window row — lit places glow, empties are dark.
    val windows = 9
    // Nine windows spaced evenly between 0.42r inside each end of the body, whose width is 3.5r.
    // The gap is (3.5r − 0.84r) / 8 = 0.3325r. A window is lit when hash01(w, 1801) exceeds 0.25.
    for (w in 0 until windows) {
        val px = body.left + r * 0.42f + w * (body.width - r * 0.84f) / (windows - 1)
        val lit = hash01(w, 1801) > 0.25f
        drawCircle(if (lit) k.window else k.windowOff, r * 0.075f, Offset(px, body.center.y - r * 0.06f))
    }

    // Main dome with two decks.
    drawDome(c, r, k, decks = 2)
    // Antenna mast with a crossbar.
    drawLine(k.shade, Offset(c.x, c.y - r * 1.0f), Offset(c.x, c.y - r * 1.5f), strokeWidth = maxOf(1f, r * 0.06f))
    drawLine(k.shade, Offset(c.x - r * 0.18f, c.y - r * 1.32f), Offset(c.x + r * 0.18f, c.y - r * 1.32f), strokeWidth = maxOf(1f, r * 0.04f))
}

/** Half-dome of glass standing on [at], with a floor, a garden and [decks] rows of windows inside. */
private fun DrawScope.drawDome(at: Offset, r: Float, k: StationColors, decks: Int) {
    // Rect(at, r) is the circle's bounds. The 180-degree sweep from 180 degrees runs over the top,
    // because Compose angles grow clockwise with y pointing down. close() then runs back along the
    // base.
    val shell = Path().apply {
        moveTo(at.x - r, at.y)
        arcTo(Rect(at, r), 180f, 180f, false)
        close()
    }
    drawPath(shell, Brush.verticalGradient(listOf(k.glass, k.glassDeep), at.y - r, at.y))
    // Floor, garden and decks are clipped to the glass, so the rectangles spanning 2r wide appear
    // only inside the arch.
    clipPath(shell) {
        drawRect(k.floor, Offset(at.x - r, at.y - r * 0.08f), Size(2 * r, r * 0.08f))
        drawOval(k.garden, Offset(at.x - r * 0.55f, at.y - r * 0.3f), Size(r * 1.1f, r * 0.3f))
        // Deck d sits 0.4r + 0.3r × (d − 1) above the base: 0.4r for the first deck and 0.7r for
        // the second. Each deck has five window slots 0.3r apart, from −0.6r to +0.6r.
        for (d in 1..decks) {
            val y = at.y - r * (0.4f + 0.3f * (d - 1))
            drawRect(k.floor, Offset(at.x - r, y), Size(2 * r, r * 0.05f))
            for (i in 0 until 5) {
                // some windows stay dark
                if (hash01(i + d * 10, 1802) < 0.3f) continue
                val x = at.x - r * 0.6f + i * r * 0.3f
                drawRect(
                    k.window.copy(alpha = 0.85f),
                    Offset(x - r * 0.06f, y - r * 0.13f),
                    Size(r * 0.12f, r * 0.09f),
                )
            }
        }
    }
    // ribs of the frame
    val rib = max(0.8f, r * 0.025f)
    // A half-width arc and a centre line suggest the frame's ribs. The full outline is drawn on
    // top, then a short white arc from 200 to 250 degrees highlights the upper left.
    drawArc(
        k.rim.copy(alpha = 0.5f), 180f, 180f, false,
        at - Offset(r * 0.5f, r), Size(r, 2 * r),
        style = Stroke(rib),
    )
    drawLine(k.rim.copy(alpha = 0.5f), at, at - Offset(0f, r), rib)
    drawPath(shell, k.rim, style = Stroke(max(1f, r * 0.04f)))
    // highlight on the glass
    drawArc(
        Color.White.copy(alpha = 0.35f), 200f, 50f, false,
        at - Offset(r * 0.8f, r * 0.8f), Size(r * 1.6f, r * 1.6f),
        style = Stroke(max(1f, r * 0.05f), cap = StrokeCap.Round),
    )
}

/** Glass tube from [a] to [b] with rim lines along both sides and cross ribs. */
private fun DrawScope.drawPassage(a: Offset, b: Offset, width: Float, k: StationColors) {
    drawLine(k.glass, a, b, width, StrokeCap.Round)
    val d = b - a
    // A perpendicular to the tube's direction, scaled to half the width, so the two rim lines run
    // along the tube's edges whatever its angle.
    val side = Offset(-d.y, d.x) / d.getDistance() * (width / 2)
    val line = max(0.8f, width * 0.08f)
    drawLine(k.rim.copy(alpha = 0.7f), a + side, b + side, line)
    drawLine(k.rim.copy(alpha = 0.5f), a - side, b - side, line)
    // Four cross ribs at 1/5 through 4/5 of the way from a to b, each spanning from one rim line
    // to the other.
    for (i in 1 until 5) {
        val p = pointOn(a, b, i / 5f)
        drawLine(k.rim.copy(alpha = 0.6f), p + side, p - side, line)
    }
}

// / Точка на дне моря на относительной «доле» ширины (0..1) по X.
private fun BayGeometry.ground(share: Float): Offset {
    // The result sits v × 0.004 below the bed line given by seabedY, so objects placed there sink
    // slightly into the sand.
    val x = w * share
    return Offset(x, seabedY(x, w, floor, h) + v * 0.004f)
}

/**
 * Runs once into the reef layer, so these corals do not move. Animated bottom life is drawn
 * separately by drawSeaFloorLife.
 */
private fun DrawScope.drawReef(g: BayGeometry, life: Life) {
    drawSeabed(g.floor, g.h, life.seabed)
    drawBranchCoral(g.ground(0.15f), g.v * 0.14f, life.coral)
    drawFanCoral(g.ground(0.26f), g.v * 0.12f, life.fan)
    drawBrainCoral(g.ground(0.74f), g.v * 0.11f, life.brain, life.groove)
    drawBranchCoral(g.ground(0.95f), g.v * 0.11f, life.coral2)
}

private fun DrawScope.drawSeaFloorLife(t: Float, g: BayGeometry, life: Life) {
    // Here the local u is g.v, not g.u. All creature sizes in this function scale with g.v, while
    // the kelp heights scale with the sea height.
    val u = g.v
    val p = 2f * PI.toFloat()
    // The three kelp stalks sway at the same speed with phase offsets of 0, 1.7 and 3.1 radians,
    // so they do not bend in unison.
    drawKelp(g.ground(0.04f), g.seaHeight * 0.34f, life.kelp, p * 3f * t)
    drawKelp(g.ground(0.085f), g.seaHeight * 0.25f, life.kelp, p * 3f * t + 1.7f)
    drawOctopus(g.ground(0.35f), u * 0.05f, life.octopus, life.eye, p * 6f * t)
    // The crab walks along the bed between 55 and 65 percent of the width, twice per cycle. Its
    // legs move with a phase of 24 turns per cycle.
    drawCrab(
        g.ground(0.6f + 0.05f * sin(p * 2f * t)),
        u * 0.026f, life.crab, life.eye, p * 24f * t,
    )
    val anemone = g.ground(0.86f)
    drawAnemone(anemone, u * 0.11f, life.anemone, life.tips, p * 4f * t)
    // (i × 2 − 1) gives −1 and +1, which places one clownfish left and one right of the anemone,
    // 0.12 v and 0.15 v above it. The right one is flipped to face the other way.
    repeat(2) { i ->
        val orbit = Offset(
            (i * 2 - 1) * u * 0.045f + sin(p * (3f * t + i * 0.5f)) * u * 0.01f,
            -u * (0.12f + 0.03f * i),
        )
        drawFish(
            anemone + orbit, u * 0.045f, life.clown, sin(p * 60f * t + i),
            flip = i == 1, eye = life.eye, stripes = Color.White,
        )
    }
    drawKelp(g.ground(0.99f), g.seaHeight * 0.3f, life.kelp, p * 3f * t + 3.1f)
}

/**
 * Two dolphins travel along the line max, just under the horizon, and leap whenever the sine is
 * positive. The second lags 0.07 in cycleT, is 12 percent shorter and sits 0.025 v lower.
 */
private fun DrawScope.drawLeapingDolphins(g: BayGeometry, t: Float, k: SeaRewardColors) {
    val len = g.v * 0.2f
    val max = g.horizon + g.seaHeight * 0.06f
    val leapH = g.u * 0.1f
    val cycles = 2.2f
    repeat(2) { i ->
        val cycleT = ((t + 0.1f) % 1f) * 1.5f - 0.25f - i * 0.07f
        val sine = sin(PI.toFloat() * 2f * cycles * cycleT)
        val bx = cycleT * g.w
        val by = max - max(0f, sine) * leapH + i * g.v * 0.025f +
            sin(PI.toFloat() * 12f * t + i) * g.v * 0.004f
        // While leaping, the slope is the derivative of by with respect to bx. atan turns it into
        // degrees so the body follows its arc. Below the line the slope is 0 and the dolphin swims
        // level.
        val slope = if (sine > 0f) {
            -(PI.toFloat() * 2f * cycles * leapH * cos(PI.toFloat() * 2f * cycles * cycleT) / g.w)
        } else {
            0f
        }
        drawDolphin(
            Offset(bx, by), len * (1f - 0.12f * i), k, sin(PI.toFloat() * 36f * t + i),
            atan(slope) * 180f / PI.toFloat(),
        )
    }
}

private fun DrawScope.drawSingingWhale(g: BayGeometry, t: Float, k: SeaRewardColors) {
    val len = g.v * 0.62f
    // The whale crosses from −0.6 w to 1.3 w once per cycle. The song is drawn just ahead of the
    // body at 0.53 of its length, with a phase that loops five times per cycle.
    val cx = -g.w * 0.6f + ((t + 0.4f) % 1f) * g.w * 1.9f
    val cy = g.horizon + g.seaHeight * 0.52f + sin(PI.toFloat() * 2f * t) * g.v * 0.02f
    this.drawHumpback(Offset(cx, cy), len, k, sin(PI.toFloat() * 8f * t))
    // Короткая «песенка» кита.
    this.drawSong(
        Offset(cx + len * 0.53f, cy), len * 0.28f, Color.White.copy(alpha = 0.4f),
        ((t * 5f) % 1f),
    )
}

private fun DrawScope.drawShores(w: Float, horizon: Float, u: Float, colors: Bay) {
    // The left headland rises from the horizon at x = 0 to a crest near 0.06 w, and returns to the
    // horizon at 0.22 w. The right one spans 0.8 w to the edge. Both close along the horizon line.
    val left = Path().apply {
        moveTo(0f, horizon)
        lineTo(0f, horizon - u * 0.05f)
        quadraticTo(w * 0.06f, horizon - u * 0.085f, w * 0.12f, horizon - u * 0.045f)
        quadraticTo(w * 0.17f, horizon - u * 0.02f, w * 0.22f, horizon)
        close()
    }
    val right = Path().apply {
        moveTo(w * 0.8f, horizon)
        quadraticTo(w * 0.86f, horizon - u * 0.06f, w * 0.92f, horizon - u * 0.07f)
        quadraticTo(w * 0.97f, horizon - u * 0.075f, w, horizon - u * 0.05f)
        lineTo(w, horizon)
        close()
    }
    drawPath(left, colors.shore)
    drawPath(right, colors.shore)
}

private fun DrawScope.drawBridge(w: Float, horizon: Float, u: Float, colors: Bay) {
    val deck = horizon - u * 0.014f
    val towerH = u * 0.16f
    val spread = u * 0.025f
    // Each pylon's cables fan over its own span: the left pylon covers 0.06 w to 0.5 w and the
    // right one covers 0.5 w to 0.94 w, so the two fans meet in the middle.
    val towers = listOf(w * 0.33f, w * 0.67f)
    val spans = listOf(w * 0.06f to w * 0.5f, w * 0.5f to w * 0.94f)
    val stroke = 0.7.dp.toPx()

    towers.forEachIndexed { idx, tx ->
        val apex = Offset(tx, deck - towerH)
        val (lsx, rsx) = spans[idx]
        // Ванты — по обеим сторонам от пилона к палубе.
        for (i in 1..9) {
            val top = Offset(tx, deck - towerH * (0.6f + 0.36f * i / 9f))
            drawLine(
                colors.bridge.copy(alpha = 0.7f), top,
                Offset(tx - (tx - lsx) * i / 9f, deck), stroke,
            )
            drawLine(
                colors.bridge.copy(alpha = 0.7f), top,
                Offset(tx + (rsx - tx) * i / 9f, deck), stroke,
            )
        }
        // Палуба + ноги пилона.
        val leg = u * 0.007f
        // Each pylon is an A shape from two feet on the horizon, spread by ±0.025 u, to its apex.
        // A short crossbar just under the deck joins the legs.
        drawLine(colors.bridge, Offset(tx - spread, horizon), apex, leg, StrokeCap.Round)
        drawLine(colors.bridge, Offset(tx + spread, horizon), apex, leg, StrokeCap.Round)
        drawLine(
            colors.bridge,
            Offset(tx - spread * 0.55f, deck + u * 0.004f),
            Offset(tx + spread * 0.55f, deck + u * 0.004f),
            leg,
        )
    }
    // The deck line is drawn after all cables and pylons so it covers their lower ends. Its width
    // is at least 2 dp.
    drawLine(
        colors.bridge,
        Offset(w * 0.02f, deck),
        Offset(w * 0.98f, deck),
        strokeWidth = max(2.dp.toPx(), u * 0.006f),
    )
}

/** Мигающие красные огни на двух пилонах и ряд жёлтых фонарей вдоль настила моста. */
private fun DrawScope.drawBridgeLights(w: Float, horizon: Float, u: Float, t: Float) {
    // The deck height and the 0.16 u pylon height repeat drawBridge's values, and must change with
    // them for the lamps to sit on the pylon tops.
    val deck = horizon - u * 0.014f
    listOf(w * 0.33f, w * 0.67f).forEachIndexed { p, x ->
        val top = Offset(x, deck - u * 0.16f)
        // Пилоны мигают в противофазе за счёт сдвига на индекс.
        val on = if (sin(75.398224f * t + p) > 0f) 1f else 0.25f
        drawCircle(Color(0xFFFF5A52).copy(alpha = on), radius = 1.8.dp.toPx(), center = top)
        drawCircle(Color(0xFFFF5A52).copy(alpha = 0.25f * on), radius = 6.dp.toPx(), center = top)
    }
    // Twenty-six deck lamps evenly spaced from 0.04 w to 0.96 w, a step of 0.92 w / 25, set 1.5 dp
    // above the deck.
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
    // A frozen frame: t is fixed at 0.18. Star brightness comes from hash01 with salt 5 instead of
    // the time-based twinkle, and creatures, the bathyscaphe and the station are left out.
    val bay = if (dark) NightBay else DuskBay
    // The horizon share is 0.48, and the third argument is 1.5 times the card's smaller side.
    val g = BayGeometry(size, 0.48f, min(size.width, size.height) * 1.5f)
    val t = 0.18f
    drawRect(Brush.verticalGradient(bay.sky, 0f, g.horizon), size = Size(g.w, g.horizon))
    repeat(bay.stars) { i ->
        drawCircle(
            Color.White.copy(alpha = bay.starAlpha * (0.35f + 0.65f * hash01(i, 5))),
            radius = 0.5.dp.toPx() + hash01(i, 4) * 0.8.dp.toPx(),
            center = Offset(hash01(i, 1) * g.w, hash01(i, 2) * g.horizon * 0.72f),
        )
    }
    // Drawn directly rather than replayed from a layer; the order matches drawBay so the sea
    // rectangle still covers the lower part of the sun.
    drawSkyline(g, bay)
    if (bay.lights) {
        drawBridgeLights(g.w, g.horizon, g.u, t)
    }
    drawResearchShip(g, t, bay.lights)
    drawRect(
        Brush.verticalGradient(bay.sea, g.horizon, g.h),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.seaHeight),
    )
    // Световая дорожка: штрихи сужаются и гаснут к зрителю.
    val light = lightOf(g, bay)
    // Eight strokes instead of sixteen, without sway or twinkle, filling the top 45 percent of the
    // sea.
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
    // Two wave bands at 8 and 30 percent of the sea height, using waves[1] and waves[2]. Amplitude
    // grows from 0.006 u to 0.012 u and wavelength from 0.3 w to 0.5 w. Each band gets a foam
    // crest at half the foam's own alpha.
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
 * composed is needed because the decor is read from a composition local.
 */
fun Modifier.frameBackground(): Modifier = composed { frameBackgroundModifier() }

/** Фон экрана: спокойный вид сцены темы с открытыми наградами, иначе земля профиля. */
fun Modifier.screenBackground(): Modifier = composed { screenBackgroundModifier() }

/** Фон шапки: картина сцены, если она выбрана, иначе дрейф мотивов образа или просто заливка. */
@Composable
fun HeroBackdrop(
    modifier: Modifier = Modifier,
    horizon: Float = 0.55f,
    animate: Boolean = true,
    maxUnit: Dp = SCENE_MAX_UNIT,
    unit: Dp? = null,
) {
    // The choice order is scene art, then profile look, then a plain hero colour. Only the look
    // branch animates here, and maxUnit reaches only the scene art.
    val decor = LocalDecor.current
    val art = decor.scene?.art
    val look = decor.look
    if (art != null) {
        art.Picture(modifier, horizon, animate, maxUnit, unit)
    } else if (look != null) {
        // As in SeaScene, the State is remembered with the look, and its value is read only inside
        // the draw lambda, so each tick redraws without recomposing.
        val time = bayTime(animate)
        Spacer(
            modifier.background(decor.hero).drawBehind(
                remember(look, time) {
                    { heroBackdropDrift(look, time) }
                }
            )
        )
    } else {
        Spacer(modifier.background(decor.hero))
    }
}

/** Спокойное море: градиент, две мягкие волны и морские жители у дна. */
internal fun DrawScope.drawCalmSea(colors: ColorScheme, dark: Boolean) {
    // A still picture in fixed dp sizes. Every creature and coral uses the same ink, primary at 12
    // percent alpha in dark mode and 7.5 percent in light, so the sea life reads as faint
    // silhouettes.
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val ink = colors.primary.copy(alpha = if (dark) .12f else .075f)
    val shallow = if (dark) Color(0xFF041A29) else Color(0xFFF4FBFC)
    val deep = if (dark) Color(0xFF052336) else Color(0xFFD9ECF1)
    // A three-stop vertical gradient with the theme background in the middle band.
    drawRect(Brush.verticalGradient(listOf(shallow, colors.background, deep)))
    drawPath(
        waterPath(w, h - 92 * dp, 7 * dp, 280 * dp, .6f, h),
        colors.secondary.copy(alpha = if (dark) .08f else .07f),
    )
    drawPath(
        waterPath(w, h - 54 * dp, 9 * dp, 360 * dp, 2.2f, h),
        colors.primary.copy(alpha = if (dark) .09f else .06f),
    )
    // The seabed top is 30 dp above the bottom. drawCalmCreatures uses the same height for the
    // statue's seabedY, so both sit on the same bed.
    val seabedTop = h - 30 * dp
    drawSeabed(seabedTop, h, listOf(ink, ink))
    drawKelp(drawCalmSeaGround(w, seabedTop, h, dp, 14 * dp), 96 * dp, ink, .8f)
    drawBranchCoral(drawCalmSeaGround(w, seabedTop, h, dp, 40 * dp), 64 * dp, ink)
    drawFanCoral(drawCalmSeaGround(w, seabedTop, h, dp, 86 * dp), 50 * dp, ink)
    drawCrab(drawCalmSeaGround(w, seabedTop, h, dp, w * .62f), 9 * dp, ink, null, 0.6f)
    drawBrainCoral(drawCalmSeaGround(w, seabedTop, h, dp, w - 42 * dp), 46 * dp, ink, ink)
    drawFish(Offset(w - 74 * dp, h - 156 * dp), 24 * dp, ink, .3f)
    drawFish(Offset(w - 44 * dp, h - 138 * dp), 17 * dp, ink, -.2f)
    drawSeal(Offset(w * .3f + 40 * dp, h - 122 * dp), 52 * dp, ink, ink, .4f)
}

// Draws faint background creatures for every opened reward id.
internal fun DrawScope.drawCalmCreatures(
    open: Set<String>,
    colors: ColorScheme,
    dark: Boolean,
) {
    // An empty set returns before any measuring, so no creature is drawn.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // The same alpha as drawCalmSea's ink, wrapped by SeaRewardColors.ink, so reward creatures
    // match the calm background.
    val amber = SeaRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.12f else 0.075f))
    if ("voice" in open) drawHumpback(Offset(w * 0.45f, h - 250 * dp), 130 * dp, amber, 0.30f)
    if ("match" in open) {
        drawDolphin(Offset(w * 0.20f, h - 215 * dp), 48 * dp, amber, 0.20f, -10f)
        drawDolphin(Offset(w * 0.08f, h - 200 * dp), 40 * dp, amber, -0.30f, -10f)
    }
    if ("portrait" in open) {
        drawJellyfish(Offset(w - 118 * dp, h - 225 * dp), 18 * dp, amber, 0.50f, 0.80f)
        drawJellyfish(Offset(w - 150 * dp, h - 196 * dp), 12 * dp, amber, 0.20f, 2.10f)
    }
    if ("photo" in open) drawSeaTurtle(Offset(w * 0.56f, h - 168 * dp), 44 * dp, amber, 0.40f)
    if ("call" in open) {
        drawOrca(Offset(w * 0.78f, h - 118 * dp), 46 * dp, amber, 0.30f, true)
        drawOrca(Offset(w * 0.78f + 38 * dp, h - 104 * dp), 28 * dp, amber, -0.20f, true)
    }
    if ("like" in open) drawSeahorse(Offset(62 * dp, h - 76 * dp), 28 * dp, amber, 0f)
    if ("event" in open) drawManta(Offset(w * 0.40f, h - 64 * dp), 54 * dp, amber, 0.40f)
    if ("first_day" in open) {
        val baseX = w * 0.53f
        val goldColors = StatueColors.ink(colors.primary.copy(alpha = if (dark) 0.12f else 0.075f))
        drawGoldStatue(Offset(baseX, seabedY(baseX, w, h - 30 * dp, h) + 2 * dp), 70 * dp, goldColors)
    }
    if ("message" in open) drawParrotfish(Offset(w - 98 * dp, h - 82 * dp), 22 * dp, amber, 0.30f, true)
}

// Draws the creature belonging to a reward id, centred in the drawing area.
internal fun DrawScope.drawCreatureIcon(id: String, k: SeaRewardColors) {
    // Sizes scale with the smaller side and positions are offsets from the centre. Ids with no
    // branch, "first_day" among them, draw nothing.
    val s = minOf(size.width, size.height)
    val center = this.center
    when (id) {
        "match" -> {
            drawDolphin(center + Offset(s * 0.06f, -s * 0.10f), s * 0.62f, k, 0.20f, -14f)
            drawDolphin(center + Offset(-s * 0.08f, s * 0.14f), s * 0.52f, k, -0.30f, -14f)
        }
        "call" -> {
            drawOrca(center + Offset(s * 0.04f, -s * 0.04f), s * 0.74f, k, 0.30f)
            drawOrca(center + Offset(-s * 0.20f, s * 0.22f), s * 0.42f, k, -0.20f)
        }
        "photo" -> drawSeaTurtle(center, s * 0.82f, k, 0.40f)
        "event" -> drawManta(center, s * 0.86f, k, 0.40f)
        "voice" -> drawHumpback(center, s * 0.96f, k, 0.30f)
        "like" -> drawSeahorse(center, s * 0.86f, k, 0.30f)
        "message" -> {
            drawParrotfish(center + Offset(-s * 0.06f, -s * 0.12f), s * 0.58f, k, 0.30f)
            drawParrotfish(center + Offset(s * 0.10f, s * 0.16f), s * 0.44f, k, -0.40f, true)
        }
        "portrait" -> drawJellyfish(center - Offset(0f, s * 0.14f), s * 0.42f, k, 0.40f, 0.80f)
    }
}

/**
 * For count motifs, the x and y positions are 0.03 + 0.94 × hash01 of the width and height. The
 * size is min + (max − min) × hash01 in dp, and the rotation −25 + 50 × hash01 degrees. Each
 * property uses its own salt, salt to salt + 3, so the four are independent. Motifs cycle through
 * look.motifs by index.
 */
private fun drawScatter(
    drawScope: DrawScope,
    look: ProfileLook,
    count: Int,
    salt: Int,
    min: Float,
    max: Float,
    color: (Int) -> Color,
) {
    val dp = drawScope.run { 1.dp.toPx() }
    repeat(count) { index ->
        val x = drawScope.size.width * (0.03f + 0.94f * hash01(index, salt))
        val y = drawScope.size.height * (0.03f + 0.94f * hash01(index, salt + 1))
        val big = min + (max - min) * hash01(index, salt + 2)
        val rot = -25f + 50f * hash01(index, salt + 3)
        drawScope.drawMotif(
            look.motifs[index % look.motifs.size],
            Offset(x, y),
            big * dp,
            color(index),
            rot,
        )
    }
}

/**
 * Draws a corner glow plus eighteen motifs hugging the side edges, moving with t.
 */
private fun drawDrift(drawScope: DrawScope, look: ProfileLook, t: Float) {
    val w = drawScope.size.width
    val h = drawScope.size.height
    val dp = drawScope.run { 1.dp.toPx() }
    // мягкое свечение акцентного цвета в правом верхнем углу
    drawScope.drawCircle(
        Brush.radialGradient(
            listOf(look.accent.copy(alpha = 0.18f), Color.Transparent),
            center = Offset(w * 0.82f, h * 0.16f),
            radius = max(w, h) * 0.55f,
        ),
        radius = max(w, h) * 0.55f,
        center = Offset(w * 0.82f, h * 0.16f),
    )
    // дрейфующие символы: тихий поток по краям
    val edge = min(w * 0.17f, 150 * dp)
    repeat(18) { index ->
        // 6.2831855f = 2π
        val phase = sin(6.2831855f * (t * (1 + index % 3) + hash01(index, 64)))
        val x = if (index % 2 == 0) {
            edge * hash01(index, 61)
        } else {
            w - edge * hash01(index, 61)
        }
        val y = h * (0.03f + 0.94f * hash01(index, 62)) + phase * 6 * dp
        val big = Offset(x, y)
        // Every fifth motif, indices 0, 5, 10 and 15, takes the accent at 30 percent alpha. The
        // rest are white at 0.08 + 0.05 × hash01.
        val tone = if (index % 5 == 0) look.accent.copy(alpha = 0.30f) else {
            Color.White.copy(alpha = 0.08f + 0.05f * hash01(index, 66))
        }
        val rot = -20f + 40f * hash01(index, 65) + phase * 6f
        drawScope.drawMotif(
            look.motifs[index % look.motifs.size],
            big,
            (26 + 30 * hash01(index, 63)) * dp,
            tone,
            rot,
        )
    }
}

private fun DrawScope.drawProfileGround(look: ProfileLook, colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // The top stop is the background darkened by 25 percent in dark mode, or lightened 60 percent
    // toward white. The bottom stop is tinted toward the look's primary.
    val top =
        if (dark) lerpColor(colors.background, Color.Black, 0.25f)
        else lerpColor(colors.background, Color.White, 0.6f)
    val deep =
        lerpColor(
            colors.background,
            look.primary,
            if (dark) 0.14f else 0.09f,
        )
    drawRect(Brush.verticalGradient(listOf(top, colors.background, deep)))
    // Wavelengths are at least 420 dp and 360 dp, so the two hills stay gentle on narrow screens.
    drawPath(
        waterPath(w, h - 96 * dp, 12 * dp, maxOf(w * 1.3f, 420 * dp), 0.9f, h),
        color = look.secondary.copy(if (dark) 0.08f else 0.06f),
    )
    drawPath(
        waterPath(w, h - 58 * dp, 10 * dp, maxOf(w * 0.9f, 360 * dp), 2.6f, h),
        color = look.primary.copy(if (dark) 0.10f else 0.06f),
    )
    val ink = colors.primary.copy(alpha = if (dark) 0.14f else 0.085f)
    // Five motifs along the bottom with fixed x shares and dp sizes. Odd indices sit 62 dp up and
    // even ones 40 dp up, so the row zigzags.
    listOf(0.07f to 52f, 0.27f to 38f, 0.50f to 46f, 0.73f to 40f, 0.93f to 50f).forEachIndexed { i, (x, s) ->
        drawMotif(
            look.motifs[i % look.motifs.size],
            Offset(w * x, h - (40 + 22 * (i % 2)) * dp),
            s * dp,
            ink,
            -14f + 28f * hash01(i, 71),
        )
    }
    // This motif reads motifs[1] directly, so the look needs at least two motifs.
    drawMotif(look.motifs[1], Offset(w - 54 * dp, h - 150 * dp), 30 * dp, ink, 12f)
}

private fun DrawScope.drawProfileHeader(look: ProfileLook, colors: ColorScheme, dark: Boolean, surf: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // Dark mode darkens primary by 40 percent and secondary by 50 percent. Light mode runs from
    // primary to a 55 percent blend of primary and secondary. The gradient goes corner to corner.
    val from = if (dark) lerpColor(look.primary, Color.Black, 0.40f) else look.primary
    val to =
        if (dark) {
            lerpColor(look.secondary, Color.Black, 0.50f)
        } else {
            lerpColor(look.primary, look.secondary, 0.55f)
        }
    drawRect(Brush.linearGradient(listOf(from, to), Offset.Zero, Offset(w, h)))
    val ink = Color.White.copy(alpha = 0.22f)
    listOf(
        Triple(0.10f, 0.32f, 30f),
        Triple(0.23f, 0.66f, 22f),
        Triple(0.79f, 0.28f, 26f),
        Triple(0.90f, 0.62f, 32f),
        Triple(0.64f, 0.12f, 18f),
        Triple(0.36f, 0.14f, 16f),
    ).forEachIndexed { i, (x, y, s) ->
        drawMotif(
            look.motifs[i % look.motifs.size],
            Offset(w * x, h * y),
            s * dp,
            ink,
            -15f + 30f * hash01(i, 81),
        )
    }
    // The surface-coloured rise starts 6 dp up at both sides. Its quadratic control point sits 30
    // dp up, so the midpoint of the curve peaks at (6 + 30) / 2 = 18 dp. The path extends one
    // pixel past the bottom, so no line shows along the bottom edge.
    if (surf) {
        val rise =
            Path().apply {
                moveTo(0f, h + 1)
                lineTo(0f, h - 6 * dp)
                quadraticTo(w / 2, h - 30 * dp, w, h - 6 * dp)
                lineTo(w, h + 1)
                close()
            }
        drawPath(rise, color = colors.surface)
    }
}

private fun lerpColor(a: Color, b: Color, t: Float): Color = androidx.compose.ui.graphics.lerp(a, b, t)

fun DrawScope.drawThemeCard(decor: Decor) {
    // The hero colour is always laid down first. Scene art or look motifs are then painted over
    // it; when neither exists the plain fill remains.
    drawRect(decor.hero)
    val w = size.width
    val h = size.height
    val unit = minOf(w, h)
    val art = decor.scene?.art
    val look = decor.look
    when {
        art != null -> with(art) { card(decor.dark) }
        look != null -> {
            // These four calls read motifs[0] through motifs[3] directly, so a look needs at least
            // four motifs here.
            drawMotif(
                look.motifs[0],
                Offset(w - unit * 0.26f, unit * 0.25f),
                unit * 0.34f,
                look.accent.copy(alpha = 0.60f),
                -12f,
            )
            drawMotif(
                look.motifs[1],
                Offset(w - unit * 0.78f, unit * 0.20f),
                unit * 0.20f,
                Color.White.copy(alpha = 0.24f),
                10f,
            )
            drawMotif(
                look.motifs[2],
                Offset(unit * 0.16f, unit * 0.20f),
                unit * 0.17f,
                Color.White.copy(alpha = 0.18f),
                -8f,
            )
            drawMotif(
                look.motifs[3],
                Offset(w - unit * 0.10f, h * 0.70f),
                unit * 0.17f,
                Color.White.copy(alpha = 0.14f),
                14f,
            )
        }
    }
}

// Для моря размер не ограничивается SCENE_MAX_UNIT.
fun sceneUnit(scene: Scene, width: Dp, height: Dp): Dp =
    if (scene == Scene.SEA) minOf(width, height) else minOf(width, height, SCENE_MAX_UNIT)

/**
 * Scales the height by the art's panorama factor over its height. For example, a height of 300 dp
 * with height 1.5 and panorama 2 gives 400 dp.
 */
fun Scene.panoramaUnit(height: Dp): Dp =
    height / sceneHeight(this) * art.panorama

fun sceneHeight(scene: Scene): Float = scene.art.height

/**
 * The SEA exemption in sceneUnit does not carry over here, because the unit is clamped to
 * SCENE_MAX_UNIT again. For a 1000dp-tall sea scene, depth is SCENE_MAX_UNIT times art.depth, not
 * 1000dp times art.depth.
 */
fun sceneDepth(scene: Scene, width: Dp, height: Dp): Dp =
    minOf(sceneUnit(scene, width, height), SCENE_MAX_UNIT) * scene.art.depth

/** One water band: a filled panel of the band colour, then its crest line. Higher bands get a
 *  larger amplitude, a longer wavelength and a thicker, more opaque crest. */
private fun DrawScope.drawBayBand(
    horizon: Float,
    seaHeight: Float,
    bands: List<Float>,
    u: Float,
    w: Float,
    speeds: List<Int>,
    t: Float,
    h: Float,
    bay: Bay,
    i: Int,
) {
    val base = horizon + seaHeight * bands[i]
    val amplitude = u * (0.007f + 0.008f * i)
    val wavelength = w * (0.24f + 0.16f * i)
    val phase = 2f * PI.toFloat() * speeds[i] * t + i * 1.3f

    drawPath(waterPath(w, base, amplitude, wavelength, phase, h), bay.waves[i])

    drawPath(
        crestPath(w, base, amplitude, wavelength, phase),
        bay.foam.copy(alpha = bay.foam.alpha * (0.45f + 0.18f * i)),
        style = Stroke(width = (1f + 0.4f * i).dp.toPx())
    )
}

/** The point on the seabed at [x], two dp below the bed line. */
private fun drawCalmSeaGround(w: Float, top: Float, h: Float, dp: Float, x: Float) =
    Offset(x, seabedY(x, w, top, h) + 2 * dp)

/** The point on the seabed at the given share of the width, two dp below the bed line. */
private fun drawMenuWavesGround(w: Float, top: Float, h: Float, dp: Float, share: Float) =
    Offset(w * share, seabedY(w * share, w, top, h) + 2 * dp)

// ───────────────────────────── Compose ─────────────────────────────

/**
 * Records [block] once into a still layer and replays that layer behind the content.
 * Only what is genuinely still goes in: the block is not re-run on every frame.
 */
private fun CacheDrawScope.drawBehindOnceCache(block: DrawScope.() -> Unit): DrawResult {
    // stillLayer runs during cache building, so the layer holds whatever the block drew for the
    // current size. onDrawBehind then only replays that layer on each draw.
    val layer = stillLayer(block)
    return onDrawBehind { drawLayer(layer) }
}

/**
 * The scene's drawing, split by what moves: the skyline, the reef and the station are each
 * recorded into their own still layer, and only the bay reads the time on every frame.
 */
private fun CacheDrawScope.seaSceneCache(
    horizon: Float, unit: Dp?, bay: Bay, time: State<Float>, open: Set<String>
): DrawResult {
    // A null unit passes through as null. SCENE_MAX_UNIT is passed in pixels alongside it, and
    // every position used later comes from this one geometry.
    val g = BayGeometry(size, horizon, unit?.toPx(), SCENE_MAX_UNIT.toPx())
    val skyline = stillLayer { drawSkyline(g, bay) }
    val reef = stillLayer { drawReef(g, bay.life) }
    val station = stillLayer { drawStation(g, bay.lights) }
    // The three layers and the geometry are captured by the draw lambda. Reading time.value here
    // is the only per-frame dependency.
    return onDrawBehind { drawBay(time.value, g, bay, skyline, reef, station, open) }
}

/**
 * The frame behind the content: the scene's frame art, or the profile's scatter, over the
 * decor's frame brush; a plain frame background when there is neither.
 */
@Composable
private fun Modifier.frameBackgroundModifier(): Modifier {
    val d = LocalDecor.current
    val art = d.scene?.art
    val look = d.look
    return when {
        // remember keys on the decor and art, so the block is rebuilt only when the theme changes.
        // The frame colour is filled first, then the art's frame is drawn over it.
        art != null -> drawBehindOnce(
            remember<DrawScope.() -> Unit>(d, art) {
                {
                    drawRect(d.frame)
                    with(art) { frame(d.dark) }
                }
            }
        )
        look != null -> drawBehindOnce(
            remember<DrawScope.() -> Unit>(d, look) {
                {
                    drawRect(d.frame)
                    // Twenty-two motifs with salts 51 to 54 and sizes from 26 to 54 dp. Colours
                    // come from frameBackgroundScatterColor by index.
                    drawScatter(this, look, 22, 51, 26f, 54f, frameBackgroundScatterColor(look))
                }
            }
        )
        else -> background(d.frame)
    }
}

/** Colour of the [i]-th scattered motif on the frame: every fifth in the accent, the rest faint white. */
private fun frameBackgroundScatterColor(look: ProfileLook): (Int) -> Color = { i ->
    if (i % 5 == 0) look.accent.copy(alpha = 0.24f) else Color.White.copy(alpha = 0.06f + 0.05f * hash01(i, 56))
}

/** The profile's drift at the current time. */
private fun DrawScope.heroBackdropDrift(look: ProfileLook, time: State<Float>) {
    // time.value is read here, inside drawBehind, so each animation tick redraws the drift without
    // recomposing HeroBackdrop.
    drawDrift(this, look, time.value)
}

/**
 * The screen behind the content: the scene's calm art with the opened rewards, or the
 * profile's ground; the theme background when there is neither.
 */
@Composable
private fun Modifier.screenBackgroundModifier(): Modifier {
    val d = LocalDecor.current
    val colors = MaterialTheme.colorScheme
    val art = d.scene?.art
    val look = d.look
    val open = LocalRewards.current
    return when {
        // The open reward set is one of the remember keys, so a newly opened reward re-records the
        // layer with its creature. calm paints first and calmRewards second, so creatures sit over
        // the background.
        art != null -> drawBehindOnce(
            remember<DrawScope.() -> Unit>(art, colors, d, open) {
                {
                    with(art) {
                        calm(colors, d.dark)
                        calmRewards(open, colors, d.dark)
                    }
                }
            }
        )
        look != null -> drawBehindOnce(
            remember<DrawScope.() -> Unit>(look, colors, d) {
                {
                    drawProfileGround(look, colors, d.dark)
                }
            }
        )
        else -> background(colors.background)
    }
}

/**
 * Шапка карточки. Порядок заливки: сцена темы (шапка + открытые награды),
 * стиль профиля, сплошной цвет в контрастной теме, иначе градиент primary→secondary.
 */
@Composable
fun CardHeader(
    modifier: Modifier,
    surf: Boolean,
    owner: ProfileCard? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val decor = LocalDecor.current
    val colors = MaterialTheme.colorScheme
    val scene = decor.scene
    // Rewards come from the card owner's achievements, not from LocalRewards, so a card shows its
    // owner's creatures. toSet drops duplicate ids, and a null owner or null list gives an empty
    // set.
    val open = owner?.achievements?.toSet() ?: emptySet()
    Box(
        modifier = modifier.drawBehindOnce {
            val art = scene?.art
            val de = decor.look
            // Scene art draws the header and then the reward creatures. Otherwise the profile
            // header is used, then the hero colour in contrast mode, and finally a
            // primary-to-secondary vertical gradient.
            if (art != null) {
                with(art) {
                    header(colors, decor.dark, surf)
                    headerRewards(open, decor.dark, surf)
                }
            } else if (de != null) drawProfileHeader(de, colors, decor.dark, surf)
            else if (decor.contrast) drawRect(decor.hero)
            else drawRect(
                Brush.verticalGradient(
                    listOf(colors.primary, colors.secondary),
                ),
            )
        },
        content = content,
    )
}

/** Круглая подложка иконки: рисунок сцены, если он есть, иначе тонкое кольцо цвета primary. */
@Composable
fun IconBubble(size: Dp, content: @Composable BoxScope.() -> Unit) {
    val decor = LocalDecor.current
    val colors = MaterialTheme.colorScheme
    val art = decor.scene?.art
    // With scene art, the bubble is drawn per draw through drawBehind rather than recorded.
    val fill = if (art != null) {
        Modifier.drawBehind { with(art) { bubble(colors, decor.dark) } }
    } else {
        Modifier.drawBehind {
            val ring = colors.primary.copy(alpha = 0.30f)
            // кольцо толщиной 1dp целиком внутри границ
            val rad = this.size.minDimension / 2f - 0.5.dp.toPx()
            drawCircle(
                color = ring, radius = rad,
                style = Stroke(
                    width = 1.dp.toPx(),
                ),
            )
        }
    }
    Box(
        modifier = Modifier.size(size).then(fill),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/** Фон меню профиля: мотивы стиля профиля, рисуется один раз. */
@Composable
fun Modifier.menuProfile(): Modifier {
    val decor = LocalDecor.current
    return drawBehindOnce {
        // With no look the block returns and nothing is drawn, so the modifier adds only an empty
        // layer.
        val s = decor.look ?: return@drawBehindOnce
        val w = size.width; val h = size.height
        val p = 1.dp.toPx()
        // девять бледных мотивов в псевдослучайных местах, размерах и поворотах
        for (i in 0 until 9) {
            // Nine motifs between 10 and 90 percent of the width, placed 90 + 260 × hash01 dp
            // above the bottom. Salts 91 to 94 give the position, height, size and rotation.
            val px = w * (0.10f + 0.80f * hash01(i, 91))
            val py = h - (90f + 260f * hash01(i, 92)) * p
            drawMotif(s.motifs[i % s.motifs.size], Offset(px, py),
                (20f + 22f * hash01(i, 93)) * p, Color.White.copy(alpha = 0.08f),
                degrees = -20f + 40f * hash01(i, 94),)
        }
        // ряд из четырёх мотивов цвета акцента у нижнего края
        listOf(0.14f, 0.38f, 0.62f, 0.86f).forEachIndexed { i, fx ->
            val motif = s.motifs[i]
            drawMotif(motif, Offset(w * fx, h - 34f * p), 30f * p,
                s.accent.copy(alpha = 0.32f), degrees = if (i % 2 == 0) -8f else 8f,)
        }
    }
}

/** Верхний край панели вкладок, выступающий над ней на 9dp. */
fun Modifier.tabBarEdge(art: SceneArt, color: Color, crest: Color): Modifier = drawBehind {
    val rise = 9.dp.toPx()
    // The canvas is shifted up by rise, so the art's edge is drawn 9 dp above the bar's top. rise
    // is also passed so the art knows how tall that strip is.
    translate(top = -rise) {
        with(art) { edge(color, crest, rise) }
    }
}

/** Фон меню из сцены темы, рисуется один раз. */
@Composable
fun Modifier.themedMenu(): Modifier {
    val decor = LocalDecor.current
    // With no scene art the receiver is returned unchanged, so no drawing is added.
    val art = decor.scene?.art ?: return this
    return drawBehindOnce {
        with(art) { menu(decor.dark) }
    }
}

/** Мягкое свечение вокруг станции; ночью слегка пульсирует. */
private fun DrawScope.drawStationGlow(g: BayGeometry, t: Float, night: Boolean) {
    // The glow is centred 0.3r above the station with a radius of 3.4r. At night alpha pulses
    // between 0.272 and 0.32, twice per cycle; by day it is a fixed 0.12.
    val at = g.station - Offset(0f, g.stationR * 0.3f)
    val radius = g.stationR * 3.4f
    val alpha = if (night) 0.32f * (0.85f + 0.15f * sin(4 * PI.toFloat() * t)) else 0.12f
    drawCircle(
        Brush.radialGradient(
            listOf(Color(0xFF7FF0FF).copy(alpha = alpha), Color.Transparent),
            center = at, radius = radius
        ), radius, at
    )
}

/** Живая станция: прожекторы, сигнальная лампа, батискаф между дебаркадерами,
 *  рыбы и пузыри с головной части станции. */
private fun DrawScope.drawStationLife(g: BayGeometry, t: Float, sea: Bay) {
    val c = g.station; val r = g.stationR
    val night = sea.lights

    // лучи двух прожекторов; ночью ярче
    val beamCol = Color(0xFFFFF2C8)
    // Each beam starts under the station at ±0.9r. An angle of π/2 points straight down in screen
    // coordinates, and the ±0.25 offset leans each beam toward the middle. For side −1 the angle
    // is π/2 − 0.25, whose cos is positive, so the left beam tips right. A further 0.3 rad sway is
    // added.
    for (side in listOf(-1f, 1f)) {
        val origin = Offset(c.x + side * r * 0.9f, c.y + r * 0.55f)
        val angle = PI.toFloat() / 2 + side * 0.25f + 0.3f * sin(4 * PI.toFloat() * t + side)
        val length = r * 2.6f
        val tip = origin + Offset(cos(angle), sin(angle)) * length
        // A perpendicular of length 0.55r at the tip turns the beam into a triangle 1.1r wide at
        // its far end and 2.6r long.
        val perp = Offset(-sin(angle), cos(angle)) * (r * 0.55f)
        val beam = Path().apply {
            moveTo(origin.x, origin.y); lineTo(tip.x + perp.x, tip.y + perp.y)
            lineTo(tip.x - perp.x, tip.y - perp.y); close()
        }
        drawPath(
            beam, Brush.radialGradient(
                listOf(beamCol.copy(alpha = if (night) 0.32f else 0.16f), Color.Transparent),
                center = origin, radius = length
            )
        )
        drawCircle(beamCol, max(1f, r * 0.06f), origin)
    }

    // сигнальная лампа на мачте — красная, мигает
    val mast = c - Offset(0f, r * 1.5f)
    // The threshold 0.4 keeps the lamp on for about 37 percent of each blink period, twelve
    // periods per cycle. The halo is drawn only while it is on.
    val blink = sin(24 * PI.toFloat() * t) > 0.4f
    drawCircle(Color(0xFFFF5A52).copy(alpha = if (blink) 1f else 0.3f), max(1.2f, r * 0.07f), mast)
    if (blink) drawCircle(
        Brush.radialGradient(
            listOf(Color(0xFFFF5A52).copy(alpha = if (night) 0.5f else 0.3f), Color.Transparent),
            center = mast, radius = r * 0.4f
        ), radius = r * 0.4f, center = mast
    )

    // батискаф: плавно ходит между дебаркадерами
    val cabA = g.leftPod() + Offset(-r * 0.2f, r * 1.25f)
    val cabB = g.rightPod() + Offset(r * 0.2f, r * 1.1f)
    // (1 − cos) / 2 eases from 0 to 1 and back: 0 at t = 0, 1 at t = 0.25, 0 at t = 0.5, so the
    // cab makes two round trips per cycle. sin(4πt) is non-negative exactly while it moves toward
    // cabB, which is when it faces right.
    val moving = (1f - cos(4 * PI.toFloat() * t)) / 2f
    var cab = pointOn(cabA, cabB, moving)
    cab += Offset(0f, sin(8 * PI.toFloat() * t) * r * 0.06f)
    val faceRight = sin(4 * PI.toFloat() * t) >= 0f
    // Scaling x by −1 around the cab's own centre mirrors it in place, so the same drawBathyscaphe
    // serves both directions.
    scale(if (faceRight) 1f else -1f, 1f, cab) {
        drawBathyscaphe(cab, r * 0.5f, t, night)
    }

    // рыбы кружат вокруг станции
    for (i in 0 until 4) {
        // Each fish orbits on an ellipse 0.45r tall, centred 0.35r above the station. The
        // horizontal radius grows by 0.3r per index. Even indices go one way round and odd ones
        // the other, twice per cycle.
        val a = 2 * PI.toFloat() * (2 * t + i / 4f) * (if (i % 2 == 0) 1f else -1f)
        val fp = c + Offset(cos(a) * r * (2.2f + 0.3f * i), -r * 0.35f + sin(a) * r * 0.45f)
        drawFish(fp, r * 0.2f, sea.life.school, sin(2 * PI.toFloat() * (40 * t + i * 0.3f)), sin(a) * (if (i % 2 == 0) 1 else -1) > 0f)
    }

    // пузыри-кольца с головной части и ноги дебаркадера
    listOf(c - Offset(r * 0.3f, r * 0.95f), g.rightPod() - Offset(0f, r * 0.38f)).forEachIndexed { vi, vent ->
        for (i in 0 until 5) {
            // Each vent gets its own rise offset through i + vi × 7. Sway and size use hash01 of i
            // alone, so both vents share those shapes.
            val rise = ((t * (2 + (i % 2)) + hash01(i + vi * 7, 1803)) % 1f)
            // rise = 0 is at the vent and rise = 1 at the horizon. Alpha falls from 0.55 to 0
            // along the way, so a bubble fades out as it reaches the surface.
            val y = vent.y - rise * (vent.y - g.horizon)
            val x = vent.x + sin(2 * PI.toFloat() * (rise * 2 + hash01(i, 1804))) * r * 0.08f
            val rr = max(0.8f, r * (0.03f + 0.03f * hash01(i, 1805)))
            drawCircle(
                Color.White.copy(alpha = 0.55f * (1f - rise)),
                rr, Offset(x, y), style = Stroke(max(0.6f, rr * 0.35f))
            )
        }
    }
}

internal fun DrawScope.drawSurfHeader(colors: ColorScheme, dark: Boolean, surf: Boolean): Unit {
    val w = size.width
    val h = size.height
    // Water gradient: darker palette for the dark theme.
    drawRect(
        Brush.verticalGradient(
            if (dark) listOf(Color(0xFF04253B), Color(0xFF0A4562), Color(0xFF0F6684))
            else listOf(Color(0xFF0B5F8A), Color(0xFF1488AE), Color(0xFF3AAAC6)),
        ),
    )

    // Bubble outlines, drawn before the creatures.
    for (i in 0 until 9) {
        // Nine bubble rings with radii of 2 dp plus 4 dp × hash01. They are placed from 15 percent
        // down the header, over the next 60 percent of its height.
        val rr = (2f + 4f * hash01(i, 21)).dp.toPx()
        val bx = hash01(i, 22) * w
        val by = h * (0.15f + 0.6f * hash01(i, 23))
        drawCircle(
            Color.White.copy(alpha = 0.28f),
            rr,
            Offset(bx, by),
            style = Stroke(width = 1.dp.toPx()),
        )
    }

    // Faint creature shapes over the water.
    val pd = 1.dp.toPx()
    val lore = Color.White.copy(alpha = 0.26f)
    drawFish(Offset(w * 0.17f, h * 0.30f), 19f * pd, lore, 0.3f)
    drawFish(Offset(w * 0.25f, h * 0.40f), 13f * pd, lore, -0.2f)
    drawRay(Offset(w * 0.80f, h * 0.26f), 36f * pd, Color.White.copy(alpha = 0.18f), 0.4f, flip = true)

    // Wave bands along the bottom; wavelength is capped on wide screens.
    val steep = minOf(w, 900f * pd)
    drawPath(waterPath(w, h - 34.dp.toPx(), 5.dp.toPx(), steep * 0.45f, 0.8f, h), Color.White.copy(alpha = 0.12f))
    drawPath(waterPath(w, h - 24.dp.toPx(), 6.dp.toPx(), steep * 0.62f, 2.4f, h), Color.White.copy(alpha = 0.16f))
    // With surf, a third band in the surface colour reaches one pixel past the bottom and carries
    // a secondary-tinted crest. Without it, the crest goes on the second band in white instead.
    if (surf) {
        drawPath(waterPath(w, h - 12.dp.toPx(), 5.dp.toPx(), steep * 0.5f, 4.1f, h + 1), colors.surface)
        drawPath(
            crestPath(w, h - 12.dp.toPx(), 5.dp.toPx(), steep * 0.5f, 4.1f),
            colors.secondary.copy(alpha = 0.35f),
            style = Stroke(width = 1.5.dp.toPx()),
        )
    } else {
        drawPath(
            crestPath(w, h - 24.dp.toPx(), 6.dp.toPx(), steep * 0.62f, 2.4f),
            Color.White.copy(alpha = 0.5f),
            style = Stroke(width = 1.5.dp.toPx()),
        )
    }
}

/** Creatures drawn on the header for each key present in [open]. */
internal fun DrawScope.drawHeaderCreatures(open: Set<String>): Unit {
    // An empty set returns before anything is measured or drawn.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val pd = 1.dp.toPx()
    val lore = SeaRewardColors.ink(Color.White.copy(alpha = 0.26f))

    if ("voice" in open) drawHumpback(Offset(w * 0.15f, h * 0.13f), 62f * pd, lore, 0.3f)
    if ("event" in open) drawManta(Offset(w * 0.66f, h * 0.13f), 36f * pd, lore, 0.4f, flip = true)
    // Unlike the other creatures, which are sized in dp, the statue is sized at 30 percent of the
    // header height, and it gets its own ink at 0.30 alpha.
    if ("first_day" in open) drawGoldStatue(Offset(w * 0.36f, h * 0.90f), h * 0.30f, StatueColors.ink(Color.White.copy(alpha = 0.30f)))
    if ("like" in open) drawSeahorse(Offset(w * 0.06f, h * 0.55f), 24f * pd, lore, 0.0f)
    if ("portrait" in open) {
        drawJellyfish(Offset(w * 0.93f, h * 0.40f), 12f * pd, lore, 0.5f, 0.8f)
        drawJellyfish(Offset(w * 0.87f, h * 0.55f), 8f * pd, lore, 0.2f, 2.1f)
    }
    if ("message" in open) {
        drawParrotfish(Offset(w * 0.69f, h * 0.43f), 16f * pd, lore, 0.3f, flip = true)
    }
    if ("photo" in open) drawSeaTurtle(Offset(w * 0.77f, h * 0.66f), 30f * pd, lore, 0.4f)
    if ("match" in open) {
        drawDolphin(Offset(w * 0.27f, h * 0.66f), 36f * pd, lore, 0.2f, tilt = -8f)
        drawDolphin(Offset(w * 0.17f, h * 0.76f), 31f * pd, lore, -0.3f, tilt = -8f)
    }
    if ("call" in open) {
        drawOrca(Offset(w * 0.90f, h * 0.76f), 32f * pd, lore, 0.3f, flip = true)
        drawOrca(Offset(w * 0.97f, h * 0.84f), 20f * pd, lore, -0.2f, flip = true)
    }
}

internal fun DrawScope.drawMenuWaves(dark: Boolean) {
    val w = size.width; val h = size.height; val dp = 1.dp.toPx()
    val bank = if (dark) listOf(
        Color(0x40124460), Color(0x590B3149), Color(0x80061F31),
    ) else listOf(
        Color(0x4D1E729B), Color(0x66105980), Color(0x99083A5B),
    )
    // Three banks at 150, 108 and 66 dp above the bottom. Amplitude grows 5, 7, 9 dp and
    // wavelength 170, 230, 290 dp. Lower banks are drawn later and stronger, and each crest is a
    // little more opaque than the one before.
    for (i in 0..2) {
        drawPath(waterPath(w, h - (150 - i * 42) * dp, (5 + i * 2) * dp, (170 + i * 60) * dp,
            1.1f + i * 1.7f, h), bank[i])
        drawPath(
            crestPath(w, h - (150 - i * 42) * dp, (5 + i * 2) * dp, (170 + i * 60) * dp, 1.1f + i * 1.7f),
            Color(0xFF8FF3E6).copy(alpha = 0.12f + 0.05f * i),
            style = Stroke(1.dp.toPx()),
        )
    }
    // Seven bubble rings with radii of 2 to 5.5 dp. They sit between 10 and 90 percent of the
    // width and 40 to 240 dp above the bottom.
    for (i in 0 until 7) {
        val r = (2f + hash01(i, 31) * 3.5f).dp.toPx()
        drawCircle(
            Color.White.copy(alpha = 0.22f), r,
            Offset(w * (0.1f + 0.8f * hash01(i, 32)), h - (40 + hash01(i, 33) * 200f) * dp),
            style = Stroke(1.dp.toPx()),
        )
    }
    // Muted sea life on the seabed below the waves.
    val life = (if (dark) NightBay else DuskBay).life
    val ghost = 0.5f
    val floor = h - 28 * dp

    // a point on the seabed, the given share of the width across
    fun ground(share: Float): Offset = Offset(w * share, floor + (h - floor) * 0.3f - dp)

    drawSeabed(floor, h, life.seabed.map { it.copy(alpha = 0.8f) })

    drawKelp(
        ground(0.06f), 60 * dp, life.kelp.copy(alpha = 0.8f), 0.6f)
    drawBranchCoral(
        ground(0.2f), 50 * dp, life.coral.copy(alpha = ghost))
    drawCrab(
        ground(0.43f), 8 * dp,
        life.crab.copy(alpha = 0.7f), Color.White.copy(alpha = 0.7f), 0.5f)
    drawFanCoral(
        ground(0.63f), 42 * dp, life.fan.copy(alpha = ghost))
    val anemone = ground(0.85f)
    drawAnemone(
        anemone, 32 * dp,
        life.anemone.copy(alpha = ghost), life.tips.copy(alpha = ghost), 0.3f)
    // one clown fish above its anemone
    drawFish(
        at = anemone + Offset(-4 * dp, -40 * dp),
        length = 15 * dp, color = life.clown.copy(alpha = 0.75f), beat = 0.2f,
        stripes = Color.White.copy(alpha = 0.75f))
    // two school fish
    drawFish(
        at = Offset(w * 0.3f, h - 196 * dp),
        length = 17 * dp,
        color = life.school.copy(alpha = 0.5f),
        beat = 0.4f, flip = true)
    drawFish(
        at = Offset(w * 0.4f, h - 184 * dp),
        length = 12 * dp,
        color = life.school.copy(alpha = 0.5f),
        beat = -0.3f, flip = true)
    // a ray
    drawRay(
        Offset(w * 0.72f, h - 236 * dp), 42 * dp, life.school.copy(alpha = 0.32f), 0.3f)
    // a seal, higher up
    drawSeal(
        Offset(w * 0.36f, h - 280 * dp), 58 * dp,
        life.seal.copy(alpha = 0.6f), life.sealBelly.copy(alpha = 0.6f), 0.3f,
        eye = Color.White,
        spots = life.sealSpots.copy(alpha = 0.6f))
}
