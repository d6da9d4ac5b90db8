package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.exp
import kotlin.math.sin

/** Layout of the farm scene: where its landmarks sit, in pixels. */
internal class FarmGeometry(size: Size, horizonShare: Float, maxUnit: Float, fixedUnit: Float?) :
    SceneGeometry(size, horizonShare, maxUnit, fixedUnit, 1.9f) {
    /** Top of the hills at [x]: a gaussian bump near the left with a slight ripple. */
    fun hillTop(x: Float): Float {
        val bump = at(0.10f)
        val sigma = u * 0.40f
        // k is the distance from the bump in sigmas, so the bump falls to about 37% of its height
        // one sigma away.
        val k = (x - bump) / sigma
        // Lower y is higher on screen: the hills always rise 0.03u above the horizon, plus up to
        // 0.19u at the bump, with a ripple of ±0.008u.
        return horizon - u * (0.030f + 0.190f * exp(-k * k)) - u * 0.008f * sin(x / u * 9f)
    }

    /**
     * The sea line sits 0.07u above the horizon.
     */
    val sea: Float = horizon - u * 0.07f
    val shore: Float = at(0.72f)

    val dome: Offset = Offset(at(0.33f), horizon)
    val domeRadius: Float = u * 0.190f

    val helix: Offset = Offset(at(0.505f), horizon + u * 0.004f)

    // x position paired with a height share
    val tanks: List<Pair<Float, Float>> = listOf(at(0.580f) to 0.150f, at(0.625f) to 0.120f, at(0.668f) to 0.135f)

    val turbines: List<Pair<Float, Float>> = listOf(at(0.060f) to 0.170f, at(0.190f) to 0.120f)

    val hives: List<Float> = listOf(at(0.130f), at(0.155f), at(0.180f))

    val linden: Offset = Offset(at(0.040f), horizon)

    val light: Offset = Offset(at(0.860f), horizon - u * 0.300f)

    val raft: Float = at(0.860f)
}
