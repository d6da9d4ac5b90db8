/*
 * Chooses a night or day value for each station color from the flag passed at construction. The
 * window and strip colors stay the same in both modes.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

internal class StationColors(night: Boolean) {
    val hull: Color = if (night) Color(0xFF55697AL) else Color(0xFFD3DEE6L)
    val shade: Color = if (night) Color(0xFF2A3947L) else Color(0xFF8DA2B2L)
    val dark: Color = if (night) Color(0xFF15202BL) else Color(0xFF3E5263L)
    /**
     * glass and glassDeep use Int literals where the other colors use Long ones; both overloads
     * read the value as packed ARGB, so the leading byte is alpha.
     */
    val glass: Color = if (night) Color(0x5536C8E0) else Color(0x4D9FE8F5)
    val glassDeep: Color = if (night) Color(0x33208098) else Color(0x335EC4DA)
    val rim: Color = if (night) Color(0xCC7FE8F5L) else Color(0xE6E2FAFFL)
    val window: Color = Color(0xFFFFD58AL)
    val windowOff: Color = if (night) Color(0xFF243645L) else Color(0xFF6E8798L)
    val strip: Color = Color(0xFF4FE3CBL)
    val garden: Color = if (night) Color(0xFF2E7A55L) else Color(0xFF5DBB7AL)
    val floor: Color = if (night) Color(0xFF3A4E60L) else Color(0xFFB8C9D5L)
}
