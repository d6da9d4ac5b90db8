package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import kotlin.math.sin

// Drawing code for the junk ship ornament in the ink rewards theme: the hull, sails, battens and the small details.
private inline fun DrawScope.at(
    foot: Offset,
    scale: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit,
) {
    val saved = drawContext.size
    drawContext.canvas.save()
    try {
        drawContext.transform.translate(foot.x, foot.y)
        // A negative x scale mirrors the ship about the foot point, so every shape below is drawn
        // in units of length with the foot at the origin and y negative upward.
        drawContext.transform.scale(if (flip) -scale else scale, scale, Offset.Zero)
        block()
    } finally {
        // Restoring in finally keeps the translate and scale from leaking into later drawing if
        // block throws.
        drawContext.canvas.restore()
        drawContext.size = saved
    }
}

private fun DrawScope.junkSail(mast: Float, foot: Float, high: Float, reach: Float, k: InkRewardColors) {
    val sail = Path().apply {
        moveTo(mast + 0.030f, foot - high)
        lineTo(mast - reach * 0.85f, foot - high * 0.9f)
        quadraticTo(mast - reach * 1.08f, foot - high * 0.45f, mast - reach, foot)
        lineTo(mast + 0.040f, foot - 0.010f)
        close()
    }
    drawPath(sail, k.sail)
    if (!k.ink) {
        // Five battens at sixths of the sail height (1/6 to 5/6), so none lies on the head or the
        // foot.
        for (i in 1..5) {
            val s = i / 6f
            val y = foot - high * s
            drawLine(k.batten, Offset(mast + 0.035f, y), Offset(mast - reach * (1f - 0.12f * s) + 0.010f, y + high * 0.05f * s), 0.008f)
        }
    }
}

// Анимация — покачивание ±1.5° вокруг точки у ватерлинии.
fun DrawScope.drawJunk(water: Offset, length: Float, k: InkRewardColors, t: Float, flip: Boolean) {
    at(water, length, flip) {
        // 12.566371 is 4π, so the sway repeats every 0.5 of t; the pivot Offset.Zero is the foot
        // point after the translate.
        rotate(sin(12.566371f * t) * 1.5f, Offset.Zero) {
            // мачты
            for ((mast, high) in listOf(0.000f to 0.62f, -0.320f to 0.40f, 0.300f to 0.46f)) {
                drawLine(k.hull, Offset(mast, -0.12f), Offset(mast, -0.12f - high), 0.014f)
            }
            junkSail(0.000f, -0.17f, 0.50f, 0.30f, k)
            junkSail(-0.320f, -0.20f, 0.30f, 0.16f, k)
            junkSail(0.300f, -0.15f, 0.36f, 0.20f, k)
            // высокий плоский корпус
            drawPath(Path().apply {
                moveTo(-0.50f, -0.22f); lineTo(-0.38f, -0.22f); lineTo(-0.30f, -0.13f); lineTo(0.40f, -0.13f)
                lineTo(0.50f, -0.17f); quadraticTo(0.45f, -0.02f, 0.32f, -0.00f)
                lineTo(-0.38f, -0.00f); quadraticTo(-0.48f, -0.05f, -0.50f, -0.22f); close()
            }, k.hull)
            if (!k.ink) {
                drawLine(k.red, Offset(-0.47f, -0.13f), Offset(0.45f, -0.13f), 0.012f)
                drawCircle(k.pale, 0.030f, Offset(0.39f, -0.09f)); drawCircle(k.black, 0.015f, Offset(0.40f, -0.09f))
                // вымпел
                val ww = sin(31.415928f * t) * 0.010f
                drawPath(Path().apply { moveTo(0.0f, -0.74f); lineTo(-0.12f, -0.72f + ww); lineTo(0.0f, -0.70f); close() }, k.red)
            }
        }
    }
}
