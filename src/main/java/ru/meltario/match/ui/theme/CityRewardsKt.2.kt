package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

// Музыкальный фонтан: семь струй, высота которых меняется в такт t
fun DrawScope.drawMusicFountain(
    water: Offset,
    tall: Float,
    k: CityRewardColors,
    t: Float,
    jets: List<Color> = k.jets
) {
    val base = water
    val s = tall
    // В режиме ink струи рисуются сплошным цветом, без градиентов и брызг
    val ink = k.ink

    // Локальные координаты: начало в точке water, масштаб tall
    withTransform({
        translate(base.x, base.y); scale(s, s, Offset.Zero)
    }) {
        // together swings 0..1 once per unit of t and blends per-jet waves (0) with synchronized
        // flicker (1) in mixF.
        val together = 0.5f + 0.5f * sin(2f * PI.toFloat() * t)
        val count = 7
        for (i in 0 until count) {
            // Seven jets spaced 0.13 apart, centred on x=0, span -0.39..0.39, inside the 0.96-wide
            // bowl.
            val x = (i - (count - 1) / 2f) * 0.13f
            val wv = 0.5f + 0.5f * sin(2f * PI.toFloat() * (t * 4f - i / count.toFloat()))
            val fl = 0.5f + 0.5f * sin(2f * PI.toFloat() * 8f * t)
            val flick = fl * (1f - 0.12f * abs(i - (count - 1) / 2f))
            // Height stays in 0.30..1.0 of tall before the edge damping; the outer jets (offset 3)
            // lose 10%, e.g. at full mix 0.30+0.70*0.7=0.79.
            val l = 0.30f + 0.70f * mixF(wv, flick, together) * (1f - 0.1f * abs(i - (count - 1) / 2f))
            // широкое основание у сопла и тонкий конус вверх
            val jet = Path().apply {
                moveTo(x - 0.022f, 0f); lineTo(x - 0.007f, -l)
                lineTo(x + 0.007f, -l); lineTo(x + 0.022f, 0f); close()
            }
            if (ink) {
                // Один столб первым цветом, без ядра света и капель; геометрия струй та же.
                drawPath(jet, jets[0])
            } else {
                // Colour index advances every 1/6 of t and is wrapped by jets.size, so jets must
                // be non-empty.
                val c = jets[(i + (t * 6f).toInt()) % jets.size]
                // радиальное «ядро» света у сопла — только ночью
                if (k.night) drawCircle(
                    Brush.radialGradient(listOf(c.copy(alpha = 0.45f), Color.Transparent), Offset(x, -0.02f), 0.09f),
                    0.09f,
                    Offset(x, -0.02f)
                )
                drawPath(jet, Brush.verticalGradient(listOf(c.copy(alpha = 0.35f), c.copy(alpha = 0.9f)), -l, 0f))
                // брызги у вершины струи
                for (j in 0 until 6) {
                    // Each droplet phase wraps 0..1; it fades out linearly while falling along a
                    // parabola below the tip.
                    val ph = (t * 12f + j / 6f + i * 0.17f) % 1f
                    drawCircle(c.copy(alpha = 0.8f * (1f - ph)), 0.012f, Offset(x + (if (j % 2 == 0) -1f else 1f) * 0.06f * ph, -l + 0.02f + 0.12f * ph * ph))
                }
            }
        }
        // основание-чаша фонтана
        drawOval(k.float, Offset(-0.48f, -0.03f), Size(0.96f, 0.06f))
    }
}
