/*
 * Wraps a base comparator and breaks its ties by the match's createdAt, largest first, since b is
 * compared before a.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValuesBy

import ru.meltario.match.data.MatchSummary

internal class OfflineServerCallMatchesThenByDescending1(private val base: Comparator<in Pair<MatchSummary, *>>) : Comparator<Pair<MatchSummary, *>> {
    override fun compare(a: Pair<MatchSummary, *>, b: Pair<MatchSummary, *>): Int {
        val previousCompare = base.compare(a, b)
        // A nonzero base result wins outright, so createdAt only decides pairs that base treats as
        // equal.
        return if (previousCompare != 0) previousCompare
        else compareValuesBy<Pair<MatchSummary, *>>(b, a) { it.first.createdAt }
    }
}
