/*
 * Draws port scenery pieces onto a Compose DrawScope: a sailing frigate, pilings with cormorants,
 * a signal mast flying code flags, a sea lion on a buoy, a helicopter, an icebreaker and an
 * underwater robot. Each public drawer translates to an anchor point and scales by one size value,
 * so all geometry is written in unit fractions with negative y pointing up; several also take a
 * flip flag that negates the x scale. All read one PortRewardColors palette: ink drops detail and
 * gradients, and night darkens or swaps colours. Animation comes only from caller-supplied values
 * (t, bark, spin, blink) passed through sines, so nothing is kept between calls. Private helpers
 * build code flags from flag-local polygons that flagPoint shears by a wave value.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.collections.listOf
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

private val SIGNAL = "HELLO"

// Draws block with its origin moved to foot, scaled, and mirrored horizontally when flip is set.
private inline fun DrawScope.at(
    foot: Offset,
    scale: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit,
) {
    withTransform({
        translate(foot.x, foot.y)
        scale(scaleX = if (flip) -scale else scale, scaleY = scale, pivot = Offset.Zero)
    }) {
        block()
    }
}

// Draws the frigate Pallada with the bottom of its hull at [water], scaled by [length];
// [flip] mirrors it horizontally.
fun DrawScope.drawPallada(water: Offset, length: Float, k: PortRewardColors, t: Float, flip: Boolean = false) {
    // dir is the sign of the horizontal scale. With flip, every x below is negated, so the
    // bowsprit tip at x 0.66 lands 0.66·length to the left of water instead of the right.
    val dir = if (flip) -1f else 1f
    withTransform({
        translate(water.x, water.y)
        scale(dir * length, length, Offset.Zero)
    }) {
        // качка на волне
        withTransform({ rotate(sin(t * 4f * PI.toFloat()) * 1.2f, Offset.Zero) }) {
            // Everything below is rolled by sin(4πt)·1.2 degrees about the water point. The ship
            // stays within ±1.2° and swings twice per unit of t; t = 0.125 gives sin(π/2) = 1, the
            // full 1.2°. Bow and stern points anchor the rigging ends.
            val bowX = 0.66f; val bowY = -0.14f
            val sternX = -0.5f; val sternY = -0.09f
            val mastX = floatArrayOf(0.27f, 0.02f, -0.24f)
            val mastH = floatArrayOf(0.46f, 0.5f, 0.42f)
            // Mast feet sit on the deck line at y -0.09, so each top is -0.09 minus the height.
            // The main mast gives -0.09 - 0.5 = -0.59, the height the pennant is drawn at further
            // down.
            val mastTopY = FloatArray(3) { -0.09f - mastH[it] }

            // снасти от бушприта через топы мачт к корме (не в режиме ink)
            if (!k.ink) {
                // Rigging is drawn first so sails, hull and masts paint over it. Four segments run
                // from the bowsprit tip through the three mast tops to the stern point.
                val rig = k.rigging
                drawLine(rig, Offset(bowX, bowY), Offset(mastX[0], mastTopY[0]), 0.004f)
                drawLine(rig, Offset(mastX[0], mastTopY[0]), Offset(mastX[1], mastTopY[1]), 0.004f)
                drawLine(rig, Offset(mastX[1], mastTopY[1]), Offset(mastX[2], mastTopY[2]), 0.004f)
                drawLine(rig, Offset(mastX[2], mastTopY[2]), Offset(sternX, sternY), 0.004f)
            }

            // передний треугольный парус
            drawPath(Path().apply {
                // Two jib triangles: the smaller one is laid over the larger in sailShade. Under
                // ink it uses the sail colour, so the two merge into one shape.
                moveTo(0.63f, -0.14f); lineTo(0.29f, -0.47f); lineTo(0.42f, -0.13f); close()
            }, k.sails)
            drawPath(Path().apply {
                moveTo(0.53f, -0.12f); lineTo(0.29f, -0.37f); lineTo(0.35f, -0.12f); close()
            }, if (k.ink) k.sails else k.sailShade)

            // корпус
            val hull = Path().apply {
                // The outline runs from the stern along the deck, up to the raised bow point at
                // (0.48, -0.105), then curves down to the keel at y 0. The hull bottom therefore
                // sits exactly on water.
                moveTo(-0.5f, -0.085f); lineTo(0.38f, -0.09f)
                lineTo(0.48f, -0.105f)
                quadraticTo(0.45f, -0.03f, 0.37f, 0f)
                lineTo(-0.43f, 0f)
                quadraticTo(-0.49f, -0.03f, -0.5f, -0.085f)
                close()
            }
            // The hull is filled before the bowsprit, so the bowsprit spar shows on top where it
            // overlaps the bow.
            drawPath(hull, k.shipHull)
            // бушприт
            drawLine(k.wood, Offset(0.46f, -0.1f), Offset(bowX, bowY), 0.012f, StrokeCap.Round)

            if (!k.ink) {
                // тёмная полоса по ватерлинии, золотая полоса и портики
                clipPath(hull) {
                    // Both stripes span x -0.6..0.6, wider than the hull. Clipping to the hull
                    // path trims them to its outline, and the waterline band (y -0.014..0.006) is
                    // cut off below the keel.
                    drawRect(k.dark, Offset(-0.6f, -0.014f), Size(1.2f, 0.02f))
                    drawRect(Color(0xFFC9A04A), Offset(-0.6f, -0.08f), Size(1.2f, 0.008f))
                }
                // Portholes start at x -0.4 and step by 0.04 while x < 0.33. That gives 19
                // circles, the last near 0.32. At night they take the windows colour; otherwise a
                // translucent dark.
                var x = -0.4f
                while (x < 0.33f) {
                    drawCircle(if (k.night) k.windows else k.dark.copy(alpha = 0.7f), 0.006f, Offset(x, -0.05f))
                    x += 0.04f
                }
            }

            // три мачты с прямыми парусами-трапециями
            val billow = 0.018f + 0.008f * sin(6f * PI.toFloat() * t)
            // billow = 0.018 + 0.008·sin(6πt) stays within 0.010..0.026. It is computed once, so
            // every sail on all three masts bulges in step.
            for (i in 0 until 3) {
                // scale is the mast height relative to the main mast: 1.0 for the main, 0.92 for
                // the fore (0.46/0.5) and 0.84 for the mizzen. Every sail size is multiplied by
                // it.
                val mx = mastX[i]; val mTop = mastTopY[i]; val scale = mastH[i] / 0.5f
                drawLine(k.wood, Offset(mx, -0.09f), Offset(mx, mTop), 0.012f, StrokeCap.Butt)
                val rows = 4
                for (r in 0 until rows) {
                    // Four sails per mast stack upward, each shorter and narrower than the one
                    // below. On the main mast, row 0 spans y -0.235..-0.15 with half-width 0.10.
                    // Row 3 has its bottom at -0.09 - 0.36 = -0.45 and its height 0.085 - 0.024 =
                    // 0.061, so its top is at -0.511 with half-width 0.058.
                    val yFrac = 0.06f + r * 0.10f
                    val bottom = -0.09f - scale * yFrac
                    val top = bottom - scale * (0.085f - r * 0.008f)
                    val half = scale * (0.10f - r * 0.014f)
                    val sail = Path().apply {
                        // The top edge is 0.9 of the full width, so each sail is a trapezoid. The
                        // quadratic's control point lies billow·scale below the bottom corners, so
                        // the lower edge sags by half that at the mast.
                        moveTo(mx - half * 0.9f, top); lineTo(mx + half * 0.9f, top)
                        lineTo(mx + half, bottom)
                        quadraticTo(mx, bottom + billow * scale, mx - half, bottom)
                        close()
                    }
                    // The gradient runs from sails at the sail top to sailShade at the bottom plus
                    // billow, so the sagging edge still ends in the shade colour. Ink uses a flat
                    // fill.
                    val fill = if (k.ink) SolidColor(k.sails) else
                        Brush.verticalGradient(listOf(k.sails, k.sailShade), top, bottom + billow)
                    drawPath(sail, fill)
                    // перекладина реи
                    drawLine(k.wood, Offset(mx - half - 0.01f, top), Offset(mx + half + 0.01f, top), 0.007f)
                }
            }

            // кормовой флагшток с флагом
            drawLine(k.wood, Offset(-0.5f, -0.085f), Offset(-0.52f, -0.17f), 0.006f)
            // Three stripes of height 0.013 stack downward from the flagstaff top at y -0.17.
            // Their right edge at -0.52 meets the staff tip. At night each colour is moved 45%
            // toward black.
            if (!k.ink) {
                val flag = listOf(Color(0xFFFFFFFF), Color(0xFF1C57A5), Color(0xFFD52B1E))
                flag.forEachIndexed { pi, color ->
                    drawRect(if (k.night) lerp(color, Color.Black, 0.45f) else color,
                        Offset(-0.585f, -0.17f + pi * 0.013f), Size(0.065f, 0.013f))
                }
                // вымпел на грот-мачте
                val flutter = sin(12f * PI.toFloat() * t) * 0.01f
                // The pennant hangs from the main mast top (x 0.02, y near -0.59). Only its tip
                // moves, by flutter = 0.01·sin(12πt), which keeps it within ±0.01.
                drawPath(Path().apply {
                    moveTo(0.02f, -0.59f)
                    lineTo(-0.09f, -0.58f + flutter)
                    lineTo(0.02f, -0.57f); close()
                }, Color(0xFFD52B1E))
            }
        }
    }
}

/**
 * 🐦 Бакланы у причала: три сваи с перекладинами, полоска пены по воде и две птицы на сваях.
 * Левая машет крыльями в такт t, правая сидит смирно и смотрит влево.
 * Координаты заданы в долях tall относительно точки water.
 */
fun DrawScope.drawCormorants(water: Offset, tall: Float, k: PortRewardColors, t: Float) {
    // Local unit is tall and y 0 is the water line. The piles, foam and both birds are placed in
    // these fractions.
    withTransform({
        translate(water.x, water.y)
        scale(tall, tall, Offset.Zero)
    }) {
        // сваи: x и высота верхушки
        for ((x, top) in listOf(-0.14f to -0.5f, 0.0f to -0.44f, 0.14f to -0.54f)) {
            // Each pile runs from its top down to 0.01 below water, so its height is -top + 0.01.
            // The left pile, with top -0.5, spans y -0.5..0.01.
            drawRect(k.pile, Offset(x - 0.06f, top), Size(0.12f, -top + 0.01f))
            if (!k.ink) {
                // тень сбоку и светлый срез сверху
                drawRect(k.pileShade, Offset(x + 0.025f, top), Size(0.035f, -top + 0.01f))
                // The cap oval is centred on the pile top, 0.015 above and below it, and lightened
                // 20% toward white.
                drawOval(lerp(k.pile, Color.White, 0.2f), Offset(x - 0.06f, top - 0.015f), Size(0.12f, 0.03f))
            }
        }
        if (!k.ink) {
            // перекладины между сваями
            for (y in listOf(-0.34f, -0.18f)) {
                // The bars span x -0.21..0.21, just past the outer edges of the side piles
                // (±0.20).
                drawLine(k.dark, Offset(-0.21f, y), Offset(0.21f, y), 0.02f)
            }
        }
        // The foam is drawn after the piles so it covers their feet at the water line.
        drawLine(k.foam, Offset(-0.24f, 0.0f), Offset(0.24f, 0.0f), 0.025f, StrokeCap.Round)
        // The left bird stands on the left pile top (-0.14, -0.5). Its spread is 0.85 +
        // 0.15·sin(18.849556·t), which stays within 0.7..1.0. That is always above zero, so its
        // wings are always drawn and they flap with t.
        drawCormorant(Offset(-0.14f, -0.5f), 0.48f, k, 0.85f + 0.15f * sin(18.849556f * t), false)
        // The right bird's spread is 0, so drawCormorant skips its wings entirely. lookLeft
        // mirrors only its head, neck and beak.
        drawCormorant(Offset(0.15f, -0.54f), 0.42f, k, 0.0f, true)
    }
}

/**
 * Draws one code flag whose hoist edge starts at hoist, w wide and h tall. The parameter t here is
 * the palette, not time. Under ink the whole flag becomes one dark quad, whatever the letter.
 */
private fun DrawScope.drawCodeFlag(letter: Char, hoist: Offset, w: Float, h: Float, wave: Float, t: PortRewardColors) {
    if (t.ink) {
        drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 1f to 0f, 1f to 1f, 0f to 1f)
            .let { drawPath(it, t.dark) }
        return
    }
    // dim goes to drawCodeFlagColor, which blends each colour toward black. 0.45 at night darkens
    // by 45%; 0 leaves colours unchanged.
    val dim = if (t.night) 0.45f else 0f
    val red = drawCodeFlagColor(dim, Color(0xFFD52B1E))
    val yellow = drawCodeFlagColor(dim, Color(0xFFF7C600))
    val blue = drawCodeFlagColor(dim, Color(0xFF1C57A5))
    val white = drawCodeFlagColor(dim, Color.White)
    val black = drawCodeFlagColor(dim, Color(0xFF111111))
    when (letter) {
        'H' -> {
            // 'H' is split vertically: the hoist half (x 0..0.5) uses white and the fly half uses
            // red.
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 0.5f to 0f, 0.5f to 1f, 0f to 1f).let { drawPath(it, white) }
            drawCodeFlagShape(hoist, w, h, wave, 0.5f to 0f, 1f to 0f, 1f to 1f, 0.5f to 1f).let { drawPath(it, red) }
        }
        'E' -> {
            // 'E' is split horizontally: the top half uses blue and the bottom half uses red.
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 1f to 0f, 1f to 0.5f, 0f to 0.5f).let { drawPath(it, blue) }
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0.5f, 1f to 0.5f, 1f to 1f, 0f to 1f).let { drawPath(it, red) }
        }
        'L' -> {
            // 'L' is quartered: top-left and bottom-right use yellow, the other two quarters
            // black.
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 0.5f to 0f, 0.5f to 0.5f, 0f to 0.5f).let { drawPath(it, yellow) }
            drawCodeFlagShape(hoist, w, h, wave, 0.5f to 0f, 1f to 0f, 1f to 0.5f, 0.5f to 0.5f).let { drawPath(it, black) }
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0.5f, 0.5f to 0.5f, 0.5f to 1f, 0f to 1f).let { drawPath(it, black) }
            drawCodeFlagShape(hoist, w, h, wave, 0.5f to 0.5f, 1f to 0.5f, 1f to 1f, 0.5f to 1f).let { drawPath(it, yellow) }
        }
        else -> {
            // Any other character gets a diagonal split. The triangle (0,0), (1,0), (1,1) is the
            // upper-right half above the diagonal and uses red; the lower-left half uses yellow.
            // In "HELLO", 'O' takes this branch.
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 1f to 0f, 1f to 1f).let { drawPath(it, red) }
            drawCodeFlagShape(hoist, w, h, wave, 0f to 0f, 1f to 1f, 0f to 1f).let { drawPath(it, yellow) }
        }
    }
}

/**
 * Сигнальная мачта в локальной системе cdm: origin = основание мачты (на палубе/кальке),
 * +x — нос, −y — вверх. [tall] — высота мачты в cdm. [t] — секунды анимации: код-флаги
 * колышутся по синусу.
 */
fun DrawScope.drawSignalMast(foot: Offset, tall: Float, k: PortRewardColors, t: Float, flip: Boolean = false) {
    // Local unit is tall: the mast runs from its foot at y 0 up to y -1, and the yard and flags
    // are fractions of that.
    withTransform({
        translate(foot.x, foot.y)
        // flip=true: мачта отражается по горизонтали.
        scale(if (flip) -tall else tall, tall, pivot = Offset.Zero)
    }) {
        // This thin base block sits just above the foot, from y -0.03 to 0.
        drawRect(k.dark, Offset(-0.06f, -0.03f), Size(0.12f, 0.03f))
        drawLine(k.mast, Offset(0f, 0f), Offset(0f, -1f), strokeWidth = 0.025f)
        // The yard crosses the mast at y -0.84, spanning x ±0.18. Its right end at 0.17..0.18 is
        // where the flags hang.
        drawLine(k.mast, Offset(-0.18f, -0.84f), Offset(0.18f, -0.84f), strokeWidth = 0.018f)
        drawCircle(k.mast, 0.025f, Offset(0f, -1f))
        if (!k.ink) {
            // The halyard runs from the yard's right end down to near the mast base, and only
            // outside ink.
            drawLine(k.dark.copy(alpha = 0.5f), Offset(0.17f, -0.84f), Offset(0.03f, -0.02f), strokeWidth = 0.006f)
        }
        "HELLO".forEachIndexed { i, c ->
            val wave = 0.12f * sin(6.2831855f * (t * 5f + i * 0.23f))
            // Flags hang one below another from hoist x 0.17, starting at y -0.82 and stepping
            // 0.13. With a flag height of 0.11 this leaves 0.02 gaps, and the fifth flag starts at
            // -0.30. Each flag's wave phase is offset by 0.23·i, so the flags ripple in sequence.
            // The amplitude 0.12 moves the fly edge by up to 0.12·0.11 ≈ 0.013.
            drawCodeFlag(c, Offset(0.17f, -0.82f + i * 0.13f), 0.22f, 0.11f, wave, k)
        }
    }
}

/**
 * The bark value lifts and advances the head and tilts it. Above 0.3 an open mouth is drawn, and
 * above 0.5 sound rings appear.
 */
fun DrawScope.drawSeaLionOnBuoy(
    water: Offset,
    size: Float,
    k: PortRewardColors,
    bark: Float,
) {
    // Local units: water line at y = 0, buoy body starts at y = -0.22.
    withTransform({
        translate(water.x, water.y)
        scale(size, size, pivot = Offset.Zero)
    }) {
        // Buoy
        drawRect(
            color = k.buoy,
            topLeft = Offset(-0.30f, -0.22f),
            size = Size(0.60f, 0.23f),
        )
        // The stripe and the right-side shade are detail layers, skipped under ink so the buoy
        // stays one flat block.
        if (!k.ink) {
            // Horizontal stripe across the buoy
            drawRect(
                color = Color.White.copy(alpha = if (k.night) 0.5f else 0.9f),
                topLeft = Offset(-0.30f, -0.13f),
                size = Size(0.60f, 0.04f),
            )
            // Shaded vertical band on the right side
            drawRect(
                color = Color.Black.copy(alpha = 0.18f),
                topLeft = Offset(0.14f, -0.22f),
                size = Size(0.16f, 0.23f),
            )
        }
        // Buoy top cap, slightly lighter than the buoy
        val cap = if (k.ink) k.buoy else lerp(k.buoy, Color.White, 0.25f)
        // The cap oval spans y -0.26..-0.18 and straddles the buoy top at -0.22.
        drawOval(cap, topLeft = Offset(-0.30f, -0.26f), size = Size(0.60f, 0.08f))
        // Foam line where buoy meets water
        drawLine(
            color = k.foam,
            start = Offset(-0.36f, 0f),
            end = Offset(0.36f, 0f),
            strokeWidth = 0.025f,
            cap = StrokeCap.Round,
        )

        // Sea lion: the head rises and moves forward with bark.
        val headCenter = Offset(0.20f + 0.02f * bark, -0.60f - 0.06f * bark)

        // Hind flippers resting on the buoy rim
        val flipper = Path().apply {
            // The flipper is drawn before the body so the body outline covers its root at the rim.
            moveTo(-0.34f, -0.25f)
            lineTo(-0.46f, -0.16f)
            lineTo(-0.42f, -0.12f)
            lineTo(-0.30f, -0.22f)
            close()
        }
        drawPath(flipper, k.fur)

        // Body draping over the buoy top
        val body = Path().apply {
            // The body path's neck points are offsets from headCenter, so the neck follows the
            // head. With bark 0 the head is at (0.20, -0.60); with bark 1 it moves to (0.22,
            // -0.66).
            moveTo(-0.38f, -0.25f)
            cubicTo(-0.30f, -0.35f, -0.06f, -0.38f, 0.07f, -0.44f)
            cubicTo(0.12f, -0.48f, 0.13f, -0.55f, headCenter.x - 0.05f, headCenter.y + 0.01f)
            lineTo(headCenter.x + 0.03f, headCenter.y + 0.06f)
            cubicTo(0.25f, -0.47f, 0.26f, -0.40f, 0.24f, -0.33f)
            lineTo(0.30f, -0.25f)
            close()
        }
        drawPath(body, k.fur)
        // Belly overlay
        if (!k.ink) {
            val belly = Path().apply {
                // The belly reuses the body's front cubic (the same control points as the body's
                // front edge), so the pale patch lines up exactly with the outline.
                moveTo(headCenter.x + 0.03f, headCenter.y + 0.06f)
                cubicTo(0.25f, -0.47f, 0.26f, -0.40f, 0.24f, -0.33f)
                lineTo(0.14f, -0.36f)
                cubicTo(0.18f, -0.42f, 0.18f, -0.50f, headCenter.x - 0.01f, headCenter.y + 0.05f)
                close()
            }
            drawPath(belly, k.furPale)
        }

        // The head, muzzle, mouth, eye and whiskers rotate together about headCenter by -25·bark
        // degrees. Bark 1 turns them 25° counter-clockwise on screen, raising the muzzle, which
        // points toward +x.
        rotate(degrees = -25f * bark, pivot = headCenter) {
            // Rounded head
            drawCircle(color = k.fur, radius = 0.065f, center = headCenter)
            // Muzzle (bulges forward)
            drawOval(
                color = k.fur,
                topLeft = headCenter + Offset(0.02f, -0.035f),
                size = Size(0.11f, 0.06f),
            )
            if (!k.ink) {
                // Open mouth, eye, nose and whiskers
                if (bark > 0.3f) {
                    // The mouth triangle is drawn only while bark exceeds 0.3. It starts at the
                    // muzzle and opens forward.
                    val teeth = Path().apply {
                        moveTo(headCenter.x + 0.05f, headCenter.y + 0.01f)
                        lineTo(headCenter.x + 0.13f, headCenter.y - 0.005f)
                        lineTo(headCenter.x + 0.12f, headCenter.y + 0.03f)
                        close()
                    }
                    drawPath(teeth, Color(0xFF3A1E1A))
                }
                drawCircle(Color(0xFF1B1F24), radius = 0.013f, center = headCenter + Offset(0.01f, -0.025f))
                // This second, smaller dark dot sits at the muzzle tip, 0.125 ahead of the head
                // centre.
                drawCircle(Color(0xFF1B1F24), radius = 0.010f, center = headCenter + Offset(0.125f, -0.020f))
                // Two whiskers share a start point, and their ends sit 0.02 apart vertically
                // because yo is doubled.
                for (yo in listOf(-0.01f, 0.01f)) {
                    drawLine(
                        color = k.furPale,
                        start = headCenter + Offset(0.09f, 0.005f),
                        end = headCenter + Offset(0.16f, 0.01f + yo * 2),
                        strokeWidth = 0.005f,
                    )
                }
            }
        }

        // Bark rings in front of the mouth while barking
        if (!k.ink && bark > 0.5f) {
            // The rings are drawn outside the rotate block, so they are placed from the untilted
            // mouth point. For i = 1 and 2 the bounding squares have sides 0.10 and 0.20, centred
            // on that point. Each arc sweeps from -60° to +10°, on the side facing forward.
            val mouth = headCenter + Offset(0.16f, -0.05f)
            for (i in 1..2) {
                drawArc(
                    color = k.foam.copy(alpha = 0.7f),
                    startAngle = -60f,
                    sweepAngle = 70f,
                    useCenter = false,
                    topLeft = mouth - Offset(i * 0.05f, i * 0.05f),
                    size = Size(i * 0.10f, i * 0.10f),
                    style = Stroke(width = 0.012f),
                )
            }
        }
    }
}

// helicopter icon.
fun DrawScope.drawKa32(center: Offset, length: Float, k: PortRewardColors, spin: Float, blink: Float, flip: Boolean) {
    // Unlike the other drawers, center is the middle of the body rather than a water point. The
    // shapes span roughly y -0.42 (rotor shaft top) to 0.15 (wheels).
    withTransform({
        translate(center.x, center.y)
        scale(if (flip) -length else length, length, Offset.Zero)
    }) {
        // The tail boom runs from the body back to x -0.48 and is painted before the body so the
        // fuselage covers its joint.
        Path().apply {
            moveTo(-0.08f, -0.17f)
            lineTo(-0.48f, -0.14f)
            lineTo(-0.48f, -0.10f)
            lineTo(-0.08f, -0.04f)
            close()
        }.let { drawPath(it, k.heli) }
        // The vertical fin at the boom end is filled with heliBand. The line after it is the
        // horizontal bar across the fin.
        Path().apply {
            moveTo(-0.52f, -0.26f)
            lineTo(-0.45f, -0.24f)
            lineTo(-0.45f, -0.03f)
            lineTo(-0.52f, -0.05f)
            close()
        }.let { drawPath(it, k.heliBand) }
        drawLine(k.heli, Offset(-0.54f, -0.12f), Offset(-0.38f, -0.12f), 0.020f)

        // The fuselage curves round at the nose (x 0.44) and closes back at the rear. It is reused
        // below as the clip for the band.
        val body = Path().apply {
            moveTo(-0.12f, -0.20f)
            lineTo(0.22f, -0.22f)
            cubicTo(0.36f, -0.20f, 0.44f, -0.10f, 0.44f, -0.02f)
            cubicTo(0.44f, 0.06f, 0.36f, 0.08f, 0.20f, 0.08f)
            lineTo(-0.10f, 0.06f)
            cubicTo(-0.14f, 0.0f, -0.15f, -0.12f, -0.12f, -0.20f)
            close()
        }
        drawPath(body, k.heli)
        // The rounded housing sits on top of the body. The rotor shaft rises from its roof at x
        // 0.08.
        drawRoundRect(k.heli, Offset(-0.07f, -0.29f), Size(0.30f, 0.09f), CornerRadius(0.035f, 0.035f))
        if (!k.ink) {
            // The band rect is wider than the body (x -0.20..0.50), so clipping to the body path
            // trims it to the fuselage curve.
            clipPath(body) { drawRect(k.heliBand, Offset(-0.20f, -0.02f), Size(0.70f, 0.045f)) }
            // The windscreen follows the nose curve and is drawn only outside ink, like the
            // portholes.
            Path().apply {
                moveTo(0.25f, -0.20f)
                cubicTo(0.34f, -0.18f, 0.40f, -0.12f, 0.425f, -0.06f)
                lineTo(0.27f, -0.06f)
                close()
            }.let { drawPath(it, k.glass) }
            // two portholes along the side
            listOf(0.0f, 0.1f).forEach { x ->
                drawRoundRect(k.glass, Offset(x, -0.15f), Size(0.07f, 0.07f), CornerRadius(0.015f, 0.015f))
            }
            // pulsing red beacon under the body
            val red = Color(0xFFFF3B30).copy(alpha = 0.3f + 0.7f * blink)
            // The beacon's alpha is 0.3 + 0.7·blink: blink 0 leaves it dim at 0.3, and blink 1
            // makes it opaque.
            drawCircle(red, 0.018f, Offset(0.06f, 0.075f))
        }
        // Two gear legs at x -0.04 and 0.30, each a short strut ending in a wheel just below the
        // body.
        listOf(-0.04f, 0.3f).forEach { x ->
            drawLine(k.dark, Offset(x, 0.06f), Offset(x, 0.11f), 0.016f)
            drawCircle(k.dark, 0.032f, Offset(x, 0.12f))
        }
        // The shaft runs from the housing roof at -0.28 to -0.42, just past the upper disc at
        // -0.41.
        drawLine(k.dark, Offset(0.08f, -0.28f), Offset(0.08f, -0.42f), 0.026f)
        // two coaxial rotor discs on the shaft, blurred out of phase with each other
        listOf(-0.34f to 0.0f, -0.41f to 0.5f).forEach { (y, phase) ->
            val width = if (k.ink) 1f else 0.6f + 0.4f * abs(sin(2f * PI.toFloat() * (spin + phase)))
            // The disc width factor is 0.6 + 0.4·|sin(2π(spin + phase))|, which stays within
            // 0.6..1.0. The disc spans 1.32·width around the shaft. Under ink the factor is 1, a
            // fixed 1.32-wide dark disc.
            drawOval(if (k.ink) k.dark else k.rotor, Offset(0.08f - 0.66f * width, y - 0.013f), Size(1.32f * width, 0.026f))
            drawCircle(k.dark, 0.022f, Offset(0.08f, y))
        }
    }
}

// drawIcebreaker(water, length, k, t, flip) takes flip = false by default; the other arguments have no defaults.
fun DrawScope.drawIcebreaker(
    water: Offset,
    length: Float,
    k: PortRewardColors,
    t: Float,
    flip: Boolean = false,
) {
    // Local unit is length with y 0 at the water line, so the keel at y 0 rests on water. flip
    // negates x as in the other drawers.
    withTransform({
                translate(water.x, water.y)
                scale(
                    scaleX = if (flip) -length else length,
                    scaleY = length,
                    pivot = Offset.Zero,
                )
            }) {
        // корпус
                val hull = Path().apply {
                    // The bow point at (0.50, -0.145) stands ahead of and above the deck. From
                    // there the stem rakes back to the keel at x 0.31.
                    moveTo(-0.50f, -0.10f)
                    lineTo(0.30f, -0.11f)
                    lineTo(0.50f, -0.145f)
                    lineTo(0.31f, 0f)
                    lineTo(-0.46f, 0f)
                    quadraticTo(-0.50f, -0.04f, -0.50f, -0.10f)
                    close()
                }
                // Later white parts, the bridge path and the mast all paint over the red hull
                // where they overlap.
                drawPath(hull, k.redHull)
                // белый фальшборт
                drawRect(
                    k.white,
                    topLeft = Offset(-0.52f, -0.145f),
                    size = Size(0.22f, 0.018f),
                )
                // трапы
                for (x in listOf(-0.46f, -0.36f)) {
                    // Two short white uprights at the stern run from the bulwark down to the deck
                    // line.
                    drawLine(
                        k.white,
                        Offset(x, -0.13f),
                        Offset(x, -0.10f),
                        strokeWidth = 0.012f,
                    )
                }
                // надстройка
                drawRect(
                    k.white,
                    topLeft = Offset(-0.22f, -0.26f),
                    size = Size(0.42f, 0.16f),
                )
                // верхний ярус надстройки
                drawRect(
                    k.white,
                    topLeft = Offset(-0.12f, -0.33f),
                    size = Size(0.34f, 0.075f),
                )
                // труба
                val bridge = Path().apply {
                    // The bridge path is a quad narrowing upward from y -0.26 to -0.38, filled
                    // with k.funnel. It overlaps the superstructure's left edge at -0.22.
                    moveTo(-0.27f, -0.26f)
                    lineTo(-0.15f, -0.26f)
                    lineTo(-0.16f, -0.38f)
                    lineTo(-0.26f, -0.38f)
                    close()
                }
                // The funnel is drawn after both white tiers, so it stays in front of them.
                drawPath(bridge, k.funnel)
                // мачта + пульсирующий маячок
                drawLine(
                    k.dark,
                    Offset(0.08f, -0.33f),
                    Offset(0.08f, -0.47f),
                    strokeWidth = 0.010f,
                )
                // The pulse is the half-width of the bar on the mast: 0.03 +
                // 0.06·|sin(37.699112·t)|, which stays within 0.03..0.09. The bar at y -0.44 grows
                // and shrinks around x 0.08.
                val pulse = 0.03f + 0.06f * abs(sin(37.699112f * t))
                drawLine(
                    k.dark,
                    Offset(0.08f - pulse, -0.44f),
                    Offset(0.08f + pulse, -0.44f),
                    strokeWidth = 0.012f,
                    cap = StrokeCap.Round,
                )
                // The waterline line reuses the hull's first edge, (-0.50, -0.10) to (0.30,
                // -0.11), so it traces the deck edge exactly.
                if (!k.ink) {
                    // ватерлиния
                    drawLine(
                        if (k.night) Color.White.copy(alpha = 0.4f) else Color.White.copy(alpha = 0.9f),
                        Offset(-0.50f, -0.10f),
                        Offset(0.30f, -0.11f),
                        strokeWidth = 0.008f,
                    )
                    // флаг РФ на трубе
                    listOf(Color.White, Color(0xFF1C57A5), Color(0xFFD52B1E)).forEachIndexed { i, c ->
                        val cc = if (k.night) lerp(c, Color.Black, 0.45f) else c
                        // Stripes of 0.014 stack downward from y -0.35 across x -0.262..-0.162,
                        // over the top of the bridge path.
                        drawRect(
                            cc,
                            topLeft = Offset(-0.262f, -0.35f + 0.014f * i),
                            size = Size(0.100f, 0.014f),
                        )
                    }
                    // иллюминаторы надстройки
                    for (row in 0..1) {
                        // In each of the two rows (y -0.235 and -0.18), windows start at x -0.18
                        // and step 0.045 while x < 0.17. That gives 8 per row, the last at 0.135,
                        // inside the superstructure's right edge at 0.20.
                        var x = -0.18f
                        while (x < 0.17f) {
                            drawRect(
                                k.windows,
                                topLeft = Offset(x, -0.235f + 0.055f * row),
                                size = Size(0.022f, 0.020f),
                            )
                            x += 0.045f
                        }
                    }
                    // окна верхнего яруса
                    drawRect(
                        k.windows,
                        topLeft = Offset(-0.090f, -0.318f),
                        size = Size(0.29f, 0.028f),
                    )
                    // порт
                    drawCircle(k.dark.copy(alpha = 0.6f), 0.012f, Offset(0.41f, -0.10f))
                    // ночной огонь на мачте
                    if (k.night) {
                        // At night a translucent halo and a small white core mark the mast top at
                        // y -0.47. Both are drawn last so nothing covers them.
                        drawCircle(
                            Color.White.copy(alpha = 0.3f),
                            0.030f,
                            Offset(0.08f, -0.47f),
                        )
                        drawCircle(Color.White, 0.010f, Offset(0.08f, -0.47f))
                    }
                }
            }
}

// =======================================================================================
// GAMEPLAY PRIMITIVES
// =======================================================================================

/** Подводный робот в профиль (нос направо). */
fun DrawScope.drawUnderwaterRobot(
    water: Offset,
    length: Float,
    k: PortRewardColors,
    blink: Float = 1f,
    flip: Boolean = false,
) {
    // Local unit is length with y 0 at the water line; flip mirrors the hull so its nose points
    // left.
    withTransform({
        translate(water.x, water.y)
        scale(if (flip) -length else length, length, Offset.Zero)  // масштаб относительно точки water
    }) {
        // The clip keeps only y ≤ 0 inside this block. The capsule spans y -0.13..0.13, so its
        // lower half is cut away and it appears half-submerged. The mast, lamp and foam after the
        // block are not clipped.
        withTransform({ clipRect(-1f, -1f, 1f, 0f, ClipOp.Intersect) }) {
            // Киль/плавник — желтый, всегда заметен.
            drawPath(
                Path().apply {
                    // The fin is painted before the capsule, so only its part above y -0.13 stays
                    // visible.
                    moveTo(-0.38f, -0.10f); lineTo(-0.30f, -0.25f)
                    lineTo(-0.22f, -0.25f); lineTo(-0.20f, -0.10f); close()
                },
                k.yellowShade,
            )
            // Винт — тёмный.
            drawRect(k.dark, Offset(-0.57f, -0.12f), Size(0.12f, 0.24f))
            // Корпус — желтая капсула (не белая). Неон: плоская заливка.
            drawRoundRect(
                brush = if (k.ink) SolidColor(k.yellow) else
                    Brush.verticalGradient(listOf(lerp(k.yellow, Color.White, 0.25f), k.yellow, k.yellowShade), -0.13f, 0f),
                topLeft = Offset(-0.47f, -0.13f), size = Size(0.94f, 0.26f),
                cornerRadius = CornerRadius(0.13f),
            )
            // Штырь мачты над спинкой.
            drawRect(k.yellow, Offset(0.0f, -0.21f), Size(0.07f, 0.09f))
            // Cockpit line, nose searchlight and beacon are detail layers skipped under ink,
            // leaving the flat capsule, fin and pin.
            if (!k.ink) {
                // Линия кокпита.
                drawRect(k.dark, Offset(-0.16f, -0.13f), Size(0.05f, 0.13f))
                // Прожектор носа.
                listOf(-0.065f).forEach { y ->
                    drawCircle(k.dark, 0.038f, Offset(0.37f, y))
                    // The searchlight is three stacked circles: a dark rim, a blue lens (stronger
                    // at night) and a small white glint offset up-left.
                    drawCircle(Color(0xFF6FD3FF).copy(alpha = if (k.night) 0.9f else 0.7f), 0.020f, Offset(0.37f, y))
                    drawCircle(Color.White.copy(alpha = 0.8f), 0.008f, Offset(0.362f, y - 0.008f))
                }
                // Индикатор маяка.
                drawCircle(k.dark, 0.028f, Offset(0.27f, -0.085f))
                drawCircle(Color(0xFFFFF4C2), 0.015f, Offset(0.27f, -0.085f))
            }
        }
        // штырь мачты, рисуется и в неоновом режиме
        drawLine(k.dark, Offset(0.035f, -0.21f), Offset(0.035f, -0.34f), strokeWidth = 0.012f)
        // лампа вне неонового режима: слабый ореол + яркое ядро, мигает по blink
        if (!k.ink) {
            // The halo alpha is 0.25·blink and the core alpha is 0.35 + 0.65·blink. With the
            // default blink 1 both are at full strength, and blink 0 leaves only a faint core.
            drawCircle(Color(0xFF3DF27A).copy(alpha = 0.25f * blink), 0.040f, Offset(0.035f, -0.35f))
            drawCircle(Color(0xFF3DF27A).copy(alpha = 0.35f + 0.65f * blink), 0.016f, Offset(0.035f, -0.35f))
        }
        // пена/след
        drawLine(k.foam, Offset(-0.50f, 0.0f), Offset(0.50f, 0.0f), strokeWidth = 0.025f, cap = StrokeCap.Round)
    }
}

// Cormorant standing at `foot`, drawn in a unit space scaled by `tall`.
private fun DrawScope.drawCormorant(foot: Offset, tall: Float, k: PortRewardColors, spread: Float, lookLeft: Boolean) {
    // The foot is at y 0 and the head centre at y -0.90, in units of tall. Callers pass tall
    // already in their own scaled space.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        // b is a local shorthand for Offset, used for every point below.
        fun b(x: Float, y: Float) = Offset(x, y)
        // ноги
        drawLine(k.bird, b(-0.04f, 0f), b(-0.02f, -0.1f), 0.035f)
        drawLine(k.bird, b(0.04f, 0f), b(0.02f, -0.1f), 0.035f)
        // крылья (раскрыты на величину spread)
        if (spread > 0f) {
            // s = -1 and 1 mirror one wing shape to both sides. spread widens and lifts it: at
            // spread 1 the tip is at x ±0.42, y -0.76; smaller values fold it toward the body. A
            // spread of 0 or less skips the wings.
            for (s in listOf(-1f, 1f)) {
                val wing = Path().apply {
                    moveTo(s * 0.05f, -0.64f); lineTo(s * (0.12f + 0.30f * spread), -0.68f - 0.08f * spread)
                    lineTo(s * (0.15f + 0.32f * spread), -0.50f); lineTo(s * (0.11f + 0.27f * spread), -0.47f)
                    lineTo(s * (0.12f + 0.24f * spread), -0.41f); lineTo(s * (0.08f + 0.17f * spread), -0.39f)
                    lineTo(s * (0.08f + 0.10f * spread), -0.34f); lineTo(s * 0.05f, -0.40f); close()
                }
                drawPath(wing, k.bird)
            }
        }
        // хвост
        val tail = Path().apply { moveTo(-0.05f, -0.26f); lineTo(-0.10f, -0.03f); lineTo(0.0f, -0.05f); lineTo(0.04f, -0.26f); close() }
        // The tail is painted before the body oval, which covers its top.
        drawPath(tail, k.bird)
        // тело
        drawOval(k.bird, b(-0.09f, -0.72f), Size(0.18f, 0.52f))
        // The sheen is a narrower oval inside the body, skipped under ink.
        if (!k.ink) drawOval(k.birdSheen, b(-0.05f, -0.66f), Size(0.08f, 0.30f))
        // голова + шея (зеркалим при lookLeft)
        val dir = if (lookLeft) -1f else 1f
        // dir flips the head, neck, beak, throat and eye for lookLeft; the legs, tail, body and
        // wings are symmetric and unaffected.
        val headC = b(dir * 0.06f, -0.90f)
        // шея: от плеча к голове
        drawLine(k.bird, b(0f, -0.68f), headC + b(-dir * 0.02f, 0.03f), 0.075f, StrokeCap.Round)
        // The neck line ends slightly behind and below headC, so the head circle covers the join.
        drawCircle(k.bird, 0.052f, headC)
        // клюв (тонкий, вытянутый)
        drawLine(k.bird, headC + b(dir * 0.03f, 0.006f), headC + b(dir * 0.18f, 0.022f), 0.024f, StrokeCap.Round)
        // This short second segment bends down from the beak tip, giving it a hooked end.
        drawLine(k.bird, headC + b(dir * 0.18f, 0.022f), headC + b(dir * 0.19f, 0.040f), 0.016f, StrokeCap.Round)
        // горло + глаз
        if (!k.ink) {
            // Throat patch and eye are detail layers, drawn only outside ink.
            drawCircle(k.throat, 0.028f, headC + b(dir * 0.045f, 0.030f))
            drawCircle(Color(0xFF3FB98A), 0.012f, headC + b(dir * 0.015f, -0.012f))
        }
    }
}

// Maps a flag-local point to canvas space; the wave skews y in proportion to x.
private fun flagPoint(
    origin: Offset,
    width: Float,
    height: Float,
    wave: Float,
    localX: Float,
    localY: Float
): Offset {
    // localX and localY are fractions of the flag, with 0 at the hoist and top. The wave term
    // shifts y in proportion to localX.
    val x = localX * width
    // The hoist edge (x 0) stays fixed while the fly edge (x 1) drops by wave·height, shearing the
    // flag without changing its width. Wave 0.12 with height 0.11 moves the fly corners by 0.0132.
    val y = localY * height + localX * wave * height
    return origin + Offset(x, y)
}

private fun drawCodeFlagShape(
    origin: Offset,
    width: Float,
    height: Float,
    wave: Float,
    vararg points: Pair<Float, Float>
): Path = Path().apply {
    // The first point starts the subpath and each later one adds a straight edge; close returns to
    // the start. This fits both the three-point triangles and the four-point quads.
    points.forEachIndexed { index, point ->
        val offset = flagPoint(origin, width, height, wave, point.first, point.second)
        if (index == 0) moveTo(offset.x, offset.y) else lineTo(offset.x, offset.y)
    }
    close()
}

private fun drawCodeFlagColor(dim: Float, color: Color): Color {
    // dim 0 returns the colour unchanged and 0.45 mixes it 45% toward black; alpha is interpolated
    // the same way.
    return lerp(color, Color.Black, dim)
}
