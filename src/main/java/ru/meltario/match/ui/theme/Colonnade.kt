/*
 * Draws the colonnade theme in Compose: an animated sea-and-temple scene, plus static calm,
 * header, frame, card, menu, medallion and reward-icon variants. All of them take their colours
 * from one of two palettes, which colonnadeOf picks by the dark flag. The animated path runs
 * ColonnadeScene → colonnadeSceneCache. That function lays out a ColonnadeGeometry and records the
 * still columns, roof and terrace into layers. Each frame it then paints sky, rewards, layers,
 * beams, lectern and scales back to front from one time value. The calm and header variants
 * rebuild their column grids with columnsAbout, so their decoration passes must repeat the picture
 * passes' numbers. Rewards are string ids in an open set, and each one draws only when present.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.max
import kotlin.math.sin
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlin.math.abs
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.lerp
import kotlin.math.sqrt

/**
 * Palette for the colonnade scene: gradient lists for the sky, the disc, the sea, the marble and
 * the floor, plus single colours for the rest. [night] tells which sky the palette was built for.
 */
private class Colonnade(
    val night: Boolean,
    val sky: List<Color>,
    val disc: List<Color>,
    val glow: Color,
    val cloud: Color,
    val sea: List<Color>,
    val glitter: Color,
    val island: Color,
    val marble: List<Color>,
    val rim: Color,
    val tympanum: Color,
    val floor: List<Color>,
    val vein: Color,
    val beam: Color,
    val gold: Color,
    val goldShade: Color,
    val goldLight: Color,
    val cover: Color,
    val page: Color,
    val ink: Color,
)

/**
 * Arguments follow the Colonnade constructor order. drawColumn, drawEntablature and the icons read
 * marble by index as lit (0), mid (1) and shade (2). The sky list runs top to bottom because it
 * feeds vertical gradients.
 */
private val DayColonnade = Colonnade(
    false,
    listOf(
        Color(0xFF2E3D74), Color(0xFF5876B3), Color(0xFFA6C0E0), Color(0xFFE8EEF2)
    ),
    listOf(Color(0xFFFFFDF4), Color(0xFFFFE48A)),
    Color(0x99FFE9A8),
    Color(0xF2FFFFFF),
    listOf(Color(0xFF86AED0), Color(0xFF4F82B0)),
    Color(0xE6FFF6D8),
    Color(0xFF9DB0C8),
    listOf(Color(0xFFFBF8F1), Color(0xFFE0D8C9), Color(0xFFB9AE9C)),
    Color(0xFFFFFDF0),
    Color(0xFFD5CBBA),
    listOf(Color(0xFFDDD3C1), Color(0xFFC7B89F), Color(0xFF9A8A70)),
    Color(0x40786A55),
    Color(0x66FFF8E0),
    Color(0xFFD2A84E),
    Color(0xFF8E6A26),
    Color(0xFFFFF0B8),
    Color(0xFF7D2141),
    Color(0xFFFAF5E8),
    Color(0x803A2A20),
)

/**
 * Night counterpart in the same argument order; drawColonnadeFrame also reads its disc and glow
 * directly for the night backdrop.
 */
private val NightColonnade = Colonnade(
    true,
    listOf(
        Color(0xFF05060F), Color(0xFF0B0E24), Color(0xFF1A2042), Color(0xFF2A3156)
    ),
    listOf(Color(0xFFF8FBFF), Color(0xFFC9DCF0)),
    Color(0x59BFE3FF),
    Color(0xCC2A3152),
    listOf(Color(0xFF1E2A4C), Color(0xFF0F1730)),
    Color(0xB3D6E6FF),
    Color(0xFF121A33),
    listOf(Color(0xFFC6C3D4), Color(0xFF8C88A2), Color(0xFF5C5870)),
    Color(0xFFE6F0FF),
    Color(0xFF6C6880),
    listOf(Color(0xFF4E4A60), Color(0xFF302D3D), Color(0xFF15141E)),
    Color(0x33D0CBE6),
    Color(0x33D2E2FF),
    Color(0xFFAE8840),
    Color(0xFF5E4720),
    Color(0xFFE8D7A8),
    Color(0xFF4C1227),
    Color(0xFFCFCBD8),
    Color(0x80202030),
)

private const val ENTABLATURE = 1.22f

/**
 * Colonnade is a plain class compared by identity, so returning one of two fixed instances lets
 * remember in ColonnadeScene treat the palette as unchanged until the dark flag flips.
 */
private fun colonnadeOf(dark: Boolean): Colonnade = if (dark) NightColonnade else DayColonnade

@Composable
internal fun ColonnadeScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    val col = colonnadeOf(LocalDecor.current.dark)
    // The set of opened reward ids; its contents decide which reward passes run in the cached
    // draw.
    val open = LocalRewards.current
    // bayTime yields a State that is passed on unread. Its value is read only inside the draw
    // lambda, so each tick redraws without rebuilding the remembered lambda or the cached layers.
    val time = bayTime(animate)
    // A new lambda is made only when one of these keys changes; drawWithCache then rebuilds its
    // cache, which it also does whenever the size changes.
    val draw: CacheDrawScope.() -> DrawResult = remember(horizon, maxUnit, unit, col, time, open) {
        { colonnadeSceneCache(horizon, maxUnit, unit, col, time, open) }
    }
    // The Spacer has no content of its own; the modifier supplies its size and the cached drawing.
    Spacer(modifier.drawWithCache(draw))
}

// Sky, sun or moon, drifting clouds, far islands and the sea with its glitter path
private fun DrawScope.drawBeyond(g: ColonnadeGeometry, t: Float, col: Colonnade) {
    val u = g.u
    drawSceneSky(g, col.sky)
    // This point also anchors the glitter path and, at night, the clouds.
    val light = if (col.night) g.moon else g.sun
    if (col.night) {
        drawStarField(g, t, 40, 1201)
        drawSceneMoon(light, u * 0.04f, col.disc, col.glow, false)
    } else {
        // The sun's extra colour is the second disc colour at 35% alpha.
        drawSceneSun(light, u * 0.042f, t, col.disc, col.glow, col.disc[1].copy(alpha = 0.35f))
    }
    // x wraps through % 1f, so each of the four clouds drifts right, leaves past w + 0.4u and
    // re-enters at −0.4u. Odd indices move twice as fast because 1 + i % 2 is 2 for them.
    repeat(4) { i ->
        val x = (hash01(i, 1202) + t * (1 + i % 2)) % 1f * (g.w + u * 0.8f) - u * 0.4f
        // At night the clouds hang around the moon, by day just above the horizon
        val y = if (col.night) {
            // Clouds 0 and 1 sit within ±0.02u of the moon's height, and clouds 2 and 3 sit a
            // further 0.08u higher.
            light.y + u * (0.04f * hash01(i, 1203) - 0.02f) - (if (i >= 2) u * 0.08f else 0f)
        } else {
            // With hash01 between 0 and 1, day clouds float 0.15u to 0.39u above the horizon.
            g.horizon - u * (0.15f + 0.24f * hash01(i, 1203))
        }
        drawCloud(Offset(x, y), u * (0.022f + 0.012f * hash01(i, 1204)), col.cloud)
    }
    // Two hill silhouettes rest on the eye line: one from at(-0.3f) to at(0.36f) and one from
    // at(0.6f) to at(1.3f), leaving open sea under the middle.
    val islands = Path().apply {
        moveTo(g.at(-0.3f), g.eye)
        lineTo(g.at(-0.3f), g.eye - u * 0.02f)
        quadraticTo(g.at(0.04f), g.eye - u * 0.04f, g.at(0.2f), g.eye - u * 0.012f)
        quadraticTo(g.at(0.28f), g.eye - u * 0.008f, g.at(0.36f), g.eye)
        close()
        moveTo(g.at(0.6f), g.eye)
        quadraticTo(g.at(0.78f), g.eye - u * 0.03f, g.at(1.3f), g.eye - u * 0.014f)
        lineTo(g.at(1.3f), g.eye)
        close()
    }
    drawPath(islands, col.island)
    // The sea fills only the band from the eye line down to the column base; the marble bands and
    // the terrace cover what lies lower.
    drawRect(
        Brush.verticalGradient(col.sea, g.eye, g.base),
        topLeft = Offset(0f, g.eye),
        size = Size(g.w, g.base - g.eye),
    )
    // Glitter path under the sun or moon; 6.2831855f is 2π
    repeat(10) { i ->
        val depth = (i + 0.5f) / 10f
        // shimmer swings between 0 and 1 five times per unit of t. Each band is offset by 0.37 of
        // a cycle, so neighbouring bands do not pulse together.
        val shimmer = 0.5f + 0.5f * sin(6.2831855f * (5 * t + i * 0.37f))
        val y = g.eye + (g.base - g.eye) * depth
        // Half-length grows with depth and halves when shimmer is 0. At full shimmer the top band
        // (depth 0.05) gets 0.0135u and the bottom band (0.95) gets 0.0405u, so the path widens
        // towards the viewer.
        val half = u * (0.012f + 0.03f * depth) * (0.5f + 0.5f * shimmer)
        // Each band sways ±0.01u around the light's x, with every depth out of phase with the
        // others.
        val x = light.x + sin(6.2831855f * (2 * t + depth)) * u * 0.01f
        // Alpha is the palette's glitter alpha times shimmer, so short bands are also faint.
        drawLine(
            col.glitter.copy(alpha = col.glitter.alpha * shimmer),
            Offset(x - half, y),
            Offset(x + half, y),
            strokeWidth = max(1f, u * 0.003f),
            cap = StrokeCap.Round,
        )
    }
    // Scattered wave highlights
    repeat(16) { i ->
        val y = g.eye + (g.base - g.eye) * (0.15f + 0.8f * hash01(i, 1205))
        // The sixteen highlights sit between 15% and 95% of the sea's depth (for hash01 in 0..1)
        // and drift sideways ±0.012u over each cycle of t.
        val x = hash01(i, 1206) * g.w + sin(6.2831855f * (t + hash01(i, 1207))) * u * 0.012f
        val half = u * (0.006f + 0.01f * hash01(i, 1208))
        drawLine(
            Color.White.copy(alpha = 0.22f),
            Offset(x - half, y),
            Offset(x + half, y),
            strokeWidth = 1f,
        )
    }
}

private fun DrawScope.drawColumns(g: ColonnadeGeometry, col: Colonnade, light: Offset) {
    // three marble bands between base and horizon, drawn before the columns
    val bandRise = (g.horizon - g.base) / 3f
    // Each band is filled with the mid tone, and its top 35% is overlaid with the lit tone.
    // Because base lies 0.03u above the horizon, the bands stack downward from base and end on the
    // horizon.
    for (i in 0 until 3) {
        val top = g.base + bandRise * i
        drawRect(col.marble[1], Offset(0f, top), Size(g.w, bandRise))
        drawRect(col.marble[0], Offset(0f, top), Size(g.w, bandRise * 0.35f))
    }

    // ColonnadeGeometry.columns reaches past both edges, so partly off-screen columns are still
    // drawn and the façade has no gap at the sides.
    g.columns.forEach { cx ->
        // columns left of the light source are lit from the right
        drawColumn(
            Offset(cx, g.base), g.architrave, g.columnWidth, col,
            lightRight = light.x > cx
        )
    }
}

private fun DrawScope.drawColumn(
    base: Offset,
    top: Float,
    width: Float,
    col: Colonnade,
    lightRight: Boolean,
) {
    // Every vertical measure is a fraction of the shaft width, so a column scales as one piece.
    // base.y is the ground and top is the architrave line, with y growing downward.
    val cx = base.x
    val half = width / 2f

    // Marble tones: lit, mid and shaded stone.
    val lit = col.marble[0]
    val mid = col.marble[1]
    val shade = col.marble[2]
    // foot is where the shaft starts, 0.34 widths above the ground after the plinth layers. neck
    // is where it ends, 0.42 widths below the top, which leaves room for the capital.
    val foot = base.y - width * 0.34f
    val neck = top + width * 0.42f

    // Stylobate (plinth) and upper/lower abacus — flared masses of marble.
    val baseStep = base.y - width * 0.14f
    // The plinth steps narrow upward at 1.32, 1.22 and 1.08 widths. Each is drawn over the
    // previous one, so its edge reads as a ledge.
    drawRect(mid, topLeft = Offset(cx - half * 1.32f, baseStep), size = Size(width * 1.32f, width * 0.14f))
    drawRoundRect(
        lit,
        topLeft = Offset(cx - half * 1.22f, base.y - width * 0.25f),
        size = Size(width * 1.22f, width * 0.12f),
        cornerRadius = CornerRadius(width * 0.06f),
    )
    drawRoundRect(
        mid,
        topLeft = Offset(cx - half * 1.08f, foot),
        size = Size(width * 1.08f, width * 0.10f),
        cornerRadius = CornerRadius(width * 0.05f),
    )

    // Shaft — a gently entasis-tapered stone (wider at the base), with marble stripes.
    val topW = half * 0.84f
    // The shaft trapezoid is the full width at the foot and 0.84 of it at the neck.
    val shaft = Path().apply {
        moveTo(cx - half, foot)
        lineTo(cx - topW, neck)
        lineTo(cx + topW, neck)
        lineTo(cx + half, foot)
        close()
    }
    // The gradient runs across the base width and puts lit stone on the side towards the light.
    // The two lit stops widen the bright half.
    drawPath(
        shaft,
        brush = Brush.horizontalGradient(
            if (lightRight) {
                listOf(shade, mid, lit, lit)
            } else {
                listOf(lit, lit, mid, shade)
            },
            startX = cx - half,
            endX = cx + half,
        ),
    )
    // Fluting shadows between ribs.
    for (i in 1..6) {
        // Six lines split the shaft into seven ribs. Line i joins the same fraction i/7 of the
        // bottom width and of the 0.84-wide top, so every line follows the taper; for i = 1 it
        // starts width/7 in from the left foot.
        val f = i / 7f
        val xb = cx - half + width * f
        val xt = cx - topW + width * 0.84f * f
        drawLine(
            shade.copy(alpha = 0.45f),
            Offset(xb, foot),
            Offset(xt, neck),
            strokeWidth = max(0.6f, width * 0.02f),
        )
    }
    // Charcoal rim — the drawn edge that makes it architecture, not decoration.
    val rimSign = if (lightRight) 1f else -1f
    // rimSign puts this edge line on the right when lightRight is true and on the left otherwise.
    // It runs from 0.95 of the half-width at the foot to 0.8 at the neck, inside the outline.
    drawLine(
        col.rim,
        Offset(cx + rimSign * half * 0.95f, foot),
        Offset(cx + rimSign * half * 0.8f, neck),
        strokeWidth = max(0.8f, width * 0.05f),
    )

    // Capital — a wide echinus (the cushion that swells between shaft and slab) and
    // a marble abacus slab.
    drawRect(
        mid,
        topLeft = Offset(cx - half * 0.95f, neck - width * 0.08f),
        size = Size(width * 0.95f, width * 0.08f),
    )
    // The abacus is 1.3 widths wide and lies 0.10 to 0.26 widths below the top; the volute discs
    // drawn next overlap its ends.
    drawRoundRect(
        lit,
        topLeft = Offset(cx - half * 1.3f, top + width * 0.10f),
        size = Size(width * 1.3f, width * 0.16f),
        cornerRadius = CornerRadius(width * 0.05f),
    )
    // Volutes on both sides of the capital: a lit disc with two etched rings and a centre dot.
    listOf(-1f, 1f).forEach { s ->
        val c = Offset(cx + s * half * 1.12f, top + width * 0.27f)
        // Each volute disc has a radius of 0.17 widths and is centred 1.12 half-widths out and
        // 0.27 widths down, so its upper edge reaches the 0.10 line.
        drawCircle(lit, radius = width * 0.17f, center = c)
        drawCircle(shade, radius = width * 0.17f, center = c, style = Stroke(width = max(0.7f, width * 0.03f)))
        drawCircle(shade, radius = width * 0.08f, center = c, style = Stroke(width = max(0.7f, width * 0.025f)))
        drawCircle(shade, radius = width * 0.025f, center = c)
    }
    // The top slab is the widest piece at 1.4 widths and fills the band from the top line down to
    // 0.10 widths, exactly where the volutes' upper edges end.
    drawRect(lit, topLeft = Offset(cx - half * 1.4f, top), size = Size(width * 1.4f, width * 0.10f))
}

// --- Laurel wreath: clustered leaf blades ---

private fun DrawScope.drawWreath(center: Offset, radius: Float, leaf: Color, shade: Color) {
    // Each leaf is 0.42 × 0.20 of the wreath radius.
    val leafLen = radius * 0.42f
    val leafWid = radius * 0.20f
    // Six positions per side sit at 90° − side·(20° + 26°k). The left branch runs from 110° to
    // 240° and the right from 70° to −60°. Both start near the bottom, since 90° points down on
    // screen, and climb 130° towards the top.
    listOf(-1f, 1f).forEach { side ->
        for (k in 0..5) {
            val a = (90f - side * (20f + 26f * k)) * PI.toFloat() / 180f
            // along is the circle's tangent with its sign flipped per side, so each branch's
            // leaves point the way its k grows, upward. base is that tangent's angle in degrees.
            val along = Offset(-sin(a), cos(a)) * -side
            val base = atan2(along.y, along.x) * 180f / PI.toFloat()
            // Each position has two leaves: one 13% outside the radius tilted +25°, and one 13%
            // inside tilted −25°.
            listOf(-1f, 1f).forEach { weave ->
                val at = center + Offset(cos(a), sin(a)) * (radius * (1f + weave * 0.13f))
                withTransform({ rotate(base + weave * 25f, at) }) {
                    // The shade oval is drawn first, shifted 0.6 px right and 0.8 px down, so it
                    // shows as a drop shadow under the leaf.
                    drawOval(
                        shade,
                        at + Offset(-leafLen / 2 + 0.6f, -leafWid / 2 + 0.8f),
                        Size(leafLen, leafWid)
                    )
                    drawOval(
                        leaf,
                        at - Offset(leafLen / 2, leafWid / 2),
                        Size(leafLen, leafWid)
                    )
                }
            }
        }
    }
    // ribbon knot
    val knot = center + Offset(0f, radius)
    // The knot sits at the wreath's lowest point, where both branches start, with two ribbon tails
    // splaying down and out.
    drawCircle(leaf, radius * 0.10f, knot)
    drawLine(leaf, knot, knot + Offset(-radius * 0.25f, radius * 0.35f), radius * 0.08f)
    drawLine(leaf, knot, knot + Offset(radius * 0.25f, radius * 0.35f), radius * 0.08f)
}

// --- Terrace floor with one-point perspective ---

private fun DrawScope.drawTerrace(g: ColonnadeGeometry, col: Colonnade, mirror: GraphicsLayer) {
    val unit = g.u

    // base floor fill
    drawRect(
        Brush.verticalGradient(colors = col.floor, startY = g.horizon, endY = g.h),
        Offset(0f, g.horizon),
        Size(g.w, g.below)
    )

    // mirror reflection layer
    drawLayer(mirror)

    // slab-seams converging to the one vanishing point
    val cam = g.horizon - g.eye
    // slab is the seam spacing along the horizon, 0.16u.
    val slab = unit * 0.16f
    // cam is horizon − eye, which is 0.1u per ColonnadeGeometry. A seam that is offset d from the
    // middle at the horizon lands at d·(1 + below/cam) at the bottom, so every seam, extended
    // upward, passes through (middle, eye), the vanishing point.
    val spread = g.below / cam
    // Seams start at the first slab multiple left of x = 0, measured from the middle, so one seam
    // lies on the middle. For example, with middle 200 and slab 16, (200/16).toInt() + 1 = 13
    // gives wx = −8.
    var wx = g.middle - ((g.middle / slab).toInt() + 1) * slab
    // The loop runs one slab past the right edge, so the fanned-out right seams still reach the
    // bottom corner.
    while (wx < g.w + slab) {
        drawLine(col.vein, Offset(wx, g.horizon), Offset(wx + (wx - g.middle) * spread, g.h), 1f)
        wx += slab
    }
    // receding cross seams: world depth k row sits where 1/depth is linear
    var k = 1
    while (true) {
        // inv falls by 0.107 per row and wy = eye + cam/inv. Row 1 has inv 0.893 and sits 1.12·cam
        // below the eye, just under the horizon. The loop stops at the screen bottom or once inv ≤
        // 0.02, which first happens at k = 10, so there are at most nine rows.
        val inv = 1f - k * 0.107f
        if (inv <= 0.02f) break
        val wy = g.eye + cam / inv
        if (wy > g.h) break
        drawLine(col.vein, Offset(0f, wy), Offset(g.w, wy), 1f)
        k++
    }

    // sparse crack marks
    for (i in 0 until 10) {
        // Ten cracks start between 10% and 90% of the floor depth, and each bends 0.18u to the
        // right.
        val p = Offset(
            hash01(i, 1211) * g.w,
            g.horizon + g.below * (0.1f + 0.8f * hash01(i, 1212))
        )
        val path = Path()
        path.moveTo(p.x, p.y)
        path.quadraticTo(
            p.x + unit * 0.08f,
            p.y + unit * (0.03f * (hash01(i, 1213) - 0.5f)),
            p.x + unit * 0.18f,
            p.y + unit * 0.02f
        )
        drawPath(
            path,
            col.vein,
            style = Stroke(max(1f, unit * 0.0025f))
        )
    }
}

// Convex hull of the points as a closed path.
private fun hullOf(points: List<Offset>): Path {
    // Monotone chain: the points are sorted by x and then y, the lower chain runs left to right
    // and the upper chain right to left. Each chain drops its last point because the other chain
    // starts there, so together they list each hull corner once. An empty list gives an empty
    // closed path.
    val sorted = points.sortedWith(compareBy({ it.x }, { it.y }))
    val lower = hullChain(sorted)
    val upper = hullChain(sorted.asReversed())
    val hull = lower + upper
    return Path().apply {
        hull.forEachIndexed { i, p ->
            if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y)
        }
        close()
    }
}

// Each gap between neighbouring columns is projected away from the light and hulled into one shaft.
private fun shaftsOf(
    light: Offset,
    columns: List<Float>,
    width: Float,
    top: Float,
    bottom: Float,
): List<Pair<Path, Offset>> = columns.zipWithNext { a, b ->
    val compress = 7f
    // Each pair of neighbouring columns gives one shaft, so n columns give n − 1 and fewer than
    // two give none. smallGap is the rectangle between the pair's inner edges, trimmed 0.55 widths
    // from each centre and spanning from top to bottom.
    val smallGap = listOf(
        Offset(a + width * 0.55f, top),
        Offset(b - width * 0.55f, top),
        Offset(b - width * 0.55f, bottom),
        Offset(a + width * 0.55f, bottom),
    )
    // compress pushes each corner away from the light to 7 times its distance, forming the far end
    // of the beam.
    val throat = smallGap.map { light + (it - light) * compress }
    // Hulling the eight points gives one convex beam that widens away from the light. It is paired
    // with the gap's centre, which drawShaft and drawShafts use as their reference.
    val discard = hullOf(smallGap + throat)
    val seed = Offset((a + b) / 2f, (top + bottom) / 2f)
    discard to seed
}

private fun DrawScope.drawShaft(
    path: Path,
    middle: Offset,
    light: Offset,
    beam: Color,
) {
    // reach runs from the light to the gap centre, and the gradient radius is 2.6·reach, so the
    // gap centre sits at about 0.38 of it. The beam is clear up to 0.36, just before the gap,
    // brightest at 0.50 beyond it, and clear again at 2.6·reach.
    val reach = (middle - light).getDistance()
    val fabric = beam
    // When the light sits exactly on the gap centre, nothing is drawn.
    if (reach <= 0f) return
    drawPath(
        path,
        brush = Brush.radialGradient(
            0.36f to fabric.copy(alpha = 0f),
            0.50f to fabric,
            0.65f to fabric.copy(alpha = fabric.alpha * 0.7f),
            1.00f to fabric.copy(alpha = 0f),
            center = light,
            radius = reach * 2.6f,
        ),
    )
}

private fun DrawScope.drawShafts(
    g: ColonnadeGeometry,
    t: Float,
    col: Colonnade,
    light: Offset,
    shafts: List<Pair<Path, Offset>>,
) {
    val u = g.u
    val beam = col.beam

    // All beams are drawn first under one clip to the draw bounds; the motes follow in a second
    // pass.
    clipRect {
        for ((path, middle) in shafts) drawShaft(path, middle, light, beam)
    }

    // Each beam's motes are clipped to that beam's hull, so they never show outside it.
    shafts.forEachIndexed { i, (path, middle) ->
        clipPath(path, clipOp = ClipOp.Intersect) {
            // There are six motes per beam. n = i·7 + k gives every mote its own hash seeds, and
            // these stay distinct across beams because k stays below 7.
            repeat(6) { k ->
                val n = i * 7 + k
                // life cycles 1, 2 or 3 times per cycle of t depending on k, starting from a
                // per-mote offset.
                val life = (t * (1 + k % 3) + hash01(n, 1231)) % 1f

                // Motes start inside the gap: within ±0.3 step of its centre horizontally, and
                // between the architrave and the base vertically.
                val x = middle.x + (hash01(n, 1232) - 0.5f) * g.step * 0.6f
                val y = mixF(g.architrave, g.base, hash01(n, 1233))
                val inGap = Offset(x, y)

                // As life goes from 0 to 1, s goes from 1 to 2.4. This moves the mote outward
                // along its ray from the light and grows its radius with it; for example, a mote
                // starting 100 px from the light ends 240 px away.
                val s = 1f + 1.4f * life
                val plus = light + (inGap - light) * s
                // A sideways wobble of ±0.006u, twice per cycle of t.
                val dx = sin(2f * PI.toFloat() * (2f * t + hash01(n, 1234))) * u * 0.006f
                val at = plus + Offset(dx, 0f)
                // Alpha follows sin(life·π): 0 at birth and death and 0.75 at mid-life, so motes
                // fade in and out.
                drawCircle(
                    Color.White.copy(alpha = 0.75f * sin(life * PI.toFloat())),
                    radius = max(0.8f, u * 0.0018f * s),
                    center = at,
                )
            }
        }
    }
}

// Draws the scales: a marble plinth, the gold pivot and the beam with pans hanging on chains.
private fun DrawScope.drawScales(g: ColonnadeGeometry, t: Float, col: Colonnade, light: Offset) {
    val u = g.u; val sP = g.scales
    // pw is half the plate width. The plinth stacks upward from the anchor: a foot step 1.3·pw to
    // each side, a gradient body and a cap 1.25·pw to each side.
    val pw = u * 0.034f
    // marble plate with bevel
    val plate = if (light.x > sP.x) listOf(col.marble[2], col.marble[1], col.marble[0])
                else listOf(col.marble[0], col.marble[1], col.marble[2])
    // The body gradient (plate) runs shade to lit towards the light when the light is on the
    // right, and lit to shade when it is on the left.
    drawRect(col.marble[1], Offset(sP.x - pw * 1.3f, sP.y - u * 0.012f),
             Size(pw * 2.6f, u * 0.012f))
    drawRect(Brush.horizontalGradient(plate, sP.x - pw, sP.x + pw),
             Offset(sP.x - pw, sP.y - u * 0.068f), Size(pw * 2f, u * 0.056f))
    drawRect(col.marble[0], Offset(sP.x - pw * 1.25f, sP.y - u * 0.078f), Size(pw * 2.5f, u * 0.01f))
    // gold pivot pillar
    val topY = sP.y - u * 0.078f
    // The pivot stands 0.11u above topY, the cap's upper edge. A gold post with a light streak on
    // its left leads up to it, and a ball sits just above it.
    val pivot = Offset(sP.x, topY - u * 0.11f)
    drawOval(col.goldShade, Offset(sP.x - u * 0.02f, topY - u * 0.008f), Size(u * 0.04f, u * 0.01f))
    drawLine(col.gold, Offset(sP.x, topY - u * 0.004f), pivot, strokeWidth = max(1.5f, u * 0.0065f), cap = StrokeCap.Round)
    drawLine(col.goldLight.copy(alpha = 0.7f),
             Offset(sP.x - u * 0.0015f, topY - u * 0.006f),
             pivot + Offset(-u * 0.0015f, u * 0.006f), strokeWidth = max(0.6f, u * 0.002f))
    drawCircle(col.gold, u * 0.0075f, pivot - Offset(0f, u * 0.011f))
    // beam tilt: damped oscillation, restarting twice per cycle of t
    val ti = (t * 2f) % 1f
    // The envelope is 13 degrees times (1 − ti)², so each swing dies away before ti wraps and
    // starts over. At ti = 0.5 the envelope is 3.25°.
    val tilt = 13f * phase(ti, 0f, 0.06f) * (1f - ti) * (1f - ti) * sin(21.99115f * ti)
    val tRad = tilt * PI.toFloat() / 180f
    val armLen = u * 0.07f
    // The tips sit 0.07u either side of the pivot on the rotated beam. A positive tilt raises the
    // left tip (smaller y) and lowers the right one.
    val lTip = pivot + Offset(-cos(tRad) * armLen, -sin(tRad) * armLen)
    val rTip = pivot + Offset(cos(tRad) * armLen, sin(tRad) * armLen)
    drawLine(col.gold, lTip, rTip, strokeWidth = max(1.5f, u * 0.006f), cap = StrokeCap.Round)
    drawLine(col.goldLight.copy(alpha = 0.6f), lTip - Offset(0f, u * 0.0015f),
             rTip - Offset(0f, u * 0.0015f), strokeWidth = max(0.6f, u * 0.0018f))
    drawCircle(col.goldShade, u * 0.004f, pivot)
    // bowls on chains
    fun bowl(tip: Offset) {
        // Each pan hangs 0.06u below its tip on three chains.
        val cY = tip + Offset(0f, u * 0.060f)
        val w = u * 0.026f
        val stroke = max(0.7f, u * 0.0016f)
        drawLine(col.goldShade, tip, cY + Offset(-w, 0f), strokeWidth = stroke)
        drawLine(col.goldShade, tip, cY + Offset(w, 0f), strokeWidth = stroke)
        drawLine(col.goldShade, tip, cY, strokeWidth = stroke)
        // A 0° to 180° arc runs clockwise on screen through the bottom, so the filled half-ellipse
        // forms the bowl and the thin oval above it forms its lit rim.
        drawArc(col.gold, 0f, 180f, useCenter = true,
                topLeft = cY - Offset(w * 1.1f, w * 0.45f),
                size = Size(w * 2.2f, w * 0.9f))
        drawOval(col.goldLight.copy(alpha = 0.8f), cY - Offset(w * 1.1f, w * 0.12f),
                 Size(w * 2.2f, w * 0.24f))
    }
    // The pans hang from the moving tips, so they rise and fall with the tilt without rotating.
    bowl(lTip); bowl(rTip)
}

// Rewards drawn behind the colonnade: cranes in the sky, a trireme on the sea.
private fun DrawScope.drawColonnadeRewardsBeyond(
    g: ColonnadeGeometry,
    t: Float,
    open: Set<String>,
    k: ColonnadeRewardColors,
) {
    val u = g.u
    // mixF over t carries the cranes from beyond the right edge to beyond the left once per cycle,
    // bobbing ±0.015u around 0.47u above the horizon.
    if ("call" in open) {
        drawCranes(
            Offset(
                mixF(g.w + u * 0.3f, -u * 0.3f, t),
                g.horizon - u * (0.47f + 0.015f * sin(6.2831855f * t)),
            ),
            u * 0.24f,
            k,
            t,
        )
    }
    if ("photo" in open) {
        drawTrireme(
            Offset(
                mixF(-u * 0.12f, g.w + u * 0.12f, (t + 0.35f) % 1f),
                g.eye + (g.base - g.eye) * 0.3f,
            ),
            u * 0.12f,
            k,
            t,
        )
    }
}

// Rewards drawn on the building itself: ivy, maxim, garlands, doves.
private fun DrawScope.drawColonnadeRewardsOn(
    g: ColonnadeGeometry,
    t: Float,
    open: Set<String>,
    k: ColonnadeRewardColors,
) {
    val u = g.u
    // The column width sizes the ivy, maxim and garlands, so they stay in proportion to the
    // columns.
    val width = g.columnWidth
    // Ivy starts at the shaft foot, 0.34 widths above the base as in drawColumn, and reaches 0.72
    // of the column height.
    if ("like" in open) {
        // Ivy climbs the column nearest to a tenth of the gable span.
        g.columns.minByOrNull { abs(it - g.at(0.1f)) }?.let { x ->
            drawIvy(
                Offset(x, g.base - width * 0.34f),
                (g.base - g.architrave) * 0.72f,
                width,
                k,
                t,
            )
        }
    }
    // The maxim rests just above the architrave at the middle; its last argument is animated twice
    // per cycle of t.
    if ("message" in open) {
        drawMaxim(
            Offset(g.middle, g.architrave - width * 0.09f),
            width * 0.33f,
            k,
            mixF(-0.3f, 1.3f, phase(t * 2f % 1f, 0.05f, 0.55f)),
        )
    }
    if ("event" in open) {
        // Garlands hang only between the columns under the gable.
        drawGarlands(
            g.columns.filter { it > g.gableLeft && it < g.gableRight },
            g.architrave + width * 0.3f,
            u * 0.03f,
            u * 0.013f,
            k,
            t,
        )
    }
    // The doves sit on the apex and receive the roof slope, rise over half the gable run, which is
    // the same value drawPediment computes.
    if ("match" in open) {
        drawDovePair(
            Offset(g.middle, g.apex),
            (g.roof - g.apex) / ((g.gableRight - g.gableLeft) / 2),
            u * 0.034f,
            k,
            t,
        )
    }
}

// Rewards standing in front of the colonnade; they face away from the light.
private fun DrawScope.drawColonnadeRewardsFront(
    g: ColonnadeGeometry,
    t: Float,
    open: Set<String>,
    k: ColonnadeRewardColors,
    light: Offset,
) {
    val u = g.u
    // Each front reward gets a flag that is true when the light lies right of its foot. The
    // positions are fixed fractions of the span, just below the horizon.
    if ("voice" in open) {
        val foot = Offset(g.at(0.335f), g.horizon + u * 0.03f)
        drawClepsydra(foot, u * 0.1f, k, t, light.x > foot.x)
    }
    if ("portrait" in open) {
        val foot = Offset(g.at(0.77f), g.horizon + u * 0.035f)
        drawSolonBust(foot, u * 0.15f, k, light.x > foot.x, true)
    }
    // The statue's colours depend only on the night flag of the reward colours.
    if ("first_day" in open) {
        drawGoldStatue(
            Offset(g.at(0.62f), g.horizon + u * 0.12f),
            u * 0.21f,
            StatueColors.of(k.night),
        )
    }
}

// A single column silhouette: base slab, tapering shaft, capital and volutes.
private fun DrawScope.drawColumnShape(
    x: Float,
    foot: Float,
    top: Float,
    width: Float,
    color: Color,
) {
    // Single-colour silhouette used by the calm temple, the header and the frame. It has a base
    // block 1.3 widths wide and 0.26 tall, a shaft tapering to 0.84 at a neck 0.4 widths below the
    // top, a capital 1.4 wide and 0.24 tall, and two volute discs.
    val half = width / 2
    drawRect(
        color,
        Offset(x - half * 1.3f, foot - width * 0.26f),
        Size(width * 1.3f, width * 0.26f),
    )
    val neck = top + width * 0.4f
    val path = Path().apply {
        moveTo(x - half, foot - width * 0.26f)
        lineTo(x - half * 0.84f, neck)
        lineTo(x + half * 0.84f, neck)
        lineTo(x + half, foot - width * 0.26f)
        close()
    }
    drawPath(path, color)
    drawRect(
        color,
        Offset(x - half * 1.4f, top),
        Size(width * 1.4f, width * 0.24f),
    )
    drawCircle(color, width * 0.17f, Offset(x - half * 1.1f, top + width * 0.3f))
    drawCircle(color, width * 0.17f, Offset(x + half * 1.1f, top + width * 0.3f))
}

// Column positions in symmetric pairs around the middle, half a step off it,
// until both sides have passed their bounds; returned sorted.
internal fun columnsAbout(middle: Float, step: Float, left: Float, right: Float): List<Float> = buildList {
    // A step of 0 or less returns an empty list, which also keeps the loop from running forever.
    if (step > 0f) {
        var k = 0
        // The loop continues while either side is still in bounds and always adds both, so the
        // last pair may have one column out of bounds; callers that need strict bounds filter it.
        // With middle 200, step 62, left 33 and right 367, it yields 45, 107, 169, 231, 293 and
        // 355 and stops at k = 3, where −17 and 417 both fall outside.
        while (middle - (k + 0.5f) * step >= left || middle + (k + 0.5f) * step <= right) {
            add(middle - (k + 0.5f) * step)
            add(middle + (k + 0.5f) * step)
            k++
        }
        // Sorting is needed because the pairs are added from the middle outward, alternating
        // sides.
        sort()
    }
}

/**
 * The temple shape drawn behind the calm colonnade. [drawCalmColonnadeThings]
 * repeats the same geometry, so its decorations land on these columns.
 */
private fun DrawScope.drawTempleShape(
    left: Float,
    right: Float,
    floor: Float,
    tall: Float,
    step: Float,
    color: Color
) {
    // pillar is the column width, 13% of the height; stage is the crepis height, 8% of it.
    val pillar = tall * 0.13f
    val stage = tall * 0.08f

    // Crepis — three shallowing steps under the floor line.
    for (k in 0 until 3) {
        // Step k is inset 0.3 pillar more on each side and stands stage/3 higher. The extra 0.5 px
        // of height reaches into the step below it.
        val inset = pillar * 0.3f * k
        val top = floor - stage * (k + 1) / 3
        drawRect(
            color = color,
            topLeft = Offset(left + inset, top),
            size = Size(right - left - 2 * inset, stage / 3 + 0.5f)
        )
    }
    // Columns stand on the top step (footY) and end at beamY, 1.22 pillars below the top, which
    // leaves room for the entablature.
    val footY = floor - stage
    val topY = floor - tall
    val beamY = topY + pillar * 1.22f
    val cx = (left + right) / 2
    // Columns lie on the shared grid, the same one the reward decorations use.
    columnsAbout(cx, step, left + pillar, right - pillar)
        .filter { it >= left + pillar && it <= right - pillar }
        .forEach { drawColumnShape(it, footY, beamY, pillar, color) }
    // Entablature slab.
    drawRect(
        color = color,
        topLeft = Offset(left - pillar * 0.2f, topY),
        size = Size(right - left + pillar * 0.4f, beamY - topY)
    )
    // Pediment, rising to its peak over the centre.
    val half = step * 1.5f + pillar
    // The pediment's half-width is 1.5 steps plus a pillar, which covers the four middle columns
    // at ±0.5 and ±1.5 steps. Its peak rises 0.24 of the half-width, and the 0.5 px drop joins it
    // to the entablature.
    drawPath(
        Path().apply {
            moveTo(cx - half, topY + 0.5f)
            lineTo(cx, topY - half * 0.24f)
            lineTo(cx + half, topY + 0.5f)
            close()
        },
        color = color
    )
}

internal fun DrawScope.drawCalmColonnade(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    // u is one dp in pixels, so the temple keeps a fixed size in dp.
    val u = 1.dp.toPx()

    // The stage: the paper first.
    drawCalmPaper(colors, dark)

    // The temple, faded into the paper.
    val layerAlpha = if (dark) 0.12f else 0.07f
    val templeColor = colors.primary

    // drawCalmColonnadeThings repeats these numbers; changing one here without the other moves the
    // decorations off the columns.
    val leftX = 16 * u
    val rightX = w - 16 * u
    val floorY = h - 14 * u
    val tall = 130 * u
    val step = 62 * u

    asOne(layerAlpha) {
        drawTempleShape(leftX, rightX, floorY, tall, step, templeColor)
    }

    // Faint scales in the upper right.
    drawScalesIcon(
        center = Offset(w - 58 * u, h - 230 * u),
        size = 46 * u,
        ink = colors.primary.copy(alpha = if (dark) 0.14f else 0.09f),
        stroke = 1.5f * u
    )
}

/**
 * Draws a decoration for each opened reward in [open] over the temple;
 * draws nothing when none is open.
 */
internal fun DrawScope.drawCalmColonnadeThings(
    open: Set<String>,
    colors: ColorScheme,
    dark: Boolean,
) {
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val u = 1.dp.toPx()
    val ink = ColonnadeRewardColors.ink(colors.primary)
    // The same geometry as the temple behind.
    val leftX = 16 * u
    // cx = w/2 equals the temple's (left + right)/2 because both insets are 16 dp, and footY below
    // equals the temple's floor − stage.
    val rightX = w - 16 * u
    val floorY = h - 14 * u
    val tall = 130 * u
    val step = 62 * u
    val pillar = tall * 0.13f
    val topY = floorY - tall
    val beamY = topY + pillar * 1.22f
    val footY = floorY - tall * 0.08f
    val cx = w / 2f
    val half = step * 1.5f + pillar
    // This is the same filtered grid that drawTempleShape draws, so decorations line up with its
    // columns.
    val grid = columnsAbout(cx, step, leftX + pillar, rightX - pillar)
        .filter { it >= leftX + pillar && it <= rightX - pillar }
    // The same faint alpha that drawCalmColonnade gives its scales icon.
    val drawAlpha = if (dark) 0.14f else 0.09f
    asOne(drawAlpha) {
        // A maxim on the architrave.
        if ("message" in open) drawMaxim(Offset(cx, beamY - pillar * 0.22f), pillar * 0.42f, ink)
        // Garlands hang from the beam between the columns near the centre.
        if ("event" in open) {
            // Only columns within the pediment's half-width of the centre: the four middle ones.
            val open2 = grid.filter { abs(it - cx) < half }
            drawGarlands(open2, beamY + 4 * u, 11 * u, 5 * u, ink, 0.30f)
        }
        // Ivy climbing the first column.
        if ("like" in open) {
            // The leftmost column, since the grid is sorted.
            grid.firstOrNull()?.let {
                drawIvy(Offset(it, footY - pillar * 0.26f), (footY - beamY) * 0.72f, pillar, ink, 0.30f)
            }
        }
        // A pair of doves at the peak of the pediment.
        if ("match" in open) drawDovePair(Offset(cx, topY - half * 0.24f), 0.24f, 16 * u, ink, 0.30f)
        // A bust near the right end of the floor.
        if ("portrait" in open) drawSolonBust(Offset(rightX - 26 * u, floorY), 64 * u, ink, false, true)
        // A water clock on the floor, just right of the centre.
        if ("voice" in open) drawClepsydra(Offset(cx + 6 * u, floorY), 44 * u, ink, 0.30f)
        // A trireme on a wavy line of sea.
        if ("photo" in open) {
            val pierY = h - 222 * u
            drawPath(
                Path().apply {
                    moveTo(18 * u, pierY + 3 * u)
                    var x = 18 * u
                    while (x < 110 * u) {
                        quadraticTo(x + 5 * u, pierY, x + 10 * u, pierY + 3 * u)
                        x += 10 * u
                    }
                },
                color = ink.water,
                style = Stroke(width = 1.5f * u, cap = StrokeCap.Round)
            )
            // The ship is centred at 64 dp, on the wave line.
            drawTrireme(Offset(64 * u, pierY), 84 * u, ink, 0.30f)
        }
        // Cranes flying above the temple.
        if ("call" in open) {
            drawCranes(Offset(w * 0.42f, h - 300 * u), 110 * u, ink, 0.30f)
        }
        // A gold statue on the floor, left of the centre.
        if ("first_day" in open) {
            drawGoldStatue(Offset(w * 0.27f, floorY), 64 * u, StatueColors.ink(colors.primary))
        }
    }
}

fun DrawScope.drawColonnadeIcon(id: String, dark: Boolean) {
    val col = colonnadeOf(dark)
    val k = if (dark) ColonnadeRewardColors.night else ColonnadeRewardColors.day
    // s, the shorter side, sizes every icon so it fits a square; line is 1.2% of s but at least 1
    // px.
    val s = minOf(size.width, size.height)
    val c = center
    val line = maxOf(1f, s * 0.012f)
    // Ids without a branch draw nothing.
    when (id) {
        "like" -> {
            // The ivy column runs from 0.47s below the centre up to 0.42s above it.
            val cd = s * 0.22f
            val baseY = c.y + s * 0.47f
            drawColumn(Offset(c.x, baseY), c.y - s * 0.42f, cd, col, true)
            drawIvy(Offset(c.x, baseY - cd * 0.34f), s * 0.6f, cd, k, 0.1f)
        }
        "call" -> drawCranes(c, s * 0.95f, k, 0.15f, 5)
        "match" -> {
            // A gable outline rises w·0.3 to its peak at c over a 2w base, with a 0.06s slab
            // beneath; the doves perch at that peak.
            val w = s * 0.48f
            val stoneY = c.y + w * 0.3f + s * 0.06f
            val crown = Path().apply {
                moveTo(c.x - w, c.y + w * 0.3f)
                lineTo(c.x, c.y)
                lineTo(c.x + w, c.y + w * 0.3f)
                lineTo(c.x + w, stoneY)
                lineTo(c.x - w, stoneY)
                close()
            }
            drawPath(crown, col.marble[0])
            drawLine(col.marble[2], Offset(c.x - w, stoneY), Offset(c.x + w, stoneY), line)
            drawLine(col.marble[2], Offset(c.x - w, c.y + w * 0.3f), Offset(c.x, c.y), line)
            drawLine(col.marble[2], Offset(c.x, c.y), Offset(c.x + w, c.y + w * 0.3f), line)
            drawDovePair(c, 0.3f, s * 0.4f, k, 0.1f)
        }
        "event" -> {
            // Two columns 0.76s apart carry an entablature across the full width, with garlands
            // hung between them.
            val cd = s * 0.16f
            val lintelY = c.y - s * 0.3f
            val spans = listOf(c.x - s * 0.38f, c.x + s * 0.38f)
            for (sx in spans) drawColumn(Offset(sx, c.y + s * 0.5f), lintelY, cd, col, true)
            drawEntablature(c.x - s * 0.5f, c.x + s * 0.5f, lintelY, cd, col)
            drawGarlands(spans, lintelY + cd * 0.3f, s * 0.2f, s * 0.075f, k, 0.1f)
        }
        "first_day" -> drawStatueIcon(StatueColors.of(dark))
        "portrait" -> drawSolonBust(c + Offset(0f, s * 0.48f), s * 0.95f, k, true)
        "photo" -> {
            // Three water lines lie under the ship, each 0.06s lower, 0.1s shorter per side and
            // 0.15 less opaque: the half-lengths are 0.42s, 0.32s and 0.22s.
            for (band in 0..2) {
                val y = c.y + s * (0.25f + band * 0.06f)
                val half = s * (0.42f - band * 0.1f)
                drawLine(
                    k.water.copy(alpha = 0.55f - band * 0.15f),
                    Offset(c.x - half, y), Offset(c.x + half, y),
                    line, StrokeCap.Round
                )
            }
            drawTrireme(c + Offset(-s * 0.03f, s * 0.2f), s * 0.86f, k, 0.1f)
        }
        "voice" -> drawClepsydra(c + Offset(s * 0.04f, s * 0.46f), s * 0.9f, k, 0.1f)
        "message" -> {
            val w = s * 0.36f
            val h = s * 0.24f
            // табличка с выступами по бокам
            val tablet = Path().apply {
                // The tablet rectangle and its two side tabs share one path, so one fill and one
                // stroke cover all three. Each tab flares from half the tablet's height at its
                // edge to 0.85 of it, 0.12s farther out.
                addRect(Rect(c.x - w, c.y - h, c.x + w, c.y + h))
                for (sgn in listOf(-1f, 1f)) {
                    moveTo(c.x + sgn * w, c.y - h * 0.5f)
                    lineTo(c.x + sgn * (w + s * 0.12f), c.y - h * 0.85f)
                    lineTo(c.x + sgn * (w + s * 0.12f), c.y + h * 0.85f)
                    lineTo(c.x + sgn * w, c.y + h * 0.5f)
                    close()
                }
            }
            drawPath(tablet, col.marble[0])
            drawPath(tablet, col.marble[2], style = Stroke(width = line))
            // An inset frame at 0.88 of the width and 0.8 of the height, with the maxim drawn 0.1s
            // below the centre.
            drawRect(
                col.marble[2],
                Offset(c.x - w * 0.88f, c.y - h * 0.8f),
                Size(w * 1.76f, h * 1.6f),
                style = Stroke(width = line)
            )
            drawMaxim(c + Offset(0f, s * 0.1f), s * 0.09f, k)
        }
    }
}

private fun DrawScope.drawScalesIcon(
    center: Offset,
    size: Float,
    ink: Color,
    stroke: Float,
) {
    // Outline scales sized by size: a post 0.5·size above and below the centre, a foot bar
    // 0.5·size wide, an arm spanning one size 0.05·size under the post top, and pans 0.4·size
    // below the arm ends.
    val beamTop = center + Offset(0f, -size * 0.5f)
    val beamBottom = center + Offset(0f, size * 0.5f)
    drawLine(ink, beamBottom, beamTop, strokeWidth = stroke)
    val beamLeft = center + Offset(-size * 0.25f, size * 0.5f)
    val beamRight = center + Offset(size * 0.25f, size * 0.5f)
    drawLine(ink, beamLeft, beamRight, strokeWidth = stroke)
    val armY = beamTop + Offset(0f, size * 0.05f)
    val armLeft = armY + Offset(-size * 0.5f, 0f)
    val armRight = armY + Offset(size * 0.5f, 0f)
    drawLine(ink, armLeft, armRight, strokeWidth = stroke)
    listOf(-1f, 1f).forEach { sign ->
        val attach = armY + Offset(sign * size * 0.5f, 0f)
        val panCenter = attach + Offset(0f, size * 0.4f)
        drawLine(ink, attach, panCenter + Offset(-size * 0.15f, 0f), strokeWidth = stroke * 0.7f)
        drawLine(ink, attach, panCenter + Offset(size * 0.15f, 0f), strokeWidth = stroke * 0.7f)
        val panTopLeft = panCenter - Offset(size * 0.18f, size * 0.08f)
        // The 0° to 180° arc is the lower half of the pan ellipse, stroked without the centre, so
        // it reads as an open bowl.
        drawArc(
            ink,
            0f,
            180f,
            useCenter = false,
            topLeft = panTopLeft,
            size = Size(size * 0.36f, size * 0.16f),
            style = Stroke(width = stroke),
        )
    }
}

/**
 * Шапка экрана: картинка колоннады, обрезанная по границам, и нижняя кромка —
 * полоса дентикул с подложкой цвета surface при [surf], иначе тонкая мраморная полоса.
 */
internal fun DrawScope.drawColonnadeHeader(
    colors: ColorScheme,
    dark: Boolean,
    surf: Boolean,
) {
    val h = size.height
    val w = size.width
    val dp = 1.dp.toPx()
    val col = colonnadeOf(dark)

    // The picture is clipped to the draw bounds, so header columns laid out past both edges stay
    // inside.
    clipRect {
        drawColonnadeHeaderPicture(w, h, dp, col, dark, surf)
    }

    // With surf, a dentil band with a 10 dp unit starts 16 dp above the bottom, and a 6 dp surface
    // strip caps it; the extra 1 px closes the bottom edge. Without surf, only a 3 dp marble line
    // is drawn.
    if (surf) {
        drawDentils(0f, w, h - 16 * dp, 10 * dp, colors.surface, colors.secondary.copy(alpha = 0.35f), dp)
        drawRect(colors.surface, topLeft = Offset(0f, h - 6 * dp), size = Size(w, 6 * dp + 1f))
    } else {
        drawRect(col.marble[1], topLeft = Offset(0f, h - 3 * dp), size = Size(w, 3 * dp))
    }
}

/** Картинка шапки: небо, колонны [ColonnadeHeaderGeometry] под архитравом и пол. */
private fun DrawScope.drawColonnadeHeaderPicture(w: Float, h: Float, dp: Float, col: Colonnade, dark: Boolean, surf: Boolean) {
    // drawColonnadeHeaderThings builds the same geometry, so its decorations land on these
    // columns.
    val geo = ColonnadeHeaderGeometry(w, h, dp, surf)
    // The sky fills the whole area, but its gradient ends at the floor line; the darkest marble
    // tone then fills the band from the roof to the architrave.
    drawRect(Brush.verticalGradient(col.sky, 0f, geo.floor))
    drawRect(col.marble.last(), Offset(0f, geo.roof), Size(w, geo.architrave - geo.roof))
    geo.columns.forEach { drawColumnShape(it, geo.base, geo.architrave, geo.width, col.marble[0]) }
    // The floor gradient starts at the column base and covers the sky below it.
    drawRect(Brush.verticalGradient(col.floor, geo.base, h), Offset(0f, geo.base), Size(w, h - geo.base))
}

// Рисует украшения шапки колоннады, по одному на каждый открытый пункт.
internal fun DrawScope.drawColonnadeHeaderThings(
    open: Set<String>,
    dark: Boolean,
    surf: Boolean,
) {
    if (open.isEmpty()) return
    val width = size.width
    val height = size.height
    val thin = 1.dp.toPx()

    // Same geometry as drawColonnadeHeaderPicture, so the decorations match its columns.
    val geo = ColonnadeHeaderGeometry(width, height, thin, surf)

    val c = if (dark) ColonnadeRewardColors.night else ColonnadeRewardColors.day
    // photo keeps 60 dp clear on each side of the centre, which the maxim halves and the garlands
    // avoid.
    val photo = 60 * thin

    val w = width
    val h = height
    val sun = if (dark) w * 0.15f else w * 0.85f // x источника света

    // Середины промежутков между соседними колоннами.
    val gaps = geo.columns.zipWithNext { a, b -> (a + b) / 2 }
    // ground matches the bottom strip that drawColonnadeHeader draws: 16 dp with surf and 3 dp
    // without.
    val ground = h - (if (surf) 16 else 3) * thin

    // Clipped to the bounds, as the picture is.
    clipRect {
        if (open.contains("call")) {
            val s = w * 0.32f
            val off = h * 0.10f
            drawCranes(
                Offset(s, off), 46 * thin, c, 0.3f, 5,
            )
        }

        if (open.contains("photo")) {
            // The trireme sits in the gap nearest 86% of the width, 3 dp below the eye line.
            val x = gapNear(gaps, w * 0.86f)
            drawTrireme(
                Offset(x, geo.eye + 3 * thin),
                geo.step * 0.55f, c, 0.3f,
            )
        }

        if (open.contains("like")) {
            // Columns at or left of one column width are skipped; of the rest, the one nearest 8%
            // of the width gets the ivy.
            val x = geo.columns.filter { it > geo.width }
                .minByOrNull { abs(it - w * 0.08f) }
            if (x != null) {
                val off = geo.base - geo.width * 0.34f
                drawIvy(
                    Offset(x, off),
                    geo.tall * 0.72f, geo.width, c, 0.3f,
                )
            }
        }

        if (open.contains("message")) {
            // gap is the midpoint of the space left of the clear centre. With w = 400 and photo =
            // 60, gap = (200 − 60)/2 = 70, and the right half mirrors it at w − 70.
            val gap = (w / 2 - photo) / 2
            val offL = geo.architrave - geo.width * 0.09f
            drawMaximHalf(
                true, Offset(gap, offL), geo.width * 0.33f, c,
            )
            val offR = geo.architrave - geo.width * 0.09f
            drawMaximHalf(
                false, Offset(w - gap, offR), geo.width * 0.33f, c,
            )
        }

        if (open.contains("event")) {
            val s = geo.architrave + geo.width * 0.30f
            // Garlands go on the columns either side of the clear centre that lie within the
            // screen.
            val leftCols = geo.columns.filter { it > 0f && it < w / 2 - photo }
            drawGarlands(
                leftCols, s, geo.width * 0.5f, geo.width * 0.24f, c, 0.3f,
            )
            val rightCols = geo.columns.filter { it > w / 2 + photo && it < w }
            drawGarlands(
                rightCols, s, geo.width * 0.5f, geo.width * 0.24f, c, 0.3f,
            )
        }

        if (open.contains("match")) {
            // The doves get slope 0, since the header draws no gable, and sit on the roof line
            // near the right edge.
            drawDovePair(
                Offset(w * 0.92f, geo.roof), 0f, 9 * thin, c, 0.3f,
            )
        }

        if (open.contains("portrait")) {
            val s = gapNear(gaps, w * 0.26f)
            drawSolonBust(Offset(s, ground), geo.tall * 0.5f, c, sun > s)
        }

        if (open.contains("voice")) {
            val s = gapNear(gaps, w * 0.74f)
            drawClepsydra(
                Offset(s, ground),
                geo.tall * 0.4f, c, 0.3f, sun > s,
            )
        }

        if (open.contains("first_day")) {
            // The statue stands in the gap nearest 13.5% of the width.
            val s = gapNear(gaps, w * 0.135f)
            drawGoldStatue(Offset(s, ground), geo.tall * 0.55f, StatueColors.of(dark))
        }
    }
}

/** Задник: небо, светило с ореолом, колоннада и лучи между колоннами. */
internal fun DrawScope.drawColonnadeFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()

    val sky = if (dark) {
        listOf(Color(0xFF05060F), Color(0xFF111633), Color(0xFF2A3258))
    } else {
        listOf(Color(0xFF1C0610), Color(0xFF4C1227), Color(0xFF98444F))
    }
    drawRect(Brush.verticalGradient(sky))

    // Пол — от него ведём отсчёт.
    val floor = h - 34f * dp
    // The colonnade is 38% of the frame's height but at most 340 dp tall; the floor line lies 34
    // dp above the bottom.
    val height = minOf(h * 0.38f, 340f * dp)
    // Мера колоннады: толщина ствола и шаг между стволами.
    val front = height * 0.12f
    // Shafts are 12% of the height thick and stand 4.4 thicknesses apart; for example, a height of
    // 300 px gives 36 px shafts every 158.4 px.
    val rhythm = front * 4.4f

    val base = floor - front * 0.5f     // базы на полу
    val fret = base - height            // фриз
    val corona = fret - front * 1.22f   // антаблемент

    // Днём и ночью цвета свечения разные, форма одна: диск и широкий ореол вокруг него.
    val light = Offset(w * 0.12f, corona - height * 0.3f)
    val sun = if (dark) NightColonnade.disc else listOf(Color(0xFFFFF4E8), Color(0xFFF2B49A))
    val glow = if (dark) NightColonnade.glow else Color(0x66FFC2A6)
    // The halo fades from glow to transparent across 220 dp. The 46 dp disc's gradient is centred
    // 12 dp up and left with a 64 dp radius, so its bright side faces up and left.
    drawCircle(
        Brush.radialGradient(listOf(glow, Color.Transparent), light, 220f * dp),
        radius = 220f * dp,
        center = light,
    )
    drawCircle(Brush.radialGradient(sun, light - Offset(12f * dp, 12f * dp), 64f * dp), 46f * dp, light)

    // Laid out from one rhythm past each edge, so the run fills the whole width.
    val columns = columnsAbout(w / 2f, rhythm, -rhythm, w + rhythm)
    val stone = if (dark) Color(0xFF0B0C1A) else Color(0xFF210710)

    // Сначала весь камень сливается в одну фигуру, только потом ей даётся прозрачность.
    // Иначе перекрывающиеся стволы и цоколь проявляются поверх друг друга разными оттенками.
    val ink = Rect(Offset.Zero, size)
    // The layer spans the whole size with 0.94 alpha; restore composites the merged stone once.
    drawContext.canvas.saveLayer(ink, Paint().apply { alpha = 0.94f })
    drawRect(stone, Offset(0f, base), Size(w, h - base))
    for (x in columns) drawColumnShape(x, base, fret, front, stone)
    drawRect(stone, Offset(0f, corona), Size(w, fret - corona))
    drawContext.canvas.restore()

    // Лучи света в просветах между колоннами, поверх готовой сцены.
    val beam = if (dark) Color(0x2ED2E2FF) else Color(0x38FFCFB4)
    // The beams are drawn under a clip saved on the canvas; the finally block restores the clip
    // and the recorded size even if a draw throws.
    val canvasContext = drawContext
    val saved = canvasContext.size
    canvasContext.canvas.save()
    try {
        canvasContext.transform.clipRect(0f, 0f, size.width, size.height, ClipOp.Intersect)
        // shaftsOf receives the shaft thickness as its width, the frieze line as its top and the
        // bases as its bottom, so each beam begins in a gap between shafts.
        for ((shaft, intervalAxis) in shaftsOf(light, columns, front, fret, base)) {
            drawShaft(shaft, intervalAxis, light, beam)
        }
    } finally {
        canvasContext.canvas.restore()
        canvasContext.size = saved
    }
}

/** Ряд зубчиков-дентикулов: полоса с линией гребня и прямоугольные зубцы над ней. */
internal fun DrawScope.drawDentils(
    left: Float, right: Float, top: Float, unit: Float,
    fill: Color, crest: Color, dp: Float,
) {
    // step is the tooth width and tooth is the gap. Teeth start half a gap in and repeat every
    // step + tooth; for example, unit 10 gives 7 px teeth every 11.5 px, and the last tooth may
    // run past right.
    val step = unit * 0.7f                  // ширина зубца
    val tooth = unit * 0.45f                // просвет между зубцами
    // The band starts 0.55 unit below top, while the teeth are 0.56 unit tall, so each tooth
    // overlaps the band by 0.01 unit.
    val y = top + unit * 0.55f              // верх полосы
    drawRect(fill, Offset(left, y), Size(right - left, unit * 0.45f + 1f))
    drawLine(crest, Offset(left, y), Offset(right, y), strokeWidth = dp)

    var x = left + tooth / 2f
    while (x < right) {
        drawRect(fill, Offset(x, top), Size(step, unit * 0.56f))
        // Each tooth is filled and then outlined with a dp-wide crest stroke.
        drawRect(crest, Offset(x, top), Size(step, unit * 0.56f), style = Stroke(width = dp))
        x += step + tooth
    }
}

/** Круглый медальон с весами. */
internal fun DrawScope.drawScalesBubble(colors: ColorScheme) {
    // The disc is 94% of half the shorter side. The icon is sized 1.2r, so its arms span ±0.6r
    // inside the disc.
    val r = size.minDimension / 2f
    drawCircle(color = colors.secondaryContainer, radius = r * 0.94f)
    drawScalesIcon(center, r * 1.2f, colors.primary.copy(alpha = 0.3f), Dp(1.8f).toPx())
}

/** Turn of o → a → b: positive when b lies to the left of the ray from o through a. */
private fun hullCross(o: Offset, a: Offset, b: Offset): Float =
    (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x)

/** One half of the convex hull over points sorted by x, then y; its last point opens the other half. */
private fun hullChain(from: List<Offset>): List<Offset> {
    val chain = mutableListOf<Offset>()
    // A point whose turn with the last two kept points is not strictly positive pops the last one.
    // After the pass, every kept triple turns the same way and collinear middle points are gone.
    from.forEach { p ->
        while (chain.size >= 2 && hullCross(chain[chain.size - 2], chain[chain.size - 1], p) <= 0f) {
            chain.removeAt(chain.lastIndex)
        }
        chain.add(p)
    }
    // The last point is dropped because the other chain starts with it.
    return chain.dropLast(1)
}

/** Order of the hull points: left to right, then top to bottom. */
private val hullOrder = compareBy<Offset>({ it.x }, { it.y })

/** One page of the open book on the lectern, fanning from the spine towards [edge] (−1 left, 1 right). */
private fun lecternPage(spine: Offset, tall: Float, half: Float, edge: Float, lift: Float): Path =
    Path().apply {
        // The corners are the spine bottom, the outer bottom, the outer top at 0.97 of half, and
        // the spine top. An edge between −1 and 1 narrows the page as it turns, and lift raises
        // the outer corners.
        moveTo(spine.x, spine.y - tall * 0.04f)
        lineTo(spine.x + edge * half, spine.y + tall * 0.06f - lift * 0.4f)
        lineTo(spine.x + edge * half * 0.97f, spine.y - tall - lift)
        lineTo(spine.x, spine.y - tall * 1.02f)
        close()
    }

/** The gap closest to [x], or [x] itself when there are no gaps. */
private fun gapNear(gaps: List<Float>, x: Float): Float =
    gaps.minByOrNull { abs(it - x) } ?: x

/** Caches the still parts of the scene as layers and draws them with the moving parts on every frame. */
private fun CacheDrawScope.colonnadeSceneCache(
    horizon: Float,
    maxUnit: Dp,
    unit: Dp?,
    col: Colonnade,
    time: State<Float>,
    open: Set<String>,
): DrawResult {
    // This body runs each time drawWithCache builds its cache; the geometry, layers and hulls
    // below are reused on every frame until then.
    val g = ColonnadeGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
    val light = if (col.night) g.moon else g.sun
    val columns = stillLayer { drawColumns(g, col, light) }
    val roof = stillLayer { drawRoof(g, col) }
    // The reflection is made from the recorded columns layer, at strength 0.3 at night and 0.24 by
    // day, so the columns must be recorded first.
    val mirror = mirrorOf(g.horizon, if (col.night) 0.3f else 0.24f, columns)
    // The terrace draws the mirror layer inside itself, so it is recorded after the mirror.
    val terrace = stillLayer { drawTerrace(g, col, mirror) }
    // Beam hulls depend only on the geometry and the light, so they are computed once per cache.
    val shafts = shaftsOf(light, g.columns, g.columnWidth, g.architrave, g.base)
    val k = if (col.night) ColonnadeRewardColors.night else ColonnadeRewardColors.day
    return onDrawBehind {
        // Reading time.value here ties redraws to the clock without rebuilding the cache.
        val t = time.value
        drawBeyond(g, t, col)
        if ("first_day" in open) {
            drawSalute(
                Offset(g.at(0.18f), g.horizon - g.u * 0.45f),
                g.u * 0.05f,
                SaluteColors.of(col.night),
                t,
            )
        }
        if (open.isNotEmpty()) drawColonnadeRewardsBeyond(g, t, open, k)
        // Columns come first, then the roof over their tops and the terrace from the horizon down.
        // Rewards on the building and the beams follow, so they lie on top.
        drawLayer(columns)
        drawLayer(roof)
        drawLayer(terrace)
        if (open.isNotEmpty()) drawColonnadeRewardsOn(g, t, open, k)
        drawShafts(g, t, col, light, shafts)
        drawLectern(g, t, col)
        drawScales(g, t, col, light)
        // Front rewards come last, so they stand before the lectern and the scales.
        if (open.isNotEmpty()) drawColonnadeRewardsFront(g, t, open, k, light)
    }
}

private fun DrawScope.drawRoof(g: ColonnadeGeometry, col: Colonnade) {
    // The entablature spans the full width; the pediment spans only the gable feet from
    // ColonnadeGeometry.
    drawEntablature(0f, g.w, g.architrave, g.columnWidth, col)
    drawPediment(g.gableLeft, g.gableRight, g.roof, g.apex, g.columnWidth, col)
}

private fun DrawScope.drawEntablature(
    left: Float,
    right: Float,
    bottom: Float,
    width: Float,
    col: Colonnade,
) {
    // Heights in column widths are 0.5 for the architrave, 0.42 for the frieze and 0.3 for the
    // cornice, 1.22 in all. That is the same 1.22 by which ColonnadeGeometry places roof above
    // architrave.
    val architrave = width * 0.5f
    val frieze = width * 0.42f
    val cornice = width * 0.3f
    // архитрав — три полосы снизу вверх, средняя светлее, под каждой тонкая тень
    for (k in 0 until 3) {
        // k = 0 is the bottom strip, and each strip gets a thin shade line at its lower edge.
        val top = bottom - architrave * (k + 1) / 3
        drawRect(
            if (k == 1) col.marble[0] else lerp(col.marble[0], col.marble[1], 0.4f),
            Offset(left, top),
            Size(right - left, architrave / 3),
        )
        drawLine(
            col.marble[2].copy(alpha = 0.7f),
            Offset(left, top + architrave / 3),
            Offset(right, top + architrave / 3),
            max(0.6f, width * 0.02f),
        )
    }
    // фриз с рядом зубчиков
    val friezeTop = bottom - architrave - frieze
    drawRect(col.marble[0], Offset(left, friezeTop), Size(right - left, frieze))
    // Teeth are 0.16 widths wide and repeat every 1.7 tooth widths, starting 0.4 tooth in.
    val tooth = width * 0.16f
    var x = left + tooth * 0.4f
    while (x < right) {
        drawRect(col.marble[1], Offset(x, friezeTop + frieze * 0.08f), Size(tooth, frieze * 0.42f))
        x += tooth * 1.7f
    }
    // карниз: затенённая нижняя четверть, светлый верх и кромка
    val top = friezeTop - cornice
    // The cornice shade fills its lowest quarter and the lit tone fills the top three quarters,
    // topped by the rim line.
    drawRect(col.marble[2], Offset(left, friezeTop - cornice * 0.25f), Size(right - left, cornice * 0.25f))
    drawRect(col.marble[0], Offset(left, top), Size(right - left, cornice * 0.75f))
    drawLine(col.rim, Offset(left, top), Offset(right, top), max(0.8f, width * 0.04f))
}

private fun DrawScope.drawPediment(
    left: Float,
    right: Float,
    roof: Float,
    apex: Float,
    width: Float,
    col: Colonnade,
) {
    val middle = (left + right) / 2
    // slope is rise over half the run; when the apex is not above the roof there is no triangle,
    // and nothing is drawn.
    val slope = (roof - apex) / ((right - left) / 2)
    if (slope <= 0f) return
    val path = Path().apply {
        moveTo(left, roof)
        lineTo(middle, apex)
        lineTo(right, roof)
        close()
    }
    drawPath(path, col.marble[0])
    // тимпан — треугольник внутри фронтона, отступающий от скатов на одинаковую толщину
    val drop = width * 0.36f * sqrt(1 + slope * slope)
    // The tympanum's sill sits 0.1 widths above the roof line. drop is the vertical shift that
    // keeps the inner slopes 0.36 widths from the outer ones, measured perpendicular, because a
    // perpendicular distance d becomes d·√(1 + slope²) vertically.
    val sill = roof - width * 0.1f
    // inset is how far in from each foot the lowered slope crosses the sill. For example, with
    // width 10 and slope 0.5, drop ≈ 4.02 and inset = (1 + 4.02)/0.5 ≈ 10.05.
    val inset = (roof - sill + drop) / slope
    val top = apex + drop
    val tympanum = Path().apply {
        moveTo(left + inset, sill)
        lineTo(middle, top)
        lineTo(right - inset, sill)
        close()
    }
    drawPath(tympanum, col.tympanum)
    val shadow = max(1f, width * 0.08f)
    drawLine(col.marble[2], Offset(left + inset, sill), Offset(middle, top), shadow)
    drawLine(col.marble[2], Offset(middle, top), Offset(right - inset, sill), shadow)
    drawLine(col.rim, Offset(left, roof), Offset(middle, apex), max(0.8f, width * 0.04f))
    drawLine(col.rim, Offset(middle, apex), Offset(right, roof), max(0.8f, width * 0.04f))
    // венок в тимпане, только если он достаточно высокий
    val tall = sill - top
    // The wreath appears only above 6 px of tympanum height; it is centred 0.42 of that height
    // above the sill, with a radius of 0.3 of it.
    if (tall > 6f) {
        drawWreath(Offset(middle, sill - tall * 0.42f), tall * 0.3f, col.marble[0], col.marble[2])
    }
}

// Draws the lectern stand with an open book on it; one page flips over periodically.
private fun DrawScope.drawLectern(g: ColonnadeGeometry, t: Float, col: Colonnade) {
    val u = g.u
    val foot = g.lectern
    val stroke = max(1.2f, u * 0.006f)

    // столик
    val deskTop = foot - Offset(0f, u * 0.1f)
    // A foot bar, two braces rising 0.025u and a post 0.1u tall lead up to the desk, with a light
    // streak beside the post.
    drawLine(col.goldShade, foot + Offset(-u * 0.026f, 0f), foot + Offset(u * 0.026f, 0f), stroke, cap = StrokeCap.Round)
    drawLine(col.goldShade, foot + Offset(-u * 0.02f, 0f), foot - Offset(0f, u * 0.025f), stroke * 0.7f)
    drawLine(col.goldShade, foot + Offset(u * 0.02f, 0f), foot - Offset(0f, u * 0.025f), stroke * 0.7f)
    drawLine(col.gold, foot, deskTop, stroke)
    drawLine(col.goldLight.copy(alpha = 0.5f), foot - Offset(u * 0.001f, 0f), deskTop - Offset(u * 0.001f, 0f), stroke * 0.3f)

    // кафедра
    val w = u * 0.06f; val h = u * 0.042f
    // The spine sits just above the desk. w is a page's width and h its height, and the cover
    // trapezoid is slightly wider than both pages together.
    val spine = deskTop - Offset(0f, u * 0.004f)
    val lect = Path().apply {
        moveTo(spine.x - w * 1.1f, spine.y + h * 0.2f)
        lineTo(spine.x + w * 1.1f, spine.y + h * 0.2f)
        lineTo(spine.x + w * 1.04f, spine.y - h * 1.05f)
        lineTo(spine.x - w * 1.04f, spine.y - h * 1.05f)
        close()
    }
    drawPath(lect, col.cover)

    for (side in floatArrayOf(-1f, 1f)) {
        drawPath(lecternPage(spine, h, w, side, 0f), col.page)
        for (k in 0 until 5) {
            // Five text lines per page run from 0.82h to 0.18h above the spine; the last one is
            // shorter.
            val y = spine.y - h * (0.82f - 0.16f * k)
            drawLine(col.ink, Offset(spine.x + side * w * 0.14f, y),
                Offset(spine.x + side * w * if (k == 4) 0.5f else 0.8f, y), 1f)
        }
    }
    drawLine(col.ink, Offset(spine.x, spine.y - h * 1.02f), Offset(spine.x, spine.y), 1f)
    // A short cover strip hangs from the spine as a bookmark.
    drawLine(col.cover, Offset(spine.x + u * 0.003f, spine.y), Offset(spine.x + u * 0.006f, spine.y + h * 0.7f),
        max(1f, u * 0.003f))

    // переворот страницы
    val f = ((t * 3.0f) % 1f)
    // f cycles three times per cycle of t. A flip runs during the first 22% of each cycle;
    // otherwise only the still pages show.
    if (f < 0.22f) {
        val k = phase(f, 0f, 0.22f)
        // As k goes from 0 to 1, edge swings from 1 to −1 across the spine, while lift peaks at
        // half the page height midway.
        val edge = cos(k * PI.toFloat())
        val lift = sin(k * PI.toFloat()) * h * 0.5f
        val flap = lecternPage(spine, h, w, edge, lift)
        // Shading is strongest when the page stands upright (edge 0), at 0.05 + 0.12 = 0.17
        // towards black, and drops to 0.05 when the page lies flat.
        val shade = 0.05f + 0.12f * (1f - abs(edge))
        drawPath(flap, lerp(col.page, Color.Black, shade))
    }
}

fun DrawScope.drawColonnadeMenu(dark: Boolean) {
    val w = size.width; val h = size.height; val dp = 1.dp.toPx()
    // Translucent white and black, so the ornament tints whatever lies beneath it.
    val marble = Color.White.copy(alpha = if (dark) 0.07f else 0.10f)
    val shade = Color.Black.copy(alpha = 0.09f)
    val top = 34 * dp; val bottom = h - 34 * dp
    // Vertical flutes start 14 dp in and repeat every 18 dp. Each is a 3 dp shadow with a 1 dp
    // highlight 2.5 dp to its right, running between the top and bottom bands.
    var x = 14 * dp
    while (x < w - 8 * dp) {
        drawLine(shade, Offset(x, top + 8 * dp), Offset(x, bottom - 6 * dp), strokeWidth = 3 * dp, cap = StrokeCap.Round)
        drawLine(marble, Offset(x + 2.5f * dp, top + 8 * dp), Offset(x + 2.5f * dp, bottom - 6 * dp), strokeWidth = 1 * dp)
        x += 18 * dp
    }
    // An 8 dp top band with a 2 dp shadow, then egg ovals every 13 dp, kept 44 dp clear of each
    // side.
    drawRect(marble, Offset(0f, 0f), Size(w, 8 * dp))
    drawRect(shade, Offset(0f, 8 * dp), Size(w, 2 * dp))
    var egg = 44 * dp
    while (egg < w - 44 * dp) {
        drawOval(marble, Offset(egg - 4 * dp, 12 * dp), Size(8 * dp, 10 * dp))
        egg += 13 * dp
    }
    // Two volute roundels sit 24 dp from each side and 21 dp down.
    for (cx in listOf(24f * dp, w - 24f * dp)) {
        val c = Offset(cx, 21 * dp)
        drawCircle(marble, 12 * dp, c)
        drawCircle(shade, 12 * dp, c, style = Stroke(1.5f * dp))
        drawCircle(shade, 6 * dp, c, style = Stroke(1.2f * dp))
        drawCircle(shade, 2 * dp, c)
    }
    // The base moulding is a rounded 9 dp band, a shadow, a wider rounded band and a fill down to
    // the bottom edge.
    drawRoundRect(marble, Offset(4 * dp, bottom), Size(w - 8 * dp, 9 * dp), CornerRadius(4.5f * dp))
    drawRect(shade, Offset(6 * dp, bottom + 9 * dp), Size(w - 12 * dp, 3 * dp))
    drawRoundRect(marble, Offset(0f, bottom + 12 * dp), Size(w, 10 * dp), CornerRadius(5f * dp))
    drawRect(marble, Offset(0f, bottom + 22 * dp), Size(w, h - bottom - 22 * dp))
}

/**
 * Card background: the colonnade scene drawn with the horizon at 0.42 of the height.
 */
fun DrawScope.drawColonnadeCard(dark: Boolean) {
    val c = colonnadeOf(dark)
    // Uses the scene geometry with the horizon at 0.42 and no fixed unit, drawn once at t = 0.2,
    // without layers, mirror or rewards.
    val g = ColonnadeGeometry(size, 0.42f, SCENE_MAX_UNIT.toPx(), null)
    drawBeyond(g, 0.2f, c)
    // Columns are lit from the moon or sun as in the live scene; the floor drawn next covers
    // everything below the horizon.
    drawColumns(g, c, if (c.night) g.moon else g.sun)
    drawRoof(g, c)
    // Floor gradient below the horizon.
    drawRect(
        brush = Brush.verticalGradient(c.floor, g.horizon, g.h),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below)
    )
    // Darkens the floor towards the bottom edge.
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(
                Color.Black.copy(alpha = 0.0f),
                Color.Black.copy(alpha = 0.45f)
            ),
            startY = g.horizon,
            endY = g.h
        ),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below)
    )
}
