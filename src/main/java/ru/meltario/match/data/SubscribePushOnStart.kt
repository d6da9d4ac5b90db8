package ru.meltario.match.data

/** Subscribes to push notifications. */
internal suspend fun subscribePushOnStart(repository: Repository) {
    // Suspends until the subscription call returns.
    repository.subscribePush()
}
