/*
 * Orders schedule slots by ascending from value.
 */
package ru.meltario.match.profile

import java.util.Comparator

/** Слоты — по возрастанию значения from. */
class GroupScheduleSlotComparator<T> : Comparator<ProfileExtras.Slot> {

    override fun compare(a: ProfileExtras.Slot, b: ProfileExtras.Slot): Int {
        val af = a.from
        val bf = b.from
        // compareValues returns zero for equal values and places a null before any non-null value.
        return compareValues(af, bf)
    }
}
