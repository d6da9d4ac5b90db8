package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.max

// Positions of the ink scene's fixed elements, derived from the shared scene geometry.
internal class InkGeometry(
    size: Size,
    horizonShare: Float,
    maxUnit: Float,
    fixedUnit: Float?,
) : SceneGeometry(
    size = size,
    horizonShare = horizonShare,
    maxUnit = maxUnit,
    fixedUnit = fixedUnit,
    bandUnits = 1.9f,
) {
    /**
     * Positions along the width use at(); vertical offsets are multiples of the unit u measured
     * from the horizon.
     */
    val light = Offset(at(0.30f), horizon - u * 0.27f)
    val lightR = u * 0.07f

    /**
     * The cliff sits at 74% across, its top just 0.085 units above the horizon.
     */
    val cliff = at(0.74f)
    val cliffTop = horizon - u * 0.085f

    val eaveY = horizon - u * 0.33f
    /**
     * The eave end never falls below 0.24 units, so on a narrow scene the eave keeps its length
     * instead of shrinking with the width.
     */
    val eaveEnd = max(at(0.12f), u * 0.24f)
    /**
     * With u = 100 and eaveEnd = 24 the lanterns sit at 20.5, 12 and 4, all above the 2 cutoff;
     * with eaveEnd = 12 the third lands at -8 and is dropped, leaving two.
     */
    val lanterns = listOf(eaveEnd - u * 0.035f, eaveEnd - u * 0.12f, eaveEnd - u * 0.20f)
        .filter { it > u * 0.02f } // drop lanterns that would sit too close to the left edge

    /**
     * The boat sits below the horizon by a share of the space under it, not by a unit multiple.
     */
    val boat = Offset(at(0.46f), horizon + below * 0.07f)
    val seal = Offset(at(0.97f), horizon - u * 0.05f)
}
