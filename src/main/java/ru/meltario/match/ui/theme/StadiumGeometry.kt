/*
 * Lays out the stadium scene on top of SceneGeometry: anchor points for the light, board and
 * stadium, plus a running track in perspective.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.max
import kotlin.math.min

class StadiumGeometry(size: Size, horizonShare: Float, maxUnit: Float, fixedUnit: Float?) :
    SceneGeometry(size, horizonShare, maxUnit, fixedUnit, 1.9f) {

    val farShore = horizon - u * 0.035f

    val light = Offset(min(w * 0.84f, at(0.86f)), horizon - u * 0.3f)

    val vanish = Offset(at(0.45f), horizon)

    val nearWidth = max(u * 0.95f, w * 0.5f)

    val lanes = 6

    /**
     * Lane 0 to lanes runs from left to right, and depth 0 to 1 runs from horizon down to horizon
     * + below. Lane 3 of 6 always lands on vanish.x.
     */
    fun onTrack(lane: Float, depth: Float): Offset {
        val y = horizon + below * depth
        val half = nearWidth / 2 * depth + u * 0.004f
        val x = vanish.x - half + 2 * half * lane / lanes
        return Offset(x, y)
    }

    val stadium = at(0.82f)

    val board = at(0.12f)

    val arch = 0.32f
}
