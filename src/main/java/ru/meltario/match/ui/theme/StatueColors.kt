/*
 * Supplies the statue's gold and stone colors as one of three palettes: shared day and night
 * instances, which of picks from a boolean, or a single-color palette built by ink. The
 * constructor is private, so the companion is the only source of instances. The ink field is null
 * in the shared palettes and holds the given color otherwise, so a non-null ink marks a
 * single-color palette.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

class StatueColors private constructor(
    val ink: Color?,
    val night: Boolean,
    val shadow: Color,
    val gold: Color,
    val light: Color,
    val shine: Color,
    val line: Color,
    val stone: Color,
    val stoneShade: Color,
    val stoneLine: Color,
) {
    companion object {
        private val Day =
            StatueColors(
                ink = null,
                night = false,
                shadow = Color(0xFF8C5B12L),
                gold = Color(0xFFC99420L),
                light = Color(0xFFF1C84DL),
                shine = Color(0xFFFFF1B8L),
                line = Color(0xFF6A410BL),
                stone = Color(0xFFD8D0C0L),
                stoneShade = Color(0xFFA9A091L),
                stoneLine = Color(0xFF857C6EL),
            )

        private val Night =
            StatueColors(
                ink = null,
                night = true,
                shadow = Color(0xFF7A4C10L),
                gold = Color(0xFFC08A22L),
                light = Color(0xFFFFD45EL),
                shine = Color(0xFFFFF5CCL),
                line = Color(0xFF5A360AL),
                stone = Color(0xFF636674L),
                stoneShade = Color(0xFF474955L),
                stoneLine = Color(0xFF34363FL),
            )

        val day: StatueColors get() = Day

        val night: StatueColors get() = Night

        /**
         * Returns one of the two shared instances on every call rather than building a new
         * palette.
         */
        fun of(night: Boolean): StatueColors = if (night) StatueColors.night else StatueColors.day

        /**
         * Sets ink and all eight color fields to the given color, and leaves night false.
         */
        fun ink(color: Color): StatueColors =
            StatueColors(
                ink = color,
                night = false,
                shadow = color,
                gold = color,
                light = color,
                shine = color,
                line = color,
                stone = color,
                stoneShade = color,
                stoneLine = color,
            )
    }
}
