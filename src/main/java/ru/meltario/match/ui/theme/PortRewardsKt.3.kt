package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp

// =======================================================================================
// GAMEPLAY PRIMITIVES
// =======================================================================================

/** Подводный робот в профиль (нос направо). */
fun DrawScope.drawUnderwaterRobot(
    water: Offset,
    length: Float,
    k: PortRewardColors,
    blink: Float = 1f,
    flip: Boolean = false,
) {
    // Every coordinate below is in hull lengths: with length = 100, the hull width 0.94 becomes 94
    // px.
    withTransform({
        translate(water.x, water.y)
        // A negative x scale mirrors the robot so the nose faces left; scaling about Offset.Zero
        // after translate keeps water fixed.
        scale(if (flip) -length else length, length, Offset.Zero)  // масштаб относительно точки water
    }) {
        // Keeps only y from -1 to 0, the part above the waterline at water.y; the lower half of
        // the hull (down to 0.13) and of the propeller is cut off.
        withTransform({ clipRect(-1f, -1f, 1f, 0f, ClipOp.Intersect) }) {
            // Киль/плавник — желтый, всегда заметен.
            drawPath(
                Path().apply {
                    // The fin shape is not clipped in practice, since it lies wholly above y = 0.
                    moveTo(-0.38f, -0.10f); lineTo(-0.30f, -0.25f)
                    lineTo(-0.22f, -0.25f); lineTo(-0.20f, -0.10f); close()
                },
                k.yellowShade,
            )
            // Винт — тёмный.
            drawRect(k.dark, Offset(-0.57f, -0.12f), Size(0.12f, 0.24f))
            // Корпус — желтая капсула (не белая). Неон: плоская заливка.
            drawRoundRect(
                brush = if (k.ink) SolidColor(k.yellow) else
                    Brush.verticalGradient(listOf(lerp(k.yellow, Color.White, 0.25f), k.yellow, k.yellowShade), -0.13f, 0f),
                topLeft = Offset(-0.47f, -0.13f), size = Size(0.94f, 0.26f),
                cornerRadius = CornerRadius(0.13f),
            )
            // Штырь мачты над спинкой.
            drawRect(k.yellow, Offset(0.0f, -0.21f), Size(0.07f, 0.09f))
            // In ink mode only the flat silhouette is drawn; the details need the shaded palette.
            if (!k.ink) {
                // Линия кокпита.
                drawRect(k.dark, Offset(-0.16f, -0.13f), Size(0.05f, 0.13f))
                // Прожектор носа.
                listOf(-0.065f).forEach { y ->
                    drawCircle(k.dark, 0.038f, Offset(0.37f, y))
                    drawCircle(Color(0xFF6FD3FF).copy(alpha = if (k.night) 0.9f else 0.7f), 0.020f, Offset(0.37f, y))
                    drawCircle(Color.White.copy(alpha = 0.8f), 0.008f, Offset(0.362f, y - 0.008f))
                }
                // Индикатор маяка.
                drawCircle(k.dark, 0.028f, Offset(0.27f, -0.085f))
                drawCircle(Color(0xFFFFF4C2), 0.015f, Offset(0.27f, -0.085f))
            }
        }
        // штырь мачты, рисуется и в неоновом режиме
        drawLine(k.dark, Offset(0.035f, -0.21f), Offset(0.035f, -0.34f), strokeWidth = 0.012f)
        // лампа вне неонового режима: слабый ореол + яркое ядро, мигает по blink
        if (!k.ink) {
            // The halo goes from 0 to 0.25 alpha as blink goes 0 to 1, while the core stays at
            // least 0.35, so the lamp never disappears fully.
            drawCircle(Color(0xFF3DF27A).copy(alpha = 0.25f * blink), 0.040f, Offset(0.035f, -0.35f))
            drawCircle(Color(0xFF3DF27A).copy(alpha = 0.35f + 0.65f * blink), 0.016f, Offset(0.035f, -0.35f))
        }
        // пена/след
        drawLine(k.foam, Offset(-0.50f, 0.0f), Offset(0.50f, 0.0f), strokeWidth = 0.025f, cap = StrokeCap.Round)
    }
}
