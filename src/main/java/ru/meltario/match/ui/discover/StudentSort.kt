/*
 * Defines the orderings a supervisor can apply to student cards. For each ordering it gives how
 * two cards compare, which cards count as having data, whether the sort is worth offering for a
 * given list, and the localized label. sortedFor sorts on the has-data key first and only then on
 * the chosen comparator, and usable relies on the same has check for most constants.
 */
package ru.meltario.match.ui.discover

import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.Strings

/** Ordering of the student list; descendingFirst tells the initial direction. */
enum class StudentSort(val descendingFirst: Boolean) {
    /**
     * descendingFirst is only stored here; sortedFor takes its direction from its descending
     * argument.
     */
    MATCH(true), SHARED(true), NAME(false), AGE(false), HOURS(true),
    MEETINGS(true), LEVEL(true), RESILIENCE(true), EXPEDITIONS(true),
    CITY(false), REMOTE(true), CONFERENCES(true), COMPUTER(true),
    SKILLS(true), WORKS(true)
}

/** Sorts the students a supervisor browses; cards without data for the key go last. */
fun sortedFor(cards: List<ProfileCard>, sort: StudentSort, descending: Boolean): List<ProfileCard> {
    // This when has no else branch, so a new constant will not compile until it gets a comparator.
    val base: Comparator<ProfileCard> = when (sort) {
        StudentSort.MATCH -> serverOrder(cards)
        StudentSort.SHARED -> compareBy { it.sharedInterests.size }
        StudentSort.NAME -> compareBy { it.fullName.lowercase().replace('ё', 'е') }
        // Missing values map to 0, but the key step puts those cards after all others and compares
        // them only with each other, so the stable sort keeps their input order.
        StudentSort.AGE -> compareBy { it.age ?: 0 }
        StudentSort.HOURS -> compareBy { it.readiness?.hoursPerWeek ?: 0 }
        StudentSort.MEETINGS -> compareBy { it.readiness?.meetingFrequency ?: 0 }
        StudentSort.LEVEL -> compareBy { it.readiness?.level ?: 0 }
        StudentSort.RESILIENCE -> compareBy { it.studentPortrait?.resilience ?: 0 }
        StudentSort.EXPEDITIONS -> compareBy { expeditionsRank(it.expeditions) }
        StudentSort.CITY -> compareBy { it.city.lowercase().replace('ё', 'е') }
        StudentSort.REMOTE -> compareBy { it.remote.yesRank() }
        StudentSort.CONFERENCES -> compareBy { it.conferences.yesRank() }
        StudentSort.COMPUTER -> compareBy { it.computerLevel }
        StudentSort.SKILLS -> compareBy { it.skills.size }
        StudentSort.WORKS -> compareBy { it.works.size }
    }
    // false sorts before true, so reversing puts cards with data first. For example, AGE ascending
    // on ages 30, null, 25 gives 25, 30, null.
    val keyed = compareBy<ProfileCard> { it.has(sort) }.reversed()
    return cards.sortedWith(keyed.then(if (descending) base.reversed() else base))
}

/** Whether the card holds data for [sort]. */
private fun ProfileCard.has(sort: StudentSort): Boolean =
    when (sort) {
        StudentSort.AGE -> age != null
        StudentSort.HOURS, StudentSort.MEETINGS, StudentSort.LEVEL -> readiness != null
        StudentSort.RESILIENCE -> studentPortrait != null
        StudentSort.EXPEDITIONS -> !expeditions.isNullOrBlank()
        StudentSort.CITY -> city.isNotBlank()
        StudentSort.REMOTE -> remote.isNotBlank()
        StudentSort.CONFERENCES -> conferences.isNotBlank()
        // A computerLevel of 0 counts as no data.
        StudentSort.COMPUTER -> computerLevel > 0
        else -> true
    }

/** A sort is offered only when at least one card has data for its key. */
fun StudentSort.usable(cards: List<ProfileCard>): Boolean =
    when (this) {
        // has returns true for SKILLS and WORKS, so these two check list contents here instead; an
        // empty list makes every sort unusable.
        StudentSort.SKILLS -> cards.any { it.skills.isNotEmpty() }
        StudentSort.WORKS -> cards.any { it.works.isNotEmpty() }
        else -> cards.any { it.has(this) }
    }

/**
 * The when is exhaustive over StudentSort, so each new constant needs a Strings entry.
 */
fun Strings.label(sort: StudentSort): String =
    when (sort) {
        StudentSort.MATCH -> sortMatch
        StudentSort.SHARED -> sortShared
        StudentSort.NAME -> sortName
        StudentSort.AGE -> sortAge
        StudentSort.HOURS -> sortHours
        StudentSort.MEETINGS -> sortMeetings
        StudentSort.LEVEL -> sortLevel
        StudentSort.RESILIENCE -> sortResilience
        StudentSort.EXPEDITIONS -> sortExpeditions
        StudentSort.CITY -> sortCity
        StudentSort.REMOTE -> sortRemote
        StudentSort.CONFERENCES -> sortConferences
        StudentSort.COMPUTER -> sortComputer
        StudentSort.SKILLS -> sortSkills
        StudentSort.WORKS -> sortWorks
    }
