package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * Тележка с цветами: оглобли, три горшка с цветами, ящик с сердцем на борту и колесо.
 * Рисуется в единичных координатах от точки [foot], масштаб [size], [flip] отражает по горизонтали.
 */
fun DrawScope.drawFlowerCart(
    foot: Offset,
    size: Float,
    k: OldTownRewardColors,
    t: Float,
    line: Float,
    flip: Boolean,
) {
    // Stroke widths come in pixels, but the scale below also scales strokes, so dividing by size
    // keeps them at the requested pixel width.
    val w = line / size
    withTransform({
        translate(foot.x, foot.y)
        // A negative x scale mirrors the cart around foot. Up is negative y, so the cart stands on
        // foot.
        scale(if (flip) -size else size, size, Offset.Zero)
    }) {
        // оглобли
        engraveLine(Offset(-0.36f, -0.26f), Offset(-0.38f, 0f), 0.025f, k.wood, k, w * 0.6f)
        engraveLine(Offset(-0.4f, -0.34f), Offset(-0.56f, -0.44f), 0.025f, k.wood, k, w * 0.6f)
        listOf(-0.24f, 0f, 0.22f).forEachIndexed { b, x ->
            repeat(6) { j ->
                val lean = (j - 2.5f) * 0.03f
                // лёгкое покачивание головок во времени
                val nod = sin(6.2831855f * (2f * t + j * 0.17f + b * 0.3f)) * 0.012f
                // Head height steps by (j*7+b*3)%4/3, which runs 0..1, so heads sit between -0.6
                // and -0.68. For example, j=1 and b=0 give 7%4=3, which puts the head at -0.68.
                val head = Offset(x + lean * 1.6f + nod, -0.6f - 0.08f * ((j * 7 + b * 3) % 4) / 3f)
                // The floor keeps stems visible when line is small relative to size.
                drawLine(k.leaf, Offset(x + lean * 0.4f, -0.48f), head, max(w, 0.01f))
                if (!k.ink && j % 2 == 0) {
                    drawOval(k.leaf, Offset(x + lean + 0.005f, -0.56f), Size(0.04f, 0.018f))
                }
                val bloom = if (k.ink) {
                    k.flowers[0]
                } else {
                    // With b=0 the index is always 0. For other pots it alternates between b and
                    // b+1, so b=2, j=1 picks index 3 % flowers.size. flowers must not be empty.
                    k.flowers[(b + j % 2 * (if (b == 0) 0 else 1)) % k.flowers.size]
                }
                drawCircle(bloom, 0.036f, head)
                if (!k.ink) {
                    drawCircle(k.pen.copy(alpha = 0.6f), 0.036f, head, style = Stroke(w * 0.6f))
                    // This compares colour values, so any bloom equal to flowers[2] gets the
                    // centre dot. Indexes 2 and 3 require at least four colours.
                    if (bloom == k.flowers[2]) {
                        drawCircle(k.flowers[3], 0.012f, head)
                    } else {
                        drawArc(
                            k.pen.copy(alpha = 0.4f),
                            200f,
                            220f,
                            false,
                            head - Offset(0.016f, 0.016f),
                            Size(0.032f, 0.032f),
                            style = Stroke(w * 0.5f),
                        )
                    }
                }
            }
            // горшок
            engrave(
                Path().apply {
                    // The pot spans -0.49..-0.4 and is drawn after the flowers, so it covers the
                    // stem ends at -0.48.
                    moveTo(x - 0.07f, -0.4f)
                    lineTo(x + 0.07f, -0.4f)
                    lineTo(x + 0.085f, -0.49f)
                    lineTo(x - 0.085f, -0.49f)
                    close()
                },
                k.zinc,
                k,
                w,
            )
        }
        // ящик
        engrave(
            Path().apply {
                // The box is drawn after the pots and covers their lower part, from -0.43 down.
                moveTo(-0.42f, -0.43f)
                lineTo(0.42f, -0.43f)
                lineTo(0.38f, -0.24f)
                lineTo(-0.38f, -0.24f)
                close()
            },
            k.wood,
            k,
            w,
        )
        if (!k.ink) {
            for (y in listOf(-0.37f, -0.305f)) {
                drawLine(k.pen.copy(alpha = 0.5f), Offset(-0.4f, y), Offset(0.4f, y), w * 0.6f)
            }
        }
        val heart = Path().apply {
            moveTo(-0.1f, -0.25f)
            cubicTo(-0.19f, -0.32f, -0.21f, -0.4f, -0.17f, -0.43f)
            cubicTo(-0.14f, -0.46f, -0.11f, -0.44f, -0.1f, -0.41f)
            cubicTo(-0.09f, -0.44f, -0.06f, -0.46f, -0.03f, -0.43f)
            cubicTo(0.01f, -0.4f, -0.01f, -0.32f, -0.1f, -0.25f)
            close()
        }
        engrave(heart, k.heart, k, w)
        if (!k.ink) {
            // завитки узора на сердце
            for ((x, y) in listOf(
                -0.15f to -0.4f,
                -0.12f to -0.36f,
                -0.07f to -0.4f,
                -0.1f to -0.31f,
                -0.06f to -0.35f,
                -0.14f to -0.34f,
            )) {
                // Swirls are the heart colour darkened 35% toward black.
                drawArc(
                    lerp(k.heart, Color.Black, 0.35f),
                    0f,
                    270f,
                    false,
                    Offset(x - 0.012f, y - 0.012f),
                    Size(0.024f, 0.024f),
                    style = Stroke(w * 0.7f),
                )
            }
        }
        // колесо
        val hub = Offset(0.28f, -0.17f)
        if (!k.ink) {
            repeat(8) { i ->
                val a = 6.2831855f * i / 8f
                drawLine(k.wood, hub, hub + Offset(cos(a), sin(a)) * 0.16f, max(w, 0.012f))
            }
            // The wider pen ring under the narrower wood ring leaves an outline on both edges.
            drawCircle(k.pen, 0.17f, hub, style = Stroke(0.03f))
            drawCircle(k.wood, 0.17f, hub, style = Stroke(0.018f))
        } else {
            drawCircle(k.pen, 0.17f, hub, style = Stroke(0.035f))
        }
        // The hub is drawn last so it covers the spoke ends.
        drawCircle(k.pen, 0.025f, hub)
    }
}
