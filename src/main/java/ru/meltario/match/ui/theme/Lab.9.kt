package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.max

// Draws the prism and the torch of the lab scene.
// LabGeometry: val u: Float; val prismSide: Float; val prism: Offset; val floor: Float
// Lab: val metal: Color; val glass: Color; val rim: Color

private fun DrawScope.drawPrism(g: LabGeometry, lab: Lab) {
    val u = g.u; val s = g.prismSide; val c = g.prism
    // post
    drawRect(lab.metal, Offset(c.x - u * 0.02f, c.y + s * 0.29f),
        Size(u * 0.04f, g.floor - c.y - s * 0.29f))
    // prism body
    val tri = androidx.compose.ui.graphics.Path().apply {
        // c is the triangle's centroid: for an equilateral side s the height is about 0.866s, so
        // the apex sits 0.58s above and the base 0.29s below, matching where the post starts.
        moveTo(c.x, c.y - s * 0.58f); lineTo(c.x + s / 2f, c.y + s * 0.29f)
        lineTo(c.x - s / 2f, c.y + s * 0.29f); close()
    }
    // The gradient runs corner to corner across a 2s square around c, so the whole triangle falls
    // inside it.
    drawPath(tri, Brush.linearGradient(
        listOf(Color.White.copy(alpha = 0.55f), lab.glass, Color.White.copy(alpha = 0.2f)),
        start = Offset(c.x - s, c.y - s), end = Offset(c.x + s, c.y + s)))
    // The rim never gets thinner than one pixel, however small u is.
    drawPath(tri, lab.rim, style = Stroke(width = max(1f, u * 0.003f)))
}

/** Torch housing on the floor, with a warm glow dot when lit. */
private fun DrawScope.drawTorch(g: LabGeometry, lab: Lab, lit: Boolean) {
    val u = g.u
    val baseY = g.floor - u * 0.012f
    val x = g.prism.x + u * 0.07f
    drawRoundRect(lab.metal, Offset(x, baseY - u * 0.01f), Size(u * 0.05f, u * 0.02f),
        cornerRadius = CornerRadius(u * 0.006f))
    // The stem is the housing metal blended 30% toward white.
    drawRect(androidx.compose.ui.graphics.lerp(lab.metal, Color.White, 0.3f),
        Offset(x - u * 0.004f, baseY - u * 0.013f), Size(u * 0.008f, u * 0.026f))
    if (lit) {
        val warm = Color(0xFFFFF6DA)
        drawCircle(warm, radius = u * 0.006f, center = Offset(x - u * 0.004f, baseY))
    }
}
