package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

// Cormorant standing at `foot`, drawn in a unit space scaled by `tall`.
private fun DrawScope.drawCormorant(foot: Offset, tall: Float, k: PortRewardColors, spread: Float, lookLeft: Boolean) {
    // Translate then scale, so all coordinates below are in bird units: y=0 is the foot and
    // negative y goes up, with the head near -0.9. Stroke widths scale with `tall` too.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        fun b(x: Float, y: Float) = Offset(x, y)
        // ноги
        drawLine(k.bird, b(-0.04f, 0f), b(-0.02f, -0.1f), 0.035f)
        drawLine(k.bird, b(0.04f, 0f), b(0.02f, -0.1f), 0.035f)
        // крылья (раскрыты на величину spread)
        if (spread > 0f) {
            // s mirrors each wing about x=0. At spread=1 the left wingtip sits at (-0.42, -0.76).
            // As spread nears 0 the points collapse toward the body, and at 0 or below no wing is
            // drawn at all.
            for (s in listOf(-1f, 1f)) {
                val wing = Path().apply {
                    moveTo(s * 0.05f, -0.64f); lineTo(s * (0.12f + 0.30f * spread), -0.68f - 0.08f * spread)
                    lineTo(s * (0.15f + 0.32f * spread), -0.50f); lineTo(s * (0.11f + 0.27f * spread), -0.47f)
                    lineTo(s * (0.12f + 0.24f * spread), -0.41f); lineTo(s * (0.08f + 0.17f * spread), -0.39f)
                    lineTo(s * (0.08f + 0.10f * spread), -0.34f); lineTo(s * 0.05f, -0.40f); close()
                }
                drawPath(wing, k.bird)
            }
        }
        // хвост
        val tail = Path().apply { moveTo(-0.05f, -0.26f); lineTo(-0.10f, -0.03f); lineTo(0.0f, -0.05f); lineTo(0.04f, -0.26f); close() }
        drawPath(tail, k.bird)
        // тело
        drawOval(k.bird, b(-0.09f, -0.72f), Size(0.18f, 0.52f))
        // In ink mode the sheen, throat and eye are skipped, leaving a single-colour silhouette.
        if (!k.ink) drawOval(k.birdSheen, b(-0.05f, -0.66f), Size(0.08f, 0.30f))
        // голова + шея (зеркалим при lookLeft)
        val dir = if (lookLeft) -1f else 1f
        val headC = b(dir * 0.06f, -0.90f)
        // шея: от плеча к голове
        drawLine(k.bird, b(0f, -0.68f), headC + b(-dir * 0.02f, 0.03f), 0.075f, StrokeCap.Round)
        drawCircle(k.bird, 0.052f, headC)
        // клюв (тонкий, вытянутый)
        drawLine(k.bird, headC + b(dir * 0.03f, 0.006f), headC + b(dir * 0.18f, 0.022f), 0.024f, StrokeCap.Round)
        drawLine(k.bird, headC + b(dir * 0.18f, 0.022f), headC + b(dir * 0.19f, 0.040f), 0.016f, StrokeCap.Round)
        // горло + глаз
        if (!k.ink) {
            drawCircle(k.throat, 0.028f, headC + b(dir * 0.045f, 0.030f))
            drawCircle(Color(0xFF3FB98A), 0.012f, headC + b(dir * 0.015f, -0.012f))
        }
    }
}
