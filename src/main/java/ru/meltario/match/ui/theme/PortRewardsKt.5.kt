package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.lerp

// Maps a flag-local point to canvas space; the wave skews y in proportion to x.
private fun flagPoint(
    origin: Offset,
    width: Float,
    height: Float,
    wave: Float,
    localX: Float,
    localY: Float
): Offset {
    val x = localX * width
    // Shear term: localX scaled by wave keeps the left edge (x=0) fixed; e.g. wave 0.2, height 10
    // drops the right edge by 2.
    val y = localY * height + localX * wave * height
    return origin + Offset(x, y)
}

private fun flagPath(
    origin: Offset,
    width: Float,
    height: Float,
    wave: Float,
    vararg points: Pair<Float, Float>
): Path = Path().apply {
    points.forEachIndexed { index, point ->
        val offset = flagPoint(origin, width, height, wave, point.first, point.second)
        // The first pair only positions the pen, so fewer than two points draws nothing.
        if (index == 0) moveTo(offset.x, offset.y) else lineTo(offset.x, offset.y)
    }
    close()
}

private fun flagColor(dim: Float, color: Color): Color {
    // dim 0 keeps color, 1 gives black.
    return lerp(color, Color.Black, dim)
}
