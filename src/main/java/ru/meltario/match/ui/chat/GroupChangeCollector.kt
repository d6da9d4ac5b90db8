/*
 * Handles change notices for the open group. A "changed" notice reloads the group, and any other
 * value of what sets closed. Notices for other groups are ignored.
 */
package ru.meltario.match.ui.chat

import kotlinx.coroutines.flow.FlowCollector

import ru.meltario.match.data.GroupChangeNotice

internal class GroupChangeCollector(
    private val viewModel: ChatViewModel,
) : FlowCollector<GroupChangeNotice> {
    override suspend fun emit(value: GroupChangeNotice) {
        if (value.groupId != viewModel.groupId) return
        if (value.what == "changed") viewModel.loadGroup() else viewModel.closed = true
    }
}
