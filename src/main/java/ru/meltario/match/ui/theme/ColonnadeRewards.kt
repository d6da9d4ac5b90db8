package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

/** Draw [block] translated to [foot] and scaled by [scale], optionally mirrored horizontally. */
private fun DrawScope.at(foot: Offset, scale: Float, flip: Boolean = false, block: DrawScope.() -> Unit) {
    withTransform({
        translate(foot.x, foot.y)
        // Mirroring negates only x, so the drawing flips around the foot point; pivot Offset.Zero
        // is the foot after the translate, keeping the foot fixed.
        scale(if (flip) -scale else scale, scale, Offset.Zero)
    }, block)
}

/**
 * In ink mode the whole span gets one flat colour marble[0]; otherwise marble[0] sits at the side
 * away from the light, so lightRight puts it at left.
 */
private fun marbleAcross(k: ColonnadeRewardColors, lightRight: Boolean, left: Float, right: Float): Brush =
    if (k.ink) SolidColor(k.marble[0])
    else Brush.horizontalGradient(
        colors = if (lightRight) listOf(k.marble[2], k.marble[1], k.marble[0]) else listOf(k.marble[0], k.marble[1], k.marble[2]),
        startX = left, endX = right,
    )
