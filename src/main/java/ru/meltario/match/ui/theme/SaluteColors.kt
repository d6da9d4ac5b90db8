/*
 * Holds burst colour palettes for a salute, each tagged with ink and night flags. The constructor
 * is private, so every instance comes from the companion: the shared Day and Night constants, or
 * factories that build a new palette per call.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Палитра салюта.
 */
class SaluteColors private constructor(
    /** Режим ink. */
    val ink: Boolean,
    /** Ночной вариант. */
    val night: Boolean,
    /** Цвета залпов. */
    val bursts: List<Color>,
) {
    companion object {
        /**
         * Day and Night are built once and shared; both have ink off and three burst colours.
         */
        val Day = SaluteColors(
            ink = false,
            night = false,
            bursts = listOf(
                Color(0xFFF2A516),
                Color(0xFFE5487A),
                Color(0xFF1BA3C6),
            ),
        )

        val Night = SaluteColors(
            ink = false,
            night = true,
            bursts = listOf(
                Color(0xFFFFD25E),
                Color(0xFFFF6FA3),
                Color(0xFF6FE7F5),
            ),
        )

        /**
         * Returns one of the two shared constants, Night for true, so no new palette is allocated.
         */
        fun of(night: Boolean): SaluteColors = if (night) Night else Day

        /** Один цвет в режиме ink. */
        fun ink(color: Color) = SaluteColors(
            ink = true,
            night = false,
            bursts = listOf(color),
        )

        /** Произвольная палитра в режиме ink, без ночного варианта. */
        fun flat(colors: List<Color>) = SaluteColors(
            ink = true,
            night = false,
            bursts = colors,
        )

        /**
         * Builds a new palette on each call; the night argument is stored and also chooses between
         * the two colour lists below.
         */
        fun festive(night: Boolean): SaluteColors = SaluteColors(
            ink = false,
            night = night,
            bursts = if (night) {
                listOf(
                    Color(0xFFFF5A3C),
                    Color(0xFFFFCF5A),
                    Color(0xFFFF8A65),
                )
            } else {
                listOf(
                    Color(0xFFD7372A),
                    Color(0xFFD9A030),
                    Color(0xFFB8322A),
                )
            },
        )
    }
}
