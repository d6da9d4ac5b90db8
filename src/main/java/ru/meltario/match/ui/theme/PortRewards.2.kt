package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.SolidColor
import kotlin.math.PI
import kotlin.math.sin

// Draws the frigate Pallada with the bottom of its hull at [water], scaled by [length];
// [flip] mirrors it horizontally.
fun DrawScope.drawPallada(water: Offset, length: Float, k: PortRewardColors, t: Float, flip: Boolean = false) {
    val dir = if (flip) -1f else 1f
    withTransform({
        translate(water.x, water.y)
        // Negative x scale mirrors the ship about the waterline point; all geometry below is in
        // units of length, with negative y above the water.
        scale(dir * length, length, Offset.Zero)
    }) {
        // качка на волне
        withTransform({ rotate(sin(t * 4f * PI.toFloat()) * 1.2f, Offset.Zero) }) {
            // Rotation pivots at the waterline origin, swaying ±1.2 degrees twice per unit of t.
            val bowX = 0.66f; val bowY = -0.14f
            val sternX = -0.5f; val sternY = -0.09f
            val mastX = floatArrayOf(0.27f, 0.02f, -0.24f)
            val mastH = floatArrayOf(0.46f, 0.5f, 0.42f)
            // Masts start at deck level -0.09, so each top lies mastH above the deck.
            val mastTopY = FloatArray(3) { -0.09f - mastH[it] }

            // снасти от бушприта через топы мачт к корме (не в режиме ink)
            if (!k.ink) {
                val rig = k.rigging
                drawLine(rig, Offset(bowX, bowY), Offset(mastX[0], mastTopY[0]), 0.004f)
                drawLine(rig, Offset(mastX[0], mastTopY[0]), Offset(mastX[1], mastTopY[1]), 0.004f)
                drawLine(rig, Offset(mastX[1], mastTopY[1]), Offset(mastX[2], mastTopY[2]), 0.004f)
                drawLine(rig, Offset(mastX[2], mastTopY[2]), Offset(sternX, sternY), 0.004f)
            }

            // передний треугольный парус
            drawPath(Path().apply {
                moveTo(0.63f, -0.14f); lineTo(0.29f, -0.47f); lineTo(0.42f, -0.13f); close()
            }, k.sails)
            drawPath(Path().apply {
                moveTo(0.53f, -0.12f); lineTo(0.29f, -0.37f); lineTo(0.35f, -0.12f); close()
            }, if (k.ink) k.sails else k.sailShade)

            // корпус
            val hull = Path().apply {
                moveTo(-0.5f, -0.085f); lineTo(0.38f, -0.09f)
                lineTo(0.48f, -0.105f)
                quadraticTo(0.45f, -0.03f, 0.37f, 0f)
                lineTo(-0.43f, 0f)
                quadraticTo(-0.49f, -0.03f, -0.5f, -0.085f)
                close()
            }
            drawPath(hull, k.shipHull)
            // бушприт
            drawLine(k.wood, Offset(0.46f, -0.1f), Offset(bowX, bowY), 0.012f, StrokeCap.Round)

            if (!k.ink) {
                // тёмная полоса по ватерлинии, золотая полоса и портики
                clipPath(hull) {
                    // Clipping to the hull keeps the oversized 1.2-wide stripes from spilling past
                    // the curved bow and stern.
                    drawRect(k.dark, Offset(-0.6f, -0.014f), Size(1.2f, 0.02f))
                    drawRect(Color(0xFFC9A04A), Offset(-0.6f, -0.08f), Size(1.2f, 0.008f))
                }
                var x = -0.4f
                // Ports run from -0.4 in 0.04 steps, about 19 circles; float accumulation can
                // shift the last one.
                while (x < 0.33f) {
                    drawCircle(if (k.night) k.windows else k.dark.copy(alpha = 0.7f), 0.006f, Offset(x, -0.05f))
                    x += 0.04f
                }
            }

            // три мачты с прямыми парусами-трапециями
            val billow = 0.018f + 0.008f * sin(6f * PI.toFloat() * t)
            for (i in 0 until 3) {
                // scale is each mast's height over the tallest (0.5), so the sail stack shrinks
                // with the mast: 0.46 gives 0.92, 0.42 gives 0.84.
                val mx = mastX[i]; val mTop = mastTopY[i]; val scale = mastH[i] / 0.5f
                drawLine(k.wood, Offset(mx, -0.09f), Offset(mx, mTop), 0.012f, StrokeCap.Butt)
                val rows = 4
                for (r in 0 until rows) {
                    val yFrac = 0.06f + r * 0.10f
                    val bottom = -0.09f - scale * yFrac
                    // Each higher sail is shorter (0.085 minus 0.008 per row) and, from the next
                    // line, narrower, so the mast tapers upward; row 3 spans 0.061 by half-width
                    // 0.058 at scale 1.
                    val top = bottom - scale * (0.085f - r * 0.008f)
                    val half = scale * (0.10f - r * 0.014f)
                    val sail = Path().apply {
                        moveTo(mx - half * 0.9f, top); lineTo(mx + half * 0.9f, top)
                        lineTo(mx + half, bottom)
                        // Positive y points down after the transform, so adding billow bows the
                        // sail's lower edge downward at the mast.
                        quadraticTo(mx, bottom + billow * scale, mx - half, bottom)
                        close()
                    }
                    val fill = if (k.ink) SolidColor(k.sails) else
                        Brush.verticalGradient(listOf(k.sails, k.sailShade), top, bottom + billow)
                    drawPath(sail, fill)
                    // перекладина реи
                    drawLine(k.wood, Offset(mx - half - 0.01f, top), Offset(mx + half + 0.01f, top), 0.007f)
                }
            }

            // кормовой флагшток с флагом
            drawLine(k.wood, Offset(-0.5f, -0.085f), Offset(-0.52f, -0.17f), 0.006f)
            if (!k.ink) {
                // Three stripes, top to bottom, each 0.013 tall; at night they are darkened 45%
                // toward black.
                val flag = listOf(Color(0xFFFFFFFF), Color(0xFF1C57A5), Color(0xFFD52B1E))
                flag.forEachIndexed { pi, color ->
                    drawRect(if (k.night) lerp(color, Color.Black, 0.45f) else color,
                        Offset(-0.585f, -0.17f + pi * 0.013f), Size(0.065f, 0.013f))
                }
                // вымпел на грот-мачте
                val flutter = sin(12f * PI.toFloat() * t) * 0.01f
                drawPath(Path().apply {
                    // Pennant hangs from near the top of the middle mast, whose top is at -0.59;
                    // flutter moves only its tip.
                    moveTo(0.02f, -0.59f)
                    lineTo(-0.09f, -0.58f + flutter)
                    lineTo(0.02f, -0.57f); close()
                }, Color(0xFFD52B1E))
            }
        }
    }
}
