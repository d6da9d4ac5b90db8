package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Палитра тайги: цвета неба, гор, леса, луга и зверей для дневной или ночной
 * сцены.
 *
 * @param night ночной вариант палитры.
 */
internal class Taiga(
    val night: Boolean,
    val sky: List<Color>,
    val disc: List<Color>,
    val glow: Color,
    val cloud: Color,
    val ridges: List<Color>,
    val mist: Color,
    val pine: Color,
    val pineDark: Color,
    val bark: Color,
    val broadleaf: List<Color>,
    val birch: Color,
    val meadow: List<Color>,
    val grass: Color,
    val bloom: List<Color>,
    val deer: Color,
    val deerShade: Color,
    val spots: Color,
    val antler: Color,
    val leaf: Color,
    val berry: Color,
    val gold: Color,
    val pulse: Color,
    val wing: Color,
    val sheen: List<Color>,
    val firefly: Color,
)
