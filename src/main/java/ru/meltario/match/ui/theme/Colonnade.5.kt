package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// --- Laurel wreath: clustered leaf blades ---

private fun DrawScope.drawWreath(center: Offset, radius: Float, leaf: Color, shade: Color) {
    val leafLen = radius * 0.42f
    val leafWid = radius * 0.20f
    listOf(-1f, 1f).forEach { side ->
        for (k in 0..5) {
            // Leaf angles step 26 degrees from 20 away from straight down, mirrored by side: side
            // 1 gives 70, 44 and so on down to -60.
            val a = (90f - side * (20f + 26f * k)) * PI.toFloat() / 180f
            val along = Offset(-sin(a), cos(a)) * -side
            val base = atan2(along.y, along.x) * 180f / PI.toFloat()
            listOf(-1f, 1f).forEach { weave ->
                val at = center + Offset(cos(a), sin(a)) * (radius * (1f + weave * 0.13f))
                withTransform({ rotate(base + weave * 25f, at) }) {
                    // Shadow is drawn first, nudged by 0.6 and 0.8 px, so the leaf covers it and
                    // only a thin edge shows.
                    drawOval(
                        shade,
                        at + Offset(-leafLen / 2 + 0.6f, -leafWid / 2 + 0.8f),
                        Size(leafLen, leafWid)
                    )
                    drawOval(
                        leaf,
                        at - Offset(leafLen / 2, leafWid / 2),
                        Size(leafLen, leafWid)
                    )
                }
            }
        }
    }
    // ribbon knot
    val knot = center + Offset(0f, radius)
    drawCircle(leaf, radius * 0.10f, knot)
    drawLine(leaf, knot, knot + Offset(-radius * 0.25f, radius * 0.35f), radius * 0.08f)
    drawLine(leaf, knot, knot + Offset(radius * 0.25f, radius * 0.35f), radius * 0.08f)
}

// --- Terrace floor with one-point perspective ---

private fun DrawScope.drawTerrace(g: ColonnadeGeometry, col: Colonnade, mirror: GraphicsLayer) {
    val unit = g.u

    // base floor fill
    drawRect(
        Brush.verticalGradient(colors = col.floor, startY = g.horizon, endY = g.h),
        Offset(0f, g.horizon),
        Size(g.w, g.below)
    )

    // mirror reflection layer
    drawLayer(mirror)

    // slab-seams converging to the one vanishing point
    val cam = g.horizon - g.eye
    val slab = unit * 0.16f
    // Divides by horizon - eye, so the horizon must sit below the eye or the spread flips sign or
    // becomes infinite.
    val spread = g.below / cam
    // Starts one slab left of the first multiple of slab from middle, so seams cover x = 0 and one
    // seam passes through middle itself.
    var wx = g.middle - ((g.middle / slab).toInt() + 1) * slab
    while (wx < g.w + slab) {
        // Each seam fans out from the horizon in proportion to its distance from middle, so all
        // seams meet at one vanishing point.
        drawLine(col.vein, Offset(wx, g.horizon), Offset(wx + (wx - g.middle) * spread, g.h), 1f)
        wx += slab
    }
    // receding cross seams: world depth k row sits where 1/depth is linear
    var k = 1
    while (true) {
        val inv = 1f - k * 0.107f
        // Stops before inv nears zero, where cam / inv would blow up; nine rows at most, since
        // k=10 gives inv -0.07.
        if (inv <= 0.02f) break
        // Row k sits at eye + cam / inv, so rows crowd toward the horizon: k=1 gives inv 0.893 and
        // 1.12 cam below the eye, k=8 gives inv 0.144 and about 6.9 cam.
        val wy = g.eye + cam / inv
        if (wy > g.h) break
        drawLine(col.vein, Offset(0f, wy), Offset(g.w, wy), 1f)
        k++
    }

    // sparse crack marks
    for (i in 0 until 10) {
        val p = Offset(
            hash01(i, 1211) * g.w,
            g.horizon + g.below * (0.1f + 0.8f * hash01(i, 1212))
        )
        val path = Path()
        path.moveTo(p.x, p.y)
        path.quadraticTo(
            p.x + unit * 0.08f,
            p.y + unit * (0.03f * (hash01(i, 1213) - 0.5f)),
            p.x + unit * 0.18f,
            p.y + unit * 0.02f
        )
        drawPath(
            path,
            col.vein,
            style = Stroke(max(1f, unit * 0.0025f))
        )
    }
}
