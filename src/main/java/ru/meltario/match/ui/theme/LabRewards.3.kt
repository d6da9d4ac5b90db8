package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

// Draws the plasma ball standing at foot, scaled by tall, using the colour set k.
// In ink mode only a flat globe is drawn; otherwise filaments flicker with time t.
fun DrawScope.drawPlasmaBall(foot: Offset, tall: Float, k: LabRewardColors, t: Float) =
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        // All coordinates are in units of tall, with foot at the origin and negative y pointing
        // up.
        val ball = Offset(0f, -0.60f)
        val globeR = 0.38f

        if (!k.ink && k.night) drawOval(
            Brush.radialGradient(listOf(k.plasma.copy(0.30f), Color.Transparent), Offset.Zero, 0.6f),
            Offset(-0.60f, -0.12f), Size(1.20f, 0.24f)
        )

        val base = Path().apply {
            moveTo(-0.26f, 0f); lineTo(-0.17f, -0.24f)
            lineTo(0.17f, -0.24f); lineTo(0.26f, 0f); close()
        }
        drawPath(base, k.dark)

        if (k.ink) {
            drawCircle(k.plasma, globeR, ball)
            // Ink mode skips the glow, filaments, core and rim.
            return@withTransform
        }

        drawCircle(Brush.radialGradient(listOf(lerp(k.plasmaInside, k.plasma, 0.3f), k.plasmaInside), ball, globeR), globeR, ball)
        val fil = 7
        for (f in 0 until fil) {
            // Each filament's base angle is f/7 of a full turn, plus a wobble of up to ±0.08 turn
            // (about ±29°); filaments with f%3 = 0, 1 and 2 wobble at 1, 2 and 3 cycles per unit
            // of t.
            val ang = 2.0f * PI.toFloat() * (f / fil.toFloat() + 0.08f * sin(2f * PI.toFloat() * (t * (1 + f % 3) + hash01(f, 1951))))
            val dir = Offset(cos(ang), sin(ang))
            // Tips stop at 0.97 of the radius so the tip dots sit just inside the rim stroke drawn
            // last.
            val tip = ball + dir * (globeR * 0.97f)
            val path = Path().apply {
                moveTo(ball.x, ball.y)
                for (s in 1 until 7) {
                    val frac = s / 6f
                    val p = pointOn(ball, tip, frac)
                    // sideways jitter, re-rolled 30 times a second and fading towards the tip
                    val bend = (hash01(f * 7 + s + (t * 30).toInt() * 13, 1952) - 0.5f) * 0.06f * (1f - frac)
                    lineTo(p.x - sin(ang) * bend, p.y + cos(ang) * bend)
                }
            }
            // The wide translucent stroke is the glow and the thin half-white stroke over it is
            // the bright core.
            drawPath(path, k.plasma.copy(0.35f), style = Stroke(0.035f, cap = StrokeCap.Round, join = StrokeJoin.Round))
            drawPath(path, lerp(k.plasma, Color.White, 0.5f), style = Stroke(0.012f, cap = StrokeCap.Round, join = StrokeJoin.Round))
            drawCircle(k.plasma.copy(0.6f), 0.03f, tip)
        }
        drawCircle(Brush.radialGradient(listOf(k.plasmaCore, k.plasma.copy(alpha = 0f)), ball, 0.14f), 0.14f, ball)
        drawCircle(k.plasmaCore, 0.06f, ball)
        drawCircle(k.rim, globeR, ball, style = Stroke(0.015f))
        drawArc(Color.White.copy(0.45f), 200f, 55f, false, ball - Offset(globeR * 0.8f, globeR * 0.8f), Size(globeR * 1.6f, globeR * 1.6f), style = Stroke(0.025f, cap = StrokeCap.Round))
    }
