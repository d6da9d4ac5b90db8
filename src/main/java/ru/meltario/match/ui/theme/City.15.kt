package ru.meltario.match.ui.theme

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Dp

/** Builds the city scene's draw cache: the geometry, the still skyline in a cached [GraphicsLayer],
 *  its mirror and water, and the per-frame drawing behind the content. */
private fun CacheDrawScope.cityDrawCache(
    horizon: Float,
    maxUnit: Dp,
    unit: Dp?,
    city: City,
    time: State<Float>,
    open: Set<String>,
): DrawResult {
    // Scene geometry from the canvas size, rebuilt whenever the cache is rebuilt.
    val g = CityGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
    // Reward colours for the night or day scheme.
    val k = if (city.night) CityRewardColors.night else CityRewardColors.day
    // The still skyline, drawn once into a cached layer and replayed every frame.
    val sceneLayer = stillLayer { drawStillLayer(g, city, this) }
    // Reflection of the cached skyline at the geometry's horizon, stronger at night.
    val mirror = mirrorOf(g.horizon, if (city.night) 0.45f else 0.35f, sceneLayer)
    val waters = Waters(city.water, city.waves, city.foam, city.glitter)
    return onDrawBehind {
        // Read inside onDrawBehind, so each frame picks up the current time; the geometry, layer
        // and mirror above are built only when the cache rebuilds.
        val t = time.value
        // Steps draw back to front: later calls paint over earlier ones, so the sky comes first
        // and rewards last.
        drawCitySky(g, t, city)
        // Drawn before the skyline layer, so the airship passes behind the buildings.
        if ("message" in open) drawCityAirship(g, t, k)
        // The cached still skyline.
        drawLayer(sceneLayer)
        // Drawn after the skyline layer, so the heart sits on the facade rather than under it.
        if ("like" in open) drawHeartFacade(g, t, k)
        drawSignal(g, t, city)
        // The floating chart and code panels.
        drawHologram(g.chart, 0, t, g, city)
        drawHologram(g.code, 1, t, g, city)
        drawPulses(g, t, city)
        drawServerLights(g, t, city)
        drawDish(g, t, city)
        if ("photo" in open) drawCityWheel(g, t, city, k)
        drawMaglev(g, t, city)
        drawBeacons(g, t, city)
        // The water with the mirrored skyline, using the x coordinate of the scene light.
        val lane = g as SceneGeometry
        drawSceneWater(lane, t, waters, mirror, g.light.x)
        drawLightGrid(g, t, city)
        // At night the drone show replaces the ordinary drones; the two are never both drawn.
        if (city.night) drawDroneShow(g, t, city) else drawDrones(g, t, city)
        // Set-pieces for the unlocked rewards.
        if (open.isNotEmpty()) drawCityRewards(g, t, open, k)
    }
}
