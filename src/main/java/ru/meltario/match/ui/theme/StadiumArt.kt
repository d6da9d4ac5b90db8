/*
 * Stadium scene theme: one object fills every SceneArt hook, handing most of them straight to
 * stadium drawing functions with the same colour scheme and dark flag. The edge strip is drawn
 * here from the rise it is given. Reward drawing goes through the header, calm and icon hooks,
 * keyed by reward id strings.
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

object StadiumArt : SceneArt {

    /**
     * Tells callers that this scene supplies reward drawings through headerRewards, calmRewards
     * and rewardIcon.
     */
    override val hasRewards = true

    override val height: Float = 0.34f

    override val glass: Color = Color(0xFF0B1630).copy(alpha = 0.76f)

    @Composable
    override fun Picture(
        modifier: Modifier,
        horizon: Float,
        animate: Boolean,
        maxUnit: Dp,
        unit: Dp?
    ) = StadiumScene(modifier, horizon, animate, maxUnit, unit)

    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) = drawCalmStadium(colors, dark)

    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) =
        drawStadiumHeader(colors, dark, surf)

    // Filled band below the crest line, then a dashed marking across the full width.
    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) {
        // One dp in pixels; the stroke width and the dash spacing are both scaled from it.
        val p = 1.dp.toPx()
        // With rise = 40 px the band spans y = 14 to 41, reaching 1 px past rise.
        drawRect(color, topLeft = Offset(0f, rise * 0.35f), size = Size(size.width, rise * 0.65f + 1f))
        drawLine(crest, Offset(0f, rise * 0.35f), Offset(size.width, rise * 0.35f), p)
        var x = 0f
        // Dashes are 10 dp long on a 22 dp pitch, leaving 12 dp gaps. Only each dash's start is
        // checked against the width, so the last dash can run past the right edge.
        while (x < size.width) {
            drawLine(crest, Offset(x, rise * 0.72f), Offset(x + 10 * p, rise * 0.72f), p)
            x += 22 * p
        }
    }

    override fun DrawScope.menu(dark: Boolean) = drawStadiumMenu(dark)

    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) =
        drawStopwatchBubble(colors)

    override fun DrawScope.frame(dark: Boolean) = drawStadiumFrame(dark)

    override fun DrawScope.card(dark: Boolean) = drawStadiumCard(dark)

    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) =
        drawStadiumHeaderThings(open, dark, surf)

    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) =
        drawCalmStadiumThings(open, colors, dark)

    override fun DrawScope.rewardIcon(id: String, dark: Boolean) =
        drawStadiumIcon(id, if (dark) StadiumRewardColors.night else StadiumRewardColors.day)
}
