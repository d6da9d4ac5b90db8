package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.lerp
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Night: twinkling stars and the moon. Day: the sun with slowly turning rays.
// Then the clouds drift across, each hatched inside its own outline.
private fun DrawScope.drawTownLight(g: OldTownGeometry, t: Float, town: OldTown, clouds: List<Path>) {
    val u = g.u
    val line = g.line
    if (town.night) {
        repeat(36) { i ->
            val at = Offset(hash01(i, 1311) * g.w, hash01(i, 1312) * (g.horizon - u * 0.3f))
            // Twinkle stays between 0.35 and 1; stars blink at one of three rates, each with a
            // hashed phase.
            val twinkle = 0.35f + 0.65f * abs(sin(6.2831855f * ((1 + i % 3) * t + hash01(i, 1313))))
            val s = u * 0.0045f * (0.6f + hash01(i, 1314))
            val star = Color.White.copy(alpha = 0.8f * twinkle)
            drawLine(star, at - Offset(s, 0f), at + Offset(s, 0f), max(0.7f, line * 0.6f))
            drawLine(star, at - Offset(0f, s), at + Offset(0f, s), max(0.7f, line * 0.6f))
        }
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
        // The rays turn 45 degrees per unit of t around the sun centre.
        rotate(t * 45f, g.sun) {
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
        drawCircle(town.disc, r, g.sun)
        // Two partial arcs inside the disc give it shading before the outline is stroked on top.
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
    clouds.forEachIndexed { i, cloud ->
        val x = (hash01(i, 1302) + t * (1 + i % 2)) % 1f * (g.w + u * 0.8f) - u * 0.4f
        val y = g.horizon - u * (0.36f + 0.12f * hash01(i, 1303))
        val s = u * (0.024f + 0.012f * hash01(i, 1301))
        translate(x, y) {
            drawPath(cloud, if (town.night) lerp(town.sky[1], town.sky[2], 0.6f) else town.paper)
            // Hatching is clipped to the cloud path, so the lines, drawn 4.4s wide, show only
            // inside the outline; the outline is stroked afterwards to cover their clipped ends.
            clipPath(cloud) {
                var k = s * 0.35f
                // Horizontal hatch lines run from 0.35s to below 1.1s in steps of 0.16s, giving
                // five lines.
                while (k < s * 1.1f) {
                    drawLine(town.ink.copy(alpha = 0.3f), Offset(-s * 2.2f, k), Offset(s * 2.2f, k), line * 0.6f)
                    k += s * 0.16f
                }
            }
            drawPath(cloud, town.ink.copy(alpha = if (town.night) 0.45f else 0.7f), style = Stroke(line))
        }
    }
}
