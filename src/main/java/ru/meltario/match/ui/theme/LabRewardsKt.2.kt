package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

// Paints a set of magnets, their filings and the coloured poles, inside a transform
// that places and scales the drawing around the given center.
public fun DrawScope.drawMagnets(center: Offset, length: Float, k: LabRewardColors, t: Float) {
    withTransform({
        translate(center.x, center.y)
        // After this scale, every coordinate below is a fraction of length, so a length of 100
        // makes the 0.22 pole blocks 22 pixels wide.
        scale(length, length, pivot = Offset.Zero)
    }) {
        if (!k.ink) {
            var x: Float
            for (row in -2..2) {
                val y = row * 0.022f
                x = -0.03f
                // The 0.031 bound admits x = 0.03 despite float drift, giving five columns: -0.03
                // to 0.03 in steps of 0.015.
                while (x <= 0.031f) {
                    drawCircle(color = k.filings.copy(alpha = 0.8f), radius = 0.005f, center = Offset(x, y))
                    x += 0.015f
                }
            }
            for (loop in 1..3) {
                // Loop 1 gives radii 0.58 by 0.12, loop 3 gives 0.68 by 0.22; all stay outside the
                // bar span of -0.48 to 0.48.
                val rx = 0.53f + 0.05f * loop
                val ry = 0.07f + 0.05f * loop
                for (s in 0 until 45) {
                    // Dividing by 44 while s runs to 44 makes the last point repeat the first
                    // (angle 2π), closing each ellipse.
                    val a = 2.0f * PI.toFloat() * s / 44
                    val p = Offset(rx * cos(a), ry * sin(a))
                    // Skip the points that fall inside the magnet bodies
                    if (!(abs(p.y) < 0.07f && abs(p.x) < 0.5f)) {
                        // glint oscillates in 0..1, three full cycles per unit of t; the s and
                        // loop offsets stagger the phase so filings shimmer unevenly rather than
                        // in unison.
                        val glint = 0.5f + 0.5f * sin(2.0f * PI.toFloat() * (3 * t + s * 0.13f + loop * 0.3f))
                        drawCircle(color = k.filings.copy(alpha = 0.45f + 0.4f * glint), radius = 0.005f, center = p)
                    }
                }
            }
        }
        val centers = listOf(-0.48f, 0.04f)
        centers.forEach { left ->
            listOf(left to k.south, (left + 0.22f) to k.north).forEach { (x, color) ->
                drawRect(color = color, topLeft = Offset(x, -0.05f), size = Size(0.22f, 0.1f))
                // The lighter strip sits directly above each pole block, from -0.095 to -0.05; ink
                // mode keeps the flat pole colour.
                drawRect(
                    color = if (k.ink) color else lerp(color, Color.White, 0.35f),
                    topLeft = Offset(x, -0.095f),
                    size = Size(0.22f, 0.045f),
                )
            }
            if (!k.ink) {
                val letter = Color.White.copy(alpha = 0.85f)
                drawArc(
                    color = letter,
                    startAngle = 270f,
                    sweepAngle = 270f,
                    useCenter = false,
                    topLeft = Offset(left + 0.05f, -0.035f),
                    size = Size(0.035f, 0.035f),
                    style = Stroke(width = 0.01f),
                )
                drawArc(
                    color = letter,
                    startAngle = 90f,
                    sweepAngle = 270f,
                    useCenter = false,
                    topLeft = Offset(left + 0.05f, 0.0f),
                    size = Size(0.035f, 0.035f),
                    style = Stroke(width = 0.01f),
                )
                // The N glyph lands on the north half: left + 0.22 starts it, plus 0.16 inset.
                val n = left + 0.38f
                val path = Path().apply {
                    moveTo(n, 0.035f); lineTo(n, -0.035f); lineTo(n + 0.035f, 0.035f); lineTo(n + 0.035f, -0.035f)
                }
                drawPath(path = path, color = letter, style = Stroke(width = 0.01f))
            }
        }
    }
}
