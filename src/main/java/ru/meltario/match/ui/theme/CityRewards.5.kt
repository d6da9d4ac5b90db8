package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp

// Судно на подводных крыльях «Комета»: water — точка на воде, length — масштаб, t — фаза анимации брызг.
fun DrawScope.drawKometa(
    water: Offset, length: Float, k: CityRewardColors, t: Float, flip: Boolean, wake: Boolean
) {
    withTransform({
        translate(water.x, water.y)
        // The negative x scale mirrors the boat around the water point, which stays fixed. All
        // coordinates and stroke widths below are in units of length, and y grows downward.
        scale(if (flip) -length else length, length, Offset(0f, 0f))
    }) {
        // След за кормой
        if (wake && !k.ink) {
            val wp = Path().apply {
                moveTo(-0.42f, -0.005f); lineTo(-1.2f, -0.012f); lineTo(-1.2f, 0.03f); close()
            }
            // The gradient runs transparent at the far end to foam at the stern, so the wake fades
            // out.
            drawPath(wp, Brush.horizontalGradient(listOf(Color.Transparent, k.foam),
                startX = -1.2f, endX = -0.42f))
        }

        // Подводные крылья: стойки и несущие плоскости
        val wings = listOf(0.28f to 0.20f, -0.32f to 0.16f)
        wings.forEach { (wx, ww) ->
            drawLine(k.dark, Offset(wx - 0.04f, -0.1f), Offset(wx - 0.05f, 0.012f), 0.014f)
            drawLine(k.dark, Offset(wx + 0.04f, -0.1f), Offset(wx + 0.05f, 0.012f), 0.014f)
            drawLine(k.dark, Offset(wx - ww / 2, 0.012f), Offset(wx + ww / 2, 0.012f), 0.016f,
                cap = StrokeCap.Round)
        }

        // Корпус
        val hull = Path().apply {
            moveTo(-0.5f, -0.2f); lineTo(0.4f, -0.2f); lineTo(0.53f, -0.225f)
            quadraticTo(0.47f, -0.12f, 0.32f, -0.1f); lineTo(-0.47f, -0.11f); close()
        }
        drawPath(hull, k.hull)

        // Рубка
        val saloon = Path().apply {
            moveTo(-0.44f, -0.2f); lineTo(-0.44f, -0.29f); quadraticTo(-0.44f, -0.31f, -0.41f, -0.31f)
            lineTo(0.12f, -0.31f); quadraticTo(0.28f, -0.31f, 0.38f, -0.2f); close()
        }
        drawPath(saloon, k.hull)

        // Мостик и мачта
        val deck = Path().apply {
            moveTo(-0.02f, -0.305f); lineTo(0f, -0.35f); lineTo(0.12f, -0.35f)
            quadraticTo(0.18f, -0.35f, 0.22f, -0.305f); close()
        }
        drawPath(deck, k.hull)
        drawLine(k.dark, Offset(0.04f, -0.35f), Offset(0.04f, -0.42f), 0.01f)

        // Флагшток на корме
        drawLine(k.dark, Offset(-0.49f, -0.2f), Offset(-0.49f, -0.31f), 0.008f)

        // In ink mode only the dark lines and hull-coloured shapes are drawn, with no colour
        // details, foam or lights.
        if (!k.ink) {
            // Цветная полоса по борту (обрезана по контуру корпуса)
            clipPath(hull) {
                // The rect is wider than the hull on purpose. The clip trims it to the bow and
                // stern curves.
                drawRect(k.band, Offset(-0.6f, -0.18f), Size(1.2f, 0.028f))
            }
            drawLine(lerp(k.hull, Color.Black, 0.3f), Offset(-0.47f, -0.11f),
                Offset(0.32f, -0.1f), 0.008f)

            // Иллюминаторы
            var wx = -0.4f
            // Stepping 0.045 from −0.4 while below 0.13 gives 12 portholes. The last one starts
            // near 0.095, ending before the wheelhouse glazing at 0.17.
            while (wx < 0.13f) {
                drawRoundRect(k.windows, Offset(wx, -0.285f), Size(0.03f, 0.04f),
                    CornerRadius(0.008f))
                wx += 0.045f
            }
            // Лобовое остекление рубки
            drawPath(Path().apply {
                moveTo(0.17f, -0.295f); lineTo(0.26f, -0.29f); lineTo(0.33f, -0.235f)
                lineTo(0.2f, -0.235f); close()
            }, k.windows)
            // Окна мостика
            drawRect(k.windows, Offset(0.02f, -0.343f), Size(0.13f, 0.024f))
            // Флаг на корме
            listOf(Color.White, Color(0xFF1C57A5), Color(0xFFD52B1E))
                .forEachIndexed { i, col ->
                    val cc = if (k.night) lerp(col, Color.Black, 0.45f) else col
                    // Three 0.012-tall stripes stack downward from −0.31, white on top.
                    drawRect(cc, Offset(-0.54f, -0.31f + i * 0.012f), Size(0.05f, 0.012f))
                }

            // Пена и брызги у крыльев
            wings.forEach { (wx, ww) ->
                drawOval(k.foam, Offset(wx - ww * 0.6f, -0.012f), Size(ww * 1.2f, 0.028f))
                repeat(6) { j ->
                    val u = (t * 8f + j / 6f) % 1f
                    // As u grows, a droplet fades, shrinks to half radius and drifts aft. Its rise
                    // 0.08·u·(1.6−u) peaks at u=0.8, at 0.0512 above the foil.
                    drawCircle(k.foam.copy(alpha = 0.9f * (1f - u)), 0.012f * (1f - 0.5f * u),
                        Offset(wx - 0.04f - u * 0.18f, -0.012f - 0.08f * u * (1.6f - u)))
                }
            }

            // Огонь на мачте
            if (k.night) {
                drawCircle(Color.White.copy(alpha = 0.3f), 0.03f, Offset(0.04f, -0.425f))
                drawCircle(Color.White, 0.012f, Offset(0.04f, -0.425f))
            }
        }
    }
}
