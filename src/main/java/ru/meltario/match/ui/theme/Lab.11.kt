package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.sin


private fun DrawScope.drawCradleBalls(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    val tableTop = g.floor + u * 0.02f
    val frame = u * 0.12f
    val cx = lab.size.width - frame
    val barLen = u * 0.035f
    val ballR = u * 0.006f
    val swing = sin(TWO_PI * t / 2.4f)
    val angle = swing * 0.42f
    repeat(5) { i ->
        val pivot = Offset(cx - u * 0.04f, tableTop + u * 0.02f + i * u * 0.005f)
        val rest = Offset(pivot.x + barLen, pivot.y)
        // Only an end ball moves: ball 0 while swing is negative, ball 4 while it is positive.
        // This hands the motion back and forth while the middle three stay still.
        val active = when (i) {
            0 if swing < 0f -> true
            4 if swing > 0f -> true
            else -> false
        }
        // At the swing peak the angle reaches 0.42 × 1.1 ≈ 0.46 rad. Inactive balls keep a = 0 and
        // hang straight below the pivot.
        val a = if (active) -angle * 1.1f else 0f
        // sin gives the sideways offset and cos the drop, so a = 0 puts the ball barLen below the
        // pivot.
        val ball = Offset(
            pivot.x + sin(a) * barLen,
            pivot.y + cos(a) * barLen
        )

        drawLine(OnSurface.copy(alpha = 0.45f), pivot, rest, strokeWidth = u * 0.0016f)
        drawCircle(OnSurface.copy(alpha = 0.2f), ballR * 0.7f, pivot)
        drawLine(
            OnSurface.copy(alpha = 0.3f),
            pivot, ball, strokeWidth = u * 0.0014f,
        )
        drawCircle(
            Brush.radialGradient(
                listOf(Color.White.copy(alpha = 0.9f), Color(0.8f, 0.8f, 0.85f)),
                center = Offset(ball.x - ballR * 0.3f, ball.y - ballR * 0.3f),
                radius = ballR * 1.6f,
            ),
            ballR, ball,
        )
        drawCircle(
            OnSurface.copy(alpha = 0.25f),
            ballR, ball, style = Stroke(u * 0.0012f),
        )
    }
}

private fun DrawScope.drawCrystalSprouts(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    val tableTop = g.floor + u * 0.02f
    val baseLeft = u * 0.12f
    val baseY = tableTop + u * 0.01f
    repeat(3) { ci ->
        val bx = baseLeft + 2.5f * u + ci * 1.2f * u
        val grow = ((t * 0.12f + ci * 0.3f) % 1f)
        // grow is below 1, so a crystal shows 0 to 5 droplets before restarting empty.
        val droplets = floor(grow * 6f).toInt()
        var y = baseY
        // toInt truncates toward zero, so the starting column depends on where the hash lands
        // around zero.
        var col = (hash01(ci, 910) * 3 - 1).toInt()
        for (d in 0 until droplets) {
            y -= u * 0.009f
            // Hashes keyed on crystal and droplet index give a random walk that stays the same
            // every frame, so the crystal keeps its shape as it grows.
            if (hash01(ci * 11 + d, 911) < 0.5f) col += if (hash01(ci * 11 + d, 912) < 0.5f) 1 else -1
            val p = Offset(bx + col * u * 0.003f, y)
            drawRoundRect(
                Brush.radialGradient(
                    listOf(Color.White.copy(alpha = 0.85f), TernaryBlue.copy(alpha = 0.55f)),
                    center = Offset(p.x - u * 0.0015f, p.y - u * 0.001f),
                    radius = u * 0.007f,
                ),
                topLeft = Offset(p.x - u * 0.005f, p.y - u * 0.004f),
                size = Size(u * 0.01f, u * 0.009f),
                cornerRadius = CornerRadius(u * 0.005f),
            )
            drawLine(
                Color.White.copy(alpha = 0.45f),
                Offset(p.x, p.y - u * 0.002f), p,
                strokeWidth = u * 0.001f, cap = StrokeCap.Round,
            )
        }
        // The base is drawn after the droplets, so it covers the lowest droplet's edge.
        drawRoundRect(
            baseColor.copy(alpha = 0.9f),
            topLeft = Offset(bx - u * 0.01f, baseY),
            size = Size(u * 0.02f, u * 0.005f),
            cornerRadius = CornerRadius(u * 0.002f),
        )
    }
}
