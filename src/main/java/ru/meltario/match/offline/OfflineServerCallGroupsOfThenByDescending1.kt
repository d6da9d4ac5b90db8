/*
 * Wraps a base comparator and breaks its ties by the group's createdAt, largest first, since b is
 * compared before a.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValuesBy

import ru.meltario.match.data.GroupSummary

internal class OfflineServerCallGroupsOfThenByDescending1(private val base: Comparator<in Pair<GroupSummary, *>>) : Comparator<Pair<GroupSummary, *>> {
    override fun compare(a: Pair<GroupSummary, *>, b: Pair<GroupSummary, *>): Int {
        val previousCompare = base.compare(a, b)
        // A nonzero base result wins outright, so createdAt only decides pairs that base treats as
        // equal.
        return if (previousCompare != 0) previousCompare
        else compareValuesBy<Pair<GroupSummary, *>>(b, a) { it.first.createdAt }
    }
}
