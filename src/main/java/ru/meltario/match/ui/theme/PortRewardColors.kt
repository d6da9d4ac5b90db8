/*
 * PortRewardColors holds one colour for each part of the port reward items. The companion gives
 * two fixed sets, day and night, and ink(), which builds a set with every colour field equal to
 * the given colour. The ink and night flags record which kind of set an instance is: Day is false
 * and false, Night has night = true, and ink() has ink = true. The colours are packed ARGB, with
 * the first byte as alpha. For example, rigging 0x99… has alpha 0x99, which is 153 of 255 or about
 * 60 %, and the day rotor 0x55… is about a third opaque.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/** Цвета наград порта: дневной и ночной наборы. */
class PortRewardColors(
    val ink: Boolean,
    val night: Boolean,
    val shipHull: Color,
    val sails: Color,
    val sailShade: Color,
    val wood: Color,
    val rigging: Color,
    val redHull: Color,
    val white: Color,
    val funnel: Color,
    val windows: Color,
    val dark: Color,
    val yellow: Color,
    val yellowShade: Color,
    val bird: Color,
    val birdSheen: Color,
    val throat: Color,
    val pile: Color,
    val pileShade: Color,
    val fur: Color,
    val furPale: Color,
    val buoy: Color,
    val heli: Color,
    val heliBand: Color,
    val glass: Color,
    val rotor: Color,
    val jet: Color,
    val foam: Color,
    val mast: Color,
) {
    /**
     * Day and Night are declared below the public getters. This is safe only because day and night
     * are getters and not initialised properties. A property initialiser such as val day = Day
     * would run before Day is assigned and would hold null.
     */
    companion object {
        /**
         * Each read returns the same shared Day instance, so it is not rebuilt on every access.
         * ink() is different and builds a new instance on each call.
         */
        val day: PortRewardColors
            get() = Day

        /**
         * Like day, this returns the single shared Night instance.
         */
        val night: PortRewardColors
            get() = Night

        /** День. */
        private val Day = PortRewardColors(
            ink = false, night = false,
            shipHull = Color(0xFFF4F6F8), sails = Color(0xFFFFF8EC), sailShade = Color(0xFFE0D3BC),
            wood = Color(0xFF6B4E36), rigging = Color(0x994A3B30), redHull = Color(0xFFC8352B),
            white = Color(0xFFF4F6F8), funnel = Color(0xFF1D3557), windows = Color(0xFF2B4C6F),
            dark = Color(0xFF22262A), yellow = Color(0xFFF5C22E), yellowShade = Color(0xFFC9951C),
            bird = Color(0xFF1E2326), birdSheen = Color(0xFF34503F), throat = Color(0xFFF0B640),
            pile = Color(0xFF7A5E44), pileShade = Color(0xFF55402E), fur = Color(0xFFA27C55),
            furPale = Color(0xFFCDAA80), buoy = Color(0xFFD8352A), heli = Color(0xFFF4F6F8),
            heliBand = Color(0xFFE8572D), glass = Color(0xFF2B4C6F), rotor = Color(0x5530343A),
            jet = Color(0xFFE4F5FF), foam = Color(0xE6FFFFFF), mast = Color(0xFFA9B4BE),
        )

        /** Ночь. */
        private val Night = PortRewardColors(
            ink = false, night = true,
            shipHull = Color(0xFF8E9AAA), sails = Color(0xFFAAB4C3), sailShade = Color(0xFF7D8798),
            wood = Color(0xFF2E241C), rigging = Color(0x99141210), redHull = Color(0xFF6A201A),
            white = Color(0xFF8E9AAA), funnel = Color(0xFF141E30), windows = Color(0xFFFFD27A),
            dark = Color(0xFF0C0E10), yellow = Color(0xFFA8862A), yellowShade = Color(0xFF725A18),
            bird = Color(0xFF1C2226), birdSheen = Color(0xFF26362C), throat = Color(0xFF8A6E2E),
            pile = Color(0xFF3A2E22), pileShade = Color(0xFF261E16), fur = Color(0xFF5E4732),
            furPale = Color(0xFF735A42), buoy = Color(0xFF6E201A), heli = Color(0xFF9AA4B4),
            heliBand = Color(0xFF8A3A20), glass = Color(0xFF3A6A9A), rotor = Color(0x55A9B6C8),
            jet = Color(0xFFA6DCFF), foam = Color(0x99BFE8FF), mast = Color(0xFF8E9AAA),
        )

        /** Все предметы одним цветом. */
        fun ink(color: Color) = PortRewardColors(
            ink = true, night = false,
            shipHull = color, sails = color, sailShade = color, wood = color, rigging = color,
            redHull = color, white = color, funnel = color, windows = color, dark = color,
            yellow = color, yellowShade = color, bird = color, birdSheen = color, throat = color,
            pile = color, pileShade = color, fur = color, furPale = color, buoy = color,
            heli = color, heliBand = color, glass = color, rotor = color, jet = color,
            foam = color, mast = color,
        )
    }
}
