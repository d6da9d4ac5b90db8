package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/** Геометрия сцены порта: по размеру области и доле горизонта вычисляет
 *  единицу масштаба и положения причала, кранов, судна и прожектора. */
class PortGeometry(size: Size, horizonShare: Float, maxUnit: Float, fixedUnit: Float? = null) {
    val w = size.width
    val h = size.height
    val horizon = h * horizonShare
    /**
     * A fixedUnit overrides the computed scale. Otherwise the scale is the smallest of width,
     * height and maxUnit, so the scene fits the short side and never grows past the cap.
     */
    val u = fixedUnit ?: min(w, min(h, maxUnit))

    /** море — всё, что ниже линии горизонта. */
    val waterHeight = h - horizon

    // ── причал, кран и судно ──
    val quay = horizon - u * 0.012f
    val span = min(w, u * 1.7f)
    /**
     * The span is capped at the width and centered between equal margins. For example, w=1000 and
     * u=400 give span=680 and band=160, so at(0.5)=500.
     */
    val band = (w - span) / 2f
    fun at(share: Float) = band + span * share
    val craneX = at(0.30f)
    val pivot = Offset(craneX - u * 0.012f, quay - u * 0.088f)
    /**
     * The jib angle is in radians, about 121°. The sine is negated because screen y grows
     * downward, so the tip rises up and to the left of the pivot.
     */
    val jibAngle = 2.1118484f
    val jibLength = u * 0.23f
    val tip = pivot + Offset(cos(jibAngle) * jibLength, -sin(jibAngle) * jibLength)
    val bow = at(0.37f)
    /**
     * The stern and the crane after it keep minimum gaps in units. On a narrow span, the ship
     * keeps a length of at least 0.30u and may run past the span.
     */
    val stern = max(at(0.69f), bow + u * 0.30f)
    val deck = horizon - u * 0.040f
    val stsX = max(at(0.80f), stern + u * 0.060f)
    val stsHeight = u * 0.20f
    val boomLeft = stern - (stern - bow) * 0.82f

    // ── дальний кран и прожектор ──
    val farCraneX = at(0.55f)
    val farMast = Offset(farCraneX - u * 0.5f * 0.006f, quay - u * 0.5f * 0.14f)
    val light = Offset(min(w * 0.86f, stsX + u * 0.12f), horizon - u * 0.29f)
}
