/*
 * Sorts users by how many of their interests are in tags, most matches first, because b's count is
 * compared first.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class AttractApplicantsTagCountComparator(private val tags: Set<String>) : Comparator<User> {
    override fun compare(a: User, b: User): Int = compareValues(b.interestsOf().count { it in tags }, a.interestsOf().count { it in tags })
}
