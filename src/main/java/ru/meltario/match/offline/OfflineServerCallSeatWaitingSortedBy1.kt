/*
 * Orders event signups by at in ascending order, so the smallest value comes first.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

internal class OfflineServerCallSeatWaitingSortedBy1 : Comparator<EventSignup> {
    override fun compare(a: EventSignup, b: EventSignup): Int {
        val compareValues = compareValues(a.at, b.at)
        return compareValues
    }
}
