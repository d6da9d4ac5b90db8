package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp

// Дирижабль: оболочка, гондола, винт и табло с бегущей строкой.
fun DrawScope.drawAirship(center: Offset, length: Float, k: CityRewardColors, scroll: Float, flip: Boolean) {
    withTransform({
        // All shapes below are in units of length, centred on center. A negative x scale mirrors
        // the ship for flip.
        translate(center.x, center.y); scale(if (flip) -length else length, length, pivot = Offset.Zero)
    }) {
        // хвостовое оперение
        for (s in listOf(-1f, 1f)) {
            val tail = Path().apply {
                moveTo(-0.3f, 0.10f * s); lineTo(-0.45f, 0.24f * s)
                lineTo(-0.54f, 0.24f * s); lineTo(-0.50f, 0.04f * s); close()
            }
            drawPath(tail, k.accent)
        }
        // оболочка
        val hull = Path().apply {
            moveTo(0.50f, 0f); cubicTo(0.50f, -0.17f, 0.10f, -0.16f, -0.20f, -0.13f)
            cubicTo(-0.38f, -0.11f, -0.50f, -0.05f, -0.52f, 0f)
            cubicTo(-0.50f, 0.05f, -0.38f, 0.11f, -0.20f, 0.13f); cubicTo(0.10f, 0.16f, 0.50f, 0.17f, 0.50f, 0f)
            close()
        }
        if (k.ink) drawPath(hull, k.envelope) else {
            // The gradient runs from -0.16 to 0.16 in these units, matching the hull's top and
            // bottom.
            drawPath(hull, Brush.verticalGradient(listOf(lerp(k.envelope, Color.White, 0.4f), k.envelope, k.envelopeShade), -0.16f, 0.16f))
            // пояс-акцент по оболочке
            withTransform({ clipPath(hull, ClipOp.Intersect) }) {
                drawRect(k.accent, Offset(-0.6f, 0.085f), Size(1.2f, 0.022f))
            }
        }
        // стабилизатор
        val fin = Path().apply {
            moveTo(-0.34f, -0.012f); lineTo(-0.58f, -0.022f); lineTo(-0.58f, 0.022f); lineTo(-0.34f, 0.012f); close()
        }
        drawPath(fin, k.accent)
        // гондола
        drawRoundRect(k.dark, Offset(-0.10f, 0.11f), Size(0.22f, 0.07f), CornerRadius(0.03f))
        // окна, винт и табло в туши не рисуем
        if (!k.ink) {
        for (i in 0 until 4) {
            val win = if (k.night) Color(0xFFFFE3A8) else Color(0xFFBFE6F2)
            drawRect(win, Offset(-0.07f + i * 0.045f, 0.125f), Size(0.03f, 0.022f))
        }
        // винт
        drawOval(k.rotor, Offset(-0.15f, 0.10f), Size(0.024f, 0.09f))
        // табло
        drawRoundRect(k.dark, Offset(-0.24f, -0.09f), Size(0.48f, 0.15f), CornerRadius(0.03f))
        drawRoundRect(k.screen, Offset(-0.225f, -0.078f), Size(0.45f, 0.126f), CornerRadius(0.022f))
        }
    }
    // бегущая строка: слова прокручиваются по табло
    if (k.ink) return
    // The ticker area is computed in screen pixels outside the transform, so flip never mirrors
    // the words. It spans 0.43·length across and 0.11·length down.
    val sL = center.x - 0.215f * length; val sR = center.x + 0.215f * length
    val sT = center.y - 0.07f * length;  val sB = center.y + 0.04f * length
    val hLed = sB - sT
    // свечение табло ночью
    if (k.night) drawRoundRect(
        k.letters[0].copy(alpha = 0.12f),
        Offset(sL - hLed * 0.3f, sT - hLed * 0.3f),
        Size(sR - sL + hLed * 0.6f, hLed * 1.6f), CornerRadius(hLed * 0.5f))
    withTransform({ clipRect(sL, sT, sR, sB, ClipOp.Intersect) }) {
        val gap = hLed * 0.45f
        // This is the width of one pass over all words, each with its trailing gap.
        val total = AIRSHIP_WORDS.sumOf { (it * hLed + gap).toDouble() }.toFloat()
        // For a negative scroll, % yields a value in (-1, 0], so adding 1 keeps the factor within
        // (0, 2). One period of scroll shifts the strip by exactly total.
        var x = sR - (scroll % 1f + 1f) * total
        // Three copies of the word list are laid end to end so the strip can start left of the
        // screen and still reach past sR.
        repeat(3) {
            AIRSHIP_WORDS.forEachIndexed { i, wf ->
                val wd = wf * hLed
                // Words fully outside the screen are skipped, though x still advances.
                if (x + wd > sL && x < sR) drawRoundRect(
                    k.letters[i % k.letters.size], Offset(x, sT + hLed * 0.30f),
                    Size(wd, hLed * 0.40f), CornerRadius(hLed * 0.2f))
                x += wd + gap
            }
        }
    }
}
