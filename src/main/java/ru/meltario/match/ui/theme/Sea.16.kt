package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.meltario.match.data.ProfileCard

/**
 * Шапка карточки. Порядок заливки: сцена темы (шапка + открытые награды),
 * стиль профиля, сплошной цвет в контрастной теме, иначе градиент primary→secondary.
 */
@Composable
private fun CardHeader(
    modifier: Modifier,
    surf: Boolean,
    owner: ProfileCard? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val decor = localDecor()
    val colors = MaterialTheme.colorScheme
    val scene = LocalScene.current
    // Without an owner the empty set is passed, so the rewards pass still runs but gets no open
    // rewards.
    val open = owner?.let { openRewards(it) } ?: EMPTY_OPEN
    Box(
        modifier = modifier.drawBehindOnce {
            val art = scene?.art
            val de = decor.look
            // Scene art takes precedence over the profile style; rewards are drawn after the
            // header so they sit on top of it.
            if (art != null) {
                art.header(this, colors, decor.dark, surf)
                art.headerRewards(this, open, decor.dark, surf)
            } else if (de != null) drawProfileHeader(this, de, colors, decor.dark, surf)
            else if (decor.contrast) drawRect(decor.hero)
            else drawRect(
                Brush.verticalGradient(
                    listOf(colors.primary, colors.secondary),
                ),
            )
        },
        content = content,
    )
}

/** Круглая подложка иконки: рисунок сцены, если он есть, иначе тонкое кольцо цвета primary. */
@Composable
fun IconBubble(size: Dp, content: @Composable BoxScope.() -> Unit) {
    val decor = localDecor()
    val colors = MaterialTheme.colorScheme
    val art = LocalScene.current?.art
    val fill = if (art != null) {
        Modifier.drawBehind { art.bubble(this, colors, decor.dark) }
    } else {
        Modifier.drawBehind {
            val ring = colors.primary.copy(alpha = 0.30f)
            // кольцо толщиной 1dp целиком внутри границ
            val rad = size.minDimension / 2f - 0.5.dp.toPx()
            drawCircle(
                color = ring, radius = rad,
                style = Stroke(
                    width = 1.dp.toPx(),
                ),
            )
        }
    }
    Box(
        modifier = Modifier.size(size).then(fill),
        contentAlignment = Alignment.Center,
        content = content,
    )
}

/** Фон меню профиля: мотивы стиля профиля, рисуется один раз. */
@Composable
fun Modifier.menuProfile(): Modifier {
    val decor = localDecor()
    return drawBehindOnce {
        // Without a profile style nothing is drawn.
        val s = decor.look ?: return@drawBehindOnce
        val w = size.width; val h = size.height
        val p = 1.dp.toPx()
        // девять бледных мотивов в псевдослучайных местах, размерах и поворотах
        for (i in 0 until 9) {
            // Different salts (91–94) give each attribute its own value per motif, and the same i
            // always yields the same layout. For hash01 in 0..1, x stays within 10–90% of the
            // width and y is 90–350dp above the bottom.
            val px = w * (0.10f + 0.80f * hash01(i, 91))
            val py = h - (90f + 260f * hash01(i, 92)) * p
            drawMotif(this, s.motifs[i % s.motifs.size], Offset(px, py),
                (20f + 22f * hash01(i, 93)) * p, Color.White.copy(alpha = 0.08f),
                angle = -20f + 40f * hash01(i, 94),)
        }
        // ряд из четырёх мотивов цвета акцента у нижнего края
        listOf(0.14f, 0.38f, 0.62f, 0.86f).forEachIndexed { i, fx ->
            val motif = s.motifs[i]
            drawMotif(this, motif, Offset(w * fx, h - 34f * p), 30f * p,
                s.accent.copy(alpha = 0.32f), angle = if (i % 2 == 0) -8f else 8f,)
        }
    }
}

/** Верхний край панели вкладок, выступающий над ней на 9dp. */
fun Modifier.tabBarEdge(art: SceneArt, color: Color, crest: Color): Modifier = drawBehind {
    val rise = 9.dp.toPx()
    // drawBehind does not clip here, so shifting up by rise draws the edge above the bar's top.
    translate(top = -rise) {
        art.edge(this, color, crest, rise)
    }
}

/** Фон меню из сцены темы, рисуется один раз. */
@Composable
fun Modifier.themedMenu(): Modifier {
    val decor = localDecor()
    // Without a scene the modifier is returned unchanged.
    val art = LocalScene.current?.art ?: return this
    return drawBehindOnce {
        art.menu(this, decor.dark)
    }
}
