package ru.meltario.match.ui.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Когда скролл остановился — запоминаем, находится ли список в самом конце.
internal class ScrollEndCollector(
    private val listState: LazyListState,
    private val atEndState: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(scrolling: Boolean) {
        // Updated only once scrolling stops, so mid-scroll positions never change the at-end flag.
        if (!scrolling) atEndState.value = !listState.canScrollForward
    }
}
