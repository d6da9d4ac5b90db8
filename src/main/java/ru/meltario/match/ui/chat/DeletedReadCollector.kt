/*
 * Passes each ReadMark for the open chat to markDeleted with its upTo value, and ignores marks for
 * other matches.
 */
package ru.meltario.match.ui.chat

import kotlinx.coroutines.flow.FlowCollector

import ru.meltario.match.data.ReadMark

internal class DeletedReadCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<ReadMark> {
    override suspend fun emit(value: ReadMark) {
        if (value.matchId == viewModel.chat) viewModel.markDeleted(value.upTo)
    }
}
