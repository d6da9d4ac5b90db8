/*
 * Holds the colour roles for the colonnade reward props as fixed day and night sets, plus a
 * one-colour ink set made by ink(color). The night flag marks the dark set and ink marks the
 * one-colour set. marble and gold have three entries in all three forms, but flowers drops to one
 * in the ink set. Code that reads flowers must not assume three entries.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/** Цвета наград колоннады: дневной и ночной наборы и одноцветный тушевой ([ink]). */
class ColonnadeRewardColors(
    val ink: Boolean,
    val night: Boolean,
    val marble: List<Color>,
    val stripe: Color,
    val gold: List<Color>,
    val clay: Color,
    val clayShade: Color,
    val glaze: Color,
    val water: Color,
    val waterLight: Color,
    val leaf: Color,
    val leafDark: Color,
    val stem: Color,
    val flowers: List<Color>,
    val ribbon: Color,
    val dove: Color,
    val doveWing: Color,
    val doveTip: Color,
    val beak: Color,
    val crane: Color,
    val craneDark: Color,
    val crown: Color,
    val hull: Color,
    val sail: Color,
    val wood: Color,
    val foam: Color,
) {
    /**
     * The constructor is public, and ink(color) builds a fresh instance on each call. It keeps
     * marble and gold at three copies of the colour, matching the length of the day and night
     * lists.
     */
    companion object {
        /**
         * stripe and ribbon share one value here, and again in night. foam is the only role with
         * partial alpha, in this set and in night.
         */
        val day = ColonnadeRewardColors(
            ink = false, night = false,
            marble = listOf(Color(0xFFFBF8F1), Color(0xFFE6DFD0), Color(0xFFB9AE98)),
            stripe = Color(0xFF8E2A1E),
            gold = listOf(Color(0xFFFFE49A), Color(0xFFD9A93A), Color(0xFF9A7220)),
            clay = Color(0xFFC8683A), clayShade = Color(0xFF8E4424), glaze = Color(0xFF1E1A18),
            water = Color(0xFF4FA7C8), waterLight = Color(0xFFBFE6F2),
            leaf = Color(0xFF4F7A3A), leafDark = Color(0xFF2E5226), stem = Color(0xFF5A4A2A),
            flowers = listOf(Color(0xFFE8C14A), Color(0xFFF2A0B8), Color(0xFFFFFFFF)),
            ribbon = Color(0xFF8E2A1E),
            dove = Color(0xFFF7F5EF), doveWing = Color(0xFFE0DCD2), doveTip = Color(0xFF9A968E), beak = Color(0xFFD8803A),
            crane = Color(0xFFF2EEE6), craneDark = Color(0xFF3A3634), crown = Color(0xFFC8352A),
            hull = Color(0xFF3A2A20), sail = Color(0xFFF2E8D2), wood = Color(0xFF6E4A2A), foam = Color(0xCCFFFFFF),
        )

        /**
         * This set is built with night = true and ink = false. Its list lengths match day: three
         * marble, three gold and three flowers.
         */
        val night = ColonnadeRewardColors(
            ink = false, night = true,
            marble = listOf(Color(0xFFB8BCCC), Color(0xFF8A8EA0), Color(0xFF5A5E70)),
            stripe = Color(0xFF5E1E16),
            gold = listOf(Color(0xFFE8C878), Color(0xFFB08A2E), Color(0xFF6E561A)),
            clay = Color(0xFF8E4A2A), clayShade = Color(0xFF5A2E1A), glaze = Color(0xFF0E0C0C),
            water = Color(0xFF2A5A7A), waterLight = Color(0xFF7AA8C8),
            leaf = Color(0xFF2E4A26), leafDark = Color(0xFF1A2E16), stem = Color(0xFF3A3020),
            flowers = listOf(Color(0xFFB8963A), Color(0xFFB07890), Color(0xFFC8C8D8)),
            ribbon = Color(0xFF5E1E16),
            dove = Color(0xFFC8CAD6), doveWing = Color(0xFFA0A2B0), doveTip = Color(0xFF5E6070), beak = Color(0xFF9A5A2A),
            crane = Color(0xFFC8CAD6), craneDark = Color(0xFF1A1A22), crown = Color(0xFF8E2A22),
            hull = Color(0xFF1E1612), sail = Color(0xFFA8A090), wood = Color(0xFF3E2A1A), foam = Color(0x99C8D8E8),
        )

        /** Одноцветный набор: каждая роль получает [color]. */
        fun ink(color: Color) = ColonnadeRewardColors(
            ink = true, night = false,
            marble = listOf(color, color, color), stripe = color, gold = listOf(color, color, color),
            clay = color, clayShade = color, glaze = color, water = color, waterLight = color,
            leaf = color, leafDark = color, stem = color, flowers = listOf(color), ribbon = color,
            dove = color, doveWing = color, doveTip = color, beak = color, crane = color,
            craneDark = color, crown = color, hull = color, sail = color, wood = color, foam = color,
        )
    }
}
