/*
 * Draws the animated layer of a lab scene onto a Compose DrawScope, with positions and sizes from
 * LabGeometry, colors and mode from Lab, and t as the time input. drawLabMotion draws the night
 * glows, the bubbles clipped to each flask's path, the steam, the burner flame and the stir bar,
 * then calls drawCradleBalls and drawCrystalSprouts. Each moving element takes its phase from t,
 * usually wrapped with % 1f so it loops. Per-item variation comes from hash01 of the item index
 * and a fixed seed, and every length is a multiple of g.u.
 */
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

/**
 * lab.liquids must hold at least five colors and lab.flame at least two, because fixed indices
 * read them.
 */
private fun DrawScope.drawLabMotion(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    if (lab.night) {
        // Pulsing glow around each vessel at night
        listOf(
            Triple(Offset(g.erl, g.floor - g.erlHeight * 0.2f), lab.liquids[0], u * 0.09f),
            Triple(g.flask, lab.liquids[1], u * 0.1f),
            Triple(Offset(g.beaker, g.floor - u * 0.03f), lab.liquids[2], u * 0.07f),
            Triple(Offset(g.cylinder, g.floor - u * 0.05f), lab.liquids[3], u * 0.06f),
            Triple(Offset(g.rack, g.floor - u * 0.04f), lab.liquids[4], u * 0.07f),
        ).forEachIndexed { i, (at, color, r) ->
            val pulse = 0.22f + 0.08f * sin(6.2831855f * (2 * t + i * 0.3f))
            // pulse stays between 0.14 and 0.30. The i * 0.3f term shifts each vessel's phase, so
            // at t = 0 vessel 0 has alpha 0.22 and the others do not.
            drawCircle(
                Brush.radialGradient(
                    listOf(color.copy(alpha = pulse), Color.Transparent),
                    center = at,
                    radius = r,
                ),
                r, at,
            )
        }
    }

    // Bubbles rising inside the Erlenmeyer flask
    clipPath(g.erlPath) {
        // Bubble speed cycles through 3, 4 and 5 by i % 3. The hash01 term offsets each start
        // phase, and % 1f keeps life in [0, 1) for non-negative t.
        repeat(9) { i ->
            val life = (t * (3 + i % 3) + hash01(i, 751)) % 1f
            val y = mixF(g.floor - u * 0.008f, g.erlLevel + u * 0.004f, life)
            val spread = mixF(g.erlHeight * 0.3f, g.erlHeight * 0.1f, life)
            // Besides the seeded horizontal offset, a small sine wobble of 0.003u makes each
            // bubble sway.
            val x = g.erl + (hash01(i, 752) - 0.5f) * spread +
                sin(6.2831855f * (6 * t + i)) * u * 0.003f
            // Alpha falls from 0.6 to 0.3 over a bubble's life. The 0.8 floor on stroke width
            // keeps outlines visible when u is small.
            drawCircle(
                Color.White.copy(alpha = 0.6f * (1f - life * 0.5f)),
                u * (0.0025f + 0.003f * hash01(i, 753)),
                Offset(x, y),
                style = Stroke(max(0.8f, u * 0.0015f)),
            )
        }
    }

    // Boiling bubbles inside the round flask
    clipPath(g.flaskPath) {
        // These bubbles move faster than the Erlenmeyer ones, at speeds 8 to 11 by i % 4, which
        // suggests boiling.
        repeat(14) { i ->
            val life = (t * (8 + i % 4) + hash01(i, 761)) % 1f
            val y = mixF(g.flask.y + g.flaskR * 0.85f, g.flaskLevel, life)
            val x = g.flask.x + (hash01(i, 762) - 0.5f) * g.flaskR * 1.3f
            // The radius factor 0.6f + life grows from 0.6 to 1.6, so a bubble widens as its life
            // advances.
            drawCircle(
                Color.White.copy(alpha = 0.55f),
                u * (0.002f + 0.003f * hash01(i, 763)) * (0.6f + life),
                Offset(x, y),
                style = Stroke(max(0.8f, u * 0.0014f)),
            )
        }
    }

    // Steam puffs above the flask
    repeat(4) { i ->
        val life = (t * 6 + i / 4f) % 1f
        // Lives are spaced by i / 4, so the four puffs sit a quarter cycle apart. Each rises 0.08u
        // above the flask neck over one cycle.
        val at = Offset(
            g.flask.x + sin(6.2831855f * (life + i * 0.3f)) * u * 0.012f,
            g.flask.y - g.flaskR - u * 0.05f - life * u * 0.08f,
        )
        // Alpha starts at 0.18 at night or 0.35 by day and fades to zero at the end of the cycle.
        drawCircle(
            Color.White.copy(alpha = (if (lab.night) 0.18f else 0.35f) * (1f - life)),
            u * (0.008f + 0.012f * life),
            at,
        )
    }

    // Burner flame
    val flicker = 0.85f + 0.15f * sin(301.5929f * t) * sin(106.814156f * t)
    val flameBase = Offset(g.flask.x, g.burnerTop)
    // flicker is 0.85 plus 0.15 times a product of two sines, so it stays in [0.7, 1.0] and the
    // flame height varies by up to 30%.
    val tall = u * 0.035f * flicker
    // Two quadratic curves run from the left base up to the tip and back down to the right base,
    // and close() joins the base.
    val outer = Path().apply {
        moveTo(flameBase.x - u * 0.008f, flameBase.y)
        quadraticTo(
            flameBase.x - u * 0.01f, flameBase.y - tall * 0.6f,
            flameBase.x, flameBase.y - tall,
        )
        quadraticTo(
            flameBase.x + u * 0.01f, flameBase.y - tall * 0.6f,
            flameBase.x + u * 0.008f, flameBase.y,
        )
        close()
    }
    drawPath(outer, lab.flame[1].copy(alpha = 0.75f))
    // The inner core is an oval whose top is tall * 0.45 above the base and whose height is the
    // same, so its bottom sits on the flame base.
    drawOval(
        lab.flame[0].copy(alpha = 0.9f),
        topLeft = Offset(flameBase.x - u * 0.004f, flameBase.y - tall * 0.45f),
        size = Size(u * 0.008f, tall * 0.45f),
    )

    // Spinning stir bar in the beaker
    val spin = abs(cos(75.398224f * t))
    // spin is in [0, 1]. The bar is centred on g.beaker with width 0.032u * spin + 0.006u, so at
    // spin 0 only a 0.006u stub remains.
    drawRoundRect(
        Color.White.copy(alpha = 0.85f),
        topLeft = Offset(g.beaker - u * 0.016f * spin - u * 0.003f, g.floor - u * 0.012f),
        size = Size(u * 0.032f * spin + u * 0.006f, u * 0.006f),
        cornerRadius = CornerRadius(u * 0.003f),
    )

    drawCradleBalls(g, t, lab)
    drawCrystalSprouts(g, t, lab)
}

private fun DrawScope.drawCradleBalls(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    val tableTop = g.floor + u * 0.02f
    val frame = u * 0.12f
    val cx = lab.size.width - frame
    val barLen = u * 0.035f
    val ballR = u * 0.006f
    // swing has a period of 2.4 time units of t.
    val swing = sin(TWO_PI * t / 2.4f)
    val angle = swing * 0.42f
    repeat(5) { i ->
        val pivot = Offset(cx - u * 0.04f, tableTop + u * 0.02f + i * u * 0.005f)
        val rest = Offset(pivot.x + barLen, pivot.y)
        // Only ball 0 moves while swing is negative, and only ball 4 while it is positive. Every
        // other ball keeps a = 0 and hangs straight below its pivot.
        val active = when (i) {
            0 if swing < 0f -> true
            4 if swing > 0f -> true
            else -> false
        }
        // The largest swing angle is 0.42 * 1.1 = 0.462 radians.
        val a = if (active) -angle * 1.1f else 0f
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
        // The gradient centre is moved up and to the left of the ball, which makes a highlight.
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
        val bx = baseLeft + 0.025f * u + ci * 0.012f * u
        // Each column regrows about every 8.33 time units (1 / 0.12), and ci * 0.3f staggers the
        // three columns.
        val grow = ((t * 0.12f + ci * 0.3f) % 1f)
        // droplets goes from 0 to 5. For example, grow = 0.5 gives 3.
        val droplets = floor(grow * 6f).toInt()
        var y = baseY
        // toInt truncates toward zero to give the starting column offset.
        var col = (hash01(ci, 910) * 3 - 1).toInt()
        for (d in 0 until droplets) {
            y -= u * 0.009f
            // The seeds depend only on ci and d, so a column's sideways walk repeats the same path
            // on every growth cycle.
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
        // The base pad is drawn after the droplets, so it covers them at baseY.
        drawRoundRect(
            baseColor.copy(alpha = 0.9f),
            topLeft = Offset(bx - u * 0.01f, baseY),
            size = Size(u * 0.02f, u * 0.005f),
            cornerRadius = CornerRadius(u * 0.002f),
        )
    }
}
