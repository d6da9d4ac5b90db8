package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.abs
import kotlin.math.sin

/**
 * Sea animals drawn as flat silhouettes, with just an eye and a few markings.
 *
 * Each painter draws in a normalised local space centred on the origin, spanning x ∈ [-1, 1], and
 * faces **right** unless [flip] is set.
 */

/** Pupil colour shared by the painters. */
private val RewardPupil = Color(0xFF0E1B24)

// =============================================================================================
// Local-space drawing helper
// =============================================================================================

/** Draws [block] in a unit space centred on the origin (x ∈ [-1, 1]) scaled up by [scale] px. */
private inline fun DrawScope.local(at: Offset, scale: Float, flip: Boolean = false, block: DrawScope.() -> Unit) {
    withTransform({
        translate(at.x, at.y)
        // A negative x scale mirrors the whole local space, so every painter can be written facing
        // right and [flip] turns it left; y is never flipped, so top and bottom stay put. Strokes
        // and radii are in local units, so they shrink and grow with [scale].
        scale(if (flip) -scale else scale, scale, Offset.Zero)
    }) { block() }
}

// =============================================================================================
// Painters
// =============================================================================================

/** A turtle: an oval carapace patterned with scutes, flippers, a head. */
fun DrawScope.drawSeaTurtle(at: Offset, length: Float, k: SeaRewardColors, paddle: Float, flip: Boolean = false) {
    // Half the length is the scale because local x spans [-1, 1]; a length of 200 px maps one
    // local unit to 100 px.
    local(at, length / 2f, flip) {
        fun flipper(side: Float) {
            // The flipper tip moves 0.3 units fore and aft with [paddle], and its reach toward the
            // side shrinks by up to 0.08 units as |paddle| grows, so it sweeps in an arc rather
            // than a straight line. The same [paddle] drives both sides, so the flippers beat
            // together.
            val tipX = -0.32f + 0.3f * paddle
            val tipY = side * (0.98f - 0.08f * abs(paddle))
            val f = Path().apply {
                moveTo(0.36f, side * 0.24f)
                cubicTo(
                    0.34f, side * 0.62f,
                    0.1f + 0.15f * paddle, side * 0.9f,
                    tipX, tipY,
                )
                cubicTo(
                    -0.02f + 0.1f * paddle, side * 0.7f,
                    0.1f, side * 0.46f,
                    0.12f, side * 0.3f,
                )
                close()
            }
            drawPath(f, k.skin)
        }

        fun hind(side: Float) {
            val hind = Path().apply {
                moveTo(-0.5f, side * 0.24f)
                quadraticTo(-0.72f, side * (0.5f - 0.06f * paddle), -0.86f, side * 0.42f)
                quadraticTo(-0.72f, side * 0.26f, -0.6f, side * 0.14f)
                close()
            }
            drawPath(hind, k.skin)
        }

        // Flippers, hind legs, tail and head are drawn before the shell so that the shell covers
        // their roots and only the free ends show.
        flipper(-1f)
        flipper(1f)

        hind(-1f)
        hind(1f)

        // Tail at the very back.
        val tail = Path().apply {
            moveTo(-0.66f, -0.06f)
            lineTo(-0.92f, 0.0f)
            lineTo(-0.66f, 0.06f)
            close()
        }
        drawPath(tail, k.skin)

        // Head at the front.
        drawOval(k.skin, topLeft = Offset(0.48f, -0.13f), size = Size(0.42f, 0.26f))

        val shell = Path().apply {
            addOval(Rect(-0.72f, -0.44f, 0.56f, 0.44f))
        }
        drawPath(shell, k.shell)

        // Carapace plates, drawn as scute seams over the shell.
        if (!k.ink) {
            // Clipping to the shell keeps the seam lines and their slanting spurs, which reach y =
            // ±0.46 past the shell's ±0.44 edge, from spilling onto the flippers.
            clipPath(shell) {
                val plateColor = k.scutes
                val plate = Stroke(width = 0.035f, cap = StrokeCap.Round)
                drawOval(plateColor, topLeft = Offset(-0.55f, -0.3f), size = Size(0.98f, 0.6f), style = plate)
                drawLine(plateColor, Offset(-0.55f, 0f), Offset(0.43f, 0f), strokeWidth = 0.035f)
                for (x in listOf(-0.26f, 0.08f)) {
                    drawLine(plateColor, Offset(x, -0.3f), Offset(x, 0.3f), strokeWidth = 0.035f)
                    drawLine(plateColor, Offset(x, -0.3f), Offset(x - 0.06f, -0.46f), strokeWidth = 0.035f)
                    drawLine(plateColor, Offset(x, 0.3f), Offset(x - 0.06f, 0.46f), strokeWidth = 0.035f)
                }
            }
            // Both eyes sit on the head at y = ±0.075 because the turtle is seen from above; each
            // pupil is offset 0.01 forward so it looks ahead.
            if (k.eye != null) {
                for (side in listOf(-1f, 1f)) {
                    drawCircle(k.eye!!, radius = 0.045f, center = Offset(0.8f, side * 0.075f))
                    drawCircle(RewardPupil, radius = 0.025f, center = Offset(0.81f, side * 0.075f))
                }
            }
        }
    }
}

/** A jellyfish: a domed bell, two oral arms, and six long trailing tentacles. */
fun DrawScope.drawJellyfish(at: Offset, width: Float, k: SeaRewardColors, pulse: Float, sway: Float) {
    local(at, width / 2f) {
        // As [pulse] goes up, the bell narrows by up to 14% and grows taller by 0.12 units, which
        // looks like a contraction. The tentacle roots are tied to the same bell width, so they
        // follow it in and out.
        val bell = 1f - 0.14f * pulse
        val height = 1.15f + 0.12f * pulse
        // The glow circle is drawn first, so it sits behind every other part of the jellyfish. Its
        // radius of 2.2 units reaches far outside the x ∈ [-1, 1] body.
        k.glow?.let {
            drawCircle(
                Brush.radialGradient(listOf(it, Color.Transparent), center = Offset(0f, -0.5f), radius = 2.2f),
                radius = 2.2f, center = Offset(0f, -0.5f),
            )
        }

        // Six tentacles trailing under the bell, each swaying on its own phase.
        for (i in 0 until 6) {
            // The six roots run from -0.8·bell to +0.8·bell in steps of 0.32·bell, so they spread
            // evenly across the bell in both its open and closed states.
            val x0 = -0.8f * bell + i * 0.32f * bell
            val tentacle = Path().apply {
                moveTo(x0, 0f)
                // Adding the index i to [sway] gives each tentacle its own phase, and the control
                // points add further fixed offsets, so no two tentacles bend in step.
                cubicTo(
                    x0 + 0.25f * sin(sway + i), 0.9f,
                    x0 - 0.25f * sin(sway + i + 1.3f), 1.8f,
                    x0 + 0.15f * sin(sway + i + 2.1f), 2.7f,
                )
            }
            drawPath(tentacle, k.tentacle, style = Stroke(width = 0.06f, cap = StrokeCap.Round))
        }

        // Two thicker oral arms hanging from the centre.
        for (side in listOf(-1f, 1f)) {
            val arm = Path().apply {
                moveTo(side * 0.16f, -0.05f)
                cubicTo(
                    side * (0.4f + 0.12f * sin(sway)), 0.6f,
                    side * (0.05f - 0.12f * sin(sway + 1f)), 1.2f,
                    side * 0.25f, 1.75f,
                )
            }
            drawPath(arm, k.tentacle, style = Stroke(width = 0.2f, cap = StrokeCap.Round))
        }

        // The bell: a dome with a scalloped lower rim.
        val bellPath = Path().apply {
            val half = bell
            moveTo(-half, 0f)
            cubicTo(-half, -height * 1.32f, half, -height * 1.32f, half, 0f)
            // Scalloped rim back across.
            val scallops = 6
            for (i in 0 until scallops) {
                // The rim runs back from x = +half to x = -half in six equal spans. Each quadratic
                // dips to y = 0.16 at the span's midpoint, which gives the scalloped edge. For
                // half = 1, the first span ends at x = 2/3 with its control point at x = 5/6.
                val x = half - (i + 1) * 2 * half / scallops
                quadraticTo(x + half / scallops, 0.16f, x, 0f)
            }
            close()
        }
        // The bell is drawn after the tentacles and arms so it hides their tops.
        drawPath(bellPath, k.bell)

        if (!k.ink) {
            // Two pale rings inside the bell.
            for (side in listOf(-1f, 1f)) {
                drawCircle(
                    Color.White.copy(alpha = 0.35f),
                    radius = 0.17f, center = Offset(side * 0.3f, -0.42f),
                    style = Stroke(width = 0.05f),
                )
            }
            // Highlight along the dome.
            drawArc(
                Color.White.copy(alpha = 0.45f), startAngle = 200f, sweepAngle = 70f, useCenter = false,
                topLeft = Offset(-bell * 0.8f, -height * 1.1f), size = Size(bell * 1.6f, height * 1.4f),
                style = Stroke(width = 0.07f, cap = StrokeCap.Round),
            )
        }
    }
}

/** A seahorse: a coiled tail, an ornate 'S' body, a dorsal fin, a tubular snout. */
fun DrawScope.drawSeahorse(at: Offset, height: Float, k: SeaRewardColors, flutter: Float, flip: Boolean = false) {
    local(at, height / 2f, flip) {
        // Dorsal fin on the back.
        val fin = Path().apply {
            moveTo(-0.2f, -0.2f)
            lineTo(-0.48f - 0.05f * flutter, -0.12f)
            lineTo(-0.42f + 0.05f * flutter, 0.12f)
            lineTo(-0.17f, 0.12f)
            close()
        }
        // The fin is drawn first, so the body overlaps its root and only the flutter-driven tip
        // shows behind the back.
        drawPath(fin, k.rings)

        // The 'S' body: a fat head dipping to a belly then curving to a tail.
        val body = Path().apply {
            moveTo(-0.06f, -0.98f)        // top of the head
            quadraticTo(0.1f, -1.02f, 0.16f, -0.84f)
            lineTo(0.64f, -0.66f)          // snout tip
            lineTo(0.64f, -0.53f)
            lineTo(0.2f, -0.55f)
            cubicTo(0.14f, -0.42f, 0.38f, -0.24f, 0.34f, 0.04f)   // belly
            cubicTo(0.3f, 0.32f, 0.12f, 0.42f, 0.07f, 0.5f)
            lineTo(-0.07f, 0.48f)          // tail tip
            cubicTo(-0.13f, 0.2f, -0.24f, -0.05f, -0.2f, -0.4f)   // back line up
            quadraticTo(-0.2f, -0.74f, -0.06f, -0.98f)
            close()
        }
        // The prehensile tail curls under the body.
        val tail = Path().apply {
            moveTo(0.0f, 0.46f)
            cubicTo(-0.06f, 0.72f, 0.02f, 0.98f, 0.2f, 0.96f)
            cubicTo(0.32f, 0.94f, 0.32f, 0.78f, 0.2f, 0.76f)
            quadraticTo(0.12f, 0.76f, 0.14f, 0.84f)
        }
        // The tail is drawn before the body so the body covers the join where the open stroke
        // starts.
        drawPath(tail, k.seahorse, style = Stroke(width = 0.13f, cap = StrokeCap.Round))
        drawPath(body, k.seahorse)

        if (!k.ink) {
            // Ring segments wrapping the body.
            clipPath(body) {
                for (i in 0 until 6) {
                    val y = -0.32f + i * 0.14f
                    drawLine(k.rings, Offset(-0.3f, y), Offset(0.4f, y + 0.08f), strokeWidth = 0.035f)
                }
            }
            k.eye?.let {
                drawCircle(it, radius = 0.075f, center = Offset(0.1f, -0.72f))
                drawCircle(RewardPupil, radius = 0.04f, center = Offset(0.12f, -0.72f))
            }
        }
    }
}

/** A dolphin: a streamlined fusiform body, a two-lobed tail fluke, a curved dorsal, a beak. */
fun DrawScope.drawDolphin(
    at: Offset,
    length: Float,
    k: SeaRewardColors,
    beat: Float,
    tilt: Float = 0f,
    flip: Boolean = false,
) {
    local(at, length / 2f, flip) {
        // The tilt pivots about the local origin, which is the middle of the body, and it turns
        // the pectoral fin along with the body.
        rotate(tilt, Offset.Zero) {
            // Whole-body undulation along the spine.
            val s = beat * 0.07f

            // Side silhouette: a blunt melon, an arched back and a fluke that follows the beat.
            val body = Path().apply {
                moveTo(1.0f, 0.05f)                    // Tight, blunt rostrum.
                lineTo(0.8f, 0.01f)
                cubicTo(0.74f, -0.12f, 0.64f, -0.19f, 0.48f, -0.21f)
                cubicTo(0.36f, -0.23f, 0.24f, -0.23f, 0.12f, -0.22f) // Melon brow.
                quadraticTo(0.02f, -0.5f, -0.16f, -0.56f)            // Dorsal crest.
                quadraticTo(-0.09f, -0.34f, -0.16f, -0.19f)
                cubicTo(-0.45f, -0.13f, -0.68f, -0.05f + s, -0.82f, -0.01f + s)
                lineTo(-1.02f, -0.2f + 2 * s)
                quadraticTo(-0.93f, 0.01f + s, -1.02f, 0.2f + 2 * s)
                lineTo(-0.82f, 0.04f + s)
                cubicTo(-0.55f, 0.12f, -0.2f, 0.2f, 0.2f, 0.19f)
                cubicTo(0.5f, 0.18f, 0.7f, 0.12f, 0.8f, 0.085f)
                lineTo(1.0f, 0.06f)
                close()
            }
            drawPath(body, k.dolphin)

            if (!k.ink) {
                // The cape reaches to x = -1.10 and y = -0.70, well past the body, so the clip
                // trims it to the body's outline, dorsal fin included.
                clipPath(body) {
                    val cape = Path().apply {        // Darker dorsal cape.
                        moveTo(0.82f, -0.30f)
                        lineTo(0.82f, -0.02f)
                        cubicTo(0.50f, -0.10f, 0.20f, -0.02f, -0.05f, -0.08f)
                        cubicTo(-0.35f, -0.14f, -0.60f, -0.02f, -1.10f, -0.02f)
                        lineTo(-1.10f, -0.70f)
                        close()
                    }
                    drawPath(cape, k.dolphinCape)
                    val belly = Path().apply {       // Pale belly.
                        moveTo(1.05f, 0.058f); cubicTo(0.70f, 0.060f, 0.45f, 0.100f, 0.15f, 0.090f)
                        cubicTo(-0.15f, 0.080f, -0.42f, 0.110f, -0.70f, 0.070f)
                        lineTo(-0.70f, 0.40f); lineTo(1.05f, 0.40f); close()
                    }
                    drawPath(belly, k.dolphinBelly)
                }
                // Mouth line.
                drawLine(k.dolphinCape, Offset(0.99f, 0.055f), Offset(0.78f, 0.060f), strokeWidth = 0.014f, cap = StrokeCap.Round)
                // For the dolphin, [eye] only switches the pupil on; its colour is not used.
                k.eye?.let { drawCircle(RewardPupil, radius = 0.028f, center = Offset(0.66f, -0.05f)) }
            }

            // A small pectoral fin.
            val fin = Path().apply {
                moveTo(0.40f, 0.12f)
                quadraticTo(0.26f, 0.24f, 0.16f, 0.36f)
                quadraticTo(0.26f, 0.20f, 0.26f, 0.14f)
                close()
            }
            // The pectoral fin is drawn last, over the belly, and it is drawn in ink mode too.
            drawPath(fin, k.dolphinCape)
        }
    }
}

/** A parrotfish: a stout barrel body with patch bands and scales, a beak, a fan tail. */
fun DrawScope.drawParrotfish(at: Offset, length: Float, k: SeaRewardColors, beat: Float, flip: Boolean = false) {
    local(at, length / 2f, flip) {
        // Fan tail.
        val tail = Path().apply {
            moveTo(-0.5f, 0f)
            // All three tail points shift by the same beat·0.18, so the fan moves up and down as a
            // whole while staying attached at (-0.5, 0).
            lineTo(-1.0f, -0.44f + beat * 0.18f)
            quadraticTo(-0.84f, beat * 0.18f, -1.0f, 0.44f + beat * 0.18f)
            close()
        }
        drawPath(tail, k.parrotFin)

        // Dorsal fin.
        val topFin = Path().apply {
            moveTo(0.20f, -0.4f)
            quadraticTo(-0.10f, -0.66f, -0.42f, -0.24f)
            close()
        }
        drawPath(topFin, k.parrotFin)

        // The chunky barrel body.
        val body = Path().apply {
            moveTo(0.92f, 0.05f)                 // Round snout.
            cubicTo(0.82f, -0.52f, -0.2f, -0.56f, -0.55f, -0.08f) // deep back
            lineTo(-0.55f, 0.1f)
            cubicTo(-0.2f, 0.54f, 0.82f, 0.5f, 0.92f, 0.05f)
            close()
        }
        drawPath(body, k.parrot)

        if (!k.ink) {
            clipPath(body) {
                // Two vertical patch bands: one behind the head, one before the tail.
                drawRect(k.parrotPatch, topLeft = Offset(0.52f, -0.6f), size = Size(0.10f, 1.2f))
                drawRect(k.parrotPatch, topLeft = Offset(-0.48f, -0.6f), size = Size(0.08f, 1.2f))
                // Rows of half-circle scales.
                for (s in -1..1) {
                    for (i in 0..3) {
                        drawArc(
                            k.parrotPatch.copy(alpha = 0.55f),
                            startAngle = 90f, sweepAngle = 180f, useCenter = false,
                            topLeft = Offset(0.32f - i * 0.2f, s * 0.18f - 0.06f),
                            size = Size(0.12f, 0.12f),
                            style = Stroke(width = 0.03f),
                        )
                    }
                }
            }
            k.eye?.let {
                drawCircle(it, radius = 0.09f, center = Offset(0.6f, -0.12f))
                drawCircle(RewardPupil, radius = 0.05f, center = Offset(0.62f, -0.12f))
            }
        }

        // Beak.
        val beak = Path().apply {
            moveTo(1.04f, 0.05f); lineTo(0.84f, -0.1f); lineTo(0.84f, 0.18f); close()
        }
        // The beak is drawn after the body and eye, so it stays on top in ink mode as well.
        drawPath(beak, k.beak)
    }
}

/** A whale: a huge blunt body, a small dorsal nub, fluked tail, a long pectoral. */
fun DrawScope.drawHumpback(at: Offset, length: Float, k: SeaRewardColors, beat: Float, flip: Boolean = false) {
    local(at, length / 2f, flip) {
        val s = beat * 0.05f
        val body = Path().apply {
            moveTo(1.0f, 0.0f)
            cubicTo(0.9f, -0.14f, 0.55f, -0.2f, 0.2f, -0.18f)
            cubicTo(-0.1f, -0.17f, -0.3f, -0.12f, -0.38f, -0.1f)  // back line towards the dorsal
            // Small dorsal nub.
            lineTo(-0.44f, -0.17f)
            lineTo(-0.5f, -0.09f)
            cubicTo(-0.65f, -0.06f, -0.78f, -0.03f + s, -0.86f, -0.01f + s)
            // Single chunky fluke.
            lineTo(-1.05f, -0.21f + 2 * s)
            quadraticTo(-0.95f, 0.0f + s, -1.05f, 0.19f + 2 * s)
            lineTo(-0.86f, 0.02f + s)
            cubicTo(-0.6f, 0.1f, -0.2f, 0.2f, 0.25f, 0.2f)
            cubicTo(0.6f, 0.2f, 0.9f, 0.12f, 1.0f, 0.0f)
            close()
        }
        drawPath(body, k.whale)

        if (!k.ink) {
            clipPath(body) {
                // Pale belly with throat grooves — parallel streaks.
                val belly = Path().apply {
                    moveTo(1.05f, 0.03f); cubicTo(0.6f, 0.09f, 0.2f, 0.12f, -0.3f, 0.1f)
                    lineTo(-0.3f, 0.4f); lineTo(1.05f, 0.4f); close()
                }
                drawPath(belly, k.whaleBelly)
                // The throat grooves start at slightly different x and y and all end near x = 0.3.
                // They use the body colour at half alpha, so they read as darker streaks on the
                // pale belly.
                for (i in 0 until 5) {
                    val x0 = 0.92f - i * 0.04f
                    val y = 0.07f + i * 0.026f
                    drawLine(k.whale.copy(alpha = 0.5f), Offset(x0, y), Offset(0.3f, y + 0.04f), strokeWidth = 0.012f)
                }
            }
            // Small bumps along the head.
            for (i in 0 until 5) {
                drawCircle(k.whaleBelly, radius = 0.014f, center = Offset(0.93f - i * 0.06f, -0.07f - i * 0.018f))
            }
            k.eye?.let {
                drawCircle(RewardPupil, radius = 0.018f, center = Offset(0.56f, 0.03f))
            }
        }

        // The long pectoral fin.
        val finPath = Path().apply {
            moveTo(0.48f, 0.13f)
            cubicTo(0.30f, 0.36f, 0.08f, 0.50f, -0.06f, 0.56f)
            cubicTo(0.06f, 0.40f, 0.22f, 0.24f, 0.32f, 0.15f)
            close()
        }
        drawPath(finPath, k.whaleFin)
    }
}

/** Three fading arcs radiating from [at]. */
fun DrawScope.drawSong(at: Offset, radius: Float, color: Color, phase: Float, left: Boolean = false) {
    for (i in 0 until 3) {
        // Each ring's progress p wraps into [0, 1), so the three rings stay a third of a cycle
        // apart; e.g. phase 0.8 gives p = 0.8, 0.133, 0.467. Radius grows with p while alpha falls
        // as (1 - p), so a ring fades out just as it reaches full size and restarts small.
        val p = (phase + i / 3f) % 1f
        val r = radius * p
        // The 80° sweep is centred on 0° (from -40°) for a right-facing source and on 180° (from
        // 140°) when [left] is set, so the arcs open away from the animal's head.
        val startAngle = if (left) 140f else -40f
        drawArc(
            color.copy(alpha = color.alpha * (1f - p)), startAngle, sweepAngle = 80f, useCenter = false,
            topLeft = at - Offset(r, r), size = Size(2 * radius * p, 2 * radius * p),
            style = Stroke(width = radius * 0.04f, cap = StrokeCap.Round),
        )
    }
}

/** A killer whale: a tall falcate dorsal, a pale oval saddle, a pale eye patch, a two-lobed tail. */
fun DrawScope.drawOrca(at: Offset, length: Float, k: SeaRewardColors, beat: Float, flip: Boolean = false) {
    local(at, length / 2f, flip) {
        // In this body, only the tail stock and fluke points take s, so the beat bends only the
        // rear.
        val s = beat * 0.06f

        // The body with a tall dorsal fin.
        val body = Path().apply {
            moveTo(1.0f, 0.05f)                           // Blunt melon.
            cubicTo(0.98f, -0.12f, 0.75f, -0.2f, 0.45f, -0.21f)
            lineTo(0.14f, -0.20f)                         // Back slope.
            lineTo(0.04f, -0.74f)                         // Tall dorsal fin tip.
            quadraticTo(-0.04f, -0.4f, -0.12f, -0.19f)
            // Tail stock.
            cubicTo(-0.45f, -0.14f, -0.70f, -0.05f + s, -0.82f, -0.02f + s)
            lineTo(-1.03f, -0.21f + 2 * s)
            quadraticTo(-0.92f, 0.0f + s, -1.03f, 0.2f + 2 * s)
            lineTo(-0.82f, 0.04f + s)
            cubicTo(-0.55f, 0.14f, -0.10f, 0.23f, 0.30f, 0.21f)
            cubicTo(0.70f, 0.19f, 0.95f, 0.15f, 1.0f, 0.05f)
            close()
        }
        drawPath(body, k.orca)

        if (!k.ink) {
            clipPath(body) {
                // White chin and belly patches.
                drawOval(k.orcaWhite, topLeft = Offset(0.1f, 0.10f), size = Size(0.95f, 0.20f))
                drawOval(k.orcaWhite, topLeft = Offset(-0.48f, 0.04f), size = Size(0.42f, 0.18f))
                // Saddle patch behind the dorsal.
                drawOval(k.saddle, topLeft = Offset(-0.30f, -0.22f), size = Size(0.34f, 0.10f))
            }
            // Eye patch.
            drawOval(k.orcaWhite, topLeft = Offset(0.50f, -0.13f), size = Size(0.24f, 0.08f))
        }

        // Pectoral fin.
        val fin = Path().apply {
            moveTo(0.5f, 0.15f)
            quadraticTo(0.5f, 0.42f, 0.34f, 0.4f)
            quadraticTo(0.34f, 0.24f, 0.4f, 0.16f)
            close()
        }
        drawPath(fin, k.orca)
    }
}

/** A manta ray: a wide diamond wing body, a whip tail, two cephalic fins at the front. */
fun DrawScope.drawManta(at: Offset, span: Float, k: SeaRewardColors, flap: Float, flip: Boolean = false) {
    local(at, span / 2f, flip) {
        // Whip tail.
        drawLine(k.manta, Offset(-0.45f, 0f), Offset(-1.05f, 0.02f * flap), strokeWidth = 0.035f, cap = StrokeCap.Round)

        // Body and wings.
        val body = Path().apply {
            moveTo(0.46f, -0.08f)              // Front between the cephalic fins.
            lineTo(0.66f, -0.16f)
            quadraticTo(0.64f, -0.26f, 0.42f, -0.22f)
            // Sinuous front wing.
            cubicTo(0.26f, -0.5f, 0.06f + 0.1f * flap, -0.84f, -0.14f + 0.1f * flap, -1.0f)
            cubicTo(-0.18f, -0.7f, -0.3f, -0.36f, -0.48f, -0.1f)      // wing back inward to body
            lineTo(-0.5f, 0.1f)           // trailing edge down to tail
            cubicTo(-0.3f, 0.36f, -0.18f, 0.7f, -0.14f + 0.1f * flap, 1.0f)
            cubicTo(0.06f + 0.1f * flap, 0.84f, 0.26f, 0.5f, 0.42f, 0.22f)
            quadraticTo(0.64f, 0.26f, 0.66f, 0.16f) // Cephalic fin.
            lineTo(0.46f, 0.08f)
            close()
        }
        drawPath(body, k.manta)

        if (!k.ink) {
            // Shoulder marks on each wing.
            for (side in listOf(-1f, 1f)) {
                val heart = Path().apply {
                    moveTo(0.3f, side * 0.18f)
                    quadraticTo(0.12f, side * 0.42f, -0.06f, side * 0.5f)
                    quadraticTo(0.1f, side * 0.3f, 0.12f, side * 0.14f)
                    close()
                }
                drawPath(heart, k.mantaMarks)
            }
        }
    }
}
