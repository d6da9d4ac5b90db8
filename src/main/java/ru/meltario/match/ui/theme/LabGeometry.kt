package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.min

/** The bench: a tube rack, a flask over a burner, and more glassware. */
internal class LabGeometry(size: Size, horizonShare: Float, maxUnit: Float, fixedUnit: Float?)
    : SceneGeometry(size, horizonShare, maxUnit, fixedUnit, bandUnits = 1.9f) {

    val floor = horizon + u * 0.012f                 // the benchtop plane

    /**
     * Capped at 0.86 of the width so the light stays on screen when at(0.93) reaches past it.
     */
    val light = Offset(x = min(w * 0.86f, at(0.93f)), y = horizon - u * 0.3f)

    // test-tube rack
    val rack = at(0.06f)
    /**
     * Offsets of -0.05, -0.025, 0, 0.025 and 0.05 u centre the five tubes on the rack.
     */
    val tubes = List(5) { rack - u * 0.05f + it * u * 0.025f }
    val tubeTop = floor - u * 0.13f
    val tubePaths = tubes.map { path -> tubePath(Offset(path, floor - u * 0.012f), u * 0.016f, u * 0.115f) }

    // erlenmeyer with the brew rising inside
    val erl = at(0.20f)
    val erlHeight = u * 0.15f
    val erlPath = erlenmeyerPath(Offset(erl, floor), erlHeight)
    /**
     * The liquid fills the lower 42% of the flask's height.
     */
    val erlLevel = floor - erlHeight * 0.42f

    // stand with a flask over the burner
    val stand = at(0.35f)
    val rod = stand - u * 0.045f
    val flask = Offset(stand, floor - u * 0.165f)
    val flaskR = u * 0.045f
    val flaskPath = roundFlaskPath(flask, flaskR, u * 0.07f, u * 0.018f)
    /**
     * Sets the level just above the bulb centre, so slightly more than half the bulb is filled.
     */
    val flaskLevel = flask.y - flaskR * 0.05f
    val burnerTop = floor - u * 0.075f

    // newton's cradle
    val cradle = at(0.51f)
    val cradleTop = floor - u * 0.13f
    val cradleString = u * 0.09f
    val ball = u * 0.0125f

    // crystals and the prism
    val crystal = at(0.645f)
    val prism = Offset(at(0.77f), floor - u * 0.05f)
    val prismSide = u * 0.07f

    // beaker and cylinder, right of the prism
    val beaker = at(0.87f)
    val beakerPath = beakerPath(Offset(beaker, floor), u * 0.075f, u * 0.095f)
    val beakerLevel = floor - u * 0.06f
    val cylinder = at(0.95f)
    val cylinderPath = tubePath(Offset(cylinder, floor - u * 0.008f), u * 0.03f, u * 0.17f, flat = true)
    val cylinderLevel = floor - u * 0.11f

    // bottles off to both sides
    val bottles = buildList {
        // Steps leftward from at(-0.04) in 0.065 u steps. If that start is already at or past
        // -0.05 u, no left bottle is added.
        var b = at(-0.04f); while (b > -u * 0.05f) { add(b); b -= u * 0.065f }
        // Mirrors the left side and adds bottles until they pass 0.05 u beyond the right edge.
        b = at(1.04f); while (b < w + u * 0.05f) { add(b); b += u * 0.065f }
    }
}
