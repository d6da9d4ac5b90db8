package ru.meltario.match.data

/** Runs the realtime client. */
internal suspend fun runRealtime(repository: Repository) {
    // Suspends until the realtime client's run returns.
    repository.realtime.run()
}
