package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.max

// Paints a bottle standing on `base`: body, neck, metal cap, label and a highlight line,
// using the colours taken from the Lab palette.
private fun DrawScope.drawBottle(base: Offset, height: Float, lab: Lab, brown: Boolean) {
    // Width is half the height, so the bottle keeps its proportions at any size. With height 40
    // the bottle is 20 wide.
    val width = height * 0.5f
    val body = Rect(base.x - width / 2, base.y - height * 0.72f, base.x + width / 2, base.y)
    drawRoundRect(
        color = if (brown) lab.bottle else lab.glass,
        topLeft = body.topLeft,
        size = body.size,
        cornerRadius = CornerRadius(width * 0.18f, width * 0.18f),
    )
    // The neck spans 0.9h to 0.7h above the base, overlapping the body top at 0.72h so no gap
    // shows. The cap then covers h to 0.89h, overlapping the neck.
    drawRect(
        color = if (brown) lab.bottle else lab.glass,
        topLeft = Offset(base.x - width * 0.17f, base.y - height * 0.9f),
        size = Size(width * 0.34f, height * 0.20f),
    )
    drawRect(
        color = lab.metal,
        topLeft = Offset(base.x - width * 0.21f, base.y - height),
        size = Size(width * 0.42f, height * 0.11f),
    )
    drawRect(
        color = lab.label,
        topLeft = Offset(body.left + width * 0.12f, body.top + height * 0.20f),
        size = Size(width * 0.76f, height * 0.24f),
    )
    // The stroke never drops below 0.8 px, so small bottles still show the line.
    drawLine(
        color = lab.metal.copy(alpha = 0.7f),
        start = Offset(body.left + width * 0.20f, body.top + height * 0.30f),
        end = Offset(body.right - width * 0.20f, body.top + height * 0.30f),
        strokeWidth = max(0.8f, height * 0.02f),
    )
}
