package ru.meltario.match.offline

/**
 * Suspends for as long as watch suspends.
 */
private suspend fun OfflineServer.DemoLink.watchDemo() {
    watch()
}
