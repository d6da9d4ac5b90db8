/*
 * Orders users by updatedAt, newest first, by comparing b's value before a's.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class UserUpdatedAtDescComparator : Comparator<User> {
    override fun compare(a: User, b: User): Int = compareValues(b.updatedAt, a.updatedAt)
}
