/*
 * Orders offers by sharedTags size, largest first, because b's count is compared before a's.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues
import ru.meltario.match.data.OfferDto

internal class OfferSharedTagsComparator : Comparator<OfferDto> {
    override fun compare(a: OfferDto, b: OfferDto): Int = compareValues(b.sharedTags.size, a.sharedTags.size)
}
