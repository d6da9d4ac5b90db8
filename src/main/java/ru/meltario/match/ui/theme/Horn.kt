/*
 * Paints a hatched harbour scene with guilloche rosettes, a coin, a quote ticker and a
 * candle-chart hillside, plus still spin-offs of it, using one of two palettes picked by hornOf.
 * HornScene builds a HornGeometry inside drawWithCache, records the hills into a layer once and
 * derives a water mirror from that layer. drawHorn then repaints the scene back to front on every
 * frame. The header, menu, frame, card and calm backgrounds reuse the same helpers with fixed
 * times. A set of opened reward ids decides which reward objects are added, and the ink variants
 * place them by index from a spot list.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.sin
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import kotlin.math.max
import kotlin.math.min
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import kotlin.math.PI
import androidx.compose.ui.graphics.StrokeCap
import kotlin.math.abs

/**
 * Scene palette; one set of slots serves both day and night.
 */
class Horn(
    val night: Boolean,
    val sky: List<Color>, val hatch: Color, val guilloche: Color,
    val coin: List<Color>, val rim: Color, val glow: Color,
    val hills: Color,
    val up: Color, val down: Color,
    val water: List<Color>, val waves: List<Color>, val foam: Color, val glitter: Color,
    val hull: Color, val deck: Color, val containers: List<Color>,
    val tape: Color, val tapeText: Color,
    val city: Color, val lit: Color,
)

// Daytime palette.
private val DayHorn = Horn(
    false,
    listOf(Color(0xFF1D3B33), Color(0xFF3F6B5A), Color(0xFFC9D6B8), Color(0xFFF2EBD3)),
    Color(0x1A1D3B33),
    Color(0x40A6841C),
    listOf(Color(0xFFFFF0B0), Color(0xFFF2C64A), Color(0xFFC9951E)),
    Color(0xFFA67C12),
    Color(0x66FFE08A),
    Color(0xFFB4C29E),
    Color(0xFF2E8B57),
    Color(0xFFC0392B),
    listOf(Color(0xFF9FB8A8), Color(0xFF557A6A), Color(0xFF22433A)),
    listOf(Color(0x332E5A4C), Color(0x40234A3E), Color(0x55163A30)),
    Color(0x66F2EBD3),
    Color(0xFFFFF0B0),
    Color(0xFF24457A),
    Color(0xFFE9E2CC),
    listOf(Color(0xFFC0392B), Color(0xFF24457A), Color(0xFF2E8B57), Color(0xFFD9A43A), Color(0xFF8A6A0F)),
    Color(0xE6142A24),
    Color(0xFFFFE08A),
    Color(0xFF8FA58A),
    Color(0xFFFFE08A),
)

// Night-time palette.
private val NightHorn = Horn(
    true,
    listOf(Color(0xFF040B09), Color(0xFF0C201B), Color(0xFF1A3630), Color(0xFF2A4840)),
    Color(0x14A9D6C4),
    Color(0x33A9B3BC),
    listOf(Color(0xFFFFFFFF), Color(0xFFD6DDE3), Color(0xFF98A4AF)),
    Color(0xFF7E8A96),
    Color(0x4DE8EEF2),
    Color(0xFF12241F),
    Color(0xFF3FD38A),
    Color(0xFFFF5A4A),
    listOf(Color(0xFF1C3A33), Color(0xFF0F2420), Color(0xFF050D0B)),
    listOf(Color(0x33325E52), Color(0x40244A40), Color(0x55163830)),
    Color(0x4D9AD6C4),
    Color(0xFFE8EEF2),
    Color(0xFF13233F),
    Color(0xFF3A4A44),
    listOf(Color(0xFF6A2A22), Color(0xFF1C3460), Color(0xFF1F5A3A), Color(0xFF7A5A20), Color(0xFF4A3A0A)),
    Color(0xE6000000),
    Color(0xFF3FD38A),
    Color(0xFF16302A),
    Color(0xFFFFE08A),
)

private fun hornOf(dark: Boolean): Horn = if (dark) NightHorn else DayHorn

/**
 * turn is a rotation in degrees about center, applied to the whole figure. petals sets the oval
 * count, and twice that number is the count of tip circles.
 */
private fun DrawScope.drawRosette(
    center: Offset, radius: Float, petals: Int, color: Color, turn: Float = 0f,
) {
    val stripe = Stroke(width = 1f)
    withTransform({ rotate(turn, center) }) {
        // Petals: ovals spread evenly over half a turn around the centre.
        for (p in 0 until petals) {
            // An oval looks the same after 180 degrees, so spreading the petals over half a turn
            // already fills the circle. For example, 24 petals sit 7.5 degrees apart.
            withTransform({ rotate(180f * p / petals, center) }) {
                drawOval(color = color, topLeft = center - Offset(radius, radius * 0.34f),
                    size = Size(radius * 2, radius * 0.68f), style = stripe)
            }
        }
        // Each oval has two ends, so twice as many small circles are placed. Their angles match
        // the oval ends, at 1.08 radius, just outside them.
        val tips = petals * 2
        for (t in 0 until tips) {
            val ta = TWO_PI * t / tips
            drawCircle(color, radius = radius * 0.1f,
                center = center + Offset(cos(ta), sin(ta)) * (radius * 1.08f), style = stripe)
        }
    }
}

// ═════════════════════════════════ shared scene ═════════════════════════════════

// Backdrop scene drawn with the palette of the current theme.
@Composable
internal fun HornScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    // The palette follows the theme's dark flag, and s is the set of opened reward ids, both read
    // from composition locals.
    val decor = LocalDecor.current
    val h = hornOf(decor.dark)
    val s = LocalRewards.current
    val t = bayTime(animate)
    val measurer = rememberTextMeasurer()
    Spacer(modifier.drawWithCache {
        val g = HornGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
        // The hills are recorded once per cache pass; only this lambda runs on every frame, so the
        // animated time t gets picked up without redrawing them.
        val hills = stillLayer { drawCandleHills(g, h) }
        // The mirror is built from the same hills layer, so the reflection matches the skyline.
        // Night passes 0.4 as the second argument and day passes 0.3.
        val mirror = mirrorOf(g.horizon, if (h.night) 0.4f else 0.3f, hills)
        onDrawBehind { drawHorn(t.value, g, h, hills, mirror, measurer, s) }
    })
}

private const val TWO_PI = 6.2831855f

/**Faint ink ornaments for the opened rewards, placed at fixed spots of the screen. */
internal fun DrawScope.drawCalmHornThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val inkColors = HornRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.12f else 0.08f))
    // drawInkHornThings reads the nine spots by index in this order: photo, portrait, like, match,
    // message, voice, call, event, first_day. Most spots sit 12 to 22 dp above the bottom edge.
    // The second and eighth are raised to 150 and 160 dp.
    drawInkHornThings(
        open,
        inkColors,
        60 * dp,
        listOf(
            Offset(w * 0.3f, h - 22 * dp),
            Offset(w - 70 * dp, h - 150 * dp),
            Offset(w * 0.48f, h - 14 * dp),
            Offset(w * 0.38f, h - 22 * dp),
            Offset(w * 0.12f, h - 12 * dp),
            Offset(w * 0.84f, h - 12 * dp),
            Offset(w * 0.64f, h - 22 * dp),
            Offset(w * 0.25f, h - 160 * dp),
            Offset(w * 0.71f, h - 14 * dp)
        )
    )
}

/**Draws the icon of the horn reward with the given id; unknown ids draw nothing. */
internal fun DrawScope.drawHornIcon(id: String, k: HornRewardColors) {
    // Every size and offset is a fraction of the shorter side, so each icon fits a non-square
    // canvas. first_day is the exception and uses drawStatueIcon's own layout.
    val s = minOf(size.width, size.height)
    val c = center
    when (id) {
        "photo" -> drawTriumphalArch(c + Offset(0f, s * 0.48f), s * 0.95f, k)
        "portrait" -> drawMedallion(c, s * 0.9f, k)
        "match" -> drawFunicular(
            c + Offset(-s * 0.42f, s * 0.4f), c + Offset(s * 0.42f, -s * 0.4f),
            s * 0.20f, k, p = 0.3f
        )

        "message" -> drawMessageBottle(c + Offset(0f, s * 0.05f), s * 0.9f, k, t = 0f)
        "call" -> drawTrain(c + Offset(0f, s * 0.10f), s * 0.95f, k)
        "voice" -> drawSteamer(c + Offset(0f, s * 0.25f), s * 0.85f, k, whistle = 0.5f)
        "event" -> drawCornucopia(c + Offset(-s * 0.05f, -s * 0.06f), s * 0.80f, k, t = 0.1f)
        "first_day" -> drawStatueIcon(StatueColors.of(k.night))
        "like" -> drawLeapingSalmon(c + Offset(-s * 0.40f, s * 0.42f), s * 0.80f, s * 0.75f, k, p = 0.5f)
    }
}

// — sky —

/**The sky inside the horn: the scene sky with horizontal engraving hatching above the horizon,
 *stars at night and two turning rosettes. */
private fun DrawScope.drawEngravedSky(g: HornGeometry, t: Float, horn: Horn) {
    val u = g.u

    // Same sky as the flat scenes.
    drawSceneSky(g, horn.sky)
    // Hatch spacing grows with u but never drops below 3 px, which keeps the number of lines
    // bounded on small canvases.
    val hatchStep = (u * 0.008f).coerceAtLeast(3f)
    var y = 0f
    while (y < g.horizon) {
        drawLine(horn.hatch, Offset(0f, y), Offset(g.w, y), 1f)
        y += hatchStep
    }
    if (horn.night) {
        drawStarField(g, t, count = 30, salt = 1101)
    }

    // Two rosettes above the horizon, turning in opposite directions.
    val landmarks: List<Triple<Float, Float, Int>> = listOf(
        Triple(g.at(0.15f), 0.30f, 24),
        Triple(g.at(0.55f), 0.38f, 30)
    )
    // The Triple holds x, the height above the horizon in multiples of u, and the petal count.
    // Each rosette turns t·180/petals degrees, which at t = 1 is exactly one petal spacing, so t =
    // 0 and t = 1 look the same. For 24 petals that is 7.5 degrees.
    landmarks.forEachIndexed { i, (x, up, petals) ->
        val cen = Offset(x, g.horizon - u * up)
        drawRosette(cen, u * 0.12f, petals, horn.guilloche, t * 180f / petals * (if (i == 0) 1f else -1f))
    }
}

/**
 * Draws the quote tape at tapeY with a rim line on each edge. With a null measurer it stops after
 * the band and rules, returning from drawTicker itself because run is inline. The still card
 * relies on this.
 */
private fun DrawScope.drawTicker(g: HornGeometry, t: Float, horn: Horn, measurer: TextMeasurer?) {
    g.run {
        drawRect(color = horn.tape, topLeft = Offset(0f, tapeY), size = Size(w, tapeHeight))
        drawLine(horn.rim.copy(alpha = 0.6f), Offset(0f, tapeY), Offset(w, tapeY), 1f)
        drawLine(horn.rim.copy(alpha = 0.6f), Offset(0f, tapeY + tapeHeight), Offset(w, tapeY + tapeHeight), 1f)
        if (measurer == null) return
        val quotes = "\u25b2 1,24 %    \u25bc 0,35 %    \u25b2 2,10 %    \u25b2 0,82 %    \u25bc 1,07 %    \u25b2 3,15 %    \u25bc 0,12 %    \u25b2 0,57 %    "
        val sty = TextStyle(color = horn.tapeText, fontSize = (tapeHeight * 0.62f).toSp(), fontWeight = FontWeight.Bold)
        val layout = measurer.measure(quotes, sty)
        val seg = layout.size.width.toFloat()
        val baseY = tapeY + (tapeHeight - layout.size.height) / 2
        val reps = max(1, (w / seg).toInt())
        // Scrolls the repeated quote line by a fraction of one segment per animation step
        val shift = ((t * reps) % 1f) * seg
        // The clip keeps the copy that overhangs the left edge, and any text taller than the band,
        // from spilling out of the tape.
        clipRect(0f, tapeY, this@drawTicker.size.width, tapeY + tapeHeight) {
            var x = -shift
            while (x < w) { drawText(layout, topLeft = Offset(x, baseY)); x += seg }
        }
    }
}

/**
 * Draws three layers in order: a skyline standing on the horizon, a translucent hill fill along
 * ridge, and candles along that ridge.
 */
private fun DrawScope.drawCandleHills(g: HornGeometry, horn: Horn) {
    g.run {
        val u = this.u
        var x = 0f; var i = 0
        while (x < w) {
            val bw = u * (0.03f + 0.03f * hash01(i, 1111))
            val bh = u * (0.02f + 0.05f * hash01(i, 1112))
            drawRect(color = horn.city, topLeft = Offset(x, horizon - bh), size = Size(bw - u * 0.003f, bh))
            // Lit windows appear only at night, and only on buildings whose third hash value is
            // below 0.6.
            if (horn.night && hash01(i, 1113) < 0.6f) {
                drawRect(color = horn.lit.copy(alpha = 0.6f), topLeft = Offset(x + bw * 0.3f, horizon - bh * 0.7f), size = Size(u * 0.004f, u * 0.004f))
            }
            x += bw; i++
        }
        // Samples ridge every 4 px and drops to the horizon at both ends, so the closed path
        // covers the ground under the ridge. It is drawn at 85% opacity over the skyline.
        val fill = Path().apply {
            moveTo(0f, horizon)
            var hx = 0f
            while (hx <= w) { lineTo(hx, ridge(hx)); hx += 4f }
            lineTo(w, horizon); close()
        }
        drawPath(fill, horn.hills.copy(alpha = 0.85f))
        x = 0f
        while (x < w) {
            val y0 = ridge(x)
            val y1 = ridge(x + candle)
            // Screen y grows downward, so y1 < y0 means the ridge rises across the candle.
            // Example: y0 = 300 and y1 = 290 give a rising candle whose body runs from 290 to 300
            // + 0.004 u.
            val up = y1 < y0
            val col = if (up) horn.up else horn.down
            val top = min(y0, y1)
            val bot = max(y0, y1) + u * 0.004f
            val cx = x + candle / 2
            drawLine(col, Offset(cx, top - u * 0.008f), Offset(cx, bot + u * 0.006f), max(1f, u * 0.0015f))
            // The body fills the middle 64% of the candle width. It stays at least 1.5 px tall
            // even where the ridge is flat.
            drawRect(color = col, topLeft = Offset(x + candle * 0.18f, top), size = Size(candle * 0.64f, max(1.5f, bot - top)))
            x += candle
        }
    }
}

/**
 * Depths grow geometrically, so the lines crowd near the horizon and thin out further down.
 * Starting at 0.02 and multiplying by 1.22 gives 20 lines, the last at about 0.87 of below.
 */
private fun DrawScope.drawEngravedWater(g: HornGeometry, horn: Horn) {
    g.run {
        var depth = 0.02f; val fanout = 1.22f
        while (depth < 1f) {
            val y = horizon + below * depth
            drawLine(horn.hatch.copy(alpha = horn.hatch.alpha * 1.4f), Offset(0f, y), Offset(w, y), 1f)
            depth *= fanout
        }
    }
}

/** Корабль с разноцветными контейнерами на палубе. */
/** One container of the deck cargo: a box of [size] centred on [center]. */
private fun DrawScope.drawContainer(center: Offset, size: Size, color: Color) {
    drawRect(color, center - Offset(size.width / 2f, size.height / 2f), size)
}

private fun DrawScope.drawShip(g: HornGeometry, t: Float, horn: Horn) {
    val u = g.u
    val shipWidth = u * 0.32f
    val span = g.w + shipWidth * 2f
    // span is the width plus two ship lengths, so over one phase x runs from −shipWidth, fully off
    // the left edge, to w + shipWidth, fully off the right. With a non-negative t, t = 0.2 gives
    // half of span, which puts the stern at w / 2.
    val x = -shipWidth + (t + 0.3f) % 1f * span
    val y = g.horizon + g.below * 0.12f

    // След.
    repeat(3) { i ->
        drawLine(
            Color.White.copy(alpha = 0.3f - 0.08f * i),
            Offset(x - shipWidth * 0.05f, y + u * 0.004f * i),
            Offset(x - shipWidth * (0.4f + 0.25f * i), y + u * (0.008f + 0.006f * i)),
            strokeWidth = 1f,
        )
    }

    // Корпус (нос справа).
    val hull = Path().apply {
        // The deck line runs the full length, while the keel is inset 0.01 u at the stern and 0.02
        // u at the bow. This slopes both ends.
        moveTo(x, y - u * 0.02f)
        lineTo(x + shipWidth, y - u * 0.02f)
        lineTo(x + shipWidth - u * 0.02f, y + u * 0.008f)
        lineTo(x + u * 0.01f, y + u * 0.008f)
        close()
    }
    drawPath(hull, horn.hull)
    drawLine(
        Color.White.copy(alpha = 0.25f),
        Offset(x + u * 0.01f, y - u * 0.006f),
        Offset(x + shipWidth - u * 0.01f, y - u * 0.006f),
        strokeWidth = 1f,
    )

    // Контейнеры штабелями в один-два яруса.
    var cx = x + u * 0.06f
    var stack = 0
    // Stacks sit 0.032 u apart from 0.06 u up to 0.29 u along the 0.32 u hull, which gives eight
    // stacks.
    while (cx < x + shipWidth - u * 0.03f) {
        // stack % 3 capped at 1 gives one tier for stacks 0, 3 and 6, and two tiers for the rest.
        val height = 1 + (stack % 3).coerceAtMost(1)
        for (level in 0 until height) {
            // The colour index shifts by one per stack and per tier, so neighbours differ whenever
            // containers holds more than one colour. The list must not be empty, or the modulo has
            // no divisor.
            drawContainer(
                center = Offset(cx, y - u * 0.02f - u * 0.016f * (level + 1)),
                size = Size(u * 0.03f, u * 0.016f),
                color = horn.containers[(stack + level) % horn.containers.size],
            )
        }
        cx += u * 0.032f
        stack++
    }

    // Надстройка с полосами.
    drawRect(
        horn.deck,
        Offset(x + u * 0.012f, y - u * 0.06f),
        Size(u * 0.04f, u * 0.04f),
    )
    repeat(3) { i ->
        drawRect(
            horn.hull.copy(alpha = 0.7f),
            Offset(x + u * 0.017f, y - u * (0.054f - i * 0.012f)),
            Size(u * 0.03f, u * 0.004f),
        )
    }
}

/**
 * Builds a random-walk polyline. Each step adds (hash01(i, salt) − 0.42) × 0.6 × amplitude, clamps
 * the value to ±amplitude and plots base − value, so positive values rise on screen. Example: a
 * hash of 0.92 adds 0.3 × amplitude.
 */
internal fun chartPoints(left: Float, right: Float, base: Float, amplitude: Float, step: Float, salt: Int): List<Offset> {
    val points = mutableListOf<Offset>()
    var x = left
    var i = 0
    var value = 0f
    // Running up to right + step, with x clamped to right, makes the last point land on the right
    // edge. When right − left is a multiple of step, the final two points share that x.
    while (x <= right + step) {
        value += (hash01(i, salt) - 0.42f) * amplitude * 0.6f
        value = value.coerceIn(-amplitude, amplitude)
        points += Offset(x.coerceAtMost(right), base - value)
        x += step
        i++
    }
    return points
}

internal fun DrawScope.drawCalmHorn(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    drawCalmPaper(colors, dark)
    // Розы по углам.
    val mafer = colors.primary.copy(alpha = if (dark) 0.12f else 0.08f)
    drawRosette(Offset(w - 70 * dp, h - 150 * dp), 56 * dp, 30, mafer)
    drawRosette(Offset(60 * dp, h - 70 * dp), 40 * dp, 24, mafer)
    // Тонкая линия у нижней кромки.
    val amplitude = 18 * dp
    val points = chartPoints(0f, w, h - 40 * dp, amplitude, 16 * dp, salt = 1121)
    val path = androidx.compose.ui.graphics.Path().apply {
        points.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
    }
    drawPath(path, colors.tertiary.copy(alpha = if (dark) 0.25f else 0.16f), style = Stroke(width = 1.6f * dp))
}

/**
 * Banner/header backdrop: sky linear gradient + faint grid + guilloche
 * rosettes and a coin. When [surf] is true it draws a chart curve over a
 * surface fill at the bottom; otherwise a rim line at the bottom edge.
 */
fun DrawScope.drawHornHeader(
    colors: ColorScheme,
    dark: Boolean,
    surf: Boolean,
) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val horn = hornOf(dark)
    val px = { v: Float -> v * dp }

    // sky gradient
    drawRect(Brush.linearGradient(listOf(horn.sky[0], horn.sky[1]), Offset.Zero, Offset(w, h)))

    // subtle grid
    var y = 0f
    while (y < h) {
        drawLine(Color.White.copy(alpha = 0.05f), Offset(0f, y), Offset(w, y), strokeWidth = 1f)
        y += px(3f)
    }

    // guilloche rosettes
    drawRosette(Offset(w * 0.15f, h * 0.5f), h * 0.38f, 30, horn.guilloche.copy(alpha = 0.45f))
    drawRosette(Offset(w * 0.85f, h * 0.45f), h * 0.32f, 24, horn.guilloche.copy(alpha = 0.45f))
    // medallion inside the right rosette
    drawCoin(Offset(w * 0.85f, h * 0.45f), h * 0.18f, 0.1f, horn)

    // The chart has its base at h − 12 dp and an amplitude of 6 dp, so the curve stays between 6
    // and 18 dp above the bottom edge.
    if (surf) {
        // surfable chart curve
        val pts = chartPoints(0f, w, h - px(12f), px(6f), px(14f), 1122)

        // fill below curve (surface color)
        val fill = Path().apply {
            // The fill starts and ends 1 px below the bottom edge, so no sliver of sky shows
            // beneath the surface colour.
            moveTo(0f, h + 1f)
            pts.forEach { lineTo(it.x, it.y) }
            lineTo(w, h + 1f)
            close()
        }
        drawPath(fill, colors.surface)
        // stroke
        val up = Path().apply {
            pts.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
        }
        drawPath(up, horn.up.copy(alpha = 0.7f), style = Stroke(width = px(1.4f)))
    } else {
        // rim line at bottom
        val glow = horn.rim
        drawLine(glow, Offset(0f, h - px(1.5f)), Offset(w, h - px(1.5f)), strokeWidth = px(2f))
    }
}

/** Photo-free coin mark used as a dense icon stand-in: a numismatic disc. */
fun DrawScope.drawCoinBubble(
    colors: ColorScheme,
    dark: Boolean,
) {
    val min = minOf(size.width, size.height)
    val rad = min / 2f
    val horn = hornOf(dark)
    // Both gradient stops are palette coin colours mixed halfway with secondaryContainer, which
    // ties the coin to the colour scheme.
    val primary = lerp(horn.coin[0], colors.secondaryContainer, 0.5f)
    val hi = lerp(horn.coin[2], colors.secondaryContainer, 0.5f)
    val c = center
    // The gradient centre, where the first stop sits, is shifted up and left by 0.3 radius.
    drawCircle(
        Brush.radialGradient(
            listOf(primary, hi),
            center = c - Offset(rad * 0.3f, rad * 0.3f),
            radius = rad * 1.5f,
        ),
        rad * 0.92f,
    )
    // edge ticks
    val n = 48
    // There are 48 ticks at 7.5 degree steps, each running from 0.84 to 0.92 radius.
    repeat(n) { i ->
        val a = (TWO_PI * i) / n
        drawLine(
            horn.rim.copy(alpha = 0.5f),
            c + Offset(cos(a), sin(a)) * (rad * 0.84f),
            c + Offset(cos(a), sin(a)) * (rad * 0.92f),
            strokeWidth = 1.dp.toPx(),
        )
    }
    drawCircle(
        horn.rim.copy(alpha = 0.4f),
        rad * 0.76f,
        c,
        style = Stroke(width = 1.dp.toPx()),
    )
}

/** Предметы наград контуром в шапке: по одному месту на каждый ключ награды. */
fun DrawScope.drawHornHeaderThings(open: Set<String>, dark: Boolean, surf: Boolean) {
    if (open.isEmpty()) return
    // Ground items stand 14 dp above the bottom when surf is set, inside the 6 to 18 dp band of
    // drawHornHeader's curve. Otherwise they stand 4 dp above it.
    val ground = size.height - (if (surf) 14 else 4).dp.toPx()
    val r = size.height * 0.28f
    val ink = (if (dark) Color(0xFFA9D6C4) else Color(0xFFF2EBD3)).copy(
        alpha = if (dark) 0.4f else 0.5f,
    )
    // The spot order follows drawInkHornThings. Only portrait (index 1) and event (index 7) are
    // placed high in the header.
    drawInkHornThings(
        open = open,
        k = HornRewardColors.ink(ink),
        scale = r,
        spots = listOf(
            Offset(size.width * 0.04f, ground),
            Offset(size.width * 0.24f, size.height * 0.32f),
            Offset(size.width * 0.60f, ground),
            Offset(size.width * 0.10f, ground),
            Offset(size.width * 0.33f, ground),
            Offset(size.width * 0.86f, ground),
            Offset(size.width * 0.24f, ground),
            Offset(size.width * 0.70f, size.height * 0.24f),
            Offset(size.width * 0.72f, ground),
        ),
    )
}

/** Небо, монета, холмы из [hills], вода с отражением [mirror], корабль и открытые награды [open]. */
private fun DrawScope.drawHorn(
    t: Float, g: HornGeometry, horn: Horn,
    hills: GraphicsLayer,
    mirror: GraphicsLayer,
    measurer: TextMeasurer,
    open: Set<String>,
) {
    val k = if (horn.night) HornRewardColors.night else HornRewardColors.day
    val u = g.u
    drawEngravedSky(g, t, horn)

    // From here on each call paints over the earlier ones, so reordering changes what hides what.
    // Sky rewards come before the ticker and hills, shore rewards after the hills layer, and water
    // rewards last.
    drawCoin(g.coin, g.coinR, t, horn)
    if ("portrait" in open) {
        val c = Offset(g.at(0.18f), g.horizon - u * 0.21f)
        drawMedallion(c, u * 0.12f, k)
    }
    if ("event" in open) {
        drawCornucopia(Offset(g.at(0.5f), g.horizon - u * 0.22f), u * 0.17f, k, t)
    }
    if ("first_day" in open) {
        drawSalute(Offset(g.at(0.33f), g.horizon - u * 0.44f), u * 0.05f,
            SaluteColors.of(horn.night), t)
    }

    drawTicker(g, t, horn, measurer)
    // Replays the hills recorded in HornScene's cache instead of redrawing them on every frame.
    drawLayer(hills)
    if ("match" in open) {
        val foot = Offset(g.at(0.06f), g.horizon - u * 0.004f)
        val topX = foot.x + u * 0.07f
        // The top station takes its y from ridge at its x plus 0.01 u, so it rests just below the
        // hill line.
        val top = Offset(topX, g.ridge(topX) + u * 0.01f)
        // The car position 0.5 − 0.5·cos(2πt) is 0 at t = 0, 1 at t = 0.5 and 0 again at t = 1,
        // easing at both ends.
        drawFunicular(foot, top, u * 0.026f, k, 0.5f - 0.5f * cos(2 * PI.toFloat() * t))
    }
    if ("photo" in open) drawTriumphalArch(Offset(g.at(0.36f), g.horizon), u * 0.09f, k)
    if ("call" in open) {
        // The train's phase offset of 0.2 differs from the ship's 0.3, so the two do not move in
        // step.
        val cx = mixF(g.at(1.25f), g.at(-0.5f), (t + 0.2f) % 1f)
        drawTrain(Offset(cx, g.horizon - u * 0.002f), u * 0.45f, k)
    }

    drawSceneWater(g, t, Waters(horn.water, horn.waves, horn.foam, horn.glitter), mirror, g.coin.x)
    drawEngravedWater(g, horn)
    drawShip(g, t, horn)
    // Награды на воде рисуются поверх волн и корабля.
    if (open.isNotEmpty()) drawHornRewards(g, t, open, k)
}

/** Награды на воде: пароход, лосось, бутылка и золотая статуя на скале. */
private fun DrawScope.drawHornRewards(
    g: HornGeometry,
    t: Float,
    open: Set<String>,
    k: HornRewardColors,
) {
    // Высота точки на воде на глубине [depth] под горизонтом.
    fun water(depth: Float): Float = g.horizon + g.u * depth

    val u = g.u
    if ("voice" in open) {
        // w repeats three times per unit of t. The whistle ramps from 0 to 1 over the first
        // quarter of each repeat and is 0 otherwise. Example: t = 0.4 gives w = 0.2 and a whistle
        // of 0.8.
        val w = t * 3f % 1f
        val x = mixF(g.at(1.2f), g.at(-0.2f), (t + 0.6f) % 1f)
        drawSteamer(Offset(x, water(0.3f)), u * 0.18f, k, if (w < 0.25f) w / 0.25f else 0f)
    }
    if ("like" in open) {
        // There are three leaps per unit of t. Dividing by 0.6 means the salmon shows only during
        // the first 60% of each third. Example: t = 0.1 gives 0.3 / 0.6 = 0.5, which is mid-leap.
        val leap = t * 3f % 1f / 0.6f
        if (leap <= 1f) {
            drawLeapingSalmon(Offset(g.at(0.6f), water(0.5f)), u * 0.12f, u * 0.06f, k, leap)
        }
    }
    if ("message" in open) {
        // The bottle sways ±0.02 u sideways, with one full sway per unit of t.
        val x = g.at(0.22f) + sin(2 * PI.toFloat() * t) * u * 0.02f
        drawMessageBottle(Offset(x, water(0.72f)), u * 0.08f, k, t)
    }
    if ("first_day" in open) {
        val top = Offset(g.at(0.8f), water(0.42f))
        // The rock is drawn first and the statue at the same top point afterwards, so the statue
        // stands on the rock.
        drawStatueRock(top, u * 0.1f, k.night)
        drawGoldStatue(top, u * 0.19f, StatueColors.of(k.night))
    }
}

/** Те же предметы наград контуром, каждый в своём месте из [spots]. */
private fun DrawScope.drawInkHornThings(
    open: Set<String>,
    k: HornRewardColors,
    scale: Float,
    spots: List<Offset>,
) {
    // spots must hold at least nine entries. Each id has a fixed index, from photo at 0 to
    // first_day at 8, and the phases are fixed, so ink items are still poses.
    if ("photo" in open) drawTriumphalArch(spots[0], scale * 0.9f, k)
    if ("portrait" in open) drawMedallion(spots[1], scale * 0.9f, k)
    if ("like" in open) drawLeapingSalmon(spots[2], scale * 0.8f, scale * 0.4f, k, 0.5f)
    if ("match" in open) drawFunicular(spots[3], spots[3] + Offset(scale * 0.4f, -scale * 0.9f), scale * 0.2f, k, 0.3f)
    if ("message" in open) drawMessageBottle(spots[4], scale * 0.5f, k, 0f)
    if ("voice" in open) drawSteamer(spots[5], scale * 1.1f, k, 0f)
    if ("call" in open) drawTrain(spots[6], scale * 1.6f, k, 3)
    if ("event" in open) drawCornucopia(spots[7], scale * 0.9f, k, 0.2f)
    if ("first_day" in open) drawGoldStatue(spots[8], scale, StatueColors.ink(k.brick))
}

// Paints the horn coin: glow, rings, tick marks, stem and bowl, and a rotating arc.
private fun DrawScope.drawCoin(at: Offset, r: Float, t: Float, horn: Horn) {
    // ореол
    drawCircle(
        brush = Brush.radialGradient(
            listOf(horn.glow, Color.Transparent),
            center = at, radius = r * 3.5f
        ), radius = r * 3.5f, center = at
    )
    // фон монеты
    drawCircle(
        brush = Brush.radialGradient(
            horn.coin,
            center = at - Offset(r * .3f, r * .35f), radius = r * 1.5f
        ),
        radius = r, center = at
    )
    // насечки рифления по кромке
    val ticks = 60
    // Sixty ridging ticks at 6 degree steps run from 0.9 r to the rim. Stroke widths here are
    // floored at 1 px so small coins keep visible lines.
    for (i in 0 until ticks) {
        val a = 2 * PI.toFloat() * i / ticks
        val p1 = at + Offset(cos(a), sin(a)) * (r * .9f)
        val p2 = at + Offset(cos(a), sin(a)) * r
        drawLine(horn.rim, p1, p2, strokeWidth = max(1f, r * .02f))
    }
    drawCircle(horn.rim.copy(alpha = .8f), radius = r * .82f, center = at, style = Stroke(max(1f, r * .025f)))
    drawCircle(horn.rim.copy(alpha = .5f), radius = r * .6f, center = at, style = Stroke(max(1f, r * .015f)))
    // силуэт рога
    val hornR = r * .32f
    val hc = at + Offset(-hornR * .35f, 0f)
    drawLine(horn.rim, hc + Offset(0f, -hornR), hc + Offset(0f, hornR), strokeWidth = max(1f, r * .05f), cap = StrokeCap.Round)
    val bowl = Path().apply {
        moveTo(hc.x, hc.y - hornR)
        lineTo(hc.x + hornR * .5f, hc.y - hornR)
        quadraticTo(hc.x + hornR * 1.05f, hc.y - hornR * .55f, hc.x + hornR * .5f, hc.y - hornR * .1f)
        lineTo(hc.x, hc.y - hornR * .1f)
    }
    drawPath(bowl, horn.rim, style = Stroke(max(1f, r * .05f), cap = StrokeCap.Round))
    drawLine(horn.rim, hc + Offset(-hornR * .35f, -hornR * .1f),
        hc + Offset(hornR * .2f, -hornR * .1f), strokeWidth = max(1f, r * .04f))
    drawLine(horn.rim, hc + Offset(-hornR * .35f, hornR * .38f),
        hc + Offset(hornR * .55f, hornR * .38f), strokeWidth = max(1f, r * .04f))
    // быстрый блик
    val phase = t * 2 * PI.toFloat()
    // The start angle is t converted to degrees, so the glint makes one turn per unit of t. For
    // example, t = 0.1 starts it at 36 degrees.
    drawArc(
        Color.White.copy(alpha = .7f),
        startAngle = (phase * 180f / PI.toFloat()),
        sweepAngle = 40f, useCenter = false,
        topLeft = at - Offset(r * .95f, r * .95f),
        size = Size(r * 1.9f, r * 1.9f),
        style = Stroke(max(1.5f, r * .05f), cap = StrokeCap.Round)
    )
}

/**
 * Static backdrop: the sky gradient, faint horizontal lines, two rosettes and a chart line.
 */
internal fun DrawScope.drawHornFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    val u = 1.dp.toPx()
    val horn = hornOf(dark)
    // Sky panel.
    drawRect(brush = Brush.verticalGradient(listOf(horn.sky[0], horn.sky[1])))
    var y = 0f
    while (y < h) {
        // guilloché interference lines
        drawLine(Color.White.copy(alpha = 0.04f), Offset(0f, y), Offset(w, y), 1f)
        y += 4f * u
    }
    // These rosettes are larger (140 and 180 dp) and denser than the scene's, and they do not
    // rotate.
    drawRosette(Offset(w * 0.2f, h * 0.25f), 140f * u, 36, horn.guilloche)
    drawRosette(Offset(w * 0.8f, h * 0.6f), 180f * u, 40, horn.guilloche)
    // tab chart
    val pts = chartPoints(0f, w, h * 0.85f, 60f * u, 28f * u, 1123)
    val path = Path()
    for ((i, p) in pts.withIndex()) if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y)
    drawPath(path, horn.up.copy(alpha = 0.35f), style = Stroke(2f * u))
}

/**
 * Static menu art: a small candle chart, a stack of coins and one coin above it.
 */
internal fun DrawScope.drawHornMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    val u = 1.dp.toPx()
    val horn = hornOf(dark)
    // A faint internal tab chart at the menu's foot.
    val floor = h - 14f * u
    // Candles start 10 dp in and step 9 dp until 55% of the width. pv walks within 0 to 40 dp
    // above the floor, and each candle spans the previous value to the new one, so an unchanged
    // value takes the down colour.
    var x = 10f * u
    var prevPv = 0f
    var i = 0
    while (x < w * 0.55f) {
        val pv = (prevPv + (hash01(i, 1124) - 0.4f) * 16f * u).coerceIn(0f, 40f * u)
        val col = if (pv > prevPv) horn.up else horn.down
        val yTop = min(prevPv, pv); val yBot = max(prevPv, pv)
        drawLine(col.copy(alpha = 0.6f), Offset(x + 4f * u, floor - yBot - 5f * u), Offset(x + 4f * u, floor - yTop + 3f * u), u)
        drawRect(col.copy(alpha = 0.7f), Offset(x + 1f * u, floor - yBot), Size(6f * u, max(2f * u, abs(pv - prevPv))))
        prevPv = pv; x += 9f * u; i++
    }
    // A small stack of coins at the right (static, supporting).
    for (k in 0 until 5) {
        // Five coins stack 6 dp apart. Each coin[2] oval sits 2 dp below a coin[1] oval, so it
        // shows as the coin's edge.
        val c = Offset(w - 46f * u, floor - 4f * u - k * 6f * u)
        drawOval(horn.coin[2], c - Offset(22f * u, 5f * u), Size(44f * u, 10f * u))
        drawOval(horn.coin[1], c - Offset(22f * u, 7f * u), Size(44f * u, 10f * u))
    }
    drawCoin(Offset(w - 46f * u, floor - 58f * u), 16f * u, 0.10f, horn)
}

/**
 * A feed card's mini horizon, drawn as a still image.
 */
internal fun DrawScope.drawHornCard(dark: Boolean) {
    // A still card version of the scene: time is fixed, the hills are drawn directly rather than
    // through a layer, and the water is a plain vertical gradient with no mirror or waves.
    val horn = hornOf(dark)
    val g = HornGeometry(size, CARD_HORIZON, SCENE_MAX_UNIT.toPx(), null)
    drawEngravedSky(g, t = 0f, horn = horn)
    drawCoin(g.coin, g.coinR, 0.10f, horn)
    // With no measurer the ticker draws only its band and rules, without text.
    drawTicker(g, 0f, horn, measurer = null)
    drawCandleHills(g, horn)
    drawRect(
        Brush.verticalGradient(horn.water, g.horizon, g.h),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
    drawEngravedWater(g, horn)
    // t = 0.2 puts the ship's stern at the horizontal centre, as worked through in drawShip.
    drawShip(g, t = 0.2f, horn)
}

private const val CARD_HORIZON = 0.42f
