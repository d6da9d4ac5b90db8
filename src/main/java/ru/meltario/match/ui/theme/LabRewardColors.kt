/*
 * Holds one palette for the lab reward art: twenty-four colour fields plus the ink and night
 * flags, all vals, so a set never changes after it is built. The companion hands out two fixed
 * presets, day and night, through getters, and ink(color) builds a fresh single-colour set on each
 * call. Callers pick a set once and then read its fields by name.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours for the lab reward art, as a [Day] set, a [Night] set and single-colour
 * sets made by [ink].
 */
class LabRewardColors(
    /** True for a set made by [ink], where every colour is the same. */
    val ink: Boolean,

    /** True for the [Night] set. */
    val night: Boolean,

    val body: Color,
    val dark: Color,
    val lamp: Color,
    val glass: Color,

    val rim: Color,

    val vane: Color,
    val vaneBright: Color,

    val plasma: Color,
    val plasmaCore: Color,
    val plasmaInside: Color,

    val north: Color,
    val south: Color,
    val filings: Color,

    val wood: Color,
    val woodDark: Color,

    val steel: Color,

    val scope: Color,

    val screen: Color,
    val trace: Color,
    val copper: Color,
    val silver: Color,
    val spark: Color,

    val balloon: Color,
    val chute: Color,
) {
    /**
     * LabRewardColors.night here is the companion's preset, while someSet.night is the
     * per-instance Boolean. Both names coexist because one lives on the companion and the other on
     * each instance.
     */
    companion object {
        /**
         * Returns the same Day object on every read. Two reads are therefore identical, which
         * makes the preset usable as a stable key.
         */
        val day: LabRewardColors
            get() = Day

        /**
         * Like day, it always returns the one Night object. That object has night = true and ink =
         * false.
         */
        val night: LabRewardColors
            get() = Night

        /**
         * Named arguments tie each literal to its field. A new constructor field must also be
         * added here, in Night and in ink(), or these calls stop compiling.
         */
        private val Day = LabRewardColors(
            ink = false,
            night = false,
            body = Color(0xFFDDDAD2),
            dark = Color(0xFF3A3F55),
            lamp = Color(0xFFFFE9A8),
            glass = Color(0x59D6E6F7),
            rim = Color(0xD9F2F7FD),
            vane = Color(0xFF1E2028),
            vaneBright = Color(0xFFD8DCE4),
            plasma = Color(0xFFFF6FE0),
            plasmaCore = Color(0xFFFFE6FA),
            plasmaInside = Color(0xFF241046),
            north = Color(0xFFD63A2E),
            south = Color(0xFF2E5AD6),
            filings = Color(0xFFC8CCD8),
            wood = Color(0xFFD2A06A),
            woodDark = Color(0xFF9C6C3E),
            steel = Color(0xFFD6DCE6),
            scope = Color(0xFFC9CCD4),
            screen = Color(0xFF0A1A12),
            trace = Color(0xFF39F59A),
            copper = Color(0xFFC87533),
            silver = Color(0xFFDCE2EA),
            spark = Color(0xFFE8D0FF),
            balloon = Color(0xFFF7F9FC),
            chute = Color(0xFFF27A2E),
        )

        /**
         * Differs from Day in most fields. lamp, plasma, plasmaCore, trace and spark carry the
         * same literals in both presets, so those parts look the same by day and by night.
         */
        private val Night = LabRewardColors(
            ink = false,
            night = true,
            body = Color(0xFF8E92A6),
            dark = Color(0xFF1C2036),
            lamp = Color(0xFFFFE9A8),
            glass = Color(0x40A8C6E8),
            rim = Color(0x99C9DCF5),
            vane = Color(0xFF0E1018),
            vaneBright = Color(0xFF8E94A8),
            plasma = Color(0xFFFF6FE0),
            plasmaCore = Color(0xFFFFE6FA),
            plasmaInside = Color(0xFF1A0A36),
            north = Color(0xFF8A2620),
            south = Color(0xFF1E3A8A),
            filings = Color(0xFF8890A8),
            wood = Color(0xFF6E5236),
            woodDark = Color(0xFF4A3624),
            steel = Color(0xFF8E96A8),
            scope = Color(0xFF4A4E62),
            screen = Color(0xFF050E0A),
            trace = Color(0xFF39F59A),
            copper = Color(0xFF7A4620),
            silver = Color(0xFF9AA2B4),
            spark = Color(0xFFE8D0FF),
            balloon = Color(0xFFB4BCD0),
            chute = Color(0xFF8A4A22),
        )

        /**
         * An INK set (see [ink]): every colour of the set is [color].
         */
        fun ink(color: Color) = LabRewardColors(
            ink = true,
            night = false,
            body = color,
            dark = color,
            lamp = color,
            glass = color,
            rim = color,
            vane = color,
            vaneBright = color,
            plasma = color,
            plasmaCore = color,
            plasmaInside = color,
            north = color,
            south = color,
            filings = color,
            wood = color,
            woodDark = color,
            steel = color,
            scope = color,
            screen = color,
            trace = color,
            copper = color,
            silver = color,
            spark = color,
            balloon = color,
            chute = color,
        )
    }
}
