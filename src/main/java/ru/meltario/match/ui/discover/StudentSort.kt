package ru.meltario.match.ui.discover

/** Ordering of the student list; descendingFirst tells the initial direction. */
enum class StudentSort(val descendingFirst: Boolean) {
    /**
     * Name, age and city start ascending; the rest start descending.
     */
    MATCH(true), SHARED(true), NAME(false), AGE(false), HOURS(true),
    MEETINGS(true), LEVEL(true), RESILIENCE(true), EXPEDITIONS(true),
    CITY(false), REMOTE(true), CONFERENCES(true), COMPUTER(true),
    SKILLS(true), WORKS(true)
}
