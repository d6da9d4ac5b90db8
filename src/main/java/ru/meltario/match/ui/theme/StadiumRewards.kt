/*
 * Draws stadium reward figures as DrawScope extensions: a photo-finish camera, a podium with a
 * cup, a basketball hoop, a goal, loudspeakers, a skydiver, a jet formation and a flaming
 * cauldron. Most figures move the origin to a foot or centre point and scale so one unit equals
 * the given size. They then draw fixed coordinates with y negative upward, except the skydiver,
 * which hangs below its centre. Each transform is saved and restored, so calls can follow one
 * another on the same scope in any order. When k.ink is set, most figures drop shading, lights and
 * effects, and k.night darkens some colours or adds a glow. Animated parts are recomputed from t,
 * flash or trail on each call, with no state kept between frames.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

private inline fun DrawScope.at(
    foot: Offset,
    scale: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit,
) {
    // Runs block with the origin moved to foot and the canvas scaled (mirrored when flip is set),
    // restoring the canvas and draw size afterwards even if drawing throws.
    val drawContext = drawContext
    // The saved size is put back in the finally block, as withTransform does, so callers see the
    // same drawContext.size after the block.
    val previousSize = drawContext.size
    val canvas = drawContext.canvas
    canvas.save()
    try {
        val transform = drawContext.transform
        transform.translate(foot.x, foot.y)
        // Flip negates only the x scale around the new origin, so positive unit x lands left of
        // foot while y is unchanged; because the translate comes first, foot stays in screen
        // pixels.
        transform.scale(if (flip) -scale else scale, scale, Offset.Zero)
        block()
    } finally {
        canvas.restore()
        drawContext.size = previousSize
    }
}

fun DrawScope.drawPhotoFinish(
    foot: Offset, tall: Float, k: StadiumRewardColors, flash: Float, flip: Boolean = false,
) {
    // Inside, coordinates are in units of tall with y negative upward: the tripod feet sit near y
    // 0 and the camera top reaches -1.02. Stroke widths scale too, so 0.025 at tall 200 is a 5 px
    // leg.
    at(foot, tall, flip) {
        // Tripod: three legs meeting under the camera mount.
        listOf(-0.20f to 0.00f, 0.20f to 0.00f, 0.04f to 0.03f).forEach { (x, y) ->
            drawLine(k.metal, Offset(x, y), Offset(0f, -0.74f), 0.025f, StrokeCap.Round)
        }
        // The mount plate spans y -0.78 to -0.74, exactly where the three legs meet at (0, -0.74).
        drawRect(k.metal, Offset(-0.08f, -0.78f), androidx.compose.ui.geometry.Size(0.16f, 0.04f))

        // Finish-line camera on the mount, with a lens, a status lamp and a shutter flash.
        drawRoundRect(
            k.dark, Offset(-0.14f, -0.98f),
            androidx.compose.ui.geometry.Size(0.26f, 0.20f),
            CornerRadius(0.03f),
        )
        // The lens housing sticks out right of the body (x 0.12 to 0.24); the lens glass and flash
        // are centred at its outer edge, at x 0.25 and 0.27.
        drawRect(k.dark, Offset(0.12f, -0.94f), androidx.compose.ui.geometry.Size(0.12f, 0.12f))
        drawRect(k.dark, Offset(-0.10f, -1.02f), androidx.compose.ui.geometry.Size(0.24f, 0.04f))
        // With k.ink set, the lens, lamp and flash are skipped, leaving only dark and metal
        // shapes.
        if (!k.ink) {
            drawCircle(
                color = Color(0xFF6FB8FF).copy(alpha = 0.8f), radius = 0.035f,
                center = Offset(0.25f, -0.88f),
            )
            drawCircle(
                color = Color(0xFFFF3B30).copy(alpha = if (k.night) 1f else 0.85f),
                radius = 0.020f,
                center = Offset(-0.08f, -0.93f),
            )
            // flash scales both circles' alpha: at flash 0.5 the halo is 0.3 and the core 0.5
            // opaque; at 0 nothing is drawn.
            if (flash > 0f) {
                drawCircle(
                    color = Color.White.copy(alpha = 0.6f * flash),
                    radius = 0.14f,
                    center = Offset(0.27f, -0.88f),
                )
                drawCircle(
                    color = Color.White.copy(alpha = flash),
                    radius = 0.05f,
                    center = Offset(0.27f, -0.88f),
                )
            }
        }
    }
}

// Strokes the digit for a finishing place (1, 2, otherwise 3), h tall, centred on center.
private fun DrawScope.drawPlace(place: Int, center: Offset, h: Float, color: Color) {
    // Glyph proportions follow h: with h 0.1 the digit is 0.055 wide and stroked 0.016 thick.
    // Paths stay open and rely on round caps for their ends.
    val w = h * 0.55f
    val line = h * 0.16f
    val p = Path()
    when (place) {
        1 -> {
            // The one is a short diagonal from upper left into the top of a stem that runs the
            // full height.
            p.moveTo(center.x - w * 0.25f, center.y - h * 0.3f)
            p.lineTo(center.x + w * 0.1f, center.y - h * 0.5f)
            p.lineTo(center.x + w * 0.1f, center.y + h * 0.5f)
        }
        2 -> {
            // The two: a curved top from two quadratics, then a diagonal to lower left and a flat
            // base.
            p.moveTo(center.x - w * 0.45f, center.y - h * 0.25f)
            p.quadraticTo(center.x - w * 0.3f, center.y - h * 0.5f, center.x, center.y - h * 0.5f)
            p.quadraticTo(center.x + w * 0.5f, center.y - h * 0.48f, center.x + w * 0.4f, center.y - h * 0.15f)
            p.lineTo(center.x - w * 0.45f, center.y + h * 0.5f)
            p.lineTo(center.x + w * 0.5f, center.y + h * 0.5f)
        }
        else -> {
            // The three: a flat top, a diagonal into the middle, then a bowl from two quadratics
            // ending lower left.
            p.moveTo(center.x - w * 0.45f, center.y - h * 0.5f)
            p.lineTo(center.x + w * 0.45f, center.y - h * 0.5f)
            p.lineTo(center.x - w * 0.05f, center.y - h * 0.05f)
            p.quadraticTo(center.x + w * 0.55f, center.y - h * 0.05f, center.x + w * 0.45f, center.y + h * 0.25f)
            p.quadraticTo(center.x + w * 0.3f, center.y + h * 0.55f, center.x - w * 0.5f, center.y + h * 0.4f)
        }
    }
    drawPath(p, color, style = Stroke(width = line, cap = StrokeCap.Round))
}

// Draws a three-place podium with a cup above it, placed at foot and scaled by width.
fun DrawScope.drawPodium(foot: Offset, width: Float, k: StadiumRewardColors) {
    // After the translate and scale, the three blocks span x -0.5 to 0.5, so the podium is width
    // pixels wide and rises to y -0.335.
    withTransform({
        translate(foot.x, foot.y)
        val s = width
        scale(s, s, Offset.Zero)
    }) {
        // Each block is 0.33 wide, so second place covers -0.50 to -0.17, first -0.17 to 0.16 and
        // third 0.17 to 0.50, leaving a 0.01 gap before third.
        val bases = listOf(
            Triple(2, -0.50f, 0.20f), // (место, левый край, высота)
            Triple(3, 0.17f, 0.13f),
            Triple(1, -0.17f, 0.30f)
        )
        for ((place, left, h) in bases) {
            val top = when (place) {
                1 -> k.gold; 2 -> k.silver; else -> k.bronze
            }
            val w = 0.33f
            drawRect(k.white, Offset(left, -h), Size(w, h))
            // The coloured cap sits on top of the white block, adding 0.035 to its height.
            drawRect(top, Offset(left, -h - 0.035f), Size(w, 0.035f))
            if (!k.ink) {
                // тень-полоса для объёма + номер места
                drawRect(Color.Black.copy(alpha = 0.08f), Offset(left + 0.26f, -h), Size(0.07f, h))
                // Digit height is capped: first place gets min(0.10, 0.165) = 0.10, second
                // min(0.10, 0.11) = 0.10, third 0.13 × 0.55 = 0.0715. The digit colour is the cap
                // colour moved 20% toward black.
                drawPlace(place, Offset(left + w * 0.5f, -h * 0.5f), min(0.10f, h * 0.55f), lerp(top, Color.Black, 0.2f))
            }
        }
        // чаша на высшем пьедестале: подставка + ножка + чаша + ручки
        val cy = -0.335f
        // cy -0.335 is the first-place block top (-0.30) plus its cap (0.035), so the cup stands
        // on the tallest block: base up to cy-0.03, stem to cy-0.07, bowl to cy-0.17.
        drawRect(k.gold, Offset(-0.035f, cy - 0.03f), Size(0.07f, 0.03f))
        drawRect(k.gold, Offset(-0.012f, cy - 0.07f), Size(0.024f, 0.04f))
        // The bowl has a flat rim at cy-0.17 and two quadratics narrowing to a point on top of the
        // stem.
        val cup = Path().apply {
            moveTo(-0.07f, cy - 0.17f)
            lineTo(0.07f, cy - 0.17f)
            quadraticTo(0.065f, cy - 0.07f, 0.0f, cy - 0.07f)
            quadraticTo(-0.065f, cy - 0.07f, -0.07f, cy - 0.17f)
            close()
        }
        drawPath(cup, k.gold)
        // Each handle is a half circle 0.06 across, centred at x ±0.07. With y downward, the left
        // one sweeps from 90° through 180° and the right one from -90° through 0°, so both bulge
        // outward.
        for (side in listOf(-1f, 1f)) drawArc(
            k.gold,
            if (side < 0) 90f else -90f,
            180f,
            useCenter = false,
            topLeft = Offset(side * 0.07f - 0.03f, cy - 0.16f),
            size = Size(0.06f, 0.06f),
            style = Stroke(width = 0.012f)
        )
        // блик на чаше
        if (!k.ink) drawLine(Color.White.copy(alpha = 0.6f), Offset(-0.04f, cy - 0.15f), Offset(-0.03f, cy - 0.10f), 0.01f, StrokeCap.Round)
    }
}

/**
 * Баскетбольная стойка: основание стойки в [foot], высота [tall] — единица масштаба рисунка
 * (ось Y вниз, поэтому щит и кольцо лежат в отрицательных Y). [flip] зеркалит по горизонтали,
 * [t] — фаза анимации, от которой покачивается сетка.
 */
fun DrawScope.drawBasketballHoop(
    foot: Offset,
    tall: Float,
    k: StadiumRewardColors,
    t: Float,
    flip: Boolean = false,
) {
    // The x scale is negated when flip is set, which puts the board and ring left of the pole; one
    // unit equals tall pixels, and the board top reaches y -1.
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // стойка и вынос к щиту
        drawLine(k.dark, Offset(0f, 0f), Offset(0f, -0.86f), strokeWidth = 0.05f)
        // The arm runs from the pole to x 0.16, just past the board's left edge at 0.15.
        drawLine(k.dark, Offset(0f, -0.84f), Offset(0.16f, -0.86f), strokeWidth = 0.035f)
        if (!k.ink) {
            // A pad on the lower pole, drawn only in coloured mode.
            drawRect(Color(0xFF2F6FD6), Offset(-0.035f, -0.36f), Size(0.07f, 0.34f))
        }
        // щит
        drawRect(k.board, Offset(0.15f, -1f), Size(0.3f, 0.21f))
        if (!k.ink) {
            drawRect(
                k.dark.copy(alpha = 0.4f),
                Offset(0.15f, -1f),
                Size(0.3f, 0.21f),
                style = Stroke(0.012f),
            )
            // An inner target square on the board, stroked in the rim colour.
            drawRect(k.rim, Offset(0.25f, -0.93f), Size(0.1f, 0.08f), style = Stroke(0.012f))
        }
        // сетка под кольцом, покачивается по фазе t
        val sway = sin(18.849556f * t) * 0.01f
        val net = Path().apply {
            // Five strands fan inward: tops at x 0.22 to 0.38 (step 0.04) converge to bottoms at
            // 0.25 to 0.33 (step 0.02), giving a tapered net 0.13 deep.
            for (i in 0 until 5) {
                moveTo(0.22f + i * 0.04f, -0.83f)
                lineTo(0.25f + i * 0.02f + sway, -0.7f)
            }
            // The cross strand sits halfway down the net, so it takes half the sway to stay on the
            // strands.
            moveTo(0.23f + sway * 0.5f, -0.77f)
            lineTo(0.37f + sway * 0.5f, -0.77f)
        }
        // Ink mode draws the net in the board colour instead of translucent white. The ring oval
        // is drawn after it, so its stroke covers the strand tops.
        drawPath(
            net,
            if (k.ink) k.board else Color.White.copy(alpha = 0.85f),
            style = Stroke(0.008f),
        )
        // кольцо
        drawOval(k.rim, Offset(0.21f, -0.85f), Size(0.18f, 0.035f), style = Stroke(0.016f))
        // мяч у основания стойки
        drawCircle(k.ball, 0.06f, Offset(0.12f, -0.06f))
        // The ball, radius 0.06 centred at y -0.06, rests on the ground line. Only coloured mode
        // adds its seams, a line through the centre and a 120° arc.
        if (!k.ink) {
            drawLine(
                k.dark.copy(alpha = 0.6f),
                Offset(0.06f, -0.06f),
                Offset(0.18f, -0.06f),
                strokeWidth = 0.006f,
            )
            drawArc(
                k.dark.copy(alpha = 0.6f),
                -60f,
                120f,
                false,
                Offset(0.07f, -0.12f),
                Size(0.07f, 0.12f),
                style = Stroke(0.006f),
            )
        }
    }
}

/** Ворота, ножка внизу (foot), ширина width. */
fun DrawScope.drawGoal(
    foot: Offset,
    width: Float,
    k: StadiumRewardColors,
    t: Float,
    posts: Color = k.white,
) {
    // One unit equals width pixels: the posts stand at x ±0.5 and the crossbar at y -0.33.
    withTransform({
        translate(foot.x, foot.y)
        scale(width, width, pivot = Offset.Zero)
    }) {
        val w = 0.5f
        val h = 0.33f
        // dx and dy shift the back of the net 0.06 right and 0.05 up to give the goal depth; every
        // net strand is drawn at that offset, behind the posts.
        val dx = 0.06f
        val dy = -0.05f
        // The net uses the posts colour at 55% alpha in coloured mode and plain k.white in ink
        // mode.
        val net = if (k.ink) k.white else posts.copy(alpha = 0.55f)
        val netPhase = t * 25.132742f
        val netAmp = 0.010f
        var nx = -w
        // Vertical strands fall every 0.05 from -0.5 to 0.5, 21 in all. The 0.001 tolerance keeps
        // the last strand at 0.5 when repeated float additions overshoot slightly. Top ends use
        // 0.9 of the offset, so the back of the net leans a little.
        while (nx <= w + 0.001f) {
            drawLine(net, Offset(nx, 0f) + Offset(dx, dy), Offset(nx, -h) + Offset(dx, dy) * 0.9f, 0.004f)
            nx += 0.05f
        }
        var ny = 0f
        // Horizontal strands step upward from y 0 by 0.05: 0, -0.05 … -0.30, seven lines. The next
        // value, -0.35, is past -0.33 and ends the loop.
        while (ny >= -h) {
            // only the lower strands of the net sway
            val sway2 = if (ny > -0.12f) netAmp * sin(netPhase) else 0f
            // Only the right end of a strand sways, so each lower strand tilts. ny 0, -0.05 and
            // -0.10 pass the -0.12 test and shift by at most 0.01.
            drawLine(
                net,
                Offset(-w, ny) + Offset(dx, dy),
                Offset(w, ny) + Offset(dx, dy) + Offset(0f, sway2),
                0.004f,
            )
            ny -= 0.05f
        }
        // The posts and crossbar are drawn after the net, so they cover it; the crossbar overhangs
        // each post by 0.01.
        drawLine(posts, Offset(-w, 0f), Offset(-w, -h), 0.020f)
        drawLine(posts, Offset(w, 0f), Offset(w, -h), 0.020f)
        drawLine(posts, Offset(-w - 0.01f, -h), Offset(w + 0.01f, -h), 0.020f)
        // Short struts join the top corners to the back of the net; in ink mode they keep the
        // posts' own alpha, otherwise 0.7.
        drawLine(posts.copy(alpha = if (k.ink) posts.alpha else 0.7f), Offset(w, -h), Offset(w, -h) + Offset(dx, dy), 0.012f)
        drawLine(posts.copy(alpha = if (k.ink) posts.alpha else 0.7f), Offset(-w, -h), Offset(-w, -h) + Offset(dx, dy), 0.012f)
        // The ball bobs with the same phase and amplitude as the lower strands, so the two move
        // together; radius 0.05 at y -0.055 keeps it just above the ground line.
        val ball = Offset(0.36f, -0.055f + netAmp * sin(netPhase))
        drawCircle(k.white, 0.05f, center = ball); if (!k.ink) drawCircle(k.dark.copy(alpha = 0.3f), 0.05f, center = ball, style = Stroke(0.005f))
        if (!k.ink) {
            // The ball pattern is a central patch plus five dots 72° apart at radius 0.038,
            // skipped in ink mode.
            drawCircle(k.dark, 0.016f, center = ball)
            for (i in 0..4) {
                val a = 2f * PI.toFloat() * i / 5f
                drawCircle(k.dark, 0.009f, center = ball + Offset(cos(a), sin(a)) * 0.038f)
            }
        }
    }
}

// Draws the loudspeaker figure: the stand, the two horns with their sound waves,
// and the centre marker, placed at the given foot and scaled by the given factor.
fun DrawScope.drawLoudspeakers(foot: Offset, tall: Float, k: StadiumRewardColors, t: Float) {
    // One unit equals tall pixels; the pole rises to -0.9 and the centre marker tops out at -1.06.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        // ── stand ──
        drawLine(k.metal, Offset(0f, 0f), Offset(0f, -0.9f), 0.03f)
        // The crossbar is 0.24 wide, centred on the pole just below the horn roots.
        drawLine(k.metal, Offset(-0.12f, -0.86f), Offset(0.12f, -0.86f), 0.02f)
        // ── two horns ──
        for (s in listOf(-1f, 1f)) {
            // The horn runs from the pole (x ±0.05) out to a mouth between x ±0.24 and ±0.27,
            // widening from 0.04 to 0.18 tall.
            val horn = Path().apply {
                moveTo(s * 0.05f, -0.9f)
                lineTo(s * 0.24f, -0.98f)
                lineTo(s * 0.27f, -0.8f)
                lineTo(s * 0.05f, -0.86f)
                close()
            }
            drawPath(horn, k.white)
            // The mouth oval (0.05 by 0.18) covers the horn's outer edge; ink mode draws it in
            // k.white, so the horn reads as one flat shape.
            drawOval(
                if (k.ink) k.white else k.dark.copy(alpha = 0.7f),
                topLeft = Offset(s * 0.255f - 0.025f, -0.98f),
                size = Size(0.05f, 0.18f)
            )
            if (!k.ink) {
                // two expanding, fading sound-wave arcs per horn, phase-shifted per side
                repeat(2) { i ->
                    val ph = (t * 6f + i * 0.5f + if (s > 0) 0.25f else 0f) % 1f
                    // The radius grows from 0.06 to 0.22 while alpha falls from 0.7 to 0, so each
                    // arc fades out as it widens, then restarts small.
                    val r = 0.06f + ph * 0.16f
                    // Arcs are centred on the horn mouth at (±0.26, -0.89); right ones sweep -35°
                    // to 35° around +x, left ones 145° to 215° around -x.
                    drawArc(
                        k.white.copy(alpha = 0.7f * (1f - ph)), startAngle = if (s > 0) -35f else 145f, sweepAngle = 70f,
                        useCenter = false, topLeft = Offset(s * 0.26f, -0.89f) - Offset(r, r),
                        size = Size(2 * r, 2 * r), style = Stroke(0.014f)
                    )
                }
            }
        }
        // The centre marker sits atop the pole between the horns, with the dark inner disc drawn
        // only in coloured mode.
        drawCircle(k.white, 0.08f, Offset(0f, -0.98f))
        if (!k.ink) drawCircle(k.dark.copy(alpha = 0.7f), 0.05f, Offset(0f, -0.98f))
    }
}

/*
 * Скайдайвер под куполом: купол, стропы, фигура и флаг под ногами.
 * Рисуется в единичных координатах относительно [center], масштаб — [size];
 * [t] — фаза анимации, [alpha] — общая прозрачность.
 */
fun DrawScope.drawSkydiver(
    center: Offset,
    size: Float,
    k: StadiumRewardColors,
    t: Float,
    alpha: Float = 1f,
) {
    // Here y grows downward from center: the canopy sits near y 0 and the figure hangs below it to
    // about 1.07, all in units of size.
    withTransform({
        translate(center.x, center.y)
        scale(size, size, Offset.Zero)
    }) {
        // Лёгкое покачивание всей фигуры поворотом вокруг начала координат.
        val canopySway = 5f * sin(4f * PI.toFloat() * t)
        withTransform({ rotate(degrees = canopySway, pivot = Offset.Zero) }) {
            // Купол: в режиме ink — одним цветом, иначе 9 вертикальных полос.
            val layers = 9
            val canopyH = 0.2f
            // The outer edge has its control point at -0.2, so it peaks at (0.02 + 2·(-0.2) +
            // 0.02)/4 = -0.09. The inner edge peaks at (0.10 - 0.2 + 0.10)/4 = 0, leaving the
            // canopy 0.09 thick in the middle.
            val canopyPath = Path().apply {
                moveTo(-0.5f, 0.02f)
                quadraticTo(0f, -canopyH, 0.5f, 0.02f)
                lineTo(0.48f, 0.10f)
                quadraticTo(0f, -canopyH * 0.5f, -0.48f, 0.10f)
                close()
            }
            if (k.ink) {
                // Ink mode reads k.canopy[0], so the list must not be empty.
                drawPath(
                    canopyPath,
                    k.canopy[0].copy(alpha = k.canopy[0].alpha * alpha),
                )
            } else {
                // Each of the 9 slices is 1/9 wide and clipped from the full canopy path; slice 4,
                // for example, spans about -0.056 to 0.056.
                for (i in 0 until layers) {
                    val x0 = -0.5f + i / layers.toFloat()
                    val x1 = -0.5f + (i + 1) / layers.toFloat()
                    // With i/3, every three slices share a colour. The modulo wraps when k.canopy
                    // has fewer than three colours, so two colours give bands 0, 1, 0.
                    val step = i / 3 // 3 слоя на полосу: 0-2,3-5,6-8 → цвет из палитры купола
                    // The clip is undone after each slice, so clips don't pile up; the y range -1
                    // to 1 covers the whole canopy.
                    withTransform({ clipRect(x0, -1f, x1, 1f, ClipOp.Intersect) }) {
                        drawPath(
                            canopyPath,
                            k.canopy[step % k.canopy.size].copy(alpha = alpha),
                        )
                    }
                }
            }
            // Тонкие стропы от кромки купола к голове.
            val strap = (if (k.ink) k.dark else k.dark.copy(alpha = 0.5f))
                .let { it.copy(alpha = it.alpha * alpha) }
            // Four lines run from points on the canopy's lower edge to the head at (0, 0.55).
            for (x in listOf(-0.45f, -0.2f, 0.2f, 0.45f)) {
                drawLine(strap, Offset(x, 0.06f), Offset(0f, 0.55f), strokeWidth = 0.006f)
            }
            // The suit colour has the overall alpha multiplied in, as the strap and flag colours
            // do.
            val kitA = k.suit.copy(alpha = k.suit.alpha * alpha)
            // Голова, торс и ноги.
            val headY = 0.55f
            // The head has radius 0.045 at y 0.55; the torso runs from just under it to 0.72, and
            // the legs from 0.70 to 0.84, angled outward.
            drawCircle(kitA, 0.045f, Offset(0f, headY))
            drawLine(kitA, Offset(0f, headY + 0.03f), Offset(0f, 0.72f), strokeWidth = 0.06f,
                cap = StrokeCap.Round)
            drawLine(kitA, Offset(-0.01f, 0.70f), Offset(-0.03f, 0.84f), strokeWidth = 0.035f,
                cap = StrokeCap.Round)
            drawLine(kitA, Offset(0.01f, 0.70f), Offset(0.03f, 0.84f), strokeWidth = 0.035f,
                cap = StrokeCap.Round)
            // Тонкий шнур от ног к флагу.
            drawLine(strap, Offset(0.00f, 0.84f), Offset(-0.06f, 0.98f), strokeWidth = 0.006f)
            // Флаг из трёх полос (белая, синяя, красная), свободный край колышется.
            val flutter = 0.02f * sin(12f * PI.toFloat() * t)
            val flags = listOf(Color.White, Color(0xFF2F6FD6), Color(0xFFE5484D))
            // Ink mode draws every stripe in the suit colour; at night each stripe is moved 40%
            // toward black.
            flags.forEachIndexed { i, base ->
                val fc = when {
                    k.ink -> k.suit
                    k.night -> lerp(base, Color.Black, 0.4f)
                    else -> base
                }
                // Stripes stack downward 0.045 apart, from 0.93 to 1.065. Each runs left from the
                // cord end at x -0.06 to a free edge at -0.42, and only that edge moves with
                // flutter.
                val y = 0.93f + i * 0.045f
                val poleX = -0.06f
                val tip = -0.42f
                val flag = Path().apply {
                    moveTo(poleX, y)
                    lineTo(tip, y + flutter)
                    lineTo(tip, y + 0.045f + flutter)
                    lineTo(poleX, y + 0.045f)
                    close()
                }
                drawPath(flag, fc.copy(alpha = fc.alpha * alpha))
            }
            // Мигающий огонёк ночью (не в режиме ink).
            if (!k.ink && k.night && sin(20f * PI.toFloat() * t) > 0.6f) {
                // The light is on while sin(20πt) exceeds 0.6, about 30% of each 0.1 cycle of t,
                // just above the head.
                drawCircle(Color.White.copy(alpha = alpha), 0.02f, Offset(0f, 0.5f))
            }
        }
    }
}

// Clips drawing to the horizontal band [left, right] over the unit height -1..1.
private inline fun DrawScope.clipRectShape(left: Float, right: Float, block: DrawScope.() -> Unit) {
    // left and right are read in the current transformed coordinates, so under a figure's scale
    // the band is in figure units; as in at, the canvas and size are restored in finally.
    val previousSize = drawContext.size
    drawContext.canvas.save()
    try {
        drawContext.transform.clipRect(left, -1f, right, 1f, ClipOp.Intersect)
        block()
    } finally {
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }
}

fun DrawScope.drawJetTeam(lead: Offset, size: Float, k: StadiumRewardColors, trail: Float) {
    // Jets form an echelon: each step sits 0.9·size further left and 0.35·size lower, so at size
    // 40 the third jet is at lead + (-72, 28).
    val jets = List(3) { i -> lead + Offset(-i * size * 0.9f, i * size * 0.35f) }
    // All smoke trails are drawn in a first pass, so no trail paints over a jet.
    jets.forEachIndexed { idx, p ->
        val smoke = k.smoke[idx % k.smoke.size]
        // The trail starts 0.45·size behind the jet origin, at the fuselage tail, since the body
        // spans ±0.5 in unit space.
        val tail = p - Offset(size * 0.45f, 0f)
        // The gradient runs from transparent at the far end to solid at the tail, and the line
        // starts trail px further left and 0.04·size lower. Example: size 40, trail 100 gives tail
        // x = p.x - 18, a line from p.x - 118, 8.8 px thick.
        drawLine(
            brush = Brush.horizontalGradient(listOf(Color.Transparent, smoke), startX = tail.x - trail, endX = tail.x),
            start = tail - Offset(trail, -size * 0.04f),
            end = tail,
            strokeWidth = size * 0.22f,
            cap = StrokeCap.Round,
        )
    }
    jets.forEach { p ->
        withTransform({
            // The body paths are in unit space: nose at x 0.5, tail at -0.5, so each jet is size
            // px long and faces +x.
            translate(p.x, p.y)
            scale(size, size, Offset.Zero)
        }) {
            // фюзеляж
            drawPath(Path().apply {
                moveTo(0.5f, 0f); lineTo(0.3f, -0.05f); lineTo(-0.42f, -0.06f)
                lineTo(-0.5f, -0.03f); lineTo(-0.5f, 0.03f); lineTo(0.3f, 0.04f); close()
            }, color = k.jet)
            drawPath(Path().apply { // крыло
                moveTo(0.1f, 0f); lineTo(-0.25f, 0.22f); lineTo(-0.32f, 0.2f); lineTo(-0.15f, 0f); close()
            }, color = lerp(k.jet, Color.Black, if (k.ink) 0f else 0.2f))
            drawPath(Path().apply { // киль
                moveTo(-0.3f, -0.05f); lineTo(-0.44f, -0.24f); lineTo(-0.5f, -0.24f); lineTo(-0.46f, -0.04f); close()
            }, color = k.jet)
            if (!k.ink) {
                // The cockpit and the white and red stripes are drawn only in coloured mode.
                drawPath(Path().apply { // кабина
                    moveTo(0.3f, -0.05f); quadraticTo(0.22f, -0.12f, 0.1f, -0.06f); close()
                }, color = Color(0xFF9FD8FF))
                drawLine(Color.White, Offset(-0.4f, 0.01f), Offset(0.35f, 0.01f), 0.02f) // полоса
                drawLine(Color(0xFFE5484D), Offset(-0.4f, 0.03f), Offset(0.3f, 0.03f), 0.015f)
            }
        }
    }
}

/** Draws a flaming cauldron standing on [foot], scaled by [tall]; [t] drives the flicker and sparks. */
fun DrawScope.drawCauldron(foot: Offset, tall: Float, k: StadiumRewardColors, t: Float) {
    // One unit equals tall pixels; the bowl top is at -0.82, and the flames and sparks rise above
    // it.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, pivot = Offset.Zero) }) {
        if (!k.ink) {
            // The night glow reads k.flame[1] and the sparks read k.flame[2], so coloured mode
            // needs at least three flame colours.
            if (k.night) {
                drawCircle(brush = Brush.radialGradient(
                    listOf(k.flame[1].copy(alpha = 0.35f), Color.Transparent), center = Offset(0f, -0.88f), radius = 0.5f),
                    radius = 0.5f, center = Offset(0f, -0.88f))
            }
        }
        // The pedestal tapers from 0.18 wide at the ground to 0.07 at -0.72, where the bowl
        // begins.
        val body = Path().apply {
            moveTo(-0.09f, 0f); lineTo(-0.035f, -0.72f); lineTo(0.035f, -0.72f); lineTo(0.09f, 0f); close()
        }
        drawPath(body, k.white)
        if (!k.ink) {
            // The shade darkens the right part of the pedestal.
            val shade = Path().apply {
                moveTo(0.02f, 0f); lineTo(0.005f, -0.72f); lineTo(0.035f, -0.72f); lineTo(0.09f, 0f); close()
            }
            drawPath(shade, Color.Black.copy(alpha = 0.12f))
        }
        // The bowl has a flat top 0.48 wide at -0.82 and curves to a point at (0, -0.72) on the
        // pedestal top.
        val rim = Path().apply {
            moveTo(-0.24f, -0.82f); lineTo(0.24f, -0.82f); quadraticTo(0.20f, -0.72f, 0f, -0.72f); quadraticTo(-0.20f, -0.72f, -0.24f, -0.82f); close()
        }
        drawPath(rim, k.gold)
        // Ink draws one flame; coloured mode stacks three at scales 1, 0.72 and 0.45, largest
        // first, so the smaller ones sit on top inside it.
        val flames = if (k.ink) listOf(1f) else listOf(1f, 0.72f, 0.45f)
        flames.forEachIndexed { i, s ->
            val flick = 0.85f + 0.15f * sin(2f * PI.toFloat() * (t * 10f + i * 0.3f)) + 0.05f * sin(2f * PI.toFloat() * 23f * t)
            val sway = 0.03f * sin(2f * PI.toFloat() * (t * 3f + i * 0.2f))
            // Example: the outer flame at flick 1 is 0.42 tall with its tip at -1.24, and its 0.20
            // half-width fits inside the bowl's 0.24.
            val h = 0.42f * s * flick; val w = 0.20f * s
            val flame = Path().apply {
                moveTo(-w, -0.82f)
                // Two cubics join the base corners to the tip at (sway, -0.82-h); only the tip and
                // inner control points move with sway, so the base stays on the rim.
                cubicTo(-w * 1.1f, -0.82f - h * 0.5f, -w * 0.2f + sway, -0.82f - h * 0.7f, sway, -0.82f - h)
                cubicTo(sway + w * 0.2f, -0.82f - h * 0.7f, w * 1.1f, -0.82f - h * 0.5f, w, -0.82f)
                close()
            }
            // coerceAtMost keeps the index within the list when it has fewer colours than flames.
            drawPath(flame, k.flame[i.coerceAtMost(k.flame.size - 1)])
        }
        if (!k.ink) {
            repeat(5) { i ->
                val rise = ((t * 5f + i / 5f) % 1f)
                // x is (hash01(i, 1971) - 0.5)·0.2 plus a ±0.04 wobble tied to rise and i.
                val sx = (hash01(i, 1971) - 0.5f) * 0.2f + 0.04f * sin(2f * PI.toFloat() * (rise + i * 0.3f))
                // Sparks climb from -1.05 to -1.40 while their alpha fades from 1 to 0.
                drawCircle(k.flame[2].copy(alpha = 1f - rise), radius = 0.012f, center = Offset(sx, -1.05f - rise * 0.35f))
            }
        }
    }
}
