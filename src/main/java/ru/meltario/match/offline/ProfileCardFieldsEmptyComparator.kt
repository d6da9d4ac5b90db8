/*
 * Puts profile cards with fields ahead of cards without them, since false sorts before true when
 * Booleans are compared.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues
import ru.meltario.match.data.ProfileCard

internal class ProfileCardFieldsEmptyComparator : Comparator<ProfileCard> {
    override fun compare(a: ProfileCard, b: ProfileCard): Int = compareValues(a.fields.isEmpty(), b.fields.isEmpty())
}
