package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.unit.dp

private fun DrawScope.drawScalesIcon(
    center: Offset,
    size: Float,
    ink: Color,
    stroke: Float,
) {
    val beamTop = center + Offset(0f, -size * 0.5f)
    val beamBottom = center + Offset(0f, size * 0.5f)
    // The stem runs from the base up to the top, half of size each way from center. With size 40
    // it spans center.y-20 to center.y+20.
    drawLine(ink, beamBottom, beamTop, strokeWidth = stroke)
    val beamLeft = center + Offset(-size * 0.25f, size * 0.5f)
    val beamRight = center + Offset(size * 0.25f, size * 0.5f)
    drawLine(ink, beamLeft, beamRight, strokeWidth = stroke)
    // The arm sits just below the stem top, at 5% of size, so the stroke caps overlap.
    val armY = beamTop + Offset(0f, size * 0.05f)
    val armLeft = armY + Offset(-size * 0.5f, 0f)
    val armRight = armY + Offset(size * 0.5f, 0f)
    drawLine(ink, armLeft, armRight, strokeWidth = stroke)
    listOf(-1f, 1f).forEach { sign ->
        val attach = armY + Offset(sign * size * 0.5f, 0f)
        val panCenter = attach + Offset(0f, size * 0.4f)
        drawLine(ink, attach, panCenter + Offset(-size * 0.15f, 0f), strokeWidth = stroke * 0.7f)
        drawLine(ink, attach, panCenter + Offset(size * 0.15f, 0f), strokeWidth = stroke * 0.7f)
        // The arc box is 0.36 by 0.16 of size, centred on panCenter. A 0 to 180 degree sweep draws
        // only its lower half, the bowl of the pan.
        val panTopLeft = panCenter - Offset(size * 0.18f, size * 0.08f)
        drawArc(
            ink,
            0f,
            180f,
            useCenter = false,
            topLeft = panTopLeft,
            size = Size(size * 0.36f, size * 0.16f),
            style = Stroke(width = stroke),
        )
    }
}

/**
 * Шапка экрана: картинка колоннады, обрезанная по границам, и нижняя кромка —
 * полоса дентикул с подложкой цвета surface при [surf], иначе тонкая мраморная полоса.
 */
internal fun DrawScope.drawColonnadeHeader(
    colors: ColorScheme,
    dark: Boolean,
    surf: Boolean,
) {
    val h = size.height
    val w = size.width
    val dp = 1.dp.toPx()
    val col = colonnadeOf(dark)

    // With no bounds given, the clip is the whole draw area, so the picture cannot paint outside
    // the header.
    clipRect {
        drawColonnadeHeaderPicture(w, h, dp, col, dark, surf)
    }

    if (surf) {
        drawDentils(0f, w, h - 16 * dp, 10 * dp, colors.surface, colors.secondary.copy(alpha = 0.35f), dp)
        // The band is one pixel taller than 6 dp, so it reaches the bottom edge with no gap.
        drawRect(colors.surface, topLeft = Offset(0f, h - 6 * dp), size = Size(w, 6 * dp + 1f))
    } else {
        drawRect(col.marble[1], topLeft = Offset(0f, h - 3 * dp), size = Size(w, 3 * dp))
    }
}
