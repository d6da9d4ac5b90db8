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

/** Палитра меловой сцены. */
class Chalk private constructor(
    val night: Boolean,
    val wallUp: List<Color>,
    val board: List<Color>,
    val chalk: Color,
    val yellow: Color,
    val pink: Color,
    val blue: Color,
    val green: Color,
    val frame: Color,
    val wall: Color,
    val desk: Color,
    val deskEdge: Color,
    val deskFront: Color,
    val ocean: Color,
    val land: Color,
    val brass: Color,
    val pot: Color,
    val leaf: Color,
    val bloom: Color,
    val books: List<Color>,
    val apple: Color,
    val beam: Color,
    val lamp: Color,
    val gilt: List<Color>,
    val dusk: Float,
)

// The chalk scene's own drawings are not in the sources: each drawing below is a placeholder, one
// solid shape in the scene's colours.

/** The blackboard green. */
private val ChalkTone = ChalkArt.glass.copy(alpha = 1f)

/** Chalk scene: the blackboard. */
@Composable
internal fun ChalkScene(modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?) {
    val k = if (LocalDecor.current.dark) ChalkRewardColors.night else ChalkRewardColors.day
    Spacer(modifier.drawBehind { drawRect(k.title) })
}

internal fun DrawScope.drawCalmChalk(colors: ColorScheme, dark: Boolean) =
    drawRect(lerp(colors.background, ChalkTone, if (dark) 0.12f else 0.06f))

internal fun DrawScope.drawChalkHeader(colors: ColorScheme, dark: Boolean, surf: Boolean) = drawRect(ChalkTone)

/** The chalk ledge along the bottom of the menu. */
internal fun DrawScope.drawChalkMenu(dark: Boolean) {
    val ledge = 16.dp.toPx()
    drawRect(ChalkTone.copy(alpha = if (dark) 0.5f else 0.25f), Offset(0f, size.height - ledge), Size(size.width, ledge))
}

internal fun DrawScope.drawBoardBubble(colors: ColorScheme, dark: Boolean) =
    drawCircle(lerp(colors.secondaryContainer, ChalkTone, 0.2f))

internal fun DrawScope.drawChalkFrame(dark: Boolean) = drawRect(ChalkTone)

internal fun DrawScope.drawChalkCard(dark: Boolean) = drawRect(ChalkTone)

/** Opened rewards in the header: one faint chalk dot at the right. */
internal fun DrawScope.drawChalkHeaderThings(open: Set<String>, dark: Boolean, surf: Boolean) {
    if (open.isEmpty()) return
    drawCircle(Color.White.copy(alpha = 0.3f), size.height * 0.1f, Offset(size.width * 0.92f, size.height * 0.6f))
}

/** Opened rewards on the calm background: one faint chalk dot low at the right. */
internal fun DrawScope.drawCalmChalkThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    if (open.isEmpty()) return
    drawCircle(ChalkTone.copy(alpha = 0.08f), 40.dp.toPx(), Offset(size.width * 0.85f, size.height - 60.dp.toPx()))
}

internal fun DrawScope.drawChalkIcon(id: String, k: ChalkRewardColors) = drawCircle(
    rewardTone(id, listOf(k.title, k.pin, k.cover, k.yellow, k.budgie, k.pink, k.metal, k.bellBase, k.blue)),
    size.minDimension * 0.32f,
)
