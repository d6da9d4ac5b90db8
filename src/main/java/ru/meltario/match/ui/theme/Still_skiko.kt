package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.CompositingStrategy
import kotlin.math.ceil

val stillCompositing: CompositingStrategy = CompositingStrategy.Auto

// Renders the block once into an immutable bitmap and draws that bitmap instead of the live commands.
fun DrawScope.drawStill(block: DrawScope.() -> Unit) {
    // Rounds up so a fractional size still gets whole pixels: a 10.2 by 5.0 size gives an 11 by 5
    // bitmap.
    val width = ceil(size.width).toInt()
    val height = ceil(size.height).toInt()
    // A zero-size area draws nothing and skips creating a bitmap.
    if (width > 0 && height > 0) {
        val bitmap = ImageBitmap(width, height)
        // Draws the block at the current size and layout direction into the bitmap instead of onto
        // the screen.
        CanvasDrawScope().draw(this, layoutDirection, Canvas(bitmap), size, block)
        bitmap.asSkiaBitmap().setImmutable()
        drawImage(bitmap)
    }
}
