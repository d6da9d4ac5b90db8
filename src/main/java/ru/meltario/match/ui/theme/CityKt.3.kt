package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

private fun DrawScope.drawCityRewards(g: CityGeometry, t: Float, open: Set<String>, k: CityRewardColors) {
    fun spot(wx: Float, clearY: Float) = Offset(g.at(wx), g.horizon + g.u * clearY)
    val u = g.u
    if ("portrait" in open) {
        // Offsetting t by 0.35 staggers this crossing against the other loops; the path spans
        // -0.15..1.15 so it enters and leaves off-screen.
        val p = (t + 0.35f) % 1f
        drawKometa(Offset(mixF(g.at(-0.15f), g.at(1.15f), p), g.horizon + u * 0.07f), u * 0.16f, k, t)
    }
    if ("voice" in open) drawMusicFountain(spot(0.5f, 0.13f), u * 0.13f, k, t)
    if ("match" in open) {
        val a = spot(0.16f, 0.24f)
        drawSealPair(a, u * 0.075f, k, (t * 4f) % 1f, (t * 3f) % 1f)
    }
    if ("first_day" in open) {
        drawDroneShow(Offset(g.at(0.5f), g.horizon - u * 0.56f), u * 0.11f, SaluteColors.of(k.night), t)
        val p = spot(0.84f, 0.17f)
        drawStatueRock(p, u * 0.1f, k.night)
        drawGoldStatue(p, u * 0.21f, StatueColors.of(k.night))
    }
    if ("event" in open) {
        // Six staggered bursts, each visible for a fraction of the cycle
        val period = 0.27f; val n = 6
        for (q in 0 until n) {
            // Phase of burst q is its own offset shifted back by q/6 of the cycle; the +1 keeps
            // the remainder non-negative, and dividing by period maps the visible window 0..0.27
            // onto 0..1, so lt < 1 means the burst is showing.
            val lt = ((t - q.toFloat() / n + 1f) % 1f) / period
            if (lt < 1f) drawFirework(
                Offset(g.at(0.6f + 0.33f * hash01(q, 1811)),
                       g.horizon - u * (0.46f + 0.08f * hash01(q, 1812))),
                u * (0.045f + 0.025f * hash01(q, 1813)), lt,
                k.sparks[q % k.sparks.size], k, q)
        }
    }
    if ("call" in open) {
        val p = (t + 0.1f) % 1f
        // Eases the taxi's horizontal progress: with amplitude 0.8/2π, c still runs 0 to 1 but
        // slows mid-crossing, since dc/dp = 1 + 0.8·cos(2πp) dips to 0.2 at p = 0.5.
        val c = p + 0.8f * sin(2f * PI.toFloat() * p) / (2f * PI.toFloat())
        drawAirTaxi(
            Offset(mixF(g.at(-0.12f), g.at(1.12f), c),
                   g.horizon - u * 0.40f + sin(8f * PI.toFloat() * t) * u * 0.006f),
            u * 0.09f, k, (t * 40f) % 1f, if ((t * 12f) % 1f < 0.3f) 1f else 0f)
    }
}
private fun DrawScope.drawInkCityThings(open: Set<String>, k: CityRewardColors, u: Float, at: List<Offset>) {
    if ("photo" in open) drawFerrisWheel(at[0], u * 1.2f, k, 0.02f)
    if ("voice" in open) drawMusicFountain(at[1], u * 0.6f, k, 0.1f)
    if ("portrait" in open) drawKometa(at[2], u * 1.1f, k, 0f)
    if ("match" in open) drawSealPair(at[3], u * 0.5f, k)
    if ("message" in open) drawAirship(at[4], u * 1.2f, k, 0f, true)
    if ("call" in open) drawAirTaxi(at[5], u * 0.6f, k, 0f, 1f)
    if ("event" in open) drawFirework(at[6], u * 0.4f, 0.56f, k.sparks[0], k, 1)
    if ("first_day" in open) drawGoldStatue(at[7], u, StatueColors.ink(k.steel))
}

internal fun DrawScope.drawCityHeaderThings(open: Set<String>, dark: Boolean, surf: Boolean) {
    // With no rewards open there is nothing to draw, so geometry is never built.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val g = CityGeometry(size, ((h - (if (surf) 14 else 4) * dp) / h).toFloat(),
        Float.MAX_VALUE, h * 0.62f / 0.25f)
    if ("like" in open) g.heartTower?.let { hm ->
        val (hc, hw) = heartOn(hm, g.horizon)
        val k = if (dark) CityRewardColors.night else CityRewardColors.day
        clipPath(towerPath(hm, g.u, g.horizon)) { drawPixelHeart(hc, hw, k.heart, 0f, dark) }
    }
    val ink = if (dark) Color(0xFF02030E).copy(alpha = 0.8f) else Color(0xFF0D2A4A).copy(alpha = 0.75f)
    // Slot order in this list must match the at[] indices used by drawInkCityThings: photo, voice,
    // portrait, match, message, call, event, first_day.
    drawInkCityThings(open, CityRewardColors.ink(ink), h * 0.3f, listOf(
        Offset(w * 0.76f, g.horizon),
        Offset(w * 0.92f, g.horizon),
        Offset(w * 0.25f, g.horizon),
        Offset(w * 0.07f, g.horizon),
        Offset(w * 0.17f, h * 0.22f),
        Offset(w * 0.72f, h * 0.14f),
        Offset(w * 0.31f, h * 0.16f),
        Offset(w * 0.36f, g.horizon)))
}
