/*
 * Orders events by their at value in ascending order, smallest first.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class AdvanceAtComparator : Comparator<Event> {
    override fun compare(a: Event, b: Event): Int = compareValues(a.at, b.at)
}
