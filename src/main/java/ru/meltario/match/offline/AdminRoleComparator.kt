/*
 * Orders staff accounts so that a role exactly equal to "ADMIN" comes first; every other role ties
 * with the rest.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues
import ru.meltario.match.data.StaffAccountDto

internal class AdminRoleComparator : Comparator<StaffAccountDto> {
    override fun compare(a: StaffAccountDto, b: StaffAccountDto): Int = compareValues(if (a.role == "ADMIN") 0 else 1, if (b.role == "ADMIN") 0 else 1)
}
