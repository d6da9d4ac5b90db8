package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Голограмма над кровлей: луч от излучателя, рамка с уголками и содержимое экрана.
 * [kind] 0 — график с бегущей точкой и столбиками, иначе — прокручиваемые строки текста.
 */
private fun DrawScope.drawHologram(rect: Rect, kind: Int, t: Float, g: CityGeometry, city: City) {
    val u = g.u
    // Any kind picks a colour by taking it modulo the size; an empty holo list makes this throw.
    val color = city.holo[kind % city.holo.size]
    // Flicker stays between 0.7 and 1.0 and runs nine cycles per unit of t; kind shifts the phase
    // so screens do not pulse together.
    val flicker = 0.85f + 0.15f * sin(2f * PI.toFloat() * (9 * t + kind * 0.4f))
    val emitter = Offset(rect.center.x, g.roofAt(rect.center.x))

    // Световой конус от излучателя на кровле к нижнему краю экрана.
    val path = Path().apply {
        moveTo(emitter.x, emitter.y)
        lineTo(rect.left, rect.bottom)
        lineTo(rect.right, rect.bottom)
        close()
    }
    // The cone is brightest at the screen's bottom edge and fades toward the emitter.
    drawPath(
        path,
        Brush.verticalGradient(
            listOf(color.copy(alpha = 0.22f * flicker), color.copy(alpha = 0.03f)),
            startY = rect.bottom,
            endY = emitter.y,
        ),
    )
    drawCircle(color, radius = u * 0.003f, center = emitter)
    drawRect(color.copy(alpha = (if (city.night) 0.12f else 0.16f) * flicker), rect.topLeft, rect.size)

    // Уголки рамки: направление каждого уголка задаётся знаками смещения.
    val corner = u * 0.01f
    listOf(
        rect.topLeft to Offset(1f, 1f),
        rect.topRight to Offset(-1f, 1f),
        rect.bottomLeft to Offset(1f, -1f),
        rect.bottomRight to Offset(-1f, -1f),
    ).forEach { (p, d) ->
        drawLine(color.copy(alpha = 0.9f * flicker), p, p + Offset(d.x * corner, 0f), g.line * 1.2f)
        drawLine(color.copy(alpha = 0.9f * flicker), p, p + Offset(0f, d.y * corner), g.line * 1.2f)
    }
    drawRect(
        color.copy(alpha = 0.35f * flicker),
        rect.topLeft,
        rect.size,
        style = Stroke(g.line * 0.6f),
    )

    // The clip keeps the graph, text rows and scan line inside the frame.
    clipRect(rect.left, rect.top, rect.right, rect.bottom) {
        if (kind == 0) {
            repeat(3) { k ->
                val y = rect.top + rect.height * (k + 1) / 4f
                drawLine(
                    color.copy(alpha = 0.2f),
                    Offset(rect.left, y),
                    Offset(rect.right, y),
                    g.line * 0.5f,
                )
            }

            // График прорисовывается слева направо за четверть цикла.
            val progress = t * 4f % 1f
            val points = (0..12).map { k ->
                val walk = 0.25f + 0.5f *
                    (0.5f + 0.3f * sin(k * 1.3f) + 0.2f * hash01(k, 1771)) *
                    (0.6f + 0.4f * k / 12f)
                Offset(
                    rect.left + rect.width * (0.05f + 0.9f * k / 12f),
                    rect.bottom - rect.height * walk,
                )
            }
            val shown = progress * 12f
            val trace = Path()
            points.forEachIndexed { k, p ->
                if (k > shown + 1) return@forEachIndexed
                // The last reached point is cut short along its segment from the previous point by
                // the fraction shown − (k − 1), which lies in [0, 1), so the line grows smoothly
                // instead of jumping from point to point.
                val at = if (k > shown) pointOn(points[k - 1], p, shown - (k - 1)) else p
                if (k == 0) {
                    trace.moveTo(at.x, at.y)
                } else {
                    trace.lineTo(at.x, at.y)
                }
            }
            drawPath(
                trace,
                color.copy(alpha = 0.95f * flicker),
                style = Stroke(g.line * 1.3f, cap = StrokeCap.Round),
            )

            // Светящаяся точка на конце графика.
            val k = shown.toInt().coerceAtMost(11)
            val head = pointOn(points[k], points[k + 1], shown - k)
            drawCircle(
                Brush.radialGradient(
                    listOf(Color.White.copy(alpha = 0.9f), Color.Transparent),
                    center = head,
                    radius = u * 0.008f,
                ),
                radius = u * 0.008f,
                center = head,
            )

            repeat(5) { b ->
                val bar = rect.height * 0.25f * (0.3f + 0.7f * hash01(b, 1772))
                drawRect(
                    color.copy(alpha = 0.35f),
                    Offset(rect.right - rect.width * (0.3f - 0.05f * b), rect.bottom - bar),
                    Size(rect.width * 0.03f, bar),
                )
            }
        } else {
            // Строки текста прокручиваются вверх; n — номер строки с учётом прокрутки.
            val step = rect.height / 7f
            val scroll = t * 8f % 1f
            // Starting at −1 and going past the seven visible rows keeps rows drawn while they
            // enter and leave; the clip hides the parts outside.
            for (k in -1 until 9) {
                // n moves up by one each time scroll wraps, so a row keeps its indent, length and
                // colour while it slides up by one step.
                val n = k + (t * 8f).toInt()
                val y = rect.top + step * (k + 1 - scroll) - step * 0.5f
                // The indent is zero, one or two steps of 8% of the width.
                val indent = (hash01(n, 1773) * 3).toInt() * rect.width * 0.08f
                val length = rect.width * (0.25f + 0.5f * hash01(n, 1774))
                val tone = when (n % 3) {
                    0 -> color
                    1 -> city.holo[(kind + 1) % city.holo.size]
                    else -> Color.White
                }
                val start = rect.left + rect.width * 0.08f + indent
                drawLine(
                    tone.copy(alpha = 0.8f * flicker),
                    Offset(start, y),
                    Offset(min(rect.right - rect.width * 0.06f, start + length), y),
                    strokeWidth = max(1f, step * 0.32f),
                    cap = StrokeCap.Round,
                )
            }
        }

        // Сканирующая полоса поверх содержимого.
        val scan = rect.top + rect.height * (t * 5f % 1f)
        drawLine(
            Color.White.copy(alpha = 0.35f * flicker),
            Offset(rect.left, scan),
            Offset(rect.right, scan),
            g.line * 0.8f,
        )
    }
}
