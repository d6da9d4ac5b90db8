package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/** Палитра меловой сцены. */
class Chalk private constructor(
    val night: Boolean,
    val wallUp: List<Color>,
    val board: List<Color>,
    val chalk: Color,
    val yellow: Color,
    val pink: Color,
    val blue: Color,
    val green: Color,
    val frame: Color,
    val wall: Color,
    val desk: Color,
    val deskEdge: Color,
    val deskFront: Color,
    val ocean: Color,
    val land: Color,
    val brass: Color,
    val pot: Color,
    val leaf: Color,
    val bloom: Color,
    val books: List<Color>,
    val apple: Color,
    val beam: Color,
    val lamp: Color,
    val gilt: List<Color>,
    val dusk: Float,
)
