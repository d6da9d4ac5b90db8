package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * Раскладка тайги по кадру: точки солнца, луны, оленя, женьшеня, кедров и
 * лианы, а также границы полосы мигания по ширине.
 */
internal class TaigaGeometry(size: Size, horizonShare: Float, maxUnit: Float, fixedUnit: Float?) :
    SceneGeometry(
        size = size,
        horizonShare = horizonShare,
        maxUnit = maxUnit,
        fixedUnit = fixedUnit,
        bandUnits = 1.9f,
    ) {
    /**
     * Sun at 80% and moon at 22% of the width, both about a third of a unit above the horizon.
     */
    val sun = Offset(at(0.8f), horizon - u * 0.33f)
    val moon = Offset(at(0.22f), horizon - u * 0.34f)
    /**
     * The pulse band runs from 30% to 70% of the width.
     */
    val pulseFrom = at(0.3f)
    val pulseTo = at(0.7f)
    /**
     * The deer stands just above the horizon, while ginseng and both cedars sit just below it.
     */
    val deer = Offset(at(0.62f), horizon - u * 0.002f)
    val ginseng = Offset(at(0.35f), horizon + u * 0.008f)
    val leftCedar = Offset(at(0.05f), horizon + u * 0.01f)
    val rightCedar = Offset(at(0.95f), horizon + u * 0.01f)

    // Лиана висит на левом кедре, чуть правее и выше его основания.
    val vine = Offset(at(0.05f) + u * 0.085f, horizon - u * 0.245f)
}
