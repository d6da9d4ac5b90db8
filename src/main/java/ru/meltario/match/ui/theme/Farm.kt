/*
 * Paints an animated farm scene with Compose drawing calls, plus still and ink-only variants for
 * headers, cards, icons, menus and calm pages. FarmScene picks one of two immutable Farm palettes
 * and hands a remembered builder to drawWithCache. cacheFarm builds a FarmGeometry from the
 * current size and records three still groups (sky, hill and ground) into graphics layers.
 * behindDrawing then replays those layers on every frame, drawing the time-driven parts live
 * between them. Each call paints over the one before it, so call order is depth order, and reward
 * figures appear only for ids present in the open set.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import kotlin.math.PI
import kotlin.math.sin
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.State
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

/** Palette de la ferme, résolue pour le jour ou la nuit. */
private class Farm(
    val night: Boolean,
    val sky: List<Color>,
    val disc: List<Color>,
    val glow: Color,
    val cloud: Color,
    val hill: Color,
    val meadow: List<Color>,
    val water: List<Color>,
    val glint: Color,
    val field: List<Color>,
    val path: Color,
    val haze: Color,
    val wall: Color,
    val wallShade: Color,
    val accent: Color,
    val leaf: Color,
    val stone: List<Color>,
    val blossom: List<Color>,
    val silo: List<Color>,
    val flowers: List<Color>,
    val fence: Color,
    val roof: Color,
    val soil: Color,
    val straw: List<Color>,
    val shrub: List<Color>,
    val grain: Color,
    val lamp: Color,
    val sea: List<Color>,
    val glitter: Color,
    val kelp: Color,
    val buoy: Color,
    val sand: Color,
    val land: List<Color>,
    val soy: List<Color>,
    val turbine: Color,
    val linden: List<Color>,
    val hives: List<Color>,
    val steel: List<Color>,
    val brew: List<Color>,
    val grow: Color,
    val helix: List<Color>,
    val rungs: List<Color>,
    val bee: Color,
    val plinth: Color,
    val greens: Color,
    val glass: Color,
    val frame: Color,
)

/**
 * Day palette. Drawing code reads some lists at fixed positions: disc[1], sky[2], sky[3],
 * steel[0..2], soy[0..1], helix[0..1], and rungs through index 3. Hives are read by hive index and
 * linden by k % 3. Several entries repeat another entry's values, for example sea and water,
 * glitter and glint, sand and path, glass and haze. Editing one of a pair therefore leaves its
 * twin unchanged.
 */
private val DayFarm = Farm(
    night = false,
    sky = listOf(Color(0xFF173A5C), Color(0xFF3E86BE), Color(0xFFA6D7EA), Color(0xFFEFF7E8)),
    disc = listOf(Color(0xFFFFFDF0), Color(0xFFFFE07A)),
    glow = Color(0x80FFF0B0),
    cloud = Color(0xE6FFFFFF),
    hill = Color(0xFF7DB36A),
    meadow = listOf(Color(0xFF5E9E48), Color(0xFF8CC264)),
    water = listOf(Color(0xFF5FB0C8), Color(0xFF2D7FA6)),
    glint = Color(0xE6FFFBE0),
    field = listOf(Color(0xFF9CCB6E), Color(0xFF6FA04E), Color(0xFF4C7A38)),
    path = Color(0xFFE8D9AE),
    haze = Color(0x66D8F4F8),
    wall = Color(0xFFF2F7F5),
    wallShade = Color(0xFFD6DCD8),
    accent = Color(0xFFC86CFF),
    leaf = Color(0xFF4FAE52),
    stone = listOf(Color(0xFFF2F5F6), Color(0xFFC3CCD1), Color(0xFF8C979E)),
    blossom = listOf(Color(0xFF7BD389), Color(0xFFE8C14A), Color(0xFF6FC7D0)),
    silo = listOf(Color(0xFFEEF3F5), Color(0xFF9AA7AF)),
    flowers = listOf(Color(0xFF0B7A78), Color(0xFFB7861C), Color(0xFF7A4FC2), Color(0xFFD9534F)),
    fence = Color(0xFFF7F9FA),
    roof = Color(0xFFF08A24),
    soil = Color(0xFF6B6B2A),
    straw = listOf(Color(0xFFF7F1E1), Color(0xFFF2C84B), Color(0xFF8CC6E8)),
    shrub = listOf(Color(0xFF8BC45E), Color(0xFF5E9A44), Color(0xFF3F7A36)),
    grain = Color(0xFFF6EBA0),
    lamp = Color(0xFFF2B51C),
    sea = listOf(Color(0xFF5FB0C8), Color(0xFF2D7FA6)),
    glitter = Color(0xE6FFFBE0),
    kelp = Color(0xFF3E7A4A),
    buoy = Color(0xFFF08A24),
    sand = Color(0xFFE8D9AE),
    land = listOf(Color(0xFF8CC264), Color(0xFF5E9E48)),
    soy = listOf(Color(0xFF9CCB6E), Color(0xFF6FA04E)),
    turbine = Color(0xFFF2F5F6),
    linden = listOf(Color(0xFF5E9A44), Color(0xFF4C7A38), Color(0xFF8BC45E)),
    hives = listOf(Color(0xFFF2C84B), Color(0xFFF7F1E1), Color(0xFF8CC6E8)),
    steel = listOf(Color(0xFFEEF3F5), Color(0xFFC3CCD1), Color(0xFF8C979E)),
    brew = listOf(Color(0xFF7BD389), Color(0xFFE8C14A), Color(0xFF6FC7D0)),
    grow = Color(0xFFC86CFF),
    helix = listOf(Color(0xFF0B7A78), Color(0xFF7A4FC2)),
    rungs = listOf(Color(0xFF0B7A78), Color(0xFFB7861C), Color(0xFF7A4FC2), Color(0xFFD9534F)),
    bee = Color(0xFFF2B51C),
    plinth = Color(0xFFC3CCD1),
    greens = Color(0xFF4FAE52),
    glass = Color(0x66D8F4F8),
    frame = Color(0xFFF7F9FA),
)

/**
 * Night palette, with the same list lengths as DayFarm so that fixed-index reads work for both.
 * Its night flag switches on the stars, the moon, the blinking pen and turbine lights, the extra
 * glows and the lit windows, and it switches off the bees.
 */
private val NightFarm = Farm(
    night = true,
    sky = listOf(Color(0xFF07061A), Color(0xFF15123A), Color(0xFF2A2458), Color(0xFF3B3468)),
    disc = listOf(Color(0xFFF6F4FF), Color(0xFFD4CCF0)),
    glow = Color(0x50C8BFFF),
    cloud = Color(0x33B8B0E0),
    hill = Color(0xFF1C2E2A),
    meadow = listOf(Color(0xFF1A3226), Color(0xFF243E2C)),
    water = listOf(Color(0xFF241F4E), Color(0xFF121030)),
    glint = Color(0xB3E0DAFF),
    field = listOf(Color(0xFF1E3326), Color(0xFF15261C), Color(0xFF0C1811)),
    path = Color(0xFF4A4458),
    haze = Color(0x55B79CFF),
    wall = Color(0xFFB8B0D8),
    wallShade = Color(0xFF3A3850),
    accent = Color(0xFFD27BFF),
    leaf = Color(0xFF6BD66E),
    stone = listOf(Color(0xFF9C9AB4), Color(0xFF6C6A86), Color(0xFF45435C)),
    blossom = listOf(Color(0xFF8CFFA0), Color(0xFFFFD45A), Color(0xFF7AF0FF)),
    silo = listOf(Color(0xFF9AF6FF), Color(0xFF3E7C9A)),
    flowers = listOf(Color(0xFF3FF0D8), Color(0xFFFFC44A), Color(0xFFC08CFF), Color(0xFFFF7A86)),
    fence = Color(0xFF8E8CA8),
    roof = Color(0xFFB0662A),
    soil = Color(0xFF2E2E1A),
    straw = listOf(Color(0xFF6E6A80), Color(0xFF7A6A40), Color(0xFF4E6A80)),
    shrub = listOf(Color(0xFF2A4232), Color(0xFF1E3426), Color(0xFF14261C)),
    grain = Color(0xFF8C8A6A),
    lamp = Color(0xFFF2B51C),
    sea = listOf(Color(0xFF241F4E), Color(0xFF121030)),
    glitter = Color(0xB3E0DAFF),
    kelp = Color(0xFF1E3A2A),
    buoy = Color(0xFFB0662A),
    sand = Color(0xFF4A4458),
    land = listOf(Color(0xFF243E2C), Color(0xFF1A3226)),
    soy = listOf(Color(0xFF1E3326), Color(0xFF15261C)),
    turbine = Color(0xFF8E8CA8),
    linden = listOf(Color(0xFF1E3426), Color(0xFF14261C), Color(0xFF2A4232)),
    hives = listOf(Color(0xFF7A6A40), Color(0xFF6E6A80), Color(0xFF4E6A80)),
    steel = listOf(Color(0xFF9C9AB4), Color(0xFF6C6A86), Color(0xFF45435C)),
    brew = listOf(Color(0xFF8CFFA0), Color(0xFFFFD45A), Color(0xFF7AF0FF)),
    grow = Color(0xFFD27BFF),
    helix = listOf(Color(0xFF3FF0D8), Color(0xFFC08CFF)),
    rungs = listOf(Color(0xFF3FF0D8), Color(0xFFFFC44A), Color(0xFFC08CFF), Color(0xFFFF7A86)),
    bee = Color(0xFFF2B51C),
    plinth = Color(0xFF6C6A86),
    greens = Color(0xFF6BD66E),
    glass = Color(0x55B79CFF),
    frame = Color(0xFF9AF6FF),
)

/**
 * Returns one of two shared instances rather than building a new Farm. The farm value used as a
 * remember key therefore stays equal across recompositions while the mode is unchanged.
 */
private fun farmOf(dark: Boolean) = if (dark) NightFarm else DayFarm

/**
 * Hosts the scene in a Spacer whose drawing goes through drawWithCache. All inputs of cacheFarm
 * are remember keys, so the builder lambda stays the same instance, and the cached still layers
 * survive recomposition, until one of those inputs changes.
 */
@Composable
internal fun FarmScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    val farm = farmOf(LocalDecor.current.dark)
    // The State object is passed on, not its value. Only the draw block in behindDrawing reads it,
    // so each new time value redraws the frame without recomposing or rebuilding the cache.
    val time = bayTime(animate)
    // The set of opened reward ids. An empty set skips all reward figures, and a change to the set
    // rebuilds the cache because the set is a remember key.
    val open = LocalRewards.current
    // The lambda captures the current values. Because horizon, sizes, palette, time state and
    // rewards are all keys, stale captures cannot outlive a change to any of them.
    val draw = remember(horizon, maxUnit, unit, farm, time, open) {
        { cache: CacheDrawScope -> cacheFarm(horizon, maxUnit, unit, farm, time, open, cache) }
    }
    Spacer(modifier.drawWithCache(draw))
}

/** Soleil le jour, lune et étoiles la nuit, puis trois nuages qui dérivent au-dessus de l'horizon. */
private fun DrawScope.drawFarmLight(g: FarmGeometry, t: Float, farm: Farm) {
    val u = g.u
    if (farm.night) {
        // Stars and moon are drawn only at night. The moon is still, while the sun receives t and
        // its own disc colours.
        drawStarField(g, t, count = 44, salt = 1501, share = 0.75f)
        drawSceneMoon(g.light, u * 0.034f, farm.disc, farm.glow, crescent = true)
    } else {
        // The third colour is the sun disc's second colour at 40% alpha.
        drawSceneSun(g.light, u * 0.042f, t, farm.disc, farm.glow, farm.disc[1].copy(alpha = 0.40f))
    }
    // Three clouds are indexed 0, 1 and 2. Odd indices get speed 2 and even indices speed 1.
    repeat(3) { i ->
        // Un nuage sur deux va deux fois plus vite ; sorti à droite, il revient par la gauche.
        val speed = 1 + i % 2
        // The start is a per-cloud hash value plus the time scaled by speed, and % 1 wraps it into
        // a repeating cycle. Example: hash 0.3 with t 0.6 at speed 2 gives 1.5, which wraps to
        // 0.5.
        var fx = hash01(i, 1502) + t * speed
        fx %= 1f
        // Maps fx across the width plus 0.8u, shifted left by 0.4u. fx 0 puts the centre 0.4u past
        // the left edge and fx near 1 puts it 0.4u past the right edge, so a cloud leaves and
        // re-enters off screen.
        val cx = fx * (g.w + u * 0.8f) - u * 0.4f
        // Height above the horizon is 0.27u plus 0.12u times a hash value. Hash values from 0 to 1
        // give a range of 0.27u to 0.39u.
        val cy = g.horizon - u * (0.270f + 0.120f * hash01(i, 1503))
        drawCloud(Offset(cx, cy), u * (0.022f + 0.012f * hash01(i, 1504)), farm.cloud)
    }
}

/**
 * Draws the water from g.sea down to the bottom edge, then the light path, three rows of pens, and
 * the raft. t drives the shimmer, the bobbing and the lights.
 */
private fun DrawScope.drawFarmSea(g: FarmGeometry, t: Float, farm: Farm) {
    val u = g.u

    // The gradient runs over exactly the rectangle it fills, so the first sea colour sits at g.sea
    // and the last at the bottom edge.
    drawRect(
        brush = Brush.verticalGradient(farm.sea,
            startY = g.sea, endY = g.h),
        topLeft = Offset(0f, g.sea), size = Size(g.w, g.h - g.sea),
    )

    // Световая дорожка на воде.
    val lightBandDots = 10
    // Ten dashes are placed at fractions 0.05, 0.15 … 0.95 of the way from g.sea to g.horizon,
    // each centred on the light's x.
    repeat(lightBandDots) { i ->
        val f = (i + 0.5f) / lightBandDots
        // Shimmer runs from 0 to 1 and is offset by 0.37 per dash, so neighbouring dashes pulse
        // out of step. It scales both the dash alpha and the dash width.
        val shimmer = 0.5f + 0.5f * sin(2f * PI.toFloat() * (t * 5f + i * 0.37f))
        val y = g.sea + (g.horizon - g.sea) * f
        // The half-width grows with f and is halved at zero shimmer. Example: f 0.95 at full
        // shimmer gives u·(0.010+0.0285) = 0.0385u, and at zero shimmer it gives half of that.
        val half = u * (0.010f + 0.030f * f) * (0.5f + 0.5f * shimmer)
        drawLine(
            farm.glitter.copy(alpha = farm.glitter.alpha * shimmer),
            Offset(g.light.x - half, y), Offset(g.light.x + half, y),
            strokeWidth = maxOf(1f, u * 0.003f), cap = StrokeCap.Round,
        )
    }

    // Три ряда садков: канат, на нём буи через равный шаг, между буями
    // водоросли; ночью на части буёв мигают красные или зелёные огни.
    for (d in 0..2) {
        // The rows sit at 0.28, 0.58 and 0.88 of the way from g.sea to g.horizon. Each later row
        // has a larger scale (0.5, 0.85, 1.2), so its spacing, buoys and strokes grow with it.
        val f = g.sea + (g.horizon - g.sea) * (0.28f + 0.30f * d)
        val scale = 0.5f + 0.35f * d
        val gx = u * 0.042f * scale
        // Row 1 is shifted by half a step so its buoys do not line up with rows 0 and 2.
        val offset = (d % 2) * gx * 0.5f
        // Every row starts at g.at(0.74f). The rope is drawn from there to one step past the right
        // edge, matching the loop bound below.
        var x0 = g.at(0.74f) + offset
        var i = 0
        drawLine(
            farm.kelp.copy(alpha = 0.6f),
            Offset(g.at(0.74f), f), Offset(g.w + gx, f),
            strokeWidth = maxOf(0.8f, u * 0.0015f * scale),
        )
        // The loop walks in steps of gx until one step past the width, so the last buoy or kelp
        // tuft can cross the right edge.
        while (x0 < g.w + gx) {
            val wob = sin(2f * PI.toFloat() * (t * 2f + i * 0.13f + d * 0.3f)) * u * 0.003f * scale
            // Even i draws a buoy. Odd i with i % 4 == 1 draws kelp, and i % 4 == 3 leaves a gap,
            // giving the repeating pattern buoy, kelp, buoy, gap.
            when {
                i % 2 == 1 -> {
                    // Kelp is a short diagonal stroke from 0.3 step left to 0.2 step right of the
                    // slot, hanging just under the rope.
                    if (i % 4 == 1) drawLine(
                        farm.kelp,
                        Offset(x0 - gx * 0.3f, f + u * 0.002f),
                        Offset(x0 + gx * 0.2f, f + u * 0.004f * scale),
                        strokeWidth = maxOf(1f, u * 0.004f * scale), cap = StrokeCap.Round,
                    )
                }
                else -> {
                    val r = u * 0.006f * scale
                    drawCircle(farm.buoy, radius = r, center = Offset(x0, f - u * 0.002f + wob))
                    drawCircle(
                        Color.White.copy(alpha = 0.5f), radius = u * 0.002f * scale,
                        center = Offset(x0 - u * 0.002f * scale, f - u * 0.004f * scale + wob),
                    )
                    // Only buoys with i % 4 == 0, which is every other buoy, carry a light, and
                    // only at night.
                    if (farm.night && i % 4 == 0) {
                        // t·4 gives four cycles per unit of time. The light is on for the first
                        // quarter of each cycle, and per-buoy and per-row offsets stagger the
                        // flashes.
                        val sig = ((t * 4f + i * 0.17f + d * 0.31f) % 1f) < 0.25f
                        val c = if (d % 2 == 0) Color(0xFFFF5A4A) else Color(0xFF5AFF8A)
                        // When off, a light keeps 15% strength instead of vanishing, so unlit
                        // buoys still show a faint dot and halo.
                        val e = if (sig) 1f else 0.15f
                        val center = Offset(x0, f - u * 0.01f * scale + wob)
                        drawCircle(
                            Brush.radialGradient(listOf(c.copy(alpha = 0.6f * e), Color.Transparent),
                                center = center, radius = u * 0.012f),
                            radius = u * 0.012f, center = center,
                        )
                        drawCircle(c.copy(alpha = e), radius = maxOf(0.8f, u * 0.0025f), center = center)
                    }
                }
            }
            x0 += gx
            i += 1
        }
    }

    // Плотик с рубкой; ночью окно светится.
    val hf = 0.55f
    // The raft floats at 0.55 of the way from g.sea to g.horizon and bobs 0.002u up and down once
    // per unit of time.
    val hy = g.sea + (g.horizon - g.sea) * hf + sin(2f * PI.toFloat() * t) * u * 0.002f
    // Deck, cabin, roof and window are stacked rectangles offset from g.raft. The later ones draw
    // over the earlier ones, so the roof strip overlaps the cabin top.
    drawRect(farm.steel[2], Offset(g.raft - u * 0.040f, hy), Size(u * 0.080f, u * 0.006f))
    drawRect(farm.steel[0], Offset(g.raft - u * 0.022f, hy - u * 0.020f), Size(u * 0.030f, u * 0.020f))
    drawRect(farm.steel[2], Offset(g.raft - u * 0.024f, hy - u * 0.024f), Size(u * 0.034f, u * 0.005f))
    // At night the window takes the second brew colour. By day it uses a fixed colour that does
    // not depend on the palette.
    val win = if (farm.night) farm.brew[1] else Color(0xFF3A6E8E)
    drawRect(win, Offset(g.raft - u * 0.015f, hy - u * 0.015f), Size(u * 0.008f, u * 0.007f))
}

/**
 * Fills the hill, lays contour furrows inside it, then fades its lower band toward the sky colour.
 * The hill covers x from -4 to g.at(0.62f).
 */
private fun DrawScope.drawHill(g: FarmGeometry, f: Farm) {
    val u = g.u
    // The outline samples g.hillTop every 3 px, starting 4 px left of the view so no seam shows at
    // the edge.
    val hill = Path().apply {
        moveTo(-4f, g.horizon + 1f)
        var x = -4f
        // min keeps each sampled point at or above g.sea + 0.005u in screen terms, so the crest
        // never sinks below that line.
        while (x <= g.at(0.62f)) { lineTo(x, min(g.hillTop(x), g.sea + u * 0.005f)); x += 3f }
        lineTo(g.at(0.62f), g.horizon + 1f)
        close()
    }
    drawPath(hill, f.hill)
    // Furrow stripes that follow the hill's contour, alternating between the two soy colors.
    clipPath(hill) {
        var row = 0; var d = u * 0.012f
        // Offsets grow by 0.012u while below 0.20u, which gives roughly sixteen stripes that
        // alternate between soy[0] and soy[1].
        while (d < u * 0.20f) {
            val line = Path()
            var first = true
            var x = -4f
            while (x <= g.at(0.62f)) {
                // Each stripe is the contour moved down by d, sampled on the same 3 px grid as the
                // outline.
                val y = g.hillTop(x) + d
                if (first) line.moveTo(x, y) else line.lineTo(x, y)
                first = false; x += 3f
            }
            drawPath(line, f.soy[row % 2], style = Stroke(width = u * 0.007f))
            d += u * 0.012f; row++
        }
    }
    // The rim goes from transparent 0.20u above the horizon to the last sky colour at the horizon.
    // Its alpha is 0.10 at night and 0.25 by day, blending the hill foot into the sky.
    val rim = Brush.verticalGradient(
        listOf(Color.Transparent, f.sky.last().copy(alpha = if (f.night) 0.10f else 0.25f)),
        startY = g.horizon - u * 0.20f, endY = g.horizon,
    )
    // The rim rectangle spans only the hill's width, so the sea side is not tinted.
    drawRect(rim, topLeft = Offset(0f, g.horizon - u * 0.20f), size = Size(g.at(0.62f), u * 0.20f))
}

private fun DrawScope.drawTurbines(g: FarmGeometry, t: Float, f: Farm) {
    val u = g.u
    g.turbines.forEachIndexed { i, (x, len0) ->
        val base = Offset(x, g.hillTop(x) + u * 0.004f)
        // Each turbine is an (x, length) pair. The base sits 0.004u below g.hillTop(x) so the foot
        // sinks into the slope, and the top is length·u above the base.
        val top = base - Offset(0f, u * len0)
        // Blade length is 0.42 of the tower height.
        val tw = u * len0 * 0.42f
        // The stroke is 0.006u for a tower of length 0.17 and scales in proportion to length, with
        // a 1.2 px floor.
        drawLine(f.turbine, base, top, strokeWidth = max(1.2f, u * 0.006f * len0 / 0.17f), cap = StrokeCap.Round)
        drawRoundRect(
            f.turbine,
            topLeft = top - Offset(u * 0.006f, u * 0.004f),
            size = Size(u * 0.016f, u * 0.008f),
            cornerRadius = CornerRadius(u * 0.003f),
        )
        // Angle in degrees: 720 per unit of time is two full turns. Each turbine adds 40°, so
        // neighbours never show the same pose.
        val phase = t * 720f + i * 40f
        // rotate turns only the blades around the hub. The nacelle is drawn before it and the hub
        // cap after it, so neither spins.
        rotate(phase, top) {
            for (k in 0 until 3) {
                val a = 2f * PI.toFloat() * k / 3f
                val e = top + Offset(cos(a), sin(a)) * tw
                // n is perpendicular to the blade. The blade root spans +n on one side and only
                // 0.4·n on the other, giving each triangle a lopsided profile.
                val n = Offset(-sin(a), cos(a)) * (u * 0.004f)
                val p = Path().apply {
                    moveTo(top.x + n.x, top.y + n.y)
                    lineTo(e.x, e.y)
                    lineTo(top.x - n.x * 0.4f, top.y - n.y * 0.4f)
                    close()
                }
                drawPath(p, f.turbine)
            }
        }
        // The hub cap is drawn after the blades so it covers their roots.
        drawCircle(f.steel[1], radius = u * 0.0035f, center = top)
        // Blinking warning light on top of the nacelle at night.
        if (f.night && ((t * 2f + i * 0.5f) % 1f) < 0.3f) {
            // At night t·2 gives two blinks per unit of time, each lit for 30% of the cycle. The
            // i·0.5 offset puts even and odd turbines in opposite phase.
            drawCircle(
                Brush.radialGradient(listOf(Color(0xCCFF4A3AL), Color.Transparent), center = top - Offset(0f, u * 0.006f), radius = u * 0.012f),
                radius = u * 0.012f,
                center = top - Offset(0f, u * 0.006f),
            )
        }
    }
}

/**
 * Draws the sand strip, the land field with its gradient, and the soy rows that converge on a
 * vanishing point. All of it reaches the bottom edge.
 */
private fun DrawScope.drawLand(g: FarmGeometry, farm: Farm) {
  val u = g.u
  // The land edge runs flat to just before g.shore, curves down past it, then slopes out to
  // g.shore + 0.4u at the bottom.
  val land = Path().apply {
    moveTo(-4f, g.horizon - u * 0.004f)
    lineTo(g.shore - u * 0.03f, g.horizon - u * 0.004f)
    quadraticTo(g.shore, g.horizon - u * 0.002f, g.shore + u * 0.05f, g.horizon + u * 0.012f)
    lineTo(g.shore + u * 0.4f, g.h)
    lineTo(-4f, g.h)
    close()
  }
// песчаная полоса у берега
  val shoreline = Path().apply {
    // The sand path starts 0.04u left of g.shore and ends at g.shore + 0.45u. It reaches slightly
    // further out than the land, so a wedge of sand stays visible along the land edge.
    moveTo(g.shore - u * 0.04f, g.horizon - u * 0.004f)
    quadraticTo(g.shore + u * 0.01f, g.horizon - u * 0.003f, g.shore + u * 0.07f,
        g.horizon + u * 0.014f)
    lineTo(g.shore + u * 0.45f, g.h)
    lineTo(g.shore, g.h)
    close()
  }
  // Sand is drawn first and the land drawn over it, so only the wedge beyond the land outline
  // remains visible.
  drawPath(shoreline, farm.sand)
// поле: вертикальный градиент от горизонта до низа
  drawPath(land, Brush.verticalGradient(farm.land, g.horizon, g.h))
// соевые рядки, расходящиеся от точки схода (построение линейной перспективы)
  clipPath(land) {
    // The vanishing point sits at 0.30 of the width, 0.06u above the horizon.
    val vanish = Offset(g.at(0.30f), g.horizon - u * 0.06f)
    var x = -g.w
    // Rows start from -w to 2w so that lines fanning in from beyond the edges still cross the
    // clipped field.
    while (x < g.w * 2) {
      val start = Offset(x, g.horizon)
      // The direction from the vanishing point is extended by g.below divided by the 0.06u gap.
      // Because start.y − vanish.y is 0.06u, every end lands exactly at g.horizon + g.below, with
      // x spread in proportion to its distance from the vanishing point.
      val end = start + (start - vanish) * (g.below / (g.horizon - vanish.y))
      drawLine(farm.soy[0].copy(alpha = 0.5f), start, end, max(1f, u * 0.004f))
      // Rows are spaced 0.02u apart along the horizon.
      x += u * 0.020f
    }
  }
}

/** Липа: ствол, крона из кругов и цветки на кроне. */
private fun DrawScope.drawLinden(g: FarmGeometry, farm: Farm) {
  val u = g.u
  // The crown centre is 0.12u above g.linden. The trunk colour is fixed and does not follow the
  // palette.
  val foot = g.linden
  val crown = foot - Offset(0f, u * 0.12f)
  drawLine(
      Color(0xFF5A4032), foot, crown, max(1.5f, u * 0.008f))
// крона: восемь кругов по эллипсу, цвета по очереди из трёх, плюс ещё один круг
  repeat(8) { k ->
    val a = 6.2831855f * k / 8f
    // The circle centres lie on an ellipse with half-axes 0.035u and 0.025u, lifted 0.010u above
    // the crown centre.
    val at = crown + Offset(
        cos(a) * u * 0.035f,
        sin(a) * u * 0.025f - u * 0.010f,
    )
    // Radius is 0.032u plus 0.010u times a hash value, and colours cycle through the first three
    // linden entries.
    drawCircle(farm.linden[k % 3], u * (0.032f + 0.010f * hash01(k, 1511)), at)
  }
  drawCircle(
      farm.linden[0], u * 0.035f, crown - Offset(u * 0.01f, u * 0.02f))
// цветки, разбросанные по кроне
  repeat(26) { k ->
    val x = (hash01(k, 1512) - 0.5f) * u * 0.11f
    // A blossom's offset is a hash value minus 0.60, times 0.08u. This shifts the scatter upward,
    // so more blossoms fall on the upper crown.
    val y = (hash01(k, 1513) - 0.60f) * u * 0.08f
    val at = crown + Offset(x, y)
    drawCircle(farm.blossom[k % farm.blossom.size], max(0.8f, u * 0.0028f), at)
  }
}

/** Ульи: ножки, корпус с полосой, крышка и леток. */
private fun DrawScope.drawHives(g: FarmGeometry, farm: Farm) {
  val u = g.u
  // farm.hives is indexed by the hive's position in g.hives, so the palette needs at least as many
  // hive colours as there are hives.
  g.hives.forEachIndexed { k, x ->
    val foot = g.horizon // подставка
    // Every hive stands on the horizon line, whatever its x. The legs are 0.010u tall and end
    // exactly where the body starts.
    val steel = farm.steel[2]
    drawLine(steel, Offset(x - u * 0.008f, foot),
      Offset(x - u * 0.008f, foot - u * 0.010f), max(1f, u * 0.002f))
    drawLine(steel, Offset(x + u * 0.008f, foot),
      Offset(x + u * 0.008f, foot - u * 0.010f), max(1f, u * 0.002f))
// корпус
    drawRect(farm.hives[k], Offset(x - u * 0.011f, foot - u * 0.034f),
      Size(u * 0.022f, u * 0.024f))
// полоса на корпусе, чуть темнее его цвета
    drawLine(lerp(farm.hives[k], Color.Black, 0.20f),
      Offset(x - u * 0.011f, foot - u * 0.022f), Offset(x + u * 0.011f, foot - u * 0.022f),
      max(0.6f, u * 0.0015f))
// крышка
    drawRect(steel, Offset(x - u * 0.014f, foot - u * 0.038f),
      Size(u * 0.028f, u * 0.005f))
// леток
    drawRect(Color(0xFF3A2A1A), Offset(x - u * 0.004f, foot - u * 0.014f),
      Size(u * 0.008f, u * 0.002f))
  }
}

/**
 * Draws three lamp bars inside the dome, each with a glow fading below it. Their brightness pulses
 * with t.
 */
private fun DrawScope.drawGrowLights(g: FarmGeometry, t: Float, farm: Farm) {
    val u = g.u
    val dome = g.dome
    val r = g.domeRadius
    // Breath swings between 0.60 and 1.00 twice per unit of time. Callers that pass 0 get a steady
    // 0.80.
    val breath = 0.80f + 0.20f * sin(t * 2f * PI.toFloat() * 2f)
    // Three lamp bars inside the dome, each casting a gradient that fades downward.
    val offsets = listOf(0.18f, 0.38f, 0.58f)
    offsets.forEachIndexed { i, o ->
        val y = dome.y - r * (o + 0.12f)
        // Lamps sit at 0.30, 0.50 and 0.70 of the radius above the dome base, each 0.12r above a
        // shelf from drawDome. Their half-widths of 0.78, 0.66 and 0.54 of r keep them inside
        // those shelves (0.82, 0.70 and 0.58).
        val half = r * (0.78f - 0.12f * i)
        // The glow is a 0.13r band from 55%·breath alpha at the bar down to zero.
        val brush = Brush.verticalGradient(
            colors = listOf(
                farm.grow.copy(alpha = 0.55f * breath),
                farm.grow.copy(alpha = 0f),
            ),
            startY = y,
            endY = y + r * 0.13f,
        )
        // The band starts at the bar and extends downward, so light falls onto the shelf below.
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

/**
 * Two radial glows. One is 2.2 dome radii wide, centred 0.4r above the dome base. The other sits
 * at the second tank's x.
 */
private fun DrawScope.drawFarmGlow(g: FarmGeometry, farm: Farm) {
    val dome = g.dome
    // warm glow centred slightly above the dome centre
    val center = dome - Offset(0f, g.domeRadius * 0.40f)
    // Both glows fade from their centre colour to transparent over exactly the radius of the
    // circle they fill.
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

/** Резервуары с пивом. */
private fun DrawScope.drawTanks(g: FarmGeometry, farm: Farm) {
    // Draws the feed pipe from the dome, the pipes between neighbouring tanks, then each tank's
    // body, cap, window, rings, ladder and highlight. The tank list must not be empty.
    val u = g.u
    // Each tank is 2r wide, where r is 0.022u. drawBubbles uses the same r to find the windows.
    val r = u * 0.022f
    val pw = max(1.5f, u * 0.006f)

    // магистраль от купола к резервуарам
    val trunk = Path().apply {
        // The feed pipe leaves the dome at 0.7 of its radius right of centre and curves to the
        // left side of the first tank, 0.03u above the horizon.
        moveTo(g.dome.x + g.domeRadius * 0.7f, g.horizon - u * 0.02f)
        quadraticTo(g.tanks.first().first.toFloat() - u * 0.05f, g.horizon - u * 0.02f,
            g.tanks.first().first.toFloat() - r, g.horizon - u * 0.03f)
    }
    drawPath(trunk, farm.steel[2], style = Stroke(pw))

    // трубы между резервуарами и каждый сам
    g.tanks.zipWithNext().forEach { (a, b) ->
        val y = g.horizon - u * min(a.second, b.second) * 0.8f
        // Each pair (a, b) gets a riser from just above a's top down to 80% of the lower tank's
        // height, then a crossbar to b. Tanks are drawn afterwards, so pipe pieces inside a body
        // are hidden.
        drawLine(farm.steel[2], Offset(a.first.toFloat(), g.horizon - u * a.second - u * 0.01f),
            Offset(a.first.toFloat(), y), pw)
        drawLine(farm.steel[2], Offset(a.first.toFloat(), y), Offset(b.first.toFloat(), y), pw)
    }

    // Each tank is an (x, height) pair, with height measured in units of u up from the horizon.
    g.tanks.forEachIndexed { i, (gx, height) ->
        val x = gx.toFloat()
        // The half-ellipse cap is 0.6r tall and sits on this top edge, using the upper half of a
        // 2r by 1.2r oval.
        val top = g.horizon - u * height
        // корпус
        drawRect(Brush.horizontalGradient(farm.steel, x - r, x + r),
            Offset(x - r, top), Size(r * 2f, u * height))
        // купол сверху
        drawArc(Brush.horizontalGradient(farm.steel, x - r, x + r),
            startAngle = 180f, sweepAngle = 180f, useCenter = true,
            topLeft = Offset(x - r, top - r * 0.6f), size = Size(r * 2f, r * 1.2f))
        // окно с пивом
        val wnd = Rect(x - r * 0.45f, top + u * 0.012f, x + r * 0.45f,
            g.horizon - u * 0.014f)
        // Beer colours cycle through the brew list by tank index. The window is slightly more
        // opaque at night.
        val beer = farm.brew[i % farm.brew.size]
        drawRoundRect(beer.copy(alpha = if (farm.night) 0.95f else 0.85f),
            wnd.topLeft, wnd.size, CornerRadius(r * 0.3f))
        drawRoundRect(farm.steel[2], wnd.topLeft, wnd.size,
            CornerRadius(r * 0.3f), style = Stroke(max(0.8f, u * 0.002f)))
        // заклёпки / кольца
        val rivets = listOf(0.25f, 0.55f, 0.85f)
        // Rings sit at 25%, 55% and 85% of the tank's height, measured down from the top.
        rivets.forEach { frac ->
            drawLine(farm.steel[2], Offset(x - r, top + u * height * frac),
                Offset(x + r, top + u * height * frac), max(0.6f, u * 0.0015f))
        }
        // лесенка + блики
        drawLine(farm.steel[2], Offset(x + r * 1.1f, top),
            Offset(x + r * 1.1f, g.horizon), max(0.6f, u * 0.0015f))
        // The ladder stands 1.1r right of centre and the highlight stripe 0.7r left of it, each
        // running from the top to near the ground.
        drawLine(farm.steel[0], Offset(x - r * 0.7f, top),
            Offset(x - r * 0.7f, g.horizon - u * 0.006f), max(0.8f, u * 0.003f))
    }
}

/** Пузыри внутри резервуаров. */
private fun DrawScope.drawBubbles(g: FarmGeometry, t: Float, farm: Farm) {
    val u = g.u
    // The window bounds must match drawTanks exactly: ±0.45r wide, from 0.012u below the top to
    // 0.014u above the horizon.
    val r = u * 0.022f
    g.tanks.forEachIndexed { i, (gx, height) ->
        val x = gx.toFloat()
        val top = g.horizon - u * height + u * 0.012f
        val bot = g.horizon - u * 0.014f
        val region = Rect(x - r * 0.45f, top, x + r * 0.45f, bot)
        // Clipping to the window means bubbles that drift sideways or reach the ends are cut off
        // at the glass.
        clipRect(region.left, region.top, region.right, region.bottom) {
            // Seven bubbles per tank. Hash keys k + i·7 give each tank its own set, while the size
            // key uses k alone, so sizes repeat from tank to tank.
            repeat(7) { k ->
                val life = (t * (2 + (k % 3)) + hash01(k + i * 7, 1521)) % 1f
                // The base x is a hash value minus 0.5, times 0.6r, plus a sideways sway of 0.08r.
                val bx = x + (hash01(k + i * 7, 1522) - 0.5f) * r * 0.6f +
                    sin(6.2831855f * (life * 2f + k * 0.3f)) * r * 0.08f
                // life sets the rise from bot toward top through mixF. Speed is 2, 3 or 4 cycles
                // per unit of time depending on k % 3.
                val by = mixF(bot, top, life)
                // Bubbles are white outline rings, not filled dots.
                drawCircle(Color.White.copy(alpha = 0.75f),
                    max(0.8f, u * (0.002f + 0.002f * hash01(k, 1523))), Offset(bx, by),
                    style = Stroke(max(0.6f, u * 0.001f)))
            }
        }
    }
}

/**
 * Draws a plinth, an axis and a two-strand helix that turns with t. The plinth takes the lowest 8%
 * of tall and the strands fill the rest.
 */
private fun DrawScope.drawHelix(foot: Offset, tall: Float, radius: Float, t: Float, f: Farm) {
    // Пьедестал под суперстолбом.
    drawRect(f.plinth, Offset(foot.x - radius * 1.3f, foot.y - tall * 0.08f), androidx.compose.ui.geometry.Size(radius * 2.6f, tall * 0.08f))
    // A darker band 15% toward black covers the bottom 2% of tall.
    drawRect(lerp(f.plinth, Color.Black, 0.15f), Offset(foot.x - radius * 1.3f, foot.y - tall * 0.02f),
        androidx.compose.ui.geometry.Size(radius * 2.6f, tall * 0.02f))
    // Сам суперстолб - две спирали ДНК по цилиндру.
    val bottom = foot.y - tall * 0.08f
    val height = tall * 0.92f
    // Ось столба.
    drawLine(f.helix[1].copy(alpha = 0.6f), Offset(foot.x, bottom), Offset(foot.x, bottom - height),
        max(0.8f, radius * 0.06f))
    // Two turns drawn as 48 segments per strand.
    val turns = 2f
    val steps = 48
    // Spin adds one full revolution per unit of time to every point's angle.
    val spin = t * 2f * kotlin.math.PI.toFloat()  // вся ДНК и плавно вращается
    val thick = max(1.2f, radius * 0.16f)
    // Мягкое свечение столба.
    if (f.night) {
        // The night glow is centred halfway up the strands, with a radius of 0.6 of their height.
        drawCircle(
            Brush.radialGradient(listOf(f.helix[0].copy(alpha = 0.18f), Color.Transparent),
                Offset(foot.x, bottom - height / 2), height * 0.6f),
            height * 0.6f, Offset(foot.x, bottom - height / 2)
        )
    }
    // Две реплики + перемычки; рисуем отдельно "дальние" половины (за столбом) и "ближние", чтобы
    // перекрытие было правильным — как у объёмной спирали.
    for (pass in 0..1) {
        // Pass 0 draws segments whose summed depth is zero or less, plus the rungs. Pass 1 draws
        // the front segments last, so they overlap both.
        for (k in 0 until steps) {
            for (phase in listOf(0f, kotlin.math.PI.toFloat())) {
                // Each segment joins step k to step k+1 of the same strand. The strands differ by
                // a half-turn phase.
                val (p0, z0) = helixStrand(steps, turns, spin, foot, radius, bottom, height, k, phase)
                val (p1, z1) = helixStrand(steps, turns, spin, foot, radius, bottom, height, k + 1, phase)
                // Depth is the cosine term from helixStrand. A segment counts as front when its
                // two ends sum above zero, and front segments get helix[0] while back segments get
                // helix[1].
                val front = z0 + z1 > 0f
                if (front == (pass == 1)) {
                    drawLine(if (front) f.helix[0] else f.helix[1], p0, p1, thick, StrokeCap.Round)
                }
            }
            // Перемычки (пары) между реплик, через ~3 шага.
            if (pass == 0 && k % 3 == 0) {
                // Rungs sit on every third step, k = 0, 3 … 45, which gives 16 rungs, and join the
                // two strands at the same step.
                val (pa, _) = helixStrand(steps, turns, spin, foot, radius, bottom, height, k, 0f)
                val (pb, _) = helixStrand(steps, turns, spin, foot, radius, bottom, height, k, kotlin.math.PI.toFloat())
                // The two halves, split at pointOn(pa, pb, 0.5f), take rungs colours two indices
                // apart. This needs four entries.
                drawLine(f.rungs[(k / 3) % 4], pa, pointOn(pa, pb, 0.5f), thick * 0.7f)
                drawLine(f.rungs[(k / 3 + 2) % 4], pointOn(pa, pb, 0.5f), pb, thick * 0.7f)
            }
        }
    }
}

/**
 * Five bees hover between the linden and the last hive. Each one wobbles around a fixed home
 * point.
 */
private fun DrawScope.drawBees(g: FarmGeometry, t: Float, f: Farm) {
    val u = g.u
    val n = 5
    for (i in 0 until n) {
        // Home x lies between g.linden.x and the last hive x by a hash fraction, and home height
        // is 0.05u plus up to 0.08u above the horizon.
        val home = Offset(
            mixF(g.linden.x, g.hives.last(), hash01(i, 1531)),
            g.horizon - u * (0.05f + 0.08f * hash01(i, 1532))
        )
        // The horizontal wobble has amplitude 0.04u at 1, 2 or 3 cycles per unit of time (by i %
        // 3), with a hash phase per bee.
        val wob = kotlin.math.sin(2f * kotlin.math.PI.toFloat() * ((1 + i % 3) * t + hash01(i, 1533))) * u * 0.04f
        // The vertical bob has amplitude 0.02u at 2 or 3 cycles per unit of time, so each bee
        // traces a looping path, not a line.
        val bob = kotlin.math.sin(2f * kotlin.math.PI.toFloat() * ((2 + i % 2) * t + hash01(i, 1534))) * u * 0.02f
        val pos = home + Offset(wob, bob)
        val s = u * 0.005f
        // The wing is drawn first, up and to the left of the body, so the body overlaps it.
        drawOval(Color.White.copy(alpha = 0.6f), pos - Offset(s * 0.6f, s * 1.6f), androidx.compose.ui.geometry.Size(s * 1.6f, s * 1.1f))
        drawOval(f.bee, pos - Offset(s, s * 0.6f), androidx.compose.ui.geometry.Size(s * 2f, s * 1.2f))
        // полоса
        drawLine(Color(0xFF2A1A0A), pos - Offset(s * 0.2f, s * 0.55f), pos + Offset(-s * 0.2f, s * 0.55f),
            strokeWidth = max(0.6f, s * 0.35f))
        drawLine(Color(0xFF2A1A0A), pos + Offset(s * 0.4f, -s * 0.5f), pos + Offset(s * 0.4f, s * 0.5f),
            strokeWidth = max(0.6f, s * 0.35f))
    }
}

// чашка Петри: кольцо, бортик, девять колоний и дуга-блик.
private fun DrawScope.drawPetri(center: Offset, radius: Float, ink: Color, stroke: Float) {
    // Every part is drawn as a stroke in one ink colour, so the dish stays a line drawing on any
    // background.
    drawCircle(ink, radius, center, style = Stroke(stroke))
    drawCircle(
        ink,
        radius * 0.9f,
        center,
        style = Stroke(stroke * 0.7f),
    )
    for (i in 0 until 9) {
        // Each colony's angle comes from one hash and its distance (0.7 radius times a hash value)
        // from another. Its size, 0.05 to 0.14 of the radius across hash values 0 to 1, comes from
        // a third.
        val a = 6.2831855f * hash01(i, 1541)
        val r = radius * 0.7f * hash01(i, 1542)
        val cr = radius * (0.05f + 0.09f * hash01(i, 1543))
        drawCircle(
            ink,
            cr,
            center + Offset(cos(a), sin(a)) * r,
            style = Stroke(stroke * 0.8f),
        )
    }
    // The highlight arc starts at 200° and sweeps 60° on a circle 0.75 of the dish radius.
    drawArc(
        ink,
        200f,
        60f,
        false,
        topLeft = center - Offset(radius * 0.75f, radius * 0.75f),
        size = Size(radius * 1.5f, radius * 1.5f),
        style = Stroke(stroke * 1.2f, cap = StrokeCap.Round),
    )
}

// награды фермы — каждая рисуется, только если её id есть в open.
private fun DrawScope.drawFarmRewards(g: FarmGeometry, t: Float, open: Set<String>, k: FarmRewardColors) {
    // gy is the horizon line. Figures are placed by fractions passed to g.at, with heights in
    // units of u measured below it.
    val u = g.u
    val gy = g.horizon

    // portrait — аист в гнезде
    if ("portrait" in open) {
        // wing and crow are each one phase call minus a later one. The rooster feeds (t·3) % 1
        // into phase, so its crow comes round three times per unit of time.
        val wing = phase(t, 0.4f, 0.45f) - phase(t, 0.55f, 0.6f)
        drawStorkNest(Offset(g.at(0.705f), gy), u * 0.17f, k, wing)
    }

    // voice — петух на изгороди, периодически кукарекает
    if ("voice" in open) {
        val crow = phase((t * 3f) % 1f, 0.10f, 0.14f) - phase((t * 3f) % 1f, 0.30f, 0.34f)
        drawRoosterOnFence(Offset(g.at(0.215f), gy + u * 0.010f), u * 0.07f, k, crow)
    }

    // match — две козы, покачиваясь, пасутся рядом
    if ("match" in open) {
        // graze is 0.5 + 0.5·sin, so it stays between 0 and 1.
        drawGoat(
            Offset(g.at(0.420f), gy + u * 0.030f), u * 0.040f, k.goat, k,
            graze = 0.5f + 0.5f * sin(12.566371f * t),
        )
        // The second goat is smaller, placed a little lower and further right, and flipped. Its
        // graze phase is 2 radians ahead, so the two goats never dip together.
        drawGoat(
            Offset(g.at(0.465f), gy + u * 0.034f), u * 0.036f, k.goat2, k,
            graze = 0.5f + 0.5f * sin(12.566371f * t + 2f), flip = true,
        )
    }

    // call — по дорожке проезжает трактор с мигающим экраном
    if ("call" in open) {
        // p wraps from 0 to 1 once per unit of time, starting 0.30 into its cycle. The tractor x
        // runs from g.at(-0.10f) to g.at(0.68f) and then jumps back.
        val p = (t + 0.30f) % 1f
        val tiller = (t * 30f)
        // The screen is fully on or off, switching four times per unit of time with equal halves.
        val lit = if ((t * 4f) % 1f < 0.5f) 1f else 0f
        drawSmartTractor(
            Offset(g.at(-0.10f + 0.78f * p), gy + u * 0.050f), u * 0.065f, k,
            wheel = tiller, blink = lit,
        )
    }

    // like — яблоня
    if ("like" in open) {
        drawAppleTree(Offset(g.at(0.600f), gy + u * 0.070f), u * 0.150f, k)
    }

    // photo — пять покачивающихся подсолнухов
    if ("photo" in open) {
        // Five sunflowers sit at the listed fractions. Odd ones sit 0.006u lower, and their sizes
        // cycle through three steps by i % 3.
        listOf(0.020f, 0.050f, 0.085f, 0.115f, 0.150f).forEachIndexed { i, fx ->
            val sway = sin(6.2831855f * (t + i * 0.2f))
            drawSunflower(
                Offset(g.at(fx), gy + u * (0.100f + 0.006f * (i % 2))),
                u * (0.085f + 0.010f * (i % 3)), k, sway,
            )
        }
    }

    // event — поворотная установка на всё поле
    if ("event" in open) {
        // The pivot spans from g.at(0.05f) to g.at(0.55f), 0.17u below the horizon.
        drawPivot(Offset(g.at(0.050f), gy + u * 0.170f), g.at(0.550f) - g.at(0.050f), k, t)
    }

    // first_day — золотая статуя; ночью — в ночных цветах
    if ("first_day" in open) {
        // Statue colours are chosen by checking whether k is the night reward colour set.
        drawGoldStatue(Offset(g.at(0.470f), gy + u * 0.270f), u * 0.180f, StatueColors.of(k == FarmRewardColors.night))
    }

    // message — дрон-опрыскиватель летает над полем туда и обратно
    if ("message" in open) {
        // The drone sweeps between g.at(0.08f) and g.at(0.58f) once per unit of time, with a small
        // fast vertical flutter.
        val sweep = 0.5f + 0.5f * sin(6.2831855f * t)
        val dx = g.at(0.08f + 0.50f * sweep)
        val dy = gy - u * 0.060f + sin(37.699112f * t) * u * 0.004f
        // The mist toggles five times per unit of time, on for the first half of each cycle.
        val mist = ((t * 5f) % 1f) < 0.5f
        drawCropDrone(Offset(dx, dy), u * 0.05f, k, if (mist) 1f else 0f, spray = true)
    }
}

// чернильные, неподвижные варианты наград: каждая стоит на своём месте из place.
private fun DrawScope.drawInkFarmThings(
    open: Set<String>,
    k: FarmRewardColors,
    ground: Float,
    scale: Float,
    at: (Float) -> Float,
    place: List<Float>,
) {
    // place needs at least ten entries. Indices 0 to 9 are photo, rooster, pivot start, pivot end,
    // goats, apple tree, tractor, stork, drone and statue.
    if ("photo" in open) {
        for (i in 0 until 3) {
            // Three sunflowers are spaced 0.18·scale apart starting at place[0], with every second
            // one 10% larger.
            drawSunflower(
                Offset(at(place[0]) + i * scale * 0.18f, ground),
                scale * (0.9f + 0.1f * (i % 2)), k,
            )
        }
    }
    if ("voice" in open) {
        drawRoosterOnFence(Offset(at(place[1]), ground), scale * 0.7f, k, 0f)
    }
    if ("event" in open) {
        // The pivot width is the distance between the x values of place[2] and place[3].
        drawPivot(Offset(at(place[2]), ground), at(place[3]) - at(place[2]), k, 0f)
    }
    if ("match" in open) {
        drawGoat(Offset(at(place[4]), ground), scale * 0.36f, k.goat, k, graze = 0.6f)
        drawGoat(
            Offset(at(place[4]) + scale * 0.5f, ground), scale * 0.32f, k.goat2, k,
            graze = 0.2f, flip = true,
        )
    }
    if ("like" in open) {
        drawAppleTree(Offset(at(place[5]), ground), scale * 1.1f, k)
    }
    if ("call" in open) {
        drawSmartTractor(Offset(at(place[6]), ground), scale * 0.6f, k, wheel = 0f, blink = 1f)
    }
    if ("portrait" in open) {
        drawStorkNest(Offset(at(place[7]), ground), scale * 1.2f, k)
    }
    if ("message" in open) {
        // The drone is the only figure lifted off the ground line, by 1.1·scale.
        drawCropDrone(Offset(at(place[8]), ground - scale * 1.1f), scale * 0.5f, k, 1f, spray = false)
    }
    if ("first_day" in open) {
        drawGoldStatue(Offset(at(place[9]), ground), scale, StatueColors.ink(k.petals))
    }
}

/** Ink things in the header band, standing just above its lower edge. */
fun DrawScope.drawFarmHeaderThings(open: Set<String>, dark: Boolean) {
    // Returning early on an empty set skips the unit conversion and the placement work.
    if (open.isEmpty()) return
    val h = size.height
    // The ink differs between dark and light modes. FarmRewardColors.ink turns this one colour
    // into the colour set every figure is drawn with.
    val ink = if (dark) Color(0xFF040A06).copy(alpha = 0.80f) else Color(0xFF1E3A24).copy(alpha = 0.75f)
    val px = 1.dp.toPx()
    // Figures stand 12 dp above the bottom edge, scale with 30% of the band's height, and are
    // placed by fractions of its width.
    drawInkFarmThings(
        open = open,
        k = FarmRewardColors.ink(ink),
        ground = h - 12 * px,
        scale = h * 0.30f,
        at = { it * size.width },
        place = listOf(0.020f, 0.130f, 0.170f, 0.330f, 0.655f, 0.725f, 0.765f, 0.810f, 0.900f, 0.355f),
    )
}

/**
 * The calm motif as a whisper of a single ink colour on the plain
 * background.
 */
fun DrawScope.drawCalmFarmThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    if (open.isEmpty()) return
    val px = 1.dp.toPx()
    // This uses the same alpha pair as drawCalmFarm (0.14 dark, 0.09 light), so the figures match
    // the dish and helix on the calm page.
    val ink = colors.primary.copy(alpha = if (dark) 0.14f else 0.09f)
    // Unlike the header, the scale here is a fixed 70 dp rather than a share of the height, and
    // the figures stand 26 dp above the bottom.
    drawInkFarmThings(
        open = open,
        k = FarmRewardColors.ink(ink),
        ground = size.height - 26 * px,
        scale = 70 * px,
        at = { it * size.width },
        place = listOf(0.20f, 0.36f, 0.22f, 0.42f, 0.46f, 0.60f, 0.53f, 0.66f, 0.50f, 0.80f),
    )
}

// ─── the open card ───────────────────────────────────────────────────────────

/** The still centrepiece of the open card; each kind is a different scene. */
fun DrawScope.drawFarmIcon(id: String, k: FarmRewardColors) {
    // s is the shorter side, so each figure keeps its proportions in a non-square box. Offsets are
    // fractions of s from the centre.
    val w = size.width
    val h = size.height
    val s = minOf(w, h)
    val c = center
    // Each id draws one still figure. Ids without a branch draw nothing.
    when (id) {
        "match" -> {
            drawGoat(c + Offset(-s * 0.18f, s * 0.36f), s * 0.36f, k.goat, k, 0.20f)
            drawGoat(c + Offset(s * 0.20f, s * 0.38f), s * 0.30f, k.goat2, k, 0.80f, flip = true)
        }
        "call" -> drawSmartTractor(c + Offset(s * 0.04f, s * 0.30f), s * 0.88f, k, 0f, 1f)
        "voice" -> drawRoosterOnFence(c + Offset(s * 0.05f, s * 0.46f), s * 0.88f, k, 1f)
        "photo" -> drawSunflower(c + Offset(-s * 0.05f, s * 0.46f), s * 0.90f, k)
        "portrait" -> drawStorkNest(c + Offset(-s * 0.05f, s * 0.46f), s * 0.82f, k)
        "event" -> drawPivot(c + Offset(-s * 0.47f, s * 0.30f), s * 0.94f, k, 0.30f, 2, 0.36f)
        "message" -> drawCropDrone(c - Offset(0f, s * 0.12f), s * 0.86f, k, blink = 1f, spray = true)
        "like" -> drawAppleTree(c + Offset(0f, s * 0.46f), s * 0.88f, k)
    }
}

// ─── the calm page ───────────────────────────────────────────────────────────

/** The calm page, drawn in faint ink on its paper. */
fun DrawScope.drawCalmFarm(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val px = 1.dp.toPx()
    // The paper is drawn first. Everything after it is faint ink on top.
    drawCalmPaper(colors, dark)

    // A Petri dish and a strand of DNA, in the same faint ink.
    val ink = colors.primary.copy(alpha = if (dark) 0.14f else 0.09f)
    // The dish centre sits 90 dp from the right and 110 dp from the bottom, with a 62 dp radius,
    // so it stays clear of the corner.
    drawPetri(Offset(w - 90 * px, h - 110 * px), radius = 62 * px, ink = ink, stroke = 1.5f * px)
    // The helix stands 44 dp from the left edge with its foot 30 dp above the bottom, 150 dp tall.
    drawHelixOutline(Offset(44 * px, h - 30 * px), tall = 150 * px, radius = 16 * px, ink = ink, stroke = 1.4f * px)
}

/** A thin DNA double-helix as pure outline — one strand, the other, and rungs. */
private fun DrawScope.drawHelixOutline(
    foot: Offset,
    tall: Float,
    radius: Float,
    ink: Color,
    stroke: Float,
) {
    // Forty segments per strand. Unlike drawHelix there is no depth ordering and no spin, just two
    // flat sine curves.
    val steps = 40
    // One and a half turns over the full height.
    for (offset in listOf(0f, PI.toFloat())) {
        val path = Path()
        for (k in 0..steps) {
            val f = k / steps.toFloat()
            // sin(3π·f) completes one and a half periods as f goes from 0 to 1. The second
            // strand's offset puts it on the opposite side at every height.
            val p = Offset(foot.x + radius * sin(3f * PI.toFloat() * f + offset), foot.y - tall * f)
            if (k == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y)
        }
        // Each strand is one open path, stroked once.
        drawPath(path, ink, style = Stroke(width = stroke))
    }
    // Base pairs.
    for (k in 1 until steps step 3) {
        // Rungs sit at k = 1, 4 … 37, which gives 13 of them, each joining the two strands at the
        // same height.
        val f = k / steps.toFloat()
        val y = foot.y - tall * f
        val a = Offset(foot.x + radius * sin(3f * PI.toFloat() * f), y)
        val b = Offset(foot.x + radius * sin(3f * PI.toFloat() * f + PI.toFloat()), y)
        drawLine(ink, a, b, strokeWidth = stroke * 0.7f)
    }
}

/**
 * Draws a wavy stem from left to right around y, with leaves alternating above and below it. tall
 * sets both the wave and the leaf size.
 */
internal fun DrawScope.drawVine(
    left: Float,
    right: Float,
    y: Float,
    tall: Float,
    fill: Color,
    crest: Color,
    dp: Float,
) {
    // Тонкая «лоза» вдоль края — листья чередуются по обеим сторонам стебля
    val stem = Path()
    // The stem is sampled every 2 px, and its sine offset is 0.18·tall in amplitude.
    var x = left
    stem.moveTo(x, y)
    while (x <= right) {
        // The wavelength grows with tall. Example: tall 10 px gives a period of 2π·22 ≈ 138 px.
        stem.lineTo(x, y + sin(x / (tall * 2.2f)) * tall * 0.18f)
        x += 2f
    }
    var k = 0
    // The first leaf starts 0.6·tall in from the left. Only the start x is bounded, so the last
    // leaf can reach past right.
    x = left + tall * 0.6f
    while (x < right) {
        val y0 = y + sin(x / (tall * 2.2f)) * tall * 0.18f
        val at = Offset(x, y0)
        // Even k leaves point up and odd k leaves point down, each tilted 35° away from the stem
        // around its base.
        val up = k % 2 == 0
        rotate(if (up) -35f else 35f, pivot = at) {
            val leaf = Path().apply {
                moveTo(at.x, at.y)
                // The outer edge bulges 0.45·tall to one side and ends 0.9·tall along the stem.
                // The return curve bulges 0.12·tall to the other side, which gives the leaf its
                // width.
                quadraticTo(
                    at.x + tall * 0.35f, at.y + (if (up) -tall * 0.45f else tall * 0.45f),
                    at.x + tall * 0.9f, at.y,
                )
                quadraticTo(
                    at.x + tall * 0.35f, at.y + (if (up) tall * 0.12f else -tall * 0.12f),
                    at.x, at.y,
                )
                close()
            }
            drawPath(leaf, fill)
            drawPath(leaf, crest, style = Stroke(width = dp * 0.8f))
        }
        // The gap to the next leaf is 1.1 to 1.5 times tall for hash values from 0 to 1.
        x += tall * (1.1f + 0.4f * hash01(k, 1551))
        k++
    }
    // The stem is stroked after the leaves so it covers their bases.
    drawPath(stem, crest, style = Stroke(width = dp * 1.2f))
}

/**
 * Фоновая заставка шапки — мини-ферма.
 */
internal fun DrawScope.drawFarmHeader(
    colors: ColorScheme,
    dark: Boolean,
    surf: Boolean,
) {
    // Renders a still version of the farm scene into a header band, then finishes the bottom edge
    // with either a surface strip and vine or a strip of greens.
    val w = size.width
    val h = size.height
    // The dp size is resolved once here and reused for every bottom-edge measure.
    val dp = 1.dp.toPx()
    val farm = farmOf(dark)
    // The horizon fraction puts it 12 dp above the bottom when surf is set and 4 dp otherwise. The
    // third argument, Float.MAX_VALUE, fills the slot cacheFarm fills with maxUnit. The fourth,
    // h·0.7/0.24, fills the unit slot. Example: h 120 px gives 350.
    val g = FarmGeometry(
        size,
        // Горизонт (доля высоты) почти у нижней кромки шапки
        (h - (if (surf) 12 else 4) * dp) / h,
        Float.MAX_VALUE,
        h * 0.7f / 0.24f,
    )
    // clipRect with no arguments clips to the full size, so scene parts that reach past the band
    // are cut at its edges.
    clipRect {
        drawSceneSky(g, farm.sky)
        // Fixed times (0.1, or 0 for the lamps) freeze every animated part in one pose. Bubbles,
        // bees and rewards are left out.
        drawFarmLight(g, 0.1f, farm)
        drawFarmSea(g, 0.1f, farm)
        drawHill(g, farm)
        drawTurbines(g, 0.1f, farm)
        if (dark) drawFarmGlow(g, farm)
        drawLand(g, farm)
        drawLinden(g, farm)
        drawHives(g, farm)
        drawDome(g, farm)
        drawTanks(g, farm)
        drawGrowLights(g, 0f, farm)
        // Спираль ДНК
        drawHelix(g.helix, g.u * 0.2f, g.u * 0.028f, 0.1f, farm)
    }
    // With surf, a 6 dp surface strip (plus 1 px against gaps) covers the scene's lower edge. A
    // vine with 10 dp leaves sits 7 dp above the bottom.
    if (surf) {
        // Плашка цвета поверхности по нижней кромке сцены и тонкая «лоза» поверх
        drawRect(colors.surface, Offset(0f, h - 6 * dp), Size(w, 6 * dp + 1f))
        drawVine(0f, w, h - 7 * dp, 10 * dp,
            colors.surface, colors.secondary.copy(alpha = 0.5f), dp)
    } else {
        // Тонкая полоса зелени по нижней кромке
        drawRect(farm.greens, Offset(0f, h - 3 * dp), Size(w, 3 * dp))
    }
}

/** Крупная спираль ДНК в круглом пузыре, наклонённая против часовой стрелки. */
internal fun DrawScope.drawHelixBubble(colors: ColorScheme) {
    // The fill is 94% of half the shorter side.
    val r = size.minDimension / 2f
    // Заливка пузыря цветом контейнера
    drawCircle(colors.secondaryContainer, radius = r * 0.94f)
    // Размах амплитуды спирали с запасом: при повороте она не вылезает за круг
    rotate(-30f, pivot = center) {
        // A positive angle in rotate turns clockwise in Compose, so -30 tilts the helix
        // counterclockwise around the centre.
        val foot = center + Offset(0f, r * 0.75f)
        val ink = colors.primary.copy(alpha = 0.30f)
        // The helix runs from 0.75r below centre to 0.75r above it with amplitude 0.28r. Its
        // farthest point is about 0.80r from the centre, inside the 0.94r fill even after
        // rotation.
        drawHelixOutline(foot, r * 1.5f, r * 0.28f, ink, 1.8.dp.toPx())
    }
}

/**
 * Фон фермы: градиент, сетка гексов, ДНК-спираль слева и чашки Петри справа.
 */
internal fun DrawScope.drawFarmFrame(dark: Boolean) {
    // Fills the screen with a teal or night gradient, adds a glow from below in dark mode, tiles a
    // hex grid, and draws a helix and two Petri dishes in one shared ink.
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()

    // фон: вертикальный градиент
    val bg = if (dark) listOf(Color(0xFF07061A), Color(0xFF15123A), Color(0xFF261B52))
    else listOf(Color(0xFF06302E), Color(0xFF0A5552), Color(0xFF0E7A76))
    // Brush.verticalGradient without bounds spans the whole drawn rectangle, which here is the
    // full size.
    drawRect(Brush.verticalGradient(bg), Offset.Zero, size)

    // мягкое свечение снизу
    if (dark) {
        // The glow centre sits below the bottom edge at 1.05·h, so only its upper part shows.
        val glow = Offset(w * 0.5f, h * 1.05f)
        drawCircle(
            Brush.radialGradient(listOf(Color(0x40D27BFF), Color.Transparent),
                center = glow, radius = h * 0.7f),
            radius = h * 0.7f,
            center = glow,
        )
    }

    // сетка гексов — полупрозрачные контуры по всему экрану
    val hr = 26f * dp
    // The hexagon width across flats is 1.732·hr and rows advance by 1.5·hr. With hr 26 dp these
    // are about 45 dp and 39 dp.
    val hw = hr * 1.732f
    val vstep = hr * 1.5f
    var row = 0
    var cy = 0f
    // Rows and columns continue until one radius past the edges, so partial hexes fill the
    // borders.
    while (cy < h + hr) {
        // Odd rows shift by half a width so their hexes nest between those of the row above.
        var cx = if (row % 2 == 0) 0f else hw / 2f
        var col = 0
        while (cx < w + hr) {
            val hex = Path()
            for (v in 0 until 6) {
                // Six vertices are placed at equal angle steps around (cx, cy) and joined into a
                // closed hexagon.
                val a = 1.0471976f * v + 0.5235988f
                val x = cx + cos(a) * hr
                val y = cy + sin(a) * hr
                if (v == 0) hex.moveTo(x, y) else hex.lineTo(x, y)
            }
            hex.close()
            // изредка плитка заливается светлым тоном
            if (hash01(row * 97 + col, 1571) > 0.965f) {
                // Tiles whose hash of row·97 + col exceeds 0.965 get a faint fill. The same key
                // always gives the same tiles.
                drawPath(hex, Color(0xFFF2B53A).copy(alpha = if (dark) 0.10f else 0.13f))
            }
            // Every tile gets a faint white outline on top of any fill.
            drawPath(hex, Color.White.copy(alpha = if (dark) 0.05f else 0.07f),
                style = Stroke(1.2f * dp))
            cx += hw
            col++
        }
        cy += vstep
        row++
    }

    // ДНК-спираль слева
    val dna = (if (dark) Color(0xFFD27BFF) else Color(0xFFA8F0DF)).copy(alpha = 0.30f)
    // The helix stands at 10% of the width, from 92% of the height up through 75% of the height,
    // with a 34 dp amplitude.
    drawHelixOutline(Offset(w * 0.10f, h * 0.92f), h * 0.75f, 34f * dp, dna, 2f * dp)

    // чашки Петри справа
    drawPetri(Offset(w * 0.88f, h * 0.30f), 70f * dp, dna, 1.6f * dp)
    // Both dishes use the helix ink. Their positions are fractions of the size and their radii
    // fixed dp values.
    drawPetri(Offset(w * 0.80f, h * 0.74f), 50f * dp, dna, 1.4f * dp)

}

/**
 * Нижняя грядка меню фермы: подсвеченная полоса, полка и ряд ростков.
 */
internal fun DrawScope.drawFarmMenu(dark: Boolean) {
    // Draws a glowing band over a thin rail with a row of sprouts along it, all measured in dp
    // from the bottom edge. Colours are fixed and do not depend on any palette.
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val grow = Color(0xFFD27BFF)

    // подсветка над полкой, угасающая книзу
    val boardTop = h - 58.dp.toPx()
    // The glow runs from 58 dp to 12 dp above the bottom, inset 12 dp on each side, and fades from
    // 30% alpha to transparent downward.
    drawRect(
        Brush.verticalGradient(
            listOf(grow.copy(alpha = 0.30f), Color.Transparent),
            startY = boardTop,
            endY = h - 12.dp.toPx(),
        ),
        topLeft = Offset(12.dp.toPx(), boardTop),
        size = Size(w - 24.dp.toPx(), h - 12.dp.toPx() - boardTop),
    )
    // верхний край подсветки — сплошная линия с закруглёнными концами
    drawLine(
        color = grow,
        start = Offset(12.dp.toPx(), boardTop),
        end = Offset(w - 12.dp.toPx(), boardTop),
        strokeWidth = 3.dp.toPx(),
        cap = StrokeCap.Round,
    )

    // тонкая полка, на которой растут ростки
    val rail = h - 14.dp.toPx()
    // The rail is 3 dp tall, 14 dp above the bottom, inset 8 dp on each side.
    drawRect(
        color = Color.White.copy(alpha = 0.25f),
        topLeft = Offset(8.dp.toPx(), rail),
        size = Size(w - 16.dp.toPx(), 3.dp.toPx()),
    )
    // The first sprout stands 24 dp in and the rest follow every 26 dp while x stays under w − 16
    // dp.
    var nx = 24.dp.toPx()
    var ni = 0
    while (nx < w - 16.dp.toPx()) {
        // Stem height is 12 dp plus 10 dp times a hash value, so it ranges from 12 to 22 dp for
        // hash values from 0 to 1.
        val nh = (12f + 10f * hash01(ni, 1561)) * dp
        drawLine(
            Color(0xFF6BD66E),
            Offset(nx, rail),
            Offset(nx, rail - nh),
            1.5f * dp,
        )
        // листья — два овала по сторонам верхушки стебля
        drawOval(
            color = Color(0xFF6BD66E),
            topLeft = Offset(nx - 8.dp.toPx(), rail - nh - 3.dp.toPx()),
            size = Size(8.dp.toPx(), 5.dp.toPx()),
        )
        // The right leaf starts at the stem and sits 2 dp higher than the left leaf, which ends at
        // the stem.
        drawOval(
            color = Color(0xFF4FAE52),
            topLeft = Offset(nx, rail - nh - 5.dp.toPx()),
            size = Size(8.dp.toPx(), 5.dp.toPx()),
        )
        // светлая плашка у основания стебля
        drawRect(
            Color.White.copy(alpha = 0.18f),
            topLeft = Offset(nx - 6.dp.toPx(), rail - 6.dp.toPx()),
            size = Size(12.dp.toPx(), 6.dp.toPx()),
        )
        // The same step is used as for the first offset, so the sprout pattern stays fixed for a
        // given width.
        nx += 26.dp.toPx()
        ni += 1
    }
}

/**
 * Draws the glass dome over g.dome with radius g.domeRadius. The clipped interior holds shelves,
 * greens and a mast under a tint, followed by the wireframe, highlights, hatch and base plate.
 */
private fun DrawScope.drawDome(g: FarmGeometry, farm: Farm) {
    val u = g.u
    val c = g.dome
    val r = g.domeRadius
    // The path is the upper half-disc. The arc starts at 180° and sweeps 180° from the left point
    // to the right point, and close adds the flat base.
    val domePath = Path().apply {
        moveTo(c.x - r, c.y)
        arcTo(Rect(c.x - r, c.y - r, c.x + r, c.y + r), 180f, 180f, false)
        close()
    }
    // Внутренняя заливка купола вертикальным градиентом.
    clipPath(domePath) {
        // The interior gradient blends sky[2] with glass at the base-side top and sky[3] lightened
        // 20% lower down, covering the dome's bounding half-square.
        drawRect(Brush.verticalGradient(listOf(lerp(farm.sky[2], farm.glass, 0.5f), lerp(farm.sky[3], Color.White, 0.2f)), c.y - r, c.y), Offset(c.x - r, c.y - r), Size(r * 2, r))
        // Стальные полки с зеленью и боковыми стойками.
        val arches = listOf(0.18f, 0.38f, 0.58f)
        // Shelves sit 0.18, 0.38 and 0.58 of the radius above the base. Half-widths shrink by
        // 0.12r each level, from 0.82r.
        arches.forEachIndexed { k, frac ->
            val y = c.y - r * frac
            // чем выше полка, тем она уже
            val half = r * (0.82f - 0.12f * k)
            drawRect(farm.steel[1], Offset(c.x - half, y), Size(half * 2, u * 0.004f))
            var x = c.x - half + u * 0.006f
            // Plants are placed every 0.011u along a shelf, stopping short of its right end.
            while (x < c.x + half - u * 0.004f) {
                drawCircle(farm.greens, u * 0.006f, Offset(x, y - u * 0.004f))
                drawCircle(lerp(farm.greens, Color.White, 0.25f), u * 0.003f, Offset(x - u * 0.002f, y - u * 0.007f))
                x += u * 0.011f
            }
            // Legs run from each shelf end down to the base line.
            drawLine(farm.steel[2], Offset(c.x - half, y), Offset(c.x - half, c.y), max(1f, u * 0.002f))
            drawLine(farm.steel[2], Offset(c.x + half, y), Offset(c.x + half, c.y), max(1f, u * 0.002f))
        }
        // Центральная стойка-мачта.
        drawRect(farm.steel[1], Offset(c.x - u * 0.004f, c.y - r * 0.8f), Size(u * 0.008f, r * 0.8f))
        // Стеклянная тонировка поверх содержимого.
        drawRect(farm.glass, Offset(c.x - r, c.y - r), Size(r * 2, r))
    }
    // Геодезическая сетка купола.
    val rings = 5
    val meridians = 10
    // Maps ring i and meridian j to a point. t = i/rings squashes the ring angle as t². The x span
    // narrows toward half the radius, and j from 0 to meridians sweeps from the right side to the
    // left.
    fun node(i: Int, j: Int): Offset {
        val t = i / rings.toFloat()
        val phi = (PI / 2) * (t * t) // squash the top like a dome
        val az = PI * j / meridians
        val ry = r * 0.82f
        // Example: i = 0, j = 0 gives (c.x + r, c.y − 0.82r). i = rings, j = 0 gives (c.x + 0.5r,
        // c.y + 0.35r).
        return Offset(c.x + r * cos(az).toFloat() * (1f - t * 0.5f), c.y - ry * cos(phi).toFloat() + r * (1f - cos(phi).toFloat()) * 0.35f)
    }
    val lw = max(0.8f, u * 0.0022f)
    // Each cell gets a ring edge, a meridian edge and a faint diagonal. The diagonal goes to j +
    // (i % 2) on the next ring, so it changes direction on alternate rings.
    for (i in 0 until rings) {
        for (j in 0 until meridians) {
            val a = node(i, j); val b = node(i, j + 1); val d = node(i + 1, j + (i % 2))
            drawLine(farm.frame, a, b, lw)
            drawLine(farm.frame, a, node(i + 1, j), lw)
            drawLine(farm.frame.copy(alpha = 0.7f), b, d, lw * 0.8f)
        }
        // замыкающее ребро последнего меридиана
        val prev = node(i, meridians); val curr = node(i + 1, meridians)
        // The inner loop stops one meridian early, so the last meridian's edge for each ring is
        // added here.
        drawLine(farm.frame, prev, curr, lw)
    }
    // The outline is stroked 1.6 times thicker than the grid so the dome edge reads over the frame
    // lines.
    drawPath(domePath, farm.frame, style = Stroke(lw * 1.6f))
    // Блики на стекле.
    drawArc(Color.White.copy(alpha = if (farm.night) 0.20f else 0.55f), 200f, 50f, false,
        topLeft = Offset(c.x - r * 0.85f, c.y - r * 0.85f), size = Size(r * 1.7f, r * 1.7f),
        style = Stroke(u * 0.006f, cap = StrokeCap.Round))
    drawArc(Color.White.copy(alpha = if (farm.night) 0.12f else 0.35f), 205f, 30f, false,
        topLeft = Offset(c.x - r * 0.7f, c.y - r * 0.7f), size = Size(r * 1.4f, r * 1.4f),
        style = Stroke(u * 0.004f, cap = StrokeCap.Round))
    // Входной люк.
    drawRoundRect(farm.steel[2], Offset(c.x - u * 0.016f, c.y - u * 0.036f), Size(u * 0.032f, u * 0.036f), CornerRadius(u * 0.016f, u * 0.016f))
    // At night the hatch glows with the grow colour. By day it uses a fixed dark colour.
    val hatch = if (farm.night) farm.grow.copy(alpha = 0.8f) else Color(0xFF2C4A5A)
    drawRoundRect(hatch, Offset(c.x - u * 0.012f, c.y - u * 0.032f), Size(u * 0.024f, u * 0.032f), CornerRadius(u * 0.012f, u * 0.012f))
    // Плита основания цоколя.
    drawRect(farm.plinth, Offset(c.x - r * 1.04f, c.y - u * 0.006f), Size(r * 2.08f, u * 0.010f))
}

/** A still frame of the farm scene for the card, darkened toward the bottom. */
internal fun DrawScope.drawFarmCard(dark: Boolean) {
    // A still scene for cards, with the horizon at mid-height and no fixed unit. The linden,
    // hives, bubbles, bees and rewards are not drawn.
    val farm = farmOf(dark)
    // null fills the unit slot, and the maxUnit slot gets SCENE_MAX_UNIT in pixels.
    val g = FarmGeometry(size, 0.5f, SCENE_MAX_UNIT.toPx(), null)
    drawSceneSky(g, farm.sky)
    drawFarmLight(g, 0.2f, farm)
    drawFarmSea(g, 0.2f, farm)
    drawHill(g, farm)
    drawTurbines(g, 0.2f, farm)
    if (dark) {
        drawFarmGlow(g, farm)
    }
    drawLand(g, farm)
    drawDome(g, farm)
    drawTanks(g, farm)
    drawGrowLights(g, 0f, farm)
    // The helix here uses the same size fractions of g.u as the live scene, frozen at time 0.2.
    drawHelix(g.helix, g.u * 0.2f, g.u * 0.028f, 0.2f, farm)
    // Shade the ground below the horizon.
    drawRect(
        brush = Brush.verticalGradient(
            listOf(Color.Black.copy(alpha = 0.05f), Color.Black.copy(alpha = 0.5f)),
            startY = g.horizon,
            endY = g.h,
        ),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
}

// Point of the dome's wireframe on ring i of rings and meridian j of meridians.
private fun domeNode(rings: Int, meridians: Int, c: Offset, r: Float, i: Int, j: Int) =
    Offset(c.x + r * cos(PI.toFloat() / 2f * i / rings) * sin(PI.toFloat() * j / meridians - PI.toFloat()/2f), c.y - r * sin(PI.toFloat() / 2f * i / rings))

// Point k of steps on one helix strand, paired with the cosine of its phase.
private fun helixStrand(
    steps: Int,
    turns: Float,
    spin: Float,
    foot: Offset,
    radius: Float,
    bottom: Float,
    height: Float,
    k: Int,
    offset: Float,
): Pair<Offset, Float> {
    // f is the step's share of the height and a is the strand angle. Example: k 12 of 48 with two
    // turns, no spin and offset 0 gives f 0.25 and a = π. The point is then centred on the axis a
    // quarter of the way up, and its depth cos(a) is −1, behind the axis.
    val f = k.toFloat() / steps
    val a = 2f * PI.toFloat() * turns * f + spin + offset
    // x follows sin(a) across the axis while depth is cos(a). Callers use the depth to decide draw
    // order.
    return Offset(foot.x + radius * sin(a), bottom - height * f) to cos(a)
}

// ─── Still layers: painted once, replayed after that ──────────────

private fun stillSky(
    g: FarmGeometry,
    f: Farm,
    scope: DrawScope,
) = scope.drawSceneSky(g, f.sky)

/**
 * Each still function adapts a drawing routine to the scope-receiving form used inside stillLayer.
 * The lambdas in cacheFarm pass their own scope in.
 */
private fun stillHill(
    g: FarmGeometry,
    f: Farm,
    scope: DrawScope,
) = scope.drawHill(g, f)

/**
 * Groups everything in front of the turbines that does not move, in painter order.
 */
private fun stillGround(
    g: FarmGeometry,
    f: Farm,
    scope: DrawScope,
) {
    scope.drawLand(g, f)
    scope.drawLinden(g, f)
    scope.drawHives(g, f)
    // The dome comes before the tanks, so the feed pipe from the dome in drawTanks is drawn over
    // the dome's edge.
    scope.drawDome(g, f)
    scope.drawTanks(g, f)
}

/** Replays the still layers in order, with the animated parts drawn live between them. */
private fun behindDrawing(
    time: State<Number>,
    back: GraphicsLayer,
    g: FarmGeometry,
    f: Farm,
    open: Set<String>,
    hill: GraphicsLayer,
    front: GraphicsLayer,
    scope: CacheDrawScope,
): DrawResult {
    val t = time
    // The lambda passed to onDrawBehind runs on every frame. The three layers it replays were
    // filled when the cache was built.
    return scope.onDrawBehind {
        // Reading the state here ties invalidation to the draw phase only. Number is converted, so
        // any numeric time source works.
        val tv = t.value.toFloat()
        drawLayer(back) // sky
        drawFarmLight(g, tv, f)
        // The salute is drawn between the light and the sea, so the sea, hill and ground cover
        // anything of it below those layers.
        if ("first_day" in open) {
            drawSalute(Offset(g.at(0.3f), g.horizon - g.u * 0.42f), g.u * .05f, SaluteColors.of(f.night), tv)
        }
        drawFarmSea(g, tv, f)
        drawLayer(hill) // hill
        drawTurbines(g, tv, f)
        // The night glow is drawn before the front layer, so the ground, dome and tanks cover its
        // lower part.
        if (f.night) drawFarmGlow(g, f)
        // The lamps, bubbles and helix must follow this layer, since they are drawn inside or in
        // front of the dome and tanks.
        drawLayer(front) // land + linden + hives + dome + tanks
        drawGrowLights(g, tv, f)
        drawBubbles(g, tv, f)
        drawHelix(g.helix, g.u * .2f, g.u * .028f, tv, f)
        // Rewards are drawn in front of the whole scene, with colours picked by the palette's
        // night flag.
        if (open.isNotEmpty()) drawFarmRewards(g, tv, open, if (f.night) FarmRewardColors.night else FarmRewardColors.day)
        // Bees are drawn only by day and last of all, over every other part.
        if (!f.night) drawBees(g, tv, f)
    }
}

/**
 * Builds the geometry from the current size and fills the still layers once for this cache. The
 * returned DrawResult is what drawWithCache replays until it reruns this block.
 */
private fun cacheFarm(
    horizon: Float,
    maxUnit: Dp,
    unit: Dp?,
    f: Farm,
    time: State<Number>,
    open: Set<String>,
    scope: CacheDrawScope,
): DrawResult = with(scope) {
    // Pixel values are resolved here, so a new density or size yields a new geometry the next time
    // the cache is built.
    val g = FarmGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
    // Each stillLayer call takes a lambda that draws one still group into the scope it provides.
    // The three results are the layers behindDrawing replays.
    val back = stillLayer { stillSky(g, f, this) }
    val hill = stillLayer { stillHill(g, f, this) }
    val front = stillLayer { stillGround(g, f, this) }
    // behindDrawing receives the time state, not its value, so a new frame never rebuilds these
    // layers.
    return behindDrawing(time, back, g, f, open, hill, front, this)
}

/** A fraction of the drawing's width, in pixels. */
private fun headerThingsScale(scope: DrawScope, factor: Float): Float = scope.size.width * factor

private fun calmThingsScale(scope: DrawScope, factor: Float): Float = scope.size.width * factor
