/*
 * Draws animated reward pictures with Compose DrawScope: a trireme, a marble bust, ivy round a
 * column, a water clock, a crane flock, garlands, a dove pair and outlined Roman capitals. Each
 * figure translates to an anchor, scales by its size so shapes use unit coordinates with y
 * negative upward, and mirrors with a negative x scale; 1/size is one pixel in those units and
 * floors stroke widths. The palette k supplies colours, k.ink drops gradients and detail, and
 * k.night adds lamps. Lettering flows from capital (one glyph) through capitals (layout) into
 * drawCapitals or drawGilt (centring and stroking).
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.StrokeJoin
import kotlin.math.abs
import androidx.compose.ui.graphics.drawscope.clipPath
import kotlin.math.atan2
import androidx.compose.ui.graphics.ClipOp

/** Draw [block] translated to [foot] and scaled by [scale], optionally mirrored horizontally. */
private fun DrawScope.at(foot: Offset, scale: Float, flip: Boolean = false, block: DrawScope.() -> Unit) {
    // Translate runs first, so the scale pivots at the new origin, the foot; a negative x factor
    // mirrors the block about the vertical line through the foot.
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -scale else scale, scale, Offset.Zero)
    }, block)
}

/**
 * Fill for a shape spanning left..right, reading marble[0..2], so the list needs at least three
 * entries. Ink mode uses flat marble[0]. Otherwise a three-stop gradient runs marble[0] to
 * marble[2], reversed when lightRight so marble[0] ends at the right edge.
 */
private fun marbleAcross(k: ColonnadeRewardColors, lightRight: Boolean, left: Float, right: Float): Brush =
    if (k.ink) SolidColor(k.marble[0])
    else Brush.horizontalGradient(
        colors = if (lightRight) listOf(k.marble[2], k.marble[1], k.marble[0]) else listOf(k.marble[0], k.marble[1], k.marble[2]),
        startX = left, endX = right,
    )

// Draws a trireme with its keel at the water point, in local units scaled by length;
// hair is one pixel in those units.
fun DrawScope.drawTrireme(water: Offset, length: Float, k: ColonnadeRewardColors, t: Float, flip: Boolean = false) {
    // One screen pixel in local units, since everything below is multiplied by length; at length
    // 200 it is 0.005.
    val hair = 1f / length
    withTransform({ translate(water.x, water.y); scale(if (flip) -length else length, length, Offset.Zero) }) {
        // Floor for fine lines; at length 100 hair is 0.01 and wins, at length 400 it is 0.0025
        // and 0.006 is used.
        val hair2 = max(0.006f, hair)
        // Mast from just above the keel to y -0.44; the two stays below run from its head to both
        // ends of the hull.
        drawLine(k.wood, Offset(0.02f, -0.06f), Offset(0.02f, -0.44f), strokeWidth = max(0.012f, hair))
        if (!k.ink) {
            drawLine(k.wood.copy(alpha = 0.6f), Offset(0.02f, -0.43f), Offset(0.49f, -0.10f), strokeWidth = hair2 * 0.7f)
            drawLine(k.wood.copy(alpha = 0.6f), Offset(0.02f, -0.43f), Offset(-0.46f, -0.085f), strokeWidth = hair2 * 0.7f)
        }
        // Square sail between y -0.40 and -0.145; both side edges are quadratic curves bowing
        // toward +x.
        val sail = Path().apply {
            moveTo(-0.15f, -0.40f); lineTo(0.19f, -0.405f); quadraticTo(0.245f, -0.27f, 0.19f, -0.15f)
            lineTo(-0.15f, -0.145f); quadraticTo(-0.095f, -0.27f, -0.15f, -0.40f); close()
        }
        drawPath(sail, k.sail)
        // Clipping to the sail keeps the stripes and seam lines inside its outline, even though
        // the stripe rectangles start above it at y -0.42.
        if (!k.ink) withTransform({ clipPath(sail) }) {
            listOf(-0.075f, 0.105f).forEach { sx -> drawRect(k.stripe, Offset(sx, -0.42f), size = Size(0.055f, 0.30f)) }
            listOf(-0.335f, -0.270f, -0.205f).forEach { ry -> drawLine(Color.Black.copy(alpha = 0.08f), Offset(-0.16f, ry), Offset(0.25f, ry), strokeWidth = hair2) }
        }
        // The yard is drawn after the sail so it covers the sail's top edge.
        drawLine(k.wood, Offset(-0.17f, -0.40f), Offset(0.21f, -0.407f), strokeWidth = max(0.012f, hair), cap = StrokeCap.Round)
        // Hull outline: flat deck line from the stern at -x, rising to a point at (0.50, -0.11) at
        // the bow, then curving down to the keel at y = 0. The eye, the gold point and the wake
        // below confirm +x as the bow.
        val hull = Path().apply {
            moveTo(-0.47f, -0.08f); lineTo(0.42f, -0.072f); quadraticTo(0.47f, -0.072f, 0.50f, -0.11f)
            lineTo(0.507f, -0.09f); quadraticTo(0.49f, -0.035f, 0.46f, 0.00f); lineTo(-0.40f, 0.00f)
            quadraticTo(-0.46f, -0.015f, -0.47f, -0.08f); close()
        }
        drawPath(hull, k.hull)
        // Open curve rising from the stern and curling over near y -0.23; it is stroked rather
        // than filled, so it is never closed.
        val ram = Path().apply { moveTo(-0.46f, -0.075f); cubicTo(-0.53f, -0.12f, -0.55f, -0.20f, -0.49f, -0.23f); cubicTo(-0.46f, -0.245f, -0.43f, -0.215f, -0.455f, -0.19f) }
        drawPath(ram, k.hull, style = Stroke(width = max(0.02f, hair), cap = StrokeCap.Round))
        if (!k.ink) {
            drawRect(k.stripe, Offset(-0.38f, -0.066f), size = Size(0.78f, 0.016f))
            // Eye on the bow, dimmed to alpha 0.55 at night, with a dark pupil drawn over it.
            drawOval(Color(0xFFF5F0E6).copy(alpha = if (k.night) 0.55f else 1f), Offset(0.405f, -0.05f), Size(0.042f, 0.024f))
            drawCircle(Color(0xFF1A1414), radius = 0.008f, center = Offset(0.428f, -0.038f))
        }
        val gold = k.gold
        // Gold triangle at the waterline jutting forward from 0.45 to 0.575; ink mode keeps only
        // this fill.
        drawPath(Path().apply { moveTo(0.45f, -0.026f); lineTo(0.575f, -0.008f); lineTo(0.45f, 0.010f); close() }, gold[1])
        if (!k.ink) drawLine(gold[0], Offset(0.46f, -0.017f), Offset(0.56f, -0.008f), strokeWidth = hair2 * 0.8f)
        val strokeW = max(0.01f, hair)
        // Two banks of ten oars; the second bank sits 0.018 lower and is shifted by 0.034, half
        // the 0.068 spacing, so its oars fall between the first bank's.
        repeat(2) { bank ->
            val yb = -0.05f + bank * 0.018f
            for (i in 0 until 10) {
                val x = -0.32f + i * 0.068f + bank * 0.034f
                // 12πt gives six full strokes per unit of t. Each bank lags 0.4 rad and each oar
                // 0.05 rad, so the stroke ripples along the row; at t = 0 the first oar of bank 0
                // has a = 0.
                val a = 12f * PI.toFloat() * t - bank * 0.4f - i * 0.05f
                // The tip traces an ellipse 0.045 wide and 0.009 tall around (x - 0.030, 0.003).
                // At a = 0 it reaches x + 0.015, y 0.003.
                val tipX = x - 0.030f + 0.045f * cos(a)
                val tipY = 0.003f + 0.009f * sin(a)
                drawLine(k.wood, Offset(x, yb), Offset(tipX, tipY), strokeWidth = strokeW)
                // A foam dash appears while sin(a) > 0.7, the part of the stroke where the tip is
                // lowest; at a = π/2 tipY is 0.012.
                if (!k.ink && sin(a) > 0.7f) drawLine(k.foam, Offset(tipX - 0.014f, tipY + 0.002f), Offset(tipX + 0.010f, tipY + 0.002f), strokeWidth = hair2)
            }
        }
        // Three wake lines behind the stern, each longer and lower than the last, with alpha
        // factors 0.6, 0.45 and 0.3 of the foam colour.
        if (!k.ink) repeat(3) { i ->
            drawLine(k.foam.copy(alpha = k.foam.alpha * (0.6f - i * 0.15f)),
                Offset(-0.42f - i * 0.07f, 0.006f + i * 0.004f), Offset(-0.58f - i * 0.11f, 0.012f + i * 0.008f), strokeWidth = hair2)
        }
        // At night a stern lamp: a translucent glow of radius 0.045 under a bright core of radius
        // 0.013.
        if (!k.ink && k.night) {
            drawCircle(Color(0x55FFC870), radius = 0.045f, center = Offset(-0.45f, -0.135f))
            drawCircle(Color(0xFFFFD890), radius = 0.013f, center = Offset(-0.45f, -0.135f))
        }
    }
}

fun DrawScope.drawSolonBust(
    foot: Offset,
    tall: Float,
    k: ColonnadeRewardColors,
    lightRight: Boolean,
    flip: Boolean = false,
) {
    // One screen pixel in bust units; h1 below floors it at 0.007 for detail lines.
    val hl = 1f / tall
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // Lighting side in local coordinates. A flip mirrors everything, so the side must swap to
        // stay put on screen; lightRight true with flip true gives false, and the mirrored
        // gradient still shows its light end on the right.
        val toRight = lightRight != flip
        val deep = k.marble[2]
        val h1 = max(0.007f, hl)

        // Plinth block first, then a thin lighter cap over its top edge.
        drawRect(k.marble[1], Offset(-0.17f, -0.05f), Size(0.34f, 0.05f))
        drawRect(k.marble[0], Offset(-0.17f, -0.055f), Size(0.34f, 0.012f))
        // Torso tapers from 0.24 wide at the plinth to 0.21 under the collar.
        val torso = Path().apply {
            moveTo(-0.12f, -0.05f); lineTo(-0.105f, -0.60f)
            lineTo(0.105f, -0.60f); lineTo(0.12f, -0.05f); close()
        }
        drawPath(torso, marbleAcross(k, toRight, -0.12f, 0.12f))

        drawRect(k.marble[0], Offset(-0.135f, -0.63f), Size(0.27f, 0.03f))

        if (!k.ink) {
            val fold = deep.copy(alpha = 0.6f)
            drawLine(fold, Offset(-0.135f, -0.60f), Offset(0.135f, -0.60f), h1)
            // Mirror the label back so it stays readable when the bust is flipped
            withTransform({ if (flip) scale(-1f, 1f, Offset(0f, -0.45f)) }) {
                // The label is centred on x = 0, so un-mirroring about x = 0 leaves it in place;
                // drawCapitals draws it 0.042 tall with baseline at y -0.43.
                drawCapitals("ΣΟΛΩΝ", Offset(0f, -0.43f), 0.042f, deep.copy(alpha = 0.85f))
            }
        }

        // Drape across the shoulders, symmetric about x = 0, from ±0.20 at y -0.625 up to the neck
        // line at -0.79.
        val drape = Path().apply {
            moveTo(-0.20f, -0.625f)
            cubicTo(-0.22f, -0.71f, -0.17f, -0.775f, -0.07f, -0.79f)
            lineTo(0.07f, -0.79f)
            cubicTo(0.17f, -0.775f, 0.22f, -0.71f, 0.20f, -0.625f); close()
        }
        drawPath(drape, marbleAcross(k, toRight, -0.20f, 0.20f))
        if (!k.ink) {
            // Four fold lines with j/4 = 0, 0.25, 0.5, 0.75; each starts further right and lower
            // and ends further left, all ending at y -0.645.
            repeat(4) { j ->
                val t = j / 4f
                val ya = Path().apply {
                    moveTo(-0.17f + 0.06f * t, -0.755f + 0.035f * t)
                    quadraticTo(0f, -0.705f + 0.03f * t, 0.165f - 0.02f * t, -0.645f)
                }
                drawPath(ya, deep.copy(alpha = 0.55f), style = Stroke(width = h1))
            }
        }

        // The head is enlarged by 1.15 around the neck point (0, -0.79), so it grows while its
        // join with the drape stays fixed.
        withTransform({ scale(1.15f, 1.15f, Offset(0f, -0.79f)) }) {
            // Head outline in profile facing +x: back of the skull at negative x, then forehead, a
            // pointed nose at (0.114, -0.882), small notches for the lips, and the chin at (0.060,
            // -0.745).
            val shadl = Path().apply {
                moveTo(-0.06f, -0.79f)
                cubicTo(-0.12f, -0.83f, -0.125f, -0.95f, -0.07f, -0.99f)
                cubicTo(-0.02f, -1.025f, 0.05f, -1.01f, 0.07f, -0.965f)
                lineTo(0.078f, -0.93f)
                lineTo(0.114f, -0.882f)
                lineTo(0.094f, -0.876f)
                lineTo(0.097f, -0.866f)
                cubicTo(0.110f, -0.830f, 0.100f, -0.770f, 0.060f, -0.745f)
                cubicTo(0.030f, -0.735f, -0.010f, -0.755f, -0.030f, -0.780f); close()
            }
            drawPath(shadl, marbleAcross(k, toRight, -0.12f, 0.11f))
            if (!k.ink) {
                val curl = Stroke(width = h1, cap = StrokeCap.Round)
                // Six curls on the back of the head, each a 220° arc of radius 0.014 starting at
                // 200°.
                listOf(
                    -0.100f to -0.900f, -0.085f to -0.940f, -0.058f to -0.968f,
                    -0.098f to -0.858f, -0.072f to -0.882f, -0.050f to -0.930f,
                ).forEach { (kx, ky) ->
                    drawArc(
                        deep.copy(alpha = 0.55f), 200f, 220f, useCenter = false,
                        topLeft = Offset(kx - 0.014f, ky - 0.014f), size = Size(0.028f, 0.028f), style = curl,
                    )
                }
                val browStroke = Stroke(width = h1 * 1.8f, cap = StrokeCap.Round)
                val brow = Path().apply {
                    moveTo(-0.118f, -0.915f)
                    quadraticTo(-0.030f, -0.965f, 0.062f, -0.985f)
                }
                drawPath(brow, deep, style = browStroke)
                // deep.copy(0.6f) sets alpha to 0.6, the first parameter of copy.
                drawArc(
                    deep.copy(0.6f), 80f, 200f, useCenter = false,
                    topLeft = Offset(-0.026f, -0.912f), size = Size(0.026f, 0.036f), style = curl,
                )
                // Eyelid, nose line and mouth sit at positive x, the side the profile faces.
                val lid = Path().apply { moveTo(0.048f, -0.930f); quadraticTo(0.065f, -0.938f, 0.080f, -0.929f) }
                drawPath(lid, deep, style = Stroke(width = h1 * 1.3f, cap = StrokeCap.Round))
                val nose = Path().apply { moveTo(0.056f, -0.918f); lineTo(0.076f, -0.920f) }
                drawPath(nose, deep, style = Stroke(width = h1 * 1.2f, cap = StrokeCap.Round))
                val mouth = Path().apply {
                    moveTo(0.096f, -0.868f)
                    quadraticTo(0.084f, -0.866f, 0.074f, -0.850f)
                }
                drawPath(mouth, deep, style = curl)
                // Four wavy strands below the mouth, each 0.030 further back than the last,
                // running from about y -0.85 down toward -0.77.
                repeat(4) { j ->
                    val x0 = 0.082f - j * 0.030f
                    val nl = Path().apply {
                        moveTo(x0, -0.852f + j * 0.004f)
                        cubicTo(x0 + 0.012f, -0.830f, x0 - 0.012f, -0.800f, x0 - 0.004f, -0.770f + j * 0.008f)
                    }
                    drawPath(nl, deep.copy(alpha = 0.6f), style = curl)
                }
            }
        }
    }
}

/**
 * Сердцевидный лист плюща: выемка у черешка, острие вдоль +Y. Рисуется в единичных
 * координатах, которые сдвигаются в [stalk], поворачиваются на [degrees] и
 * масштабируются на [size]. Вне режима туши по листу проходит светлая жилка.
 */
private fun DrawScope.drawHeartLeaf(stalk: Offset, size: Float, degrees: Float, color: Color, k: ColonnadeRewardColors) {
    // Translate, then rotate, then scale: the leaf turns about its stalk point and size sets its
    // length. Compose rotates clockwise, so at 0° the tip points down the screen and at 90° it
    // points left.
    withTransform({
        translate(stalk.x, stalk.y)
        rotate(degrees, Offset.Zero)
        scale(size, size, Offset.Zero)
    }) {
        // Two lobes widest near ±0.55 meet at the notch (0, 0.12) and taper to the tip at (0,
        // 0.95); the stalk point at the origin lies just outside the notch.
        val leaf = Path().apply {
            moveTo(0f, 0.95f)
            cubicTo(-0.3f, 0.7f, -0.55f, 0.45f, -0.5f, 0.2f)
            cubicTo(-0.45f, -0.05f, -0.12f, -0.06f, 0f, 0.12f)
            cubicTo(0.12f, -0.06f, 0.45f, -0.05f, 0.5f, 0.2f)
            cubicTo(0.55f, 0.45f, 0.3f, 0.7f, 0f, 0.95f)
            close()
        }
        drawPath(leaf, color)
        if (!k.ink) {
            // Midrib from the notch toward the tip; its 0.05 width is in leaf units, so it scales
            // with the leaf.
            drawLine(lerp(color, Color.White, 0.3f), Offset(0f, 0.15f), Offset(0f, 0.75f), strokeWidth = 0.05f)
        }
    }
}

/**
 * Плющ, обвивающий колонну: листья у основания, спиральный стебель с листьями на
 * черешках и усик с листком на вершине. [t] задаёт фазу покачивания листьев.
 */
fun DrawScope.drawIvy(foot: Offset, height: Float, width: Float, k: ColonnadeRewardColors, t: Float) {
    // The spiral's horizontal swing is 0.56 of width; leaf length is set from width too, so the
    // whole plant scales with it.
    val radius = width * 0.56f
    // At least one pixel thick, however narrow the column.
    val stem = max(1f, width * 0.05f)
    val leafLength = width * 0.42f

    // Листья у основания, слегка покачиваются.
    listOf(-1f, -0.55f, 0.5f, 0.95f).forEachIndexed { index, side ->
        val sway = (sin(2f * Math.PI.toFloat() * (2f * t + index * 0.21f))) * 5f
        val position = Offset(foot.x + side * width, foot.y + width * 0.05f)
        // Angle -side·80: the left leaf (side -1) gets 80° and points left, the right one about
        // -76° and points right, so leaves splay outward.
        drawHeartLeaf(position, leafLength * 0.9f, -side * 80f + sway, if (index % 2 == 0) k.leafDark else k.leaf, k)
    }

    // Спиральный стебель; отрезки на задней стороне колонны пропускаются.
    val steps = 60
    // ivyPointAt returns the point and a depth value, cos of the winding angle, that the code
    // treats as facing front when positive.
    var previous = ivyPointAt(foot, radius, height, 0f)
    for (i in 1..steps) {
        val now = ivyPointAt(foot, radius, height, i / steps.toFloat())
        // A segment is drawn only if both ends have depth above -0.15. A depth of -0.2 hides it,
        // so the stem vanishes just as it turns behind the column.
        val frontSegment = now.second > -0.15f && previous.second > -0.15f
        if (frontSegment) drawLine(k.stem, previous.first, now.first, strokeWidth = stem, cap = StrokeCap.Round)
        previous = now
    }

    // Листья на черешках вдоль стебля, поочерёдно в обе стороны; сзади колонны не рисуются.
    repeat(16) { index ->
        val s = (index + 0.5f) / 16f
        val (node, front) = ivyPointAt(foot, radius, height, s)
        // Leaves use a looser cutoff than the stem (-0.35 against -0.15), so leaves near the
        // column edge still show where the stem has already turned away.
        if (front < -0.35f) return@repeat
        val side = if (index % 2 == 0) -1f else 1f
        // Stalk and leaf shrink toward the top; at s near 1 they are about 0.65 of leafLength.
        val petiole = leafLength * (1f - 0.35f * s)
        // The leaf hangs off sideways by 0.32 and down by 0.12 of the stalk length, alternating
        // sides.
        val tip = node + Offset(side * petiole * 0.32f, petiole * 0.12f)
        drawLine(k.stem, node, tip, strokeWidth = stem * 0.7f)
        val sway = sin(2f * Math.PI.toFloat() * (2f * t + index * 0.13f)) * 7f
        // Leaves well in front (depth above 0.3) get the lighter tone; those nearer the edge get
        // the dark one.
        val tone = if (front > 0.3f) k.leaf else k.leafDark
        drawHeartLeaf(tip, petiole, -side * 48f + sway, tone, k)
    }

    // Качающийся усик над вершиной стебля и листок на нём.
    val topNode = ivyPointAt(foot, radius, height, 1f).first
    // Tendril swing of ±0.25 width at two cycles per unit of t, applied to both control and end
    // points.
    val curl = sin(4f * Math.PI.toFloat() * t) * width * 0.25f
    val tendril = Path().apply {
        moveTo(topNode.x, topNode.y)
        quadraticTo(
            topNode.x + width * 0.5f + curl,
            topNode.y - width * 0.6f,
            topNode.x + width * 0.2f + curl,
            topNode.y - width * 1.1f
        )
    }
    drawPath(tendril, k.stem, style = Stroke(width = stem * 0.8f, cap = StrokeCap.Round))
    // The tendril leaf sits near the curve's middle and follows 0.6 of the swing, so it lags the
    // tendril's end.
    drawHeartLeaf(
        Offset(topNode.x + width * 0.4f + curl * 0.6f, topNode.y - width * 0.55f),
        leafLength * 0.6f,
        -70f,
        k.leaf,
        k
    )
}

// ---------- римские заглавные: штучная отливка, не шрифт ----------
// Координаты в одном квадрате font×font с базовой линией y=0 и кровлей букв y=-1;
// ширина — в долях того же квадрата.

private fun capitals(text: String): Pair<Float, List<Pair<Float, Path>>> {
    // Pen position in glyph units; every character advances by its width plus tracking, including
    // unknown characters, which advance 0.40 and draw nothing.
    var penX = 0f
    val placed = ArrayList<Pair<Float, Path>>()
    for (ch in text) {
        val g = capital(ch)
        g.second?.let { placed += penX to it }
        penX += g.first + CAP_TRACKING
    }
    // The last tracking gap is removed. "LEX" gives 0.58 + 0.58 + 0.68 + 2 × 0.16 = 2.16.
    return (penX - CAP_TRACKING) to placed
}

/** Контурные римские заглавные по центру с [base], высота букв [height]. */
fun DrawScope.drawCapitals(
    text: String,
    base: Offset,
    height: Float,
    color: Color,
) {
    val (totalWidth, placed) = capitals(text)
    // Width in glyph units times height gives pixels; "LEX" at height 10 is 21.6 wide and starts
    // 10.8 left of base.x.
    val startX = base.x - totalWidth * height / 2f
    for ((x, path) in placed) {
        withTransform({
            // Each glyph moves to its pen position and is scaled so one glyph unit equals height.
            // Its baseline y = 0 lands on base.y and the letters rise above it.
            translate(left = startX + x * height, top = base.y)
            scale(height, height, pivot = Offset.Zero)
        }) {
            // The 0.15 stroke is in glyph units, so it stays a fixed fraction of letter height;
            // miter joins keep the corners sharp.
            drawPath(path, color, style = Stroke(width = CAP_STROKE, join = StrokeJoin.Miter))
        }
    }
}

/**
 * Сусальное золото: без режима ink — тень со сдвигом, основной штрих, тонкий светлый
 * штрих поверх и отблеск у букв рядом с долей ширины [gleam]; в режиме ink — только
 * основной штрих.
 */
private fun DrawScope.drawGilt(
    text: String,
    base: Offset,
    height: Float,
    k: ColonnadeRewardColors,
    gleam: Float,
) {
    val (totalWidth, placed) = capitals(text)
    val startX = base.x - totalWidth * height / 2f
    // Штрих не тоньше 0.9 px после масштабирования.
    val weight = max(0.15f, 0.9f / height)
    for ((x, path) in placed) {
        withTransform({
            translate(left = startX + x * height, top = base.y)
            scale(height, height, pivot = Offset.Zero)
        }) {
            if (!k.ink) {
                // Shadow copy shifted 0.07 glyph units right and down, drawn first so the gold
                // covers it.
                withTransform({ translate(0.07f, 0.07f) }) {
                    drawPath(path, k.marble[2].copy(alpha = 0.8f), style = Stroke(width = weight))
                }
            }
            drawPath(path, k.gold[1], style = Stroke(width = weight, join = StrokeJoin.Miter))
            if (!k.ink) {
                // Thin light line, 35% of the gold stroke width, along the centre of each letter.
                drawPath(path, k.gold[0].copy(alpha = 0.35f), style = Stroke(width = weight * 0.35f))
                // The glyph's relative position, with 0.35 added to x to approximate its centre,
                // is compared with gleam; brightness falls linearly to zero 0.12 of the text width
                // away. With gleam 0.5 and a glyph at 0.56, shine is 0.5. The default gleam of -1
                // leaves every glyph dark.
                val shine = (1f - abs((x + 0.35f) / totalWidth - gleam) / 0.12f).coerceIn(0f, 1f)
                if (shine > 0f) {
                    drawPath(
                        path,
                        k.gold[0].copy(alpha = shine),
                        style = Stroke(width = weight, join = StrokeJoin.Miter),
                    )
                }
            }
        }
    }
}

/** Девиз римскими заглавными сусальным золотом; [twoLines] — в две строки. */
fun DrawScope.drawMaxim(
    base: Offset,
    height: Float,
    k: ColonnadeRewardColors,
    gleam: Float = -1f,
    twoLines: Boolean = false,
) {
    if (twoLines) {
        // The upper line's baseline is 1.6 heights above base; the lower line sits on base itself,
        // and both share the same gleam.
        drawGilt("DVRA·LEX", base.copy(y = base.y - height * 1.6f), height, k, gleam)
        drawGilt("SED·LEX", base, height, k, gleam)
    } else {
        drawGilt("DVRA·LEX·SED·LEX", base, height, k, gleam)
    }
}

/** Одна строка девиза: первая ([first]) или вторая, без отблеска. */
fun DrawScope.drawMaximHalf(
    first: Boolean,
    base: Offset,
    height: Float,
    k: ColonnadeRewardColors,
) {
    // Passing -1 as gleam puts every glyph outside the shine range.
    drawGilt(if (first) "DVRA·LEX" else "SED·LEX", base, height, k, -1f)
}

/**
 * Stroke width of plain capitals as a fraction of letter height.
 */
private const val CAP_STROKE = 0.15f
/**
 * Gap between glyphs, in the same units.
 */
private const val CAP_TRACKING = 0.16f

/** Одна заглавная в квадрате font×font (базовая линия y=0, кровля y=-1). */
private fun capital(ch: Char): Pair<Float, Path?> {
    // Returns advance width and outline. Paths are stroked, not filled, so open shapes such as V,
    // L and S stay unclosed and a moveTo starts a separate stroke.
    return when (ch) {
        'D' -> 0.72f to Path().apply {
            moveTo(0.08f, 0f); lineTo(0.08f, -1f)
            lineTo(0.30f, -1f)
            cubicTo(0.78f, -1f, 0.78f, 0f, 0.30f, 0f)
            close()
        }
        'V' -> 0.72f to Path().apply {
            moveTo(0.04f, -1f); lineTo(0.36f, 0f); lineTo(0.68f, -1f)
        }
        'R' -> 0.70f to Path().apply {
            moveTo(0.08f, 0f); lineTo(0.08f, -1f); lineTo(0.36f, -1f)
            cubicTo(0.70f, -1f, 0.70f, -0.48f, 0.36f, -0.48f)
            lineTo(0.08f, -0.48f)
            moveTo(0.32f, -0.48f); lineTo(0.66f, 0f)
        }
        'A' -> 0.76f to Path().apply {
            moveTo(0.04f, 0f); lineTo(0.38f, -1f); lineTo(0.72f, 0f)
            moveTo(0.18f, -0.36f); lineTo(0.58f, -0.36f)
        }
        'L' -> 0.58f to Path().apply {
            moveTo(0.08f, -1f); lineTo(0.08f, 0f); lineTo(0.55f, 0f)
        }
        'S' -> 0.62f to Path().apply {
            moveTo(0.56f, -0.86f)
            cubicTo(0.44f, -1.02f, 0.08f, -1.02f, 0.08f, -0.76f)
            cubicTo(0.08f, -0.50f, 0.56f, -0.54f, 0.56f, -0.25f)
            cubicTo(0.56f, 0.02f, 0.14f, 0.04f, 0.04f, -0.14f)
        }
        'E' -> 0.58f to Path().apply {
            moveTo(0.55f, -1f); lineTo(0.08f, -1f); lineTo(0.08f, 0f); lineTo(0.55f, 0f)
            moveTo(0.08f, -0.50f); lineTo(0.46f, -0.50f)
        }
        'X' -> 0.68f to Path().apply {
            moveTo(0.04f, -1f); lineTo(0.64f, 0f)
            moveTo(0.64f, -1f); lineTo(0.04f, 0f)
        }
        'Λ' -> 0.72f to Path().apply {
            moveTo(0.04f, 0f); lineTo(0.36f, -1f); lineTo(0.68f, 0f)
        }
        'Σ' -> 0.62f to Path().apply {
            moveTo(0.58f, -1f); lineTo(0.06f, -1f)
            lineTo(0.36f, -0.5f); lineTo(0.06f, 0f); lineTo(0.58f, 0f)
        }
        '\u039F' -> 0.80f to Path().apply {          // греческая Омикрон
            addOval(Rect(0.06f, -1f, 0.74f, 0f))
        }
        '\u039D' -> 0.72f to Path().apply {          // греческая Ню
            moveTo(0.08f, 0f); lineTo(0.08f, -1f)
            lineTo(0.64f, 0f); lineTo(0.64f, -1f)
        }
        'Ω' -> 0.80f to Path().apply {
            moveTo(0.06f, 0f); lineTo(0.28f, 0f)
            cubicTo(0.0f, -0.25f, 0.04f, -1f, 0.4f, -1f)
            cubicTo(0.76f, -1f, 0.80f, -0.25f, 0.52f, 0f)
            lineTo(0.74f, 0f)
        }
        '·' -> 0.34f to Path().apply {          // интерпункт — между словами
            moveTo(0.17f, -0.58f); lineTo(0.24f, -0.50f)
            lineTo(0.17f, -0.42f); lineTo(0.10f, -0.50f); close()
        }
        else -> 0.40f to null
    }
}

/**
 * Клепсидра: мраморная плита, глиняный сосуд с носиком и струя воды в нижнюю чашу.
 * t анимирует колыхание струи, капли и круги на воде.
 */
fun DrawScope.drawClepsydra(
    foot: Offset, tall: Float, k: ColonnadeRewardColors,
    t: Float, lightRight: Boolean = true, flip: Boolean = false,
) {
    // One pixel in clock units; strokeC floors it at 0.01.
    val hair = 1f / tall

    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // Lighting side in local units, swapped by a flip just as in drawSolonBust; hi returns the
        // marble gradient across ax..bx using it.
        val l = lightRight != flip
        fun hi(a: Color, b: Color, ax: Float, bx: Float) = marbleAcross(k, l, ax, bx)
        fun strokeC(c: Color) = maxOf(0.01f, hair)
        // Плита из мрамора:
        drawRect(
            hi(k.marble[0], k.marble[2], -0.48f, -0.04f),
            Offset(-0.48f, -0.36f), Size(0.44f, 0.36f),
        )

        // Cap slab slightly wider than the block below it (-0.5..-0.02 against -0.48..-0.04).
        drawRect(k.marble[0], Offset(-0.5f, -0.385f), Size(0.48f, 0.035f))

        if (!k.ink) {
            drawLine(k.marble[2], Offset(-0.5f, -0.35f), Offset(-0.02f, -0.35f), strokeC(k.marble[2]))
        }

        val oy = -0.79f
        // Two half-ellipse handles at the vessel's shoulder. Compose angles run clockwise from 3
        // o'clock, so 90° through 180° draws the left half on the left handle, and 270° through
        // 180° draws the right half on the right handle.
        for ((ox, a) in listOf(-0.43f to 90f, -0.09f to 270f)) {
            drawArc(
                color = k.clay, startAngle = a, sweepAngle = 180f, useCenter = false,
                topLeft = Offset(ox - 0.05f, oy), size = Size(0.10f, 0.12f),
                style = Stroke(0.025f),
            )
        }

        // Глиняный узкогорлый сосуд (клепсидра).
        val neck = Path().apply {
            moveTo(-0.33f, -0.385f)
            cubicTo(-0.48f, -0.46f, -0.48f, -0.74f, -0.36f, -0.83f)

            lineTo(-0.35f, -0.89f)
            lineTo(-0.38f, -0.92f); lineTo(-0.14f, -0.92f); lineTo(-0.17f, -0.89f)
            lineTo(-0.16f, -0.83f)
            cubicTo(-0.04f, -0.74f, -0.04f, -0.46f, -0.19f, -0.385f)
            close()
        }
        // Заливка сосуда: в ink — плоская глина, иначе горизонтальный градиент.
        val glazeTop = -0.67f
        // The side away from the light gets clayShade, matching the marble gradients.
        val greek = if (k.ink) SolidColor(k.clay) else
            Brush.horizontalGradient(
                if (l) listOf(k.clayShade, k.clay, k.clay)
                else   listOf(k.clay, k.clay, k.clayShade),
                startX = -0.46f, endX = -0.06f,
            )
        drawPath(neck, greek)

        // Clipping to the vessel keeps the glaze bands, made wider than the vessel, inside its
        // outline.
        if (!k.ink) clipPath(neck) {

            drawRect(k.glaze, Offset(-0.5f, glazeTop), Size(0.5f, 0.1f))
            drawRect(k.glaze, Offset(-0.5f, -0.79f), Size(0.5f, 0.022f))

            drawRect(k.glaze, Offset(-0.5f, -0.48f), Size(0.5f, 0.022f))

            // Short ticks on the shoulder every 0.03 from -0.34 while still below -0.16.
            for (x in generateSequence(-0.34f) { it + 0.03f }.takeWhile { it < -0.16f }) {
                drawLine(k.glaze, Offset(x, -0.83f), Offset(x, -0.8f), strokeC(k.glaze) * 1.4f)
            }
            for (i in 0..3) {
                // Four clay dots on the wide band, centred at -0.62 inside its -0.67..-0.57 span.
                drawCircle(k.clay, 0.014f, Offset(-0.37f + i * 0.07f, -0.62f))
            }
        }
        // Носик:
        drawLine(k.gold[2], Offset(-0.17f, -0.45f), Offset(0.045f, -0.462f), 0.03f, StrokeCap.Round)

        if (!k.ink) drawLine(k.gold[1], Offset(-0.15f, -0.467f), Offset(0.035f, -0.472f), 0.01f)

        // Струя из носика в нижнюю чашу, слегка колышется со временем.
        val sway = sin(75.398224f * t) * 0.004f
        val nozzle = Offset(0.05f, -0.462f)
        val pool = Offset(0.16f, -0.200f)
        // The control point sits at nozzle height, so the water leaves the spout horizontally and
        // then bends down to the pool at (0.16, -0.2).
        val stream = Path().apply {
            moveTo(nozzle.x, nozzle.y)
            quadraticTo((nozzle.x + pool.x) / 2 + sway, nozzle.y, pool.x + sway, pool.y)
        }
        drawPath(stream, k.water, style = Stroke(0.022f, cap = StrokeCap.Round))

        // The basin's foot is drawn first, then the bowl narrowing from its rim at -0.2 down to
        // the foot at -0.035.
        drawRect(k.clayShade, Offset(0.11f, -0.035f), Size(0.12f, 0.035f))
        val inner = Path().apply {
            moveTo(0.12f, -0.035f)
            cubicTo(0.00f, -0.060f, -0.03f, -0.170f, -0.03f, -0.200f)
            lineTo(0.37f, -0.200f)
            cubicTo(0.37f, -0.170f, 0.34f, -0.060f, 0.22f, -0.035f)
            close()
        }

        val innerBrush: Brush = if (k.ink) SolidColor(k.clay) else
            Brush.horizontalGradient(
                if (l) listOf(k.clayShade, k.clay, k.clay)
                else   listOf(k.clay, k.clay, k.clayShade),
                startX = -0.03f, endX = 0.37f,
            )
        drawPath(inner, innerBrush)
        if (!k.ink) clipPath(inner) {
            drawRect(k.glaze, Offset(-0.05f, -0.150f), Size(0.45f, 0.05f))
        }
        // Surface oval centred at y -0.2, the pool height, so the stream lands on its centre line.
        val water = Rect(Offset(-0.02f, -0.224f), Size(0.38f, 0.048f))
        drawOval(k.water, water.topLeft, water.size)
        if (!k.ink) {
            // Круги на воде не выходят за овал поверхности.
            clipPath(Path().apply { addOval(water) }) {
                // Расходящиеся круги в месте падения струи
                for (i in 0 until 3) {
                    // Three rings spaced a third of a cycle apart, eight cycles per unit of t.
                    // Radius grows from 0.02 to 0.20 while alpha fades; at p = 0.5, r = 0.11 and
                    // alpha is 0.4. Height is 0.13 of width, flattening the rings onto the
                    // surface.
                    val p = ((t * 8f) + i / 3f) % 1f
                    val r = 0.02f + 0.18f * p
                    val c = k.waterLight.copy(alpha = 0.8f * (1f - p))
                    drawOval(c, Offset(pool.x - r, pool.y - r * 0.13f),
                             Size(r * 2, r * 0.26f), style = Stroke(strokeC(c)))
                }
            }
            // Rim outline drawn after the ripples, so it covers their clipped edges.
            drawOval(k.clay, Offset(-0.035f, -0.228f), Size(0.41f, 0.056f),
                     style = Stroke(0.014f))
            drawPath(stream, k.waterLight.copy(alpha = 0.7f), style = Stroke(0.007f, cap = StrokeCap.Round))
            // Three droplets along the stream, ten cycles per unit of t. Their y follows p
            // squared, so equal steps in p cover more drop near the pool.
            for (i in 0 until 3) {
                val p = ((t * 10f) + i / 3f) % 1f
                drawCircle(k.waterLight,
                    radius = 0.008f,
                    center = Offset(
                        mixF(nozzle.x, pool.x, p) + 0.012f,
                        nozzle.y + (pool.y - nozzle.y) * p * p,
                    ))
            }
            // Two splash drops thrown left and right, rising to 0.05 at p = 0.5 by sin(πp) and
            // fading as p reaches 1.
            for (i in 0 until 2) {
                val p = ((t * 8f) + i * 0.5f) % 1f
                val dx = (if (i == 0) -1f else 1f) * 0.04f * p
                val dy = -0.05f * sin(3.1415927f * p)
                drawCircle(
                    k.waterLight.copy(alpha = 1f - p), 0.007f,
                    pool + Offset(dx, dy))
            }
        }
    }
}

// ══════════════════════════════════════════════════════════════════════
//                       РИСОВАННЫЕ НАГРАДЫ
// ══════════════════════════════════════════════════════════════════════

// ── ЖУРАВЛЬ ─────────────────────────────────────────────────────────

// Стая журавлей клином. Места в строю считаются в единицах журавля,
// масштаб подбирается так, чтобы весь клин уложился в `span`.
// `flip` разворачивает стаю в другую сторону.
fun DrawScope.drawCranes(
    center: Offset,
    span: Float,
    k: ColonnadeRewardColors,
    t: Float,
    count: Int = 7,
    flip: Boolean = false,
) {
    // Leader at the origin, then birds added alternately to the upper and lower arms until count
    // is reached. For 7: (1.05, -0.5), (1.35, 0.55), (2.1, -1), (2.4, 1.1), (3.15, -1.5), (3.45,
    // 1.65). The leader is always added, so a count of 1 or less gives one bird.
    val places = buildList {
        add(Offset(0f, 0f))                      // первый
        var i = 1
        while (size < count) {
            add(Offset(i * 1.05f, -i * 0.5f))    // левое крыло клина
            if (size < count) add(Offset(i * 1.05f + 0.3f, i * 0.55f)) // правое, чуть ниже
            i++
        }
    }
    // Rightmost formation x; for 7 birds, 3.45. The extra 1.2 roughly covers one bird's own
    // length, beak tip at -0.63 to leg tips at 0.60 in drawCrane units.
    val maxX = places.fold(places[0].x) { a, p -> max(a, p.x) }
val reach = maxX + 1.2f

// масштаб выводится из размаха, чтобы клин не залезал за край.
    val size = span / reach

    // направление полёта: при flip стая летит в другую сторону.
    val dir = if (flip) -1f else 1f

// отступ клина назад — самая дальняя по x точка строя.
    val back = maxX

    // placeOf subtracts back/2, centring the formation on center. Unflipped, the leader is at the
    // left end and each beak points to -x, so the wedge heads left.
    places.forEachIndexed { i, p ->
        // взмахи: 30 циклов за период t, каждая следующая птица чуть запаздывает
        val beat = cos(188.49556f * t - i * 0.7f)
        // Each bird gets the same size and flip; only the beat phase differs.
        drawCrane(placeOf(center, dir, back, size, p), size, k, beat, flip)
    }

    // ── крик первого журавля (только в цвете) ──────────────────
    // Трижды за период от клюва расходятся дуги; в чернилах их нет.
    if (k.ink) return
    // sin(π·x) is zero at x = 0 and x = 1 and peaks at 0.5, so call is positive only while the
    // phase value lies strictly between them. Otherwise nothing is drawn.
    val call = sin(PI.toFloat() * phase(t * 3f % 1f, 0f, 0.16f))
    if (call <= 0f) return
    val head = placeOf(center, dir, back, size, places[0])
    // Same transform drawCrane uses, so the arcs share the bird's units and sit just past the beak
    // tip at (-0.63, -0.028).
    withTransform({
        translate(head.x, head.y)
        scale(if (flip) -size else size, size, Offset.Zero)
    }) {
        // голос — круги от клюва
        for (i in 1 until 3) {
            // Two arcs, radius 0.1 and 0.2, each widened by up to 0.04. The sweep from 150° to
            // 210° is a 60° slice centred on 9 o'clock, ahead of the beak.
            val r = 0.1f * i + 0.04f * call
            drawArc(
                Color.White.copy(alpha = 0.75f * call),
                180f - 30f, 60f, false,
                topLeft = Offset(-0.66f - r, -0.03f - r),
                size = Size(r * 2, r * 2),
                style = Stroke(width = 0.03f),
            )
        }
    }
}

fun DrawScope.drawGarlands(
    posts: List<Float>, top: Float, sag: Float, thick: Float,
    k: ColonnadeRewardColors, t: Float,
) {
    // One swag per neighbouring pair of posts. With fewer than two posts no swags are drawn, but
    // the ribbons below still are.
    posts.zipWithNext().forEachIndexed { i, (a, b) ->
        val sway = sin(t * 4f * PI.toFloat() + i * 1.3f) * sag * 0.12f
        val p0 = Offset(a, top)
        // A quadratic Bézier's midpoint is a quarter of each end plus half the control point. A
        // control at top + 2·sag therefore puts the lowest point at top + sag.
        val p1 = Offset((a + b) / 2f + sway, top + sag * 2f)
        val p2 = Offset(b, top)
        // About one leaf pair per half thickness, never fewer than 6 intervals; span 100 with
        // thick 10 gives 20 intervals and 21 samples.
        val n = max(6, ((b - a) / (thick * 0.5f)).toInt())
        repeat(n + 1) { j ->
            val s = j.toFloat() / n
            val omt = 1f - s
            val p = p0 * (omt * omt) + p1 * (2 * omt * s) + p2 * (s * s)
            // Derivative of the same quadratic, giving the tangent direction at s.
            val d = (p1 - p0) * (2 * omt) + (p2 - p1) * (2 * s)
            val deg = atan2(d.y, d.x) * 180f / PI.toFloat()
            // Leaves swell from 0.55 thick at the posts to full thickness mid-swag.
            val size = thick * (0.55f + 0.45f * sin(s * PI.toFloat()))
            for (side in listOf(-1f, 1f)) {
                // Each leaf oval is centred on the sample point and rotated 40° either side of the
                // tangent, giving a herringbone of light and dark leaves.
                withTransform({ rotate(deg + side * 40f, p) }) {
                    drawOval(
                        if (side < 0) k.leaf else k.leafDark,
                        topLeft = p - Offset(size * 0.5f, size * 0.2f),
                        size = Size(size, size * 0.4f),
                    )
                }
            }
            // A flower on every third sample starting at j = 1, cycling through the flower
            // colours.
            if (!k.ink && j % 3 == 1) {
                drawCircle(k.flowers[(j / 3) % k.flowers.size], size * 0.27f, p + Offset(0f, size * 0.05f))
            }
        }
    }
    // Ribbons hang to 2.4 sag below the top, 0.4 sag lower than the swag's lowest point.
    val yMax = sag * 2.4f
    posts.forEachIndexed { i, x ->
        for (side in listOf(-1f, 1f)) {
            val ribbon = Path()
            repeat(9) { j ->
                val s = j / 8f
                // The wiggle grows with s, so the ribbon stays fixed at the knot and swings most
                // at its end, three cycles per unit of t.
                val wig = sin(t * 6f * PI.toFloat() - s * 5f + i + side) * thick * 0.5f * s
                // Each ribbon drifts outward from 0.3 to 0.7 thickness off the post.
                val p = Offset(x + side * thick * (0.3f + 0.4f * s) + wig, top + yMax * s)
                if (j == 0) ribbon.moveTo(p.x, p.y) else ribbon.lineTo(p.x, p.y)
            }
            drawPath(ribbon, k.ribbon, style = Stroke(width = thick * 0.3f, cap = StrokeCap.Round, join = StrokeJoin.Round))
        }
        // Knot over the post, with a flower-coloured centre in colour mode.
        drawCircle(k.ribbon, thick * 0.38f, Offset(x, top))
        if (!k.ink) drawCircle(k.flowers[0], thick * 0.22f, Offset(x, top))
    }
}

/* -- crane -- */

private fun craneWing(b: Float, dx: Float): Pair<Path, Path> {
    // Whole wing and tip piece share the same hand curve, so their outlines match where they
    // overlap.
    val whole = Path().apply {
        moveTo(-0.08f + dx, -0.04f)
        quadraticTo(-0.12f + dx, -0.25f * b, -0.06f + dx, -0.45f * b)
        craneWingHand(this, dx, b)
        quadraticTo(0.36f + dx, -0.3f * b, 0.2f + dx, -0.02f)
        close()
    }
    val end = Path().apply {
        moveTo(-0.06f + dx, -0.45f * b)
        craneWingHand(this, dx, b)
        lineTo(0.39f + dx, -0.43f * b)
        close()
    }
    return whole to end
}

// рука крыла - от локтя до самого кончика, общая для заливки крыла и концевой полоски.
private fun craneWingHand(path: Path, dx: Float, b: Float) {
    // b multiplies every y, so b = 0 flattens the hand onto y = 0 and a negative b turns it below
    // the body.
    path.quadraticTo(0.12f + dx, -0.72f * b, 0.4f + dx, -0.9f * b)
    path.lineTo(0.44f + dx, -0.8f * b)
    path.lineTo(0.48f + dx, -0.8f * b)
    path.lineTo(0.47f + dx, -0.68f * b)
}

/* -- ivy -- */

private fun ivyPointAt(foot: Offset, r: Float, height: Float, s: Float): Pair<Offset, Float> {
    // 1.6 turns over the full height, starting 0.6 rad round.
    val winds = 1.6f
    val a = s * 2f * PI.toFloat() * winds + 0.6f
    // The horizontal swing narrows by 12% toward the top while y rises linearly. At s = 0, a =
    // 0.6: x is foot.x + 0.565r and depth is 0.825, in front.
    val x = foot.x + r * sin(a) * (1f - 0.12f * s)
    return Offset(x, foot.y - height * s) to cos(a)
}

/* -- crane placement -- */

/** Glyph‑local point → world. */
private fun placeOf(center: Offset, dir: Float, back: Float, size: Float, p: Offset) =
    center + Offset(dir * (p.x - back / 2f) * size, p.y * size)

/**
 * Голубь: хвостовое перо, тело, крыло и клюв. Точка feet - низ голубя, flip зеркалит его
 * по горизонтали, lean наклоняет, bob покачивает голову.
 */
private fun DrawScope.drawDove(
    feet: Offset,
    size: Float,
    k: ColonnadeRewardColors,
    lean: Float,
    bob: Float,
    flip: Boolean,
) {
    // One pixel in dove units; line floors it at 0.03.
    val hair = 1f / size
    withTransform({
        translate(feet.x, feet.y)
        scale(if (flip) -size else size, size, Offset.Zero)
    }) {
        // Clockwise rotation about the feet tips the head toward +x, the way the unflipped dove
        // faces, by up to 14° at lean 1.
        withTransform({ rotate(14f * lean, Offset.Zero) }) {
            val line = maxOf(0.03f, hair)
            // Смещение головы при покачивании.
            val hx = 0.04f * bob
            if (!k.ink) {
                // Лапки.
                drawLine(k.beak, Offset(-0.02f, -0.15f), Offset(-0.05f, 0f), line)
                drawLine(k.beak, Offset(0.05f, -0.15f), Offset(0.07f, 0f), line)
            }

            // Хвостовое перо: сзади и чуть ниже линии спины.
            val tail = Path().apply {
                moveTo(-0.22f, -0.30f)
                lineTo(-0.63f, -0.20f)
                lineTo(-0.60f, -0.31f)
                lineTo(-0.20f, -0.41f)
                close()
            }
            drawPath(tail, k.doveWing)

            // Тело целиком: спина, голова и брюшко за одним контуром.
            val body = Path().apply {
                moveTo(-0.30f, -0.40f)
                cubicTo(-0.15f, -0.50f, 0.05f, -0.50f, 0.15f, -0.52f)
                cubicTo(0.16f + hx, -0.62f, 0.22f + hx, -0.69f, 0.30f + hx, -0.69f)
                cubicTo(0.37f + hx, -0.69f, 0.40f + hx, -0.63f, 0.38f + hx, -0.58f)
                cubicTo(0.36f + hx * 0.5f, -0.52f, 0.30f, -0.48f, 0.30f, -0.40f)
                cubicTo(0.30f, -0.24f, 0.15f, -0.15f, 0f, -0.15f)
                cubicTo(-0.15f, -0.15f, -0.26f, -0.24f, -0.30f, -0.32f)
                close()
            }
            drawPath(body, k.dove)

            // Крыло.
            val wing = Path().apply {
                moveTo(-0.18f, -0.44f)
                cubicTo(-0.05f, -0.50f, 0.15f, -0.46f, 0.18f, -0.36f)
                cubicTo(0.10f, -0.28f, -0.20f, -0.26f, -0.44f, -0.30f)
                close()
            }
            drawPath(wing, k.doveWing)
            if (!k.ink) {
                // Маховые перья: светлые концы на краю крыла.
                withTransform({ clipPath(wing, ClipOp.Intersect) }) {
                    drawRect(k.doveTip, Offset(-0.50f, -0.50f), Size(0.26f, 0.30f))
                }
                // Светлый контур тела.
                drawPath(
                    body,
                    k.doveTip.copy(alpha = 0.55f),
                    style = Stroke(width = line * 0.8f),
                )
                // The beak and eye move with the head by the same hx.
                val beakPath = Path().apply {
                    moveTo(0.38f + hx, -0.60f)
                    lineTo(0.47f + hx, -0.585f)
                    lineTo(0.375f + hx, -0.565f)
                    close()
                }
                drawPath(beakPath, k.beak)
                // Глаз.
                drawCircle(Color(0xFF2A2226), 0.028f, Offset(0.31f + hx, -0.615f))
            }
        }
    }
}

/** Пара голубей по обе стороны от apex: воркуют и дважды целуются. */
fun DrawScope.drawDovePair(apex: Offset, slope: Float, size: Float, k: ColonnadeRewardColors, t: Float) {
    // Голуби сидят по обе стороны от apex и смотрят друг на друга.
    val gap = size * 0.6f
    // Поцелуй: два окна длиной 0.14, в каждом наклон плавно нарастает и спадает.
    val starts = listOf(0.18f, 0.68f)
    // kiss is the larger of the two windows' values, so either window alone can drive the lean.
    val kiss = starts.map { sin(PI.toFloat() * phase(t, it, it + 0.14f)) }.reduce { a, b -> max(a, b) }
    // Ворканье затихает во время поцелуя.
    val coo = sin(62.831856f * t) * (1f - kiss)
    for (side in listOf(-1f, 1f)) {
        // Doves sit gap to either side of apex.
        val x = apex.x + side * gap
        // Both doves sit slope·gap from apex.y at the same height. Flipping the right one makes
        // the pair face each other, and with that mirror, side·coo moves both heads the same way
        // on screen.
        drawDove(
            Offset(x, apex.y + slope * gap),
            size,
            k,
            lean = kiss, bob = side * coo, flip = side > 0f,
        )
    }
}

// Draws the crane figure, with its wings, body, neck and crown, inside a flipped and scaled transform.
private fun DrawScope.drawCrane(
    center: Offset,
    size: Float,
    k: ColonnadeRewardColors,
    beat: Float,
    flip: Boolean
) {
    // One pixel in crane units; lw floors it at 0.03.
    val s = 1f / size
    withTransform({
        translate(center.x, center.y)
        scale(if (flip) -size else size, size, pivot = Offset.Zero)
    }) {
        val lw = max(0.03f, s)

        // Builds one wing at beat phase b, shifted by dx: the wing shape and its darker ribbon.
        fun wing(b: Float, dx: Float): Pair<Path, Path> {
            val x0 = -0.06f
            val x1 = 0.13f + b * 0.08f
            val x2 = 0.26f + b * 0.10f
            val x3 = 0.34f + b * 0.10f
            val sweepTop = -(0.62f + b * 0.02f)

            val ribbon = Path().apply {
                moveTo(x1 - 0.05f + dx, -0.10f)
                cubicTo(x2 - 0.15f + dx, -0.18f, x3 - 0.06f + dx, -0.27f, x3 + dx, -0.30f)
                cubicTo(
                    x3 - 0.06f + dx, -0.27f,
                    x2 - 0.05f + dx, -0.18f,
                    x1 - 0.03f + dx, -0.10f
                )
                close()
            }

            val lower = Path().apply {
                moveTo(x0 + dx, -0.05f)
                cubicTo(
                    0.00f + dx, -0.10f - b * 0.01f,
                    0.08f + dx, -0.14f - b * 0.015f,
                    x1 + dx, -0.10f
                )
                cubicTo(
                    x2 - 0.12f + dx, -0.17f,
                    x2 - 0.06f + dx, -0.30f,
                    x2 + dx, sweepTop
                )
                cubicTo(
                    x1 + 0.07f + dx, -0.09f + b * 0.02f,
                    x1 + 0.01f + dx, -0.14f,
                    x0 + dx, -0.11f - b * 0.01f
                )
                close()
            }

            return lower to ribbon
        }

        // Far wing first, with a smaller beat and shifted 0.04 so it peeks out behind the body in
        // a darker mix. Legs, body, neck, head and beak follow, and the near wing goes last over
        // everything.
        val (farTip, farTrailing) = wing(beat * 0.85f, 0.04f)
        drawPath(farTip, if (k.ink) k.crane else lerp(k.crane, k.craneDark, 0.35f))
        if (!k.ink) drawPath(farTrailing, k.craneDark)

        // legs (behind body, beneath belly)
        drawLine(
            k.craneDark,
            Offset(0.12f, 0.01f),
            Offset(0.60f, 0.05f),
            strokeWidth = lw * 0.8f,
            cap = StrokeCap.Round
        )

        // body ellipse
        drawOval(
            k.crane,
            topLeft = Offset(-0.18f, -0.06f),
            size = Size(0.38f, 0.12f)
        )
        // Darker oval over the rear of the body.
        drawOval(
            k.craneDark,
            topLeft = Offset(0.12f, -0.035f),
            size = Size(0.15f, 0.08f)
        )

        // neck
        drawLine(
            k.craneDark,
            Offset(-0.14f, -0.010f),
            Offset(-0.46f, -0.04f),
            strokeWidth = lw * 1.3f,
            cap = StrokeCap.Round
        )

        // head
        drawCircle(k.craneDark, radius = 0.042f, center = Offset(-0.48f, -0.045f))

        // beak
        val neck = if (k.ink) k.crane else lerp(k.crane, k.craneDark, 0.5f)
        drawLine(
            neck,
            Offset(-0.50f, -0.040f),
            Offset(-0.63f, -0.028f),
            strokeWidth = lw,
            cap = StrokeCap.Round
        )

        if (!k.ink) {
            // light stripe along the neck
            drawLine(
                k.crane,
                Offset(-0.47f, -0.025f),
                Offset(-0.40f, -0.020f),
                strokeWidth = lw * 0.5f,
                cap = StrokeCap.Butt
            )
            // crown highlight
            drawCircle(k.crown, radius = 0.017f, center = Offset(-0.48f, -0.082f))
        }

        // Near wing at the full beat, unshifted, drawn over the body.
        val (nearTip, nearTrailing) = wing(beat, 0f)
        drawPath(nearTip, k.crane)
        if (!k.ink) drawPath(nearTrailing, k.craneDark)
    }
}
