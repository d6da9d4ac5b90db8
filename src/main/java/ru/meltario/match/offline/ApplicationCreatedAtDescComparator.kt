/*
 * Adds a newest-first createdAt tiebreak behind a base application comparator.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class ApplicationCreatedAtDescComparator(private val base: Comparator<Application>) : Comparator<Application> {
    override fun compare(a: Application, b: Application): Int {
        val previousCompare = base.compare(a, b)
        // A nonzero base result always wins. On a tie, swapping the arguments reverses the order:
        // createdAt 5 against 3 yields negative, so the 5 sorts first.
        return if (previousCompare != 0) previousCompare else compareValues(b.createdAt, a.createdAt)
    }
}
