package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * Лотос: листья-кувшинки с жилками, лист на стебле, распустившийся цветок
 * с семенной коробочкой и бутон.
 */
fun DrawScope.drawLotus(
    water: Offset,
    size: Float,
    k: InkRewardColors,
    t: Float,
) {
    // Drawing uses unit coordinates: the origin sits at the water point, negative y points up, and
    // everything, stroke widths included, is scaled by size.
    withTransform({
        translate(left = water.x, top = water.y)
        scale(size, size, pivot = Offset.Zero)
    }) {
        // Sway is in degrees. With t*4π the swing repeats every 0.5 of t and stays within ±3°.
        val sway = sin(t * 4f * PI.toFloat()) * 3f
        // Плавающие листья-кувшинки; в цветном режиме — обводка и жилка.
        drawOval(k.leaf, Offset(-0.62f, -0.06f), Size(0.5f, 0.12f))
        drawOval(k.leaf, Offset(0.1f, -0.03f), Size(0.42f, 0.1f))
        // In ink mode the leaf is left as a flat silhouette with no outline or vein.
        if (!k.ink) {
            drawOval(
                k.leafVein, Offset(-0.62f, -0.06f), Size(0.5f, 0.12f),
                style = Stroke(width = 0.008f),
            )
            drawLine(
                k.leafVein, Offset(-0.37f, 0f), Offset(-0.55f, -0.03f),
                strokeWidth = 0.006f,
            )
        }

        // The pivot is the stem's foot, so the stem and its leaf swing together around the
        // waterline.
        rotate(sway, pivot = Offset(-0.1f, 0f)) {
            // Стебель.
            drawLine(
                k.leaf, start = Offset(-0.1f, 0f), end = Offset(-0.12f, -0.48f),
                strokeWidth = 0.025f,
            )
            // Лист на стебле, в цветном режиме с жилками веером.
            val petal = Path().apply {
                moveTo(-0.36f, -0.56f)
                quadraticTo(-0.12f, -0.42f, 0.12f, -0.58f)
                quadraticTo(-0.12f, -0.66f, -0.36f, -0.56f)
                close()
            }
            drawPath(petal, k.leaf)
            // For v = -0.16 a vein ends at (-0.344, -0.568), fanning left and slightly down from
            // the tip.
            if (!k.ink) for (v in listOf(-0.16f, -0.08f, 0f, 0.08f)) {
                drawLine(
                    k.leafVein, Offset(-0.12f, -0.50f),
                    Offset(-0.12f + v * 1.4f, -0.60f + abs(v) * 0.2f),
                    strokeWidth = 0.006f,
                )
            }
        }

        // Swinging the other way at 0.7 of the angle keeps the two stems from moving in step.
        rotate(-sway * 0.7f, pivot = Offset(0.2f, 0f)) {
            // Стебель.
            drawLine(
                k.leaf, start = Offset(0.2f, 0f), end = Offset(0.24f, -0.72f),
                strokeWidth = 0.022f,
            )
            // Распустившийся цветок: эллипсы-лепестки, каждый повёрнут на свой
            // угол вокруг точки на стебле; в цветном режиме центральный светлее.
            val bloom = Offset(0.24f, -0.80f)
            val outer = listOf(-70f to 0.20f, -35f to 0.22f, 0f to 0.23f,
                35f to 0.22f, 70f to 0.20f)
            val inner = listOf(-52f to 0.17f, 52f to 0.17f)
            // Inner petals come after outer ones, so they are painted over them.
            for ((deg, h) in outer + inner) {
                // The pivot is each oval's bottom edge (topLeft.y + h = bloom.y + 0.06), so petals
                // fan out from a shared base.
                rotate(deg, pivot = bloom + Offset(0f, 0.06f)) {
                    val tone = if (k.ink) k.lotus
                        else lerp(k.lotus, Color.White,
                            if (deg == 0f) 0.25f else 0f)
                    drawOval(
                        tone,
                        topLeft = bloom + Offset(-0.045f, 0.06f - h),
                        size = Size(0.09f, h),
                    )
                }
            }
            // The pod is drawn last, so it covers the petal bases.
            drawOval(k.pod, bloom + Offset(-0.05f, -0.03f), Size(0.10f, 0.05f))
        }

        // Бутон — маленький, «ещё не распустился».
        drawLine(
            k.leaf, start = Offset(-0.45f, 0f), end = Offset(-0.48f, -0.50f),
            strokeWidth = 0.018f,
        )
        val bud = Path().apply {
            moveTo(-0.48f, -0.70f)
            quadraticTo(-0.42f, -0.60f, -0.48f, -0.50f)
            quadraticTo(-0.54f, -0.60f, -0.48f, -0.70f)
            close()
        }
        drawPath(bud, k.lotus)
    }
}
