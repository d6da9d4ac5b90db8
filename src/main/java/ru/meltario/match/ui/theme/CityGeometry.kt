package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

/**
 * Layout of the city scene, in pixels: the glass towers, the data centre with its dish, the mast,
 * the cable-stayed bridge, the maglev track and quay, the hologram screens and the light.
 */
internal class CityGeometry(size: Size, horizonShare: Float, maxUnit: Float, fixedUnit: Float? = null) :
    SceneGeometry(size, horizonShare, maxUnit, fixedUnit) {
    /** Stroke width of edges and thin lines, never under one pixel. */
    val line = maxOf(1f, u * 0.003f)
    /**
     * Screen y grows downward, so horizon - u * k lies k units above the horizon. Every point here
     * scales with u and at().
     */
    val light = Offset(at(0.16f), horizon - u * 0.30f)

    /** The glass towers, left to right. */
    val towers = listOf(
        Tower(at(0.27f), at(0.33f), horizon - u * 0.17f, 0, 3),
        Tower(at(0.335f), at(0.40f), horizon - u * 0.24f, 1, 4),
        Tower(at(0.41f), at(0.46f), horizon - u * 0.14f, 3, 7),
        Tower(at(0.47f), at(0.54f), horizon - u * 0.21f, 2, 10),
        Tower(at(0.55f), at(0.60f), horizon - u * 0.12f, 4, 13),
    )
    /** The tower that carries the pixel heart. */
    val heartTower: Tower? = towers.getOrNull(3)

    val dataCentre = Rect(at(0.04f), horizon - u * 0.08f, at(0.17f), horizon)
    /**
     * The dish rides on dataCentre's top edge, so raising or lowering the data centre moves the
     * dish with it.
     */
    val dish = Offset(at(0.15f), dataCentre.top)
    val mastTop = Offset(at(0.22f), horizon - u * 0.20f)

    val bridgeFrom = at(0.63f)
    val bridgeTo = at(1.04f)
    val pylons = listOf(at(0.72f), at(0.93f))
    /**
     * The deck at 0.045u lies below the pylon tops at 0.17u, so the stays slope down from each
     * pylon to the deck.
     */
    val deck = horizon - u * 0.045f
    val pylonTop = horizon - u * 0.17f

    /** The maglev rail runs across the whole width just above the water. */
    val track = horizon - u * 0.008f
    /** Foot of the Ferris wheel on the quay. */
    val quay = track - u * 0.004f

    /** Hologram screens over the roofs. */
    val chart = Rect(at(0.31f), horizon - u * 0.34f, at(0.42f), horizon - u * 0.28f)
    val code = Rect(at(0.47f), horizon - u * 0.31f, at(0.56f), horizon - u * 0.26f)
    /** Centre of the drone show. */
    val show = Offset(at(0.62f), horizon - u * 0.30f)

    /** Roof height at [x]: the top of the highest tower there, or the horizon. */
    fun roofAt(x: Float): Float = towers.filter { x >= it.left && x <= it.right }.minOfOrNull { it.top } ?: horizon
}
