package ru.meltario.match.ui.guide

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import kotlin.math.sin

val Ink = Color(0xFF1E2226)
val Blush = Color(0xFFE8A08A)

/** Нерпёнок-помощник. */
@Composable
fun SealPup(modifier: Modifier = Modifier, happy: Boolean = false) =
    HelperFigure(Helper.SEAL, modifier, happy)

/** Рисует фигурку в координатном пространстве 100x100 с покачиванием и морганием. */
@Composable
private fun GuideFigure(
    modifier: Modifier,
    name: String,
    draw: DrawScope.(bob: Float, blink: Float) -> Unit,
) {
    val transition = rememberInfiniteTransition("guide")
    val blink by transition.animateFloat(
        initialValue = 1f, targetValue = 1f,
        animationSpec = infiniteRepeatable(keyframes {
            // One 5.2 s cycle: eyes stay open for 3 s, close to 0.12 by 3.09 s and reopen by 3.18
            // s, so each blink lasts about 180 ms.
            durationMillis = 5200; 1f at 0; 1f at 3000; 0.12f at 3090
            1f at 3180; 1f at 4600
        }),
        label = "blink",
    )
    // Фаза покачивания за 9.6 с линейно доходит до 3; значение читается прямо при отрисовке.
    val tilt = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        // Runs once per composition entry and does not repeat; after 9.6 s the tilt phase stays at
        // 3.
        tilt.animateTo(3f, tween(9600, easing = LinearEasing))
    }
    // Spacer has no content of its own; its size comes from the modifier, and at zero size unit is
    // 0 and nothing is visible.
    Spacer(
        modifier
            .semantics(mergeDescendants = false) { contentDescription = name }
            .drawBehind {
                // Частота покачивания зависит от текущей фазы.
                val freq = if (sin(tilt.value * 0.37f) > 0.99f) 1.45f else 0.72f
                // Both values are read inside drawBehind, so animation frames redraw without
                // recomposing. Sway in [-1, 1] gives at most ±2.5 degrees of tilt.
                inGuideBox(sway = sin(tilt.value * freq)) { draw(tilt.value, blink) }
            },
    )
}

/** Переводит рисование в общее пространство 100x100 по центру и наклоняет его вокруг точки опоры (50, 92). */
fun DrawScope.inGuideBox(sway: Float, block: DrawScope.() -> Unit) {
    // One unit is a hundredth of the shorter side, so the figure always fits. For a 300x200 area,
    // unit is 2, the box is 200x200 and it is shifted 50 to the right with no vertical shift.
    val unit = size.minDimension / 100f
    withTransform({
        translate(
            left = (size.width - 100f * unit) / 2f,
            top = (size.height - 100f * unit) / 2f,
        )
        // Scaling after the translate, and before the rotate, keeps the pivot below in 100x100 box
        // coordinates rather than pixels.
        scale(unit, unit, pivot = Offset.Zero)
        // Опора внизу, поэтому наклоняется фигура, оставляя пол на месте.
        rotate(sway * 2.5f, pivot = Offset(50f, 92f))
    }, block)
}
