/*
 * Orders users by how many interests they share with mine, largest overlap first, through the
 * reversed argument order.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class GreetNewcomerCommonInterestsComparator(private val mine: Set<String>) : Comparator<User> {
    override fun compare(a: User, b: User): Int = compareValues(b.interestsOf().intersect(mine).size, a.interestsOf().intersect(mine).size)
}
