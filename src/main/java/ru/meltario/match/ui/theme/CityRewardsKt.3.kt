package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp

// --- Pixel heart --------------------------------------------------------------------------

/** 9x9 pixel heart pattern; 'X' marks a filled cell. */
private val HEART = listOf(
    "X.X.X.X.X",
    "XXXXXXXXX",
    "XXXXXXXXX",
    ".XXXXXXX.",
    ".XXXXXXX.",
    "..XXXXX..",
    "..XXXXX..",
    "...XXX...",
    "....X...."
)

// --- Firework -----------------------------------------------------------------------------

/**
 * A firework burst at [center]; delegates to the salute burst using the theme's ink and
 * night flags.
 */
fun DrawScope.drawFirework(
    center: Offset,
    radius: Float,
    age: Float,
    color: Color,
    k: CityRewardColors,
    seed: Int = 0,
) {
    drawBurst(this, center, radius, age, color, k.ink, k.night, seed)
}

/**
 * A 9x9 pixel heart about [width] wide, centred on [center]. [beat] swells it slightly and
 * [glow] adds a radial halo behind it.
 */
fun DrawScope.drawPixelHeart(center: Offset, width: Float, color: Color, beat: Float, glow: Boolean) {
    // With width 0.36 and beat 1, one cell is 0.36 * 1.08 / 9 = 0.0432.
    val pixel = width * (1f + 0.08f * beat) / 9f
    // Shifting by 4.5 cells centres the 9 columns exactly. Shifting by 4 places the 9 rows half a
    // cell below center.
    val topLeft = center - Offset(pixel * 4.5f, pixel * 4f)
    if (glow) drawCircle(
        Brush.radialGradient(listOf(color.copy(alpha = 0.3f + 0.2f * beat), Color.Transparent), center = center, radius = width),
        radius = width,
        center = center,
    )
    // Each filled cell is inset 0.1 and sized 0.8, which leaves a 0.2-cell gap between neighbours.
    HEART.forEachIndexed { y, row ->
        row.forEachIndexed { x, c ->
            if (c == 'X') drawRect(
                color,
                topLeft = topLeft + Offset((x + 0.1f) * pixel, (y + 0.1f) * pixel),
                size = Size(pixel * 0.8f, pixel * 0.8f),
            )
        }
    }
}

// --- Heart tower --------------------------------------------------------------------------

/**
 * A glass tower standing on [foot], [tall] px high, with a chamfered top corner, a grid of
 * window lines and a pixel heart set into its face. In ink mode only the outline and the heart
 * are drawn.
 */
fun DrawScope.drawHeartTower(
    foot: Offset,
    tall: Float,
    k: CityRewardColors,
    beat: Float,
) {
    val foundH = 1f
    // After this scale, one unit equals `tall` px. The foot is at the origin and negative y points
    // up the tower. Stroke widths scale too, so Stroke(0.03f) is 3% of the tower height.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        val hw = 0.23f   // half-width

        // Tower outline with a chamfered top-right corner.
        val body = Path().apply {
            moveTo(-hw, 0f)
            lineTo(-hw, -foundH)
            // The top-right corner is cut back 0.16 both across and down.
            lineTo(hw - 0.16f, -foundH)
            lineTo(hw, -foundH + 0.16f)
            lineTo(hw, 0f)
            close()
        }

        if (k.ink) {
            drawPath(body, color = k.tower, style = Stroke(0.03f))
            // In ink mode the heart never gets a glow.
            drawPixelHeart(Offset(0f, -0.62f), 0.36f, k.heart, beat, false)
        } else {
            // Diagonal gradient from a lightened to a darkened tower colour.
            val grad = listOf(
                lerp(k.tower, Color.White, if (k.night) 0.08f else 0.5f),
                k.tower,
                lerp(k.tower, Color.Black, 0.15f),
            )
            drawPath(body, Brush.linearGradient(grad, Offset(-hw, -foundH), Offset(hw, 0f)))
            // Horizontal window lines.
            clipPath(body) {
                // Lines run every 0.045 from -0.97 and stop before the foot at 0.
                var y = -0.97f
                while (y < 0f) {
                    drawLine(
                        k.towerEdge.copy(alpha = 0.18f),
                        Offset(-hw, y),
                        Offset(hw, y),
                        strokeWidth = 0.006f,
                    )
                    y += 0.045f
                }
                // Vertical mullions
                var x = -hw + 0.06f
                while (x < hw) {
                    drawLine(k.towerEdge.copy(alpha = 0.18f), Offset(x, -foundH), Offset(x, 0f), strokeWidth = 0.006f)
                    x += 0.06f
                }
                // This is drawn inside clipPath, so the night glow is cut off at the tower
                // outline.
                drawPixelHeart(Offset(0f, -0.62f), 0.36f, k.heart, beat, k.night)
            }
            drawPath(body, k.towerEdge.copy(alpha = 0.7f), style = Stroke(0.012f))
        }
    }
}

/** Double-pulse heartbeat curve with [beats] pulses per unit of [t]. */
fun heartbeat(t: Float, beats: Int = 20): Float {
    // Only the fraction of t * beats is kept, so the curve repeats `beats` times per unit of t.
    // Kotlin's % keeps the sign of t, so a negative t gives p in (-1, 0].
    val p = (t * beats) % 1f
    return phase(p, 0.00f, 0.08f) - phase(p, 0.08f, 0.20f) +
        0.6f * (phase(p, 0.22f, 0.30f) - phase(p, 0.30f, 0.45f))
}
