/*
 * Orders event news items by id, highest first, because b's id is compared against a's.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

internal class OfflineServerCallNewsOfSortedByDescending1 : Comparator<EventNewsItem> {
    override fun compare(a: EventNewsItem, b: EventNewsItem): Int {
        val compareValues = compareValues(b.id, a.id)
        return compareValues
    }
}
