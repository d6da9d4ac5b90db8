package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.dp
import kotlin.math.sin

/** The bench floor below the horizon: gradient, mirror layer, perspective planks and night glows. */
private fun DrawScope.drawBench(g: LabGeometry, t: Float, lab: Lab, mirror: GraphicsLayer) {
    val u = g.u
    drawRect(
        brush = Brush.verticalGradient(lab.bench, g.horizon, g.h),
        topLeft = Offset(0f, g.horizon), size = Size(g.w, g.below),
    )
    // Drawn after the gradient and before the planks, so the reflection tints the floor while the
    // planks stay on top.
    drawLayer(mirror)
    // Perspective planks.
    val planks = 9
    for (i in 0 until planks) {
        // side runs from 0 to 1 inclusive, so the first and last planks sit exactly at g.at(0) and
        // g.at(1).
        val side = i / (planks - 1f)
        val x = g.at(side)
        val vanishX = g.w / 2f
        // Each plank starts on the horizon and leans away from the centre by 0.9 of its offset, so
        // planks left of centre fan left and the middle one stays vertical.
        drawLine(
            Color.White.copy(alpha = 0.035f), Offset(x, g.horizon),
            Offset(x + (x - vanishX) * 0.9f, g.h), strokeWidth = 1f,
        )
    }
    // Reaction warmth under the vessels at night, colour-matched to each vessel's liquid.
    if (lab.night) {
        // Reads liquids[0] to liquids[3], so lab.liquids must hold at least four colours when
        // night is on.
        val positions = listOf(
            g.erl to lab.liquids[0],
            g.flask.x to lab.liquids[1],
            g.beaker to lab.liquids[2],
            g.cylinder to lab.liquids[3],
        )
        positions.forEachIndexed { i, (x, color) ->
            val warm = Offset(x, g.horizon + g.below * 0.08f)
            // Flicker oscillates between 0.12 and 0.24 alpha, one cycle per half unit of t; the i
            // * 0.3 phase offset keeps the four glows out of step.
            val flick = 0.18f + 0.06f * sin(6.2831855f * (t * 2f + i * 0.3f))
            drawOval(
                Brush.radialGradient(
                    listOf(color.copy(alpha = flick), Color.Transparent),
                    center = warm, radius = u * 0.09f,
                ),
                topLeft = warm - Offset(u * 0.09f, u * 0.025f),
                size = Size(u * 0.18f, u * 0.05f),
            )
        }
    }
}

/**
 * Outline-only glassware line-up: an Erlenmeyer flask, a round flask, a beaker,
 * three test tubes and a base line, all scaled by [scale] from [left], [floor].
 */
private fun DrawScope.drawGlasswareOutline(
    left: Float,
    floor: Float,
    scale: Float,
    ink: Color,
    stroke: Float,
) {
    // Scales a design-unit length.
    fun s(v: Float) = v * scale

    drawPath(
        erlenmeyerPath(Offset(left + s(40f), floor), s(70f)),
        ink, style = Stroke(stroke))
    drawPath(
        roundFlaskPath(
            Offset(left + s(110f), floor - s(30f)),
            s(26f), s(34f), s(10f)),
        ink, style = Stroke(stroke))
    drawPath(
        beakerPath(Offset(left + s(175f), floor),
            s(44f), s(52f)),
        ink, style = Stroke(stroke))
    repeat(3) { k ->
        drawPath(
            tubePath(Offset(left + s(222f + k * 14f), floor - s(4f)),
                s(9f), s(60f)),
            ink, style = Stroke(stroke))
    }
    drawLine(ink, Offset(left, floor), Offset(left + s(270f), floor), strokeWidth = stroke)
}

fun DrawScope.drawCalmLab(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val u = 1.dp.toPx()
    drawCalmPaper(colors, dark)
    val ink = colors.primary.copy(alpha = if (dark) 0.13f else 0.08f)
    // A barely-there double wave of ink near the bottom edge.
    repeat(2) { ridge ->
        val p = Path().apply {
            moveTo(0f, h - 120 * u)
            var x = 0f
            // Stepping up to w only when w lands on a multiple of 4, so the wave may stop short of
            // the right edge by under 4 px.
            while (x <= w) {
                lineTo(
                    x,
                    h - (120 + ridge * 26) * u +
                        9 * u * (sin(x / (38 * u) + ridge) + sin(x / (43 * u))),
                )
                // The 4 px step is in raw pixels, so the number of segments grows with screen
                // width and density.
                x += 4f
            }
        }
        drawPath(
            p,
            color = colors.secondary.copy(alpha = if (dark) 0.08f else 0.06f),
            style = Stroke(1.4f * u),
        )
    }
    // Faint glassware outlines in the bottom corners.
    drawGlasswareOutline(w - 290 * u, h - 26 * u, u, ink, 1.4f * u)
    // The left set uses 0.7 of the scale, so it spans about 189 dp instead of 270 dp.
    drawGlasswareOutline(18 * u, h - 26 * u, 0.7f * u, ink, 1.2f * u)
}
