package ru.meltario.match.ui.theme

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Dp
import kotlin.math.abs

/** Turn of o → a → b: positive when b lies to the left of the ray from o through a. */
private fun hullCross(o: Offset, a: Offset, b: Offset): Float =
    (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x)

/** One half of the convex hull over points sorted by x, then y; its last point opens the other half. */
private fun hullChain(from: List<Offset>): List<Offset> {
    val chain = mutableListOf<Offset>()
    from.forEach { p ->
        while (chain.size >= 2 && hullCross(chain[chain.size - 2], chain[chain.size - 1], p) <= 0f) {
            // A turn of zero or less removes the middle point, so collinear points never stay on
            // the hull.
            chain.removeAt(chain.lastIndex)
        }
        chain.add(p)
    }
    // The last point of each half is the first point of the other half, so it is dropped here to
    // avoid listing it twice when the halves are joined.
    return chain.dropLast(1)
}

/** Order of the hull points: left to right, then top to bottom. */
private val hullOrder = compareBy<Offset>({ it.x }, { it.y })

/** One page of the open book on the lectern, fanning from the spine towards [edge] (−1 left, 1 right). */
private fun lecternPage(spine: Offset, tall: Float, half: Float, edge: Float, lift: Float): Path =
    Path().apply {
        moveTo(spine.x, spine.y - tall * 0.04f)
        lineTo(spine.x + edge * half, spine.y + tall * 0.06f - lift * 0.4f)
        // The outer edge is narrower at the top than at the base. With half = 40 it is 40 from the
        // spine at the base and 38.8 at the top.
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
    val g = ColonnadeGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
    val light = if (col.night) g.moon else g.sun
    val columns = stillLayer { drawColumns(g, col, light) }
    val roof = stillLayer { drawRoof(g, col) }
    // The mirror is built from the columns layer, so the columns must be recorded first, and the
    // terrace after it.
    val mirror = mirrorOf(g.horizon, if (col.night) 0.3f else 0.24f, columns)
    val terrace = stillLayer { drawTerrace(g, col, mirror) }
    val shafts = shaftsOf(light, g.columns, g.columnWidth, g.architrave, g.base)
    val k = if (col.night) ColonnadeRewardColors.Night else ColonnadeRewardColors.Day
    return onDrawBehind {
        // Time is read only inside the draw block, so the cached layers are not rebuilt as it
        // changes.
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
        // These are drawn before the columns so that the columns cover them.
        if (open.isNotEmpty()) drawColonnadeRewardsBeyond(g, t, open, k)
        drawLayer(columns)
        drawLayer(roof)
        drawLayer(terrace)
        if (open.isNotEmpty()) drawColonnadeRewardsOn(g, t, open, k)
        drawShafts(g, t, col, light, shafts)
        drawLectern(g, t, col)
        drawScales(g, t, col, light)
        // This is drawn last so that it stays in front of everything else.
        if (open.isNotEmpty()) drawColonnadeRewardsFront(g, t, open, k, light)
    }
}
