/*
 * TaigaArt plugs the taiga into SceneArt by forwarding each drawing hook to a top-level taiga
 * function in Taiga.kt, passing its arguments on unchanged or nearly so. Picture hands its layout
 * values straight to TaigaScene, which builds a TaigaGeometry from them. Panorama, depth and
 * rewardsHorizon keep the SceneArt defaults, while height, glass and hasRewards are fixed here.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Тайга как [ru.meltario.match.ui.theme.SceneArt]: сама сцена, шапка, меню, рамки,
 * карточки и награды рисуются функциями тайги.
 */
object TaigaArt : SceneArt {
    override val height: Float = 0.36f

    override val panorama: Float
        get() = super.panorama

    override val depth: Float
        get() = super.depth

    @Composable
    override fun Picture(
        modifier: Modifier,
        horizon: Float,
        animate: Boolean,
        maxUnit: Dp,
        unit: Dp?,
    ) {
        TaigaScene(modifier, horizon, animate, maxUnit, unit)
    }

    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) {
        drawCalmTaiga(colors, dark)
    }

    /**
     * TaigaTone in Taiga.kt is this colour made opaque, so changing it recolours every taiga
     * drawing that uses that tone.
     */
    override val glass: Color = Color(0xFF0A1A12).copy(alpha = 0.78f)

    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) {
        drawTaigaHeader(colors, dark, surf)
    }

    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) {
        // The base sits at rise + 0.5 and the band is half of rise tall: with rise 10 the treeline
        // spans y 5.5 to 10.5 across the full width.
        drawTreeline(0f, size.width, rise + 0.5f, rise, color, crest, 1466)
    }

    override fun DrawScope.menu(dark: Boolean) {
        drawTaigaMenu(dark)
    }

    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) {
        drawGinsengBubble(colors)
    }

    override fun DrawScope.frame(dark: Boolean) {
        drawTaigaFrame(dark)
    }

    override fun DrawScope.card(dark: Boolean) {
        drawTaigaCard(dark)
    }

    override val hasRewards: Boolean
        get() = true

    override val rewardsHorizon: Float
        get() = super.rewardsHorizon

    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) {
        drawTaigaHeaderAnimals(open, dark)
    }

    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) {
        drawCalmTaigaAnimals(open, colors, dark)
    }

    override fun DrawScope.rewardIcon(id: String, dark: Boolean) {
        // Награда первого дня рисуется статуей, остальные — значками тайги.
        if (id == "first_day") {
            drawStatueIcon(StatueColors.of(dark))
        } else {
            // Only the palette varies with dark; the same id reaches drawTaigaIcon either way.
            drawTaigaIcon(id, if (dark) TaigaRewardColors.night else TaigaRewardColors.day)
        }
    }
}
