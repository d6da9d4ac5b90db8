package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.sin

// Paints two animated cranes flying across the scene, each with a seal dot and a flapping wing.
private fun DrawScope.drawCranes(g: InkGeometry, t: Float, ink: InkPalette) {
    val u = g.u
    repeat(2) { i ->
        val ct = (t + i * 0.08f) % 1f
        // Travel spans from 0.2u before the left edge to 0.2u past the right, so cranes enter and
        // leave fully off-screen.
        val x = -u * 0.2f + ct * (g.w + u * 0.4f)
        val y = g.light.y - u * 0.02f + i * u * 0.035f + sin(6.2831855f * (2f * t + i * 0.2f)) * u * 0.008f
        val c = u * (0.05f - i * 0.008f)
        // Flap runs 14 times per cycle of t, far faster than the bob.
        val flap = sin(6.2831855f * (14f * t + i * 0.3f))
        drawLine(ink.crane, Offset(x - c * 0.3f, y), Offset(x + c * 0.25f, y), c * 0.16f, StrokeCap.Round)
        drawLine(ink.craneInk, Offset(x + c * 0.2f, y), Offset(x + c * 0.62f, y - c * 0.04f), c * 0.06f, StrokeCap.Round)
        drawCircle(ink.crane, c * 0.05f, Offset(x + c * 0.64f, y - c * 0.045f))
        drawCircle(ink.seal, c * 0.025f, Offset(x + c * 0.64f, y - c * 0.075f))
        drawLine(ink.craneInk, Offset(x + c * 0.68f, y - c * 0.04f), Offset(x + c * 0.8f, y - c * 0.02f), c * 0.025f, StrokeCap.Round)
        drawLine(ink.craneInk, Offset(x - c * 0.3f, y + c * 0.02f), Offset(x - c * 0.75f, y + c * 0.06f), c * 0.03f, StrokeCap.Round)
        // Wing tip swings up to 0.55c above or below the body as flap moves between -1 and 1.
        val wY = y - c * 0.55f * flap
        val wing = Path().apply {
            moveTo(x - c * 0.15f, y)
            quadraticTo(x - c * 0.05f, (y + wY) / 2 - c * 0.1f, x - c * 0.35f, wY)
            lineTo(x + c * 0.12f, y)
            close()
        }
        drawPath(wing, ink.crane)
        // Leading-edge stroke runs from the wing tip 30% of the way toward the wing's rear corner.
        drawLine(ink.craneInk, Offset(x - c * 0.35f, wY), pointOn(Offset(x - c * 0.35f, wY), Offset(x + c * 0.12f, y), 0.3f), c * 0.06f, StrokeCap.Round)
    }
}
