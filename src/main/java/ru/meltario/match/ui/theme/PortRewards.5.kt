package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp

fun DrawScope.drawSeaLionOnBuoy(
    water: Offset,
    size: Float,
    k: PortRewardColors,
    bark: Float,
) {
    // Local units: water line at y = 0, buoy body starts at y = -0.22.
    withTransform({
        translate(water.x, water.y)
        // Scaling after the translate keeps the water point fixed on screen, and every coordinate
        // below is a fraction of size; with size 200, the buoy's 0.60 width becomes 120 px.
        scale(size, size, pivot = Offset.Zero)
    }) {
        // Buoy
        drawRect(
            color = k.buoy,
            topLeft = Offset(-0.30f, -0.22f),
            size = Size(0.60f, 0.23f),
        )
        // In ink mode the stripe, shading, belly, face and rings are all skipped, leaving only
        // flat silhouettes.
        if (!k.ink) {
            // Horizontal stripe across the buoy
            drawRect(
                color = Color.White.copy(alpha = if (k.night) 0.5f else 0.9f),
                topLeft = Offset(-0.30f, -0.13f),
                size = Size(0.60f, 0.04f),
            )
            // Shaded vertical band on the right side
            drawRect(
                color = Color.Black.copy(alpha = 0.18f),
                topLeft = Offset(0.14f, -0.22f),
                size = Size(0.16f, 0.23f),
            )
        }
        // Buoy top cap, slightly lighter than the buoy
        val cap = if (k.ink) k.buoy else lerp(k.buoy, Color.White, 0.25f)
        drawOval(cap, topLeft = Offset(-0.30f, -0.26f), size = Size(0.60f, 0.08f))
        // Foam line where buoy meets water
        drawLine(
            color = k.foam,
            start = Offset(-0.36f, 0f),
            end = Offset(0.36f, 0f),
            strokeWidth = 0.025f,
            cap = StrokeCap.Round,
        )

        // Sea lion: the head rises and moves forward with bark.
        val headCenter = Offset(0.20f + 0.02f * bark, -0.60f - 0.06f * bark)

        // Hind flippers resting on the buoy rim
        val flipper = Path().apply {
            moveTo(-0.34f, -0.25f)
            lineTo(-0.46f, -0.16f)
            lineTo(-0.42f, -0.12f)
            lineTo(-0.30f, -0.22f)
            close()
        }
        drawPath(flipper, k.fur)

        // Body draping over the buoy top
        val body = Path().apply {
            moveTo(-0.38f, -0.25f)
            cubicTo(-0.30f, -0.35f, -0.06f, -0.38f, 0.07f, -0.44f)
            // The neck ends at points offset from headCenter, so the body stretches to follow the
            // head as bark moves it by up to (0.02, -0.06).
            cubicTo(0.12f, -0.48f, 0.13f, -0.55f, headCenter.x - 0.05f, headCenter.y + 0.01f)
            lineTo(headCenter.x + 0.03f, headCenter.y + 0.06f)
            cubicTo(0.25f, -0.47f, 0.26f, -0.40f, 0.24f, -0.33f)
            lineTo(0.30f, -0.25f)
            close()
        }
        drawPath(body, k.fur)
        // Belly overlay
        if (!k.ink) {
            val belly = Path().apply {
                // The belly starts with the same point and curve as the body's front edge, so its
                // outline sits exactly on the chest and no seam shows.
                moveTo(headCenter.x + 0.03f, headCenter.y + 0.06f)
                cubicTo(0.25f, -0.47f, 0.26f, -0.40f, 0.24f, -0.33f)
                lineTo(0.14f, -0.36f)
                cubicTo(0.18f, -0.42f, 0.18f, -0.50f, headCenter.x - 0.01f, headCenter.y + 0.05f)
                close()
            }
            drawPath(belly, k.furPale)
        }

        // Rotation pivots on the unrotated headCenter, so the head, muzzle and face tip up by as
        // much as 25 degrees when bark is 1 while the body path stays put; the neck joins the body
        // at the head's unrotated position.
        rotate(degrees = -25f * bark, pivot = headCenter) {
            // Rounded head
            drawCircle(color = k.fur, radius = 0.065f, center = headCenter)
            // Muzzle (bulges forward)
            drawOval(
                color = k.fur,
                topLeft = headCenter + Offset(0.02f, -0.035f),
                size = Size(0.11f, 0.06f),
            )
            if (!k.ink) {
                // Open mouth, eye, nose and whiskers
                if (bark > 0.3f) {
                    val teeth = Path().apply {
                        moveTo(headCenter.x + 0.05f, headCenter.y + 0.01f)
                        lineTo(headCenter.x + 0.13f, headCenter.y - 0.005f)
                        lineTo(headCenter.x + 0.12f, headCenter.y + 0.03f)
                        close()
                    }
                    drawPath(teeth, Color(0xFF3A1E1A))
                }
                drawCircle(Color(0xFF1B1F24), radius = 0.013f, center = headCenter + Offset(0.01f, -0.025f))
                drawCircle(Color(0xFF1B1F24), radius = 0.010f, center = headCenter + Offset(0.125f, -0.020f))
                // Whisker tips spread to y offsets of -0.01 and 0.03 from the shared root, so the
                // two lines fan apart.
                for (yo in listOf(-0.01f, 0.01f)) {
                    drawLine(
                        color = k.furPale,
                        start = headCenter + Offset(0.09f, 0.005f),
                        end = headCenter + Offset(0.16f, 0.01f + yo * 2),
                        strokeWidth = 0.005f,
                    )
                }
            }
        }

        // Bark rings in front of the mouth while barking
        if (!k.ink && bark > 0.5f) {
            val mouth = headCenter + Offset(0.16f, -0.05f)
            // Ring i has its box centered on the mouth, with radius i * 0.05, so the arcs are
            // concentric at 0.05 and 0.10.
            for (i in 1..2) {
                drawArc(
                    color = k.foam.copy(alpha = 0.7f),
                    startAngle = -60f,
                    sweepAngle = 70f,
                    useCenter = false,
                    topLeft = mouth - Offset(i * 0.05f, i * 0.05f),
                    size = Size(i * 0.10f, i * 0.10f),
                    style = Stroke(width = 0.012f),
                )
            }
        }
    }
}
