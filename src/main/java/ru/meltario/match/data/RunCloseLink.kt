/*
 * Suspends until the given opened link finishes closing.
 */
package ru.meltario.match.data

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.closeOpenedLink(opened: RealtimeLink) {
    opened.close()
}
