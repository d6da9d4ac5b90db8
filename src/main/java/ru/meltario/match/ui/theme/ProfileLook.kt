package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Цветовое оформление профиля и его мотивы.
 */
class ProfileLook(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val hero: List<Color>,
    val accent: Color,
    val motifs: List<Motif>,
)
