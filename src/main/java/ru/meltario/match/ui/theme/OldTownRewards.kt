/*
 * Draws the animated pictures of an old-town scene onto a Compose DrawScope: a flower cart, two
 * cats, a poster column, a gramophone, a horse cab, a string of flags and bulbs, a photographer
 * and a painter. Every public drawer except drawIllumination moves the origin to its anchor point
 * and scales by its size, so its shapes are written in unit coordinates. It also divides the
 * on-screen line width by that size, so outlines come out the same width on screen. All drawers
 * share an OldTownRewardColors palette and a time value t. The palette's ink flag drops most
 * decoration and outline underlays, and t drives the sways, flashes and motion. Small private
 * helpers fill a path, rect or line and outline it in the pen colour, so shapes across drawers get
 * the same engraved edge.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Draws block with the origin moved to foot, scaled uniformly and optionally mirrored horizontally.
private inline fun DrawScope.at(foot: Offset, scale: Float, flip: Boolean = false, block: DrawScope.() -> Unit) {
    // withTransform applies translate and then scale, so the scale works about the new origin at
    // foot. A negative x scale mirrors around the vertical line through foot. Example: foot (100,
    // 200), scale 50, unit point (-0.4, -0.2) lands at (80, 190), or at (120, 190) when flipped.
    withTransform({
        translate(foot.x, foot.y)
        // The pivot is given as Offset.Zero because DrawTransform.scale pivots about the centre of
        // the draw area by default, which would shift the figure away from foot.
        scale(if (flip) -scale else scale, scale, Offset.Zero)
    }) { block() }
}

// Fills the path and outlines it with the pen colour.
private fun DrawScope.engrave(path: Path, fill: Color, k: OldTownRewardColors, width: Float) {
    // The fill goes first and the stroke second, so the outline lies on top. A Stroke is centred
    // on the path, so half of its width overlaps the fill edge.
    drawPath(path, fill)
    drawPath(path, k.pen, style = Stroke(width, join = StrokeJoin.Round))
}

/**
 * Wraps the rectangle in a Path so it gets the same fill and round-joined outline as engrave. The
 * edges are given in the caller's current, already scaled coordinates.
 */
private fun DrawScope.engraveRect(
    left: Float, top: Float, right: Float, bottom: Float,
    fill: Color, k: OldTownRewardColors, width: Float,
) {
    engrave(Path().apply { addRect(Rect(left, top, right, bottom)) }, fill, k, width)
}

// A rounded line; outside ink mode it gets a wider pen-coloured underlay as its outline.
private fun DrawScope.engraveLine(
    from: Offset, to: Offset, thick: Float,
    fill: Color, k: OldTownRewardColors, width: Float,
) {
    // The underlay is thick + 2 * width, so `width` of pen colour shows on each side of the fill
    // line drawn next. Example: thick 0.03, width 0.01 gives a 0.05 underlay. In ink mode the line
    // has no outline.
    if (!k.ink) drawLine(k.pen, from, to, thick + width * 2, StrokeCap.Round)
    drawLine(fill, from, to, thick, StrokeCap.Round)
}

// Brief flash right after phase `at` of a looping 0..1 cycle, fading linearly to zero.
private fun flareAt(t: Float, at: Float): Float {
    // age is how far t has moved past `at`, wrapped into 0..1. Adding 1 before % keeps it
    // non-negative when t < at, because Kotlin's % keeps the sign of the dividend. Example: t
    // 0.21, at 0.2 gives age 0.01 and a return of 0.6; t 0.1, at 0.2 gives age 0.9 and a return of
    // 0.
    val age = (t - at + 1f) % 1f
    return if (age < 0.025f) 1f - age / 0.025f else 0f
}

/**
 * Тележка с цветами: оглобли, три горшка с цветами, ящик с сердцем на борту и колесо.
 * Рисуется в единичных координатах от точки [foot], масштаб [size], [flip] отражает по горизонтали.
 */
fun DrawScope.drawFlowerCart(
    foot: Offset,
    size: Float,
    k: OldTownRewardColors,
    t: Float,
    line: Float,
    flip: Boolean = false,
) {
    // w turns the screen line width into unit coordinates: after the scale by size below, a stroke
    // of w is `line` pixels wide again.
    val w = line / size
    // Same translate-then-scale as the at helper. The flip sign goes on x only, so the cart
    // mirrors left to right without turning upside down.
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -size else size, size, Offset.Zero)
    }) {
        // оглобли
        engraveLine(Offset(-0.36f, -0.26f), Offset(-0.38f, 0f), 0.025f, k.wood, k, w * 0.6f)
        engraveLine(Offset(-0.4f, -0.34f), Offset(-0.56f, -0.44f), 0.025f, k.wood, k, w * 0.6f)
        // Three pots at x -0.24, 0 and 0.22, with six stems each. b is the pot index, used to vary
        // colours and sway phases between pots.
        listOf(-0.24f, 0f, 0.22f).forEachIndexed { b, x ->
            repeat(6) { j ->
                val lean = (j - 2.5f) * 0.03f
                // лёгкое покачивание головок во времени
                val nod = sin(6.2831855f * (2f * t + j * 0.17f + b * 0.3f)) * 0.012f
                // The head leans away from the pot centre and is shifted by nod. Its height steps
                // through four levels via (j * 7 + b * 3) % 4, so neighbouring stems differ.
                // Example: j 1, b 0 gives level 3, so y = -0.68, and lean = (1 - 2.5) * 0.03 =
                // -0.045.
                val head = Offset(x + lean * 1.6f + nod, -0.6f - 0.08f * ((j * 7 + b * 3) % 4) / 3f)
                // Each stem runs from the pot rim at -0.48 to its head. Its width has a floor of
                // 0.01 units, so it stays visible when line is small compared with size.
                drawLine(k.leaf, Offset(x + lean * 0.4f, -0.48f), head, max(w, 0.01f))
                if (!k.ink && j % 2 == 0) {
                    // Leaves are drawn only on even stems, and only outside ink mode.
                    drawOval(k.leaf, Offset(x + lean + 0.005f, -0.56f), Size(0.04f, 0.018f))
                }
                val bloom = if (k.ink) {
                    k.flowers[0]
                } else {
                    // Pot 0 uses flowers[0] for all of its stems. Other pots use flowers[b] on
                    // even stems and flowers[b + 1] on odd ones, wrapped by the list size.
                    // Example: b 2 gives index 2 on even j and 3 on odd j. flowers must be
                    // non-empty, and colour mode below also reads indices 2 and 3.
                    k.flowers[(b + j % 2 * (if (b == 0) 0 else 1)) % k.flowers.size]
                }
                drawCircle(bloom, 0.036f, head)
                if (!k.ink) {
                    drawCircle(k.pen.copy(alpha = 0.6f), 0.036f, head, style = Stroke(w * 0.6f))
                    // Blooms in flowers[2] get a centre dot in flowers[3]; the others get a short
                    // shading arc. The check compares colour values, so any other index holding
                    // the same colour also gets the dot.
                    if (bloom == k.flowers[2]) {
                        drawCircle(k.flowers[3], 0.012f, head)
                    } else {
                        // The shading arc starts at 200 degrees and sweeps 220 degrees, inside a
                        // 0.032 box centred on the head (its top-left corner is head minus 0.016).
                        drawArc(
                            k.pen.copy(alpha = 0.4f),
                            200f,
                            220f,
                            false,
                            head - Offset(0.016f, 0.016f),
                            Size(0.032f, 0.032f),
                            style = Stroke(w * 0.5f),
                        )
                    }
                }
            }
            // горшок
            engrave(
                Path().apply {
                    // The pot is a trapezoid, 0.17 wide at the rim (-0.49) and 0.14 at the base
                    // (-0.4), since y grows downward.
                    moveTo(x - 0.07f, -0.4f)
                    lineTo(x + 0.07f, -0.4f)
                    lineTo(x + 0.085f, -0.49f)
                    lineTo(x - 0.085f, -0.49f)
                    close()
                },
                k.zinc,
                k,
                w,
            )
        }
        // ящик
        engrave(
            Path().apply {
                // The box is 0.84 wide at its top edge (-0.43) and tapers to 0.76 at -0.24. It is
                // drawn after the pots, so it covers their bottoms from -0.43 down to -0.4.
                moveTo(-0.42f, -0.43f)
                lineTo(0.42f, -0.43f)
                lineTo(0.38f, -0.24f)
                lineTo(-0.38f, -0.24f)
                close()
            },
            k.wood,
            k,
            w,
        )
        if (!k.ink) {
            // Two plank seams run across the box, drawn faintly at half pen alpha.
            for (y in listOf(-0.37f, -0.305f)) {
                drawLine(k.pen.copy(alpha = 0.5f), Offset(-0.4f, y), Offset(0.4f, y), w * 0.6f)
            }
        }
        // The heart sits left of the box centre. Its point is at (-0.1, -0.25), and two lobes meet
        // at the dip (-0.1, -0.41).
        val heart = Path().apply {
            moveTo(-0.1f, -0.25f)
            cubicTo(-0.19f, -0.32f, -0.21f, -0.4f, -0.17f, -0.43f)
            cubicTo(-0.14f, -0.46f, -0.11f, -0.44f, -0.1f, -0.41f)
            cubicTo(-0.09f, -0.44f, -0.06f, -0.46f, -0.03f, -0.43f)
            cubicTo(0.01f, -0.4f, -0.01f, -0.32f, -0.1f, -0.25f)
            close()
        }
        engrave(heart, k.heart, k, w)
        if (!k.ink) {
            // завитки узора на сердце
            for ((x, y) in listOf(
                -0.15f to -0.4f,
                -0.12f to -0.36f,
                -0.07f to -0.4f,
                -0.1f to -0.31f,
                -0.06f to -0.35f,
                -0.14f to -0.34f,
            )) {
                // Six 270-degree open curls in the heart colour, darkened 35% toward black, each
                // in a 0.024 box centred on its listed point.
                drawArc(
                    lerp(k.heart, Color.Black, 0.35f),
                    0f,
                    270f,
                    false,
                    Offset(x - 0.012f, y - 0.012f),
                    Size(0.024f, 0.024f),
                    style = Stroke(w * 0.7f),
                )
            }
        }
        // колесо
        val hub = Offset(0.28f, -0.17f)
        // In colour mode the wheel gets eight wood spokes, then a wide pen ring under a narrower
        // wood ring, so the rim reads as wood with a pen edge. Spokes of length 0.16 stop just
        // inside the 0.17 rim radius. Ink mode draws a single pen ring.
        if (!k.ink) {
            repeat(8) { i ->
                val a = 6.2831855f * i / 8f
                drawLine(k.wood, hub, hub + Offset(cos(a), sin(a)) * 0.16f, max(w, 0.012f))
            }
            drawCircle(k.pen, 0.17f, hub, style = Stroke(0.03f))
            drawCircle(k.wood, 0.17f, hub, style = Stroke(0.018f))
        } else {
            drawCircle(k.pen, 0.17f, hub, style = Stroke(0.035f))
        }
        // The hub disc is drawn last in both modes, so it covers the spoke ends.
        drawCircle(k.pen, 0.025f, hub)
    }
}

// Две сидящие кошки по обе стороны от точки sill: хвосты, туловища, головы и уши.
fun DrawScope.drawCornerCats(
    sill: Offset,
    size: Float,
    k: OldTownRewardColors,
    t: Float,
    line: Float
) {
    // Line width in cat units, as in the other drawers.
    val w = line / size
    withTransform({
        translate(sill.x, sill.y)
        // No flip parameter: the two cats are mirror images of each other through side = -1 and +1
        // instead.
        scale(size, size, Offset.Zero)
    }) {
        // stir moves only the tail tips sideways, by up to 0.012. sin(4πt) completes two cycles
        // per unit of t.
        val stir = sin(4f * PI.toFloat() * t) * 0.012f // лёгкое покачивание хвостов
        // хвосты позади туловищ
        listOf(-1f, 1f).forEachIndexed { i, side ->
            val tail = Path().apply {
                // Each tail starts at side * 0.24 near the ground, loops up to about -0.5 and ends
                // near x 0. Both tails are drawn before the bodies, so the bodies cover the tail
                // roots.
                moveTo(side * 0.24f, -0.03f)
                quadraticTo(side * 0.07f, -0.02f, 0f, -0.08f)
                cubicTo(side * 0.06f, -0.16f, side * 0.18f, -0.27f, side * 0.16f, -0.4f)
                cubicTo(side * 0.14f, -0.53f, side * 0.02f, -0.53f, side * 0.004f + stir, -0.43f)
            }
            if (!k.ink) {
                // The outline is a wider pen stroke under the fur stroke. The fur width, 0.075 -
                // 2w, leaves w of pen showing on each side. Example: w 0.01 gives fur 0.055. cats
                // must hold at least two colours.
                drawPath(tail, k.pen, style = Stroke(0.075f, cap = StrokeCap.Round))
            }
            drawPath(
                tail, k.cats[i],
                style = Stroke(0.075f - 2 * w, cap = StrokeCap.Round)
            )
        }
        // i 0 is the left cat at cx -0.42, and i 1 is the right cat at cx 0.42.
        listOf(-1f, 1f).forEachIndexed { i, side ->
            val cx = side * 0.42f
            val fur = k.cats[i]
            val body = Path().apply {
                // A symmetric silhouette from the ground corners (cx ± 0.20, 0) up to a flat top
                // at -0.55, where the head is placed.
                moveTo(cx - 0.20f, 0f)
                // Спина: один сидящий силуэт, без мордочки.
                cubicTo(
                    cx - 0.24f, -0.25f,
                    cx - 0.16f, -0.50f,
                    cx - 0.10f, -0.55f
                )
                lineTo(cx + 0.10f, -0.55f)
                cubicTo(
                    cx + 0.16f, -0.50f,
                    cx + 0.24f, -0.25f,
                    cx + 0.20f, 0f
                )
                close()
            }
            engrave(body, fur, k, w)
            // Only the first, left cat gets stripes: three arcs from 200 to 340 degrees across the
            // body, in fur darkened 30%.
            if (!k.ink && i == 0) { // у первой кошки — полосы тигровой расцветки
                listOf(-0.42f, -0.30f, -0.18f).forEach { y ->
                    drawArc(
                        lerp(fur, Color.Black, 0.3f), 200f, 140f, false,
                        Offset(cx - 0.17f, y), Size(0.34f, 0.12f),
                        style = Stroke(0.025f)
                    )
                }
            }
            // голова наклонена к своему краю
            withTransform({
                // Each head turns 12 degrees about the top centre of its body, with opposite signs
                // for the two cats, so the head stays joined to the body while tilted.
                rotate(-side * 12f, Offset(cx, -0.55f))
            }) {
                // подёргивается только внешнее ухо
                val twitch = 18f * sin(PI.toFloat() * phase((t * 3f + i * 0.4f) % 1f, 0.50f, 0.56f))
                listOf(-1f, 1f).forEach { e ->
                    withTransform({
                        // Only the ear on the cat's own side (e == side) turns. Multiplying by e
                        // mirrors the turn direction between sides. The pivot is the ear's base at
                        // (cx + e * 0.08, -0.78).
                        rotate(if (e == side) twitch * e else 0f,
                            Offset(cx + e * 0.08f, -0.78f))
                    }) {
                        // A triangular ear drawn before the head oval, so the oval covers the
                        // ear's base.
                        val ear = Path().apply {
                            moveTo(cx + e * 0.14f, -0.73f)
                            lineTo(cx + e * 0.11f, -0.90f)
                            lineTo(cx + e * 0.02f, -0.80f)
                            close()
                        }
                        engrave(ear, fur, k, w)
                    }
                }
                val head = Path().apply {
                    addOval(Rect(cx - 0.15f, -0.83f, cx + 0.15f, -0.55f))
                }
                engrave(head, fur, k, w)
                // Three forehead stripes on the first cat only. Each slants from x at the top to x
                // * 0.6 lower down, so the three lines converge downward.
                if (!k.ink && i == 0) {
                    listOf(-0.05f, 0f, 0.05f).forEach { x ->
                        drawLine(
                            lerp(fur, Color.Black, 0.3f),
                            Offset(cx + x, -0.82f),
                            Offset(cx + x * 0.6f, -0.74f),
                            strokeWidth = 0.02f
                        )
                    }
                }
            }
        }
    }
}

// ───────────────────── основные предметы ─────────────────────

/** Афишная колонка. Нижний край — в точке [foot], высота — [tall], [line] — толщина линии. */
fun DrawScope.drawPosterColumn(
    foot: Offset,
    tall: Float,
    k: OldTownRewardColors,
    t: Float,
    line: Float,
) {
    // Line width in column units; the whole column is one unit tall.
    val lwU = line / tall
    withTransform({
        translate(foot.x, foot.y)
        scale(tall, tall, Offset.Zero)
    }) {
        // основание
        engraveRect(-.20f, -.06f, .20f, 0f, k.column, k, lwU)

        // ствол колонны
        engraveRect(-.17f, -.80f, .17f, -.06f, k.column, k, lwU)
        // The highlight, posters, pennant and hatching appear only in colour mode; ink mode shows
        // the bare column, dome and spire.
        if (!k.ink) {
            // блик на стволе
            val glassHi = lerp(k.column, Color.White, 0.3f)
            drawLine(
                glassHi,
                Offset(-.13f, -.79f),
                Offset(-.13f, -.07f),
                strokeWidth = .02f
            )

            // театральная афиша: два кольца, заголовок и строки текста
            val sqPoster = Rect(-.15f, -.76f, .04f, -.44f)
            // The frame fills with the paper colour and then outlines in pen. posters must hold at
            // least three entries, since indices 0 to 2 are read.
            drawPosterFrame(k, lwU, sqPoster, k.posters[2])
            drawCircle(
                k.print, .024f, Offset(-.085f, -.69f),
                style = Stroke(lwU)
            )
            drawCircle(
                k.print, .024f, Offset(-.03f, -.69f),
                style = Stroke(lwU)
            )

            drawLine(
                k.print,
                Offset(-.13f, -.62f),
                Offset(.02f, -.62f),
                strokeWidth = lwU * 1.8f
            )
            // Four rows start at -0.57, 0.03 apart. The last row is at -0.48, inside the frame
            // bottom at -0.44.
            drawPosterPrintLines(k, lwU, -.13f, .02f, -.57f, rows = 4, gap = .03f)

            // концертная афиша
            val ciPoster = Rect(.06f, -.72f, .17f, -.36f)
            drawPosterFrame(k, lwU, ciPoster, k.posters[1])
            // A band across the concert poster in posters[0], drawn on top of the posters[1]
            // paper.
            drawRect(k.posters[0], Offset(.06f, -.62f), Size(.11f, .05f))
            // A filled circle with a vertical stem rising from its right side to -0.53.
            drawCircle(k.posters[0], .016f, Offset(.10f, -.46f))
            drawLine(
                k.posters[0],
                Offset(.115f, -.46f),
                Offset(.115f, -.53f),
                strokeWidth = lwU
            )

            // лекционная афиша: заголовок и строки текста
            val pfPoster = Rect(-.15f, -.40f, .12f, -.12f)
            drawPosterFrame(k, lwU, pfPoster, k.posters[0])

            drawLine(
                k.print,
                Offset(-.12f, -.36f),
                Offset(.09f, -.36f),
                strokeWidth = lwU * 2.2f
            )
            // Six rows from -0.31, 0.03 apart. The last row is at -0.16, inside the frame bottom
            // at -0.12.
            drawPosterPrintLines(k, lwU, -.12f, .09f, -.31f, rows = 6, gap = .03f)
            // флажок, кончик которого покачивается со временем
            val drip = .5f + .5f * sin(PI.toFloat() * 6f * t)
            val nib = Path().apply {
                moveTo(-.01f, -.76f)
                lineTo(.04f + .025f * drip, -.765f - .03f * drip)
                lineTo(.04f, -.71f)
                close()
            }
            // The pennant fill is posters[2] lightened 40% toward white, with a thinner pen
            // outline.
            drawPath(nib, lerp(k.posters[2], Color.White, .4f))
            drawPath(nib, k.pen, style = Stroke(lwU * .7f))
            // штриховка справа на стволе
            var bx = .08f
            while (bx < .17f) {
                drawLine(
                    k.pen.copy(alpha = .3f),
                    Offset(bx, -.34f),
                    Offset(bx, -.07f),
                    strokeWidth = lwU * .6f
                )
                bx += .025f
            }
        }

        // карниз и купол
        engraveRect(-.20f, -.84f, .20f, -.80f, k.column, k, lwU)
        val dome = Path().apply {
            moveTo(-.18f, -.84f)
            // Both control points sit at y -0.99, so the curve peaks at (-0.84 + 6 · -0.99 - 0.84)
            // / 8 = -0.9525. That is where the ribs end and the spire begins.
            cubicTo(-.18f, -.99f, .18f, -.99f, .18f, -.84f)
            close()
        }
        engrave(dome, k.column, k, lwU)
        if (!k.ink) {
            // рёбра купола
            for (fx in floatArrayOf(-.09f, 0f, .09f)) {
                drawLine(
                    k.pen.copy(alpha = .6f),
                    Offset(fx, -.84f),
                    Offset(fx * .3f, -.95f),
                    strokeWidth = lwU * .7f
                )
            }
        }
        // шпиль и шар на вершине
        drawLine(
            k.pen,
            Offset(0f, -.95f),
            Offset(0f, -1.02f),
            strokeWidth = maxOf(lwU, .012f)
        )
        // The ball is centred at y -1.008 with radius 0.022, covering the spire's top end at
        // -1.02.
        val bulb = Path().apply { addOval(Rect(-.022f, -1.03f, .022f, -.986f)) }
        engrave(bulb, k.brass, k, lwU)
    }
}

/**
 * Draws a gramophone with its feet at foot, tall units high, mirrored when flip is set. t spins
 * the record highlight and moves the notes leaving the horn.
 */
fun DrawScope.drawGramophone(
    foot: Offset,
    tall: Float,
    k: OldTownRewardColors,
    t: Float,
    line: Float,
    flip: Boolean = false,
) {
    // Line width in gramophone units.
    val w = line / tall
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // опора и стойка
        drawLine(k.pen, Offset(-0.14f, 0f), Offset(0.14f, 0f), strokeWidth = max(w * 2f, 0.03f), cap = StrokeCap.Round)
        // The post width has a floor of 0.03 units, so it stays solid when the figure is small.
        drawLine(k.pen, Offset(0f, 0f), Offset(0f, -0.42f), strokeWidth = max(w * 2f, 0.03f))

        // подставка под корпусом
        val head = Path().apply {
            // A flat oval under the case, filled with the canvas colour.
            addOval(Rect(-0.26f, -0.465f, 0.26f, -0.405f))
        }
        engrave(head, k.canvas, k, w)
        // корпус с заводной ручкой
        engraveRect(-0.17f, -0.57f, 0.11f, -0.44f, k.wood, k, w)
        // The crank: a horizontal arm out of the case's left side, then a short thick handle
        // hanging down from its end.
        drawLine(k.pen, Offset(-0.17f, -0.51f), Offset(-0.24f, -0.51f), strokeWidth = max(w, 0.014f))
        drawLine(k.pen, Offset(-0.24f, -0.51f), Offset(-0.24f, -0.47f), strokeWidth = max(w * 1.6f, 0.02f), cap = StrokeCap.Round)
        // пластинка; в цветном режиме — бегущий блик и этикетка
        val recLeft = -0.16f; val recTop = -0.605f; val recRight = 0.1f; val recBottom = -0.555f
        // The record spans -0.605 to -0.555, overlapping the case top at -0.57, so it sits on the
        // case.
        drawOval(k.record, Offset(recLeft, recTop), Size(recRight - recLeft, recBottom - recTop))
        if (!k.ink) {
            // The start angle is 360 * t * 8, so the 50-degree highlight goes round eight times
            // per unit of t. It is inset 0.025 horizontally and 0.007 vertically from the record
            // edge.
            drawArc(
                Color.White.copy(alpha = 0.45f),
                360f * t * 8f, 50f, false,
                Offset(recLeft + 0.025f, recTop + 0.007f),
                Size(recRight - recLeft - 0.05f, recBottom - recTop - 0.014f),
                style = Stroke(width = w),
            )
            // The label uses paints[0], so paints must be non-empty in colour mode.
            drawOval(k.paints[0], Offset(-0.055f, -0.587f), Size(0.05f, 0.014f))
        }

        // трубка и раструб
        drawLine(k.brass, Offset(0.07f, -0.585f), Offset(0.1f, -0.66f), strokeWidth = max(w * 1.6f, 0.025f), cap = StrokeCap.Round)
        val neck = Offset(0.1f, -0.66f)
        val mouth = Offset(0.3f, -0.98f)
        // dir is the unit vector from neck to mouth, and perp is dir turned 90 degrees. Here neck
        // to mouth is (0.2, -0.32), about 0.377 long, so dir ≈ (0.53, -0.85) and perp ≈ (0.85,
        // 0.53).
        val dir = (mouth - neck) / (mouth - neck).getDistance()
        val perp = Offset(-dir.y, dir.x)
        // Builds the horn outline. It is 0.02 half-wide at center and flares along two quadratic
        // sides, whose control points lie 60% of the way to the mouth, offset ±0.04 along perp. It
        // ends at ±widthHalf across the mouth.
        fun loft(center: Offset, widthHalf: Float) = Path().apply {
            moveTo((center + perp * 0.02f).x, (center + perp * 0.02f).y)
            quadraticTo(
                (center + (mouth - neck) * 0.6f + perp * 0.04f).x,
                (center + (mouth - neck) * 0.6f + perp * 0.04f).y,
                (mouth + perp * widthHalf).x, (mouth + perp * widthHalf).y,
            )
            lineTo((mouth - perp * widthHalf).x, (mouth - perp * widthHalf).y)
            quadraticTo(
                (center + (mouth - neck) * 0.6f - perp * 0.04f).x,
                (center + (mouth - neck) * 0.6f - perp * 0.04f).y,
                (center - perp * 0.02f).x, (center - perp * 0.02f).y,
            )
            close()
        }
        val horn = loft(neck, 0.2f)
        // The horn is filled and outlined before its seams and rim, so those lie on top.
        engrave(horn, k.brass, k, w)
        if (!k.ink) {
            // Three seams fan from the neck to the mouth, at offsets -0.1, 0 and 0.1 along perp.
            for (i in listOf(-0.10f, 0f, 0.10f)) {
                drawLine(k.pen.copy(alpha = 0.55f), neck, mouth + perp * i, strokeWidth = w * 0.6f)
            }
        }
        // The angle of perp in degrees, about 32 here. Turning the oval's long x axis onto perp
        // lays the 0.4-wide rim across the 0.4-wide horn mouth.
        val mouthAng = atan2(perp.y, perp.x) * 180f / Math.PI.toFloat()
        rotate(mouthAng, mouth) {
            val rim = Path().apply { addOval(Rect(mouth.x - 0.2f, mouth.y - 0.07f, mouth.x + 0.2f, mouth.y + 0.07f)) }
            // In colour mode the rim is brass moved 45% toward the pen colour, so it reads as the
            // inside of the bell.
            engrave(rim, if (k.ink) k.brass else lerp(k.brass, k.pen, 0.45f), k, w)
        }
        // ноты, вылетающие из раструба
        if (!k.ink) {
            // Three notes, each a third of a cycle apart. Each note's phase runs twice per unit of
            // t. Example: t 0.1, i 1 gives 0.2 + 0.333 = 0.533.
            for (i in 0..2) {
                val phase = ((t * 2f) + i / 3f) % 1f
                // Over one phase a note rises 0.32 and drifts 0.25 right from a point 0.08 right
                // of and 0.1 above the mouth, with a sideways wobble of 0.04.
                val p = mouth + Offset(
                    0.08f + 0.25f * phase + sin(2f * Math.PI.toFloat() * (phase + i * 0.3f)) * 0.04f,
                    -0.1f - 0.32f * phase,
                )
                // alpha is 0 when a note appears and when it ends, and 1 halfway. The wrap from 1
                // back to 0 therefore happens while the note is invisible.
                val alpha = sin(Math.PI.toFloat() * phase)
                // The note head is an ellipse tilted -20 degrees about its own centre.
                rotate(-20f, p) {
                    drawOval(k.pen.copy(alpha = alpha), p - Offset(0.03f, 0.02f), Size(0.06f, 0.04f))
                }
                // Stem up its right side, then a short flag back down and to the right from the
                // stem top.
                drawLine(k.pen.copy(alpha = alpha), p + Offset(0.026f, -0.005f), p + Offset(0.026f, -0.12f), strokeWidth = max(w, 0.012f))
                drawLine(k.pen.copy(alpha = alpha), p + Offset(0.026f, -0.12f), p + Offset(0.06f, -0.085f), strokeWidth = max(w, 0.012f))
            }
        }
    }
}

/**
 * Пролётка с лошадью гравюрным штрихом. Координаты в долях длины [length],
 * точка [road] — место на дороге; [flip] зеркалит рисунок по горизонтали.
 */
fun DrawScope.drawCab(road: Offset, length: Float, k: OldTownRewardColors, t: Float, line: Float, flip: Boolean = false) {
    // толщина штриха в собственных единицах рисунка
    val w = line / length
    // All cab coordinates are fractions of length, measured from the road point.
    at(road, length, flip) {
        // gait runs 16 cycles per unit of t. Example: t 0.05 gives 0.8.
        val gait = t * 16f % 1f
        // Far-side parts are darkened 30% toward black in colour mode, so they read as behind the
        // near legs.
        val far = if (k.ink) k.horse else lerp(k.horse, Color.Black, 0.3f)

        // step is a sine of the leg's phase, with amplitude 0.05 for forelegs and 0.04 for hind
        // legs. The knee hangs 0.1 below the hip, shifted by half a step; the hoof stays at y
        // -0.02, shifted a full step past the knee. Example: fore, p 0.25 gives step 0.05, knee
        // (-0.335, -0.1), hoof (-0.285, -0.02) from hip (-0.36, -0.2).
        fun leg(hip: Offset, p: Float, fore: Boolean, color: Color) {
            val step = sin(2f * PI.toFloat() * p) * if (fore) 0.05f else 0.04f
            val knee = hip + Offset(step * 0.5f, 0.1f)
            val hoof = Offset(knee.x + step, -0.02f)
            engraveLine(hip, knee, 0.03f, color, k, w)
            engraveLine(knee, hoof, 0.022f, color, k, w)
        }

        // дальние ноги
        leg(Offset(-0.36f, -0.2f), (gait + 0.5f) % 1f, true, far)
        leg(Offset(-0.09f, -0.21f), gait, false, far)

        // хвост
        engrave(Path().apply {
            moveTo(-0.08f, -0.3f)
            cubicTo(0f, -0.3f, 0.02f, -0.18f, -0.01f, -0.1f)
            lineTo(-0.035f, -0.11f)
            cubicTo(-0.02f, -0.18f, -0.04f, -0.25f, -0.085f, -0.26f)
            close()
        }, k.mane, k, w)

        // The body is a closed loop of cubics from the chest at (-0.43, -0.27) round to the rump
        // and back.
        val body = Path().apply {
            moveTo(-0.43f, -0.27f)
            cubicTo(-0.36f, -0.34f, -0.2f, -0.33f, -0.13f, -0.32f)
            cubicTo(-0.06f, -0.32f, -0.05f, -0.25f, -0.07f, -0.2f)
            cubicTo(-0.09f, -0.16f, -0.14f, -0.17f, -0.2f, -0.17f)
            cubicTo(-0.3f, -0.16f, -0.38f, -0.17f, -0.41f, -0.19f)
            cubicTo(-0.45f, -0.21f, -0.46f, -0.24f, -0.43f, -0.27f)
            close()
        }
        // The head and neck rise from the chest to the poll at about -0.45, then come down to the
        // muzzle at -0.575.
        val head = Path().apply {
            moveTo(-0.37f, -0.32f)
            cubicTo(-0.41f, -0.38f, -0.45f, -0.43f, -0.48f, -0.45f)
            lineTo(-0.5f, -0.45f)
            cubicTo(-0.53f, -0.42f, -0.56f, -0.37f, -0.575f, -0.34f)
            cubicTo(-0.58f, -0.32f, -0.56f, -0.31f, -0.54f, -0.315f)
            cubicTo(-0.51f, -0.33f, -0.49f, -0.34f, -0.47f, -0.33f)
            cubicTo(-0.46f, -0.3f, -0.45f, -0.27f, -0.43f, -0.25f)
            close()
        }
        // Body before head, so the neck outline crosses the body edge.
        engrave(body, k.horse, k, w)
        engrave(head, k.horse, k, w)

        // ухо
        engrave(Path().apply {
            moveTo(-0.49f, -0.448f)
            lineTo(-0.488f, -0.49f)
            lineTo(-0.474f, -0.447f)
            close()
        }, k.horse, k, w)

        // грива и глаз
        if (!k.ink) {
            // The mane stroke follows the head path's upper edge, shifted by about 0.005, and the
            // dot below it marks the eye.
            drawPath(Path().apply {
                moveTo(-0.37f, -0.33f)
                cubicTo(-0.41f, -0.39f, -0.45f, -0.44f, -0.48f, -0.455f)
            }, k.mane, style = Stroke(width = 0.022f, cap = StrokeCap.Round))
            drawCircle(k.mane, 0.008f, Offset(-0.52f, -0.41f))
        }

        // ближние ноги
        leg(Offset(-0.39f, -0.2f), gait, true, k.horse)
        leg(Offset(-0.12f, -0.21f), (gait + 0.5f) % 1f, false, k.horse)

        // хомут
        rotate(-28f, Offset(-0.42f, -0.3f)) {
            engrave(Path().apply {
                addOval(Rect(-0.45f, -0.36f, -0.39f, -0.24f))
            }, k.figure, k, w)
        }

        // оглобля
        drawLine(k.wood, Offset(0.02f, -0.2f), Offset(-0.41f, -0.26f), strokeWidth = max(w * 1.6f, 0.014f))

        // дуга
        val arch = Path().apply {
            // The arch rises from the shaft end at (-0.41, -0.25) to its top at (-0.39, -0.55),
            // where the bell hangs.
            moveTo(-0.41f, -0.25f)
            cubicTo(-0.46f, -0.38f, -0.44f, -0.5f, -0.39f, -0.55f)
        }
        // The pen underlay is 0.034 under the 0.024 arch stroke, leaving 0.005 of outline on each
        // side.
        if (!k.ink) {
            drawPath(arch, k.pen, style = Stroke(width = 0.034f, cap = StrokeCap.Round))
        }
        drawPath(arch, k.arch, style = Stroke(width = 0.024f, cap = StrokeCap.Round))
        if (!k.ink) {
            for (s in listOf(-0.3f, -0.38f, -0.46f)) {
                // Brass studs at y -0.3, -0.38 and -0.46; x = -0.44 - 0.2 (s + 0.38) gives -0.456,
                // -0.44 and -0.424, following the arch's lean.
                drawCircle(k.brass, 0.006f, Offset(-0.44f + (s + 0.38f) * -0.2f, s))
            }
        }

        // колокольчик под дугой качается в такт шагу
        val swing = 22f * sin(100.53097f * t)
        val hanger = Offset(-0.405f, -0.535f)
        // The bell turns about the hanger point, so it pivots from its hook.
        rotate(swing, hanger) {
            engrave(Path().apply {
                moveTo(hanger.x - 0.012f, hanger.y + 0.01f)
                lineTo(hanger.x - 0.024f, hanger.y + 0.05f)
                lineTo(hanger.x + 0.024f, hanger.y + 0.05f)
                lineTo(hanger.x + 0.012f, hanger.y + 0.01f)
                close()
            }, k.brass, k, w)
        }
        // звон
        if (!k.ink) {
            // ring is sin(π · phase(...)), with a phase input that cycles three times per unit of
            // t. The arcs are drawn only while ring is above zero, and their alpha scales with it.
            val ring = sin(PI.toFloat() * phase(t * 3f % 1f, 0.3f, 0.5f))
            if (ring > 0f) {
                // i is 1 and 2, giving two nested rings, with radius r = 0.03 + 0.03 i (0.6 + 0.4
                // ring). Example: ring 1, i 2 gives r 0.09.
                for (i in 1 until 3) {
                    val r = 0.03f + 0.03f * i * (0.6f + 0.4f * ring)
                    // The two 70-degree arcs meet at 270 degrees and together span 200 to 340
                    // degrees. They are centred 0.03 below the hanger, so they open above the
                    // bell.
                    drawArc(
                        k.pen.copy(alpha = 0.7f * ring), 200f, 70f, false,
                        Offset(hanger.x - r, hanger.y + 0.03f - r), Size(r * 2, r * 2),
                        style = Stroke(w),
                    )
                    drawArc(
                        k.pen.copy(alpha = 0.7f * ring), 270f, 70f, false,
                        Offset(hanger.x - r, hanger.y + 0.03f - r), Size(r * 2, r * 2),
                        style = Stroke(w),
                    )
                }
            }
        }

        // угол поворота колёс, в радианах
        val turn = -56.548668f * t

        // Each wheel has a rim stroke of 2w and six spokes 60 degrees apart, offset by turn. Both
        // wheels use the same turn, so they rotate by the same angle whatever their radius.
        fun wheel(hub: Offset, r: Float) {
            val rim = k.wheel
            drawCircle(rim, r, hub, style = Stroke(w * 2f))
            for (i in 0 until 6) {
                val a = turn + i * PI.toFloat() / 3f
                drawLine(rim, hub, hub + Offset(cos(a), sin(a)) * r, strokeWidth = w)
            }
        }

        // заднее колесо
        wheel(Offset(0.36f, -0.15f), 0.15f)

        // кузов
        val box = Path().apply {
            // The box outline, with a dip from (0.27, -0.3) down to (0.06, -0.25) that forms the
            // seat well in front of the hood.
            moveTo(0f, -0.27f)
            quadraticTo(0.02f, -0.2f, 0.08f, -0.19f)
            lineTo(0.44f, -0.2f)
            quadraticTo(0.5f, -0.21f, 0.5f, -0.3f)
            lineTo(0.27f, -0.3f)
            lineTo(0.2f, -0.25f)
            lineTo(0.06f, -0.25f)
            close()
        }
        // The box is drawn after the back wheel so it covers the wheel's upper part. The front
        // wheel comes later and sits in front.
        engrave(box, k.carriage, k, w)
        if (!k.ink) {
            // A trim line in the wheel colour along the lower box side.
            drawLine(k.wheel, Offset(0.08f, -0.215f), Offset(0.47f, -0.225f), strokeWidth = w * 1.4f)
        }

        // откидной верх
        val hood = Path().apply {
            // The hood rises from the box top at x 0.27 to a peak near (0.5, -0.47) and closes
            // down to (0.515, -0.3).
            moveTo(0.27f, -0.3f)
            cubicTo(0.27f, -0.45f, 0.36f, -0.5f, 0.5f, -0.47f)
            lineTo(0.515f, -0.3f)
            close()
        }
        engrave(hood, k.carriage, k, w)
        if (!k.ink) {
            // Two fold lines on the hood. Their top ends are lowered by (0.43 - f) * 0.3, so they
            // follow the hood curve.
            for (f in listOf(0.35f, 0.43f)) {
                drawLine(
                    k.pen.copy(alpha = 0.6f), Offset(f, -0.3f), Offset(f + 0.01f, -0.47f + (0.43f - f) * 0.3f),
                    strokeWidth = w * 0.7f,
                )
            }
        }

        // переднее колесо
        wheel(Offset(0.05f, -0.11f), 0.11f)

        // облучок и извозчик
        engraveRect(0.04f, -0.33f, 0.15f, -0.29f, k.carriage, k, w)
        // The driver's body stands on the seat rect drawn just before. Its outline width is 0.6w.
        engrave(Path().apply {
            moveTo(0.04f, -0.32f)
            lineTo(0.15f, -0.32f)
            lineTo(0.13f, -0.48f)
            quadraticTo(0.09f, -0.51f, 0.05f, -0.48f)
            close()
        }, k.figure, k, w * 0.6f)
        // The driver's head is a plain disc with no outline.
        drawCircle(k.figure, 0.03f, Offset(0.09f, -0.53f))
        // цилиндр с полями
        engraveRect(0.065f, -0.6f, 0.115f, -0.55f, k.figure, k, w * 0.6f)
        // The hat brim is a round-capped line across the hat's base, wider than the crown. Its
        // width has a floor of 0.012 units.
        drawLine(
            k.figure, Offset(0.05f, -0.552f), Offset(0.13f, -0.552f),
            strokeWidth = max(w * 1.5f, 0.012f), cap = StrokeCap.Round,
        )

        // рука и вожжи
        val hands = Offset(0f, -0.41f)
        // The arm runs from the shoulder to the hands at (0, -0.41). The reins then curve from the
        // hands to the horse's muzzle at (-0.55, -0.33), with a width floor of 0.006.
        engraveLine(Offset(0.07f, -0.45f), hands, 0.03f, k.figure, k, w * 0.5f)
        drawPath(Path().apply {
            moveTo(hands.x, hands.y)
            quadraticTo(-0.28f, -0.34f, -0.55f, -0.33f)
        }, k.pen, style = Stroke(max(w * 0.8f, 0.006f)))
    }
}

/**
 * Hangs sagging strings of flags and bulbs between each pair of neighbouring x positions in posts,
 * at height top. Unlike the other drawers it draws in the caller's own coordinates, so size and
 * line are in those units. With fewer than two posts, zipWithNext yields nothing and nothing is
 * drawn.
 */
fun DrawScope.drawIllumination(
    posts: List<Float>, top: Float, sag: Float, size: Float,
    k: OldTownRewardColors, t: Float, line: Float,
) {
    // flagIndex runs across all spans, so flag colours keep cycling from one span to the next
    // instead of restarting.
    var flagIndex = 0
    posts.zipWithNext().forEachIndexed { idx, (a, b) ->
        val wind = sin(12.566371f * t + idx * 1.1f) * sag * 0.1f
        val p0 = Offset(a, top)
        // The control point is 2 * sag below the posts. A quadratic's midpoint is 0.25 p0 + 0.5 p1
        // + 0.25 p2, so the string dips exactly sag at mid-span. wind moves the control sideways
        // by up to 0.1 * sag.
        val p1 = Offset((a + b) / 2 + wind, top + sag * 2f)
        val p2 = Offset(b, top)
        val curve = Path().apply {
            moveTo(p0.x, p0.y)
            quadraticTo(p1.x, p1.y, p2.x, p2.y)
        }
        drawPath(curve, k.pen, style = Stroke(width = line * 0.8f))

        // Point on the quadratic curve p0 -> p1 -> p2 at parameter s.
        fun on(p0: Offset, p1: Offset, p2: Offset, s: Float): Offset {
            val r = 1f - s
            // Bernstein form of the quadratic, (1-s)² p0 + 2(1-s)s p1 + s² p2.
            return p0 * (r * r) + p1 * (2f * r * s) + p2 * (s * s)
        }

        // The span holds (b - a) / (0.9 size) slots, floored and at least 4. Items sit at u = s /
        // slots for s from 1 to slots - 1. With the control x at mid-span, x is linear in u, so
        // items are evenly spaced apart from the wind shift. Example: span 100, size 10 gives 11
        // slots, 10 items.
        val slots = max(4, ((b - a) / (size * 0.9f)).toInt())
        for (s in 1 until slots) {
            val u = s.toFloat() / slots
            val anchor = on(p0, p1, p2, u)
            // Odd slots hold flags and even slots hold bulbs, so the two alternate along the
            // string starting with a flag.
            if (s % 2 == 1) {
                // Each flag swings ±10 degrees about its anchor, phased by slot and span so
                // neighbours do not swing together.
                val flap = sin(6.2831855f * (t * 3f + s * 0.21f + idx * 0.4f)) * 10f
                val ci = flagIndex++
                withTransform({ rotate(flap, pivot = anchor) }) {
                    // A downward triangle, 0.64 * size wide at the string and hanging size below
                    // it.
                    val flag = Path().apply {
                        moveTo(anchor.x - size * 0.32f, anchor.y)
                        lineTo(anchor.x + size * 0.32f, anchor.y)
                        lineTo(anchor.x, anchor.y + size)
                        close()
                    }
                    // flags must be non-empty. Ink mode uses flags[0] for every flag, and at night
                    // flag colours drop to 85% alpha.
                    drawPath(flag, if (k.ink) k.flags[0] else k.flags[ci % k.flags.size].copy(alpha = if (k.night) 0.85f else 1f))
                    if (!k.ink) drawPath(flag, k.pen, style = Stroke(width = line * 0.6f))
                }
            } else {
                // The bulb hangs 0.22 * size below its point on the string.
                val bulb = anchor + Offset(0f, size * 0.22f)
                val ci = idx * slots + s
                // flicker stays in 0..1 and runs four cycles per unit of t. Each bulb index shifts
                // it by 0.12 of a cycle, so the light ripples along the string.
                val flicker = 0.5f + 0.5f * sin(6.2831855f * (t * 4f - ci * 0.12f))
                // At night in colour mode, each bulb gets a radial halo of radius 0.9 * size at
                // 50–100% of the glow alpha. The bulb itself is blended 60–100% toward bulbLit.
                // Otherwise it is a plain bulb, with a pen outline outside ink mode.
                if (k.night && !k.ink) {
                    drawCircle(
                        brush = Brush.radialGradient(
                            listOf(k.glow.copy(alpha = k.glow.alpha * (0.5f + 0.5f * flicker)), Color.Transparent),
                            center = bulb, radius = size * 0.9f,
                        ),
                        radius = size * 0.9f, center = bulb,
                    )
                    drawCircle(
                        color = lerp(k.bulb, k.bulbLit, 0.6f + 0.4f * flicker),
                        radius = size * 0.15f, center = bulb,
                    )
                } else {
                    drawCircle(color = k.bulb, radius = size * 0.15f, center = bulb)
                    if (!k.ink) drawCircle(color = k.pen, radius = size * 0.15f, center = bulb, style = Stroke(width = line * 0.6f))
                }
            }
        }
    }
}

/**
 * Fills the poster rect with its paper colour, then outlines it in pen at 0.8w.
 */
private fun DrawScope.drawPosterFrame(k: OldTownRewardColors, w: Float, r: Rect, paper: Color) {
    drawRect(color = paper, topLeft = r.topLeft, size = r.size)
    drawRect(color = k.pen, topLeft = r.topLeft, size = r.size, style = Stroke(width = w * 0.8f))
}

/**
 * Rows sit gap apart, starting at top. The right end is pulled in by 0, 0.015 and 0.03 in a
 * repeating three-row pattern, so the text block looks ragged. Example: with 4 rows, row 3 is full
 * length again.
 */
private fun DrawScope.drawPosterPrintLines(k: OldTownRewardColors, w: Float, left: Float, right: Float, top: Float, rows: Int, gap: Float) {
    repeat(rows) { i ->
        drawLine(
            color = k.print.copy(alpha = 0.6f),
            start = Offset(left, top + i * gap),
            end = Offset(right - (i % 3) * 0.015f, top + i * gap),
            strokeWidth = w * 0.7f,
        )
    }
}

// Draws the photographer figure with its camera, flash and smoke.
// Coordinates are in figure units: the feet sit at `foot` and the figure is `tall` high.
fun DrawScope.drawPhotographer(
    foot: Offset,
    tall: Float,
    k: OldTownRewardColors,
    t: Float,
    line: Float,
    flip: Boolean = false,
) {
    // Line width in figure units.
    val w = line / tall
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // tripod legs
        for (x in listOf(0.08f, 0.2f, 0.33f)) {
            // The three tripod legs spread from one head point at (0.19, -0.5) to feet at x 0.08,
            // 0.2 and 0.33.
            engraveLine(Offset(0.19f, -0.5f), Offset(x, 0.0f), 0.02f, k.wood, k, w * 0.6f)
        }

        // The camera body sits on the tripod head at -0.5.
        engraveRect(0.05f, -0.7f, 0.25f, -0.5f, k.wood, k, w)

        // bellows
        val strap = Path()
        // The bellows narrow from the body's height of 0.18 to the lens board's height of 0.12
        // over 0.12 of length.
        strap.moveTo(0.25f, -0.69f)
        strap.lineTo(0.37f, -0.66f)
        strap.lineTo(0.37f, -0.54f)
        strap.lineTo(0.25f, -0.51f)
        strap.close()
        engrave(strap, k.cloth, k, w)

        // bellows folds
        if (!k.ink) {
            // The folds are at x 0.28, 0.31 and 0.34. Each step insets top and bottom by 0.0075,
            // which matches the bellows taper of 0.03 per 0.12, so the folds end on its edges.
            for (x in 1 until 4) {
                val px = 0.25f + x * 0.03f
                drawLine(
                    k.pen.copy(alpha = 0.7f),
                    Offset(px, -0.69f + x * 0.0075f),
                    Offset(px, -0.51f - x * 0.0075f),
                    w * 0.7f
                )
            }
        }

        // lens board and brass lens
        engraveRect(0.37f, -0.67f, 0.4f, -0.53f, k.wood, k, w)
        // The brass lens is drawn after the lens board, so it sits in front.
        engraveRect(0.4f, -0.635f, 0.47f, -0.565f, k.brass, k, w)
        // legs
        engraveLine(Offset(-0.09f, -0.42f), Offset(-0.15f, 0.0f), 0.05f, k.figure, k, w * 0.5f)
        engraveLine(Offset(-0.04f, -0.42f), Offset(0.0f, 0.0f), 0.05f, k.figure, k, w * 0.5f)

        // focusing cloth over the photographer
        val cloth = Path()
        // The cloth drapes from the camera's back top corner over the photographer's head and down
        // to the hips.
        cloth.moveTo(0.07f, -0.72f)
        cloth.quadraticTo(-0.03f, -0.82f, -0.13f, -0.73f)
        cloth.quadraticTo(-0.18f, -0.6f, -0.14f, -0.38f)
        cloth.lineTo(-0.01f, -0.36f)
        cloth.quadraticTo(0.02f, -0.48f, 0.06f, -0.5f)
        cloth.close()
        engrave(cloth, k.cloth, k, w)

        // raised arm holding the flash
        val holding = Offset(-0.1f, -0.96f)
        // The arm runs from the shoulder up to the holding point, where the flash pan is mounted.
        engraveLine(Offset(-0.12f, -0.68f), holding, 0.045f, k.figure, k, w * 0.5f)

        // flash pan
        val pan = holding - Offset(0.0f, 0.06f)
        drawLine(k.pen, holding, pan, max(w, 0.015f))
        drawLine(
            k.pen,
            pan - Offset(0.07f, 0.0f),
            pan + Offset(0.07f, 0.0f),
            max(w * 1.5f, 0.024f),
            StrokeCap.Round
        )

        if (!k.ink) {
            // several flashes at different times
            for (at in listOf(0.2f, 0.7f)) {
                val f = flareAt(t, at)
                if (f > 0.0f) {
                    val fc = pan - Offset(0.0f, 0.03f)
                    // A radial glow of radius 0.38 fading from 0.9 f alpha to transparent, centred
                    // 0.03 above the pan.
                    drawCircle(
                        Brush.radialGradient(
                            listOf(k.flash.copy(alpha = 0.9f * f), k.flash.copy(alpha = 0.0f)),
                            fc,
                            0.38f
                        ),
                        0.38f,
                        fc
                    )
                    // Eight rays from radius 0.04 out to 0.1 + 0.1 f. They start long and shrink
                    // as f fades.
                    repeat(8) { rays ->
                        val a = 6.2831855f * rays / 8.0f
                        drawLine(
                            k.flash.copy(alpha = f),
                            fc + Offset(cos(a), sin(a)) * 0.04f,
                            fc + Offset(cos(a), sin(a)) * (0.1f + 0.1f * f),
                            0.02f,
                            StrokeCap.Round
                        )
                    }
                    drawCircle(Color.White.copy(alpha = f), 0.045f, fc)
                }
                // The same wrapped age as in flareAt, used here for the longer smoke window.
                val phase = (t - at + 1.0f) % 1.0f
                // drifting smoke
                if (phase >= 0.01f && phase <= 0.22f) {
                    val p = (phase - 0.01f) / 0.21f
                    // Three puffs, each 0.03 right and 0.05 higher than the last. They all grow,
                    // rise 0.3 and drift right 0.08 as p goes from 0 to 1.
                    repeat(3) { s ->
                        drawCircle(
                            k.smoke.copy(alpha = k.smoke.alpha * (1.0f - p)),
                            0.035f + 0.07f * p,
                            pan + Offset(0.03f * s + 0.08f * p, -0.06f - 0.3f * p - 0.05f * s)
                        )
                    }
                }
            }
        }
    }
}

// Draws a painter at an easel, feet at [foot] and [tall] units high; [t] drives the brush
// stroke, [line] is the outline width in screen units and [flip] mirrors the figure.
fun DrawScope.drawPainter(foot: Offset, tall: Float, k: OldTownRewardColors, t: Float, line: Float, flip: Boolean = false) {
    // Line width in figure units.
    val w = line / tall
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // easel legs
        engraveLine(Offset(0.31f, 0f), Offset(0.27f, -0.92f), 0.016f, k.wood, k, w * 0.6f)
        // The two front legs meet the back leg's line at the apex (0.27, -0.98). They are drawn
        // after the back leg, so they sit in front of it.
        engraveLine(Offset(0.13f, 0f), Offset(0.27f, -0.98f), 0.020f, k.wood, k, w * 0.6f)
        engraveLine(Offset(0.41f, 0f), Offset(0.27f, -0.98f), 0.020f, k.wood, k, w * 0.6f)
        // canvas
        engraveRect(0.12f, -0.86f, 0.42f, -0.41f, k.canvas, k, w)
        if (!k.ink) {
            // The picture is clipped to the canvas inset by 0.02, so it cannot spill onto the
            // canvas border. sitter must hold four colours.
            clipRect(0.14f, -0.84f, 0.40f, -0.43f) {
                // the picture on the canvas, in the sitter colours
                drawRect(k.sitter[0], Offset(0.14f, -0.84f), Size(0.26f, 0.41f))
                // A rounded hill rising from the picture's bottom edge to a flat top at -0.58.
                val hill = Path().apply {
                    moveTo(0.16f, -0.43f); quadraticTo(0.18f, -0.58f, 0.27f, -0.58f)
                    quadraticTo(0.36f, -0.58f, 0.38f, -0.43f); close()
                }
                drawPath(hill, k.sitter[2])
                // A narrow rect with an oval above it, then a crescent cap over the oval top and a
                // small circle on top of that.
                drawRect(k.sitter[1], Offset(0.255f, -0.63f), Size(0.03f, 0.06f))
                drawOval(k.sitter[1], Offset(0.225f, -0.73f), Size(0.09f, 0.115f))
                val dome = Path().apply {
                    moveTo(0.222f, -0.67f); quadraticTo(0.220f, -0.755f, 0.27f, -0.755f)
                    quadraticTo(0.32f, -0.755f, 0.318f, -0.67f); quadraticTo(0.300f, -0.715f, 0.27f, -0.715f)
                    quadraticTo(0.240f, -0.715f, 0.222f, -0.67f); close()
                }
                drawPath(dome, k.sitter[3])
                drawCircle(k.sitter[3], 0.026f, Offset(0.27f, -0.775f))
            }
            // A pen frame over the clipped picture's edge.
            drawRect(k.pen, Offset(0.14f, -0.84f), Size(0.26f, 0.41f), style = Stroke(w * 0.7f))
        }
        // easel rail
        engraveRect(0.10f, -0.42f, 0.44f, -0.38f, k.wood, k, w)
        // the painter
        // legs
        engraveLine(Offset(-0.17f, -0.40f), Offset(-0.21f, 0f), 0.05f, k.figure, k, w * 0.5f)
        // The near leg is drawn before the smock, so the smock covers its top.
        engraveLine(Offset(-0.12f, -0.40f), Offset(-0.09f, 0f), 0.05f, k.figure, k, w * 0.5f)
        // smock
        val body = Path().apply { moveTo(-0.20f, -0.76f); lineTo(-0.10f, -0.76f); lineTo(-0.03f, -0.32f); lineTo(-0.28f, -0.32f); close() }
        // The smock is a trapezoid widening from the shoulders at -0.76 to the hem at -0.32.
        engrave(body, k.smock, k, w)
        // head
        drawCircle(k.figure, 0.06f, Offset(-0.15f, -0.83f))
        // beret
        rotate(-14f, Offset(-0.15f, -0.885f)) {
            // The beret is an oval turned -14 degrees about its centre, with a short stalk on top
            // drawn inside the same rotation.
            val beret = Path().apply { addOval(Rect(-0.23f, -0.905f, -0.07f, -0.865f)) }
            engrave(beret, k.paints[0], k, w)
            drawLine(k.pen, Offset(-0.15f, -0.905f), Offset(-0.15f, -0.925f), max(w, 0.012f))
        }
        // arm + brush, animated stroke
        val stroke = phase(t * 3f % 1f, 0.15f, 0.45f)
        // dab is sin(π · stroke). The stroke input cycles three times per unit of t.
        val dab = sin(Math.PI.toFloat() * stroke)
        // The brush tip's x is 0.03 plus 0.03 · dab at a fixed height, so the hand moves toward
        // the canvas and back.
        val tip = Offset(0.03f + 0.03f * dab, -0.62f)
        engraveLine(Offset(-0.11f, -0.72f), tip, 0.04f, k.figure, k, w * 0.5f)
        // The brush extends from the tip, and its paint dot in paints[0] sits just past the brush
        // end.
        drawLine(k.wood, tip, tip + Offset(0.08f, -0.025f), max(w, 0.014f), StrokeCap.Round)
        if (!k.ink) drawCircle(k.paints[0], 0.010f, tip + Offset(0.085f, -0.027f))
        // palette arm
        engraveLine(Offset(-0.19f, -0.72f), Offset(-0.27f, -0.58f), 0.04f, k.figure, k, w * 0.5f)
        // The palette is an oval turned -15 degrees about its centre, held at the end of the
        // second arm.
        rotate(-15f, Offset(-0.33f, -0.58f)) {
            val palette = Path().apply { addOval(Rect(-0.41f, -0.625f, -0.25f, -0.535f)) }
            // In colour mode the palette is wood lightened 35% toward white, so the paint dots
            // stand out.
            engrave(palette, if (k.ink) k.wood else lerp(k.wood, Color.White, 0.35f), k, w)
            // One dot per paint colour, spaced 0.033 apart, with every second dot 0.02 lower.
            if (!k.ink) k.paints.forEachIndexed { j, col ->
                drawCircle(col, 0.014f, Offset(-0.385f + j * 0.033f, -0.592f + (j % 2) * 0.020f))
            }
        }
    }
}
