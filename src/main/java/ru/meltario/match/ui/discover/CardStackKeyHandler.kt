/*
 * Turns arrow-key presses on the card stack into swipes by calling cardStackSwipe with liked =
 * false for the left arrow and liked = true for the right. It passes the same announcer, strings,
 * top card, scope, flying flag, swipe state, width and view model that CardDragHandler uses, so
 * both paths share one swipe routine. Returning true marks the event as consumed.
 */
package ru.meltario.match.ui.discover

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.key

import kotlinx.coroutines.CoroutineScope

import ru.meltario.match.data.ProfileCard
import ru.meltario.match.i18n.Strings

// ── Keyboard / DPad ─────────────────────────────────────────────────────────────

/**
 * onKeyEvent по стеку карточек: стрелка влево — пропуск, стрелка вправо — лайк.
 * Остальные клавиши и отпускание клавиш не перехватываются.
 */
internal class CardStackKeyHandler(
    private val announce: (String) -> Unit,
    private val s: Strings,
    private val top: ProfileCard,
    private val scope: CoroutineScope,
    private val flying: MutableState<Boolean>,
    private val state: SwipeState,
    private val widthPx: Float,
    private val vm: DiscoverViewModel,
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Key-up returns false here, so a press and its release do not both start a swipe.
        if (event.type != KeyEventType.KeyDown) return false
        // Any other key returns false, so parent handlers still receive it.
        return when (event.key) {
            Key.DirectionLeft -> {
                cardStackSwipe(announce, s, top, scope, flying, state, widthPx, vm, liked = false)
                true
            }
            Key.DirectionRight -> {
                cardStackSwipe(announce, s, top, scope, flying, state, widthPx, vm, liked = true)
                true
            }
            else -> false
        }
    }
}
