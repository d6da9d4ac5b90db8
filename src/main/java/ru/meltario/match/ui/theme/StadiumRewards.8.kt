package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp

// Clips drawing to the horizontal band [left, right] over the unit height -1..1.
private inline fun DrawScope.clipRectShape(left: Float, right: Float, block: DrawScope.() -> Unit) {
    // The draw context size is saved here and put back in finally, so a block that changes it
    // cannot leak the change to later drawing.
    val previousSize = drawContext.size
    drawContext.canvas.save()
    try {
        drawContext.transform.clipRect(left, -1f, right, 1f, ClipOp.Intersect)
        block()
    } finally {
        // This restore pairs with the save above and runs even if block throws, so the clip never
        // outlives the call.
        drawContext.canvas.restore()
        drawContext.size = previousSize
    }
}

fun DrawScope.drawJetTeam(lead: Offset, size: Float, k: StadiumRewardColors, trail: Float) {
    // Each jet sits 0.9 size behind and 0.35 size below the one before it; with size 100, jet 2 is
    // at lead + (-180, 70).
    val jets = List(3) { i -> lead + Offset(-i * size * 0.9f, i * size * 0.35f) }
    jets.forEachIndexed { idx, p ->
        val smoke = k.smoke[idx % k.smoke.size]
        // The smoke starts 0.45 size behind the jet's position, near the tail of the fuselage, and
        // fades to transparent over trail pixels.
        val tail = p - Offset(size * 0.45f, 0f)
        drawLine(
            brush = Brush.horizontalGradient(listOf(Color.Transparent, smoke), startX = tail.x - trail, endX = tail.x),
            start = tail - Offset(trail, -size * 0.04f),
            end = tail,
            strokeWidth = size * 0.22f,
            cap = StrokeCap.Round,
        )
    }
    jets.forEach { p ->
        withTransform({
            translate(p.x, p.y)
            scale(size, size, Offset.Zero)
        }) {
            // фюзеляж
            drawPath(Path().apply {
                moveTo(0.5f, 0f); lineTo(0.3f, -0.05f); lineTo(-0.42f, -0.06f)
                lineTo(-0.5f, -0.03f); lineTo(-0.5f, 0.03f); lineTo(0.3f, 0.04f); close()
            }, color = k.jet)
            drawPath(Path().apply { // крыло
                moveTo(0.1f, 0f); lineTo(-0.25f, 0.22f); lineTo(-0.32f, 0.2f); lineTo(-0.15f, 0f); close()
            }, color = lerp(k.jet, Color.Black, if (k.ink) 0f else 0.2f))
            drawPath(Path().apply { // киль
                moveTo(-0.3f, -0.05f); lineTo(-0.44f, -0.24f); lineTo(-0.5f, -0.24f); lineTo(-0.46f, -0.04f); close()
            }, color = k.jet)
            // The ink palette skips the cockpit and stripes and leaves the wing unshaded.
            if (!k.ink) {
                drawPath(Path().apply { // кабина
                    moveTo(0.3f, -0.05f); quadraticTo(0.22f, -0.12f, 0.1f, -0.06f); close()
                }, color = Color(0xFF9FD8FF))
                drawLine(Color.White, Offset(-0.4f, 0.01f), Offset(0.35f, 0.01f), 0.02f) // полоса
                drawLine(Color(0xFFE5484D), Offset(-0.4f, 0.03f), Offset(0.3f, 0.03f), 0.015f)
            }
        }
    }
}
