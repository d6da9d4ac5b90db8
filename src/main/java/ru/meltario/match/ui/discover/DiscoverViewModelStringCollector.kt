/*
 * Collects String emissions and reloads the view model on each one, ignoring the emitted value.
 */
package ru.meltario.match.ui.discover

import kotlinx.coroutines.flow.FlowCollector

private class DiscoverViewModelStringCollector(
    private val viewModel: DiscoverViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        viewModel.load()
    }
}
