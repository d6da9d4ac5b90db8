package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Рисует радиометр: основание, стойку, стеклянную колбу и лопасти,
// повёрнутые на spin (доля полного оборота).
fun DrawScope.drawRadiometer(
    foot: Offset,
    tall: Float,
    k: LabRewardColors,
    spin: Float,
) {
    // Coordinates below are in units of tall, with the origin at foot and y growing downward, so
    // negative y is above the base. For example, the bulb centre at -0.60 sits 0.6·tall above
    // foot.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        // Основание и стойка
        drawOval(k.dark, Offset(-0.20f, -0.07f), Size(0.40f, 0.09f))
        drawRect(if (k.ink) k.glass else k.rim, Offset(-0.03f, -0.32f), Size(0.06f, 0.28f))
        val center = Offset(0f, -0.60f)
        val r = 0.30f
        if (k.ink) {
            // На проекторе радиометр — только сфера.
            drawCircle(k.glass, r, center)
            // The early return skips the stem line, the blades, the rim and the highlight.
            return@withTransform
        }
        drawCircle(k.glass, r, center)
        drawLine(k.dark, Offset(0f, -0.4f), Offset(0f, -0.8f), strokeWidth = 0.012f)
        val n = 4
        val lit = k.vane
        val shade = k.vaneBright
        // Лопасти вращаются со спином; ширина зависит от угла поворота,
        // дальние (по cos) рисуются первыми.
        val blades = (0 until n).map { ((spin + it / n.toFloat()) * (2f * PI.toFloat())) }
            .sortedBy { cos(it) }
        for (a in blades) {
            val x = sin(a) * 0.17f
            // The width is floored at 0.012 so a blade seen edge-on still shows as a thin strip
            // instead of vanishing.
            val halfW = max(0.012f, abs(cos(a)) * 0.06f)
            drawLine(k.dark, center, Offset(x, center.y), strokeWidth = 0.008f)
            // Blades with positive cos use vane, and the others use vaneBright.
            val c = if (cos(a) > 0) lit else shade
            drawRect(c, Offset(x - halfW, -0.66f), Size(halfW * 2f, 0.12f))
        }
        drawCircle(k.rim, r, center, style = Stroke(width = 0.015f))
        drawArc(Color.White.copy(alpha = 0.6f), 200f, 60f, useCenter = false,
            topLeft = center - Offset(0.24f, 0.24f), size = Size(0.48f, 0.48f),
            style = Stroke(width = 0.025f, cap = StrokeCap.Round))
    }
}
