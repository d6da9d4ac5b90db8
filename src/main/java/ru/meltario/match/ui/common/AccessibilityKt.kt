@file:JvmName("AccessibilityKt")

package ru.meltario.match.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/** Marks this element as an accessibility heading. */
fun Modifier.asHeading() = semantics { heading() }

/** Consumes every pointer event so touches don't reach the content underneath. */
fun Modifier.swallowTouches() =
    pointerInput(Unit) {
        awaitPointerEventScope {
            // The loop never exits by itself. It ends only when the pointerInput coroutine is
            // cancelled.
            while (true) awaitPointerEvent().changes.forEach { it.consume() }
        }
    }
