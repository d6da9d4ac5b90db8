/*
 * Draws animated city landmarks onto a Compose DrawScope: a Ferris wheel, an airship with a
 * scrolling LED board, a hydrofoil, an air taxi, a pair of seals, a musical fountain, a firework
 * and a glass tower with a pixel heart. Each public function moves the origin to a foot, centre or
 * water point and scales by one size value, so the shapes are written in unit coordinates, and a
 * flip flag mirrors x through a negative x scale. All colours and two mode flags come from
 * CityRewardColors. When ink is set, gradients, glass, lights and small details are skipped, and
 * when night is set, glows and bulbs are added. Motion comes only from phase arguments supplied by
 * the caller, which the code feeds through sin, cos or a modulo of 1, so no state is kept between
 * frames.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.cos
import kotlin.math.sin
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import kotlin.math.PI
import kotlin.math.abs
import androidx.compose.ui.graphics.drawscope.clipRect

/**
 * Relative widths of the LED board's "words", each multiplied by the board height hLed. They sum
 * to 11.0, so one full run of eight words plus eight gaps of 0.45 hLed is 14.6 hLed long.
 */
private val AIRSHIP_WORDS = listOf(1.4f, 0.7f, 2.1f, 1f, 1.6f, 0.6f, 2.4f, 1.2f)

// Draws block with the origin moved to foot and scaled, mirrored horizontally when flip is set.
private inline fun DrawScope.at(
    foot: Offset,
    scale: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit,
) {
    val ctx = drawContext
    val prev = ctx.size
    // The canvas is saved before the transform is applied, and restored in finally, so the
    // translate and scale are undone even if block throws.
    ctx.canvas.save()
    try {
        ctx.transform.apply {
            translate(foot.x, foot.y)
            // The pivot is Offset.Zero because the origin already sits on foot. A negative x scale
            // therefore mirrors the drawing around foot itself rather than around the canvas
            // centre.
            scale(if (flip) -scale else scale, scale, Offset.Zero)
        }
        block()
    } finally {
        ctx.canvas.restore()
        // The size read before the transform is written back, so the caller's DrawScope.size is
        // the same after block runs.
        ctx.size = prev
    }
}

// Колесо обозрения в единичных координатах: foot — точка опоры, tall — масштаб.

fun DrawScope.drawFerrisWheel(
    foot: Offset, tall: Float,
    k: CityRewardColors,
    turn: Float, chase: Float = 0f,
) {
    // One unit equals tall. The hub sits 0.56 above foot and the rim radius is 0.42, so the
    // wheel's top reaches about 0.98 units up, nearly the full tall.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        val hub = Offset(0f, -0.56f)
        val r = 0.42f

        // Опоры.
        drawRect(k.frame, Offset(-0.3f, -0.035f), Size(0.6f, 0.035f))
        // The two legs run from the hub down to points 0.25 either side of foot, forming an
        // A-frame that stands on the base rectangle.
        for (side in listOf(-1f, 1f))
            drawLine(k.frame, hub, Offset(side * 0.25f, -0.03f),
                strokeWidth = 0.035f, cap = StrokeCap.Round)

        // Спицы — поворачиваются вместе с turn.
        val spoke = if (k.night) lerp(k.steel, k.bulbs[0], 0.4f) else k.steel
        for (i in 0 until 12) {
            // turn is measured in revolutions, and 6.2831855 is 2π. With turn = 0.25, spoke 0
            // points at a = π/2, and each following spoke is 30° further on.
            val a = (turn + i / 12f) * 6.2831855f
            val tip = hub + Offset(cos(a), sin(a)) * r
            drawLine(spoke, hub, tip, strokeWidth = 0.009f)
        }

        // Обод — на нём лампы бегущим огнём.
        if (k.night) {
            drawCircle(k.bulbs[0].copy(alpha = 0.22f), r, hub, style = Stroke(width = 0.07f))
        }

        drawCircle(if (k.night) lerp(k.steel, k.bulbs[0], 0.55f) else k.steel,
            r, hub, style = Stroke(width = 0.026f))
        drawCircle(k.steel, r * 0.86f, hub, style = Stroke(width = 0.012f))

        // The 36 rim bulbs are left out entirely in ink mode. At night they use the chase
        // animation, and by day they are plain white dots.
        if (!k.ink) for (i in 0 until 36) {
            val a = (turn + i / 36f) * 6.2831855f
            val p = hub + Offset(cos(a), sin(a)) * r
            if (k.night) {
                // cos(3a − 2π·chase) places three bright bands around the rim. Raising chase by 1
                // moves each band a third of a turn onto the next band's place, so the pattern
                // repeats once per unit of chase.
                val wave = 0.5f + 0.5f * cos(3f * a - 6.2831855f * chase)
                // Cubing the wave narrows the bright bands, and the 0.3 floor keeps unlit bulbs
                // faintly visible. For example, wave 1 gives 1.0, wave 0.5 gives about 0.39, and
                // wave 0 gives 0.3.
                val lit = 0.3f + 0.7f * wave * wave * wave
                // Colours are chosen by bulb index rather than by angle, so each colour travels
                // with the rotating wheel.
                val color = k.bulbs[i % k.bulbs.size]
                drawCircle(color.copy(alpha = 0.3f * lit), 0.03f, p)
                drawCircle(lerp(color, Color.White, 0.3f).copy(alpha = lit), 0.011f, p)
            } else {
                drawCircle(Color.White.copy(alpha = 0.9f), 0.009f, p)
            }
        }

        // Кабинки — висят всегда вертикально.
        for (i in 0 until 12) {
            val a = (turn + i / 12f) * 6.2831855f
            val p = hub + Offset(cos(a), sin(a)) * r
            // Only translation is applied here and nothing is rotated, so each hanger is 0.03 long
            // and its cabin's top edge sits 0.028 below the rim point at every angle of turn.
            drawLine(k.steel, p, p + Offset(0f, 0.03f), strokeWidth = 0.01f)
            val cabin = k.cabins[i % k.cabins.size]
            drawRoundRect(cabin, p + Offset(-0.045f, 0.028f), Size(0.09f, 0.075f),
                cornerRadius = CornerRadius(0.022f))
            if (!k.ink) {
                val glass = Color.White.copy(alpha = if (k.night) 0.5f else 0.65f)
                drawRect(glass, p + Offset(-0.032f, 0.04f), Size(0.064f, 0.024f))
            }
        }

        // The hub cap is drawn last so it covers the inner ends of all twelve spokes.
        drawCircle(k.frame, 0.045f, hub)
        if (k.night) drawCircle(k.bulbs[0], 0.018f, hub)
    }
}

// Дирижабль: оболочка, гондола, винт и табло с бегущей строкой.
fun DrawScope.drawAirship(center: Offset, length: Float, k: CityRewardColors, scroll: Float, flip: Boolean = false) {
    // One unit equals length. The hull spans x from −0.52 to 0.50, and flip mirrors it around
    // center.
    withTransform({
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
            // The gradient's start and end, −0.16 and 0.16, match the hull's vertical extent, so
            // the highlight runs from the top edge to envelopeShade at the bottom.
            drawPath(hull, Brush.verticalGradient(listOf(lerp(k.envelope, Color.White, 0.4f), k.envelope, k.envelopeShade), -0.16f, 0.16f))
            // пояс-акцент по оболочке
            withTransform({ clipPath(hull, ClipOp.Intersect) }) {
                // The belt rectangle is wider than the hull (−0.6 to 0.6), and the hull clip trims
                // it to the envelope's curved outline.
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
        // The window colour depends only on night. Windows start at x −0.07 and step 0.045, so the
        // four windows fit inside the gondola, which starts at −0.10 and is 0.22 wide.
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
    // These bounds sit 0.01 length inside the screen rectangle drawn above (−0.225 to 0.225 wide,
    // −0.078 to 0.048 high), so the words stay within the screen's dark frame.
    val sL = center.x - 0.215f * length; val sR = center.x + 0.215f * length
    val sT = center.y - 0.07f * length;  val sB = center.y + 0.04f * length
    val hLed = sB - sT
    // свечение табло ночью
    if (k.night) drawRoundRect(
        k.letters[0].copy(alpha = 0.12f),
        Offset(sL - hLed * 0.3f, sT - hLed * 0.3f),
        Size(sR - sL + hLed * 0.6f, hLed * 1.6f), CornerRadius(hLed * 0.5f))
    // The clip confines every word to the board rectangle, so words that cross the edges are cut
    // off cleanly.
    withTransform({ clipRect(sL, sT, sR, sB, ClipOp.Intersect) }) {
        val gap = hLed * 0.45f
        // total is one full cycle of words and gaps in pixels: 11 hLed of words plus 8 gaps of
        // 0.45 hLed, which gives 14.6 hLed.
        val total = AIRSHIP_WORDS.sumOf { (it * hLed + gap).toDouble() }.toFloat()
        // For scroll ≥ 0, the expression (scroll % 1 + 1) lies in [1, 2), so the first copy starts
        // between one and two cycles to the left of sR. At scroll 0 it ends exactly at sR, and as
        // scroll reaches 1 everything has moved one cycle left, which joins seamlessly with the
        // next frame.
        var x = sR - (scroll % 1f + 1f) * total
        // Three copies are enough to fill the board. The board is 0.43 length wide, while one
        // cycle is 14.6 × 0.11 ≈ 1.6 length. The first copy starts at or left of sR − total, which
        // is already left of sL, and the third copy ends past sR + total.
        repeat(3) {
            AIRSHIP_WORDS.forEachIndexed { i, wf ->
                val wd = wf * hLed
                // Words lying entirely outside the board are skipped. x still advances past them
                // so that the later words keep their positions.
                if (x + wd > sL && x < sR) drawRoundRect(
                    k.letters[i % k.letters.size], Offset(x, sT + hLed * 0.30f),
                    Size(wd, hLed * 0.40f), CornerRadius(hLed * 0.2f))
                x += wd + gap
            }
        }
    }
}

/**
 * Each Triple is (x, y, r) in the head's unit coordinates. Each spot is drawn as an oval 2r wide
 * and 1.4r tall, centred on (x, y).
 */
private val LARGA_SPOTS = listOf(
    Triple(-0.01f, -0.45f, 0.06f),
    Triple(-0.13f, -0.30f, 0.05f),
    Triple(0.08f, -0.20f, 0.05f),
)

/**
 * Голова Ларги: силуэт, затем (не в ink-режиме) светлая щека, пятна, глаз с бликом,
 * нос и усы.
 */
private fun DrawScope.drawLargaHead(k: CityRewardColors) {
    // The head silhouette's lowest points are at y = 0.04, just below the origin that at() places
    // on the water point, and its front edge reaches x ≈ 0.40.
    val head = Path().apply {
        moveTo(-0.34f, 0.04f)
        cubicTo(-0.38f, -0.32f, -0.24f, -0.64f, 0.02f, -0.68f)
        cubicTo(0.18f, -0.70f, 0.27f, -0.62f, 0.32f, -0.55f)
        cubicTo(0.38f, -0.50f, 0.40f, -0.44f, 0.35f, -0.40f)
        cubicTo(0.30f, -0.36f, 0.20f, -0.37f, 0.15f, -0.34f)
        cubicTo(0.10f, -0.28f, 0.12f, -0.12f, 0.18f, 0.04f)
        close()
    }
    drawPath(head, k.seal)
    // In ink mode only the silhouette is drawn.
    if (k.ink) return
    drawPath(Path().apply {
        moveTo(0.15f, -0.34f)
        // This curve repeats the head's front-edge segment exactly, so the pale cheek lines up
        // with the silhouette's outline.
        cubicTo(0.10f, -0.28f, 0.12f, -0.12f, 0.18f, 0.04f)
        lineTo(0.0f, 0.04f)
        cubicTo(-0.02f, -0.12f, 0.04f, -0.28f, 0.15f, -0.34f)
        close()
    }, k.sealPale)
    LARGA_SPOTS.forEach { (x, y, r) ->
        drawOval(k.spots, topLeft = Offset(x - r, y - r * 0.7f), size = Size(r * 2, r * 1.4f))
    }
    // The eye is drawn first, then a small white highlight is placed up and to the left of its
    // centre.
    drawCircle(k.eye, 0.05f, Offset(0.10f, -0.54f))
    drawCircle(Color.White.copy(alpha = 0.85f), 0.015f, Offset(0.085f, -0.556f))
    drawCircle(k.sealPale, 0.055f, Offset(0.27f, -0.42f))
    drawOval(k.eye, topLeft = Offset(0.32f, -0.48f), size = Size(0.05f, 0.035f))
    // Three whiskers fan out from the muzzle centre at (0.29, −0.42). Each pair gives the end
    // point as an offset from that centre.
    listOf(0.15f to -0.035f, 0.16f to 0.005f, 0.13f to 0.045f).forEach { (dx, dy) ->
        drawLine(
            k.sealPale,
            Offset(0.29f, -0.42f),
            Offset(0.29f + dx, -0.42f + dy),
            0.008f,
            StrokeCap.Round,
        )
    }
}

// Судно на подводных крыльях «Комета»: water — точка на воде, length — масштаб, t — фаза анимации брызг.
fun DrawScope.drawKometa(
    water: Offset, length: Float, k: CityRewardColors, t: Float, flip: Boolean = false, wake: Boolean = true
) {
    // y = 0 is the waterline. The hull and cabin lie above it at negative y, while the foil planes
    // sit just below it at y = 0.012.
    withTransform({
        translate(water.x, water.y)
        scale(if (flip) -length else length, length, Offset(0f, 0f))
    }) {
        // След за кормой
        if (wake && !k.ink) {
            // The wake reaches back to x = −1.2, beyond the hull's stern at −0.5. Its gradient
            // fades to transparent at the far end.
            val wp = Path().apply {
                moveTo(-0.42f, -0.005f); lineTo(-1.2f, -0.012f); lineTo(-1.2f, 0.03f); close()
            }
            drawPath(wp, Brush.horizontalGradient(listOf(Color.Transparent, k.foam),
                startX = -1.2f, endX = -0.42f))
        }

        // Подводные крылья: стойки и несущие плоскости
        val wings = listOf(0.28f to 0.20f, -0.32f to 0.16f)
        // Each pair is (centre x, plane width). A foil is drawn as two struts from the hull down
        // to the water and one horizontal plane ww wide.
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

        if (!k.ink) {
            // Цветная полоса по борту (обрезана по контуру корпуса)
            clipPath(hull) {
                // The band rectangle is wider than the hull, and the clip trims it to the hull's
                // outline.
                drawRect(k.band, Offset(-0.6f, -0.18f), Size(1.2f, 0.028f))
            }
            drawLine(lerp(k.hull, Color.Black, 0.3f), Offset(-0.47f, -0.11f),
                Offset(0.32f, -0.1f), 0.008f)

            // Иллюминаторы
            var wx = -0.4f
            // Portholes start at −0.4 and step 0.045 while x < 0.13. That gives 12 portholes, the
            // last at about 0.095.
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
                    // The three colours are stacked as stripes 0.012 tall, starting at the
                    // flagstaff top (y −0.31). At night each is darkened 45% toward black.
                    drawRect(cc, Offset(-0.54f, -0.31f + i * 0.012f), Size(0.05f, 0.012f))
                }

            // Пена и брызги у крыльев
            wings.forEach { (wx, ww) ->
                drawOval(k.foam, Offset(wx - ww * 0.6f, -0.012f), Size(ww * 1.2f, 0.028f))
                // Six spray droplets per foil are spread evenly through the cycle, and one cycle
                // passes every 1/8 of t. Each droplet drifts 0.18 back, fades out, and shrinks to
                // half its radius. It rises by 0.08u(1.6−u), which peaks at u = 0.8 (about 0.051)
                // and ends at 0.048.
                repeat(6) { j ->
                    val u = (t * 8f + j / 6f) % 1f
                    drawCircle(k.foam.copy(alpha = 0.9f * (1f - u)), 0.012f * (1f - 0.5f * u),
                        Offset(wx - 0.04f - u * 0.18f, -0.012f - 0.08f * u * (1.6f - u)))
                }
            }

            // Огонь на мачте
            if (k.night) {
                // The mast light, a faint halo under a solid dot, is drawn only at night.
                drawCircle(Color.White.copy(alpha = 0.3f), 0.03f, Offset(0.04f, -0.425f))
                drawCircle(Color.White, 0.012f, Offset(0.04f, -0.425f))
            }
        }
    }
}

// Аэротакси с центром в center, масштабом span; flip зеркалит по горизонтали.
fun DrawScope.drawAirTaxi(center: Offset, span: Float, k: CityRewardColors, spin: Float, blink: Float, flip: Boolean = false) = withTransform({
    // One unit equals span. The body spans x from −0.20 to 0.23, and the outer rotor booms reach
    // ±0.38.
    translate(left = center.x, top = center.y)
    scale(scaleX = if (flip) -span else span, scaleY = span, pivot = Offset.Zero)
}) {
    // лопасти
    listOf(-1f, 1f).forEach { side ->
        drawLine(k.dark, Offset(0.05f * side, -0.13f), Offset(0.24f * side, -0.21f), strokeWidth = 0.016f)
        drawCircle(k.dark, radius = 0.02f, center = Offset(0.24f * side, -0.215f))
        // The rotor blur's width follows |sin|, so it swings between 35% and 100% of 0.20 twice
        // per unit of spin. The side × 0.3 shift keeps the two rotors from pulsing together, and
        // in ink mode the width stays fixed.
        val w = if (k.ink) 0.20f else 0.20f * (0.35f + 0.65f * abs(sin(2 * PI.toFloat() * (spin + side * 0.3f))))
        if (k.ink) drawOval(k.dark, Offset(0.24f * side - w / 2, -0.245f), Size(w, 0.02f))
        else drawOval(k.rotor, Offset(0.24f * side - w / 2, -0.245f), Size(w, 0.02f))
    }
    // стойки полозьев
    listOf(-1f, 1f).forEach { side ->
        drawLine(k.dark, Offset(0.10f * side, 0.07f), Offset(0.14f * side, 0.15f), strokeWidth = 0.018f)
    }
    // полоз
    drawLine(k.dark, Offset(-0.22f, 0.15f), Offset(0.24f, 0.15f), strokeWidth = 0.022f, cap = StrokeCap.Round)
    // корпус
    val body = Path().apply {
        moveTo(-0.20f, -0.01f)
        cubicTo(-0.20f, -0.13f, -0.08f, -0.15f, 0.03f, -0.15f)
        cubicTo(0.16f, -0.14f, 0.23f, -0.06f, 0.23f, 0.01f)
        cubicTo(0.22f, 0.08f, 0.14f, 0.10f, 0.00f, 0.10f)
        cubicTo(-0.14f, 0.10f, -0.20f, 0.07f, -0.20f, -0.01f)
        close()
    }
    drawPath(body, k.taxi)
    if (!k.ink) {
        // стекло + блик
        val glass = Path().apply {
            moveTo(0.05f, -0.135f)
            cubicTo(0.15f, -0.125f, 0.215f, -0.06f, 0.215f, 0.00f)
            lineTo(0.07f, 0.00f)
            quadraticTo(0.04f, -0.07f, 0.05f, -0.135f)
            close()
        }
        drawPath(glass, k.glass)
        drawLine(Color.White.copy(alpha = 0.5f), Offset(0.10f, -0.110f), Offset(0.17f, -0.060f), strokeWidth = 0.01f, cap = StrokeCap.Round)
        // стойка
        drawLine(lerp(k.taxi, Color.Black, 0.25f), Offset(-0.05f, -0.13f), Offset(-0.05f, 0.08f), strokeWidth = 0.006f)
    }
    // выносные винты на штангах
    listOf(-1f, 1f).forEach { side ->
        drawLine(k.dark, Offset(0.10f * side, -0.1f), Offset(0.38f * side, -0.16f), strokeWidth = 0.02f)
        drawCircle(k.dark, radius = 0.026f, center = Offset(0.38f * side, -0.165f))
        drawLine(k.dark, Offset(0.38f * side, -0.165f), Offset(0.38f * side, -0.19f), strokeWidth = 0.012f)
        // The outer rotors use a different phase shift (0.5 ± 0.2), so that all four blur ovals
        // pulse out of step.
        val w = if (k.ink) 0.24f else 0.24f * (0.35f + 0.65f * abs(sin(2 * PI.toFloat() * (spin + 0.5f + side * 0.2f))))
        if (k.ink) drawOval(k.dark, Offset(0.38f * side - w / 2, -0.205f), Size(w, 0.025f))
        else drawOval(k.rotor, Offset(0.38f * side - w / 2, -0.205f), Size(w, 0.025f))
    }
    // шашечки
    drawRect(k.sign, Offset(-0.07f, -0.20f), Size(0.14f, 0.05f))
    if (!k.ink) {
        // This makes a 4×2 checkerboard of 0.035×0.025 cells over the 0.14×0.05 sign. Cells where
        // i + j is even are dark, which gives four dark cells.
        for (i in 0..3) for (j in 0..1) if ((i + j) % 2 == 0)
            drawRect(Color(0xFF1A1A1A), Offset(-0.07f + i * 0.035f, -0.20f + j * 0.025f), Size(0.035f, 0.025f))
        // мигающие маячки
        drawCircle(Color(0xFFFF3B30).copy(alpha = 0.3f + 0.7f * blink), radius = 0.015f, center = Offset(-0.38f, -0.14f))
        drawCircle(Color(0xFF2EE66B).copy(alpha = 0.3f + 0.7f * blink), radius = 0.015f, center = Offset(0.38f, -0.14f))
    }
}

/**
 * Two seals side by side on the water line; the right one is mirrored so the pair
 * face each other. They bob on separate phases, with a contact line or rings at the water.
 */
fun DrawScope.drawSealPair(water: Offset, size: Float, k: CityRewardColors, bob: Float = 0f, ripple: Float = 0f) {
    // The heads are centred 0.4·size to either side of water.x.
    val spacing = size * 0.4f
    for (i in 0..1) {
        val dx = if (i == 0) -spacing else spacing
        val faceRight = dx > 0
        // The seals bob with a phase difference of 0.35 of a cycle, each by up to 0.04·size. A
        // positive sine lifts the head, because yOff is subtracted from y.
        val yOff = sin(6.2831855f * (bob + i * 0.35f)) * size * 0.04f
        // Clip to the area above the water line so the heads sit in the water.
        clipRect(
            left = water.x + dx - size,
            top = water.y - size * 1.2f,
            right = water.x + dx + size,
            bottom = water.y,
        ) {
            // The second seal is drawn 8% smaller than the first.
            val headSize = size * (1f - i * 0.08f)
            // The head's origin is set 0.04·size below the water line. Together with the clip,
            // which ends at water.y, this hides the bottom of the silhouette.
            val c = Offset(water.x + dx, water.y + size * 0.04f - yOff)
            at(c, headSize, faceRight) { drawLargaHead(k) }
        }
        if (k.ink) {
            // Ink style: only a flat contact line at the water.
            drawLine(k.foam, start = Offset(water.x + dx - size * 0.42f, water.y), end = Offset(water.x + dx + size * 0.42f, water.y), strokeWidth = size * 0.04f, cap = StrokeCap.Round)
        } else {
            // A contact ring plus a ripple that widens and fades.
            drawOval(k.foam, topLeft = Offset(water.x + dx - size * 0.4f, water.y - size * 0.035f), size = Size(size * 0.8f, size * 0.07f), style = Stroke(size * 0.025f))
            // The two seals' ripples are half a cycle apart. As t goes from 0 to 1, the ring
            // widens from 0.8 to 1.6·size and fades from alpha 0.6 to 0. At t = 0.5 it is 1.2·size
            // wide, 0.1·size tall, at alpha 0.3, and still centred on the seal.
            val t = (ripple + i * 0.5f) % 1f
            val rPad = size * (0.4f + 0.4f * t)
            drawOval(k.foam.copy(alpha = 0.6f * (1f - t)), topLeft = Offset(water.x + dx - rPad, water.y - size * (0.035f + 0.03f * t)), size = Size(size * (0.8f + 0.8f * t), size * (0.07f + 0.06f * t)), style = Stroke(size * 0.018f))
        }
    }
}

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
        // together swings between 0 and 1 once per unit of t. It is passed to mixF as the weight
        // between the travelling wave wv and the shared flicker.
        val together = 0.5f + 0.5f * sin(2f * PI.toFloat() * t)
        val count = 7
        for (i in 0 until count) {
            // Jets are spaced 0.13 apart around the centre index 3, from −0.39 to 0.39, so they
            // sit inside the bowl, which spans −0.48 to 0.48.
            val x = (i - (count - 1) / 2f) * 0.13f
            // Each jet lags the previous one by 1/7 of a cycle, so a wave runs across the row four
            // times per unit of t.
            val wv = 0.5f + 0.5f * sin(2f * PI.toFloat() * (t * 4f - i / count.toFloat()))
            val fl = 0.5f + 0.5f * sin(2f * PI.toFloat() * 8f * t)
            // The flicker runs eight times per unit of t, the same for every jet, and is reduced
            // by 12% for each step away from the centre jet.
            val flick = fl * (1f - 0.12f * abs(i - (count - 1) / 2f))
            // Height is measured in units of tall: a 0.30 floor plus 0.70 times the mixF result,
            // tapered 10% per step from the centre. For the outer jets, three steps out, that
            // factor is 0.7.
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
                // jets must not be empty, because ink mode reads jets[0] and this index takes a
                // modulo by jets.size. The colour offset advances every 1/6 of t, so colours
                // rotate across the jets.
                val c = jets[(i + (t * 6f).toInt()) % jets.size]
                // радиальное «ядро» света у сопла — только ночью
                if (k.night) drawCircle(
                    Brush.radialGradient(listOf(c.copy(alpha = 0.45f), Color.Transparent), Offset(x, -0.02f), 0.09f),
                    0.09f,
                    Offset(x, -0.02f)
                )
                // The gradient runs from the jet's tip (−l) at alpha 0.35 down to the nozzle at
                // alpha 0.9.
                drawPath(jet, Brush.verticalGradient(listOf(c.copy(alpha = 0.35f), c.copy(alpha = 0.9f)), -l, 0f))
                // брызги у вершины струи
                for (j in 0 until 6) {
                    // Six droplets per jet are spread through the cycle, and each jet is shifted
                    // by i × 0.17. Droplets alternate left and right by 0.06·ph and fall 0.12·ph²
                    // below the tip. At ph = 0.5, a droplet is 0.03 to the side, 0.05 below the
                    // tip, at alpha 0.4.
                    val ph = (t * 12f + j / 6f + i * 0.17f) % 1f
                    drawCircle(c.copy(alpha = 0.8f * (1f - ph)), 0.012f, Offset(x + (if (j % 2 == 0) -1f else 1f) * 0.06f * ph, -l + 0.02f + 0.12f * ph * ph))
                }
            }
        }
        // основание-чаша фонтана
        drawOval(k.float, Offset(-0.48f, -0.03f), Size(0.96f, 0.06f))
    }
}

// --- Pixel heart --------------------------------------------------------------------------

/** 9x9 pixel heart pattern; 'X' marks a filled cell. */
private val HEART = listOf(
    ".XX...XX.",
    "XXXX.XXXX",
    "XXXXXXXXX",
    ".XXXXXXX.",
    ".XXXXXXX.",
    "..XXXXX..",
    "..XXXXX..",
    "...XXX...",
    "....X...."
)

// --- Firework -----------------------------------------------------------------------------

/**
 * A firework burst at [center]; delegates to the salute burst using the theme's ink and
 * night flags.
 */
fun DrawScope.drawFirework(
    center: Offset,
    radius: Float,
    age: Float,
    color: Color,
    k: CityRewardColors,
    seed: Int = 0,
) {
    // Only the theme's ink and night flags are taken from k. All other arguments are passed
    // through unchanged.
    drawBurst(center, radius, age, color, k.ink, k.night, seed)
}

/**
 * A 9x9 pixel heart about [width] wide, centred on [center]. [beat] swells it slightly and
 * [glow] adds a radial halo behind it.
 */
fun DrawScope.drawPixelHeart(center: Offset, width: Float, color: Color, beat: Float, glow: Boolean) {
    // pixel is the size of one of the 9 cells. With width 90, it is 10 at beat 0 and 10.8 at beat
    // 1, an 8% swell.
    val pixel = width * (1f + 0.08f * beat) / 9f
    // The grid is centred horizontally (4.5 cells), but only 4 cells are taken upward. Its middle
    // therefore sits half a cell below center.
    val topLeft = center - Offset(pixel * 4.5f, pixel * 4f)
    // The halo's radius equals width, and its alpha rises from 0.3 to 0.5 with beat.
    if (glow) drawCircle(
        Brush.radialGradient(listOf(color.copy(alpha = 0.3f + 0.2f * beat), Color.Transparent), center = center, radius = width),
        radius = width,
        center = center,
    )
    // Each filled cell is inset 0.1 cell and drawn 0.8 cell wide, which leaves 0.2-cell gaps
    // between the squares.
    HEART.forEachIndexed { y, row ->
        row.forEachIndexed { x, c ->
            if (c == 'X') drawRect(
                color,
                topLeft = topLeft + Offset((x + 0.1f) * pixel, (y + 0.1f) * pixel),
                size = Size(pixel * 0.8f, pixel * 0.8f),
            )
        }
    }
}

// --- Heart tower --------------------------------------------------------------------------

/**
 * A glass tower standing on [foot], [tall] px high, with a chamfered top corner, a grid of
 * window lines and a pixel heart set into its face. In ink mode only the outline and the heart
 * are drawn.
 */
fun DrawScope.drawHeartTower(
    foot: Offset,
    tall: Float,
    k: CityRewardColors,
    beat: Float,
) {
    // Because the unit height is 1, the tower is exactly tall high and 0.46·tall wide.
    val foundH = 1f
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        val hw = 0.23f   // half-width

        // Tower outline with a chamfered top-right corner.
        val body = Path().apply {
            // The outline is a rectangle whose top-right corner is cut off 0.16 along both the top
            // edge and the right edge.
            moveTo(-hw, 0f)
            lineTo(-hw, -foundH)
            lineTo(hw - 0.16f, -foundH)
            lineTo(hw, -foundH + 0.16f)
            lineTo(hw, 0f)
            close()
        }

        if (k.ink) {
            drawPath(body, color = k.tower, style = Stroke(0.03f))
            // The ink version of the heart has no glow.
            drawPixelHeart(Offset(0f, -0.62f), 0.36f, k.heart, beat, false)
        } else {
            // Diagonal gradient from a lightened to a darkened tower colour.
            val grad = listOf(
                lerp(k.tower, Color.White, if (k.night) 0.08f else 0.5f),
                k.tower,
                lerp(k.tower, Color.Black, 0.15f),
            )
            // The gradient runs diagonally from the top-left corner to the bottom-right. At night,
            // the light end is only 8% lighter instead of 50%.
            drawPath(body, Brush.linearGradient(grad, Offset(-hw, -foundH), Offset(hw, 0f)))
            // Horizontal window lines.
            clipPath(body) {
                // There are 22 horizontal lines, from −0.97 in steps of 0.045 up to about −0.025.
                var y = -0.97f
                while (y < 0f) {
                    drawLine(
                        k.towerEdge.copy(alpha = 0.18f),
                        Offset(-hw, y),
                        Offset(hw, y),
                        strokeWidth = 0.006f,
                    )
                    y += 0.045f
                }
                // Vertical mullions
                var x = -hw + 0.06f
                // There are 7 vertical mullions, from −0.17 in steps of 0.06 up to 0.19.
                while (x < hw) {
                    drawLine(k.towerEdge.copy(alpha = 0.18f), Offset(x, -foundH), Offset(x, 0f), strokeWidth = 0.006f)
                    x += 0.06f
                }
                // The heart is drawn inside the body clip, so its night glow, with radius 0.36, is
                // cut to the tower's 0.23 half-width.
                drawPixelHeart(Offset(0f, -0.62f), 0.36f, k.heart, beat, k.night)
            }
            // The edge stroke comes after the clipped block, so it is not clipped and covers the
            // outline evenly.
            drawPath(body, k.towerEdge.copy(alpha = 0.7f), style = Stroke(0.012f))
        }
    }
}

/** Double-pulse heartbeat curve with [beats] pulses per unit of [t]. */
fun heartbeat(t: Float, beats: Int = 20): Float {
    // p is the position within the current beat. With 20 beats, one beat takes 0.05 of t. The
    // first pulse is built from phase windows over 0 to 0.20, and the second, scaled by 0.6, from
    // windows over 0.22 to 0.45. No window covers the rest of the cycle.
    val p = (t * beats) % 1f
    return phase(p, 0.00f, 0.08f) - phase(p, 0.08f, 0.20f) +
        0.6f * (phase(p, 0.22f, 0.30f) - phase(p, 0.30f, 0.45f))
}
