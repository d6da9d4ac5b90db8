package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws the opened ink things at fixed spots near the bottom of the screen,
 * tinted with the primary colour.
 */
private fun DrawScope.drawCalmInkThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    // With nothing opened there is nothing to draw, so the work stops before any sizes are
    // measured.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // Five of the nine spots sit on this water line, 18dp above the bottom; the rest float
    // 220–260dp up.
    val water = h - 18 * dp
    // The tint is fainter on a light theme (0.09 alpha) than on a dark one (0.14).
    val k = InkRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.14f else 0.09f))
    val s = 60 * dp
    val spots = listOf(
        Offset(w * 0.34f, water),
        Offset(w * 0.72f, water),
        Offset(w * 0.06f, water),
        Offset(w * 0.20f, water),
        Offset(w * 0.60f, h - 220 * dp),
        Offset(w * 0.12f, h - 230 * dp),
        Offset(w * 0.85f, h - 260 * dp),
        Offset(w * 0.52f, water),
        Offset(w * 0.83f, water),
    )
    drawInkInkThings(open, k, s, spots)
}

/** Icon picture of a completed task (Canvas): the ink thing for the given id. */
private fun DrawScope.drawInkIcon(id: String, k: InkRewardColors) {
    // Using the shorter side keeps the icon inside a non-square canvas.
    val s = minOf(size.width, size.height)
    val c = center
    when (id) {
        "call" -> {                                  // a swallow kite on its string
            drawLine(k.black.copy(alpha = 0.60f), c + Offset(0f, s * 0.05f),
                c + Offset(s * 0.45f, s * 0.48f), strokeWidth = maxOf(1f, s * 0.01f))
            drawSwallowKite(c + Offset(0f, -s * 0.08f), s * 0.85f, k, 0.10f)
        }

        "like" -> drawLotus(c + Offset(s * 0.05f, s * 0.4f), s * 0.9f, k, 0.10f)

        "event" -> {                                 // two dragon boats
            drawDragonBoat(c + Offset(s * 0.02f, -s * 0.05f), s * 0.82f, k, 0.10f)
            drawDragonBoat(c + Offset(s * 0.02f, s * 0.30f), s * 0.82f, k, 0.30f)
        }

        "match" -> drawMandarinDucks(c + Offset(0f, s * 0.2f), s * 0.55f, k, 0.10f)

        "photo" -> drawJunk(c + Offset(0f, s * 0.36f), s * 0.9f, k, 0.10f)

        "voice" -> drawFurin(c + Offset(0f, -s * 0.47f), s * 0.95f, k, 0.10f)

        "first_day" -> drawStatueIcon(StatueColors.of(k.night))

        "portrait" -> drawTorii(c + Offset(0f, s * 0.45f), s * 0.82f, k, 0.10f)

        "message" -> {
            drawSkyLantern(c + Offset(-s * 0.25f, s * 0.15f), s * 0.35f, k)
            drawSkyLantern(c + Offset(s * 0.05f, -s * 0.15f), s * 0.42f, k)
            drawSkyLantern(c + Offset(s * 0.30f, s * 0.20f), s * 0.30f, k)
        }
    }
}

/**
 * The two far hill ridges, each with short ink strokes scattered above it.
 */
private fun DrawScope.drawInkFar(g: InkGeometry, ink: InkPalette) {
    val u = g.u
    val layers = listOf(
        Triple(0.20f, 0.16f, 0),
        Triple(0.10f, 0.12f, 1),
    )
    layers.forEachIndexed { i, (lift, tall, salt) ->
        val base = g.horizon - u * lift * 0.4f
        drawPath(
            ridgePath(g.w, base, tall * u + lift * u, u * (0.5f - 0.12f * i), salt),
            Brush.verticalGradient(
                listOf(ink.hills[i], ink.hills[i], ink.mist.copy(alpha = 0.10f)),
                startY = base - (tall + lift) * u,
                endY = base,
            )
        )
        // short ink strokes scattered over the ridge
        repeat(26) { k ->
            val h = hash01(k + i * 50, 903)
            // hash01 output is scaled by the width, so x spreads across the screen; with the same
            // seeds each frame, the strokes stay put.
            val x = h * g.w
            // Stroke height lands 30–70% of the ridge's full rise above base, using a second hash
            // seed so it varies apart from x.
            val y = base - (tall + lift) * u * (0.3f + 0.4f * hash01(k + i * 50, 904))
            // Strokes take the next hill colour, i + 1, so ink.hills needs at least three entries
            // for the two layers.
            drawLine(ink.hills[i + 1].copy(alpha = 0.25f),
                Offset(x, y), Offset(x + 0.03f * u, y + 0.012f * u),
                maxOf(1f, 0.003f * u), StrokeCap.Round)
        }
    }
}
