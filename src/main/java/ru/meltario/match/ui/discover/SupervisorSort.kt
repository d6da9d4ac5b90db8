/*
 * Gives the same machinery for the supervisor list a student browses. Each SupervisorSort picks a
 * base comparator, a has-data key that sends empty cards to the end, an availability check and a
 * label. sortedForStudent applies the key before the direction, so choosing descending never moves
 * keyless cards up. fitRank turns a fit level string into a rank the comparator can use.
 */
package ru.meltario.match.ui.discover

import ru.meltario.match.data.FitDto
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.Strings

/** Ordering of the supervisor list; descendingFirst tells the initial direction. */
enum class SupervisorSort(val descendingFirst: Boolean) {
    MATCH(true), SHARED(true), FIT(true), DEMANDS(false), EXPEDITIONS(true),
    NAME(false), RATING(true), CITY(false), REMOTE(true), GRANTS(true),
    CONFERENCES(true), COMPUTER(false), SKILLS(true), WORKS(true)
}

fun List<ProfileCard>.sortedForStudent(
    sort: SupervisorSort,
    descending: Boolean,
): List<ProfileCard> {
    val base: Comparator<ProfileCard> = when (sort) {
        // Ratings are compared first and counts break ties, with both defaulting to zero; for
        // example, 4.5 with 10 votes ranks above 4.5 with 3 votes.
        SupervisorSort.RATING -> compareBy({ it.rating ?: 0.0 }, { it.ratingCount ?: 0 })
        SupervisorSort.CITY -> compareBy { it.city.lowercase().replace('ё', 'е') }
        SupervisorSort.REMOTE -> compareBy { it.remote.yesRank() }
        SupervisorSort.GRANTS -> compareBy { it.grants }
        SupervisorSort.CONFERENCES -> compareBy { it.conferences.yesRank() }
        SupervisorSort.COMPUTER -> compareBy { it.computerLevel }
        SupervisorSort.SKILLS -> compareBy { it.skills.size }
        SupervisorSort.WORKS -> compareBy { it.works.size }
        // MATCH uses the comparator that serverOrder builds from this same list.
        SupervisorSort.MATCH -> serverOrder(this)
        SupervisorSort.SHARED -> compareBy { it.sharedInterests.size }
        SupervisorSort.FIT -> compareBy { fitRank(it.fit) }
        // A missing portrait maps to -1, but the key step has already placed such cards last.
        SupervisorSort.DEMANDS -> compareBy { it.portrait?.demands ?: -1 }
        SupervisorSort.EXPEDITIONS -> compareBy { expeditionsRank(it.expeditions) }
        SupervisorSort.NAME -> compareBy { it.fullName.lowercase().replace('ё', 'е') }
    }
    // Cards without data for the chosen key always go last, whatever the direction.
    val keyed = when (sort) {
        // A card counts as rated when either its rating or its count is present.
        SupervisorSort.RATING -> compareBy<ProfileCard> { it.rating != null || it.ratingCount != null }
        SupervisorSort.CITY -> compareBy<ProfileCard> { it.city.isNotBlank() }
        SupervisorSort.REMOTE -> compareBy<ProfileCard> { it.remote.isNotBlank() }
        // These sorts treat every card as having data, so the final order comes from the base
        // comparator alone.
        SupervisorSort.GRANTS,
        SupervisorSort.SKILLS,
        SupervisorSort.WORKS,
        SupervisorSort.MATCH,
        SupervisorSort.SHARED,
        SupervisorSort.NAME,
        -> compareBy<ProfileCard> { true }

        SupervisorSort.CONFERENCES -> compareBy<ProfileCard> { it.conferences.isNotBlank() }
        SupervisorSort.COMPUTER -> compareBy<ProfileCard> { it.computerLevel > 0 }
        SupervisorSort.FIT -> compareBy<ProfileCard> { it.fit != null }
        SupervisorSort.DEMANDS -> compareBy<ProfileCard> { it.portrait != null }
        SupervisorSort.EXPEDITIONS -> compareBy<ProfileCard> { !it.expeditions.isNullOrBlank() }
    }.reversed()
    // sortedWith is stable, so cards that are equal on both comparators keep the order they
    // arrived in.
    val sorted = sortedWith(keyed.then(if (descending) base.reversed() else base))
    return sorted
}

/**
 * Unknown or null levels rank 0, below "hard"; a card whose fit is non-null still counts as having
 * data for FIT.
 */
private fun fitRank(fit: FitDto?): Int =
    when (fit?.level) {
        "good" -> 3
        "stretch" -> 2
        "hard" -> 1
        else -> 0
    }

/**
 * Sorts in the else branch are offered even for an empty list, while RATING needs at least one
 * positive ratingCount.
 */
fun SupervisorSort.usable(cards: List<ProfileCard>): Boolean =
    when (this) {
        SupervisorSort.RATING -> cards.any { (it.ratingCount ?: 0) > 0 }
        SupervisorSort.CITY -> cards.any { it.city.isNotBlank() }
        SupervisorSort.REMOTE -> cards.any { it.remote.isNotEmpty() }
        SupervisorSort.GRANTS -> cards.any { it.grants }
        SupervisorSort.CONFERENCES -> cards.any { it.conferences.isNotEmpty() }
        SupervisorSort.COMPUTER -> cards.any { it.computerLevel > 0 }
        SupervisorSort.SKILLS -> cards.any { it.skills.isNotEmpty() }
        SupervisorSort.WORKS -> cards.any { it.works.isNotEmpty() }
        else -> true
    }

/**
 * The when is exhaustive, so a new SupervisorSort constant will not compile without a label.
 */
fun Strings.label(sort: SupervisorSort): String =
    when (sort) {
        SupervisorSort.MATCH -> sortMatch
        SupervisorSort.SHARED -> sortShared
        SupervisorSort.FIT -> sortFit
        SupervisorSort.SKILLS -> sortSkills
        SupervisorSort.WORKS -> sortWorks
        SupervisorSort.DEMANDS -> sortDemands
        SupervisorSort.RATING -> sortRating
        SupervisorSort.REMOTE -> sortRemote
        SupervisorSort.CITY -> sortCity
        SupervisorSort.GRANTS -> sortGrants
        SupervisorSort.CONFERENCES -> sortConferences
        SupervisorSort.COMPUTER -> sortComputer
        SupervisorSort.EXPEDITIONS -> sortExpeditions
        SupervisorSort.NAME -> sortName
    }
