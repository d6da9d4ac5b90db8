package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Paints the horn coin: glow, rings, tick marks, stem and bowl, and a rotating arc.
private fun DrawScope.drawCoin(at: Offset, r: Float, t: Float, horn: Horn) {
    // ореол
    drawCircle(
        brush = Brush.radialGradient(
            listOf(horn.glow, Color.Transparent),
            center = at, radius = r * 3.5f
        ), radius = r * 3.5f, center = at
    )
    // фон монеты
    drawCircle(
        brush = Brush.radialGradient(
            horn.coin,
            center = at - Offset(r * .3f, r * .35f), radius = r * 1.5f
        ),
        radius = r, center = at
    )
    // насечки рифления по кромке
    val ticks = 60
    for (i in 0 until ticks) {
        // With 60 ticks the step is 6 degrees, and each tick runs radially from 0.9r out to the
        // edge.
        val a = 2 * PI.toFloat() * i / ticks
        val p1 = at + Offset(cos(a), sin(a)) * (r * .9f)
        val p2 = at + Offset(cos(a), sin(a)) * r
        // The max(1f, ...) floors keep strokes at least one pixel wide on small coins. A coin with
        // r = 20 would otherwise get a 0.4-pixel tick.
        drawLine(horn.rim, p1, p2, strokeWidth = max(1f, r * .02f))
    }
    drawCircle(horn.rim.copy(alpha = .8f), radius = r * .82f, center = at, style = Stroke(max(1f, r * .025f)))
    drawCircle(horn.rim.copy(alpha = .5f), radius = r * .6f, center = at, style = Stroke(max(1f, r * .015f)))
    // силуэт рога
    val hornR = r * .32f
    // The horn shape is shifted left by 0.35 of its size so the bowl, which extends right of the
    // stem, sits near the coin centre.
    val hc = at + Offset(-hornR * .35f, 0f)
    drawLine(horn.rim, hc + Offset(0f, -hornR), hc + Offset(0f, hornR), strokeWidth = max(1f, r * .05f), cap = StrokeCap.Round)
    val bowl = Path().apply {
        moveTo(hc.x, hc.y - hornR)
        lineTo(hc.x + hornR * .5f, hc.y - hornR)
        quadraticTo(hc.x + hornR * 1.05f, hc.y - hornR * .55f, hc.x + hornR * .5f, hc.y - hornR * .1f)
        lineTo(hc.x, hc.y - hornR * .1f)
    }
    drawPath(bowl, horn.rim, style = Stroke(max(1f, r * .05f), cap = StrokeCap.Round))
    drawLine(horn.rim, hc + Offset(-hornR * .35f, -hornR * .1f),
        hc + Offset(hornR * .2f, -hornR * .1f), strokeWidth = max(1f, r * .04f))
    drawLine(horn.rim, hc + Offset(-hornR * .35f, hornR * .38f),
        hc + Offset(hornR * .55f, hornR * .38f), strokeWidth = max(1f, r * .04f))
    // быстрый блик
    val phase = t * 2 * PI.toFloat()
    // drawArc takes degrees, so the radian phase is converted. The 40-degree arc sits on a 0.95r
    // circle, just inside the tick band.
    drawArc(
        Color.White.copy(alpha = .7f),
        startAngle = (phase * 180f / PI.toFloat()),
        sweepAngle = 40f, useCenter = false,
        topLeft = at - Offset(r * .95f, r * .95f),
        size = Size(r * 1.9f, r * 1.9f),
        style = Stroke(max(1.5f, r * .05f), cap = StrokeCap.Round)
    )
}
