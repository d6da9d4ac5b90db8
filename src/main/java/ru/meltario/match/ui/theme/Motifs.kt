package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a [Motif] centred at [center] and [size] wide in [color], rotated by [degrees]
 * about [center].
 */
fun DrawScope.drawMotif(
    motif: Motif,
    center: Offset,
    size: Float,
    color: Color,
    degrees: Float = 0f,
) {
    // The transform and canvas state are changed below, so the size is kept here and put back once
    // drawing ends.
    val c = drawContext.size
    // The save is matched by the restore below; without the pair the rotation would stay on the
    // canvas after the motif is drawn.
    drawContext.canvas.save()
    try {
        drawContext.transform.rotate(degrees, pivot = center)
        MotifPen(this, center, size, color).draw(motif)
    } finally {
        // Restored in finally so a throw from a motif still undoes the rotation for later drawing
        // in this scope.
        drawContext.canvas.restore()
        drawContext.size = c
    }
}
