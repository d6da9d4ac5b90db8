/*
 * Passes upload updates to uploadChanged when their matchId equals the group id, or the chat id
 * when there is no group.
 */
package ru.meltario.match.ui.chat

import kotlinx.coroutines.flow.FlowCollector

import ru.meltario.match.data.UploadDto

internal class UploadCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<UploadDto> {
    override suspend fun emit(value: UploadDto) {
        if (value.matchId == (viewModel.groupId ?: viewModel.chat)) viewModel.uploadChanged(value)
    }
}
