package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.sin

// This file holds part of the top-level drawing functions for the ink rewards.
// This part draws the dragon boat: its rowers, the hull, the dragon head and the water foam.
fun DrawScope.drawDragonBoat(water: Offset, length: Float, k: InkRewardColors, t: Float, flip: Boolean = false) {
    // Drawing order matters: rowers first, then the hull paints over their lower ends.
    withTransform({
        translate(water.x, water.y)
        // Uniform scale by length makes every coordinate below a fraction of the boat length; a
        // negative x scale mirrors the boat so the bow faces left when flip is set.
        scale(if (flip) -length else length, length, Offset.Zero)
    }) {
        // Sixteen full stroke cycles per unit of t; for t = 1/64 the sine is at its peak of 1, so
        // all rowers swing together.
        val beat = sin(16f * 2f * PI.toFloat() * t)
        // гребцы
        for (i in 0 until 8) {
            val px = -0.30f + i * 0.08f
            val swing = 0.02f * beat
            drawLine(k.rower, Offset(px, -0.05f), Offset(px + swing, -0.12f), 0.025f, StrokeCap.Round)
            drawCircle(k.rower, 0.016f, Offset(px + swing * 1.4f, -0.145f))
            drawLine(k.rower, Offset(px + swing, -0.10f), Offset(px - 0.04f - 0.03f * beat, 0.03f), 0.008f)
            // весло в воде пенится
            if (!k.ink && beat > 0.6f) {
                drawCircle(k.foam, 0.012f, Offset(px - 0.06f, 0.00f))
            }
        }
        // барабанщик у носа
        drawLine(k.rower, Offset(0.37f, -0.05f), Offset(0.37f, -0.13f), 0.025f, StrokeCap.Round)
        drawCircle(k.rower, 0.016f, Offset(0.37f, -0.155f))
        drawOval(k.red, Offset(0.29f, -0.11f), Size(0.06f, 0.05f)) // барабан
        // Square wave at 32 periods per unit of t, twice the stroke rate: the drummer's arm drops
        // 0.02 for the first half of each period.
        val steer = if ((t * 32f) % 1f < 0.5f) -0.02f else 0.0f
        drawLine(k.rower, Offset(0.37f, -0.12f), Offset(0.32f, -0.12f + steer), 0.008f)
        // рулевой на корме
        drawLine(k.rower, Offset(-0.42f, -0.06f), Offset(-0.42f, -0.16f), 0.025f, StrokeCap.Round)
        drawCircle(k.rower, 0.016f,Offset(-0.42f, -0.185f))
        drawLine(k.rower, Offset(-0.42f, -0.12f), Offset(-0.58f, 0.03f), 0.01f) // рулевое весло

        // корпус лодки
        val hull = Path().apply {
            moveTo(-0.50f, -0.05f); lineTo(0.44f, -0.05f)
            quadraticTo(0.47f, -0.02f, 0.44f, 0.0f)
            lineTo(-0.46f, 0.0f); close()
        }
        drawPath(hull, k.red)
        if (!k.ink) {
            // узор по борту
            var x = -0.46f
            // Arcs step 0.04 from -0.46, so the last starts at about 0.42 and the pattern stays
            // inside the hull's straight top edge.
            while (x < 0.42f) {
                drawArc(k.gold, 0f, 180f, false,
                    topLeft = Offset(x, -0.045f), size = Size(0.04f, 0.03f),
                    style = Stroke(width = 0.006f))
                x += 0.04f
            }
            drawLine(k.gold, Offset(-0.50f, -0.05f), Offset(0.44f, -0.05f), 0.008f)
        }
        // дракон на носу — голова вверх
        val head = Path().apply {
            moveTo(0.40f, -0.05f)
            quadraticTo(0.46f, -0.08f, 0.47f, -0.16f)
            lineTo(0.56f, -0.15f)
            lineTo(0.50f, -0.12f)
            lineTo(0.55f, -0.09f)
            lineTo(0.48f, -0.08f)
            quadraticTo(0.47f, -0.03f, 0.44f, 0.0f)
            close()
        }
        drawPath(head, k.red)
        drawLine(k.gold, Offset(0.47f, -0.16f), Offset(0.44f, -0.22f), 0.012f, StrokeCap.Round) // рога
        // корма-хвост дракона
        val tail = Path().apply {
            moveTo(-0.46f, -0.05f)
            quadraticTo(-0.54f, -0.06f, -0.53f, -0.16f)
            quadraticTo(-0.50f, -0.12f, -0.48f, -0.10f)
            lineTo(-0.44f, -0.05f); close()
        }
        drawPath(tail, k.red)
        if (!k.ink) {
            // глаз дракона
            drawCircle(k.pale, 0.012f, Offset(0.49f, -0.14f))
            drawCircle(k.black, 0.006f, Offset(0.492f, -0.14f))
            // пена у кормы и носа
            drawLine(k.foam, Offset(-0.62f, 0.0f), Offset(-0.46f, 0.0f), 0.012f, StrokeCap.Round)
            drawLine(k.foam, Offset(0.43f, 0.005f), Offset(0.52f, 0.0f), 0.01f, StrokeCap.Round)
        }
    }
}
