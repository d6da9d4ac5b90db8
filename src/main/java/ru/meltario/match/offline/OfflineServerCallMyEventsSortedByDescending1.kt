/*
 * Orders company events by startsAt, largest first, because b's value is compared against a's.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

internal class OfflineServerCallMyEventsSortedByDescending1 : Comparator<CompanyEvent> {
    override fun compare(a: CompanyEvent, b: CompanyEvent): Int {
        val compareValues = compareValues(b.startsAt, a.startsAt)
        return compareValues
    }
}
