/*
 * Supplies the sea theme for the SceneArt contract. The full scene composable is handed to
 * SeaScene, and most draw hooks forward to top-level sea drawing functions, which run in the same
 * DrawScope. Only edge, bubble and frame draw inline; they size their shapes from the canvas size
 * and from dp converted to pixels, so they scale with the surface. Rewards are drawn by id:
 * first_day gets a statue icon and any other id gets a creature icon.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Морская сцена. Рисунок живёт в [SeaScene]; тут она собрана под интерфейс [SceneArt].
 */
object SeaArt : SceneArt {
    override val height = 0.16f
    override val depth = 0.30f
    override val panorama = 0.55f
    override val glass = Color(0xFF041B2E).copy(alpha = 0.74f)

    @Composable
    override fun Picture(
        modifier: Modifier,
        horizon: Float,
        animate: Boolean,
        maxUnit: Dp,
        unit: Dp?,
    ) = SeaScene(modifier, horizon, animate, unit)

    override fun DrawScope.calm(colors: ColorScheme, dark: Boolean) = drawCalmSea(colors, dark)

    override fun DrawScope.header(colors: ColorScheme, dark: Boolean, surf: Boolean) = drawSurfHeader(colors, dark, surf)

    override fun DrawScope.edge(color: Color, crest: Color, rise: Float) {
        // For example, a 400px-wide strip at density 2 gives 0.55 * 400 = 220px, so the 320px
        // floor wins.
        val wavelength = maxOf(size.width * 0.55f, 160.dp.toPx())       // длина волны не меньше 160dp
        drawPath(waterPath(size.width, rise * 0.55f, rise * 0.32f, wavelength, 1.7f, rise + 1f), color)
        // The crest takes the same first five arguments as the fill above, so the 1dp outline
        // traces the water's upper edge.
        val path = crestPath(size.width, rise * 0.55f, rise * 0.32f, wavelength, 1.7f)
        drawPath(path, crest, style = Stroke(1.dp.toPx()))
    }

    override fun DrawScope.menu(dark: Boolean) = drawMenuWaves(dark)

    override fun DrawScope.bubble(colors: ColorScheme, dark: Boolean) {
        val r = size.minDimension / 2f
        // Пузырь: градиентная заливка, тонкий обвод, дуга-блик и точка блика.
        val hi = listOf(colors.secondaryContainer.copy(alpha = 0.45f), colors.secondaryContainer)
        // The gradient centre is moved up-left by 0.35r, and its radius of 1.6r reaches past the
        // circle, so the light side sits top-left.
        drawCircle(Brush.radialGradient(hi, center - Offset(r * 0.35f, r * 0.35f), radius = r * 1.6f))
        // The radius is reduced by half the 1dp stroke width, so the outline stays inside the
        // canvas.
        drawCircle(colors.secondary.copy(alpha = 0.35f), radius = r - 0.5.dp.toPx(), style = Stroke(1.dp.toPx()))
        // Compose measures angles clockwise from three o'clock, so a 55° sweep starting at 200°
        // lies on the upper-left. The arc box spans 0.22r to 1.78r, which is a circle of radius
        // 0.78r around (r, r).
        drawArc(
            Color.White.copy(alpha = if (dark) 0.35f else 0.85f), 200f, 55f, false,
            topLeft = Offset(r * 0.22f, r * 0.22f), size = Size(r * 1.56f, r * 1.56f),
            style = Stroke(3.dp.toPx(), cap = StrokeCap.Round),
        )
        drawCircle(Color.White.copy(alpha = if (dark) 0.3f else 0.8f), 2.5.dp.toPx(), center = Offset(r * 0.52f, r * 0.62f))
    }

    override fun DrawScope.frame(dark: Boolean) {
        val w = size.width; val h = size.height; val u = 1.dp.toPx()
        val life = if (dark) NightBay.life else DuskBay.life

        // Лучи света сверху.
        for (i in 0 until 4) {
            // The four rays start at 10%, 36%, 62% and 88% of the width. Each is 40dp wide at the
            // top and runs from x-30dp to x+110dp at the bottom, so all of them slant to the
            // right.
            val x = w * (0.10f + i * 0.26f)
            val ray = Path().apply {
                moveTo(x - 20 * u, 0f); lineTo(x + 20 * u, 0f); lineTo(x + 110 * u, h); lineTo(x - 30 * u, h); close()
            }
            drawPath(ray, Brush.verticalGradient(listOf(Color.White.copy(alpha = 0.06f), Color.Transparent)))
        }

        // Стая рыбок — по всему холсту, разного размера и ориентации.
        listOf(0.12f to 0.30f, 0.82f to 0.22f, 0.90f to 0.62f, 0.08f to 0.70f).forEachIndexed { i, (fx, fy) ->
            drawFish(Offset(w * fx, h * fy), (26 - i * 4) * u, life.school.copy(alpha = 0.35f), 0.3f, flip = i % 2 != 0)
        }
        // Тюлень справа.
        drawSeal(Offset(w * 0.86f, h * 0.42f), 70 * u, life.seal.copy(alpha = 0.45f), life.sealBelly.copy(alpha = 0.45f), 0.2f)

        // Волны у нижнего края.
        drawPath(waterPath(w, h - 120 * u, 8 * u, 300 * u, 0.4f, h), Color(0xFF08395A).copy(alpha = 0.35f))
        drawPath(waterPath(w, h - 70 * u, 10 * u, 380 * u, 2.0f, h), Color(0xFF052238).copy(alpha = 0.5f))

        // Пузырьки по воде.
        repeat(14) { i ->
            val r = (2f + hash01(i, 41) * 4f) * u
            drawCircle(Color.White.copy(alpha = 0.18f), r, center = Offset(w * hash01(i, 42), h * hash01(i, 43)), style = Stroke(u))
        }
    }

    override fun DrawScope.card(dark: Boolean) = drawSeaCard(dark)

    // Награды моря — морские создания; награда first_day рисуется статуей.
    override val hasRewards = true
    override val rewardsHorizon = 0.40f

    override fun DrawScope.headerRewards(open: Set<String>, dark: Boolean, surf: Boolean) =
        drawHeaderCreatures(open)

    override fun DrawScope.calmRewards(open: Set<String>, colors: ColorScheme, dark: Boolean) =
        drawCalmCreatures(open, colors, dark)

    override fun DrawScope.rewardIcon(id: String, dark: Boolean) {
        // Only the exact id first_day takes the statue path; every other id goes to
        // drawCreatureIcon with the day or night palette.
        if (id == "first_day") drawStatueIcon(StatueColors.of(dark))
        else drawCreatureIcon(id, if (dark) SeaRewardColors.night else SeaRewardColors.day)
    }
}
