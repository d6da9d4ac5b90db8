package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

// Спектральная палитра — для радуги и искр
private val Spectrum = listOf(
    Color(0xFFE85450), // красный
    Color(0xFFEF8A3C), // оранжевый
    Color(0xFFF2C94C), // жёлтый
    Color(0xFF7EC243), // зелёный
    Color(0xFF4FB8D8), // голубой
    Color(0xFF6A7BE0), // индиго
    Color(0xFFB06AE0), // фиолетовый
)

// ─────────────── иконка награды лаборатории ───────────────────────────────
fun DrawScope.drawLabIcon(id: String, k: LabRewardColors) {
    val s = min(size.width, size.height)
    val c = center
    // каждая иконка — свой лабораторный прибор, смещённый от центра;
    // фон не рисуем.
    when (id) {
        "first_day" -> drawStatueIcon(StatueColors.of(k.night), true)
        "message" -> drawWeatherBalloon(c + Offset(0f, -s * 0.18f), s * 0.60f, k, 0.1f)
        "like" -> drawPlasmaBall(c + Offset(0f, s * 0.47f), s * 0.94f, k, 0.1f)
        "photo" -> drawRadiometer(c + Offset(0f, s * 0.47f), s * 0.94f, k, 0.06f)
        "voice" -> drawTuningFork(c + Offset(s * 0.12f, s * 0.47f), s * 0.78f, k, 0f)
        "call" -> drawOscilloscope(c + Offset(-s * 0.04f, s * 0.36f), s * 0.62f, k, 0.10f)
        "match" -> withTransform({ rotate(-28f, c) }) {
            // Rotation about c also turns the pivot point, so the magnets stay centred.
            drawMagnets(c, s * 0.85f, k, 0.10f)
        }
        "event" -> drawTeslaCoil(c + Offset(0f, s * 0.47f), s * 0.75f, k, 0.30f)
        "portrait" -> drawMicroscope(c + Offset(s * 0.02f, s * 0.47f), s * 0.94f, k)
    }
}

// ───────────────────── небо лаборатории ─────────────────────────────────
private fun DrawScope.drawLabSky(g: LabGeometry, t: Float, lab: Lab) {
    drawSceneSky(g, lab.sky)
    if (lab.night) {
        drawStarField(g, t, count = 46, seed = 701)
        drawAurora(g, t, lab)
    } else {
        // дневное небо: радужная дуга
        val arcC = Offset(g.at(0.42f), g.horizon + g.u * 0.12f)
        val rainbow = Spectrum
        rainbow.forEachIndexed { i, col ->
            val rr = g.u * (0.58f - i * 0.012f)
            drawArc(
                col.copy(alpha = 0.16f),
                180f,
                180f,
                false,
                arcC - Offset(rr, rr),
                Size(rr * 2, rr * 2),
                style = Stroke(g.u * 0.012f),
            )
        }
        drawSceneSun(g.light, g.u * 0.055f, t, lab.disc, lab.glow, lab.disc[1].copy(alpha = 0.4f))
        // несколько лёгких облаков
        for (i in 0..2) {
            // The middle cloud moves twice as fast; % 1f wraps its position, and x then spans from
            // −0.2w to 1.2w, so clouds enter and leave off-screen.
            val sp = ((t * (if (i == 1) 2f else 1f)) + hash01(i, 711)) % 1f
            val x = sp * (g.w * 1.4f) - g.w * 0.2f
            val y = g.horizon - g.u * (0.16f + hash01(i, 712) * 0.13f)
            drawCloud(Offset(x, y), g.u * (0.04f + hash01(i, 713) * 0.025f), lab.cloud)
        }
    }
}

// северное сияние — плывущие полупрозрачные занавеси
private fun DrawScope.drawAurora(g: LabGeometry, t: Float, lab: Lab) {
    val u = g.u
    val w = g.w
    for (c in 0..2) {
        val base = g.horizon - u * (0.17f + c * 0.07f)
        // Curtains further up are shorter: c = 0 gives 0.26u, c = 2 gives 0.16u.
        val amp = u * (0.16f + 0.05f * (2 - c))
        // The floor of u·0.6 keeps narrow canvases from getting very short waves; at w = 1000 the
        // curtains get wavelengths 550, 750 and 950.
        val wavelen = max(w * (0.55f + c * 0.20f), u * 0.6f)
        val drift = ((if (c % 2 == 0) 1f else -1f) * t) * wavelen
        val edge = { x: Float -> auroraEdge(base, u, drift, wavelen, c, t, x) }

        val path = Path()
        path.moveTo(0f, edge(0f))
        var x = 0f
        while (x < w) {
            // Stepping before lineTo means the last bottom point can lie up to 8 px past w; the
            // top pass then runs back from w in 8 px steps down to 0 or just below it.
            x += 8f
            path.lineTo(x, edge(x))
        }
        // The top edge follows the same curve lifted by amp, so the curtain keeps a constant
        // height amp and the gradient below fills exactly that band.
        path.lineTo(w, edge(w) - amp)
        x = w
        while (x > 0f) {
            x -= 8f
            path.lineTo(x, edge(x) - amp)
        }
        path.close()

        // Alpha falls from 0.42 to 0.26 for the higher curtains, so the lowest one stays
        // brightest.
        val baseA = 0.42f - c * 0.08f
        drawPath(
            path,
            Brush.verticalGradient(
                0f to lab.aurora[2].copy(alpha = 0f),
                0.25f to lab.aurora[2].copy(alpha = baseA * 0.45f),
                0.6f to lab.aurora[1].copy(alpha = baseA * 0.7f),
                0.92f to lab.aurora[1].copy(alpha = baseA),
                1f to lab.aurora[0].copy(alpha = baseA * 0.5f),
                startY = base - amp - u * 0.04f,
                endY = base + u * 0.04f,
            ),
        )

        // вертикальные «лучи» поверх
        val step = u * 0.014f
        x = hash01(c, 721) * step
        var idx = 0
        while (x < w) {
            val ex = edge(x)
            val shimmer = 0.75f + 0.25f * sin(6.2831855f * (t * 3f + hash01(idx, 723)))
            // Mixing c·300 into the seed gives each curtain its own ray lengths while idx restarts
            // at 0 for every curtain.
            val rays = amp * (0.35f + hash01(idx + c * 300, 722) * 0.55f) * shimmer
            val col = when {
                // Every 11th ray takes the next spectral colour, cycling through the seven
                // entries.
                idx % 11 == 0 -> Spectrum[(idx / 11) % Spectrum.size]
                idx % 5 == 0 -> lab.aurora[2]
                else -> lab.aurora[1]
            }
            drawLine(
                Brush.verticalGradient(
                    listOf(col.copy(alpha = 0f), col.copy(alpha = baseA * 0.55f)),
                    ex - rays,
                    ex,
                ),
                Offset(x, ex - rays), Offset(x, ex), max(1f, u * 0.003f),
            )
            // The gap between rays varies from 0.6 to 1.4 of step, which keeps an irregular
            // spacing with the same average density.
            x += step * (0.6f + hash01(idx + c * 300, 724) * 0.8f)
            idx++
        }
    }
}

private fun auroraEdge(base: Float, u: Float, drift: Float, wavelength: Float, c: Int, t: Float, x: Float): Float {
    // Phase in wavelengths: the edge repeats every wavelen pixels, and drift = ±t·wavelen shifts
    // it by t whole periods, so curtains 0 and 2 move right and curtain 1 moves left.
    val p = (x + drift) / wavelength
    val wave = sin(6.2831855f * p + c * 1.7f) *
            cos(6.2831855f * 1.3f * (p - t * 0.5f) + c) * u * 0.028f
    val sway = sin(6.2831855f * (p * 1.6f + t + c * 0.3f)) * u * 0.018f
    return base + wave + sway
}
