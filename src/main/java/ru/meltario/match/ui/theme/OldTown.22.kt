package ru.meltario.match.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Dp
import kotlin.math.PI
import kotlin.math.sin

internal fun DrawScope.drawTownCard(
    dark: Boolean,
) {
    val town = townOf(dark)
    // The still card uses a fixed horizon at 0.42 and freezes time at 0.2 below.
    val g = OldTownGeometry(size, 0.42f, SCENE_MAX_UNIT.toPx(), null)
    drawTownSky(g, town)
    drawTownLight(g, 0.2f, town, emptyList())
    drawStreet(g, town)
    drawCurtain(g, 0.2f, town)
    // Darken the street below the horizon.
    drawRect(
        brush = Brush.verticalGradient(
            listOf(Color.Black.copy(alpha = 0.1f), Color.Black.copy(alpha = 0.5f)),
            startY = g.horizon,
            endY = g.h,
        ),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
}

/** Position of plane [i] at flight progress [p]. */
private fun planeOffset(i: Int, dir: Float, u: Float, span: Float, g: OldTownGeometry, p: Float): Offset {
    // The hash phase keeps planes from bobbing in step; two full bobs happen per crossing.
    val bob = 2f * PI.toFloat() * (p * 2f + hash01(i, seed = 1322))
    // Planes start 0.2 units off the edge they enter from and cross span pixels as p goes from 0
    // to 1; dir picks the side.
    val x = if (dir > 0f) -u * 0.2f + span * p else g.w + u * 0.2f - span * p
    // Each higher index flies 0.035 units higher, and the bob adds at most 0.018 units up or down.
    val y = g.horizon - u * (0.31f + 0.035f * i) + sin(bob) * u * 0.018f
    return Offset(x, y)
}

@Composable
private fun OldTownScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    val town = townOf(isSystemInDarkTheme())
    val open = LocalEventState.current.open

    val time = townAnimation(animate)

    Spacer(
        modifier.drawWithCache {
            val g = OldTownGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
            val k = if (town.night) OldTownRewardColors.night else OldTownRewardColors.day
            // Sky and street do not move, so they are recorded once per cache pass.
            val skyLayer = stillLayer { drawTownSky(g, town) }
            val streetLayer = stillLayer { drawStreet(g, town) }
            // Cloud sizes are seeded per index, so the three shapes stay the same across cache
            // passes for the same size.
            val clouds = List(3) { i -> cloudShape(g.u * (0.024f + 0.012f * hash01(i, seed = 1301))) }
            onDrawBehind {
                val t = time.value

                // Order sets depth: sky, then light and salute, then street, then the figures in
                // front, with planes drawn last on top.
                drawLayer(skyLayer)
                drawTownLight(g, t, town, clouds)

                if ("first_day" in open) drawSalute(Offset(g.at(0.62f), g.horizon - g.u * 0.50f), g.u * 0.05f, SaluteColors.of(town.night), t)

                drawLayer(streetLayer)
                drawSmoke(g, t, town)
                drawClockHands(g, t, town)
                drawCurtain(g, t, town)
                if (open.isNotEmpty()) drawTownRewardsAlong(g, t, open, k)

                drawWalkers(g, t, town)
                drawLamps(g, t, town)
                if ("event" in open) drawTownLights(g, t, k)

                drawTram(g, t, town)
                // The cab runs right to left across the street, half a cycle out of phase with t,
                // so at t = 0 it sits mid-screen (progress 0.5).
                if ("call" in open) drawCab(Offset(mixF(g.w + g.u * 0.35f, -g.u * 0.35f, (t + 0.5f) % 1f), g.rail + g.u * 0.06f), g.u * 0.28f, k, t, g.line)
                if ("first_day" in open) drawGoldStatue(Offset(g.at(0.60f), g.rail + g.u * 0.17f), g.u * 0.22f, StatueColors.of(town.night))

                drawPlanes(g, t, town)
            }
        }
    )
}
