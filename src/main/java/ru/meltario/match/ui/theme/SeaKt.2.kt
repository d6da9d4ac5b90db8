package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/** Мягкое свечение вокруг станции; ночью слегка пульсирует. */
private fun DrawScope.drawStationGlow(g: BayGeometry, t: Float, night: Boolean) {
    val at = g.station - Offset(0f, g.stationR * 0.3f)
    val radius = g.stationR * 3.4f
    // Night alpha pulses twice per unit of t between 0.32 × 0.7 = 0.224 and 0.32.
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
    for (side in listOf(-1f, 1f)) {
        val origin = Offset(c.x + side * r * 0.9f, c.y + r * 0.55f)
        // π/2 points down on screen; each beam splays 0.25 rad outward, and side shifts the sweep
        // phase.
        val angle = PI.toFloat() / 2 + side * 0.25f + 0.3f * sin(4 * PI.toFloat() * t + side)
        val length = r * 2.6f
        val tip = origin + Offset(cos(angle), sin(angle)) * length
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
        // Floors keep the lamps at least 1 px on a small station.
        drawCircle(beamCol, max(1f, r * 0.06f), origin)
    }

    // сигнальная лампа на мачте — красная, мигает
    val mast = c - Offset(0f, r * 1.5f)
    // Twelve blinks per unit of t; sin > 0.4 keeps the lamp lit about 37% of each period.
    val blink = sin(24 * PI.toFloat() * t) > 0.4f
    drawCircle(Color(0xFFFF5A52).copy(alpha = if (blink) 1f else 0.3f), max(1.2f, r * 0.07f), mast)
    if (blink) drawCircle(
        Brush.radialGradient(
            listOf(Color(0xFFFF5A52).copy(alpha = if (night) 0.5f else 0.3f), Color.Transparent),
            center = mast, radius = r * 0.4f
        ), radius = r * 0.4f, center = mast
    )

    // батискаф: плавно ходит между дебаркадерами
    val cabA = leftPod(g) + Offset(-r * 0.2f, r * 1.25f)
    val cabB = rightPod(g) + Offset(r * 0.2f, r * 1.1f)
    // Eases from 0 to 1 and back twice per unit of t: cabA at t = 0, cabB at t = 0.25.
    val moving = (1f - cos(4 * PI.toFloat() * t)) / 2f
    var cab = pointOn(cabA, cabB, moving)
    cab += Offset(0f, sin(8 * PI.toFloat() * t) * r * 0.06f)
    // Sign of sin matches the sign of the derivative of moving, so the flip tracks the direction
    // of travel, mirrored about cab.
    val faceRight = sin(4 * PI.toFloat() * t) >= 0f
    scale(if (faceRight) 1f else -1f, 1f, cab) {
        drawBathyscaphe(cab, r * 0.5f, t, night)
    }

    // рыбы кружат вокруг станции
    for (i in 0 until 4) {
        // Even fish circle one way, odd ones the other.
        val a = 2 * PI.toFloat() * (2 * t + i / 4f) * (if (i % 2 == 0) 1f else -1f)
        val fp = c + Offset(cos(a) * r * (2.2f + 0.3f * i), -r * 0.35f + sin(a) * r * 0.45f)
        drawFish(fp, r * 0.2f, sea.life.school, sin(2 * PI.toFloat() * (40 * t + i * 0.3f)), sin(a) * (if (i % 2 == 0) 1 else -1) > 0f)
    }

    // пузыри-кольца с головной части и ноги дебаркадера
    listOf(c - Offset(r * 0.3f, r * 0.95f), rightPod(g) - Offset(0f, r * 0.38f)).forEachIndexed { vi, vent ->
        for (i in 0 until 5) {
            // Wraps to 0 each cycle; odd bubbles rise three times per unit of t, even ones twice,
            // and the hash staggers their phase.
            val rise = ((t * (2 + (i % 2)) + hash01(i + vi * 7, 1803)) % 1f)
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
