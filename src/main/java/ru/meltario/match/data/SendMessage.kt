/*
 * Sends a message on the link; any exception from sending is swallowed.
 */
package ru.meltario.match.data

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.sendMessage(
    link: RealtimeLink,
    message: RealtimeMessage,
) {
    runCatching { link.send(message) }
}
