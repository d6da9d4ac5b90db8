/*
 * Orders bug reports newest first by at, since b's value is compared before a's.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class BugReportAtDescComparator : Comparator<BugReport> {
    override fun compare(a: BugReport, b: BugReport): Int = compareValues(b.at, a.at)
}
