/*
 * Implements SceneArt for the horn scene, with a fixed height share and a translucent dark glass
 * colour. Picture and most drawing hooks simply forward to top-level horn draw functions, passing
 * colors, dark and surf through unchanged. The edge band is the one hook drawn here. The reward
 * hooks receive the set of open ids, and hasRewards is set to true.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("NewApi")
internal object HornArt : SceneArt {
    override val height = 0.36f
    override val glass = Color(0xFF0A1714).copy(alpha = 0.78f)

    @Composable
    override fun Picture(
        modifier: Modifier, horizon: Float, animate: Boolean,
        maxUnit: Dp, unit: Dp?,
    ) = HornScene(modifier, horizon, animate, maxUnit, unit)

    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) =
        drawCalmHorn(colors, dark)
    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) =
        drawHornHeader(colors, dark, surf)

    // Filled band up to a jagged crest, with the crest itself stroked one dp wide.
    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) {
        val dp = 1.dp.toPx()
        // The crest points span the whole width; with rise = 100 px, the two vertical arguments
        // come to 55 and 40 px, and the step is 12 dp.
        val points = chartPoints(0f, size.width, rise * 0.55f, rise * 0.4f, 12 * dp, 1125)
        val fill = Path().apply {
            // The fill starts and ends one pixel below rise, so the band's flat base closes just
            // under that line while the jagged points form its top.
            moveTo(0f, rise + 1f)
            points.forEach { lineTo(it.x, it.y) }
            lineTo(size.width, rise + 1f)
            close()
        }
        drawPath(fill, color)
        // The same points are drawn a second time as an open path, so the one-dp stroke follows
        // the fill's top edge exactly and skips its sides and base.
        val line = Path().apply {
            points.forEachIndexed { i, p ->
                if (i == 0) moveTo(p.x, p.y) else lineTo(p.x, p.y)
            }
        }
        drawPath(line, crest, style = Stroke(dp))
    }

    override fun DrawScope.menu(dark: Boolean) = drawHornMenu(dark)
    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) =
        drawCoinBubble(colors, dark)
    override fun DrawScope.frame(dark: Boolean) = drawHornFrame(dark)
    override fun DrawScope.card(dark: Boolean) = drawHornCard(dark)
    override val hasRewards = true

    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) =
        drawHornHeaderThings(open, dark, surf)
    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) =
        drawCalmHornThings(open, colors, dark)
    override fun DrawScope.rewardIcon(id: String, dark: Boolean) =
        drawHornIcon(id, if (dark) HornRewardColors.night else HornRewardColors.day)
}
