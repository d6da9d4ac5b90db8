package ru.meltario.match.data

/** Restarts the notification watchers. */
internal suspend fun restartNotifications(repository: Repository) {
    // Suspends until the notification watchers return.
    repository.notifications()
}
