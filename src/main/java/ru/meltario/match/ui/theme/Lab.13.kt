package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp
import kotlin.math.sin

private val Spectrum = listOf(
    Color(0xFFFF6B9D), Color(0xFFFF8A5B), Color(0xFFFFD166),
    Color(0xFF3DDC84), Color(0xFF45C7B7), Color(0xFF5E9BFF),
    Color(0xFF9D7CFF), Color(0xFFFF7FC6),
)

// ─── Painter: Header ───

private fun DrawScope.drawLabHeader(colors: ColorScheme, dark: Boolean, surf: Boolean) {
    val w = size.width; val h = size.height; val dp = 1.dp.toPx()

    // Sky
    val sky = if (dark) listOf(Color(0xFF05061A), Color(0xFF151A4A))
              else listOf(Color(0xFF1C2470), Color(0xFF3F4FB5))
    drawRect(Brush.verticalGradient(sky))

    // Stars
    repeat(18) { i ->
        val r = (0.6f + hash01(i, 781)) * dp
        val x = hash01(i, 782) * w
        val y = hash01(i, 783) * h * 0.55f
        drawCircle(Color.White.copy(0.55f), r, Offset(x, y))
    }

    // Curtain
    repeat(2) { c ->
        val base = h * (0.62f - 0.12f * c)
        // Each band is a wavy lower edge closed straight 60 dp above base. The gradient runs
        // transparent at the top to green at the crest.
        val path = Path().apply {
            moveTo(0f, base)
            var x = 0f
            while (x <= w) {
                // x is in pixels but the curve is scaled in dp, so wave shape stays the same
                // across densities. The vertex step of 6 px does not.
                lineTo(x, base + (10f * dp) * sin(x / (60f * dp) + c * 2f))
                // x stops at the last step not past w, so the closing edge from there to (w, top)
                // cuts the final few pixels straight.
                x += 6f
            }
            lineTo(w, base - 60f * dp)
            lineTo(0f, base - 60f * dp)
            close()
        }
        drawPath(
            path,
            Brush.verticalGradient(
                listOf(Color(0x00D04BFF), Color(0x3339F59A), Color(0x8039F59A)),
                base - 60f * dp, base + 10f * dp
            )
        )
    }

    // Glassware
    drawGlasswareOutline(
        w - 200f * dp, h - (if (surf) 14f else 6f) * dp,
        0.62f * dp, Color.White.copy(0.35f), 1.2f * dp
    )

    // Wave bottom
    if (surf) {
        val path = Path().apply {
            // Starting and ending at h + 1 pushes the fill one pixel past the bottom, so no
            // hairline of sky shows under the surface colour.
            moveTo(0f, h + 1f)
            var x = 0f
            while (x <= w) {
                // The sum of two sines with close periods gives an irregular swell of ±6 dp around
                // h − 9 dp, so the edge stays within 3 to 15 dp above the bottom.
                lineTo(x, h - 9f * dp + 3f * dp * (sin(x / (21f * dp)) + sin(x / (24f * dp))))
                x += 3f
            }
            lineTo(w, h + 1f); close()
        }
        drawPath(path, colors.surface)
    } else {
        // Eight colours over 7 equal segments: i = 7 draws from w to 8w/7, so the last colour lies
        // past the right edge.
        Spectrum.forEachIndexed { i, c ->
            drawLine(c.copy(alpha = 0.8f), Offset(w * i / 7f, h - 1.5f * dp), Offset(w * (i + 1) / 7f, h - 1.5f * dp), 2f * dp)
        }
    }
}

// ─── Painter: Flask Bubble ───

private fun DrawScope.drawFlaskBubble(colors: ColorScheme) {
    val r = size.minDimension / 2
    val c = center + Offset(0f, r * 0.12f)
    val flask = roundFlaskPath(c, r * 0.72f, r * 0.42f, r * 0.34f)

    // Liquid
    drawPath(flask, colors.secondaryContainer)
    // Clipping keeps the tint rectangle and bubble rings inside the flask, drawn after the fill
    // and before the border.
    clipPath(flask) {
        drawRect(colors.primary.copy(alpha = 0.18f), Offset(c.x - r, c.y), Size(r * 2, r))
        // Bubbles
        repeat(6) { i ->
            val br = r * (0.04f + 0.03f * hash01(i, 791))
            // Bubble centres stay below c, from 0.1r to 0.55r down, inside the tinted lower half.
            val bx = c + Offset((hash01(i, 792) - 0.5f) * r * 0.9f, r * (0.1f + 0.45f * hash01(i, 793)))
            drawCircle(colors.primary.copy(alpha = 0.3f), br, bx, style = Stroke(1.dp.toPx()))
        }
    }

    // Border
    drawPath(flask, colors.primary.copy(alpha = 0.3f), style = Stroke(1.dp.toPx()))
}

// ─── Painter: Full-screen Frame ───

private fun DrawScope.drawLabFrame(dark: Boolean) {
    val w = size.width; val h = size.height; val dp = 1.dp.toPx()

    // Sky
    val sky = if (dark) listOf(Color(0xFF03030D), Color(0xFF0E1238))
              else listOf(Color(0xFF141A55), Color(0xFF2C3895))
    drawRect(Brush.verticalGradient(sky))

    // Stars
    repeat(60) { i ->
        val r = (0.5f + hash01(i, 802)) * dp
        val x = hash01(i, 803) * w
        val y = hash01(i, 804) * h * 0.7f
        drawCircle(Color.White.copy(0.2f + hash01(i, 801) * 0.5f), r, Offset(x, y))
    }

    // Curtain
    repeat(3) { c ->
        val base = h * (0.5f + 0.1f * c)
        val path = Path().apply {
            moveTo(0f, base)
            var x = 0f
            while (x <= w) {
                lineTo(x, base + (30f * dp) * sin(x / (140f * dp) + c * 1.7f))
                x += 8f
            }
            lineTo(w, base - 160f * dp)
            lineTo(0f, base - 160f * dp)
            close()
        }
        drawPath(
            path,
            Brush.verticalGradient(
                listOf(Color(0x00D04BFF), Color(0x1F39F59A), Color(0x5539F59A)),
                base - 160f * dp, base + 30f * dp
            )
        )
    }

    // Glassware
    drawGlasswareOutline(w * 0.06f, h - 40f * dp, 1.4f * dp, Color.White.copy(0.16f), 1.6f * dp)
    // Both outlines sit 40 dp above the bottom at 6% and 60% of the width.
    drawGlasswareOutline(w * 0.60f, h - 40f * dp, 1.2f * dp, Color.White.copy(0.16f), 1.6f * dp)
}
