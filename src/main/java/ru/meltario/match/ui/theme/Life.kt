package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the sea creatures and the reef.
 */
class Life(
    val shark: Color,
    val belly: Color,
    val ray: Color,
    val spots: Color,
    val school: Color,

    // --- The reef ----------------------------------------------------------
    val seabed: List<Color>,
    val coral: Color,
    val coral2: Color,
    val fan: Color,
    val brain: Color,
    val groove: Color,
    val anemone: Color,
    val tips: Color,
    val kelp: Color,

    // --- The creatures -----------------------------------------------------
    val octopus: Color,
    val crab: Color,
    val clown: Color,
    val eye: Color,
    val seal: Color,
    val sealBelly: Color,
    val sealSpots: Color,
)
