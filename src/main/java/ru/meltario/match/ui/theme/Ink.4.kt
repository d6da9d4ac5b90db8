package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

private fun DrawScope.drawEave(g: InkGeometry, ink: InkPalette) {
    val u = g.u
    val eaveY = g.eaveY
    val end = g.eaveEnd

    // The eave: a flat beam that curls upward at its outer end.
    val eave = Path().apply {
        moveTo(0f, eaveY - u * 0.04f)
        lineTo(end - u * 0.04f, eaveY - u * 0.02f)
        quadraticTo(end, eaveY - u * 0.012f, end + u * 0.025f, eaveY - u * 0.04f)
        lineTo(end + u * 0.01f, eaveY + u * 0.008f)
        quadraticTo(end - u * 0.03f, eaveY + u * 0.012f, end - u * 0.06f, eaveY + u * 0.01f)
        lineTo(0f, eaveY + u * 0.012f)
        close()
    }
    drawPath(eave, ink.roof)

    // Row of small round tile ends along the underside of the eave.
    var fx = u * 0.01f
    // Tile ends stop 0.05u short of the curl and are spaced 0.016u apart. With u = 1000 and end =
    // 500 that draws 28 circles.
    while (fx < end - u * 0.05f) {
        val len = u * 0.006f
        drawCircle(lerp(ink.roof, ink.mist, 0.18f), len, Offset(fx, eaveY + u * 0.012f))
        fx += u * 0.016f
    }

    // Thin beam line under the eave.
    drawRect(
        ink.pillar,
        topLeft = Offset(0f, eaveY + u * 0.014f),
        size = Size(end - u * 0.05f, u * 0.006f),
    )
}

private fun DrawScope.drawPlumBranch(g: InkGeometry, ink: InkPalette) {
    val u = g.u
    // The branch starts 0.01u past the right edge so its stroke end is never seen.
    val origin = Offset(g.w + u * 0.01f, g.horizon - u * 0.36f)
    val mid = Offset(g.w - u * 0.12f, g.horizon - u * 0.3f)
    val tip = Offset(g.w - u * 0.24f, g.horizon - u * 0.32f)

    // Branch reaching in from the right edge, with a side twig hanging from its middle.
    val trunk = Path().apply {
        moveTo(origin.x, origin.y)
        quadraticTo(g.w - u * 0.06f, g.horizon - u * 0.36f, mid.x, mid.y)
        quadraticTo(g.w - u * 0.18f, g.horizon - u * 0.27f, tip.x, tip.y)
    }
    // The floor of 1.5 px keeps the branch visible on small canvases: with u = 100, 0.008u is only
    // 0.8 px.
    drawPath(trunk, ink.branch, style = Stroke(width = max(1.5f, u * 0.008f), cap = StrokeCap.Round))
    val twig = Path().apply {
        moveTo(mid.x, mid.y)
        quadraticTo(mid.x - u * 0.02f, mid.y + u * 0.04f, mid.x - u * 0.06f, mid.y + u * 0.06f)
    }
    drawPath(twig, ink.branch, style = Stroke(width = max(1f, u * 0.004f), cap = StrokeCap.Round))

    // Blossoms along the branch, alternating in size, plus one at the twig's end.
    for ((i, j) in listOf(0.15f, 0.35f, 0.55f, 0.8f, 1f).withIndex()) {
        val t = j
        // Sine of t adds a vertical wobble of at most 0.02u, so the blossoms don't sit on a
        // straight line between origin and tip.
        val p = pointOn(origin, tip, t) + Offset(0f, sin(t * 7f) * u * 0.02f)
        // Even indices get radius 0.012u and odd ones 0.016u. With u = 1000 that is 12 and 16 px.
        drawBlossom(p, u * (0.012f + 0.004f * (i % 2)), ink)
    }
    // This point must match the twig's end point above, or the blossom floats off the twig.
    drawBlossom(Offset(mid.x - u * 0.06f, mid.y + u * 0.06f), u * 0.012f, ink)
}

private fun DrawScope.drawBlossom(at: Offset, r: Float, ink: InkPalette) {
    // Five petals plus a gold heart.
    for (k in 0 until 5) {
        // The petals are 72° apart. Each sits 0.55r from the centre with radius 0.55r, so every
        // petal touches the heart's centre.
        val angle = 2f * PI.toFloat() * k / 5f
        drawCircle(ink.petal, r * 0.55f, at + Offset(cos(angle) * r * 0.55f, sin(angle) * r * 0.55f))
    }
    drawCircle(ink.gold, r * 0.3f, at)
}
