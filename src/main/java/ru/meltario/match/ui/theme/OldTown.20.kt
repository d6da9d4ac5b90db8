package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.dp

/**
 * Draws the opened town things along the bottom edge of the header.
 */
fun DrawScope.drawTownHeaderThings(
    open: Set<String>,
    dark: Boolean,
    surf: Boolean,
) {
    // An empty set draws nothing and skips the clip.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // Things sit just above the header's bottom edge.
    val floor = h - (if (surf) 14f else 4f) * dp
    // The last argument makes the geometry unit h·0.62/0.34, so the town row spans 62% of the
    // header height; floor is passed as a fraction of h.
    val g = OldTownGeometry(size, floor / h, Float.MAX_VALUE, h * 0.62f / 0.34f)
    val k = if (dark) OldTownRewardColors.Night else OldTownRewardColors.Day
    val s = g.u
    // With surf the props stand 13dp above the bottom, one dp above the 14dp floor the geometry
    // uses, so they overlap its ground line slightly.
    val y = if (surf) h - 13f * dp else floor
    clipRect { // anything reaching past the header's edge is trimmed
        // Cats are drawn only when catsOf returns a placement for this geometry; a null result
        // skips them silently.
        if ("match" in open) catsOf(g)?.let { drawCornerCats(it, s * 0.05f, k, 0.30f, g.line) }
        if ("event" in open) drawTownLights(g, 0.30f, k)
        if ("like" in open) drawFlowerCart(Offset(w * 0.06f, y), s * 0.10f, k, 0.30f, g.line)
        if ("photo" in open) drawPhotographer(Offset(w * 0.17f, y), s * 0.062f, k, 0.30f, g.line)
        if ("message" in open) drawPosterColumn(Offset(w * 0.28f, y), s * 0.105f, k, 0.30f, g.line)
        if ("portrait" in open) drawPainter(Offset(w * 0.69f, y), s * 0.070f, k, 0.30f, g.line, facingRight = true)
        if ("voice" in open) drawGramophone(Offset(w * 0.77f, y), s * 0.056f, k, 0.30f, g.line)
        if ("call" in open) drawCab(Offset(w * 0.91f, y), s * 0.18f, k, 0.30f, g.line)
        if ("first_day" in open) {
            drawGoldStatue(Offset(w * 0.355f, y), s * 0.13f, StatueColors.of(dark))
        }
    }
}

/**
 * The calm town scene: the opened town things on their own line,
 * in the primary ink at a soft 10–16% tint.
 */
fun DrawScope.drawCalmTownThings(
    open: Set<String>,
    colors: ColorScheme,
    dark: Boolean,
) {
    // An empty set returns before any layer is saved, so there is no restore to pair.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val k = OldTownRewardColors.ink(colors.primary)
    val line = 1.4f * dp

    val left = 16f * dp
    val right = w - 16f * dp
    val grass = h - 16f * dp
    val row = 120f * dp  // the town-row span the props share
    // Dividing by 0.34 gives the unit u, so 0.34·u equals the 120dp row; the cats' 0.23·u lift is
    // about 81dp.
    val u = row / 0.34f
    // The row is treated as 1.36 spans wide, so cx sits at half a span from the left inset, not at
    // the screen centre.
    val span = (right - left) / 1.36f
    val cx = left + 0.5f * span

    // The ~10–16% tint is applied once, to the town-row drawing as a whole.
    drawIntoCanvas { canvas ->
        canvas.saveLayer(
            Rect(Offset.Zero, size),
            Paint().apply { alpha = if (dark) 0.16f else 0.10f },
        )
        if ("match" in open) drawCornerCats(Offset(cx - 26f * dp, grass - 0.23f * u), 20f * dp, k, 0.30f, line)
        if ("event" in open) drawIllumination(listOf(left + 0.2f * span, cx, cx + 0.34f * span, right - 0.24f * span), grass - 52f * dp, 10f * dp, 9f * dp, k, 0.30f, line)
        if ("like" in open) drawFlowerCart(Offset(w * 0.10f, grass), 40f * dp, k, 0.30f, line)
        if ("photo" in open) drawPhotographer(Offset(w * 0.24f, grass), 26f * dp, k, 0.30f, line)
        if ("message" in open) drawPosterColumn(Offset(w * 0.35f, grass), 44f * dp, k, 0.30f, line)
        if ("portrait" in open) drawPainter(Offset(w * 0.66f, grass), 30f * dp, k, 0.30f, line, facingRight = true)
        if ("voice" in open) drawGramophone(Offset(w * 0.77f, grass), 24f * dp, k, 0.30f, line)
        if ("call" in open) drawCab(Offset(w * 0.88f, grass), 70f * dp, k, 0.30f, line)
        if ("first_day" in open) {
            drawGoldStatue(
                Offset(w * 0.50f, grass), 60f * dp,
                StatueColors.ink(colors.primary),
            )
        }
        // The restore must pair with the saveLayer above; without it the 10–16% alpha layer would
        // stay open and fade everything drawn after this scene.
        canvas.restore()
    }
}
