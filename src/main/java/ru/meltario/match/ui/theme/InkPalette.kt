package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Краски одного мира в тушевом стиле: небо, диск светила, гряда холмов, дымка,
 * вода и детали пейзажа (постройки, сосны, фонари, лепестки, журавль, лодка).
 */
internal data class InkPalette(
    /** Ночной вариант палитры. */
    val night: Boolean,
    val sky: List<Color>,
    val disc: List<Color>,
    val glow: Color,
    // Гряда холмов.
    val hills: List<Color>,
    val mist: Color,
    // Вода.
    val water: List<Color>,
    // Дерево, кровля, колонны и позолота построек.
    val wood: Color,
    val roof: Color,
    val pillar: Color,
    val gold: Color,
    // Окна, сосны, фонари и их свечение.
    val window: Color,
    val pine: Color,
    val lantern: Color,
    val lanternGlow: Color,
    // Лепестки, ветви, журавль, его тушь и печать.
    val petal: Color,
    val branch: Color,
    val crane: Color,
    val craneInk: Color,
    val seal: Color,
    /** Лодка. */
    val boat: Color,
)
