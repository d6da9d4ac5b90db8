package ru.meltario.match.ui.theme

/** Дом [house] и занятый им промежуток по горизонтали. */
internal class Building(
    val house: House,
    /** Левый и правый края. */
    val left: Float,
    val right: Float,
    val outward: Float,
    /** Номер дома. */
    val number: Int,
) {
    /**
     * Midpoint of the span; with left 10 and right 30 it is 20.
     */
    val middle: Float get() = (left + right) / 2
}
