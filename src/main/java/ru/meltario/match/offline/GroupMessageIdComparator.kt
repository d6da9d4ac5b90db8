/*
 * Orders group messages by id in ascending order, smallest id first.
 */
package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class GroupMessageIdComparator : Comparator<Message> {
    override fun compare(a: Message, b: Message): Int = compareValues(a.id, b.id)
}
