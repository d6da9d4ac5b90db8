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
)

/**
 * Every list must have at least as many entries as the drawing code indexes. For example, disc
 * needs at least two, because disc[1] is read.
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
)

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
)

private fun farmOf(dark: Boolean) = if (dark) NightFarm else DayFarm

@Composable
private fun FarmScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    // The palette is chosen from the decor's dark flag, so switching the theme swaps every scene
    // color at once.
    val farm = farmOf(LocalDecor.current.dark)
    val time = bayTime(animate)
    val open = LocalRewards.current
    // The draw lambda is rebuilt only when one of these inputs changes. Because time is one of the
    // keys, animated frames recreate it each tick, and drawWithCache then rebuilds its cache.
    val draw = remember(horizon, maxUnit, unit, farm, time, open) {
        { cache: CacheDrawScope -> farmSceneDrawCache(horizon, maxUnit, unit, farm, time, open, cache) }
    }
    Spacer(modifier.drawWithCache(draw))
}

/** Soleil le jour, lune et étoiles la nuit, puis trois nuages qui dérivent au-dessus de l'horizon. */
private fun DrawScope.drawFarmLight(g: FarmGeometry, t: Float, farm: Farm) {
    val u = g.u
    if (farm.night) {
        // The star field uses a fixed seed, so the stars land in the same places on every frame.
        drawStarField(g, t, count = 44, seed = 1501, parallaxAmp = 0.75f)
        // The moon radius is 0.034u, smaller than the sun's 0.042u.
        drawSceneMoon(g.light, u * 0.034f, farm.disc, farm.glow, waxing = true)
    } else {
        // The sun's third color is the second disc color at 40% alpha, so its halo stays in the
        // same hue as the disc.
        drawSceneSun(g.light, u * 0.042f, t, farm.disc, farm.glow, farm.disc[1].copy(alpha = 0.40f))
    }
    repeat(3) { i ->
        // Un nuage sur deux va deux fois plus vite ; sorti à droite, il revient par la gauche.
        val speed = 1 + i % 2
        // Each cloud gets a fixed random phase from its index, so the three clouds stay spread
        // apart. The odd-indexed cloud has speed 2 and so covers the width twice per unit of t.
        var fx = hash01(i, 1502) + t * speed
        // Taking the value mod 1 keeps fx in [0, 1), so a cloud that leaves on the right comes
        // back in on the left. This assumes t and the hash are not negative; otherwise fx could be
        // negative.
        fx %= 1f
        // The cloud's x-position runs from -0.4u to w + 0.4u, so it starts fully off the left edge
        // and leaves fully past the right. For example, fx = 0 gives -0.4u and fx = 1 gives w +
        // 0.4u.
        val cx = fx * (g.w + u * 0.8f) - u * 0.4f
        // Clouds float 0.27u to 0.39u above the horizon, each at a hash-chosen height.
        val cy = g.horizon - u * (0.270f + 0.120f * hash01(i, 1503))
        drawCloud(Offset(cx, cy), u * (0.022f + 0.012f * hash01(i, 1504)), farm.cloud)
    }
}
