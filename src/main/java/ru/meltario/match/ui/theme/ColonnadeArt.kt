/*
 * Connects the colonnade drawings to the SceneArt contract. Each override forwards to a function
 * in Colonnade.kt: Picture goes to the animated ColonnadeScene, and the rest go to static
 * DrawScope painters, with hasRewards set to true.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The colonnade scene's picture and decorations. */
object ColonnadeArt : SceneArt {
    override val height = 0.37f

    @Composable
    override fun Picture(modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?) {
        ColonnadeScene(modifier, horizon, animate, maxUnit, unit)
    }

    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) = drawCalmColonnade(colors, dark)

    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) =
        drawColonnadeHeader(colors, dark, surf)

    override val glass: Color = Color(0xFF1A0A12).copy(alpha = 0.78f)

    /**
     * The edge is a dentil row starting at the top, with unit rise + 0.5 and a 1 dp crest stroke.
     */
    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) =
        drawDentils(0f, size.width, 0f, rise + 0.5f, color, crest, 1.dp.toPx())

    override fun DrawScope.menu(dark: Boolean) = drawColonnadeMenu(dark)
    /**
     * The medallion ignores dark and takes its colours from the scheme alone.
     */
    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) = drawScalesBubble(colors)
    override fun DrawScope.frame(dark: Boolean) = drawColonnadeFrame(dark)
    override fun DrawScope.card(dark: Boolean) = drawColonnadeCard(dark)
    override val hasRewards = true
    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) =
        drawColonnadeHeaderThings(open, dark, surf)
    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) =
        drawCalmColonnadeThings(open, colors, dark)
    override fun DrawScope.rewardIcon(id: String, dark: Boolean) = drawColonnadeIcon(id, dark)
}
