/*
 * Records a draw block into a graphics layer through drawStill, which rasterizes it once, so later
 * frames draw the stored result instead of running the block again.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.drawscope.DrawScope

fun CacheDrawScope.stillLayer(block: DrawScope.() -> Unit): GraphicsLayer =
    obtainGraphicsLayer().also { layer ->
        layer.record { this.drawStill(block) }
    }

fun Modifier.drawBehindStill(block: DrawScope.() -> Unit): Modifier =
    this.drawWithCache {
        // Recording happens in the cache phase, so the block runs again only when the cached
        // drawing is rebuilt, for example after a size change.
        val layer =
            obtainGraphicsLayer().also {
                it.compositingStrategy = stillCompositing
                it.record { drawStill(block) }
            }
        onDrawBehind { drawLayer(layer) }
    }
