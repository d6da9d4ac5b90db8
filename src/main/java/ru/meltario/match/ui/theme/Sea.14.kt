package ru.meltario.match.ui.theme

import androidx.compose.foundation.background
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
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

val SCENE_MAX_UNIT: Dp = 7.dp

private fun DrawScope.drawProfileGround(look: ProfileLook, colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val top =
        if (dark) lerpColor(colors.background, Color.Black, 0.25f)
        else lerpColor(colors.background, Color.White, 0.6f)
    val deep =
        lerpColor(
            colors.background,
            look.primary,
            if (dark) 0.14f else 0.09f,
        )
    // Top stop is a lighter or darker background, middle is plain background, bottom is tinted
    // toward primary.
    drawRect(Brush.verticalGradient(listOf(top, colors.background, deep)))
    drawPath(
        waterPath(w, h - 96 * dp, 12 * dp, maxOf(w * 1.3f, 420 * dp), 0.9f, h),
        color = look.secondary.copy(if (dark) 0.08f else 0.06f),
    )
    drawPath(
        waterPath(w, h - 58 * dp, 10 * dp, maxOf(w * 0.9f, 360 * dp), 2.6f, h),
        color = look.primary.copy(if (dark) 0.10f else 0.06f),
    )
    val ink = colors.primary.copy(alpha = if (dark) 0.14f else 0.085f)
    // Motifs are picked with i modulo the list size, so any non-empty list works. Line 53 still
    // needs two.
    listOf(0.07f to 52f, 0.27f to 38f, 0.50f to 46f, 0.73f to 40f, 0.93f to 50f).forEachIndexed { i, (x, s) ->
        drawMotif(
            look.motifs[i % look.motifs.size],
            Offset(w * x, h - (40 + 22 * (i % 2)) * dp),
            s * dp,
            ink,
            -14f + 28f * hash01(i, 71),
        )
    }
    drawMotif(look.motifs[1], Offset(w - 54 * dp, h - 150 * dp), 30 * dp, ink, 12f)
}

private fun DrawScope.drawProfileHeader(look: ProfileLook, colors: ColorScheme, dark: Boolean, surf: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val from = if (dark) lerpColor(look.primary, Color.Black, 0.40f) else look.primary
    val to =
        if (dark) {
            lerpColor(look.secondary, Color.Black, 0.50f)
        } else {
            lerpColor(look.primary, look.secondary, 0.55f)
        }
    drawRect(Brush.linearGradient(listOf(from, to), Offset.Zero, Offset(w, h)))
    val ink = Color.White.copy(alpha = 0.22f)
    listOf(
        Triple(0.10f, 0.32f, 30f),
        Triple(0.23f, 0.66f, 22f),
        Triple(0.79f, 0.28f, 26f),
        Triple(0.90f, 0.62f, 32f),
        Triple(0.64f, 0.12f, 18f),
        Triple(0.36f, 0.14f, 16f),
    ).forEachIndexed { i, (x, y, s) ->
        drawMotif(
            look.motifs[i % look.motifs.size],
            Offset(w * x, h * y),
            s * dp,
            ink,
            -15f + 30f * hash01(i, 81),
        )
    }
    if (surf) {
        val rise =
            Path().apply {
                // The fill starts one pixel below the bottom so it covers the full bottom edge.
                moveTo(0f, h + 1)
                lineTo(0f, h - 6 * dp)
                // At the midpoint a quadratic curve reaches a quarter of each end plus half the
                // control point, so the crest sits 18dp above the bottom.
                quadraticTo(w / 2, h - 30 * dp, w, h - 6 * dp)
                lineTo(w, h + 1)
                close()
            }
        drawPath(rise, color = colors.surface)
    }
}

fun Modifier.menuProfile(decor: Decor): Modifier =
    background(decor.sidebar).drawBehindOnce {
        val w = size.width
        val h = size.height
        // The outline is mirror-symmetric about cx: each right-side x is w minus the matching
        // left-side x.
        val cx = w / 2
        val aperture = Path()
        aperture.moveTo(0f, h * 0.66f)
        aperture.cubicTo(cx * 0.22f, h * 0.50f, cx * 0.58f, h * 0.50f, cx, h * 0.60f)
        aperture.cubicTo(w - cx * 0.58f, h * 0.50f, w - cx * 0.22f, h * 0.50f, w, h * 0.66f)
        aperture.cubicTo(w - cx * 0.22f, h * 0.78f, w - cx * 0.58f, h * 0.84f, w - cx * 0.2f, h * 0.90f)
        aperture.cubicTo(cx * 1.58f, h * 0.98f, cx * 0.42f, h * 0.98f, cx * 0.2f, h * 0.90f)
        aperture.cubicTo(cx * 0.58f, h * 0.84f, cx * 0.22f, h * 0.78f, 0f, h * 0.66f)
        aperture.close()
        drawPath(aperture, color = decor.accent.copy(alpha = if (decor.dark) 0.14f else 0.09f))
        val stroke = decor.accent.copy(alpha = if (decor.dark) 0.52f else 0.32f)
        drawPath(
            aperture,
            color = stroke,
            style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round),
        )
        // Reached with a non-null look and at least three motifs, otherwise this throws.
        drawMotif(
            decor.look!!.motifs[2],
            Offset(w - cx * 0.26f, h * 0.46f),
            minOf(w, h) * 0.30f,
            Color.White.copy(alpha = if (decor.dark) 0.12f else 0.18f),
            -8f,
        )
    }

private fun lerpColor(a: Color, b: Color, t: Float): Color = androidx.compose.ui.graphics.lerp(a, b, t)

fun DrawScope.drawThemeCard(decor: Decor) {
    drawRect(decor.hero)
    val w = size.width
    val h = size.height
    val unit = minOf(w, h)
    val art = decor.scene?.art
    val look = decor.look
    when {
        // A scene's art takes precedence over look. When both are null, only the hero fill is
        // drawn.
        art != null -> art.card(this, decor.dark)
        look != null -> {
            // The look needs at least four motifs, since indices 0 to 3 are read.
            drawMotif(
                look.motifs[0],
                Offset(w - unit * 0.26f, unit * 0.25f),
                unit * 0.34f,
                look.accent.copy(alpha = 0.60f),
                -12f,
            )
            drawMotif(
                look.motifs[1],
                Offset(w - unit * 0.78f, unit * 0.20f),
                unit * 0.20f,
                Color.White.copy(alpha = 0.24f),
                10f,
            )
            drawMotif(
                look.motifs[2],
                Offset(unit * 0.16f, unit * 0.20f),
                unit * 0.17f,
                Color.White.copy(alpha = 0.18f),
                -8f,
            )
            drawMotif(
                look.motifs[3],
                Offset(w - unit * 0.10f, h * 0.70f),
                unit * 0.17f,
                Color.White.copy(alpha = 0.14f),
                14f,
            )
        }
    }
}

// Для моря размер не ограничивается SCENE_MAX_UNIT.
fun sceneUnit(scene: Scene, width: Dp, height: Dp): Dp =
    if (scene == Scene.SEA) minOf(width, height) else minOf(width, height, SCENE_MAX_UNIT)

/**
 * Scales panorama by the ratio of the given height to the scene's own height. For example, a
 * height of 140dp, art.height 70 and panorama 2 give 4dp.
 */
fun panoramaUnit(scene: Scene, height: Dp): Dp =
    height / sceneHeight(scene) * scene.art.panorama

fun sceneHeight(scene: Scene): Float = scene.art.height

/**
 * The SEA exemption in sceneUnit does not carry over here, because the unit is clamped to
 * SCENE_MAX_UNIT again. For a 120dp-tall sea scene, depth is 7dp times art.depth, not 120dp times
 * art.depth.
 */
fun sceneDepth(scene: Scene, width: Dp, height: Dp): Dp =
    minOf(sceneUnit(scene, width, height), SCENE_MAX_UNIT) * scene.art.depth

fun Modifier.tabBarEdge(decor: Decor, color: Color, crest: Color): Modifier {
    val art = decor.scene?.art ?: return this
    return drawBehind {
        val w = size.width
        // The ridge unit never exceeds SCENE_MAX_UNIT, whatever the bar's size.
        val u = minOf(w, size.height, SCENE_MAX_UNIT.toPx())
        // Scenes without an edge get a flat 1dp crest line instead of a ridge.
        if (!art.edge) {
            drawRect(crest, Offset.Zero, Size(w, 1.dp.toPx()))
            return@drawBehind
        }
        // The control points sit above zero, so the ridge bulges past the top of the bounds. With
        // u = 7dp, each curve's midpoint is at -0.06u, about -0.4dp.
        val top = -u * 0.34f
        val ridge =
            Path().apply {
                moveTo(0f, u * 1.5f)
                lineTo(0f, u * 0.3f)
                quadraticTo(w * 0.24f, top, w * 0.5f, u * 0.14f)
                quadraticTo(w * 0.76f, top, w, u * 0.3f)
                lineTo(w, u * 1.5f)
                close()
            }
        drawPath(ridge, color = color)
        drawPath(
            roofUnderside(w, top, u * 0.14f),
            color = crest,
            style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round),
        )
    }
}

fun Modifier.themedMenu(decor: Decor): Modifier {
    val art = decor.scene?.art
    return when {
        art != null ->
            background(decor.sidebar).drawBehindOnce {
                val w = size.width
                val bannerH = sceneHeight(decor.scene!!)
                if (!art.banner) {
                    drawRect(decor.accent, Offset.Zero, Size(w, 2.dp.toPx()))
                    return@drawBehindOnce
                }
                // bannerH is the scene's Float height read as dp. SEA is uncapped here, so its
                // ridge can grow with the menu.
                val u = sceneUnit(decor.scene!!, w.toDp(), bannerH.dp).toPx()
                val top = -u * 0.34f
                val ridge =
                    Path().apply {
                        moveTo(0f, u * 1.5f)
                        lineTo(0f, u * 0.3f)
                        quadraticTo(w * 0.24f, top, w * 0.5f, u * 0.14f)
                        quadraticTo(w * 0.76f, top, w, u * 0.3f)
                        lineTo(w, u * 1.5f)
                        close()
                    }
                drawPath(ridge, color = decor.accent)
                drawPath(
                    roofUnderside(w, top, u * 0.14f),
                    color = Color.White.copy(alpha = 0.4f),
                    style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round),
                )
            }
        decor.look != null -> menuProfile(decor)
        else -> background(decor.sidebar)
    }
}
