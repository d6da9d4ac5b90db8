/*
 * Orders applications by the rank that statusOrder gives their status, lowest rank first.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class ApplicationStatusComparator : Comparator<Application> {
    override fun compare(a: Application, b: Application): Int = compareValues(statusOrder(a.status), statusOrder(b.status))
}
