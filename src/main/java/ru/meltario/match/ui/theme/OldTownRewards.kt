package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

// Draws block with the origin moved to foot, scaled uniformly and optionally mirrored horizontally.
private inline fun DrawScope.at(foot: Offset, scale: Float, flip: Boolean = false, block: DrawScope.() -> Unit) {
    withTransform({
        translate(foot.x, foot.y)
        // Negating only x mirrors about the foot, so flipped drawings stay anchored at the same
        // point.
        scale(if (flip) -scale else scale, scale, Offset.Zero)
    }) { block() }
}

// Fills the path and outlines it with the pen colour.
private fun DrawScope.engrave(path: Path, fill: Color, k: OldTownRewardColors, width: Float) {
    drawPath(path, fill)
    drawPath(path, k.pen, style = Stroke(width, join = StrokeJoin.Round))
}

private fun DrawScope.engraveRect(
    left: Float, top: Float, right: Float, bottom: Float,
    fill: Color, k: OldTownRewardColors, width: Float,
) {
    engrave(Path().apply { addRect(Rect(left, top, right, bottom)) }, fill, k, width)
}

// A rounded line; outside ink mode it gets a wider pen-coloured underlay as its outline.
private fun DrawScope.engraveLine(
    from: Offset, to: Offset, thick: Float,
    fill: Color, k: OldTownRewardColors, width: Float,
) {
    // The underlay extends the line by width on each side, matching the outline engrave draws
    // around filled shapes.
    if (!k.ink) drawLine(k.pen, from, to, thick + width * 2, StrokeCap.Round)
    drawLine(fill, from, to, thick, StrokeCap.Round)
}

// Brief flash right after phase `at` of a looping 0..1 cycle, fading linearly to zero.
private fun flareAt(t: Float, at: Float): Float {
    // Adding 1 before the modulo keeps age in 0..1 when t is before `at` (Kotlin % keeps the
    // dividend's sign); e.g. t=0.01, at=0.99 gives age 0.02, so the flash wraps past the cycle
    // end.
    val age = (t - at + 1f) % 1f
    // The flash lasts 2.5% of a cycle; at age 0.0125 it is at half strength.
    return if (age < 0.025f) 1f - age / 0.025f else 0f
}
