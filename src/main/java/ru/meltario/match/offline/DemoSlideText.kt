package ru.meltario.match.offline

/**
 * Текст слайда: заголовок, пункты и подпись.
 */
class DemoSlideText(
    val title: String,
    val points: List<String>,
    val footer: String,
)
