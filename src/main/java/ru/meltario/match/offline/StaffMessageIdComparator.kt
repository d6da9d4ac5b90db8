/*
 * Orders staff messages by id in ascending order, so the smallest id comes first.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class StaffMessageIdComparator : Comparator<StaffMessage> {
    override fun compare(a: StaffMessage, b: StaffMessage): Int = compareValues(a.id, b.id)
}
