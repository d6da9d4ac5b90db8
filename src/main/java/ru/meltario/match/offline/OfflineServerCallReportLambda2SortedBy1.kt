/*
 * Orders messages by id in ascending order, so smaller ids come first.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

internal class OfflineServerCallReportLambda2SortedBy1 : Comparator<Message> {
    override fun compare(a: Message, b: Message): Int {
        val compareValues = compareValues(a.id, b.id)
        return compareValues
    }
}
