package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

private fun DrawScope.drawTownRewardsAlong(
    g: OldTownGeometry, t: Float, open: Set<String>, k: OldTownRewardColors,
) {
    val u = g.u; val line = g.line
    // The rewards stand slightly below the horizon, scaled by u so the offset follows the scene
    // size.
    val ground = g.horizon + u * 0.009f
    // If catsOf(g) returns null, no cats are drawn even when "match" is open.
    if ("match" in open) catsOf(g)?.let { drawCornerCats(it, u * 0.050f, k, t, line) }
    if ("like" in open) drawFlowerCart(Offset(g.at(0.170f), ground), u * 0.120f, k, t, line)
    if ("photo" in open) drawPhotographer(Offset(g.at(0.270f), ground), u * 0.075f, k, t, line)
    if ("message" in open) drawPosterColumn(Offset(g.at(0.335f), ground), u * 0.130f, k, t, line)
    if ("portrait" in open) drawPainter(Offset(g.at(0.740f), ground), u * 0.085f, k, t, line, flipped = true)
    if ("voice" in open) drawGramophone(Offset(g.at(0.840f), ground), u * 0.070f, k, t, line)
}

/** Street lamps, drawn left to right just above the curb. */
private fun DrawScope.drawTownLights(
    g: OldTownGeometry, t: Float, k: OldTownRewardColors,
) {
    // The lamps are sorted here so they draw left to right whatever order g.lamps holds.
    drawIllumination(g.lamps.sorted(), g.curb - g.u * 0.152f, g.u * 0.028f, g.u * 0.014f, k, t, g.line)
}

private fun skylinePath(left: Float, right: Float, floor: Float, tall: Float): Path {
    val order = listOf(
        House.MANSARD, House.TURRET, House.THEATRE, House.MERCHANT, House.CLOCK,
    )
    val span = order.sumOf { it.width.toDouble() }.toFloat()
    val unit = right - left
    // A height of tall / 0.34 means a house whose tall is 0.34 rises exactly tall above floor; for
    // example, tall = 68 gives height = 200.
    val height = tall / 0.34f
    return Path().apply {
        moveTo(left, floor)
        var x = left
        for (h in order) {
            // Each house's width scales by (right - left) / total width, so the five houses always
            // fill the span exactly and x ends at right.
            val w = h.width * (unit / span)
            val top = floor - h.tall * height
            lineTo(x, top)
            when (h) {
                House.MANSARD -> { lineTo(x + w * 0.08f, top - height * 0.06f); lineTo(x + w * 0.92f, top - height * 0.06f) }
                // Turret: a rounded cap over the right part of the roof.
                House.TURRET -> {
                    lineTo(x + w * 0.74f, top)                                          // main roof flank
                    lineTo(x + w * 0.74f, top - height * 0.035f)
                    quadraticTo(x + w * 0.87f, top - height * 0.12f, x + w, top - height * 0.035f)
                }
                House.THEATRE -> { lineTo(x + w * 0.18f, top); lineTo(x + w * 0.5f, top - height * 0.055f); lineTo(x + w * 0.82f, top) }
                House.CLOCK -> {
                    lineTo(x + w * 0.35f, top)
                    lineTo(x + w * 0.35f, top - height * 0.085f); lineTo(x + w * 0.5f, top - height * 0.135f)
                    lineTo(x + w * 0.65f, top - height * 0.085f); lineTo(x + w * 0.65f, top)
                }
                // Merchant: a low curved gable in the middle of the roof.
                House.MERCHANT -> {
                    lineTo(x + w * 0.30f, top)
                    quadraticTo(x + w * 0.40f, top - height * 0.05f, x + w * 0.50f, top - height * 0.045f)
                    quadraticTo(x + w * 0.60f, top - height * 0.05f, x + w * 0.70f, top)
                }
            }
            // Closing at x + w brings every roof shape back to the house's right edge at top, so
            // the next house's vertical wall starts from there.
            lineTo(x + w, top); x += w
        }
        lineTo(right, floor)
    }
}
