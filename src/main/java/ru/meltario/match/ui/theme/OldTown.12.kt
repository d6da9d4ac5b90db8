package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

// two chimney tops per mansard roof, one near each edge
private fun chimneysOf(b: Building, g: OldTownGeometry): List<Offset> = listOf(
    Offset(b.left + g.u * 0.042f, g.horizon - g.u * 0.292f),
    Offset(b.right - g.u * 0.034f, g.horizon - g.u * 0.292f),
)

private fun DrawScope.drawSmoke(g: OldTownGeometry, t: Float, town: OldTown) {
    val u = g.u
    for (b in g.buildings.filter { it.house == House.MANSARD }) {
        chimneysOf(b, g).forEachIndexed { c, top ->
            for (k in 0 until 5) {
                // Phase in [0,1) cycles twice per unit of t; k/5 staggers the five puffs evenly,
                // and chimney and building offsets desynchronise columns. E.g. t=0.3, k=2, c=1,
                // number=0: (0.6+0.4+0.1)%1 = 0.1.
                val life = (t * 2f + k / 5f + c * 0.1f + b.number * 0.13f) % 1f
                // Sideways wobble plus a steady lean that grows with life, so each puff drifts one
                // way as it rises.
                val drift = sin(2 * PI.toFloat() * (life + k * 0.2f)) * u * 0.006f +
                    life * u * 0.035f
                val at = top + Offset(drift, -life * u * 0.09f)
                // Puffs grow and fade to fully transparent as life nears 1, hiding the wrap back
                // to 0.
                drawCircle(
                    town.smoke.copy(alpha = town.smoke.alpha * (1f - life)),
                    u * (0.005f + 0.013f * life),
                    at
                )
            }
        }
    }
}

// two hands, no digits: the minute hand turns with the scene clock, the hour
// hand is a fixed angle per clock
private fun DrawScope.drawClockHands(g: OldTownGeometry, t: Float, town: OldTown) {
    val r = g.u * 0.021f
    for (b in g.buildings.filter { it.house == House.CLOCK }) {
        val face = clockOf(b, g)
        // Subtracting a quarter turn starts both hands at twelve, since screen y points down.
        val minute = 2 * PI.toFloat() * t - (PI.toFloat() / 2f)
        // Hour angle is fixed per building number, so clocks disagree but stay still.
        val hour = 2 * PI.toFloat() * hash01(b.number, 1341) - (PI.toFloat() / 2f)
        drawLine(
            town.ink,
            face,
            face + Offset(cos(hour), sin(hour)) * (r * 0.5f),
            g.line * 1.6f,
            cap = StrokeCap.Round
        )
        drawLine(
            town.ink,
            face,
            face + Offset(cos(minute), sin(minute)) * (r * 0.78f),
            g.line,
            cap = StrokeCap.Round
        )
        // Hub circle covers the hands' joined round caps.
        drawCircle(town.ink, g.line * 1.2f, face)
    }
}
