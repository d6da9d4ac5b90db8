/*
 * Zooms with the mouse wheel, updating shared scale and offset; the loop never returns on its own.
 */
package ru.meltario.match.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType

suspend fun AwaitPointerEventScope.zoomOnScroll(scale: MutableState<Float>, offset: MutableState<Offset>) {
    while (true) {
        val e = awaitPointerEvent()
        if (e.type == PointerEventType.Scroll) {
            val dy = e.changes.firstOrNull()?.scrollDelta?.y ?: 0f
            // Each wheel unit scales by 12%: dy 1 gives ×0.88, dy -1 gives ×1.12, then clamped to
            // 1–5.
            scale.value = (scale.value * (1f - dy * 0.12f)).coerceIn(1f, 5f)
            if (scale.value == 1f) offset.value = Offset.Zero
            // Consuming the changes keeps outer scrollables from also handling the wheel.
            e.changes.forEach { it.consume() }
        }
    }
}
