package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Palette for the colonnade scene: gradient lists for the sky, the disc, the sea, the marble and
 * the floor, plus single colours for the rest. [night] tells which sky the palette was built for.
 */
private class Colonnade(
    val night: Boolean,
    val sky: List<Color>,
    val disc: List<Color>,
    val glow: Color,
    val cloud: Color,
    val sea: List<Color>,
    val glitter: Color,
    val island: Color,
    val marble: List<Color>,
    val rim: Color,
    val tympanum: Color,
    val floor: List<Color>,
    val vein: Color,
    val beam: Color,
    val gold: Color,
    val goldShade: Color,
    val goldLight: Color,
    val cover: Color,
    val page: Color,
    val ink: Color,
)
