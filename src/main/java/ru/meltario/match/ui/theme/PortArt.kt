/*
 * PortArt plugs the harbour scene into SceneArt by handing each drawing hook to a port-specific
 * top-level function: the picture to PortScene, and the background, header, edge, menu, bubble,
 * frame, card and reward hooks to their own drawers. The reward hooks pass on the set of opened
 * reward ids unchanged.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Сцена «Порт»: стилизованная гавань. */
object PortArt : SceneArt {
    override val height = 0.36f
    override val glass = Color(0xFF0A1E33).copy(alpha = 0.74f)
    @Composable override fun Picture(modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?) =
        PortScene(modifier, horizon, animate, maxUnit, unit)
    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) = drawCalmPort(colors, dark)
    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) = drawBlueprintHeader(colors, dark, surf)
    /**
     * The truss spans the full canvas width from x = 0 to size.width, reaches from 0 down to rise
     * + 0.5f, and uses a 1 dp stroke converted to pixels.
     */
    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) =
        drawTruss(0f, size.width, 0f, rise + 0.5f, color, crest, 1.dp.toPx())
    override fun DrawScope.menu(dark: Boolean) = drawPortMenu(dark)
    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) = drawGearBubble(colors)
    override fun DrawScope.frame(dark: Boolean) = drawPortFrame(dark)
    override fun DrawScope.card(dark: Boolean) = drawPortCard(dark)
    override val hasRewards = true
    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) = drawPortHeaderThings(open, dark, surf)
    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) = drawCalmPortThings(open, colors, dark)
    /**
     * The dark flag picks between the two fixed palettes: night when true, day when false.
     */
    override fun DrawScope.rewardIcon(id: String, dark: Boolean) = drawPortIcon(id, if (dark) PortRewardColors.night else PortRewardColors.day)
}
