package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

private inline fun DrawScope.at(
    foot: Offset,
    scale: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit,
) {
    // Runs block with the origin moved to foot and the canvas scaled (mirrored when flip is set),
    // restoring the canvas and draw size afterwards even if drawing throws.
    val drawContext = drawContext
    // The draw size is saved because drawing code may change it; restoring it with the canvas
    // keeps callers' size checks consistent.
    val previousSize = drawContext.size
    val canvas = drawContext.canvas
    canvas.save()
    try {
        val transform = drawContext.transform
        transform.translate(foot.x, foot.y)
        // A negative x scale mirrors around foot, so flip turns the figure horizontally without
        // moving its base; y is never flipped.
        transform.scale(if (flip) -scale else scale, scale, Offset.Zero)
        block()
    } finally {
        canvas.restore()
        drawContext.size = previousSize
    }
}

fun DrawScope.drawPhotoFinish(
    foot: Offset, tall: Float, k: StadiumRewardColors, flash: Float, flip: Boolean,
) {
    // Coordinates below are in units of tall, with y negative upward from foot; for example tall =
    // 100 puts the camera top about 102 px above foot.
    at(foot, tall, flip) {
        // Tripod: three legs meeting under the camera mount.
        listOf(-0.20f to 0.00f, 0.20f to 0.00f, 0.04f to 0.03f).forEach { (x, y) ->
            drawLine(k.metal, Offset(x, y), Offset(0f, -0.74f), 0.025f, StrokeCap.Round)
        }
        drawRect(k.metal, Offset(-0.08f, -0.78f), androidx.compose.ui.geometry.Size(0.16f, 0.04f))

        // Finish-line camera on the mount, with a lens, a status lamp and a shutter flash.
        drawRoundRect(
            k.dark, Offset(-0.14f, -0.98f),
            androidx.compose.ui.geometry.Size(0.26f, 0.20f),
            CornerRadius(0.03f),
        )
        drawRect(k.dark, Offset(0.12f, -0.94f), androidx.compose.ui.geometry.Size(0.12f, 0.12f))
        drawRect(k.dark, Offset(-0.10f, -1.02f), androidx.compose.ui.geometry.Size(0.24f, 0.04f))
        // In ink mode only dark and metal shapes are drawn, with no lamp, lens glint or flash.
        if (!k.ink) {
            drawCircle(
                color = Color(0xFF6FB8FF).copy(alpha = 0.8f), radius = 0.035f,
                center = Offset(0.25f, -0.88f),
            )
            drawCircle(
                color = Color(0xFFFF3B30).copy(alpha = if (k.night) 1f else 0.85f),
                radius = 0.020f,
                center = Offset(-0.08f, -0.93f),
            )
            // flash scales both halo alphas, so 0 draws nothing and 1 gives a 0.6 halo around a
            // fully opaque core.
            if (flash > 0f) {
                drawCircle(
                    color = Color.White.copy(alpha = 0.6f * flash),
                    radius = 0.14f,
                    center = Offset(0.27f, -0.88f),
                )
                drawCircle(
                    color = Color.White.copy(alpha = flash),
                    radius = 0.05f,
                    center = Offset(0.27f, -0.88f),
                )
            }
        }
    }
}
