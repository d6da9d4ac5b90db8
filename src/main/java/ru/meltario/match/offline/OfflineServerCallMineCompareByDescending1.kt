/*
 * Orders offers by their open value, largest first, by comparing b against a.
 */
package ru.meltario.match.offline

import kotlin.comparisons.compareValuesBy

internal class OfflineServerCallMineCompareByDescending1 : Comparator<Offer> {
    override fun compare(a: Offer, b: Offer): Int {
        val compareValues = compareValuesBy<Offer>(b, a) { it.open }
        return compareValues
    }
}
