package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

// Draws the loudspeaker figure: the stand, the two horns with their sound waves,
// and the centre marker, placed at the given foot and scaled by the given factor.
fun DrawScope.drawLoudspeakers(foot: Offset, tall: Float, k: StadiumRewardColors, t: Float) {
    // Figure coordinates are in units of tall, with y negative upward from the foot.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        // ── stand ──
        drawLine(k.metal, Offset(0f, 0f), Offset(0f, -0.9f), 0.03f)
        drawLine(k.metal, Offset(-0.12f, -0.86f), Offset(0.12f, -0.86f), 0.02f)
        // ── two horns ──
        for (s in listOf(-1f, 1f)) {
            val horn = Path().apply {
                // s mirrors each horn across the stand's axis, so one path serves both sides.
                moveTo(s * 0.05f, -0.9f)
                lineTo(s * 0.24f, -0.98f)
                lineTo(s * 0.27f, -0.8f)
                lineTo(s * 0.05f, -0.86f)
                close()
            }
            drawPath(horn, k.white)
            drawOval(
                if (k.ink) k.white else k.dark.copy(alpha = 0.7f),
                topLeft = Offset(s * 0.255f - 0.025f, -0.98f),
                size = Size(0.05f, 0.18f)
            )
            // The ink variant draws no waves or inner centre dot, leaving only flat white shapes.
            if (!k.ink) {
                // two expanding, fading sound-wave arcs per horn, phase-shifted per side
                repeat(2) { i ->
                    val ph = (t * 6f + i * 0.5f + if (s > 0) 0.25f else 0f) % 1f
                    // Radius grows from 0.06 to just under 0.22 while alpha falls from 0.7 toward
                    // 0, so each arc fades out as it widens.
                    val r = 0.06f + ph * 0.16f
                    drawArc(
                        k.white.copy(alpha = 0.7f * (1f - ph)), startAngle = if (s > 0) -35f else 145f, sweepAngle = 70f,
                        useCenter = false, topLeft = Offset(s * 0.26f, -0.89f) - Offset(r, r),
                        size = Size(2 * r, 2 * r), style = Stroke(0.014f)
                    )
                }
            }
        }
        drawCircle(k.white, 0.08f, Offset(0f, -0.98f))
        if (!k.ink) drawCircle(k.dark.copy(alpha = 0.7f), 0.05f, Offset(0f, -0.98f))
    }
}
