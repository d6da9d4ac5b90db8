package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Coordinates are in units of tall, with y = 0 at the waterline and negative y going up; the gate
 * top reaches about -.97.
 */
fun DrawScope.drawTorii(water: Offset, tall: Float, k: InkRewardColors, t: Float) {
    at(water, tall) {
        listOf(-1f, 1f).forEach { s ->
            drawPath(Path().apply {
                moveTo(s * .27f - .045f, 0f)
                lineTo(s * .28f - .035f, -.84f)
                lineTo(s * .28f + .035f, -.84f)
                lineTo(s * .27f + .045f, 0f); close()
            }, k.red)
            drawRect(
                k.black, topLeft = Offset(s * .27f - .05f, -.08f),
                size = Size(.1f, .08f))
        }
        drawRect(k.red, topLeft = Offset(-.44f, -.66f), size = Size(.88f, .05f))
        drawRect(k.red, topLeft = Offset(-.48f, -.86f), size = Size(.96f, .05f))
        drawPath(Path().apply {
            moveTo(-.58f, -.97f)
            quadraticTo(0f, -.88f, .58f, -.97f)
            lineTo(.55f, -.9f)
            quadraticTo(0f, -.83f, -.55f, -.9f); close()
        }, k.black)
        drawRect(k.red, topLeft = Offset(-.03f, -.82f), size = Size(.06f, .17f))
        drawRect(k.black, topLeft = Offset(-.07f, -.8f), size = Size(.14f, .11f))
        if (!k.ink) {
            drawRect(
                k.gold, topLeft = Offset(-.07f, -.8f),
                size = Size(.14f, .11f), style = Stroke(width = .012f))
            // Ripples at each post's foot, the right one half a cycle behind the left.
            listOf(-1f, 1f).forEach { s ->
                val p = ((t * 3f + (if (s > 0f) .5f else 0f)) % 1f)
                // As p grows the ring widens and fades, and its left edge moves out by .08 * p,
                // half of the .16 * p width gain, so it stays centred on the post.
                drawOval(
                    k.foam.copy(alpha = k.foam.alpha * (1f - p)),
                    topLeft = Offset(s * .27f - .06f - .08f * p, -.012f - .01f * p),
                    size = Size(.12f + .16f * p, .024f + .02f * p),
                    style = Stroke(width = .01f)
                )
            }
        }
    }
}

fun DrawScope.drawJunk(water: Offset, length: Float, k: InkRewardColors, t: Float, flip: Boolean = false) {
    at(water, length, flip) {
        rfill(-.74f, -.66f, .34f, .86f, k.black)
        rfill(-.56f, -.86f, .34f, .6f, k.black)
        rfill(-.38f, -1.04f, .34f, .48f, k.black)
        rfill(-.66f, -.58f, .32f, .22f, k.red)
        rfill(-.48f, -.78f, .32f, .22f, k.red)
        rfill(-.30f, -.96f, .32f, .22f, k.red)
        rfill(-.44f, -.22f, .88f, .16f, k.black)
        rfill(-.44f, -.22f, .88f, .07f, k.red)
        rfill(-.70f, -1.10f, 1.40f, .12f, k.black)
        // The gold strip overlaps the top of the black deck bar drawn just before it, so the order
        // matters.
        rfill(-.70f, -1.10f, 1.40f, .045f, k.gold)
        rfill(.38f, -1.0f, .035f, 1.0f, k.black)
        rfill(.38f, -1.0f, .11f, .035f, k.black)
        drawRect(
            k.rope, topLeft = Offset(.38f - .075f / 2f, -.55f - .045f / 2f),
            size = Size(.075f, .045f))
        // lean mirrors only the sail's x coordinates to follow flip; the hull and masts are drawn
        // the same either way.
        val lean = if (flip) -1f else 1f
        val sail = Path().apply {
            moveTo(.41f * lean, -.96f)
            // The sin and cos terms at different rates (1.4 and 1.1) make the sail's two control
            // points sway out of step.
            cubicTo(
                .58f * lean, -.84f + 0.045f * kotlin.math.sin(t * 1.4f),
                -.58f * lean, -.38f + 0.055f * kotlin.math.cos(t * 1.1f),
                -.37f * lean, -.26f
            )
            lineTo(-.37f * lean, -.62f); close()
        }
        rfill(sail, if (k.ink) k.red else k.foam)
        rfill(.41f * lean - .02f, -.975f, .04f, .035f, if (k.ink) k.gold else k.foam)
        if (!k.ink) rfill(-.40f, -.77f, .12f, .12f, k.black)
    }
}
