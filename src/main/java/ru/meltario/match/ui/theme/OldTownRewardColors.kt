/*
 * Holds the colour slots for the old town reward engravings and offers three ways to get a set:
 * the shared day palette, the shared night palette, or a new single-colour ink palette. The
 * constructor is private, so the companion object is the only place instances are made. Callers
 * can read the ink and night flags to tell which kind of set they have. They index into the list
 * slots, so the list lengths in each set decide which indices are valid.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Palette for the old town reward engravings: the day and night sets, or a single-colour ink set.
 */
class OldTownRewardColors private constructor(
    val ink: Boolean,
    val night: Boolean,
    val pen: Color,
    val print: Color,
    val figure: Color,
    val wood: Color,
    val brass: Color,
    val column: Color,
    val posters: List<Color>,
    val horse: Color,
    val mane: Color,
    val carriage: Color,
    val wheel: Color,
    val flowers: List<Color>,
    val leaf: Color,
    val cats: List<Color>,
    val canvas: Color,
    val paints: List<Color>,
    val smock: Color,
    val sitter: List<Color>,
    val cloth: Color,
    val flags: List<Color>,
    val flash: Color,
    val bulb: Color,
    val bulbLit: Color,
    val glow: Color,
    val heart: Color,
    val smoke: Color,
    val arch: Color,
    val record: Color,
    val zinc: Color,
) {
    /**
     * The two getters return the private Day and Night values, so every read hands out the same
     * two shared instances instead of building new ones.
     */
    companion object {
        val day: OldTownRewardColors
            get() = Day

        val night: OldTownRewardColors
            get() = Night

        /**
         * Day set, with ink and night both false. Night repeats its list sizes exactly (posters 3,
         * flowers 4, cats 2, paints 4, sitter 4, flags 3), so indexed reads that fit one set also
         * fit the other.
         */
        private val Day = OldTownRewardColors(
            ink = false, night = false,
            pen = Color(0xFF2E2620), print = Color(0xFF3A322A), figure = Color(0xFF3B3A48),
            wood = Color(0xFF7A5236), brass = Color(0xFFC99A3C), column = Color(0xFFD9CDB4),
            posters = listOf(Color(0xFFE8DCC0), Color(0xFFC8553D), Color(0xFF3E6E8E)),
            horse = Color(0xFF6B4A32), mane = Color(0xFF2E2018), carriage = Color(0xFF2F3B4A),
            wheel = Color(0xFF8A3A2A),
            flowers = listOf(Color(0xFFD8435A), Color(0xFFF2C14E), Color(0xFF8E5BB8), Color(0xFFF4F1E8)),
            leaf = Color(0xFF4E7A3A), cats = listOf(Color(0xFF3A3330), Color(0xFFD98E4A)),
            canvas = Color(0xFFF3EEDF),
            paints = listOf(Color(0xFFC8553D), Color(0xFF3E6E8E), Color(0xFFF2C14E), Color(0xFF4E7A3A)),
            smock = Color(0xFF5D7A99), sitter = listOf(Color(0xFFB8D0E0), Color(0xFFE0B89A), Color(0xFF7A9A5A), Color(0xFF9A5A48)), cloth = Color(0xFF2A2A30),
            flags = listOf(Color(0xFFC8553D), Color(0xFFF2C14E), Color(0xFF3E6E8E)),
            flash = Color(0xFFFFF6D8), bulb = Color(0xFFE8E2D0), bulbLit = Color(0xFFFFD66B),
            glow = Color(0x66FFD66B), heart = Color(0xFFD8435A), smoke = Color(0x99B8B2A8),
            arch = Color(0xFFB8A888), record = Color(0xFF1E1C1E), zinc = Color(0xFF9AA3A8),
        )

        /**
         * Night set has the same slots and list sizes as Day, with night set to true. Flash and
         * bulbLit keep the same values as in Day; every other slot gets its own night value.
         */
        private val Night = OldTownRewardColors(
            ink = false, night = true,
            pen = Color(0xFF0E0C10), print = Color(0xFF2A2630), figure = Color(0xFF1E1E2A),
            wood = Color(0xFF3E2A1E), brass = Color(0xFF8A6A2C), column = Color(0xFF6E6A64),
            posters = listOf(Color(0xFF8A8270), Color(0xFF7A3428), Color(0xFF2A4A60)),
            horse = Color(0xFF3A2A1E), mane = Color(0xFF140E0A), carriage = Color(0xFF182028),
            wheel = Color(0xFF4E2218),
            flowers = listOf(Color(0xFF8A2E3C), Color(0xFF9A7A34), Color(0xFF5A3A78), Color(0xFF9A988E)),
            leaf = Color(0xFF2A4220), cats = listOf(Color(0xFF1E1A18), Color(0xFF7A5030)),
            canvas = Color(0xFF9A968A),
            paints = listOf(Color(0xFF7A3428), Color(0xFF2A4A60), Color(0xFF9A7A34), Color(0xFF2A4220)),
            smock = Color(0xFF34465A), sitter = listOf(Color(0xFF5A6A78), Color(0xFF7A6050), Color(0xFF3E5030), Color(0xFF5A362C)), cloth = Color(0xFF141418),
            flags = listOf(Color(0xFF7A3428), Color(0xFF9A7A34), Color(0xFF2A4A60)),
            flash = Color(0xFFFFF6D8), bulb = Color(0xFF6E6A60), bulbLit = Color(0xFFFFD66B),
            glow = Color(0x88FFC24A), heart = Color(0xFFB8334A), smoke = Color(0x66787480),
            arch = Color(0xFF5E5646), record = Color(0xFF0A0A0C), zinc = Color(0xFF5A6066),
        )

        /** Every slot gets the one colour; lists hold four copies so indexed reads stay in range. */
        fun ink(color: Color): OldTownRewardColors {
            // Each call builds a new instance, and this one list is shared by all six list slots.
            val four = List(4) { color }
            // Ink is true and night is false here whatever colour is passed. This is the only path
            // that produces ink = true.
            return OldTownRewardColors(
                ink = true, night = false,
                pen = color, print = color, figure = color, wood = color, brass = color, column = color,
                posters = four, horse = color, mane = color, carriage = color, wheel = color,
                flowers = four, leaf = color, cats = four, canvas = color, paints = four,
                smock = color, sitter = four, cloth = color, flags = four, flash = color,
                bulb = color, bulbLit = color, glow = color, heart = color, smoke = color,
                arch = color, record = color, zinc = color,
            )
        }
    }
}
