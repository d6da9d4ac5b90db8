package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin

/**
 * Голубь: хвостовое перо, тело, крыло и клюв. Точка feet - низ голубя, flip зеркалит его
 * по горизонтали, lean наклоняет, bob покачивает голову.
 */
private fun DrawScope.drawDove(
    feet: Offset,
    size: Float,
    k: ColonnadeRewardColors,
    lean: Float,
    bob: Float,
    flip: Boolean,
) {
    // One screen pixel in the dove's unit space, since everything below is scaled by size.
    val hair = 1f / size
    withTransform({
        translate(feet.x, feet.y)
        // Coordinates are in fractions of size with the feet at the origin and negative y pointing
        // up. A negative x scale mirrors the dove, so the right-hand dove faces left.
        scale(if (flip) -size else size, size, Offset.Zero)
    }) {
        // The rotation pivots on the feet, so the body tilts without the feet leaving the perch.
        // Because it sits inside the mirror, one lean value tips both doves toward each other, up
        // to 14 degrees at lean = 1.
        withTransform({ rotate(14f * lean, Offset.Zero) }) {
            val line = maxOf(0.03f, hair)
            // Смещение головы при покачивании.
            val hx = 0.04f * bob
            if (!k.ink) {
                // Лапки.
                drawLine(k.beak, Offset(-0.02f, -0.15f), Offset(-0.05f, 0f), line)
                drawLine(k.beak, Offset(0.05f, -0.15f), Offset(0.07f, 0f), line)
            }

            // Хвостовое перо: сзади и чуть ниже линии спины.
            val tail = Path().apply {
                moveTo(-0.22f, -0.30f)
                lineTo(-0.63f, -0.20f)
                lineTo(-0.60f, -0.31f)
                lineTo(-0.20f, -0.41f)
                close()
            }
            drawPath(tail, k.doveWing)

            // Тело целиком: спина, голова и брюшко за одним контуром.
            val body = Path().apply {
                moveTo(-0.30f, -0.40f)
                cubicTo(-0.15f, -0.50f, 0.05f, -0.50f, 0.15f, -0.52f)
                cubicTo(0.16f + hx, -0.62f, 0.22f + hx, -0.69f, 0.30f + hx, -0.69f)
                cubicTo(0.37f + hx, -0.69f, 0.40f + hx, -0.63f, 0.38f + hx, -0.58f)
                // Only half of hx is applied here, so the neck bends while the breast below stays
                // put.
                cubicTo(0.36f + hx * 0.5f, -0.52f, 0.30f, -0.48f, 0.30f, -0.40f)
                cubicTo(0.30f, -0.24f, 0.15f, -0.15f, 0f, -0.15f)
                cubicTo(-0.15f, -0.15f, -0.26f, -0.24f, -0.30f, -0.32f)
                close()
            }
            drawPath(body, k.dove)

            // Крыло.
            val wing = Path().apply {
                moveTo(-0.18f, -0.44f)
                cubicTo(-0.05f, -0.50f, 0.15f, -0.46f, 0.18f, -0.36f)
                cubicTo(0.10f, -0.28f, -0.20f, -0.26f, -0.44f, -0.30f)
                close()
            }
            drawPath(wing, k.doveWing)
            if (!k.ink) {
                // Маховые перья: светлые концы на краю крыла.
                withTransform({ clipPath(wing, ClipOp.Intersect) }) {
                    drawRect(k.doveTip, Offset(-0.50f, -0.50f), Size(0.26f, 0.30f))
                }
                // Светлый контур тела.
                drawPath(
                    body,
                    k.doveTip.copy(alpha = 0.55f),
                    style = Stroke(width = line * 0.8f),
                )
                val beakPath = Path().apply {
                    moveTo(0.38f + hx, -0.60f)
                    lineTo(0.47f + hx, -0.585f)
                    lineTo(0.375f + hx, -0.565f)
                    close()
                }
                drawPath(beakPath, k.beak)
                // Глаз.
                drawCircle(Color(0xFF2A2226), 0.028f, Offset(0.31f + hx, -0.615f))
            }
        }
    }
}

/** Пара голубей по обе стороны от apex: воркуют и дважды целуются. */
fun DrawScope.drawDovePair(apex: Offset, slope: Float, size: Float, k: ColonnadeRewardColors, t: Float) {
    // Голуби сидят по обе стороны от apex и смотрят друг на друга.
    val gap = size * 0.6f
    // Поцелуй: два окна длиной 0.14, в каждом наклон плавно нарастает и спадает.
    val starts = listOf(0.18f, 0.68f)
    val kiss = starts.map { sin(PI.toFloat() * phase(t, it, it + 0.14f)) }.reduce { a, b -> max(a, b) }
    // Ворканье затихает во время поцелуя.
    val coo = sin(62.831856f * t) * (1f - kiss)
    // The left dove uses side = -1 and the right uses +1. Since bob is multiplied by side and the
    // right dove is also mirrored, both heads shift in the same screen direction.
    for (side in listOf(-1f, 1f)) {
        val x = apex.x + side * gap
        drawDove(
            Offset(x, apex.y + slope * gap),
            size,
            k,
            lean = kiss, bob = side * coo, flip = side > 0f,
        )
    }
}
