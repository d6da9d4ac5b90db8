package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Every colour in the old quarter.
 */
class OldTown(
    /** True for the night set. */
    val night: Boolean,

    val sky: List<Color>,

    val hatch: Color,

    val disc: Color,

    val glow: Color,

    val ink: Color,

    val walls: List<Color>,

    val roof: Color,

    val glass: Color,

    val lit: Color,
    val frame: Color,

    val curtain: Color,
    val awning: Color,

    val pavement: Color,
    val road: Color,

    val tram: Color,
    val tramBand: Color,
    val lamp: Color,
    val lampGlow: Color,

    val paper: Color,
    val smoke: Color,
    val figure: Color,
)
