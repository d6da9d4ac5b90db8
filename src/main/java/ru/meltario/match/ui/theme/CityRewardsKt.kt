package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlin.math.sin

/**
 * Two seals side by side on the water line; the right one is mirrored so the pair
 * face each other. They bob on separate phases, with a contact line or rings at the water.
 */
fun DrawScope.drawSealPair(water: Offset, size: Float, k: CityRewardColors, bob: Float = 0f, ripple: Float = 0f) {
    val spacing = size * 0.4f
    for (i in 0..1) {
        val dx = if (i == 0) -spacing else spacing
        val faceRight = dx > 0
        // 6.2831855 is 2π, so bob is in cycles; the 0.35 offset puts the second seal about a third
        // of a cycle behind. The swing is ±4% of size.
        val yOff = sin(6.2831855f * (bob + i * 0.35f)) * size * 0.04f
        // Clip to the area above the water line so the heads sit in the water.
        clipRect(
            left = water.x + dx - size,
            top = water.y - size * 1.2f,
            right = water.x + dx + size,
            bottom = water.y,
        ) {
            // The second head is drawn 8% smaller.
            val headSize = size * (1f - i * 0.08f)
            val c = Offset(water.x + dx, water.y + size * 0.04f - yOff)
            at(c, headSize, faceRight) { drawLargaHead(k) }
        }
        if (k.ink) {
            // Ink style: only a flat contact line at the water.
            drawLine(k.foam, start = Offset(water.x + dx - size * 0.42f, water.y), end = Offset(water.x + dx + size * 0.42f, water.y), strokeWidth = size * 0.04f, cap = StrokeCap.Round)
        } else {
            // A contact ring plus a ripple that widens and fades.
            drawOval(k.foam, topLeft = Offset(water.x + dx - size * 0.4f, water.y - size * 0.035f), size = Size(size * 0.8f, size * 0.07f), style = Stroke(size * 0.025f))
            // Each seal's ripple runs half a cycle apart; with ripple 0.75 the second gets t =
            // 0.25. Negative ripple yields negative t and a ripple smaller than the ring.
            val t = (ripple + i * 0.5f) % 1f
            // At t = 0 the ripple matches the contact ring (half-width 0.4·size); at t near 1 it
            // doubles and its alpha nears zero.
            val rPad = size * (0.4f + 0.4f * t)
            drawOval(k.foam.copy(alpha = 0.6f * (1f - t)), topLeft = Offset(water.x + dx - rPad, water.y - size * (0.035f + 0.03f * t)), size = Size(size * (0.8f + 0.8f * t), size * (0.07f + 0.06f * t)), style = Stroke(size * 0.018f))
        }
    }
}
