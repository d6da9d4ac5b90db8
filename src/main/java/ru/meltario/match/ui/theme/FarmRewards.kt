/*
 * Draws a set of farm reward figures onto a Compose DrawScope, each from a ground point and a
 * size. Most figures are drawn in unit coordinates: the canvas is moved to `foot` and scaled by
 * the size, so negative y is up and one unit equals the size in pixels. A FarmRewardColors palette
 * supplies every colour, and its `ink` flag leaves out small details such as eyes, highlights,
 * apples and water drops. Animation values are passed in by the caller on each frame, and no state
 * is kept between calls. The pivot is the exception: it draws in plain pixels from its left end
 * and scales its parts by its length.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

// рисует block со сдвигом в foot и масштабом factor; при flip отражает по горизонтали
private fun DrawScope.at(foot: Offset, factor: Float, flip: Boolean = false, block: DrawScope.() -> Unit) {
    // Translate runs first and the scale then works inside the moved space, so a unit point (x, y)
    // lands at foot + (x·factor, y·factor). For example, with factor 100 the point (0.1, −0.5)
    // lands at foot + (10, −50), or at foot + (−10, −50) when flipped, because flip mirrors the
    // figure about the vertical line through foot.
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -factor else factor, factor, Offset.Zero)
    }) {
        block()
    }
}

/** 🌻 подсолнух — лепестки вокруг сердцевины, стебелёк с листиками */
fun DrawScope.drawSunflower(foot: Offset, tall: Float, k: FarmRewardColors, sway: Float = 0f) {
    at(foot, tall) {
        // A sway of 1 moves the head 0.03 units right, to x 0.09. The stem ends 0.02 left of the
        // head centre and 0.08 below it, so its tip is hidden under the petals and disc.
        val head = Offset(0.06f + sway * 0.03f, -0.88f)
        val stem = Path().apply { moveTo(0f, 0f); quadraticTo(-0.04f, -0.5f, head.x - 0.02f, head.y + 0.08f) }
        // The stroke width is given in unit space, so it scales with `tall` (0.045·tall px) like
        // every other measure inside `at`.
        drawPath(stem, k.stem, style = Stroke(width = 0.045f, cap = StrokeCap.Round))
        // листики
        listOf(-0.32f to -1f, -0.52f to 1f).forEach { (ly, side) ->
            withTransform({ rotate(side * 40f, pivot = Offset(0f, ly)) }) {
                // Each pair gives a leaf height on the stem and a side sign. The sign sets both
                // the rotation direction (±40° about the stem point) and the sign of the oval
                // width.
                drawOval(k.stem, Offset(0f, ly - 0.05f), Size(side * 0.24f, 0.1f))
            }
        }
        // The rotation pivots on the head, so the 15° tilt leans the petals and disc without
        // moving the flower's centre.
        withTransform({ rotate(-15f, pivot = head) }) {
            // лепестки
            repeat(14) { i ->
                withTransform({ rotate(i * 360f / 14f, pivot = head) }) {
                    // Each of the 14 petals is turned about 25.7° from the last. Each oval starts
                    // 0.06 from the centre and reaches 0.20, so the disc drawn next (radius 0.08)
                    // covers the petals' inner ends.
                    drawOval(k.petals, head + Offset(0.06f, -0.03f), Size(0.14f, 0.06f))
                }
            }
            // сердцевина
            drawCircle(k.disc, 0.08f, head)
            // The 0.01 offset puts a darker spot slightly off the disc centre; ink palettes skip
            // it.
            if (!k.ink) drawCircle(Color.Black.copy(alpha = 0.2f), 0.05f, head + Offset(0.01f, 0.01f))
        }
    }
}

/**
 * Draws a pole with a crossbar at −0.6, a nest above it and a stork standing in the nest, all in
 * unit space through `at`; `preen` moves the head and bill.
 */
fun DrawScope.drawStorkNest(
    foot: Offset,
    tall: Float,
    k: FarmRewardColors,
    preen: Float = 0f,
) {
    at(foot, tall) {
        drawLine(
            color = k.pole,
            start = Offset(0f, 0f),
            end = Offset(0f, -0.62f),
            strokeWidth = 0.035f,
        )
        drawLine(
            color = k.pole,
            start = Offset(-0.1f, -0.6f),
            end = Offset(0.1f, -0.6f),
            strokeWidth = 0.025f,
        )

        // The bottom edge is a quadratic curve whose midpoint is (−0.64 − 2·0.54 − 0.64)/4 =
        // −0.59, so the nest sags onto the crossbar while its top edge stays flat at −0.7.
        drawPath(
            path = Path().apply {
                moveTo(-0.2f, -0.64f)
                quadraticTo(0f, -0.54f, 0.2f, -0.64f)
                lineTo(0.17f, -0.7f)
                lineTo(-0.17f, -0.7f)
                close()
            },
            color = k.nest,
        )

        // Six twig strokes start 0.07 apart from x −0.18 and use the nest colour mixed 30% toward
        // black.
        if (!k.ink) {
            repeat(6) { i ->
                drawLine(
                    color = lerp(k.nest, Color.Black, 0.3f),
                    start = Offset(-0.18f + i * 0.07f, -0.68f),
                    end = Offset(-0.12f + i * 0.07f, -0.62f),
                    strokeWidth = 0.01f,
                )
            }
        }

        // The legs rise from the nest top (−0.7) to −0.8, inside the body oval that spans −0.92 to
        // −0.79, so their tops are hidden.
        drawLine(
            color = k.storkBill,
            start = Offset(-0.02f, -0.7f),
            end = Offset(-0.03f, -0.8f),
            strokeWidth = 0.014f,
        )
        drawLine(
            color = k.storkBill,
            start = Offset(0.03f, -0.7f),
            end = Offset(0.04f, -0.8f),
            strokeWidth = 0.014f,
        )

        drawOval(
            color = k.stork,
            topLeft = Offset(-0.12f, -0.92f),
            size = androidx.compose.ui.geometry.Size(0.24f, 0.13f),
        )
        // The wing is drawn after the body so it sits over it, and its tail corner at x −0.2
        // sticks out behind the oval.
        drawPath(
            path = Path().apply {
                moveTo(-0.12f, -0.86f)
                lineTo(-0.2f, -0.82f)
                lineTo(0.04f, -0.80f)
                lineTo(0.06f, -0.85f)
                close()
            },
            color = k.storkWing,
        )

        // The head lowers and moves back as preen grows.
        val bend = preen * 0.12f
        // At preen 0 the head is at (0.13, −1.08); at preen 1 the bend is 0.12 and the head moves
        // to (0.01, −0.984). The neck start at (0.08, −0.90) stays fixed, so only the curve's end
        // follows the head.
        val head = Offset(0.13f - bend, -1.08f + bend * 0.8f)
        drawPath(
            path = Path().apply {
                moveTo(0.08f, -0.90f)
                quadraticTo(0.15f, -0.98f, head.x, head.y)
            },
            color = k.stork,
            style = Stroke(width = 0.035f, cap = StrokeCap.Round),
        )
        drawCircle(color = k.stork, radius = 0.035f, center = head)
        // The bill tip also drops by `bend`, so it tilts down more than the head moves: its offset
        // goes from (0.16, 0.05) to (0.16, 0.17) at preen 1.
        drawLine(
            color = k.storkBill,
            start = head + Offset(0.02f, 0.01f),
            end = head + Offset(0.16f, 0.05f + bend),
            strokeWidth = 0.018f,
            cap = StrokeCap.Round,
        )
    }
}

// Яблоня — крона из перекрывающихся кружков. Рисуется от точки `foot` в масштабе `tall`.
fun DrawScope.drawAppleTree(foot: Offset, tall: Float, k: FarmRewardColors) {
    // This is the same foot-and-scale mapping as `at`, written out here without the flip option.
    withTransform({
        translate(foot.x, foot.y)
        scale(tall, tall, pivot = Offset.Zero)
    }) {
        drawLine(k.bark, Offset(0f, 0f), Offset(0f, -0.48f), 0.07f)
        // Веточки
        drawLine(k.bark, Offset(0f, -0.40f), Offset(-0.12f, -0.56f), 0.035f)
        drawLine(k.bark, Offset(0f, -0.36f), Offset(0.14f, -0.52f), 0.035f)
        // The four crown circles overlap and are drawn after the branches, so they hide the branch
        // tips; the lighter circle is drawn last so it sits on top.
        val crown = listOf(
            Offset(-0.18f, -0.62f) to 0.20f,
            Offset(0.18f, -0.62f) to 0.20f,
            Offset(0f, -0.76f) to 0.24f,
            Offset(0f, -0.56f) to 0.20f,
        )
        crown.forEach { (c, r) -> drawCircle(k.crown, r, c) }
        drawCircle(k.crownLight, 0.14f, Offset(-0.08f, -0.80f))
        // Яблоки с бликом рисуются только не в ink-стилях.
        if (!k.ink) {
            val apples = listOf(
                Offset(-0.22f, -0.58f),
                Offset(0.10f, -0.70f),
                Offset(0.24f, -0.54f),
                Offset(-0.06f, -0.48f),
                Offset(0.02f, -0.86f),
                Offset(-0.26f, -0.74f),
            )
            apples.forEach { c ->
                drawCircle(k.apple, 0.04f, c)
                // The highlight is 30% of the apple radius and sits up and to the left by its own
                // radius.
                drawCircle(Color.White.copy(alpha = 0.5f), 0.012f, c - Offset(0.012f, 0.012f))
            }
        }
    }
}

// Draws the goat figure: legs, body, tail, neck, head, horn and eye.
fun DrawScope.drawGoat(
    foot: Offset,
    tall: Float,
    body: Color,
    k: FarmRewardColors,
    graze: Float,
    flip: Boolean = false,
) {
    // Unflipped, the goat faces +x; a negative x scale makes it face the other way.
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // four legs, then the body oval on top of them
        for (x in listOf(-0.32f, -0.22f, 0.22f, 0.32f)) {
            // The legs run from −0.5 to the ground, and the body oval (−0.92 to −0.42) drawn next
            // covers their tops.
            drawLine(body, Offset(x, -0.5f), Offset(x, 0f), 0.07f, cap = StrokeCap.Round)
        }
        drawOval(body, Offset(-0.42f, -0.92f), Size(0.84f, 0.5f))
        // tail
        val tail = Path().apply {
            moveTo(-0.4f, -0.86f); lineTo(-0.52f, -1.02f); lineTo(-0.44f, -0.8f); close()
        }
        drawPath(tail, body)
        // head — snout lowers toward the feed while grazing
        val headY = mixF(-1.08f, -0.42f, graze)
        // The head's x stays at 0.56 whatever `graze` is, so only its height changes.
        val head = Offset(0.56f, headY)
        // neck
        val neck = Path().apply {
            // The neck has two corners fixed on the body, (0.28, −0.88) and (0.36, −0.6), and two
            // tied to the head, so it stretches as the head moves.
            moveTo(0.28f, -0.88f)
            lineTo(head.x - 0.08f, head.y - 0.04f)
            lineTo(head.x - 0.02f, head.y + 0.08f)
            lineTo(0.36f, -0.6f)
            close()
        }
        drawPath(neck, body)
        // The oval's top-left is the head point minus (0.1, 0.08), so the head point lies near the
        // middle of the 0.24 × 0.15 oval.
        drawOval(body, head - Offset(0.1f, 0.08f), Size(0.24f, 0.15f))
        // single horn in the palette's horn colour
        val horn = Path().apply {
            moveTo(head.x - 0.06f, head.y - 0.06f)
            // The horn curves up and back to 0.24 units behind the head point.
            quadraticTo(head.x - 0.16f, head.y - 0.26f, head.x - 0.24f, head.y - 0.18f)
        }
        drawPath(
            horn,
            color = k.horn,
            style = Stroke(0.04f, cap = StrokeCap.Round),
        )
        // short stroke below the head
        drawLine(body, head + Offset(0.08f, 0.06f), head + Offset(0.06f, 0.18f), 0.035f, cap = StrokeCap.Round)
        if (!k.ink) {
            drawCircle(Color(0xFF1A1410), 0.022f, head + Offset(0.02f, -0.02f)) // eye
        }
    }
}

/** Draws a rooster perched on a fence; `crow` tilts the head and opens the beak. */
fun DrawScope.drawRoosterOnFence(
    foot: Offset, tall: Float, k: FarmRewardColors, crow: Float, flip: Boolean = false,
) {
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -tall else tall, tall, pivot = Offset.Zero)
    }) {
        // The rooster's parts are placed relative to the fence top at −0.5, so they stay on the
        // fence.
        val top = Offset(0f, -0.5f)

        // picket fence
        listOf(-0.4f, 0.0f).forEach { px ->
            drawRect(k.fence, Offset(px - 0.03f, -0.5f), androidx.compose.ui.geometry.Size(0.06f, 0.5f))
        }
        // Two posts at x −0.4 and 0 run from −0.5 down to the ground, and two rails at y −0.4 and
        // −0.2 span x from −0.5 to 0.1.
        listOf(-0.4f, -0.2f).forEach { py ->
            drawRect(k.fence, Offset(-0.5f, py), androidx.compose.ui.geometry.Size(0.6f, 0.04f))
        }

        // feet
        drawLine(k.beak, top, top + Offset(-0.02f, -0.08f), strokeWidth = 0.025f)
        // Both feet use the beak colour and reach 0.08 up from the fence top into the body.
        drawLine(k.beak, top + Offset(0.04f, 0f), top + Offset(0.04f, -0.08f), strokeWidth = 0.025f)

        // tail feathers
        repeat(4) { i ->
            val path = Path().apply {
                // Each of the four feathers fans lower and further back than the last. The control
                // point goes from (−0.3, −1.0) at i = 0 to (−0.39, −0.82) at i = 3.
                moveTo(top.x - 0.06f, top.y - 0.18f)
                quadraticTo(
                    top.x - 0.3f - i * 0.03f, top.y - 0.5f + i * 0.06f,
                    top.x - 0.26f - i * 0.02f, top.y - 0.12f + i * 0.02f,
                )
            }
            drawPath(path, k.tail, style = Stroke(0.04f, cap = StrokeCap.Round))
        }
        // body
        drawOval(k.rooster, top + Offset(-0.14f, -0.28f), androidx.compose.ui.geometry.Size(0.3f, 0.22f))

        // head (rotates on crow)
        val headAngle = -30f * crow
        withTransform({
            // The pivot sits at the base of the neck. Since positive angles turn clockwise in
            // Compose, crow 1 gives −30°, which swings the beak (on the +x side) upward.
            rotate(headAngle, pivot = top + Offset(0.08f, -0.24f))
        }) {
            // neck
            val neck = Path().apply {
                moveTo(top.x + 0.04f, top.y - 0.22f)
                lineTo(top.x + 0.12f, top.y - 0.42f)
                lineTo(top.x + 0.18f, top.y - 0.38f)
                lineTo(top.x + 0.14f, top.y - 0.18f)
                close()
            }
            drawPath(neck, k.rooster)
            // head
            drawCircle(k.rooster, 0.07f, top + Offset(0.15f, -0.43f))
            // comb
            repeat(3) { i ->
                drawCircle(k.comb, 0.03f, top + Offset(0.1f + i * 0.04f, -0.5f + kotlin.math.abs(i - 1) * 0.01f))
            }
            // wattle
            drawCircle(k.comb, 0.025f, top + Offset(0.2f, -0.36f))
            // At crow 1 the gape is 0.04: the upper beak tip rises to −0.47 and the lower falls to
            // −0.36 (relative to top), while at crow 0 the tips sit at −0.43 and −0.40.
            val gape = 0.04f * crow
            // beak (opens)
            val upper = Path().apply {
                moveTo(top.x + 0.2f, top.y - 0.45f)
                lineTo(top.x + 0.29f, top.y - 0.43f - gape)
                lineTo(top.x + 0.2f, top.y - 0.41f)
                close()
            }
            drawPath(upper, k.beak)
            val lower = Path().apply {
                moveTo(top.x + 0.2f, top.y - 0.41f)
                lineTo(top.x + 0.28f, top.y - 0.4f + gape)
                lineTo(top.x + 0.2f, top.y - 0.39f)
                close()
            }
            drawPath(lower, k.beak)
            // eye
            if (!k.ink) drawCircle(Color(0xFF1A1410), 0.012f, top + Offset(0.17f, -0.44f))
        }
        // crow sound waves
        if (!k.ink && crow > 0.5f) {
            // Only i = 1 and 2 run, giving arcs of size 0.12 and 0.24. Each box moves 0.06 up and
            // left, and the sweep from −40° to 40° opens the arcs toward the beak side.
            for (i in 1 until 3) {
                val r = 0.12f * i
                drawArc(
                    k.beak.copy(alpha = 0.6f),
                    startAngle = -40f, sweepAngle = 80f, useCenter = false,
                    topLeft = top + Offset(0.24f - i * 0.06f, -0.48f - i * 0.06f),
                    size = androidx.compose.ui.geometry.Size(r, r),
                    style = Stroke(0.015f),
                )
            }
        }
    }
}

/**
 * Умный трактор с мигающим маяком на антенне. Рисуется в единичных координатах
 * относительно [foot], отмасштабированных на [length].
 *
 * @param foot точка опоры трактора в конкретном DrawScope
 * @param length масштаб рисунка
 * @param wheel доля оборота спиц (умножается на 360°)
 * @param blink яркость маяка, 0..1 (в ink-режиме не используется)
 * @param flip отразить по горизонтали
 */
fun DrawScope.drawSmartTractor(
    foot: Offset,
    length: Float,
    k: FarmRewardColors,
    wheel: Float,
    blink: Float,
    flip: Boolean = false,
) {
    // Same foot-and-scale mapping as the other figures, with a negative x scale when flipped.
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -length else length, length, Offset.Zero)
    }) {
        // корпус
        drawRect(color = k.tractor, topLeft = Offset(-0.1f, -0.32f), size = Size(0.48f, 0.16f))
        // кабина
        drawRect(
            color = k.tractorDark,
            topLeft = Offset(-0.42f, -0.58f),
            size = Size(0.34f, 0.42f),
        )
        // окно (только не в ink-режиме)
        if (!k.ink) {
            drawRect(
                color = Color(0xFFBFE6F2).copy(alpha = 0.7f),
                topLeft = Offset(-0.38f, -0.54f),
                size = Size(0.26f, 0.18f),
            )
        }
        // антенна
        drawLine(k.wheel, Offset(-0.3f, -0.58f), Offset(-0.3f, -0.8f), strokeWidth = 0.02f)
        // мигающий маяк — в ink-режиме горит ровно, без мигания
        val lampColor = if (k.ink) k.lamp else k.lamp.copy(alpha = 0.35f + 0.65f * blink)
        // The lamp alpha goes from 0.35 at blink 0 to 1.0 at blink 1; ink palettes use the plain
        // lamp colour.
        drawCircle(
            color = lampColor,
            radius = 0.035f,
            center = Offset(-0.3f, -0.82f),
        )
        // колёса
        val wheels = listOf(
            Offset(-0.25f, -0.17f) to 0.17f,
            Offset(0.26f, -0.1f) to 0.1f,
        )
        for ((c, r) in wheels) {
            drawCircle(color = k.wheel, radius = r, center = c)
            if (!k.ink) {
                // The hub is 40% of the wheel radius. The spoke spans the hub and turns by
                // wheel·360°, so wheel 0.25 gives 90° and values a whole number apart look the
                // same.
                drawCircle(color = k.steel, radius = r * 0.4f, center = c)
                // спица
                withTransform({ rotate(wheel * 360f, pivot = c) }) {
                    drawLine(
                        color = k.wheel,
                        start = c - Offset(r * 0.4f, 0f),
                        end = c + Offset(r * 0.4f, 0f),
                        strokeWidth = r * 0.12f,
                    )
                }
            }
        }
    }
}

/**
 * Draws the pivot: its main line, the span arcs between towers, the tower legs and wheels,
 * then (unless drawing in ink) the sprinkler drops and, if enabled, the rainbow band.
 */
fun DrawScope.drawPivot(
    left: Offset,
    length: Float,
    k: FarmRewardColors,
    t: Float,
    towers: Int = 4,
    height: Float = 0.08f,
) {
    // No transform is used here. `left` is the ground point at the left end, `length` is in
    // pixels, and `height` is a fraction of the length.
    val len = length
    val effectiveHeight = len * height
    val y = left.y - effectiveHeight

    // Line widths scale with the length but have a floor of 1 px (0.8 px for thinner parts), so
    // they stay visible when the pivot is drawn small.
    drawLine(k.steel, Offset(left.x, y), Offset(left.x + len, y), strokeWidth = (len * 0.008f).coerceAtLeast(1f))
    for (i in 0 until towers) {
        // Each span runs from tower i to tower i + 1. Its control point is 0.03·len below the
        // line, so its midpoint sags 0.015·len (6 px for a length of 400).
        val px = left.x + len * i / towers
        val nx = left.x + len * (i + 1) / towers
        val path = Path().apply {
            moveTo(px, y)
            quadraticTo((px + nx) / 2f, y + len * 0.03f, nx, y)
        }
        drawPath(path, k.steel, style = Stroke(width = (len * 0.004f).coerceAtLeast(0.8f)))
    }
    // The inclusive range draws towers + 1 A-frames, one at each end. Their legs spread ±0.02·len
    // at the ground, and a wheel of radius 0.01·len sits under each leg.
    for (i in 0..towers) {
        val px = left.x + len * i / towers
        drawLine(k.steel, Offset(px, y), Offset(px - len * 0.02f, left.y), strokeWidth = (len * 0.004f).coerceAtLeast(0.8f))
        drawLine(k.steel, Offset(px, y), Offset(px + len * 0.02f, left.y), strokeWidth = (len * 0.004f).coerceAtLeast(0.8f))
        drawCircle(k.wheel, len * 0.01f, Offset(px - len * 0.02f, left.y))
        drawCircle(k.wheel, len * 0.01f, Offset(px + len * 0.02f, left.y))
    }

    // Ink palettes get only the steel frame: no drops and no rainbow.
    if (k.ink) return

    // There are three nozzles per span, each centred in its own slice at (i + 0.5)/nozzles.
    val nozzles = towers * 3
    for (i in 0 until nozzles) {
        val nx = left.x + len * (i + 0.5f) / nozzles
        for (j in 0 until 4) {
            // The phase repeats eight times per unit of t. The j/4 term spaces the four drops of a
            // nozzle a quarter cycle apart, and i·0.13 offsets neighbouring nozzles. For example,
            // t 0.1, j 1, i 2 gives 0.8 + 0.25 + 0.26 = 1.31, which becomes 0.31.
            val tt = (t * 8f + j / 4f + i * 0.13f) % 1f
            // A drop falls from the main line (phase 0) to the ground (phase 1) while drifting
            // from −0.015·len to +0.015·len across.
            val dy = y + tt * (left.y - y)
            val dx = nx + (tt - 0.5f) * len * 0.03f
            drawCircle(k.water, (len * 0.0035f).coerceAtLeast(0.7f), Offset(dx, dy))
        }
    }

    if (k.rainbow) {
        val cols = listOf(
            Color(0x40FF4040), Color(0x40FFA040), Color(0x40FFF040),
            Color(0x4040D060), Color(0x404080FF), Color(0x408040FF),
        )
        // The rainbow is centred on the ground under the middle of the pivot.
        val center = Offset(left.x + len * 0.5f, left.y)

        // Outer radius is twice the pivot height; each inner band shrinks by 5%.
        val r = (left.y - y) * 2f

        cols.forEachIndexed { i, c ->
            val radius = r * (1f - i * 0.05f)
            // Each band is an ellipse 2·radius wide and 1.1·radius tall, centred on `center`. The
            // sweep from 200° to 340° covers its upper part, passing through 270°, which is
            // straight up. With six bands the innermost is 0.75·r.
            drawArc(
                color = c,
                startAngle = 200f,
                sweepAngle = 140f,
                useCenter = false,
                topLeft = Offset(center.x - radius, center.y - radius * 0.55f),
                size = Size(radius * 2f, radius * 1.1f),
                style = Stroke(width = r * 0.05f),
            )
        }
    }
}

/**
 * This file-private helper passes its arguments to Compose's colour lerp: f 0 gives a, f 1 gives
 * b, and the nest twigs use 0.3.
 */
private fun lerp(a: Color, b: Color, f: Float): Color = androidx.compose.ui.graphics.lerp(a, b, f)
