/*
 * Supplies the farm scene's drawing for each SceneArt hook. Nearly every hook forwards its
 * arguments straight to a farm drawing function. Only the bottom edge is drawn here, and the
 * reward icon picks between two drawers by id. Picture renders the whole scene as a composable.
 * The DrawScope extensions each paint one piece onto the caller's canvas: header, menu, bubble,
 * frame, card or rewards.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The farm scene's art: delegates each drawing hook to the farm's drawing functions. */
internal object FarmArt : SceneArt {
    override val height = 0.33f
    /**
     * Kept at 78% opacity, so whatever is drawn beneath still partly shows through.
     */
    override val glass = Color(0xFF07201E).copy(alpha = 0.78f)

    override val hasRewards = true

    @Composable
    override fun Picture(
        modifier: Modifier,
        horizon: Float,
        animate: Boolean,
        maxUnit: Dp,
        unit: Dp?,
    ) = FarmScene(modifier, horizon, animate, maxUnit, unit)

    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) =
        drawCalmFarm(colors, dark)

    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) =
        drawFarmHeader(colors, dark, surf)

    /**
     * With rise = 50 px, the band starts 30 px down and is 21 px tall, so it ends at 51 px, one
     * pixel past rise.
     */
    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) {
        // A band along the bottom, with a vine running over its top.
        drawRect(
            color = color,
            topLeft = Offset(0f, rise * 0.6f),
            size = Size(size.width, rise * 0.4f + 1f),
        )
        drawVine(0f, size.width, rise * 0.62f, rise, color, crest, 1.dp.toPx())
    }

    override fun DrawScope.menu(dark: Boolean) =
        drawFarmMenu(dark)

    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) =
        drawHelixBubble(colors)

    override fun DrawScope.frame(dark: Boolean) =
        drawFarmFrame(dark)

    override fun DrawScope.card(dark: Boolean) =
        drawFarmCard(dark)

    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) =
        drawFarmHeaderThings(open, dark)

    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) =
        drawCalmFarmThings(open, colors, dark)

    /**
     * The dark flag picks the palette for both branches: the statue's colours, or the night rather
     * than the day farm colours.
     */
    override fun DrawScope.rewardIcon(id: String, dark: Boolean) =
        // The first-day reward is drawn as the statue; the rest are farm icons.
        if (id == "first_day") drawStatueIcon(StatueColors.of(dark))
        else drawFarmIcon(id, if (dark) FarmRewardColors.night else FarmRewardColors.day)
}
