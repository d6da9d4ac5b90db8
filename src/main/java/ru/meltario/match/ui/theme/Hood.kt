package ru.meltario.match.ui.theme

/** Hood shape variants. */
enum class Hood { NONE, FLAT, TRIANGLE, ARCH }
