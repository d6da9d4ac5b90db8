package ru.meltario.match.ui.discover

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

/** A text stamp with its colour, opacity, rotation angle and alignment. */
private data class Stamp(
    val text: String,
    val color: Color,
    val alpha: Float,
    val angle: Float,
    val align: Alignment
)
