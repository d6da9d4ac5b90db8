/*
 * Removes one member id from typingIds after 6000 ms, unless a newer notice from that member
 * cancels this job first.
 */
package ru.meltario.match.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TypingClearJob(
    private val viewModel: ChatViewModel,
    private val who: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(6000)
        viewModel.typingIds.remove(who)
    }
}
