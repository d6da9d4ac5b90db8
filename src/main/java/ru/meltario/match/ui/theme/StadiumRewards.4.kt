package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.sin

/**
 * Баскетбольная стойка: основание стойки в [foot], высота [tall] — единица масштаба рисунка
 * (ось Y вниз, поэтому щит и кольцо лежат в отрицательных Y). [flip] зеркалит по горизонтали,
 * [t] — фаза анимации, от которой покачивается сетка.
 */
fun DrawScope.drawBasketballHoop(
    foot: Offset,
    tall: Float,
    k: StadiumRewardColors,
    t: Float,
    flip: Boolean = false,
) {
    // Stroke widths and coordinates below are in units of tall, because the scale also applies to
    // line thickness.
    withTransform({
        translate(foot.x, foot.y)
        // A negative x scale mirrors the whole drawing about the post, so flip keeps the foot in
        // place.
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // стойка и вынос к щиту
        drawLine(k.dark, Offset(0f, 0f), Offset(0f, -0.86f), strokeWidth = 0.05f)
        drawLine(k.dark, Offset(0f, -0.84f), Offset(0.16f, -0.86f), strokeWidth = 0.035f)
        // In ink mode the colour accents and outlines are skipped, leaving only the base shapes.
        if (!k.ink) {
            drawRect(Color(0xFF2F6FD6), Offset(-0.035f, -0.36f), Size(0.07f, 0.34f))
        }
        // щит
        drawRect(k.board, Offset(0.15f, -1f), Size(0.3f, 0.21f))
        if (!k.ink) {
            drawRect(
                k.dark.copy(alpha = 0.4f),
                Offset(0.15f, -1f),
                Size(0.3f, 0.21f),
                style = Stroke(0.012f),
            )
            drawRect(k.rim, Offset(0.25f, -0.93f), Size(0.1f, 0.08f), style = Stroke(0.012f))
        }
        // сетка под кольцом, покачивается по фазе t
        val sway = sin(18.849556f * t) * 0.01f
        val net = Path().apply {
            // Five strands whose tops span 0.22 to 0.38 and bottoms 0.25 to 0.33, so the net
            // narrows downward.
            for (i in 0 until 5) {
                moveTo(0.22f + i * 0.04f, -0.83f)
                lineTo(0.25f + i * 0.02f + sway, -0.7f)
            }
            // The crossbar sits halfway down the strands, so it moves half as far as their bottom
            // ends.
            moveTo(0.23f + sway * 0.5f, -0.77f)
            lineTo(0.37f + sway * 0.5f, -0.77f)
        }
        drawPath(
            net,
            if (k.ink) k.board else Color.White.copy(alpha = 0.85f),
            style = Stroke(0.008f),
        )
        // кольцо
        drawOval(k.rim, Offset(0.21f, -0.85f), Size(0.18f, 0.035f), style = Stroke(0.016f))
        // мяч у основания стойки
        drawCircle(k.ball, 0.06f, Offset(0.12f, -0.06f))
        if (!k.ink) {
            drawLine(
                k.dark.copy(alpha = 0.6f),
                Offset(0.06f, -0.06f),
                Offset(0.18f, -0.06f),
                strokeWidth = 0.006f,
            )
            drawArc(
                k.dark.copy(alpha = 0.6f),
                -60f,
                120f,
                false,
                Offset(0.07f, -0.12f),
                Size(0.07f, 0.12f),
                style = Stroke(0.006f),
            )
        }
    }
}
