package ru.meltario.match.ui.auth

import androidx.compose.ui.graphics.Color

/** Colors used by the auth panels. */
private class PanelColors(
    val text: Color,
    val muted: Color,
    val faint: Color,
    val line: Color,
    val fill: Color,
)
