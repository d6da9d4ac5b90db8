package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

private val Spectrum = listOf(
    Color(0xFFFF3B3B), Color(0xFFFF8A2B), Color(0xFFFFE03B),
    Color(0xFF45E06B), Color(0xFF2FB8FF), Color(0xFF4B5BFF), Color(0xFFA24BFF),
)

private val DayLab = Lab(
    false,
    listOf(Color(0xFF283C9E), Color(0xFF4A6CCB), Color(0xFF9CB9EA), Color(0xFFDDE8F9)),
    listOf(Color(0xFFFFFDF2), Color(0xFFFFE17A)),
    Color(0x80FFE9A8),
    Color(0xF2FFFFFF),
    listOf(Color(0xFFA9B3DA), Color(0xFF8E99CA)),
    listOf(Color(0xFF5A5E80), Color(0xFF363950), Color(0xFF1C1E30)),
    Color(0xFF9AA0C4),
    Color(0x59D6E6F7),
    Color(0xD9F2F7FD),
    Color(0xFF4E546E),
    listOf(
        Color(0xFF2FD383), Color(0xFFE04BC4), Color(0xFF2FBFEA),
        Color(0xFFF2B33D), Color(0xFF8C6BFF),
    ),
    listOf(Color(0xFFD6ECFF), Color(0xFF4F8BFF)),
    listOf(Color(0xFF3B8BFF), Color(0xFF39F59A), Color(0xFFD04BFF)),
    listOf(Color(0xFFF1ECFF), Color(0xFFBBA9F5), Color(0xFF7A63D6)),
    Color(0xFFF4F1E8),
    Color(0xFF8A4B1F),
)

/**
 * The arguments are positional in the same order as DayLab, so both lists must stay aligned slot
 * for slot.
 */
private val NightLab = Lab(
    true,
    listOf(Color(0xFF03030D), Color(0xFF080A22), Color(0xFF10143A), Color(0xFF1A2150)),
    listOf(Color(0xFFF7FBFF), Color(0xFFC9DDF0)),
    Color(0x4DBFE3FF),
    Color(0x40343C70),
    listOf(Color(0xFF0D1028), Color(0xFF080A1C)),
    listOf(Color(0xFF1E2140), Color(0xFF12142C), Color(0xFF07081A)),
    Color(0xFF3D4478),
    Color(0x40A8C6E8),
    Color(0x99C9DCF5),
    Color(0xFF2A2F50),
    listOf(
        Color(0xFF39F59A), Color(0xFFFF5FD8), Color(0xFF4FE3FF),
        Color(0xFFFFC857), Color(0xFFA48BFF),
    ),
    listOf(Color(0xFFD6ECFF), Color(0xFF4F8BFF)),
    listOf(Color(0xFF3B8BFF), Color(0xFF39F59A), Color(0xFFD04BFF)),
    listOf(Color(0xFFDCD3FF), Color(0xFF9A88EA), Color(0xFF5841B4)),
    Color(0xFF9AA0B8),
    Color(0xFF4A2A14),
)

/**
 * `true` selects NightLab.
 */
private fun labOf(dark: Boolean): Lab = if (dark) NightLab else DayLab

/** Outline of a conical flask standing on [base] (bottom centre), [height] tall. */
private fun erlenmeyerPath(base: Offset, height: Float): Path = Path().apply {
    // All sizes scale with [height]. For height 100 the base half-width is 36, the neck half-width
    // 8.5, and the shoulder is 62 above the base.
    val bottom = height * 0.36f
    val neck = height * 0.085f
    val shoulder = base.y - height * 0.62f
    moveTo(base.x - neck, base.y - height)
    lineTo(base.x - neck, shoulder)
    lineTo(base.x - bottom + height * 0.03f, base.y - height * 0.035f)
    // The corners are rounded with quadratic curves whose control point is the sharp base corner,
    // inset 0.03 × height up and 0.06 × height along the base.
    quadraticTo(base.x - bottom, base.y, base.x - bottom + height * 0.06f, base.y)
    lineTo(base.x + bottom - height * 0.06f, base.y)
    quadraticTo(base.x + bottom, base.y, base.x + bottom - height * 0.03f, base.y - height * 0.035f)
    lineTo(base.x + neck, shoulder)
    lineTo(base.x + neck, base.y - height)
    // close() joins the two neck tops, so the mouth is a straight edge.
    close()
}

/** Round-bottom flask: a circle around [center] with a rectangular neck on top. */
private fun roundFlaskPath(center: Offset, radius: Float, neck: Float, neckWidth: Float): Path = Path().apply {
    // The neck's bottom edge sits 0.7 × radius above the centre, inside the circle, so the two
    // shapes overlap and leave no gap. Its height is exactly [neck]. Example: radius 10, neck 8
    // gives a neck from centre.y − 15 to centre.y − 7.
    addOval(Rect(center, radius))
    addRect(
        Rect(
            center.x - neckWidth / 2,
            center.y - radius - neck + radius * 0.3f,
            center.x + neckWidth / 2,
            center.y - radius * 0.7f,
        )
    )
}
