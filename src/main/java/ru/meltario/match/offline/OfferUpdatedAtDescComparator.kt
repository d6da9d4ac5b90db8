/*
 * Orders offers newest first by updatedAt, comparing b's value before a's.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class OfferUpdatedAtDescComparator : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int = compareValues(b.updatedAt, a.updatedAt)
}
