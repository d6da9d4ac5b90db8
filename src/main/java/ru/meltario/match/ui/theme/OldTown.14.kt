package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin

private fun DrawScope.drawWalker(
    foot: Offset,
    facing: Float,
    t: Float,
    gentleman: Boolean,
    u: Float,
    town: OldTown,
) {
    val height = u * 0.062f
    // Floor of 1 px keeps lines visible when u is small; below u ≈ 286 the stroke stops scaling.
    val stroke = max(1f, u * 0.0035f)

    // Gentle pacing stride — a soft sway instead of a bobbing walk.
    val phase = sin(t * (PI * 60).toFloat())   // stride phase

    // --- common silhouette geometry (all in world px) ------------------------------
    val cx = foot.x
    val hipY = foot.y - height * 0.45f
    val color = town.figure

    if (gentleman) {
        // A gentleman in a coat and top hat, with a walking stick.

        // Legs — a slight spread as he paces.
        for (dir in listOf(1f, -1f)) {
            // The two legs take opposite signs of the same swing, so they always spread
            // symmetrically about cx; with u = 1000, height = 62 and the widest swing is about 9.9
            // px.
            val swing = facing * dir * phase * height * 0.16f
            drawLine(color, Offset(cx, hipY), Offset(cx + swing, foot.y), stroke * 1.2f, cap = StrokeCap.Round)
        }
        // Coat — a trim shape narrowing toward the shoulders.
        run {
            val coat = Path().apply {
                moveTo(cx - height * 0.10f, hipY + height * 0.05f)
                lineTo(cx - height * 0.09f, foot.y - height * 0.82f)
                lineTo(cx + height * 0.09f, foot.y - height * 0.82f)
                lineTo(cx + height * 0.12f, hipY + height * 0.05f)
                close()
            }
            drawPath(coat, color)
        }
        // Head + hat.
        drawCircle(color, height * 0.075f, Offset(cx, foot.y - height * 0.9f))
        drawRect(color, Offset(cx - height * 0.06f, foot.y - height * 1.1f), Size(height * 0.12f, height * 0.14f))
        drawLine(color, Offset(cx - height * 0.10f, foot.y - height * 0.965f), Offset(cx + height * 0.10f, foot.y - height * 0.965f), stroke)

        // Walking stick from the hand down to the ground, swinging with the stride.
        val hand = Offset(cx + facing * height * 0.12f, hipY - height * 0.05f)
        // facing sets which side the stick leans to; the stick tip only moves forward and back
        // with phase and always rests on the ground line foot.y.
        val stickEnd = Offset(hand.x + facing * (height * 0.08f + phase * height * 0.06f), foot.y)
        drawLine(color, hand, stickEnd, stroke * 0.7f)
    } else {
        // A lady of the town carries an umbrella — keeps time at the same calm pace.

        // Skirt-like body widening from the waist.
        val body = Path().apply {
            // Only the hem corners follow phase, and both shift the same way, so the skirt sways
            // sideways while the waist stays fixed.
            moveTo(cx - height * 0.20f + phase * height * 0.03f, foot.y)
            quadraticTo(cx - height * 0.10f, hipY, cx - height * 0.06f, foot.y - height * 0.78f)
            lineTo(cx + height * 0.06f, foot.y - height * 0.78f)
            quadraticTo(cx + height * 0.10f, hipY, cx + height * 0.20f + phase * height * 0.03f, foot.y)
            close()
        }
        drawPath(body, color)
        drawCircle(color, height * 0.072f, Offset(cx, foot.y - height * 0.87f))
        // A hat brim.
        drawOval(color, Offset(cx - height * 0.13f, foot.y - height * 0.98f), Size(height * 0.26f, height * 0.06f))
        // Umbrella held overhead, canted into the wind.
        val handle = Offset(cx - facing * height * 0.05f, foot.y - height * 0.65f)
        // The canopy tilts opposite to the handle's offset and is raised 0.42 of the height, which
        // puts it above the head.
        val canopyTop = handle + Offset(-facing * height * 0.12f, -height * 0.42f)
        drawLine(color, handle, canopyTop, stroke * 0.7f)
        // A 180° sweep starting at 180° fills only the upper half of the oval, giving a dome.
        drawArc(
            color, 180f, 180f, useCenter = true,
            topLeft = canopyTop - Offset(height * 0.22f, height * 0.10f),
            size = Size(height * 0.44f, height * 0.22f),
        )
    }
}
