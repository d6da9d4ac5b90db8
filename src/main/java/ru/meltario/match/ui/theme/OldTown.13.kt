package ru.meltario.match.ui.theme

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import kotlin.math.PI
import kotlin.math.sin

/** Цвета [OldTown] для дня и ночи. */
private object OldTownPalette {
    val dayBg = Color(0xFFFBEFD6)
    val dayBrick = Color(0xFFDDA472)
    val dayGlass = Color(0xFFF4EBDD)
    val nightBg = Color(0xFF1A3150)
    val nightBrick = Color(0xFF2E4467)
    val nightBrickAlt = Color(0xFF22365A)
    val nightLit = Color(0xFFFFE28A)
    val nightGlass = Color(0xFF253B5C)
    val awning = MatchColors.Amber
    val curtain = MatchColors.Amber
}

/**
 * Старый город: здание, нарисованное на холсте размером [size]. [color] тонирует стекло,
 * ночью используется ночная палитра.
 */
@Composable
fun OldTownBuilding(
    size: Dp,
    color: Color?,
    level: Int,
    activeDropIds: Set<Int>,
    isFirstDrop: Boolean,
    isNight: Boolean,
    modifier: Modifier = Modifier,
) {
    val t = CreatureEngine.rememberCreatureTick(tag = "oldtown")
    Box(modifier = modifier.size(size)) {
        Canvas(Modifier.fillMaxSize()) {
            val g = OldTownGeometry.of(size)
            val town = OldTown(
                glassTint = color,
                level = level,
                activeDropIds = activeDropIds,
                night = isNight,
                ink = if (isNight) MatchColors.Dime.copy(alpha = 0.85f) else MatchColors.Ink,
                brick = if (isNight) OldTownPalette.nightBrick else OldTownPalette.dayBrick,
                awning = OldTownPalette.awning,
                curtain = OldTownPalette.curtain,
                glass = if (isNight) OldTownPalette.nightGlass else OldTownPalette.dayGlass,
                lit = OldTownPalette.nightLit,
                isFirstDrop = isFirstDrop,
            )
            drawOldTown(g, t, town)
        }
    }
}

