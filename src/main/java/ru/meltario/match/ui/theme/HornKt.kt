package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** Предметы наград контуром в шапке: по одному месту на каждый ключ награды. */
fun DrawScope.drawHornHeaderThings(open: Set<String>, dark: Boolean, surf: Boolean) {
    // An empty set draws nothing, so the ground line, ink colour and spot list are never built.
    if (open.isEmpty()) return
    // With surf the ground line sits 14 dp above the bottom edge instead of 4 dp, e.g. 56 px
    // height at density 2 gives 28 px instead of 48 px.
    val ground = size.height - (if (surf) 14 else 4).dp.toPx()
    val r = size.height * 0.28f
    val ink = (if (dark) Color(0xFFA9D6C4) else Color(0xFFF2EBD3)).copy(
        alpha = if (dark) 0.4f else 0.5f,
    )
    // Each reward key has a fixed index in spots, so the list must keep nine entries in this order
    // even when only some keys are open.
    drawInkHornThings(
        open = open,
        k = HornRewardColors.ink(ink),
        scale = r,
        spots = listOf(
            Offset(size.width * 0.04f, ground),
            Offset(size.width * 0.24f, size.height * 0.32f),
            Offset(size.width * 0.60f, ground),
            Offset(size.width * 0.10f, ground),
            Offset(size.width * 0.33f, ground),
            Offset(size.width * 0.86f, ground),
            Offset(size.width * 0.24f, ground),
            Offset(size.width * 0.70f, size.height * 0.24f),
            Offset(size.width * 0.72f, ground),
        ),
    )
}

/** Небо, монета, холмы из [hills], вода с отражением [mirror], корабль и открытые награды [open]. */
private fun DrawScope.drawHorn(
    t: Float, g: HornGeometry, horn: Horn,
    hills: GraphicsLayer,
    mirror: GraphicsLayer,
    measurer: TextMeasurer,
    open: Set<String>,
) {
    val k = if (horn.night) HornRewardColors.night else HornRewardColors.day
    val u = g.u
    drawEngravedSky(g, t, horn)

    drawCoin(g.coin, g.coinR, t, horn)
    if ("portrait" in open) {
        val c = Offset(g.at(0.18f), g.horizon - u * 0.21f)
        drawMedallion(c, u * 0.12f, k)
    }
    if ("event" in open) {
        drawCornucopia(Offset(g.at(0.5f), g.horizon - u * 0.22f), u * 0.17f, k, t)
    }
    if ("first_day" in open) {
        drawSalute(Offset(g.at(0.33f), g.horizon - u * 0.44f), u * 0.05f,
            SaluteColors.of(horn.night), t)
    }

    drawTicker(g, t, horn, measurer)
    drawLayer(hills)
    if ("match" in open) {
        val foot = Offset(g.at(0.06f), g.horizon - u * 0.004f)
        val topX = foot.x + u * 0.07f
        val top = Offset(topX, g.ridge(topX) + u * 0.01f)
        // The last argument eases from 0 at t = 0 to 1 at t = 0.5 and back to 0, so the cabin goes
        // up and returns within one cycle.
        drawFunicular(foot, top, u * 0.026f, k, 0.5f - 0.5f * cos(2 * PI.toFloat() * t))
    }
    if ("photo" in open) drawTriumphalArch(Offset(g.at(0.36f), g.horizon), u * 0.09f, k)
    if ("call" in open) {
        // Offsetting t by 0.2 and wrapping with % 1 shifts the train's phase; it moves from 1.25
        // to -0.5 of the width, so it is fully off screen at both ends.
        val cx = mixF(g.at(1.25f), g.at(-0.5f), (t + 0.2f) % 1f)
        drawTrain(Offset(cx, g.horizon - u * 0.002f), u * 0.45f, k)
    }

    drawSceneWater(g, t, Waters(horn.water, horn.waves, horn.foam, horn.glitter), mirror, g.coin.x)
    drawEngravedWater(g, horn)
    drawShip(g, t, horn)
    // Награды на воде рисуются поверх волн и корабля.
    if (open.isNotEmpty()) drawHornRewards(g, t, open, k)
}

/** Награды на воде: пароход, лосось, бутылка и золотая статуя на скале. */
private fun DrawScope.drawHornRewards(
    g: HornGeometry,
    t: Float,
    open: Set<String>,
    k: HornRewardColors,
) {
    // Высота точки на воде на глубине [depth] под горизонтом.
    fun water(depth: Float): Float = g.horizon + g.u * depth

    val u = g.u
    if ("voice" in open) {
        // The steamer puffs three times per cycle, and the puff runs only over the first quarter
        // of each; at w = 0.1 it is 0.4, otherwise 0.
        val w = t * 3f % 1f
        val x = mixF(g.at(1.2f), g.at(-0.2f), (t + 0.6f) % 1f)
        drawSteamer(Offset(x, water(0.3f)), u * 0.18f, k, if (w < 0.25f) w / 0.25f else 0f)
    }
    if ("like" in open) {
        // The salmon leaps three times per cycle; dividing by 0.6 makes a leap last 60% of each
        // third, and leap > 1 hides the fish for the rest.
        val leap = t * 3f % 1f / 0.6f
        if (leap <= 1f) {
            drawLeapingSalmon(Offset(g.at(0.6f), water(0.5f)), u * 0.12f, u * 0.06f, k, leap)
        }
    }
    if ("message" in open) {
        val x = g.at(0.22f) + sin(2 * PI.toFloat() * t) * u * 0.02f
        drawMessageBottle(Offset(x, water(0.72f)), u * 0.08f, k, t)
    }
    if ("first_day" in open) {
        val top = Offset(g.at(0.8f), water(0.42f))
        drawStatueRock(top, u * 0.1f, k.night)
        drawGoldStatue(top, u * 0.19f, StatueColors.of(k.night))
    }
}

/** Те же предметы наград контуром, каждый в своём месте из [spots]. */
private fun DrawScope.drawInkHornThings(
    open: Set<String>,
    k: HornRewardColors,
    scale: Float,
    spots: List<Offset>,
) {
    if ("photo" in open) drawTriumphalArch(spots[0], scale * 0.9f, k)
    if ("portrait" in open) drawMedallion(spots[1], scale * 0.9f, k)
    // Fixed phases such as 0.5 and 0.3 freeze the animated items in a single mid-motion pose for
    // the header.
    if ("like" in open) drawLeapingSalmon(spots[2], scale * 0.8f, scale * 0.4f, k, 0.5f)
    if ("match" in open) drawFunicular(spots[3], spots[3] + Offset(scale * 0.4f, -scale * 0.9f), scale * 0.2f, k, 0.3f)
    if ("message" in open) drawMessageBottle(spots[4], scale * 0.5f, k, 0f)
    if ("voice" in open) drawSteamer(spots[5], scale * 1.1f, k, 0f)
    if ("call" in open) drawTrain(spots[6], scale * 1.6f, k, 3)
    if ("event" in open) drawCornucopia(spots[7], scale * 0.9f, k, 0.2f)
    if ("first_day" in open) drawGoldStatue(spots[8], scale, StatueColors.ink(k.brick))
}
