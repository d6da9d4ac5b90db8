package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.sin

// Две сидящие кошки по обе стороны от точки sill: хвосты, туловища, головы и уши.
fun DrawScope.drawCornerCats(
    sill: Offset,
    size: Float,
    k: OldTownRewardColors,
    t: Float,
    line: Float
) {
    // Converts the stroke width from pixels into local units, because all drawing below is scaled
    // by size. For example, line 3 at size 150 gives w = 0.02.
    val w = line / size
    // Everything inside is drawn in units of size, with the origin at sill. Negative y goes upward
    // from the sill.
    withTransform({
        translate(sill.x, sill.y)
        scale(size, size, Offset.Zero)
    }) {
        // The full sine cycle repeats twice as t goes from 0 to 1. Only the tip of the tail moves,
        // by at most 0.012 units.
        val stir = sin(4f * PI.toFloat() * t) * 0.012f // лёгкое покачивание хвостов
        // хвосты позади туловищ
        listOf(-1f, 1f).forEachIndexed { i, side ->
            val tail = Path().apply {
                moveTo(side * 0.24f, -0.03f)
                quadraticTo(side * 0.07f, -0.02f, 0f, -0.08f)
                cubicTo(side * 0.06f, -0.16f, side * 0.18f, -0.27f, side * 0.16f, -0.4f)
                cubicTo(side * 0.14f, -0.53f, side * 0.02f, -0.53f, side * 0.004f + stir, -0.43f)
            }
            // When k.ink is false, the full-width pen stroke is drawn first. The fur stroke on top
            // is 2w narrower, so the pen shows as an outline w wide on each side.
            if (!k.ink) {
                drawPath(tail, k.pen, style = Stroke(0.075f, cap = StrokeCap.Round))
            }
            drawPath(
                tail, k.cats[i],
                style = Stroke(0.075f - 2 * w, cap = StrokeCap.Round)
            )
        }
        // The bodies are drawn after the tails so they cover the tail bases.
        listOf(-1f, 1f).forEachIndexed { i, side ->
            val cx = side * 0.42f
            val fur = k.cats[i]
            val body = Path().apply {
                moveTo(cx - 0.20f, 0f)
                // Спина: один сидящий силуэт, без мордочки.
                cubicTo(
                    cx - 0.24f, -0.25f,
                    cx - 0.16f, -0.50f,
                    cx - 0.10f, -0.55f
                )
                lineTo(cx + 0.10f, -0.55f)
                cubicTo(
                    cx + 0.16f, -0.50f,
                    cx + 0.24f, -0.25f,
                    cx + 0.20f, 0f
                )
                close()
            }
            engrave(body, fur, k, w)
            // Only the cat with index 0 gets stripes, and only when k.ink is false.
            if (!k.ink && i == 0) { // у первой кошки — полосы тигровой расцветки
                listOf(-0.42f, -0.30f, -0.18f).forEach { y ->
                    drawArc(
                        lerp(fur, Color.Black, 0.3f), 200f, 140f, false,
                        Offset(cx - 0.17f, y), Size(0.34f, 0.12f),
                        style = Stroke(0.025f)
                    )
                }
            }
            // голова наклонена к своему краю
            withTransform({
                rotate(-side * 12f, Offset(cx, -0.55f))
            }) {
                // подёргивается только внешнее ухо
                val twitch = 18f * sin(PI.toFloat() * phase((t * 3f + i * 0.4f) % 1f, 0.50f, 0.56f))
                listOf(-1f, 1f).forEach { e ->
                    withTransform({
                        // Only the ear where e equals side rotates, which is the outer ear.
                        // Multiplying by e mirrors the direction of the twitch.
                        rotate(if (e == side) twitch * e else 0f,
                            Offset(cx + e * 0.08f, -0.78f))
                    }) {
                        val ear = Path().apply {
                            moveTo(cx + e * 0.14f, -0.73f)
                            lineTo(cx + e * 0.11f, -0.90f)
                            lineTo(cx + e * 0.02f, -0.80f)
                            close()
                        }
                        engrave(ear, fur, k, w)
                    }
                }
                // The head is drawn after the ears, so the base of each ear is hidden under it.
                val head = Path().apply {
                    addOval(Rect(cx - 0.15f, -0.83f, cx + 0.15f, -0.55f))
                }
                engrave(head, fur, k, w)
                if (!k.ink && i == 0) {
                    listOf(-0.05f, 0f, 0.05f).forEach { x ->
                        drawLine(
                            lerp(fur, Color.Black, 0.3f),
                            Offset(cx + x, -0.82f),
                            Offset(cx + x * 0.6f, -0.74f),
                            strokeWidth = 0.02f
                        )
                    }
                }
            }
        }
    }
}
