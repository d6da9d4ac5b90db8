/*
 * Supplies the city look for the scene contract: layout values plus drawing hooks for the picture,
 * header, menu, frame, cards and reward items. Every hook except the edge forwards its flags to a
 * top-level city drawing function. The edge is drawn here from the points that circuitLine
 * returns. Reward hooks pass the set of open reward ids on unchanged.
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

object CityArt : SceneArt {

    override val height = 0.36f
    override val glass = Color(0xFF0A0E24).copy(alpha = 0.76f)

    override val hasRewards = true

    @Composable
    override fun Picture(modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?) =
        CityScene(modifier, horizon, animate, maxUnit, unit)

    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) = drawCalmCity(colors, dark)
    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) = drawCityHeader(colors, dark, surf)
    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) {
        val stroke = 1.dp.toPx()
        // The two vertical arguments are a quarter and three quarters of rise, so a rise of 40 px
        // gives 10 and 30, and the same salt is passed on every call.
        val points = circuitLine(0f, size.width, rise * 0.25f, rise * 0.75f, salt = 0x702)
        val edge = Path().apply {
            // Both ends drop to rise + 1, so the filled shape reaches one pixel below rise and
            // uses the point chain as its top edge.
            moveTo(0f, rise + 1f); points.forEach { lineTo(it.x, it.y) }; lineTo(size.width, rise + 1f); close()
        }
        drawPath(edge, color)
        val traces = Path().apply {
            points.forEachIndexed { index, point -> if (index == 0) moveTo(point.x, point.y) else lineTo(point.x, point.y) }
        }
        drawPath(traces, crest, style = Stroke(stroke))
        // Мелкие узлы сетки.
        points.forEachIndexed { index, point ->
            if (index % 4 == 2) {
                drawCircle(color, radius = 2.2f * stroke, center = point)
                drawCircle(crest, radius = 2.2f * stroke, center = point, style = Stroke(stroke))
            }
        }
    }

    override fun DrawScope.menu(dark: Boolean) = drawCityMenu(dark)
    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) = drawChipBubble(colors)
    override fun DrawScope.frame(dark: Boolean) = drawCityFrame(dark)
    override fun DrawScope.card(dark: Boolean) = drawCityCard(dark)
    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) = drawCityHeaderThings(open, dark, surf)
    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) = drawCalmCityThings(open, colors, dark)
    override fun DrawScope.rewardIcon(id: String, dark: Boolean) =
        drawCityIcon(id, if (dark) CityRewardColors.night else CityRewardColors.day)
}
