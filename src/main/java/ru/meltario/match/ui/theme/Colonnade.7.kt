package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Draws the scales: a marble plinth, the gold pivot and the beam with pans hanging on chains.
private fun DrawScope.drawScales(g: ColonnadeGeometry, t: Float, col: Colonnade, light: Offset) {
    val u = g.u; val sP = g.scales
    val pw = u * 0.034f
    // marble plate with bevel
    val plate = if (light.x > sP.x) listOf(col.marble[2], col.marble[1], col.marble[0])
                else listOf(col.marble[0], col.marble[1], col.marble[2])
    drawRect(col.marble[1], Offset(sP.x - pw * 1.3f, sP.y - u * 0.012f),
             Size(pw * 2.6f, u * 0.012f))
    drawRect(Brush.horizontalGradient(plate, sP.x - pw, sP.x + pw),
             Offset(sP.x - pw, sP.y - u * 0.068f), Size(pw * 2f, u * 0.056f))
    drawRect(col.marble[0], Offset(sP.x - pw * 1.25f, sP.y - u * 0.078f), Size(pw * 2.5f, u * 0.01f))
    // gold pivot pillar
    val topY = sP.y - u * 0.078f
    val pivot = Offset(sP.x, topY - u * 0.11f)
    drawOval(col.goldShade, Offset(sP.x - u * 0.02f, topY - u * 0.008f), Size(u * 0.04f, u * 0.01f))
    // The max keeps the stroke from going below 1.5 px when u is small.
    drawLine(col.gold, Offset(sP.x, topY - u * 0.004f), pivot, strokeWidth = max(1.5f, u * 0.0065f), cap = StrokeCap.Round)
    drawLine(col.goldLight.copy(alpha = 0.7f),
             Offset(sP.x - u * 0.0015f, topY - u * 0.006f),
             pivot + Offset(-u * 0.0015f, u * 0.006f), strokeWidth = max(0.6f, u * 0.002f))
    drawCircle(col.gold, u * 0.0075f, pivot - Offset(0f, u * 0.011f))
    // beam tilt: damped oscillation, restarting twice per cycle of t
    val ti = (t * 2f) % 1f
    // The (1 - ti)^2 envelope falls to zero as ti nears 1, so each restart of ti begins from a
    // level beam. For example, at t = 0.75, ti = 0.5 and the amplitude is at most 13 * 0.25 = 3.25
    // degrees, times phase.
    val tilt = 13f * phase(ti, 0f, 0.06f) * (1f - ti) * (1f - ti) * sin(21.99115f * ti)
    val tRad = tilt * PI.toFloat() / 180f
    val armLen = u * 0.07f
    // The tips are mirrored through the pivot. Screen y grows downward, so a positive tilt lowers
    // the right tip and raises the left one.
    val lTip = pivot + Offset(-cos(tRad) * armLen, -sin(tRad) * armLen)
    val rTip = pivot + Offset(cos(tRad) * armLen, sin(tRad) * armLen)
    drawLine(col.gold, lTip, rTip, strokeWidth = max(1.5f, u * 0.006f), cap = StrokeCap.Round)
    drawLine(col.goldLight.copy(alpha = 0.6f), lTip - Offset(0f, u * 0.0015f),
             rTip - Offset(0f, u * 0.0015f), strokeWidth = max(0.6f, u * 0.0018f))
    drawCircle(col.goldShade, u * 0.004f, pivot)
    // bowls on chains
    fun bowl(tip: Offset) {
        // Every chain starts at the tip, and the bowl centre sits straight below it, so the bowls
        // stay upright while the beam tilts.
        val cY = tip + Offset(0f, u * 0.060f)
        val w = u * 0.026f
        val stroke = max(0.7f, u * 0.0016f)
        drawLine(col.goldShade, tip, cY + Offset(-w, 0f), strokeWidth = stroke)
        drawLine(col.goldShade, tip, cY + Offset(w, 0f), strokeWidth = stroke)
        drawLine(col.goldShade, tip, cY, strokeWidth = stroke)
        // Angles from 0 to 180 degrees run clockwise in screen space, which fills the lower half
        // as the bowl.
        drawArc(col.gold, 0f, 180f, useCenter = true,
                topLeft = cY - Offset(w * 1.1f, w * 0.45f),
                size = Size(w * 2.2f, w * 0.9f))
        // A thin oval across the centre forms the bowl's rim.
        drawOval(col.goldLight.copy(alpha = 0.8f), cY - Offset(w * 1.1f, w * 0.12f),
                 Size(w * 2.2f, w * 0.24f))
    }
    bowl(lTip); bowl(rTip)
}
