package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

private fun DrawScope.drawDome(g: FarmGeometry, farm: Farm) {
    val u = g.u
    val c = g.dome
    val r = g.domeRadius
    val domePath = Path().apply {
        moveTo(c.x - r, c.y)
        // Arc from 180° sweeping 180° traces the upper half of the circle; close() adds the flat
        // base.
        arcTo(Rect(c.x - r, c.y - r, c.x + r, c.y + r), 180f, 180f, false)
        close()
    }
    // Внутренняя заливка купола вертикальным градиентом.
    clipPath(domePath) {
        // Fills only the upper half-square; clipPath trims it to the semicircle, and the gradient
        // spans from the top c.y - r down to the base c.y.
        drawRect(Brush.verticalGradient(listOf(lerp(farm.sky[2], farm.glass, 0.5f), lerp(farm.sky[3], Color.White, 0.2f)), c.y - r, c.y), Offset(c.x - r, c.y - r), Size(r * 2, r))
        // Стальные полки с зеленью и боковыми стойками.
        val arches = listOf(0.18f, 0.38f, 0.58f)
        arches.forEachIndexed { k, frac ->
            val y = c.y - r * frac
            // чем выше полка, тем она уже
            val half = r * (0.82f - 0.12f * k)
            drawRect(farm.steel[1], Offset(c.x - half, y), Size(half * 2, u * 0.004f))
            var x = c.x - half + u * 0.006f
            // Stops short of the right end so the last plant does not overhang the shelf.
            while (x < c.x + half - u * 0.004f) {
                drawCircle(farm.greens, u * 0.006f, Offset(x, y - u * 0.004f))
                drawCircle(lerp(farm.greens, Color.White, 0.25f), u * 0.003f, Offset(x - u * 0.002f, y - u * 0.007f))
                x += u * 0.011f
            }
            drawLine(farm.steel[2], Offset(c.x - half, y), Offset(c.x - half, c.y), max(1f, u * 0.002f))
            drawLine(farm.steel[2], Offset(c.x + half, y), Offset(c.x + half, c.y), max(1f, u * 0.002f))
        }
        // Центральная стойка-мачта.
        drawRect(farm.steel[1], Offset(c.x - u * 0.004f, c.y - r * 0.8f), Size(u * 0.008f, r * 0.8f))
        // Стеклянная тонировка поверх содержимого.
        drawRect(farm.glass, Offset(c.x - r, c.y - r), Size(r * 2, r))
    }
    // Геодезическая сетка купола.
    val rings = 5
    val meridians = 10
    fun node(i: Int, j: Int): Offset {
        val t = i / rings.toFloat()
        // phi grows with t squared, so rings bunch toward the base and flatten near the top; at t
        // = 0.4 phi is 0.16·π/2, at t = 1 it is π/2.
        val phi = (PI / 2) * (t * t) // squash the top like a dome
        // Azimuth spans only 0..π because the dome is a half-disc; j = meridians reaches the far
        // edge, so node accepts j up to meridians + 1.
        val az = PI * j / meridians
        val ry = r * 0.82f
        return Offset(c.x + r * sin(az).toFloat() * (1f - t * 0.5f), c.y - ry * cos(phi).toFloat() + r * (1f - cos(phi).toFloat()) * 0.35f)
    }
    // Line widths have a floor so the frame stays visible when u is small.
    val lw = max(0.8f, u * 0.0022f)
    for (i in 0 until rings) {
        for (j in 0 until meridians) {
            // d takes the next ring at j or j + 1 by ring parity, so diagonal braces alternate
            // direction from ring to ring.
            val a = node(i, j); val b = node(i, j + 1); val d = node(i + 1, j + (i % 2))
            drawLine(farm.frame, a, b, lw)
            drawLine(farm.frame, a, node(i + 1, j), lw)
            drawLine(farm.frame.copy(alpha = 0.7f), b, d, lw * 0.8f)
        }
        // замыкающее ребро последнего меридиана
        val prev = node(i, meridians); val curr = node(i + 1, meridians)
        drawLine(farm.frame, prev, curr, lw)
    }
    drawPath(domePath, farm.frame, style = Stroke(lw * 1.6f))
    // Блики на стекле.
    drawArc(Color.White.copy(alpha = if (farm.night) 0.20f else 0.55f), 200f, 50f, false,
        topLeft = Offset(c.x - r * 0.85f, c.y - r * 0.85f), size = Size(r * 1.7f, r * 1.7f),
        style = Stroke(u * 0.006f, cap = StrokeCap.Round))
    drawArc(Color.White.copy(alpha = if (farm.night) 0.12f else 0.35f), 205f, 30f, false,
        topLeft = Offset(c.x - r * 0.7f, c.y - r * 0.7f), size = Size(r * 1.4f, r * 1.4f),
        style = Stroke(u * 0.004f, cap = StrokeCap.Round))
    // Входной люк.
    drawRoundRect(farm.steel[2], Offset(c.x - u * 0.016f, c.y - u * 0.036f), Size(u * 0.032f, u * 0.036f), CornerRadius(u * 0.016f, u * 0.016f))
    // At night the hatch glows in the grow-light colour instead of a fixed dark tone.
    val hatch = if (farm.night) farm.grow.copy(alpha = 0.8f) else Color(0xFF2C4A5A)
    drawRoundRect(hatch, Offset(c.x - u * 0.012f, c.y - u * 0.032f), Size(u * 0.024f, u * 0.032f), CornerRadius(u * 0.012f, u * 0.012f))
    // Плита основания цоколя.
    drawRect(farm.plinth, Offset(c.x - r * 1.04f, c.y - u * 0.006f), Size(r * 2.08f, u * 0.010f))
}
