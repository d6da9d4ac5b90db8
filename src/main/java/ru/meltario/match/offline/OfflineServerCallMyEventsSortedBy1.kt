/*
 * Orders company events by startsAt in ascending order, so the earliest start comes first.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

internal class OfflineServerCallMyEventsSortedBy1 : Comparator<CompanyEvent> {
    override fun compare(a: CompanyEvent, b: CompanyEvent): Int {
        val compareValues = compareValues(a.startsAt, b.startsAt)
        return compareValues
    }
}
