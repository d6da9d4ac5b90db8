package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.max
import kotlin.math.sin
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlin.math.abs
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.lerp
import kotlin.math.sqrt

/**
 * Animated sea-side marble colonnade backdrop: a classical portico — a freshly
 * restored yellow pediment held up by three columns drawn with the architect's
 * swept-hull charcoal line, their stones lit on the right as if by the morning
 * sun. Pure Canvas, no assets.
 *
 * In [live] mode a golden dust-light drifts across the marble — the heat-haze of
 * a match day. The motion is slow and tasteful, never garish.
 */
@Composable
fun Colonnade(animate: Boolean, modifier: Modifier = Modifier, live: Boolean = false) {
    // With the perf boost on, only the dust-light is dropped; the pediment and columns are drawn
    // either way.
    val boost = LocalPerfBoost.current
    // col supplies the sun colour for the dust-light and is passed on to each column.
    val col = LocalStem.current
    val transition = rememberInfiniteTransition(label = "dust")
    // One sweep runs from 0 to 1 linearly over 14 seconds, then jumps back to 0, so the dust-light
    // restarts at the left edge rather than bouncing back.
    val sweep by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(14000, easing = LinearEasing),
        ),
        label = "sweep",
    )
    // boxW starts at 1 and is clamped to at least 1 on resize, so it is never zero.
    var boxW by remember { mutableFloatStateOf(1f) }

    Canvas(modifier = modifier.onSizeChanged { boxW = it.width.toFloat().coerceAtLeast(1f) }) {
        // w and h are read from the canvas on every draw, so all positions below scale with its
        // size.
        val w = size.width
        val h = size.height
        // Column centres across the lower third — the seaside elevated frame.
        val count = 3
        // Spreads the columns evenly over the middle 54% of the width: with count 3 the step is
        // 0.27w, giving centres at 0.23w, 0.50w and 0.77w. Changing count to 1 would divide by
        // zero here.
        val centers = (0 until count).map { i -> w * (0.23f + i * (0.54f / (count - 1))) }
        // Divides the width by count + 3 so the columns leave gaps between them, and caps each at
        // 54px on wide screens; with a 300px canvas a column is 50px wide.
        val colW = (w / (count + 3)).coerceAtMost(54f)
        // Columns stand from 64% to 98.5% of the height: on a 400px canvas that is 256px to 394px,
        // 138px tall. The pediment's base is also colTop, so the two meet.
        val colTop = h * 0.64f
        val colBase = h * 0.985f

        // Drifting dust-light — full during live/processing, a whisper otherwise.
        if (!boost) {
            // This is drawn first so the pediment and columns paint over it. As sweep goes from 0
            // to 1, the centre moves from 0.04w to 0.96w; on a 300px canvas that is 12px to 288px,
            // with a 216px radius.
            drawRect(
                brush = Brush.radialGradient(
                    listOf(
                        col.sun.copy(alpha = if (live) 0.32f else 0.14f),
                        Color.Transparent,
                    ),
                    center = Offset(w * (0.04f + sweep * 0.92f), h * 0.42f),
                    radius = w * 0.72f,
                ),
            )
        }

        // Pediment: a freshly restored yellow entablature held up by the columns.
        drawAmbulance(
            base = Offset(w * 0.5f, colTop),
            width = w * 0.78f,
        )

        // The colonnade ranks behind the car.
        centers.forEach { cx -> drawColumn(Offset(cx, colBase), colTop, colW, col, lightRight = true) }
    }
}
