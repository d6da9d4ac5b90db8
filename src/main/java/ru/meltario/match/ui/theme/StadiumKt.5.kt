package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Paints the stadium header artwork: pitch gradient, vertical stripes, a three-lane
 * running-track oval, two floodlight lamps and a bottom band. With [surf] the band is raised
 * and the area below it is filled with the scheme's surface colour; otherwise only a thin
 * track strip with a white line is drawn at the bottom edge.
 */
fun DrawScope.drawStadiumHeader(
    colors: ColorScheme,
    dark: Boolean,
    surf: Boolean,
) {
    val width = size.width
    val height = size.height
    val dp = 1.dp.toPx()
    val s = stadiumOf(dark)

    // --- Pitch gradient, darker in the dark theme.
    val turf = if (dark) {
        listOf(Color(0xFF0E2416), Color(0xFF1E4A2A))
    } else {
        listOf(Color(0xFF2E7D3A), Color(0xFF4FA455))
    }
    drawRect(Brush.verticalGradient(turf))

    // Fine vertical stripes over the pitch — the field texture.
    val stripe = 28f * dp
    var x = 0f
    var i = 0
    // Stripes start at x = 0 and every other one is painted, so with 28 dp stripes on a 360
    // dp-wide header, 13 steps run and the last stripe may extend past the right edge, where it is
    // clipped.
    while (x < width) {
        if (i % 2 == 0) {
            drawRect(Color.White.copy(alpha = 0.06f), Offset(x, 0f), Size(stripe, height))
        }
        x += stripe
        i++
    }

    // --- Faint three-lane running-track oval, centred.
    drawTrackOval(
        center = Offset(width / 2, height * 0.55f),
        length = width * 0.55f,
        radius = height * 0.36f,
        lanes = 3,
        gap = 8f * dp,
        ink = Color.White.copy(alpha = 0.30f),
        stroke = 1.4f * dp,
    )

    // --- Two floodlight lamps: a pole, a head, and in the dark theme a glow around the head.
    for (share in listOf(0.08f, 0.92f)) {
        val top = Offset(width * share, height * 0.20f)
        drawLine(Color.White.copy(alpha = 0.30f), top, Offset(top.x, height), strokeWidth = 2f * dp)
        // Shifting by half the head's 24 × 12 dp size centres the head on the pole top.
        val head = top - Offset(12f * dp, 6f * dp)
        drawRoundRect(
            Color.White.copy(alpha = 0.55f), head, Size(24f * dp, 12f * dp),
            cornerRadius = CornerRadius(2f * dp),
        )
        if (dark) {
            // The glow's gradient and circle share the same centre and 40 dp radius, so it fades
            // to transparent exactly at the circle's edge.
            drawCircle(
                Brush.radialGradient(listOf(s.lamp.copy(alpha = 0.4f), Color.Transparent), center = top, radius = 40f * dp),
                radius = 40f * dp, center = top,
            )
        }
    }

    if (surf) {
        // --- Raised band: a track strip with a white painted line, then the surface below it.
        val band = height - 12f * dp
        // The 7 dp strip spans band - 6 dp to band + 1 dp, overlapping the surface by 1 dp so no
        // seam shows between them; at 12 dp above the bottom, the band sits at height - 12 dp.
        drawRect(s.track[1], topLeft = Offset(0f, band - 6f * dp), size = Size(width, 7f * dp))
        drawLine(Color.White.copy(alpha = 0.85f), Offset(0f, band - 3.5f * dp), Offset(width, band - 3.5f * dp), strokeWidth = dp)
        // The surface rect runs one pixel past the bottom edge (height - band + 1) so no sliver of
        // the band or pitch shows through at a fractional bottom edge.
        drawRect(colors.surface, topLeft = Offset(0f, band), size = Size(width, height - band + 1f))
    } else {
        // --- Thin track strip with a white painted line along the bottom edge.
        drawRect(s.track[1], topLeft = Offset(0f, height - 5f * dp), size = Size(width, 5f * dp))
        drawLine(Color.White.copy(alpha = 0.85f), Offset(0f, height - 2.5f * dp), Offset(width, height - 2.5f * dp), strokeWidth = dp)
    }
}
