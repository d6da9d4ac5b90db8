/*
 * Turns the active Decor into screen, card, bubble, tab bar and menu decorations through Modifier
 * extensions and small composables. Each entry reads LocalDecor or takes a Decor, plus
 * MaterialTheme colours. It picks one drawing by priority: a matching scene first, then the water
 * flag, then a plain fallback. Menus and tab bars also consult the scene's art flags and the
 * profile look. CardHeader can take the scene of a card owner's theme, and CardHeader and
 * IconBubble remember derived inputs so recomposition does not rebuild them.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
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
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import ru.meltario.match.data.AppTheme
import ru.meltario.match.data.ProfileCard

// Out of the build: other versions of the Sea entry points and palettes; Sea.kt holds the ones in use.

/** Вечерняя палитра бухты для светлой темы: без звёзд и огней на мосту. */
internal val DuskBay = Bay(
    sky = listOf(Color(0xFFF2B37E), Color(0xFFE08A72), Color(0xFFB56879), Color(0xFF60476E)),
    sea = listOf(Color(0xFF34628B), Color(0xFF1E3C5C), Color(0xFF132837)),
    waves = listOf(Color(0xFF7BA0C2), Color(0xFF4F7699), Color(0xFF2C4B68)),
    foam = Color(0xFFFFF0DC),
    glitter = Color(0xFFFFD79A),
    skyline = Color(0xFF4B2E48),
    windows = Color(0xFFFFD27A),
    hull = Color(0xFF2B3A4A),
    paint = Color(0xFFE8EEF4),
    mast = Color(0xFF4B2E48),
    buoy = Color(0xFFE8742E),
    stars = 0,
    starAlpha = 0f,
    lights = false,
)

/** Палитра ночной бухты: звёзды, тёмное море и огни на мосту. */
internal val NightBay = Bay(
    sky = listOf(Color(0xFF0E2342), Color(0xFF08162E), Color(0xFF040C1A), Color(0xFF020811)),
    sea = listOf(Color(0xFF0E2644), Color(0xFF081726), Color(0xFF050D18)),
    waves = listOf(Color(0xFF1D3F62), Color(0xFF122B48), Color(0xFF0A1A30)),
    foam = Color(0xFFCFBE98),
    glitter = Color(0xFFC0C6CE),
    skyline = Color(0xFF040B16),
    windows = Color(0xFFF2F6FA),
    hull = Color(0xFF1A2C3E),
    paint = Color(0xFFEAF0F6),
    mast = Color(0xFFF5F7F9),
    buoy = Color(0xFFE0793A),
    stars = 110,
    starAlpha = 0.82f,
    lights = true,
)

/** Верхний предел условной единицы сцены по умолчанию. */
private val DEFAULT_SCENE_MAX_UNIT = 480.dp

/**
 * Reads dark from the system setting rather than from LocalDecor.
 */
fun Modifier.frameBackground(): Modifier = composed {
    val dark = isSystemInDarkTheme()
    drawBehind { drawSeaCard(dark) }
}

/** Фон экрана: «спокойное море» либо цветная «вода» выбранной темы. */
fun Modifier.screenBackground(): Modifier = composed {
    val decor = LocalDecor.current
    val colors = MaterialTheme.colorScheme
    drawBehindOnce {
        // First match wins. BEACH and MEADOW scenes get their own backgrounds with the contrast
        // flag. Any other scene falls through to the water gradient when decor.water is set, and
        // to the calm sea otherwise.
        when {
            decor.scene == Scene.BEACH ->
                drawBeachBackground(colors, decor.dark, contrast = decor.contrast)
            decor.scene == Scene.MEADOW ->
                drawMeadowBackground(colors, decor.dark, contrast = decor.contrast)
            decor.water -> drawWaterGradient(colors, decor.dark)
            else -> drawCalmSea(colors, decor.dark)
        }
    }
}

/**
 * A header box whose background follows the scene chosen below. LED headers also receive the set
 * of the owner's opened achievements, and the content is centred on top.
 */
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
    // Outside contrast mode, the owner's scene wins and the active decor's scene is the fallback
    // when the owner gives none.
    val scene = if (decor.contrast) null else ownScene ?: decor.scene
    // Set открытых достижений считаем один раз, а не на каждый draw.
    val open = remember(owner?.achievements) { owner?.achievements?.toSet() ?: emptySet() }
    Box(
        modifier = modifier.drawBehindOnce {
            // Same order as screenBackground: a scene match first, then the water flag, then a
            // gradient. The gradient uses surface containers with streaks at alpha 0.11 when surf
            // is set, and primary to secondary container otherwise.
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

/**
 * A round icon holder with three looks in priority order. Scene art draws its own bubble with no
 * circle background; a profile look draws over the secondary-container circle; otherwise only the
 * circle is shown.
 */
@Composable
fun IconBubble(size: Dp, content: @Composable BoxScope.() -> Unit) {
    val decor = LocalDecor.current
    val colors = MaterialTheme.colorScheme
    val art = decor.scene?.let(::getArt)
    val look = decor.look
    val decorModifier = when {
        art != null -> {
            // Remembered against art, colors and decor, so drawBehind gets the same lambda
            // instance until one of them changes.
            val draw: DrawScope.() -> Unit = remember(art, colors, decor) {
                { iconBubbleArtDraw(art, colors, decor, this) }
            }
            Modifier.drawBehind(draw)
        }

        look != null -> {
            // Keyed only on colors, because this drawing takes nothing from decor.
            val draw: DrawScope.() -> Unit = remember(colors) {
                { iconBubbleLookDraw(colors, this) }
            }
            Modifier
                .background(colors.secondaryContainer, CircleShape)
                .drawBehind(draw)
        }

        else -> Modifier.background(colors.secondaryContainer, CircleShape)
    }
    Box(
        modifier = Modifier
            .size(size)
            .then(decorModifier),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/**
 * Upper bound for the tab bar's scene unit: u is the smallest of the bar width, the bar height and
 * this value.
 */
val SCENE_MAX_UNIT: Dp = 7.dp

/**
 * Needs decor.look with at least three motifs, since it reads motifs[2]; themedMenu calls it only
 * when look is non-null. Fills the sidebar, then draws a lens-shaped aperture in the lower half.
 */
fun Modifier.menuProfile(decor: Decor): Modifier =
    background(decor.sidebar).drawBehindOnce {
        val w = size.width
        val h = size.height
        val cx = w / 2
        val aperture = Path()
        // The path is symmetric about cx. It starts at the left edge at 0.66h, arcs to meet the
        // centre at 0.60h and the right edge at 0.66h, then curves down to 0.90h at 0.2·cx in from
        // each side, with the bottom control points at 0.98h.
        aperture.moveTo(0f, h * 0.66f)
        aperture.cubicTo(cx * 0.22f, h * 0.50f, cx * 0.58f, h * 0.50f, cx, h * 0.60f)
        aperture.cubicTo(w - cx * 0.58f, h * 0.50f, w - cx * 0.22f, h * 0.50f, w, h * 0.66f)
        aperture.cubicTo(w - cx * 0.22f, h * 0.78f, w - cx * 0.58f, h * 0.84f, w - cx * 0.2f, h * 0.90f)
        aperture.cubicTo(cx * 1.58f, h * 0.98f, cx * 0.42f, h * 0.98f, cx * 0.2f, h * 0.90f)
        aperture.cubicTo(cx * 0.58f, h * 0.84f, cx * 0.22f, h * 0.78f, 0f, h * 0.66f)
        aperture.close()
        // Fill and 1.5 dp outline both use the accent and are stronger in dark mode: fill 0.14 vs
        // 0.09, outline 0.52 vs 0.32.
        drawPath(aperture, color = decor.accent.copy(alpha = if (decor.dark) 0.14f else 0.09f))
        val stroke = decor.accent.copy(alpha = if (decor.dark) 0.52f else 0.32f)
        drawPath(
            aperture,
            color = stroke,
            style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round),
        )
        // The third motif sits near the upper right at 30% of the shorter side. It is drawn in
        // faint white, stronger in light mode (0.18) than in dark mode (0.12).
        drawMotif(
            decor.look!!.motifs[2],
            Offset(w - cx * 0.26f, h * 0.46f),
            minOf(w, h) * 0.30f,
            Color.White.copy(alpha = if (decor.dark) 0.12f else 0.18f),
            -8f,
        )
    }

/**
 * Without scene art the modifier is returned unchanged. With art whose edge flag is off, only a 1
 * dp crest line is drawn along the top.
 */
fun Modifier.tabBarEdge(decor: Decor, color: Color, crest: Color): Modifier {
    val art = decor.scene?.art ?: return this
    return drawBehind {
        val w = size.width
        val u = minOf(w, size.height, SCENE_MAX_UNIT.toPx())
        if (!art.edge) {
            drawRect(crest, Offset.Zero, Size(w, 1.dp.toPx()))
            return@drawBehind
        }
        // Top is negative, so the control points lie above the bar and both arches rise past its
        // top edge. With u = 21 px: top = −7.14 px, arch ends at 6.3 px, the middle dip at 2.94
        // px, and the filled base at 31.5 px.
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
        // The crest strokes only the underside path, built from the same top and middle height,
        // over the filled ridge.
        drawPath(
            roofUnderside(w, top, u * 0.14f),
            color = crest,
            style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round),
        )
    }
}

/**
 * Scene art gives the sidebar plus a ridge banner, or a 2 dp accent stripe when the art has no
 * banner. A profile look defers to menuProfile; otherwise only the sidebar fill is drawn.
 */
fun Modifier.themedMenu(decor: Decor): Modifier {
    val art = decor.scene?.art
    return when {
        art != null ->
            background(decor.sidebar).drawBehindOnce {
                val w = size.width
                // Scene is non-null here because art was taken from it.
                val bannerH = sceneHeight(decor.scene!!)
                if (!art.banner) {
                    drawRect(decor.accent, Offset.Zero, Size(w, 2.dp.toPx()))
                    return@drawBehindOnce
                }
                // Here u comes from sceneUnit for the menu width and the scene's banner height.
                // The ridge therefore scales with the scene instead of being capped at
                // SCENE_MAX_UNIT.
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
                // Same ridge shape as tabBarEdge, filled with the accent and edged in 40% white.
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
