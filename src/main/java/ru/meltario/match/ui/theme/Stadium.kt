/*
 * Paints stadium-themed backdrops in a Compose DrawScope: a live looping scene, a frozen card
 * preview, and flat header, menu, frame, calm and icon variants. Colours come from the Day or
 * Night Stadium palette picked by stadiumOf. The scene variants take positions from a
 * StadiumGeometry built from the canvas size. StadiumScene builds that geometry and two recorded
 * layers inside drawWithCache, then drawStadiumScene repaints each frame back to front, feeding
 * one looping time t to every moving part. Reward items appear only for ids in the open set,
 * either live in the scene or as single-colour ink silhouettes at fixed spots.
 */
package ru.meltario.match.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/** Палитра сцены со стадионом: небо, поле, трибуны, табло, паруса и бегун. */
internal class Stadium(
    val night: Boolean,

    val sky: List<Color>,
    val disc: List<Color>,
    val glow: Color,
    val cloud: Color,

    val hills: List<Color>,
    val sea: List<Color>,

    val grass: List<Color>,
    val stripe: Color,
    val track: List<Color>,
    val lines: Color,

    val stands: Color,
    val standsShade: Color,
    val seats: List<Color>,
    val roof: Color,
    val mast: Color,
    val lamp: Color,

    val board: Color,
    val screen: Color,
    val digits: Color,

    val sails: List<Color>,
    val hull: Color,
    val runner: List<Color>,

    val skin: Color,
)

/** Призы на живом стадионе: каждый открытый предмет в своей точке сцены. */
private fun DrawScope.drawStadiumRewards(
    g: StadiumGeometry,
    t: Float,
    openIds: Set<String>,
    k: StadiumRewardColors,
) {
    val u = g.u
    if ("photo" in openIds) {
        // Вспышка: пик, когда одна из трёх сдвинутых фаз проходит отметку 0.48.
        val flash = (0 until 3).maxOf { i ->
            (1f - abs((t * 2 + i / 3f) % 1f - 0.48f) / 0.02f).coerceAtLeast(0f)
        }
        // The flash term is 1 at phase 0.48 and falls linearly to 0 at ±0.02; for example, phase
        // 0.49 gives 0.5. 2t wraps twice per loop, so taking the max of three phases a third apart
        // fires three flashes every half loop.
        drawPhotoFinish(g.onTrack(-1f, g.arch), u * 0.26f * g.arch, k, flash)
    }
    /**
     * Each size multiplies a base by the same value passed as the second onTrack argument (0.3 for
     * the podium, 0.48 for the goal), so a larger second argument gives a proportionally larger
     * item.
     */
    if ("portrait" in openIds) drawPodium(g.onTrack(g.lanes + 1.8f, 0.3f), u * 0.5f * 0.3f, k)
    if ("match" in openIds) drawGoal(g.onTrack(g.lanes + 3.2f, 0.48f), u * 0.62f * 0.48f, k, t)
    if ("like" in openIds) {
        // Hoop and loudspeakers stand off the track, at width fractions 0.05 and 0.94 and at 74%
        // and 90% of g.below under the horizon, and scale by that same fraction.
        drawBasketballHoop(Offset(g.at(0.05f), g.horizon + g.below * 0.74f), u * 0.35f * 0.74f, k, t)
    }
    if ("voice" in openIds) {
        drawLoudspeakers(Offset(g.at(0.94f), g.horizon + g.below * 0.9f), u * 0.34f * 0.9f, k, t)
    }
    /**
     * Only the statue keeps an unscaled size of u * 0.25, and its colours come from
     * StatueColors.of(k.night) rather than from k.
     */
    if ("first_day" in openIds) drawGoldStatue(g.onTrack(-3.2f, 0.5f), u * 0.25f, StatueColors.of(k.night))
}

// ── чернильный вид предметов ───────────────────────────────────────────────

/** Предметы стадиона в чернильном виде, каждый в своей точке из [spots]. */
private fun DrawScope.drawInkStadiumThings(
    openIds: Set<String>,
    k: StadiumRewardColors,
    u: Float,
    spots: List<Offset>,
) {
    // spots is read by fixed index: 0 photo, 1 portrait, 2 like, 3 match, 4 message, 5 voice, 6
    // call, 7 event, 8 first_day. An open id whose index lies past the end of spots throws
    // IndexOutOfBoundsException. Time inputs are pinned (flash 0, t 0, cauldron t 0.2), so the
    // silhouettes do not move.
    if ("photo" in openIds) drawPhotoFinish(spots[0], u * 0.9f, k, flash = 0f)
    if ("portrait" in openIds) drawPodium(spots[1], u, k)
    if ("like" in openIds) drawBasketballHoop(spots[2], u * 1.2f, k, t = 0f)
    if ("match" in openIds) drawGoal(spots[3], u * 1.3f, k, t = 0f)
    if ("message" in openIds) drawSkydiver(spots[4], u * 0.7f, k, t = 0f)
    if ("voice" in openIds) drawLoudspeakers(spots[5], u * 1.1f, k, t = 0f)
    // Here u is split between the formation spacing and the smoke trail, which are passed
    // separately.
    if ("call" in openIds) drawJetTeam(spots[6], u * 0.25f, k, trail = u * 1.2f)
    if ("event" in openIds) drawCauldron(spots[7], u * 1.1f, k, t = 0.2f)
    // In ink form, the statue's colours come from StatueColors.ink applied to k.metal rather than
    // from the day or night statue set.
    if ("first_day" in openIds) drawGoldStatue(spots[8], u, StatueColors.ink(k.metal))
}

/**
 * Предметы стадиона в чернильном виде для шапки: ряд по линии земли,
 * самолёты — в небе.
 */
internal fun DrawScope.drawStadiumHeaderThings(openIds: Set<String>, dark: Boolean, surface: Boolean) {
    // Returning early skips building the palette and the spot list when nothing is unlocked.
    if (openIds.isEmpty()) return
    val w = size.width
    val h = size.height
    // 18dp equals the top of the raised track strip that drawStadiumHeader draws with surf (12dp
    // band plus the 6dp strip above it), and 5dp equals the top of its thin bottom strip, so
    // ground items stand on that strip.
    val headClear = if (surface) 18.dp.toPx() else 5.dp.toPx()
    // The ink is translucent white, a little stronger when dark is false (0.38 alpha) than when it
    // is true (0.30).
    val k = StadiumRewardColors.ink(Color.White.copy(alpha = if (dark) 0.30f else 0.38f))
    // u ties item size to header height. For example, a 100px header gives u = 26px, so the goal
    // at u * 1.3 is about 34px.
    val u = h * 0.26f
    // Точки заданы в долях ширины; наземные предметы стоят на одной линии.
    val ground = h - headClear
    drawInkStadiumThings(
        openIds = openIds,
        k = k,
        u = u,
        spots = listOf(
            Offset(w * 0.16f, ground),      // фотофиниш
            Offset(w * 0.28f, ground),      // пьедестал
            Offset(w * 0.035f, ground),     // баскетбольное кольцо
            Offset(w * 0.73f, ground),      // ворота
            Offset(w * 0.22f, h * 0.22f),   // парашютист — небо
            Offset(w * 0.97f, ground),      // рупоры
            Offset(w * 0.80f, h * 0.16f),   // реактивная группа — небо
            Offset(w * 0.86f, ground),      // чаша огня
            Offset(w * 0.355f, ground),     // статуя
        ),
    )
}

/** The stadium backdrop; geometry and cached layers are rebuilt when the size changes. */
@Composable
internal fun StadiumScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    // The palette follows LocalDecor's dark flag and the unlocked ids come from LocalRewards. Both
    // are read during composition, not inside the draw lambdas.
    val st = stadiumOf(LocalDecor.current.dark)
    val open = LocalRewards.current
    // Looping clock shared with the bay scene.
    val time = bayTime(animate)
    // drawWithCache reruns this outer block only when the size or state it reads changes. So the
    // geometry and both layers are built once per size and reused across frames.
    Spacer(modifier.drawWithCache {
        val g = StadiumGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
        // still holds the hills, horizon grass, stands and scoreboard box, and field holds the
        // pitch, track, masts and banner. Neither depends on t, so each is recorded into a
        // GraphicsLayer once and replayed with drawLayer on every frame.
        val still = stillLayer { drawStadiumStill(g, st) }
        val field = stillLayer { drawField(g, st) }
        // time.value is read only inside onDrawBehind, so each clock tick invalidates just the
        // draw phase without rebuilding the cache.
        onDrawBehind {
            drawStadiumScene(time.value, g, st, still, field, open)
        }
    })
}

/** Day palette. */
private val DayStadium = Stadium(
    false,
    listOf(Color(0xFF1E58A8), Color(0xFF3C82CC), Color(0xFF8DC4EC), Color(0xFFD6ECF9)),
    listOf(Color(0xFFFFFDF2), Color(0xFFFFE17A)),
    Color(0x80FFE9A8),
    Color(0xF2FFFFFF),
    listOf(Color(0xFF9BB7CC), Color(0xFF7FA0B8)),
    listOf(Color(0xFF4F9ED0), Color(0xFF2E7CB0)),
    listOf(Color(0xFF86C47A), Color(0xFF3F9A47)),
    Color(0x1AFFFFFF),
    listOf(Color(0xFFDD6A43), Color(0xFFB9432A)),
    Color(0xF2FFFFFF),
    Color(0xFFCDD3DB),
    Color(0xFF8E98A6),
    listOf(Color(0xFF2F6FD6), Color(0xFFF08A3A), Color(0xFFF4F6F8)),
    Color(0xFFE9EDF2),
    Color(0xFF5B6577),
    Color(0xFFE9EEF3),
    Color(0xFF2B3440),
    Color(0xFF0E141B),
    Color(0xFFFFB13B),
    listOf(Color(0xFFFFFFFF), Color(0xFFF08A3A), Color(0xFF2F6FD6), Color(0xFFFFD23B), Color(0xFFE5484D)),
    Color(0xFF233142),
    listOf(Color(0xFF2F6FD6), Color(0xFFE5484D), Color(0xFFFFC23B)),
    Color(0xFFE9B48A),
)

/** Night palette. */
private val NightStadium = Stadium(
    true,
    listOf(Color(0xFF03060F), Color(0xFF08122A), Color(0xFF10204A), Color(0xFF1A2E5C)),
    listOf(Color(0xFFF7FBFF), Color(0xFFC9DDF0)),
    Color(0x4DBFE3FF),
    Color(0x40343C70),
    listOf(Color(0xFF0D182E), Color(0xFF0A1324)),
    listOf(Color(0xFF0E2A48), Color(0xFF081C34)),
    listOf(Color(0xFF1F4A2A), Color(0xFF2E6B39)),
    Color(0x14FFFFFF),
    listOf(Color(0xFF7A2E1A), Color(0xFF9A3A22)),
    Color(0xE6FFFFFF),
    Color(0xFF2A3242),
    Color(0xFF1A2030),
    listOf(Color(0xFF3B5FA8), Color(0xFF9A5A2E), Color(0xFF5A6478)),
    Color(0xFF3A4458),
    Color(0xFF2A3346),
    Color(0xFFFFFBEA),
    Color(0xFF1A2130),
    Color(0xFF05080D),
    Color(0xFFFF8A2B),
    listOf(Color(0xFFC9D2DE), Color(0xFFB0683A), Color(0xFF3B5FA8), Color(0xFFB59A3A), Color(0xFFA8454A)),
    Color(0xFF101826),
    listOf(Color(0xFF4F86E6), Color(0xFFFF6A6A), Color(0xFFFFD25A)),
    Color(0xFFC99A76),
)

/** The palette for the current theme. */
private fun stadiumOf(dark: Boolean): Stadium = if (dark) NightStadium else DayStadium

/** Draws one frame back to front: sky, bay, the cached layers, then the live elements on top. */
private fun DrawScope.drawStadiumScene(
    t: Float,
    g: StadiumGeometry,
    st: Stadium,
    still: GraphicsLayer,
    field: GraphicsLayer,
    open: Set<String>,
) {
    // Reward colours follow the palette's night flag, so the rewards use the same day or night set
    // as the sky drawn around them.
    val k = if (st.night) StadiumRewardColors.night else StadiumRewardColors.day
    drawSceneSky(g, st.sky)
    // At night, t drives the star field and the moon is drawn without it. By day, the sun takes t
    // and three clouds drift.
    if (st.night) {
        drawStarField(g, t, 40, 801)
        drawSceneMoon(g.light, g.u * 0.045f, st.disc, st.glow, false)
    } else {
        drawSceneSun(g.light, g.u * 0.055f, t, st.disc, st.glow, st.disc[1].copy(alpha = 0.4f))
        // Three clouds drifting across the sky; the middle one moves twice as fast.
        for (i in 0..2) {
            // Clouds wrap over a band 1.4 widths wide that starts 0.2 widths left of the edge, so
            // each is fully off-screen before it reappears. For example, a hash of 0.5 at t = 0.25
            // for the doubled-speed middle cloud gives (0.5 + 0.5) % 1 = 0, which is x = -0.2w.
            val cx = (hash01(i, 811) + t * (if (i == 1) 2 else 1)) % 1f * (g.w * 1.4f) - g.w * 0.2f
            // Cloud height is 0.16u plus up to 0.14u scaled by a per-cloud hash, measured above
            // the horizon.
            val cy = g.horizon - g.u * (0.16f + 0.14f * hash01(i, 812))
            drawCloud(Offset(cx, cy), g.u * (0.04f + 0.025f * hash01(i, 813)), st.cloud)
        }
    }
    if ("first_day" in open) {
        // The first_day salute is placed at g.at(0.27f), 0.4u above the horizon, with colours
        // picked by the palette's night flag.
        drawSalute(Offset(g.at(0.27f), g.horizon - g.u * 0.4f), g.u * 0.055f, SaluteColors.of(st.night), t)
    }
    // A jet team crosses the sky, trailing smoke.
    if ("call" in open) {
        val span = g.w * 1.3f + g.u * 0.8f
        // jx runs from -0.1w across span = 1.3w + 0.8u and then wraps. The +0.3 phase puts the
        // team 30% along at t = 0, and it restarts at the left when t reaches 0.7.
        val jx = -g.w * 0.1f + span * (((t + 0.3f) % 1f))
        drawJetTeam(Offset(jx, g.horizon - g.u * 0.5f), g.u * 0.04f, k, g.u * 0.8f)
    }

    // The bay is painted before the still layer, so that layer's grass strip at the horizon
    // overlaps the sea's lower edge.
    drawBay(g, t, st)
    drawLayer(still)
    if ("event" in open) {
        // The cauldron sits between the still layer and the live overlays, 0.004u above the
        // horizon.
        drawCauldron(Offset(g.at(0.53f), g.horizon - g.u * 0.004f), g.u * 0.17f, k, t)
    }
    // Each beam reaches halfway down g.below. The opaque field layer is drawn afterwards, so grass
    // covers the part of each beam below the horizon.
    drawFloodlights(g, t, st)
    drawScoreboardTime(g, t, st)
    drawFlags(g, t, st)
    drawLayer(field)

    // Unlocked rewards, between the field and the runners.
    if (open.isNotEmpty()) drawStadiumRewards(g, t, open, k)
    // Runners are drawn after the rewards, so they pass in front of items on the track.
    drawRunners(g, t, st)

    // A skydiver drops in from the upper left and lands on the front row, just past the centre spot.
    if ("message" in open) {
        // The landing spot lies on the run-in line, 12% of g.below under the horizon, at
        // g.at(0.33f), and is lifted by 0.98 of the scale.
        val runIn = g.horizon + g.below * 0.12f
        val stand = g.at(0.33f)
        val scale = g.u * 0.1f
        run {
            val standSpot = Offset(stand, runIn - scale * 0.98f)
            val from = Offset(g.at(0.2f), g.horizon - g.u * 0.8f)
            val canopy = 1f - phase(t, 0.92f, 1f)
            // t serves both as progress along pointOn, from the upper-left start to the landing
            // spot, and as the skydiver's animation time.
            drawSkydiver(pointOn(from, standSpot, t), scale, k, t, canopy)
        }
    }
}

// ════════ Bay ════════

private fun DrawScope.drawBay(g: StadiumGeometry, t: Float, st: Stadium) {
    val u = g.u
    // The sea fills the band from farShore down to the horizon with a vertical gradient of st.sea.
    drawRect(Brush.verticalGradient(st.sea, g.farShore, g.horizon), Offset(0f, g.farShore),
        Size(g.w, g.horizon - g.farShore))
    // Short white glints drifting on the water
    val glints = 16
    for (i in 0 until glints) {
        // Each glint's x comes from a per-index hash and wobbles by ±0.01u twice per loop. Its y
        // lies 30% to 90% of the way down the sea band.
        val x = hash01(i, 821) * g.w + sin(6.2831855f * (2 * t + hash01(i, 822))) * u * 0.010f
        val y = g.farShore + (g.horizon - g.farShore) * (0.3f + 0.6f * hash01(i, 823))
        drawLine(Color.White.copy(alpha = 0.35f), Offset(x - u * 0.012f, y), Offset(x + u * 0.012f, y),
            strokeWidth = 1f)
    }
    // Sailboats crossing the bay, wrapping around past the edges and heeling with the wind
    val boats = 5
    for (i in 0 until boats) {
        // Even-indexed boats cross once per loop and odd-indexed ones twice.
        val speed = 1 + (i % 2)
        // x wraps over w + 0.2u, starting 0.1u left of the edge, so a boat leaves completely
        // before it re-enters.
        val x = ((hash01(i, 824) + t * speed) % 1f) * (g.w + u * 0.2f) - u * 0.1f
        val y = g.farShore + (g.horizon - g.farShore) * (0.45f + 0.35f * hash01(i, 825))
        val s = u * (0.035f + 0.012f * hash01(i, 826))
        // Heel swings ±3 degrees four times per loop, and each index shifts the phase by 0.3 of a
        // cycle. rotate pivots on the waterline point, so the hull rocks in place.
        val heel = sin(6.2831855f * (4 * t + i * 0.3f)) * 3f
        rotate(heel, pivot = Offset(x, y)) {
            val hull = Path().apply {
                moveTo(x - s * 0.5f, y - s * 0.1f)
                lineTo(x + s * 0.55f, y - s * 0.1f)
                lineTo(x + s * 0.35f, y + s * 0.05f)
                lineTo(x - s * 0.4f, y + s * 0.05f)
                close()
            }
            drawPath(hull, st.hull)
            // The mast runs from the deck to 1.05s above the waterline, and its stroke is never
            // thinner than 1px.
            drawLine(st.hull, Offset(x, y - s * 0.1f), Offset(x, y - s * 1.05f), strokeWidth = max(1f, s * 0.04f))
            // The mainsail is a triangle right of the mast with its top at 1.02s. The jib mirrors
            // it on the left with its top at 0.9s.
            val main = Path().apply {
                moveTo(x + s * 0.03f, y - s * 1.02f)
                lineTo(x + s * 0.45f, y - s * 0.16f)
                lineTo(x + s * 0.03f, y - s * 0.16f)
                close()
            }
            // Sail colours cycle through st.sails by index. The jib takes the colour two steps
            // further on, blended 30% toward white.
            drawPath(main, st.sails[i % st.sails.size])
            val jib = Path().apply {
                moveTo(x - s * 0.03f, y - s * 0.9f)
                lineTo(x - s * 0.42f, y - s * 0.16f)
                lineTo(x - s * 0.03f, y - s * 0.16f)
                close()
            }
            drawPath(jib, lerp(st.sails[(i + 2) % st.sails.size], Color.White, 0.3f))
        }
    }
}

// ════════ Stadium ════════

private fun DrawScope.drawStadiumStill(g: StadiumGeometry, st: Stadium) {
    val u = g.u
    val w = g.w
    // The hill outline is sampled every 6px. Its height above farShore is 0.05u plus sine ripples
    // of 0.03u and 0.015u, so it stays between 0.005u and 0.095u.
    val hills = Path().apply {
        moveTo(0f, g.farShore)
        var x = 0f
        while (x <= w) {
            lineTo(x, g.farShore - u * (
                0.050f + 0.030f * sin(x / (u * 0.4f) + 0.6f) + 0.015f * sin(x / (u * 0.15f))))
            x += 6f
        }
        // The loop can stop up to 6px short of w, and this segment to (w, farShore) covers the gap
        // before close fills the shape.
        lineTo(w, g.farShore)
        close()
    }
    drawPath(hills, st.hills[0])
    // A thin grass strip runs from 0.006u above the horizon to 0.002u below it.
    drawRect(st.grass[0], Offset(0f, g.horizon - u * 0.006f), Size(w, u * 0.008f))

    // Stands and the scoreboard box come last, over the hills.
    drawStands(g, st)
    drawScoreboard(g, st)
}

// Draws one seven-segment digit. The segment endpoints are computed from the
// origin offset, then each lit segment is drawn in full colour and each unlit
// one is drawn faded.
fun DrawScope.drawSegmentDigit(digit: Int, at: Offset, width: Float, height: Float, color: Color, thickness: Float) {
    // Segments are named as in the map below: a top, b upper right, c lower right, d bottom, e
    // lower left, f upper left, g middle. Any value outside 0–8, including 9, lights the 9
    // pattern.
    val on = when (digit) {
        0 -> "abcdef"
        1 -> "bc"
        2 -> "abdeg"
        3 -> "abcdg"
        4 -> "bcfg"
        5 -> "acdfg"
        6 -> "acdefg"
        7 -> "abc"
        8 -> "abcdefg"
        else -> "abcdfg"
    }
    val x0 = at.x
    val y0 = at.y
    // m is the vertical midpoint, where b meets c and f meets e.
    val m = y0 + height / 2
    val segments = mapOf(
        'a' to (Offset(x0, y0) to Offset(x0 + width, y0)),
        'b' to (Offset(x0 + width, y0) to Offset(x0 + width, m)),
        'c' to (Offset(x0 + width, m) to Offset(x0 + width, y0 + height)),
        'd' to (Offset(x0, y0 + height) to Offset(x0 + width, y0 + height)),
        'e' to (Offset(x0, m) to Offset(x0, y0 + height)),
        'f' to (Offset(x0, y0) to Offset(x0, m)),
        'g' to (Offset(x0, m) to Offset(x0 + width, m))
    )
    // All seven segments are stroked every time. Unlit ones keep 8% of color's alpha, so a 1 still
    // shows a faint 8 behind it.
    segments.forEach { (key, points) ->
        drawLine(
            color = if (key in on) color else color.copy(alpha = color.alpha * 0.08f),
            start = points.first,
            end = points.second,
            strokeWidth = thickness,
            cap = StrokeCap.Round
        )
    }
}

private fun DrawScope.drawFloodlights(g: StadiumGeometry, t: Float, st: Stadium) {
    // Floodlights draw only at night, and by day this returns without drawing.
    if (!st.night) return
    val u = g.u
    for ((i, lamp) in floodlightTops(g).withIndex()) {
        // Flicker varies between 0.84 and 1.0, twenty cycles per loop.
        val flicker = 0.92f + 0.08f * sin(6.2831855f * (20f * t + i))
        drawCircle(
            brush = Brush.radialGradient(
                listOf(st.lamp.copy(alpha = 0.55f * flicker), Color.Transparent),
                center = lamp, radius = u * 0.09f,
            ),
            radius = u * 0.09f, center = lamp,
        )
        // Light beam widening from the lamp towards the pitch
        val cone = Path().apply {
            // The beam is 0.04u wide at the lamp and 0.5u wide at its end, halfway down g.below.
            // Its far end is pulled 70% of the way from the lamp's x toward g.vanish.x.
            moveTo(lamp.x - u * 0.02f, lamp.y + u * 0.02f)
            lineTo(lamp.x + u * 0.02f, lamp.y + u * 0.02f)
            lineTo(g.vanish.x + (lamp.x - g.vanish.x) * 0.3f + u * 0.25f, g.horizon + g.below * 0.5f)
            lineTo(g.vanish.x + (lamp.x - g.vanish.x) * 0.3f - u * 0.25f, g.horizon + g.below * 0.5f)
            close()
        }
        // The gradient fades from 10% of the lamp colour at the lamp to transparent at the beam's
        // end, scaled by the flicker.
        drawPath(cone, Brush.verticalGradient(
            listOf(st.lamp.copy(alpha = 0.10f * flicker), st.lamp.copy(alpha = 0f)),
            startY = lamp.y, endY = g.horizon + g.below * 0.5f,
        ))
    }
}

private fun DrawScope.drawFlags(g: StadiumGeometry, t: Float, st: Stadium) {
    val u = g.u
    // roofY is 0.022u above the stands' top edge (horizon − 0.12u). Poles at stadium −0.2u, centre
    // and +0.2u rise 0.05u from there.
    val roofY = g.horizon - u * 0.12f - u * 0.022f
    for ((i, k) in listOf(-0.2f, 0f, 0.2f).withIndex()) {
        val x = g.stadium + k * u
        val top = roofY - u * 0.05f
        drawLine(st.mast, Offset(x, roofY), Offset(x, top), strokeWidth = max(1f, u * 0.002f))
        // Waving flag: upper edge out, lower edge back
        val flag = Path().apply {
            moveTo(x, top)
            var f = 0f
            // The top edge is sampled in tenths of the 0.035u width. The 0.004u wave amplitude is
            // multiplied by f, so the edge is pinned at the pole and moves most at the tip, eight
            // waves per loop.
            while (f <= 1f) { lineTo(x + u * 0.035f * f, top + u * 0.004f * sin(6.2831855f * (8f * t - f + i * 0.3f)) * f); f += 0.1f }
            f = 1f
            // The bottom edge runs back from the tip, 0.02u lower, with the same wave, closing the
            // flag.
            while (f >= 0f) { lineTo(x + u * 0.035f * f, top + u * 0.02f + u * 0.004f * sin(6.2831855f * (8f * t - f + i * 0.3f)) * f); f -= 0.1f }
            close()
        }
        // Flag colours start one step into st.sails.
        drawPath(flag, st.sails[(i + 1) % st.sails.size])
    }
}

/** A small stick runner standing on [foot]; [stride] swings the legs and arms. */
private fun DrawScope.drawRunner(
    foot: Offset, size: Float, stride: Float, shirt: Color, skin: Color, alpha: Float,
) {
    val s = size
    // The hip sits 0.46s and the neck 0.82s above the foot. The head circle is centred 0.9s up
    // with radius 0.085s.
    val hip = foot - Offset(0f, s * 0.46f)
    val neck = foot - Offset(0f, s * 0.82f)
    val line = max(1f, s * 0.07f)
    // Legs use a fixed dark colour, not the palette, faded by the same alpha as the rest.
    val legs = Color(0xFF1F2733).copy(alpha = alpha)

    // The legs swing opposite ways by 0.12s * stride. The second leg is also raised by 0.08s *
    // |stride|, so it shortens whichever way it swings.
    drawLine(legs, hip, hip + Offset(-s * 0.12f * stride, s * 0.46f), line, StrokeCap.Round)
    drawLine(legs, hip, hip + Offset(s * 0.12f * stride, s * 0.46f - s * 0.08f * abs(stride)), line, StrokeCap.Round)
    drawLine(shirt.copy(alpha = alpha), hip, neck, s * 0.16f, StrokeCap.Round)
    // The arms start 0.06s below the neck and swing opposite to each other by 0.06s * stride.
    drawLine(
        skin.copy(alpha = alpha), neck + Offset(0f, s * 0.06f),
        neck + Offset(-s * 0.16f, s * 0.2f + s * 0.06f * stride), line * 0.8f, StrokeCap.Round,
    )
    drawLine(
        skin.copy(alpha = alpha), neck + Offset(0f, s * 0.06f),
        neck + Offset(s * 0.16f, s * 0.2f - s * 0.06f * stride), line * 0.8f, StrokeCap.Round,
    )
    drawCircle(skin.copy(alpha = alpha), s * 0.085f, neck - Offset(0f, s * 0.08f))
}

/** Stroked running-track ovals: lanes + 1 rings, each [gap] wider than the previous. */
private fun DrawScope.drawTrackOval(
    center: Offset, length: Float, radius: Float, lanes: Int, gap: Float, ink: Color, stroke: Float,
) {
    // Ring k has radius radius + k * gap. For example, lanes = 4 draws five rings, from radius to
    // radius + 4 * gap.
    for (k in 0..lanes) {
        val r = radius + k * gap
        val path = Path().apply {
            // Each ring is a top straight left to right, a right half-circle from −90°, a bottom
            // straight leftward, then a left half-circle from 90°, so it runs clockwise on screen.
            moveTo(center.x - length / 2, center.y - r)
            lineTo(center.x + length / 2, center.y - r)
            arcTo(
                Rect(center.x + length / 2 - r, center.y - r, center.x + length / 2 + r, center.y + r),
                -90f, 180f, false,
            )
            lineTo(center.x - length / 2, center.y + r)
            arcTo(
                Rect(center.x - length / 2 - r, center.y - r, center.x - length / 2 + r, center.y + r),
                90f, 180f, false,
            )
            close()
        }
        drawPath(path, ink, style = Stroke(stroke))
    }
}

/** Calm's stadium backdrop: track ovals and faint scoreboard digits, one colour. */
internal fun DrawScope.drawCalmStadium(colors: ColorScheme, dark: Boolean = false) {
    val w = size.width; val h = size.height; val dense = 1.dp.toPx()
    drawCalmPaper(colors, dark)

    // Ovals and digits both use primary at 13% alpha when dark and 8% otherwise, the same ink as
    // drawCalmStadiumThings.
    val line = colors.primary.copy(alpha = if (dark) 0.13f else 0.08f)
    // The oval's centre is 40dp below the bottom edge, so only the upper parts of its rings show.
    // The straight part is at least 200dp long.
    drawTrackOval(
        Offset(w / 2f, h + 40f * dense), max(w * 0.5f, 200f * dense), 90f * dense,
        lanes = 4, gap = 12f * dense, ink = line, stroke = 1.4f * dense,
    )
    // Four faint LED digits, with a wider gap after the second like a clock.
    var x = w - 120f * dense
    listOf(4, 2, 1, 9).forEachIndexed { i, d ->
        drawSegmentDigit(d, Offset(x, h - 190f * dense), 14f * dense, 24f * dense, line, 2f * dense)
        // Digits start at w − 120dp, 98dp, 68dp and 46dp, and the last one ends 32dp from the
        // right edge.
        x += 22f * dense + if (i == 1) 8f * dense else 0f
    }
}

/**
 * Draws the ink reward silhouettes for the calm backdrop in the spot order drawInkStadiumThings
 * reads. u is fixed at 56dp instead of scaling with height.
 */
internal fun DrawScope.drawCalmStadiumThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // Ground items stand 26dp above the bottom. The message and call spots sit 230dp and 270dp
    // above the bottom.
    val ground = h - 26 * dp
    val k = StadiumRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.13f else 0.08f))
    drawInkStadiumThings(
        open, k, 56 * dp,
        listOf(
            Offset(w * 0.20f, ground),
            Offset(w * 0.34f, ground),
            Offset(w * 0.05f, ground),
            Offset(w * 0.52f, ground),
            Offset(w * 0.24f, h - 230 * dp),
            Offset(w * 0.68f, ground),
            Offset(w * 0.56f, h - 270 * dp),
            Offset(w * 0.84f, ground),
            Offset(w * 0.95f, ground),
        )
    )
}

internal fun DrawScope.drawStadiumIcon(id: String, k: StadiumRewardColors) {
    // s is the shorter side, so each item fits a square cell, with per-id offsets and scales given
    // in units of s.
    val s = min(size.width, size.height)
    // The goal alone gets an extra colour: the reward white at night and a fixed grey by day. The
    // voice and call items are clipped by clipRect's default bounds, the whole draw size.
    val c = center
    // Unknown ids draw nothing.
    when (id) {
        "match"     -> drawGoal(c + Offset(-s * 0.03f, s * 0.20f), s * 0.86f, k, 0.10f,
            if (k.night) k.white else Color(0xFF8C97A6))
        "portrait"  -> drawPodium(c + Offset(0f, s * 0.22f), s * 0.92f, k)        // The podium.
        "event"     -> drawCauldron(c + Offset(0f, s * 0.47f), s * 0.66f, k, 0.2f)
        "first_day" -> drawStatueIcon(StatueColors.of(k.night))
        "like"      -> drawBasketballHoop(c + Offset(-s * 0.19f, s * 0.47f), s * 0.92f, k, 0.10f)
        // Clipped to the icon bounds.
        "voice"     -> clipRect { drawLoudspeakers(c + Offset(0f, s * 0.90f), s * 1.40f, k, 0.10f) }
        "call"      -> clipRect { drawJetTeam(c + Offset(s * 0.36f, -s * 0.16f), s * 0.30f, k, s * 0.50f) }
        "message"   -> drawSkydiver(c + Offset(s * 0.06f, -s * 0.38f), s * 0.75f, k, 0.1f)
        "photo"     -> drawPhotoFinish(c + Offset(-s * 0.06f, s * 0.47f), s * 0.9f, k, 0f)
    }
}

// верхушки четырёх мачт освещения вокруг центра чаши; крайние ниже центральных
private fun floodlightTops(g: StadiumGeometry): List<Offset> =
    listOf(-0.30f, -0.12f, 0.12f, 0.30f).map { k ->
        val x = g.stadium + k * g.u
        // Height above the horizon is 0.30u plus up to 0.02u toward the centre. k = ±0.30 gives
        // 0.30u, and k = ±0.12 gives 0.30 + 0.02 * 0.6 = 0.312u.
        val y = g.horizon - g.u * (0.30f + 0.020f * (1f - abs(k) / 0.30f))
        Offset(x, y)
    }

private fun DrawScope.drawScoreboard(g: StadiumGeometry, st: Stadium) {
    val u = g.u
    val cx = g.board // центр табло
    val top = g.horizon - u * 0.20f // верх коробки табло
    // две стойки крепления от горизонта до коробки
    drawLine(st.mast, Offset(cx - u * 0.045f, g.horizon), Offset(cx - u * 0.045f, top + u * 0.05f), strokeWidth = max(1.5f, u * 0.006f))
    drawLine(st.mast, Offset(cx + u * 0.045f, g.horizon), Offset(cx + u * 0.045f, top + u * 0.05f), strokeWidth = max(1.5f, u * 0.006f))
    // коробка табло и экран в ней
    val bw = u * 0.17f; val bh = u * 0.075f
    // The box is 0.17u by 0.075u. The 0.15u by 0.055u screen is centred horizontally and inset
    // 0.01u from the box top.
    drawRoundRect(st.board, Offset(cx - bw / 2, top), Size(bw, bh), CornerRadius(u * 0.006f, u * 0.006f))
    drawRect(st.screen, Offset(cx - u * 0.075f, top + u * 0.01f), Size(u * 0.15f, u * 0.055f))
}

private fun DrawScope.drawScoreboardTime(g: StadiumGeometry, t: Float, st: Stadium) {
    val u = g.u
    // время считано из t
    val seconds = t * 24f
    val digits = listOf(0, (seconds / 10).toInt() % 6, seconds.toInt() % 10, (seconds * 10).toInt() % 10)
    // Digits span 0.018u to 0.056u below the box top, inside the screen's 0.01u–0.065u band.
    val top = g.horizon - u * 0.20f + u * 0.018f
    val dw = u * 0.022f; val dh = u * 0.038f
    // Each digit advances dw + 0.012u, plus 0.004u after the colon and 0.002u after the point.
    // That places the four digits exactly from board − 0.065u to board + 0.065u.
    var x = g.board - u * 0.065f // 4 цифры + 2 разделителя
    digits.forEachIndexed { i, d ->
        drawSegmentDigit(d, Offset(x, top), dw, dh, st.digits, max(1.2f, u * 0.0045f)); x += dw + u * 0.012f
        if (i == 1) { // двоеточие
            drawCircle(st.digits, max(1f, u * 0.002f), Offset(x - u * 0.007f, top + dh * 0.3f))
            drawCircle(st.digits, max(1f, u * 0.002f), Offset(x - u * 0.007f, top + dh * 0.7f)); x += u * 0.004f
        }
        if (i == 2) { // точка перед десятыми
            drawCircle(st.digits, max(1f, u * 0.002f), Offset(x - u * 0.007f, top + dh)); x += u * 0.002f
        }
    }
    // The night glow has the same position and size as the screen rectangle in drawScoreboard.
    if (st.night) drawRect(st.digits.copy(alpha = 0.12f), Offset(g.board - u * 0.075f, top - u * 0.008f), Size(u * 0.15f, u * 0.055f)) // подсветка табло над дисплеем
}

private fun DrawScope.drawField(g: StadiumGeometry, st: Stadium) {
    val u = g.u
    // поле — вертикальный градиент
    drawRect(
        Brush.verticalGradient(st.grass, g.horizon, g.h),
        Offset(0f, g.horizon),
        Size(g.w, g.below)
    )
    // полосы травы
    run {
        // Stripe bands grow geometrically: each spans d to 1.35d of g.below, starting at 0.02, and
        // every other one is painted. For example, 0.02–0.027 is painted and 0.027–0.036 is left
        // bare.
        var d = 0.02f
        var k = 0
        while (d < 1f) {
            val d2 = d * 1.35f
            if (k % 2 == 0) {
                drawRect(
                    st.stripe,
                    Offset(0f, g.horizon + g.below * d),
                    Size(g.w, g.below * (d2 - d))
                )
            }
            d = d2; k++
        }
    }
    // дорожка (трапеция)
    val trackPath = Path().apply {
        // The track's corners are lane 0 and lane g.lanes at onTrack depths 0 and 1.
        val a = g.onTrack(0f, 0f); val b = g.onTrack(g.lanes.toFloat(), 0f)
        val c = g.onTrack(g.lanes.toFloat(), 1f); val d = g.onTrack(0f, 1f)
        moveTo(a.x, a.y); lineTo(b.x, b.y); lineTo(c.x, c.y); lineTo(d.x, d.y); close()
    }
    drawPath(trackPath, Brush.verticalGradient(st.track, g.horizon, g.h))
    // линии дорожки
    for (i in 0..g.lanes) {
        // g.lanes + 1 lines mark both track edges and every divider.
        drawLine(
            st.lines, g.onTrack(i.toFloat(), 0f), g.onTrack(i.toFloat(), 1f),
            strokeWidth = max(1f, u * 0.004f)
        )
    }
    // поперечные отметки в каждой дорожке
    for (i in 0 until g.lanes) {
        // Cross marks at depth 0.86 cover the middle 70% of each lane.
        val a = g.onTrack(i + 0.15f, 0.86f); val b = g.onTrack(i + 0.85f, 0.86f)
        drawLine(st.lines, a, b, strokeWidth = max(1.5f, u * 0.006f))
    }
    // мачты со знамёнами
    val mL = g.onTrack(-0.4f, g.arch); val mR = g.onTrack(g.lanes + 0.4f, g.arch)
    // The masts stand just outside the track, at lanes −0.4 and g.lanes + 0.4, at depth g.arch.
    // Their height is 0.17u * (0.4 + arch), so they grow with arch.
    val mh = u * 0.17f * (0.4f + g.arch)
    drawLine(st.mast, mL, mL - Offset(0f, mh), strokeWidth = max(1.5f, u * 0.006f))
    drawLine(st.mast, mR, mR - Offset(0f, mh), strokeWidth = max(1.5f, u * 0.006f))
    val ty = mL.y - mh
    val bh = u * 0.03f
    drawRect(st.board, Offset(mL.x, ty), Size(mR.x - mL.x, bh))
    // белые клетки поверх знамени в шахматном порядке
    val cw = bh / 2
    var x = mL.x; var col = 0
    while (x < mR.x) {
        val wtot = min(cw, mR.x - x)
        val dy = if (col % 2 == 0) 0f else cw
        drawRect(Color.White, Offset(x, ty + dy), Size(wtot, cw))
        x += cw; col++
    }
    // линия поперёк дорожки на уровне мачт
    drawLine(
        Color.White, g.onTrack(0f, g.arch), g.onTrack(g.lanes.toFloat(), g.arch),
        strokeWidth = max(1.5f, u * 0.005f)
    )
}

private fun DrawScope.drawRunners(g: StadiumGeometry, t: Float, st: Stadium) {
    val u = g.u
    clipRect(0f, g.horizon, size.width, size.height) {
        val count = 3
        // бегуны по кругу приближаются от горизонта к зрителю
        for (i in 0 until count) {
            // Three runners run a third of a cycle apart, and each repeats its cycle twice per
            // loop.
            val ph = (t * 2 + i / count.toFloat()) % 1f
            // dd equals 0.05 + (1 − ph)², so it falls from 1.05 at ph = 0 toward 0.05 as ph nears
            // 1. For example, ph = 0.5 gives 0.30.
            val dd = 1.05f - 1.0f * (1 - (1 - ph) * (1 - ph))
            if (dd < 0.04f) continue
            // The runners use lanes 1.5, 3 and 4.5.
            val lane = 1.5f + i * 1.5f
            val c = g.onTrack(lane, dd)
            val size = u * 0.16f * dd
            // The stride completes 24 swings per loop, with each runner shifted by 0.3 of a swing.
            val stride = sin(2 * PI.toFloat() * (24 * t + i * 0.3f))
            val col = st.runner[i % st.runner.size]
            // Alpha rises with dd until dd reaches 0.15. For example, dd = 0.075 gives 0.5.
            val a = (dd / 0.15f).coerceAtMost(1f)
            drawRunner(c, size, stride, col, st.skin, a)
        }
    }
}

/**
 * Paints the stadium header artwork: pitch gradient, vertical stripes, a three-lane
 * running-track oval, two floodlight lamps and a bottom band. With [surf] the band is raised
 * and the area below it is filled with the scheme's surface colour; otherwise only a thin
 * track strip with a white line is drawn at the bottom edge.
 */
fun DrawScope.drawStadiumHeader(
    colors: ColorScheme,
    dark: Boolean,
    surf: Boolean,
) {
    val width = size.width
    val height = size.height
    val dp = 1.dp.toPx()
    val s = stadiumOf(dark)

    // --- Pitch gradient, darker in the dark theme.
    val turf = if (dark) {
        listOf(Color(0xFF0E2416), Color(0xFF1E4A2A))
    } else {
        listOf(Color(0xFF2E7D3A), Color(0xFF4FA455))
    }
    drawRect(Brush.verticalGradient(turf))

    // Fine vertical stripes over the pitch — the field texture.
    val stripe = 28f * dp
    var x = 0f
    var i = 0
    // Every other 28dp column, starting at the left edge, gets a 6% white wash, and the last
    // column may run past the right edge.
    while (x < width) {
        if (i % 2 == 0) {
            drawRect(Color.White.copy(alpha = 0.06f), Offset(x, 0f), Size(stripe, height))
        }
        x += stripe
        i++
    }

    // --- Faint three-lane running-track oval, centred.
    drawTrackOval(
        center = Offset(width / 2, height * 0.55f),
        length = width * 0.55f,
        radius = height * 0.36f,
        lanes = 3,
        gap = 8f * dp,
        ink = Color.White.copy(alpha = 0.30f),
        stroke = 1.4f * dp,
    )

    // --- Two floodlight lamps: a pole, a head, and in the dark theme a glow around the head.
    for (share in listOf(0.08f, 0.92f)) {
        // Lamps stand at 8% and 92% of the width with their tops at 20% of the height. Each 24 by
        // 12dp head box is centred on its pole top.
        val top = Offset(width * share, height * 0.20f)
        drawLine(Color.White.copy(alpha = 0.30f), top, Offset(top.x, height), strokeWidth = 2f * dp)
        val head = top - Offset(12f * dp, 6f * dp)
        drawRoundRect(
            Color.White.copy(alpha = 0.55f), head, Size(24f * dp, 12f * dp),
            cornerRadius = CornerRadius(2f * dp),
        )
        // Only the dark theme adds a 40dp glow around each lamp head.
        if (dark) {
            drawCircle(
                Brush.radialGradient(listOf(s.lamp.copy(alpha = 0.4f), Color.Transparent), center = top, radius = 40f * dp),
                radius = 40f * dp, center = top,
            )
        }
    }

    if (surf) {
        // --- Raised band: a track strip with a white painted line, then the surface below it.
        val band = height - 12f * dp
        drawRect(s.track[1], topLeft = Offset(0f, band - 6f * dp), size = Size(width, 7f * dp))
        drawLine(Color.White.copy(alpha = 0.85f), Offset(0f, band - 3.5f * dp), Offset(width, band - 3.5f * dp), strokeWidth = dp)
        drawRect(colors.surface, topLeft = Offset(0f, band), size = Size(width, height - band + 1f))
    } else {
        // --- Thin track strip with a white painted line along the bottom edge.
        drawRect(s.track[1], topLeft = Offset(0f, height - 5f * dp), size = Size(width, 5f * dp))
        // Without surf, the strip is the bottom 5dp and its line is centred 2.5dp above the edge.
        drawLine(Color.White.copy(alpha = 0.85f), Offset(0f, height - 2.5f * dp), Offset(width, height - 2.5f * dp), strokeWidth = dp)
    }
}

/** Секундомерный пузырь: кольцо-циферблат со штрихами. */
fun DrawScope.drawStopwatchBubble(colors: ColorScheme) {
    // r is half the shorter side. The dial centre sits 0.08r below the canvas centre, and the
    // crown's bottom edge ends 0.04r above the dial.
    val r = minOf(size.width, size.height) / 2f
    val c = center + Offset(0f, r * 0.08f)
    val dialR = r * 0.80f

    // Головка секундомера (маленький скруглённый прямоугольник сверху).
    drawRoundRect(
        color = colors.primary.copy(alpha = 0.35f),
        topLeft = Offset(c.x - r * 0.12f, c.y - dialR - r * 0.20f),
        size = Size(r * 0.24f, r * 0.16f),
        cornerRadius = CornerRadius(r * 0.04f),
    )
    // The filled dial is drawn before its outline, so the stroke stays on top.
    drawCircle(color = colors.secondaryContainer, radius = dialR, center = c)
    drawCircle(
        color = colors.primary.copy(alpha = 0.30f),
        radius = dialR,
        center = c,
        style = Stroke(width = 1.5.dp.toPx()),
    )
    // Штрихи циферблата.
    val ticks = 12
    for (i in 0 until ticks) {
        // Angles start at 3 o'clock and turn clockwise on screen. Ticks i = 0, 3, 6 and 9 start at
        // 0.78 of the dial radius and the rest at 0.86, all ending at 0.94.
        val ang = (2 * Math.PI.toFloat()) * i / ticks
        val inner = dialR * if (i % 3 == 0) 0.78f else 0.86f
        drawLine(
            colors.primary.copy(alpha = 0.35f),
            c + Offset(cos(ang) * inner, sin(ang) * inner),
            c + Offset(cos(ang) * dialR * 0.94f, sin(ang) * dialR * 0.94f),
            strokeWidth = 1.5.dp.toPx(),
        )
    }
}

/** Декоративный фон: градиентное небо, звезды, мачты прожекторов, поле с беговой дорожкой. */
fun DrawScope.drawStadiumFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    val u = 1.dp.toPx()
    // The lamp colour always comes from the night palette; dark only chooses between the two sky
    // gradients.
    val s = stadiumOf(true)
    val horizon = h * 0.75f // низ неба

    // Небо.
    drawRect(
        brush = Brush.verticalGradient(
            if (dark) listOf(Color(0xFF040812), Color(0xFF0C1A33))
            else listOf(Color(0xFF0E1C3C), Color(0xFF1C2F5E)),
        ),
    )

    // Звёзды (детерминированные).
    val starCount = 40
    // Stars sit in the top half. Every value depends only on i and a fixed seed with no time
    // input, so the pattern repeats on each draw.
    for (i in 0 until starCount) {
        val tw = 0.4f + 0.4f * hash01(i, 831)
        drawCircle(
            Color.White.copy(alpha = tw),
            radius = (0.5f + hash01(i, 832)) * u,
            center = Offset(hash01(i, 833) * w, hash01(i, 834) * h * 0.5f),
        )
    }

    // Мачты прожекторов: тонкая стойка + светящийся бокс.
    for (mx in listOf(0.12f, 0.35f, 0.65f, 0.88f)) {
        // Four masts at fixed width fractions run from 42% of the height down to the horizon at
        // 75%. Each has a 70dp glow and a 32 by 16dp lamp box centred on its top.
        val x = w * mx
        val topY = h * 0.42f
        drawLine(Color.White.copy(alpha = 0.15f), Offset(x, topY), Offset(x, horizon), strokeWidth = 3 * u)
        drawCircle(
            Brush.radialGradient(listOf(s.lamp.copy(alpha = 0.35f), Color.Transparent), center = Offset(x, topY), radius = 70 * u),
            radius = 70 * u,
            center = Offset(x, topY),
        )
        drawRoundRect(s.lamp.copy(alpha = 0.7f), topLeft = Offset(x - 16 * u, topY - 8 * u), size = Size(32 * u, 16 * u), cornerRadius = CornerRadius(3 * u))
    }

    // Поле.
    drawRect(Color(0xFF16361F).copy(alpha = 0.9f), topLeft = Offset(0f, horizon), size = Size(w, h * 0.25f))
    // Беговая дорожка.
    drawTrackOval(
        Offset(w / 2f, h * 0.88f),
        w * 0.5f,
        h * 0.06f,
        3,
        7 * u,
        Color.White.copy(alpha = 0.25f),
        1.4f * u,
    )
}

// Menu scene — track strip along the bottom with a scoreboard on the right.
fun DrawScope.drawStadiumMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    val px = 1.dp.toPx()
    val st = stadiumOf(dark)

    // fy is the top of a 14dp track strip along the bottom, and two 1px lines sit 5dp and 10dp
    // into it.
    val fy = h - 14 * px
    drawRect(
        st.track[1].copy(alpha = 0.7f),
        topLeft = Offset(0f, fy),
        size = Size(w, 14 * px),
    )
    drawLine(Color.White.copy(alpha = 0.6f), Offset(0f, fy + 5 * px), Offset(w, fy + 5 * px), px)
    drawLine(Color.White.copy(alpha = 0.6f), Offset(0f, fy + 10 * px), Offset(w, fy + 10 * px), px)

    // Electronic scoreboard
    val mw = 100 * px
    val mh = 30 * px
    // The 100 by 30dp board is 14dp from the right edge, and its bottom is 14dp above the strip.
    // Posts run from the strip up to that bottom, 20dp in from each side.
    val mx = w - mw - 14 * px
    val my = fy - 44 * px
    drawLine(st.mast, Offset(mx + 20 * px, fy), Offset(mx + 20 * px, my + mh), 3 * px)
    drawLine(st.mast, Offset(mx + mw - 20 * px, fy), Offset(mx + mw - 20 * px, my + mh), 3 * px)
    drawRoundRect(
        Color(0xFF0B1220).copy(alpha = 0.9f),
        topLeft = Offset(mx, my), size = Size(mw, mh),
        cornerRadius = CornerRadius(3 * px),
    )
    var dx = mx + 10 * px
    // Digits 0, 4, 2, 7 start 10dp in and advance 20dp each, with 6dp more after the second, so
    // the last one ends 88dp into the 100dp board.
    listOf(0, 4, 2, 7).forEachIndexed { i, d ->
        drawSegmentDigit(d, Offset(dx, my + 6 * px), 12 * px, 18 * px, st.digits, 2 * px)
        dx += 20 * px + if (i == 1) 6 * px else 0f
    }
}

// ── Stadium card — static preview of the scene, frozen at t = 0.18 ───
fun DrawScope.drawStadiumCard(dark: Boolean) {
    val st = stadiumOf(dark)
    // The geometry takes 0.42 for horizon and a null unit, and the scene is painted straight to
    // the canvas without drawWithCache or layers.
    val g = StadiumGeometry(size, 0.42f, SCENE_MAX_UNIT.toPx(), null)
    // Sky, then stars and moon at night or the sun by day.
    drawSceneSky(g, st.sky)
    if (st.night) {
        drawStarField(g, 0.18f, 16, 801)
        drawSceneMoon(g.light, g.u * 0.05f, st.disc, st.glow, false)
    } else {
        drawSceneSun(g.light, g.u * 0.06f, 0f, st.disc, st.glow, st.disc[1].copy(alpha = 0.4f))
    }
    // Follows drawStadiumScene's back-to-front order with t fixed at 0.18 (the sun gets 0),
    // painting the still and field parts directly. Flags, clock digits, runners and rewards are
    // left out.
    drawBay(g, 0.18f, st)
    drawStadiumStill(g, st)
    drawFloodlights(g, 0.18f, st)
    drawField(g, st)
    // Darken everything below the horizon towards the bottom edge
    drawRect(
        Brush.verticalGradient(
            listOf(Color.Black.copy(alpha = 0f), Color.Black.copy(alpha = 0.55f)),
            startY = g.horizon, endY = g.h
        ),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
}

/** The stands of the stadium: one solid block between the outer floodlight masts. */
private fun DrawScope.drawStands(g: StadiumGeometry, st: Stadium) =
    drawRect(st.stands, Offset(g.stadium - g.u * 0.3f, g.horizon - g.u * 0.12f), Size(g.u * 0.6f, g.u * 0.12f))
