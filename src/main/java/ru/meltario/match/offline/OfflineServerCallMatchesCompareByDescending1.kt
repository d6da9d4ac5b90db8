/*
 * Orders pairs by their second value, largest first, because b is passed before a; a null second
 * value sorts last.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValuesBy

import ru.meltario.match.data.MatchSummary

internal class OfflineServerCallMatchesCompareByDescending1 : Comparator<Pair<MatchSummary, *>> {
    override fun compare(a: Pair<MatchSummary, *>, b: Pair<MatchSummary, *>): Int {
        val compareValues = compareValuesBy<Pair<MatchSummary, *>>(b, a) { it.second as Comparable<*>? }
        return compareValues
    }
}
