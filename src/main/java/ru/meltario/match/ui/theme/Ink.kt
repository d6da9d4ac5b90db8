package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Dp
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.sin

private val DayInk = InkPalette(
    false,
    listOf(Color(0xFF2E2C3C), Color(0xFF5A586C), Color(0xFFBDB5A2), Color(0xFFF0E7D3)),
    listOf(Color(0xFFE5583F), Color(0xFFC8352A)),
    Color(0x66F2A07A),
    listOf(Color(0xFFA19FAD), Color(0xFF6E6D80), Color(0xFF3B3A4A)),
    Color(0xFFF0E7D3),
    listOf(Color(0xFFCFC7B4), Color(0xFF8E899B), Color(0xFF4C4A5A)),
    Color(0xFF3A2420),
    Color(0xFF26262F),
    Color(0xFFB42A1E),
    Color(0xFFC9A040),
    Color(0xFFE8D9B0),
    Color(0xFF26352C),
    Color(0xFFD8402B),
    Color(0x33FF8A5A),
    Color(0xFFF4B6C2),
    Color(0xFF3A2A24),
    Color(0xFFF7F5EF),
    Color(0xFF1E1E26),
    Color(0xFFC8352A),
    Color(0xFF2A2630),
)

private val NightInk = InkPalette(
    true,
    listOf(Color(0xFF05060E), Color(0xFF0D1024), Color(0xFF1A1E3A), Color(0xFF2E3150)),
    listOf(Color(0xFFFBF8EC), Color(0xFFE5DFC6)),
    Color(0x4DF4EED8),
    listOf(Color(0xFF2C2F4C), Color(0xFF1D2038), Color(0xFF101221)),
    Color(0xFF3C4168),
    listOf(Color(0xFF242848), Color(0xFF131633), Color(0xFF070918)),
    Color(0xFF1E1414),
    Color(0xFF12121A),
    Color(0xFF6E1A12),
    Color(0xFF8A7030),
    Color(0xFFFFC86B),
    Color(0xFF0F1712),
    Color(0xFFFF5A3A),
    Color(0x66FF8A5A),
    Color(0xFFC98A9A),
    Color(0xFF1A1414),
    Color(0xFFDCD8CC),
    Color(0xFF0A0A10),
    Color(0xFF9A2A20),
    Color(0xFF0E0E16),
)

private fun inkOf(dark: Boolean): InkPalette = if (dark) NightInk else DayInk

// Closed ridge silhouette: a wavy top edge sampled every `step` pixels above `base`.
private fun ridgePath(width: Float, base: Float, tall: Float, period: Float, salt: Int, step: Float = 6f): Path {
    val path = Path().apply { moveTo(0f, base) }
    var x = 0f
    // x stops at the last multiple of step not past width, so the closing lineTo(width, base) is
    // still needed to reach the right edge.
    while (x <= width) {
        val k = x / period
        // The absolute value keeps b in 0..1, and squaring it into peak sharpens the crests into
        // narrow peaks with wide troughs; hash01 gives each salt its own phase.
        val b = sin(k * 3.1f + hash01(salt, 901) * 6f).absoluteValue
        val peak = b * b
        val slow = 0.5f + 0.5f * sin(k * 1.3f + hash01(salt, 902) * 6f)
        // With peak and slow both in 0..1, y stays between base - 0.25*tall and base - tall, so
        // the ridge never dips below a quarter of its height.
        val y = base - tall * (0.25f + 0.55f * peak * slow + 0.2f * slow)
        path.lineTo(x, y)
        x += step
    }
    path.lineTo(width, base)
    path.close()
    return path
}

@Composable
private fun InkScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    val decor = LocalDecor.current
    val ink = inkOf(decor.dark)
    val open = LocalRewards.current
    val time = bayTime(animate)

    // The draw lambda is rebuilt only when one of these keys changes; time must be a key, or the
    // cached scene would stop animating.
    val draw: CacheDrawScope.() -> DrawResult = remember(horizon, maxUnit, unit, ink, time, open) {
        { inkSceneDrawWithCache(horizon, maxUnit, unit, ink, time, open, this) }
    }
    Spacer(modifier.drawWithCache(draw))
}

private fun DrawScope.drawInk(
    t: Float,
    g: InkGeometry,
    ink: InkPalette,
    far: GraphicsLayer,
    near: GraphicsLayer,
    mirror: GraphicsLayer,
    open: Set<String>,
) {
    val k = if (ink.night) InkRewardColors.night else InkRewardColors.day

    drawSceneSky(g, ink.sky)
    if (ink.night) drawStarField(g, t, 26, 911, bottom = 0.5f)

    drawCircle(
        Brush.radialGradient(listOf(ink.glow, Color.Transparent), g.light, g.lightR * 3.5f),
        g.lightR * 3.5f, g.light,
    )
    drawCircle(
        Brush.radialGradient(ink.disc, g.light - Offset(g.lightR * 0.3f, g.lightR * 0.3f), g.lightR * 1.5f),
        g.lightR, g.light,
    )

    drawCranes(g, t, ink)

    if ("first_day" in open) {
        drawSalute(
            Offset(g.at(0.52f), g.horizon - g.u * 0.5f),
            g.u * 0.05f,
            SaluteColors.festive(ink.night),
            t,
        )
    }

    // Layer order sets the depth: far ridges, then mist, then near ridges, so the mist sits
    // between them.
    drawLayer(far)
    drawMist(g, t, ink)
    drawLayer(near)

    if ("message" in open) drawInkSkyLanterns(g, t, k)
    drawLanterns(g, t, ink)
    if ("voice" in open) drawFurin(Offset(g.eaveEnd - g.u * 0.075f, g.eaveY + g.u * 0.014f), g.u * 0.1f, k, t)

    drawInkWater(g, t, ink, mirror)
    // Every reward drawn below is inside this check, so an empty set skips that drawing entirely.
    if (open.isNotEmpty()) drawInkRewards(g, t, open, k)
    drawBoat(g, t, ink)
    if ("call" in open) drawInkKite(g, t, k)

    drawPetals(g, t, ink)
}

// ── sky lanterns (message) ──────────────────────────────────────────────────

private fun DrawScope.drawInkSkyLanterns(g: InkGeometry, t: Float, k: InkRewardColors) {
    val u = g.u
    val from = Offset(g.cliff, g.cliffTop - u * 0.2f)
    for (i in 0 until 5) {
        // Offsetting by i/5 spaces the five lanterns evenly through the cycle; at t = 0.9 lantern
        // 2 sits at p = 0.3.
        val p = (t + i / 5f) % 1f
        val at = from + Offset(
            -u * 0.25f * p + sin(2 * PI.toFloat() * (2 * p + i * 0.3f)) * u * 0.02f,
            -(from.y + u * 0.05f) * p,
        )
        // Alpha fades in over the first 6% of the climb and out over the last 15%, so a lantern
        // wrapping from p near 1 back to 0 is invisible at the jump.
        val a = phase(p, 0f, 0.06f) * (1f - phase(p, 0.85f, 1f))
        drawSkyLantern(at, u * (0.035f - 0.015f * p), k, a)
    }
}

// ── kite (call) ─────────────────────────────────────────────────────────────

private fun DrawScope.drawInkKite(g: InkGeometry, t: Float, k: InkRewardColors) {
    val u = g.u
    val kite = Offset(
        g.at(0.84f) + sin(2 * PI.toFloat() * t) * u * 0.02f,
        g.horizon - u * 0.5f + sin(6 * PI.toFloat() * t) * u * 0.01f,
    )
    val tail = Path().apply {
        moveTo(kite.x, kite.y + u * 0.01f)
        quadraticTo(
            kite.x + u * 0.02f, (kite.y + g.h) / 2f + u * 0.08f,
            g.w + u * 0.05f, g.h,
        )
    }
    // The stroke width never falls below 0.8 px, so the tail stays visible on small canvases.
    drawPath(tail, k.black.copy(alpha = 0.6f), style = Stroke(Math.max(0.8f, u * 0.0015f)))
    drawSwallowKite(kite, u * 0.11f, k, t)
}
