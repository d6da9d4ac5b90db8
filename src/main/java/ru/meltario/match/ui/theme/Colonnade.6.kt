package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin

// Convex hull of the points as a closed path.
private fun hullOf(points: List<Offset>): Path {
    // The chain hull needs points sorted by x, then y. The reversed order yields the upper chain.
    val sorted = points.sortedWith(compareBy({ it.x }, { it.y }))
    val lower = hullOfChain(sorted)
    val upper = hullOfChain(sorted.asReversed())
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
    val smallGap = listOf(
        Offset(a + width * 0.55f, top),
        Offset(b - width * 0.55f, top),
        Offset(b - width * 0.55f, bottom),
        Offset(a + width * 0.55f, bottom),
    )
    // Each gap corner is pushed seven times as far from the light, so the hull of the gap plus
    // these points forms a wedge that widens away from the light.
    val throat = smallGap.map { light + (it - light) * compress }
    val discard = hullOf(smallGap + throat)
    val seed = Offset((a + b) / 2f, (top + bottom) / 2f)
    discard to seed
}

private fun drawShaft(drawScope: DrawScope,
    path: Path,
    middle: Offset,
    light: Offset,
    beam: Color,
) {
    val reach = (middle - light).getDistance()
    val fabric = beam
    // A zero distance would give the gradient a zero radius, so nothing is drawn.
    if (reach <= 0f) return
    drawScope.drawPath(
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

private fun drawShafts(drawScope: DrawScope,
    g: ColonnadeGeometry,
    t: Float,
    col: Colonnade,
    light: Offset,
    shafts: List<Pair<Path, Offset>>,
) {
    val u = g.u
    val beam = col.beam

    drawScope.clipRect {
        for ((path, middle) in shafts) drawShaft(drawScope, path, middle, light, beam)
    }

    shafts.forEachIndexed { i, (path, middle) ->
        drawScope.clipPath(path, clipOp = ClipOp.Intersect) {
            repeat(6) { k ->
                val n = i * 7 + k
                // Each mote cycles through life from 0 to 1 at one to three times the speed of t,
                // offset per mote so they do not pulse together.
                val life = (t * (1 + k % 3) + hash01(n, 1231)) % 1f

                val x = middle.x + (hash01(n, 1232) - 0.5f) * g.step * 0.6f
                val y = mixF(g.architrave, g.base, hash01(n, 1233))
                val inGap = Offset(x, y)

                // s runs from 1 to 2.4, sliding the mote outward along its ray from the light as
                // it ages. Its alpha, sin(life·π), fades it in and out at both ends.
                val s = 1f + 1.4f * life
                val plus = light + (inGap - light) * s
                val dx = sin(2f * PI.toFloat() * (2f * t + hash01(n, 1234))) * u * 0.006f
                val at = plus + Offset(dx, 0f)
                drawCircle(
                    Color.White.copy(alpha = 0.75f * sin(life * PI.toFloat())),
                    radius = max(0.8f, u * 0.0018f * s),
                    center = at,
                )
            }
        }
    }
}
