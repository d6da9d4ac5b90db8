package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.atan2

private fun DrawScope.drawPlanes(g: OldTownGeometry, t: Float, town: OldTown) {
    val u = g.u
    val span = g.w + u * 0.4f
    val planes = 3
    for (i in 0 until planes) {
        val dir = if (i == 1) -1f else 1f
        val speed = 1 + (i % 2)
        // Phase wraps into [0,1); the hash offset staggers planes so they don't fly in step, and
        // plane 1 flies twice as fast and in the opposite direction.
        val p = (hash01(i, 1321) + t * speed) % 1f
        val here = planeAt(i, dir, u, span, g, p)
        // след из точек за самолётиком
        for (k in 0 until 7) {
            // Trail dots sit 0.012 of phase apart behind the plane; dots with q at or below 0 are
            // skipped, so just after wrapping the trail regrows rather than jumping across the
            // screen.
            val q = p - (k + 1) * 0.012f
            if (q > 0f) {
                drawCircle(
                    town.ink.copy(alpha = 0.4f * (1f - k / 7f)),
                    radius = maxOf(0.7f, g.line * 0.7f),
                    center = planeAt(i, dir, u, span, g, q),
                )
            }
        }
        // Heading comes from a point slightly ahead on the path, so the sprite turns with the
        // curve; atan2 gives radians, converted to degrees for rotate.
        val ahead = planeAt(i, dir, u, span, g, (p + 0.002f)) - here
        val heading = atan2(ahead.y, ahead.x) * 180f / PI.toFloat()
        val s = u * 0.022f
        withTransform({ rotate(degrees = heading, pivot = here) }) {
            val wing = Path().apply {
                moveTo(here.x + s * 1.1f, here.y)
                lineTo(here.x - s * 1.0f, here.y - s * 0.5f)
                lineTo(here.x - s * 0.6f, here.y)
                close()
            }
            val keel = Path().apply {
                moveTo(here.x + s * 1.1f, here.y)
                lineTo(here.x - s * 0.6f, here.y)
                lineTo(here.x - s * 1.0f, here.y + s * 0.3f)
                close()
            }
            // The keel is filled first and shaded darker, so the paper-coloured wing lies over it.
            drawPath(keel, lerp(town.paper, town.ink, 0.25f))
            drawPath(wing, town.paper)
            // стёжка шва — тоненькие линии по деталям
            drawLine(
                town.ink.copy(alpha = 0.5f),
                Offset(here.x - s * 0.5f, here.y - s * 0.24f),
                Offset(here.x + s * 0.2f, here.y - s * 0.1f),
                strokeWidth = maxOf(0.6f, g.line * 0.5f),
            )
            drawLine(
                town.ink.copy(alpha = 0.5f),
                Offset(here.x - s * 0.6f, here.y - s * 0.12f),
                Offset(here.x + s * 0.4f, here.y - s * 0.03f),
                strokeWidth = maxOf(0.6f, g.line * 0.5f),
            )
            // тонкий контур крыла и киля
            drawPath(wing, town.ink, style = Stroke(width = g.line * 0.8f))
            drawPath(keel, town.ink, style = Stroke(width = g.line * 0.8f))
        }
    }
}

// Точка для котиков: на крыше дома номер 2, у правого края; null, если такого дома нет.
private fun catsOf(g: OldTownGeometry): Offset? {
    // With no building numbered 2 there is no spot for the cats.
    val b = g.buildings.firstOrNull { it.number == 2 } ?: return null
    return Offset(b.right - g.u * 0.08f, g.horizon - g.u * b.house.tall)
}
