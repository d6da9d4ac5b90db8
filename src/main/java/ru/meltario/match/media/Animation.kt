package ru.meltario.match.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/**
 * Анимация аватарки.
 */
sealed interface Animation {
    /** Покадровое воспроизведение через [FramePlayer]. */
    interface Frames : Animation {
        /**
         * Each frame animation supplies its own FramePlayer, which holds the current-frame state.
         */
        fun player(): FramePlayer
    }

    /**
     * Анимация, которую платформа рисует сама.
     */
    interface Native : Animation {
        /**
         * Can only be called during composition, because it is a Composable.
         */
        @Composable fun rememberPainter(): Painter
    }
}
