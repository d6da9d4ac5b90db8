/*
 * Holds the colour roles for the chalk-board reward drawings as two fixed sets, one for day and
 * one for night. The constructor is private, so the companion's day and night values are the only
 * instances, and callers pick between them.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Palette for the chalk-board reward props: the day and night sets. [ink] selects the plainer
 * line-art drawing.
 */
class ChalkRewardColors private constructor(
    val ink: Boolean,
    val chalk: Color,
    val paper: Color,
    val title: Color,
    val photo: Color,
    val text: Color,
    val rule: Color,
    val pin: Color,
    val cover: Color,
    val page: Color,
    val grade: Color,
    val pink: Color,
    val blue: Color,
    val yellow: Color,
    val plane: Color,
    val cage: Color,
    val metal: Color,
    val budgie: Color,
    val budgieHead: Color,
    val budgieTail: Color,
    val bell: Color,
    val bellBase: Color,
    val string: Color,
    val balloons: List<Color>,
) {
    companion object {
        /**
         * Every role is set here by name. balloons has four colours in this set and in night, so
         * code that walks the list sees the same count in either set.
         */
        val day = ChalkRewardColors(
            ink = false,
            chalk = Color(0xFFF4F1E6), paper = Color(0xFFF7F2E2), title = Color(0xFF2F4A3A),
            photo = Color(0xFF8CC4E8), text = Color(0xFF5A5A5A), rule = Color(0xFF9DB8D8),
            pin = Color(0xFFD8434A), cover = Color(0xFF3E6E8E), page = Color(0xFFFBF8EE),
            grade = Color(0xFFD8434A), pink = Color(0xFFF2A0B8), blue = Color(0xFF8EC8F0),
            yellow = Color(0xFFF6D55C), plane = Color(0xFFFFFFFF), cage = Color(0xFFC9A24A),
            metal = Color(0xFF9AA3AC), budgie = Color(0xFF7AC74F), budgieHead = Color(0xFFF6D55C),
            budgieTail = Color(0xFF3E7CB8), bell = Color(0xFFD9A53A), bellBase = Color(0xFF6B4A2E),
            string = Color(0xFFE8E4D8),
            balloons = listOf(Color(0xFFE8534A), Color(0xFFF6D55C), Color(0xFF4FA8E0), Color(0xFF7AC74F)),
        )

        /**
         * This set is also built with ink = false, so neither set selects the line-art drawing.
         * plane shares chalk's value here, while day gives the two roles different values.
         */
        val night = ChalkRewardColors(
            ink = false,
            chalk = Color(0xFFC8C6BC), paper = Color(0xFFB8B2A2), title = Color(0xFF1E3026),
            photo = Color(0xFF4A6A84), text = Color(0xFF3A3A3A), rule = Color(0xFF5A7088),
            pin = Color(0xFF8A2E34), cover = Color(0xFF26465A), page = Color(0xFFBDB8AA),
            grade = Color(0xFF8A2E34), pink = Color(0xFFA8687A), blue = Color(0xFF5A82A0),
            yellow = Color(0xFFB09A48), plane = Color(0xFFC8C6BC), cage = Color(0xFF8A6E34),
            metal = Color(0xFF5E656C), budgie = Color(0xFF4E8234), budgieHead = Color(0xFFB09A48),
            budgieTail = Color(0xFF284E74), bell = Color(0xFF9A7428), bellBase = Color(0xFF3E2A1A),
            string = Color(0xFF9A968C),
            balloons = listOf(Color(0xFF9A3630), Color(0xFFB09A48), Color(0xFF30688E), Color(0xFF4E8234)),
        )
    }
}
