package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.max
import kotlin.math.sin

/**
 * Draws the reward of each open section on the water of the scene at animation time [t].
 */
private fun DrawScope.drawInkRewards(
    g: InkGeometry,
    t: Float,
    open: Set<String>,
    k: InkRewardColors,
) {
    val u = g.u
    if ("portrait" in open) {
        drawTorii(Offset(g.at(0.62f), drawInkRewardsWater(g, 0.06f)), u * 0.13f, k, t)
    }
    if ("photo" in open) {
        // The junk sways by 2% of u, one full sine cycle per unit of t, because 6.2831855 is 2π.
        val x = g.at(0.2f) + sin(6.2831855f * t) * u * 0.02f
        drawJunk(Offset(x, drawInkRewardsWater(g, 0.16f)), u * 0.22f, k, t)
    }
    if ("event" in open) {
        // The second boat sits deeper on the water, so u * (0.26f + 0.06f * depth) draws it
        // slightly larger. For example, 0.42 gives 0.2852u and 0.52 gives 0.2912u.
        listOf(0.42f to 0f, 0.52f to 0.06f).forEach { params ->
            val (depth, lead) = params
            // Each boat crosses from 30% left of the scene to 30% past its right edge, so it
            // enters and leaves off-screen. It makes two passes per unit of t, and lead offsets
            // the second boat's phase.
            val x = mixF(g.at(-0.3f), g.at(1.3f), (t * 2f + lead) % 1f)
            drawDragonBoat(Offset(x, drawInkRewardsWater(g, depth)), u * (0.26f + 0.06f * depth), k, t + lead)
        }
    }
    if ("match" in open) {
        drawMandarinDucks(Offset(g.at(0.66f), drawInkRewardsWater(g, 0.74f)), u * 0.07f, k, t)
    }
    if ("like" in open) {
        drawLotus(Offset(g.at(0.1f), drawInkRewardsWater(g, 0.84f)), u * 0.14f, k, t)
    }
    if ("first_day" in open) {
        val top = Offset(g.at(0.86f), drawInkRewardsWater(g, 0.24f))
        drawStatueRock(top, u * 0.10f, k.night)
        drawGoldStatue(top, u * 0.19f, StatueColors.of(k.night))
    }
}

/**
 * Draws the still symbol of each open section at its spot in [spots].
 */
private fun DrawScope.drawInkInkThings(
    open: Set<String>,
    k: InkRewardColors,
    scale: Float,
    spots: List<Offset>,
) {
    if ("photo" in open) drawJunk(spots[0], scale * 1.3f, k, 0f)
    if ("portrait" in open) drawTorii(spots[1], scale * 0.9f, k, 0f)
    if ("like" in open) drawLotus(spots[2], scale * 0.8f, k, 0f)
    if ("match" in open) drawMandarinDucks(spots[3], scale * 0.45f, k, 0f)
    if ("message" in open) {
        listOf(Offset(-0.3f, 0.2f) to 0.22f, Offset(0f, 0f) to 0.26f, Offset(0.3f, 0.25f) to 0.18f).forEach { (d, s) ->
            drawSkyLantern(spots[4] + d * scale, scale * s, k)
        }
    }
    if ("voice" in open) {
        // The string hangs 0.3 scale above the bell, and its stroke width never goes below 1px.
        drawLine(k.black, Offset(spots[5].x, spots[5].y - scale * 0.3f), spots[5], max(1f, scale * 0.012f))
        drawFurin(spots[5], scale * 0.9f, k, 0f)
    }
    if ("call" in open) {
        // The kite line always runs to the bottom-right corner of the header.
        drawLine(k.black, spots[6], Offset(size.width, size.height), max(0.8f, scale * 0.01f))
        drawSwallowKite(spots[6], scale * 0.7f, k, 0f)
    }
    if ("event" in open) drawDragonBoat(spots[7], scale * 1.4f, k, 0.1f)
    if ("first_day" in open) drawGoldStatue(spots[8], scale, StatueColors.ink(k.hull))
}

/**
 * Draws the symbols of the open sections across the header; nothing when none are open.
 */
internal fun DrawScope.drawInkHeaderThings(
    open: Set<String>,
    dark: Boolean,
    surf: Boolean,
) {
    // When nothing is open, the method returns early and skips all size and colour setup.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    // Ground-standing symbols stand 16dp above the bottom when surf is drawn, otherwise 4dp above
    // it.
    val ground = h - (if (surf) 16 else 4) * Dp(1f).toPx()
    val k =
        InkRewardColors.ink(
            if (dark) Color(0xFFDCD8CC).copy(alpha = 0.45f) else Color(0xFF1E1E26).copy(alpha = 0.7f),
        )
    val s = h * 0.28f
    val spots =
        listOf(
            Offset(w * 0.29f, ground),
            Offset(w * 0.71f, ground),
            Offset(w * 0.05f, ground),
            Offset(w * 0.16f, ground),
            Offset(w * 0.62f, h * 0.20f),
            Offset(w * 0.23f, h * 0.10f),
            Offset(w * 0.92f, h * 0.18f),
            Offset(w * 0.86f, ground),
            Offset(w * 0.625f, ground),
        )
    // Spots are indexed by section in the order photo, portrait, like, match, message, voice,
    // call, event, first_day. Reordering this list moves symbols to the wrong places.
    drawInkInkThings(open, k, s, spots)
}
