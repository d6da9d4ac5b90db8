package ru.meltario.match.data

/**
 * Work-queue event notifications: a notice while the app is on screen, a
 * heads-up otherwise.
 */
internal suspend fun watchEvents(repository: Repository) {
    // Suspends for as long as the events flow keeps emitting.
    repository.realtime.events.collect(EventNoticeCollector(repository))
}
