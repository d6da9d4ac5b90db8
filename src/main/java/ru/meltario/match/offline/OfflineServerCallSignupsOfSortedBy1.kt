/*
 * Orders signup records by signedUpAt in ascending order, so the one with the smallest value comes
 * first.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValues

import ru.meltario.match.data.EventSignupDto

internal class OfflineServerCallSignupsOfSortedBy1 : Comparator<EventSignupDto> {
    override fun compare(a: EventSignupDto, b: EventSignupDto): Int {
        val compareValues = compareValues(a.signedUpAt, b.signedUpAt)
        return compareValues
    }
}
