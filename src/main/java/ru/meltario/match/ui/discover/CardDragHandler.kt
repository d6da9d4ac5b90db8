package ru.meltario.match.ui.discover

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.Strings

/**
 * Жест перетаскивания верхней карточки.
 * Пока карта не улетает, она следует за пальцем; при отпускании за порогом по X
 * выполняется свайп (вправо — лайк), иначе карта возвращается на место.
 */
internal class CardDragHandler(
    private val state: SwipeState,
    private val threshold: Float,
    private val scope: CoroutineScope,
    private val announce: (String) -> Unit,
    private val s: Strings,
    private val top: ProfileCard,
    private val flying: MutableState<Boolean>,
    private val widthPx: Float,
    private val vm: DiscoverViewModel,
) : PointerInputEventHandler {
    /**
     * The change is consumed on every drag event, even while flying, so parent gestures never
     * receive these moves.
     */
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDrag = { change, drag ->
                change.consume()
                if (!flying.value) {
                    // Сдвигаем карту на величину перетаскивания по обеим осям.
                    scope.launch {
                        // Each drag delta is added to the current offset, so the card tracks the
                        // finger; while flying is true these updates are ignored.
                        state.x.snapTo(state.x.value + drag.x)
                        state.y.snapTo(state.y.value + drag.y)
                    }
                }
            },
            onDragEnd = {
                if (abs(state.x.value) > threshold) {
                    // Direction follows the sign of the offset at release: with a threshold of
                    // 100, x = 150 likes and x = -150 skips; |x| at or under 100 snaps the card
                    // back via reset.
                    cardStackSwipe(announce, s, top, scope, flying, state, widthPx, vm, liked = state.x.value > 0)
                } else scope.launch { state.reset() }
            },
            onDragCancel = { scope.launch { state.reset() } },
        )
    }
}
