package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Палитра тайги: цвета неба, гор, леса, луга и зверей для дневной или ночной
 * сцены.
 *
 * @param night ночной вариант палитры.
 */
internal class Taiga(
    val night: Boolean,
    val sky: List<Color>,
    val disc: List<Color>,
    val glow: Color,
    val cloud: Color,
    val ridges: List<Color>,
    val mist: Color,
    val pine: Color,
    val pineDark: Color,
    val bark: Color,
    val broadleaf: List<Color>,
    val birch: Color,
    val meadow: List<Color>,
    val grass: Color,
    val bloom: List<Color>,
    val deer: Color,
    val deerShade: Color,
    val spots: Color,
    val antler: Color,
    val leaf: Color,
    val berry: Color,
    val gold: Color,
    val pulse: Color,
    val wing: Color,
    val sheen: List<Color>,
    val firefly: Color,
)

// The taiga scene's own drawings are not in the sources: each drawing below is a placeholder, one
// solid shape in the scene's colours.

/** The dark green of the taiga. */
private val TaigaTone = TaigaArt.glass.copy(alpha = 1f)

/** The dusky green sky over the taiga. */
private val TaigaSky = Color(0xFF2E4A3A)

/** Taiga scene: the sky above the horizon and the forest floor below it. */
@Composable
internal fun TaigaScene(modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?) {
    Spacer(
        modifier.drawBehind {
            val g = TaigaGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
            drawRect(TaigaSky, Offset.Zero, Size(g.w, g.horizon))
            drawRect(TaigaTone, Offset(0f, g.horizon), Size(g.w, g.below))
        }
    )
}

internal fun DrawScope.drawCalmTaiga(colors: ColorScheme, dark: Boolean) =
    drawRect(lerp(colors.background, TaigaTone, if (dark) 0.12f else 0.06f))

internal fun DrawScope.drawTaigaHeader(colors: ColorScheme, dark: Boolean, surf: Boolean) = drawRect(TaigaTone)

/** A treeline from [left] to [right] standing on [base], [tall] high; the placeholder is its solid band. */
internal fun DrawScope.drawTreeline(left: Float, right: Float, base: Float, tall: Float, color: Color, crest: Color, seed: Int) =
    drawRect(color, Offset(left, base - tall * 0.5f), Size(right - left, tall * 0.5f))

/** The forest floor along the bottom of the menu. */
internal fun DrawScope.drawTaigaMenu(dark: Boolean) {
    val floor = 16.dp.toPx()
    drawRect(TaigaTone.copy(alpha = if (dark) 0.5f else 0.25f), Offset(0f, size.height - floor), Size(size.width, floor))
}

internal fun DrawScope.drawGinsengBubble(colors: ColorScheme) = drawCircle(lerp(colors.secondaryContainer, TaigaTone, 0.2f))

internal fun DrawScope.drawTaigaFrame(dark: Boolean) = drawRect(TaigaTone)

internal fun DrawScope.drawTaigaCard(dark: Boolean) = drawRect(TaigaTone)

/** Opened rewards in the header: one faint dot at the right. */
internal fun DrawScope.drawTaigaHeaderAnimals(open: Set<String>, dark: Boolean) {
    if (open.isEmpty()) return
    drawCircle(Color.White.copy(alpha = 0.3f), size.height * 0.1f, Offset(size.width * 0.92f, size.height * 0.6f))
}

/** Opened rewards on the calm background: one faint dot low at the right. */
internal fun DrawScope.drawCalmTaigaAnimals(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    if (open.isEmpty()) return
    drawCircle(TaigaTone.copy(alpha = 0.08f), 40.dp.toPx(), Offset(size.width * 0.85f, size.height - 60.dp.toPx()))
}

internal fun DrawScope.drawTaigaIcon(id: String, k: TaigaRewardColors) = drawCircle(
    rewardTone(id, listOf(k.fox, k.crown, k.owlEye, k.wolf, k.owl, k.squirrel, k.nutcracker, k.woodpecker, k.tiger)),
    size.minDimension * 0.32f,
)
