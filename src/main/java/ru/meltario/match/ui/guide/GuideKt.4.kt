package ru.meltario.match.ui.guide

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate

// --- The gull ---

// The gull in a hard hat, holding a rolled blueprint under its left wing and
// waving with the right one. Coordinates are in the 100×100 guide box.
fun DrawScope.drawGullGuide(sway: Float, blink: Float, happy: Boolean) {
    // Everything inside draws in guide-box units; inGuideBox is expected to map the 100×100 box
    // onto the canvas, so the numbers below are not pixels.
    inGuideBox {
        // legs
        drawLine(
            GullFeet,
            Offset(43f, 84f),
            Offset(41f, 91f),
            strokeWidth = 2.6f,
            cap = StrokeCap.Round,
        )
        drawLine(
            GullFeet,
            Offset(57f, 84f),
            Offset(59f, 91f),
            strokeWidth = 2.6f,
            cap = StrokeCap.Round,
        )
        // webbed feet
        drawPath(Path().apply {
                moveTo(33.5f, 94.5f)
                lineTo(41f, 89.5f)
                lineTo(47.5f, 94.5f)
                close()
            }, GullFeet)
        drawPath(Path().apply {
                moveTo(52.5f, 94.5f)
                lineTo(59f, 89.5f)
                lineTo(66.5f, 94.5f)
                close()
            }, GullFeet)

        // body with a white belly
        val body = Path().apply {
            moveTo(50f, 34f)
            cubicTo(66f, 34f, 76f, 50f, 75f, 64f)
            cubicTo(74f, 80f, 63f, 88f, 50f, 88f)
            cubicTo(37f, 88f, 26f, 80f, 25f, 64f)
            cubicTo(24f, 50f, 34f, 34f, 50f, 34f)
            close()
        }
        // Paint order is the z-order: body, belly, wings, blueprint, head, then hat, so each later
        // shape covers the earlier ones.
        drawPath(body, GullShade)
        drawOval(
            GullWhite,
            topLeft = Offset(30f, 42f),
            size = Size(40f, 45f),
        )

        // left wing, folded
        rotate(degrees = 14f, pivot = Offset(30f, 64f)) {
            drawOval(
                GullWing,
                topLeft = Offset(23f, 46f),
                size = Size(13f, 36f),
            )
        }
        // the rolled blueprint tucked under the left wing
        rotate(degrees = -28f, pivot = Offset(31f, 66f)) {
            drawRoundRect(
                Blueprint,
                topLeft = Offset(18f, 62f),
                size = Size(26f, 8f),
                cornerRadius = CornerRadius(4f),
            )
            drawLine(
                Color.White.copy(alpha = 0.75f),
                Offset(22f, 64.6f),
                Offset(37f, 64.6f),
                strokeWidth = 0.9f,
                cap = StrokeCap.Round,
            )
            drawLine(
                Color.White.copy(alpha = 0.75f),
                Offset(22f, 67.4f),
                Offset(32f, 67.4f),
                strokeWidth = 0.9f,
                cap = StrokeCap.Round,
            )
            // The oval at the right end of the roll, as wide as the corner radius allows, reads as
            // the rolled-up end of the paper.
            drawOval(
                BlueprintEnd,
                topLeft = Offset(40f, 62f),
                size = Size(4.5f, 8f),
            )
        }
        // right wing, swaying with the animation
        rotate(degrees = 25f + sway * 10f, pivot = Offset(70f, 54f)) {
            drawOval(
                GullWing,
                topLeft = Offset(64f, 26f),
                size = Size(12f, 31f),
            )
            drawOval(
                GullTip,
                topLeft = Offset(65f, 23.5f),
                size = Size(10f, 9f),
            )
        }

        // the head
        drawCircle(GullShade, radius = 16f, center = Offset(50f, 28f))
        // The white disc is slightly smaller and offset up-left, so the shaded head circle shows
        // as a rim mostly on the lower right.
        drawCircle(GullWhite, radius = 14.8f, center = Offset(49.3f, 27.3f))
        drawCircle(Blush, radius = 3.4f, center = Offset(38.5f, 34f))
        drawCircle(Blush, radius = 3.4f, center = Offset(61.5f, 34f))
        // The eyes are drawn before the beak so the beak stays on top where they meet.
        guideEyes(
            Offset(44f, 28.5f),
            Offset(56f, 28.5f),
            7.6f,
            9f,
            blink,
            happy,
        )
        // beak with a spot near the tip
        val beak = Path().apply {
            moveTo(45.5f, 33f)
            lineTo(54.5f, 33f)
            quadraticTo(52.5f, 40f, 50f, 41.6f)
            quadraticTo(47.5f, 40f, 45.5f, 33f)
            close()
        }
        drawPath(beak, GullBeak)
        drawCircle(
            GullSpot,
            radius = 1.3f,
            center = Offset(50f, 38.8f),
        )

        // hard hat: dome, ridge, highlight and brim
        drawArc(
            Helmet,
            startAngle = 180f,
            sweepAngle = 180f,
            useCenter = true,
            topLeft = Offset(34f, 7f),
            size = Size(32f, 26f),
        )
        drawLine(
            HelmetRidge,
            Offset(50f, 7.8f),
            Offset(50f, 19.5f),
            strokeWidth = 3.2f,
        )
        drawArc(
            Color.White.copy(alpha = 0.55f),
            startAngle = 200f,
            sweepAngle = 50f,
            useCenter = false,
            topLeft = Offset(37.5f, 10f),
            size = Size(25f, 19f),
            style = Stroke(
                width = 1.6f,
                cap = StrokeCap.Round,
            ),
        )
        // The brim is drawn last so it covers the dome's flat lower edge.
        drawRoundRect(
            Helmet,
            topLeft = Offset(30.5f, 18f),
            size = Size(39f, 4.6f),
            cornerRadius = CornerRadius(2.3f),
        )
    }
}
