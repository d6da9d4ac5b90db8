package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

private fun DrawScope.drawMasks(center: Offset, s: Float, town: OldTown, line: Float) {
    for (side in listOf(-1f, 1f)) {
        // Masks sit side by side, offset by 0.55 × s, and are tilted away from each other by 14
        // degrees.
        val c = center + Offset(side * s * 0.55f, 0f)
        withTransform({ rotate(side * 14f, c) }) {
            // mask shell
            drawOval(
                color = town.paper,
                topLeft = c - Offset(s * 0.5f, s * 0.62f),
                size = Size(s, s * 1.24f)
            )
            drawOval(
                color = town.ink,
                topLeft = c - Offset(s * 0.5f, s * 0.62f),
                size = Size(s, s * 1.24f),
                style = Stroke(width = line * 0.8f)
            )
            // eye holes
            for (eye in listOf(-1f, 1f)) {
                drawOval(
                    color = town.ink,
                    topLeft = c + Offset(eye * s * 0.2f - s * 0.09f, -s * 0.22f),
                    size = Size(s * 0.18f, s * 0.12f)
                )
            }
            // mouth (grin or sad arc)
            if (side < 0) {
                drawArc(
                    color = town.ink,
                    startAngle = 20f,
                    sweepAngle = 140f,
                    useCenter = false,
                    topLeft = c + Offset(-s * 0.25f, -s * 0.05f),
                    size = Size(s * 0.5f, s * 0.4f),
                    style = Stroke(width = line * 0.9f)
                )
            } else {
                drawArc(
                    color = town.ink,
                    startAngle = 200f,
                    sweepAngle = 140f,
                    useCenter = false,
                    topLeft = c + Offset(-s * 0.25f, s * 0.2f),
                    size = Size(s * 0.5f, s * 0.4f),
                    style = Stroke(width = line * 0.9f)
                )
            }
        }
    }
}

private fun DrawScope.drawAwning(
    cx: Float, top: Float, width: Float, drop: Float, town: OldTown, line: Float
) {
    val shape = Path().apply {
        moveTo(cx - width / 2f, top)
        lineTo(cx + width / 2f, top)
        lineTo(cx + width * 0.56f, top + drop)
        lineTo(cx - width * 0.56f, top + drop)
        close()
    }
    drawPath(shape, town.paper)
    // alternate stripes, clipped to the awning outline
    withTransform({ clipPath(shape) }) {
        // Stripe width is an eighth of the top edge, but stripes run across the wider bottom edge,
        // so about nine are needed to cover it; the clip trims the overhang.
        val sw = width / 8f
        var x = cx - width * 0.56f
        var k = 0
        while (x < cx + width * 0.56f) {
            if (k % 2 == 0) drawRect(town.awning, Offset(x, top), Size(sw, drop))
            x += sw
            k++
        }
    }
    // Scallops span the full bottom edge, which is 1.12 × width wide (0.56 on each side of cx), so
    // with 8 scallops each one is 0.14 × width across.
    val scalloped = width * 1.12f
    val scallops = 8
    val sw = scalloped / scallops
    for (i in 0 until scallops) {
        val x = cx - width * 0.56f + sw * i
        val color = if (i % 2 == 0) town.awning else town.paper
        // Each half-disc is centred on the bottom edge, so it hangs below the awning, and it is
        // drawn outside the clip so it is not cut off.
        drawArc(color, 0f, 180f, true, Offset(x, top + drop - sw / 2f), Size(sw, sw))
    }
    // The outline is drawn last so it sits on top of the stripes, but it is drawn before nothing
    // else, so the scallops keep their own edges uncovered.
    drawPath(shape, town.ink, style = Stroke(width = line))
}
