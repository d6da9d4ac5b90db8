package ru.meltario.match.ui.matches

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/** Nothing needs to be cleaned up when the screen pauses or is disposed. */
class MatchesScreenPauseOrDispose(private val scope: LifecycleResumePauseEffectScope) : LifecyclePauseOrDisposeEffectResult {
    /**
     * Intentionally empty, since the resume effect starts nothing that must be stopped on pause or
     * disposal.
     */
    override fun runPauseOrOnDisposeEffect() {
    }
}
