package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.sin

private fun DrawScope.drawFarmSea(g: FarmGeometry, t: Float, farm: Farm) {
    val u = g.u

    drawRect(
        brush = Brush.verticalGradient(farm.sea,
            startY = g.sea, endY = g.h),
        topLeft = Offset(0f, g.sea), size = Size(g.w, g.h - g.sea),
    )

    // Световая дорожка на воде.
    val lightBandDots = 10
    repeat(lightBandDots) { i ->
        val f = (i + 0.5f) / lightBandDots
        val shimmer = 0.5f + 0.5f * sin(2f * PI.toFloat() * (t * 5f + i * 0.37f))
        val y = g.sea + (g.horizon - g.sea) * f
        // The dots widen toward the horizon (f from 0.05 to 0.95) and pulse with the shimmer, down
        // to half width at its minimum.
        val half = u * (0.010f + 0.030f * f) * (0.5f + 0.5f * shimmer)
        drawLine(
            farm.glitter.copy(alpha = farm.glitter.alpha * shimmer),
            Offset(g.light.x - half, y), Offset(g.light.x + half, y),
            strokeWidth = maxOf(1f, u * 0.003f), cap = StrokeCap.Round,
        )
    }

    // Три ряда садков: канат, на нём буи через равный шаг, между буями
    // водоросли; ночью на части буёв мигают красные или зелёные огни.
    for (d in 0..2) {
        val f = g.sea + (g.horizon - g.sea) * (0.28f + 0.30f * d)
        // Rows nearer the horizon are drawn larger: the scale is 0.5, 0.85 and 1.2 for d = 0, 1,
        // 2.
        val scale = 0.5f + 0.35f * d
        val gx = u * 0.042f * scale
        // Odd rows start half a step further right, so buoys in neighbouring rows do not line up
        // vertically.
        val offset = (d % 2) * gx * 0.5f
        var x0 = g.at(0.74f) + offset
        var i = 0
        drawLine(
            farm.kelp.copy(alpha = 0.6f),
            Offset(g.at(0.74f), f), Offset(g.w + gx, f),
            strokeWidth = maxOf(0.8f, u * 0.0015f * scale),
        )
        // The row runs one step past the right edge so the last buoy or kelp strand is not cut off
        // when it bobs or is offset.
        while (x0 < g.w + gx) {
            val wob = sin(2f * PI.toFloat() * (t * 2f + i * 0.13f + d * 0.3f)) * u * 0.003f * scale
            when {
                // Even positions hold buoys and odd positions are gaps; only every other gap (i %
                // 4 == 1) gets kelp.
                i % 2 == 1 -> {
                    if (i % 4 == 1) drawLine(
                        farm.kelp,
                        Offset(x0 - gx * 0.3f, f + u * 0.002f),
                        Offset(x0 + gx * 0.2f, f + u * 0.004f * scale),
                        strokeWidth = maxOf(1f, u * 0.004f * scale), cap = StrokeCap.Round,
                    )
                }
                else -> {
                    val r = u * 0.006f * scale
                    drawCircle(farm.buoy, radius = r, center = Offset(x0, f - u * 0.002f + wob))
                    drawCircle(
                        Color.White.copy(alpha = 0.5f), radius = u * 0.002f * scale,
                        center = Offset(x0 - u * 0.002f * scale, f - u * 0.004f * scale + wob),
                    )
                    // Only every second buoy (i % 4 == 0) carries a light, red on rows 0 and 2 and
                    // green on row 1.
                    if (farm.night && i % 4 == 0) {
                        // Each light is on for the first quarter of every cycle of t * 4; the i
                        // and d offsets keep the lights from blinking in step.
                        val sig = ((t * 4f + i * 0.17f + d * 0.31f) % 1f) < 0.25f
                        val c = if (d % 2 == 0) Color(0xFFFF5A4A) else Color(0xFF5AFF8A)
                        val e = if (sig) 1f else 0.15f
                        val center = Offset(x0, f - u * 0.01f * scale + wob)
                        drawCircle(
                            Brush.radialGradient(listOf(c.copy(alpha = 0.6f * e), Color.Transparent),
                                center = center, radius = u * 0.012f),
                            radius = u * 0.012f, center = center,
                        )
                        drawCircle(c.copy(alpha = e), radius = maxOf(0.8f, u * 0.0025f), center = center)
                    }
                }
            }
            x0 += gx
            i += 1
        }
    }

    // Плотик с рубкой; ночью окно светится.
    val hf = 0.55f
    // The raft bobs once per unit of t, slower than the buoys (twice per unit) and the glitter
    // (five times per unit).
    val hy = g.sea + (g.horizon - g.sea) * hf + sin(2f * PI.toFloat() * t) * u * 0.002f
    drawRect(farm.steel[2], Offset(g.raft - u * 0.040f, hy), Size(u * 0.080f, u * 0.006f))
    drawRect(farm.steel[0], Offset(g.raft - u * 0.022f, hy - u * 0.020f), Size(u * 0.030f, u * 0.020f))
    drawRect(farm.steel[2], Offset(g.raft - u * 0.024f, hy - u * 0.024f), Size(u * 0.034f, u * 0.005f))
    val win = if (farm.night) farm.brew[1] else Color(0xFF3A6E8E)
    drawRect(win, Offset(g.raft - u * 0.015f, hy - u * 0.015f), Size(u * 0.008f, u * 0.007f))
}
