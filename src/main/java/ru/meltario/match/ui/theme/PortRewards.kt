package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

private val SIGNAL = "HELLO"

// Draws block with its origin moved to foot, scaled, and mirrored horizontally when flip is set.
private inline fun DrawScope.at(
    foot: Offset,
    scale: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit,
) {
    // Translate comes first, so block draws in local units where origin is foot.
    withTransform({
        translate(foot.x, foot.y)
        // Pivot at zero is the translated foot, so flipping mirrors about the vertical line
        // through foot and scaling keeps foot fixed.
        scale(scaleX = if (flip) -scale else scale, scaleY = scale, pivot = Offset.Zero)
    }) {
        block()
    }
}
