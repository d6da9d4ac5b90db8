/*
 * Calls markReadSoon for each true value collected and does nothing for false.
 */
package ru.meltario.match.ui.chat

import kotlinx.coroutines.flow.FlowCollector

internal class MarkReadSoonCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) viewModel.markReadSoon()
    }
}
