package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sin

/** Neon floor grid below the horizon, with a scan line sweeping down it. */
private fun DrawScope.drawLightGrid(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    val vp = Offset(g.at(0.5f), g.horizon)
    // The grid lines start just below the horizon.
    val floorTop = g.horizon + u * 0.012f
    // -- perspective lines fanning from the vanishing point --
    val fan = 12
    for (i in -fan..fan) {
        val bx = vp.x + i * u * 0.16f
        val fy = (floorTop - g.horizon) / g.below
        // Fraction of the way from horizon to floor bottom at the grid's top edge; moving each
        // line start by this much along its ray keeps it on the vanishing-point line, clipped at
        // floorTop.
        val sx = mixF(vp.x, bx, fy)
        drawLine(city.grid.copy(alpha = city.grid.alpha * 0.7f), Offset(sx, floorTop),
            Offset(bx, g.h), g.line * 0.6f)
    }
    // -- converging bands, denser near the horizon --
    val bands = 8
    for (k in 1..bands) {
        val z = k / bands.toFloat()
        // Squaring z packs bands toward the horizon: with 8 bands, k=1 sits 1/64 of the way down
        // while k=8 reaches g.horizon + g.below.
        val y = g.horizon + g.below * (z * z)
        // Bands that square to just under the horizon would lie above the grid's top edge, so they
        // are skipped.
        if (y > floorTop) {
            drawLine(city.grid.copy(alpha = city.grid.alpha * 0.6f),
                Offset(0f, y), Offset(g.w, y), g.line * 0.6f)
        }
    }
    // -- a slow scan sweeping down the floor --
    val s = (t * 2f) % 1f
    val sy = g.horizon + g.below * (s * s)
    if (sy > floorTop) {
        drawLine(city.edges[if (city.night) 1 else 0].copy(alpha = 0.5f * (1f - s)),
            Offset(0f, sy), Offset(g.w, sy), g.line * 1.5f)
    }
}

/** Toy drones gliding over the ground, dangling parcels to deliver. */
private fun DrawScope.drawDrones(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    val n = 2
    for (i in 0 until n) {
        val px = ((t + 0.15f + i * 0.5f) % 1f)
        // Even drones fly right to left and odd ones left to right; both start and end 15% of the
        // width offscreen, so they enter and leave out of view.
        val x = if (i % 2 == 0) g.w * 1.15f - px * g.w * 1.3f else -g.w * 0.15f + px * g.w * 1.3f
        val y = g.horizon - u * (0.30f - 0.06f * i) +
            sin(((t * 3f) + i * 0.4f) * 2.0f * PI.toFloat()) * u * 0.008f
        val s = u * 0.04f
        val st = max(1f, s * 0.06f)
        // body
        drawLine(city.drone, Offset(x - s * 0.5f, y - s * 0.12f), Offset(x + s * 0.5f, y - s * 0.12f), st)
        // spinning rotors
        for (r in 0 until 2) {
            val sign = if (r == 0) -0.5f else 0.5f
            // Ninety turns per unit of t makes the rotor width flicker quickly.
            val ph = t * 90f * 2f * PI.toFloat()
            val spin = abs(sin(ph + r + i))
            drawLine(city.drone, Offset(x + sign * s, y - s * 0.12f), Offset(x + sign * s, y - s * 0.20f), st * 0.7f)
            drawOval(city.drone.copy(alpha = 0.55f), Offset(x + sign * s - s * (0.04f + 0.22f * spin), y - s * 0.23f), Size(s * (0.08f + 0.44f * spin), s * 0.05f))
        }
        // canopy
        drawRoundRect(city.drone, Offset(x - s * 0.22f, y - s * 0.16f), Size(s * 0.44f, s * 0.14f), CornerRadius(s * 0.05f))
        // tether
        drawLine(city.drone, Offset(x, y - s * 0.02f), Offset(x, y + s * 0.16f), st * 0.4f)
        // parcel
        drawRect(city.parcel, Offset(x - s * 0.13f, y + s * 0.16f), Size(s * 0.26f, s * 0.20f))
        drawLine(lerp(city.parcel, Color.Black, 0.3f), Offset(x, y + s * 0.16f), Offset(x, y + s * 0.36f), st * 0.5f)
    }
}
