/*
 * Orders event DTOs by startsAt in ascending order, so the smallest value comes first.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues
import ru.meltario.match.data.EventDto

internal class EventStartsAtComparator : Comparator<EventDto> {
    override fun compare(a: EventDto, b: EventDto): Int = compareValues(a.startsAt, b.startsAt)
}
