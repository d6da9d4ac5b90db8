package ru.meltario.match.ui.theme

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** A still frame of the farm scene for the card, darkened toward the bottom. */
internal fun DrawScope.drawFarmCard(dark: Boolean) {
    val farm = farmOf(dark)
    // The horizon sits at half the height, and no fixed unit is passed, so the unit comes from
    // size and SCENE_MAX_UNIT.
    val g = FarmGeometry(size, 0.5f, SCENE_MAX_UNIT.toPx(), null)
    drawSceneSky(g, farm.sky)
    // Time is fixed at 0.2 for light, sea and turbines, so the card always shows the same frame.
    drawFarmLight(g, 0.2f, farm)
    drawFarmSea(g, 0.2f, farm)
    drawHill(g, farm)
    drawTurbines(g, 0.2f, farm)
    // The glow is painted only on the dark scene, after the turbines and before the land, as in
    // the live order.
    if (dark) {
        drawFarmGlow(g, farm)
    }
    drawLand(g, farm)
    drawDome(g, farm)
    drawTanks(g, farm)
    drawGrowLights(g, 0f, farm)
    drawHelix(g.helix, g.u * 0.2f, g.u * 0.028f, 0.2f, farm)
    // Shade the ground below the horizon.
    drawRect(
        brush = Brush.verticalGradient(
            listOf(Color.Black.copy(alpha = 0.05f), Color.Black.copy(alpha = 0.5f)),
            startY = g.horizon,
            endY = g.h,
        ),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
}

// Point of the dome's wireframe on ring i of rings and meridian j of meridians.
private fun domeNode(rings: Int, meridians: Int, c: Offset, r: Float, i: Int, j: Int) =
    Offset(c.x + r * cos(PI.toFloat() / 2f * i / rings) * sin(PI.toFloat() * j / meridians - PI.toFloat()/2f), c.y - r * sin(PI.toFloat() / 2f * i / rings))

// Point k of steps on one helix strand, paired with the cosine of its phase.
private fun helixStrand(
    steps: Int,
    turns: Float,
    spin: Float,
    foot: Offset,
    radius: Float,
    bottom: Float,
    height: Float,
    k: Int,
    offset: Float,
): Pair<Offset, Float> {
    // f runs from 0 at k = 0 to 1 at k = steps, so the strand climbs from bottom to bottom -
    // height. For example, steps = 10 and k = 5 gives half the height.
    val f = k.toFloat() / steps
    val a = 2f * PI.toFloat() * turns * f + spin + offset
    return Offset(foot.x + radius * sin(a), bottom - height * f) to cos(a)
}

// ─── Still layers: painted once, replayed after that ──────────────

private fun stillSky(
    g: FarmGeometry,
    f: Farm,
    scope: DrawScope,
) = scope.drawSceneSky(g, f.sky)

private fun stillHill(
    g: FarmGeometry,
    f: Farm,
    scope: DrawScope,
) = scope.drawHill(g, f)

private fun stillGround(
    g: FarmGeometry,
    f: Farm,
    scope: DrawScope,
) {
    scope.drawLand(g, f)
    scope.drawLinden(g, f)
    scope.drawHives(g, f)
    scope.drawDome(g, f)
    scope.drawTanks(g, f)
}

/** Replays the still layers in order, with the animated parts drawn live between them. */
private fun behindDrawing(
    time: State<Number>,
    back: GraphicsLayer,
    g: FarmGeometry,
    f: Farm,
    open: Set<String>,
    hill: GraphicsLayer,
    front: GraphicsLayer,
    scope: CacheDrawScope,
): DrawResult {
    val t = time
    // The lambda is kept by the draw cache and reruns every frame; t.value is read inside it, so
    // each time tick redraws without rebuilding the still layers.
    return scope.onDrawBehind {
        val tv = t.value.toFloat()
        drawLayer(back) // sky
        drawFarmLight(g, tv, f)
        // The salute shows only while "first_day" is in open. It sits at 0.3 of the width, 0.42
        // units above the horizon.
        if ("first_day" in open) {
            drawSalute(Offset(g.at(0.3f), g.horizon - g.u * 0.42f), g.u * .05f, SaluteColors.of(f.night), tv)
        }
        drawFarmSea(g, tv, f)
        drawLayer(hill) // hill
        drawTurbines(g, tv, f)
        if (f.night) drawFarmGlow(g, f)
        // Grow lights, bubbles, helix, rewards and bees come after this replay, so they always
        // paint over the ground layer.
        drawLayer(front) // land + linden + hives + dome + tanks
        drawGrowLights(g, tv, f)
        drawBubbles(g, tv, f)
        drawHelix(g.helix, g.u * .2f, g.u * .028f, tv, f)
        // Rewards are skipped on an empty set. Their palette follows night or day like the rest of
        // the scene.
        if (open.isNotEmpty()) drawFarmRewards(g, tv, open, if (f.night) FarmRewardColors.night else FarmRewardColors.day)
        // Bees are drawn only by day.
        if (!f.night) drawBees(g, tv, f)
    }
}

private fun cacheFarm(
    horizon: Float,
    maxUnit: Dp,
    unit: Dp?,
    f: Farm,
    time: State<Number>,
    open: Set<String>,
    scope: CacheDrawScope,
): DrawResult = with(scope) {
    // The geometry is built once per cache pass from the current size; the still layers below are
    // painted from it and are only right for that size.
    val g = FarmGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
    val back = stillLayer { stillSky(g, f, this) }
    val hill = stillLayer { stillHill(g, f, this) }
    val front = stillLayer { stillGround(g, f, this) }
    return behindDrawing(time, back, g, f, open, hill, front, this)
}

/** A fraction of the drawing's width, in pixels. */
private fun headerThingsScale(scope: DrawScope, factor: Float): Float = scope.size.width * factor

private fun calmThingsScale(scope: DrawScope, factor: Float): Float = scope.size.width * factor
