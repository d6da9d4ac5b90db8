package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Draws the wheel of a cab and computes a point on a quadratic curve for an illumination effect.

private fun drawCabWheel(colors: OldTownRewardColors, scope: DrawScope, turn: Float, u: Float, center: Offset, radius: Float) {
    // Spokes and the inner wheel ring are skipped in ink mode.
    if (!colors.ink) {
        // Ten spokes spaced 36 degrees apart, all rotated by turn.
        repeat(10) { index -> val angle = turn + PI.toFloat() * 2f * index / 10f
            // Spoke width never drops below 0.009, even when u is smaller.
            scope.drawLine(colors.wheel, center, center + Offset(cos(angle), sin(angle)) * radius, strokeWidth = max(u, 0.009f)) }
    }
    scope.drawCircle(colors.pen, radius, center, style = Stroke(0.026f))
    if (!colors.ink) {
        scope.drawCircle(colors.wheel, radius, center, style = Stroke(0.014f))
    }
    scope.drawCircle(colors.pen, 0.018f, center)
}

/**
 * Quadratic Bézier point: weights (1-t)², 2(1-t)t and t² always sum to 1. For example, fraction
 * 0.5 gives start*0.25 + control*0.5 + end*0.25.
 */
private fun drawIlluminationOn(start: Offset, control: Offset, end: Offset, fraction: Float): Offset {
    val inverse = 1f - fraction
    return start * (inverse * inverse) + control * (2f * inverse * fraction) + end * (fraction * fraction)
}
