package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/** Цвета и настройки морской сцены. */
class Bay(
    val life: Life,
    /** Цвета неба. */
    val sky: List<Color>,
    /** Сколько звёзд зажечь. */
    val stars: Int,
    /** Яркость этих звёзд. */
    val starAlpha: Float,
    /** Горит ли луна в небе. */
    val moon: Boolean,
    /** Цвета диска светила. */
    val disc: List<Color>,
    /** Сияние вокруг диска. */
    val glow: Color,
    /** Цвет берега. */
    val shore: Color,
    /** Цвет моста. */
    val bridge: Color,
    /** Зажигаются ли у него огни. */
    val lights: Boolean,
    /** Цвета воды. */
    val sea: List<Color>,
    /** Цвет бликов на воде. */
    val glitter: Color,
    /** Цвета волн. */
    val waves: List<Color>,
    /** Цвет пены. */
    val foam: Color,
)
