/*
 * Ranks company users by approval: pending first, then rejected, then approved or any other value.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class CompanyApprovalComparator : Comparator<User> {
    /**
     * A null approval counts as "approved", so it sorts last with the approved users.
     */
    private fun approvalOf(u: User): String = u.approval ?: "approved"
    override fun compare(a: User, b: User): Int {
        val pa = when (approvalOf(a)) { "pending" -> 0; "rejected" -> 1; else -> 2 }
        val pb = when (approvalOf(b)) { "pending" -> 0; "rejected" -> 1; else -> 2 }
        return compareValues(pa, pb)
    }
}
