/*
 * Extends SceneGeometry with the horn scene's layout and passes 1.9f as its final argument; every
 * value here is measured from horizon in multiples of u.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.sin

internal class HornGeometry(
    size: Size,
    horizonShare: Float,
    maxUnit: Float,
    fixedUnit: Float?,
) : SceneGeometry(size, horizonShare, maxUnit, fixedUnit, 1.9f) {
    /* Height of the rock ridge at x: three layered sine waves below the horizon. */
    fun ridge(x: Float): Float =
        horizon - u * (0.055f +
                0.030f * sin(x / (u * 0.330f) + 0.4f) +
                0.018f * sin(x / (u * 0.120f) + 1.1f) +
                0.012f * sin(x / (u * 0.050f)))

    /**
     * With u = 200 px, the coin centre sits 34 px above the horizon and coinR is 15 px.
     */
    val coin       = Offset(at(0.800f), horizon - u * 0.170f)
    val coinR      = u * 0.075f
    val tapeY      = horizon - u * 0.34f
    val tapeHeight = u * 0.034f
    val candle     = u * 0.016f
}
