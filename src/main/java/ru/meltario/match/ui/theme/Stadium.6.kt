package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max

/** A small stick runner standing on [foot]; [stride] swings the legs and arms. */
private fun DrawScope.drawRunner(
    foot: Offset, size: Float, stride: Float, shirt: Color, skin: Color, alpha: Float,
) {
    val s = size
    val hip = foot - Offset(0f, s * 0.46f)
    val neck = foot - Offset(0f, s * 0.82f)
    // Stroke width never drops below 1 px, so tiny runners stay visible.
    val line = max(1f, s * 0.07f)
    val legs = Color(0xFF1F2733).copy(alpha = alpha)

    drawLine(legs, hip, hip + Offset(-s * 0.12f * stride, s * 0.46f), line, StrokeCap.Round)
    // The forward leg is raised by 0.08·s·|stride|, so it bends at either swing direction while
    // the back leg stays full length.
    drawLine(legs, hip, hip + Offset(s * 0.12f * stride, s * 0.46f - s * 0.08f * abs(stride)), line, StrokeCap.Round)
    drawLine(shirt.copy(alpha = alpha), hip, neck, s * 0.16f, StrokeCap.Round)
    // Arms swing opposite to the legs: this hand moves down as stride grows, the other moves up.
    drawLine(
        skin.copy(alpha = alpha), neck + Offset(0f, s * 0.06f),
        neck + Offset(-s * 0.16f, s * 0.2f + s * 0.06f * stride), line * 0.8f, StrokeCap.Round,
    )
    drawLine(
        skin.copy(alpha = alpha), neck + Offset(0f, s * 0.06f),
        neck + Offset(s * 0.16f, s * 0.2f - s * 0.06f * stride), line * 0.8f, StrokeCap.Round,
    )
    drawCircle(skin.copy(alpha = alpha), s * 0.085f, neck - Offset(0f, s * 0.08f))
}

/** Stroked running-track ovals: lanes + 1 rings, each [gap] wider than the previous. */
private fun DrawScope.drawTrackOval(
    center: Offset, length: Float, radius: Float, lanes: Int, gap: Float, ink: Color, stroke: Float,
) {
    // Draws lanes + 1 outlines, k = 0..lanes inclusive; lanes = 4 gives five rings at radius,
    // radius + gap, … radius + 4·gap.
    for (k in 0..lanes) {
        val r = radius + k * gap
        val path = Path().apply {
            moveTo(center.x - length / 2, center.y - r)
            lineTo(center.x + length / 2, center.y - r)
            // Each arc's rect is a circle of radius r centred on a straight's end, so the curve
            // meets both straights tangentially; sweeps of 180° from -90° and 90° keep the path
            // going clockwise.
            arcTo(
                Rect(center.x + length / 2 - r, center.y - r, center.x + length / 2 + r, center.y + r),
                -90f, 180f, false,
            )
            lineTo(center.x - length / 2, center.y + r)
            arcTo(
                Rect(center.x - length / 2 - r, center.y - r, center.x - length / 2 + r, center.y + r),
                90f, 180f, false,
            )
            close()
        }
        drawPath(path, ink, style = Stroke(stroke))
    }
}

/** Calm's stadium backdrop: track ovals and faint scoreboard digits, one colour. */
internal fun DrawScope.drawCalmStadium(colors: ColorScheme, dark: Boolean = false) {
    val w = size.width; val h = size.height; val dense = 1.dp.toPx()
    drawCalmPaper(colors, dark)

    val line = colors.primary.copy(alpha = if (dark) 0.13f else 0.08f)
    drawTrackOval(
        Offset(w / 2f, h + 40f * dense), max(w * 0.5f, 200f * dense), 90f * dense,
        lanes = 4, gap = 12f * dense, ink = line, stroke = 1.4f * dense,
    )
    // Four faint LED digits, with a wider gap after the second like a clock.
    var x = w - 120f * dense
    listOf(4, 2, 1, 9).forEachIndexed { i, d ->
        drawSegmentDigit(d, Offset(x, h - 190f * dense), 14f * dense, 24f * dense, line, 2f * dense)
        // Adds 8 dp after the second digit (i == 1) for the clock-style gap.
        x += 22f * dense + if (i == 1) 8f * dense else 0f
    }
}
