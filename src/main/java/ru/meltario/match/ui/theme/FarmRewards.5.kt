package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

/** Draws a rooster perched on a fence; `crow` tilts the head and opens the beak. */
fun DrawScope.drawRoosterOnFence(
    foot: Offset, tall: Float, k: FarmRewardColors, crow: Float, flip: Boolean,
) {
    withTransform({
        translate(foot.x, foot.y)
        // Coordinates below are in units of `tall`; a negative x scale mirrors the whole drawing
        // horizontally, so everything is authored facing right.
        scale(if (flip) -tall else tall, tall, pivot = Offset.Zero)
    }) {
        // The rooster stands at y = -0.5, the fence top, and every part is placed relative to this
        // point.
        val top = Offset(0f, -0.5f)

        // picket fence
        listOf(-0.4f, 0.0f).forEach { px ->
            drawRect(k.fence, Offset(px - 0.03f, -0.5f), androidx.compose.ui.geometry.Size(0.06f, 0.5f))
        }
        // Two horizontal rails, each 0.6 wide, spanning both pickets.
        listOf(-0.4f, -0.2f).forEach { py ->
            drawRect(k.fence, Offset(-0.5f, py), androidx.compose.ui.geometry.Size(0.6f, 0.04f))
        }

        // feet
        drawLine(k.beak, top, top + Offset(-0.02f, -0.08f), strokeWidth = 0.025f)
        drawLine(k.beak, top + Offset(0.04f, 0f), top + Offset(0.04f, -0.08f), strokeWidth = 0.025f)

        // tail feathers
        repeat(4) { i ->
            val path = Path().apply {
                moveTo(top.x - 0.06f, top.y - 0.18f)
                // Each successive feather's control and end points move inward and lower, fanning
                // the four strokes.
                quadraticTo(
                    top.x - 0.3f - i * 0.03f, top.y - 0.5f + i * 0.06f,
                    top.x - 0.26f - i * 0.02f, top.y - 0.12f + i * 0.02f,
                )
            }
            drawPath(path, k.tail, style = Stroke(0.04f, cap = StrokeCap.Round))
        }
        // body
        drawOval(k.rooster, top + Offset(-0.14f, -0.28f), androidx.compose.ui.geometry.Size(0.3f, 0.22f))

        // head (rotates on crow)
        val headAngle = -30f * crow
        withTransform({
            // The pivot sits at the base of the neck, so at crow = 1 the head tilts back by 30
            // degrees about that point.
            rotate(headAngle, pivot = top + Offset(0.08f, -0.24f))
        }) {
            // neck
            val neck = Path().apply {
                moveTo(top.x + 0.04f, top.y - 0.22f)
                lineTo(top.x + 0.12f, top.y - 0.42f)
                lineTo(top.x + 0.18f, top.y - 0.38f)
                lineTo(top.x + 0.14f, top.y - 0.18f)
                close()
            }
            drawPath(neck, k.rooster)
            // head
            drawCircle(k.rooster, 0.07f, top + Offset(0.15f, -0.43f))
            // comb
            repeat(3) { i ->
                drawCircle(k.comb, 0.03f, top + Offset(0.1f + i * 0.04f, -0.5f + kotlin.math.abs(i - 1) * 0.01f))
            }
            // wattle
            drawCircle(k.comb, 0.025f, top + Offset(0.2f, -0.36f))
            // At crow = 1 each beak tip moves 0.04 away from the shared edge at y - 0.41, opening
            // the beak by 0.08 in total.
            val gape = 0.04f * crow
            // beak (opens)
            val upper = Path().apply {
                moveTo(top.x + 0.2f, top.y - 0.45f)
                lineTo(top.x + 0.29f, top.y - 0.43f - gape)
                lineTo(top.x + 0.2f, top.y - 0.41f)
                close()
            }
            drawPath(upper, k.beak)
            val lower = Path().apply {
                moveTo(top.x + 0.2f, top.y - 0.41f)
                lineTo(top.x + 0.28f, top.y - 0.4f + gape)
                lineTo(top.x + 0.2f, top.y - 0.39f)
                close()
            }
            drawPath(lower, k.beak)
            // eye
            if (!k.ink) drawCircle(Color(0xFF1A1410), 0.012f, top + Offset(0.17f, -0.44f))
        }
        // crow sound waves
        if (!k.ink && crow > 0.5f) {
            // Draws two arcs (i = 1, 2), with sizes 0.12 and 0.24, each shifted up-left by 0.06
            // per step so they spread from the beak.
            for (i in 1 until 3) {
                val r = 0.12f * i
                drawArc(
                    k.beak.copy(alpha = 0.6f),
                    startAngle = -40f, sweepAngle = 80f, useCenter = false,
                    topLeft = top + Offset(0.24f - i * 0.06f, -0.48f - i * 0.06f),
                    size = androidx.compose.ui.geometry.Size(r, r),
                    style = Stroke(0.015f),
                )
            }
        }
    }
}
