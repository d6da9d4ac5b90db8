package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * Пролётка с лошадью гравюрным штрихом. Координаты в долях длины [length],
 * точка [road] — место на дороге; [flip] зеркалит рисунок по горизонтали.
 */
fun DrawScope.drawCab(road: Offset, length: Float, k: OldTownRewardColors, t: Float, line: Float, flip: Boolean) {
    // толщина штриха в собственных единицах рисунка
    val w = line / length
    at(road, length, flip) {
        // Sixteen strides per unit of t, wrapped to 0..1; for example, t = 0.1 gives 1.6, which
        // becomes stride phase 0.6.
        val gait = t * 16f % 1f
        // The far legs are darkened 30% toward black for depth. In ink mode they keep the plain
        // horse colour.
        val far = if (k.ink) k.horse else lerp(k.horse, Color.Black, 0.3f)

        fun leg(hip: Offset, p: Float, fore: Boolean, color: Color) {
            // The forelegs swing 0.05 and the hind legs 0.04 of the length. The hoof shifts by the
            // full step and the knee by half, so the leg bends.
            val step = sin(2f * PI.toFloat() * p) * if (fore) 0.05f else 0.04f
            val knee = hip + Offset(step * 0.5f, 0.1f)
            val hoof = Offset(knee.x + step, -0.02f)
            engraveLine(hip, knee, 0.03f, color, k, w)
            engraveLine(knee, hoof, 0.022f, color, k, w)
        }

        // дальние ноги
        leg(Offset(-0.36f, -0.2f), (gait + 0.5f) % 1f, true, far)
        // The far pair is drawn first so the tail and body cover it. The diagonal pairs run half a
        // cycle apart.
        leg(Offset(-0.09f, -0.21f), gait, false, far)

        // хвост
        engrave(Path().apply {
            moveTo(-0.08f, -0.3f)
            cubicTo(0f, -0.3f, 0.02f, -0.18f, -0.01f, -0.1f)
            lineTo(-0.035f, -0.11f)
            cubicTo(-0.02f, -0.18f, -0.04f, -0.25f, -0.085f, -0.26f)
            close()
        }, k.mane, k, w)

        // The body and head are filled after the far legs and tail. This order puts them on top.
        val body = Path().apply {
            moveTo(-0.43f, -0.27f)
            cubicTo(-0.36f, -0.34f, -0.2f, -0.33f, -0.13f, -0.32f)
            cubicTo(-0.06f, -0.32f, -0.05f, -0.25f, -0.07f, -0.2f)
            cubicTo(-0.09f, -0.16f, -0.14f, -0.17f, -0.2f, -0.17f)
            cubicTo(-0.3f, -0.16f, -0.38f, -0.17f, -0.41f, -0.19f)
            cubicTo(-0.45f, -0.21f, -0.46f, -0.24f, -0.43f, -0.27f)
            close()
        }
        val head = Path().apply {
            moveTo(-0.37f, -0.32f)
            cubicTo(-0.41f, -0.38f, -0.45f, -0.43f, -0.48f, -0.45f)
            lineTo(-0.5f, -0.45f)
            cubicTo(-0.53f, -0.42f, -0.56f, -0.37f, -0.575f, -0.34f)
            cubicTo(-0.58f, -0.32f, -0.56f, -0.31f, -0.54f, -0.315f)
            cubicTo(-0.51f, -0.33f, -0.49f, -0.34f, -0.47f, -0.33f)
            cubicTo(-0.46f, -0.3f, -0.45f, -0.27f, -0.43f, -0.25f)
            close()
        }
        engrave(body, k.horse, k, w)
        engrave(head, k.horse, k, w)

        // ухо
        engrave(Path().apply {
            moveTo(-0.49f, -0.448f)
            lineTo(-0.488f, -0.49f)
            lineTo(-0.474f, -0.447f)
            close()
        }, k.horse, k, w)

        // грива и глаз
        if (!k.ink) {
            // The mane stroke follows the head's front edge.
            drawPath(Path().apply {
                moveTo(-0.37f, -0.33f)
                cubicTo(-0.41f, -0.39f, -0.45f, -0.44f, -0.48f, -0.455f)
            }, k.mane, style = Stroke(width = 0.022f, cap = StrokeCap.Round))
            drawCircle(k.mane, 0.008f, Offset(-0.52f, -0.41f))
        }

        // ближние ноги
        leg(Offset(-0.39f, -0.2f), gait, true, k.horse)
        // The near legs come after the body so they overlap it. Each one is half a cycle out of
        // phase with its far partner, which gives a trotting diagonal.
        leg(Offset(-0.12f, -0.21f), (gait + 0.5f) % 1f, false, k.horse)

        // хомут
        rotate(-28f, Offset(-0.42f, -0.3f)) {
            engrave(Path().apply {
                addOval(Rect(-0.45f, -0.36f, -0.39f, -0.24f))
            }, k.figure, k, w)
        }

        // оглобля
        drawLine(k.wood, Offset(0.02f, -0.2f), Offset(-0.41f, -0.26f), strokeWidth = max(w * 1.6f, 0.014f))

        // дуга
        val arch = Path().apply {
            moveTo(-0.41f, -0.25f)
            cubicTo(-0.46f, -0.38f, -0.44f, -0.5f, -0.39f, -0.55f)
        }
        if (!k.ink) {
            // The wider pen stroke under the arch colour shows as an outline on both sides.
            drawPath(arch, k.pen, style = Stroke(width = 0.034f, cap = StrokeCap.Round))
        }
        drawPath(arch, k.arch, style = Stroke(width = 0.024f, cap = StrokeCap.Round))
        if (!k.ink) {
            for (s in listOf(-0.3f, -0.38f, -0.46f)) {
                // The studs drift along the arch as it rises. s = -0.3 gives x = -0.456, and s =
                // -0.46 gives -0.424.
                drawCircle(k.brass, 0.006f, Offset(-0.44f + (s + 0.38f) * -0.2f, s))
            }
        }

        // колокольчик под дугой качается в такт шагу
        val swing = 22f * sin(100.53097f * t)
        val hanger = Offset(-0.405f, -0.535f)
        rotate(swing, hanger) {
            engrave(Path().apply {
                moveTo(hanger.x - 0.012f, hanger.y + 0.01f)
                lineTo(hanger.x - 0.024f, hanger.y + 0.05f)
                lineTo(hanger.x + 0.024f, hanger.y + 0.05f)
                lineTo(hanger.x + 0.012f, hanger.y + 0.01f)
                close()
            }, k.brass, k, w)
        }
        // звон
        if (!k.ink) {
            // The bell rings three times per unit of t. Arcs are drawn only while ring is
            // positive, so most of the cycle stays silent.
            val ring = sin(PI.toFloat() * phase(t * 3f % 1f, 0.3f, 0.5f))
            if (ring > 0f) {
                for (i in 1 until 3) {
                    // The two arc pairs grow with ring: at full ring the radii are 0.06 and 0.09.
                    val r = 0.03f + 0.03f * i * (0.6f + 0.4f * ring)
                    drawArc(
                        k.pen.copy(alpha = 0.7f * ring), 200f, 70f, false,
                        Offset(hanger.x - r, hanger.y + 0.03f - r), Size(r * 2, r * 2),
                        style = Stroke(w),
                    )
                    drawArc(
                        k.pen.copy(alpha = 0.7f * ring), 270f, 70f, false,
                        Offset(hanger.x - r, hanger.y + 0.03f - r), Size(r * 2, r * 2),
                        style = Stroke(w),
                    )
                }
            }
        }

        // угол поворота колёс, в радианах
        val turn = -56.548668f * t

        fun wheel(hub: Offset, r: Float) {
            val rim = k.wheel
            drawCircle(rim, r, hub, style = Stroke(w * 2f))
            for (i in 0 until 6) {
                // Six spokes 60° apart, all turning by the same angle.
                val a = turn + i * PI.toFloat() / 3f
                drawLine(rim, hub, hub + Offset(cos(a), sin(a)) * r, strokeWidth = w)
            }
        }

        // заднее колесо
        wheel(Offset(0.36f, -0.15f), 0.15f)

        // кузов
        val box = Path().apply {
            moveTo(0f, -0.27f)
            quadraticTo(0.02f, -0.2f, 0.08f, -0.19f)
            lineTo(0.44f, -0.2f)
            quadraticTo(0.5f, -0.21f, 0.5f, -0.3f)
            lineTo(0.27f, -0.3f)
            lineTo(0.2f, -0.25f)
            lineTo(0.06f, -0.25f)
            close()
        }
        engrave(box, k.carriage, k, w)
        if (!k.ink) {
            // The trim line on the box reuses the wheel colour.
            drawLine(k.wheel, Offset(0.08f, -0.215f), Offset(0.47f, -0.225f), strokeWidth = w * 1.4f)
        }

        // откидной верх
        val hood = Path().apply {
            moveTo(0.27f, -0.3f)
            cubicTo(0.27f, -0.45f, 0.36f, -0.5f, 0.5f, -0.47f)
            lineTo(0.515f, -0.3f)
            close()
        }
        engrave(hood, k.carriage, k, w)
        if (!k.ink) {
            for (f in listOf(0.35f, 0.43f)) {
                // The hood ribs lean slightly, ending at the hood's top edge.
                drawLine(
                    k.pen.copy(alpha = 0.6f), Offset(f, -0.3f), Offset(f + 0.01f, -0.47f + (0.43f - f) * 0.3f),
                    strokeWidth = w * 0.7f,
                )
            }
        }

        // переднее колесо
        wheel(Offset(0.05f, -0.11f), 0.11f)

        // облучок и извозчик
        engraveRect(0.04f, -0.33f, 0.15f, -0.29f, k.carriage, k, w)
        engrave(Path().apply {
            moveTo(0.04f, -0.32f)
            lineTo(0.15f, -0.32f)
            lineTo(0.13f, -0.48f)
            quadraticTo(0.09f, -0.51f, 0.05f, -0.48f)
            close()
        }, k.figure, k, w * 0.6f)
        drawCircle(k.figure, 0.03f, Offset(0.09f, -0.53f))
        // цилиндр с полями
        engraveRect(0.065f, -0.6f, 0.115f, -0.55f, k.figure, k, w * 0.6f)
        // The hat brim gets a minimum width so it doesn't vanish at small sizes.
        drawLine(
            k.figure, Offset(0.05f, -0.552f), Offset(0.13f, -0.552f),
            strokeWidth = max(w * 1.5f, 0.012f), cap = StrokeCap.Round,
        )

        // рука и вожжи
        val hands = Offset(0f, -0.41f)
        engraveLine(Offset(0.07f, -0.45f), hands, 0.03f, k.figure, k, w * 0.5f)
        // The reins run from the driver's hand to the horse's head at about x = -0.55.
        drawPath(Path().apply {
            moveTo(hands.x, hands.y)
            quadraticTo(-0.28f, -0.34f, -0.55f, -0.33f)
        }, k.pen, style = Stroke(max(w * 0.8f, 0.006f)))
    }
}
