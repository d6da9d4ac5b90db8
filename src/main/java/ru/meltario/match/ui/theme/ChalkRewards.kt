package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.sin

/**
 * Chalk-board reward props. Each prop is drawn in its own unit space, moved to an anchor
 * point and scaled by a size; [ChalkRewardColors.ink] switches to a plainer line-art version.
 */

private fun DrawScope.chalk(path: Path, color: Color, width: Float) {
    // The wide pass is twice the width at 30% of the colour's alpha and is drawn first. The
    // full-strength line then sits on top of it, giving the soft chalk edge.
    drawPath(path, color.copy(alpha = color.alpha * 0.3f),
        style = Stroke(width = width * 2f, cap = StrokeCap.Round, join = StrokeJoin.Round))
    drawPath(path, color, style = Stroke(width = width, cap = StrokeCap.Round, join = StrokeJoin.Round))
}

/**
 * Takes any number of points despite the name. The first point starts the path and close() joins
 * the last point back to it. With no points, the result is an empty closed path.
 */
private fun quad(vararg p: Pair<Float, Float>): Path = Path().apply {
    p.forEachIndexed { i, (x, y) -> if (i == 0) moveTo(x, y) else lineTo(x, y) }
    close()
}

private fun tri(a: Offset, b: Offset, c: Offset): Path = Path().apply {
    moveTo(a.x, a.y); lineTo(b.x, b.y); lineTo(c.x, c.y); close()
}

/** NEWSPAPER — wall-pinned sheet: masthead, three photo blocks, a row of flowers and
 *  body copy, held by four thumbtacks. */
fun DrawScope.drawWallNewspaper(topLeft: Offset, width: Float, k: ChalkRewardColors) {
    // Anchored at the top-left corner, not the centre. The sheet is one unit wide and 0.66 tall,
    // so width sets both dimensions.
    at(topLeft, width) {
        if (k.ink) {
            drawRect(k.paper, Offset(0f, 0f), Size(1f, 0.66f), style = Stroke(width = 0.025f))
            drawRect(k.paper, Offset(0.14f, 0.05f), Size(0.72f, 0.08f)) // masthead plate
            listOf(0.06f to 0.30f, 0.40f to 0.24f, 0.68f to 0.26f).forEach { (x, w) ->
                drawRect(k.paper, Offset(x, 0.20f), Size(w, w * 0.72f)) // image blocks
            }
            for (i in 0 until 3) drawRect(k.paper, Offset(0.06f, 0.46f + i * 0.06f), Size(0.88f, 0.02f)) // body
        } else {
            val w = 1f
            // The shadow is offset down and right by a few hundredths and drawn before the sheet,
            // so only its edge shows.
            drawRect(Color.Black.copy(alpha = 0.22f), Offset(0.02f, 0.03f), Size(w, 0.66f)) // pin-up shadow
            drawRect(k.paper, Offset(0f, 0f), Size(w, 0.66f))
            // letterpress masthead
            for (i in 0 until 6) {
                drawRoundRect(k.title, Offset(0.14f + i * 0.125f, 0.05f), Size(0.10f, 0.09f), CornerRadius(0.015f))
            }
            // photo blocks (sky / ground / sun)
            listOf(Triple(0.06f, 0.20f, 0.30f), Triple(0.40f, 0.22f, 0.24f), Triple(0.68f, 0.20f, 0.26f))
                .forEach { (x, y, bw) ->
                    drawRect(Color.White, Offset(x - 0.012f, y - 0.012f), Size(bw + 0.024f, bw * 0.72f + 0.024f))
                    drawRect(k.photo, Offset(x, y), Size(bw, bw * 0.72f))
                    val ground = lerp(k.photo, Color(0xFF6FAE5A), 0.7f)
                    drawRect(ground, Offset(x, y + bw * 0.45f), Size(bw, bw * 0.27f))
                    drawCircle(k.yellow, bw * 0.08f, Offset(x + bw * 0.75f, y + bw * 0.20f)) // sun
                }
            // a row of flower dots
            for (i in 0 until 4) {
                drawCircle(lerp(k.photo, Color.White, 0.4f), 0.022f, Offset(0.44f + i * 0.055f, 0.30f))
            }
            // body copy lines
            for (col in 0 until 3) for (row in 0 until 4) {
                // The last row of each column is shorter, to end the paragraph.
                drawRect(k.text, Offset(0.06f + col * 0.31f, 0.44f + row * 0.05f),
                    Size(if (row == 3) 0.16f else 0.27f, 0.018f))
            }
            // four thumbtacks
            listOf(0.03f to 0.03f, 0.97f to 0.03f, 0.03f to 0.63f, 0.97f to 0.63f).forEach { (x, y) ->
                drawCircle(k.pin, 0.022f, Offset(x, y))
            }
        }
    }
}

/** DIARY — open view: lined pages, margin, a hand-written grade, pencil words. */
fun DrawScope.drawDiary(center: Offset, width: Float, k: ChalkRewardColors) {
    at(center, width) {
        val cov = arrayOf(-0.52f to -0.21f, 0.52f to -0.21f, 0.56f to 0.21f, -0.56f to 0.21f)
        val pagesTop = -0.19f; val pagesBot = 0.18f
        // the grade: a hand-written five
        val five = Path().apply {
            moveTo(0.33f, -0.13f); lineTo(0.20f, -0.13f); lineTo(0.18f, -0.03f)
            cubicTo(0.26f, -0.07f, 0.35f, -0.03f, 0.34f, 0.04f); cubicTo(0.33f, 0.11f, 0.24f, 0.13f, 0.17f, 0.09f)
        }
        if (k.ink) {
            drawPath(quad(*cov), k.cover, style = Stroke(width = 0.025f))
            drawLine(k.cover, Offset(0f, -0.21f), Offset(0f, 0.21f), strokeWidth = 0.02f)
            drawPath(five, k.grade, style = Stroke(width = 0.035f, cap = StrokeCap.Round, join = StrokeJoin.Round))
        } else {
            // The cover outline is 0.02 wider at the bottom than at the top on each side. The
            // pages are drawn on top of it, leaving a cover rim showing.
            drawPath(quad(*cov), k.cover)
            drawPath(quad(-0.50f to pagesTop, -0.01f to -0.20f, -0.01f to pagesBot, -0.53f to pagesBot), k.page)
            drawPath(quad(0.01f to -0.20f, 0.50f to pagesTop, 0.53f to pagesBot, 0.01f to pagesBot), k.page)
            // ruled lines, widening toward the outer edges; margin line on the left page
            for (i in 1 until 6) {
                // f runs over 1/6 to 5/6, so five lines sit strictly between the page top and
                // bottom. The outer ends move 0.03·f outward to follow the pages as they widen
                // downward.
                val f = i / 6f
                val y = pagesTop + 0.37f * f
                drawLine(k.rule, Offset(-0.50f - 0.03f * f, y), Offset(-0.02f, y), strokeWidth = 0.006f)
                drawLine(k.rule, Offset(0.02f, y), Offset(0.50f + 0.03f * f, y), strokeWidth = 0.006f)
            }
            // The margin line leans by 0.01 to match the slanted outer edge of the left page.
            drawLine(k.title.copy(alpha = 0.5f), Offset(-0.38f, pagesTop), Offset(-0.39f, pagesBot), strokeWidth = 0.006f)
            drawLine(Color.Black.copy(alpha = 0.2f), Offset(0f, -0.20f), Offset(0f, pagesBot), strokeWidth = 0.01f) // spine shadow
            drawPath(five, k.grade, style = Stroke(width = 0.028f, cap = StrokeCap.Round, join = StrokeJoin.Round))
            // a squiggle beside the grade
            val check = Path().apply {
                moveTo(0.36f, 0.10f); cubicTo(0.39f, 0.02f, 0.41f, 0.13f, 0.43f, 0.07f)
                cubicTo(0.45f, 0.01f, 0.46f, 0.12f, 0.49f, 0.06f)
            }
            drawPath(check, k.grade, style = Stroke(width = 0.01f, cap = StrokeCap.Round))
            // pencil words on the left page
            for (i in 0 until 3) drawRect(k.text, Offset(-0.34f, -0.13f + i * 0.062f),
                Size(0.24f - i * 0.04f, 0.014f))
        }
    }
}

/** CHALK HEART — a pink chalk outline (softly filled on paper) pierced by a chalk arrow. */
fun DrawScope.drawChalkHeart(center: Offset, size: Float, k: ChalkRewardColors) {
    at(center, size) {
        val heart = Path().apply {
            moveTo(0f, 0.36f)
            cubicTo(-0.50f, 0f, -0.45f, -0.42f, 0f, -0.18f)
            cubicTo(0.45f, -0.42f, 0.50f, 0f, 0f, 0.36f)
            close()
        }
        // The fill goes under the outline so the chalk stroke stays on top. Ink mode keeps only
        // the outline.
        if (!k.ink) drawPath(heart, k.pink.copy(alpha = 0.22f))         // soft inner shading
        chalk(heart, k.pink, 0.035f)                                    // the chalk outline
        // the arrow: diagonal shaft + head + two feather strokes
        val shaft = Path().apply { moveTo(-0.58f, 0.24f); lineTo(0.56f, -0.26f) }
        chalk(shaft, k.chalk, 0.025f)
        val head = Path().apply { moveTo(0.44f, -0.26f); lineTo(0.56f, -0.26f); lineTo(0.50f, -0.15f) }
        chalk(head, k.chalk, 0.025f)
        for (i in 0..1) {
            val f = i * 0.06f
            val feather = Path().apply {
                // The second feather moves 0.06 along x and rises 0.0264, roughly following the
                // shaft's slope.
                moveTo(-0.55f + f, 0.23f - f * 0.44f); lineTo(-0.60f + f, 0.13f - f * 0.44f)
            }
            chalk(feather, k.chalk, 0.020f)
        }
    }
}

/** CHALK FRIENDS — a girl and a boy as chalk stick figures, each waving one arm and
 *  reaching the other to the middle. */
fun DrawScope.drawChalkFriends(foot: Offset, tall: Float, k: ChalkRewardColors) {
    val line = 0.035f
    at(foot, tall) {
        listOf(Triple(-0.24f, k.pink, true), Triple(0.24f, k.blue, false)).forEach { (x, c, girl) ->
            val side = if (girl) -1f else 1f
            chalk(Path().apply { addOval(Rect(Offset(x, -0.85f), 0.11f)) }, c, line) // head
            if (girl) {
                // triangle dress, two strokes beside the head, legs
                chalk(Path().apply { moveTo(x, -0.74f); lineTo(x - 0.15f, -0.36f); lineTo(x + 0.15f, -0.36f); close() }, c, line)
                for (s in listOf(-1f, 1f)) chalk(Path().apply {
                    moveTo(x + s * 0.10f, -0.90f); lineTo(x + s * 0.18f, -0.82f) }, c, line)
                // The legs are two separate subpaths, with a moveTo between them, so no line joins
                // the feet.
                chalk(Path().apply { moveTo(x - 0.05f, -0.36f); lineTo(x - 0.06f, 0.0f); moveTo(x + 0.05f, -0.36f); lineTo(x + 0.06f, 0.0f) }, c, line)
            } else {
                // stick body and legs
                chalk(Path().apply { moveTo(x, -0.74f); lineTo(x, -0.38f); lineTo(x - 0.09f, 0.0f); moveTo(x, -0.38f); lineTo(x + 0.09f, 0.0f) }, c, line)
            }
            // arms: one raised outward, the other reaching to the middle
            chalk(Path().apply {
                moveTo(x, -0.64f)
                lineTo(x + side * 0.20f, -0.80f)
                // Both inner arms end at x=0, so the two hands meet between the figures.
                moveTo(x, -0.64f); lineTo(0f, -0.54f)
            }, c, line)
            if (!k.ink) { // two dot eyes + a tiny smile
                drawCircle(c, 0.015f, Offset(x - 0.035f, -0.87f))
                drawCircle(c, 0.015f, Offset(x + 0.035f, -0.87f))
                drawArc(c, 20f, 140f, false, Offset(x - 0.05f, -0.87f), Size(0.10f, 0.07f),
                    style = Stroke(0.015f, cap = StrokeCap.Round))
            }
        }
    }
}

/** PAPER PLANE — three folded triangles (keel, wing, under-fold), outlined on paper;
 *  [flip] mirrors it horizontally. */
fun DrawScope.drawPaperPlane(center: Offset, size: Float, k: ChalkRewardColors, flip: Boolean = false) {
    // The plane points left by default, with its nose at x=-0.5. Flip makes it point right.
    at(center, size, flip) {
        // paper-folded plane pointing left: keel tri + wing tri + under-fold
        val nose = Offset(-0.5f, 0.0f)
        val wingTop = tri(nose, Offset(0.38f, 0.02f), Offset(0.32f, 0.17f))
        val wingBot = tri(nose, Offset(0.50f, -0.13f), Offset(0.38f, 0.02f))
        val fold = tri(nose, Offset(0.38f, 0.02f), Offset(0.46f, 0.10f))
        drawPath(wingTop, if (k.ink) k.plane else lerp(k.plane, Color.Black, 0.22f))
        drawPath(wingBot, k.plane)
        drawPath(fold, if (k.ink) k.plane else lerp(k.plane, Color.Black, 0.1f))
        // Outlines are drawn only on paper. In ink mode all three folds share one flat colour.
        if (!k.ink) for (t in listOf(wingTop, wingBot, fold))
            drawPath(t, Color.Black.copy(alpha = 0.3f), style = Stroke(width = 0.010f, join = StrokeJoin.Round))
    }
}

/** PARROT — a budgie on the perch of a barred cage; while speaking it rocks, opens its beak
 *  and chalk speech marks appear (driven by [t]). */
fun DrawScope.drawParrotCage(foot: Offset, tall: Float, k: ChalkRewardColors, t: Float) {
    at(foot, tall) {
        // Example: t=0.1 gives (0.4 % 1) = 0.4, so speaking; t=0.2 gives 0.8, so silent. Kotlin's
        // % keeps the sign, so any negative t counts as speaking.
        val speaking = (t * 4f) % 1f < 0.5f // speaking for the first half of every quarter of t
        // top rail + perch
        drawLine(k.cage, Offset(-0.30f, -0.62f), Offset(0.30f, -0.62f), strokeWidth = 0.014f)
        drawLine(k.cage, Offset(-0.22f, -0.34f), Offset(0.22f, -0.34f), strokeWidth = 0.018f)
        // budgie rocks around the perch while speaking
        val swing = if (speaking) sin(100.53097f * t) * 8f else 0f
        rotate(swing, Offset(0f, -0.4f)) {
            // tail beneath the body, then body, head and beak
            val tail = Path().apply { moveTo(-0.02f, -0.36f); lineTo(-0.12f, -0.16f); lineTo(-0.06f, -0.15f); lineTo(0.03f, -0.36f); close() }
            drawPath(tail, k.budgieTail)
            drawOval(k.budgie, Offset(-0.08f, -0.54f), androidx.compose.ui.geometry.Size(0.15f, 0.20f))
            drawCircle(k.budgieHead, 0.065f, Offset(0.02f, -0.56f))
            val beak = Path().apply { moveTo(0.07f, -0.57f); quadraticTo(0.12f, -0.55f, 0.08f, if (speaking) -0.50f else -0.52f); close() }
            drawPath(beak, if (k.ink) k.budgie else Color(0xFF6E7E9A))
            if (!k.ink) { // eye + feather scallops
                drawCircle(Color(0xFF1B1F24), 0.012f, Offset(0.035f, -0.58f))
                for (i in 0..2) drawArc(lerp(k.budgie, Color.Black, 0.45f), 200f, 140f, false,
                    Offset(-0.06f, -0.50f + i * 0.04f), androidx.compose.ui.geometry.Size(0.08f, 0.04f),
                    style = Stroke(0.008f))
            }
        }
        // bars with arch tops, base and ring handle
        val bar = k.cage.copy(alpha = if (k.ink) k.cage.alpha else 0.85f)
        var x = -0.28f
        // The bound sits slightly past 0.28 so float drift from repeatedly adding 0.07 still lets
        // the right-hand bar draw. That gives 9 bars from -0.28 to 0.28.
        while (x <= 0.281f) {
            drawLine(bar, Offset(x, -0.06f), Offset(x, -0.62f), strokeWidth = 0.008f)
            // Every bar curves in to the same point (0, -0.90), which forms the dome of the cage
            // under the ring handle.
            drawPath(Path().apply { moveTo(x, -0.62f); quadraticTo(x, -0.88f, 0f, -0.90f) },
                bar, style = Stroke(width = 0.008f))
            x += 0.07f
        }
        drawRect(k.cage, Offset(-0.32f, -0.08f), Size(0.64f, 0.08f))
        drawCircle(k.cage, 0.04f, Offset(0f, -0.95f), style = Stroke(width = 0.014f)) // ring handle
        // tiny speech marks while talking
        if (!k.ink && speaking) for (i in 1..2) drawArc(k.chalk.copy(alpha = 0.8f), -50f, 80f, false,
            Offset(0.20f - i * 0.05f, -0.62f - i * 0.05f), androidx.compose.ui.geometry.Size(0.10f * i, 0.10f * i),
            style = Stroke(0.012f))
    }
}

/** SCHOOL BELL — dome, knob, clapper; at ring>0 the clapper strikes and chalk rings
 *  radiate out (animated by the caller via ring 0→1). */
fun DrawScope.drawSchoolBell(center: Offset, size: Float, k: ChalkRewardColors, ring: Float) {
    at(center, size) {
        drawLine(k.bellBase, Offset(0f, -0.22f), Offset(0f, -0.80f), strokeWidth = 0.025f) // yoke
        drawRoundRect(k.bellBase, Offset(-0.14f, -0.24f), Size(0.28f, 0.76f), CornerRadius(0.04f)) // stem
        drawCircle(k.bell, 0.32f, Offset(0f, 0f))                       // dome
        drawRect(k.bellBase, Offset(-0.10f, 0.33f), Size(0.20f, 0.16f)) // skirt
        // clapper: rocks with the ring burst
        val tilt = if (ring > 0f && sin(251.32742f * ring) > 0f) 0.03f else 0f
        drawLine(k.metal, Offset(0.04f, 0.40f), Offset(0.24f - tilt, 0.27f - tilt), strokeWidth = 0.025f, cap = StrokeCap.Round)
        drawCircle(k.metal, 0.05f, Offset(0.25f - tilt, 0.26f - tilt))
        if (!k.ink) {
            drawCircle(Color.White.copy(alpha = 0.35f), 0.10f, Offset(-0.12f, -0.12f)) // dome highlight
            drawCircle(k.metal, 0.05f, Offset(0f, 0f))                  // knob
            // chalk rings radiating on ring 0→1
            if (ring > 0f) for (i in 0..1) {
                // Each ring travels outward 6 times over ring 0→1, and the second ring trails half
                // a cycle behind the first. Example: ring=0.1 gives f=0.6 and 0.1, for radii 0.58
                // and 0.43.
                val f = ((ring * 6f) + i * 0.5f) % 1f
                val r = 0.40f + f * 0.30f
                // These are start angles, not signs. Two 80° arcs begin 180° apart, so each ring
                // shows on opposite sides of the bell.
                for (sgn in listOf(-40f, 140f))
                    // Alpha falls to zero as f approaches 1, so each ring fades out at its largest
                    // radius of 0.70 before restarting at 0.40.
                    drawArc(k.chalk.copy(alpha = 0.8f * (1f - f)), sgn, 80f, false,
                        Offset(-r, -r), Size(2f * r, 2f * r), style = Stroke(0.025f))
            }
        }
    }
}

/** BALLOONS — five bobbing balloons on strings tied at [knot] (phase-offset wobble on
 *  [t]); colors cycle through k.balloons. */
fun DrawScope.drawBalloons(knot: Offset, tall: Float, k: ChalkRewardColors, t: Float) {
    at(knot, tall) {
        val anchors = listOf(
            Offset(-0.20f, -0.80f), Offset(0.05f, -0.97f), Offset(0.22f, -0.78f),
            Offset(-0.03f, -0.66f), Offset(0.12f, -0.60f))
        // strings first so balloons cover them
        anchors.forEachIndexed { i, a ->
            val b = a + Offset(sin(6.2831855f * (t + i * 0.23f)) * 0.03f,
                sin(6.2831855f * (2 * t + i * 0.31f)) * 0.01f)
            drawPath(Path().apply {
                // The string ends 0.15 below the balloon centre. That is just past the oval's
                // bottom at 0.14 and inside the tie triangle at 0.135–0.155. Odd-indexed strings
                // bow 0.03 further right.
                moveTo(0f, 0f); quadraticTo(b.x * 0.3f + 0.03f * (i % 2), b.y * 0.6f, b.x, b.y + 0.15f)
            }, k.string, style = Stroke(0.008f))
        }
        // This loop runs after all strings are drawn, so every balloon covers every string,
        // including strings belonging to neighbouring balloons.
        anchors.forEachIndexed { i, a ->
            val b = a + Offset(sin(6.2831855f * (t + i * 0.23f)) * 0.03f,
                sin(6.2831855f * (2 * t + i * 0.31f)) * 0.01f)
            // Colours repeat when there are fewer than five. An empty list makes i % 0 throw
            // ArithmeticException.
            val col = k.balloons[i % k.balloons.size]
            drawOval(col, Offset(b.x - 0.11f, b.y - 0.14f), Size(0.22f, 0.28f))
            drawPath(Path().apply { moveTo(b.x - 0.02f, b.y + 0.155f); lineTo(b.x + 0.02f, b.y + 0.155f); lineTo(b.x, b.y + 0.135f); close() }, col)
            if (!k.ink) drawOval(Color.White.copy(alpha = 0.45f), Offset(b.x - 0.07f, b.y - 0.10f),
                Size(0.05f, 0.08f)) // glossy highlight
        }
        drawCircle(k.string, 0.015f, Offset(0f, 0f)) // knot
    }
}

/**
 * Moves the origin to the anchor, then scales so one unit equals the given size in pixels. Stroke
 * widths and radii inside the block scale too. With flip, a negative x scale mirrors the prop
 * around the anchor.
 */
private inline fun DrawScope.at(foot: Offset, tall: Float, flip: Boolean = false, block: DrawScope.() -> Unit) {
    withTransform({ translate(foot.x, foot.y); scale(if (flip) -tall else tall, tall, Offset.Zero) }) { block() }
}
