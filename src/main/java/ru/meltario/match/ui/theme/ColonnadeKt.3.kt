package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

fun DrawScope.drawColonnadeMenu(dark: Boolean) {
    // dp holds the pixels per dp, so every size below scales with screen density.
    val w = size.width; val h = size.height; val dp = 1.dp.toPx()
    val marble = Color.White.copy(alpha = if (dark) 0.07f else 0.10f)
    val shade = Color.Black.copy(alpha = 0.09f)
    val top = 34 * dp; val bottom = h - 34 * dp
    var x = 14 * dp
    // Columns repeat every 18dp from 14dp and stop 8dp short of the right edge; at w = 200dp the
    // last one sits at 176dp.
    while (x < w - 8 * dp) {
        // The shadow is drawn before the highlight and is wider than it, so the highlight, shifted
        // 2.5dp right, lies on top of it.
        drawLine(shade, Offset(x, top + 8 * dp), Offset(x, bottom - 6 * dp), strokeWidth = 3 * dp, cap = StrokeCap.Round)
        drawLine(marble, Offset(x + 2.5f * dp, top + 8 * dp), Offset(x + 2.5f * dp, bottom - 6 * dp), strokeWidth = 1 * dp)
        x += 18 * dp
    }
    drawRect(marble, Offset(0f, 0f), Size(w, 8 * dp))
    drawRect(shade, Offset(0f, 8 * dp), Size(w, 2 * dp))
    var egg = 44 * dp
    // The 44dp margins keep the egg row clear of the corner rosettes, which reach 36dp in from
    // each side.
    while (egg < w - 44 * dp) {
        drawOval(marble, Offset(egg - 4 * dp, 12 * dp), Size(8 * dp, 10 * dp))
        egg += 13 * dp
    }
    for (cx in listOf(24f * dp, w - 24f * dp)) {
        val c = Offset(cx, 21 * dp)
        drawCircle(marble, 12 * dp, c)
        drawCircle(shade, 12 * dp, c, style = Stroke(1.5f * dp))
        drawCircle(shade, 6 * dp, c, style = Stroke(1.2f * dp))
        drawCircle(shade, 2 * dp, c)
    }
    drawRoundRect(marble, Offset(4 * dp, bottom), Size(w - 8 * dp, 9 * dp), CornerRadius(4.5f * dp))
    drawRect(shade, Offset(6 * dp, bottom + 9 * dp), Size(w - 12 * dp, 3 * dp))
    drawRoundRect(marble, Offset(0f, bottom + 12 * dp), Size(w, 10 * dp), CornerRadius(5f * dp))
    // This fills the remaining h - bottom - 22dp = 12dp down to the bottom edge.
    drawRect(marble, Offset(0f, bottom + 22 * dp), Size(w, h - bottom - 22 * dp))
}

/**
 * Card background: the colonnade scene drawn with the horizon at 0.42 of the height.
 */
fun DrawScope.drawColonnadeCard(dark: Boolean) {
    val c = colonnadeOf(dark)
    val g = ColonnadeGeometry(size, 0.42f, SCENE_MAX_UNIT.toPx())
    drawBeyond(g, 0.2f, c)
    // At night the columns take their light from the moon instead of the sun.
    drawColumns(g, c, if (c.night) g.moon else g.sun)
    drawRoof(g, c)
    // Floor gradient below the horizon.
    drawRect(
        brush = Brush.verticalGradient(c.floor, g.horizon, g.h),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below)
    )
    // Darkens the floor towards the bottom edge.
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(
                Color.Black.copy(alpha = 0.0f),
                Color.Black.copy(alpha = 0.45f)
            ),
            startY = g.horizon,
            endY = g.h
        ),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below)
    )
}
