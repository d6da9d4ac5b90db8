package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Draws the reward icon for id into the current draw area, scaled to its shorter side so every
 * icon fits a non-square canvas. An id that matches no branch draws nothing.
 */
fun DrawScope.drawColonnadeIcon(id: String, dark: Boolean) {
    val col = colonnadeOf(dark)
    val k = if (dark) ColonnadeRewardColors.night else ColonnadeRewardColors.day
    val s = minOf(size.width, size.height)
    val c = center
    // Stroke width is 1.2% of the side but never under 1 px, so outlines stay visible on small
    // icons: a 48 px icon gets 1 px and a 200 px icon gets 2.4 px.
    val line = maxOf(1f, s * 0.012f)
    when (id) {
        "like" -> {
            val cd = s * 0.22f
            // The column base sits at 0.47 of the side below centre and its top at 0.42 above, so
            // it spans almost the full height.
            val baseY = c.y + s * 0.47f
            drawColumn(Offset(c.x, baseY), c.y - s * 0.42f, cd, col, true)
            drawIvy(Offset(c.x, baseY - cd * 0.34f), s * 0.6f, cd, k, 0.1f)
        }
        "call" -> drawCranes(c, s * 0.95f, k, 0.15f, 5)
        "match" -> {
            val w = s * 0.48f
            // The stone band starts where the sloped roof edges end (c.y + w * 0.3) and adds 0.06
            // of the side below.
            val stoneY = c.y + w * 0.3f + s * 0.06f
            val crown = Path().apply {
                moveTo(c.x - w, c.y + w * 0.3f)
                lineTo(c.x, c.y)
                lineTo(c.x + w, c.y + w * 0.3f)
                lineTo(c.x + w, stoneY)
                lineTo(c.x - w, stoneY)
                close()
            }
            drawPath(crown, col.marble[0])
            drawLine(col.marble[2], Offset(c.x - w, stoneY), Offset(c.x + w, stoneY), line)
            drawLine(col.marble[2], Offset(c.x - w, c.y + w * 0.3f), Offset(c.x, c.y), line)
            drawLine(col.marble[2], Offset(c.x, c.y), Offset(c.x + w, c.y + w * 0.3f), line)
            drawDovePair(c, 0.3f, s * 0.4f, k, 0.1f)
        }
        "event" -> {
            val cd = s * 0.16f
            val lintelY = c.y - s * 0.3f
            // The two columns stand at ±0.38 of the side while the entablature runs ±0.5, so the
            // beam overhangs both columns.
            val spans = listOf(c.x - s * 0.38f, c.x + s * 0.38f)
            for (sx in spans) drawColumn(Offset(sx, c.y + s * 0.5f), lintelY, cd, col, true)
            drawEntablature(c.x - s * 0.5f, c.x + s * 0.5f, lintelY, cd, col)
            drawGarlands(spans, lintelY + cd * 0.3f, s * 0.2f, s * 0.075f, k, 0.1f)
        }
        "first_day" -> drawStatueIcon(StatueColors.of(dark))
        "portrait" -> drawSolonBust(c + Offset(0f, s * 0.48f), s * 0.95f, k, true)
        "photo" -> {
            for (band in 0..2) {
                // Each lower band is shorter by 0.1 of the side and fainter by 0.15 alpha, from
                // 0.55 down to 0.25.
                val y = c.y + s * (0.25f + band * 0.06f)
                val half = s * (0.42f - band * 0.1f)
                drawLine(
                    k.water.copy(alpha = 0.55f - band * 0.15f),
                    Offset(c.x - half, y), Offset(c.x + half, y),
                    line, StrokeCap.Round
                )
            }
            drawTrireme(c + Offset(-s * 0.03f, s * 0.2f), s * 0.86f, k, 0.1f)
        }
        "voice" -> drawClepsydra(c + Offset(s * 0.04f, s * 0.46f), s * 0.9f, k, 0.1f)
        "message" -> {
            val w = s * 0.36f
            val h = s * 0.24f
            // табличка с выступами по бокам
            val tablet = Path().apply {
                addRect(Rect(c.x - w, c.y - h, c.x + w, c.y + h))
                for (sgn in listOf(-1f, 1f)) {
                    // Each side tab is narrower at the body (±0.5h) than at its outer edge
                    // (±0.85h), so it flares outward.
                    moveTo(c.x + sgn * w, c.y - h * 0.5f)
                    lineTo(c.x + sgn * (w + s * 0.12f), c.y - h * 0.85f)
                    lineTo(c.x + sgn * (w + s * 0.12f), c.y + h * 0.85f)
                    lineTo(c.x + sgn * w, c.y + h * 0.5f)
                    close()
                }
            }
            drawPath(tablet, col.marble[0])
            drawPath(tablet, col.marble[2], style = Stroke(width = line))
            drawRect(
                col.marble[2],
                Offset(c.x - w * 0.88f, c.y - h * 0.8f),
                Size(w * 1.76f, h * 1.6f),
                style = Stroke(width = line)
            )
            drawMaxim(c + Offset(0f, s * 0.1f), s * 0.09f, k, thin = true)
        }
    }
}
