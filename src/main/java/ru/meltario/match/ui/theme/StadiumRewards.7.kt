package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.sin

/*
 * Скайдайвер под куполом: купол, стропы, фигура и флаг под ногами.
 * Рисуется в единичных координатах относительно [center], масштаб — [size];
 * [t] — фаза анимации, [alpha] — общая прозрачность.
 */
fun DrawScope.drawSkydiver(
    center: Offset,
    size: Float,
    k: StadiumRewardColors,
    t: Float,
    alpha: Float,
) {
    // Translate is applied before scale, so every coordinate and stroke width below is in units of
    // size. A 0.006 strap is 0.6 px when size is 100.
    withTransform({
        translate(center.x, center.y)
        scale(size, size, Offset.Zero)
    }) {
        // Лёгкое покачивание всей фигуры поворотом вокруг начала координат.
        val canopySway = 5f * sin(4f * PI.toFloat() * t)
        // Sway is ±5 degrees around the canopy origin. sin(4πt) completes two swings per unit of
        // t, and the figure, lines and flag all swing with it.
        withTransform({ rotate(degrees = canopySway, pivot = Offset.Zero) }) {
            // Купол: в режиме ink — одним цветом, иначе 9 вертикальных полос.
            val layers = 9
            val canopyH = 0.2f
            val canopyPath = Path().apply {
                moveTo(-0.5f, 0.02f)
                quadraticTo(0f, -canopyH, 0.5f, 0.02f)
                lineTo(0.48f, 0.10f)
                quadraticTo(0f, -canopyH * 0.5f, -0.48f, 0.10f)
                close()
            }
            if (k.ink) {
                drawPath(
                    canopyPath,
                    k.canopy[0].copy(alpha = k.canopy[0].alpha * alpha),
                )
            } else {
                for (i in 0 until layers) {
                    val x0 = -0.5f + i / layers.toFloat()
                    val x1 = -0.5f + (i + 1) / layers.toFloat()
                    // Integer division maps layers 0..8 to steps 0,0,0,1,1,1,2,2,2. The modulo
                    // keeps the index inside the palette, which must not be empty; the ink branch
                    // also reads canopy[0].
                    val step = i / 3 // 3 слоя на полосу: 0-2,3-5,6-8 → цвет из палитры купола
                    // Each of the 9 slices is 1/9 ≈ 0.111 wide, spanning -0.5..0.5. The vertical
                    // range -1..1 covers the whole canopy, so only x cuts the path.
                    withTransform({ clipRect(x0, -1f, x1, 1f, ClipOp.Intersect) }) {
                        drawPath(
                            canopyPath,
                            k.canopy[step % k.canopy.size].copy(alpha = alpha),
                        )
                    }
                }
            }
            // Тонкие стропы от кромки купола к голове.
            val strap = (if (k.ink) k.dark else k.dark.copy(alpha = 0.5f))
                .let { it.copy(alpha = it.alpha * alpha) }
            for (x in listOf(-0.45f, -0.2f, 0.2f, 0.45f)) {
                // All lines meet at y 0.55, the head centre (headY).
                drawLine(strap, Offset(x, 0.06f), Offset(0f, 0.55f), strokeWidth = 0.006f)
            }
            val kitA = k.suit.copy(alpha = k.suit.alpha * alpha)
            // Голова, торс и ноги.
            val headY = 0.55f
            drawCircle(kitA, 0.045f, Offset(0f, headY))
            drawLine(kitA, Offset(0f, headY + 0.03f), Offset(0f, 0.72f), strokeWidth = 0.06f,
                cap = StrokeCap.Round)
            drawLine(kitA, Offset(-0.01f, 0.70f), Offset(-0.03f, 0.84f), strokeWidth = 0.035f,
                cap = StrokeCap.Round)
            drawLine(kitA, Offset(0.01f, 0.70f), Offset(0.03f, 0.84f), strokeWidth = 0.035f,
                cap = StrokeCap.Round)
            // Тонкий шнур от ног к флагу.
            drawLine(strap, Offset(0.00f, 0.84f), Offset(-0.06f, 0.98f), strokeWidth = 0.006f)
            // Флаг из трёх полос (белая, синяя, красная), свободный край колышется.
            val flutter = 0.02f * sin(12f * PI.toFloat() * t)
            val flags = listOf(Color.White, Color(0xFF2F6FD6), Color(0xFFE5484D))
            flags.forEachIndexed { i, base ->
                val fc = when {
                    // Ink is checked first, so it overrides night. Night darkens each stripe 40%
                    // toward black.
                    k.ink -> k.suit
                    k.night -> lerp(base, Color.Black, 0.4f)
                    else -> base
                }
                // Stripes start at 0.93, 0.975 and 1.02 and are each 0.045 tall, so they touch.
                // The flag ends at 1.065, past the unit box.
                val y = 0.93f + i * 0.045f
                val poleX = -0.06f
                val tip = -0.42f
                val flag = Path().apply {
                    moveTo(poleX, y)
                    // Only the free tip edge moves. sin(12πt) gives 6 flutters per unit of t,
                    // while the pole edge stays fixed.
                    lineTo(tip, y + flutter)
                    lineTo(tip, y + 0.045f + flutter)
                    lineTo(poleX, y + 0.045f)
                    close()
                }
                drawPath(flag, fc.copy(alpha = fc.alpha * alpha))
            }
            // Мигающий огонёк ночью (не в режиме ink).
            if (!k.ink && k.night && sin(20f * PI.toFloat() * t) > 0.6f) {
                // sin(20πt) > 0.6 holds about 30% of each cycle, giving 10 short blinks per unit
                // of t.
                drawCircle(Color.White.copy(alpha = alpha), 0.02f, Offset(0f, 0.5f))
            }
        }
    }
}
