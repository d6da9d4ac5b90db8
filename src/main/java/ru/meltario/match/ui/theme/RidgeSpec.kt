package ru.meltario.match.ui.theme

/** Параметры одного хребта. */
private class RidgeSpec(
    /** Базовая высота. */
    val base: Float,
    /** Разброс высот. */
    val amplitude: Float,
)
