package ru.meltario.match.questionnaire

/**
 * Score a pairing from the shared interests, the fit, the ethics and
 * a shared language: an interest floor and multiplicative penalties.
 */
object Matching {
  fun score(
    shared: Int,
    fit: FitLevel?,
    ethics: Ethics = Ethics.NONE,
    noCommonLanguage: Boolean = false,
  ): Double {
    val byFit = when (fit) {
      FitLevel.GOOD -> 1.5
      FitLevel.STRETCH -> 1.0
      FitLevel.HARD -> 0.6

      // an absent form counts as neutral
      null -> 1.0
    }
    val byEthics = when (ethics) {
      Ethics.NONE -> 1.0
      Ethics.CONCERN -> 0.6
      Ethics.SERIOUS -> 0.3
    }
    val byLanguage = if (noCommonLanguage) 0.7 else 1.0
    // The +1 keeps a pairing with no shared interests above zero. For example, 2 shared, GOOD,
    // CONCERN and no common language give 3 × 1.5 × 0.6 × 0.7 = 1.89.
    return (shared + 1) * byFit * byEthics * byLanguage
  }
}
