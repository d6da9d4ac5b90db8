/*
 * Draws eight taiga animals on a Compose DrawScope: fox, eagle owl, squirrel, bear, woodpecker,
 * wolf, nutcracker and tiger. Each public function goes through pose, so its shapes are written in
 * unit coordinates around an anchor: x grows toward the head, and y is 0 at the feet and about -1
 * at the top. A shared TaigaRewardColors palette supplies every fill. Every function except the
 * fox checks the palette's ink flag and skips inner detail when it is set, so only the silhouette
 * is drawn. Animation inputs (look, blink, nibble, step, peck, howl) are plain floats that the
 * caller changes each frame; nothing is kept between calls.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform

// Таёжные звери-награды. Каждый рисуется в единичных координатах относительно опорной точки.

/** Переносит начало координат в [at] и масштабирует на [scaleUnit]; [flip] отражает по горизонтали. */
private inline fun DrawScope.pose(at: Offset, scaleUnit: Float, flip: Boolean = false, block: DrawScope.() -> Unit) {
    // withTransform restores the previous transform after block returns, so translations, scales
    // and rotations made inside one figure do not leak into later drawing.
    withTransform({
        translate(at.x, at.y)
        // The scale is applied inside the translated space, so a unit point maps to at plus
        // scaleUnit times the point: (0.3, -0.7) with scaleUnit 200 and at (100, 500) lands at
        // (160, 360). When flip is set, the negative x scale turns the figure to face left.
        scale(if (flip) -scaleUnit else scaleUnit, scaleUnit, Offset.Zero)
    }) { block() }
}

// ———————————————————————— ЛИСА ————————————————————————

/** Лиса сидит, обвив лапы рыжим хвостом. */
fun DrawScope.drawFox(foot: Offset, height: Float, k: TaigaRewardColors, look: Float = 0f, flip: Boolean = false) = pose(foot, height, flip) {
    // хвост
    drawOval(k.foxShade, Offset(-0.32f, -0.13f), Size(0.66f, 0.16f))
    // The white tail tip is drawn after the shaded tail so it covers the tail's right end, which
    // spans x 0.24 to 0.34.
    drawOval(k.foxWhite, Offset(0.24f, -0.12f), Size(0.14f, 0.12f))
    // тело
    drawOval(k.fox, Offset(-0.24f, -0.66f), Size(0.40f, 0.64f))
    // The chest patch is painted over the body oval and must come after it.
    drawOval(k.foxWhite, Offset(0.02f, -0.60f), Size(0.15f, 0.34f))
    // лапки на хвосте
    listOf(0.06f, 0.13f).forEach { fx ->
        drawLine(k.paws, Offset(fx, -0.24f), Offset(fx + 0.01f, -0.01f), 0.05f, StrokeCap.Round)
    }
    // голова (поворачивается вместе со взглядом)
    rotate(look * 12f, pivot = Offset(0.06f, -0.66f)) {
        // уши
        Path().apply { moveTo(-0.04f, -0.80f); lineTo(-0.01f, -1.00f); lineTo(0.07f, -0.82f); close() }.also { drawPath(it, k.fox) }
        // The ears come before the head oval, which is drawn later and hides their bases.
        Path().apply { moveTo(0.07f, -0.83f); lineTo(0.14f, -1.00f); lineTo(0.18f, -0.79f); close() }.also { drawPath(it, k.foxShade) }
        // A small tip in the paw colour sits on the left ear only.
        Path().apply { moveTo(-0.02f, -0.95f); lineTo(-0.01f, -1.00f); lineTo(0.02f, -0.94f); close() }.also { drawPath(it, k.paws) }
        // Everything inside this rotate turns together. At look = 1, the head, ears, muzzle, eye
        // and nose swing 12 degrees clockwise around the neck point (0.06, -0.66); at negative
        // look they swing the other way.
        drawOval(k.fox, Offset(-0.06f, -0.84f), Size(0.28f, 0.22f))
        // мордочка
        Path().apply { moveTo(0.12f, -0.80f); lineTo(0.36f, -0.70f); lineTo(0.14f, -0.64f); close() }.also { drawPath(it, k.fox) }
        // This triangle shares its tip and chin point with the muzzle above, so it whitens only
        // the lower jaw.
        Path().apply { moveTo(0.14f, -0.70f); lineTo(0.36f, -0.70f); lineTo(0.14f, -0.64f); close() }.also { drawPath(it, k.foxWhite) }
        // When the palette has no eye colour, neither the eye nor the nose is drawn.
        k.eye?.let {
            drawCircle(it, 0.022f, Offset(0.13f, -0.76f))
            // The nose sits just inside the muzzle tip at x 0.36.
            drawCircle(it, 0.020f, Offset(0.355f, -0.705f))   // нос
        }
    }
}

// ———————————————————————— ЕВРАЗИЙСКИЙ ФИЛИН ————————————————————————

/** Большеглазый филин; жмурится, когда [blink] больше 0.5. */
fun DrawScope.drawEagleOwl(foot: Offset, height: Float, k: TaigaRewardColors, blink: Float = 0f) = pose(foot, height) {
    // ушные перья
    listOf(-1f, 1f).forEach { side ->
        Path().apply {
            // The side factor of -1 or 1 mirrors the x of each point, so one path definition
            // yields both ear tufts.
            moveTo(side * 0.08f, -0.80f); lineTo(side * 0.21f, -1.00f); lineTo(side * 0.19f, -0.76f); close()
        }.also { drawPath(it, k.owlShade) }
    }
    // тело
    drawOval(k.owl, Offset(-0.25f, -0.86f), Size(0.50f, 0.84f))
    drawOval(k.owlBelly, Offset(-0.15f, -0.56f), Size(0.30f, 0.50f))
    // side only chooses x, giving wings from -0.27 to -0.12 and from 0.12 to 0.27; these overlap
    // the body's edges at ±0.25.
    listOf(-1f, 1f).forEach { side -> drawOval(k.owlShade, Offset(if (side < 0) -0.27f else 0.12f, -0.60f), Size(0.15f, 0.50f)) }
    // лицевой диск
    if (!k.ink) {
        // чешуйки на груди
        for (i in 0 until 6) {
            // i % 3 gives the columns at x -0.08, 0 and 0.08, and i / 3 gives the rows at y -0.48
            // and -0.32. The result is a 3 by 2 grid of short marks.
            val rx = -0.08f + (i % 3) * 0.08f
            val ry = -0.48f + (i / 3) * 0.16f
            drawLine(k.owlShade, Offset(rx, ry), Offset(rx, ry + 0.07f), 0.02f, StrokeCap.Round)
        }
        // The facial disc is drawn over the chest marks and under the eyes and beak.
        drawOval(k.owlBelly, Offset(-0.19f, -0.82f), Size(0.38f, 0.26f))
        listOf(-1f, 1f).forEach { side ->
            val c = Offset(side * 0.085f, -0.70f)
            // Any blink above 0.5 closes both eyes into a 0.1-wide line; there is no half-closed
            // state.
            if (blink > 0.5f) {
                drawLine(k.owlShade, c - Offset(0.05f, 0f), c + Offset(0.05f, 0f), 0.025f, StrokeCap.Round)
            } else {
                drawCircle(k.owlEye, 0.060f, c)
                // The pupil falls back to black when the palette has no eye colour.
                drawCircle(k.eye ?: Color.Black, 0.030f, c)
            }
        }
        // клюв
        Path().apply { moveTo(-0.025f, -0.66f); lineTo(0.025f, -0.66f); lineTo(0f, -0.60f); close() }.also { drawPath(it, k.owlShade) }
    }
    // ноги-когти
    listOf(-0.07f, 0.07f).forEach { lx -> drawLine(k.owlShade, Offset(lx, -0.04f), Offset(lx, 0f), 0.04f, StrokeCap.Round) }
}

// ———————————————————————— БЕЛКА ————————————————————————

/** Сидит столбиком с шишкой; [nibble] слегка сдвигает голову и шишку. */
fun DrawScope.drawSquirrel(foot: Offset, height: Float, k: TaigaRewardColors, nibble: Float = 0f, flip: Boolean = false) = pose(foot, height, flip) {
    // пушистый хвост-серп
    Path().apply {
        // The tail starts near the base and rises to (-0.10, -0.86). It then curls over to (-0.36,
        // -0.90) and comes back down the outer edge. Closing the path gives a crescent, which the
        // body drawn after it partly covers.
        moveTo(-0.06f, -0.06f)
        cubicTo(-0.20f, -0.30f, -0.22f, -0.66f, -0.10f, -0.86f)
        cubicTo(-0.04f, -0.98f, -0.26f, -1.04f, -0.36f, -0.90f)
        cubicTo(-0.50f, -0.70f, -0.46f, -0.28f, -0.22f, -0.03f)
        close()
    }.also { drawPath(it, k.squirrel) }
    // The translucent highlight stroke is drawn only in colour mode.
    if (!k.ink) {
        // светлая полоска пушистости на хвосте
        Path().apply { moveTo(-0.14f, -0.20f); cubicTo(-0.30f, -0.40f, -0.32f, -0.70f, -0.24f, -0.86f) }
            .also { drawPath(it, k.squirrelBelly.copy(alpha = 0.35f), style = Stroke(width = 0.03f, cap = StrokeCap.Round)) }
    }
    // The body, belly and head are drawn in this order so that each covers the one before.
    drawOval(k.squirrel, Offset(-0.14f, -0.56f), Size(0.30f, 0.54f))
    drawOval(k.squirrelBelly, Offset(0.01f, -0.48f), Size(0.12f, 0.36f))
    // nibble moves the head right by 0.01 per unit, so nibble = 1 puts its centre at x 0.08.
    drawCircle(k.squirrel, 0.13f, Offset(0.07f + nibble * 0.01f, -0.66f))
    // The ear triangle rises from the top of the head circle, whose top is at y -0.79.
    Path().apply { moveTo(0.00f, -0.75f); lineTo(0.02f, -0.90f); lineTo(0.07f, -0.76f); close() }.also { drawPath(it, k.squirrel) }
    // шишка
    drawOval(k.cone, Offset(0.13f, -0.60f + nibble * 0.01f), Size(0.11f, 0.17f))
    if (!k.ink) {
        // Three scale lines sit at y -0.56, -0.515 and -0.47, each sloping down slightly to the
        // right.
        for (i in 0..2) drawLine(k.squirrel, Offset(0.14f, -0.56f + i * 0.045f), Offset(0.23f, -0.55f + i * 0.045f), 0.012f)
        // глазик только в цвете
        k.eye?.let { drawCircle(it, 0.025f, Offset(0.12f, -0.69f)) }
    }
    // The paw oval is drawn last so it overlaps the cone, as if holding it.
    drawOval(k.squirrel, Offset(0.10f, -0.50f), Size(0.10f, 0.06f))
}

// ———————————————————————— МЕДВЕДЬ ————————————————————————

/** Тяжёлый сутулый мишка; [step] раскачивает ноги. */
fun DrawScope.drawBlackBear(foot: Offset, height: Float, k: TaigaRewardColors, step: Float, flip: Boolean = false) = pose(foot, height, flip) {
    // ноги (четыре, толстые)
    listOf(-0.32f to step, -0.18f to -step, 0.20f to -step, 0.34f to step).forEach { (bx, phase) ->
        drawLine(k.bear, Offset(bx, -0.50f), Offset(bx + phase * 0.06f, -0.04f), 0.14f, StrokeCap.Round)
    }
    // туловище
    drawOval(k.bear, Offset(-0.48f, -0.86f), Size(0.92f, 0.56f))
    // уши
    drawCircle(k.bear, 0.06f, Offset(0.48f, -0.90f))
    // The second ear sits 0.12 further forward and slightly lower than the first.
    drawCircle(k.bear, 0.06f, Offset(0.60f, -0.88f))
    // голова
    drawOval(k.bear, Offset(0.38f, -0.88f), Size(0.30f, 0.26f))
    // The muzzle extends the head forward to x 0.76.
    drawOval(k.bearMuzzle, Offset(0.60f, -0.78f), Size(0.16f, 0.12f))
    // In ink mode, the eye dot, grey dot and chest chevron are all skipped.
    if (!k.ink) {
        // морда и светлая «галочка» на груди — только в цвете
        k.eye?.let { drawCircle(it, 0.020f, Offset(0.74f, -0.75f)) }
            ?: drawCircle(Color.Black, 0.020f, Offset(0.74f, -0.75f))
        // This grey dot sits on the head just behind the muzzle.
        drawCircle(Color(0xFF6A6A6A), 0.018f, Offset(0.58f, -0.79f))
        // The outer edge runs down from (0.30, -0.66) to the point (0.40, -0.50) and back up. The
        // inner edge returns through (0.40, -0.56), which leaves a V band about 0.06 thick.
        Path().apply { moveTo(0.30f, -0.66f); lineTo(0.40f, -0.50f); lineTo(0.50f, -0.67f); lineTo(0.46f, -0.68f); lineTo(0.40f, -0.56f); lineTo(0.34f, -0.67f); close() }.also { drawPath(it, k.bearV) }
    }
}

// ———————————————————————— ДЯТЕЛ ————————————————————————

/** Дятел на стволе; при [peck] = 1 голова выдвинута вперёд. */
fun DrawScope.drawWoodpecker(at: Offset, length: Float, k: TaigaRewardColors, peck: Float, flip: Boolean = false) = pose(at, length, flip) {
    // хвост
    Path().apply { moveTo(0.02f, 0.05f); lineTo(0.12f, 0.50f); lineTo(0.20f, 0.46f); lineTo(0.12f, 0.02f); close() }.also { drawPath(it, k.woodpecker) }
    // тело с наклоном
    rotate(-12f, pivot = Offset(0.05f, -0.10f)) {
        // The body oval tilts 12 degrees counterclockwise around (0.05, -0.10), while the tail and
        // feet stay untilted.
        drawOval(k.woodpecker, Offset(-0.10f, -0.42f), Size(0.26f, 0.56f))
    }
    // Unlike the other figures, the woodpecker is anchored mid-body, so its feet and tail reach
    // into positive y below the anchor.
    drawLine(k.woodpecker, Offset(0.10f, 0.06f), Offset(0.20f, 0.10f), 0.05f, StrokeCap.Round)   // ноги
    // back shrinks as peck grows. At peck = 0 the head is pulled back 0.08 to x 0.02, and at peck
    // = 1 it sits at x 0.10. Values outside 0 to 1 move it further.
    val back = (1f - peck) * 0.08f
    val head = Offset(0.10f - back, -0.48f)
    drawCircle(k.woodpecker, 0.12f, head)
    // шапочка
    drawOval(k.crown, head + Offset(-0.10f, -0.13f), Size(0.20f, 0.10f))
    // долгий долотообразный клюв
    Path().apply {
        // The beak tip is 0.34 ahead of the head centre, and its base spans from 0.04 above to
        // 0.03 below the centre.
        moveTo(head.x + 0.10f, head.y - 0.04f)
        lineTo(head.x + 0.34f, head.y)
        lineTo(head.x + 0.10f, head.y + 0.03f)
        close()
    }.also { drawPath(it, k.beak) }
    // The eye is drawn only in colour mode and always in white.
    if (!k.ink) drawCircle(Color.White, 0.025f, head + Offset(0.04f, -0.03f))                    // глаз
}

// ———————————————————————— СЕРЫЙ ВОЛК ————————————————————————

/** Сидит; [howl] задирает морду. */
fun DrawScope.drawWolf(foot: Offset, height: Float, k: TaigaRewardColors, howl: Float, flip: Boolean = false) = pose(foot, height, flip) {
    // пушистый хвост
    Path().apply {
        // The tail lies along the ground to the left, from x -0.12 out to x -0.56.
        moveTo(-0.20f, -0.12f); quadraticTo(-0.50f, -0.06f, -0.56f, 0.00f); quadraticTo(-0.30f, 0.02f, -0.12f, -0.02f); close()
    }.also { drawPath(it, k.wolfShade) }
    // тело
    drawOval(k.wolf, Offset(-0.26f, -0.62f), Size(0.42f, 0.60f))
    // The lighter chest strip covers the front of the body.
    drawOval(k.wolfLight, Offset(0.02f, -0.56f), Size(0.12f, 0.30f))
    // ноги
    listOf(0.04f, 0.12f).forEach { lx -> drawLine(k.wolf, Offset(lx, -0.30f), Offset(lx + 0.01f, -0.01f), 0.06f, StrokeCap.Round) }
    // голова задрана (вой)
    rotate(-45f * howl, pivot = Offset(0.04f, -0.62f)) {
        // At howl = 1, the whole head turns 45 degrees counterclockwise around the neck point
        // (0.04, -0.62), lifting the muzzle.
        Path().apply { moveTo(-0.06f, -0.80f); lineTo(-0.03f, -1.00f); lineTo(0.06f, -0.82f); close() }.also { drawPath(it, k.wolf) }
        Path().apply { moveTo(0.05f, -0.82f); lineTo(0.11f, -0.99f); lineTo(0.16f, -0.79f); close() }.also { drawPath(it, k.wolfShade) }
        // The head oval is drawn after both ears so it hides their bases.
        drawOval(k.wolf, Offset(-0.08f, -0.84f), Size(0.30f, 0.24f))
        // вытянутая морда
        Path().apply { moveTo(0.12f, -0.80f); lineTo(0.40f, -0.72f); lineTo(0.38f, -0.66f); lineTo(0.12f, -0.64f); close() }.also { drawPath(it, k.wolf) }
        // In ink mode the head keeps only its outline shapes, with no jaw highlight, eye or nose.
        if (!k.ink) {
            Path().apply { moveTo(0.14f, -0.69f); lineTo(0.38f, -0.68f); lineTo(0.12f, -0.64f); close() }.also { drawPath(it, k.wolfLight) }
            drawCircle(k.eye ?: Color.Black, 0.020f, Offset(0.12f, -0.76f))
            // The nose sits at the muzzle tip and shares the eye's fallback colour.
            drawCircle(k.eye ?: Color.Black, 0.022f, Offset(0.39f, -0.71f))                                 // нос
        }
    }
}

// ———————————————————————— КЕДРОВКА ————————————————————————

/** [flip] зеркалит по горизонтали. */
fun DrawScope.drawNutcracker(foot: Offset, length: Float, k: TaigaRewardColors, flip: Boolean = false) = pose(foot, length, flip) {
    // наклонённое тело
    rotate(-28f, pivot = Offset(0f, -0.08f)) { nutcrackerBody(k) }
    // лапки
    drawLine(k.nutcracker, Offset(-0.02f, -0.08f), Offset(0.00f, 0f), 0.04f, StrokeCap.Round)
    // The feet are drawn outside the rotation, so they stay upright while the body leans 28
    // degrees.
    drawLine(k.nutcracker, Offset(0.06f, -0.08f), Offset(0.07f, 0f), 0.04f, StrokeCap.Round)
}

/**
 * The body is drawn in its own unrotated frame; drawNutcracker calls it inside its rotate.
 */
private fun DrawScope.nutcrackerBody(k: TaigaRewardColors) {
    // хвост
    Path().apply {
        // The tail fans left from the body to x -0.55.
        moveTo(-0.20f, -0.16f); lineTo(-0.55f, -0.05f); lineTo(-0.50f, 0.04f); lineTo(-0.18f, -0.06f); close()
    }.also { drawPath(it, k.nutcracker) }
    drawOval(k.nutcracker, Offset(-0.30f, -0.34f), Size(0.52f, 0.30f))
    // голова
    drawCircle(k.nutcracker, 0.12f, Offset(0.24f, -0.34f))
    // клюв
    Path().apply { moveTo(0.33f, -0.37f); lineTo(0.56f, -0.33f); lineTo(0.33f, -0.29f); close() }.also { drawPath(it, k.nutcracker) }
    if (!k.ink) {
        // крапины на теле
        for (i in 0 until 9) {
            // i % 5 gives the columns at x -0.18 to 0.14, and i / 5 gives the rows at y -0.26 and
            // -0.18. Nine spots fill the first row of five and four places of the second.
            val sx = -0.18f + (i % 5) * 0.08f
            val sy = -0.26f + (i / 5) * 0.08f
            drawCircle(k.nutSpots, 0.022f, Offset(sx, sy))
        }
        // This spot sits on the tail tip at x -0.52 to -0.40.
        drawOval(k.nutSpots, Offset(-0.52f, -0.04f), Size(0.12f, 0.06f))   // пятно на кончике хвоста
        drawCircle(Color.White, 0.022f, Offset(0.27f, -0.37f))                        // глаз
    }
}

// ———————————————————————— АМУРСКИЙ (УССУРИЙСКИЙ) ТИГР ————————————————————————

/** Тигр — уплощённый вытянутый силуэт с полосами. */
fun DrawScope.drawTiger(foot: Offset, length: Float, k: TaigaRewardColors, step: Float, flip: Boolean = false) = pose(foot, length, flip) {
    // The legs use the shade colour so they stand apart from the body drawn over them.
    val shade = k.tigerShade
    // ноги
    listOf(-0.36f to step, -0.26f to -step, 0.22f to -step, 0.32f to step).forEach { (lx, ph) ->
        drawLine(shade, Offset(lx, -0.24f), Offset(lx + ph * 0.05f, -0.02f), 0.075f, StrokeCap.Round)
    }
    // The tail is an open path drawn only as a stroke.
    Path().apply {
        // хвост
        moveTo(-0.44f, -0.36f)
        // The last two points shift by 0.04 times step, so the tail sways along with the legs.
        cubicTo(-0.60f, -0.30f, -0.62f + step * 0.04f, -0.10f, -0.70f + step * 0.04f, -0.16f)
    }.also { drawPath(it, k.tiger, style = Stroke(width = 0.05f, cap = StrokeCap.Round)) }
    // тело
    val body = Path().apply { addOval(Rect(-0.48f, -0.46f, 0.40f, -0.18f)) }
    // The body path is kept in a variable because it is reused as the clip below.
    drawPath(body, k.tiger)
    if (!k.ink) {
        // белое подбрюшье
        clipPath(body) {
            // The clip keeps the belly band and stripes inside the oval. The band spans y -0.25 to
            // -0.15, but only the part down to -0.18 falls inside the body.
            drawRect(k.tigerWhite, Offset(-0.48f, -0.25f), Size(0.90f, 0.10f))
            // полосы поперёк
            for (i in 0 until 8) {
                // Eight stripes start at x -0.40 and step by 0.10 up to 0.30. Each bends from the
                // top edge down to y -0.28, just above the belly band.
                val sx = -0.40f + i * 0.10f
                Path().apply {
                    moveTo(sx, -0.47f)
                    quadraticTo(sx + 0.04f, -0.36f, sx - 0.01f, -0.28f)
                }.also { drawPath(it, k.stripes, style = Stroke(width = 0.022f, cap = StrokeCap.Round)) }
            }
        }
    }
    // голова
    drawCircle(k.tiger, 0.045f, Offset(0.40f, -0.52f))   // ухо
    // The head circle is drawn after the ear, so only the top of the ear shows.
    drawCircle(k.tiger, 0.13f, Offset(0.47f, -0.42f))
    if (!k.ink) {
        // The white muzzle patch covers the front lower part of the head.
        drawOval(k.tigerWhite, Offset(0.44f, -0.42f), Size(0.17f, 0.11f))
        drawCircle(Color(0xFFD98A8A), 0.020f, Offset(0.59f, -0.42f))                   // носик
        drawCircle(k.eye ?: Color.Black, 0.018f, Offset(0.50f, -0.47f))
        // Three short forehead stripes sit at x 0.36, 0.40 and 0.44.
        for (i in 0..2) drawLine(k.stripes, Offset(0.36f + i * 0.04f, -0.53f), Offset(0.37f + i * 0.04f, -0.47f), 0.014f, StrokeCap.Round)
    }
}
