package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/** Палитра воды: цвета, волны, пена и блики. */
class Waters(val colors: List<Color>, val waves: List<Color>, val foam: Color, val glitter: Color)
