package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/** Секундомерный пузырь: кольцо-циферблат со штрихами. */
fun DrawScope.drawStopwatchBubble(colors: ColorScheme) {
    val r = minOf(size.width, size.height) / 2f
    // The dial centre is shifted down by 8% of r to make room for the crown. The crown top is then
    // at centre.y + 0.08r − 0.80r − 0.20r = centre.y − 0.92r, which keeps it inside the canvas.
    val c = center + Offset(0f, r * 0.08f)
    val dialR = r * 0.80f

    // Головка секундомера (маленький скруглённый прямоугольник сверху).
    drawRoundRect(
        color = colors.primary.copy(alpha = 0.35f),
        topLeft = Offset(c.x - r * 0.12f, c.y - dialR - r * 0.20f),
        size = Size(r * 0.24f, r * 0.16f),
        cornerRadius = CornerRadius(r * 0.04f),
    )
    // The fill is drawn before the outline so the stroke stays visible on top.
    drawCircle(color = colors.secondaryContainer, radius = dialR, center = c)
    drawCircle(
        color = colors.primary.copy(alpha = 0.30f),
        radius = dialR,
        center = c,
        style = Stroke(width = 1.5.dp.toPx()),
    )
    // Штрихи циферблата.
    val ticks = 12
    for (i in 0 until ticks) {
        // Angle 0 points along +x (three o'clock), and with y pointing down the ticks run
        // clockwise, 30° apart.
        val ang = (2 * Math.PI.toFloat()) * i / ticks
        // Ticks i = 0, 3, 6, 9 mark the quarters and start closer in, so they span 0.78–0.94 of
        // dialR instead of 0.86–0.94.
        val inner = dialR * if (i % 3 == 0) 0.78f else 0.86f
        drawLine(
            colors.primary.copy(alpha = 0.35f),
            c + Offset(cos(ang) * inner, sin(ang) * inner),
            c + Offset(cos(ang) * dialR * 0.94f, sin(ang) * dialR * 0.94f),
            strokeWidth = 1.5.dp.toPx(),
        )
    }
}

/** Декоративный фон: градиентное небо, звезды, мачты прожекторов, поле с беговой дорожкой. */
fun DrawScope.drawStadiumFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    // u is one dp in pixels, so every size below scales with screen density.
    val u = 1.dp.toPx()
    val s = stadiumOf(true)
    val horizon = h * 0.75f // низ неба

    // Небо.
    drawRect(
        brush = Brush.verticalGradient(
            if (dark) listOf(Color(0xFF040812), Color(0xFF0C1A33))
            else listOf(Color(0xFF0E1C3C), Color(0xFF1C2F5E)),
        ),
    )

    // Звёзды (детерминированные).
    val starCount = 40
    // Star centres use h * 0.5, so stars appear only in the upper half, above the masts and field.
    for (i in 0 until starCount) {
        val tw = 0.4f + 0.4f * hash01(i, 831)
        drawCircle(
            Color.White.copy(alpha = tw),
            radius = (0.5f + hash01(i, 832)) * u,
            center = Offset(hash01(i, 833) * w, hash01(i, 834) * h * 0.5f),
        )
    }

    // Мачты прожекторов: тонкая стойка + светящийся бокс.
    for (mx in listOf(0.12f, 0.35f, 0.65f, 0.88f)) {
        val x = w * mx
        val topY = h * 0.42f
        drawLine(Color.White.copy(alpha = 0.15f), Offset(x, topY), Offset(x, horizon), strokeWidth = 3 * u)
        drawCircle(
            Brush.radialGradient(listOf(s.lamp.copy(alpha = 0.35f), Color.Transparent), center = Offset(x, topY), radius = 70 * u),
            radius = 70 * u,
            center = Offset(x, topY),
        )
        // The lamp box is drawn after the glow so the glow does not wash it out.
        drawRoundRect(s.lamp.copy(alpha = 0.7f), topLeft = Offset(x - 16 * u, topY - 8 * u), size = Size(32 * u, 16 * u), cornerRadius = CornerRadius(3 * u))
    }

    // Поле.
    drawRect(Color(0xFF16361F).copy(alpha = 0.9f), topLeft = Offset(0f, horizon), size = Size(w, h * 0.25f))
    // Беговая дорожка.
    drawTrackOval(
        Offset(w / 2f, h * 0.88f),
        w * 0.5f,
        h * 0.06f,
        3,
        7 * u,
        Color.White.copy(alpha = 0.25f),
        1.4f * u,
    )
}
