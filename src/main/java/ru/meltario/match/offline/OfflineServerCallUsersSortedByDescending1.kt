/*
 * Orders users by createdAt, largest first, because b's value is compared against a's.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

internal class OfflineServerCallUsersSortedByDescending1 : Comparator<User> {
    override fun compare(a: User, b: User): Int {
        val compareValues = compareValues(b.createdAt, a.createdAt)
        return compareValues
    }
}
