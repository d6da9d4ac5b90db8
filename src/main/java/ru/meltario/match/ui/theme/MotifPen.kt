/*
 * Draws a fixed set of line-art icons onto a Compose DrawScope, one per Motif value. Every shape
 * is given in a logical square centred on c, with one logical unit equal to s pixels. p converts
 * each logical point to canvas pixels, and every shape helper and the Path extensions m, l, q and
 * cu go through it. path and filled build a fresh Path on each call and draw it at once, so the
 * only state kept between calls is the constructor values and the shared stroke. draw picks one
 * branch by motif and issues that icon's calls in order, so later calls paint over earlier ones.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 *  Перо единого стиля для мотивов MATCH.
 *
 *  Рисует в логических координатах (-0.5..0.5 от центра [c]), которые
 *  масштабируются на [s]. Замкнутые фигуры обводятся штрихом, а не
 *  заливаются.
 */
internal class MotifPen(
    val scope: DrawScope,
    val c: Offset,
    val s: Float,
    val color: Color,
) {
    /**
     * One Stroke is shared by every outlined shape, and its width scales with s: for s = 100 it is
     * 7 px. A stroke is centred on the outline, so a shape placed at ±0.46 reaches about ±0.495
     * once half the width is added.
     */
    val stroke = Stroke(
        width = s * 0.07f,
        cap = StrokeCap.Round,
        join = StrokeJoin.Round,
    )

    /**
     * Maps a logical point to pixels. With c = (50, 50) and s = 100, p(-0.5, 0.5) gives (0, 100).
     * Canvas y grows downward, so negative logical y is toward the top of the icon.
     */
    fun p(x: Float, y: Float) = Offset(c.x + x * s, c.y + y * s)

    /** Обводит путь, описанный в логических координатах. */
    fun path(block: Path.() -> Unit) {
        // block runs with the new Path as its receiver, so the member extensions m, l, q and cu
        // can be used inside it, and every coordinate passes through p before it reaches the Path.
        val p = Path().apply(block)
        scope.drawPath(p, color, style = stroke)
    }

    /** Заливает путь, описанный в логических координатах, сплошь. */
    fun filled(block: Path.() -> Unit) {
        // This is the only entry point that fills a path. None of the draw branches call it, so
        // every motif is stroke-only apart from its dots.
        val p = Path().apply(block)
        scope.drawPath(p, color)
    }

    /**
     * These helpers are member extensions, so they resolve only where both a MotifPen and a Path
     * receiver are in scope, that is, inside the path and filled blocks. Each one converts its
     * logical points with p and then calls the absolute Path method.
     */
    fun Path.m(x: Float, y: Float) { val o = p(x, y); moveTo(o.x, o.y) }
    fun Path.l(x: Float, y: Float) { val o = p(x, y); lineTo(o.x, o.y) }
    fun Path.q(x1: Float, y1: Float, x: Float, y: Float) {
        val a = p(x1, y1); val b = p(x, y); quadraticTo(a.x, a.y, b.x, b.y)
    }
    fun Path.cu(x1: Float, y1: Float, x2: Float, y2: Float, x: Float, y: Float) {
        // The local c here shadows the centre property for the rest of this function. p still
        // reads the property, but any code added after this line would see the end point instead.
        val a = p(x1, y1); val b = p(x2, y2); val c = p(x, y)
        cubicTo(a.x, a.y, b.x, b.y, c.x, c.y)
    }

    /**
     * drawLine takes a width and a cap instead of a Stroke, so stroke.width and a round cap are
     * passed separately to keep lines matching the outlined shapes.
     */
    fun line(x1: Float, y1: Float, x2: Float, y2: Float) =
        scope.drawLine(color, p(x1, y1), p(x2, y2), stroke.width, StrokeCap.Round)

    /**
     * r is a logical radius scaled by s. circle strokes the outline, while dot below passes no
     * style and so fills the disc.
     */
    fun circle(x: Float, y: Float, r: Float) =
        scope.drawCircle(color, r * s, p(x, y), style = stroke)

    fun dot(x: Float, y: Float, r: Float) =
        scope.drawCircle(color, r * s, p(x, y))

    /**
     * An exact comparison with 0f picks a sharp rectangle. Any other value becomes a logical
     * corner radius: round = 0.06 with s = 100 gives a 6 px radius through roundRect.
     */
    fun rect(l: Float, t: Float, r: Float, b: Float, round: Float = 0f) = path {
        if (round == 0f) addRect(Rect(p(l, t), p(r, b)))
        else addRoundRect(roundRect(l, t, r, b, round))
    }

    fun oval(l: Float, t: Float, r: Float, b: Float) = path {
        addOval(Rect(p(l, t), p(r, b)))
    }

    /**
     * start and sweep are in degrees, measured from the positive x axis. Because y points down,
     * positive sweeps turn clockwise on screen, so 0 to 180 is the lower half. The bounds l, t, r,
     * b are logical and are scaled into topLeft and size.
     */
    fun arc(l: Float, t: Float, r: Float, b: Float, start: Float, sweep: Float) =
        scope.drawArc(
            color, start, sweep, useCenter = false,
            topLeft = p(l, t),
            size = Size((r - l) * s, (b - t) * s),
            style = stroke,
        )

    /**
     * xy holds x, y pairs. The first pair moves, and each later pair adds a line. An odd count
     * would make xy[i + 1] read past the end, so callers pass an even number of at least two. The
     * path stays open.
     */
    fun polyline(vararg xy: Float) = path {
        m(xy[0], xy[1])
        var i = 2
        while (i < xy.size) { l(xy[i], xy[i + 1]); i += 2 }
    }

    /**
     * Uses the same pair walk as polyline, then close() joins the last point back to the first.
     */
    fun polygon(vararg xy: Float) = path {
        m(xy[0], xy[1])
        var i = 2
        while (i < xy.size) { l(xy[i], xy[i + 1]); i += 2 }
        close()
    }

    /**
     * Builds a pixel RoundRect with one corner radius, round * s, on all four corners. rect uses
     * it for its rounded case.
     */
    fun roundRect(l: Float, t: Float, r: Float, b: Float, round: Float) =
        RoundRect(
            Rect(p(l, t), p(r, b)),
            CornerRadius(round * s),
        )

    /** Правильный n-угольник; [start] — угол первой вершины в градусах. */
    fun regular(x: Float, y: Float, r: Float, n: Int, start: Float = -90f) = path {
        // Vertex i lies at start + 360·i/n degrees. With the default -90 the first vertex points
        // straight up. With start = 0 the first vertex points right, so a hexagon then has flat
        // top and bottom edges.
        for (i in 0 until n) {
            val a = (start + 360f * i / n) * PI.toFloat() / 180f
            val px = x + r * cos(a)
            val py = y + r * sin(a)
            if (i == 0) m(px, py) else l(px, py)
        }
        close()
    }

    // ------------------------------------------------------------------
    //  Мотивы единого стиля
    // ------------------------------------------------------------------
    fun draw(motif: Motif) {
        // Each branch draws with the same color and stroke. Coordinates stay within about ±0.5 of
        // c, except that the gavel handle and the dumbbell plates reach 0.50.
        when (motif) {
            Motif.BRACES -> {
                // The left brace is made of quadratic corners. Its point reaches x = -0.43 at y =
                // 0, and the block below mirrors it through x = 0.
                path {
                    m(-0.14f, -0.44f)
                    q(-0.30f, -0.44f, -0.30f, -0.28f)
                    l(-0.30f, -0.12f)
                    q(-0.30f, 0f, -0.43f, 0f)
                    q(-0.30f, 0f, -0.30f, 0.12f)
                    l(-0.30f, 0.28f)
                    q(-0.30f, 0.44f, -0.14f, 0.44f)
                }
                path {
                    m(0.14f, -0.44f)
                    q(0.30f, -0.44f, 0.30f, -0.28f)
                    l(0.30f, -0.12f)
                    q(0.30f, 0f, 0.43f, 0f)
                    q(0.30f, 0f, 0.30f, 0.12f)
                    l(0.30f, 0.28f)
                    q(0.30f, 0.44f, 0.14f, 0.44f)
                }
                line(0.07f, -0.20f, -0.07f, 0.20f)
            }
            Motif.CHIP -> {
                // There are three pin positions on each side of the body, so 12 pins in all, and
                // each pin runs 0.14 outward from the edge at ±0.28.
                rect(-0.28f, -0.28f, 0.28f, 0.28f, round = 0.06f)
                rect(-0.12f, -0.12f, 0.12f, 0.12f)
                for (k in listOf(-0.15f, 0f, 0.15f)) {
                    line(k, -0.28f, k, -0.42f)
                    line(k, 0.28f, k, 0.42f)
                    line(-0.28f, k, -0.42f, k)
                    line(0.28f, k, 0.42f, k)
                }
            }
            Motif.NODES -> {
                val n = listOf(-0.30f to 0.22f, 0f to -0.28f, 0.32f to 0.16f, 0.02f to 0.30f)
                // Pairs of indices into n. Edges are drawn before the dots so each dot covers the
                // line ends meeting at its node. Node 1 gets the larger radius.
                val edges = listOf(0 to 1, 1 to 2, 0 to 3, 3 to 2, 1 to 3)
                for ((a, b) in edges) line(n[a].first, n[a].second, n[b].first, n[b].second)
                n.forEachIndexed { i, (x, y) -> dot(x, y, if (i == 1) 0.11f else 0.08f) }
            }
            Motif.PROMPT -> {
                rect(-0.45f, -0.36f, 0.45f, 0.36f, round = 0.08f)
                line(-0.45f, -0.20f, 0.45f, -0.20f)
                polyline(-0.28f, -0.04f, -0.12f, 0.08f, -0.28f, 0.20f)
                line(0f, 0.20f, 0.26f, 0.20f)
            }
            Motif.ATOM -> {
                for (a in listOf(0f, 60f, 120f)) {
                    // The DrawScope rotates about c in pixels. The oval is still given in
                    // unrotated logical coordinates, and the canvas transform turns it by 0, 60
                    // and 120 degrees.
                    scope.rotate(a, c) { oval(-0.46f, -0.16f, 0.46f, 0.16f) }
                }
                dot(0f, 0f, 0.07f)
            }
            Motif.FLASK -> {
                // The flask outline is left open at the top for the neck. The rim is added as a
                // separate line.
                path {
                    m(-0.08f, -0.40f); l(-0.08f, -0.14f)
                    l(-0.32f, 0.34f)
                    q(-0.34f, 0.40f, -0.27f, 0.40f)
                    l(0.27f, 0.40f)
                    q(0.34f, 0.40f, 0.32f, 0.34f)
                    l(0.08f, -0.14f)
                    l(0.08f, -0.40f)
                }
                line(-0.14f, -0.40f, 0.14f, -0.40f)
                // The walls run from (±0.08, -0.14) to (±0.32, 0.34). At y = 0.14 they sit at x ≈
                // ±0.22, so the liquid line at ±0.21 ends just inside them.
                line(-0.21f, 0.14f, 0.21f, 0.14f)
                dot(-0.06f, 0.26f, 0.035f); dot(0.08f, 0.30f, 0.025f)
            }
            Motif.CRYSTAL -> {
                regular(0f, 0f, 0.44f, 6)
                // With start -90 and radius 0.44, the hexagon has vertices at (0, -0.44) and
                // (±0.381, ±0.22). These three spokes reach alternate vertices.
                line(0f, 0f, 0f, -0.44f)
                line(0f, 0f, -0.38f, 0.22f)
                line(0f, 0f, 0.38f, 0.22f)
                dot(0f, 0f, 0.05f)
            }
            Motif.WAVE -> {
                path {
                    val steps = 40
                    for (i in 0..steps) {
                        // There are 41 samples stepping 0.023 from -0.46 to 0.46. sin(4πx) has a
                        // period of 0.5, so the curve spans 1.84 periods. The minus sign turns
                        // positive sine humps upward on the downward y axis.
                        val x = -0.46f + 0.92f * i / steps
                        val y = -0.18f * sin(x * 4f * PI.toFloat())
                        if (i == 0) m(x, y) else l(x, y)
                    }
                }
            }
            Motif.GEAR -> {
                path {
                    val teeth = 8
                    for (i in 0 until teeth * 4) {
                        val a = (360f * i / (teeth * 4) - 90f) * PI.toFloat() / 180f
                        // There are 32 points spaced 11.25° apart, starting at the top. (i / 2) %
                        // 2 gives two outer points (0.45) and then two inner points (0.34), so
                        // each of the 8 teeth has a flat top.
                        val r = if ((i / 2) % 2 == 0) 0.45f else 0.34f
                        val x = r * cos(a); val y = r * sin(a)
                        if (i == 0) m(x, y) else l(x, y)
                    }
                    close()
                }
                circle(0f, 0f, 0.14f)
            }
            Motif.NUT -> {
                regular(0f, 0f, 0.42f, 6, start = 0f)
                circle(0f, 0f, 0.17f)
            }
            Motif.TRUSS -> {
                line(-0.46f, 0.24f, 0.46f, 0.24f)
                line(-0.30f, -0.22f, 0.30f, -0.22f)
                // This zigzag alternates between the bottom chord (y = 0.24) and the top chord (y
                // = -0.22), sharing their end points.
                polyline(
                    -0.46f, 0.24f, -0.30f, -0.22f, -0.15f, 0.24f, 0f, -0.22f,
                    0.15f, 0.24f, 0.30f, -0.22f, 0.46f, 0.24f,
                )
            }
            Motif.SET_SQUARE -> {
                polygon(-0.40f, -0.42f, -0.40f, 0.40f, 0.42f, 0.40f)
                polygon(-0.26f, -0.08f, -0.26f, 0.27f, 0.09f, 0.27f)
                // штриховка нижнего катета
                for (k in 0 until 5) {
                    // Ticks fall at x = -0.30, -0.15, 0, 0.15 and 0.30, each rising 0.07 from the
                    // bottom leg at y = 0.40.
                    val x = -0.30f + 0.15f * k
                    line(x, 0.40f, x, 0.33f)
                }
            }
            Motif.PETRI -> {
                circle(0f, 0f, 0.44f)
                circle(0f, 0f, 0.36f)
                dot(-0.12f, -0.10f, 0.06f)
                dot(0.14f, -0.04f, 0.045f)
                dot(0.02f, 0.16f, 0.07f)
                dot(-0.16f, 0.14f, 0.035f)
                dot(0.16f, 0.18f, 0.03f)
            }
            Motif.TUBE -> {
                path {
                    m(-0.11f, -0.42f); l(-0.11f, 0.28f)
                    // arcTo takes a pixel Rect directly, so its corners are converted with p by
                    // hand. The circle has centre (0, 0.28) and radius 0.11. Starting at 180°,
                    // which is the current point, and sweeping -180° passes through (0, 0.39) and
                    // ends at (0.11, 0.28), giving a rounded bottom.
                    arcTo(
                        Rect(p(-0.11f, 0.17f), p(0.11f, 0.39f)),
                        startAngleDegrees = 180f, sweepAngleDegrees = -180f,
                        forceMoveTo = false,
                    )
                    l(0.11f, -0.42f)
                }
                line(-0.17f, -0.42f, 0.17f, -0.42f)
                line(-0.11f, -0.02f, 0.11f, -0.02f)
                dot(0f, 0.12f, 0.035f); dot(-0.03f, 0.25f, 0.025f)
            }
            Motif.WHEAT -> {
                line(0f, 0.46f, 0f, -0.42f)
                for (k in 0 until 4) {
                    // Grain rows fall at y = -0.30, -0.14, 0.02 and 0.18. Each oval turns ±35°
                    // about its inner end beside the stem, so both sides slant upward.
                    val y = -0.30f + 0.16f * k
                    scope.rotate(-35f, p(-0.03f, y)) {
                        oval(-0.20f, y - 0.06f, -0.03f, y + 0.06f)
                    }
                    scope.rotate(35f, p(0.03f, y)) {
                        oval(0.03f, y - 0.06f, 0.20f, y + 0.06f)
                    }
                }
                oval(-0.06f, -0.46f, 0.06f, -0.32f)  // верхний колос
            }
            Motif.MOLECULE -> {
                regular(-0.08f, 0.02f, 0.28f, 6)      // бензольное кольцо
                circle(-0.08f, 0.02f, 0.15f)          // внутреннее кольцо резонанса
                // The hexagon vertex at -30° lies at (-0.08 + 0.28·cos30°, 0.02 - 0.14) ≈ (0.16,
                // -0.12), so this line starts on the ring.
                line(0.16f, -0.12f, 0.34f, -0.26f)    // заместитель
                dot(0.38f, -0.29f, 0.07f)
            }
            Motif.DNA -> {
                val steps = 36
                // The two strands use the same sine shifted by π, so they are mirror images and
                // cross wherever x = 0.
                for (phase in listOf(0f, PI.toFloat())) {
                    path {
                        for (i in 0..steps) {
                            val y = -0.46f + 0.92f * i / steps
                            val x = 0.22f * sin(y * 2f * PI.toFloat() * 1.1f + phase)
                            if (i == 0) m(x, y) else l(x, y)
                        }
                    }
                }
                for (k in 0 until 7) {
                    val y = -0.38f + 0.127f * k
                    val x = 0.22f * sin(y * 2f * PI.toFloat() * 1.1f)
                    // Rungs near a crossing are skipped. At k = 3, y ≈ 0.001 gives x ≈ 0.0015, so
                    // there is no rung. At k = 0, y = -0.38 gives x ≈ -0.108 and a rung from 0.087
                    // to -0.087. The 0.8 factor keeps rungs inside the strands.
                    if (kotlin.math.abs(x) > 0.06f) line(-x * 0.8f, y, x * 0.8f, y)
                }
            }
            Motif.LEAF -> {
                path {
                    m(0f, -0.46f)
                    // Two quadratics with mirrored control points at x = ±0.42 form a pointed lens
                    // from the tip to the base and back.
                    q(0.42f, -0.16f, 0f, 0.36f)
                    q(-0.42f, -0.16f, 0f, -0.46f)
                }
                line(0f, -0.38f, 0f, 0.46f)           // среднее жилкование
                line(0f, -0.12f, 0.14f, -0.24f)
                line(0f, -0.12f, -0.14f, -0.24f)
                line(0f, 0.06f, 0.15f, -0.06f)
                line(0f, 0.06f, -0.15f, -0.06f)
            }
            Motif.CELL -> {
                // мембрана
                path {
                    m(0f, -0.42f)
                    // The four cubics end back at (0, -0.42) without close(), so the round caps
                    // meet at the start point.
                    cu(0.32f, -0.44f, 0.46f, -0.12f, 0.40f, 0.12f)
                    cu(0.34f, 0.38f, 0.04f, 0.46f, -0.18f, 0.38f)
                    cu(-0.42f, 0.28f, -0.46f, -0.06f, -0.34f, -0.24f)
                    cu(-0.26f, -0.36f, -0.14f, -0.42f, 0f, -0.42f)
                }
                circle(0.05f, -0.04f, 0.13f)          // ядро
                dot(0.05f, -0.04f, 0.04f)
                oval(-0.26f, 0.08f, -0.08f, 0.18f)    // митохондрия
                dot(0.22f, 0.20f, 0.03f); dot(-0.18f, -0.20f, 0.03f)
            }
            Motif.PULSE -> {
                polyline(
                    -0.46f, 0.04f, -0.22f, 0.04f, -0.13f, -0.30f,
                    -0.02f, 0.34f, 0.08f, -0.12f, 0.15f, 0.04f, 0.46f, 0.04f,
                )
            }
            Motif.CHART -> {
                polyline(-0.42f, -0.42f, -0.42f, 0.42f, 0.44f, 0.42f)
                polyline(-0.32f, 0.24f, -0.12f, 0.02f, 0.04f, 0.14f, 0.30f, -0.24f)
                // This short corner sits just past the end of the data line at (0.30, -0.24),
                // drawn as an arrowhead.
                polyline(0.16f, -0.25f, 0.31f, -0.25f, 0.31f, -0.10f)
            }
            Motif.BARS -> {
                line(-0.44f, 0.40f, 0.44f, 0.40f)
                // All bars stand on the baseline at y = 0.40 and have heights 0.30, 0.50 and 0.76.
                rect(-0.36f, 0.10f, -0.20f, 0.40f, round = 0.02f)
                rect(-0.12f, -0.10f, 0.04f, 0.40f, round = 0.02f)
                rect(0.12f, -0.36f, 0.28f, 0.40f, round = 0.02f)
            }
            Motif.COIN -> {
                circle(0f, 0f, 0.42f)
                circle(0f, 0f, 0.32f)
                // знак рубля
                line(-0.07f, -0.19f, -0.07f, 0.21f)
                path {
                    // This path forms the bowl from the top of the stem. Its final segment runs
                    // left past the stem to x = -0.14, and the line below adds the second
                    // crossbar.
                    m(-0.07f, -0.19f); l(0.04f, -0.19f)
                    q(0.15f, -0.19f, 0.15f, -0.08f)
                    q(0.15f, 0.03f, 0.04f, 0.03f)
                    l(-0.14f, 0.03f)
                }
                line(-0.14f, 0.12f, 0.08f, 0.12f)
            }
            Motif.PIE -> {
                circle(0f, 0f, 0.42f)
                line(0f, 0f, 0f, -0.42f)
                line(0f, 0f, 0.36f, 0.21f)
                // The arc starts at -90°, which is the top, and sweeps 120° clockwise to 30°. That
                // matches the second spoke to (0.36, 0.21), since atan2(0.21, 0.36) ≈ 30°.
                arc(-0.30f, -0.30f, 0.30f, 0.30f, -90f, 120f)
            }
            Motif.SCALES -> {
                line(0f, -0.38f, 0f, 0.38f)
                line(-0.20f, 0.40f, 0.20f, 0.40f)
                line(-0.38f, -0.26f, 0.38f, -0.26f)
                dot(0f, -0.40f, 0.045f)
                for (side in listOf(-1f, 1f)) {
                    // The arc bounds give centre y = 0.06 and a half-width of 0.15, so the strings
                    // ending at (cx ± 0.13, 0.06) meet the pan's rim.
                    val cx = 0.38f * side
                    line(cx, -0.26f, cx - 0.13f, 0.06f)
                    line(cx, -0.26f, cx + 0.13f, 0.06f)
                    // чаша — нижняя половина дуги
                    arc(cx - 0.15f, -0.08f, cx + 0.15f, 0.20f, 0f, 180f)
                }
            }
            Motif.COLUMN -> {
                rect(-0.32f, -0.44f, 0.32f, -0.34f)          // капитель
                polyline(-0.24f, -0.34f, -0.20f, -0.28f, 0.20f, -0.28f, 0.24f, -0.34f)
                for (x in listOf(-0.18f, -0.06f, 0.06f, 0.18f)) line(x, -0.26f, x, 0.32f)
                rect(-0.30f, 0.34f, 0.30f, 0.44f)            // основание
                line(-0.22f, 0.32f, 0.22f, 0.32f)
            }
            Motif.GAVEL -> {
                // The head and handle rotate -40° about p(-0.10, -0.12). The rect after the rotate
                // block is drawn outside it and stays level.
                scope.rotate(-40f, p(-0.10f, -0.12f)) {
                    rect(-0.34f, -0.24f, 0.14f, 0.00f, round = 0.05f)
                    line(-0.10f, 0f, -0.10f, 0.50f)           // рукоять от бойка
                }
                rect(0.06f, 0.30f, 0.46f, 0.42f, round = 0.04f)
            }
            Motif.SCROLL -> {
                rect(-0.28f, -0.34f, 0.28f, 0.34f, round = 0.04f)
                oval(-0.36f, -0.44f, 0.36f, -0.30f)
                oval(-0.36f, 0.30f, 0.36f, 0.44f)
                // The three lines sit at y = -0.16, -0.03 and 0.10. Their right ends shorten to
                // 0.16, 0.10 and 0.04.
                for (k in 0 until 3) line(-0.16f, -0.16f + 0.13f * k, 0.16f - 0.06f * k, -0.16f + 0.13f * k)
            }
            Motif.WAVES -> {
                for (x in listOf(-0.22f, 0.22f)) {
                    for (r in listOf(0.24f, 0.15f, 0.06f)) {
                        // Starting at 180° and sweeping 180° goes through 270°, which is up on
                        // screen, so each ring is an upper half. Radii 0.24, 0.15 and 0.06 share
                        // one centre.
                        arc(x - r, 0.20f - r, x + r, 0.20f + r, 180f, 180f)
                    }
                }
                for (r in listOf(0.24f, 0.15f, 0.06f)) {
                    arc(-r, -0.04f - r, r, -0.04f + r, 180f, 180f)
                }
            }
            Motif.LANTERN -> {
                line(0f, -0.48f, 0f, -0.36f)
                rect(-0.14f, -0.36f, 0.14f, -0.28f, round = 0.02f)
                oval(-0.30f, -0.28f, 0.30f, 0.30f)
                // These two quadratics are mirrored ribs from the top cap to the bottom cap,
                // bowing to x = ±0.10 at mid-height.
                path {
                    m(0f, -0.28f); q(-0.20f, 0.01f, 0f, 0.30f)
                }
                path {
                    m(0f, -0.28f); q(0.20f, 0.01f, 0f, 0.30f)
                }
                rect(-0.14f, 0.30f, 0.14f, 0.38f, round = 0.02f)
                line(0f, 0.38f, 0f, 0.48f)
            }
            Motif.FAN -> {
                // Both arcs are centred at (0, 0.16), with radii 0.46 and 0.14. They run from 200°
                // to 340° through the top.
                arc(-0.46f, -0.30f, 0.46f, 0.62f, 200f, 140f)
                arc(-0.14f, 0.02f, 0.14f, 0.30f, 200f, 140f)
                for (k in 0 until 7) {
                    // Rib angles run from 200° in steps of 140/6 ≈ 23.3°, and k = 6 lands on 340°,
                    // so the outer ribs meet the arc ends.
                    val a = (200f + 140f * k / 6) * PI.toFloat() / 180f
                    line(0.14f * cos(a), 0.16f + 0.14f * sin(a), 0.46f * cos(a), 0.16f + 0.46f * sin(a))
                }
                line(0f, 0.16f, 0f, 0.42f)
            }
            Motif.MOUNTAIN -> {
                polyline(-0.46f, 0.36f, -0.16f, -0.12f, 0f, 0.08f, 0.20f, -0.26f, 0.46f, 0.36f)
                polyline(0.08f, -0.06f, 0.20f, -0.12f, 0.30f, -0.06f)   // снежная шапка
                circle(-0.24f, -0.34f, 0.09f)                           // солнце
                line(-0.46f, 0.36f, 0.46f, 0.36f)
            }
            Motif.BOOK -> {
                path {
                    m(0f, -0.24f); q(-0.22f, -0.36f, -0.46f, -0.30f)
                    l(-0.46f, 0.30f); q(-0.22f, 0.24f, 0f, 0.36f)
                }
                path {
                    m(0f, -0.24f); q(0.22f, -0.36f, 0.46f, -0.30f)
                    l(0.46f, 0.30f); q(0.22f, 0.24f, 0f, 0.36f)
                }
                line(0f, -0.24f, 0f, 0.36f)
                for (k in 0 until 3) {
                    val y = -0.14f + 0.13f * k
                    line(-0.36f, y, -0.10f, y + 0.02f)
                    line(0.10f, y + 0.02f, 0.36f, y)
                }
            }
            Motif.QUILL -> {
                path {
                    m(-0.36f, 0.44f)
                    // The quadratics go out to the tip at (0.40, -0.46) and back to (-0.26, 0.28).
                    // The path stays open near the nib.
                    q(-0.10f, -0.02f, 0.40f, -0.46f)
                    q(0.22f, 0.06f, -0.26f, 0.28f)
                }
                line(-0.36f, 0.44f, 0.18f, -0.18f)           // стержень
                line(0.02f, 0.02f, 0.14f, 0.00f)
                line(0.12f, -0.10f, 0.24f, -0.14f)
            }
            Motif.PALETTE -> {
                path {
                    m(0.06f, -0.42f)
                    cu(-0.30f, -0.44f, -0.48f, -0.10f, -0.38f, 0.16f)
                    cu(-0.28f, 0.42f, 0.06f, 0.46f, 0.28f, 0.34f)
                    // The third and fourth cubics dip inward to (0.22, 0.10) and (0.20, -0.12),
                    // cutting a notch into the right edge before the last segment returns to the
                    // start.
                    cu(0.42f, 0.26f, 0.36f, 0.10f, 0.22f, 0.10f)
                    cu(0.08f, 0.10f, 0.06f, -0.06f, 0.20f, -0.12f)
                    cu(0.42f, -0.20f, 0.36f, -0.42f, 0.06f, -0.42f)
                }
                dot(-0.16f, -0.22f, 0.06f); dot(0.06f, -0.24f, 0.05f)
                dot(-0.26f, 0.04f, 0.055f); dot(-0.08f, 0.24f, 0.05f)
            }
            Motif.MIC -> {
                // The corner radius of 0.12 equals half the body width of 0.24, so the ends are
                // fully rounded.
                rect(-0.12f, -0.44f, 0.12f, 0.08f, round = 0.12f)
                arc(-0.24f, -0.20f, 0.24f, 0.24f, 0f, 180f)
                line(0f, 0.24f, 0f, 0.40f)
                line(-0.16f, 0.42f, 0.16f, 0.42f)
                line(-0.12f, -0.24f, -0.04f, -0.24f)          // сетка решётки
                line(-0.12f, -0.12f, -0.04f, -0.12f)
            }
            Motif.PENCIL -> {
                // Every shape in this block is laid out along the x axis and then turned -40°
                // about the centre, so the tip points up and to the right.
                scope.rotate(-40f, c) {
                    rect(-0.40f, -0.09f, 0.20f, 0.09f, round = 0.02f)
                    polygon(0.20f, -0.09f, 0.44f, 0f, 0.20f, 0.09f)
                    line(-0.30f, -0.09f, -0.30f, 0.09f)
                    line(-0.40f, 0f, 0.20f, 0f)
                    dot(0.40f, 0f, 0.03f)
                }
            }
            Motif.APPLE -> {
                path {
                    m(0f, -0.20f)
                    cu(-0.18f, -0.34f, -0.46f, -0.24f, -0.42f, 0.06f)
                    cu(-0.38f, 0.34f, -0.18f, 0.48f, 0f, 0.38f)
                    cu(0.18f, 0.48f, 0.38f, 0.34f, 0.42f, 0.06f)
                    // The four cubics are mirrored through x = 0 and meet at (0, -0.20), where the
                    // stem line starts.
                    cu(0.46f, -0.24f, 0.18f, -0.34f, 0f, -0.20f)
                }
                line(0f, -0.20f, 0.04f, -0.42f)        // черенок
                path {
                    m(0.04f, -0.32f); q(0.20f, -0.46f, 0.30f, -0.36f)
                    q(0.16f, -0.24f, 0.04f, -0.32f)
                }
            }
            Motif.CAP -> {
                // The four points form a diamond from ±0.46 across to -0.30 and 0.14 vertically.
                polygon(-0.46f, -0.08f, 0f, -0.30f, 0.46f, -0.08f, 0f, 0.14f)  // верх шапки
                path {
                    m(-0.26f, 0.02f); l(-0.26f, 0.22f)
                    q(0f, 0.38f, 0.26f, 0.22f); l(0.26f, 0.02f)
                }
                line(0.36f, -0.04f, 0.36f, 0.26f)      // кисточка
                dot(0.36f, 0.30f, 0.045f)
            }
            Motif.BLOCKS -> {
                rect(-0.42f, 0.00f, -0.04f, 0.40f, round = 0.04f)
                rect(0.04f, 0.00f, 0.42f, 0.40f, round = 0.04f)
                rect(-0.19f, -0.42f, 0.19f, -0.04f, round = 0.04f)
                // Each dot sits at the centre of its block, for example (-0.23, 0.20) for the rect
                // spanning -0.42..-0.04 and 0..0.40.
                dot(-0.23f, 0.20f, 0.05f); dot(0.23f, 0.20f, 0.05f); dot(0f, -0.23f, 0.05f)
            }
            Motif.BALL -> {
                circle(0f, 0f, 0.44f)
                regular(0f, 0f, 0.15f, 5)
                for (i in 0 until 5) {
                    // These angles match the pentagon's vertices (-90° + 72°·i), so each spoke
                    // runs from a vertex at radius 0.15 out to 0.38.
                    val a = (-90f + 72f * i) * PI.toFloat() / 180f
                    line(0.15f * cos(a), 0.15f * sin(a), 0.38f * cos(a), 0.38f * sin(a))
                }
            }
            Motif.STOPWATCH -> {
                circle(0f, 0.06f, 0.36f)
                rect(-0.07f, -0.44f, 0.07f, -0.36f, round = 0.02f)
                line(0f, -0.36f, 0f, -0.30f)
                line(0.26f, -0.26f, 0.32f, -0.32f)
                // Both hands start at the face centre (0, 0.06), not at c.
                line(0f, 0.06f, 0f, -0.18f)
                line(0f, 0.06f, 0.14f, 0.14f)
            }
            Motif.MEDAL -> {
                // ленты
                polyline(-0.24f, -0.46f, -0.08f, -0.06f)
                polyline(0.24f, -0.46f, 0.08f, -0.06f)
                line(-0.24f, -0.46f, -0.04f, -0.46f)
                line(0.24f, -0.46f, 0.04f, -0.46f)
                circle(0f, 0.16f, 0.26f)
                // The pentagon is centred 0.01 below the disc's centre (0, 0.16).
                regular(0f, 0.17f, 0.12f, 5)       // пятиугольник на диске
            }
            Motif.DUMBBELL -> {
                line(-0.26f, 0f, 0.26f, 0f)
                rect(-0.40f, -0.22f, -0.30f, 0.22f, round = 0.03f)
                // The outer plates reach x = ±0.50, the edge of the logical square, so half the
                // stroke width extends past it.
                rect(-0.50f, -0.14f, -0.42f, 0.14f, round = 0.03f)
                rect(0.30f, -0.22f, 0.40f, 0.22f, round = 0.03f)
                rect(0.42f, -0.14f, 0.50f, 0.14f, round = 0.03f)
            }
        }
    }
}
