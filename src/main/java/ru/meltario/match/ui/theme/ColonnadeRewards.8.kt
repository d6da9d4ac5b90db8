package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

fun DrawScope.drawGarlands(
    posts: List<Float>, top: Float, sag: Float, thick: Float,
    k: ColonnadeRewardColors, t: Float,
) {
    posts.zipWithNext().forEachIndexed { i, (a, b) ->
        val sway = sin(t * 4f * PI.toFloat() + i * 1.3f) * sag * 0.12f
        val p0 = Offset(a, top)
        val p1 = Offset((a + b) / 2f + sway, top + sag * 2f)
        val p2 = Offset(b, top)
        // About one leaf step per half thickness, never fewer than six, so short spans stay leafy.
        // Example: a span of 100 with thick 10 gives 20 steps.
        val n = max(6, ((b - a) / (thick * 0.5f)).toInt())
        repeat(n + 1) { j ->
            val s = j.toFloat() / n
            val omt = 1f - s
            // Quadratic Bezier point: p0·(1−s)² + p1·2(1−s)s + p2·s². At s = 0.5 this is p0/4 +
            // p1/2 + p2/4, so the lowest point sits at top + sag, half the control point's depth.
            val p = p0 * (omt * omt) + p1 * (2 * omt * s) + p2 * (s * s)
            // Bezier derivative, used only for its direction so each leaf pair follows the curve's
            // tangent.
            val d = (p1 - p0) * (2 * omt) + (p2 - p1) * (2 * s)
            val deg = atan2(d.y, d.x) * 180f / PI.toFloat()
            // Leaves taper toward the posts: 0.55·thick at each end, full thick at mid-span.
            val size = thick * (0.55f + 0.45f * sin(s * PI.toFloat()))
            for (side in listOf(-1f, 1f)) {
                withTransform({ rotate(deg + side * 40f, p) }) {
                    drawOval(
                        if (side < 0) k.leaf else k.leafDark,
                        topLeft = p - Offset(size * 0.5f, size * 0.2f),
                        size = Size(size, size * 0.4f),
                    )
                }
            }
            // Flowers go on every third step, starting at j = 1, and cycle through the palette.
            // They are skipped in ink mode.
            if (!k.ink && j % 3 == 1) {
                drawCircle(k.flowers[(j / 3) % k.flowers.size], size * 0.27f, p + Offset(0f, size * 0.05f))
            }
        }
    }
    // Ribbons hang to 2.4·sag, below the garland's lowest point at 1·sag.
    val yMax = sag * 2.4f
    posts.forEachIndexed { i, x ->
        for (side in listOf(-1f, 1f)) {
            val ribbon = Path()
            repeat(9) { j ->
                val s = j / 8f
                // Wiggle grows with s, so each ribbon stays pinned at the knot and swings most at
                // its tail.
                val wig = sin(t * 6f * PI.toFloat() - s * 5f + i + side) * thick * 0.5f * s
                val p = Offset(x + side * thick * (0.3f + 0.4f * s) + wig, top + yMax * s)
                if (j == 0) ribbon.moveTo(p.x, p.y) else ribbon.lineTo(p.x, p.y)
            }
            drawPath(ribbon, k.ribbon, style = Stroke(width = thick * 0.3f, cap = StrokeCap.Round, join = StrokeJoin.Round))
        }
        drawCircle(k.ribbon, thick * 0.38f, Offset(x, top))
        if (!k.ink) drawCircle(k.flowers[0], thick * 0.22f, Offset(x, top))
    }
}

/* -- crane -- */

private fun craneWing(b: Float, dx: Float): Pair<Path, Path> {
    val whole = Path().apply {
        moveTo(-0.08f + dx, -0.04f)
        quadraticTo(-0.12f + dx, -0.25f * b, -0.06f + dx, -0.45f * b)
        // The hand segment is shared with the end strip, so the strip's outline matches the wing
        // edge exactly.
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
    path.quadraticTo(0.12f + dx, -0.72f * b, 0.4f + dx, -0.9f * b)
    path.lineTo(0.44f + dx, -0.8f * b)
    path.lineTo(0.48f + dx, -0.8f * b)
    path.lineTo(0.47f + dx, -0.68f * b)
}

/* -- ivy -- */

private fun ivyPointAt(foot: Offset, r: Float, height: Float, s: Float): Pair<Offset, Float> {
    val winds = 1.6f
    val a = s * 2f * PI.toFloat() * winds + 0.6f
    // The helix narrows by up to 12% toward the top. The cosine returned below is its depth, front
    // or back.
    val x = foot.x + r * sin(a) * (1f - 0.12f * s)
    return Offset(x, foot.y - height * s) to cos(a)
}

/* -- crane placement -- */

/** Glyph‑local point → world. */
private fun placeOf(center: Offset, dir: Float, back: Float, size: Float, p: Offset) =
    center + Offset(dir * (p.x - back / 2f) * size, p.y * size)
