package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import kotlin.math.max

/** Where the old town's pieces stand in the scene. */
internal class OldTownGeometry(
    size: Size,
    horizonShare: Float,
    maxUnit: Float,
    fixedUnit: Float?,
) : SceneGeometry(size, horizonShare, maxUnit, fixedUnit) {
    /**
     * Stroke width scales with the unit but never drops below 0.8, so thin lines stay visible on
     * small scenes.
     */
    val line = max(0.8f, u * 0.0022f)

    val buildings: List<Building>
    val curb = horizon + u * 0.014f
    val rail = horizon + u * 0.046f
    val wire = horizon - u * 0.175f

    /** Horizontal centre of the scene; the theatre stands on it. */
    val middle = at(0.5f)

    init {
        val list = mutableListOf<Building>()
        // The fill loops below advance by house width times u, so with a unit of zero or less they
        // would never reach an edge; the list stays empty instead.
        if (u > 0f) {
            // The theatre is centred on the middle.
            val halfCenter = House.THEATRE.width * u / 2f
            list += Building(House.THEATRE, middle - halfCenter, middle + halfCenter, 1f, 0)

            // Houses to the right of the theatre, up to the right edge.
            var x = middle + halfCenter
            var i = 0
            // The loop stops only after a house has crossed the edge, so the last house may stand
            // partly outside the scene.
            while (x < w) {
                val house = RightOfTheatre[i % RightOfTheatre.size]
                // Right-hand houses get odd numbers 1, 3, 5 and left-hand ones even numbers 2, 4,
                // 6, so with the theatre at 0 every building has a distinct number.
                list += Building(house, x, x + house.width * u, 1f, i * 2 + 1)
                x += house.width * u
                i++
            }
            // Houses to the left of the theatre, down to the left edge.
            x = middle - halfCenter
            i = 0
            while (x > 0f) {
                val house = LeftOfTheatre[i % LeftOfTheatre.size]
                list += Building(house, x - house.width * u, x, -1f, i * 2 + 2)
                x -= house.width * u
                i++
            }
        }
        buildings = list
    }

    /** Lamp post x positions, paired around the middle. */
    val lamps: List<Float> = buildList {
        if (u > 0f) {
            var i = 0
            // Pairs sit 0.17u, 0.51u, 0.85u and so on from the middle. With u = 1000 and middle =
            // 500 this gives 330/670 and -10/1010; the next left lamp would be at -350, past -200,
            // so it stops there. The outer pair may fall just outside the scene.
            while (middle - u * (0.17f + 0.34f * i) > -u * 0.2f) {
                add(middle - u * (0.17f + 0.34f * i))
                add(middle + u * (0.17f + 0.34f * i))
                i++
            }
        }
    }

    /** Sun and moon positions above the horizon. */
    val sun = Offset(at(0.80f), horizon - u * 0.37f)
    val moon = Offset(at(0.18f), horizon - u * 0.37f)

    /** Stage rectangle, centred on the middle. */
    val stage = Rect(
        left = middle - u * 0.0375f,
        top = horizon - u * 0.215f,
        right = middle + u * 0.0375f,
        bottom = horizon - u * 0.095f,
    )
}
