/*
 * Renders the chalk scene through the SceneArt interface. Every member except edge hands its
 * arguments unchanged to a drawing function in Chalk.kt. rewardIcon picks the night or day
 * ChalkRewardColors from the dark flag. Only edge builds its own shapes: a rough top border plus
 * chalk strokes along it.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.sin

/** Меловая сцена: фон, шапка, меню, рамки, карточки и награды. */
object ChalkArt : SceneArt {
    override val height = 0.48f
    /**
     * Chalk.kt derives ChalkTone from this colour at full alpha, so changing it recolours every
     * chalk drawing there too.
     */
    override val glass = Color(0xFF0C140F).copy(alpha = 0.78f)

    @Composable
    override fun Picture(
        modifier: Modifier,
        horizon: Float,
        animate: Boolean,
        maxUnit: Dp,
        unit: Dp?,
    ) = ChalkScene(modifier, horizon, animate, maxUnit, unit)

    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) =
        drawCalmChalk(colors, dark)

    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) =
        drawChalkHeader(colors, dark, surf)

    /**
     * The fill covers the band between the rough line and y = rise + 1. With rise = 20 px, the
     * line sits at 9 px, the sine adds up to ±3.6 px over a period of 22π dp, and hash01 adds
     * 0.15·rise more.
     */
    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) {
        val d = 1.dp.toPx()
        // неровная кромка по верхнему краю
        val crown = Path()
        crown.moveTo(0f, rise + 1f)
        var x = 0f
        // The loop samples every 5 px. The closing lineTo still reaches the right edge when the
        // width is not a multiple of 5.
        while (x <= size.width) {
            crown.lineTo(
                x,
                rise * 0.45f + rise * 0.18f * sin(x / (11 * d)) + rise * 0.15f * hash01((x / 5).toInt(), 1051),
            )
            x += 5f
        }
        crown.lineTo(size.width, rise + 1f)
        crown.close()
        drawPath(crown, color)
        // штрихи мела вдоль кромки со случайной яркостью и шагом
        var stroke = 0f
        var k = 0
        // Each stroke is 14 dp long, rising slightly from 0.6·rise to 0.55·rise. The next one
        // starts 18 dp later plus a hash01-scaled share of 10 dp.
        while (stroke < size.width) {
            drawLine(
                crest.copy(alpha = crest.alpha * (0.4f + 0.6f * hash01(k, 1052))),
                Offset(stroke, rise * 0.6f),
                Offset(stroke + 14 * d, rise * 0.55f),
                d,
                StrokeCap.Round,
            )
            stroke += 18 * d + 10 * d * hash01(k, 1053)
            k++
        }
    }

    override fun DrawScope.menu(dark: Boolean) = drawChalkMenu(dark)

    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) =
        drawBoardBubble(colors, dark)

    override fun DrawScope.frame(dark: Boolean) = drawChalkFrame(dark)

    override fun DrawScope.card(dark: Boolean) = drawChalkCard(dark)

    /**
     * Always true, so this scene's reward drawings are offered for any open set.
     */
    override val hasRewards get() = true

    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) =
        drawChalkHeaderThings(open, dark, surf)

    override fun DrawScope.calmRewards(
        open: Set<String>,
        colors: ColorScheme,
        dark: Boolean,
    ) = drawCalmChalkThings(open, colors, dark)

    override fun DrawScope.rewardIcon(id: String, dark: Boolean) =
        drawChalkIcon(id, if (dark) ChalkRewardColors.night else ChalkRewardColors.day)

}
