package ru.meltario.match.ui.chat

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.time.TimeSource

/**
 * Жесты кнопки микрофона:
 *   • нажать → [press]; отпустить → [release] с длительностью удержания в мс;
 *   • провести влево на [cancelPx] → [cancel];
 *   • провести вверх на [lockPx] → [lock].
 * После отмены или фиксации движения игнорируются, а отпускание не вызывает [release].
 * Обработчики читаются из State при каждом вызове.
 */
suspend fun AwaitPointerEventScope.micButtonGesture(
    cancelPx: Float,
    lockPx: Float,
    press: State<() -> Unit>,
    release: State<(Long) -> Unit>,
    drag: State<(Float) -> Unit>,
    cancel: State<() -> Unit>,
    lock: State<() -> Unit>,
) {
    // Unconsumed is not required, so the press still registers if another handler consumed the
    // down event first.
    val down = awaitFirstDown(requireUnconsumed = false)
    val start = TimeSource.Monotonic.markNow()
    press.value()
    var dx = 0f
    var dy = 0f
    var locked = false
    while (true) {
        val e = awaitPointerEvent()
        // If the original pointer disappears from the event, the loop ends without release, cancel
        // or lock.
        val ch = e.changes.firstOrNull { it.id == down.id } ?: break
        if (!ch.pressed) {
            if (!locked) release.value(start.elapsedNow().inWholeMilliseconds)
            break
        }
        // After cancel or lock, later moves are still consumed so no other handler reacts to this
        // finger.
        if (locked) {
            ch.consume(); continue
        }
        val change = ch.positionChange()
        dx += change.x
        dy += change.y
        ch.consume()
        drag.value(dx)
        // Cancel is checked first, so a diagonal swipe past both thresholds cancels rather than
        // locks.
        if (dx < -cancelPx) {
            cancel.value(); locked = true
        } else if (dy < -lockPx) {
            lock.value(); locked = true
        }
    }
    // Resets the drag offset on every exit path, including cancel and lock.
    drag.value(0f)
}
