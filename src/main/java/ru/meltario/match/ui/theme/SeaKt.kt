package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

private fun DrawScope.drawBay(
    t: Float,
    g: BayGeometry,
    bay: Bay,
    skyline: GraphicsLayer,
    reef: GraphicsLayer,
    station: GraphicsLayer,
    openSet: Set<String>,
) {
    // The creature palette follows bay.lights: Night when lit, Day otherwise.
    val rw = if (bay.lights) SeaRewardColors.Night else SeaRewardColors.Day
    val w = g.w; val h = g.h; val hor = g.horizon; val u = g.u
    val seaH = g.seaHeight; val floor = g.floor

    // небо
    drawRect(Brush.verticalGradient(bay.sky, 0f, hor), Offset.Zero, Size(w, hor))
    // Every sine here uses whole-number multiples of t, so the frame at t matches the frame at t +
    // 1. tw stays within 0.35..1.
    repeat(bay.stars) { k ->
        val tw = 0.35f + 0.65f * abs(sin(2 * PI.toFloat() * (t * (1 + k % 3) + hash01(k, 3))))
        drawCircle(Color.White.copy(alpha = bay.starAlpha * tw), 0.6.dp.toPx() + hash01(k, 4) * 1.1.dp.toPx(),
            Offset(hash01(k, 1) * w, hash01(k, 2) * hor * 0.72f))
    }
    val sun = lightOf(g, bay)
    if ("first_day" in openSet) {
        drawSalute(Offset(w * 0.30f, hor * 0.42f), u * 0.055f, SaluteColors.of(bay.lights), t)
    }
    // силуэт города — кэширован в слое
    drawLayer(skyline)
    if (bay.lights) drawBridgeLights(w, hor, u, t)

    // голова тюленя у горизонта
    val seal0 = Offset(w * 0.17f, hor + u * 0.004f + sin(8 * PI.toFloat() * t) * u * 0.004f)
    drawSealHead(seal0, u * 0.022f, bay.life.seal, bay.life.eye)
    // научное судно, с которого спущен батискаф
    drawResearchShip(g, t, bay.lights)
    // батискаф над водой — обрезан по линии горизонта
    val sub = bathyscapheAt(g, t)
    val tether = tetherPath(g, t, sub)
    // The tether and bathyscaphe are drawn twice, split at the horizon. This pass shows only the
    // part above water, at full opacity. The pass below the surface uses alpha 0.7.
    clipRect(0f, 0f, size.width, hor) {
        drawPath(tether, Color(0xFF1C2630), style = Stroke(width = max(0.8f, u * 0.0015f)))
        drawBathyscaphe(sub, u * 0.065f, t, false)
    }

    // ── ОКЕАН ───────────────────────────────────────────────────────────

    // 1) толща воды и круги от головы тюленя
    drawRect(Brush.verticalGradient(bay.sea, hor, h),
        Offset(0f, hor), Size(w, seaH))
    // Two rings, with radius growing in k and alpha halving (0.32, then 0.16).
    for (k in 1..2) {
        val s = u * (0.024f + k * 0.014f)
        drawOval(Color.White.copy(alpha = 0.32f / k),
            Offset(seal0.x - s, hor - s * 0.12f + u * 0.003f), Size(s * 2, s * 0.3f),
            style = Stroke(width = 1.dp.toPx()))
    }

    // 2) дорожка бликов под источником света, гаснет с глубиной
    repeat(16) { i ->
        val d = (i + 0.5f) / 16f
        // Strokes sit at d = 1/32..31/32 across the upper half of the sea. Their half-width and
        // alpha shrink as d grows.
        val tw = 0.5f + 0.5f * sin(2 * PI.toFloat() * (6 * t + i * 0.37f))
        val y = hor + d * seaH * 0.5f
        val half = u * (0.09f - d * 0.05f) * (0.55f + 0.45f * tw)
        val x = sun.x + sin(2 * PI.toFloat() * (2 * t + d)) * u * 0.012f
        drawLine(bay.glitter.copy(alpha = 0.55f * (1f - d) * tw),
            Offset(x - half, y), Offset(x + half, y), strokeWidth = 1.6.dp.toPx(), cap = StrokeCap.Round)
    }

    // 3) покачивающиеся лучи света от поверхности до дна
    repeat(4) { i ->
        val bx = w * (0.15f + i * 0.24f) + sin(2 * PI.toFloat() * (t + i * 0.25f)) * u * 0.03f
        // A trapezoid 0.04u wide at the surface and 0.14u wide at the floor, leaning right.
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
        // Clamped to at least 1px so a zero or tiny u can't make the loop below run forever.
        val step = max(1f, u * 0.02f)
        val wave = Path().apply {
            moveTo(0f, y)
            var x = 0f
            while (x <= w) {
                lineTo(x, y + sin(2 * PI.toFloat() * (x / w * 3 + shift)) * amp)
                x += step
            }
            // Closing to the bottom corners fills everything under the wave. lineTo(w, h) also
            // covers the gap when the last step stops short of w.
            lineTo(w, h); lineTo(0f, h); close()
        }
        drawPath(wave, Brush.verticalGradient(bay.sea, y, h), alpha = 0.12f)
    }

    // Draw order sets depth. Each band tints whatever was drawn before it, so creatures painted
    // between bands look farther away.
    band(0)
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
        // Lights turn on only once the hull is more than 0.03u below the horizon. The same test
        // gates drawBathyscapheLights further down.
        drawBathyscaphe(sub, u * 0.065f, t, sub.y > hor + u * 0.03f)
    }

    // акула
    val sx = -w * 0.30f + ((t + 0.55f) % 1f) * w * 1.6f
    // The phase (t + 0.55) % 1 maps x from -0.3w to 1.3w (w = 1000 gives -300..1300), so the shark
    // starts and ends outside the canvas for non-negative t.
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
    // The 2·t term makes the school cross twice per cycle. Offsets are in fish sizes, with
    // vertical ones scaled by 0.8.
    val w0 = w * 1.15f - ((2 * t + 0.4f) % 1f) * w * 1.35f
    val sy = hor + seaH * 0.44f + sin(4 * PI.toFloat() * t) * g.v * 0.015f
    listOf(0f to 0f, 1.3f to -0.9f, 1.4f to 0.9f, 2.6f to 0f, 2.7f to -1.6f, 2.5f to 1.7f, 3.8f to 0.6f)
        .forEachIndexed { i, (dx, dy) ->
            drawFish(Offset(w0 + dx * fish, sy + dy * fish * 0.8f),
                fish, life.school, sin(2 * PI.toFloat() * (48 * t + i * 0.13f)), true)
        }

    if ("call" in openSet) {
        // пара косаток
        val y0 = hor + seaH * 0.47f
        val px = w * 1.3f - ((t + 0.35f) % 1f) * w * 1.6f
        drawOrca(Offset(px, y0 + sin(6 * PI.toFloat() * t) * g.v * 0.010f), g.v * 0.27f, rw, sin(20 * PI.toFloat() * t), true)
        drawOrca(Offset(px + g.v * 0.21f, y0 + g.v * 0.07f + sin(6 * PI.toFloat() * t + 1f) * g.v * 0.010f), g.v * 0.17f, rw, sin(24 * PI.toFloat() * t + 0.5f), true)
    }
    if ("photo" in openSet) {
        val tx = -w * 0.2f + ((t + 0.78f) % 1f) * w * 1.4f
        drawSeaTurtle(Offset(tx, hor + seaH * 0.36f + sin(4 * PI.toFloat() * t) * g.v * 0.015f), g.v * 0.15f, rw, sin(12 * PI.toFloat() * t))
    }
    if ("portrait" in openSet) {
        listOf(Triple(0.92f, 0.45f, 1f), Triple(0.84f, 0.62f, 0.7f), Triple(0.07f, 0.30f, 0.85f)).forEachIndexed { i, (fx, d, s) ->
            drawJellyfish(Offset(w * fx, hor + seaH * d + sin(2 * PI.toFloat() * (t + i * 0.33f)) * g.v * 0.03f),
                g.v * 0.055f * s, rw, 0.5f + 0.5f * sin(2 * PI.toFloat() * (8 * t + i * 0.3f)),
                2 * PI.toFloat() * (3 * t + i * 0.2f))
        }
    }
    band(3)

    // The reef layer covers everything drawn so far. The statue and floor life drawn after it stay
    // in front.
    drawLayer(reef)

    if ("first_day" in openSet) drawGoldStatue(ground(g, 0.465f), g.v * 0.21f, StatueColors.of(bay.lights))

    drawSeaFloorLife(t, g, life)

    // морской конёк у дна
    if ("like" in openSet) drawSeahorse(Offset(w * 0.125f, floor - g.v * 0.10f + sin(4 * PI.toFloat() * t) * g.v * 0.010f), g.v * 0.10f, rw, sin(40 * PI.toFloat() * t))
    // рыбы-попугаи у дна
    if ("message" in openSet) {
        repeat(2) { k ->
            val ph = 2 * PI.toFloat() * (2 * t + k * 0.5f)
            // cos(ph) is the sign of the sine offset's change, so this flag is true while the fish
            // moves left.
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
        // Bubbles in the top 12% of the sea are skipped.
        if (y < hor + seaH * 0.12f) return@repeat
        val pr = max(0.8f, g.v * (0.005f + hash01(i, 8) * 0.012f))
        val px = hash01(i, 9) * w + sin(2 * PI.toFloat() * (2 * cyc + hash01(i, 10))) * g.v * 0.015f
        // ba = 0.55·sin(π·cyc) is 0 at both ends of the cycle, so bubbles fade in and out instead
        // of popping.
        val ba = 0.55f * sin(PI.toFloat() * cyc)
        drawCircle(Color.White.copy(alpha = ba * 0.18f), pr, Offset(px, y))
        drawCircle(Color.White.copy(alpha = ba), pr, Offset(px, y), style = Stroke(1.dp.toPx()))
        drawCircle(Color.White.copy(alpha = ba), pr * 0.28f, Offset(px - pr * 0.35f, y - pr * 0.35f))
    }
}
