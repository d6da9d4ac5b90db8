package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Scene palette; one set of slots serves both day and night.
 */
class Horn(
    val night: Boolean,
    val sky: List<Color>, val hatch: Color, val guilloche: Color,
    val coin: List<Color>, val rim: Color, val glow: Color,
    val hills: Color,
    val up: Color, val down: Color,
    val water: List<Color>, val waves: List<Color>, val foam: Color, val glitter: Color,
    val hull: Color, val deck: Color, val containers: List<Color>,
    val tape: Color, val tapeText: Color,
    val city: Color, val lit: Color,
)
