/*
 * Orders event signups by at, largest first, because b's value is compared against a's.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

internal class OfflineServerCallSignupsOfSortedByDescending1 : Comparator<EventSignup> {
    override fun compare(a: EventSignup, b: EventSignup): Int {
        val compareValues = compareValues(b.at, a.at)
        return compareValues
    }
}
