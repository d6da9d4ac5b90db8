/*
 * Holds the colours for the sea-creature rewards, one field per body part. Two fixed palettes are
 * shared through the day and night getters. ink(color) builds a fresh palette that sets every body
 * colour to that one colour, sets glow and eye to null, and is the only palette with ink set to
 * true.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Цвета морских существ-наград: набор на день, набор на ночь и одноцветный
 * «чернильный» набор, где всё закрашено одним цветом.
 */
class SeaRewardColors(
    val ink: Boolean,
    val shell: Color, val scutes: Color,
    val skin: Color, val bell: Color, val tentacle: Color, val glow: Color?,
    val seahorse: Color, val rings: Color,
    val dolphin: Color, val dolphinCape: Color, val dolphinBelly: Color,
    val parrot: Color, val parrotPatch: Color, val parrotFin: Color, val beak: Color,
    val whale: Color, val whaleBelly: Color, val whaleFin: Color,
    val orca: Color, val orcaWhite: Color, val saddle: Color,
    val manta: Color, val mantaMarks: Color,
    val eye: Color?,
) {
    companion object {
        /**
         * A getter is used here, not an initialiser. Companion properties initialise top to
         * bottom, so an initialiser reading Day here would read it before it is set and hold null.
         * The getter reads the finished instance on each access.
         */
        val day: SeaRewardColors
            get() = Day

        val night: SeaRewardColors
            get() = Night

        /**
         * In the daytime set, glow is null and eyes are white. Bell and tentacle carry partial
         * alpha, so they stay translucent.
         */
        private val Day = SeaRewardColors(
            ink = false,
            shell = Color(0xFF6F6436), scutes = Color(0xFFB09A5C), skin = Color(0xFF8E9B68), bell = Color(0x8CF3A6C8),
            tentacle = Color(0x99E58BB5), glow = null,
            seahorse = Color(0xFFF4B740), rings = Color(0xFFD98C1F), dolphin = Color(0xFF8AA4B6),
            dolphinCape = Color(0xFF5B778C), dolphinBelly = Color(0xFFE2EAEF),
            parrot = Color(0xFF2FC4A7), parrotPatch = Color(0xFFF27FA6), parrotFin = Color(0xFFF2C14E),
            beak = Color(0xFFF4EBD6),
            whale = Color(0xFF4A687E), whaleBelly = Color(0xFF93AAB9), whaleFin = Color(0xFFDCE5EB),
            orca = Color(0xFF10161C), orcaWhite = Color(0xFFF4F7F9), saddle = Color(0xFF8C99A5),
            manta = Color(0xFF283645), mantaMarks = Color(0xFFD3DEE6), eye = Color.White
        )
        /**
         * Matches Day field for field with darker values, adds a translucent glow, and uses a pale
         * eye colour instead of white.
         */
        private val Night = SeaRewardColors(
            ink = false,
            shell = Color(0xFF3E3A25), scutes = Color(0xFF6A5C36), skin = Color(0xFF4F5940), bell = Color(0x8C8FE9FF),
            tentacle = Color(0x997FD8F0), glow = Color(0x5582E6FF),
            seahorse = Color(0xFFC9822A), rings = Color(0xFF8E5A1A), dolphin = Color(0xFF3A4F60),
            dolphinCape = Color(0xFF243443), dolphinBelly = Color(0xFF7C92A2),
            parrot = Color(0xFF1E7D6B), parrotPatch = Color(0xFF9C4F6B), parrotFin = Color(0xFFA0803A),
            beak = Color(0xFF9FA59A),
            whale = Color(0xFF18232E), whaleBelly = Color(0xFF34495A), whaleFin = Color(0xFF5E7280),
            orca = Color(0xFF05080B), orcaWhite = Color(0xFFA9BBC8), saddle = Color(0xFF46525C),
            manta = Color(0xFF10171F), mantaMarks = Color(0xFF6E8291), eye = Color(0xFFEAF6FF)
        )

        /**
         * Builds a new palette on every call, with nothing cached. For example, ink(Color.Black)
         * makes shell, whale and manta all black, with no glow and no eye.
         */
        fun ink(color: Color): SeaRewardColors {
            val c = color
            return SeaRewardColors(
                ink = true,
                shell = c, scutes = c, skin = c, bell = c, tentacle = c, glow = null,
                seahorse = c, rings = c, dolphin = c, dolphinCape = c, dolphinBelly = c,
                parrot = c, parrotPatch = c, parrotFin = c, beak = c,
                whale = c, whaleBelly = c, whaleFin = c,
                orca = c, orcaWhite = c, saddle = c,
                manta = c, mantaMarks = c, eye = null
            )
        }
    }
}
