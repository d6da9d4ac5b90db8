package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp
import kotlin.math.abs

// Рисует украшения шапки колоннады, по одному на каждый открытый пункт.
internal fun DrawScope.drawColonnadeHeaderThings(
    open: Set<String>,
    dark: Boolean,
    surf: Boolean,
) {
    // With no opened items nothing is drawn, so the geometry and colour lookups are skipped
    // entirely.
    if (open.isEmpty()) return
    val width = size.width
    val height = size.height
    val thin = 1.dp.toPx()

    val geo = ColonnadeHeaderGeometry(width, height, thin, surf)

    val c = if (dark) ColonnadeRewardColors.night else ColonnadeRewardColors.day
    val photo = 60 * thin

    val w = width
    val h = height
    // The light source switches sides between dark and light themes.
    val sun = if (dark) w * 0.15f else w * 0.85f // x источника света

    // Середины промежутков между соседними колоннами.
    val gaps = geo.columns.zipWithNext { a, b -> (a + b) / 2 }
    // Statues stand higher when surf is set (16 dp above the bottom instead of 3).
    val ground = h - (if (surf) 16 else 3) * thin

    clipRect {
        if (open.contains("call")) {
            val s = w * 0.32f
            val off = h * 0.10f
            drawCranes(
                Offset(s, off), 46 * thin, c, 0.3f, 5,
            )
        }

        if (open.contains("photo")) {
            val x = drawColonnadeHeaderThingsGapNear(gaps, w * 0.86f)
            drawTrireme(
                Offset(x, geo.eye + 3 * thin),
                geo.step * 0.55f, c, 0.3f,
            )
        }

        if (open.contains("like")) {
            // Only columns with x greater than the column width are candidates, and the one
            // nearest 8% of the width is picked; if none qualify the ivy is skipped.
            val x = geo.columns.filter { it > geo.width }
                .minByOrNull { abs(it - w * 0.08f) }
            if (x != null) {
                val off = geo.base - geo.width * 0.34f
                drawIvy(
                    Offset(x, off),
                    geo.tall * 0.72f, geo.width, c, 0.3f,
                )
            }
        }

        if (open.contains("message")) {
            // Each half sits midway between the edge and the start of that central band; for a 400
            // px width with thin = 1, gap is (200 - 60) / 2 = 70.
            val gap = (w / 2 - photo) / 2
            val offL = geo.architrave - geo.width * 0.09f
            drawMaximHalf(
                true, Offset(gap, offL), geo.width * 0.33f, c,
            )
            val offR = geo.architrave - geo.width * 0.09f
            drawMaximHalf(
                false, Offset(w - gap, offR), geo.width * 0.33f, c,
            )
        }

        if (open.contains("event")) {
            val s = geo.architrave + geo.width * 0.30f
            // Columns are split into left and right groups that stop photo (60 dp) short of the
            // centre, so garlands leave a 120 dp band free around the middle.
            val leftCols = geo.columns.filter { it > 0f && it < w / 2 - photo }
            drawGarlands(
                leftCols, s, geo.width * 0.5f, geo.width * 0.24f, c, 0.3f,
            )
            val rightCols = geo.columns.filter { it > w / 2 + photo && it < w }
            drawGarlands(
                rightCols, s, geo.width * 0.5f, geo.width * 0.24f, c, 0.3f,
            )
        }

        if (open.contains("match")) {
            drawDovePair(
                Offset(w * 0.92f, geo.roof), 0f, 9 * thin, c, 0.3f,
            )
        }

        if (open.contains("portrait")) {
            val s = drawColonnadeHeaderThingsGapNear(gaps, w * 0.26f)
            // The last argument is true when the light source lies to the right of the bust.
            drawSolonBust(Offset(s, ground), geo.tall * 0.5f, c, sun > s)
        }

        if (open.contains("voice")) {
            val s = drawColonnadeHeaderThingsGapNear(gaps, w * 0.74f)
            drawClepsydra(
                Offset(s, ground),
                geo.tall * 0.4f, c, 0.3f, sun > s,
            )
        }

        if (open.contains("first_day")) {
            val s = drawColonnadeHeaderThingsGapNear(gaps, w * 0.135f)
            drawGoldStatue(Offset(s, ground), geo.tall * 0.55f, StatueColors.of(dark))
        }
    }
}
