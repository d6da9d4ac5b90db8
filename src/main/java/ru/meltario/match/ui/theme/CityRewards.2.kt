package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.cos
import kotlin.math.sin

// Колесо обозрения в единичных координатах: foot — точка опоры, tall — масштаб.

fun DrawScope.drawFerrisWheel(
    foot: Offset, tall: Float,
    k: CityRewardColors,
    turn: Float, chase: Float = 0f,
) {
    // Every size below is a fraction of tall. The foot sits at y = 0, and negative y points
    // upward.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        // The hub is 0.56 up and the radius is 0.42, so the rim's lowest point stays 0.14 above
        // the ground.
        val hub = Offset(0f, -0.56f)
        val r = 0.42f

        // Опоры.
        drawRect(k.frame, Offset(-0.3f, -0.035f), Size(0.6f, 0.035f))
        for (side in listOf(-1f, 1f))
            drawLine(k.frame, hub, Offset(side * 0.25f, -0.03f),
                strokeWidth = 0.035f, cap = StrokeCap.Round)

        // Спицы — поворачиваются вместе с turn.
        val spoke = if (k.night) lerp(k.steel, k.bulbs[0], 0.4f) else k.steel
        for (i in 0 until 12) {
            // turn and chase are counted in whole turns, and 6.2831855 is 2π. So turn 0.25 rotates
            // the wheel a quarter, and 1 brings it back to the start.
            val a = (turn + i / 12f) * 6.2831855f
            val tip = hub + Offset(cos(a), sin(a)) * r
            drawLine(spoke, hub, tip, strokeWidth = 0.009f)
        }

        // Обод — на нём лампы бегущим огнём.
        if (k.night) {
            drawCircle(k.bulbs[0].copy(alpha = 0.22f), r, hub, style = Stroke(width = 0.07f))
        }

        drawCircle(if (k.night) lerp(k.steel, k.bulbs[0], 0.55f) else k.steel,
            r, hub, style = Stroke(width = 0.026f))
        drawCircle(k.steel, r * 0.86f, hub, style = Stroke(width = 0.012f))

        if (!k.ink) for (i in 0 until 36) {
            val a = (turn + i / 36f) * 6.2831855f
            val p = hub + Offset(cos(a), sin(a)) * r
            if (k.night) {
                // Three bright peaks run round the rim because the angle is tripled, and chase
                // shifts them along. Cubing sharpens each peak, so lit stays between 0.3 and 1.
                // For example, wave 0.5 gives 0.3 + 0.7·0.125 = 0.3875.
                val wave = 0.5f + 0.5f * cos(3f * a - 6.2831855f * chase)
                val lit = 0.3f + 0.7f * wave * wave * wave
                val color = k.bulbs[i % k.bulbs.size]
                drawCircle(color.copy(alpha = 0.3f * lit), 0.03f, p)
                drawCircle(lerp(color, Color.White, 0.3f).copy(alpha = lit), 0.011f, p)
            } else {
                drawCircle(Color.White.copy(alpha = 0.9f), 0.009f, p)
            }
        }

        // Кабинки — висят всегда вертикально.
        for (i in 0 until 12) {
            val a = (turn + i / 12f) * 6.2831855f
            val p = hub + Offset(cos(a), sin(a)) * r
            drawLine(k.steel, p, p + Offset(0f, 0.03f), strokeWidth = 0.01f)
            // This is indexed modulo the list size, so an empty cabins or bulbs list throws.
            val cabin = k.cabins[i % k.cabins.size]
            // The cabin is only shifted from its rim point and never rotated, so it always hangs
            // upright.
            drawRoundRect(cabin, p + Offset(-0.045f, 0.028f), Size(0.09f, 0.075f),
                cornerRadius = CornerRadius(0.022f))
            if (!k.ink) {
                val glass = Color.White.copy(alpha = if (k.night) 0.5f else 0.65f)
                drawRect(glass, p + Offset(-0.032f, 0.04f), Size(0.064f, 0.024f))
            }
        }

        drawCircle(k.frame, 0.045f, hub)
        if (k.night) drawCircle(k.bulbs[0], 0.018f, hub)
    }
}
