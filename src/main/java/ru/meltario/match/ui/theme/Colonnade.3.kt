package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope

private fun DrawScope.drawColumns(g: ColonnadeGeometry, col: Colonnade, light: Offset) {
    // three marble bands between base and horizon, drawn before the columns
    val bandRise = (g.horizon - g.base) / 3f
    for (i in 0 until 3) {
        val top = g.base + bandRise * i
        drawRect(col.marble[1], Offset(0f, top), Size(g.w, bandRise))
        // Each band is filled with marble[1] first, then its top 35% is painted over with
        // marble[0]. Swapping the two calls would hide the lighter strip.
        drawRect(col.marble[0], Offset(0f, top), Size(g.w, bandRise * 0.35f))
    }

    g.columns.forEach { cx ->
        // columns left of the light source are lit from the right
        drawColumn(
            Offset(cx, g.base), g.architrave, g.columnWidth, col,
            lightRight = light.x > cx
        )
    }
}
