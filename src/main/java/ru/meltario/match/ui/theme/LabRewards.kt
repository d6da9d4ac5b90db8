package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Внутри блока [block] координаты считаются относительно точки [foot] и масштабируются на [scale].
 * Состояние холста (трансформации и размер) сохраняется и возвращается.
 */
private fun DrawScope.at(
    foot: Offset,
    scale: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit,
) {
    val c = drawContext
    val previousSize = c.size
    c.canvas.save()
    try {
        val m = c.transform
        // Translating before scaling keeps foot in unscaled pixels, and the scale then pivots at
        // foot.
        m.translate(foot.x, foot.y)
        // flip=true — отразить спрайт по X. Пивот в (0,0) после сдвига.
        m.scale(if (flip) -scale else scale, scale, Offset.Zero)
        block()
    } finally {
        c.canvas.restore()
        // Canvas restore undoes only the matrix, so the size is put back by hand as well.
        c.size = previousSize
    }
}
