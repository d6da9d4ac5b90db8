package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate

// Draws the chipmunk figure: its tail, body, head, cheeks, belly and the optional
// nut bit, all positioned relative to the given size.
private fun DrawScope.drawChipmunk(at: Offset, size: Float, city: City, cheeks: Float, tail: Float, nut: Float) {
    // Every coordinate below is a fraction of s, so the figure scales uniformly; p(0.1, 0) lands
    // s*0.1 pixels right of at, and negative y is upward.
    val s = size

    // body-local point -> world
    fun p(x: Float, y: Float): Offset = Offset(at.x + x * s, at.y + y * s)

    // fluffy tail behind
    rotate(tail * 10f, pivot = p(-0.16f, -0.12f)) {
        val a = p(-0.14f, -0.12f)
        val c1 = p(-0.58f, -0.22f)
        val c2 = p(-0.52f, -0.86f)
        val end = p(-0.24f, -0.94f)
        val tailPath = Path().apply {
            moveTo(a.x, a.y)
            cubicTo(
                c1.x, c1.y,
                c2.x, c2.y,
                end.x, end.y
            )
        }
        // The wide fur stroke is drawn first so the thin dark stroke stays visible along its
        // middle.
        drawPath(tailPath, city.fur, style = Stroke(s * 0.22f, cap = StrokeCap.Round))
        drawPath(tailPath, city.furDark, style = Stroke(s * 0.05f, cap = StrokeCap.Round))
    }
    // body (a fat blob)
    drawOval(
        city.fur,
        topLeft = p(-0.26f, -0.64f),
        size = androidx.compose.ui.geometry.Size(s * 0.50f, s * 0.62f)
    )
    // belly patch
    drawOval(
        city.belly,
        topLeft = p(-0.02f, -0.52f),
        size = androidx.compose.ui.geometry.Size(s * 0.22f, s * 0.46f)
    )
    // stripe on the back
    val p0 = p(-0.04f, -0.60f)
    val p1 = p(-0.28f, -0.40f)
    val p2 = p(-0.17f, -0.10f)
    val stripe = Path().apply {
        moveTo(p0.x, p0.y)
        quadraticTo(p1.x, p1.y, p2.x, p2.y)
    }
    drawPath(stripe, city.furDark, style = Stroke(s * 0.045f, cap = StrokeCap.Round))
    // The light stripe is the same path shifted right by s*0.05, drawn after the dark one so it
    // sits beside it rather than under it.
    translate(left = s * 0.05f) {
        drawPath(stripe, city.belly, style = Stroke(s * 0.025f, cap = StrokeCap.Round))
    }
    // little arms
    drawOval(city.fur, topLeft = p(-0.16f, -0.24f), size = androidx.compose.ui.geometry.Size(s * 0.30f, s * 0.22f))
    drawOval(city.furDark, topLeft = p(0.02f, -0.05f), size = androidx.compose.ui.geometry.Size(s * 0.20f, s * 0.06f))
    // head
    val head = p(0.06f, -0.80f)
    // ears
    drawCircle(city.fur, radius = s * 0.07f, center = p(-0.02f, -0.97f))
    drawCircle(city.furDark, radius = s * 0.035f, center = p(-0.02f, -0.97f))
    // The head circle is drawn after the ears so it covers their lower halves.
    drawCircle(city.fur, radius = s * 0.19f, center = head)
    // muzzle
    drawOval(city.fur, topLeft = p(0.12f, -0.86f), size = androidx.compose.ui.geometry.Size(s * 0.16f, s * 0.13f))
    // puffed cheeks
    val cheek = s * 0.075f * (1f + 0.8f * cheeks)
    drawCircle(
        city.belly,
        radius = cheek,
        center = p(0.13f, -0.72f) + Offset(0f, cheek * 0.2f)
    )
    // face stripes
    drawLine(
        city.furDark,
        p(-0.08f, -0.88f),
        p(0.22f, -0.85f),
        strokeWidth = s * 0.030f,
        cap = StrokeCap.Round
    )
    drawLine(
        city.belly,
        p(-0.06f, -0.80f),
        p(0.12f, -0.79f),
        strokeWidth = s * 0.022f,
        cap = StrokeCap.Round
    )
    // eye and nose
    drawCircle(Color(0xFF15100C), 0.032f * s, p(0.11f, -0.86f))
    // The white highlight must follow the eye circle or it would be hidden.
    drawCircle(Color.White, 0.010f * s, p(0.12f, -0.87f))
    drawCircle(Color(0xFF2A1A12), 0.022f * s, p(0.28f, -0.81f))
    // nut bit held in the paws
    if (nut > 0f) drawNutBit(p(0.22f, -0.50f), s * 0.17f * nut, city)
    // paws
    drawCircle(city.fur, radius = s * 0.045f, center = p(0.13f, -0.47f))
    // Paws come last so they sit on top of the nut bit.
    drawCircle(city.fur, radius = s * 0.045f, center = p(0.31f, -0.47f))
}
