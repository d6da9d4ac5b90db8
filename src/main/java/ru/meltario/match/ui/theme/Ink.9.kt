package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.sin

/**
 * Слои из гор с туманом между ними — три хребта по глубине, чем ближе —
 * тем контрастнее. Силуэт детерминирован (фазы по индексу), без шума.
 */
private fun DrawScope.drawInkMountains(
    left: Float, right: Float, base: Float, tall: Float, ink: Color, alpha: Float,
) {
    // Ridges are drawn back to front, so later, nearer ones cover earlier ones; share scales each
    // ridge's height.
    listOf(1.0f, 0.7f, 0.45f).forEachIndexed { i, share ->
        val floor = base - tall * 0.25f * (2 - i)
        val path = Path().apply {
            moveTo(left, floor)
            var x = left
            while (x <= right) {
                val u = (x - left) / (tall * 1.8f)
                // Squaring |sin| keeps the value in 0..1 and sharpens peaks while widening
                // valleys.
                val peak = abs(sin(u * 3.1f + i * 2.0f)).let { it * it }
                // The last factor stays within 0.2..1.0, so the rise above floor ranges from 0.3
                // to 1.0 of tall*share.
                val y = floor - tall * share * (0.3f + 0.7f * peak * (0.6f + 0.4f * sin(u * 1.3f + i)))
                lineTo(x, y)
                x += 5f
            }
            // The 5 px steps may stop short of right, so the edge is closed explicitly.
            lineTo(right, floor)
            close()
        }
        drawPath(
            path,
            brush = Brush.verticalGradient(
                listOf(ink.copy(alpha = alpha * (0.5f + 0.25f * i)), ink.copy(alpha = 0f)),
                floor - tall * share, floor,
            ),
        )
    }
}


internal fun DrawScope.drawCalmInk(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    drawCalmPaper(colors, dark)

    drawInkMountains(0f, w, h, 110 * dp, colors.primary, if (dark) 0.14f else 0.09f)

    // Печать — единственный акцент, оба режима.
    val ink = inkOf(dark)
    drawSeal(Offset(w - 28 * dp, h - 150 * dp), 18 * dp, ink.copy(seal = ink.seal.copy(alpha = 0.35f)))

    // Пять мелких повёрнутых пятен над горами.
    for (i in 0 until 5) {
        // Spots stay in the right half of the width, from 0.5w to 0.95w.
        val x = w * (0.5f + 0.45f * hash01(i, 941))
        // Each spot sits 170 to 260 dp above the bottom edge.
        val y = h - (170 + 90 * hash01(i, 942)) * dp
        withTransform({ rotate(hash01(i, 943) * 180f, Offset(x, y)) }) {
            drawOval(colors.tertiary.copy(alpha = 0.15f), Offset(x, y) - Offset(4 * dp, 2.5f * dp), Size(8 * dp, 5 * dp))
        }
    }
}
