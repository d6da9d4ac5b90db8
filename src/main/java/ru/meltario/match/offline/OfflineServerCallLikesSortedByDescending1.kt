/*
 * Orders like entries by likedAt, largest first, because b's value is compared against a's.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

import ru.meltario.match.data.LikeEntry

internal class OfflineServerCallLikesSortedByDescending1 : Comparator<LikeEntry> {
    override fun compare(a: LikeEntry, b: LikeEntry): Int {
        val compareValues = compareValues(b.likedAt, a.likedAt)
        return compareValues
    }
}
