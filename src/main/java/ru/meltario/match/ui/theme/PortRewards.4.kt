package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.sin

private fun DrawScope.drawCodeFlag(letter: Char, hoist: Offset, w: Float, h: Float, wave: Float, t: PortRewardColors) {
    // In ink mode each flag is a single dark silhouette of the full rectangle, and no letter
    // colours are drawn.
    if (t.ink) {
        drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 1f to 0f, 1f to 1f, 0f to 1f)
            .let { drawPath(it, t.dark) }
        return
    }
    // At night every flag colour is dimmed by 0.45. In daytime the dim amount is 0, so colours
    // stay as given.
    val dim = if (t.night) 0.45f else 0f
    val red = drawCodeFlagColor(dim, Color(0xFFD52B1E))
    val yellow = drawCodeFlagColor(dim, Color(0xFFF7C600))
    val blue = drawCodeFlagColor(dim, Color(0xFF1C57A5))
    val white = drawCodeFlagColor(dim, Color.White)
    val black = drawCodeFlagColor(dim, Color(0xFF111111))
    when (letter) {
        'H' -> {
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 0.5f to 0f, 0.5f to 1f, 0f to 1f).let { drawPath(it, white) }
            drawCodeFlagShape(hoist, w, h, wave, 0.5f to 0f, 1f to 0f, 1f to 1f, 0.5f to 1f).let { drawPath(it, red) }
        }
        'E' -> {
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 1f to 0f, 1f to 0.5f, 0f to 0.5f).let { drawPath(it, blue) }
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0.5f, 1f to 0.5f, 1f to 1f, 0f to 1f).let { drawPath(it, red) }
        }
        'L' -> {
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 0.5f to 0f, 0.5f to 0.5f, 0f to 0.5f).let { drawPath(it, yellow) }
            drawCodeFlagShape(hoist, w, h, wave, 0.5f to 0f, 1f to 0f, 1f to 0.5f, 0.5f to 0.5f).let { drawPath(it, black) }
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0.5f, 0.5f to 0.5f, 0.5f to 1f, 0f to 1f).let { drawPath(it, black) }
            drawCodeFlagShape(hoist, w, h, wave, 0.5f to 0.5f, 1f to 0.5f, 1f to 1f, 0.5f to 1f).let { drawPath(it, yellow) }
        }
        else -> {
            // Any letter other than H, E or L gets the diagonal red over yellow split. Here that
            // covers the two O flags, as two triangles sharing the 0,0 to 1,1 diagonal.
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 1f to 0f, 1f to 1f).let { drawPath(it, red) }
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 1f to 1f, 0f to 1f).let { drawPath(it, yellow) }
        }
    }
}

/**
 * Сигнальная мачта в локальной системе cdm: origin = основание мачты (на палубе/кальке),
 * +x — нос, −y — вверх. [tall] — высота мачты в cdm. [t] — секунды анимации: код-флаги
 * колышутся по синусу.
 */
fun DrawScope.drawSignalMast(foot: Offset, tall: Float, k: PortRewardColors, t: Float, flip: Boolean = false) {
    withTransform({
        translate(foot.x, foot.y)
        // flip=true: мачта отражается по горизонтали.
        scale(if (flip) -tall else tall, tall, pivot = Offset.Zero)
    }) {
        drawRect(k.dark, Offset(-0.06f, -0.03f), Size(0.12f, 0.03f))
        drawLine(k.mast, Offset(0f, 0f), Offset(0f, -1f), strokeWidth = 0.025f)
        drawLine(k.mast, Offset(-0.18f, -0.84f), Offset(0.18f, -0.84f), strokeWidth = 0.018f)
        drawCircle(k.mast, 0.025f, Offset(0f, -1f))
        if (!k.ink) {
            // This diagonal line from the yardarm end down to the foot is skipped in ink mode.
            drawLine(k.dark.copy(alpha = 0.5f), Offset(0.17f, -0.84f), Offset(0.03f, -0.02f), strokeWidth = 0.006f)
        }
        "HELLO".forEachIndexed { i, c ->
            val wave = 0.12f * sin(6.2831855f * (t * 5f + i * 0.23f))
            // Flags hang from the right yardarm end at x 0.17, one per letter, stepping 0.13 cdm
            // down from y -0.82. With height 0.11 that leaves a 0.02 gap, so "HELLO" spans y -0.82
            // to -0.17.
            drawCodeFlag(c, Offset(0.17f, -0.82f + i * 0.13f), 0.22f, 0.11f, wave, k)
        }
    }
}
