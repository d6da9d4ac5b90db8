/*
 * Draws an old-quarter street scene in Compose from a day or night OldTown palette. It paints the
 * sky with sun or moon and clouds, a paved street with rails and wire, a row of buildings each
 * detailed by its House kind, and moving smoke, walkers, lamps, a tram and paper planes.
 * OldTownScene builds one OldTownGeometry per cache pass and records the still sky and street into
 * layers. It replays those layers every frame under the pieces driven by the time value t, adding
 * reward props for keys found in the open set. Other entry points reuse the same helpers at a
 * fixed t for headers, cards, frames, menus, icons and a faint single-ink backdrop. Draw order
 * carries meaning throughout, because every later call paints over the earlier ones.
 */
package ru.meltario.match.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.ranges.coerceIn

/**
 * Every colour in the old quarter.
 */
class OldTown(
    /** True for the night set. */
    val night: Boolean,

    val sky: List<Color>,

    val hatch: Color,

    val disc: Color,

    val glow: Color,

    val ink: Color,

    val walls: List<Color>,

    val roof: Color,

    val glass: Color,

    val lit: Color,
    val frame: Color,

    val curtain: Color,
    val awning: Color,

    val pavement: Color,
    val road: Color,

    val tram: Color,
    val tramBand: Color,
    val lamp: Color,
    val lampGlow: Color,

    val paper: Color,
    val smoke: Color,
    val figure: Color,
)

// Draws the inkwell icon standing on [foot]: a stroked bottle body, a rectangular cap,
// a pen line and a feathered vane.
private fun DrawScope.drawInkwell(
    foot: Offset,
    size: Float,
    ink: Color,
    stroke: Float,
) {
    /**
     * Every coordinate is a multiple of size measured from foot, the middle of the bottle's base.
     * The body spans 0.45 size either side and rises 0.44 size, and the two quadratic curves round
     * its shoulders.
     */
    val s = size
    val body = Path().apply {
        moveTo(foot.x - s * 0.45f, foot.y)
        lineTo(foot.x - s * 0.4f, foot.y - s * 0.3f)
        quadraticTo(foot.x - s * 0.38f, foot.y - s * 0.42f, foot.x - s * 0.18f, foot.y - s * 0.44f)
        lineTo(foot.x + s * 0.18f, foot.y - s * 0.44f)
        quadraticTo(foot.x + s * 0.38f, foot.y - s * 0.42f, foot.x + s * 0.4f, foot.y - s * 0.3f)
        lineTo(foot.x + s * 0.45f, foot.y)
        close()
    }
    drawPath(body, ink, style = Stroke(stroke))
    drawRect(
        ink,
        Offset(foot.x - s * 0.15f, foot.y - s * 0.55f),
        Size(s * 0.3f, s * 0.11f),
        style = Stroke(stroke),
    )
    drawLine(
        ink,
        Offset(foot.x - s * 0.2f, foot.y - s * 0.55f),
        Offset(foot.x + s * 0.2f, foot.y - s * 0.55f),
        strokeWidth = stroke * 1.3f,
    )

    /**
     * The pen leans up and to the right. From nib to tip the shaft runs 0.59 size across and 1.25
     * size up, so it rises well above the bottle.
     */
    val nib = Offset(foot.x - s * 0.04f, foot.y - s * 0.5f)
    val tip = Offset(foot.x + s * 0.55f, foot.y - s * 1.75f)
    drawLine(ink, nib, tip, strokeWidth = stroke)

    // Unit vector perpendicular to the pen shaft, used to shape the vane.
    val along = tip - nib
    /**
     * Turning (x, y) into (-y, x) and dividing by the length gives a unit normal. With along =
     * (0.59s, -1.25s) it points toward (1.25, 0.59) scaled to length 1, which is down and to the
     * right on screen.
     */
    val normal = Offset(-along.y, along.x) / along.getDistance()
    /**
     * The vane starts 30% of the way up the shaft, and its two curves meet again at the tip.
     */
    val start = nib + along * 0.3f
    val vane = Path().apply {
        moveTo(start.x, start.y)
        // The outer edge's control point lies 0.3 of the shaft past start, pushed 0.28 size along
        // the normal. The return curve bends only 0.16 size to the other side, so the vane is
        // lopsided.
        quadraticTo(
            (start + along * 0.3f + normal * (s * 0.28f)).x,
            (start + along * 0.3f + normal * (s * 0.28f)).y,
            tip.x,
            tip.y,
        )
        quadraticTo(
            (start + along * 0.35f - normal * (s * 0.16f)).x,
            (start + along * 0.35f - normal * (s * 0.16f)).y,
            start.x,
            start.y,
        )
        close()
    }
    drawPath(vane, ink, style = Stroke(stroke))
    /**
     * Five barbs sit at 12%, 24%, 36%, 48% and 60% of the shaft past start. Each reaches further
     * than the one before, from 0.12 to 0.20 size along the normal, and leans 6% of the shaft
     * toward the tip.
     */
    repeat(5) { k ->
        val p = start + along * (0.12f + 0.12f * k)
        drawLine(
            ink,
            p,
            p + normal * (s * (0.12f + 0.02f * k)) + along * 0.06f,
            strokeWidth = stroke * 0.6f,
        )
    }
}

/**
 * The arguments are positional, in OldTown's order: night, sky, hatch, disc, glow, ink, walls,
 * roof, glass, lit, frame, curtain, awning, pavement, road, tram, tramBand, lamp, lampGlow, paper,
 * smoke, figure. sky needs at least three entries because drawTownLight reads sky[1] and sky[2].
 * walls must not be empty, because wallOf takes a modulo of its size and drawTownIcon reads
 * walls[0].
 */
private val DayTown = OldTown(
    false,
    listOf(Color(0xFF1F2B45), Color(0xFF4B6487), Color(0xFFAFC2D2), Color(0xFFEEE6D2)),
    Color(0x401F2B45),
    Color(0xFFFFF3D2),
    Color(0x66FFE7A8),
    Color(0xFF3A2817),
    listOf(Color(0xFFEADBB9), Color(0xFFE0CCA4), Color(0xFFE6D4B0), Color(0xFFD8C29A), Color(0xFFEBDDBF)),
    Color(0xFF8A6E52),
    Color(0xFF5A4630),
    Color(0xFF5A4630),
    Color(0xFFF2E6CC),
    Color(0xFFA33B3B),
    Color(0xFF2F5C8A),
    Color(0xFFDCCCAA),
    Color(0xFFC9B48E),
    Color(0xFFA8432E),
    Color(0xFFF1E3C4),
    Color(0xFFF4ECD8),
    Color(0x00FFC768),
    Color(0xFFFBF6EA),
    Color(0x99F4EBD6),
    Color(0xFF3A2817),
)

/**
 * Uses the same positional order as DayTown. The scene reads lit only when night is true, through
 * litWindow, the theatre arcade, the clock face, the stage and the tram panes. lampGlow is read
 * only in the night branches of drawLamps and drawTram.
 */
private val NightTown = OldTown(
    true,
    listOf(Color(0xFF05070F), Color(0xFF0E1430), Color(0xFF233057), Color(0xFF3A4670)),
    Color(0x14FFFFFF),
    Color(0xFFF3EEDC),
    Color(0x40E8E2C8),
    Color(0xFF8D90AC),
    listOf(Color(0xFF2C2D42), Color(0xFF26273A), Color(0xFF30314A), Color(0xFF232436), Color(0xFF2E2F45)),
    Color(0xFF1A1B2C),
    Color(0xFF12131F),
    Color(0xFFFFD08A),
    Color(0xFF3B3C55),
    Color(0xFFB8453E),
    Color(0xFF2A4468),
    Color(0xFF2A2A3A),
    Color(0xFF1E1E2C),
    Color(0xFF8E3526),
    Color(0xFFFFD69A),
    Color(0xFFFFE3A0),
    Color(0x80FFC768),
    Color(0xFFE8E4D8),
    Color(0x668A8DA8),
    Color(0xFF0A0B14),
)

/**
 * Holds five houses and no THEATRE; MANSARD appears twice.
 */
internal val RightOfTheatre = listOf(House.MERCHANT, House.CLOCK, House.MANSARD, House.TURRET, House.MANSARD)

/**
 * Holds the same five kinds, in the same counts, as RightOfTheatre, only in a different order.
 */
internal val LeftOfTheatre = listOf(House.TURRET, House.MANSARD, House.CLOCK, House.MERCHANT, House.MANSARD)

/**
 * Both presets are single shared objects, so every call with the same flag returns the identical
 * instance. That keeps the town key that OldTownScene passes to remember stable.
 */
private fun townOf(dark: Boolean) = if (dark) NightTown else DayTown

/**
 * Reads the palette flag from LocalDecor, the opened reward keys from LocalRewards and the
 * animation State from bayTime. It then paints the whole scene into one Spacer through
 * drawWithCache.
 */
@Composable
internal fun OldTownScene(modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?) {
    val town = townOf(LocalDecor.current.dark)
    val open = LocalRewards.current
    // time is passed on as a State, not as its value. The value is read only inside the per-frame
    // draw lambda, so each new t triggers a redraw.
    val time = bayTime(animate)
    // кэш рисования пересобирается только при смене параметров сцены
    val build: CacheDrawScope.() -> DrawResult = remember(horizon, maxUnit, unit, town, time, open) {
        { oldTownSceneDraw(horizon, maxUnit, unit, town, time, open, this) }
    }
    // Spacer has no content, so its size comes entirely from modifier and the scene fills whatever
    // space it is given.
    Spacer(modifier.drawWithCache(build))
}

/**
 * Paints the sky colours through drawSceneSky, then lays horizontal hatch lines over them that
 * fade out toward the horizon.
 */
private fun DrawScope.drawTownSky(g: OldTownGeometry, town: OldTown) {
    drawSceneSky(g, town.sky)

    // горизонтальная штриховка неба, гаснущая к горизонту
    val pitch = max(2.5f, g.u * 0.0075f)
    val deep = g.horizon - g.u * 0.62f
    var y = pitch / 2f
    while (y < g.horizon) {
        // f is 0 at or above deep, which sits 0.62u over the horizon, and 1 at the horizon.
        // Squaring f makes the fade start gently. Halfway between the two, f = 0.5 gives fade
        // 0.25, so the line keeps 75% of the hatch alpha.
        val f = ((y - deep) / (g.horizon - deep)).coerceIn(0f, 1f)
        val fade = f * f
        val hatch = town.hatch.alpha * (1f - fade)
        // Lines with almost no alpha are skipped, which saves draw calls just above the horizon.
        if (hatch > 0.01f) {
            drawLine(
                town.hatch.copy(alpha = hatch), Offset(0f, y), Offset(g.w, y),
                strokeWidth = max(0.6f, g.u * 0.0012f),
            )
        }
        y += pitch
    }

}

/** Облако как единое тело: силуэт собран union-ом примитивов. */
private fun cloudShape(s: Float): Path {
    // Rect(center, radius) makes each oval a circle: radius s at the origin, 0.8s at (-1.1s,
    // 0.25s) and 0.9s at (1.15s, 0.2s). The rect fills in a flat base 3.2s wide. Together the
    // parts span x from -1.9s to 2.1s.
    val parts = listOf(
        Path().apply { addOval(Rect(Offset.Zero, s)) },
        Path().apply { addOval(Rect(Offset(-s * 1.1f, s * 0.25f), s * 0.8f)) },
        Path().apply { addOval(Rect(Offset(s * 1.15f, s * 0.2f), s * 0.9f)) },
        Path().apply { addRect(Rect(Offset(-s * 1.1f, s * 0.25f), Size(s * 3.2f, s * 0.85f))) },
    )
    // The pairwise union leaves one outline, so a single stroke traces the cloud's edge without
    // seams where the parts overlapped.
    return parts.reduce { a, b -> Path().apply { op(a, b, PathOperation.Union) } }
}

// Night: twinkling stars and the moon. Day: the sun with slowly turning rays.
// Then the clouds drift across, each hatched inside its own outline.
private fun DrawScope.drawTownLight(g: OldTownGeometry, t: Float, town: OldTown, clouds: List<Path>) {
    val u = g.u
    val line = g.line
    if (town.night) {
        // Draws thirty-six stars, each a small plus sign placed with its own hash01 salts. All of
        // them stay at least 0.3u above the horizon.
        repeat(36) { i ->
            val at = Offset(hash01(i, 1311) * g.w, hash01(i, 1312) * (g.horizon - u * 0.3f))
            // Because of abs(sin), twinkle runs from 0.35 to 1, so star alpha stays between 0.28
            // and 0.8. By i % 3, each star pulses at one, two or three times the rate of t, with
            // its own phase offset.
            val twinkle = 0.35f + 0.65f * abs(sin(6.2831855f * ((1 + i % 3) * t + hash01(i, 1313))))
            val s = u * 0.0045f * (0.6f + hash01(i, 1314))
            val star = Color.White.copy(alpha = 0.8f * twinkle)
            drawLine(star, at - Offset(s, 0f), at + Offset(s, 0f), max(0.7f, line * 0.6f))
            drawLine(star, at - Offset(0f, s), at + Offset(0f, s), max(0.7f, line * 0.6f))
        }
        // The moon gets two disc colours; the second is disc blended 30% toward sky[2].
        drawSceneMoon(
            g.moon,
            u * 0.034f,
            listOf(town.disc, lerp(town.disc, town.sky[2], 0.3f)),
            town.glow,
            true,
        )
    } else {
        val r = u * 0.034f
        drawCircle(
            Brush.radialGradient(listOf(town.glow, Color.Transparent), g.sun, r * 4f),
            r * 4f,
            g.sun,
        )
        // The whole ray ring turns 45 degrees around the sun's centre per unit of t.
        rotate(t * 45f, g.sun) {
            // Sixteen rays, 22.5 degrees apart, start 1.3 radii out from the centre. Even rays
            // reach 2.15 radii and odd rays 1.7, which gives a long-short pattern.
            repeat(16) { i ->
                val a = 6.2831855f * i / 16f
                val along = Offset(cos(a), sin(a))
                drawLine(
                    town.ink.copy(alpha = 0.7f),
                    g.sun + along * (r * 1.3f),
                    g.sun + along * (r * (if (i % 2 == 0) 2.15f else 1.7f)),
                    line * 1.2f,
                    cap = StrokeCap.Round,
                )
            }
        }
        // The disc is painted after the rays so it hides their inner ends. Two partial arcs and a
        // rim outline then go on top of it.
        drawCircle(town.disc, r, g.sun)
        drawArc(
            town.ink.copy(alpha = 0.3f),
            -10f,
            120f,
            false,
            g.sun - Offset(r * 0.8f, r * 0.8f),
            Size(r * 1.6f, r * 1.6f),
            style = Stroke(line),
        )
        drawArc(
            town.ink.copy(alpha = 0.3f),
            0f,
            100f,
            false,
            g.sun - Offset(r * 0.6f, r * 0.6f),
            Size(r * 1.2f, r * 1.2f),
            style = Stroke(line),
        )
        drawCircle(town.ink, r, g.sun, style = Stroke(line * 1.3f))
    }
    // x wraps with % 1f across w + 0.8u and starts 0.4u left of the screen, so a cloud slides
    // fully off before it reappears. Odd-numbered clouds move twice as fast. Example: hash 0.9, t
    // = 0.2, i = 1 gives 0.9 + 0.4 = 1.3, which wraps to 0.3 of the span.
    clouds.forEachIndexed { i, cloud ->
        val x = (hash01(i, 1302) + t * (1 + i % 2)) % 1f * (g.w + u * 0.8f) - u * 0.4f
        val y = g.horizon - u * (0.36f + 0.12f * hash01(i, 1303))
        // s repeats the 0.024 + 0.012 · hash01(i, 1301) formula that sized this cloud's path in
        // oldTownSceneDraw, so the hatching below fits each outline.
        val s = u * (0.024f + 0.012f * hash01(i, 1301))
        translate(x, y) {
            drawPath(cloud, if (town.night) lerp(town.sky[1], town.sky[2], 0.6f) else town.paper)
            // Hatch rows run from 0.35s to 1.1s in steps of 0.16s, which makes five rows. Each row
            // spans ±2.2s, enough to cover the cloud's width of -1.9s to 2.1s, and the clip trims
            // them to its shape.
            clipPath(cloud) {
                var k = s * 0.35f
                while (k < s * 1.1f) {
                    drawLine(town.ink.copy(alpha = 0.3f), Offset(-s * 2.2f, k), Offset(s * 2.2f, k), line * 0.6f)
                    k += s * 0.16f
                }
            }
            drawPath(cloud, town.ink.copy(alpha = if (town.night) 0.45f else 0.7f), style = Stroke(line))
        }
    }
}

/**
 * Layers the street from back to front: pavement, road, rails and curb, then every building, then
 * the horizon line, the lamp arms and the overhead wire.
 */
private fun DrawScope.drawStreet(g: OldTownGeometry, town: OldTown) {
    val u = g.u; val line = g.line
    // far pavement + perspective stones
    drawRect(town.pavement, topLeft = Offset(0f, g.horizon), size = Size(g.w, g.curb - g.horizon))
    // Starting at (middle mod step) − step puts one paving joint exactly on g.middle and the first
    // joint just off the left edge. The pattern stays centred whatever the scene's width.
    var vx = (g.middle % (u * 0.03f)) - u * 0.03f
    while (vx < g.w) {
        drawLine(town.ink.copy(alpha = 0.3f), Offset(vx, g.horizon + u * 0.002f),
            Offset(vx - u * 0.006f, g.curb), strokeWidth = line * 0.6f); vx += u * 0.03f
    }
    // road with round cobblestones
    drawRect(Brush.verticalGradient(listOf(town.road, lerp(town.road, Color.Black, 0.25f)),
        startY = g.curb, endY = g.h), topLeft = Offset(0f, g.curb), size = Size(g.w, g.h - g.curb))
    // Each row's arc size grows by 25% of row 0's size per row, and rows advance by 55% of that
    // size, so cobbles get larger and sparser toward the bottom. Odd rows shift left by half a
    // radius to stagger them.
    var ry = g.curb + u * 0.006f; var row = 0
    while (ry < g.h) {
        val r = u * 0.008f * (1f + row * 0.25f); var rx = -r * (row % 2) * 0.5f
        while (rx < g.w) { drawArc(town.ink.copy(alpha = 0.28f), 180f, 180f, false,
            topLeft = Offset(rx, ry), size = Size(r, r * 0.5f), style = Stroke(width = line * 0.6f)); rx += r * 1.1f }
        ry += r * 0.55f; row++
    }
    // rail lines and curb
    drawLine(town.ink.copy(alpha = 0.85f), Offset(0f, g.rail - u * 0.008f), Offset(g.w, g.rail - u * 0.008f), strokeWidth = line * 1.2f)
    drawLine(town.ink.copy(alpha = 0.85f), Offset(0f, g.rail + u * 0.004f), Offset(g.w, g.rail + u * 0.004f), strokeWidth = line * 1.5f)
    drawLine(town.ink, Offset(0f, g.curb), Offset(g.w, g.curb), strokeWidth = line * 1.4f)
    // buildings are drawn over the rail and curb lines
    g.buildings.forEach { drawBuilding(it, g, town) }
    // horizon line
    drawLine(town.ink, Offset(0f, g.horizon), Offset(g.w, g.horizon), strokeWidth = line * 1.2f)
    g.lamps.forEach { lx ->  // lamp arms slanting up from the wire
        drawLine(town.ink.copy(alpha = 0.6f), Offset(lx, g.wire), Offset(lx - u * 0.03f, g.wire - u * 0.03f), strokeWidth = line * 0.7f)
    }
    // The wire is drawn after the lamp arms so it covers their lower ends. drawTram's pole reaches
    // up to this same g.wire height.
    drawLine(town.ink.copy(alpha = 0.8f), Offset(0f, g.wire), Offset(g.w, g.wire), strokeWidth = line * 0.8f)
}

// Wall colour cycles by building number; at night a window is lit when its hash exceeds 0.42
private fun wallOf(b: Building, town: OldTown): Color = town.walls[b.number % town.walls.size]
/**
 * k tells apart the windows of one building. Mixing it with number · 31 gives each window its own
 * seed; for example, building 3 and window 7 give 100. Day sets always return false here.
 */
private fun litWindow(b: Building, k: Int, town: OldTown): Boolean =
    town.night && hash01(b.number * 31 + k, 1331) > 0.42f

/**
 * Draws one window centred on cx with its bottom edge at bottom: glass, an optional glow, a cross
 * of bars, the outline, a ledge and a hood. An arched window keeps its total height, because its
 * sides stop width/2 below top and a half-circle of diameter width closes the top.
 */
private fun DrawScope.drawWindow(
    cx: Float,
    bottom: Float,
    width: Float,
    height: Float,
    arched: Boolean,
    hood: Hood,
    lit: Boolean,
    town: OldTown,
    line: Float,
) {
    val left = cx - width / 2f
    val top = bottom - height
    val glass = Path().apply {
        if (arched) {
            moveTo(left, bottom)
            lineTo(left, top + width / 2f)
            arcTo(Rect(left, top, left + width, top + width), 180f, 180f, false)
            lineTo(left + width, bottom)
            close()
        } else {
            addRect(Rect(left, top, left + width, bottom))
        }
    }
    drawPath(glass, if (lit) town.lit else town.glass)
    // The glow is a circle of radius height around the window's mid-height, fading out from 35% of
    // the lit colour. It spills well past the frame.
    if (lit) {
        drawCircle(
            brush = Brush.radialGradient(
                listOf(town.lit.copy(alpha = 0.35f), Color.Transparent),
                center = Offset(cx, bottom - height / 2f),
                radius = height,
            ),
            radius = height,
            center = Offset(cx, bottom - height / 2f),
        )
    }
    // On arched glass, the vertical bar starts 15% of the width below top to stay clear of the
    // arc's peak. The cross bar sits 42% of the height below top.
    drawLine(town.frame, Offset(cx, top + if (arched) width * 0.15f else 0f),
        Offset(cx, bottom), strokeWidth = line * 0.8f)
    drawLine(town.frame, Offset(left, top + height * 0.42f),
        Offset(left + width, top + height * 0.42f), strokeWidth = line * 0.8f)
    // The outline goes on after the bars so it covers their ends.
    drawPath(glass, town.ink, style = Stroke(width = line))
    // Ledge
    drawLine(town.ink, Offset(left - width * 0.15f, bottom + line),
        Offset(left + width * 1.15f, bottom + line), strokeWidth = line * 1.4f)
    // Hood / lintel
    when (hood) {
        Hood.NONE -> {}
        Hood.FLAT -> drawLine(town.ink,
            Offset(left - width * 0.15f, top - line * 2f),
            Offset(left + width * 1.15f, top - line * 2f),
            strokeWidth = line * 1.4f)
        // The pediment's base sits 1.5 line widths above top and overhangs 18% of the width on
        // each side. Its apex rises 0.4 widths above top.
        Hood.TRIANGLE -> {
            val pediment = Path().apply {
                moveTo(left - width * 0.18f, top - line * 1.5f)
                lineTo(cx, top - width * 0.4f)
                lineTo(left + width * 1.18f, top - line * 1.5f)
                close()
            }
            drawPath(pediment, town.ink, style = Stroke(width = line))
        }
        // Over arched glass, the hood is a half-circle 1.32 widths across that shares the glass
        // arc's centre. Over square glass, it is a flatter half-ellipse 0.6 widths tall, set just
        // above top.
        Hood.ARCH -> {
            if (arched) {
                drawArc(town.ink, 180f, 180f, false,
                    topLeft = Offset(left - width * 0.16f, top - width * 0.16f),
                    size = Size(width * 1.32f, width * 1.32f),
                    style = Stroke(width = line))
            } else {
                drawArc(town.ink, 180f, 180f, false,
                    topLeft = Offset(left - width * 0.15f, top - width * 0.3f - line),
                    size = Size(width * 1.3f, width * 0.6f),
                    style = Stroke(width = line))
            }
        }
    }
}

/**
 * Draws an ink course every 0.9% of u upward from the horizon. The loop stops before reaching 0.4%
 * of u below top, while left and right only bound each line's length.
 */
private fun DrawScope.drawRustication(
    left: Float,
    right: Float,
    top: Float,
    g: OldTownGeometry,
    town: OldTown,
) {
    // horizontal courses of rough-cut stone
    var y = g.horizon - g.u * 0.009f
    while (y > top + g.u * 0.004f) {
        drawLine(town.ink.copy(alpha = 0.45f), Offset(left, y), Offset(right, y),
            strokeWidth = g.line * 0.7f)
        y -= g.u * 0.009f
    }
}

/**
 * Draws a heavy line at y and a thinner, fainter one 0.4% of u above it.
 */
private fun DrawScope.drawStringCourse(
    left: Float,
    right: Float,
    y: Float,
    g: OldTownGeometry,
    town: OldTown,
) {
    drawLine(town.ink, Offset(left, y), Offset(right, y), strokeWidth = g.line * 1.2f)
    drawLine(town.ink.copy(alpha = 0.6f),
        Offset(left, y - g.u * 0.004f), Offset(right, y - g.u * 0.004f),
        strokeWidth = g.line * 0.7f)
}

// Part of the old-town drawing helpers: cornice, pilaster and balustrade
// strokes drawn onto a DrawScope, using the geometry and palette of the town.
private fun DrawScope.drawCornice(
    left: Float, right: Float, top: Float, g: OldTownGeometry, t: OldTown, wall: Color,
) {
    // The slab is 0.8% of u tall and overhangs each side by 0.6% of u. Its colour is the wall
    // lifted toward white, by 30% in day sets and only 5% at night.
    val u = g.u; val line = g.line
    val wallTone = lerp(wall, Color.White, if (t.night) 0.05f else 0.30f)
    drawRect(wallTone, Offset(left - u * 0.006f, top), Size(right - left + u * 0.012f, u * 0.008f))
    drawRect(t.ink, Offset(left - u * 0.006f, top), Size(right - left + u * 0.012f, u * 0.008f), style = Stroke(line))
    // small brackets under the cornice
    var x = left + u * 0.002f
    // Brackets hang from the slab's underside every 0.6% of u, each 0.5% of u long.
    while (x < right) {
        drawLine(t.ink, Offset(x, top + u * 0.008f), Offset(x, top + u * 0.013f), line * 1.3f)
        x += u * 0.006f
    }
    // dentils
    var dx = left
    // Dentils are short diagonal strokes every 0.4% of u. minOf clips the end of each stroke so
    // none reaches past right.
    while (dx < right) {
        drawLine(t.ink.copy(alpha = 0.32f), Offset(dx, top + u * 0.013f), Offset(minOf(dx + u * 0.008f, right), top + u * 0.021f), line * 0.6f)
        dx += u * 0.004f
    }
}

/**
 * Draws a pilaster centred on x: a lightened shaft, flutes on its right half only, two edge lines,
 * a capital box 1.4 widths wide and a base box 1.3 widths wide.
 */
private fun DrawScope.drawPilaster(
    x: Float, top: Float, bottom: Float, width: Float, wall: Color, t: OldTown, line: Float,
) {
    val half = width / 2
    val tone = lerp(wall, Color.White, if (t.night) 0.04f else 0.25f)
    drawRect(tone, Offset(x - half, top), Size(width, bottom - top))
    // plaster flutes
    var fx = x + half * 0.2f
    while (fx < x + half) {
        drawLine(t.ink.copy(alpha = 0.35f), Offset(fx, top), Offset(fx, bottom), line * 0.6f)
        // The step between flutes is 14% of the width but never under 1.5 px, so thin pilasters do
        // not fill up with lines.
        fx += maxOf(1.5f, width * 0.14f)
    }
    drawLine(t.ink, Offset(x - half, top), Offset(x - half, bottom), line)
    drawLine(t.ink, Offset(x + half, top), Offset(x + half, bottom), line)
    drawRect(t.ink, Offset(x - half * 1.4f, top), Size(width * 1.4f, width * 0.4f), style = Stroke(line))
    drawRect(t.ink, Offset(x - half * 1.3f, bottom - width * 0.35f), Size(width * 1.3f, width * 0.35f), style = Stroke(line))
}

/**
 * Places posts every 0.7% of u, starting 0.4% of u in from left. Each post is 1.6% of u tall, and
 * a rail joins their tops.
 */
private fun DrawScope.drawBalustrade(left: Float, right: Float, base: Float, g: OldTownGeometry, t: OldTown) {
    val h = g.u * 0.016f
    var x = left + g.u * 0.004f
    while (x < right) {
        drawLine(t.ink, Offset(x, base), Offset(x, base - h), g.line * 1.1f)
        x += g.u * 0.007f
    }
    drawLine(t.ink, Offset(left, base - h), Offset(right, base - h), g.line * 1.4f)
}

/**
 * Draws the wall rectangle from top down to the horizon first, then the details for the building's
 * House kind. The two edge lines come last, so no detail covers them.
 */
private fun DrawScope.drawBuilding(b: Building, g: OldTownGeometry, town: OldTown) {
    // Example: with u = 1000 and tall = 0.3, the top sits 300 px above the horizon.
    val top = g.horizon - g.u * b.house.tall
    val wall = wallOf(b, town)

    // The block's wall — the plain silhouette every house starts from.
    drawRect(
        color = wall,
        topLeft = Offset(b.left, top),
        size = Size(b.right - b.left, g.horizon - top),
    )

    when (b.house) {
        House.THEATRE -> drawTheatre(b, top, wall, g, town)
        House.MERCHANT -> drawMerchantHouse(b, top, wall, g, town)
        House.TURRET -> drawTurretHouse(b, top, wall, g, town)
        House.CLOCK -> drawClockHouse(b, top, wall, g, town)
        House.MANSARD -> drawMansardHouse(b, top, wall, g, town)
    }

    // Two party walls — hairlines at the block's edges.
    val edge = town.ink
    drawLine(edge, Offset(b.left, top), Offset(b.left, g.horizon), strokeWidth = g.line)
    drawLine(edge, Offset(b.right, top), Offset(b.right, g.horizon), strokeWidth = g.line)
}

/**
 * The theatre — a rusticated ground storey with three arched openings,
 * pilasters, glazed bays, the stage opening, and a pediment with masks
 * flanked by balustrades.
 */
private fun DrawScope.drawTheatre(b: Building, top: Float, wall: Color, g: OldTownGeometry, town: OldTown) {
    val u = g.u
    val line = g.line
    val cx = b.middle

    // The arcade band is 8.5% of u tall. The rustication, the string course and the pilaster feet
    // all take their height from arcadeTop.
    val arcadeTop = g.horizon - u * 0.085f

    // Ground storey — rusticated blocks, three arched openings.
    drawRustication(b.left, b.right, arcadeTop, g, town)
    // The openings sit at −0.09u, 0 and +0.09u. Their lit flag is town.night itself, so at night
    // all three are lit, unlike the upper windows that litWindow picks.
    val openings = listOf(-1, 0, 1)
    for (k in openings) {
        drawWindow(
            cx + k * u * 0.09f, g.horizon, u * 0.042f, u * 0.066f,
            arched = true, Hood.NONE,
            lit = town.night,
            town, line,
        )
    }
    drawStringCourse(b.left, b.right, arcadeTop, g, town)

    // Pilasters divide the facade into bays above the rustication.
    for (p in listOf(-0.155f, -0.100f, -0.050f, 0.050f, 0.100f, 0.155f)) {
        // Six pilasters stand in symmetric pairs at 0.05, 0.10 and 0.155 u from the centre. They
        // run from 2% of u below top down to just above the arcade.
        drawPilaster(cx + p * u, top + u * 0.020f, arcadeTop - u * 0.004f, u * 0.012f, wall, town, line)
    }

    // Outer bays: tall arched windows.
    for (p in listOf(-0.127f, 0.127f)) {
        // The outer windows sit at ±0.127u, between the 0.100 and 0.155 pilasters. (p ·
        // 100).toInt() truncates toward zero, so their keys are −12 and 12.
        drawWindow(
            cx + p * u, arcadeTop - u * 0.014f, u * 0.028f, u * 0.080f,
            arched = true, Hood.NONE,
            lit = litWindow(b, (p * 100).toInt(), town), town, line,
        )
    }
    // Inner bays: windows under arched hoods.
    for (p in listOf(-0.075f, 0.075f)) {
        // The inner windows sit at ±0.075u, between the 0.05 and 0.10 pilasters. Their keys become
        // −7 + 50 = 43 and 7 + 50 = 57, which never collide with the outer pair's keys.
        drawWindow(
            cx + p * u, arcadeTop - u * 0.014f, u * 0.026f, u * 0.060f,
            arched = false, Hood.ARCH,
            lit = litWindow(b, (p * 100).toInt() + 50, town), town, line,
        )
    }

    // The stage opening, glazed.
    val stage = g.stage
    // Only the stage glass is painted into the still layer. drawCurtain paints the arch, curtains
    // and footlights over the same g.stage each frame.
    drawRect(
        town.glass,
        topLeft = stage.topLeft,
        size = stage.size,
    )

    // The crown.
    drawCornice(b.left, b.right, top, g, town, wall)

    // The pediment.
    val pediment = Path().apply {
        // The pediment's base spans ±0.110u and its apex rises 0.055u above top. The balustrades
        // below stop at ±0.115u, just clear of it.
        moveTo(cx - u * 0.110f, top)
        lineTo(cx, top - u * 0.055f)
        lineTo(cx + u * 0.110f, top)
        close()
    }
    drawPath(pediment, lerp(wall, Color.White, if (town.night) 0.04f else 0.20f))
    drawPath(pediment, town.ink, style = Stroke(width = line * 1.4f))
    val apex = Path().apply {
        // An inset triangle, ±0.088u wide and 0.042u tall, is stroked thinner and at 60% ink
        // inside the pediment.
        moveTo(cx - u * 0.088f, top - u * 0.004f)
        lineTo(cx, top - u * 0.046f)
        lineTo(cx + u * 0.088f, top - u * 0.004f)
        close()
    }
    drawPath(apex, town.ink.copy(alpha = 0.6f), style = Stroke(width = line * 0.8f))

    // Masks on the gable.
    drawMasks(Offset(cx, top - u * 0.019f), u * 0.017f, town, line)

    // Balustrades either side of the pediment.
    drawBalustrade(b.left + u * 0.006f, cx - u * 0.115f, top, g, town)
    drawBalustrade(cx + u * 0.115f, b.right - u * 0.006f, top, g, town)
}

/** The mansard house: its steep roof, one solid shape over the top of the wall. */
private fun DrawScope.drawMansardHouse(b: Building, top: Float, wall: Color, g: OldTownGeometry, town: OldTown) {
    // The roof is a trapezoid: its top edge lies on top, inset 12% of the width at each end, and
    // its eaves drop 0.05u down the wall at both corners. It is filled only, with no stroke.
    // Example: a 200 px wide house gets a 24 px inset.
    val inset = (b.right - b.left) * 0.12f
    drawPath(
        Path().apply {
            moveTo(b.left, top + g.u * 0.05f)
            lineTo(b.left + inset, top)
            lineTo(b.right - inset, top)
            lineTo(b.right, top + g.u * 0.05f)
            close()
        },
        town.roof,
    )
}

/**
 * Draws two masks, each 0.55s from center and tilted 14 degrees outward about its own centre. Each
 * mask is s wide and 1.24s tall.
 */
private fun DrawScope.drawMasks(center: Offset, s: Float, town: OldTown, line: Float) {
    for (side in listOf(-1f, 1f)) {
        val c = center + Offset(side * s * 0.55f, 0f)
        withTransform({ rotate(side * 14f, c) }) {
            // mask shell
            drawOval(
                color = town.paper,
                topLeft = c - Offset(s * 0.5f, s * 0.62f),
                size = Size(s, s * 1.24f)
            )
            drawOval(
                color = town.ink,
                topLeft = c - Offset(s * 0.5f, s * 0.62f),
                size = Size(s, s * 1.24f),
                style = Stroke(width = line * 0.8f)
            )
            // eye holes
            for (eye in listOf(-1f, 1f)) {
                drawOval(
                    color = town.ink,
                    topLeft = c + Offset(eye * s * 0.2f - s * 0.09f, -s * 0.22f),
                    size = Size(s * 0.18f, s * 0.12f)
                )
            }
            // mouth (grin or sad arc)
            if (side < 0) {
                // Angles run clockwise from three o'clock, so 20 to 160 degrees is the lower rim
                // of the oval, and the left mask smiles.
                drawArc(
                    color = town.ink,
                    startAngle = 20f,
                    sweepAngle = 140f,
                    useCenter = false,
                    topLeft = c + Offset(-s * 0.25f, -s * 0.05f),
                    size = Size(s * 0.5f, s * 0.4f),
                    style = Stroke(width = line * 0.9f)
                )
            } else {
                // 200 to 340 degrees is the upper rim, placed low on the face, so the right mask
                // frowns.
                drawArc(
                    color = town.ink,
                    startAngle = 200f,
                    sweepAngle = 140f,
                    useCenter = false,
                    topLeft = c + Offset(-s * 0.25f, s * 0.2f),
                    size = Size(s * 0.5f, s * 0.4f),
                    style = Stroke(width = line * 0.9f)
                )
            }
        }
    }
}

/**
 * Draws a trapezoid that widens from width at top to 1.12 widths at top + drop. It is striped,
 * hemmed with scallops and outlined last.
 */
private fun DrawScope.drawAwning(
    cx: Float, top: Float, width: Float, drop: Float, town: OldTown, line: Float
) {
    val shape = Path().apply {
        moveTo(cx - width / 2f, top)
        lineTo(cx + width / 2f, top)
        lineTo(cx + width * 0.56f, top + drop)
        lineTo(cx - width * 0.56f, top + drop)
        close()
    }
    drawPath(shape, town.paper)
    // alternate stripes, clipped to the awning outline
    withTransform({ clipPath(shape) }) {
        // Stripes are width/8 wide and start at the flared left edge; every other one is filled,
        // and the clip keeps them inside the shape.
        val sw = width / 8f
        var x = cx - width * 0.56f
        var k = 0
        while (x < cx + width * 0.56f) {
            if (k % 2 == 0) drawRect(town.awning, Offset(x, top), Size(sw, drop))
            x += sw
            k++
        }
    }
    // The hem splits the flared width into eight parts. Each part is a filled lower half-disc
    // centred on the bottom edge, alternating awning and paper colours.
    val scalloped = width * 1.12f
    val scallops = 8
    val sw = scalloped / scallops
    for (i in 0 until scallops) {
        val x = cx - width * 0.56f + sw * i
        val color = if (i % 2 == 0) town.awning else town.paper
        drawArc(color, 0f, 180f, true, Offset(x, top + drop - sw / 2f), Size(sw, sw))
    }
    drawPath(shape, town.ink, style = Stroke(width = line))
}

/**
 * Merchant house: shop windows with awnings and a door at street level, a row of pedimented windows
 * above the string course, a balcony slab with balusters, the cornice and a curved gable with a round oculus.
 */
private fun DrawScope.drawMerchantHouse(
    b: Building,
    top: Float,
    wall: Color,
    g: OldTownGeometry,
    town: OldTown,
) {
    val u = g.u
    val line = g.line
    val mid = b.middle
    // The shop floor is 7.5% of u tall. The string course and the upper window row both hang from
    // this line.
    val ground = g.horizon - u * 0.075f

    // Shop windows on either side of the door, each under an awning.
    listOf(-0.09f, 0.09f).forEachIndexed { k, p ->
        drawWindow(
            mid + p * u, g.horizon - u * 0.008f, u * 0.06f, u * 0.042f,
            false, Hood.NONE, litWindow(b, 40 + k, town), town, line,
        )
        // Each awning starts 6.2% of u above the horizon, over a shop window 4.2% tall that sits
        // 0.8% up. The shop windows use keys 40 and 41, and the door uses 42.
        drawAwning(mid + p * u, g.horizon - u * 0.062f, u * 0.066f, u * 0.018f, town, line)
    }
    drawWindow(mid, g.horizon, u * 0.03f, u * 0.056f, false, Hood.FLAT, litWindow(b, 42, town), town, line)

    drawStringCourse(b.left, b.right, ground, g, town)
    // Five windows sit 5.2% of u apart, with k from −2 to 2 doubling as their keys. Their bottoms
    // are 2.8% of u above the string course.
    for (k in -2..2) {
        drawWindow(
            mid + k * u * 0.052f, ground - u * 0.028f, u * 0.026f, u * 0.058f,
            false, Hood.TRIANGLE, litWindow(b, k, town), town, line,
        )
    }

    // Balcony: slab, balusters and handrail.
    val slab = ground - u * 0.026f
    // The slab sits 2.6% of u above the string course, just under the middle upper window, and
    // spans ±0.026u.
    drawLine(town.ink, Offset(mid - u * 0.026f, slab), Offset(mid + u * 0.026f, slab), line * 1.8f)
    var x = mid - u * 0.024f
    // Balusters stand every 0.6% of u from −0.024u to +0.024u. The <= bound lets a post land on
    // the right end.
    while (x <= mid + u * 0.024f) {
        drawLine(town.ink, Offset(x, slab), Offset(x, slab - u * 0.014f), line * 0.8f)
        x += u * 0.006f
    }
    drawLine(
        town.ink,
        Offset(mid - u * 0.026f, slab - u * 0.014f),
        Offset(mid + u * 0.026f, slab - u * 0.014f),
        line * 1.2f,
    )

    drawCornice(b.left, b.right, top, g, town, wall)

    // The gable is four quadratic segments, symmetric about mid. It rises from ±0.06u at top to a
    // crest 0.05u above top, and is filled with the wall colour before its outline is drawn.
    val gable = Path().apply {
        moveTo(mid - u * 0.06f, top)
        quadraticTo(mid - u * 0.06f, top - u * 0.022f, mid - u * 0.035f, top - u * 0.026f)
        quadraticTo(mid - u * 0.02f, top - u * 0.05f, mid, top - u * 0.05f)
        quadraticTo(mid + u * 0.02f, top - u * 0.05f, mid + u * 0.035f, top - u * 0.026f)
        quadraticTo(mid + u * 0.06f, top - u * 0.022f, mid + u * 0.06f, top)
        close()
    }
    drawPath(gable, wall)
    drawPath(gable, town.ink, style = Stroke(line * 1.2f))

    val oculus = Offset(mid, top - u * 0.024f)
    // The oculus uses key 77 and sits 0.024u above top, about halfway up the gable.
    drawCircle(if (litWindow(b, 77, town)) town.lit else town.glass, u * 0.009f, oculus)
    drawCircle(town.ink, u * 0.009f, oculus, style = Stroke(line))
}

/** A building with a round turret on its outward corner, topped by a ribbed dome. */
private fun DrawScope.drawTurretHouse(b: Building, top: Float, wall: Color, g: OldTownGeometry, town: OldTown) {
    val u = g.u
    val line = g.line
    val ground = g.horizon - u * 0.07f
    val tw = u * 0.075f
    // The sign of b.outward picks the corner: positive puts the turret at the right edge, anything
    // else at the left. Either way it sits 0.4% of u in from the wall's edge.
    val tx = if (b.outward > 0f) b.right - tw / 2 - u * 0.004f
             else                b.left  + tw / 2 + u * 0.004f
    // The part of the facade not covered by the turret.
    val inner = if (b.outward > 0f)
                    // inner is the part of the facade beside the turret. For a building W wide, it
                    // is W − 0.079u long, so each of the four bays below gets a quarter of that.
                    b.left to tx - tw / 2
                else
                    tx + tw / 2 to b.right
    // The rustication runs across the full width, under the turret too, because the turret shaft
    // stops at ground.
    drawRustication(b.left, b.right, ground, g, town)
    val bays = 4
    val bay = (inner.second - inner.first) / bays
    for (k in 0 until bays) {
        val cx = inner.first + bay * (k + 0.5f)
        // Bay 1 gets an arched door at street level, with key 61. The other bays get square
        // windows with flat hoods, raised 0.8% of u.
        if (k == 1) {
            drawWindow(cx, g.horizon, u * 0.026f, u * 0.052f,
                true, Hood.NONE, litWindow(b, 60 + k, town), town, line)
        } else {
            drawWindow(cx, g.horizon - u * 0.008f, u * 0.04f, u * 0.04f,
                false, Hood.FLAT, litWindow(b, 60 + k, town), town, line)
        }
        // Every bay also gets an arched first-floor window with an arch hood (keys 10–13) and a
        // flat-hooded window at 16.2% of u (keys 20–23).
        drawWindow(cx, ground - u * 0.012f, u * 0.024f, u * 0.052f,
            true, Hood.ARCH, litWindow(b, 10 + k, town), town, line)
        drawWindow(cx, g.horizon - u * 0.162f, u * 0.024f, u * 0.046f,
            false, Hood.FLAT, litWindow(b, 20 + k, town), town, line)
    }
    drawStringCourse(b.left, b.right, ground, g, town)
    drawStringCourse(b.left, b.right, g.horizon - u * 0.15f, g, town)
    drawCornice(b.left, b.right, top, g, town, wall)

    // Turret shaft, shaded by vertical hatching toward its far edge.
    val turretTop = g.horizon - u * 0.265f
    // The shaft runs from 26.5% of u above the horizon down to ground. Its colour is the wall
    // lightened by 20% in day sets and 4% at night.
    drawRect(lerp(wall, Color.White, if (town.night) 0.04f else 0.2f),
        Offset(tx - tw / 2, turretTop), Size(tw, ground - turretTop))
    // Hatching covers only the shaft's right half. Alpha climbs from 0.18 at the centre to 0.43 at
    // the edge, where (k − tx)/tw reaches 0.5. The step is never under 1.5 px.
    var k = tx
    while (k < tx + tw / 2) {
        drawLine(town.ink.copy(alpha = 0.18f + 0.5f * (k - tx) / tw),
            Offset(k, turretTop), Offset(k, ground), line * 0.6f)
        k += max(1.5f, u * 0.0035f)
    }
    drawLine(town.ink, Offset(tx - tw / 2, turretTop), Offset(tx - tw / 2, ground), line)
    drawLine(town.ink, Offset(tx + tw / 2, turretTop), Offset(tx + tw / 2, ground), line)
    // Three turret windows share one column just left of the centre, with keys 30, 31 and 32. The
    // top one, i = 2, is shorter: 3% of u instead of 4.5%.
    listOf(ground - u * 0.012f, g.horizon - u * 0.162f, g.horizon - u * 0.215f).forEachIndexed { i, bottom ->
        drawWindow(tx - tw * 0.08f, bottom, u * 0.018f, u * (if (i == 2) 0.03f else 0.045f),
            true, Hood.NONE, litWindow(b, 30 + i, town), town, line)
    }
    drawCornice(tx - tw / 2, tx + tw / 2, turretTop, g, town, wall)

    // Dome with ribs, finial rod and ball.
    val dome = Path().apply {
        // Two cubic curves meet at a peak 4.8% of u above turretTop. The dome's base is 1.04
        // turret widths across.
        moveTo(tx - tw * 0.52f, turretTop)
        cubicTo(tx - tw * 0.55f, turretTop - u * 0.03f, tx - tw * 0.15f, turretTop - u * 0.03f,
            tx, turretTop - u * 0.048f)
        cubicTo(tx + tw * 0.15f, turretTop - u * 0.03f, tx + tw * 0.55f, turretTop - u * 0.03f,
            tx + tw * 0.52f, turretTop)
        close()
    }
    drawPath(dome, town.roof)
    clipPath(dome) {
        // Four ribs fan out from the dome's base to its peak, and clipping keeps their outer ends
        // inside the dome.
        listOf(-0.3f, -0.1f, 0.1f, 0.3f).forEach { f ->
            drawLine(town.ink.copy(alpha = 0.5f), Offset(tx + f * tw * 1.4f, turretTop),
                Offset(tx, turretTop - u * 0.048f), line * 0.7f)
        }
    }
    drawPath(dome, town.ink, style = Stroke(line * 1.2f))
    // The finial rod rises from the peak up to 7.2% of u above turretTop. The ball sits on the rod
    // at 5.6%.
    drawLine(town.ink, Offset(tx, turretTop - u * 0.048f), Offset(tx, turretTop - u * 0.072f), line * 1.2f)
    drawCircle(town.ink, u * 0.0035f, Offset(tx, turretTop - u * 0.056f))
}

/**
 * Draws a four-column block with a central clock tower. Only the face is drawn here;
 * drawClockHands adds the hands each frame at clockOf, which must keep the same centre and the
 * same 0.021u radius.
 */
private fun DrawScope.drawClockHouse(
    b: Building, top: Float, wall: Color, g: OldTownGeometry, town: OldTown,
) {
    val u = g.u; val line = g.line
    val mid = b.middle

    // the ground floor is rusticated up to the first string course
    val ground = g.horizon - u * 0.065f
    drawRustication(b.left, b.right, ground, g, town)

    // per column: an arched opening at street level, then two floors of hooded windows
    repeat(4) { k ->
        val cx = b.left + (b.right - b.left) * (k + 0.5f) / 4f
        // Each column gets a street-level arch (keys 50–53), a pedimented first-floor window (keys
        // 0–3) and a flat-hooded second-floor window (keys 10–13). The columns split the width
        // into four equal parts.
        drawWindow(cx, g.horizon - u * 0.006f, u * 0.026f, u * 0.045f, true, Hood.NONE, litWindow(b, 50 + k, town), town, line)
        drawWindow(cx, ground - u * 0.012f, u * 0.024f, u * 0.046f, false, Hood.TRIANGLE, litWindow(b, k, town), town, line)
        drawWindow(cx, g.horizon - u * 0.140f, u * 0.024f, u * 0.040f, false, Hood.FLAT, litWindow(b, 10 + k, town), town, line)
    }
    drawStringCourse(b.left, b.right, ground, g, town)
    drawStringCourse(b.left, b.right, g.horizon - u * 0.128f, g, town)

    // the cornice
    drawCornice(b.left, b.right, top, g, town, wall)

    // the clock tower, a little lighter than the wall
    val tw = u * 0.075f
    // The tower rises from top, the wall's upper edge, to 28.5% of u above the horizon. Its tone
    // is the wall lightened by 15% in day sets and 4% at night.
    val towerTop = g.horizon - u * 0.285f
    val towerInk = lerp(wall, Color.White, if (town.night) 0.04f else 0.15f)
    drawRect(towerInk, Offset(mid - tw / 2, towerTop), Size(tw, top - towerTop))
    drawRect(town.ink, Offset(mid - tw / 2, towerTop), Size(tw, top - towerTop), style = Stroke(line))

    // the face: a disc and twelve ticks, the quarter ticks heavier
    val face = Offset(mid, g.horizon - u * 0.250f)
    val r = u * 0.021f
    drawCircle(if (town.night) town.lit else town.paper, r, face)
    drawCircle(town.ink, r, face, style = Stroke(line * 1.3f))
    // Angle 0 points to three o'clock and angles grow clockwise on screen. Hours 0, 3, 6 and 9 get
    // the heavier ticks, and every tick runs from 78% to 95% of the radius.
    for (hour in 0 until 12) {
        val a = 2f * Math.PI.toFloat() * hour / 12f
        drawLine(
            town.ink,
            face + Offset(cos(a), sin(a)) * (r * 0.78f),
            face + Offset(cos(a), sin(a)) * (r * 0.95f),
            strokeWidth = line * if (hour % 3 == 0) 1.4f else 0.8f,
        )
    }

    // a little pointed roof and a pole with a flag
    drawCornice(mid - tw / 2, mid + tw / 2, towerTop, g, town, wall)
    // The roof is a triangle 1.2 tower widths wide and 5% of u tall. Shingle lines every 0.8% of u
    // converge on its apex and are clipped to the roof.
    val roof = Path().apply {
        moveTo(mid - tw * 0.6f, towerTop); lineTo(mid, towerTop - u * 0.05f); lineTo(mid + tw * 0.6f, towerTop); close()
    }
    drawPath(roof, town.roof)
    // shingles, clipped to the roof
    clipPath(roof) {
        var x = mid - tw * 0.6f
        while (x < mid + tw * 0.6f) {
            drawLine(town.ink.copy(alpha = 0.45f), Offset(x, towerTop), Offset(mid, towerTop - u * 0.05f), line * 0.6f)
            x += u * 0.008f
        }
    }
    drawPath(roof, town.ink, style = Stroke(line * 1.2f))
    // The pole stands on the roof's apex and is 2.2% of u tall. The flag is a small triangle
    // hanging right from its top, filled with the curtain colour.
    val pole = Offset(mid, towerTop - u * 0.05f)
    drawLine(town.ink, pole, pole - Offset(0f, u * 0.022f), line)
    // the flag at the top of the pole
    val curtain = Path().apply {
        moveTo(pole.x, pole.y - u * 0.022f); lineTo(pole.x + u * 0.018f, pole.y - u * 0.018f); lineTo(pole.x, pole.y - u * 0.013f); close()
    }
    drawPath(curtain, town.curtain)
}

/**
 * This must match the face centre in drawClockHouse, 0.25u above the horizon at the building's
 * middle, or the hands drawn each frame would miss the face in the still layer.
 */
private fun clockOf(b: Building, g: OldTownGeometry) = Offset(b.middle, g.horizon - g.u * 0.25f)

// two chimney tops per mansard roof, one near each edge
private fun chimneysOf(b: Building, g: OldTownGeometry): List<Offset> = listOf(
    Offset(b.left + g.u * 0.042f, g.horizon - g.u * 0.292f),
    Offset(b.right - g.u * 0.034f, g.horizon - g.u * 0.292f),
)

/**
 * Each MANSARD building gets smoke from both of its chimney points, with five puffs per chimney.
 */
private fun DrawScope.drawSmoke(g: OldTownGeometry, t: Float, town: OldTown) {
    val u = g.u
    for (b in g.buildings.filter { it.house == House.MANSARD }) {
        chimneysOf(b, g).forEachIndexed { c, top ->
            for (k in 0 until 5) {
                // life is the fractional part of a sum. The k/5 term spreads the five puffs evenly
                // through one cycle, and the chimney and building terms shift their phases.
                // Example: t = 0.1, k = 2, c = 1, number 3 gives 0.2 + 0.4 + 0.1 + 0.39 = 1.09, so
                // life = 0.09.
                val life = (t * 2f + k / 5f + c * 0.1f + b.number * 0.13f) % 1f
                // As life grows from 0 to 1, a puff drifts up to 3.5% of u right plus a small
                // wobble and rises up to 9% of u. Its radius grows from 0.5% to 1.8% of u while it
                // fades toward transparent.
                val drift = sin(2 * PI.toFloat() * (life + k * 0.2f)) * u * 0.006f +
                    life * u * 0.035f
                val at = top + Offset(drift, -life * u * 0.09f)
                drawCircle(
                    town.smoke.copy(alpha = town.smoke.alpha * (1f - life)),
                    u * (0.005f + 0.013f * life),
                    at
                )
            }
        }
    }
}

// two hands, no digits: the minute hand turns with the scene clock, the hour
// hand is a fixed angle per clock
private fun DrawScope.drawClockHands(g: OldTownGeometry, t: Float, town: OldTown) {
    val r = g.u * 0.021f
    for (b in g.buildings.filter { it.house == House.CLOCK }) {
        val face = clockOf(b, g)
        // At t = 0 the angle is −π/2, which points straight up on a y-down canvas. The minute hand
        // turns once per unit of t, the same on every clock.
        val minute = 2 * PI.toFloat() * t - (PI.toFloat() / 2f)
        // The hour angle depends only on the building's number, so each clock shows its own fixed
        // hour.
        val hour = 2 * PI.toFloat() * hash01(b.number, 1341) - (PI.toFloat() / 2f)
        drawLine(
            town.ink,
            face,
            face + Offset(cos(hour), sin(hour)) * (r * 0.5f),
            g.line * 1.6f,
            cap = StrokeCap.Round
        )
        drawLine(
            town.ink,
            face,
            face + Offset(cos(minute), sin(minute)) * (r * 0.78f),
            g.line,
            cap = StrokeCap.Round
        )
        drawCircle(town.ink, g.line * 1.2f, face)
    }
}

private fun DrawScope.drawCurtain(g: OldTownGeometry, t: Float, town: OldTown) {
    // Works inside g.stage: an arched opening clipped from the rectangle, two swaying curtains, a
    // valance and a footlight line.
    val r = g.stage
    // Uses the same arch recipe as drawWindow's arched glass: straight sides up to width/2 below
    // the top, then a half circle of diameter width.
    val arch = androidx.compose.ui.graphics.Path().apply {
        moveTo(r.left, r.bottom)
        lineTo(r.left, r.top + r.width / 2f)
        arcTo(Rect(r.left, r.top, r.right, r.top + r.width), 180f, 180f, false)
        lineTo(r.right, r.bottom)
        close()
    }
    val fold = lerp(town.curtain, Color.Black, 0.35f)
    clipPath(arch) {
        // сцена
        drawRect(if (town.night) town.lit else town.glass, r.topLeft, r.size)
        // At night a soft white glow rises from the middle of the stage floor, with a radius of
        // 60% of the stage height.
        if (town.night) drawCircle(Brush.radialGradient(listOf(Color.White.copy(alpha = 0.5f), Color.Transparent), Offset(r.center.x, r.bottom), (r.bottom - r.top) * 0.6f), (r.bottom - r.top) * 0.6f, Offset(r.center.x, r.bottom))
        // шторы со складками
        for (side in listOf(-1f, 1f)) {
            // sway swings between −1 and 1 twice per unit of t. The right curtain leads the left
            // by a quarter cycle, so the two do not move in step.
            val sway = sin(2f * PI.toFloat() * (t * 2 + (if (side > 0) 0.25f else 0f)))
            val outerX = if (side < 0) r.left else r.right
            // Each curtain reaches from its outer edge to 6% of the width short of the centre,
            // which leaves a 12% gap between the two.
            val innerX = r.center.x + side * r.width * 0.06f
            // The hem ends 30% ± 4% of the width in from the outer edge, and the tie point sits
            // 20% ± 2% in, both moving with sway.
            val skirtX = outerX - side * r.width * (0.3f + 0.04f * sway)
            val mid = outerX - side * r.width * (0.2f + 0.02f * sway)
            val curtainP = androidx.compose.ui.graphics.Path().apply {
                moveTo(outerX, r.top)
                lineTo(innerX, r.top)
                quadraticTo(innerX - side * r.width * 0.02f * sway, r.top + (r.bottom - r.top) * 0.35f, mid, r.top + (r.bottom - r.top) * 0.58f)
                quadraticTo(mid + side * r.width * 0.02f, r.top + (r.bottom - r.top) * 0.8f, skirtX, r.bottom)
                lineTo(outerX, r.bottom)
                close()
            }
            drawPath(curtainP, town.curtain)
            clipPath(curtainP) {
                // Four fold lines sit at fractions 0.2, 0.4, 0.6 and 0.8 between the outer edge
                // and the inner, tie and hem points. They follow the same heights as the curtain's
                // edge and are clipped to the curtain.
                repeat(4) { k ->
                    val fx = (k + 1) / 5f
                    val topX = mixF(outerX, innerX, fx)
                    val tieX = mixF(outerX, mid, fx)
                    val footX = mixF(outerX, skirtX, fx) + side * r.width * 0.03f * sway * fx
                    drawPath(
                        androidx.compose.ui.graphics.Path().apply {
                            moveTo(topX, r.top)
                            quadraticTo(mixF(topX, tieX, 0.6f), r.top + (r.bottom - r.top) * 0.35f, tieX, r.top + (r.bottom - r.top) * 0.58f)
                            quadraticTo(tieX, r.top + (r.bottom - r.top) * 0.8f, footX, r.bottom)
                        },
                        fold, style = Stroke(width = g.line * 0.9f),
                    )
                }
            }
            drawLine(town.ink, Offset(mid - side * r.width * 0.02f, r.top + (r.bottom - r.top) * 0.58f), Offset(outerX, r.top + (r.bottom - r.top) * 0.56f), g.line * 1.2f)
        }
        // ламбрекен-воланы сверху
        val flounce = r.width / 6f
        // The valance is a strip 10% of the stage height, with six hanging half-discs width/6
        // across. Each half-disc gets a trim stroke in a fixed literal, the same literal drawTram
        // blends into its lining stripe.
        drawRect(town.curtain, r.topLeft, Size(r.width, (r.bottom - r.top) * 0.1f))
        for (k in 0 until 6) {
            drawArc(town.curtain, 0f, 180f, true, Offset(r.left + flounce * k, r.top + (r.bottom - r.top) * 0.1f - flounce / 2), Size(flounce, flounce))
            drawArc(Color(0xFFE2B85A), 0f, 180f, false, Offset(r.left + flounce * k, r.top + (r.bottom - r.top) * 0.1f - flounce / 2), Size(flounce, flounce), style = Stroke(g.line * 0.8f))
        }
    }
    // The arch outline is stroked after the clip ends, so the clip does not cut the stroke in
    // half.
    drawPath(arch, town.ink, style = Stroke(g.line * 1.2f))
    // рампа под сценой
    drawLine(town.ink, Offset(r.left - g.u * 0.006f, r.bottom + g.line), Offset(r.right + g.u * 0.006f, r.bottom + g.line), g.line * 1.6f)
}

/**
 * Draws one figure standing on foot, facing right for facing = 1 and left for −1. gentleman picks
 * the top hat and stick; otherwise the figure carries an umbrella. Every size is a fraction of
 * height, which is 6.2% of u.
 */
private fun DrawScope.drawWalker(
    foot: Offset,
    facing: Float,
    t: Float,
    gentleman: Boolean,
    u: Float,
    town: OldTown,
) {
    val height = u * 0.062f
    // The stroke is 0.35% of u but never below 1 px.
    val stroke = max(1f, u * 0.0035f)

    // Gentle pacing stride — a soft sway instead of a bobbing walk.
    val phase = sin(t * (PI * 60).toFloat())   // stride phase

    // --- common silhouette geometry (all in world px) ------------------------------
    val cx = foot.x
    // phase, set just above, is sin(60π·t): thirty full swings per unit of t. It drives the legs,
    // the stick and the hem.
    val hipY = foot.y - height * 0.45f
    val color = town.figure

    if (gentleman) {
        // A gentleman in a coat and top hat, with a walking stick.

        // Legs — a slight spread as he paces.
        for (dir in listOf(1f, -1f)) {
            // The two legs swing opposite ways by up to 16% of height, and facing flips which leg
            // leads.
            val swing = facing * dir * phase * height * 0.16f
            drawLine(color, Offset(cx, hipY), Offset(cx + swing, foot.y), stroke * 1.2f, cap = StrokeCap.Round)
        }
        // Coat — a trim shape narrowing toward the shoulders.
        run {
            val coat = Path().apply {
                moveTo(cx - height * 0.10f, hipY + height * 0.05f)
                lineTo(cx - height * 0.09f, foot.y - height * 0.82f)
                lineTo(cx + height * 0.09f, foot.y - height * 0.82f)
                lineTo(cx + height * 0.12f, hipY + height * 0.05f)
                close()
            }
            drawPath(coat, color)
        }
        // Head + hat.
        drawCircle(color, height * 0.075f, Offset(cx, foot.y - height * 0.9f))
        drawRect(color, Offset(cx - height * 0.06f, foot.y - height * 1.1f), Size(height * 0.12f, height * 0.14f))
        drawLine(color, Offset(cx - height * 0.10f, foot.y - height * 0.965f), Offset(cx + height * 0.10f, foot.y - height * 0.965f), stroke)

        // Walking stick from the hand down to the ground, swinging with the stride.
        val hand = Offset(cx + facing * height * 0.12f, hipY - height * 0.05f)
        // The stick's tip lands on the ground 8% of height ahead of the hand, plus up to 6% more
        // with the stride.
        val stickEnd = Offset(hand.x + facing * (height * 0.08f + phase * height * 0.06f), foot.y)
        drawLine(color, hand, stickEnd, stroke * 0.7f)
    } else {
        // A lady of the town carries an umbrella — keeps time at the same calm pace.

        // Skirt-like body widening from the waist.
        val body = Path().apply {
            // Both hem corners shift the same way with phase, so the skirt sways from side to
            // side.
            moveTo(cx - height * 0.20f + phase * height * 0.03f, foot.y)
            quadraticTo(cx - height * 0.10f, hipY, cx - height * 0.06f, foot.y - height * 0.78f)
            lineTo(cx + height * 0.06f, foot.y - height * 0.78f)
            quadraticTo(cx + height * 0.10f, hipY, cx + height * 0.20f + phase * height * 0.03f, foot.y)
            close()
        }
        drawPath(body, color)
        drawCircle(color, height * 0.072f, Offset(cx, foot.y - height * 0.87f))
        // A hat brim.
        drawOval(color, Offset(cx - height * 0.13f, foot.y - height * 0.98f), Size(height * 0.26f, height * 0.06f))
        // Umbrella held overhead, canted into the wind.
        val handle = Offset(cx - facing * height * 0.05f, foot.y - height * 0.65f)
        // The shaft leans against facing: the canopy top sits 12% of height behind the handle and
        // 42% above it.
        val canopyTop = handle + Offset(-facing * height * 0.12f, -height * 0.42f)
        drawLine(color, handle, canopyTop, stroke * 0.7f)
        drawArc(
            color, 180f, 180f, useCenter = true,
            topLeft = canopyTop - Offset(height * 0.22f, height * 0.10f),
            size = Size(height * 0.44f, height * 0.22f),
        )
    }
}

private fun DrawScope.drawWalkers(g: OldTownGeometry, t: Float, town: OldTown) {
    val u = g.u
    // Walkers cross a span of w + 0.3u. The first starts 0.15u left of the screen and ends 0.15u
    // past its right edge, so it walks fully off before wrapping round.
    val span = g.w + u * 0.3f
    // One walker goes left to right, the other right to left, out of phase
    drawWalker(
        Offset(-u * 0.15f + (0.3f + t) % 1f * span, g.horizon + u * 0.01f),
        1f, t, true, u, town
    )
    // The second walker mirrors the first from the right. With phase offsets 0.3 and 0.75, at t =
    // 0 the first is 30% into its walk and the second 75% into its own. Its feet sit 0.3% of u
    // higher.
    drawWalker(
        Offset(g.w + u * 0.15f - (0.75f + t) % 1f * span, g.horizon + u * 0.007f),
        -1f, t, false, u, town
    )
}

private fun DrawScope.drawLamps(g: OldTownGeometry, t: Float, town: OldTown) {
    val u = g.u
    val line = g.line
    // Each x in g.lamps gets a post standing 0.2% of u above the curb. The post is 15% of u tall,
    // with a lantern on top.
    g.lamps.forEachIndexed { i, x ->
        val foot = Offset(x, g.curb - u * 0.002f)
        val top = foot.y - u * 0.15f
        // flicker is 0.85 plus 0.15 times the product of two sines at 7 and 3 cycles per unit of
        // t, so it stays between 0.7 and 1. The index i shifts each lamp's phase.
        val flicker = 0.85f + 0.15f * sin(6.2831855f * (7 * t + i * 0.37f)) *
            sin(6.2831855f * (3 * t + i * 0.11f))

        if (town.night) {
            // Pool of light on the ground and a glow around the lantern
            val pool = Offset(x, foot.y)
            // The ground pool is a flat oval 0.16u by 0.04u, fading out from 35% of lampGlow
            // scaled by flicker.
            drawOval(
                brush = Brush.radialGradient(
                    listOf(town.lampGlow.copy(alpha = 0.35f * flicker), Color.Transparent),
                    center = pool,
                    radius = u * 0.08f
                ),
                topLeft = pool - Offset(u * 0.08f, u * 0.02f),
                size = Size(u * 0.16f, u * 0.04f)
            )
            val lantern = Offset(x, top - u * 0.016f)
            drawCircle(
                brush = Brush.radialGradient(
                    listOf(town.lampGlow.copy(alpha = town.lampGlow.alpha * flicker), Color.Transparent),
                    center = lantern,
                    radius = u * 0.07f
                ),
                radius = u * 0.07f,
                center = lantern
            )
        }

        drawRect(
            town.figure,
            topLeft = Offset(x - u * 0.006f, foot.y - u * 0.012f),
            size = Size(u * 0.012f, u * 0.012f)
        )
        drawLine(
            town.figure,
            foot - Offset(0f, u * 0.012f),
            Offset(x, top),
            strokeWidth = max(1.2f, u * 0.0045f)
        )
        drawCircle(town.figure, u * 0.004f, Offset(x, foot.y - u * 0.05f))
        drawLine(
            town.figure,
            Offset(x - u * 0.008f, top + u * 0.004f),
            Offset(x + u * 0.008f, top + u * 0.004f),
            strokeWidth = line * 1.4f
        )

        val glass = Path().apply {
            moveTo(x - u * 0.008f, top)
            lineTo(x - u * 0.012f, top - u * 0.028f)
            lineTo(x + u * 0.012f, top - u * 0.028f)
            lineTo(x + u * 0.008f, top)
            close()
        }
        // By day the glass is solid lamp colour; at night its alpha follows flicker.
        drawPath(glass, if (town.night) town.lamp.copy(alpha = flicker) else town.lamp)
        drawPath(glass, town.figure, style = Stroke(line))
        drawLine(town.figure, Offset(x, top), Offset(x, top - u * 0.028f), strokeWidth = line * 0.6f)

        val roof = Path().apply {
            moveTo(x - u * 0.015f, top - u * 0.028f)
            lineTo(x, top - u * 0.04f)
            lineTo(x + u * 0.015f, top - u * 0.028f)
            close()
        }
        drawPath(roof, town.figure)
        drawCircle(town.figure, u * 0.003f, Offset(x, top - u * 0.043f))
    }
}

// Draws the tram body, cabin panes, roof, wheels and night-time lighting for one frame.
private fun DrawScope.drawTram(g: OldTownGeometry, t: Float, town: OldTown) {
    val u = g.u; val line = g.line
    // The tram is 30% of u long.
    val length = u * 0.30f
    // left moves linearly with t, from −length − 0.12u at t = 0 to w + 0.12u at t = 1. The tram
    // therefore travels right and clears the screen completely at both ends.
    val left = -length - u * 0.12f + t * (g.w + length + u * 0.24f)
    val right = left + length
    // Nothing is drawn while the tram lies wholly outside a 0.2u margin on either side.
    if (right < -u * 0.2f || left > g.w + u * 0.2f) return

    // Heights stack upward from a floor 1.4% of u above the rail: the body top at 4%, the band top
    // at 8.3% and the roof at 9.8% of u above the floor.
    val floor = g.rail - u * 0.014f
    val bodyTop = floor - u * 0.04f
    val bandTop = floor - u * 0.083f
    val roofTop = floor - u * 0.098f
    // At night, outlines use a fixed literal instead of town.ink; it is the same literal as the
    // night palette's figure colour.
    val ink = if (town.night) Color(0xFF0A0B14) else town.ink

    // Уса от контактной сети.
    val heel = Offset(left + length * 0.62f, roofTop)
    // The pole leans back from 62% along the roof to a shoe on g.wire, 0.10u behind. That is the
    // same wire drawStreet paints.
    val shoe = Offset(heel.x - u * 0.10f, g.wire)
    drawLine(ink, heel, shoe, strokeWidth = line * 1.2f)
    drawCircle(ink, line * 1.5f, shoe)
    // At night a spark shows whenever the fractional part of 7t is below 0.06: seven brief flashes
    // per unit of t, each lasting 6% of its cycle.
    if (town.night && (t * 7f) % 1f < 0.06f) {
        drawCircle(Brush.radialGradient(listOf(Color(0xCCBFE6FF), Color.Transparent), shoe, u * 0.02f), u * 0.02f, shoe)
    }

    // Свет фар едет вперёд.
    if (town.night) {
        // The beam is a wedge that widens from 0.8% to 5% of u over the 16% of u ahead of the
        // nose, fading to transparent.
        val lamp = Offset(right + u * 0.004f, floor - u * 0.026f)
        val d = Path().apply {
            moveTo(lamp.x, lamp.y - u * 0.004f)
            lineTo(lamp.x + u * 0.16f, lamp.y - u * 0.020f)
            lineTo(lamp.x + u * 0.16f, lamp.y + u * 0.030f)
            lineTo(lamp.x, lamp.y + u * 0.004f)
            close()
        }
        drawPath(d, Brush.horizontalGradient(listOf(town.lampGlow, Color.Transparent),
            lamp.x, lamp.x + u * 0.16f))
    }

    // Кабина отступает от торцов на 12% длины с каждой стороны.
    val cabin = left + length * 0.12f to right - length * 0.12f
    // Крыша и короб на крыше.
    drawRect(ink, Offset(left + u * 0.004f, roofTop), Size(length - u * 0.008f, u * 0.007f))
    drawRect(town.roof, Offset(left + length * 0.25f, roofTop - u * 0.006f),
        Size(length * 0.5f, u * 0.006f))
    drawRect(ink, Offset(left + length * 0.25f, roofTop - u * 0.006f),
        Size(length * 0.5f, u * 0.006f), style = Stroke(line * 0.8f))
    drawRect(town.tramBand, Offset(cabin.first, bandTop), Size(cabin.second - cabin.first, bodyTop - bandTop))
    // Шесть окон в оконной полосе.
    val panes = 6
    // Six panes share the cabin width. Each takes 72% of its slot, leaving 14% on either side.
    val pane = (cabin.second - cabin.first) / panes
    repeat(panes) { i ->
        val x = cabin.first + pane * i
        drawRect(if (town.night) town.lit else town.glass,
            Offset(x + pane * 0.14f, bandTop + u * 0.006f), Size(pane * 0.72f, u * 0.026f))
    }
    // The body panel is painted after the panes but only below the band, so the panes stay
    // visible.
    drawRect(town.tram, Offset(cabin.first, bodyTop), Size(cabin.second - cabin.first, floor - bodyTop))
    drawRect(ink, Offset(cabin.first, bandTop), Size(cabin.second - cabin.first, floor - bandTop),
        style = Stroke(line))
    drawLine(ink, Offset(cabin.first, bodyTop), Offset(cabin.second, bodyTop), line)
    // The lining stripe runs 1.2% of u below the body top, in the tram colour blended 70% toward a
    // fixed trim literal.
    drawLine(lerp(town.tram, Color(0xFFE2B85A), 0.7f),
        Offset(cabin.first + u * 0.006f, bodyTop + u * 0.012f),
        Offset(cabin.second - u * 0.006f, bodyTop + u * 0.012f), line)
    // Торцевые секции по обе стороны кабины.
    listOf(left to cabin.first, cabin.second to right).forEachIndexed { i, (a, b) ->
        drawRect(town.tram, Offset(a + u * 0.004f, bodyTop + u * 0.010f), Size(b - a - u * 0.004f, floor - bodyTop - u * 0.010f))
        drawRect(ink, Offset(a + u * 0.004f, bodyTop + u * 0.010f), Size(b - a - u * 0.004f, floor - bodyTop - u * 0.010f), style = Stroke(line))
        // Стойка у внешнего края секции.
        val x = if (i == 0) a + u * 0.006f else b - u * 0.006f
        // i = 0 is the left end section, whose post sits at its left edge; for i = 1 the post sits
        // at the right edge.
        drawLine(ink, Offset(x, bodyTop + u * 0.010f), Offset(x, roofTop + u * 0.006f), line * 1.2f)
        drawLine(ink, Offset(a + u * 0.004f, bodyTop - u * 0.006f), Offset(b, bodyTop - u * 0.006f), line * 0.8f)
    }
    val l = if (town.night) town.lamp else town.paper
    drawCircle(l, u * 0.0045f, Offset(right - u * 0.002f, floor - u * 0.026f))
    drawCircle(ink, u * 0.0045f, Offset(right - u * 0.002f, floor - u * 0.026f), style = Stroke(line * 0.8f))
    // Колёса со спицей, которая поворачивается по мере движения.
    listOf(0.24f, 0.76f).forEach { f ->
        val hub = Offset(left + length * f, g.rail - u * 0.012f)
        drawCircle(ink, u * 0.012f, hub)
        // An angle in radians equals distance divided by radius, so the spoke turns the way a
        // rolling wheel would. Moving 2π · 0.012u, about 7.5% of u, turns it once.
        val spin = (left / (u * 0.012f))
        drawLine(town.roof, hub + Offset(cos(spin), sin(spin)) * (u * 0.009f),
            hub - Offset(cos(spin), sin(spin)) * (u * 0.009f), line)
    }
}

private fun DrawScope.drawPlanes(g: OldTownGeometry, t: Float, town: OldTown) {
    val u = g.u
    // span is w + 0.4u, so each crossing in planeAt starts 0.2u before one edge and ends 0.2u past
    // the other.
    val span = g.w + u * 0.4f
    val planes = 3
    for (i in 0 until planes) {
        // Plane 1 flies right to left. speed = 1 + i % 2 makes plane 1 twice as fast as planes 0
        // and 2.
        val dir = if (i == 1) -1f else 1f
        val speed = 1 + (i % 2)
        val p = (hash01(i, 1321) + t * speed) % 1f
        val here = planeAt(i, dir, u, span, g, p)
        // след из точек за самолётиком
        for (k in 0 until 7) {
            // Seven trail dots trail the plane at steps of 1.2% of progress. The q > 0 check drops
            // dots that would fall before the start, so no trail wraps in from the far edge after
            // a restart.
            val q = p - (k + 1) * 0.012f
            if (q > 0f) {
                drawCircle(
                    town.ink.copy(alpha = 0.4f * (1f - k / 7f)),
                    radius = maxOf(0.7f, g.line * 0.7f),
                    center = planeAt(i, dir, u, span, g, q),
                )
            }
        }
        // The heading points toward where the plane will be 0.2% of progress ahead, converted to
        // degrees with atan2. The shapes below point along +x, so rotating by heading lines them
        // up with the flight path and its bob.
        val ahead = planeAt(i, dir, u, span, g, (p + 0.002f)) - here
        val heading = atan2(ahead.y, ahead.x) * 180f / PI.toFloat()
        val s = u * 0.022f
        withTransform({ rotate(degrees = heading, pivot = here) }) {
            val wing = Path().apply {
                moveTo(here.x + s * 1.1f, here.y)
                lineTo(here.x - s * 1.0f, here.y - s * 0.5f)
                lineTo(here.x - s * 0.6f, here.y)
                close()
            }
            val keel = Path().apply {
                moveTo(here.x + s * 1.1f, here.y)
                lineTo(here.x - s * 0.6f, here.y)
                lineTo(here.x - s * 1.0f, here.y + s * 0.3f)
                close()
            }
            // The keel is paper blended 25% toward ink and is drawn first, so the wing overlaps
            // it.
            drawPath(keel, lerp(town.paper, town.ink, 0.25f))
            drawPath(wing, town.paper)
            // стёжка шва — тоненькие линии по деталям
            drawLine(
                town.ink.copy(alpha = 0.5f),
                Offset(here.x - s * 0.5f, here.y - s * 0.24f),
                Offset(here.x + s * 0.2f, here.y - s * 0.1f),
                strokeWidth = maxOf(0.6f, g.line * 0.5f),
            )
            drawLine(
                town.ink.copy(alpha = 0.5f),
                Offset(here.x - s * 0.6f, here.y - s * 0.12f),
                Offset(here.x + s * 0.4f, here.y - s * 0.03f),
                strokeWidth = maxOf(0.6f, g.line * 0.5f),
            )
            // тонкий контур крыла и киля
            drawPath(wing, town.ink, style = Stroke(width = g.line * 0.8f))
            drawPath(keel, town.ink, style = Stroke(width = g.line * 0.8f))
        }
    }
}

// Точка для котиков: на крыше дома номер 2, у правого края; null, если такого дома нет.
private fun catsOf(g: OldTownGeometry): Offset? {
    // The building is found by its number, not by its place in the list. The y is that building's
    // roof line, u · tall above the horizon.
    val b = g.buildings.firstOrNull { it.number == 2 } ?: return null
    return Offset(b.right - g.u * 0.08f, g.horizon - g.u * b.house.tall)
}

/**
 * Each opened key draws its prop at g.at of a fixed fraction, standing 0.9% of u below the
 * horizon, with sizes scaled from u. The event, call and first_day keys are handled in
 * oldTownSceneDraw instead. The cats are skipped when catsOf finds no building numbered 2.
 */
private fun DrawScope.drawTownRewardsAlong(
    g: OldTownGeometry, t: Float, open: Set<String>, k: OldTownRewardColors,
) {
    val u = g.u; val line = g.line
    val ground = g.horizon + u * 0.009f
    if ("match" in open) catsOf(g)?.let { drawCornerCats(it, u * 0.050f, k, t, line) }
    if ("like" in open) drawFlowerCart(Offset(g.at(0.170f), ground), u * 0.120f, k, t, line)
    if ("photo" in open) drawPhotographer(Offset(g.at(0.270f), ground), u * 0.075f, k, t, line)
    if ("message" in open) drawPosterColumn(Offset(g.at(0.335f), ground), u * 0.130f, k, t, line)
    if ("portrait" in open) drawPainter(Offset(g.at(0.740f), ground), u * 0.085f, k, t, line, flip = true)
    if ("voice" in open) drawGramophone(Offset(g.at(0.840f), ground), u * 0.070f, k, t, line)
}

/** Street lamps, drawn left to right just above the curb. */
private fun DrawScope.drawTownLights(
    g: OldTownGeometry, t: Float, k: OldTownRewardColors,
) {
    // The lamp x values are sorted ascending. Their height, curb − 0.152u, is exactly the post top
    // in drawLamps: the foot 0.002u above the curb plus the 0.15u post.
    drawIllumination(g.lamps.sorted(), g.curb - g.u * 0.152f, g.u * 0.028f, g.u * 0.014f, k, t, g.line)
}

private fun skylinePath(left: Float, right: Float, floor: Float, tall: Float): Path {
    // Uses a fixed five-house order, independent of the scene's own building list.
    val order = listOf(
        House.MANSARD, House.TURRET, House.THEATRE, House.MERCHANT, House.CLOCK,
    )
    // House widths are summed and rescaled so the five houses exactly fill the space from left to
    // right.
    val span = order.sumOf { it.width.toDouble() }.toFloat()
    val unit = right - left
    // height = tall / 0.34, so a house whose tall is 0.34 reaches exactly tall above floor.
    // Example: tall 120 dp and a house tall of 0.17 give a 60 dp wall.
    val height = tall / 0.34f
    return Path().apply {
        moveTo(left, floor)
        var x = left
        for (h in order) {
            val w = h.width * (unit / span)
            val top = floor - h.tall * height
            lineTo(x, top)
            when (h) {
                // MANSARD gets a raised flat roof 6% of height up, inset 8% of w at each side.
                House.MANSARD -> { lineTo(x + w * 0.08f, top - height * 0.06f); lineTo(x + w * 0.92f, top - height * 0.06f) }
                // Turret: a rounded cap over the right part of the roof.
                House.TURRET -> {
                    lineTo(x + w * 0.74f, top)                                          // main roof flank
                    lineTo(x + w * 0.74f, top - height * 0.035f)
                    quadraticTo(x + w * 0.87f, top - height * 0.12f, x + w, top - height * 0.035f)
                }
                // THEATRE gets a pediment from 18% to 82% of w, 5.5% of height tall.
                House.THEATRE -> { lineTo(x + w * 0.18f, top); lineTo(x + w * 0.5f, top - height * 0.055f); lineTo(x + w * 0.82f, top) }
                // CLOCK gets a tower from 35% to 65% of w, topped by a point 13.5% of height above
                // the roof.
                House.CLOCK -> {
                    lineTo(x + w * 0.35f, top)
                    lineTo(x + w * 0.35f, top - height * 0.085f); lineTo(x + w * 0.5f, top - height * 0.135f)
                    lineTo(x + w * 0.65f, top - height * 0.085f); lineTo(x + w * 0.65f, top)
                }
                // Merchant: a low curved gable in the middle of the roof.
                House.MERCHANT -> {
                    lineTo(x + w * 0.30f, top)
                    quadraticTo(x + w * 0.40f, top - height * 0.05f, x + w * 0.50f, top - height * 0.045f)
                    quadraticTo(x + w * 0.60f, top - height * 0.05f, x + w * 0.70f, top)
                }
            }
            // Each house returns to roof height at its right edge before x steps on. The path ends
            // at floor on right and is left open; a fill closes it implicitly.
            lineTo(x + w, top); x += w
        }
        lineTo(right, floor)
    }
}

// Calm backdrop: paper, a faint town skyline and an inkwell in the corner.
internal fun DrawScope.drawCalmTown(colors: ColorScheme, dark: Boolean) {
    // Draws the calm-mode backdrop: the skyline filled and outlined in primary at low alpha, with
    // the inkwell at the lower right. The dark flag raises every alpha.
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    drawCalmPaper(colors, dark)
    val ink = colors.primary
    // Uses 16 dp margins, a floor 16 dp above the bottom and a 120 dp row height.
    // drawCalmTownThings repeats these numbers so its props stand on this skyline.
    val skyline = skylinePath(16 * dp, w - 16 * dp, h - 16 * dp, 120 * dp)
    drawPath(skyline, ink.copy(alpha = if (dark) 0.07f else 0.04f))
    drawPath(skyline, ink.copy(alpha = if (dark) 0.16f else 0.1f), style = Stroke(1.4f * dp))
    drawInkwell(
        Offset(w - 66 * dp, h - 160 * dp),
        54 * dp,
        ink.copy(alpha = if (dark) 0.15f else 0.1f),
        1.5f * dp,
    )
}

// Ragged paper edge: jittered points along the top, filled down to the bottom of the band.
internal fun DrawScope.drawTornEdge(
    left: Float,
    right: Float,
    top: Float,
    tall: Float,
    fill: Color,
    crest: Color,
    dp: Float,
) {
    // x steps by dp · (2.5 + 4 · hash01) and each point sits at top + tall · (0.15 + 0.7 ·
    // hash01). The two terms use separate salts.
    val points = buildList {
        var x = left
        var i = 0
        while (x < right) {
            add(Offset(x, top + tall * (0.15f + 0.7f * hash01(i, 1351))))
            x += dp * (2.5f + 4f * hash01(i, 1352))
            i++
        }
        // A final point pins the edge at right, halfway down the band, so the tear always reaches
        // the right end whatever the last step was.
        add(Offset(right, top + tall * 0.5f))
    }
    val tear = Path().apply {
        points.forEachIndexed { index, p ->
            if (index == 0) {
                moveTo(p.x, p.y)
            } else {
                lineTo(p.x, p.y)
            }
        }
    }
    // The fill follows the tear, drops 1 px past the band's bottom and returns to left. The crest
    // is stroked along the tear alone.
    val shape = Path().apply {
        addPath(tear)
        lineTo(right, top + tall + 1f)
        lineTo(left, top + tall + 1f)
        close()
    }
    drawPath(shape, fill)
    drawPath(tear, crest, style = Stroke(dp))
}

/**
 * Draws a still header: the town at t = 0.1 with no clouds, smoke, walkers, tram or planes,
 * clipped to the header bounds. surf ends it in a torn edge of surface colour; otherwise a 2 dp
 * ink bar closes it.
 */
internal fun DrawScope.drawTownHeader(colors: ColorScheme, dark: Boolean, surf: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val town = townOf(dark)
    clipRect {
        val floor = h - (if (surf) 14 else 4) * dp
        // The arguments follow oldTownSceneDraw's order: floor / h in the horizon slot,
        // Float.MAX_VALUE as the maximum unit, and h · 0.62 / 0.34 as the unit.
        // drawTownHeaderThings builds the same geometry, so its props line up with these
        // buildings.
        val g = OldTownGeometry(size, floor / h, Float.MAX_VALUE, h * 0.62f / 0.34f)
        drawTownSky(g, town)
        drawTownLight(g, 0.1f, town, emptyList())
        drawStreet(g, town)
        drawCurtain(g, 0.1f, town)
        drawClockHands(g, 0.1f, town)
        drawLamps(g, 0f, town)
    }
    if (surf) {
        // The tear starts 16 dp above the bottom in a band 10 dp deep. The rect after it covers
        // the last 6 dp plus 1 px, so no town shows through below the tear.
        drawTornEdge(
            0f, w, h - 16 * dp, 10 * dp,
            colors.surface,
            colors.secondary.copy(alpha = 0.35f),
            dp,
        )
        drawRect(colors.surface, Offset(0f, h - 6 * dp), Size(w, 6 * dp + 1f))
    } else {
        drawRect(town.ink, Offset(0f, h - 2 * dp), Size(w, 2 * dp))
    }
}

/**
 * Draws the opened town things along the bottom edge of the header.
 */
fun DrawScope.drawTownHeaderThings(
    open: Set<String>,
    dark: Boolean,
    surf: Boolean,
) {
    // Returns before building any geometry when nothing is open.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // Things sit just above the header's bottom edge.
    val floor = h - (if (surf) 14f else 4f) * dp
    val g = OldTownGeometry(size, floor / h, Float.MAX_VALUE, h * 0.62f / 0.34f)
    val k = if (dark) OldTownRewardColors.night else OldTownRewardColors.day
    val s = g.u
    // With surf, props stand 13 dp above the bottom, 1 dp below the 14 dp floor; otherwise they
    // stand on the floor itself.
    val y = if (surf) h - 13f * dp else floor
    clipRect { // anything reaching past the header's edge is trimmed
        // Every prop is frozen at t = 0.30 and placed at a fixed fraction of the width.
        if ("match" in open) catsOf(g)?.let { drawCornerCats(it, s * 0.05f, k, 0.30f, g.line) }
        if ("event" in open) drawTownLights(g, 0.30f, k)
        if ("like" in open) drawFlowerCart(Offset(w * 0.06f, y), s * 0.10f, k, 0.30f, g.line)
        if ("photo" in open) drawPhotographer(Offset(w * 0.17f, y), s * 0.062f, k, 0.30f, g.line)
        if ("message" in open) drawPosterColumn(Offset(w * 0.28f, y), s * 0.105f, k, 0.30f, g.line)
        if ("portrait" in open) drawPainter(Offset(w * 0.69f, y), s * 0.070f, k, 0.30f, g.line, flip = true)
        if ("voice" in open) drawGramophone(Offset(w * 0.77f, y), s * 0.056f, k, 0.30f, g.line)
        if ("call" in open) drawCab(Offset(w * 0.91f, y), s * 0.18f, k, 0.30f, g.line)
        if ("first_day" in open) {
            drawGoldStatue(Offset(w * 0.355f, y), s * 0.13f, StatueColors.of(dark))
        }
    }
}

/**
 * The calm town scene: the opened town things on their own line,
 * in the primary ink at a soft 10–16% tint.
 */
fun DrawScope.drawCalmTownThings(
    open: Set<String>,
    colors: ColorScheme,
    dark: Boolean,
) {
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val k = OldTownRewardColors.ink(colors.primary)
    val line = 1.4f * dp

    val left = 16f * dp
    val right = w - 16f * dp
    val grass = h - 16f * dp
    val row = 120f * dp  // the town-row span the props share
    // u = row / 0.34 mirrors skylinePath's height, so fractions of u here match the house heights
    // in drawCalmTown. grass matches that skyline's floor.
    val u = row / 0.34f
    // span is the width between the margins divided by 1.36. cx, the middle of that span, places
    // the cats and the illumination.
    val span = (right - left) / 1.36f
    val cx = left + 0.5f * span

    // The ~10–16% tint is applied once, to the town-row drawing as a whole.
    drawIntoCanvas { canvas ->
        canvas.saveLayer(
            Rect(Offset.Zero, size),
            Paint().apply { alpha = if (dark) 0.16f else 0.10f },
        )
        // The layer's alpha is applied once to the whole layer when canvas.restore below runs, so
        // overlapping strokes inside a prop do not get darker where they cross.
        if ("match" in open) drawCornerCats(Offset(cx - 26f * dp, grass - 0.23f * u), 20f * dp, k, 0.30f, line)
        if ("event" in open) drawIllumination(listOf(left + 0.2f * span, cx, cx + 0.34f * span, right - 0.24f * span), grass - 52f * dp, 10f * dp, 9f * dp, k, 0.30f, line)
        if ("like" in open) drawFlowerCart(Offset(w * 0.10f, grass), 40f * dp, k, 0.30f, line)
        if ("photo" in open) drawPhotographer(Offset(w * 0.24f, grass), 26f * dp, k, 0.30f, line)
        if ("message" in open) drawPosterColumn(Offset(w * 0.35f, grass), 44f * dp, k, 0.30f, line)
        if ("portrait" in open) drawPainter(Offset(w * 0.66f, grass), 30f * dp, k, 0.30f, line, flip = true)
        if ("voice" in open) drawGramophone(Offset(w * 0.77f, grass), 24f * dp, k, 0.30f, line)
        if ("call" in open) drawCab(Offset(w * 0.88f, grass), 70f * dp, k, 0.30f, line)
        if ("first_day" in open) {
            drawGoldStatue(
                Offset(w * 0.50f, grass), 60f * dp,
                StatueColors.ink(colors.primary),
            )
        }
        canvas.restore()
    }
}

/**
 * Draws one reward icon around the scope's centre; ids not listed below draw nothing.
 */
fun DrawScope.drawTownIcon(id: String, dark: Boolean) {
    val town = townOf(dark)
    val k = if (dark) OldTownRewardColors.night else OldTownRewardColors.day
    // s is the shorter side, so icons fit scopes that are not square. The stroke is 1.2% of s but
    // at least 1 px.
    val s = minOf(size.width, size.height)
    val c = center
    val stroke = maxOf(1f, s * 0.012f)
    when (id) {
        "call" -> drawCab(c + Offset(s * 0.03f, s * 0.25f), s * 0.85f, k, 0.10f, stroke)
        "like" -> drawFlowerCart(c + Offset(s * 0.05f, s * 0.34f), s * 0.85f, k, 0.10f, stroke)
        "event" -> {
            // The event icon draws two lamp posts at ±0.42s with glass and caps, then strings the
            // illumination between their tops.
            for (side in listOf(-1f, 1f)) {
                val x = c.x + side * s * 0.42f
                val top = c.y - s * 0.16f
                drawLine(town.figure, Offset(x, c.y + s * 0.46f), Offset(x, top), maxOf(1.5f, s * 0.02f))
                val lamp = Path()
                lamp.moveTo(x - s * 0.03f, top)
                lamp.lineTo(x - s * 0.045f, top - s * 0.10f)
                lamp.lineTo(x + s * 0.045f, top - s * 0.10f)
                lamp.lineTo(x + s * 0.03f, top)
                lamp.close()
                drawPath(lamp, town.lamp)
                val cap = Path()
                cap.moveTo(x - s * 0.055f, top - s * 0.10f)
                cap.lineTo(x, top - s * 0.15f)
                cap.lineTo(x + s * 0.055f, top - s * 0.10f)
                cap.close()
                drawPath(cap, town.figure)
            }
            drawIllumination(listOf(c.x - s * 0.42f, c.x + s * 0.42f), c.y - s * 0.15f, s * 0.13f, s * 0.08f, k, 0.10f, stroke)
        }
        "match" -> {
            // The match icon draws a ledge in the first wall colour with brackets every 4% of s,
            // and the cats sit on it.
            val top = c.y + s * 0.20f
            drawRect(town.walls[0], Offset(c.x - s * 0.46f, top), Size(s * 0.92f, s * 0.07f))
            drawRect(town.ink, Offset(c.x - s * 0.46f, top), Size(s * 0.92f, s * 0.07f), style = Stroke(stroke))
            var x = c.x - s * 0.44f
            while (x < c.x + s * 0.46f) {
                drawLine(town.ink, Offset(x, top + s * 0.07f), Offset(x, top + s * 0.10f), stroke * 1.3f)
                x += s * 0.04f
            }
            drawCornerCats(Offset(c.x, top), s * 0.50f, k, 0.10f, stroke)
        }
        "photo" -> drawPhotographer(c + Offset(-s * 0.12f, s * 0.44f), s * 0.80f, k, 0.205f, stroke)
        "voice" -> drawGramophone(c + Offset(-s * 0.12f, s * 0.47f), s * 0.68f, k, 0f, stroke)
        "first_day" -> drawStatueIcon(StatueColors.of(dark))
        "portrait" -> drawPainter(c + Offset(0f, s * 0.47f), s * 0.92f, k, 0.10f, stroke)
        "message" -> drawPosterColumn(c + Offset(0f, s * 0.47f), s * 0.92f, k, 0.10f, stroke)
    }
}

internal fun DrawScope.drawTownCard(
    dark: Boolean,
) {
    val town = townOf(dark)
    // Puts the horizon at 42% of the height, caps the unit at SCENE_MAX_UNIT and passes no fixed
    // unit.
    val g = OldTownGeometry(size, 0.42f, SCENE_MAX_UNIT.toPx(), null)
    drawTownSky(g, town)
    drawTownLight(g, 0.2f, town, emptyList())
    drawStreet(g, town)
    drawCurtain(g, 0.2f, town)
    // Darken the street below the horizon.
    drawRect(
        brush = Brush.verticalGradient(
            listOf(Color.Black.copy(alpha = 0.1f), Color.Black.copy(alpha = 0.5f)),
            startY = g.horizon,
            endY = g.h,
        ),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
}

/** Position of plane [i] at flight progress [p]. */
private fun planeAt(i: Int, dir: Float, u: Float, span: Float, g: OldTownGeometry, p: Float): Offset {
    // bob completes two cycles per crossing, with a per-plane phase from hash01.
    val bob = 2f * PI.toFloat() * (p * 2f + hash01(i, salt = 1322))
    // For dir > 0 the plane starts at −0.2u and flies right; otherwise it starts at w + 0.2u and
    // flies left. Since span is w + 0.4u, p = 1 lands 0.2u past the far edge.
    val x = if (dir > 0f) -u * 0.2f + span * p else g.w + u * 0.2f - span * p
    // Each higher plane index flies 3.5% of u higher, starting 31% of u above the horizon, with a
    // bob of ±1.8% of u.
    val y = g.horizon - u * (0.31f + 0.035f * i) + sin(bob) * u * 0.018f
    return Offset(x, y)
}

/** The draw cache of the old town scene: still sky and street layers, then the moving figures each frame. */
private fun oldTownSceneDraw(
    horizon: Float,
    maxUnit: Dp,
    unit: Dp?,
    town: OldTown,
    time: State<Float>,
    open: Set<String>,
    scope: CacheDrawScope,
): DrawResult = with(scope) {
    // The code up to onDrawBehind runs once per cache pass. onDrawBehind runs every frame and
    // reuses g, both layers and the cloud paths.
    val g = OldTownGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
    val k = if (town.night) OldTownRewardColors.night else OldTownRewardColors.day
    // Sky and street do not move, so they are recorded once per cache pass.
    val skyLayer = stillLayer { drawTownSky(g, town) }
    val streetLayer = stillLayer { drawStreet(g, town) }
    // Builds three cloud paths, sized by the formula drawTownLight repeats for each cloud's
    // hatching.
    val clouds = List(3) { i -> cloudShape(g.u * (0.024f + 0.012f * hash01(i, salt = 1301))) }
    onDrawBehind {
        // time.value is read here, inside the per-frame lambda, so a change of t only redoes this
        // drawing.
        val t = time.value

        // Layers go back to front: the sky, then the sun or moon with clouds, then the salute. The
        // recorded street and buildings cover the lower sky next, then smoke, clock hands and the
        // curtain sit on the buildings. Props, walkers and lamps follow, then the tram and cab,
        // and the planes last.
        drawLayer(skyLayer)
        drawTownLight(g, t, town, clouds)

        if ("first_day" in open) drawSalute(Offset(g.at(0.62f), g.horizon - g.u * 0.50f), g.u * 0.05f, SaluteColors.of(town.night), t)

        drawLayer(streetLayer)
        drawSmoke(g, t, town)
        drawClockHands(g, t, town)
        drawCurtain(g, t, town)
        if (open.isNotEmpty()) drawTownRewardsAlong(g, t, open, k)

        drawWalkers(g, t, town)
        drawLamps(g, t, town)
        if ("event" in open) drawTownLights(g, t, k)

        drawTram(g, t, town)
        if ("call" in open) drawCab(Offset(mixF(g.w + g.u * 0.35f, -g.u * 0.35f, (t + 0.5f) % 1f), g.rail + g.u * 0.06f), g.u * 0.28f, k, t, g.line)
        if ("first_day" in open) drawGoldStatue(Offset(g.at(0.60f), g.rail + g.u * 0.17f), g.u * 0.22f, StatueColors.of(town.night))

        drawPlanes(g, t, town)
    }
}

fun DrawScope.drawInkwellBubble(colors: ColorScheme) {
    // r is half the shorter side. The disc uses 94% of it, and the inkwell, 0.85r in size, stands
    // left of and below the centre at 30% primary.
    val r = size.minDimension / 2f

    drawCircle(colors.secondaryContainer, radius = r * 0.94f)

    drawInkwell(
        foot = center + Offset(-r * 0.20f, r * 0.55f),
        size = r * 0.85f,
        ink = colors.primary.copy(alpha = 0.30f),
        stroke = 1.8.dp.toPx()
    )
}

fun DrawScope.drawTownFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val town = townOf(dark)
    // Puts the horizon at 86% of the height with a unit of half the height. Only the sky and light
    // use this geometry; the town itself is the skyline silhouette below.
    val g = OldTownGeometry(size, 0.86f, Float.MAX_VALUE, h * 0.5f)

    // Sky and its light behind the town.
    drawTownSky(g, town)
    drawTownLight(g, t = 0.3f, town = town, clouds = emptyList())

    // Near skyline silhouette, lights, and a bracketing stroke line.
    val floor = h - 16 * dp
    // The skyline starts 20 dp past both edges so its end walls stay off screen. House heights
    // follow skylinePath with tall set to 30% of h.
    val skyline = skylinePath(-20 * dp, w + 20 * dp, floor, tall = h * 0.30f)
    val houses = if (dark) Color(0xFF0E1022) else lerp(town.sky[1], Color.Black, 0.3f)
    drawPath(skyline, houses)
    drawRect(houses, Offset(0f, floor - 1f), Size(w, h - floor + 1f))
    // The window grid uses 7 × 10 dp cells on 18 dp columns and 26 dp rows. It starts 24 dp above
    // the floor and stops at 30% of h, and clipping keeps only the windows inside the houses.
    clipPath(skyline) {
        var y = floor - 24 * dp
        var row = 0
        while (y > floor - h * 0.30f) {
            var x = 8 * dp
            var col = 0
            while (x < w) {
                // row · 131 + col seeds each cell. The threshold is 0.5 in dark and 0.75 in light,
                // so every window lit in light mode is also lit in dark mode.
                val on = hash01(row * 131 + col, 1361) > if (dark) 0.5f else 0.75f
                if (on) {
                    val lit = if (dark) Color(0xB3FFD08A)
                    else Color.White.copy(alpha = 0.18f)
                    drawRect(lit, Offset(x, y), Size(7 * dp, 10 * dp))
                }
                x += 18 * dp
                col++
            }
            y -= 26 * dp
            row++
        }
    }
    drawPath(skyline, town.ink.copy(alpha = if (dark) 0.6f else 0.5f), style = Stroke(width = dp))
}

fun DrawScope.drawTownMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()

    // Far skyline ghost across the whole panel.
    val ghost = skylinePath(0f, w, h, tall = 60 * dp)
    drawPath(ghost, Color.White.copy(alpha = if (dark) 0.05f else 0.07f))
    drawPath(ghost, Color.White.copy(alpha = 0.12f), style = Stroke(width = dp))

    // Street lamp on the right shoulder: glow pool, cast iron, warm globe.
    val lx = w - 28 * dp
    // The lamp stands 28 dp in from the right, with its glass bottom 200 dp above the panel's
    // bottom edge. The post runs from that bottom edge up to the glass.
    val topY = h - 200 * dp
    drawCircle(
        Brush.radialGradient(
            listOf(Color(0x59FFC768), Color.Transparent),
            center = Offset(lx, topY - 14 * dp),
            radius = 70 * dp,
        ),
        radius = 70 * dp,
        center = Offset(lx, topY - 14 * dp),
    )
    val iron = Color(0xFF0E0A08)
    drawLine(iron, Offset(lx, h), Offset(lx, topY), 4 * dp)
    drawRect(iron, Offset(lx - 7 * dp, h - 16 * dp), Size(14 * dp, 16 * dp))
    drawCircle(iron, 4.5f * dp, Offset(lx, h - 70 * dp))
    // Crossbar just below the glass.
    drawLine(
        iron,
        Offset(lx - 9 * dp, topY + 3 * dp),
        Offset(lx + 9 * dp, topY + 3 * dp),
        2 * dp,
    )
    // The glass widens upward from 16 dp to 24 dp over 26 dp. An iron triangle 12 dp tall caps it.
    val globe = Path().apply {
        moveTo(lx - 8 * dp, topY)
        lineTo(lx - 12 * dp, topY - 26 * dp)
        lineTo(lx + 12 * dp, topY - 26 * dp)
        lineTo(lx + 8 * dp, topY)
        close()
    }
    drawPath(globe, Color(0xFFFFE3A0))
    drawPath(globe, iron, style = Stroke(width = 1.5f * dp))
    val cap = Path().apply {
        moveTo(lx - 15 * dp, topY - 26 * dp)
        lineTo(lx, topY - 38 * dp)
        lineTo(lx + 15 * dp, topY - 26 * dp)
        close()
    }
    drawPath(cap, iron)
}
