package ru.meltario.match.data

/** Subscribes to push notifications. */
private suspend fun subscribePushOnStart(repository: Repository) {
    // Suspends until the subscription call returns.
    repository.subscribePush()
}
