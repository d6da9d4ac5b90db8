package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.sin

// Paints a tuning fork standing on a wooden base, placed at [foot] and scaled by [tall].
fun DrawScope.drawTuningFork(
    foot: Offset, tall: Float, k: LabRewardColors, t: Float,
) = at(foot, tall) {
    // wooden base
    drawRect(k.wood, Offset(-0.42f, -0.24f), Size(0.84f, 0.24f))
    // In ink mode, the base detail, shine and rings are skipped, leaving only flat shapes.
    if (!k.ink) {
        // top plate, dark side and grain
        drawRect(k.woodDark, Offset(-0.42f, -0.24f), Size(0.84f, 0.03f))
        drawRect(Color(0xFF2A1C10).copy(alpha = 0.85f), Offset(-0.42f, -0.20f), Size(0.07f, 0.17f))
        repeat(3) { i ->
            drawLine(
                k.woodDark.copy(alpha = 0.5f),
                Offset(-0.30f, -0.15f + i * 0.05f),
                Offset(0.40f, -0.16f + i * 0.05f),
                strokeWidth = 0.006f,
            )
        }
    }
    // vibration
    val buzz = sin(251.32742f * t) * 0.012f
    // stem
    drawLine(k.steel, Offset(0.05f, -0.24f), Offset(0.05f, -0.40f), strokeWidth = 0.045f)
    // tines
    val fork = Path().apply {
        // Only the tine tips move, in opposite directions, so the tines spread and close while the
        // bend and stem stay put.
        moveTo(-0.04f - buzz, -0.95f)
        lineTo(-0.04f, -0.46f)
        quadraticTo(-0.04f, -0.38f, 0.05f, -0.38f)
        quadraticTo(0.14f, -0.38f, 0.14f, -0.46f)
        lineTo(0.14f + buzz, -0.95f)
    }
    // Round caps soften the tine tips as they move.
    drawPath(fork, k.steel, style = Stroke(0.045f, cap = StrokeCap.Round))
    if (!k.ink) {
        // tine shine
        drawLine(
            Color.White.copy(alpha = 0.6f),
            Offset(-0.05f, -0.90f), Offset(-0.05f, -0.50f),
            strokeWidth = 0.010f,
        )
        // tone rings
        repeat(3) { i ->
            val ph = (t * 4f + i / 3f) % 1f
            // ph runs over [0, 1), so each ring grows from radius 0.05 to 0.35 while its alpha
            // fades from 0.7 to 0. The i / 3 offset keeps the three rings a third of a cycle
            // apart.
            val r = 0.05f + 0.30f * ph
            drawArc(
                k.steel.copy(alpha = (0.7f * (1f - ph))),
                startAngle = 140f, sweepAngle = 80f, useCenter = false,
                topLeft = Offset(-0.42f - r, -0.12f - r), size = Size(2 * r, 2 * r),
                style = Stroke(0.015f),
            )
            // The smaller rings near the right tine tip use the same phase, growing from radius
            // 0.04 to 0.24.
            val r2 = 0.04f + 0.20f * ph
            drawArc(
                k.steel.copy(alpha = (0.6f * (1f - ph))),
                startAngle = -30f, sweepAngle = 60f, useCenter = false,
                topLeft = Offset(0.14f - r2, -0.75f - r2), size = Size(2 * r2, 2 * r2),
                style = Stroke(0.012f),
            )
        }
    }
}
