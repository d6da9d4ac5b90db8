/*
 * Draws a small crop drone (arms, rotors, body, two lamps and an optional spray fan) into a
 * DrawScope, placed at a center point and sized by span.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

fun DrawScope.drawCropDrone(
    center: Offset,
    span: Float,
    k: FarmRewardColors,
    blink: Float,
    spray: Boolean,
) {
    // Every shape below is in unit coordinates scaled by half the span, stroke widths included;
    // with span 80, s is 40, so the arm tip at 0.85 lands 34 px from center.
    val s = span / 2f
    withTransform({
        translate(center.x, center.y)
        scale(s, s, pivot = Offset.Zero)
    }) {
        // cross arms + rotors
        drawLine(k.droneDark, Offset(-0.85f, 0f), Offset(0.85f, 0f), strokeWidth = 0.06f)
        listOf(-0.85f, 0.85f).forEach { x ->
            drawLine(k.droneDark, Offset(x, 0f), Offset(x, -0.14f), strokeWidth = 0.05f)
            drawOval(k.rotor, topLeft = Offset(x - 0.32f, -0.2f), size = Size(0.64f, 0.10f))
        }
        // body
        drawRoundRect(k.drone, topLeft = Offset(-0.30f, -0.12f),
            size = Size(0.60f, 0.24f), cornerRadius = CornerRadius(0.08f))
        drawRect(k.droneDark, topLeft = Offset(-0.18f, 0.12f),
            size = Size(0.36f, 0.12f))
        // When k.ink is true, only arms, rotors and body are drawn, with no lamps or spray.
        if (!k.ink) {
            // lamps — green (starboard) blinks, red (port) stays lit
            val green = if (blink > 0.5f) k.lamp else k.lamp.copy(alpha = 0.30f)
            val red = Color(0xFFE04040)
            drawCircle(green, 0.045f, Offset(0.24f, 0f))
            drawCircle(red, 0.040f, Offset(-0.24f, 0f))
            if (spray) {
                // spray cone under the drone
                repeat(7) { i ->
                    val t = i - 3
                    // t runs from -3 to 3, fanning the lines outward; for t = -3, a line goes from
                    // x -0.15 at the body to x -0.48 at the bottom.
                    drawLine(
                        k.water,
                        Offset(t * 0.05f, 0.26f),
                        Offset(t * 0.16f, 0.90f),
                        strokeWidth = 0.02f,
                        cap = StrokeCap.Round,
                    )
                }
            }
        }
    }
}
