/*
 * Holds the named colors and two flags used to draw a stadium reward, in three forms: a shared day
 * palette, a shared night palette, and a single-color palette that ink builds on demand. The
 * constructor is private, so only the companion can create instances and every palette has one of
 * these three shapes. Day and Night are each built once and handed out through the day and night
 * getters, while every ink call makes a new object. The list fields differ in length between
 * forms, so anything reading canopy, smoke or flame has to allow for that.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The ink flag is true only for palettes made by ink, and night is true only for Night. The
 * canopy, smoke and flame lists hold three colors in Day and Night but a single color in an ink
 * palette.
 */
class StadiumRewardColors private constructor(
    val ink: Boolean,
    val night: Boolean,
    val metal: Color,
    val dark: Color,
    val white: Color,
    val gold: Color,
    val silver: Color,
    val bronze: Color,
    val board: Color,
    val rim: Color,
    val ball: Color,
    val canopy: List<Color>,
    val suit: Color,
    val jet: Color,
    val smoke: List<Color>,
    val flame: List<Color>,
) {
    companion object {
        val day: StadiumRewardColors
            get() = Day

        val night: StadiumRewardColors
            get() = Night

        private val Day =
            StadiumRewardColors(
                ink = false,
                night = false,
                metal = Color(0xFF8C97A6L),
                dark = Color(0xFF2B3440L),
                white = Color(0xFFF7F9FBL),
                gold = Color(0xFFF2C230L),
                silver = Color(0xFFC9D1DAL),
                bronze = Color(0xFFC8823AL),
                board = Color(0xFFF7F9FBL),
                rim = Color(0xFFF26B1DL),
                ball = Color(0xFFE8752AL),
                canopy = listOf(Color(0xFFF7F9FBL), Color(0xFF2F6FD6L), Color(0xFFE5484DL)),
                suit = Color(0xFF233142L),
                jet = Color(0xFF2F5FA8L),
                smoke =
                    listOf(
                        Color(0xE6FFFFFFL),
                        Color(0xCC2F6FD6L),
                        Color(0xCCE5484DL),
                    ),
                flame =
                    listOf(
                        Color(0xFFE5481DL),
                        Color(0xFFFF9A2BL),
                        Color(0xFFFFE27AL),
                    ),
            )

        /**
         * Night repeats Day's flame colors unchanged. Its smoke entries all share one alpha byte,
         * which is lower than Day's, so night smoke is drawn more transparent.
         */
        private val Night =
            StadiumRewardColors(
                ink = false,
                night = true,
                metal = Color(0xFF4A5468L),
                dark = Color(0xFF10161FL),
                white = Color(0xFFB4BECCL),
                gold = Color(0xFFB08A22L),
                silver = Color(0xFF8A929EL),
                bronze = Color(0xFF8A5A2AL),
                board = Color(0xFFB4BECCL),
                rim = Color(0xFFB04A14L),
                ball = Color(0xFFB0581EL),
                canopy = listOf(Color(0xFFB4BECCL), Color(0xFF3B5FA8L), Color(0xFFA8454AL)),
                suit = Color(0xFF101826L),
                jet = Color(0xFF3A5A8AL),
                smoke =
                    listOf(
                        Color(0x99C9D2DEL),
                        Color(0x993B5FA8L),
                        Color(0x99A8454AL),
                    ),
                flame =
                    listOf(
                        Color(0xFFE5481DL),
                        Color(0xFFFF9A2BL),
                        Color(0xFFFFE27AL),
                    ),
            )

        /**
         * Every color field gets the given color, and each list gets just that one element, with
         * ink true and night false. This is not a data class, so two ink palettes built from the
         * same color are still unequal objects.
         */
        fun ink(color: Color): StadiumRewardColors =
            StadiumRewardColors(
                ink = true,
                night = false,
                metal = color,
                dark = color,
                white = color,
                gold = color,
                silver = color,
                bronze = color,
                board = color,
                rim = color,
                ball = color,
                canopy = listOf(color),
                suit = color,
                jet = color,
                smoke = listOf(color),
                flame = listOf(color),
            )
    }
}
