package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.AppTheme
import ru.meltario.match.data.ProfileCard

/** Фон экрана: «спокойное море» либо цветная «вода» выбранной темы. */
fun Modifier.screenBackground(): Modifier = composed {
    val decor = LocalDecor.current
    val colors = MaterialTheme.colorScheme
    drawBehindOnce {
        when {
            // Scenes take precedence over the water flag, which applies only when the scene is
            // neither beach nor meadow.
            decor.scene == Scene.BEACH ->
                drawBeachBackground(colors, decor.dark, contrast = decor.contrast)
            decor.scene == Scene.MEADOW ->
                drawMeadowBackground(colors, decor.dark, contrast = decor.contrast)
            decor.water -> drawWaterGradient(colors, decor.dark)
            else -> drawCalmSea(colors, decor.dark)
        }
    }
}

/** Спокойное море: градиент, две мягкие волны и морские жители у дна. */
private fun DrawScope.drawCalmSea(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val ink = colors.primary.copy(alpha = if (dark) .12f else .075f)
    val shallow = if (dark) Color(0xFF041A29) else Color(0xFFF4FBFC)
    val deep = if (dark) Color(0xFF052336) else Color(0xFFD9ECF1)
    // Vertical order is shallow at the top, the theme background in the middle and deep at the
    // bottom.
    drawRect(Brush.verticalGradient(listOf(shallow, colors.background, deep)))
    drawPath(
        waterPath(w, h - 92 * dp, 7 * dp, 280 * dp, .6f, h),
        colors.secondary.copy(alpha = if (dark) .08f else .07f),
    )
    // Drawn after the first wave and lower (54dp vs 92dp above the bottom), so it overlaps it.
    drawPath(
        waterPath(w, h - 54 * dp, 9 * dp, 360 * dp, 2.2f, h),
        colors.primary.copy(alpha = if (dark) .09f else .06f),
    )
    // The seabed is the bottom 30dp band.
    val seabedTop = h - 30 * dp
    drawSeabed(seabedTop, h, listOf(ink, ink))
    drawKelp(drawCalmSeaGround(w, seabedTop, h, dp, 14 * dp), 96 * dp, ink, .8f)
    drawBranchCoral(drawCalmSeaGround(w, seabedTop, h, dp, 40 * dp), 64 * dp, ink)
    drawFanCoral(drawCalmSeaGround(w, seabedTop, h, dp, 86 * dp), 50 * dp, ink)
    // Some figures are placed by fraction of width (crab at 62%), others at fixed dp from an edge.
    drawCrab(drawCalmSeaGround(w, seabedTop, h, dp, w * .62f), 9 * dp, ink, sand = null, 0.6f)
    drawBrainCoral(drawCalmSeaGround(w, seabedTop, h, dp, w - 42 * dp), 46 * dp, ink, ink)
    drawFish(Offset(w - 74 * dp, h - 156 * dp), 24 * dp, ink, .3f, right = true)
    drawFish(Offset(w - 44 * dp, h - 138 * dp), 17 * dp, ink, -.2f, right = true)
    drawSeal(Offset(w * .3f + 40 * dp, h - 122 * dp), 52 * dp, ink, ink, .4f)
}

@Composable
fun CardHeader(
    modifier: Modifier,
    surf: Boolean,
    owner: ProfileCard? = null,   // владелец карточки: орнамент его темы
    content: @Composable BoxScope.() -> Unit,
) {
    val decor = LocalDecor.current
    val colors = MaterialTheme.colorScheme
    // Карточка может нести орнамент темы своего владельца — но не в контрастном режиме.
    val ownScene = remember(owner?.fields?.firstOrNull(), decor.dark) {
        owner?.fields?.firstOrNull()?.let { code ->
            val code0 = AppTheme.of(code)
            decorFor(code0, decor.dark).scene
        }
    }
    // Contrast mode drops every scene, so only the water header or the plain gradient can show.
    // Otherwise the owner's scene wins over the viewer's.
    val scene = if (decor.contrast) null else ownScene ?: decor.scene
    // Set открытых достижений считаем один раз, а не на каждый draw.
    val open = remember(owner?.achievements) { owner?.achievements?.toSet() ?: emptySet() }
    Box(
        modifier = modifier.drawBehindOnce {
            when {
                scene == Scene.MUSIC ->
                    drawMusicHeader(colors, surf)
                scene == Scene.BEACH ->
                    drawBeachHeader(colors, surf)
                scene == Scene.CARS ->
                    drawCarHeader(colors, surf)
                scene == Scene.LED ->
                    drawLedHeader(colors, surf, open)
                scene == Scene.OFFICE ->
                    drawOfficeHeader(colors, surf)
                scene == Scene.MEADOW ->
                    drawMeadowHeader(colors, surf)
                // Reached only when no scene matched, including every contrast-mode case.
                decor.water ->
                    drawWaterHeader(colors, surf)
                else -> {
                    drawRect(Brush.verticalGradient(if (surf) listOf(colors.surfaceContainerLowest, colors.surfaceContainerHigh)
                    else listOf(colors.primaryContainer, colors.secondaryContainer)))
                    if (surf) drawStreaks(colors, alpha = .11f)
                }
            }
        },
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
