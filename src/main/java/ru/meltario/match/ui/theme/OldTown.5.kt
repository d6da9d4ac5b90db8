package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

private fun DrawScope.drawWindow(
    cx: Float,
    bottom: Float,
    width: Float,
    height: Float,
    arched: Boolean,
    hood: Hood,
    lit: Boolean,
    town: OldTown,
    line: Float,
) {
    val left = cx - width / 2f
    val top = bottom - height
    val glass = Path().apply {
        if (arched) {
            moveTo(left, bottom)
            lineTo(left, top + width / 2f)
            // The arch's bounding square is width×width, so the curve spans from top down to top +
            // width/2, joining the sides drawn up to that height; a window shorter than width/2
            // would make the sides run upward past the sill.
            arcTo(Rect(left, top, left + width, top + width), 180f, 180f, false)
            lineTo(left + width, bottom)
            close()
        } else {
            addRect(Rect(left, top, left + width, bottom))
        }
    }
    drawPath(glass, if (lit) town.lit else town.glass)
    if (lit) {
        // The glow circle is centred on the pane with radius equal to its height, so it spills
        // about half a height past the top and bottom edges.
        drawCircle(
            brush = Brush.radialGradient(
                listOf(town.lit.copy(alpha = 0.35f), Color.Transparent),
                center = Offset(cx, bottom - height / 2f),
                radius = height,
            ),
            radius = height,
            center = Offset(cx, bottom - height / 2f),
        )
    }
    // On arched panes the mullion starts 15% of the width below the apex, leaving the top of the
    // curve clear.
    drawLine(town.frame, Offset(cx, top + if (arched) width * 0.15f else 0f),
        Offset(cx, bottom), strokeWidth = line * 0.8f)
    drawLine(town.frame, Offset(left, top + height * 0.42f),
        Offset(left + width, top + height * 0.42f), strokeWidth = line * 0.8f)
    // The outline is stroked after the glass and glow are filled so that it stays visible over
    // them.
    drawPath(glass, town.ink, style = Stroke(width = line))
    // Ledge
    drawLine(town.ink, Offset(left - width * 0.15f, bottom + line),
        Offset(left + width * 1.15f, bottom + line), strokeWidth = line * 1.4f)
    // Hood / lintel
    when (hood) {
        Hood.NONE -> {}
        Hood.FLAT -> drawLine(town.ink,
            Offset(left - width * 0.15f, top - line * 2f),
            Offset(left + width * 1.15f, top - line * 2f),
            strokeWidth = line * 1.4f)
        Hood.TRIANGLE -> {
            val pediment = Path().apply {
                moveTo(left - width * 0.18f, top - line * 1.5f)
                lineTo(cx, top - width * 0.4f)
                lineTo(left + width * 1.18f, top - line * 1.5f)
                close()
            }
            drawPath(pediment, town.ink, style = Stroke(width = line))
        }
        Hood.ARCH -> {
            // An arched pane gets a concentric arc 16% wider on each side; a flat pane gets a
            // shallower half-ellipse, 0.6 width tall, above its lintel.
            if (arched) {
                drawArc(town.ink, 180f, 180f, false,
                    topLeft = Offset(left - width * 0.16f, top - width * 0.16f),
                    size = Size(width * 1.32f, width * 1.32f),
                    style = Stroke(width = line))
            } else {
                drawArc(town.ink, 180f, 180f, false,
                    topLeft = Offset(left - width * 0.15f, top - width * 0.3f - line),
                    size = Size(width * 1.3f, width * 0.6f),
                    style = Stroke(width = line))
            }
        }
    }
}

private fun DrawScope.drawRustication(
    left: Float,
    right: Float,
    top: Float,
    g: OldTownGeometry,
    town: OldTown,
) {
    // horizontal courses of rough-cut stone
    var y = g.horizon - g.u * 0.009f
    // Courses step upward every 0.009u from just under the horizon and stop 0.004u short of top;
    // if top is at or below the first course, nothing is drawn.
    while (y > top + g.u * 0.004f) {
        drawLine(town.ink.copy(alpha = 0.45f), Offset(left, y), Offset(right, y),
            strokeWidth = g.line * 0.7f)
        y -= g.u * 0.009f
    }
}

private fun DrawScope.drawStringCourse(
    left: Float,
    right: Float,
    y: Float,
    g: OldTownGeometry,
    town: OldTown,
) {
    drawLine(town.ink, Offset(left, y), Offset(right, y), strokeWidth = g.line * 1.2f)
    // The thinner, fainter second line sits 0.004u above the main one, giving the course a stepped
    // edge.
    drawLine(town.ink.copy(alpha = 0.6f),
        Offset(left, y - g.u * 0.004f), Offset(right, y - g.u * 0.004f),
        strokeWidth = g.line * 0.7f)
}
