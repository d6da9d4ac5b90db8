package ru.meltario.match.offline

import java.util.Comparator
import kotlin.comparisons.compareValues

internal class AttractParticipantsTagCountComparator(private val tags: Set<String>) : Comparator<User> {
    /**
     * Descending count of interests found in tags; equal counts tie.
     */
    override fun compare(a: User, b: User): Int = compareValues(interestsOf(b).count { it in tags }, interestsOf(a).count { it in tags })
}
