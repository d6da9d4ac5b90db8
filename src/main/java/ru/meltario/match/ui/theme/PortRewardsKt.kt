@file:JvmName("PortRewardsKt")

package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.abs
import kotlin.math.sin

fun DrawScope.drawIcebreaker(
    water: Offset,
    length: Float,
    k: PortRewardColors,
    t: Float,
    flip: Boolean,
) {
    // Drawing happens in hull units: translate to the water point, then scale so 1.0 equals
    // length; y below 0 is above the water.
    withTransform({
                translate(water.x, water.y)
                // A negative scaleX mirrors the ship about the water point, so flip turns the bow
                // from +x to -x without changing any coordinate.
                scale(
                    scaleX = if (flip) -length else length,
                    scaleY = length,
                    pivot = Offset.Zero,
                )
            }) {
        // корпус
                val hull = Path().apply {
                    // The hull is traced clockwise from the stern deck to the raised bow tip at x
                    // 0.50 and back along the keel; the stern corner is rounded by the quadratic
                    // segment.
                    moveTo(-0.50f, -0.10f)
                    lineTo(0.30f, -0.11f)
                    lineTo(0.50f, -0.145f)
                    lineTo(0.31f, 0f)
                    lineTo(-0.46f, 0f)
                    quadraticTo(-0.50f, -0.04f, -0.50f, -0.10f)
                    close()
                }
                drawPath(hull, k.redHull)
                // белый фальшборт
                drawRect(
                    k.white,
                    topLeft = Offset(-0.52f, -0.145f),
                    size = Size(0.22f, 0.018f),
                )
                // трапы
                for (x in listOf(-0.46f, -0.36f)) {
                    drawLine(
                        k.white,
                        Offset(x, -0.13f),
                        Offset(x, -0.10f),
                        strokeWidth = 0.012f,
                    )
                }
                // надстройка
                drawRect(
                    k.white,
                    topLeft = Offset(-0.22f, -0.26f),
                    size = Size(0.42f, 0.16f),
                )
                // верхний ярус надстройки
                drawRect(
                    k.white,
                    topLeft = Offset(-0.12f, -0.33f),
                    size = Size(0.34f, 0.075f),
                )
                // труба
                val bridge = Path().apply {
                    moveTo(-0.27f, -0.26f)
                    lineTo(-0.15f, -0.26f)
                    lineTo(-0.16f, -0.38f)
                    lineTo(-0.26f, -0.38f)
                    close()
                }
                drawPath(bridge, k.funnel)
                // мачта + пульсирующий маячок
                drawLine(
                    k.dark,
                    Offset(0.08f, -0.33f),
                    Offset(0.08f, -0.47f),
                    strokeWidth = 0.010f,
                )
                // Vertical mark of length 2*pulse; |sin| keeps pulse between 0.03 and 0.09, so the
                // bar never collapses, and 37.699112 is 12π, six pulse peaks per unit of t.
                val pulse = 0.03f + 0.06f * abs(sin(37.699112f * t))
                drawLine(
                    k.dark,
                    Offset(0.08f - pulse, -0.44f),
                    Offset(0.08f + pulse, -0.44f),
                    strokeWidth = 0.012f,
                    cap = StrokeCap.Round,
                )
                // With k.ink set only the solid silhouette is drawn; waterline, flag, windows and
                // lights are skipped.
                if (!k.ink) {
                    // ватерлиния
                    drawLine(
                        if (k.night) Color.White.copy(alpha = 0.4f) else Color.White.copy(alpha = 0.9f),
                        Offset(-0.50f, -0.10f),
                        Offset(0.30f, -0.11f),
                        strokeWidth = 0.008f,
                    )
                    // флаг РФ на трубе
                    listOf(Color.White, Color(0xFF1C57A5), Color(0xFFD52B1E)).forEachIndexed { i, c ->
                        val cc = if (k.night) lerp(c, Color.Black, 0.45f) else c
                        // Three stripes of 0.014 stacked downward from -0.35, white on top, so the
                        // flag spans -0.35 to -0.308.
                        drawRect(
                            cc,
                            topLeft = Offset(-0.262f, -0.35f + 0.014f * i),
                            size = Size(0.100f, 0.014f),
                        )
                    }
                    // иллюминаторы надстройки
                    for (row in 0..1) {
                        // Step 0.045 from -0.18 while x < 0.17 gives eight windows per row, the
                        // last at x 0.135.
                        var x = -0.18f
                        while (x < 0.17f) {
                            drawRect(
                                k.windows,
                                topLeft = Offset(x, -0.235f + 0.055f * row),
                                size = Size(0.022f, 0.020f),
                            )
                            x += 0.045f
                        }
                    }
                    // окна верхнего яруса
                    drawRect(
                        k.windows,
                        topLeft = Offset(-0.090f, -0.318f),
                        size = Size(0.29f, 0.028f),
                    )
                    // порт
                    drawCircle(k.dark.copy(alpha = 0.6f), 0.012f, Offset(0.41f, -0.10f))
                    // ночной огонь на мачте
                    if (k.night) {
                        drawCircle(
                            Color.White.copy(alpha = 0.3f),
                            0.030f,
                            Offset(0.08f, -0.47f),
                        )
                        // Drawn after the faint 0.030 halo so the bright core sits on top.
                        drawCircle(Color.White, 0.010f, Offset(0.08f, -0.47f))
                    }
                }
            }
}
