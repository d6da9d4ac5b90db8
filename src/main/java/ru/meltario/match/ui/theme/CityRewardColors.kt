/*
 * Carries the colour roles for the city reward props in three forms: a fixed day set, a fixed
 * night set and a one-colour ink set built on demand. The night flag lets drawing code tell the
 * dark set apart without comparing colours, and ink marks the one-colour set. List lengths differ
 * between the sets: jets has three colours by day, four by night and one in ink. Code that reads
 * bulbs, cabins, letters, jets or sparks therefore cannot rely on a fixed count.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/** Цвета наград города: дневной и ночной наборы и одноцветный тушевой ([ink]). */
class CityRewardColors(
    val ink: Boolean,
    val night: Boolean,
    val steel: Color,
    val frame: Color,
    val bulbs: List<Color>,
    val cabins: List<Color>,
    val accent: Color,
    val envelope: Color,
    val envelopeShade: Color,
    val dark: Color,
    val rotor: Color,
    val screen: Color,
    val letters: List<Color>,
    val seal: Color,
    val sealPale: Color,
    val spots: Color,
    val eye: Color,
    val foam: Color,
    val hull: Color,
    val band: Color,
    val windows: Color,
    val taxi: Color,
    val glass: Color,
    val sign: Color,
    val jets: List<Color>,
    val float: Color,
    val tower: Color,
    val towerEdge: Color,
    val heart: Color,
    val sparks: List<Color>,
) {
    /**
     * Unlike the chalk palette, this constructor is public, so other sets can be built besides
     * these. ink(color) returns a new instance on each call, with every list cut to a single
     * entry.
     */
    companion object {
        /**
         * rotor repeats dark's RGB with a partial alpha, and foam and glass are translucent as
         * well. By contrast, steel and float share one opaque value.
         */
        val day = CityRewardColors(
            ink = false, night = false,
            steel = Color(0xFF8A96A6), frame = Color(0xFF4A5566),
            bulbs = listOf(Color(0xFFFFD36B), Color(0xFFFF8FB1), Color(0xFF7FD6FF)),
            cabins = listOf(Color(0xFFE8574A), Color(0xFF3FA9E0), Color(0xFFF2C230), Color(0xFF5BBF7A)),
            accent = Color(0xFFE8574A), envelope = Color(0xFFD8DEE6), envelopeShade = Color(0xFF9AA6B4),
            dark = Color(0xFF262C36), rotor = Color(0x55262C36), screen = Color(0xFF6FD3F2),
            letters = listOf(Color(0xFF3FA9E0), Color(0xFFE8574A), Color(0xFF5BBF7A)),
            seal = Color(0xFF6E7580), sealPale = Color(0xFFB8BEC6), spots = Color(0xFF4E545C), eye = Color(0xFF14161A),
            foam = Color(0xCCFFFFFF), hull = Color(0xFFF2F4F7), band = Color(0xFF3FA9E0), windows = Color(0xFF2E6A8E),
            taxi = Color(0xFFF2C230), glass = Color(0xAA9FD8F2), sign = Color(0xFF262C36),
            jets = listOf(Color(0xFF3FA9E0), Color(0xFF7FD6FF), Color(0xFFB8ECFF)),
            float = Color(0xFF8A96A6), tower = Color(0xFFB8C4D2), towerEdge = Color(0xFF4A5566),
            heart = Color(0xFFE8574A),
            sparks = listOf(Color(0xFFFFD36B), Color(0xFFFF6B8A), Color(0xFF7FD6FF)),
        )

        /**
         * In this set some roles reuse the lit tones: windows equals the first bulb colour, while
         * sign and towerEdge both equal screen. rotor again repeats dark's RGB at partial alpha.
         */
        val night = CityRewardColors(
            ink = false, night = true,
            steel = Color(0xFF4A5566), frame = Color(0xFF2A3240),
            bulbs = listOf(Color(0xFFFFE08A), Color(0xFFFF5FA2), Color(0xFF4FE3FF)),
            cabins = listOf(Color(0xFFB8403A), Color(0xFF2A7AB0), Color(0xFFC89A28), Color(0xFF3E8E5A)),
            accent = Color(0xFFFF5FA2), envelope = Color(0xFF5A6474), envelopeShade = Color(0xFF2E3642),
            dark = Color(0xFF0E1218), rotor = Color(0x550E1218), screen = Color(0xFF4FE3FF),
            letters = listOf(Color(0xFF4FE3FF), Color(0xFFFF5FA2), Color(0xFF9CFF7A)),
            seal = Color(0xFF3E444C), sealPale = Color(0xFF7A8088), spots = Color(0xFF262A30), eye = Color(0xFF060708),
            foam = Color(0x99DDEFFF), hull = Color(0xFF9AA6B4), band = Color(0xFF4FE3FF), windows = Color(0xFFFFE08A),
            taxi = Color(0xFFC89A28), glass = Color(0xAA4FA3C8), sign = Color(0xFF4FE3FF),
            jets = listOf(Color(0xFF4FE3FF), Color(0xFFFF5FA2), Color(0xFF9CFF7A), Color(0xFFFFE08A)),
            float = Color(0xFF4A5566), tower = Color(0xFF3A4456), towerEdge = Color(0xFF4FE3FF),
            heart = Color(0xFFFF5FA2),
            sparks = listOf(Color(0xFFFFE08A), Color(0xFFFF5FA2), Color(0xFF4FE3FF)),
        )

        /** Одноцветный набор: каждая роль получает [color]. */
        fun ink(color: Color) = CityRewardColors(
            ink = true, night = false,
            steel = color, frame = color, bulbs = listOf(color), cabins = listOf(color), accent = color,
            envelope = color, envelopeShade = color, dark = color, rotor = color, screen = color,
            letters = listOf(color), seal = color, sealPale = color, spots = color, eye = color,
            foam = color, hull = color, band = color, windows = color, taxi = color, glass = color,
            sign = color, jets = listOf(color), float = color, tower = color, towerEdge = color,
            heart = color, sparks = listOf(color),
        )
    }
}
