package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.atan2

private fun DrawScope.drawDataCentre(g: CityGeometry, city: City) {
    val u = g.u
    val r = g.dataCentre
    drawRect(if (city.night) Color(0xFF151B3A) else Color(0xFFE9EEF2), r.topLeft, r.size)

    // Front face, inset from the building outline.
    val body = Rect(r.left + u * 0.006f, r.top + u * 0.012f, r.right - u * 0.006f, r.bottom - u * 0.004f)
    drawRect(city.rack, body.topLeft, body.size)

    // Server columns, the strips the LEDs sit in.
    var x = body.left + u * 0.004f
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
        // Unit centres at 15%, 33% and 51% of the roof width, so all three sit on the left side.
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
    // Must match the inset used for the front face in drawDataCentre, or the LEDs drift off the
    // server columns.
    val body = Rect(r.left + u * 0.006f, r.top + u * 0.012f, r.right - u * 0.006f, r.bottom - u * 0.004f)
    // Five LEDs per column, each blinking at its own rate and phase.
    var x = body.left + u * 0.004f
    var rack = 0
    // Same stepping and stop rule as the columns in drawDataCentre, so each LED column lands on a
    // drawn strip.
    while (x < body.right - u * 0.012f) {
        for (row in 0 until 5) {
            // Stride 11 keeps seeds distinct per column and row; rate is 4 to 8 cycles per unit of
            // t, lit 55% of each cycle.
            val seed = rack * 11 + row
            if ((t * (4 + seed % 5) + hash01(seed, 1761)) % 1f < 0.55f) {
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
    val sat = orbitAt(g, satelliteProgress(t))
    // atan2 gives radians with y pointing down; converted to degrees because rotate takes degrees,
    // so 0 means facing right.
    val deg = atan2((sat.y - foot.y).toDouble(), (sat.x - foot.x).toDouble()).toFloat() * 180f / PI.toFloat()

    val body = if (city.night) Color(0xFFB8C2DE) else Color(0xFFF7F9FA)
    // mast, drawn outside the rotation
    drawLine(if (city.night) Color(0xFF6C7699) else Color(0xFF9AA5AE), g.dish, foot, maxOf(1.2f, u * 0.004f))
    // Everything in this block is drawn pointing right (+x) and turned by deg, so the feed arm
    // ends up aimed at the satellite.
    withTransform({ rotate(deg, foot) }) {
        // the dish: a filled half-ellipse with a darker rim
        drawArc(
            body, 90f, 180f, true,
            foot - Offset(u * 0.008f, u * 0.020f), Size(u * 0.016f, u * 0.040f)
        )
        // Same bounds as the fill, drawn as an open arc so only the curved rim is stroked, not the
        // chord.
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
