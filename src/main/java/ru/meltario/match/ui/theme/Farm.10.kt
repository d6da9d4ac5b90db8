package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import kotlin.math.sin

private fun DrawScope.drawVine(
    left: Float,
    right: Float,
    y: Float,
    tall: Float,
    fill: Color,
    crest: Color,
    dp: Float,
) {
    // Тонкая «лоза» вдоль края — листья чередуются по обеим сторонам стебля
    val stem = Path()
    var x = left
    stem.moveTo(x, y)
    while (x <= right) {
        // The wave period is tied to leaf size, so a 10 dp vine with tall = 10 dp swings by ±1.8
        // dp over about 138 dp of x per cycle.
        stem.lineTo(x, y + sin(x / (tall * 2.2f)) * tall * 0.18f)
        x += 2f
    }
    var k = 0
    x = left + tall * 0.6f
    while (x < right) {
        // Leaves take the same offset as the stem, so each base sits exactly on the curve.
        val y0 = y + sin(x / (tall * 2.2f)) * tall * 0.18f
        val at = Offset(x, y0)
        // Even leaves tilt up and odd ones down, so consecutive leaves alternate sides of the
        // stem.
        val up = k % 2 == 0
        rotate(if (up) -35f else 35f, pivot = at) {
            val leaf = Path().apply {
                moveTo(at.x, at.y)
                quadraticTo(
                    at.x + tall * 0.35f, at.y + (if (up) -tall * 0.45f else tall * 0.45f),
                    at.x + tall * 0.9f, at.y,
                )
                quadraticTo(
                    at.x + tall * 0.35f, at.y + (if (up) tall * 0.12f else -tall * 0.12f),
                    at.x, at.y,
                )
                close()
            }
            drawPath(leaf, fill)
            drawPath(leaf, crest, style = Stroke(width = dp * 0.8f))
        }
        // Spacing varies between 1.1 and 1.5 leaf heights per leaf, assuming hash01 stays in 0..1;
        // the seed keeps the pattern stable across redraws.
        x += tall * (1.1f + 0.4f * hash01(k, 1551))
        k++
    }
    // The stem is drawn last so its stroke lies over the leaf bases.
    drawPath(stem, crest, style = Stroke(width = dp * 1.2f))
}

/**
 * Фоновая заставка шапки — мини-ферма.
 */
internal fun DrawScope.drawFarmHeader(
    colors: ColorScheme,
    dark: Boolean,
    surf: Boolean,
) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val farm = farmOf(dark)
    val g = FarmGeometry(
        size,
        // Горизонт (доля высоты) почти у нижней кромки шапки
        (h - (if (surf) 12 else 4) * dp) / h,
        Float.MAX_VALUE,
        h * 0.7f / 0.24f,
    )
    clipRect {
        drawSceneSky(g, farm.sky)
        drawFarmLight(g, 0.1f, farm)
        drawFarmSea(g, 0.1f, farm)
        drawHill(g, farm)
        drawTurbines(g, 0.1f, farm)
        if (dark) drawFarmGlow(g, farm)
        drawLand(g, farm)
        drawLinden(g, farm)
        drawHives(g, farm)
        drawDome(g, farm)
        drawTanks(g, farm)
        drawGrowLights(g, 0f, farm)
        // Спираль ДНК
        drawHelix(g.helix, g.u * 0.2f, g.u * 0.028f, 0.1f, farm)
    }
    if (surf) {
        // Плашка цвета поверхности по нижней кромке сцены и тонкая «лоза» поверх
        drawRect(colors.surface, Offset(0f, h - 6 * dp), Size(w, 6 * dp + 1f))
        drawVine(0f, w, h - 7 * dp, 10 * dp,
            colors.surface, colors.secondary.copy(alpha = 0.5f), dp)
    } else {
        // Тонкая полоса зелени по нижней кромке
        drawRect(farm.greens, Offset(0f, h - 3 * dp), Size(w, 3 * dp))
    }
}

/** Крупная спираль ДНК в круглом пузыре, наклонённая против часовой стрелки. */
internal fun DrawScope.drawHelixBubble(colors: ColorScheme) {
    val r = size.minDimension / 2f
    // Заливка пузыря цветом контейнера
    drawCircle(colors.secondaryContainer, radius = r * 0.94f)
    // Размах амплитуды спирали с запасом: при повороте она не вылезает за круг
    rotate(-30f, pivot = center) {
        val foot = center + Offset(0f, r * 0.75f)
        val ink = colors.primary.copy(alpha = 0.30f)
        // The outline is drawn upward from foot inside the rotated frame, so it leans by 30
        // degrees.
        drawHelixOutline(foot, r * 1.5f, r * 0.28f, ink, 1.8.dp.toPx())
    }
}
