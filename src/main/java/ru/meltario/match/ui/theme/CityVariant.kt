/*
 * Defines the day and night colour sets for the city backdrop as private top-level values and
 * assembles each set into a City instance. Each role is declared once as its own val and then
 * passed by name, while the last ten colours of each City are written straight into the call. The
 * two sets pair up list by list with equal lengths, except stars, which has one colour by day and
 * three by night.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Four background stops, the same count as the night set.
 */
private val dayBackground = listOf(
    Color(0xFF0D3A6B),
    Color(0xFF2B7CC2),
    Color(0xFF8CCFED),
    Color(0xFFE4F6FA),
)
private val dayGlow = listOf(Color(0xFFFFFDF0), Color(0xFFFFE07A))
/**
 * light and shadow carry partial alpha, so they blend over whatever is drawn beneath them instead
 * of covering it.
 */
private val dayLight = Color(0x80FFEFB0)
private val dayShadow = Color(0xE6FFFFFF)
private val dayWindows = listOf(Color(0xFF8FC0B0), Color(0xFF6AA48E))
/**
 * Five roof tones, matching the five in nightRoofs.
 */
private val dayRoofs = listOf(
    Color(0xFFDDF2F7), Color(0xFFC9E8EF), Color(0xFFE6F0F6),
    Color(0xFFCFE4F1), Color(0xFFDFF3EC),
)
private val dayRoofLine = Color(0x405A8FA8)
private val dayFog = listOf(Color(0xFF22BFD0), Color(0xFF6F82F0))
/**
 * A single white star colour, against three at night.
 */
private val dayStars = listOf(Color.White)
private val dayAccent1 = Color(0xFFF4F8FA)
private val dayAccent2 = Color(0xFFFFFFFF)
private val dayAccent3 = Color(0xFF16A9DC)
private val dayAccent4 = Color(0xFFE6ECF1)
private val dayAccent5 = Color(0xFFFFFFFF)
private val dayAccent6 = Color(0xFF1B9FD0)
private val dayAccent7 = Color(0xFFD4DEE5)
/**
 * The far towers are opaque, while the three mid-tower colours below rise in alpha from one entry
 * to the next.
 */
private val dayFarTowers = listOf(Color(0xFF2E9AC9), Color(0xFF1A6E9E), Color(0xFF0C4468))
private val dayMidTowers = listOf(Color(0x4D4FB0DA), Color(0x5930809E), Color(0x6E185A86))
private val dayHaze1 = Color(0x73FFFFFF)
private val dayHaze2 = Color(0xFFFFF6D6)
private val dayHaze3 = Color(0x40FFFFFF)
/**
 * Two near-tower colours and three trim colours, the same counts as at night.
 */
private val dayNearTowers = listOf(Color(0xFF14B8CC), Color(0xFF6A4CF0))
private val dayTowerTrim = listOf(Color(0xFF2BE38F), Color(0xFF4FE3FF), Color(0xFFFFB84D))

/**
 * The wet flag is false here and true in NightCity.
 */
private val DayCity = City(
    wet = false,
    background = dayBackground,
    glow = dayGlow,
    light = dayLight,
    shadow = dayShadow,
    windows = dayWindows,
    roofs = dayRoofs,
    roofLine = dayRoofLine,
    fog = dayFog,
    stars = dayStars,
    accent1 = dayAccent1,
    accent2 = dayAccent2,
    accent3 = dayAccent3,
    accent4 = dayAccent4,
    accent5 = dayAccent5,
    accent6 = dayAccent6,
    accent7 = dayAccent7,
    farTowers = dayFarTowers,
    midTowers = dayMidTowers,
    haze1 = dayHaze1,
    haze2 = dayHaze2,
    haze3 = dayHaze3,
    nearTowers = dayNearTowers,
    towerTrim = dayTowerTrim,
    zigburgNavy = Color(0xFF1B2430),
    zigburgBlue = Color(0xFFF4F6F8),
    zigburgBrightBlue = Color(0xFFC77B3A),
    zigburgYellow = Color(0xFF5E3317),
    zigburgOrange = Color(0xFFF6E2C4),
    zigburgRedLight = Color(0xFFB8782F),
    zigburgRed = Color(0xFF6E4520),
    daikiNavy = Color(0xFF2BE38F),
    daikiDarkNavy = Color(0xFF2B3440),
    razetNavy = Color(0xFFC9925A),
)

/**
 * Four stops, the same count as dayBackground.
 */
private val nightBackground = listOf(
    Color(0xFF02020C),
    Color(0xFF070A24),
    Color(0xFF150F48),
    Color(0xFF2A1760),
)
private val nightGlow = listOf(Color(0xFFF7FBFF), Color(0xFFC9DDF0))
private val nightLight = Color(0x4DBFE3FF)
private val nightShadow = Color(0x33343C70)
private val nightWindows = listOf(Color(0xFF0B1030), Color(0xFF080C24))
private val nightRoofs = listOf(
    Color(0xFF121A40), Color(0xFF0E1538), Color(0xFF161E48),
    Color(0xFF0B1230), Color(0xFF131B42),
)
private val nightRoofLine = Color(0x4D3A4A8A)
private val nightFog = listOf(Color(0xFF3FF0FF), Color(0xFFB45CFF))
/**
 * Three star colours, against one by day.
 */
private val nightStars = listOf(Color(0xFFFFE3A8), Color(0xFF7FEFFF), Color(0xFFD6A8FF))
private val nightAccent1 = Color(0xFF1B2246)
private val nightAccent2 = Color(0xFF7FF6FF)
private val nightAccent3 = Color(0xFFFFFFFF)
private val nightAccent4 = Color(0xFF20264A)
private val nightAccent5 = Color(0xFFDDE6F5)
private val nightAccent6 = Color(0xFF3FF0FF)
private val nightAccent7 = Color(0xFF151A38)
private val nightFarTowers = listOf(Color(0xFF0B0F38), Color(0xFF070924), Color(0xFF02030E))
private val nightMidTowers = listOf(Color(0x4D2B3480), Color(0x5920286A), Color(0x7318204F))
private val nightHaze1 = Color(0x594FE3FF)
private val nightHaze2 = Color(0xFFDDEEFF)
private val nightHaze3 = Color(0x803FF0FF)
private val nightNearTowers = listOf(Color(0xFF3FF0FF), Color(0xFFB45CFF))
private val nightTowerTrim = listOf(Color(0xFF2BE38F), Color(0xFF4FE3FF), Color(0xFFFF5FD2))

/**
 * The wet flag is true only in this set. One of the inline colours at the end keeps the same value
 * as in DayCity.
 */
private val NightCity = City(
    wet = true,
    background = nightBackground,
    glow = nightGlow,
    light = nightLight,
    shadow = nightShadow,
    windows = nightWindows,
    roofs = nightRoofs,
    roofLine = nightRoofLine,
    fog = nightFog,
    stars = nightStars,
    accent1 = nightAccent1,
    accent2 = nightAccent2,
    accent3 = nightAccent3,
    accent4 = nightAccent4,
    accent5 = nightAccent5,
    accent6 = nightAccent6,
    accent7 = nightAccent7,
    farTowers = nightFarTowers,
    midTowers = nightMidTowers,
    haze1 = nightHaze1,
    haze2 = nightHaze2,
    haze3 = nightHaze3,
    nearTowers = nightNearTowers,
    towerTrim = nightTowerTrim,
    zigburgNavy = Color(0xFF0A0E1C),
    zigburgBlue = Color(0xFF2B3356),
    zigburgBrightBlue = Color(0xFFA0642F),
    zigburgYellow = Color(0xFF4A2912),
    zigburgOrange = Color(0xFFD8C2A0),
    zigburgRedLight = Color(0xFFC78A3A),
    zigburgRed = Color(0xFF6E4520),
    daikiNavy = Color(0xFF7CFFB8),
    daikiDarkNavy = Color(0xFFA9B6C8),
    razetNavy = Color(0xFF8A6A48),
)
