/*
 * Fills the SceneArt contract for the old-town scene by forwarding each drawing hook to a
 * top-level helper or to OldTownScene. The object holds no mutable state, only constant
 * properties, so its hooks can be called in any order.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Old town scene art; drawing is delegated to the OldTown helpers. */
object OldTownArt : SceneArt {
    override val height = 0.37f

    /**
     * copy sets the alpha to 0.78 whatever alpha the hex literal carries.
     */
    override val glass: Color = Color(0xFF1A110A).copy(alpha = 0.78f)

    @Composable
    override fun Picture(modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?) {
        OldTownScene(
            modifier = modifier,
            horizon = horizon,
            animate = animate,
            maxUnit = maxUnit,
            unit = unit,
        )
    }

    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) {
        drawCalmTown(colors, dark)
    }

    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) {
        drawTownHeader(colors, dark, surf)
    }

    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) {
        val w = size.width
        // The edge spans the full canvas width, from x 0 to w; its second coordinate is rise plus
        // half a pixel, so a rise of 12 gives 12.5, and 1 dp is converted to pixels at the current
        // density.
        drawTornEdge(0f, w, 0f, rise + 0.5f, color, crest, 1.dp.toPx())
    }

    override fun DrawScope.menu(dark: Boolean) {
        drawTownMenu(dark)
    }

    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) {
        drawInkwellBubble(colors)
    }

    override fun DrawScope.frame(dark: Boolean) {
        drawTownFrame(dark)
    }

    override fun DrawScope.card(dark: Boolean) {
        drawTownCard(dark)
    }

    override val hasRewards = true

    /**
     * The set of opened reward ids is handed to the header helper as is.
     */
    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) {
        drawTownHeaderThings(open, dark, surf)
    }

    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) {
        drawCalmTownThings(open, colors, dark)
    }

    override fun DrawScope.rewardIcon(id: String, dark: Boolean) {
        drawTownIcon(id, dark)
    }
}
