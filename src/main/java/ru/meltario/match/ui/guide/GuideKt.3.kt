package ru.meltario.match.ui.guide

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform

private val Fur = Color(0xFFD9A86A)
private val Belly = Color(0xFFF6E2C2)
private val Spots = Color(0xFF8B5E3C)
private val Flipper = Color(0xFFB8885A)
private val Ink = Color(0xFF35281F)
private val Blush = Color(0xFFEC7C8A)
private val Whisker = Color(0xFF6B5543)

private val PencilBody = Color(0xFF3E78B8)
private val Eraser = Color(0xFFE58CA4)
private val Ferrule = Color(0xFFB9BDC3)
private val Wood = Color(0xFFE6C28A)
private val Lead = Color(0xFF4A3A30)

// Draws the guide character in a 100x100 unit box, centred and scaled to fit the canvas.
private fun DrawScope.drawPup(blink: Float, sway: Float, happy: Boolean) {
    // One unit is a hundredth of the shorter side, so on a 300x200 canvas u is 2 and the 200x200
    // drawing is shifted 50 across to sit centred.
    val u = size.minDimension / 100f
    withTransform({
        translate((size.width - 100f * u) / 2f, (size.height - 100f * u) / 2f)
        scale(u, u, Offset.Zero)
        // Sway tilts the whole figure about the point between the hind paws, so the feet stay
        // planted; each unit of sway is 2.5 degrees.
        rotate(degrees = sway * 2.5f, pivot = Offset(50f, 92f))
    }) {
        // hind paws
        rotate(degrees = -18f, pivot = Offset(37f, 92f)) {
            drawOval(Spots, Offset(27f, 87.5f), Size(20f, 9f))
        }
        rotate(degrees = 18f, pivot = Offset(63f, 92f)) {
            drawOval(Spots, Offset(53f, 87.5f), Size(20f, 9f))
        }

        // body (tall egg, wider at the bottom)
        val body = Path().apply {
            moveTo(50f, 14f)
            cubicTo(68f, 14f, 76f, 28f, 75f, 42f)
            cubicTo(79f, 52f, 82f, 66f, 79f, 78f)
            cubicTo(76f, 89f, 64f, 94f, 50f, 94f)
            cubicTo(36f, 94f, 24f, 89f, 21f, 78f)
            cubicTo(18f, 66f, 21f, 52f, 25f, 42f)
            cubicTo(24f, 28f, 32f, 14f, 50f, 14f)
            close()
        }
        drawPath(body, Fur)

        // belly patch
        drawOval(Belly, Offset(32f, 53f), Size(36f, 38f))

        // spots
        listOf(
            Offset(30f, 58f) to 2.2f,
            Offset(26f, 68f) to 1.6f,
            Offset(72f, 55f) to 2.0f,
            Offset(74f, 66f) to 1.5f,
            Offset(62f, 20f) to 1.6f,
            Offset(38f, 19f) to 1.3f,
        ).forEach { (p, r) -> drawCircle(Spots, r, p) }

        // pencil held in the left flipper (slanted across the "chest")
        rotate(degrees = -38f, pivot = Offset(30f, 64f)) {
            drawRect(
                PencilBody,
                topLeft = Offset(24f, 44f),
                size = Size(5.5f, 34f),
            )
            // The eraser is drawn over the top 6 units of the blue body, and the ferrule then
            // overlaps the eraser's last unit, so draw order decides which colour shows.
            drawRect(
                Eraser,
                topLeft = Offset(24f, 44f),
                size = Size(5.5f, 6f),
            )
            drawRect(
                Ferrule,
                topLeft = Offset(24f, 49f),
                size = Size(5.5f, 2f),
            )
            // The wood tip starts where the body ends (44 + 34 = 78) and peaks at the pencil's
            // centre line, 24 + 5.5 / 2 = 26.75.
            val tip = Path().apply {
                moveTo(24f, 78f); lineTo(26.75f, 85f); lineTo(29.5f, 78f); close()
            }
            drawPath(tip, Wood)
            // The lead shares the wood tip's apex so the two triangles meet at the same point.
            val point = Path().apply {
                moveTo(25.9f, 82.8f); lineTo(26.75f, 85f); lineTo(27.6f, 82.8f); close()
            }
            drawPath(point, Lead)
        }

        // left flipper resting on the pencil
        rotate(degrees = 35f, pivot = Offset(30f, 70f)) {
            drawOval(Flipper, Offset(24.5f, 61f), Size(11f, 18f))
        }

        // right flipper waving
        rotate(degrees = -35f - sway * 8f, pivot = Offset(74f, 60f)) {
            drawOval(Flipper, Offset(69f, 50f), Size(10f, 20f))
        }

        // blush cheeks
        drawCircle(Blush, 4f, Offset(35f, 42f))
        drawCircle(Blush, 4f, Offset(65f, 42f))

        // eyes
        listOf(40f, 60f).forEach { ex ->
            if (happy) {
                // With happy set, a stroked arc from 200 through 340 degrees replaces each eye,
                // ignoring blink.
                drawArc(
                    Ink,
                    200f,
                    140f,
                    false,
                    Offset(ex - 4.5f, 31f),
                    Size(9f, 7f),
                    style = Stroke(width = 1.8f, cap = StrokeCap.Round),
                )
            } else {
                // Eye height scales with blink, floored at 8% of 11.6 (about 0.93) so a closed eye
                // still shows as a thin line instead of vanishing; values above 1 are capped at
                // full height.
                val eyeH = 11.6f * blink.coerceIn(0.08f, 1f)
                drawOval(
                    Ink,
                    Offset(ex - 5f, 33f - eyeH / 2f),
                    Size(10f, eyeH),
                )
                // Highlights only appear while the eye is more than half open, so they never float
                // over a squinting or closed lid.
                if (blink > 0.5f) {
                    drawCircle(Color.White, 1.8f, Offset(ex + 1.8f, 30.8f))
                    drawCircle(Color.White, 0.8f, Offset(ex - 1.2f, 35.5f))
                }
            }
        }

        // nose
        val nose = Path().apply {
            moveTo(46.5f, 40f)
            quadraticTo(50f, 38.5f, 53.5f, 40f)
            quadraticTo(52.5f, 44f, 50f, 44.5f)
            quadraticTo(47.5f, 44f, 46.5f, 40f)
            close()
        }
        drawPath(nose, Ink)

        // mouth (soft "w")
        val mouth = Path().apply {
            moveTo(50f, 44.5f)
            quadraticTo(50f, 47f, 47f, 47.5f)
            // Both strokes start again from the nose tip so the two curves form a "w" rather than
            // one continuous line.
            moveTo(50f, 44.5f)
            quadraticTo(50f, 47f, 53f, 47.5f)
        }
        drawPath(mouth, Ink, style = Stroke(width = 1.0f, cap = StrokeCap.Round))

        // whiskers
        listOf(
            Offset(44f, 43f) to Offset(33f, 41f),
            Offset(44f, 45f) to Offset(33f, 46f),
            Offset(56f, 43f) to Offset(67f, 41f),
            Offset(56f, 45f) to Offset(67f, 46f),
        ).forEach { (a, b) ->
            drawLine(Whisker, a, b, strokeWidth = 0.7f, cap = StrokeCap.Round)
        }
    }
}
