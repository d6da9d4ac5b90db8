package ru.meltario.match.ui.discover

/** Ordering of the supervisor list; descendingFirst tells the initial direction. */
enum class SupervisorSort(val descendingFirst: Boolean) {
    /**
     * Demands, name, city and computer start ascending; others descending.
     */
    MATCH(true), SHARED(true), FIT(true), DEMANDS(false), EXPEDITIONS(true),
    NAME(false), RATING(true), CITY(false), REMOTE(true), GRANTS(true),
    CONFERENCES(true), COMPUTER(false), SKILLS(true), WORKS(true)
}
