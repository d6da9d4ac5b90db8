/*
 * Holds the colour for each role used to draw a reward: fixed day and night sets with a colour of
 * their own per role, and an ink form in which every role gets one colour. The constructor is
 * private, so instances come only from the companion. The day and night getters return the same
 * two shared objects on each call, while each ink call builds a new one. The ink and night flags
 * travel with the colours.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Цвета подарка. Дневной и ночной наборы задают каждой роли свой цвет,
 * а тушевой вариант ([ink]) красит все роли одним цветом.
 */
class InkRewardColors private constructor(
  val ink: Boolean,
  val night: Boolean,
  val hull: Color,
  val sail: Color,
  val batten: Color,
  val red: Color,
  val black: Color,
  val gold: Color,
  val leaf: Color,
  val leafVein: Color,
  val lotus: Color,
  val pod: Color,
  val drake: Color,
  val breast: Color,
  val crest: Color,
  val hen: Color,
  val pale: Color,
  val bill: Color,
  val paper: Color,
  val flame: Color,
  val glass: Color,
  val strip: Color,
  val rower: Color,
  val foam: Color,
) {
  companion object {
    /**
     * Returns the single shared Day instance rather than building a new set on each read.
     */
    val day: InkRewardColors
      get() = Day

    /**
     * This companion property is the shared Night set; it is not the instance flag of the same
     * name declared in the constructor.
     */
    val night: InkRewardColors
      get() = Night

    /**
     * Glass and foam are the only Day roles with alpha below full, so they tint whatever lies
     * under them instead of covering it.
     */
    private val Day = InkRewardColors(
      ink = false,
      night = false,
      hull = Color(0xFF3A2420), sail = Color(0xFFB8572E), batten = Color(0xFF6E3020), red = Color(0xFFC8352A),
      black = Color(0xFF26262F), gold = Color(0xFFC9A040), leaf = Color(0xFF4F7A4A), leafVein = Color(0xFF7FA870),
      lotus = Color(0xFFF2A0B8), pod = Color(0xFFE8C440),
      drake = Color(0xFFE8752A), breast = Color(0xFF5A3A6E), crest = Color(0xFF3E6A5A),
      hen = Color(0xFF8A7A6A),
      pale = Color(0xFFF7F5EF), bill = Color(0xFFD8352A), paper = Color(0xFFE0703A),
      flame = Color(0xFFFFD27A), glass = Color(0x66D6E6F7), strip = Color(0xFFF2EAD6),
      rower = Color(0xFF26262F), foam = Color(0xCCF7F5EF),
    )

    /**
     * Has the same roles as Day. Most values are darker, but paper and flame are lighter, and
     * glass and foam are more transparent than in Day.
     */
    private val Night = InkRewardColors(
      ink = false,
      night = true,
      hull = Color(0xFF1E1414), sail = Color(0xFF6E3420), batten = Color(0xFF3A1A10), red = Color(0xFF8A2418),
      black = Color(0xFF0E0E16), gold = Color(0xFF8A7030), leaf = Color(0xFF22382A), leafVein = Color(0xFF3A5A40),
      lotus = Color(0xFFB0728A), pod = Color(0xFFA8902E),
      drake = Color(0xFFA0501E), breast = Color(0xFF3A2448), crest = Color(0xFF22403A),
      hen = Color(0xFF4E4438),
      pale = Color(0xFFCFCAC0), bill = Color(0xFF8A2418), paper = Color(0xFFFF8A4A),
      flame = Color(0xFFFFE6A0), glass = Color(0x55A8C6E8),
      strip = Color(0xFFB8B0A0),
      rower = Color(0xFF0A0A10), foam = Color(0x88DCD8CC),
    )

    /** Тушевой вариант: все роли окрашены одним цветом [color]. */
    fun ink(color: Color): InkRewardColors = InkRewardColors(
      ink = true, night = false,
      hull = color, sail = color, batten = color, red = color, black = color,
      gold = color, leaf = color, leafVein = color, lotus = color, pod = color,
      drake = color, breast = color, crest = color, hen = color, pale = color,
      bill = color, paper = color, flame = color, glass = color, strip = color,
      rower = color, foam = color,
    )
  }
}
