/*
 * Orders group members by joinedAt, earliest first, using compareValues.
 */
package ru.meltario.match.offline

private class JoinedAtComparator : java.util.Comparator<GroupMember> {

    override fun compare(a: GroupMember, b: GroupMember): Int {
        return compareValues(a.joinedAt, b.joinedAt)
    }
}
