/*
 * Orders group members by joinedAt in ascending order, so the smallest value comes first.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

internal class OfflineServerCallLeaveSortedBy1 : Comparator<GroupMember> {
    override fun compare(a: GroupMember, b: GroupMember): Int {
        val compareValues = compareValues(a.joinedAt, b.joinedAt)
        return compareValues
    }
}
