package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform

// рисует block со сдвигом в foot и масштабом factor; при flip отражает по горизонтали
private fun DrawScope.at(foot: Offset, factor: Float, flip: Boolean = false, block: DrawScope.() -> Unit) {
    withTransform({
        translate(foot.x, foot.y)
        // A negative x scale mirrors around the foot point, because scaling happens after the
        // translate. A shape's local x of 0.1 lands at foot.x - 0.1*factor.
        scale(if (flip) -factor else factor, factor, Offset.Zero)
    }) {
        block()
    }
}

/** 🌻 подсолнух — лепестки вокруг сердцевины, стебелёк с листиками */
fun DrawScope.drawSunflower(foot: Offset, tall: Float, k: FarmRewardColors, sway: Float) {
    at(foot, tall) {
        // Everything is in units of tall, with y going up as negative values. The head sits near
        // -0.88, so it stays just under one tall above the foot.
        val head = Offset(0.06f + sway * 0.03f, -0.88f)
        val stem = Path().apply { moveTo(0f, 0f); quadraticTo(-0.04f, -0.5f, head.x - 0.02f, head.y + 0.08f) }
        drawPath(stem, k.stem, style = Stroke(width = 0.045f, cap = StrokeCap.Round))
        // листики
        listOf(-0.32f to -1f, -0.52f to 1f).forEach { (ly, side) ->
            withTransform({ rotate(side * 40f, pivot = Offset(0f, ly)) }) {
                // Side takes the values ±1, which flips both the rotation and the oval's width
                // sign, so the two leaves point to opposite sides.
                drawOval(k.stem, Offset(0f, ly - 0.05f), Size(side * 0.24f, 0.1f))
            }
        }
        withTransform({ rotate(-15f, pivot = head) }) {
            // лепестки
            repeat(14) { i ->
                withTransform({ rotate(i * 360f / 14f, pivot = head) }) {
                    // The oval is offset from head before the rotation, so each of the 14 petals
                    // (360/14 ≈ 25.7° apart) circles the head instead of spinning in place.
                    drawOval(k.petals, head + Offset(0.06f, -0.03f), Size(0.14f, 0.06f))
                }
            }
            // сердцевина
            drawCircle(k.disc, 0.08f, head)
            // The shadow is drawn only when ink is off.
            if (!k.ink) drawCircle(Color.Black.copy(alpha = 0.2f), 0.05f, head + Offset(0.01f, 0.01f))
        }
    }
}
