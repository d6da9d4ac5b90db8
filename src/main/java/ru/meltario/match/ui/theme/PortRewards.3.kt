package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.sin

/**
 * 🐦 Бакланы у причала: три сваи с перекладинами, полоска пены по воде и две птицы на сваях.
 * Левая машет крыльями в такт t, правая сидит смирно и смотрит влево.
 * Координаты заданы в долях tall относительно точки water.
 */
fun DrawScope.drawCormorants(water: Offset, tall: Float, k: PortRewardColors, t: Float) {
    withTransform({
        translate(water.x, water.y)
        // Scaling after the translate makes every coordinate and stroke width below a fraction of
        // tall, measured from the water point.
        scale(tall, tall, Offset.Zero)
    }) {
        // сваи: x и высота верхушки
        for ((x, top) in listOf(-0.14f to -0.5f, 0.0f to -0.44f, 0.14f to -0.54f)) {
            // The height -top + 0.01 carries each pile 0.01 below the waterline, so no gap shows
            // under the foam.
            drawRect(k.pile, Offset(x - 0.06f, top), Size(0.12f, -top + 0.01f))
            if (!k.ink) {
                // тень сбоку и светлый срез сверху
                drawRect(k.pileShade, Offset(x + 0.025f, top), Size(0.035f, -top + 0.01f))
                drawOval(lerp(k.pile, Color.White, 0.2f), Offset(x - 0.06f, top - 0.015f), Size(0.12f, 0.03f))
            }
        }
        // In ink mode only the piles, foam and birds are drawn.
        if (!k.ink) {
            // перекладины между сваями
            for (y in listOf(-0.34f, -0.18f)) {
                drawLine(k.dark, Offset(-0.21f, y), Offset(0.21f, y), 0.02f)
            }
        }
        drawLine(k.foam, Offset(-0.24f, 0.0f), Offset(0.24f, 0.0f), 0.025f, StrokeCap.Round)
        // 18.849556 is 6π, so the wing factor completes three full beats per unit of t and stays
        // within 0.85–1.0. The perch point matches the left pile's top.
        drawCormorant(Offset(-0.14f, -0.5f), 0.48f, k, 0.85f + 0.15f * sin(18.849556f * t), false)
        // The right bird uses a fixed 0 and the last flag true, so it never animates. It sits on
        // the tallest pile at top -0.54.
        drawCormorant(Offset(0.15f, -0.54f), 0.42f, k, 0.0f, true)
    }
}
