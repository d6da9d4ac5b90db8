package ru.meltario.match.ui.chat

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Если список открыт, стоит в конце и не скроллится, а число элементов не изменилось —
// ждём кадр и докручиваем список до самого низа. Затем запоминаем текущее число элементов.
internal class LoadMoreCollector(
    private val items: Ref.IntRef,
    private val listState: LazyListState,
    private val atEndState: MutableState<Boolean>,
    private val openedState: MutableState<Boolean>,
) : FlowCollector<Pair<Boolean, Int>> {
    override suspend fun emit(pair: Pair<Boolean, Int>) {
        val (more, count) = pair
        // Scrolls only if the count has not changed since the previous emission, the list is at
        // the end and open, and no scroll is running.
        if (more && count == items.element && atEndState.value && openedState.value &&
            !listState.isScrollInProgress) {
            // Waiting one frame lets the list lay out before scrolling.
            withFrameNanos {}
            // The large offset is clamped by the list, so this reaches the very bottom.
            listState.scrollBy(100000f)
        }
        // Always stored, even when no scroll happens.
        items.element = count
    }
}
