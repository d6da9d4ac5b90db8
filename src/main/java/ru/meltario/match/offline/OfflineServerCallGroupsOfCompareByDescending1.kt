/*
 * Orders pairs by their second value, largest first, because b is passed before a; a null second
 * value sorts last.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValuesBy

import ru.meltario.match.data.GroupSummary

internal class OfflineServerCallGroupsOfCompareByDescending1 : Comparator<Pair<GroupSummary, *>> {
    override fun compare(a: Pair<GroupSummary, *>, b: Pair<GroupSummary, *>): Int {
        val compareValues = compareValuesBy<Pair<GroupSummary, *>>(b, a) { it.second as Comparable<*>? }
        return compareValues
    }
}
