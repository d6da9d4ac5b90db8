/*
 * Runs as a coroutine body that clears partnerTyping after 6000 ms, unless a newer typing notice
 * cancels it first.
 */
package ru.meltario.match.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PartnerTypingClearJob(
    private val viewModel: ChatViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(6000)
        viewModel.partnerTyping = false
    }
}
