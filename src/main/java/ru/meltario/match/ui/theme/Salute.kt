package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Три вспышки: смещение (x, y) и радиус — в долях size от центра.
private val BURSTS: List<Triple<Float, Float, Float>> =
    listOf(Triple(0f, 0f, 1f), Triple(-1.15f, 0.55f, 0.72f), Triple(1.05f, 0.4f, 0.62f))

private const val STAR_DRONES = 30

// Точки дронов: равномерно по периметру пятиконечной звезды единичного радиуса.
private val STAR_SPOTS: List<Offset> = run {
    // Ten corners alternate outer tip (radius 1) and inner notch (radius 0.42), starting at the
    // top (angle -PI/2) and stepping 36 degrees.
    val corners = List(10) { i ->
        val a = -PI.toFloat() / 2f + 2f * PI.toFloat() * i / 10
        val r = if (i % 2 == 0) 1f else 0.42f
        Offset(cos(a) * r, sin(a) * r)
    }
    // Edge i joins corner i to corner i+1; the modulo closes the outline from the last notch back
    // to the top tip.
    val edges = corners.indices.map { corners[it] to corners[(it + 1) % corners.size] }
    val lengths = edges.map { (a, b) -> (b - a).getDistance() }
    val total = lengths.sum()
    // Drone n sits at arc length total*n/30, so the 30 drones are spaced evenly along the outline,
    // with drone 0 at the top point.
    List(STAR_DRONES) { n ->
        var d = total * n / STAR_DRONES
        var e = 0
        // ищем ребро, на которое приходится пройденная длина d
        while (d > lengths[e]) {
            d -= lengths[e]
            e++
        }
        pointOn(edges[e].first, edges[e].second, d / lengths[e])
    }
}

/**
 * Одна вспышка салюта. [age] 0..1: до 0.2 — взлёт ракеты к [center],
 * дальше — разлёт искр с падением и угасанием.
 * Чернила ([ink]) — без угасания и без белых бликов; ночью ([night]) — ореол.
 */
fun DrawScope.drawBurst(
    center: Offset,
    radius: Float,
    age: Float,
    color: Color,
    ink: Boolean,
    night: Boolean,
    seed: Int = 0,
) {
    // Stroke width scales with radius but never drops below 0.8 px.
    val line = max(0.8f, radius * 0.025f)
    if (age < 0.2f) {
        val f = age / 0.2f
        // Launch starts 2.4 radii below center and slightly to the right, so the rocket climbs at
        // a slant.
        val from = center + Offset(radius * 0.15f, radius * 2.4f)
        // Ease-out 1-(1-f)^2: the rocket is fast at launch and slows near center; at f = 0.5 it
        // has covered 75% of the path.
        val head = pointOn(from, center, 1f - (1f - f) * (1f - f)) // easeOutQuad
        val tail = pointOn(from, head, 0.55f)
        drawLine(
            Brush.linearGradient(listOf(Color.Transparent, color), tail, head),
            tail, head, line, StrokeCap.Round,
        )
        drawCircle(if (ink) color else lerp(color, Color.White, 0.6f), line * 1.2f, head)
        return
    }

    // Remaps age 0.2..1 onto 0..1 for the explosion; e.g. age 0.6 gives f = 0.5.
    val f = (age - 0.2f) / 0.8f
    // Cubic ease-out: at f = 0.5 the sparks have reached 87.5% of full spread.
    val spread = 1f - (1f - f) * (1f - f) * (1f - f)
    val fade = if (ink) 1f else 1f - f * f
    // Fall grows with f squared, like gravity, up to 0.35 radius at the end.
    val drop = radius * 0.35f * f * f

    if (night) {
        drawCircle(
            Brush.radialGradient(listOf(color.copy(alpha = 0.25f * fade), Color.Transparent), center, radius * 1.4f),
            radius * 1.4f, center,
        )
    }
    // короткая белая вспышка в момент разрыва
    if (!ink && f < 0.12f) {
        drawCircle(Color.White.copy(alpha = 1f - f / 0.12f), radius * 0.22f, center)
    }

    // The seed rotates the whole spark ring, so bursts with different seeds do not line up.
    val turn = hash01(seed, 1801)
    for (i in 0 until 16) {
        val a = 2f * PI.toFloat() * (i + turn) / 16f
        val reach = radius * spread * (0.82f + 0.18f * hash01(i + seed * 16, 1802))
        val star = center + Offset(cos(a) * reach, sin(a) * reach + drop)
        val trail = center + Offset(cos(a) * reach * 0.68f, sin(a) * reach * 0.68f + drop * 0.7f)
        drawLine(color.copy(alpha = color.alpha * 0.55f * fade), trail, star, line, StrokeCap.Round)
        drawCircle(
            (if (ink) color else lerp(color, Color.White, 0.35f)).copy(alpha = color.alpha * fade),
            line * 1.4f, star,
        )
    }
    // внутреннее кольцо звёздочек
    for (i in 0 until 8) {
        // The half-step offset places the inner stars between the outer spark directions.
        val a = 2f * PI.toFloat() * (i + 0.5f + turn) / 8f
        val star = center + Offset(cos(a), sin(a)) * (radius * spread * 0.45f) + Offset(0f, drop * 0.8f)
        drawCircle(
            (if (ink) color else Color.White).copy(alpha = color.alpha * 0.85f * fade),
            line, star,
        )
    }
}

/**
 * Салют из трёх вспышек вокруг [center]. [t] — тикер 0..1,
 * [t] == null — статичный кадр.
 */
fun DrawScope.drawSalute(center: Offset, size: Float, k: SaluteColors, t: Float?) {
    // чернила или статичный дневной кадр рисуются плоско
    val flat = k.ink || t == null && !k.night
    BURSTS.forEachIndexed { i, (x, y, r) ->
        val age = if (t == null) 0.5f + 0.05f * i else (t * 2f + i / 3f) % 1f
        drawBurst(
            center + Offset(x, y) * size,
            size * r,
            age,
            k.bursts[i % k.bursts.size],
            flat,
            k.night,
            7 + i,
        )
    }
}

/**
 * Шоу дронов: дроны взлетают из ряда под [center], собираются в звезду
 * и расходятся обратно. [t] == null — собранная звезда.
 */
fun DrawScope.drawDroneShow(center: Offset, size: Float, k: SaluteColors, t: Float?) {
    val gather = when {
        t == null -> 1f
        t < 0.1f -> 0f
        // Gathering eases out over t 0.1..0.4; the star holds until 0.85, then drones return home
        // linearly by t = 1.
        t < 0.4f -> ((t - 0.1f) / 0.3f).let { 1f - (1f - it) * (1f - it) }
        t < 0.85f -> 1f
        else -> 1f - (t - 0.85f) / 0.15f
    }
    val dot = max(1f, size * 0.035f)
    STAR_SPOTS.forEachIndexed { i, spot ->
        val home = center + Offset((i - 15f) * size * 0.075f, size * 1.6f)
        val p = pointOn(home, center + spot * (size / 2f), gather)
        val color = k.bursts[i % k.bursts.size]
        if (k.ink) {
            drawCircle(color, dot, p)
            return@forEachIndexed
        }
        val twinkle = if (t == null) 1f
        else 0.75f + 0.25f * sin(2f * PI.toFloat() * (t * 6f + hash01(i, 1811)))
        if (k.night) {
            drawCircle(
                Brush.radialGradient(listOf(color.copy(alpha = 0.45f * twinkle), Color.Transparent), p, dot * 4f),
                dot * 4f, p,
            )
            drawCircle(lerp(color, Color.White, 0.45f).copy(alpha = twinkle), dot, p)
            return@forEachIndexed
        }
        // днём — тёмный корпус дрона и огонёк поверх
        drawCircle(Color(0xFF2B3440), dot * 1.5f, p)
        drawCircle(color.copy(alpha = twinkle), dot * 1.05f, p)
    }
}
