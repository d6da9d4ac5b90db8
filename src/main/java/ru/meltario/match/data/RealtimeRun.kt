package ru.meltario.match.data

/** Runs the realtime client. */
private suspend fun runRealtime(repository: Repository) {
    // Suspends until the realtime client's run returns.
    repository.realtime.run()
}
