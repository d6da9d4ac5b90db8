package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.min

// Draws a three-place podium with a cup above it, placed at foot and scaled by width.
fun DrawScope.drawPodium(foot: Offset, width: Float, k: StadiumRewardColors) {
    // Everything below is in width-relative units with the origin at foot, so y grows downward and
    // block tops are negative heights.
    withTransform({
        translate(foot.x, foot.y)
        val s = width
        scale(s, s, Offset.Zero)
    }) {
        // Place 1 is listed last so its block is drawn after places 2 and 3; its left -0.17 plus
        // width 0.33 spans -0.17..0.16, between them.
        val bases = listOf(
            Triple(2, -0.50f, 0.20f), // (место, левый край, высота)
            Triple(3, 0.17f, 0.13f),
            Triple(1, -0.17f, 0.30f)
        )
        for ((place, left, h) in bases) {
            val top = when (place) {
                1 -> k.gold; 2 -> k.silver; else -> k.bronze
            }
            val w = 0.33f
            drawRect(k.white, Offset(left, -h), Size(w, h))
            drawRect(top, Offset(left, -h - 0.035f), Size(w, 0.035f))
            if (!k.ink) {
                // тень-полоса для объёма + номер места
                drawRect(Color.Black.copy(alpha = 0.08f), Offset(left + 0.26f, -h), Size(0.07f, h))
                // Digit size is capped at 0.10 and shrinks for low blocks: height 0.13 gives
                // 0.13*0.55 = 0.0715.
                drawPlace(place, Offset(left + w * 0.5f, -h * 0.5f), min(0.10f, h * 0.55f), lerp(top, Color.Black, 0.2f))
            }
        }
        // чаша на высшем пьедестале: подставка + ножка + чаша + ручки
        val cy = -0.335f
        drawRect(k.gold, Offset(-0.035f, cy - 0.03f), Size(0.07f, 0.03f))
        drawRect(k.gold, Offset(-0.012f, cy - 0.07f), Size(0.024f, 0.04f))
        val cup = Path().apply {
            moveTo(-0.07f, cy - 0.17f)
            lineTo(0.07f, cy - 0.17f)
            quadraticTo(0.065f, cy - 0.07f, 0.0f, cy - 0.07f)
            quadraticTo(-0.065f, cy - 0.07f, -0.07f, cy - 0.17f)
            close()
        }
        drawPath(cup, k.gold)
        // The left handle starts at 90° and the right at -90°, so each 180° arc bulges outward
        // from the cup.
        for (side in listOf(-1f, 1f)) drawArc(
            k.gold,
            if (side < 0) 90f else -90f,
            180f,
            useCenter = false,
            topLeft = Offset(side * 0.07f - 0.03f, cy - 0.16f),
            size = Size(0.06f, 0.06f),
            style = Stroke(width = 0.012f)
        )
        // блик на чаше
        if (!k.ink) drawLine(Color.White.copy(alpha = 0.6f), Offset(-0.04f, cy - 0.15f), Offset(-0.03f, cy - 0.10f), 0.01f, StrokeCap.Round)
    }
}
