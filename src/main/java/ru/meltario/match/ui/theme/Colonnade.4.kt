package ru.meltario.match.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import kotlin.math.max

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
    val boost = LocalPerfBoost.current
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
        val colTop = h * 0.64f
        val colBase = h * 0.985f

        // Drifting dust-light — full during live/processing, a whisper otherwise.
        if (!boost) {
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

private fun DrawScope.drawColumn(
    base: Offset,
    top: Float,
    width: Float,
    col: Colonnade,
    lightRight: Boolean,
) {
    val cx = base.x
    val half = width / 2f

    // Marble tones: lit, mid and shaded stone.
    val lit = col.marble[0]
    val mid = col.marble[1]
    val shade = col.marble[2]
    // foot and neck are both derived from the width, so the shaft is taller on tall canvases while
    // its proportions stay tied to the column width.
    val foot = base.y - width * 0.34f
    val neck = top + width * 0.42f

    // Stylobate (plinth) and upper/lower abacus — flared masses of marble.
    val baseStep = base.y - width * 0.14f
    drawRect(mid, topLeft = Offset(cx - half * 1.32f, baseStep), size = Size(width * 1.32f, width * 0.14f))
    drawRoundRect(
        lit,
        topLeft = Offset(cx - half * 1.22f, base.y - width * 0.25f),
        size = Size(width * 1.22f, width * 0.12f),
        cornerRadius = CornerRadius(width * 0.06f),
    )
    drawRoundRect(
        mid,
        topLeft = Offset(cx - half * 1.08f, foot),
        size = Size(width * 1.08f, width * 0.10f),
        cornerRadius = CornerRadius(width * 0.05f),
    )

    // Shaft — a gently entasis-tapered stone (wider at the base), with marble stripes.
    val topW = half * 0.84f
    // The trapezoid narrows from half at the foot to 0.84 × half at the neck; the fluting below
    // uses the same 0.84 ratio so each line stays inside the shaft.
    val shaft = Path().apply {
        moveTo(cx - half, foot)
        lineTo(cx - topW, neck)
        lineTo(cx + topW, neck)
        lineTo(cx + half, foot)
        close()
    }
    drawPath(
        shaft,
        brush = Brush.horizontalGradient(
            if (lightRight) {
                // Stops at shade, mid, lit, lit put the brightest stone on the right half when lit
                // from the right.
                listOf(shade, mid, lit, lit)
            } else {
                listOf(lit, lit, mid, shade)
            },
            startX = cx - half,
            endX = cx + half,
        ),
    )
    // Fluting shadows between ribs.
    for (i in 1..6) {
        // Six lines at sevenths of the width split the shaft into seven ribs without touching
        // either edge.
        val f = i / 7f
        val xb = cx - half + width * f
        val xt = cx - topW + width * 0.84f * f
        drawLine(
            shade.copy(alpha = 0.45f),
            Offset(xb, foot),
            Offset(xt, neck),
            strokeWidth = max(0.6f, width * 0.02f),
        )
    }
    // Charcoal rim — the drawn edge that makes it architecture, not decoration.
    val rimSign = if (lightRight) 1f else -1f
    // rimSign puts the charcoal edge on the lit side.
    drawLine(
        col.rim,
        Offset(cx + rimSign * half * 0.95f, foot),
        Offset(cx + rimSign * half * 0.8f, neck),
        strokeWidth = max(0.8f, width * 0.05f),
    )

    // Capital — a wide echinus (the cushion that swells between shaft and slab) and
    // a marble abacus slab.
    drawRect(
        mid,
        topLeft = Offset(cx - half * 0.95f, neck - width * 0.08f),
        size = Size(width * 0.95f, width * 0.08f),
    )
    drawRoundRect(
        lit,
        topLeft = Offset(cx - half * 1.3f, top + width * 0.10f),
        size = Size(width * 1.3f, width * 0.16f),
        cornerRadius = CornerRadius(width * 0.05f),
    )
    // Volutes on both sides of the capital: a lit disc with two etched rings and a centre dot.
    listOf(-1f, 1f).forEach { s ->
        val c = Offset(cx + s * half * 1.12f, top + width * 0.27f)
        drawCircle(lit, radius = width * 0.17f, center = c)
        drawCircle(shade, radius = width * 0.17f, center = c, style = Stroke(width = max(0.7f, width * 0.03f)))
        drawCircle(shade, radius = width * 0.08f, center = c, style = Stroke(width = max(0.7f, width * 0.025f)))
        drawCircle(shade, radius = width * 0.025f, center = c)
    }
    // The top slab is drawn last so it covers the tops of the volutes and the abacus.
    drawRect(lit, topLeft = Offset(cx - half * 1.4f, top), size = Size(width * 1.4f, width * 0.10f))
}
