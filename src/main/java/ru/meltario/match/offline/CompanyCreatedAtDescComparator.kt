/*
 * Breaks ties of a base user comparator by createdAt, newest first; the base result decides
 * whenever it is nonzero.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class CompanyCreatedAtDescComparator(private val base: Comparator<User>) : Comparator<User> {
    override fun compare(a: User, b: User): Int {
        val previousCompare = base.compare(a, b)
        return if (previousCompare != 0) previousCompare else compareValues(b.createdAt, a.createdAt)
    }
}
