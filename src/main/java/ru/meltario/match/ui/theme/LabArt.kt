/*
 * Supplies the lab scene through the SceneArt hooks, mostly by forwarding each call with its
 * colors and dark or surf flags to a lab-specific draw function. The one shape drawn here is edge,
 * which fills a wavy band across the full width and then strokes its crest line. Reward icons take
 * the night or day palette depending on the dark flag.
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
import kotlin.math.sin

/**
 * Lab — a bench with glassware and a flask over a burner.
 */
object LabArt : SceneArt {
    override val height = 0.33f
    override val glass = Color(0xFF0B0A26).copy(alpha = 0.76f)

    override val rewardsHorizon = 0.60f

    @Composable
    override fun Picture(
        modifier: Modifier,
        horizon: Float,
        animate: Boolean,
        maxUnit: Dp,
        unit: Dp?,
    ) = LabScene(modifier, horizon, animate, maxUnit, unit)

    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) = drawCalmLab(colors, dark)
    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) =
        drawLabHeader(colors, dark, surf)
    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) {
        val w = 1.dp.toPx()
        // Centred at 0.55·rise, the two sines sum to at most ±0.4·rise, so the wave stays between
        // 0.15·rise and 0.95·rise; with rise = 20 px it runs from 3 to 19 px.
        fun wave(x: Float) = rise * 0.55f + rise * 0.2f * (sin(x / (19 * w)) + sin(x / (21.5f * w)))
        val mass = Path().apply {
            // Starting and ending at rise + 1, below the lowest point of the wave, makes the fill
            // reach just past the band's bottom.
            moveTo(0f, rise + 1f)
            // Samples every 3 px, so the last point can fall short of the right edge; the
            // following lineTo at size.width closes that gap.
            var x = 0f; while (x <= size.width) { lineTo(x, wave(x)); x += 3f }
            lineTo(size.width, rise + 1f); close()
        }
        drawPath(mass, color)
        drawPath(Path().apply { moveTo(0f, wave(0f)); var x = 3f; while (x <= size.width) { lineTo(x, wave(x)); x += 3f } }, crest, style = Stroke(w))
    }

    override fun DrawScope.menu(dark: Boolean) = drawLabMenu(dark)
    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) = drawFlaskBubble(colors)
    override fun DrawScope.frame(dark: Boolean) = drawLabFrame(dark)
    override fun DrawScope.card(dark: Boolean) = drawLabCard(dark)

    override val hasRewards = true
    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) =
        drawLabHeaderThings(open, dark, surf)
    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) =
        drawCalmLabThings(open, colors, dark)
    override fun DrawScope.rewardIcon(id: String, dark: Boolean) =
        drawLabIcon(id, if (dark) LabRewardColors.night else LabRewardColors.day)
}
