/*
 * Sorts map entries by ascending integer key.
 */
package ru.meltario.match.profile

import java.util.Comparator

/** Записи расписания — по возрастанию целочисленного ключа. */
class GroupScheduleKeyComparator<T> : Comparator<Map.Entry<*, *>> {

    override fun compare(a: Map.Entry<*, *>, b: Map.Entry<*, *>): Int {
        // Any key that is not an Int, null included, makes this cast throw.
        val ak = (a.key as Int)
        val bk = (b.key as Int)
        return compareValues(ak, bk)
    }
}
