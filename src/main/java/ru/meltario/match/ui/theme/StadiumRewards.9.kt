package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.sin

/** Draws a flaming cauldron standing on [foot], scaled by [tall]; [t] drives the flicker and sparks. */
fun DrawScope.drawCauldron(foot: Offset, tall: Float, k: StadiumRewardColors, t: Float) {
    // Geometry is in units of tall with y growing downward from the foot, so the cauldron rises to
    // about -1.4 units above foot.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, pivot = Offset.Zero) }) {
        if (!k.ink) {
            if (k.night) {
                drawCircle(brush = Brush.radialGradient(
                    listOf(k.flame[1].copy(alpha = 0.35f), Color.Transparent), center = Offset(0f, -0.88f), radius = 0.5f),
                    radius = 0.5f, center = Offset(0f, -0.88f))
            }
        }
        val body = Path().apply {
            moveTo(-0.09f, 0f); lineTo(-0.035f, -0.72f); lineTo(0.035f, -0.72f); lineTo(0.09f, 0f); close()
        }
        drawPath(body, k.white)
        if (!k.ink) {
            val shade = Path().apply {
                moveTo(0.02f, 0f); lineTo(0.005f, -0.72f); lineTo(0.035f, -0.72f); lineTo(0.09f, 0f); close()
            }
            drawPath(shade, Color.Black.copy(alpha = 0.12f))
        }
        val rim = Path().apply {
            moveTo(-0.24f, -0.82f); lineTo(0.24f, -0.82f); quadraticTo(0.20f, -0.72f, 0f, -0.72f); quadraticTo(-0.20f, -0.72f, -0.24f, -0.82f); close()
        }
        drawPath(rim, k.gold)
        // Ink mode draws one full-size flame; otherwise three nested flames at 100%, 72% and 45%
        // size are drawn largest first, so smaller ones sit on top.
        val flames = if (k.ink) listOf(1f) else listOf(1f, 0.72f, 0.45f)
        flames.forEachIndexed { i, s ->
            val flick = 0.85f + 0.15f * sin(2f * PI.toFloat() * (t * 10f + i * 0.3f)) + 0.05f * sin(2f * PI.toFloat() * 23f * t)
            val sway = 0.03f * sin(2f * PI.toFloat() * (t * 3f + i * 0.2f))
            val h = 0.42f * s * flick; val w = 0.20f * s
            val flame = Path().apply {
                moveTo(-w, -0.82f)
                cubicTo(-w * 1.1f, -0.82f - h * 0.5f, -w * 0.2f + sway, -0.82f - h * 0.7f, sway, -0.82f - h)
                cubicTo(sway + w * 0.2f, -0.82f - h * 0.7f, w * 1.1f, -0.82f - h * 0.5f, w, -0.82f)
                close()
            }
            // Clamping the index lets a flame palette shorter than the flame count reuse its last
            // colour.
            drawPath(flame, k.flame[i.coerceAtMost(k.flame.size - 1)])
        }
        if (!k.ink) {
            repeat(5) { i ->
                val rise = ((t * 5f + i / 5f) % 1f)
                val sx = (hash01(i, 1971) - 0.5f) * 0.2f + 0.04f * sin(2f * PI.toFloat() * (rise + i * 0.3f))
                drawCircle(k.flame[2].copy(alpha = 1f - rise), radius = 0.012f, center = Offset(sx, -1.05f - rise * 0.35f))
            }
        }
    }
}
