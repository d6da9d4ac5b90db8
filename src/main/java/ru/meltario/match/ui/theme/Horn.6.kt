package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * Decorative "horn of plenty" layer: sky gradient, guilloche rosettes,
 * numismatic coins and a "stock-chart" banner. Pure [DrawScope] helpers
 * composed into the banner/header/badge call-sites.
 */

private const val TWO_PI = 6.2831855f

private fun hornOf(dark: Boolean): Horn = if (dark) Horns.dark else Horns.light

/** Guilloche rosette of [n] circles placed around [c]. */
private fun DrawScope.drawRosette(
    c: Offset,
    radius: Float,
    n: Int,
    color: Color,
    strokeW: Float = 1f,
) {
    // Every circle has the same radius as its distance from c, so each one passes through c; zero
    // n draws nothing.
    repeat(n) { i ->
        val angle = (TWO_PI * i) / n
        val o = Offset(
            c.x + cos(angle) * radius,
            c.y + sin(angle) * radius,
        )
        drawCircle(color, radius, o, style = Stroke(width = strokeW))
    }
}

/** A guilloche coin: rosette, gloss ring, edge shade. */
private fun DrawScope.drawCoin(
    c: Offset,
    r: Float,
    shade: Float,
    horn: Horn,
) {
    // The coin gradient runs corner to corner across the coin's bounding square.
    val coin = Brush.linearGradient(horn.coin, start = c - Offset(r, r), end = c + Offset(r, r))
    drawCircle(coin, r, c)
    drawRosette(c, r * 0.62f, 24, horn.guilloche.copy(alpha = 0.55f), strokeW = r * 0.028f)
    // gloss ring
    drawCircle(horn.guilloche.copy(alpha = 0.50f), r * 0.78f, c, style = Stroke(width = r * 0.06f))
    drawCircle(horn.guilloche.copy(alpha = 0.30f), r * 0.62f, c, style = Stroke(width = r * 0.03f))
    // shade
    drawCircle(horn.coinShade.copy(alpha = shade), r * 0.5f, c + Offset(r * 0.1f, r * 0.1f))
}

/** Generates a wiggly "stock chart" polyline for banner decoration. */
fun chartPoints(left: Float, right: Float, base: Float, amplitude: Float, step: Float, salt: Int): List<Offset> {
    // Samples are spaced by step from left, so the last point can land past right; e.g. left 0,
    // right 100, step 14 gives ceil(7.14)+1 = 9 points, the last at x 112.
    val n = kotlin.math.ceil((right - left) / step).toInt() + 1
    // Seeding with salt makes the jitter repeat identically on every redraw, so the curve stays
    // fixed instead of shimmering.
    val rng = java.util.Random(salt.toLong())
    return List(n) { i ->
        val t = i.toFloat() / n
        // The two sine terms stay within about -0.75..0.75, so the 0.5 offset centres the wave
        // near the middle of the amplitude band.
        val wave = (sin(t * 5.1f + salt * 0.01f) * 0.5f + sin(t * 11f + salt * 0.007f) * 0.25f) + 0.5f
        val jitter = (rng.nextFloat() - 0.5f) * 0.18f
        // The clamp keeps each point between 5% and 95% of amplitude above base, so the curve
        // never touches base or base minus amplitude.
        Offset(
            x = left + i * step,
            y = base - (wave + jitter).coerceIn(0.05f, 0.95f) * amplitude,
        )
    }
}

/**
 * Banner/header backdrop: sky linear gradient + faint grid + guilloche
 * rosettes and a coin. When [surf] is true it draws a chart curve over a
 * surface fill at the bottom; otherwise a rim line at the bottom edge.
 */
fun DrawScope.drawHornHeader(
    colors: ColorScheme,
    dark: Boolean,
    surf: Boolean,
) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val horn = hornOf(dark)
    val px = { v: Float -> v * dp }

    // sky gradient
    drawRect(Brush.linearGradient(listOf(horn.sky[0], horn.sky[1]), Offset.Zero, Offset(w, h)))

    // subtle grid
    var y = 0f
    // Lines are 3dp apart regardless of height; a zero height draws none.
    while (y < h) {
        drawLine(Color.White.copy(alpha = 0.05f), Offset(0f, y), Offset(w, y), strokeWidth = 1f)
        y += px(3f)
    }

    // guilloche rosettes
    drawRosette(Offset(w * 0.15f, h * 0.5f), h * 0.38f, 30, horn.guilloche.copy(alpha = 0.45f))
    drawRosette(Offset(w * 0.85f, h * 0.45f), h * 0.32f, 24, horn.guilloche.copy(alpha = 0.45f))
    // medallion inside the right rosette
    drawCoin(Offset(w * 0.85f, h * 0.45f), h * 0.18f, 0.1f, horn)

    if (surf) {
        // surfable chart curve
        val pts = chartPoints(0f, w, h - px(12f), px(6f), px(14f), 1122)

        // fill below curve (surface color)
        val fill = Path().apply {
            // Starting and ending one pixel below the bottom edge closes the fill off-canvas, so
            // no unfilled hairline shows along the bottom.
            moveTo(0f, h + 1f)
            pts.forEach { lineTo(it.x, it.y) }
            lineTo(w, h + 1f)
            close()
        }
        drawPath(fill, colors.surface)
        // stroke
        val up = Path().apply {
            // This is a separate open path, so the stroke follows only the curve and not the
            // fill's closing edges.
            pts.forEachIndexed { i, p -> if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y) }
        }
        drawPath(up, horn.up.copy(alpha = 0.7f), style = Stroke(width = px(1.4f)))
    } else {
        // rim line at bottom
        val glow = horn.rim
        drawLine(glow, Offset(0f, h - px(1.5f)), Offset(w, h - px(1.5f)), strokeWidth = px(2f))
    }
}

/** Photo-free coin mark used as a dense icon stand-in: a numismatic disc. */
fun DrawScope.drawCoinBubble(
    colors: ColorScheme,
    dark: Boolean,
) {
    // The smaller side sets the radius so the disc fits inside non-square bounds.
    val min = minOf(size.width, size.height)
    val rad = min / 2f
    val horn = hornOf(dark)
    val primary = lerp(horn.coin[0], colors.secondaryContainer, 0.5f)
    val hi = lerp(horn.coin[2], colors.secondaryContainer, 0.5f)
    val c = center
    drawCircle(
        Brush.radialGradient(
            listOf(primary, hi),
            center = c - Offset(rad * 0.3f, rad * 0.3f),
            radius = rad * 1.5f,
        ),
        rad * 0.92f,
    )
    // edge ticks
    val n = 48
    // 48 radial ticks lie in the band between 84% and 92% of the radius, the same outer edge as
    // the filled disc.
    repeat(n) { i ->
        val a = (TWO_PI * i) / n
        drawLine(
            horn.rim.copy(alpha = 0.5f),
            c + Offset(cos(a), sin(a)) * (rad * 0.84f),
            c + Offset(cos(a), sin(a)) * (rad * 0.92f),
            strokeWidth = 1.dp.toPx(),
        )
    }
    drawCircle(
        horn.rim.copy(alpha = 0.4f),
        rad * 0.76f,
        c,
        style = Stroke(width = 1.dp.toPx()),
    )
}
