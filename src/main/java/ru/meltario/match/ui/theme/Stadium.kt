package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/** Палитра сцены со стадионом: небо, поле, трибуны, табло, паруса и бегун. */
internal class Stadium(
    val night: Boolean,

    val sky: List<Color>,
    val disc: List<Color>,
    val glow: Color,
    val cloud: Color,

    val hills: List<Color>,
    val sea: List<Color>,

    val grass: List<Color>,
    val stripe: Color,
    val track: List<Color>,
    val lines: Color,

    val stands: Color,
    val standsShade: Color,
    val seats: List<Color>,
    val roof: Color,
    val mast: Color,
    val lamp: Color,

    val board: Color,
    val screen: Color,
    val digits: Color,

    val sails: List<Color>,
    val hull: Color,
    val runner: List<Color>,

    val skin: Color,
)
