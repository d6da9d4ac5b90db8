/*
 * Paints a stylised city in Compose draw scopes: an animated skyline scene plus still variants
 * (header, card, frame, calm backdrop, menu and icons) that reuse the same painters. CityScene
 * picks a day or night City palette and hands it to cityDrawCache. That builds a CityGeometry from
 * the canvas size and records the still skyline once into a layer along with its mirror. Each
 * frame it then reads the time State and paints sky, cached skyline, animated layers, water and
 * unlocked rewards in a fixed back-to-front order. Animated painters take a phase t and derive
 * motion from fractional parts such as (t * n) % 1, so each effect repeats n times per cycle, and
 * per-item variation comes from hash01 with an index and a fixed salt. Reward set-pieces are keyed
 * by string ids in the open set, while the still variants call the same painters with fixed t
 * values.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.lerp
import kotlin.collections.last
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.unit.Dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import androidx.compose.ui.graphics.StrokeCap
import kotlin.math.max
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlin.math.min
import androidx.compose.ui.geometry.CornerRadius
import kotlin.math.abs
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import kotlin.math.atan2

/**
 * Paints one tower: a diagonal gradient body, a window or mullion grid clipped to the outline, a
 * coloured edge stroke, an optional antenna and a haze wash. Tint, edge colour and lit panes
 * depend only on t.seed, row and column, and haze is the alpha of the sky-colour wash, with 0
 * meaning none.
 */
private fun DrawScope.drawGlassTower(t: Tower, g: CityGeometry, city: City, haze: Float) {
    val u = g.u
    val body = towerPath(t, u, g.horizon)
    // Tint cycles through city.glass by seed: with four glass colours, seed 6 picks glass[2].
    val tint = city.glass[t.seed % city.glass.size]

    // Facade gradient: lit edge at the top, shadowed bottom.
    val lit = if (city.night) lerp(tint, Color.White, 0.08f) else lerp(tint, Color.White, 0.55f)
    // The lit stop is pushed 55% toward white by day but only 8% at night, so night towers stay
    // dark; the bottom stop darkens 12% by day and 25% at night. The gradient runs from the
    // top-left corner to the right edge at the horizon, so the light falls diagonally across the
    // facade.
    drawPath(
        path = body,
        brush = Brush.linearGradient(
            colors = listOf(lit, tint, lerp(tint, Color.Black, if (city.night) 0.25f else 0.12f)),
            start = Offset(t.left, t.top),
            end = Offset(t.right, g.horizon),
        ),
    )

    // Window grid: lit panes at night, a reflective mullion grid by day.
    clipPath(body) {
        // Floor height and bay width are fractions of the scene unit u: with u = 1000 px a floor
        // is 9 px and a bay 11 px, so a lit pane is 8 px wide and about 4 px tall.
        val floor = u * 0.009f
        val bay = u * 0.011f
        // Rows start 0.006u below the roof line and stop at the horizon; the clip trims whatever
        // runs past a sloped, domed or stepped roof.
        var y = t.top + u * 0.006f
        var row = 0
        while (y < g.horizon) {
            if (city.night) {
                // individually lit windows
                var x = t.left + u * 0.0015f
                var c = 0
                while (x < t.right) {
                    // A pane is lit when the hash of seed, row and column exceeds 0.5; its colour
                    // cycles through city.windows by row + column + seed, so the % size keeps the
                    // index valid for any list length.
                    if (hash01(t.seed * 131 + row * 17 + c, 1711) > 0.5f) {
                        val l = city.windows[(row + c + t.seed) % city.windows.size].copy(alpha = 0.7f)
                        drawRect(l, topLeft = Offset(x, y + u * 0.0015f), size = Size(bay - u * 0.003f, floor * 0.45f))
                    }
                    x += bay; c++
                }
            } else {
                // Horizontal mullion.
                drawLine(city.mullion, Offset(t.left, y), Offset(t.right, y), strokeWidth = g.line * 0.5f)
            }
            // row counts floors so the night branch hashes each floor separately.
            y += floor; row++
        }
        // Vertical mullions (grid).
        var x = t.left + bay
        // Vertical mullions are drawn day and night, one per bay starting one bay in from the left
        // edge, and run the full height from the top to the horizon.
        while (x < t.right) {
            drawLine(city.mullion, Offset(x, t.top), Offset(x, g.horizon), strokeWidth = g.line * 0.5f)
            x += bay
        }
        // One reflective diagonal band by day.
        if (!city.night) {
            // The band is a parallelogram starting 35%–45% down the tower on the left and 15%–25%
            // on the right, so it rises to the right with a constant thickness of 10% of the
            // height.
            val band = Path().apply {
                moveTo(t.left, t.top + (g.horizon - t.top) * 0.35f)
                lineTo(t.right, t.top + (g.horizon - t.top) * 0.15f)
                lineTo(t.right, t.top + (g.horizon - t.top) * 0.25f)
                lineTo(t.left, t.top + (g.horizon - t.top) * 0.45f)
                close()
            }
            drawPath(band, color = Color.White.copy(alpha = 0.3f))
        }
    }

    // Colored edge stroke.
    val edge = city.edges[t.seed % 2]
    // edges[seed % 2] alternates the two edge colours. At night a wide faint stroke goes down
    // first and the thin stroke over it, giving the edge a glow; by day only the thin stroke is
    // drawn, at half opacity.
    if (city.night) drawPath(body, color = edge.copy(alpha = 0.20f), style = Stroke(width = g.line * 3.5f))
    drawPath(
        body,
        color = edge.copy(alpha = if (city.night) 0.85f else 0.50f),
        style = Stroke(width = g.line),
    )

    // Small antenna on one kind.
    if (t.kind == 1) {
        // Only kind 1, the trapezoid roof in towerPath, gets an antenna: a line rising 0.04u from
        // the middle of the top edge.
        val l = edge.copy(alpha = if (city.night) 0.9f else 0.6f)
        drawLine(l, Offset(t.middle, t.top), Offset(t.middle, t.top - u * 0.04f), strokeWidth = g.line)
    }

    // Haze overlay in the sky's last color.
    if (haze > 0f) {
        // The wash uses the last sky colour at alpha = haze; drawSkyline passes 0.25 for
        // even-indexed towers and 0 for the rest, which skips this step.
        drawPath(body, color = city.sky.last().copy(alpha = haze))
    }
}

/** Городской фон: палитра берётся из темы, открытые награды — из [LocalRewards]. */
@Composable
fun CityScene(
    modifier: Modifier = Modifier,
    horizon: Float = 0.55f,
    animate: Boolean = true,
    maxUnit: Dp = SCENE_MAX_UNIT,
    unit: Dp? = null,
) {
    // cityOf maps the decor's dark flag to the shared NightCity or DayCity palette.
    val city = cityOf(LocalDecor.current.dark)
    // The set of unlocked reward ids; cityDrawCache tests it by string membership such as
    // "message", "like" or "photo".
    val open = LocalRewards.current
    // bayTime(animate) yields the State<Float> whose value cityDrawCache reads as t on every
    // frame.
    val time = bayTime(animate)
    // The geometry and the still skyline are rebuilt with the cache, so they follow size changes;
    // the time is read inside the draw lambda, so the animation redraws without recomposing.
    Spacer(modifier.drawWithCache { cityDrawCache(horizon, maxUnit, unit, city, time, open) })
}

/** Небо: солнце с облаками днём или звёзды с луной ночью, затем орбитальная дуга и спутник. */
private fun DrawScope.drawCitySky(g: CityGeometry, t: Float, city: City) {
    // Sky gradient first, then night stars and moon or day sun and clouds, then the orbit arc and
    // satellite, so the orbit always lies over the sun or moon.
    val u = g.u
    drawSceneSky(g, city.sky)
    if (city.night) {
        drawStarField(g, t, 46, 1741, 0.75f)
        drawSceneMoon(g.light, u * 0.034f, city.disc, city.glow, true)
    } else {
        // The sun gets the second disc colour at 40% alpha, so city.disc needs at least two
        // entries.
        drawSceneSun(g.light, u * 0.040f, t, city.disc, city.glow,
            city.disc[1].copy(alpha = 0.4f))
        // Each cloud wraps across a track 0.8u wider than the screen starting 0.4u left of it, so
        // it leaves one side fully before reappearing on the other; odd-indexed clouds move twice
        // as fast. Example: hash 0.3, t = 0.5, i = 1 gives (0.3 + 1.0) % 1 = 0.3 of the track.
        // Heights sit 0.25u above the horizon plus a hashed share of another 0.1u.
        repeat(3) { i ->
            val cx = ((hash01(i, 1742) + t * (1 + i % 2)) % 1f) * (g.w + u * 0.8f) - u * 0.4f
            val cy = g.horizon - u * (0.25f + 0.1f * hash01(i, 1743))
            drawCloud(Offset(cx, cy), u * (0.020f + 0.012f * hash01(i, 1744)), city.cloud)
        }
    }
    // Орбитальная дуга + спутник.
    repeat(40) { j ->
        val p = j / 39f
        // Dividing by 39 rather than 40 puts the last of the 40 dots exactly at p = 1, so both
        // ends of the arc get a dot.
        val pt = orbitAt(g, p)
        // The dot radius never drops below 0.7 px, which keeps the arc visible on small canvases.
        drawCircle(city.edges[0].copy(alpha = if (city.night) 0.35f else 0.45f), maxOf(0.7f, u * 0.0016f), pt)
    }
    // The satellite uses satelliteProgress, the same phase drawDish aims at, so the dish keeps
    // pointing at the drawn satellite.
    val sat = orbitAt(g, satelliteProgress(t))
    // A bar 0.032u wide centred on the satellite, with the square body drawn over its middle; its
    // stroke has a 1.5 px floor.
    drawLine(city.edges[1], sat - Offset(u * 0.016f, 0f), sat + Offset(u * 0.016f, 0f), strokeWidth = maxOf(1.5f, u * 0.006f))
    val sq = u * 0.008f
    drawRect(if (city.night) Color(0xFFDDE6F5) else Color(0xFF2B3440), sat - Offset(sq / 2, sq / 2), Size(sq, sq))
    // (t * 8) % 1 < 0.3 switches the light on for the first 30% of each eighth of the cycle,
    // giving eight blinks per cycle.
    val blink = (t * 8f) % 1f < 0.3f
    if (blink) drawCircle(Brush.radialGradient(listOf(Color(0xCCFF5A52), Color.Transparent), center = sat, radius = u * 0.010f), u * 0.010f, sat)
}

/** Позиция на орбите-дуге для [p] ∈ [0,1]. */
private fun orbitAt(g: CityGeometry, p: Float): Offset {
    // The angle sweeps from 200° at p = 0 to 340° at p = 1. With screen y pointing down, every
    // sine in that range is negative, so the whole arc lies above its centre; at p = 0.5 the angle
    // is 270°, giving the top point (cx, cy − 0.38u).
    val ang = (200f + 140f * p) * PI.toFloat() / 180f
    val cx = g.at(0.80f)
    val cy = g.horizon + g.u * 0.02f
    // The arc is elliptical, 0.42u across and 0.38u high, centred at 80% of the width and 0.02u
    // below the horizon.
    return Offset(cx + cos(ang) * g.u * 0.42f, cy + sin(ang) * g.u * 0.38f)
}

/** Фаза спутника, сдвинутая относительно времени. */
private fun satelliteProgress(t: Float): Float = (t + 0.25f) % 1f

// Three expanding pairs of arcs radiating from the mast top, fading as they grow.
private fun DrawScope.drawSignal(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    repeat(3) { k ->
        val f = (t * 3f + k / 3f) % 1f
        // f is each ring's age: three rings a third of a cycle apart, each restarting three times
        // per cycle. The radius grows from 0.015u to 0.125u while alpha falls linearly to 0, so a
        // ring vanishes just as it reaches full size.
        val r = u * (0.015f + 0.11f * f)
        val color = city.edges[0].copy(alpha = (if (city.night) 0.8f else 0.6f) * (1f - f))
        // Compose measures arc angles clockwise from the positive x axis: −35° with a 70° sweep is
        // centred on the right and 145° with 70° on the left, so each ring shows as two sideways
        // arcs.
        listOf(-35f to 70f, 145f to 70f).forEach { (start, sweep) ->
            drawArc(
                color = color,
                startAngle = start,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = g.mastTop - Offset(r, r),
                size = Size(r * 2, r * 2),
                style = Stroke(width = g.line * 1.2f, cap = StrokeCap.Round),
            )
        }
    }
    // The emitter dot goes last, on top of the arcs.
    drawCircle(city.edges[0], radius = u * 0.003f, center = g.mastTop)
}

/**
 * Draws the cable-stayed bridge: cables first so the deck and pylons cover their ends, then the
 * deck, a light line along its underside, and the pylons with their legs. It reads only positions
 * from CityGeometry and takes no t, which lets drawSkyline put it into the cached still layer.
 */
private fun DrawScope.drawGoldenBridge(g: CityGeometry, city: City) {
    val u = g.u
    stays(g).forEach { (a, b) ->
        drawLine(
            city.fiber.copy(alpha = if (city.night) 0.55f else 0.9f),
            a,
            b,
            strokeWidth = g.line * 0.7f,
        )
    }
    // Deck
    drawRect(
        city.bridge,
        topLeft = Offset(g.bridgeFrom, g.deck - u * 0.004f),
        size = Size(g.bridgeTo - g.bridgeFrom, u * 0.009f),
    )
    // Edge light under the deck
    drawLine(
        city.edges[0].copy(alpha = if (city.night) 0.9f else 0.5f),
        Offset(g.bridgeFrom, g.deck + u * 0.005f),
        Offset(g.bridgeTo, g.deck + u * 0.005f),
        strokeWidth = g.line,
    )
    // Each pylon is a column 0.016u wide from the deck down to the horizon; above the deck its two
    // legs lean out 0.014u each by pylonTop, so the pylon forms a V.
    g.pylons.forEach { x ->
        drawRect(
            city.bridge,
            topLeft = Offset(x - u * 0.008f, g.deck),
            size = Size(u * 0.016f, g.horizon - g.deck),
        )
        // Two leaning legs per pylon, each with a light strip along it
        listOf(-1f, 1f).forEach { side ->
            drawLine(
                city.bridge,
                Offset(x, g.deck + u * 0.004f),
                Offset(x + side * u * 0.014f, g.pylonTop),
                strokeWidth = max(1.5f, u * 0.0055f),
                cap = StrokeCap.Round,
            )
            // The light strip runs from 0.002u to 0.0155u off the pylon axis, just outside the leg
            // that ends at 0.014u, so it traces the leg's outer side.
            drawLine(
                city.edges[0].copy(alpha = if (city.night) 0.8f else 0.4f),
                Offset(x + side * u * 0.002f, g.deck),
                Offset(x + side * u * 0.0155f, g.pylonTop),
                strokeWidth = g.line * 0.6f,
            )
        }
    }
}

// Stay cables: for each pylon and side, eight cables from the pylon to the deck.
private fun stays(g: CityGeometry): List<Pair<Offset, Offset>> = buildList {
    // reach is half the gap between the first two pylons, shrunk by 6%, so cables from
    // neighbouring pylons stop short of each other at midspan. Only pylons[0] and pylons[1] are
    // read, so at least two pylons are required. Example: pylons at 200 and 600 give reach 188.
    val reach = (g.pylons[1] - g.pylons[0]) / 2 * 0.94f
    // Cables are added pylon by pylon, left side then right, k = 1..8, so two pylons give 32
    // cables in a fixed order that drawPulses' every-third selection depends on.
    g.pylons.forEach { x ->
        for (side in listOf(-1f, 1f)) {
            for (k in 1..8) {
                // Longer cables hang from higher anchors: for k = 8 (f = 1) the anchor is 4% of
                // the way from pylonTop to the deck, for k = 1 it is 0.04 + 0.3 × 7/8 = 30.25%,
                // which fans the cables out.
                val f = k / 8f
                val anchor = Offset(
                    x + side * g.u * 0.012f,
                    g.pylonTop + (g.deck - g.pylonTop) * (0.04f + 0.3f * (1f - f)),
                )
                // The deck end sits reach × f from the pylon: with reach 188, k = 4 lands 94 px
                // out.
                add(anchor to Offset(x + side * reach * f, g.deck))
            }
        }
    }
}

/**
 * Animates light on the bridge: glowing dots run along every third stay cable from its pylon
 * anchor to the deck, and six streaks race along the deck in alternating directions.
 */
private fun DrawScope.drawPulses(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    // Glowing dots travelling along every third stay cable
    stays(g).forEachIndexed { i, (a, b) ->
        if (i % 3 == 0) {
            // Each dot's phase is offset by a hash of its cable index, and it makes two or three
            // trips per cycle depending on index parity; f runs from the anchor end a to the deck
            // end b.
            val f = (t * (2 + i % 2) + hash01(i, 1751)) % 1f
            val at = pointOn(a, b, f)
            drawCircle(
                Brush.radialGradient(
                    listOf(city.pulse.copy(alpha = 0.6f), Color.Transparent),
                    center = at,
                    radius = u * 0.01f,
                ),
                radius = u * 0.01f,
                center = at,
            )
            // A solid core with a 0.8 px minimum radius over the soft halo.
            drawCircle(city.pulse, radius = max(0.8f, u * 0.002f), center = at)
        }
    }
    // Streaks running along the deck in alternating directions
    repeat(6) { k ->
        val f = (t * (2 + k % 2) + k / 6f) % 1f
        // Even streaks travel from bridgeFrom to bridgeTo and odd ones back, each starting a sixth
        // of a cycle after the one before.
        val x = if (k % 2 == 0) mixF(g.bridgeFrom, g.bridgeTo, f) else mixF(g.bridgeTo, g.bridgeFrom, f)
        val y = g.deck - u * 0.001f
        val brush = Brush.horizontalGradient(
            listOf(Color.Transparent, city.pulse),
            startX = x - (if (k % 2 == 0) 1 else -1) * u * 0.03f,
            endX = x,
        )
        // The tail sits 0.03u behind the head in the direction of travel, left of it for even k
        // and right for odd, and the gradient fades from transparent at the tail to the pulse
        // colour at the head.
        drawLine(
            brush,
            Offset(x - (if (k % 2 == 0) 1 else -1) * u * 0.03f, y),
            Offset(x, y),
            strokeWidth = max(1f, u * 0.003f),
            cap = StrokeCap.Round,
        )
    }
}

/**
 * Draws the maglev train on g.track: a fading wake behind the tail, the rounded body, a coloured
 * band with an extra glow at night, a darker underside and a nose light.
 */
private fun DrawScope.drawMaglev(
    geometry: CityGeometry,
    t: Float,
    city: City,
) {
    val u = geometry.u
    val length = u * 0.24f
    // The train crosses the whole width twice per cycle, entering and leaving off-screen.
    val stride = geometry.w + length + u * 0.3f
    // With length 0.24u, phase 0 puts the nose at −0.1u and the tail at −0.34u; near phase 1 the
    // tail reaches w + 0.2u. The % binds to t * 2f only.
    val nose = -u * 0.1f + (t * 2f % 1f) * stride
    val tail = nose - length
    // The body floats 0.005u above the track and is 0.016u tall.
    val bottom = geometry.track - u * 0.005f
    val top = bottom - u * 0.016f
    // The wake is a 0.25u gradient line ending at the tail, drawn before the body so the body
    // covers its bright end.
    drawLine(
        brush = Brush.horizontalGradient(
            listOf(Color.Transparent, city.trainBand.copy(alpha = 0.8f)),
            tail - u * 0.25f,
            tail,
        ),
        start = Offset(tail - u * 0.25f, bottom - u * 0.006f),
        end = Offset(tail, bottom - u * 0.006f),
        strokeWidth = max(1.5f, u * 0.006f),
        cap = StrokeCap.Round,
    )
    // Outline: straight tail edge, a small rounded top corner at the tail, a flat roof up to 0.03u
    // before the nose, then a quadratic curve sweeping down to the bottom at the nose.
    val body = Path().apply {
        moveTo(tail, bottom)
        lineTo(tail, top + u * 0.004f)
        quadraticTo(tail, top, tail + u * 0.006f, top)
        lineTo(nose - u * 0.03f, top)
        quadraticTo(nose, top + u * 0.002f, nose, bottom)
        close()
    }
    drawPath(body, color = city.train)
    drawLine(
        color = city.trainBand,
        start = Offset(tail + u * 0.008f, top + u * 0.006f),
        end = Offset(nose - u * 0.025f, top + u * 0.006f),
        strokeWidth = max(1.2f, u * 0.0045f),
    )
    // The glow is drawn after the band, over it, as a wider stroke at 30% alpha.
    if (city.night) {
        // At night the band gets a wider faint glow.
        drawLine(
            color = city.trainBand.copy(alpha = 0.3f),
            start = Offset(tail + u * 0.008f, top + u * 0.006f),
            end = Offset(nose - u * 0.025f, top + u * 0.006f),
            strokeWidth = max(3f, u * 0.012f),
        )
    }
    // The underside edge is the train colour darkened by 25%.
    drawLine(
        color = lerp(city.train, Color.Black, 0.25f),
        start = Offset(tail, bottom),
        end = Offset(nose, bottom),
        strokeWidth = geometry.line,
    )
    // The nose light is white at night and the band colour by day, set 0.004u in from the nose and
    // the bottom.
    drawCircle(
        if (city.night) Color.White else city.trainBand,
        radius = u * 0.002f,
        center = Offset(nose - u * 0.004f, bottom - u * 0.004f),
    )
}

/**
 * Draws the warning lights at night only; the points are the mast top followed by each pylon top,
 * and the index i sets each light's phase.
 */
private fun DrawScope.drawBeacons(
    geometry: CityGeometry,
    t: Float,
    city: City,
) {
    if (!city.night) return
    val u = geometry.u
    val red = Color(0xFFFF4A3D)
    buildList {
        add(geometry.mastTop)
        geometry.pylons.forEach { add(Offset(it, geometry.pylonTop)) }
    }.forEachIndexed { i, point ->
        // Each beacon blinks with its own phase offset.
        val blink = if (sin(2f * PI.toFloat() * (t * 6f + i * 0.3f)) > 0f) 1f else 0.2f
        // The sign of sin(2π(6t + 0.3i)) gives six blinks per cycle, half on and half off, each
        // light 0.3 of a blink behind the previous one; off means 20% alpha rather than dark.
        drawCircle(
            red.copy(alpha = blink),
            radius = max(1f, u * 0.0028f),
            center = point,
        )
        // The halo has a quarter of the core's alpha and a 0.012u radius.
        drawCircle(
            red.copy(alpha = 0.25f * blink),
            radius = u * 0.012f,
            center = point,
        )
    }
}

/**
 * Голограмма над кровлей: луч от излучателя, рамка с уголками и содержимое экрана.
 * [kind] 0 — график с бегущей точкой и столбиками, иначе — прокручиваемые строки текста.
 */
private fun DrawScope.drawHologram(rect: Rect, kind: Int, t: Float, g: CityGeometry, city: City) {
    val u = g.u
    // kind picks the tint, wrapping over city.holo; the text panel also borrows the next holo
    // colour.
    val color = city.holo[kind % city.holo.size]
    // Flicker swings between 0.70 and 1.00 nine times per cycle, phase-shifted by kind so the two
    // panels don't flicker together.
    val flicker = 0.85f + 0.15f * sin(2f * PI.toFloat() * (9 * t + kind * 0.4f))
    // The emitter stands on the roof under the panel's centre, via g.roofAt.
    val emitter = Offset(rect.center.x, g.roofAt(rect.center.x))

    // Световой конус от излучателя на кровле к нижнему краю экрана.
    val path = Path().apply {
        moveTo(emitter.x, emitter.y)
        lineTo(rect.left, rect.bottom)
        lineTo(rect.right, rect.bottom)
        close()
    }
    // The cone is strongest, 22% × flicker, at the panel's bottom edge and fades to 3% at the
    // emitter.
    drawPath(
        path,
        Brush.verticalGradient(
            listOf(color.copy(alpha = 0.22f * flicker), color.copy(alpha = 0.03f)),
            startY = rect.bottom,
            endY = emitter.y,
        ),
    )
    drawCircle(color, radius = u * 0.003f, center = emitter)
    // The panel fill is a little stronger by day (16%) than at night (12%).
    drawRect(color.copy(alpha = (if (city.night) 0.12f else 0.16f) * flicker), rect.topLeft, rect.size)

    // Уголки рамки: направление каждого уголка задаётся знаками смещения.
    val corner = u * 0.01f
    // Each corner is paired with a sign vector pointing into the rectangle, so both ticks of a
    // corner run inward along its edges, each 0.01u long.
    listOf(
        rect.topLeft to Offset(1f, 1f),
        rect.topRight to Offset(-1f, 1f),
        rect.bottomLeft to Offset(1f, -1f),
        rect.bottomRight to Offset(-1f, -1f),
    ).forEach { (p, d) ->
        drawLine(color.copy(alpha = 0.9f * flicker), p, p + Offset(d.x * corner, 0f), g.line * 1.2f)
        drawLine(color.copy(alpha = 0.9f * flicker), p, p + Offset(0f, d.y * corner), g.line * 1.2f)
    }
    // A thin full outline at 35% alpha joins the brighter corner ticks.
    drawRect(
        color.copy(alpha = 0.35f * flicker),
        rect.topLeft,
        rect.size,
        style = Stroke(g.line * 0.6f),
    )

    // Everything on the screen face is clipped to the panel, including text lines that scroll in
    // from above and below it.
    clipRect(rect.left, rect.top, rect.right, rect.bottom) {
        if (kind == 0) {
            // Three faint gridlines at a quarter, half and three quarters of the height.
            repeat(3) { k ->
                val y = rect.top + rect.height * (k + 1) / 4f
                drawLine(
                    color.copy(alpha = 0.2f),
                    Offset(rect.left, y),
                    Offset(rect.right, y),
                    g.line * 0.5f,
                )
            }

            // График прорисовывается слева направо за четверть цикла.
            val progress = t * 4f % 1f
            // Thirteen points spread from 5% to 95% of the width; the height mixes a sine, a hash
            // and a factor rising from 0.6 to 1.0 along k, so the curve tends to climb to the
            // right. The points depend only on k, so every loop redraws the same curve.
            val points = (0..12).map { k ->
                val walk = 0.25f + 0.5f *
                    (0.5f + 0.3f * sin(k * 1.3f) + 0.2f * hash01(k, 1771)) *
                    (0.6f + 0.4f * k / 12f)
                Offset(
                    rect.left + rect.width * (0.05f + 0.9f * k / 12f),
                    rect.bottom - rect.height * walk,
                )
            }
            // shown counts the segments drawn so far, from 0 up to just under 12.
            val shown = progress * 12f
            val trace = Path()
            points.forEachIndexed { k, p ->
                if (k > shown + 1) return@forEachIndexed
                // Points up to shown are used as they are; the first one past shown is cut back to
                // the fraction shown − (k − 1) of its segment, and later points are skipped.
                // Example: progress 0.3 gives shown 3.6, so points 0–3 are whole, point 4 becomes
                // the spot 60% of the way from point 3, and points 5 onward are dropped.
                val at = if (k > shown) pointOn(points[k - 1], p, shown - (k - 1)) else p
                // Point 0 always opens the path, since it is never past shown + 1.
                if (k == 0) {
                    trace.moveTo(at.x, at.y)
                } else {
                    trace.lineTo(at.x, at.y)
                }
            }
            drawPath(
                trace,
                color.copy(alpha = 0.95f * flicker),
                style = Stroke(g.line * 1.3f, cap = StrokeCap.Round),
            )

            // Светящаяся точка на конце графика.
            val k = shown.toInt().coerceAtMost(11)
            // Clamping k to 11 keeps points[k + 1] inside the 13-point list; for shown = 3.6 the
            // head sits 60% from point 3 to point 4, the same spot where the trace ends.
            val head = pointOn(points[k], points[k + 1], shown - k)
            drawCircle(
                Brush.radialGradient(
                    listOf(Color.White.copy(alpha = 0.9f), Color.Transparent),
                    center = head,
                    radius = u * 0.008f,
                ),
                radius = u * 0.008f,
                center = head,
            )

            // Bar b starts (0.3 − 0.05b) of the width from the right, so bar 0 is 30% in and bar 4
            // is 10% in; each is 3% wide and at most a quarter of the height tall.
            repeat(5) { b ->
                val bar = rect.height * 0.25f * (0.3f + 0.7f * hash01(b, 1772))
                drawRect(
                    color.copy(alpha = 0.35f),
                    Offset(rect.right - rect.width * (0.3f - 0.05f * b), rect.bottom - bar),
                    Size(rect.width * 0.03f, bar),
                )
            }
        } else {
            // Строки текста прокручиваются вверх; n — номер строки с учётом прокрутки.
            val step = rect.height / 7f
            // scroll is the fraction of a line step already travelled; eight lines pass per cycle.
            val scroll = t * 8f % 1f
            // Lines k = −1..8 cover one step beyond the seven visible rows, so a line is always
            // entering and leaving under the clip.
            for (k in -1 until 9) {
                // n adds the whole steps already scrolled, so a line keeps its indent, length and
                // colour while it moves. When scroll wraps to 0, n grows by one and every line
                // shifts one slot, which exactly matches the jump in y.
                val n = k + (t * 8f).toInt()
                // Example: k = 0 with scroll 0 sits half a step below the top, and k = −1 half a
                // step above it, hidden by the clip.
                val y = rect.top + step * (k + 1 - scroll) - step * 0.5f
                // The indent is the integer part of three times a hash, times 8% of the width.
                val indent = (hash01(n, 1773) * 3).toInt() * rect.width * 0.08f
                val length = rect.width * (0.25f + 0.5f * hash01(n, 1774))
                // n % 3 picks the colour; for n = −1 Kotlin's remainder is −1, which falls to the
                // white branch.
                val tone = when (n % 3) {
                    0 -> color
                    1 -> city.holo[(kind + 1) % city.holo.size]
                    else -> Color.White
                }
                val start = rect.left + rect.width * 0.08f + indent
                // The line end is capped 6% of the width short of the right edge, and the stroke
                // has a 1 px floor.
                drawLine(
                    tone.copy(alpha = 0.8f * flicker),
                    Offset(start, y),
                    Offset(min(rect.right - rect.width * 0.06f, start + length), y),
                    strokeWidth = max(1f, step * 0.32f),
                    cap = StrokeCap.Round,
                )
            }
        }

        // Сканирующая полоса поверх содержимого.
        val scan = rect.top + rect.height * (t * 5f % 1f)
        // The scan line sweeps top to bottom five times per cycle, over the chart or the text.
        drawLine(
            Color.White.copy(alpha = 0.35f * flicker),
            Offset(rect.left, scan),
            Offset(rect.right, scan),
            g.line * 0.8f,
        )
    }
}

/** Neon floor grid below the horizon, with a scan line sweeping down it. */
private fun DrawScope.drawLightGrid(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    // The vanishing point is the centre of the horizon.
    val vp = Offset(g.at(0.5f), g.horizon)
    // The grid lines start just below the horizon.
    val floorTop = g.horizon + u * 0.012f
    // -- perspective lines fanning from the vanishing point --
    val fan = 12
    // 25 lines, i from −12 to 12, meet the bottom edge 0.16u apart.
    for (i in -fan..fan) {
        val bx = vp.x + i * u * 0.16f
        // fy is floorTop's depth as a fraction of g.below; moving that far from vp toward bx
        // starts each line on its own ray to the vanishing point, so cutting it at floorTop
        // doesn't bend it when g.below is the depth from the horizon to g.h.
        val fy = (floorTop - g.horizon) / g.below
        val sx = mixF(vp.x, bx, fy)
        drawLine(city.grid.copy(alpha = city.grid.alpha * 0.7f), Offset(sx, floorTop),
            Offset(bx, g.h), g.line * 0.6f)
    }
    // -- converging bands, denser near the horizon --
    val bands = 8
    for (k in 1..bands) {
        val z = k / bands.toFloat()
        // z² packs bands toward the horizon: with eight bands, band 1 sits 1/64 of g.below down
        // and band 4 a quarter.
        val y = g.horizon + g.below * (z * z)
        // Bands above floorTop are skipped: with g.below 400 px and u 1000 px, band 1 at 6.25 px
        // lies above the 12 px floorTop and is dropped.
        if (y > floorTop) {
            drawLine(city.grid.copy(alpha = city.grid.alpha * 0.6f),
                Offset(0f, y), Offset(g.w, y), g.line * 0.6f)
        }
    }
    // -- a slow scan sweeping down the floor --
    val s = (t * 2f) % 1f
    // The scan follows the same square law as the bands, runs twice per cycle and fades out as it
    // nears the bottom.
    val sy = g.horizon + g.below * (s * s)
    if (sy > floorTop) {
        // The scan uses edges[1] at night and edges[0] by day.
        drawLine(city.edges[if (city.night) 1 else 0].copy(alpha = 0.5f * (1f - s)),
            Offset(0f, sy), Offset(g.w, sy), g.line * 1.5f)
    }
}

/** Toy drones gliding over the ground, dangling parcels to deliver. */
private fun DrawScope.drawDrones(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    // Two drones half a cycle apart: drone 0 flies right to left from 1.15w to −0.15w, drone 1
    // left to right over the same 1.3w span, so both turn up from off-screen.
    val n = 2
    for (i in 0 until n) {
        val px = ((t + 0.15f + i * 0.5f) % 1f)
        val x = if (i % 2 == 0) g.w * 1.15f - px * g.w * 1.3f else -g.w * 0.15f + px * g.w * 1.3f
        // Drone 1 cruises 0.06u lower than drone 0, and both bob by 0.008u three times per cycle.
        val y = g.horizon - u * (0.30f - 0.06f * i) +
            sin(((t * 3f) + i * 0.4f) * 2.0f * PI.toFloat()) * u * 0.008f
        // s, 0.04u, sizes every part of the drone; strokes never drop below 1 px.
        val s = u * 0.04f
        val st = max(1f, s * 0.06f)
        // body
        drawLine(city.drone, Offset(x - s * 0.5f, y - s * 0.12f), Offset(x + s * 0.5f, y - s * 0.12f), st)
        // spinning rotors
        for (r in 0 until 2) {
            val sign = if (r == 0) -0.5f else 0.5f
            // ph turns 90 times per cycle; abs(sin) pulses twice per turn, and the + r + i offset
            // keeps the rotors out of step.
            val ph = t * 90f * 2f * PI.toFloat()
            val spin = abs(sin(ph + r + i))
            drawLine(city.drone, Offset(x + sign * s, y - s * 0.12f), Offset(x + sign * s, y - s * 0.20f), st * 0.7f)
            // The blur oval's width runs from 0.08s to 0.52s and its left edge moves by half of
            // that growth, so it stays centred on the rotor shaft.
            drawOval(city.drone.copy(alpha = 0.55f), Offset(x + sign * s - s * (0.04f + 0.22f * spin), y - s * 0.23f), Size(s * (0.08f + 0.44f * spin), s * 0.05f))
        }
        // canopy
        drawRoundRect(city.drone, Offset(x - s * 0.22f, y - s * 0.16f), Size(s * 0.44f, s * 0.14f), CornerRadius(s * 0.05f))
        // tether
        drawLine(city.drone, Offset(x, y - s * 0.02f), Offset(x, y + s * 0.16f), st * 0.4f)
        // parcel
        drawRect(city.parcel, Offset(x - s * 0.13f, y + s * 0.16f), Size(s * 0.26f, s * 0.20f))
        // A darker vertical line down the parcel's middle, 0.2s long like the parcel box.
        drawLine(lerp(city.parcel, Color.Black, 0.3f), Offset(x, y + s * 0.16f), Offset(x, y + s * 0.36f), st * 0.5f)
    }
}

/** Формация дронов: точки вдоль отрезков, в масштабе s. */
private fun showPoints(s: Float): List<Offset> = buildList {
    // run places n points at the centres of n equal parts of a→b, (i + 0.5)/n, so no point sits on
    // an endpoint; each coordinate is then scaled by s.
    fun run(a: Offset, b: Offset, n: Int) {
        for (i in 0 until n) { val t = (i + 0.5f) / n; add(Offset((a.x+(b.x-a.x)*t)*s, (a.y+(b.y-a.y)*t)*s)) }
    }
    // Five runs of 4, 3, 5, 4 and 3 points give 19 points; the first two runs mirror the fourth
    // and fifth across x = 0, and the third passes through the origin at its middle.
    run(Offset(-0.55f,-0.42f), Offset(-0.95f,0f), 4)
    run(Offset(-0.85f,0.10f),  Offset(-0.55f,0.42f), 3)
    run(Offset(0.18f,-0.50f),  Offset(-0.18f,0.50f), 5)
    run(Offset(0.55f,-0.42f),  Offset(0.95f,0f), 4)
    run(Offset(0.85f,0.10f),   Offset(0.55f,0.42f), 3)
}

/** Дроны — мерцающие точки, собирающиеся в формацию и расходящиеся обратно. */
private fun DrawScope.drawDroneShow(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    // fly is the first phase value minus the second; pointOn then moves each dot from its
    // scattered start at fly 0 to its formation point at fly 1.
    val fly = (phase(t, 0.18f, 0.34f) - phase(t, 0.76f, 0.92f))
    showPoints(u * 0.075f).forEachIndexed { i, p ->
        val s0x = (hash01(i, 1781) - 0.5f) * u * 0.32f
        val s0y = (hash01(i, 1782) - 0.5f) * u * 0.10f
        // Jitter is added to the scattered start only, so it fades away as fly nears 1 and the
        // formation holds still.
        val jit = Offset(sin(6.2831855f*(t + hash01(i,1783)))*u*0.01f,
            cos(6.2831855f*(2f*t + hash01(i,1784)))*u*0.006f)
        val pos = g.show + pointOn(Offset(s0x + jit.x, s0y + jit.y), p, fly)
        // Dots alternate the two edge colours.
        val col = city.edges[i % 2]
        // Twinkle runs between 0.4 and 1.0, six times per cycle, offset by 0.37 per dot.
        val tw = 0.7f + 0.3f*sin(6.2831855f*(6f*t + i*0.37f))
        drawCircle(
            brush = androidx.compose.ui.graphics.Brush.radialGradient(
                listOf(col.copy(alpha = 0.5f*tw), Color.Transparent), center = pos, radius = u*0.012f),
            radius = u*0.012f, center = pos)
        drawCircle(Color.White.copy(alpha = tw), radius = maxOf(0.8f, u*0.0025f), center = pos)
    }
}

private fun DrawScope.drawCityAirship(g: CityGeometry, t: Float, k: CityRewardColors) {
    val u = g.u
    // The airship sways ±0.05u around 20% of the width once per cycle and bobs by 0.006u at a
    // faster rate, 0.5u above the horizon.
    val ax = g.at(0.20f) + sin(6.2831855f*t)*u*0.05f
    val ay = g.horizon - u*0.50f + sin(18.849556f*t)*u*0.006f
    // Its fourth argument is (t * 2) % 1, a phase that repeats twice per cycle.
    drawAirship(Offset(ax, ay), u*0.17f, k, (t*2f)%1f, true)
}

/** Пиксельное сердце на фасаде здания: центр сердца и его ширина. */
private fun heartOn(t: Tower, horizon: Float): Pair<Offset, Float> {
    val w = t.right - t.left
    val hw = w * 0.8f
    val cx = t.middle
    // The heart is 80% of the tower width, and its centre sits below the top by the larger of 0.75
    // heart widths and 28% of the tower height. Example: width 50 and height 200 give hw 40 and
    // max(30, 56) = 56, so the centre is 56 px below the top.
    val cy = t.top + maxOf(hw * 0.75f, (horizon - t.top) * 0.28f)
    return Offset(cx, cy) to hw
}

private fun DrawScope.drawHeartFacade(g: CityGeometry, t: Float, k: CityRewardColors) {
    // Nothing is drawn when the geometry has no heart tower.
    val tw = g.heartTower ?: return
    val (c, hw) = heartOn(tw, g.horizon)
    // Clipping to the tower outline trims the heart wherever it overhangs the roof.
    clipPath(towerPath(tw, g.u, g.horizon)) {
        drawPixelHeart(c, hw, k.heart, heartbeat(t), k.night)
    }
}

/** Луна-парк: колесо обозрения. */
private fun DrawScope.drawCityWheel(g: CityGeometry, t: Float, city: City, k: CityRewardColors) {
    val u = g.u
    // The wheel's hub is at 73.5% of the width on g.quay, and it gets t / 3 and (t * 6) % 1 as
    // phases.
    val quayX = g.at(0.735f)
    val hub = Offset(quayX, g.quay)
    drawFerrisWheel(hub, u*0.20f, k, t / 3f, (t*6f) % 1f)
    // рельсы под колесом
    val left = quayX - u*0.07f; val right = quayX + u*0.07f
    // A rail block 0.14u wide on g.track under the wheel, with a light line along its lower edge.
    drawRect(city.track, Offset(left, g.track - u*0.004f), Size(right-left, u*0.006f))
    drawLine(city.edges[0].copy(alpha = if (city.night) 0.8f else 0.5f),
        Offset(left, g.track + u*0.002f), Offset(right, g.track + u*0.002f), g.line*0.8f)
}

/** Мини-сцена открытых наград: бледная тушь из основного цвета темы,
 *  разложенная по заданным точкам вдоль линии горизонта. */
fun DrawScope.drawCalmCityThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    // Nothing is drawn when no rewards are open.
    if (open.isEmpty()) return
    val w = size.width
    val dp = 1.dp.toPx()
    // The ink is the theme's primary colour at 14% alpha in dark mode and 9% in light, passed
    // through CityRewardColors.ink.
    val k = CityRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.14f else 0.09f))
    // s, 60 dp, is the unit drawInkCityThings scales every piece by.
    val s = 60 * dp
    val base = size.height - 40 * dp
    // The heart tower is drawn here, 90 dp tall at 60% of the width, because drawInkCityThings has
    // no case for "like".
    if ("like" in open) drawHeartTower(Offset(w * 0.60f, base), 90 * dp, k, 0f)
    // Spot order matches drawInkCityThings' fixed slots: 0 photo, 1 voice, 2 portrait, 3 match, 4
    // message, 5 call, 6 event, 7 first_day.
    val spots = listOf(
        Offset(w * 0.86f, base), Offset(w * 0.46f, base + 16 * dp),
        Offset(w * 0.26f, base + 16 * dp), Offset(w * 0.10f, base + 16 * dp),
        Offset(w * 0.20f, base - 130 * dp), Offset(w * 0.52f, base - 120 * dp),
        Offset(w * 0.84f, base - 140 * dp), Offset(w * 0.36f, base + 16 * dp),
    )
    drawInkCityThings(open, k, s, spots)
}

/** Чистая тушь иконки одного открытого уровня. */
fun DrawScope.drawCityIcon(id: String, k: CityRewardColors) {
    val w = size.width
    val h = size.height
    // Pieces scale by the shorter side and are placed from the centre, so a non-square canvas
    // still fits them.
    val s = min(w, h)
    val c = center
    // An id outside these nine draws nothing.
    when (id) {
        "match" -> drawSealPair(c + Offset(0f, s * 0.22f), s * 0.60f, k, bob = 0.25f, ripple = 0.4f)
        "message" -> drawAirship(c + Offset(s * 0.035f, 0f), s * 0.86f, k, 0.15f)
        "call" -> drawAirTaxi(c + Offset(0f, s * 0.05f), s * 0.98f, k, 0.1f, 1f)
        "like" -> drawHeartTower(c + Offset(0f, s * 0.47f), s * 0.94f, k, 1f)
        "voice" -> drawMusicFountain(
            c + Offset(0f, s * 0.42f), s * 0.80f, k, t = 0.10f,
            if (k.night) k.jets else listOf(Color(0xFF3FA9E0)),
        )
        "portrait" -> drawKometa(c + Offset(0f, s * 0.19f), s * 0.92f, k, 0.3f, flip = false)
        "event" -> {
            // sparks needs at least one entry; the second burst wraps index 2 by the list size.
            val sp = k.sparks
            drawFirework(c + Offset(-s * 0.12f, -s * 0.1f), s * 0.34f, 0.56f, sp[0], k, seed = 1)
            drawFirework(c + Offset(s * 0.26f, s * 0.22f), s * 0.20f, 0.50f, sp[2 % sp.size], k, seed = 2)
        }
        "photo" -> drawFerrisWheel(c + Offset(0f, s * 0.47f), s * 0.94f, k, 0.02f, 0.3f)
        "first_day" -> drawStatueIcon(StatueColors.of(k.night))
    }
}

/** Ряд силуэтов башен: контур каждой, а внутри — полосы окон, если задан их цвет. */
private fun DrawScope.drawTowerOutlines(
    left: Float, right: Float, base: Float, minH: Float, maxH: Float,
    edge: Color, window: Color?, salt: Int,
) {
    val dp = 1.dp.toPx()
    var x = left
    var i = 0
    while (x < right) {
        // Width is 18 dp plus a hashed share of 22 dp, cut to the space left before right, so the
        // last tower ends exactly there.
        val w = min((18 + 22 * hash01(i, salt))*dp, right - x)
        val h2 = minH + (maxH - minH) * hash01(i, salt + 1)
        // Each tower leaves a 3 dp gap on its right; the fourth argument cycles 0..4, matching
        // towerPath's five roof cases, and i is also passed as the last argument.
        val tower = Tower(x, x + w - 3*dp, base - h2, i % 5, i)
        // Passing h2 / 0.20 as u makes the stepped roof's step min(0.125 × h2, 0.2 × h2) = 0.125 ×
        // h2, so an 80 px tower gets 10 px tiers.
        val outline = towerPath(tower, h2 / 0.20f, base)
        // Window lines every 6 dp from 5 dp below the top are clipped to the outline and drawn
        // before the stroke, so the outline lies over them; a null window colour skips them.
        if (window != null) clipPath(outline, ClipOp.Intersect) {
            var wy = tower.top + 5*dp
            while (wy < base) {
                drawLine(window, Offset(tower.left, wy), Offset(tower.right, wy), strokeWidth = dp)
                wy += 6*dp
            }
        }
        drawPath(
            outline,
            edge,
            style = Stroke(
                width = 1.2f*dp,
            )
        )
        // x advances by the full width, gap included, so the loop ends once x reaches right.
        x += w
        i++
    }
}

/** Draws a circuit trace through [points]: a polyline with a hollow pad at the
 *  first point and a filled square pad at the last one. */
private fun DrawScope.drawTrace(points: List<Offset>, color: Color, dp: Float) {
    // With a single point no segment is drawn and both pads land on that point; an empty list
    // fails at first().
    for (i in 0 until points.size - 1) {
        drawLine(color, points[i], points[i + 1], 1.2f * dp)
    }
    drawCircle(color, 2.6f * dp, points.first(), style = Stroke(1.2f * dp))
    val end = points.last()
    drawRect(color, end - Offset(2.5f * dp, 2.5f * dp), Size(5 * dp, 5 * dp))
}

/** Builds a square-wave circuit line from [left] to [right], alternating between
 *  [high] and [low]. Each flat run has a hashed length derived from [salt]; each
 *  step between the levels is as wide as it is tall. */
internal fun circuitLine(left: Float, right: Float, high: Float, low: Float, salt: Int): List<Offset> = buildList {
    // drop, the height between the two levels, also sets the step width and scales the runs; x
    // only moves toward right while drop is positive.
    val drop = low - high
    var x = left
    var up = true
    var k = 0
    add(Offset(x, high))
    while (x < right) {
        // Each flat run is 2.5 × drop plus 5 × drop times the hash for k; with drop 6 dp that is
        // 15 dp plus up to 30 dp times the hash.
        val run = drop * (2.5f + 5f * hash01(k, salt))
        x += run
        // Coordinates are clamped to right, so the final run or step ends exactly on the edge.
        add(Offset(min(x, right), if (up) high else low))
        // Stopping right after a run means the line never ends partway through a step.
        if (x >= right) break
        x += drop
        up = !up
        // The step adds the point at the new level drop further on, so points alternate between
        // run ends and step ends.
        add(Offset(min(x, right), if (up) high else low))
        k++
    }
}

internal fun DrawScope.drawCalmCity(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()

    // drawCalmPaper's returned colour is the paper tone the ink below is mixed from.
    val deep = drawCalmPaper(colors, dark)

    // Accent ink for the bridge and tower outlines: the paper tone pushed
    // toward the primary colour.
    val ink = lerp(deep, colors.primary, if (dark) 0.35f else 0.2f)

    // Perspective receding grid below the skyline base.
    val base = h - 40 * dp
    val vanish = Offset(w / 2, base)
    // 21 lines, 70 dp apart at the bottom, each starting 10% of the way from the vanishing point
    // so they stop short of converging.
    for (k in -10..10) {
        drawLine(
            colors.primary.copy(alpha = if (dark) 0.08f else 0.05f),
            pointOn(vanish, Offset(w / 2 + k * 70 * dp, h), 0.1f),
            Offset(w / 2 + k * 70 * dp, h),
            dp
        )
    }
    for (row in 1 until 5) {
        // Rows fall at (row / 4)² of the strip below base: 1/16, 1/4 and 9/16 of it.
        val y = base + (h - base) * (row / 4f) * (row / 4f)
        drawLine(
            colors.primary.copy(alpha = if (dark) 0.08f else 0.05f),
            Offset(0f, y), Offset(w, y), dp
        )
    }

    // Outlines between 24 dp and 80 dp tall, with faint window lines at 12% ink.
    drawTowerOutlines(
        0f, w, base, 24 * dp, 80 * dp,
        ink.copy(alpha = if (dark) 0.5f else 0.4f),
        ink.copy(alpha = 0.12f),
        1791
    )

    // Cable-stayed bridge: two pylons, each with a fan of stays on both sides.
    val pylons = listOf(w * 0.25f, w * 0.7f)
    val top = base - 110 * dp
    val deck = base - 22 * dp
    // Cables reach half the pylon gap, so those of the two pylons meet at midspan, with no 6%
    // shortening as in stays().
    val reach = (pylons[1] - pylons[0]) / 2
    pylons.forEach { x ->
        listOf(-1f, 1f).forEach { side ->
            repeat(6) { s ->
                val f = (s + 1) / 6f
                // Anchors run from the pylon top for the longest cable (f = 1) to 25% of the way
                // down to the deck for the shortest (f = 1/6).
                drawLine(
                    ink.copy(alpha = 0.35f),
                    Offset(x + side * 5 * dp, top + (deck - top) * 0.3f * (1 - f)),
                    Offset(x + side * reach * f, deck),
                    dp
                )
            }
            // Each side gets a leg from the base up to 6 dp out at the top, so each pylon is a V
            // of two legs.
            drawLine(
                ink.copy(alpha = 0.5f),
                Offset(x, base),
                Offset(x + side * 6 * dp, top),
                2.5f * dp
            )
        }
    }
    // The deck spans the whole width, not only the part between the pylons.
    drawLine(ink.copy(alpha = 0.5f), Offset(0f, deck), Offset(w, deck), 3 * dp)
}

// Draws the header of the city scene: the sky, the skyline and the water band,
// plus the circuit edge that closes the header on the surface variant.
internal fun DrawScope.drawCityHeader(colors: androidx.compose.material3.ColorScheme, dark: Boolean, surf: Boolean) {
    val w = size.width
    val h = size.height
    // The header reuses the live scene's painters with fixed t values, so it paints one still
    // frame.
    val city = cityOf(dark)
    // Clipping to the canvas bounds keeps any painter that reaches past the header inside it.
    withTransform({ clipRect(0f, 0f, w, h) }) {
        // Горизонт над нижней кромкой: в поверхностном варианте поднят выше.
        val dockH = 14.dp.toPx().takeIf { surf } ?: 4.dp.toPx()
        // The horizon fraction leaves dockH of canvas below it, and the fourth argument is h ×
        // 0.62 / 0.25 = 2.48h. drawCityHeaderThings builds its geometry with the same arguments,
        // so its overlays land on this frame's horizon and heart tower.
        val g = CityGeometry(size, (h - dockH) / h, Float.MAX_VALUE, h * 0.62f / 0.25f)
        drawCitySky(g, 0.1f, city)
        drawSkyline(g, city)
        drawSignal(g, 0.1f, city)
        drawHologram(g.chart, 0, 0.12f, g, city)
        drawServerLights(g, 0.1f, city)
        drawDish(g, 0.1f, city)
        drawBeacons(g, 0.1f, city)
        // Вода от горизонта до нижнего края.
        drawRect(
            brush = Brush.verticalGradient(
                listOf(city.water[0], city.water[1]),
                startY = g.horizon,
                endY = h,
            ),
            topLeft = Offset(0f, g.horizon),
            size = Size(w, h - g.horizon),
        )
        // The drone show appears only in dark mode, drawn over the water.
        if (dark) drawDroneShow(g, 0.5f, city)
    }
    if (surf) {
        // Нижняя кромка: контур схемы, залитый цветом поверхности,
        // с кольцами на каждом четвёртом узле.
        val seam = h - 12.dp.toPx()
        // The circuit swings between 12 dp and 6 dp above the bottom, so its drop is 6 dp.
        val comb = h - 6.dp.toPx()
        val pts = circuitLine(0f, w, seam, comb, salt = 0x700)
        // The fill starts 1 px below the bottom-left corner, follows the circuit and returns below
        // the bottom-right, so the surface colour covers everything under the circuit with no gap
        // along the bottom edge.
        val disc = Path().apply {
            moveTo(0f, h + 1f); for (pt in pts) lineTo(pt.x, pt.y); lineTo(w, h + 1f); close()
        }
        drawPath(disc, colors.surface)
        // The same points are stroked again as an open polyline over the fill.
        val run = Path().apply { pts.forEachIndexed { i, pt -> if (i == 0) moveTo(pt.x, pt.y) else lineTo(pt.x, pt.y) } }
        drawPath(run, colors.secondary.copy(alpha = 0.45f), style = Stroke(width = 1.2.dp.toPx()))
        // Rings go on points 2, 6, 10 and so on.
        pts.forEachIndexed { i, pt ->
            if (i % 4 == 2) drawCircle(colors.secondary.copy(alpha = 0.45f), radius = 2.2.dp.toPx(), center = pt,
                style = Stroke(width = 1.dp.toPx()))
        }
    } else {
        // Without the surface variant, a single 1.5 dp line closes the header.
        drawLine(city.edges[0].copy(alpha = 0.7f), Offset(0f, h - 1.5.dp.toPx()), Offset(w, h - 1.5.dp.toPx()),
            strokeWidth = 1.5.dp.toPx())
    }
}

// Draws a chip icon: pin lines on every side, a filled rounded body with an outline,
// and a small dot near the body's top-left corner.
internal fun DrawScope.drawChipBubble(colors: ColorScheme) {
    // Every size scales with the shorter side: body 74%, pins 10%, stroke 3.5% with a 1 px floor.
    val s = size.minDimension
    val c = center
    val body = s * 0.74f
    val half = body / 2f
    val pin = s * 0.10f
    val stroke = max(1f, s * 0.035f)
    val pinColor = colors.primary.copy(alpha = 0.35f)

    // Contact pins around the rounded body.
    repeat(5) { i ->
        val o = -half + body * (i + 0.5f) / 5f
        // Pin i sits at the centre of the i-th fifth of the body edge; the same offset serves all
        // four sides, and the pins go down before the body so it covers their inner ends.
        drawLine(
            pinColor, c + Offset(o, -half), c + Offset(o, -half - pin),
            strokeWidth = stroke, cap = StrokeCap.Round
        )
        drawLine(
            pinColor, c + Offset(o, half), c + Offset(o, half + pin),
            strokeWidth = stroke, cap = StrokeCap.Round
        )
        drawLine(
            pinColor, c + Offset(-half, o), c + Offset(-half - pin, o),
            strokeWidth = stroke, cap = StrokeCap.Round
        )
        drawLine(
            pinColor, c + Offset(half, o), c + Offset(half + pin, o),
            strokeWidth = stroke, cap = StrokeCap.Round
        )
    }

    // Fill first, then a 1 dp outline of the same rounded square.
    drawRoundRect(
        color = colors.secondaryContainer,
        topLeft = c - Offset(half, half),
        size = Size(body, body),
        cornerRadius = CornerRadius(s * 0.12f)
    )
    drawRoundRect(
        color = colors.primary.copy(alpha = 0.30f),
        topLeft = c - Offset(half, half),
        size = Size(body, body),
        cornerRadius = CornerRadius(s * 0.12f),
        style = Stroke(width = 1.dp.toPx())
    )
    // The dot sits 0.10s in from the body's top-left corner.
    drawCircle(
        color = colors.primary.copy(alpha = 0.35f),
        radius = s * 0.035f,
        center = c - Offset(half - s * 0.10f, half - s * 0.10f)
    )
}

/**
 * City backdrop: a sky gradient with stars at night, an arc of dots, a perspective
 * grid, tower outlines along the horizon and two holographic signs. Shapes are
 * placed by hashing their index, so they stay put between frames.
 */
fun DrawScope.drawCityFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val city = cityOf(dark)

    val sky = if (dark) {
        listOf(Color(0xFF02020C), Color(0xFF0E0B30), Color(0xFF231457))
    } else {
        listOf(Color(0xFF0B2E58), Color(0xFF155E96), Color(0xFF2B8FC0))
    }
    drawRect(Brush.verticalGradient(sky))

    // The horizon sits 120 dp above the bottom edge.
    val horizon = h - 120f * dp

    if (dark) {
        for (i in 0 until 60) {
            val px = hash01(i, 1798) * w
            // Stars stay at least 160 dp above the horizon.
            val py = hash01(i, 1799) * (horizon - 160f * dp)
            // Radius and alpha each use their own salt, so a star's size and brightness vary
            // independently.
            val r = (0.6f + hash01(i, 1797)) * dp
            val a = 0.25f + 0.5f * hash01(i, 1796)
            drawCircle(Color.White.copy(alpha = a), r, Offset(px, py))
        }
    }

    // Arc of dots centred below the horizon
    val cx = w / 2f
    // The arc's centre is 160 dp below the horizon; it uses orbitAt's 200°–340° sweep with 80
    // dots, the last landing on 340° because i runs to 79.
    val cy = horizon + 160f * dp
    for (i in 0 until 80) {
        val ang = (200f + 140f * i / 79f) * PI.toFloat() / 180f
        // The horizontal radius is 56% of the width and the vertical one (horizon + 60 dp) × 0.85,
        // so at 270° the top dot sits that far above the centre.
        val rr = w * 0.56f
        drawCircle(
            city.edges[0].copy(alpha = 0.3f), 1.2f * dp,
            Offset(cx + cos(ang) * rr, cy + sin(ang) * (horizon + 60f * dp) * 0.85f)
        )
    }

    val vanish = Offset(w / 2f, horizon)
    val gridC = city.edges[0].copy(alpha = if (dark) 0.30f else 0.22f)
    for (k in -16..16) {
        val x = w / 2f + k * 90f * dp
        // 33 lines, 90 dp apart at the bottom, each starting 6% of the way from the vanishing
        // point.
        drawLine(gridC, pointOn(vanish, Offset(x, h), 0.06f), Offset(x, h), 1f * dp)
    }
    for (k in 1..6) {
        val t = k / 6f
        // Six rows packed toward the horizon by t², the last one on the bottom edge.
        val y = horizon + (h - horizon) * t * t
        drawLine(gridC, Offset(0f, y), Offset(w, y), 1f * dp)
    }

    // The tallest outlines of the backdrops, 40 dp to 150 dp.
    drawTowerOutlines(
        0f, w, horizon, 40f * dp, 150f * dp,
        city.edges[1].copy(alpha = if (dark) 0.4f else 0.3f),
        Color.White.copy(alpha = if (dark) 0.05f else 0.07f),
        1795
    )

    // Two sign rectangles: 130 × 80 dp near the left, 120 × 90 dp ending at 88% of the width.
    val signs = listOf(
        Rect(w * 0.05f, h * 0.18f, w * 0.05f + 130f * dp, h * 0.18f + 80f * dp),
        Rect(w * 0.88f - 120f * dp, h * 0.32f, w * 0.88f, h * 0.32f + 90f * dp)
    )
    signs.forEachIndexed { idx, s ->
        val c = city.holo[idx % city.holo.size]
        drawRect(c.copy(alpha = 0.07f), s.topLeft, s.size)
        drawRect(c.copy(alpha = 0.3f), s.topLeft, s.size, style = Stroke(1f * dp))
        // Five lines at sixths of the sign height; the start steps by (i % 3) × 10 dp and the end
        // lands at 45% of the width plus 40% times a hash, hashed on i + idx × 5 so the signs use
        // separate inputs.
        for (i in 0 until 5) {
            val yy = s.top + (s.height * (i + 1) / 6f)
            drawLine(
                c.copy(alpha = 0.28f),
                Offset(s.left + 10f * dp + (i % 3) * 10f * dp, yy),
                Offset(s.left + s.width * (0.45f + 0.4f * hash01(i + idx * 5, 1800)), yy),
                2f * dp, StrokeCap.Round
            )
        }
    }
}

// Draws the chipmunk figure: its tail, body, head, cheeks, belly and the optional
// nut bit, all positioned relative to the given size.
private fun DrawScope.drawChipmunk(at: Offset, size: Float, city: City, cheeks: Float, tail: Float, nut: Float) {
    // Local coordinates are in units of size with negative y upward; at is the base point the
    // figure sits on, and the head is about 0.8 units above it.
    val s = size

    // body-local point -> world
    fun p(x: Float, y: Float): Offset = Offset(at.x + x * s, at.y + y * s)

    // fluffy tail behind
    rotate(tail * 10f, pivot = p(-0.16f, -0.12f)) {
        // The tail swings tail × 10 degrees about its root, so drawCityMenu's tail = 0.2 tilts it
        // 2°; it is drawn first so the body covers its base.
        val a = p(-0.14f, -0.12f)
        val c1 = p(-0.58f, -0.22f)
        val c2 = p(-0.52f, -0.86f)
        val end = p(-0.24f, -0.94f)
        val tailPath = Path().apply {
            moveTo(a.x, a.y)
            cubicTo(
                c1.x, c1.y,
                c2.x, c2.y,
                end.x, end.y
            )
        }
        // A wide fur stroke with a thin dark stroke along its middle.
        drawPath(tailPath, city.fur, style = Stroke(s * 0.22f, cap = StrokeCap.Round))
        drawPath(tailPath, city.furDark, style = Stroke(s * 0.05f, cap = StrokeCap.Round))
    }
    // body (a fat blob)
    drawOval(
        city.fur,
        topLeft = p(-0.26f, -0.64f),
        size = androidx.compose.ui.geometry.Size(s * 0.50f, s * 0.62f)
    )
    // belly patch
    drawOval(
        city.belly,
        topLeft = p(-0.02f, -0.52f),
        size = androidx.compose.ui.geometry.Size(s * 0.22f, s * 0.46f)
    )
    // stripe on the back
    val p0 = p(-0.04f, -0.60f)
    // The back stripe is a dark curve; the same path is redrawn thinner in the belly colour 0.05
    // units to the right, leaving a pale line beside it.
    val p1 = p(-0.28f, -0.40f)
    val p2 = p(-0.17f, -0.10f)
    val stripe = Path().apply {
        moveTo(p0.x, p0.y)
        quadraticTo(p1.x, p1.y, p2.x, p2.y)
    }
    drawPath(stripe, city.furDark, style = Stroke(s * 0.045f, cap = StrokeCap.Round))
    translate(left = s * 0.05f) {
        drawPath(stripe, city.belly, style = Stroke(s * 0.025f, cap = StrokeCap.Round))
    }
    // little arms
    drawOval(city.fur, topLeft = p(-0.16f, -0.24f), size = androidx.compose.ui.geometry.Size(s * 0.30f, s * 0.22f))
    drawOval(city.furDark, topLeft = p(0.02f, -0.05f), size = androidx.compose.ui.geometry.Size(s * 0.20f, s * 0.06f))
    // head
    val head = p(0.06f, -0.80f)
    // ears
    drawCircle(city.fur, radius = s * 0.07f, center = p(-0.02f, -0.97f))
    drawCircle(city.furDark, radius = s * 0.035f, center = p(-0.02f, -0.97f))
    // The ears go down before the head, so the head covers their lower halves.
    drawCircle(city.fur, radius = s * 0.19f, center = head)
    // muzzle
    drawOval(city.fur, topLeft = p(0.12f, -0.86f), size = androidx.compose.ui.geometry.Size(s * 0.16f, s * 0.13f))
    // puffed cheeks
    val cheek = s * 0.075f * (1f + 0.8f * cheeks)
    // The cheek radius grows by up to 80% with cheeks: 0.35 gives 0.075 × 1.28 = 0.096 units. Its
    // centre drops by a fifth of the radius, so the cheek swells downward.
    drawCircle(
        city.belly,
        radius = cheek,
        center = p(0.13f, -0.72f) + Offset(0f, cheek * 0.2f)
    )
    // face stripes
    drawLine(
        city.furDark,
        p(-0.08f, -0.88f),
        p(0.22f, -0.85f),
        strokeWidth = s * 0.030f,
        cap = StrokeCap.Round
    )
    drawLine(
        city.belly,
        p(-0.06f, -0.80f),
        p(0.12f, -0.79f),
        strokeWidth = s * 0.022f,
        cap = StrokeCap.Round
    )
    // eye and nose
    drawCircle(Color(0xFF15100C), 0.032f * s, p(0.11f, -0.86f))
    // A small highlight set up and to the right within the eye.
    drawCircle(Color.White, 0.010f * s, p(0.12f, -0.87f))
    drawCircle(Color(0xFF2A1A12), 0.022f * s, p(0.28f, -0.81f))
    // nut bit held in the paws
    if (nut > 0f) drawNutBit(p(0.22f, -0.50f), s * 0.17f * nut, city)
    // paws
    drawCircle(city.fur, radius = s * 0.045f, center = p(0.13f, -0.47f))
    // The paws come after the nut, so they sit over it.
    drawCircle(city.fur, radius = s * 0.045f, center = p(0.31f, -0.47f))
}

/** Орех с шапочкой и веточкой на фоне мягкого свечения. */
private fun DrawScope.drawNutBit(at: Offset, size: Float, city: City) {
    val s = size
    // The glow, 1.3 × size in radius, goes down first behind the nut.
    drawCircle(
        brush = Brush.radialGradient(listOf(city.bit.copy(alpha = 0.55f), Color.Transparent), center = at, radius = s * 1.3f),
        radius = s * 1.3f,
        center = at,
    )
    drawOval(city.nut, topLeft = Offset(at.x - s * 0.36f, at.y - s * 0.30f), size = Size(s * 0.72f, s * 0.80f))
    // A 180° sweep from 180° covers the upper half of the cap's oval, filled to the centre.
    drawArc(city.cap, 180f, 180f, true, topLeft = Offset(at.x - s * 0.44f, at.y - s * 0.50f), size = Size(s * 0.88f, s * 0.50f))
    drawLine(city.cap, Offset(at.x, at.y - s * 0.48f), Offset(at.x + s * 0.08f, at.y - s * 0.62f), strokeWidth = s * 0.08f, cap = StrokeCap.Round)
    val stroke = maxOf(0.8f, s * 0.08f)
    // The two bit lines share a start: one runs straight down, the other branches down-left; the
    // stroke has a 0.8 px floor.
    drawLine(city.bit, Offset(at.x, at.y - s * 0.12f), Offset(at.x, at.y + s * 0.30f), strokeWidth = stroke, cap = StrokeCap.Round)
    drawLine(city.bit, Offset(at.x, at.y - s * 0.12f), Offset(at.x - s * 0.10f, at.y - s * 0.02f), strokeWidth = stroke, cap = StrokeCap.Round)
}

/**
 * Статичная карточка города: слои рисуются с фиксированными значениями t,
 * поверх нижней части кладётся градиент воды и световая сетка.
 */
internal fun DrawScope.drawCityCard(dark: Boolean) {
    val city = cityOf(dark)
    // Horizon at 46% of the height with the unit capped at SCENE_MAX_UNIT; the painters get fixed
    // t values, so the card is a still frame.
    val g = CityGeometry(size, 0.46f, SCENE_MAX_UNIT.toPx())
    drawCitySky(g, 0.1f, city)
    drawSkyline(g, city)
    drawSignal(g, 0.2f, city)
    drawHologram(g.chart, 0, 0.12f, g, city)
    drawBeacons(g, 0.1f, city)
    // Water fills g.below from the horizon with every colour of city.water.
    drawRect(
        Brush.verticalGradient(city.water, startY = g.horizon, endY = g.h),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
    // The light grid goes after the water so it shows on top of it.
    drawLightGrid(g, 0.2f, city)
}

private fun MutableList<Offset>.addPointsOnSegment(scale: Float, a: Offset, b: Offset, n: Int) {
    // Places n points from a to b with both ends included, k / (n − 1), each scaled by scale; n
    // must be at least 2, since n = 1 divides 0 by 0.
    for (k in 0 until n) add(pointOn(a, b, k / (n - 1f)) * scale)
}

/**
 * The same mapping as drawChipmunk's local p: offsets in units of s from at.
 */
private fun chipmunkOffset(at: Offset, s: Float, x: Float, y: Float): Offset =
    Offset(at.x + x * s, at.y + y * s)

/** Неподвижный слой: только силуэт города. */
private fun DrawScope.drawStillLayer(g: CityGeometry, city: City) {
    // Only this goes into the cached layer in cityDrawCache, so nothing here may depend on t.
    drawSkyline(g, city)
}

/** Силуэт города: стеклянные башни, дата-центр, мачта и вантовый мост. */
private fun DrawScope.drawSkyline(g: CityGeometry, city: City) {
    // Every other tower is hazed towards the sky, so the skyline reads in two depths.
    g.towers.forEachIndexed { i, t -> drawGlassTower(t, g, city, if (i % 2 == 0) 0.25f else 0f) }
    drawDataCentre(g, city)
    // The mast line runs from the horizon up to g.mastTop, where drawSignal and drawBeacons add
    // the animated lights.
    drawLine(city.edges[0], Offset(g.mastTop.x, g.horizon), g.mastTop, g.line)
    // The bridge comes last, in front of the towers and the data centre.
    drawGoldenBridge(g, city)
}

/** Builds the city scene's draw cache: the geometry, the still skyline in a cached [GraphicsLayer],
 *  its mirror and water, and the per-frame drawing behind the content. */
private fun CacheDrawScope.cityDrawCache(
    horizon: Float,
    maxUnit: Dp,
    unit: Dp?,
    city: City,
    time: State<Float>,
    open: Set<String>,
): DrawResult {
    // Scene geometry from the canvas size, rebuilt whenever the cache is rebuilt.
    val g = CityGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
    // Reward colours for the night or day scheme.
    val k = if (city.night) CityRewardColors.night else CityRewardColors.day
    // The still skyline, drawn once into a cached layer and replayed every frame.
    val sceneLayer = stillLayer { drawStillLayer(g, city) }
    // Reflection of the cached skyline at the geometry's horizon, stronger at night.
    val mirror = mirrorOf(g.horizon, if (city.night) 0.45f else 0.35f, sceneLayer)
    // Groups the four water colours passed to drawSceneWater.
    val waters = Waters(city.water, city.waves, city.foam, city.glitter)
    // The lambda runs each frame; everything above it reruns only when the cache is rebuilt.
    return onDrawBehind {
        // t is read once per frame and passed to every painter, so all layers share one phase.
        val t = time.value
        drawCitySky(g, t, city)
        // The airship goes between sky and skyline, so towers pass in front of it.
        if ("message" in open) drawCityAirship(g, t, k)
        // The cached still skyline.
        drawLayer(sceneLayer)
        // The heart is drawn after the cached layer, so it lands on the facade instead of under
        // it.
        if ("like" in open) drawHeartFacade(g, t, k)
        drawSignal(g, t, city)
        // The floating chart and code panels.
        drawHologram(g.chart, 0, t, g, city)
        drawHologram(g.code, 1, t, g, city)
        drawPulses(g, t, city)
        drawServerLights(g, t, city)
        drawDish(g, t, city)
        // The wheel comes before the maglev, so the train passes in front of it.
        if ("photo" in open) drawCityWheel(g, t, city, k)
        drawMaglev(g, t, city)
        drawBeacons(g, t, city)
        // The water with the mirrored skyline, using the x coordinate of the scene light.
        val lane = g as SceneGeometry
        drawSceneWater(lane, t, waters, mirror, g.light.x)
        drawLightGrid(g, t, city)
        // Night shows the drone formation, day the parcel drones.
        if (city.night) drawDroneShow(g, t, city) else drawDrones(g, t, city)
        // Set-pieces for the unlocked rewards.
        if (open.isNotEmpty()) drawCityRewards(g, t, open, k)
    }
}

/** Палитра города на день или ночь. */
private class City(
    val night: Boolean,
    val sky: List<Color>,
    val disc: List<Color>,
    val glow: Color,
    val cloud: Color,
    val edges: List<Color>,
    val glass: List<Color>,
    val windows: List<Color>,
    val mullion: Color,
    val fiber: Color,
    val bridge: Color,
    val pulse: Color,
    val train: Color,
    val trainBand: Color,
    val holo: List<Color>,
    val grid: Color,
    val drone: Color,
    val parcel: Color,
    val track: Color,
    val fur: Color,
    val furDark: Color,
    val belly: Color,
    val bit: Color,
    val nut: Color,
    val cap: Color,
    val water: List<Color>,
    val waves: List<Color>,
    val foam: Color,
    val glitter: Color,
    val leds: List<Color>,
    val rack: Color,
)

/**
 * Day palette. List lengths matter: edges must hold at least two colours because edges[0] and
 * edges[1] are read directly, and disc and water need two because disc[1], water[0] and water[1]
 * are indexed; glass, windows, holo and leds are always indexed with % size.
 */
private val DayCity = City(
    night = false,
    sky = listOf(Color(0xFF0D3A6B), Color(0xFF2B7CC2), Color(0xFF8CCFED), Color(0xFFE4F6FA)),
    disc = listOf(Color(0xFFFFFDF0), Color(0xFFFFE07A)),
    glow = Color(0x80FFEFB0),
    cloud = Color(0xE6FFFFFF),
    edges = listOf(Color(0xFF16A9DC), Color(0xFF6A4CF0)),
    glass = listOf(Color(0xFF2E9AC9), Color(0xFF1A6E9E), Color(0xFF14B8CC), Color(0xFF0C4468)),
    windows = listOf(Color(0xFF8FC0B0), Color(0xFF6AA48E)),
    mullion = Color(0x405A8FA8),
    fiber = Color(0xFFF4F8FA),
    bridge = Color(0xFFE6ECF1),
    pulse = Color(0xFF4FE3FF),
    train = Color(0xFFF4F8FA),
    trainBand = Color(0xFF1B9FD0),
    holo = listOf(Color(0xFF22BFD0), Color(0xFF6F82F0)),
    grid = Color(0x6616A9DC),
    drone = Color(0xFF2B3440),
    parcel = Color(0xFFFFB84D),
    track = Color(0xFFD4DEE5),
    fur = Color(0xFFC77B3A),
    furDark = Color(0xFF6E4520),
    belly = Color(0xFFF6E2C4),
    bit = Color(0xFF2BE38F),
    nut = Color(0xFFB8782F),
    cap = Color(0xFF5E3317),
    water = listOf(Color(0xFF3E9CC8), Color(0xFF0C4468)),
    waves = listOf(Color(0x332B7CC2), Color(0x40185A86), Color(0x550C4468)),
    foam = Color(0x99FFFFFF),
    glitter = Color(0xFFFFF6D6),
    leds = listOf(Color(0xFF2BE38F), Color(0xFF4FE3FF), Color(0xFFFFB84D)),
    rack = Color(0xFF2B3440),
)

/**
 * Night palette with the same fields; windows has three colours here against two by day, which the
 * window loop handles through its % size.
 */
private val NightCity = City(
    night = true,
    sky = listOf(Color(0xFF02020C), Color(0xFF070A24), Color(0xFF150F48), Color(0xFF2A1760)),
    disc = listOf(Color(0xFFF7FBFF), Color(0xFFC9DDF0)),
    glow = Color(0x4DBFE3FF),
    cloud = Color(0x33343C70),
    edges = listOf(Color(0xFF3FF0FF), Color(0xFFB45CFF)),
    glass = listOf(Color(0xFF0B0F38), Color(0xFF121A40), Color(0xFF161E48), Color(0xFF070924)),
    windows = listOf(Color(0xFFFFE3A8), Color(0xFF7FEFFF), Color(0xFFD6A8FF)),
    mullion = Color(0x4D3A4A8A),
    fiber = Color(0xFF7FF6FF),
    bridge = Color(0xFF20264A),
    pulse = Color(0xFF7FF6FF),
    train = Color(0xFFDDE6F5),
    trainBand = Color(0xFF3FF0FF),
    holo = listOf(Color(0xFF3FF0FF), Color(0xFFB45CFF)),
    grid = Color(0x803FF0FF),
    drone = Color(0xFFA9B6C8),
    parcel = Color(0xFFFF5FD2),
    track = Color(0xFF1B2246),
    fur = Color(0xFF8A6A48),
    furDark = Color(0xFF4A3420),
    belly = Color(0xFFA9B6C8),
    bit = Color(0xFF7CFFB8),
    nut = Color(0xFF6E4520),
    cap = Color(0xFF3A2414),
    water = listOf(Color(0xFF0E1538), Color(0xFF02030E)),
    waves = listOf(Color(0x332B3480), Color(0x4020286A), Color(0x5518204F)),
    foam = Color(0x664FE3FF),
    glitter = Color(0xFFDDEEFF),
    leds = listOf(Color(0xFF2BE38F), Color(0xFF4FE3FF), Color(0xFFFF5FD2)),
    rack = Color(0xFF0B1030),
)

/**
 * Both palettes are single shared instances, so cityOf allocates nothing.
 */
private fun cityOf(dark: Boolean): City = if (dark) NightCity else DayCity

/**
 * Every shape starts and ends on the horizon and is closed, so fills and clips reach down to the
 * ground; t.kind picks the roof, and any kind other than 0–3 gets the stepped roof.
 */
private fun towerPath(t: Tower, u: Float, horizon: Float): Path {
    val p = Path()
    val l = t.left
    val r = t.right
    val top = t.top
    val w = r - l
    when (t.kind) {
        // Kind 0: a flat roof with the top-right corner cut at 45°, 35% of the width each way.
        0 -> {
            p.moveTo(l, horizon)
            p.lineTo(l, top)
            p.lineTo(r - w * 0.35f, top)
            p.lineTo(r, top + w * 0.35f)
            p.lineTo(r, horizon)
        }
        // Kind 1: a trapezoid whose top is inset 12% of the width on each side.
        1 -> {
            p.moveTo(l, horizon)
            p.lineTo(l + w * 0.12f, top)
            p.lineTo(r - w * 0.12f, top)
            p.lineTo(r, horizon)
        }
        // Kind 2: a roof rising from half a width below the top on the left to the top on the
        // right.
        2 -> {
            p.moveTo(l, horizon)
            p.lineTo(l, top + w * 0.5f)
            p.lineTo(r, top)
            p.lineTo(r, horizon)
        }
        // Kind 3: walls up to half a width below the top, then a semicircle whose bounding square
        // is the width, so its crest lies exactly at top.
        3 -> {
            p.moveTo(l, horizon)
            p.lineTo(l, top + w * 0.5f)
            // arcTo from 180° sweeping 180° runs from the left wall over the crest to the right
            // side, continuing the path without a move.
            p.arcTo(Rect(l, top, r, top + w), 180f, 180f, false)
            p.lineTo(r, horizon)
        }
        else -> {
            // Stepped roof: two tiers on each side, clamped to the tower height
            val step = minOf(u * 0.025f, (horizon - top) * 0.2f)
            // Example: u 1000 and a tower 60 px tall give step min(25, 12) = 12, so the two tiers
            // take 24 px, 40% of the height.
            p.moveTo(l, horizon)
            p.lineTo(l, top + step * 2f)
            p.lineTo(l + w * 0.15f, top + step * 2f)
            p.lineTo(l + w * 0.15f, top + step)
            p.lineTo(l + w * 0.3f, top + step)
            p.lineTo(l + w * 0.3f, top)

            // The right half mirrors the left tiers.
            p.lineTo(r - w * 0.3f, top)
            p.lineTo(r - w * 0.3f, top + step)
            p.lineTo(r - w * 0.15f, top + step)
            p.lineTo(r - w * 0.15f, top + step * 2f)
            p.lineTo(r, top + step * 2f)
            p.lineTo(r, horizon)
        }
    }
    // close() seals the base along the horizon.
    p.close()
    return p
}

/**
 * Paints the outer block, an inset front face, server columns, a light band, the face outline and
 * three roof units. The face rectangle and the column stepping are repeated in drawServerLights,
 * so both must change together.
 */
private fun DrawScope.drawDataCentre(g: CityGeometry, city: City) {
    val u = g.u
    val r = g.dataCentre
    drawRect(if (city.night) Color(0xFF151B3A) else Color(0xFFE9EEF2), r.topLeft, r.size)

    // Front face, inset from the building outline.
    val body = Rect(r.left + u * 0.006f, r.top + u * 0.012f, r.right - u * 0.006f, r.bottom - u * 0.004f)
    drawRect(city.rack, body.topLeft, body.size)

    // Server columns, the strips the LEDs sit in.
    var x = body.left + u * 0.004f
    // Columns are 0.012u wide every 0.016u; the loop stops once a full column no longer fits
    // before the face's right edge.
    while (x < body.right - u * 0.012f) {
        drawRect(
            lerp(city.rack, Color.White, 0.08f),
            Offset(x, body.top + u * 0.004f),
            Size(u * 0.012f, body.bottom - body.top - u * 0.006f)
        )
        x += u * 0.016f
    }

    // Light band over the top of the front face, then its outline.
    drawRect(
        Color.White.copy(alpha = if (city.night) 0.05f else 0.18f),
        body.topLeft, Size(body.right - body.left, (body.bottom - body.top) * 0.30f)
    )
    drawRect(
        city.edges[0].copy(alpha = if (city.night) 0.9f else 0.5f),
        body.topLeft, body.size, style = Stroke(g.line)
    )

    // Three units on the roof, each with a small knob on top.
    repeat(3) {
        // Roof units sit at 15%, 33% and 51% of the building width, each 0.02u wide and resting on
        // its top edge.
        val cx = r.left + (r.right - r.left) * (0.15f + 0.18f * it)
        drawRect(
            if (city.night) Color(0xFF242B50) else Color(0xFFC9D2DA),
            Offset(cx - u * 0.010f, r.top - u * 0.008f),
            Size(u * 0.020f, u * 0.008f)
        )
        drawCircle(
            if (city.night) Color(0xFF0E1228) else Color(0xFF8C979E),
            u * 0.003f, Offset(cx, r.top - u * 0.004f)
        )
    }
}

// Status LEDs on the server columns.
private fun DrawScope.drawServerLights(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    val r = g.dataCentre
    // The same face rectangle as in drawDataCentre.
    val body = Rect(r.left + u * 0.006f, r.top + u * 0.012f, r.right - u * 0.006f, r.bottom - u * 0.004f)
    // Five LEDs per column, each blinking at its own rate and phase.
    var x = body.left + u * 0.004f
    var rack = 0
    // The same column stepping, so rack counts the columns drawn there.
    while (x < body.right - u * 0.012f) {
        for (row in 0 until 5) {
            // seed gives each LED its own rate, 4 + seed % 5 blinks per cycle, plus a hashed
            // phase, and it is lit for 55% of each blink. Example: rack 1, row 2 gives seed 13 and
            // 7 blinks per cycle.
            val seed = rack * 11 + row
            if ((t * (4 + seed % 5) + hash01(seed, 1761)) % 1f < 0.55f) {
                // LEDs zigzag between 0.003u and 0.009u into the column, rows 0.007u apart
                // starting 0.008u below the face top, colours cycling through city.leds.
                drawCircle(
                    city.leds[seed % city.leds.size],
                    maxOf(0.7f, u * 0.0016f),
                    Offset(
                        x + u * (0.003f + 0.006f * (row % 2)),
                        body.top + u * (0.008f + 0.007f * row)
                    )
                )
            }
        }
        x += u * 0.016f
        rack++
    }
}

// ─── satellite dish ──────────────────────────────────────────────────────────
// A dish on a mast, turned to face the satellite on its orbit.
private fun DrawScope.drawDish(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    // Pivot sits just above the mast foot.
    val foot = g.dish - Offset(0f, u * 0.018f)
    // The same satellite phase as drawCitySky.
    val sat = orbitAt(g, satelliteProgress(t))
    // With y pointing down, atan2 yields a clockwise angle from +x, the direction Compose's rotate
    // uses, so rotating local +x by deg aims it at the satellite.
    val deg = atan2((sat.y - foot.y).toDouble(), (sat.x - foot.x).toDouble()).toFloat() * 180f / PI.toFloat()

    val body = if (city.night) Color(0xFFB8C2DE) else Color(0xFFF7F9FA)
    // mast, drawn outside the rotation
    drawLine(if (city.night) Color(0xFF6C7699) else Color(0xFF9AA5AE), g.dish, foot, maxOf(1.2f, u * 0.004f))
    // Unrotated, the dish faces +x: the arc from 90° to 270° is the left half of its oval, opening
    // right toward the feed arm 0.022u along +x.
    withTransform({ rotate(deg, foot) }) {
        // the dish: a filled half-ellipse with a darker rim
        drawArc(
            body, 90f, 180f, true,
            foot - Offset(u * 0.008f, u * 0.020f), Size(u * 0.016f, u * 0.040f)
        )
        // The rim repeats the arc unfilled, 20% darker.
        drawArc(
            lerp(body, Color.Black, 0.20f), 90f,
            180f, false, foot - Offset(u * 0.008f, u * 0.020f),
            Size(u * 0.016f, u * 0.040f), style = Stroke(g.line * 0.6f)
        )
        // feed arm pointing at the satellite
        drawLine(body, foot, foot + Offset(u * 0.022f, 0f), g.line)
        drawCircle(city.edges[0], u * 0.0025f, foot + Offset(u * 0.022f, 0f))
    }
}

private fun DrawScope.drawCityRewards(g: CityGeometry, t: Float, open: Set<String>, k: CityRewardColors) {
    // spot places a piece at a width fraction and clearY units below the horizon.
    fun spot(wx: Float, clearY: Float) = Offset(g.at(wx), g.horizon + g.u * clearY)
    val u = g.u
    if ("portrait" in open) {
        // The comet crosses from −15% to 115% of the width once per cycle, 0.35 of a cycle ahead
        // of t.
        val p = (t + 0.35f) % 1f
        drawKometa(Offset(mixF(g.at(-0.15f), g.at(1.15f), p), g.horizon + u * 0.07f), u * 0.16f, k, t)
    }
    if ("voice" in open) drawMusicFountain(spot(0.5f, 0.13f), u * 0.13f, k, t)
    if ("match" in open) {
        val a = spot(0.16f, 0.24f)
        // The seal pair gets two phases, running four and three times per cycle.
        drawSealPair(a, u * 0.075f, k, (t * 4f) % 1f, (t * 3f) % 1f)
    }
    if ("first_day" in open) {
        // The first-day set adds a salute show high over the centre and a gold statue on a rock at
        // 84% of the width, the statue drawn after its rock.
        drawDroneShow(Offset(g.at(0.5f), g.horizon - u * 0.56f), u * 0.11f, SaluteColors.of(k.night), t)
        val p = spot(0.84f, 0.17f)
        drawStatueRock(p, u * 0.1f, k.night)
        drawGoldStatue(p, u * 0.21f, StatueColors.of(k.night))
    }
    if ("event" in open) {
        // Six staggered bursts, each visible for a fraction of the cycle
        val period = 0.27f; val n = 6
        for (q in 0 until n) {
            // lt is burst q's age in units of period: it starts at t = q/6 and shows while lt < 1,
            // for 27% of the cycle. Adding 1 before % keeps the remainder non-negative. Example: q
            // = 2 at t = 0.4 gives (0.4 − 0.333 + 1) % 1 ≈ 0.067, so lt ≈ 0.25.
            val lt = ((t - q.toFloat() / n + 1f) % 1f) / period
            // Bursts land at 60% of the width plus a hashed share of 33%, with colours cycling
            // through k.sparks.
            if (lt < 1f) drawFirework(
                Offset(g.at(0.6f + 0.33f * hash01(q, 1811)),
                       g.horizon - u * (0.46f + 0.08f * hash01(q, 1812))),
                u * (0.045f + 0.025f * hash01(q, 1813)), lt,
                k.sparks[q % k.sparks.size], k, q)
        }
    }
    if ("call" in open) {
        val p = (t + 0.1f) % 1f
        // c eases the crossing: its slope 1 + 0.8 cos(2πp) ranges from 0.2 to 1.8, so the taxi is
        // slowest at p = 0.5 yet never reverses, and c still runs from 0 at p = 0 to 1 at p = 1.
        val c = p + 0.8f * sin(2f * PI.toFloat() * p) / (2f * PI.toFloat())
        // The last argument switches a light on for 30% of each twelfth of a cycle.
        drawAirTaxi(
            Offset(mixF(g.at(-0.12f), g.at(1.12f), c),
                   g.horizon - u * 0.40f + sin(8f * PI.toFloat() * t) * u * 0.006f),
            u * 0.09f, k, (t * 40f) % 1f, if ((t * 12f) % 1f < 0.3f) 1f else 0f)
    }
}
/**
 * Each reward has a fixed slot in at, so at needs at least eight entries however few rewards are
 * open; "like" has no case here and callers draw it themselves.
 */
private fun DrawScope.drawInkCityThings(open: Set<String>, k: CityRewardColors, u: Float, at: List<Offset>) {
    if ("photo" in open) drawFerrisWheel(at[0], u * 1.2f, k, 0.02f)
    if ("voice" in open) drawMusicFountain(at[1], u * 0.6f, k, 0.1f)
    if ("portrait" in open) drawKometa(at[2], u * 1.1f, k, 0f)
    if ("match" in open) drawSealPair(at[3], u * 0.5f, k)
    if ("message" in open) drawAirship(at[4], u * 1.2f, k, 0f, true)
    if ("call" in open) drawAirTaxi(at[5], u * 0.6f, k, 0f, 1f)
    if ("event" in open) drawFirework(at[6], u * 0.4f, 0.56f, k.sparks[0], k, 1)
    if ("first_day" in open) drawGoldStatue(at[7], u, StatueColors.ink(k.steel))
}

internal fun DrawScope.drawCityHeaderThings(open: Set<String>, dark: Boolean, surf: Boolean) {
    // Returns before building any geometry when nothing is open.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // The same horizon and arguments as drawCityHeader, so the heart lands on that header's heart
    // tower.
    val g = CityGeometry(size, ((h - (if (surf) 14 else 4) * dp) / h).toFloat(),
        Float.MAX_VALUE, h * 0.62f / 0.25f)
    if ("like" in open) g.heartTower?.let { hm ->
        val (hc, hw) = heartOn(hm, g.horizon)
        val k = if (dark) CityRewardColors.night else CityRewardColors.day
        // Passes 0 where the live scene passes heartbeat(t), so the heart stays still.
        clipPath(towerPath(hm, g.u, g.horizon)) { drawPixelHeart(hc, hw, k.heart, 0f, dark) }
    }
    // A dark translucent ink, so the pieces show as silhouettes over the header.
    val ink = if (dark) Color(0xFF02030E).copy(alpha = 0.8f) else Color(0xFF0D2A4A).copy(alpha = 0.75f)
    // The unit is 30% of the header height; spots follow drawInkCityThings' slot order, most on
    // the horizon, with message, call and event up in the sky.
    drawInkCityThings(open, CityRewardColors.ink(ink), h * 0.3f, listOf(
        Offset(w * 0.76f, g.horizon),
        Offset(w * 0.92f, g.horizon),
        Offset(w * 0.25f, g.horizon),
        Offset(w * 0.07f, g.horizon),
        Offset(w * 0.17f, h * 0.22f),
        Offset(w * 0.72f, h * 0.14f),
        Offset(w * 0.31f, h * 0.16f),
        Offset(w * 0.36f, g.horizon)))
}

// Paints the city menu backdrop: tower outlines, a ground line, a server box
// with vents and status lights, and the chipmunk sitting on top of the server.
internal fun DrawScope.drawCityMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val city = cityOf(dark)
    // The floor line sits 16 dp above the bottom; towers and the server stand on it.
    val floor = h - 16 * dp
    drawTowerOutlines(
        0f,
        w,
        floor,
        24 * dp,
        66 * dp,
        city.edges[0].copy(alpha = 0.16f),
        Color.White.copy(alpha = 0.05f),
        1793,
    )
    // ground line
    drawLine(
        city.edges[0].copy(alpha = 0.3f),
        Offset(0f, floor),
        Offset(w, floor),
        strokeWidth = 1.5f * dp,
    )
    // server box
    val serverW = 86 * dp
    // The server box is 86 dp wide, 14 dp from the right edge and 20 dp tall.
    val left = w - serverW - 14 * dp
    val top = floor - 20 * dp
    drawRoundRect(
        Color(0xFF0B1220).copy(alpha = 0.9f),
        topLeft = Offset(left, top),
        size = Size(serverW, floor - top),
        cornerRadius = CornerRadius(3 * dp),
    )
    // An inner panel inset 4 dp at the sides and 3 dp at top and bottom.
    drawRoundRect(
        Color.White.copy(alpha = 0.08f),
        topLeft = Offset(left + 4 * dp, top + 3 * dp),
        size = Size(serverW - 8 * dp, floor - top - 6 * dp),
        cornerRadius = CornerRadius(2 * dp),
    )
    // vents
    repeat(5) { v ->
        val vx = left + 10 * dp + v * 4.5f * dp
        // Five vents 4.5 dp apart, starting 10 dp in.
        drawLine(
            Color.White.copy(alpha = 0.12f),
            Offset(vx, top + 6 * dp),
            Offset(vx, floor - 6 * dp),
            strokeWidth = 1.5f * dp,
        )
    }
    // status lights, right to left
    listOf(city.bit, Color(0xFF4FE3FF), Color(0xFFFFB84D)).forEachIndexed { i, color ->
        val at = Offset(left + serverW - 12 * dp - i * 7 * dp, top + 10 * dp)
        drawCircle(color.copy(alpha = 0.3f), 4.5f * dp, at)
        drawCircle(color.copy(alpha = 0.95f), 1.8f * dp, at)
    }
    // The chipmunk's base point is the box top at 40% of its width; it is 34 dp tall, with cheeks
    // 0.35, tail 0.2 and a full-size nut.
    drawChipmunk(Offset(left + serverW * 0.4f, top), 34 * dp, city, 0.35f, 0.2f, 1f)
}
