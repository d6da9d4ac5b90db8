package ru.meltario.match.ui.theme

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
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

private const val HALF_PI = 1.5707964f

private val Pupil = Color(0xFF0E1B24)

/** "Facing" transform: fish are drawn to face +x; flip mirrors them to face -x. */
private inline fun DrawScope.place(at: Offset, factor: Float, flip: Boolean = false, block: DrawScope.() -> Unit) {
    withTransform({
        translate(at.x, at.y)
        scale(if (flip) -factor else factor, factor, Offset.Zero)
    }, block)
}

/**
 * True torpedo fish: elongated tapered body, crescent tail, dorsal fin, eye.
 * Unit length ≈ [length] px tip to tail. [stripes] adds vertical bands (clownfish).
 */
fun DrawScope.drawFish(
    at: Offset, length: Float, color: Color, beat: Float,
    flip: Boolean = false, eye: Color? = null, stripes: Color? = null,
) {
    // Scale is half the length, so nose at x = 1 and tail tip at x = -1 span exactly length px: a
    // 120 px fish uses factor 60.
    place(at, length / 2f, flip) {
        // The tail swings by a fifth of beat; with beat in -1..1 the tail tips move at most 0.2
        // units, which is 12 px for a 120 px fish.
        val s = beat * 0.20f
        // Torpedo body.
        val body = Path().apply {
            moveTo(1f, 0.02f)                       // nose (sharp)
            cubicTo(0.78f, -0.44f, -0.12f, -0.48f, -0.50f, -0.05f)   // upper flank
            lineTo(-0.50f, 0.07f)
            cubicTo(-0.12f, 0.48f, 0.78f, 0.44f, 1f, 0.02f)          // lower flank
            close()
        }
        val tail = Path().apply {
            moveTo(-0.42f, 0f)
            lineTo(-1.0f, -0.40f + s)
            quadraticTo(-0.80f, s, -1.0f, 0.40f + s)
            close()
        }
        val dorsal = Path().apply {
            moveTo(0.30f, -0.33f)
            quadraticTo(0.05f, -0.68f, -0.22f, -0.30f)
            close()
        }
        // Tail and dorsal fin go first so the body covers their roots; the tail starts at -0.42,
        // inside the body, which leaves no visible seam.
        drawPath(tail, color)
        drawPath(dorsal, color)
        drawPath(body, color)
        if (stripes != null) {
            // Clipping to the body keeps the 1.2-unit tall bands from spilling past the flanks, so
            // they stay inside the outline whatever its curve.
            withTransform({ clipPath(body, ClipOp.Intersect) }) {
                drawRect(stripes, Offset(0.36f, -0.6f), Size(0.15f, 1.2f))
                drawRect(stripes, Offset(-0.16f, -0.6f), Size(0.13f, 1.2f))
            }
        }
        if (eye != null) {
            drawCircle(eye, 0.10f, Offset(0.60f, -0.08f))
            // The pupil sits 0.02 right of the eye centre so the fish looks forward along +x.
            drawCircle(Pupil, 0.05f, Offset(0.62f, -0.08f))
        }
    }
}

// ── Deep-sea creatures ──────────────────────────────────────────────────────

/**
 * Shark facing +x: sleek body, pointed snout, dorsal fin, forked tail.
 * [belly] shades the underside (counter-shading) and the small accents.
 */
fun DrawScope.drawShark(
    at: Offset, length: Float, color: Color, belly: Color,
    beat: Float, flip: Boolean = false,
) {
    place(at, length / 2f, flip) {
        // The shark's tail stem moves less than the fish tail; the lobe tips take s * 2 so the
        // fork swings further than the stem.
        val s = beat * 0.06f
        val body = Path().apply {
            moveTo(1f, 0.03f)                          // snout
            cubicTo(0.86f, -0.15f, 0.48f, -0.20f, 0.20f, -0.19f)     // top ridge
            lineTo(0.03f, -0.55f)                      // dorsal fin
            quadraticTo(-0.02f, -0.30f, -0.12f, -0.17f)
            cubicTo(-0.42f, -0.12f, -0.62f, -0.06f, -0.74f, -0.03f + s) // tail stem
            lineTo(-1.04f, -0.46f + s * 2f)            // upper tail lobe
            quadraticTo(-0.90f, -0.04f + s, -0.98f, 0.25f + s * 2f)  // fork
            lineTo(-0.74f, 0.05f + s)
            cubicTo(-0.45f, 0.12f, 0f, 0.20f, 0.18f, 0.17f)          // underside
            lineTo(0.36f, 0.16f)                       // pectoral tip
            cubicTo(0.62f, 0.15f, 0.86f, 0.12f, 1f, 0.03f)           // belly → snout
            close()
        }
        drawPath(body, color)
        // The belly shape reaches past the snout to x = 1.05 and down to 0.60; only the clip to
        // the body gives the counter-shading its outline.
        withTransform({ clipPath(body, ClipOp.Intersect) }) {
            drawPath(Path().apply {
                moveTo(1.05f, 0.035f)
                cubicTo(0.80f, 0.06f, 0.50f, 0.02f, 0.22f, 0.07f)
                // This end uses the same + s offset as the tail stem, so the belly edge follows
                // the swaying tail.
                cubicTo(-0.05f, 0.12f, -0.40f, 0.07f, -0.74f, 0.035f + s)
                lineTo(-0.74f, 0.60f); lineTo(1.05f, 0.60f); close()
            }, belly)
        }
        // Pectoral fin accent.
        val pec = Path().apply {
            moveTo(0.16f, 0.15f); lineTo(0.02f, 0.45f); quadraticTo(0.20f, 0.30f, 0.38f, 0.14f); close()
        }
        // The fin is drawn after the belly fill, so it keeps the body colour over the lighter
        // underside.
        drawPath(pec, color)
        // Faint stripes.
        repeat(3) { i ->
            drawLine(belly, Offset(0.52f - i * 0.055f, -0.10f), Offset(0.50f - i * 0.055f, 0.03f), 0.014f, StrokeCap.Round)
        }
        drawCircle(belly, 0.024f, Offset(0.74f, -0.04f))
    }
}

/**
 * Ray (skate/eagle) gliding through the blue, viewed from above. Unit [span]
 * is wingtip to wingtip, head toward +x. Wings undulate with [flap].
 */
fun DrawScope.drawRay(
    at: Offset, span: Float, color: Color, flap: Float,
    flip: Boolean = false, spots: Color? = null,
) {
    // Here scale is half of span, so wingtips land at y = ±1 and the full width equals span px.
    place(at, span / 2f, flip) {
        // Only the wingtip x coordinates move by f, so the tips sweep forward and back while the
        // nose and rear point stay fixed.
        val f = flap * 0.12f
        // Slender tail trailing behind.
        drawPath(Path().apply {
            // The tail is drawn before the disc so the disc hides its root at x = -0.40; it ends
            // at -1.60, past the unit range.
            moveTo(-0.40f, 0f); quadraticTo(-0.90f, 0.10f * flap, -1.60f, -0.06f * flap)
        }, color, style = Stroke(0.035f, cap = StrokeCap.Round))
        // Disc: rhombus with gently curved wings.
        val disc = Path().apply {
            moveTo(0.55f, 0f)                                  // nose
            cubicTo(0.48f, -0.32f, 0.20f + f, -0.78f, -0.02f + f, -1.0f) // left wing
            cubicTo(-0.10f, -0.62f, -0.28f, -0.30f, -0.42f, 0f)
            cubicTo(-0.28f, 0.30f, -0.10f, 0.62f, -0.02f + f, 1.0f)      // right wing
            cubicTo(0.20f + f, 0.78f, 0.48f, 0.32f, 0.55f, 0f)
            close()
        }
        drawPath(disc, color)
        // Two short strokes at the nose.
        drawLine(color, Offset(0.48f, -0.10f), Offset(0.66f, -0.16f), 0.07f, StrokeCap.Round)
        drawLine(color, Offset(0.48f, 0.10f), Offset(0.66f, 0.16f), 0.07f, StrokeCap.Round)
        if (spots != null) {
            listOf(
                Offset(0.12f, -0.38f), Offset(-0.06f, -0.16f), Offset(0.22f, 0.04f),
                Offset(0.14f, 0.34f), Offset(-0.08f, 0.46f), Offset(-0.12f, -0.55f),
            ).forEach { drawCircle(spots, 0.045f, it) }
        }
    }
}

/**
 * Seal swimming on its side: long smooth body, flipper, lazy
 * back-fin tail. The top gets [spots] (leopard pattern), the underside a
 * lighter [belly]. Unit [length] is snout-to-tail.
 */
fun DrawScope.drawSeal(
    at: Offset, length: Float, color: Color, belly: Color,
    beat: Float, flip: Boolean = false, eye: Color? = null, spots: Color? = null,
) {
    place(at, length / 2f, flip) {
        // The fluke offsets take s * 2 and the rear back s * 0.5, so the swing grows toward the
        // tail.
        val s = beat * 0.08f
        val body = Path().apply {
            moveTo(1.00f, 0.02f)                       // snout
            cubicTo(0.98f, -0.20f, 0.72f, -0.30f, 0.46f, -0.26f)     // domed back
            // The top and bottom fluke roots both use + s so the body outline stays closed while
            // it bends.
            cubicTo(0.10f, -0.34f, -0.40f, -0.26f + s * 0.5f, -0.72f, -0.06f + s) // rear back up to the flukes
            lineTo(-1.00f, -0.24f + s * 2f)            // top fluke
            quadraticTo(-0.86f, s, -1.00f, 0.22f + s * 2f) // fork notch
            lineTo(-0.72f, 0.06f + s)                  // bottom fluke
            cubicTo(-0.40f, 0.28f + s * 0.5f, 0.20f, 0.30f, 0.60f, 0.20f)   // belly
            cubicTo(0.86f, 0.15f, 1.00f, 0.12f, 1.00f, 0.02f)        // belly up to snout
            close()
        }
        drawPath(body, color)
        // Creamy belly on the underside.
        withTransform({ clipPath(body, ClipOp.Intersect) }) {
            // The oval spans x from -0.75 to 0.85 and y from 0.06 to 0.56; the clip cuts it to the
            // body's lower part.
            drawOval(belly, Offset(-0.75f, 0.06f), Size(1.60f, 0.50f))
        }
        if (spots != null) {
            listOf(
                Offset(0.25f, -0.20f), Offset(0.02f, -0.24f), Offset(-0.22f, -0.18f),
                Offset(-0.42f, -0.10f), Offset(0.10f, -0.08f), Offset(-0.15f, -0.02f),
            ).forEach { drawCircle(spots, 0.035f, it) }
        }
        // Foreflipper near the snout.
        drawPath(Path().apply {
            moveTo(0.42f, 0.14f); quadraticTo(0.30f, 0.42f, 0.12f, 0.40f); quadraticTo(0.22f, 0.26f, 0.26f, 0.15f); close()
        }, color)
        if (eye != null) {
            // Eye, highlight, nose, whiskers.
            drawCircle(Pupil, 0.075f, Offset(0.76f, -0.09f))
            drawCircle(eye, 0.025f, Offset(0.78f, -0.11f))
            drawCircle(Pupil, 0.035f, Offset(0.985f, -0.01f))
            // With i - 1 running -1, 0, 1, the three whiskers fan out about the middle one, which
            // starts at y = 0.06.
            repeat(3) { i ->
                drawLine(
                    Pupil.copy(alpha = 0.45f),
                    Offset(0.90f, 0.06f + (i - 1) * 0.03f),
                    Offset(1.12f, 0.03f + (i - 1) * 0.08f),
                    0.012f, StrokeCap.Round,
                )
            }
        }
    }
}

/** Seal head alone. */
fun DrawScope.drawSealHead(at: Offset, radius: Float, color: Color, eye: Color, flip: Boolean = false) {
    // Here the scale is radius, so the head oval spans about 2 units wide and 2.1 tall around the
    // anchor.
    place(at, radius, flip) {
        // Rounded head with an egg-shaped muzzle toward +x.
        drawOval(color, Offset(-1.00f, -1.00f), Size(2.00f, 2.10f))
        drawOval(color, Offset(0.30f, -0.28f), Size(1.05f, 0.78f))
        // Eye, highlight, nose, whiskers.
        drawCircle(Pupil, 0.22f, Offset(0.22f, -0.34f))
        drawCircle(eye, 0.07f, Offset(0.28f, -0.41f))
        drawCircle(Pupil, 0.13f, Offset(1.26f, -0.02f))
        repeat(3) { i ->
            drawLine(
                Pupil.copy(alpha = 0.50f),
                Offset(1.05f, 0.18f + (i - 1) * 0.08f),
                Offset(1.62f, 0.08f + (i - 1) * 0.24f),
                0.04f, StrokeCap.Round,
            )
        }
    }
}

/** Octopus: a rounded mantle over eight curling arms that wave with [sway]. */
fun DrawScope.drawOctopus(at: Offset, unit: Float, color: Color, eye: Color?, sway: Float) {
    place(at, unit) {
        // Arms 0..3 go left and 4..7 go right; outer runs 0, 1/3, 2/3, 1 from the innermost to the
        // outermost arm on each side.
        for (arm in 0 until 8) {
            val side = if (arm < 4) -1f else 1f
            val outer = arm % 4 / 3f
            val startX = side * (0.06f + 0.26f * outer)
            var prev = Offset(startX, -0.25f)
            // Each arm is ten segments; the stroke thins from 0.13 to a quarter of that at the
            // tip, since q reaches 1.
            for (j in 1..10) {
                val q = j / 10f
                // Outer arms curl upward near the tip.
                val curl = if (q > 0.7f) (q - 0.7f) * 0.9f * outer else 0f
                val point = Offset(
                    startX + side * (0.15f + 0.55f * outer) * q + sin(q * 3.2f + sway + arm) * 0.07f * q,
                    -0.25f + q * (0.62f - 0.25f * outer) - curl,
                )
                drawLine(color, prev, point, 0.13f * (1f - q * 0.75f), StrokeCap.Round)
                prev = point
            }
        }
        // The mantle is drawn after the arms so it hides their roots at y = -0.25.
        val mantle = Path().apply {
            moveTo(0f, -1.1f)
            cubicTo(0.46f, -1.1f, 0.52f, -0.48f, 0.34f, -0.22f)
            quadraticTo(0f, -0.08f, -0.34f, -0.22f)
            cubicTo(-0.52f, -0.48f, -0.46f, -1.1f, 0f, -1.1f)
            close()
        }
        drawPath(mantle, color)
        if (eye != null) {
            drawOval(Color.White.copy(alpha = 0.2f), Offset(-0.26f, -0.98f), Size(0.18f, 0.3f))
            for (side in listOf(-1f, 1f)) {
                drawCircle(eye, 0.09f, Offset(side * 0.17f, -0.44f))
                drawCircle(Pupil, 0.045f, Offset(side * 0.17f, -0.43f))
            }
        }
    }
}

/** Crab: a flat shell on three pairs of stepping legs, two claws and stalked eyes. */
fun DrawScope.drawCrab(at: Offset, unit: Float, color: Color, eye: Color?, step: Float) {
    place(at, unit) {
        // Every part is shifted up by 0.36 units together so the crab's feet, at y near 0, rest on
        // the anchor point.
        val lift = Offset(0f, -0.36f)
        for (side in listOf(-1f, 1f)) {
            for (leg in 0 until 3) {
                // The two sides step in opposite phase.
                val up = sin(step + leg * 2.1f + (if (side > 0f) PI.toFloat() else 0f)) * 0.06f
                val hip = Offset(side * (0.45f + leg * 0.1f), 0.02f + leg * 0.04f) + lift
                val knee = Offset(side * (0.85f + leg * 0.08f), -0.12f + leg * 0.1f + up) + lift
                val foot = Offset(side * (1.02f + leg * 0.08f), 0.36f + up * 0.3f) + lift
                drawLine(color, hip, knee, 0.08f, StrokeCap.Round)
                drawLine(color, knee, foot, 0.07f, StrokeCap.Round)
            }
            // Arm and an open claw.
            drawLine(color, Offset(side * 0.55f, -0.15f) + lift, Offset(side * 0.85f, -0.42f) + lift, 0.12f, StrokeCap.Round)
            // The gap in each claw is aimed up and outward: -60° on the right and -120° on the
            // left, the mirror angle.
            val gap = if (side > 0f) -60f else -120f
            val claw = Offset(side * 0.98f, -0.62f) + lift
            // A 316° sweep from gap + 22 leaves a 44° notch centred on gap, which draws the open
            // pincer.
            drawArc(color, gap + 22f, 316f, true,
                topLeft = claw - Offset(0.2f, 0.2f), size = Size(0.4f, 0.4f))
        }
        val shell = Path().apply {
            moveTo(-0.78f, 0.05f)
            cubicTo(-0.8f, -0.55f, 0.8f, -0.55f, 0.78f, 0.05f)
            quadraticTo(0f, 0.3f, -0.78f, 0.05f)
            close()
            // Path.translate moves the built shell by lift, so it lines up with the legs, which
            // add lift by hand.
            translate(lift)
        }
        drawPath(shell, color)
        // Eye stalks.
        for (side in listOf(-1f, 1f)) {
            drawLine(color, Offset(side * 0.18f, -0.36f) + lift, Offset(side * 0.24f, -0.62f) + lift, 0.06f, StrokeCap.Round)
        }
        if (eye != null) {
            drawOval(Color.White.copy(alpha = 0.18f), Offset(-0.42f, -0.36f) + lift, Size(0.36f, 0.14f))
            for (side in listOf(-1f, 1f)) {
                drawCircle(eye, 0.075f, Offset(side * 0.24f, -0.66f) + lift)
                drawCircle(Pupil, 0.037f, Offset(side * 0.24f, -0.66f) + lift)
            }
        }
    }
}

// ── Underwater flora ────────────────────────────────────────────────────────

/** Y of the seabed at horizontal [x]: a gently undulating floor between [top] and [bottom]. */
fun seabedY(x: Float, width: Float, top: Float, bottom: Float): Float =
    top + (bottom - top) * (0.28f + 0.16f * sin(x / width * 9f) + 0.08f * sin(x / width * 23f + 1f))

/** A seabed across the full width, filled with a vertical gradient of [colors] from [top] to [bottom]. */
fun DrawScope.drawSeabed(top: Float, bottom: Float, colors: List<Color>) {
    val w = size.width
    val floor = Path().apply {
        moveTo(0f, bottom)
        var x = 0f
        // Samples every 8 px; the point after the loop makes sure the edge at x = w is reached
        // even when w is not a multiple of 8.
        while (x < w) { lineTo(x, seabedY(x, w, top, bottom)); x += 8f }
        lineTo(w, seabedY(w, w, top, bottom)); lineTo(w, bottom); close()
    }
    // The gradient runs from top to bottom, not across the path's own extent, so colours line up
    // with the seabedY band.
    drawPath(floor, Brush.verticalGradient(colors, top, bottom))
}

/** Branching coral: forks out of [base], slight [sway]. */
fun DrawScope.drawBranchCoral(base: Offset, height: Float, color: Color, sway: Float = 0f) =
    branch(color, sway, base, -HALF_PI, height * 0.36f, height * 0.11f, depth = 3)

private fun DrawScope.branch(
    color: Color, sway: Float, from: Offset, angle: Float, len: Float,
    width: Float, depth: Int,
) {
    val to = from + Offset(cos(angle) * len, sin(angle) * len)
    drawLine(color, from, to, width, StrokeCap.Round)
    if (depth == 0) return
    // The forks are uneven, -0.5 and +0.42 rad, so the coral leans a little; each level is about
    // 70 % of its parent's length.
    branch(color, sway, to, angle - 0.5f + sway * 0.06f, len * 0.72f, width * 0.74f, depth - 1)
    branch(color, sway, to, angle + 0.42f + sway * 0.06f, len * 0.68f, width * 0.74f, depth - 1)
}

/** Fan coral: ribs radiating upward plus a cross-ring lattice. */
fun DrawScope.drawFanCoral(base: Offset, height: Float, color: Color) {
    val ribs = 9
    repeat(ribs) { i ->
        val a = -HALF_PI + (i - (ribs - 1) / 2f) * 0.17f
        val tip = base + Offset(cos(a) * height, sin(a) * height)
        val mid = base + Offset(cos(a) * height * 0.45f + (i - 4) * height * 0.02f, sin(a) * height * 0.55f)
        drawPath(Path().apply {
            moveTo(base.x, base.y); quadraticTo(mid.x, mid.y, tip.x, tip.y)
        }, color, style = Stroke(height * 0.035f, cap = StrokeCap.Round))
    }
    // Lattice arcs.
    for (k in 1..3) {
        val r = height * k / 3.4f
        // The arcs run from -130° to -50°, matching the rib spread of roughly ±39° about straight
        // up.
        drawArc(color, -130f, 80f, false,
            topLeft = base + Offset(-r, -r), size = Size(r * 2, r * 2),
            style = Stroke(height * 0.022f))
    }
}

/** Brain coral: a squat dome of undulating grooves. */
fun DrawScope.drawBrainCoral(base: Offset, width: Float, color: Color, groove: Color) {
    val height = width * 0.55f
    val dome = Path().apply {
        moveTo(base.x - width / 2, base.y); cubicTo(base.x - width / 2, base.y - height * 1.3f,
            base.x + width / 2, base.y - height * 1.3f, base.x + width / 2, base.y); close()
    }
    drawPath(dome, color)
    // The grooves are clipped to the dome, so the wavy lines end at its outline.
    withTransform({ clipPath(dome, ClipOp.Intersect) }) {
        repeat(5) { k ->
            val y = base.y - height * (0.12f + k * 0.20f)
            val p = Path().apply {
                moveTo(base.x - width / 2, y)
                var x = base.x - width / 2
                while (x < base.x + width / 2) {
                    // x is stepped before lineTo, so the last point can overshoot the right edge
                    // by one step; the clip hides it.
                    x += width / 16
                    lineTo(x, y + sin((x - base.x) / width * 14f + k) * height * 0.07f)
                }
            }
            drawPath(p, groove, style = Stroke(width * 0.028f, cap = StrokeCap.Round))
        }
    }
}

/** Kelp: a swaying stem with alternating leaves. */
fun DrawScope.drawKelp(base: Offset, height: Float, color: Color, sway: Float) {
    val steps = 12
    var prev = base
    for (j in 1..steps) {
        val t = j / steps.toFloat()
        val p = Offset(base.x + sin(t * 2.6f + sway) * height * 0.09f * t, base.y - t * height)
        drawLine(color, prev, p, height * 0.055f * (1f - t * 0.6f), StrokeCap.Round)
        // A leaf on every third segment, four in all, with sides alternating: j = 3 and 9 go left,
        // 6 and 12 go right.
        if (j % 3 == 0) {
            // Leaf alternating sides.
            val side = if (j % 6 == 0) 1f else -1f
            val tip = p + Offset(side * height * 0.13f, -height * 0.05f + sin(sway + j) * height * 0.02f)
            drawLine(color, p, tip, height * 0.040f, StrokeCap.Round)
        }
        prev = p
    }
}

/** Sea anemone: a fringe of waving tentacles on a low dome. */
fun DrawScope.drawAnemone(base: Offset, size: Float, color: Color, tips: Color, sway: Float) {
    drawOval(color, base - Offset(size * 0.30f, size * 0.30f), Size(size * 0.60f, size * 0.32f))
    val n = 11
    repeat(n) { i ->
        val a = -PI.toFloat() + (i + 0.5f) / n * PI.toFloat()
        val root = base + Offset(cos(a) * size * 0.24f, -size * 0.20f)
        var p = root
        var prev = root
        repeat(5) { k ->
            val t = (k + 1) / 5f
            val sx = cos(a) * size * 0.09f + sin(sway + i + t * 3f) * size * 0.035f
            // Tentacles near the middle, where |sin a| is near 1, grow taller than the ones at the
            // edges, 0.10 against 0.055 per step.
            val sy = -size * 0.10f * (0.55f + 0.45f * abs(sin(a)))
            prev = p
            p = prev + Offset(sx, sy)
            drawLine(color, prev, p, size * 0.07f, StrokeCap.Round)
        }
        // A tip dot sits on the end point of each five-segment tentacle.
        drawCircle(tips, size * 0.045f, p)
    }
}
