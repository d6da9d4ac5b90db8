package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import kotlin.math.max

private fun DrawScope.drawInkNear(g: InkGeometry, p: InkPalette) {
    val near = ridgePath(g.w, g.horizon, g.u * 0.035f, g.u * 0.30f, 7)
    // The gradient spans only the ridge band, from horizon minus its 0.035u height down to the
    // horizon.
    drawPath(near, Brush.verticalGradient(listOf(p.hills[2], p.hills[2].copy(alpha = 0.6f)), g.horizon - g.u * 0.035f, g.horizon))

    // Order is paint order: the cliff covers the near ridge, and the seal is drawn on top of
    // everything.
    drawCliffAndPagoda(g, p)
    drawEave(g, p)
    drawPlumBranch(g, p)
    drawSeal(g.seal, g.u * 0.03f, p)
}

private fun DrawScope.drawCliffAndPagoda(g: InkGeometry, p: InkPalette) {
    val x = g.cliff
    val cliff = Path().apply {
        moveTo(x - g.u * 0.11f, g.horizon)
        quadraticTo(x - g.u * 0.10f, g.cliffTop + g.u * 0.03f, x - g.u * 0.06f, g.cliffTop)
        lineTo(x + g.u * 0.05f, g.cliffTop - g.u * 0.004f)
        quadraticTo(x + g.u * 0.08f, g.cliffTop + g.u * 0.04f, x + g.u * 0.12f, g.horizon)
        close()
    }
    drawPath(cliff, Brush.verticalGradient(listOf(p.hills[2], lerp(p.hills[2], p.mist, 0.35f)), g.cliffTop, g.horizon))
    // rock texture strokes
    repeat(9) { i ->
        val sx = x - g.u * 0.08f + g.u * 0.16f * hash01(i, 905)
        val sy = g.cliffTop + g.u * 0.01f + g.u * 0.06f * hash01(i, 906)
        // The floor of 1px keeps strokes visible when u is small. The same max() guards the trunk
        // and pillars below.
        drawLine(p.roof.copy(alpha = 0.5f), Offset(sx, sy), Offset(sx + g.u * 0.012f, sy + g.u * 0.025f), max(1f, g.u * 0.0035f), StrokeCap.Round)
    }
    // gnarled pine
    val trunk = Path().apply {
        moveTo(x - g.u * 0.05f, g.cliffTop)
        quadraticTo(x - g.u * 0.09f, g.cliffTop - g.u * 0.04f, x - g.u * 0.15f, g.cliffTop - g.u * 0.06f)
    }
    drawPath(trunk, p.branch, style = Stroke(max(1.5f, g.u * 0.007f), cap = StrokeCap.Round))
    // Offsets and radii are in units of u, relative to the cliff and its top. Ovals are squashed
    // to 0.35 of the radius in height.
    listOf(Offset(-0.15f, -0.065f) to 0.035f, Offset(-0.11f, -0.075f) to 0.030f, Offset(-0.18f, -0.055f) to 0.025f)
        .forEach { (offset, r) ->
            drawOval(p.pine, Offset(x + offset.x * g.u - r * g.u, g.cliffTop + offset.y * g.u - r * g.u * 0.35f), Size(2 * r * g.u, r * g.u * 0.7f))
        }

    // pagoda body — 5 tiers drawn on the clifftop
    var baseY = g.cliffTop
    val tierH = g.u * 0.04f
    for (tier in 0 until 5) {
        // Half-width shrinks by 0.006u per tier, from 0.045u down to 0.021u at tier 4, so every
        // tier stays positive and the stack tapers.
        val halfW = g.u * (0.045f - tier * 0.006f)
        val top = baseY - tierH * 0.6f
        drawRect(p.wood, Offset(x - halfW * 0.7f, top), Size(halfW * 1.4f, tierH * 0.6f))
        // pillars
        drawLine(p.pillar, Offset(x - halfW * 0.6f, baseY), Offset(x - halfW * 0.6f, top), max(1f, g.u * 0.003f))
        drawLine(p.pillar, Offset(x + halfW * 0.6f, baseY), Offset(x + halfW * 0.6f, top), max(1f, g.u * 0.003f))
        // window
        drawRect(p.window.copy(alpha = if (p.night) 0.9f else 0.6f), Offset(x - halfW * 0.15f, baseY - tierH * 0.48f), Size(halfW * 0.3f, tierH * 0.3f))
        // curved eave roof
        val eaveY = top
        val roof = Path().apply {
            moveTo(x - halfW * 1.25f, eaveY - tierH * 0.12f)
            quadraticTo(x - halfW * 0.9f, eaveY, x - halfW * 0.6f, eaveY - tierH * 0.05f)
            lineTo(x, eaveY - tierH * 0.42f)
            lineTo(x + halfW * 0.6f, eaveY - tierH * 0.05f)
            quadraticTo(x + halfW * 0.9f, eaveY, x + halfW * 1.25f, eaveY - tierH * 0.12f)
            lineTo(x + halfW * 0.8f, eaveY - tierH * 0.25f)
            lineTo(x, eaveY - tierH * 0.50f)
            lineTo(x - halfW * 0.8f, eaveY - tierH * 0.25f)
            close()
        }
        drawPath(roof, p.roof)
        // Each tier starts 0.30 tierH above its eave, inside the roof's top half, so tiers overlap
        // and nest. With tierH = 0.04u the base climbs 0.024u + 0.012u = 0.036u per tier. The
        // finial starts from the final baseY.
        baseY = eaveY - tierH * 0.30f
    }
    // finial
    drawLine(p.gold, Offset(x, baseY), Offset(x, baseY - g.u * 0.04f), max(1f, g.u * 0.003f))
    repeat(3) { i -> drawCircle(p.gold, g.u * 0.004f, Offset(x, baseY - g.u * (0.01f + 0.01f * i))) }
}
