/*
 * Draws animated scene ornaments as DrawScope extensions: a torii gate, a lotus, a pair of
 * mandarin ducks, a sky lantern, a furin chime, a dragon boat, a junk and a swallow kite. Each
 * public function moves the origin to an anchor point and scales uniformly by its size argument,
 * through withTransform or the private at helper. Shapes are therefore written in a unit space
 * where y = 0 is the anchor and negative y lies above it. drawMandarin and junkSail draw into
 * space their callers have already transformed. An InkRewardColors palette supplies most colours,
 * and its ink flag drops the outlines, highlights and colour-only details. Nothing is stored
 * between calls, so every frame is recomputed from the time value t.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.Brush

/**
 * Draws the gate standing on the water at [water], with [tall] as the unit scale. It uses the at
 * helper, so every coordinate inside is a fraction of tall, and y runs from 0 at the waterline up
 * to about -0.97 at the roof tips.
 */
fun DrawScope.drawTorii(water: Offset, tall: Float, k: InkRewardColors, t: Float) {
    at(water, tall) {
        // Posts are trapezoids 0.09 wide at the foot and 0.07 at the top. The base centres sit at
        // ±0.27 and the top centres at ±0.28, so each post leans slightly outward. Each post gets
        // a black footing block 0.08 high.
        listOf(-1f, 1f).forEach { s ->
            drawPath(Path().apply {
                moveTo(s * .27f - .045f, 0f)
                lineTo(s * .28f - .035f, -.84f)
                lineTo(s * .28f + .035f, -.84f)
                lineTo(s * .27f + .045f, 0f); close()
            }, k.red)
            drawRect(
                k.black, topLeft = Offset(s * .27f - .05f, -.08f),
                size = Size(.1f, .08f))
        }
        // Two tie beams. The lower one spans 0.88 at y -0.66, and the upper one spans 0.96 at y
        // -0.86, just under the roof.
        drawRect(k.red, topLeft = Offset(-.44f, -.66f), size = Size(.88f, .05f))
        drawRect(k.red, topLeft = Offset(-.48f, -.86f), size = Size(.96f, .05f))
        // Roof lintel. For a quadratic curve the midpoint is 0.25·P0 + 0.5·C + 0.25·P2, so the top
        // edge reaches -0.925 in the middle but -0.97 at the ends, which turns the tips upward.
        // The lower edge repeats this 0.07 lower and 0.03 narrower.
        drawPath(Path().apply {
            moveTo(-.58f, -.97f)
            quadraticTo(0f, -.88f, .58f, -.97f)
            lineTo(.55f, -.9f)
            quadraticTo(0f, -.83f, -.55f, -.9f); close()
        }, k.black)
        // The centre strut links the two beams. The black plaque is drawn after it, so it covers
        // the strut's middle.
        drawRect(k.red, topLeft = Offset(-.03f, -.82f), size = Size(.06f, .17f))
        drawRect(k.black, topLeft = Offset(-.07f, -.8f), size = Size(.14f, .11f))
        // In colour mode only, a gold outline is drawn around the plaque. The ripples below also
        // appear only in colour mode.
        if (!k.ink) {
            drawRect(
                k.gold, topLeft = Offset(-.07f, -.8f),
                size = Size(.14f, .11f), style = Stroke(width = .012f))
            // Ripples at each post's foot, the right one half a cycle behind the left.
            listOf(-1f, 1f).forEach { s ->
                val p = ((t * 3f + (if (s > 0f) .5f else 0f)) % 1f)
                // For non-negative t, p runs from 0 to 1 three times per unit of t. The topLeft
                // moves left and up by exactly half the size growth, so each ellipse stays centred
                // on its post foot at the waterline while it widens from 0.12 to 0.28 and fades
                // out. Example, t = 0.1: the left p is 0.3 (width 0.168, alpha 0.7 of foam), and
                // the right p is 0.8 (width 0.248, alpha 0.2).
                drawOval(
                    k.foam.copy(alpha = k.foam.alpha * (1f - p)),
                    topLeft = Offset(s * .27f - .06f - .08f * p, -.012f - .01f * p),
                    size = Size(.12f + .16f * p, .024f + .02f * p),
                    style = Stroke(width = .01f)
                )
            }
        }
    }
}

/**
 * Лотос: листья-кувшинки с жилками, лист на стебле, распустившийся цветок
 * с семенной коробочкой и бутон.
 */
fun DrawScope.drawLotus(
    water: Offset,
    size: Float,
    k: InkRewardColors,
    t: Float,
) {
    // Translates and then scales about the new origin, so [size] is the unit length and [water] is
    // the waterline point under the plant.
    withTransform({
        translate(left = water.x, top = water.y)
        scale(size, size, pivot = Offset.Zero)
    }) {
        // The sway angle swings within ±3 degrees, two full cycles per unit of t. The left stem
        // uses it as is, and the right stem uses -0.7 times it, so the two stems move against each
        // other.
        val sway = sin(t * 4f * PI.toFloat()) * 3f
        // Плавающие листья-кувшинки; в цветном режиме — обводка и жилка.
        drawOval(k.leaf, Offset(-0.62f, -0.06f), Size(0.5f, 0.12f))
        // The right floating leaf stays plain. Only the left leaf gets the vein outline and the
        // midrib line below.
        drawOval(k.leaf, Offset(0.1f, -0.03f), Size(0.42f, 0.1f))
        if (!k.ink) {
            drawOval(
                k.leafVein, Offset(-0.62f, -0.06f), Size(0.5f, 0.12f),
                style = Stroke(width = 0.008f),
            )
            drawLine(
                k.leafVein, Offset(-0.37f, 0f), Offset(-0.55f, -0.03f),
                strokeWidth = 0.006f,
            )
        }

        // The pivot is the stem's foot on the water, so the foot stays put and only the stem, its
        // leaf and the veins tilt.
        rotate(sway, pivot = Offset(-0.1f, 0f)) {
            // Стебель.
            drawLine(
                k.leaf, start = Offset(-0.1f, 0f), end = Offset(-0.12f, -0.48f),
                strokeWidth = 0.025f,
            )
            // Лист на стебле, в цветном режиме с жилками веером.
            val petal = Path().apply {
                moveTo(-0.36f, -0.56f)
                quadraticTo(-0.12f, -0.42f, 0.12f, -0.58f)
                quadraticTo(-0.12f, -0.66f, -0.36f, -0.56f)
                close()
            }
            drawPath(petal, k.leaf)
            // The veins fan out from (-0.12, -0.50). For example, v = -0.16 ends at (-0.344,
            // -0.568), and v = 0 ends straight up at (-0.12, -0.60).
            if (!k.ink) for (v in listOf(-0.16f, -0.08f, 0f, 0.08f)) {
                drawLine(
                    k.leafVein, Offset(-0.12f, -0.50f),
                    Offset(-0.12f + v * 1.4f, -0.60f + abs(v) * 0.2f),
                    strokeWidth = 0.006f,
                )
            }
        }

        // The rotation runs opposite to the left stem with 0.7 of the amplitude (±2.1 degrees),
        // pivoting on this stem's own foot.
        rotate(-sway * 0.7f, pivot = Offset(0.2f, 0f)) {
            // Стебель.
            drawLine(
                k.leaf, start = Offset(0.2f, 0f), end = Offset(0.24f, -0.72f),
                strokeWidth = 0.022f,
            )
            // Распустившийся цветок: эллипсы-лепестки, каждый повёрнут на свой
            // угол вокруг точки на стебле; в цветном режиме центральный светлее.
            val bloom = Offset(0.24f, -0.80f)
            // Each pair gives a petal tilt in degrees and a petal height. The outer petals get
            // shorter toward the sides.
            val outer = listOf(-70f to 0.20f, -35f to 0.22f, 0f to 0.23f,
                35f to 0.22f, 70f to 0.20f)
            val inner = listOf(-52f to 0.17f, 52f to 0.17f)
            // The inner pair is appended after the outer five, so it is drawn on top of them.
            for ((deg, h) in outer + inner) {
                // The pivot is the petal's bottom centre. Its topLeft puts the oval's base at
                // bloom.y + 0.06 = -0.74, centred on x 0.24, so all petals fan out from one point.
                rotate(deg, pivot = bloom + Offset(0f, 0.06f)) {
                    // In colour mode only the upright petal (0 degrees) is blended 25% toward
                    // white. All others use the plain lotus colour.
                    val tone = if (k.ink) k.lotus
                        else lerp(k.lotus, Color.White,
                            if (deg == 0f) 0.25f else 0f)
                    drawOval(
                        tone,
                        topLeft = bloom + Offset(-0.045f, 0.06f - h),
                        size = Size(0.09f, h),
                    )
                }
            }
            // The seed pod is drawn after all petals, centred at (0.24, -0.805), and sits over
            // them.
            drawOval(k.pod, bloom + Offset(-0.05f, -0.03f), Size(0.10f, 0.05f))
        }

        // Бутон — маленький, «ещё не распустился».
        drawLine(
            k.leaf, start = Offset(-0.45f, 0f), end = Offset(-0.48f, -0.50f),
            strokeWidth = 0.018f,
        )
        // The bud and its stem are drawn outside both rotate blocks, so they stay still while the
        // other stems sway.
        val bud = Path().apply {
            moveTo(-0.48f, -0.70f)
            quadraticTo(-0.42f, -0.60f, -0.48f, -0.50f)
            quadraticTo(-0.54f, -0.60f, -0.48f, -0.70f)
            close()
        }
        drawPath(bud, k.lotus)
    }
}

// Paints a mandarin duck (drake or hen) in unit coordinates: body, head markings, neck, bill and eye details.
private fun DrawScope.drawMandarin(k: InkRewardColors, drake: Boolean) {
    // The body sits on the waterline: the bottom edge is at y 0, and the back rises to about -0.3.
    // The head is at (0.30, -0.42), toward +x.
    val body = Path().apply {
        moveTo(-0.50f, -0.06f)
        cubicTo(-0.52f, -0.20f, -0.32f, -0.30f, -0.02f, -0.28f)
        cubicTo(0.22f, -0.27f, 0.34f, -0.18f, 0.34f, -0.06f)
        lineTo(0.30f, 0.00f)
        lineTo(-0.44f, 0.00f)
        close()
    }
    // In colour mode the drake's body is 55% of the way from the drake colour to pale. In ink mode
    // the blend factor is 0, so it stays the drake colour. The hen always uses the hen colour.
    drawPath(body, if (drake) lerp(k.drake, k.pale, if (k.ink) 0f else 0.55f) else k.hen)

    // The head centre is shared by the crest plumes, the hen's hair, the neck end, the bill, the
    // mask and the eye.
    val head = Offset(0.30f, -0.42f)
    if (drake) {
        // Drake only: a pointed crest over the back, a breast patch in front, and crown plumes
        // trailing back from the head.
        val crest = Path().apply {
            moveTo(-0.12f, -0.26f)
            lineTo(-0.02f, -0.50f)
            lineTo(0.06f, -0.27f)
            close()
        }
        drawPath(crest, k.drake)
        val breast = Path().apply {
            moveTo(0.18f, -0.08f)
            cubicTo(
                0.36f,
                -0.12f,
                0.36f,
                -0.28f,
                0.22f,
                -0.32f,
            )
            lineTo(0.12f, -0.20f)
            close()
        }
        drawPath(breast, k.breast)
        val crownPlumes = Path().apply {
            moveTo(head.x - 0.02f, head.y - 0.10f)
            lineTo(head.x - 0.30f, head.y + 0.02f)
            lineTo(head.x - 0.05f, head.y + 0.08f)
            close()
        }
        drawPath(crownPlumes, k.crest)
    } else {
        val hair = Path().apply {
            moveTo(head.x - 0.02f, head.y - 0.09f)
            lineTo(head.x - 0.20f, head.y)
            lineTo(head.x - 0.05f, head.y + 0.07f)
            close()
        }
        drawPath(hair, k.hen)
    }
    // The neck is drawn after the crest and breast but before the head circle, so the circle hides
    // the neck's rounded end.
    val neckColor = if (drake) k.drake else k.hen
    drawLine(neckColor, Offset(0.22f, -0.24f), head, strokeWidth = 0.12f, cap = StrokeCap.Round)
    drawCircle(if (drake) k.crest else k.hen, radius = 0.11f, center = head)
    val bill = Path().apply {
        moveTo(head.x + 0.08f, head.y - 0.02f)
        lineTo(head.x + 0.22f, head.y + 0.03f)
        lineTo(head.x + 0.08f, head.y + 0.05f)
        close()
    }
    drawPath(bill, if (drake) k.bill else k.black)
    // Colour mode adds markings. The drake gets a pale crescent over the head, a drake-coloured
    // cheek oval and two pale stripes on the breast. The hen gets a pale eye ring and a stripe
    // running back from the eye.
    if (!k.ink) {
        if (drake) {
            val mask = Path().apply {
                moveTo(head.x - 0.08f, head.y - 0.04f)
                quadraticTo(head.x, head.y - 0.10f, head.x + 0.06f, head.y - 0.02f)
                quadraticTo(head.x, head.y - 0.05f, head.x - 0.08f, head.y - 0.04f)
                close()
            }
            drawPath(mask, k.pale)
            drawOval(k.drake, Offset(head.x - 0.06f, head.y + 0.01f), Size(0.12f, 0.08f))
            repeat(2) { i ->
                drawLine(
                    k.pale,
                    Offset(0.12f + i * 0.05f, -0.24f),
                    Offset(0.18f + i * 0.05f, -0.10f),
                    strokeWidth = 0.012f,
                )
            }
        } else {
            drawCircle(
                k.pale,
                radius = 0.030f,
                center = head + Offset(0.02f, -0.02f),
                style = Stroke(width = 0.012f)
            )
            drawLine(
                k.pale,
                head + Offset(-0.01f, -0.01f),
                head + Offset(-0.12f, 0.02f),
                strokeWidth = 0.010f,
            )
        }
        // The black eye is drawn last for both birds, inside the hen's ring at the same centre.
        drawCircle(k.black, radius = 0.018f, center = head + Offset(0.02f, -0.02f))
    }
}

/**
 * A pair of mandarin ducks bobbing on the water, each with a foam line
 * beneath it. The drake sits slightly lower than the duck.
 */
fun DrawScope.drawMandarinDucks(
    water: Offset, size: Float, k: InkRewardColors, t: Float,
) {
    // The hen sits left at -0.35 with phase 0.4, and the drake sits right at 0.30 with phase 0.
    // The x offsets are in units of size.
    val birds = listOf(
        Triple(-0.35f, false, 0.4f),  // (offsetX unit, isDrake, phase)
        Triple(0.30f, true, 0f),
    )

    for ((dx, isDrake, phase) in birds) {
        // The bob is computed in screen units, three cycles per unit of t. Because of the 0.4
        // phase, the hen runs 0.4 of a cycle ahead. Example: size 100 gives a bob of at most ±1.5.
        val bob = sin(2f * PI.toFloat() * (3f * t + phase)) * size * 0.015f
        val bx = water.x + dx * size
        // Compose y grows downward, so adding size·0.06 sets the drake lower on the water than the
        // hen.
        val by = water.y + (if (isDrake) size * 0.06f else 0f)

        // The foam line is drawn in screen space before the transform, so it doesn't bob with the
        // bird. Its width is 2.5% of size but at least 1: size 20 would give 0.5, which becomes 1.
        drawLine(
            color = k.foam,
            start = Offset(bx - size * 0.5f, by),
            end = Offset(bx + size * 0.36f, by),
            strokeWidth = (size * 0.025f).coerceAtLeast(1f),
            cap = StrokeCap.Round,
        )

        // The translation includes the bob before the scale is applied, so the bird moves by whole
        // screen units while its shape is scaled.
        withTransform({
            translate(bx, by + bob)
            scale(size, size, pivot = Offset.Zero)
        }) {
            drawMandarin(k, isDrake)
        }
    }
}

/**
 * A sky lantern. `center` is the middle of the lantern body; the candle
 * flame sits near its bottom. [alpha] fades the lantern.
 */
fun DrawScope.drawSkyLantern(
    center: Offset, size: Float, k: InkRewardColors, alpha: Float = 1f,
) {
    // After this transform, [center] is the origin and the body spans y -0.5 to 0.5 in units of
    // [size].
    withTransform({
        translate(center.x, center.y)
        scale(size, size, pivot = Offset.Zero)
    }) {
        // Warm halo first (not in Ink mode).
        if (!k.ink) {
            // The halo is drawn first so the body paints over it. It is stronger at night (0.45)
            // than by day (0.25), both multiplied by alpha, and it fades to transparent at radius
            // 0.9 around (0, 0.1).
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(
                        k.paper.copy(alpha = (if (k.night) 0.45f else 0.25f) * alpha),
                        Color.Transparent,
                    ),
                    center = Offset(0f, 0.1f), radius = 0.9f,
                ),
                radius = 0.9f, center = Offset(0f, 0.1f),
            )
        }

        // The lantern body: a rising cylinder with a shoulder at the top.
        val body = Path().apply {
            moveTo(-0.34f, -0.50f)
            quadraticTo(0f, -0.58f, 0.34f, -0.50f)      // shoulder
            lineTo(0.24f, 0.50f)
            lineTo(-0.24f, 0.50f)
            close()
        }
        // In ink mode, a two-stop gradient of the same paper colour gives a flat fill.
        val paperBrush: Brush = if (k.ink) {
            Brush.verticalGradient(listOf(k.paper, k.paper))
        } else {
            // startY and endY are in the scaled unit space, so the gradient spans exactly the body
            // height. It runs from paper at the top to 60% toward the flame colour at the bottom.
            Brush.verticalGradient(
                listOf(k.paper.copy(alpha = alpha),
                    lerp(k.paper, k.flame, 0.6f).copy(alpha = alpha)),
                startY = -0.5f, endY = 0.5f,
            )
        }
        drawPath(body, paperBrush)

        // Candle flame near the bottom of the body.
        if (!k.ink) {
            val flame = k.flame.copy(alpha = alpha)
            // The flame is drawn after the body, so it shows on top of it, 0.08 above the bottom
            // edge.
            drawCircle(flame, radius = 0.07f, center = Offset(0f, 0.42f))
        }
    }
}

// Draws the furin (wind chime) ornament: a bell with strings, a rotating strip and
// swinging arcs, with the ink variant drawing fewer details.
/** Колокольчик фурин: колба, язычок, лента-полоска на ветру, нити и звуковые дуги. */
fun DrawScope.drawFurin(top: Offset, size: Float, k: InkRewardColors, t: Float) {
    // [top] is the hanging point. In this chime y grows downward, so every part hangs below the
    // origin.
    withTransform({
        translate(top.x, top.y)
        scale(size, size, pivot = Offset.Zero)
    }) {
        // Колышется на своей верёвочке
        val sway = sin(6f * PI.toFloat() * t) * 10f
        // The whole chime swings within ±10 degrees about the hanging point, three cycles per unit
        // of t.
        rotate(sway, Offset(0f, 0f)) {
            // Верёвка-крепление
            drawLine(k.black, Offset(0f, 0f), Offset(0f, 0.16f), strokeWidth = 0.012f)

            // Колба
            val body = Path().apply {
                // The bell dome runs from y 0.15 at the crown to an open rim 0.34 wide at y 0.42.
                moveTo(-0.17f, 0.42f)
                cubicTo(-0.18f, 0.2f, -0.08f, 0.15f, 0f, 0.15f)
                cubicTo(0.08f, 0.15f, 0.18f, 0.2f, 0.17f, 0.42f)
                close()
            }
            drawPath(body, k.glass)
            // Colour mode adds a red wave band, a white glint and a red rim line over the glass.
            if (!k.ink) {
                // Красная роспись и блик — в ч/б-варианте тушью не дублируем
                val wave = Path().apply {
                    moveTo(-0.15f, 0.34f)
                    quadraticTo(-0.07f, 0.28f, 0f, 0.34f)
                    quadraticTo(0.07f, 0.4f, 0.15f, 0.33f)
                }
                drawPath(
                    wave, k.red,
                    style = Stroke(width = 0.03f, cap = StrokeCap.Round)
                )
                // Блик
                drawLine(
                    Color.White.copy(alpha = 0.7f),
                    Offset(-0.08f, 0.22f), Offset(-0.12f, 0.33f),
                    strokeWidth = 0.012f, cap = StrokeCap.Round
                )
                // Красная кайма
                drawLine(
                    k.red.copy(alpha = 0.8f),
                    Offset(-0.17f, 0.42f), Offset(0.17f, 0.42f),
                    strokeWidth = 0.008f
                )
            }

            // Язычок
            drawLine(k.black, Offset(0f, 0.16f), Offset(0f, 0.5f), strokeWidth = 0.006f)
            // The clapper ball hangs at y 0.44, just inside the rim. Its string continues to y
            // 0.5, where the strip hangs.
            drawCircle(k.black, radius = 0.02f, center = Offset(0f, 0.44f))

            // Лента (тангзак) на ветру — колышется быстрее и со сдвигом фазы
            val windSway = sin(2f * PI.toFloat() * (5 * t + 0.2f)) * 18f
            // This rotation is nested inside the bell's, so the two angles add. The strip swings
            // up to ±18 degrees about the string's end, five cycles per unit of t, offset by 0.2
            // of a cycle.
            rotate(windSway, Offset(0f, 0.5f)) {
                drawRect(
                    k.strip,
                    topLeft = Offset(-0.05f, 0.5f),
                    size = Size(0.1f, 0.44f)
                )
                if (!k.ink) {
                    // The blue stripe uses a fixed colour rather than a palette entry.
                    drawLine(
                        Color(0xFF2B4C8A), // синяя полоса на ленте
                        Offset(0f, 0.58f), Offset(0f, 0.8f),
                        strokeWidth = 0.02f, cap = StrokeCap.Round
                    )
                }
            }

            // Звуковые дуги при «позвякивании»
            if (!k.ink) {
                val jingle = t * 3f
                // f restarts three times per unit of t. Each arc grows as f rises and its alpha
                // falls from 0.5 to 0.
                val f = jingle % 1f
                for (side in listOf(-1f, 1f)) {
                    val alpha = 0.5f * (1f - f)
                    // The oval's centre stays fixed at (0, 0.45) while it grows from 0.5 to 0.7
                    // across. Angles start at 3 o'clock and run clockwise, so 150 plus 60 covers
                    // the left side and -30 plus 60 covers the right. Example, f = 0.5: size 0.6,
                    // alpha 0.25.
                    drawArc(
                        color = k.black.copy(alpha = alpha),
                        startAngle = if (side < 0) 150f else -30f,
                        sweepAngle = 60f,
                        useCenter = false,
                        topLeft = Offset(-0.25f - 0.1f * f, 0.2f - 0.1f * f),
                        size = Size(0.5f + 0.2f * f, 0.5f + 0.2f * f),
                        style = Stroke(width = 0.012f)
                    )
                }
            }
        }
    }
}

// This file holds part of the top-level drawing functions for the ink rewards.
// This part draws the dragon boat: its rowers, the hull, the dragon head and the water foam.
fun DrawScope.drawDragonBoat(water: Offset, length: Float, k: InkRewardColors, t: Float, flip: Boolean = false) {
    withTransform({
        translate(water.x, water.y)
        // With flip, the x scale is negated, which mirrors the boat so the dragon head points
        // left.
        scale(if (flip) -length else length, length, Offset.Zero)
    }) {
        // Stroke phase for all rowers together, sixteen cycles per unit of t.
        val beat = sin(16f * 2f * PI.toFloat() * t)
        // гребцы
        for (i in 0 until 8) {
            // Eight rowers spaced 0.08 apart, from x -0.30 to 0.26.
            val px = -0.30f + i * 0.08f
            val swing = 0.02f * beat
            // Torso, then head, then paddle. The head leans 1.4 times further than the torso top,
            // and the paddle blade moves opposite to the lean.
            drawLine(k.rower, Offset(px, -0.05f), Offset(px + swing, -0.12f), 0.025f, StrokeCap.Round)
            drawCircle(k.rower, 0.016f, Offset(px + swing * 1.4f, -0.145f))
            drawLine(k.rower, Offset(px + swing, -0.10f), Offset(px - 0.04f - 0.03f * beat, 0.03f), 0.008f)
            // весло в воде пенится
            if (!k.ink && beat > 0.6f) {
                // A foam dot at each paddle blade, shown only near the peak of the stroke (beat
                // above 0.6) and only in colour mode.
                drawCircle(k.foam, 0.012f, Offset(px - 0.06f, 0.00f))
            }
        }
        // барабанщик у носа
        drawLine(k.rower, Offset(0.37f, -0.05f), Offset(0.37f, -0.13f), 0.025f, StrokeCap.Round)
        drawCircle(k.rower, 0.016f, Offset(0.37f, -0.155f))
        drawOval(k.red, Offset(0.29f, -0.11f), Size(0.06f, 0.05f)) // барабан
        // The drumstick toggles every half of a 1/32 period, so it strikes twice per paddle
        // stroke.
        val steer = if ((t * 32f) % 1f < 0.5f) -0.02f else 0.0f
        drawLine(k.rower, Offset(0.37f, -0.12f), Offset(0.32f, -0.12f + steer), 0.008f)
        // рулевой на корме
        drawLine(k.rower, Offset(-0.42f, -0.06f), Offset(-0.42f, -0.16f), 0.025f, StrokeCap.Round)
        drawCircle(k.rower, 0.016f,Offset(-0.42f, -0.185f))
        // The steersman's long oar reaches down past the stern.
        drawLine(k.rower, Offset(-0.42f, -0.12f), Offset(-0.58f, 0.03f), 0.01f) // рулевое весло

        // корпус лодки
        val hull = Path().apply {
            // The flat hull runs from the stern at -0.50 to the bow at 0.44, with a rounded bow
            // below the deck line.
            moveTo(-0.50f, -0.05f); lineTo(0.44f, -0.05f)
            quadraticTo(0.47f, -0.02f, 0.44f, 0.0f)
            lineTo(-0.46f, 0.0f); close()
        }
        drawPath(hull, k.red)
        if (!k.ink) {
            // узор по борту
            var x = -0.46f
            // Scallops are laid every 0.04 along the side until x reaches 0.42. A sweep from 0 to
            // 180 degrees clockwise draws each oval's lower half.
            while (x < 0.42f) {
                drawArc(k.gold, 0f, 180f, false,
                    topLeft = Offset(x, -0.045f), size = Size(0.04f, 0.03f),
                    style = Stroke(width = 0.006f))
                x += 0.04f
            }
            // A gold gunwale line runs along the deck edge over the scallops.
            drawLine(k.gold, Offset(-0.50f, -0.05f), Offset(0.44f, -0.05f), 0.008f)
        }
        // дракон на носу — голова вверх
        val head = Path().apply {
            // The dragon head rises from the bow to y -0.16, with a jagged jaw outline.
            moveTo(0.40f, -0.05f)
            quadraticTo(0.46f, -0.08f, 0.47f, -0.16f)
            lineTo(0.56f, -0.15f)
            lineTo(0.50f, -0.12f)
            lineTo(0.55f, -0.09f)
            lineTo(0.48f, -0.08f)
            quadraticTo(0.47f, -0.03f, 0.44f, 0.0f)
            close()
        }
        drawPath(head, k.red)
        // A single gold horn stroke rises from the top of the head.
        drawLine(k.gold, Offset(0.47f, -0.16f), Offset(0.44f, -0.22f), 0.012f, StrokeCap.Round) // рога
        // корма-хвост дракона
        val tail = Path().apply {
            // The stern curls up into a tail tip at y -0.16.
            moveTo(-0.46f, -0.05f)
            quadraticTo(-0.54f, -0.06f, -0.53f, -0.16f)
            quadraticTo(-0.50f, -0.12f, -0.48f, -0.10f)
            lineTo(-0.44f, -0.05f); close()
        }
        drawPath(tail, k.red)
        if (!k.ink) {
            // глаз дракона
            drawCircle(k.pale, 0.012f, Offset(0.49f, -0.14f))
            // The pupil is shifted 0.002 toward the bow inside the pale eye.
            drawCircle(k.black, 0.006f, Offset(0.492f, -0.14f))
            // пена у кормы и носа
            drawLine(k.foam, Offset(-0.62f, 0.0f), Offset(-0.46f, 0.0f), 0.012f, StrokeCap.Round)
            drawLine(k.foam, Offset(0.43f, 0.005f), Offset(0.52f, 0.0f), 0.01f, StrokeCap.Round)
        }
    }
}

// Drawing code for the junk ship ornament in the ink rewards theme: the hull, sails, battens and the small details.
private inline fun DrawScope.at(
    foot: Offset,
    scale: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit,
) {
    // Uses the canvas transform directly. The save is always paired with the restore in finally,
    // even if block throws, so later drawing in the caller is not left translated or scaled.
    val saved = drawContext.size
    drawContext.canvas.save()
    try {
        drawContext.transform.translate(foot.x, foot.y)
        // With flip, the x scale is negated, which mirrors the drawing around the foot point.
        drawContext.transform.scale(if (flip) -scale else scale, scale, Offset.Zero)
        block()
    } finally {
        drawContext.canvas.restore()
        // The draw size recorded before the block is written back after the restore.
        drawContext.size = saved
    }
}

/**
 * Draws one sail hanging to the left of a mast at x [mast]. Its foot is at y [foot], it reaches
 * [high] above the foot and [reach] out from the mast. Callers must already be in the junk's
 * scaled space.
 */
private fun DrawScope.junkSail(mast: Float, foot: Float, high: Float, reach: Float, k: InkRewardColors) {
    val sail = Path().apply {
        // Outline: from the mast top out to 0.85 of the reach, then curving out to 1.08 of the
        // reach and back to the full reach at the foot, then back to the mast.
        moveTo(mast + 0.030f, foot - high)
        lineTo(mast - reach * 0.85f, foot - high * 0.9f)
        quadraticTo(mast - reach * 1.08f, foot - high * 0.45f, mast - reach, foot)
        lineTo(mast + 0.040f, foot - 0.010f)
        close()
    }
    drawPath(sail, k.sail)
    if (!k.ink) {
        for (i in 1..5) {
            // Five battens at 1/6 to 5/6 of the height. Each one ends a little short of the sail
            // edge and droops by up to 5% of the height at its free end.
            val s = i / 6f
            val y = foot - high * s
            // Example, main sail (foot -0.17, high 0.5, reach 0.3), i = 3: s = 0.5, y = -0.42, and
            // the batten ends at (-0.272, -0.4075).
            drawLine(k.batten, Offset(mast + 0.035f, y), Offset(mast - reach * (1f - 0.12f * s) + 0.010f, y + high * 0.05f * s), 0.008f)
        }
    }
}

// Анимация — покачивание ±1.5° вокруг точки у ватерлинии.
fun DrawScope.drawJunk(water: Offset, length: Float, k: InkRewardColors, t: Float, flip: Boolean = false) {
    at(water, length, flip) {
        // The whole ship rocks about the waterline point by sin(12.566371·t) times 1.5 degrees, so
        // the tilt stays within ±1.5 degrees.
        rotate(sin(12.566371f * t) * 1.5f, Offset.Zero) {
            // мачты
            for ((mast, high) in listOf(0.000f to 0.62f, -0.320f to 0.40f, 0.300f to 0.46f)) {
                // Masts rise from deck level at -0.12. The main mast is tallest, with a top at
                // -0.74.
                drawLine(k.hull, Offset(mast, -0.12f), Offset(mast, -0.12f - high), 0.014f)
            }
            // Sails are drawn after the masts, so they hide the masts behind them.
            junkSail(0.000f, -0.17f, 0.50f, 0.30f, k)
            junkSail(-0.320f, -0.20f, 0.30f, 0.16f, k)
            junkSail(0.300f, -0.15f, 0.36f, 0.20f, k)
            // высокий плоский корпус
            drawPath(Path().apply {
                // The hull is drawn after the sails, so it covers their feet. Its stern rises
                // higher than its bow.
                moveTo(-0.50f, -0.22f); lineTo(-0.38f, -0.22f); lineTo(-0.30f, -0.13f); lineTo(0.40f, -0.13f)
                lineTo(0.50f, -0.17f); quadraticTo(0.45f, -0.02f, 0.32f, -0.00f)
                lineTo(-0.38f, -0.00f); quadraticTo(-0.48f, -0.05f, -0.50f, -0.22f); close()
            }, k.hull)
            if (!k.ink) {
                drawLine(k.red, Offset(-0.47f, -0.13f), Offset(0.45f, -0.13f), 0.012f)
                // A pale eye with a black pupil near the bow, in colour mode only.
                drawCircle(k.pale, 0.030f, Offset(0.39f, -0.09f)); drawCircle(k.black, 0.015f, Offset(0.40f, -0.09f))
                // вымпел
                val ww = sin(31.415928f * t) * 0.010f
                // The pennant hangs from the main mast top at y -0.74. Its tip flutters up and
                // down by ±0.01.
                drawPath(Path().apply { moveTo(0.0f, -0.74f); lineTo(-0.12f, -0.72f + ww); lineTo(0.0f, -0.70f); close() }, k.red)
            }
        }
    }
}

// Draws a swallow-shaped kite at [center], scaled by [size], swaying with time [t].
fun DrawScope.drawSwallowKite(center: Offset, size: Float, k: InkRewardColors, t: Float) {
    // [center] becomes the origin and [size] the unit length. The wings span about ±0.56, and the
    // tails hang to y 0.58.
    withTransform({ translate(center.x, center.y); scale(size, size, pivot = Offset.Zero) }) {
        // The whole kite rocks within ±8 degrees about its centre, two cycles per unit of t.
        val wing = sin(2f * PI.toFloat() * 2f * t) * 8f
        // sway the whole kite back and forth around its origin
        withTransform({ rotate(wing, pivot = Offset.Zero) }) {
            for (side in listOf(-1f, 1f)) {
                val kite = Path().apply {
                    moveTo(0f, -0.06f)
                    cubicTo(side * 0.2f, -0.26f, side * 0.45f, -0.22f, side * 0.56f, -0.06f)
                    cubicTo(side * 0.4f, -0.04f, side * 0.24f, 0.02f, 0f, 0.06f)
                    close()
                }
                drawPath(kite, k.black)
                if (!k.ink) {
                    drawCircle(k.red, 0.045f, Offset(side * 0.28f, -0.1f))
                    drawCircle(k.pale, 0.02f, Offset(side * 0.28f, -0.1f))
                }
                // swallow tail
                val tail = Path().apply {
                    // Each tail strip starts just beyond the centre on its own side and ends just
                    // past it on the other side. This makes the two tails cross near the body.
                    moveTo(side * 0.02f, 0.12f)
                    lineTo(side * 0.17f, 0.58f)
                    lineTo(side * 0.09f, 0.58f)
                    lineTo(-side * 0.02f, 0.14f)
                    close()
                }
                drawPath(tail, k.black)
            }
            // body
            drawOval(if (k.ink) k.black else k.pale, Offset(-0.07f, -0.18f), Size(0.14f, 0.34f))
            // The head circle at y -0.24 sits over the top of the body oval. Both are black in ink
            // mode and pale in colour mode.
            drawCircle(if (k.ink) k.black else k.pale, 0.075f, Offset(0f, -0.24f))
            if (!k.ink) {
                // red marking on the body
                drawOval(k.red, Offset(-0.045f, -0.06f), Size(0.09f, 0.16f))
                // Two eyes, 0.03 each side of the centre line, on the pale head.
                for (eye in listOf(-1f, 1f)) drawCircle(k.black, 0.015f, Offset(eye * 0.03f, -0.25f))
            }
        }
    }
}
