package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draws the reward icon named by id, scaled to the shorter side of the canvas; an id not listed
 * draws nothing.
 */
fun DrawScope.drawTownIcon(id: String, dark: Boolean) {
    val town = townOf(dark)
    val k = if (dark) OldTownRewardColors.night else OldTownRewardColors.day
    val s = minOf(size.width, size.height)
    val c = center
    // Stroke width follows the icon size but never drops below one pixel, so small icons keep
    // visible outlines.
    val stroke = maxOf(1f, s * 0.012f)
    when (id) {
        "call" -> drawCab(c + Offset(s * 0.03f, s * 0.25f), s * 0.85f, k, 0.10f, stroke)
        "like" -> drawFlowerCart(c + Offset(s * 0.05f, s * 0.34f), s * 0.85f, k, 0.10f, stroke)
        "event" -> {
            // Mirrors one lamp post to each side of the centre, at ±0.42 of the size.
            for (side in listOf(-1f, 1f)) {
                val x = c.x + side * s * 0.42f
                val top = c.y - s * 0.16f
                drawLine(town.figure, Offset(x, c.y + s * 0.46f), Offset(x, top), maxOf(1.5f, s * 0.02f))
                val lamp = Path()
                lamp.moveTo(x - s * 0.03f, top)
                lamp.lineTo(x - s * 0.045f, top - s * 0.10f)
                lamp.lineTo(x + s * 0.045f, top - s * 0.10f)
                lamp.lineTo(x + s * 0.03f, top)
                lamp.close()
                drawPath(lamp, town.lamp)
                val cap = Path()
                cap.moveTo(x - s * 0.055f, top - s * 0.10f)
                cap.lineTo(x, top - s * 0.15f)
                cap.lineTo(x + s * 0.055f, top - s * 0.10f)
                cap.close()
                drawPath(cap, town.figure)
            }
            // The x positions here must match the lamp posts above so the glow sits on each lamp.
            drawIllumination(listOf(c.x - s * 0.42f, c.x + s * 0.42f), c.y - s * 0.15f, s * 0.13f, s * 0.08f, k, 0.10f, stroke)
        }
        "match" -> {
            val top = c.y + s * 0.20f
            drawRect(town.walls[0], Offset(c.x - s * 0.46f, top), Size(s * 0.92f, s * 0.07f))
            drawRect(town.ink, Offset(c.x - s * 0.46f, top), Size(s * 0.92f, s * 0.07f), style = Stroke(stroke))
            var x = c.x - s * 0.44f
            // Fence pickets every 0.04 of the size; with s = 100 the loop draws pickets at about
            // −44, −40, …, 44 relative to the centre.
            while (x < c.x + s * 0.46f) {
                drawLine(town.ink, Offset(x, top + s * 0.07f), Offset(x, top + s * 0.10f), stroke * 1.3f)
                x += s * 0.04f
            }
            drawCornerCats(Offset(c.x, top), s * 0.50f, k, 0.10f, stroke)
        }
        "photo" -> drawPhotographer(c + Offset(-s * 0.12f, s * 0.44f), s * 0.80f, k, 0.205f, stroke)
        "voice" -> drawGramophone(c + Offset(-s * 0.12f, s * 0.47f), s * 0.68f, k, 0f, stroke)
        "first_day" -> drawStatueIcon(StatueColors.of(dark))
        "portrait" -> drawPainter(c + Offset(0f, s * 0.47f), s * 0.92f, k, 0.10f, stroke)
        "message" -> drawPosterColumn(c + Offset(0f, s * 0.47f), s * 0.92f, k, 0.10f, stroke)
    }
}
