/*
 * Paints an ink-wash scene in a day or night palette, along with the theme's header, menu strip,
 * frame, card, lantern bubble, calm backdrop and reward symbols. InkScene reads darkness, open
 * rewards and an animated time State. The drawWithCache block builds an InkGeometry, records the
 * far and near ridges into still layers and derives a mirror from them. Then every frame drawInk
 * composites sky, light, cranes, layers, mist, lanterns, water, rewards, boat and petals, in that
 * order. Rewards are keyed by string ids, and the same symbol drawers serve the animated water,
 * the header, the calm backdrop and the icons. Those uses pass a fixed time.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Dp
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.sin
import kotlin.math.max
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.lerp
import kotlin.math.cos
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.abs
import androidx.compose.ui.geometry.Rect
import androidx.compose.runtime.State

/**
 * Palette returned by inkOf(false). The arguments are positional, so their order must match
 * InkPalette's constructor. Indexing elsewhere needs sky to hold four colours, disc two and hills
 * three, and each list here has four, two or three entries.
 */
private val DayInk = InkPalette(
    false,
    listOf(Color(0xFF2E2C3C), Color(0xFF5A586C), Color(0xFFBDB5A2), Color(0xFFF0E7D3)),
    listOf(Color(0xFFE5583F), Color(0xFFC8352A)),
    Color(0x66F2A07A),
    listOf(Color(0xFFA19FAD), Color(0xFF6E6D80), Color(0xFF3B3A4A)),
    Color(0xFFF0E7D3),
    listOf(Color(0xFFCFC7B4), Color(0xFF8E899B), Color(0xFF4C4A5A)),
    Color(0xFF3A2420),
    Color(0xFF26262F),
    Color(0xFFB42A1E),
    Color(0xFFC9A040),
    Color(0xFFE8D9B0),
    Color(0xFF26352C),
    Color(0xFFD8402B),
    Color(0x33FF8A5A),
    Color(0xFFF4B6C2),
    Color(0xFF3A2A24),
    Color(0xFFF7F5EF),
    Color(0xFF1E1E26),
    Color(0xFFC8352A),
    Color(0xFF2A2630),
)

/**
 * Palette returned by inkOf(true). drawInkFrame also uses it for both modes, borrowing its glow,
 * disc, lantern glow and lantern colours.
 */
private val NightInk = InkPalette(
    true,
    listOf(Color(0xFF05060E), Color(0xFF0D1024), Color(0xFF1A1E3A), Color(0xFF2E3150)),
    listOf(Color(0xFFFBF8EC), Color(0xFFE5DFC6)),
    Color(0x4DF4EED8),
    listOf(Color(0xFF2C2F4C), Color(0xFF1D2038), Color(0xFF101221)),
    Color(0xFF3C4168),
    listOf(Color(0xFF242848), Color(0xFF131633), Color(0xFF070918)),
    Color(0xFF1E1414),
    Color(0xFF12121A),
    Color(0xFF6E1A12),
    Color(0xFF8A7030),
    Color(0xFFFFC86B),
    Color(0xFF0F1712),
    Color(0xFFFF5A3A),
    Color(0x66FF8A5A),
    Color(0xFFC98A9A),
    Color(0xFF1A1414),
    Color(0xFFDCD8CC),
    Color(0xFF0A0A10),
    Color(0xFF9A2A20),
    Color(0xFF0E0E16),
)

/**
 * Every palette lookup in this document goes through here. The callers pass the theme's darkness,
 * except drawInkFrame, which always passes true.
 */
private fun inkOf(dark: Boolean): InkPalette = if (dark) NightInk else DayInk

// Closed ridge silhouette: a wavy top edge sampled every `step` pixels above `base`.
private fun ridgePath(width: Float, base: Float, tall: Float, period: Float, salt: Int, step: Float = 6f): Path {
    // The outline starts on the base line at the left edge. The closing steps below bring it back
    // there, so the fill covers everything under the wavy top.
    val path = Path().apply { moveTo(0f, base) }
    var x = 0f
    // Samples run while x <= width, so the last one can fall short of the right edge. For example,
    // width 100 with step 6 ends at x = 96, and the lineTo(width, base) below finishes the
    // outline.
    while (x <= width) {
        val k = x / period
        // The phase offset comes from salt and a fixed key only, not from x or time. Squaring
        // |sin| in the next line sharpens the peaks and flattens the valleys.
        val b = sin(k * 3.1f + hash01(salt, 901) * 6f).absoluteValue
        val peak = b * b
        val slow = 0.5f + 0.5f * sin(k * 1.3f + hash01(salt, 902) * 6f)
        // Height above base ranges from 0.25·tall (peak or slow at 0) to the full tall (peak =
        // slow = 1). With peak 0.5 and slow 0.5 it is 0.25 + 0.1375 + 0.1 = 0.4875 of tall.
        val y = base - tall * (0.25f + 0.55f * peak * slow + 0.2f * slow)
        path.lineTo(x, y)
        x += step
    }
    // Drops back to the base at the exact right edge, whatever the sampling step left uncovered.
    path.lineTo(width, base)
    path.close()
    return path
}

@Composable
internal fun InkScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    // Darkness comes from LocalDecor and picks the palette, while LocalRewards supplies the set of
    // open reward ids that drawInk checks.
    val decor = LocalDecor.current
    val ink = inkOf(decor.dark)
    val open = LocalRewards.current
    // Only the State object is passed on, not its value. The value is read later, inside the draw
    // phase.
    val time = bayTime(animate)

    // The lambda is rebuilt only when one of the keys changes, including the palette, the time
    // State object or the open set. Time advancing does not rebuild it, because time.value is
    // first read in onDrawBehind, and Compose then only redraws without re-running the cache
    // block.
    val draw: CacheDrawScope.() -> DrawResult = remember(horizon, maxUnit, unit, ink, time, open) {
        { inkSceneDrawWithCache(horizon, maxUnit, unit, ink, time, open) }
    }
    // An empty Spacer takes its size from the modifier, and the whole scene comes from the cached
    // draw.
    Spacer(modifier.drawWithCache(draw))
}

private fun DrawScope.drawInk(
    t: Float,
    g: InkGeometry,
    ink: InkPalette,
    far: GraphicsLayer,
    near: GraphicsLayer,
    mirror: GraphicsLayer,
    open: Set<String>,
) {
    // Reward symbols get the night or day colour set, chosen by the palette's own night flag.
    val k = if (ink.night) InkRewardColors.night else InkRewardColors.day

    drawSceneSky(g, ink.sky)
    // Stars appear only in the night palette, drawn over the sky and under the light glow.
    if (ink.night) drawStarField(g, t, 26, 911, share = 0.5f)

    // Soft halo: a radial fade from the glow colour to transparent, 3.5 times the light radius.
    drawCircle(
        Brush.radialGradient(listOf(ink.glow, Color.Transparent), g.light, g.lightR * 3.5f),
        g.lightR * 3.5f, g.light,
    )
    // The disc gradient is centred 0.3·lightR up and to the left of the disc and reaches
    // 1.5·lightR. This puts the brightest spot off-centre.
    drawCircle(
        Brush.radialGradient(ink.disc, g.light - Offset(g.lightR * 0.3f, g.lightR * 0.3f), g.lightR * 1.5f),
        g.lightR, g.light,
    )

    drawCranes(g, t, ink)

    // The salute is drawn before the far layer, so ridges and mist paint over any part of it that
    // reaches down to them.
    if ("first_day" in open) {
        drawSalute(
            Offset(g.at(0.52f), g.horizon - g.u * 0.5f),
            g.u * 0.05f,
            SaluteColors.festive(ink.night),
            t,
        )
    }

    // Painter's order gives depth: far ridges, then mist, then the near ridge, cliff, pagoda, eave
    // and branch.
    drawLayer(far)
    drawMist(g, t, ink)
    drawLayer(near)

    // Sky lanterns and hanging lanterns come after the near layer, so they show in front of the
    // cliff and eave.
    if ("message" in open) drawInkSkyLanterns(g, t, k)
    drawLanterns(g, t, ink)
    if ("voice" in open) drawFurin(Offset(g.eaveEnd - g.u * 0.075f, g.eaveY + g.u * 0.014f), g.u * 0.1f, k, t)

    // Water is drawn after the near layer and before the rewards, boat and kite, so those sit on
    // it. Petals are drawn last, over everything.
    drawInkWater(g, t, ink, mirror)
    if (open.isNotEmpty()) drawInkRewards(g, t, open, k)
    drawBoat(g, t, ink)
    if ("call" in open) drawInkKite(g, t, k)

    drawPetals(g, t, ink)
}

// ── sky lanterns (message) ──────────────────────────────────────────────────

private fun DrawScope.drawInkSkyLanterns(g: InkGeometry, t: Float, k: InkRewardColors) {
    // Sky lanterns start just above the cliff top.
    val u = g.u
    val from = Offset(g.cliff, g.cliffTop - u * 0.2f)
    for (i in 0 until 5) {
        // The five lanterns are spread 0.2 apart over the cycle. For example, t = 0.9 and i = 2
        // gives (0.9 + 0.4) % 1 = 0.3.
        val p = (t + i / 5f) % 1f
        // Over one cycle a lantern drifts 0.25u left with a small sine sway. It rises by from.y +
        // 0.05u, so at p = 1 it sits 0.05u above the top edge.
        val at = from + Offset(
            -u * 0.25f * p + sin(2 * PI.toFloat() * (2 * p + i * 0.3f)) * u * 0.02f,
            -(from.y + u * 0.05f) * p,
        )
        // Alpha multiplies phase over 0..0.06 by one minus phase over 0.85..1. This shapes
        // visibility at both ends of each lantern's cycle.
        val a = phase(p, 0f, 0.06f) * (1f - phase(p, 0.85f, 1f))
        // Size shrinks from 0.035u at p = 0 to 0.02u at p = 1 as the lantern climbs.
        drawSkyLantern(at, u * (0.035f - 0.015f * p), k, a)
    }
}

// ── kite (call) ─────────────────────────────────────────────────────────────

private fun DrawScope.drawInkKite(g: InkGeometry, t: Float, k: InkRewardColors) {
    val u = g.u
    // Horizontal sway runs one sine cycle per cycle of t, and vertical bob three, each with a
    // small amplitude in units of u.
    val kite = Offset(
        g.at(0.84f) + sin(2 * PI.toFloat() * t) * u * 0.02f,
        g.horizon - u * 0.5f + sin(6 * PI.toFloat() * t) * u * 0.01f,
    )
    // The string starts just under the kite and curves to a point 0.05u past the right edge at the
    // bottom. Its control point is about halfway down.
    val tail = Path().apply {
        moveTo(kite.x, kite.y + u * 0.01f)
        quadraticTo(
            kite.x + u * 0.02f, (kite.y + g.h) / 2f + u * 0.08f,
            g.w + u * 0.05f, g.h,
        )
    }
    // The string is never thinner than 0.8 px, even when u is small.
    drawPath(tail, k.black.copy(alpha = 0.6f), style = Stroke(Math.max(0.8f, u * 0.0015f)))
    drawSwallowKite(kite, u * 0.11f, k, t)
}

/**
 * Draws the reward of each open section on the water of the scene at animation time [t].
 */
private fun DrawScope.drawInkRewards(
    g: InkGeometry,
    t: Float,
    open: Set<String>,
    k: InkRewardColors,
) {
    val u = g.u
    if ("portrait" in open) {
        // Depth fractions passed to drawInkRewardsWater place each reward at its own row of water.
        // For example, the torii is at 0.06 of the water height below the horizon.
        drawTorii(Offset(g.at(0.62f), drawInkRewardsWater(g, 0.06f)), u * 0.13f, k, t)
    }
    if ("photo" in open) {
        // 6.2831855f is 2π, so the junk sways ±0.02u once per cycle of t.
        val x = g.at(0.2f) + sin(6.2831855f * t) * u * 0.02f
        drawJunk(Offset(x, drawInkRewardsWater(g, 0.16f)), u * 0.22f, k, t)
    }
    if ("event" in open) {
        // Each pair is (depth, lead). The second boat sits lower and is 0.06 of a pass ahead of
        // the first.
        listOf(0.42f to 0f, 0.52f to 0.06f).forEach { params ->
            val (depth, lead) = params
            // The fraction (2t + lead) % 1 wraps twice per cycle of t, so each boat crosses
            // between the positions at -0.3 and 1.3 two times. For example, t = 0.5 with lead 0.06
            // gives 0.06.
            val x = mixF(g.at(-0.3f), g.at(1.3f), (t * 2f + lead) % 1f)
            // The deeper boat is drawn slightly larger: 0.26 + 0.06·0.52 = 0.2912u against
            // 0.2852u. Its animation time is also shifted by its lead.
            drawDragonBoat(Offset(x, drawInkRewardsWater(g, depth)), u * (0.26f + 0.06f * depth), k, t + lead)
        }
    }
    if ("match" in open) {
        drawMandarinDucks(Offset(g.at(0.66f), drawInkRewardsWater(g, 0.74f)), u * 0.07f, k, t)
    }
    if ("like" in open) {
        drawLotus(Offset(g.at(0.1f), drawInkRewardsWater(g, 0.84f)), u * 0.14f, k, t)
    }
    if ("first_day" in open) {
        // The rock is drawn first and the statue on the same point after it, so the statue stands
        // over the rock.
        val top = Offset(g.at(0.86f), drawInkRewardsWater(g, 0.24f))
        drawStatueRock(top, u * 0.10f, k.night)
        drawGoldStatue(top, u * 0.19f, StatueColors.of(k.night))
    }
}

/**
 * Draws the still symbol of each open section at its spot in [spots].
 */
private fun DrawScope.drawInkInkThings(
    open: Set<String>,
    k: InkRewardColors,
    scale: Float,
    spots: List<Offset>,
) {
    // spots is read by fixed index: 0 photo, 1 portrait, 2 like, 3 match, 4 message, 5 voice, 6
    // call, 7 event, 8 first_day. Both callers pass nine entries. Every drawer here gets a
    // constant time, so the symbols stay still.
    if ("photo" in open) drawJunk(spots[0], scale * 1.3f, k, 0f)
    if ("portrait" in open) drawTorii(spots[1], scale * 0.9f, k, 0f)
    if ("like" in open) drawLotus(spots[2], scale * 0.8f, k, 0f)
    if ("match" in open) drawMandarinDucks(spots[3], scale * 0.45f, k, 0f)
    if ("message" in open) {
        // Three lanterns around spot 4. Each pair is (offset in units of scale, size factor).
        listOf(Offset(-0.3f, 0.2f) to 0.22f, Offset(0f, 0f) to 0.26f, Offset(0.3f, 0.25f) to 0.18f).forEach { (d, s) ->
            drawSkyLantern(spots[4] + d * scale, scale * s, k)
        }
    }
    if ("voice" in open) {
        // The wind chime hangs from a short line starting 0.3·scale above its spot. The line is at
        // least 1 px wide.
        drawLine(k.black, Offset(spots[5].x, spots[5].y - scale * 0.3f), spots[5], max(1f, scale * 0.012f))
        drawFurin(spots[5], scale * 0.9f, k, 0f)
    }
    if ("call" in open) {
        // The kite string runs from the kite to the bottom-right corner of the current draw area.
        drawLine(k.black, spots[6], Offset(size.width, size.height), max(0.8f, scale * 0.01f))
        drawSwallowKite(spots[6], scale * 0.7f, k, 0f)
    }
    if ("event" in open) drawDragonBoat(spots[7], scale * 1.4f, k, 0.1f)
    // Here the statue takes StatueColors.ink(k.hull), while the scene and icon use
    // StatueColors.of(k.night).
    if ("first_day" in open) drawGoldStatue(spots[8], scale, StatueColors.ink(k.hull))
}

/**
 * Draws the symbols of the open sections across the header; nothing when none are open.
 */
internal fun DrawScope.drawInkHeaderThings(
    open: Set<String>,
    dark: Boolean,
    surf: Boolean,
) {
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    // With surf, drawInkHeader's tile edge begins 16 dp above the bottom, so the symbols stand on
    // it. Without surf they sit 4 dp above the bottom.
    val ground = h - (if (surf) 16 else 4) * Dp(1f).toPx()
    // Single-tone ink: the light shade at 45 % alpha in dark mode and the dark shade at 70 % in
    // light mode. These are the same hex values found in NightInk and DayInk.
    val k =
        InkRewardColors.ink(
            if (dark) Color(0xFFDCD8CC).copy(alpha = 0.45f) else Color(0xFF1E1E26).copy(alpha = 0.7f),
        )
    // Symbol scale follows header height. For example, a 200 px header gives s = 56 px.
    val s = h * 0.28f
    val spots =
        listOf(
            Offset(w * 0.29f, ground),
            Offset(w * 0.71f, ground),
            Offset(w * 0.05f, ground),
            Offset(w * 0.16f, ground),
            Offset(w * 0.62f, h * 0.20f),
            Offset(w * 0.23f, h * 0.10f),
            Offset(w * 0.92f, h * 0.18f),
            Offset(w * 0.86f, ground),
            Offset(w * 0.625f, ground),
        )
    drawInkInkThings(open, k, s, spots)
}

/**
 * Draws the opened ink things at fixed spots near the bottom of the screen,
 * tinted with the primary colour.
 */
internal fun DrawScope.drawCalmInkThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // The water line sits 18 dp above the bottom. The airborne symbols are placed 220–260 dp above
    // it.
    val water = h - 18 * dp
    // Primary colour at 0.14 alpha in dark mode and 0.09 in light mode, the same alphas
    // drawCalmInk gives its mountains.
    val k = InkRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.14f else 0.09f))
    // Scale is fixed at 60 dp, whatever the screen size.
    val s = 60 * dp
    val spots = listOf(
        Offset(w * 0.34f, water),
        Offset(w * 0.72f, water),
        Offset(w * 0.06f, water),
        Offset(w * 0.20f, water),
        Offset(w * 0.60f, h - 220 * dp),
        Offset(w * 0.12f, h - 230 * dp),
        Offset(w * 0.85f, h - 260 * dp),
        Offset(w * 0.52f, water),
        Offset(w * 0.83f, water),
    )
    drawInkInkThings(open, k, s, spots)
}

/** Icon picture of a completed task (Canvas): the ink thing for the given id. */
internal fun DrawScope.drawInkIcon(id: String, k: InkRewardColors) {
    // Offsets scale with the shorter side, so each picture fits a square centred on the canvas.
    // For example, a 48×64 px area gives s = 48.
    val s = minOf(size.width, size.height)
    val c = center
    // An id that matches no branch draws nothing.
    when (id) {
        "call" -> {                                  // a swallow kite on its string
            drawLine(k.black.copy(alpha = 0.60f), c + Offset(0f, s * 0.05f),
                c + Offset(s * 0.45f, s * 0.48f), strokeWidth = maxOf(1f, s * 0.01f))
            drawSwallowKite(c + Offset(0f, -s * 0.08f), s * 0.85f, k, 0.10f)
        }

        "like" -> drawLotus(c + Offset(s * 0.05f, s * 0.4f), s * 0.9f, k, 0.10f)

        "event" -> {                                 // two dragon boats
            drawDragonBoat(c + Offset(s * 0.02f, -s * 0.05f), s * 0.82f, k, 0.10f)
            drawDragonBoat(c + Offset(s * 0.02f, s * 0.30f), s * 0.82f, k, 0.30f)
        }

        "match" -> drawMandarinDucks(c + Offset(0f, s * 0.2f), s * 0.55f, k, 0.10f)

        "photo" -> drawJunk(c + Offset(0f, s * 0.36f), s * 0.9f, k, 0.10f)

        "voice" -> drawFurin(c + Offset(0f, -s * 0.47f), s * 0.95f, k, 0.10f)

        "first_day" -> drawStatueIcon(StatueColors.of(k.night))

        "portrait" -> drawTorii(c + Offset(0f, s * 0.45f), s * 0.82f, k, 0.10f)

        "message" -> {
            drawSkyLantern(c + Offset(-s * 0.25f, s * 0.15f), s * 0.35f, k)
            drawSkyLantern(c + Offset(s * 0.05f, -s * 0.15f), s * 0.42f, k)
            drawSkyLantern(c + Offset(s * 0.30f, s * 0.20f), s * 0.30f, k)
        }
    }
}

/**
 * The two far hill ridges, each with short ink strokes scattered above it.
 */
private fun DrawScope.drawInkFar(g: InkGeometry, ink: InkPalette) {
    val u = g.u
    // Each triple is (lift, tall, salt). The first ridge is taller and sits higher than the
    // second.
    val layers = listOf(
        Triple(0.20f, 0.16f, 0),
        Triple(0.10f, 0.12f, 1),
    )
    layers.forEachIndexed { i, (lift, tall, salt) ->
        val base = g.horizon - u * lift * 0.4f
        // The period shortens from 0.5u to 0.38u for the second ridge. The fill fades from
        // hills[i] to nearly transparent mist at the base.
        drawPath(
            ridgePath(g.w, base, tall * u + lift * u, u * (0.5f - 0.12f * i), salt),
            Brush.verticalGradient(
                listOf(ink.hills[i], ink.hills[i], ink.mist.copy(alpha = 0.10f)),
                startY = base - (tall + lift) * u,
                endY = base,
            )
        )
        // short ink strokes scattered over the ridge
        repeat(26) { k ->
            val h = hash01(k + i * 50, 903)
            val x = h * g.w
            // Each stroke sits at 0.3 plus 0.4 times a hash of the ridge height above the base.
            val y = base - (tall + lift) * u * (0.3f + 0.4f * hash01(k + i * 50, 904))
            // Strokes use the next hills entry, i + 1, which is why hills needs three colours for
            // the two ridges.
            drawLine(ink.hills[i + 1].copy(alpha = 0.25f),
                Offset(x, y), Offset(x + 0.03f * u, y + 0.012f * u),
                maxOf(1f, 0.003f * u), StrokeCap.Round)
        }
    }
}

/**
 * eaveY and eaveEnd come from the geometry. drawLanterns and the voice reward also hang things
 * just under this eave.
 */
private fun DrawScope.drawEave(g: InkGeometry, ink: InkPalette) {
    val u = g.u
    val eaveY = g.eaveY
    val end = g.eaveEnd

    // The eave: a flat beam that curls upward at its outer end.
    val eave = Path().apply {
        // A beam from the left edge that curls upward past its end. The outline then comes back
        // along the underside.
        moveTo(0f, eaveY - u * 0.04f)
        lineTo(end - u * 0.04f, eaveY - u * 0.02f)
        quadraticTo(end, eaveY - u * 0.012f, end + u * 0.025f, eaveY - u * 0.04f)
        lineTo(end + u * 0.01f, eaveY + u * 0.008f)
        quadraticTo(end - u * 0.03f, eaveY + u * 0.012f, end - u * 0.06f, eaveY + u * 0.01f)
        lineTo(0f, eaveY + u * 0.012f)
        close()
    }
    drawPath(eave, ink.roof)

    // Row of small round tile ends along the underside of the eave.
    var fx = u * 0.01f
    // Tile ends are spaced every 0.016u with radius 0.006u. They stop 0.05u short of the eave's
    // end.
    while (fx < end - u * 0.05f) {
        val len = u * 0.006f
        // Tile ends are tinted 18 % from the roof colour toward mist, so they read against the
        // roof.
        drawCircle(lerp(ink.roof, ink.mist, 0.18f), len, Offset(fx, eaveY + u * 0.012f))
        fx += u * 0.016f
    }

    // Thin beam line under the eave.
    drawRect(
        ink.pillar,
        topLeft = Offset(0f, eaveY + u * 0.014f),
        size = Size(end - u * 0.05f, u * 0.006f),
    )
}

private fun DrawScope.drawPlumBranch(g: InkGeometry, ink: InkPalette) {
    val u = g.u
    // The branch starts just past the right edge, so it appears to reach in from outside.
    val origin = Offset(g.w + u * 0.01f, g.horizon - u * 0.36f)
    val mid = Offset(g.w - u * 0.12f, g.horizon - u * 0.3f)
    val tip = Offset(g.w - u * 0.24f, g.horizon - u * 0.32f)

    // Branch reaching in from the right edge, with a side twig hanging from its middle.
    val trunk = Path().apply {
        moveTo(origin.x, origin.y)
        quadraticTo(g.w - u * 0.06f, g.horizon - u * 0.36f, mid.x, mid.y)
        quadraticTo(g.w - u * 0.18f, g.horizon - u * 0.27f, tip.x, tip.y)
    }
    drawPath(trunk, ink.branch, style = Stroke(width = max(1.5f, u * 0.008f), cap = StrokeCap.Round))
    val twig = Path().apply {
        moveTo(mid.x, mid.y)
        quadraticTo(mid.x - u * 0.02f, mid.y + u * 0.04f, mid.x - u * 0.06f, mid.y + u * 0.06f)
    }
    drawPath(twig, ink.branch, style = Stroke(width = max(1f, u * 0.004f), cap = StrokeCap.Round))

    // Blossoms along the branch, alternating in size, plus one at the twig's end.
    for ((i, j) in listOf(0.15f, 0.35f, 0.55f, 0.8f, 1f).withIndex()) {
        val t = j
        val p = pointOn(origin, tip, t) + Offset(0f, sin(t * 7f) * u * 0.02f)
        drawBlossom(p, u * (0.012f + 0.004f * (i % 2)), ink)
    }
    // The extra blossom sits exactly at the twig's end point.
    drawBlossom(Offset(mid.x - u * 0.06f, mid.y + u * 0.06f), u * 0.012f, ink)
}

private fun DrawScope.drawBlossom(at: Offset, r: Float, ink: InkPalette) {
    // Five petals plus a gold heart.
    for (k in 0 until 5) {
        // Five petals at 72° steps, each of radius 0.55r and centred 0.55r out, so neighbours
        // overlap around the gold centre.
        val angle = 2f * PI.toFloat() * k / 5f
        drawCircle(ink.petal, r * 0.55f, at + Offset(cos(angle) * r * 0.55f, sin(angle) * r * 0.55f))
    }
    drawCircle(ink.gold, r * 0.3f, at)
}

/** Маленькая печать: скруглённый квадрат цвета печати со штрихами. */
private fun DrawScope.drawSeal(at: Offset, size: Float, ink: InkPalette) {
    // Colour comes from the palette's seal. drawCalmInk passes a copy with alpha 0.35 to soften
    // it.
    val red = ink.seal
    drawRoundRect(
        color = red,
        topLeft = at - Offset(size / 2, size / 2),
        size = Size(size, size),
        cornerRadius = CornerRadius(size * 0.08f),
    )
    // пять штрихов полупрозрачным белым поверх печати.
    val c = Color.White.copy(alpha = 0.85f)
    val s = size
    // Stroke width is 8 % of the seal size and never below 1 px. For example, an 18 px seal gives
    // 1.44 px.
    val sw = max(1f, s * 0.08f)
    drawLine(c, at + Offset(-s * .30f, -s * .25f), at + Offset(s * .30f, -s * .25f), sw)
    drawLine(c, at + Offset(-s * .05f, -s * .35f), at + Offset(-s * .05f, s * .32f), sw)
    drawLine(c, at + Offset(-s * .30f, s * .05f), at + Offset(s * .25f, s * .05f), sw)
    drawLine(c, at + Offset(s * .18f, -s * .12f), at + Offset(s * .30f, s * .30f), sw)
    drawLine(c, at + Offset(-s * .28f, s * .30f), at + Offset(s * .05f, s * .30f), sw)
}

/**
 * Волны чернильной дымки: медленно дрейфующие полосы тумана
 * над линией горизонта.
 */
private fun DrawScope.drawMist(g: InkGeometry, t: Float, ink: InkPalette) {
    val u = g.u
    // три полосы тумана над горизонтом
    repeat(3) { i ->
        val y = g.horizon - u * (0.02f + 0.045f * i)
        val bandH = u * 0.05f
        // полоса тумана с мягкими краями — вертикальный градиент, плотность которого
        // меняется вдоль полосы и со временем; соседние полосы дрейфуют в разные стороны.
        val steps = max(4f, u * 0.02f)
        var x = 0f
        while (x < g.w) {
            // плавно пульсирующая «плотность дыма»
            val wave = 0.5f + 0.5f *
                kotlin.math.sin(2f * PI.toFloat() * (x / (u * (0.6f + 0.2f * i)) + t * (if (i % 2 == 0) 1f else -1f)))
            // Peak alpha is 0.18 at night and 0.32 by day, scaled by the wave's 0..1 value.
            val a = (if (ink.night) 0.18f else 0.32f) * wave
            drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        ink.mist.copy(alpha = 0f),
                        ink.mist.copy(alpha = a),
                        ink.mist.copy(alpha = 0f)
                    ),
                    startY = y - bandH / 2,
                    endY = y + bandH / 2
                ),
                topLeft = Offset(x, y - bandH / 2),
                size = Size(steps + 1f, bandH)
            )
            x += steps
        }
    }
}

// Paints two animated cranes flying across the scene, each with a seal dot and a flapping wing.
private fun DrawScope.drawCranes(g: InkGeometry, t: Float, ink: InkPalette) {
    val u = g.u
    repeat(2) { i ->
        val ct = (t + i * 0.08f) % 1f
        // x runs from -0.2u to w + 0.2u, so each crane enters and leaves fully off-screen.
        val x = -u * 0.2f + ct * (g.w + u * 0.4f)
        // The cranes fly at the light's height. The second flies 0.035u lower, and both bob
        // ±0.008u twice per cycle.
        val y = g.light.y - u * 0.02f + i * u * 0.035f + sin(6.2831855f * (2f * t + i * 0.2f)) * u * 0.008f
        // The second crane is smaller: 0.042u against 0.05u.
        val c = u * (0.05f - i * 0.008f)
        // Wings beat 14 times per cycle of t.
        val flap = sin(6.2831855f * (14f * t + i * 0.3f))
        drawLine(ink.crane, Offset(x - c * 0.3f, y), Offset(x + c * 0.25f, y), c * 0.16f, StrokeCap.Round)
        drawLine(ink.craneInk, Offset(x + c * 0.2f, y), Offset(x + c * 0.62f, y - c * 0.04f), c * 0.06f, StrokeCap.Round)
        drawCircle(ink.crane, c * 0.05f, Offset(x + c * 0.64f, y - c * 0.045f))
        drawCircle(ink.seal, c * 0.025f, Offset(x + c * 0.64f, y - c * 0.075f))
        drawLine(ink.craneInk, Offset(x + c * 0.68f, y - c * 0.04f), Offset(x + c * 0.8f, y - c * 0.02f), c * 0.025f, StrokeCap.Round)
        drawLine(ink.craneInk, Offset(x - c * 0.3f, y + c * 0.02f), Offset(x - c * 0.75f, y + c * 0.06f), c * 0.03f, StrokeCap.Round)
        // The wing tip moves ±0.55c above or below the body line as flap swings.
        val wY = y - c * 0.55f * flap
        val wing = Path().apply {
            moveTo(x - c * 0.15f, y)
            quadraticTo(x - c * 0.05f, (y + wY) / 2 - c * 0.1f, x - c * 0.35f, wY)
            lineTo(x + c * 0.12f, y)
            close()
        }
        drawPath(wing, ink.crane)
        drawLine(ink.craneInk, Offset(x - c * 0.35f, wY), pointOn(Offset(x - c * 0.35f, wY), Offset(x + c * 0.12f, y), 0.3f), c * 0.06f, StrokeCap.Round)
    }
}

// Draws the hanging lanterns. For each lantern it draws the cord, the glow when the
// palette is night, the body, the ribs, the gold caps and the tassel, all inside a
// rotation about the lantern's top point.
private fun DrawScope.drawLanterns(g: InkGeometry, t: Float, ink: InkPalette) {
    val u = g.u
    g.lanterns.forEachIndexed { i, x ->
        val top = Offset(x, g.eaveY + u * 0.014f)
        // Odd-indexed lanterns hang on longer cords (0.06u against 0.04u).
        val cord = u * (0.040f + 0.020f * (i % 2))
        // Each lantern swings ±8°, twice per cycle, with a phase offset of 0.37 per index so
        // neighbours don't move together.
        val swing = 8f * sin(6.2831855f * (2f * t + i * 0.37f))
        // Rotating about the hanging point makes cord, glow and body swing as one from the eave.
        rotate(degrees = swing, pivot = top) {
            val c = top + Offset(0f, cord + u * 0.030f)
            drawLine(ink.roof, top, c - Offset(0f, u * 0.030f), strokeWidth = maxOf(1f, u * 0.0020f))
            if (ink.night) {
                drawCircle(
                    Brush.radialGradient(listOf(ink.lanternGlow, Color.Transparent), center = c, radius = u * 0.09f),
                    u * 0.09f, c,
                )
            }
            // lantern body
            drawOval(ink.lantern, c - Offset(u * 0.024f, u * 0.030f), Size(u * 0.048f, u * 0.060f))
            // Three ribs at -0.6, 0 and +0.6 of the body's half-width, darkened 25 % toward black.
            for (k in 0..2) {
                val dx = u * 0.024f * (k - 1) * 0.6f
                drawLine(
                    lerp(ink.lantern, Color.Black, 0.25f),
                    Offset(c.x + dx, c.y - u * 0.028f), Offset(c.x + dx, c.y + u * 0.028f),
                    strokeWidth = maxOf(0.8f, u * 0.0015f),
                )
            }
            drawRect(ink.gold, Offset(c.x - u * 0.014f, c.y - u * 0.034f), Size(u * 0.028f, u * 0.008f))
            drawRect(ink.gold, Offset(c.x - u * 0.014f, c.y + u * 0.026f), Size(u * 0.028f, u * 0.008f))
            // tassel below the lantern, in the pillar colour
            drawLine(
                ink.pillar,
                Offset(c.x, c.y + u * 0.034f), Offset(c.x, c.y + u * 0.060f),
                strokeWidth = maxOf(1f, u * 0.0040f), cap = StrokeCap.Round,
            )
        }
    }
}

/** Boat on the waterline. */
private fun DrawScope.drawBoat(g: InkGeometry, t: Float, ink: InkPalette) {
    val u = g.u
    // Barely perceptible rocking + bobbing on calm water.
    val rock = kotlin.math.sin(2f * PI.toFloat() * (3f * t)) * 3f
    val at = g.boat + Offset(0f, kotlin.math.sin(2f * PI.toFloat() * (3f * t) + 0.6f) * u * 0.003f)
    // The rotation pivots on the bobbing point, so hull, figure and line rock together.
    rotate(rock, at) {
        // Hull (trapezoid, concave keel).
        val hull = Path().apply {
            moveTo(at.x - u * 0.07f, at.y - u * 0.012f)
            quadraticTo(at.x, at.y + u * 0.012f, at.x + u * 0.07f, at.y - u * 0.016f)
            lineTo(at.x + u * 0.05f, at.y + u * 0.004f)
            lineTo(at.x - u * 0.05f, at.y + u * 0.004f)
            close()
        }
        drawPath(hull, ink.boat)
        // Mast + conical hat (silhouette only).
        drawLine(ink.boat, Offset(at.x + u * 0.01f, at.y - u * 0.01f),
            Offset(at.x + u * 0.012f, at.y - u * 0.045f), strokeWidth = u * 0.012f,
            cap = StrokeCap.Round)
        val hat = Path().apply {
            moveTo(at.x - u * 0.008f, at.y - u * 0.045f)
            lineTo(at.x + u * 0.012f, at.y - u * 0.062f)
            lineTo(at.x + u * 0.032f, at.y - u * 0.045f)
            close()
        }
        drawPath(hat, ink.boat)
        // Fishing line.
        drawLine(ink.boat, Offset(at.x + u * 0.02f, at.y - u * 0.035f),
            Offset(at.x - u * 0.06f, at.y - u * 0.09f), strokeWidth = max(1f, u * 0.0025f),
            cap = StrokeCap.Round)
    }
}

/** Petals drifting across the scene. */
private fun DrawScope.drawPetals(g: InkGeometry, t: Float, ink: InkPalette) {
    val u = g.u
    val count = 14
    for (i in 0 until count) {
        // Position of this petal within its repeating fall, 0..1.
        val life = (t * (1 + i % 3) + hash01(i, 931)) % 1f
        // Each petal starts 0.05u–0.25u left of the right edge and drifts further left as life
        // grows. It also sways sideways three times per fall.
        val x = g.w - u * (0.05f + hash01(i, 932) * 0.20f) -
            life * u * (0.8f + hash01(i, 933) * 0.6f) +
            kotlin.math.sin(2f * PI.toFloat() * (life * 3f + hash01(i, 934))) * u * 0.03f
        // The fall goes from 0.33u above the horizon down to 60 % of the water's height below it.
        val y = g.horizon - u * 0.33f + life * (u * 0.33f + g.below * 0.6f)
        // Two full turns per fall. Even petals spin one way and odd petals the other.
        val turn = life * 720f * (if (i % 2 == 0) 1f else -1f)
        rotate(turn, Offset(x, y)) {
            // Alpha goes from 0.9 at the start of the fall to 0.54 at its end.
            val petalColor = ink.petal.copy(alpha = 0.9f * (1f - life * 0.4f))
            drawOval(petalColor, Offset(x - u * 0.006f, y - u * 0.0035f),
                androidx.compose.ui.geometry.Size(u * 0.012f, u * 0.007f))
        }
    }
}

/**
 * Слои из гор с туманом между ними — три хребта по глубине, чем ближе —
 * тем контрастнее. Силуэт детерминирован (фазы по индексу), без шума.
 */
private fun DrawScope.drawInkMountains(
    left: Float, right: Float, base: Float, tall: Float, ink: Color, alpha: Float,
) {
    // Ridges are drawn back to front. Share sets each ridge's height as 1.0, 0.7 and 0.45 of tall.
    listOf(1.0f, 0.7f, 0.45f).forEachIndexed { i, share ->
        val floor = base - tall * 0.25f * (2 - i)
        val path = Path().apply {
            moveTo(left, floor)
            var x = left
            while (x <= right) {
                // Horizontal frequency scales with tall·1.8, so a taller range gets wider peaks.
                // The index i shifts each ridge's phase.
                val u = (x - left) / (tall * 1.8f)
                val peak = abs(sin(u * 3.1f + i * 2.0f)).let { it * it }
                // Height above the floor ranges from 0.3·share·tall up to share·tall, using a
                // squared-sine peak shape like ridgePath.
                val y = floor - tall * share * (0.3f + 0.7f * peak * (0.6f + 0.4f * sin(u * 1.3f + i)))
                lineTo(x, y)
                x += 5f
            }
            lineTo(right, floor)
            close()
        }
        drawPath(
            path,
            brush = Brush.verticalGradient(
                listOf(ink.copy(alpha = alpha * (0.5f + 0.25f * i)), ink.copy(alpha = 0f)),
                floor - tall * share, floor,
            ),
        )
    }
}


internal fun DrawScope.drawCalmInk(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // The paper goes first and everything else is drawn over it.
    drawCalmPaper(colors, dark)

    // Mountains stand on the bottom edge, 110 dp tall, tinted with the primary colour and kept
    // faint.
    drawInkMountains(0f, w, h, 110 * dp, colors.primary, if (dark) 0.14f else 0.09f)

    // Печать — единственный акцент, оба режима.
    val ink = inkOf(dark)
    // The seal sits 28 dp from the right edge and 150 dp above the bottom, with its colour
    // overridden to 35 % alpha through copy.
    drawSeal(Offset(w - 28 * dp, h - 150 * dp), 18 * dp, ink.copy(seal = ink.seal.copy(alpha = 0.35f)))

    // Пять мелких повёрнутых пятен над горами.
    for (i in 0 until 5) {
        // Spots fall in the right half of the width and 170–260 dp above the bottom, assuming hash
        // values in 0..1.
        val x = w * (0.5f + 0.45f * hash01(i, 941))
        val y = h - (170 + 90 * hash01(i, 942)) * dp
        // Each spot is rotated about its own centre, by up to 180° from the hash.
        withTransform({ rotate(hash01(i, 943) * 180f, Offset(x, y)) }) {
            drawOval(colors.tertiary.copy(alpha = 0.15f), Offset(x, y) - Offset(4 * dp, 2.5f * dp), Size(8 * dp, 5 * dp))
        }
    }
}

private fun DrawScope.drawInkNear(g: InkGeometry, p: InkPalette) {
    // The near ridge sits on the horizon and is only 0.035u tall, with salt 7 for its own shape.
    val near = ridgePath(g.w, g.horizon, g.u * 0.035f, g.u * 0.30f, 7)
    drawPath(near, Brush.verticalGradient(listOf(p.hills[2], p.hills[2].copy(alpha = 0.6f)), g.horizon - g.u * 0.035f, g.horizon))

    // Order matters: the cliff and pagoda first, then the eave and branch over them, and the seal
    // last.
    drawCliffAndPagoda(g, p)
    drawEave(g, p)
    drawPlumBranch(g, p)
    drawSeal(g.seal, g.u * 0.03f, p)
}

private fun DrawScope.drawCliffAndPagoda(g: InkGeometry, p: InkPalette) {
    val x = g.cliff
    val cliff = Path().apply {
        // The outline rises from the horizon to the cliff top and comes back down on the right
        // side.
        moveTo(x - g.u * 0.11f, g.horizon)
        quadraticTo(x - g.u * 0.10f, g.cliffTop + g.u * 0.03f, x - g.u * 0.06f, g.cliffTop)
        lineTo(x + g.u * 0.05f, g.cliffTop - g.u * 0.004f)
        quadraticTo(x + g.u * 0.08f, g.cliffTop + g.u * 0.04f, x + g.u * 0.12f, g.horizon)
        close()
    }
    drawPath(cliff, Brush.verticalGradient(listOf(p.hills[2], lerp(p.hills[2], p.mist, 0.35f)), g.cliffTop, g.horizon))
    // rock texture strokes
    repeat(9) { i ->
        val sx = x - g.u * 0.08f + g.u * 0.16f * hash01(i, 905)
        val sy = g.cliffTop + g.u * 0.01f + g.u * 0.06f * hash01(i, 906)
        drawLine(p.roof.copy(alpha = 0.5f), Offset(sx, sy), Offset(sx + g.u * 0.012f, sy + g.u * 0.025f), max(1f, g.u * 0.0035f), StrokeCap.Round)
    }
    // gnarled pine
    val trunk = Path().apply {
        moveTo(x - g.u * 0.05f, g.cliffTop)
        quadraticTo(x - g.u * 0.09f, g.cliffTop - g.u * 0.04f, x - g.u * 0.15f, g.cliffTop - g.u * 0.06f)
    }
    drawPath(trunk, p.branch, style = Stroke(max(1.5f, g.u * 0.007f), cap = StrokeCap.Round))
    listOf(Offset(-0.15f, -0.065f) to 0.035f, Offset(-0.11f, -0.075f) to 0.030f, Offset(-0.18f, -0.055f) to 0.025f)
        .forEach { (offset, r) ->
            drawOval(p.pine, Offset(x + offset.x * g.u - r * g.u, g.cliffTop + offset.y * g.u - r * g.u * 0.35f), Size(2 * r * g.u, r * g.u * 0.7f))
        }

    // pagoda body — 5 tiers drawn on the clifftop
    var baseY = g.cliffTop
    val tierH = g.u * 0.04f
    for (tier in 0 until 5) {
        val halfW = g.u * (0.045f - tier * 0.006f)
        val top = baseY - tierH * 0.6f
        drawRect(p.wood, Offset(x - halfW * 0.7f, top), Size(halfW * 1.4f, tierH * 0.6f))
        // pillars
        drawLine(p.pillar, Offset(x - halfW * 0.6f, baseY), Offset(x - halfW * 0.6f, top), max(1f, g.u * 0.003f))
        drawLine(p.pillar, Offset(x + halfW * 0.6f, baseY), Offset(x + halfW * 0.6f, top), max(1f, g.u * 0.003f))
        // window
        drawRect(p.window.copy(alpha = if (p.night) 0.9f else 0.6f), Offset(x - halfW * 0.15f, baseY - tierH * 0.48f), Size(halfW * 0.3f, tierH * 0.3f))
        // curved eave roof
        val eaveY = top
        val roof = Path().apply {
            moveTo(x - halfW * 1.25f, eaveY - tierH * 0.12f)
            quadraticTo(x - halfW * 0.9f, eaveY, x - halfW * 0.6f, eaveY - tierH * 0.05f)
            lineTo(x, eaveY - tierH * 0.42f)
            lineTo(x + halfW * 0.6f, eaveY - tierH * 0.05f)
            quadraticTo(x + halfW * 0.9f, eaveY, x + halfW * 1.25f, eaveY - tierH * 0.12f)
            lineTo(x + halfW * 0.8f, eaveY - tierH * 0.25f)
            lineTo(x, eaveY - tierH * 0.50f)
            lineTo(x - halfW * 0.8f, eaveY - tierH * 0.25f)
            close()
        }
        drawPath(roof, p.roof)
        // The next tier's base is 0.3·tierH above this tier's top, so each tier climbs 0.9·tierH
        // and its roof overlaps the next tier's body.
        baseY = eaveY - tierH * 0.30f
    }
    // finial
    drawLine(p.gold, Offset(x, baseY), Offset(x, baseY - g.u * 0.04f), max(1f, g.u * 0.003f))
    repeat(3) { i -> drawCircle(p.gold, g.u * 0.004f, Offset(x, baseY - g.u * (0.01f + 0.01f * i))) }
}

// Top-level drawing helpers for the ink theme.
// Draws the water area, the mirrored layer, the light path, drifting strokes and the lantern reflections.
private fun DrawScope.drawInkWater(
    g: InkGeometry,
    t: Float,
    ink: InkPalette,
    mirror: GraphicsLayer,
) {
    val u = g.u
    // The water gradient fills from the horizon to the bottom edge. The mirror layer is then drawn
    // over it.
    drawRect(
        brush = Brush.verticalGradient(ink.water, g.horizon, g.h),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
    drawLayer(mirror)

    // Light path on the water.
    val shimmerCount = 12
    repeat(shimmerCount) { i ->
        val frac = (i + 0.5f) / shimmerCount
        val wave = 0.5f + 0.5f * sin(2f * PI.toFloat() * (4f * t + i * 0.41f))
        val y = g.horizon + frac * g.below * 0.4f
        // Rows narrow with depth, from 1.2·lightR toward 0.6·lightR. The wave also pulses their
        // width between 60 % and 100 %.
        val half = g.lightR * (1.2f - frac * 0.6f) * (0.6f + 0.4f * wave)
        val cx = g.light.x + sin(2f * PI.toFloat() * (2f * t + frac)) * u * 0.01f
        drawLine(
            color = ink.disc[0].copy(alpha = 0.5f * (1f - frac) * wave),
            start = Offset(cx - half, y), end = Offset(cx + half, y),
            strokeWidth = max(1.5f, u * 0.004f), cap = StrokeCap.Round,
        )
    }

    // Drifting strokes across the water.
    val flies = 18
    repeat(flies) { i ->
        val y = g.horizon + g.below * (0.08f + 0.85f * hash01(i, 921))
        // The x position wraps across w + 0.2u starting 0.1u off the left edge. Odd strokes move
        // twice as fast as even ones.
        val x = ((hash01(i, 922) + t * (1 + i % 2)) % 1f) * (g.w + u * 0.2f) - u * 0.1f
        // Strokes lengthen with depth, by a factor of 0.6 at the horizon up to 1.6 at the bottom.
        val half = u * (0.03f + 0.04f * hash01(i, 923)) * (0.6f + (y - g.horizon) / g.below)
        drawLine(
            color = ink.hills[1].copy(alpha = 0.35f),
            start = Offset(x - half, y), end = Offset(x + half, y + u * 0.002f),
            strokeWidth = max(1f, u * 0.0035f), cap = StrokeCap.Round,
        )
    }

    // Lantern reflections.
    if (ink.night) g.lanterns.forEachIndexed { li, basePx ->
        val cx = basePx.toFloat()
        repeat(6) { i ->
            val y = g.horizon + g.below * (0.04f + i * 0.05f)
            val sway = sin(2f * PI.toFloat() * (3f * t + i * 0.3f + li)) * u * 0.005f
            drawLine(
                color = ink.lantern.copy(alpha = 0.35f * (1f - i / 6f)),
                start = Offset(cx - u * 0.012f + sway, y), end = Offset(cx + u * 0.012f + sway, y),
                strokeWidth = max(1f, u * 0.004f), cap = StrokeCap.Round,
            )
        }
    }
}

/**
 * Шапка экрана в стиле восточной росписи: вертикальное небо, диск светила с ореолом,
 * холмы, деталь фонаря и нижний край — зубцы черепицы либо тонкая линия.
 */
fun DrawScope.drawInkHeader(colors: ColorScheme, dark: Boolean, surf: Boolean) {
    val w = size.width
    val h = size.height
    val unit = 1.dp.toPx()
    val p = inkOf(dark)

    // Небо: вертикальный градиент в гамме палитры.
    drawRect(
        Brush.verticalGradient(
            listOf(p.sky[0], p.sky[1], lerp(p.sky[2], p.sky[3], 0.5f)),
        ),
    )

    // Диск светила с мягким ореолом.
    val dia = 50f * unit
    val sx = w * 0.78f
    val sy = h * 0.38f
    drawCircle(
        Brush.radialGradient(
            listOf(p.glow, Color.Transparent),
            center = Offset(sx, sy),
            radius = dia,
        ),
        radius = dia,
        center = Offset(sx, sy),
    )
    drawCircle(p.disc[1], radius = 20f * unit, center = Offset(sx, sy))

    // Холмы: в тёмной теме дальний цвет, в светлой — ближний.
    drawInkMountains(0f, w, h, h * 0.55f, if (dark) p.hills[0] else p.hills[2], 0.9f)

    // Фонарь: столб, корпус, золотые ободки сверху и снизу.
    val lx = w * 0.12f
    val ly = h * 0.30f
    // The lantern cord hangs from the top edge down to 12 dp above the lantern's centre.
    drawLine(p.roof, Offset(lx, 0f), Offset(lx, ly - 12f * unit), unit)
    if (dark) {
        // свечение фонаря только в тёмной теме
        drawCircle(
            Brush.radialGradient(listOf(p.lanternGlow, Color.Transparent), center = Offset(lx, ly), radius = 36f * unit),
            radius = 36f * unit,
            center = Offset(lx, ly),
        )
    }
    drawOval(p.lantern, topLeft = Offset(lx - 10f * unit, ly - 13f * unit), size = Size(20f * unit, 26f * unit))
    drawRect(p.gold, topLeft = Offset(lx - 6f * unit, ly - 15f * unit), size = Size(12f * unit, 3f * unit))
    drawRect(p.gold, topLeft = Offset(lx - 6f * unit, ly + 12f * unit), size = Size(12f * unit, 3f * unit))

    // Нижний край шапки: зубцы черепицы или тонкая линия.
    if (surf) {
        drawTileEdge(0f, w, h - 16f * unit, 10f * unit, colors.surface, colors.secondary.copy(alpha = 0.35f), unit)
        // узкая сплошная полоса под зубцами стыкует «черепицу» с телом контента
        drawRect(colors.surface, topLeft = Offset(0f, h - 6f * unit), size = Size(w, 6f * unit + 1f))
    } else {
        drawLine(p.lantern.copy(alpha = 0.8f), Offset(0f, h - 1.5f * unit), Offset(w, h - 1.5f * unit), 2f * unit)
    }
}

/** Зубцы черепицы вдоль нижнего края шапки: заливка цветом fill, контуры зубцов цветом crest. */
internal fun DrawScope.drawTileEdge(left: Float, right: Float, top: Float, tall: Float, fill: Color, crest: Color, unit: Float) {
    // Tile radius is 0.55 of tall, so each tile is 1.1·tall wide. For example, tall = 10 gives r =
    // 5.5 and tiles every 11 px.
    val r = tall * 0.55f
    val edge = Path().apply {
        // The fill starts 1 px below the band's bottom, so it meets whatever is drawn below
        // without a gap.
        moveTo(left, top + tall + 1f)
        lineTo(left, top + r)
        var px = left
        // Each arc sweeps from 180° to 360°, the upper half of a circle, and adds a bump. The last
        // bump can pass right; for example, right = 100 with 11 px tiles ends at 110 before lineTo
        // comes back.
        while (px < right) {
            arcTo(Rect(px, top, px + 2f * r, top + 2f * r), startAngleDegrees = 180f, sweepAngleDegrees = 180f, forceMoveTo = false)
            px += 2f * r
        }
        lineTo(right, top + tall + 1f)
        close()
    }
    drawPath(edge, color = fill)
    var px = left
    while (px < right) {
        // Outlines repeat the same tile steps as the fill, each with a small ring inside the bump.
        drawArc(crest, startAngle = 180f, sweepAngle = 180f, useCenter = false, topLeft = Offset(px, top), size = Size(2f * r, 2f * r), style = Stroke(unit))
        drawCircle(crest, radius = r * 0.25f, center = Offset(px + r, top + r * 0.8f), style = Stroke(unit * 0.8f))
        px += 2f * r
    }
}

// ─── Фонарь-пузырь: корпус, рёбра и золотые крышки ───
fun DrawScope.drawLanternBubble(colors: ColorScheme, dark: Boolean) {
    // Radius is half the shorter side, so the lantern fits the bubble's square.
    val r = size.minDimension / 2
    val c = center
    val ink = inkOf(dark)
    // корпус
    drawOval(lerp(ink.lantern, colors.secondaryContainer, 0.55f), c - Offset(r * 0.78f, r * 0.82f), Size(r * 1.56f, r * 1.64f))
    // три ребра каркаса
    repeat(3) { k ->
        val dx = r * 0.5f * (k - 1)
        // Sweeping 180° from 270° draws the right half of each narrow ellipse. Three ribs sit at
        // -0.5r, 0 and +0.5r.
        drawArc(
            colors.primary.copy(alpha = 0.18f), 270f, 180f, false,
            Offset(c.x + dx - r * 0.15f, c.y - r * 0.82f), Size(r * 0.3f, r * 1.64f),
            style = Stroke(1.dp.toPx())
        )
    }
    // верхняя и нижняя крышки
    drawRoundRect(ink.gold.copy(alpha = 0.8f), Offset(c.x - r * 0.4f, c.y - r * 0.92f), Size(r * 0.8f, r * 0.14f), CornerRadius(r * 0.04f))
    drawRoundRect(ink.gold.copy(alpha = 0.8f), Offset(c.x - r * 0.4f, c.y + r * 0.78f), Size(r * 0.8f, r * 0.14f), CornerRadius(r * 0.04f))
}

// ─── Рамка: ночное небо, луна, горы и рассеянные фонари ───
fun DrawScope.drawInkFrame(dark: Boolean) {
    val w = size.width; val h = size.height; val dp = 1.dp.toPx()
    // The night palette is used in both modes. Only the sky colours below depend on dark.
    val k = inkOf(true)
    val sky = if (dark) listOf(Color(0xFF05060E), Color(0xFF1A1E3A))
              else listOf(Color(0xFF2C0805), Color(0xFF6B160F))
    drawRect(Brush.verticalGradient(sky))
    // луна
    val moon = Offset(w * 0.78f, h * 0.22f)
    drawCircle(Brush.radialGradient(listOf(k.glow, Color.Transparent), moon, 120f * dp), 120f * dp, moon)
    drawCircle(k.disc[0].copy(alpha = 0.9f), 46f * dp, moon)
    // далёкий массив гор
    drawInkMountains(0f, w, h, h * 0.35f, Color(0xFF0A0A14), 0.85f)
    // ряд светящихся фонариков
    var fx = w * 0.05f; var i = 0
    while (fx < w * 0.5f) {
        val wobble = 20f * dp * kotlin.math.sin(i * 0.7f)
        val c = Offset(fx, h * 0.10f + 30f * dp + wobble)
        drawCircle(Brush.radialGradient(listOf(k.lanternGlow, Color.Transparent), c, 40f * dp), 40f * dp, c)
        drawOval(k.lantern.copy(alpha = 0.8f), c - Offset(11f * dp, 14f * dp), Size(22f * dp, 28f * dp))
        fx += 70f * dp; i++
    }
}

// Menu strip: a paper band with mountains, a seal and two wooden rollers.
internal fun DrawScope.drawInkMenu(dark: Boolean) {
    val w = size.width;
    val h = size.height
    val u = 1.dp.toPx()
    val ink = inkOf(dark)
    // The paper band is 46 dp tall and starts 62 dp above the bottom, with 14 dp margins on both
    // sides.
    val top = h - 62 * u
    val l = 14 * u
    val r = w - 14 * u
    // Color's Long constructor takes the same 0xAARRGGBB value as an int literal.
    val paper = if (dark) Color(0xFF2A2830L) else Color(0xFFF0E7D3L)
    drawRect(paper.copy(alpha = 0.9f), Offset(l + 6 * u, top), Size(r - l - 12 * u, 46 * u))
    // Mountains stand on the band's bottom edge, 34 dp tall, inset 6 dp from each roller.
    drawInkMountains(l + 6 * u, r - 6 * u, top + 46 * u, 34 * u, if (dark) Color(0xFF9A98B0L) else Color(0xFF3B3A4AL), 0.7f)
    drawCircle(ink.seal.copy(alpha = 0.9f), 6 * u, Offset(r - 26 * u, top + 12 * u))
    // Two 8 dp rollers, one at each side, each 58 dp tall from 6 dp above the band and topped and
    // bottomed with gold caps.
    for (x in listOf(l, r - 8 * u)) {
        drawRoundRect(ink.wood, Offset(x, top - 6 * u), Size(8 * u, 58 * u), CornerRadius(3 * u))
        drawRect(ink.gold, Offset(x - 1 * u, top - 8 * u), Size(10 * u, 3 * u))
        drawRect(ink.gold, Offset(x - 1 * u, top + 51 * u), Size(10 * u, 3 * u))
    }
}

internal fun DrawScope.drawInkCard(dark: Boolean) {
    val ink = inkOf(dark)
    // A still card: horizon at 0.42 and no unit override. Far and near are drawn directly, not
    // through layers, with no mirror, mist or rewards.
    val g = InkGeometry(size, 0.42f,
        SCENE_MAX_UNIT.toPx(), null)
    drawSceneSky(g, ink.sky)
    drawCircle(Brush.radialGradient(listOf(ink.glow, Color.Transparent), g.light, g.lightR * 3.5f), g.lightR * 3.5f, g.light)
    drawCircle(ink.disc[1], g.lightR, g.light)
    drawInkFar(g, ink)
    drawInkNear(g, ink)
    // The fixed time 0.18 freezes the lanterns and boat in one pose.
    drawLanterns(g, 0.18f, ink)
    drawRect(Brush.verticalGradient(ink.water, g.horizon, g.h),
        Offset(0f, g.horizon), Size(g.w, g.below))
    drawBoat(g, 0.18f, ink)
}

// Y coordinate of the water at the given depth fraction below the horizon.
private fun drawInkRewardsWater(g: InkGeometry, depth: Float): Float =
    g.horizon + g.below * depth

/**
 * Wrappers with the shape stillLayer's blocks expect, so the cache builder can record the far and
 * near parts.
 */
private val inkSceneFarStill: DrawScope.(InkGeometry, InkPalette) -> Unit = { g, ink -> drawInkFar(g, ink) }

private val inkSceneNearStill: DrawScope.(InkGeometry, InkPalette) -> Unit = { g, ink -> drawInkNear(g, ink) }

/**
 * This is where time.value is read, inside onDrawBehind. Frame changes therefore only redraw and
 * leave the cached layers alone.
 */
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
    // Geometry is rebuilt each time the cache block runs, for example on a size change. The unit
    // override stays null unless a Dp was given.
    val g = InkGeometry(
        size,
        horizon,
        maxUnit.toPx(),
        unit?.toPx(),
    )
    // The far and near drawings are recorded once per cache build. drawInk then paints them with
    // drawLayer each frame.
    val far = stillLayer { inkSceneFarStill(g, ink) }
    val near = stillLayer { inkSceneNearStill(g, ink) }
    // The mirror is made from both still layers, at 0.4 for night palettes and 0.3 for day.
    val mirror = mirrorOf(g.horizon, (if (ink.night) 0.4f else 0.3f), far, near)
    // The returned draw block runs every frame with the same geometry and layers.
    return onDrawBehind { inkSceneBehind(time, g, ink, far, near, mirror, open) }
}
