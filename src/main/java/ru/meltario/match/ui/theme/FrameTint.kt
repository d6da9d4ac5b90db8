package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/** Цвет i-го элемента рамки фона: каждый седьмой — акцент профиля, остальные — полупрозрачный белый. */
internal class FrameTint(private val look: ProfileLook) : (Int) -> Color {
    /**
     * Index 0 and every multiple of 7 get the accent, so index 7 is accented and 8 is not; a
     * negative multiple of 7 also gives remainder 0.
     */
    override fun invoke(index: Int): Color =
        if (index % 7 == 0) look.accent.copy(alpha = 0.30f) else Color.White.copy(alpha = 0.09f)
}
