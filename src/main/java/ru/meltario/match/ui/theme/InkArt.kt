/*
 * Plugs the ink scene into the SceneArt contract as a stateless singleton. Each hook forwards its
 * arguments unchanged to a matching top-level ink drawing function, so the look is defined in
 * those functions, not here.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The ink scene: each SceneArt hook delegates to the ink drawing functions.
internal object InkArt : SceneArt {
    override val height = 0.36f

    /**
     * A near-black tone made partly transparent by copy with alpha 0.76, so about a quarter of
     * what lies behind shows through.
     */
    override val glass = Color(0xFF14101A).copy(alpha = 0.76f)

    @Composable
    override fun Picture(
        modifier: Modifier,
        horizon: Float,
        animate: Boolean,
        maxUnit: Dp,
        unit: Dp?,
    ) = InkScene(modifier, horizon, animate, maxUnit, unit)

    /**
     * These hooks do not pick a theme themselves. The caller's dark flag, and its colour scheme
     * where one is given, pass straight through.
     */
    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) = drawCalmInk(colors, dark)

    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) =
        drawInkHeader(colors, dark, surf)

    // The tile edge spans the full width with a 1dp stroke.
    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) =
        drawTileEdge(0f, size.width, 0f, rise + 0.5f, color, crest, 1.dp.toPx())

    override fun DrawScope.menu(dark: Boolean) = drawInkMenu(dark)

    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) = drawLanternBubble(colors, dark)

    override fun DrawScope.frame(dark: Boolean) = drawInkFrame(dark)

    override fun DrawScope.card(dark: Boolean) = drawInkCard(dark)

    /**
     * Declares reward support, and all three reward hooks below are implemented.
     */
    override val hasRewards = true

    /**
     * The set of open ids passes through unchanged. Which ids get drawn is decided inside
     * drawInkHeaderThings.
     */
    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) =
        drawInkHeaderThings(open, dark, surf)

    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) =
        drawCalmInkThings(open, colors, dark)

    /**
     * Chooses the palette from InkRewardColors, not HornRewardColors: dark gives night, otherwise
     * day.
     */
    override fun DrawScope.rewardIcon(id: String, dark: Boolean) =
        drawInkIcon(id, if (dark) InkRewardColors.night else InkRewardColors.day)
}
