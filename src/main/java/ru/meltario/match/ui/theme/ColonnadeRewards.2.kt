package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Draws a trireme with its keel at the water point, in local units scaled by length;
// hair is one pixel in those units.
fun DrawScope.drawTrireme(water: Offset, length: Float, k: ColonnadeRewardColors, t: Float, flip: Boolean = false) {
    // One pixel in local units; at length 200 this is 0.005.
    val hair = 1f / length
    // A negative x scale mirrors the whole ship about the water point, so every coordinate below
    // is written for the unflipped ship.
    withTransform({ translate(water.x, water.y); scale(if (flip) -length else length, length, Offset.Zero) }) {
        // Thin strokes never go below 0.006 units, so at length 100 (hair 0.01) they are 0.01
        // wide, and at length 400 they stay 0.006 instead of 0.0025.
        val hair2 = max(0.006f, hair)
        drawLine(k.wood, Offset(0.02f, -0.06f), Offset(0.02f, -0.44f), width = max(0.012f, hair))
        // Rigging, stripes, the eye and foam are left out in ink mode.
        if (!k.ink) {
            drawLine(k.wood.copy(alpha = 0.6f), Offset(0.02f, -0.43f), Offset(0.49f, -0.10f), width = hair2 * 0.7f)
            drawLine(k.wood.copy(alpha = 0.6f), Offset(0.02f, -0.43f), Offset(-0.46f, -0.085f), width = hair2 * 0.7f)
        }
        val sail = Path().apply {
            moveTo(-0.15f, -0.40f); lineTo(0.19f, -0.405f); quadraticTo(0.245f, -0.27f, 0.19f, -0.15f)
            lineTo(-0.15f, -0.145f); quadraticTo(-0.095f, -0.27f, -0.15f, -0.40f); close()
        }
        drawPath(sail, k.sail)
        // Clipping to the sail keeps the stripes and seams inside its curved edges; they are drawn
        // as plain rects and lines.
        if (!k.ink) withTransform({ clipPath(sail) }) {
            listOf(-0.075f, 0.105f).forEach { sx -> drawRect(k.stripe, Offset(sx, -0.42f), size = Size(0.055f, 0.30f)) }
            listOf(-0.335f, -0.270f, -0.205f).forEach { ry -> drawLine(Color.Black.copy(alpha = 0.08f), Offset(-0.16f, ry), Offset(0.25f, ry), width = hair2) }
        }
        drawLine(k.wood, Offset(-0.17f, -0.40f), Offset(0.21f, -0.407f), width = max(0.012f, hair), cap = StrokeCap.Round)
        val hull = Path().apply {
            moveTo(-0.47f, -0.08f); lineTo(0.42f, -0.072f); quadraticTo(0.47f, -0.072f, 0.50f, -0.11f)
            lineTo(0.507f, -0.09f); quadraticTo(0.49f, -0.035f, 0.46f, 0.00f); lineTo(-0.40f, 0.00f)
            quadraticTo(-0.46f, -0.015f, -0.47f, -0.08f); close()
        }
        drawPath(hull, k.hull)
        val ram = Path().apply { moveTo(-0.46f, -0.075f); cubicTo(-0.53f, -0.12f, -0.55f, -0.20f, -0.49f, -0.23f); cubicTo(-0.46f, -0.245f, -0.43f, -0.215f, -0.455f, -0.19f) }
        drawPath(ram, k.hull, style = Stroke(width = max(0.02f, hair), cap = StrokeCap.Round))
        if (!k.ink) {
            drawRect(k.stripe, Offset(-0.38f, -0.066f), size = Size(0.78f, 0.016f))
            drawOval(Color(0xFFF5F0E6).copy(alpha = if (k.night) 0.55f else 1f), Offset(0.405f, -0.05f), Size(0.042f, 0.024f))
            drawCircle(Color(0xFF1A1414), radius = 0.008f, center = Offset(0.428f, -0.038f))
        }
        val gold = k.gold
        drawPath(Path().apply { moveTo(0.45f, -0.026f); lineTo(0.575f, -0.008f); lineTo(0.45f, 0.010f); close() }, gold[1])
        if (!k.ink) drawLine(gold[0], Offset(0.46f, -0.017f), Offset(0.56f, -0.008f), width = hair2 * 0.8f)
        val strokeW = max(0.01f, hair)
        repeat(2) { bank ->
            val yb = -0.05f + bank * 0.018f
            for (i in 0 until 10) {
                // The second bank is shifted half an oar spacing (0.034 of 0.068) and sits 0.018
                // lower, so the two rows interleave.
                val x = -0.32f + i * 0.068f + bank * 0.034f
                // 12πt puts six full oar strokes in each unit of t; each bank lags 0.4 rad and
                // each oar 0.05 rad, so the oars ripple instead of moving in lockstep.
                val a = 12f * PI.toFloat() * t - bank * 0.4f - i * 0.05f
                val tipX = x - 0.030f + 0.045f * cos(a)
                val tipY = 0.003f + 0.009f * sin(a)
                drawLine(k.wood, Offset(x, yb), Offset(tipX, tipY), width = strokeW)
                // Foam shows only near the bottom of each stroke, where sin(a) is above 0.7.
                if (!k.ink && sin(a) > 0.7f) drawLine(k.foam, Offset(tipX - 0.014f, tipY + 0.002f), Offset(tipX + 0.010f, tipY + 0.002f), width = hair2)
            }
        }
        if (!k.ink) repeat(3) { i ->
            drawLine(k.foam.copy(alpha = k.foam.alpha * (0.6f - i * 0.15f)),
                Offset(-0.42f - i * 0.07f, 0.006f + i * 0.004f), Offset(-0.58f - i * 0.11f, 0.012f + i * 0.008f), width = hair2)
        }
        if (!k.ink && k.night) {
            drawCircle(Color(0x55FFC870), radius = 0.045f, center = Offset(-0.45f, -0.135f))
            drawCircle(Color(0xFFFFD890), radius = 0.013f, center = Offset(-0.45f, -0.135f))
        }
    }
}
