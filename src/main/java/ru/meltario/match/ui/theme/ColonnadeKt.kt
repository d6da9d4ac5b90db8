package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import kotlin.math.max
import kotlin.math.sqrt

private fun DrawScope.drawRoof(g: ColonnadeGeometry, col: Colonnade) {
    drawEntablature(0f, g.w, g.architrave, g.columnWidth, col)
    drawPediment(g.gableLeft, g.gableRight, g.roof, g.apex, g.columnWidth, col)
}

private fun DrawScope.drawEntablature(
    left: Float,
    right: Float,
    bottom: Float,
    width: Float,
    col: Colonnade,
) {
    val architrave = width * 0.5f
    val frieze = width * 0.42f
    val cornice = width * 0.3f
    // архитрав — три полосы снизу вверх, средняя светлее, под каждой тонкая тень
    for (k in 0 until 3) {
        // Band k's top counts up from bottom. The shadow line sits on that band's lower edge.
        val top = bottom - architrave * (k + 1) / 3
        drawRect(
            if (k == 1) col.marble[0] else lerp(col.marble[0], col.marble[1], 0.4f),
            Offset(left, top),
            Size(right - left, architrave / 3),
        )
        drawLine(
            col.marble[2].copy(alpha = 0.7f),
            Offset(left, top + architrave / 3),
            Offset(right, top + architrave / 3),
            max(0.6f, width * 0.02f),
        )
    }
    // фриз с рядом зубчиков
    val friezeTop = bottom - architrave - frieze
    drawRect(col.marble[0], Offset(left, friezeTop), Size(right - left, frieze))
    val tooth = width * 0.16f
    var x = left + tooth * 0.4f
    while (x < right) {
        drawRect(col.marble[1], Offset(x, friezeTop + frieze * 0.08f), Size(tooth, frieze * 0.42f))
        // The step is 1.7 teeth, leaving a 0.7-tooth gap. The last tooth may overrun right.
        x += tooth * 1.7f
    }
    // карниз: затенённая нижняя четверть, светлый верх и кромка
    val top = friezeTop - cornice
    drawRect(col.marble[2], Offset(left, friezeTop - cornice * 0.25f), Size(right - left, cornice * 0.25f))
    drawRect(col.marble[0], Offset(left, top), Size(right - left, cornice * 0.75f))
    // The rim is drawn last, so it stays on top of the cornice fill.
    drawLine(col.rim, Offset(left, top), Offset(right, top), max(0.8f, width * 0.04f))
}

private fun DrawScope.drawPediment(
    left: Float,
    right: Float,
    roof: Float,
    apex: Float,
    width: Float,
    col: Colonnade,
) {
    val middle = (left + right) / 2
    // This is rise per half-span. With roof 100, apex 60 and a span of 80, the slope is 1.
    val slope = (roof - apex) / ((right - left) / 2)
    // A flat or inverted gable would divide by zero in inset or fold the tympanum, so nothing is
    // drawn.
    if (slope <= 0f) return
    val path = Path().apply {
        moveTo(left, roof)
        lineTo(middle, apex)
        lineTo(right, roof)
        close()
    }
    drawPath(path, col.marble[0])
    // тимпан — треугольник внутри фронтона, отступающий от скатов на одинаковую толщину
    val drop = width * 0.36f * sqrt(1 + slope * slope)
    val sill = roof - width * 0.1f
    // This is where the inner edge, lowered by drop, meets the sill. With roof 100, sill 99, drop
    // 5 and slope 0.5, the inset is 12 from each end.
    val inset = (roof - sill + drop) / slope
    val top = apex + drop
    val tympanum = Path().apply {
        moveTo(left + inset, sill)
        lineTo(middle, top)
        lineTo(right - inset, sill)
        close()
    }
    drawPath(tympanum, col.tympanum)
    val shadow = max(1f, width * 0.08f)
    drawLine(col.marble[2], Offset(left + inset, sill), Offset(middle, top), shadow)
    drawLine(col.marble[2], Offset(middle, top), Offset(right - inset, sill), shadow)
    drawLine(col.rim, Offset(left, roof), Offset(middle, apex), max(0.8f, width * 0.04f))
    drawLine(col.rim, Offset(middle, apex), Offset(right, roof), max(0.8f, width * 0.04f))
    // венок в тимпане, только если он достаточно высокий
    val tall = sill - top
    // Below 6px the wreath would be too small to read, so it is skipped.
    if (tall > 6f) {
        drawWreath(Offset(middle, sill - tall * 0.42f), tall * 0.3f, col.marble[0], col.marble[2])
    }
}
