package ru.meltario.match.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@Composable
fun IconBubble(size: Dp, content: @Composable BoxScope.() -> Unit) {
    val decor = LocalDecor.current
    val colors = MaterialTheme.colorScheme
    val art = decor.scene?.let(::getArt)
    val look = decor.look
    val decorModifier = when {
        art != null -> {
            // The draw lambda is kept across recompositions and rebuilt only when art, colors or
            // decor change. When art exists, it replaces the circular background entirely.
            val draw: DrawScope.() -> Unit = remember(art, colors, decor) {
                { iconBubbleArtDraw(art, colors, decor, this) }
            }
            Modifier.drawBehind(draw)
        }

        look != null -> {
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

private fun drawScatter(
    drawScope: DrawScope,
    look: ProfileLook,
    count: Int,
    salt: Int,
    min: Float,
    max: Float,
    color: (Int) -> Color,
) {
    val dp = drawScope.run { 1.dp.toPx() }
    repeat(count) { index ->
        val x = drawScope.size.width * (0.03f + 0.94f * hash01(index, salt))
        val y = drawScope.size.height * (0.03f + 0.94f * hash01(index, salt + 1))
        val big = min + (max - min) * hash01(index, salt + 2)
        val rot = -25f + 50f * hash01(index, salt + 3)
        drawMotif(
            drawScope,
            look.motifs[index % look.motifs.size],
            Offset(x, y),
            big * dp,
            color(index),
            rot,
        )
    }
}

private fun drawDrift(drawScope: DrawScope, look: ProfileLook, t: Float) {
    val w = drawScope.size.width
    val h = drawScope.size.height
    val dp = drawScope.run { 1.dp.toPx() }
    // мягкое свечение акцентного цвета в правом верхнем углу
    drawScope.drawCircle(
        Brush.radialGradient(
            listOf(look.accent.copy(alpha = 0.18f), Color.Transparent),
            center = Offset(w * 0.82f, h * 0.16f),
            radius = max(w, h) * 0.55f,
        ),
        radius = max(w, h) * 0.55f,
        center = Offset(w * 0.82f, h * 0.16f),
    )
    // дрейфующие символы: тихий поток по краям
    val edge = min(w * 0.17f, 150 * dp)
    repeat(18) { index ->
        // 6.2831855f = 2π
        val phase = sin(6.2831855f * (t * (1 + index % 3) + hash01(index, 64)))
        // Even indices drift along the left band and odd ones along the right band, each up to
        // edge wide. For example, with w = 1000px and 1dp = 2.625px, edge = min(170, 393.75) =
        // 170px.
        val x = if (index % 2 == 0) {
            edge * hash01(index, 61)
        } else {
            w - edge * hash01(index, 61)
        }
        val y = h * (0.03f + 0.94f * hash01(index, 62)) + phase * 6 * dp
        val big = Offset(x, y)
        // Every fifth motif uses the accent colour. The rest are white at 8–13% alpha.
        val tone = if (index % 5 == 0) look.accent.copy(alpha = 0.30f) else {
            Color.White.copy(alpha = 0.08f + 0.05f * hash01(index, 66))
        }
        val rot = -20f + 40f * hash01(index, 65) + phase * 6f
        drawMotif(
            drawScope,
            look.motifs[index % look.motifs.size],
            big,
            (26 + 30 * hash01(index, 63)) * dp,
            tone,
            rot,
        )
    }
}
