/*
 * Collects Int emissions and reloads the view model on each one, ignoring the emitted value.
 */
package ru.meltario.match.ui.discover

import kotlinx.coroutines.flow.FlowCollector

private class DiscoverViewModelIntCollector(
    private val viewModel: DiscoverViewModel
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        viewModel.load()
    }
}
