package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.max

/** Маленькая печать: скруглённый квадрат цвета печати со штрихами. */
private fun DrawScope.drawSeal(at: Offset, size: Float, ink: InkPalette) {
    val red = ink.seal
    drawRoundRect(
        color = red,
        topLeft = at - Offset(size / 2, size / 2),
        size = Size(size, size),
        cornerRadius = CornerRadius(size * 0.08f),
    )
    // пять штрихов полупрозрачным белым поверх печати.
    val c = Color.White.copy(alpha = 0.85f)
    val s = size
    // Stroke width scales with the seal at 8% of its side but never drops below 1 px, so tiny
    // seals still show their strokes.
    val sw = max(1f, s * 0.08f)
    drawLine(c, at + Offset(-s * .30f, -s * .25f), at + Offset(s * .30f, -s * .25f), sw)
    drawLine(c, at + Offset(-s * .05f, -s * .35f), at + Offset(-s * .05f, s * .32f), sw)
    drawLine(c, at + Offset(-s * .30f, s * .05f), at + Offset(s * .25f, s * .05f), sw)
    drawLine(c, at + Offset(s * .18f, -s * .12f), at + Offset(s * .30f, s * .30f), sw)
    drawLine(c, at + Offset(-s * .28f, s * .30f), at + Offset(s * .05f, s * .30f), sw)
}

/**
 * Волны чернильной дымки: медленно дрейфующие полосы тумана
 * над линией горизонта.
 */
private fun DrawScope.drawMist(g: InkGeometry, t: Float, ink: InkPalette) {
    val u = g.u
    // три полосы тумана над горизонтом
    repeat(3) { i ->
        val y = g.horizon - u * (0.02f + 0.045f * i)
        val bandH = u * 0.05f
        // полоса тумана с мягкими краями — вертикальный градиент, плотность которого
        // меняется вдоль полосы и со временем; соседние полосы дрейфуют в разные стороны.
        val steps = max(4f, u * 0.02f)
        var x = 0f
        while (x < g.w) {
            // плавно пульсирующая «плотность дыма»
            val wave = 0.5f + 0.5f *
                kotlin.math.sin(2f * PI.toFloat() * (x / (u * (0.6f + 0.2f * i)) + t * (if (i % 2 == 0) 1f else -1f)))
            // Night mist is fainter, peaking at 0.18 alpha instead of 0.32.
            val a = (if (ink.night) 0.18f else 0.32f) * wave
            drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        ink.mist.copy(alpha = 0f),
                        ink.mist.copy(alpha = a),
                        ink.mist.copy(alpha = 0f)
                    ),
                    startY = y - bandH / 2,
                    endY = y + bandH / 2
                ),
                topLeft = Offset(x, y - bandH / 2),
                size = Size(steps + 1f, bandH)
            )
            x += steps
        }
    }
}
