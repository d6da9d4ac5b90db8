/*
 * Puts the highest owner value first by comparing b.owner to a.owner, so with a Boolean, true
 * sorts ahead.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues
import ru.meltario.match.data.GroupMemberDto

internal class GroupMemberOwnerComparator : Comparator<GroupMemberDto> {
    override fun compare(a: GroupMemberDto, b: GroupMemberDto): Int = compareValues(b.owner, a.owner)
}
