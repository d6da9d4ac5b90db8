/*
 * Holds the fixed tones for reward drawings as one immutable value in three variants: a day
 * palette, a night palette and a flat single-colour palette. The constructor is private, so the
 * only ways to get a value are the companion's day and night properties, which hand back two
 * shared instances built once, and ink(color), which builds a fresh instance on every call.
 * Drawing code reads the named tones, and the ink and night flags tell it which variant it holds.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

// Palette for drawing reward icons: a day set, a night set, and a flat single-colour set
// built by [ink] where every tone is the same colour.
internal class HornRewardColors private constructor(
    /** True for the flat single-colour palette built by [ink]. */
    val ink: Boolean,
    /** True for the night palette. */
    val night: Boolean,
    val brick: Color,
    val stone: Color,
    val roof: List<Color>,
    val gold: List<Color>,
    val engraving: Color,
    val paper: Color,
    val fish: Color,
    val fishBelly: Color,
    val car: Color,
    val car2: Color,
    val track: Color,
    val glass: Color,
    val cork: Color,
    val letter: Color,
    val hull: Color,
    val house: Color,
    val funnel: Color,
    val steam: Color,
    val train: Color,
    val trainBand: Color,
    val windows: Color,
    val foam: Color,
) {
    companion object {
        /**
         * Has no backing field: every read forwards to Day, so all callers get the same instance.
         */
        val day: HornRewardColors
            get() = Day

        /**
         * Not the same as the instance's Boolean night: HornRewardColors.night returns the Night
         * palette, while palette.night reports whether a palette is the night one.
         */
        val night: HornRewardColors
            get() = Night

        /**
         * Roof and gold both hold three tones here, as in Night, whereas the ink palette has one
         * roof tone. Code reading roof past index 0 finds nothing there in the ink palette. Glass,
         * steam and foam have an alpha byte below FF, so they draw partly see-through.
         */
        private val Day = HornRewardColors(
            ink = false,
            night = false,
            brick = Color(0xFFB0473A),
            stone = Color(0xFFF2EBD3),
            roof = listOf(Color(0xFF2E6A9E), Color(0xFFF2EBD3), Color(0xFFC0392B)),
            gold = listOf(Color(0xFFFFF0B0), Color(0xFFF2C64A), Color(0xFFC9951E)),
            engraving = Color(0xFF1D3B33),
            paper = Color(0xFFF2EBD3),
            fish = Color(0xFF8A9AA8),
            fishBelly = Color(0xFFF0C8C0),
            car = Color(0xFFC0392B),
            car2 = Color(0xFF2E8B57),
            track = Color(0xFF4A5A50),
            glass = Color(0xCC6E9A6A),
            cork = Color(0xFFB08A5A),
            letter = Color(0xFFF2EBD3),
            hull = Color(0xFF1D2A30),
            house = Color(0xFFF2EBD3),
            funnel = Color(0xFF1D2A30),
            steam = Color(0xE6FFFFFF),
            train = Color(0xFFC0392B),
            trainBand = Color(0xFF8A9AA8),
            windows = Color(0xFFF2EBD3),
            foam = Color(0xB3F2EBD3),
        )
        /**
         * Uses the same field layout and list sizes as Day, so code that indexes gold from 0 to 2
         * works for either palette. Only this palette sets night to true; ink palettes always
         * report false.
         */
        private val Night = HornRewardColors(
            ink = false,
            night = true,
            brick = Color(0xFF6A2A22),
            stone = Color(0xFF8A968C),
            roof = listOf(Color(0xFF1C3A5A), Color(0xFF8A968C), Color(0xFF6A2A22)),
            gold = listOf(
                Color(0xFFFFFFFF),
                Color(0xFFD6DDE3),
                Color(0xFF98A4AF),
            ),
            engraving = Color(0xFFA9D6C4),
            paper = Color(0xFF2A4840),
            fish = Color(0xFF5A6A74),
            fishBelly = Color(0xFF8A6E6A),
            car = Color(0xFF8A2A22),
            car2 = Color(0xFF1F5A3A),
            track = Color(0xFF3A4A44),
            glass = Color(0xAA3E6A4A),
            cork = Color(0xFF6A5236),
            letter = Color(0xFF9AA49A),
            hull = Color(0xFF0A1210),
            house = Color(0xFF8A968C),
            funnel = Color(0xFF0A1210),
            steam = Color(0x99C8D6D0),
            train = Color(0xFF8A2A22),
            trainBand = Color(0xFF4A5A60),
            windows = Color(0xFFFFE08A),
            foam = Color(0x809AD6C4),
        )
        // Monochromatic palette: every tone is the given colour, the roof has a single entry.
        fun ink(color: Color) = HornRewardColors(
            ink = true, night = false,
            brick = color, stone = color,
            roof = listOf(color), gold = listOf(color, color, color), engraving = color,
            paper = color, fish = color, fishBelly = color, car = color, car2 = color, track = color, glass = color,
            cork = color, letter = color, hull = color, house = color, funnel = color, steam = color, train = color,
            trainBand = color, windows = color, foam = color,
        )
    }
}
