package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.max
import kotlin.math.sin

// Draws a painter at an easel, feet at [foot] and [tall] units high; [t] drives the brush
// stroke, [line] is the outline width in screen units and [flip] mirrors the figure.
fun DrawScope.drawPainter(foot: Offset, tall: Float, k: OldTownRewardColors, t: Float, line: Float, flip: Boolean = false) {
    // Outline widths are passed in figure units, so dividing by tall keeps the on-screen width at
    // line after the scale below, e.g. line 2 with tall 100 gives 0.02.
    val w = line / tall
    withTransform({
        translate(foot.x, foot.y)
        // Negative x scale mirrors about the foot, so the painter at negative x lands on the other
        // side of the easel when flipped.
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // easel legs
        engraveLine(Offset(0.31f, 0f), Offset(0.27f, -0.92f), 0.016f, k.wood, k, w * 0.6f)
        engraveLine(Offset(0.13f, 0f), Offset(0.27f, -0.98f), 0.020f, k.wood, k, w * 0.6f)
        engraveLine(Offset(0.41f, 0f), Offset(0.27f, -0.98f), 0.020f, k.wood, k, w * 0.6f)
        // canvas
        engraveRect(0.12f, -0.86f, 0.42f, -0.41f, k.canvas, k, w)
        // In ink mode the canvas picture, paint dab and palette blobs are skipped and only
        // outlines remain.
        if (!k.ink) {
            // Clipping to the inner canvas keeps the hill and figure inside the frame drawn after
            // it.
            clipRect(0.14f, -0.84f, 0.40f, -0.43f) {
                // the picture on the canvas, in the sitter colours
                drawRect(k.sitter[0], Offset(0.14f, -0.84f), Size(0.26f, 0.41f))
                val hill = Path().apply {
                    moveTo(0.16f, -0.43f); quadraticTo(0.18f, -0.58f, 0.27f, -0.58f)
                    quadraticTo(0.36f, -0.58f, 0.38f, -0.43f); close()
                }
                drawPath(hill, k.sitter[2])
                drawRect(k.sitter[1], Offset(0.255f, -0.63f), Size(0.03f, 0.06f))
                drawOval(k.sitter[1], Offset(0.225f, -0.73f), Size(0.09f, 0.115f))
                val dome = Path().apply {
                    moveTo(0.222f, -0.67f); quadraticTo(0.220f, -0.755f, 0.27f, -0.755f)
                    quadraticTo(0.32f, -0.755f, 0.318f, -0.67f); quadraticTo(0.300f, -0.715f, 0.27f, -0.715f)
                    quadraticTo(0.240f, -0.715f, 0.222f, -0.67f); close()
                }
                drawPath(dome, k.sitter[3])
                drawCircle(k.sitter[3], 0.026f, Offset(0.27f, -0.775f))
            }
            // The frame is stroked after the clip ends so its full width shows.
            drawRect(k.pen, Offset(0.14f, -0.84f), Size(0.26f, 0.41f), style = Stroke(w * 0.7f))
        }
        // easel rail
        engraveRect(0.10f, -0.42f, 0.44f, -0.38f, k.wood, k, w)
        // the painter
        // legs
        engraveLine(Offset(-0.17f, -0.40f), Offset(-0.21f, 0f), 0.05f, k.figure, k, w * 0.5f)
        engraveLine(Offset(-0.12f, -0.40f), Offset(-0.09f, 0f), 0.05f, k.figure, k, w * 0.5f)
        // smock
        val body = Path().apply { moveTo(-0.20f, -0.76f); lineTo(-0.10f, -0.76f); lineTo(-0.03f, -0.32f); lineTo(-0.28f, -0.32f); close() }
        engrave(body, k.smock, k, w)
        // head
        drawCircle(k.figure, 0.06f, Offset(-0.15f, -0.83f))
        // beret
        rotate(-14f, Offset(-0.15f, -0.885f)) {
            val beret = Path().apply { addOval(Rect(-0.23f, -0.905f, -0.07f, -0.865f)) }
            engrave(beret, k.paints[0], k, w)
            drawLine(k.pen, Offset(-0.15f, -0.905f), Offset(-0.15f, -0.925f), max(w, 0.012f))
        }
        // arm + brush, animated stroke
        val stroke = phase(t * 3f % 1f, 0.15f, 0.45f)
        // sin(pi * stroke) rises from 0 to 1 and back to 0, so the brush tip moves out by at most
        // 0.03 and returns.
        val dab = sin(Math.PI.toFloat() * stroke)
        val tip = Offset(0.03f + 0.03f * dab, -0.62f)
        engraveLine(Offset(-0.11f, -0.72f), tip, 0.04f, k.figure, k, w * 0.5f)
        drawLine(k.wood, tip, tip + Offset(0.08f, -0.025f), max(w, 0.014f), StrokeCap.Round)
        if (!k.ink) drawCircle(k.paints[0], 0.010f, tip + Offset(0.085f, -0.027f))
        // palette arm
        engraveLine(Offset(-0.19f, -0.72f), Offset(-0.27f, -0.58f), 0.04f, k.figure, k, w * 0.5f)
        rotate(-15f, Offset(-0.33f, -0.58f)) {
            val palette = Path().apply { addOval(Rect(-0.41f, -0.625f, -0.25f, -0.535f)) }
            engrave(palette, if (k.ink) k.wood else lerp(k.wood, Color.White, 0.35f), k, w)
            if (!k.ink) k.paints.forEachIndexed { j, col ->
                drawCircle(col, 0.014f, Offset(-0.385f + j * 0.033f, -0.592f + (j % 2) * 0.020f))
            }
        }
    }
}
