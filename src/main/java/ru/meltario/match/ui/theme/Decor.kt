package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Декорации активной темы: сцена или оформление профиля, градиенты шапки, рамки и меню,
 * акценты и цвета кнопок «нравится»/«пропустить» и значков.
 */
class Decor(
    val dark: Boolean,
    /** Сцена фона; null — тема без сцены. */
    val scene: Scene?,
    /** Градиент шапки. */
    val hero: Brush,
    val heroAccent: Color,
    /** Заливка рамки окна. */
    val frame: Brush,
    val accent: Color,
    /** Заливка бокового меню. */
    val sidebar: Brush,
    val like: Color,
    val pass: Color,
    val badge: Color,
    val onBadge: Color,
    /** Оформление профиля; null — у темы его нет. */
    val look: ProfileLook? = null,
    /** Высококонтрастная гамма. */
    val contrast: Boolean = false,
)
