/*
 * Suspends until the opened link yields a frame, then returns it.
 */
package ru.meltario.match.data

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.receiveFirstFrame(opened: RealtimeLink): RealtimeFrame {
    return opened.receive()
}
