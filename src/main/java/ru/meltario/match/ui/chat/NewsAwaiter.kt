/*
 * Suspends until the realtime news flow emits a value equal to the open chat, then returns that
 * value.
 */
package ru.meltario.match.ui.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class NewsAwaiter(
    private val viewModel: ChatViewModel,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = viewModel.repo.realtime.news.first(ChatMatchPredicate(viewModel))
}
