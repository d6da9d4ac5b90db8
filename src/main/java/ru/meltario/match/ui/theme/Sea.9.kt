package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// / Точка на дне моря на относительной «доле» ширины (0..1) по X.
private fun BayGeometry.ground(share: Float): Offset {
    val x = w * share
    // The small v offset sinks objects slightly into the seabed line.
    return Offset(x, seabedY(x, w, floor, h) + v * 0.004f)
}

private fun DrawScope.drawReef(g: BayGeometry, life: Life) {
    drawSeabed(g.floor, g.h, life.seabed)
    drawBranchCoral(g.ground(0.15f), g.v * 0.14f, life.coral)
    drawFanCoral(g.ground(0.26f), g.v * 0.12f, life.fan)
    drawBrainCoral(g.ground(0.74f), g.v * 0.11f, life.brain, life.groove)
    drawBranchCoral(g.ground(0.95f), g.v * 0.11f, life.coral2)
}

private fun DrawScope.drawSeaFloorLife(t: Float, g: BayGeometry, life: Life) {
    val u = g.v
    val p = 2f * PI.toFloat()
    drawKelp(g.ground(0.04f), g.seaHeight * 0.34f, life.kelp, p * 3f * t)
    drawKelp(g.ground(0.085f), g.seaHeight * 0.25f, life.kelp, p * 3f * t + 1.7f)
    drawOctopus(g.ground(0.35f), u * 0.05f, life.octopus, life.eye, p * 6f * t)
    drawCrab(
        g.ground(0.6f + 0.05f * sin(p * 2f * t)),
        u * 0.026f, life.crab, life.eye, p * 24f * t,
    )
    val anemone = g.ground(0.86f)
    drawAnemone(anemone, u * 0.11f, life.anemone, life.tips, p * 4f * t)
    // i·2-1 puts the two fish on opposite sides, -1 and +1; the second is flipped and sits higher.
    repeat(2) { i ->
        val orbit = Offset(
            (i * 2 - 1) * u * 0.045f + sin(p * (3f * t + i * 0.5f)) * u * 0.01f,
            -u * (0.12f + 0.03f * i),
        )
        drawFish(
            anemone + orbit, u * 0.045f, life.clown, sin(p * 60f * t + i),
            flip = i == 1, eye = life.eye, belly = Color.White,
        )
    }
    drawKelp(g.ground(0.99f), g.seaHeight * 0.3f, life.kelp, p * 3f * t + 3.1f)
}

private fun DrawScope.drawLeapingDolphins(g: BayGeometry, t: Float, k: SeaRewardColors) {
    val len = g.v * 0.2f
    val max = g.horizon + g.seaHeight * 0.06f
    val leapH = g.u * 0.1f
    val cycles = 2.2f
    repeat(2) { i ->
        val cycleT = ((t + 0.1f) % 1f) * 1.5f - 0.25f - i * 0.07f
        val sine = sin(PI.toFloat() * 2f * cycles * cycleT)
        val bx = cycleT * g.w
        // Only the positive half of the sine lifts the dolphin above the baseline; on the negative
        // half it swims level.
        val by = max - max(0f, sine) * leapH + i * g.v * 0.025f +
            sin(PI.toFloat() * 12f * t + i) * g.v * 0.004f
        // Derivative of by with respect to bx: -leapH·2π·cycles·cos(...)/w. It is converted to
        // degrees below to tilt the body along the arc.
        val slope = if (sine > 0f) {
            -(PI.toFloat() * 2f * cycles * leapH * cos(PI.toFloat() * 2f * cycles * cycleT) / g.w)
        } else {
            0f
        }
        drawDolphin(
            Offset(bx, by), len * (1f - 0.12f * i), k, sin(PI.toFloat() * 36f * t + i),
            atan(slope) * 180f / PI.toFloat(),
        )
    }
}

private fun DrawScope.drawSingingWhale(g: BayGeometry, t: Float, k: SeaRewardColors) {
    val len = g.v * 0.62f
    // cx sweeps from -0.6w to 1.3w as the phase goes from 0 to 1. The song phase (t·5) % 1
    // restarts five times per pass.
    val cx = -g.w * 0.6f + ((t + 0.4f) % 1f) * g.w * 1.9f
    val cy = g.horizon + g.seaHeight * 0.52f + sin(PI.toFloat() * 2f * t) * g.v * 0.02f
    this.drawHumpback(Offset(cx, cy), len, k, sin(PI.toFloat() * 8f * t))
    // Короткая «песенка» кита.
    this.drawSong(
        Offset(cx + len * 0.53f, cy), len * 0.28f, Color.White.copy(alpha = 0.4f),
        ((t * 5f) % 1f),
    )
}

private fun DrawScope.drawShores(w: Float, horizon: Float, u: Float, colors: Bay) {
    val left = Path().apply {
        moveTo(0f, horizon)
        lineTo(0f, horizon - u * 0.05f)
        quadraticTo(w * 0.06f, horizon - u * 0.085f, w * 0.12f, horizon - u * 0.045f)
        quadraticTo(w * 0.17f, horizon - u * 0.02f, w * 0.22f, horizon)
        close()
    }
    val right = Path().apply {
        moveTo(w * 0.8f, horizon)
        quadraticTo(w * 0.86f, horizon - u * 0.06f, w * 0.92f, horizon - u * 0.07f)
        quadraticTo(w * 0.97f, horizon - u * 0.075f, w, horizon - u * 0.05f)
        lineTo(w, horizon)
        close()
    }
    drawPath(left, colors.shore)
    drawPath(right, colors.shore)
}

private fun DrawScope.drawBridge(w: Float, horizon: Float, u: Float, colors: Bay) {
    val deck = horizon - u * 0.014f
    val towerH = u * 0.16f
    val spread = u * 0.025f
    val towers = listOf(w * 0.33f, w * 0.67f)
    val spans = listOf(w * 0.06f to w * 0.5f, w * 0.5f to w * 0.94f)
    val stroke = 0.7.dp.toPx()

    towers.forEachIndexed { idx, tx ->
        val apex = Offset(tx, deck - towerH)
        // Spans pair with towers by index and meet at mid-width.
        val (lsx, rsx) = spans[idx]
        // Ванты — по обеим сторонам от пилона к палубе.
        for (i in 1..9) {
            // Anchors rise from 0.64 to 0.96 of towerH as i grows. The i = 9 cable reaches the
            // span end, so outer cables attach highest.
            val top = Offset(tx, deck - towerH * (0.6f + 0.36f * i / 9f))
            drawLine(
                colors.bridge.copy(alpha = 0.7f), top,
                Offset(tx - (tx - lsx) * i / 9f, deck), stroke,
            )
            drawLine(
                colors.bridge.copy(alpha = 0.7f), top,
                Offset(tx + (rsx - tx) * i / 9f, deck), stroke,
            )
        }
        // Палуба + ноги пилона.
        val leg = u * 0.007f
        drawLine(colors.bridge, Offset(tx - spread, horizon), apex, leg, StrokeCap.Round)
        drawLine(colors.bridge, Offset(tx + spread, horizon), apex, leg, StrokeCap.Round)
        drawLine(
            colors.bridge,
            Offset(tx - spread * 0.55f, deck + u * 0.004f),
            Offset(tx + spread * 0.55f, deck + u * 0.004f),
            leg,
        )
    }
    // The deck is drawn last so it covers cable ends and tower legs. It is never thinner than 2dp.
    drawLine(
        colors.bridge,
        Offset(w * 0.02f, deck),
        Offset(w * 0.98f, deck),
        strokeWidth = max(2.dp.toPx(), u * 0.006f),
    )
}
