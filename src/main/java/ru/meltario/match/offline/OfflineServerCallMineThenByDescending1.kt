/*
 * Uses base first, and only when base returns zero does it order offers by updatedAt, largest
 * first.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValuesBy

internal class OfflineServerCallMineThenByDescending1(private val base: Comparator<in Offer>) : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        val previousCompare = base.compare(a, b)
        return if (previousCompare != 0) previousCompare
        else compareValuesBy<Offer>(b, a) { it.updatedAt }
    }
}
