/*
 * Orders reports by id, highest first, because b's id is compared against a's.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

internal class OfflineServerCallReportsSortedByDescending1 : Comparator<Report> {
    override fun compare(a: Report, b: Report): Int {
        val compareValues = compareValues(b.id, a.id)
        return compareValues
    }
}
