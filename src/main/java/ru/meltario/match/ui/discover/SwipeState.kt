/*
 * Keeps a card's x and y offsets as animatables and moves them for a swipe: flyOut sends it past a
 * side edge while it sinks, and reset springs both back to zero. Each method runs both axes
 * together inside coroutineScope and returns the awaited axis's result once both finish.
 */
package ru.meltario.match.ui.discover

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Координаты свайпа + отлёт карточки за границу и сброс.
 */
internal class SwipeState {
    val x = Animatable(0f)
    val y = Animatable(0f)

    /** Уводит карточку за правый (like) или левый (pass) край и ждёт завершения. */
    suspend fun flyOut(like: Boolean, width: Float): AnimationResult<Float, AnimationVector1D> {
        val dir = if (like) 1f else -1f
        return coroutineScope {
            launch { y.animateTo(y.value + 80f, tween(260)) }
            // For width 400, a like ends at x = 640 and a pass at -640.
            x.animateTo(dir * width * 1.6f, tween(260))
        }
    }

    suspend fun reset(): AnimationResult<Float, AnimationVector1D> {
        return coroutineScope {
            launch { x.animateTo(0f, spring(dampingRatio = 0.6f)) }
            y.animateTo(0f, spring(dampingRatio = 0.6f))
        }
    }
}
