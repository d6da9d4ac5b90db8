package ru.meltario.match.ui.matches

import kotlinx.coroutines.flow.FlowCollector

/** Reloads the list whenever the collected flow emits. */
internal class MatchesScreenReloadCollector(private val vm: MatchesViewModel) : FlowCollector<String> {
    /**
     * The emitted value is ignored; any emission forces a reload.
     */
    override suspend fun emit(value: String) {
        vm.load(true)
    }
}
