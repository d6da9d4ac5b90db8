package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws one seven-segment digit. The segment endpoints are computed from the
// origin offset, then each lit segment is drawn in full colour and each unlit
// one is drawn faded.
fun DrawScope.drawSegmentDigit(digit: Int, at: Offset, width: Float, height: Float, color: Color, thickness: Float) {
    // Any value outside 0..8, including negatives and numbers above 9, falls through to the 9
    // pattern, so out-of-range input still draws a digit.
    val on = when (digit) {
        0 -> "abcdef"
        1 -> "bc"
        2 -> "abdeg"
        3 -> "abcdg"
        4 -> "bcfg"
        5 -> "acdfg"
        6 -> "acdefg"
        7 -> "abc"
        8 -> "abcdefg"
        else -> "abcdfg"
    }
    val x0 = at.x
    val y0 = at.y
    // The middle bar sits halfway down, so upper and lower halves are equal.
    val m = y0 + height / 2
    // Letters run clockwise from the top (a) through the left side (f), with g as the middle bar.
    val segments = mapOf(
        'a' to (Offset(x0, y0) to Offset(x0 + width, y0)),
        'b' to (Offset(x0 + width, y0) to Offset(x0 + width, m)),
        'c' to (Offset(x0 + width, m) to Offset(x0 + width, y0 + height)),
        'd' to (Offset(x0, y0 + height) to Offset(x0 + width, y0 + height)),
        'e' to (Offset(x0, m) to Offset(x0, y0 + height)),
        'f' to (Offset(x0, y0) to Offset(x0, m)),
        'g' to (Offset(x0, m) to Offset(x0 + width, m))
    )
    // All seven segments are always drawn. Unlit ones use 8% of the colour's own alpha, so a
    // half-transparent colour fades them to 4%.
    segments.forEach { (key, points) ->
        drawLine(
            color = if (key in on) color else color.copy(alpha = color.alpha * 0.08f),
            start = points.first,
            end = points.second,
            strokeWidth = thickness,
            cap = StrokeCap.Round
        )
    }
}
