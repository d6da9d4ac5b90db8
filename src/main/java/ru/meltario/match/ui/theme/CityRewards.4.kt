package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

private val LARGA_SPOTS = listOf(
    Triple(-0.01f, -0.45f, 0.06f),
    Triple(-0.13f, -0.30f, 0.05f),
    Triple(0.08f, -0.20f, 0.05f),
)

/**
 * Голова Ларги: силуэт, затем (не в ink-режиме) светлая щека, пятна, глаз с бликом,
 * нос и усы.
 */
private fun DrawScope.drawLargaHead(k: CityRewardColors) {
    // Coordinates are in a unit space centred on the origin, so the caller must scale and
    // translate the DrawScope before drawing; y grows downward, so the top of the head is at
    // -0.68.
    val head = Path().apply {
        moveTo(-0.34f, 0.04f)
        cubicTo(-0.38f, -0.32f, -0.24f, -0.64f, 0.02f, -0.68f)
        cubicTo(0.18f, -0.70f, 0.27f, -0.62f, 0.32f, -0.55f)
        cubicTo(0.38f, -0.50f, 0.40f, -0.44f, 0.35f, -0.40f)
        cubicTo(0.30f, -0.36f, 0.20f, -0.37f, 0.15f, -0.34f)
        cubicTo(0.10f, -0.28f, 0.12f, -0.12f, 0.18f, 0.04f)
        close()
    }
    drawPath(head, k.seal)
    // In ink mode only the single-colour silhouette is drawn.
    if (k.ink) return
    drawPath(Path().apply {
        moveTo(0.15f, -0.34f)
        // Retraces the head's last curve so the pale cheek shares the silhouette's right edge
        // exactly.
        cubicTo(0.10f, -0.28f, 0.12f, -0.12f, 0.18f, 0.04f)
        lineTo(0.0f, 0.04f)
        cubicTo(-0.02f, -0.12f, 0.04f, -0.28f, 0.15f, -0.34f)
        close()
    }, k.sealPale)
    LARGA_SPOTS.forEach { (x, y, r) ->
        drawOval(k.spots, topLeft = Offset(x - r, y - r * 0.7f), size = Size(r * 2, r * 1.4f))
    }
    drawCircle(k.eye, 0.05f, Offset(0.10f, -0.54f))
    // The highlight sits up and left of the eye centre (0.10, -0.54).
    drawCircle(Color.White.copy(alpha = 0.85f), 0.015f, Offset(0.085f, -0.556f))
    drawCircle(k.sealPale, 0.055f, Offset(0.27f, -0.42f))
    drawOval(k.eye, topLeft = Offset(0.32f, -0.48f), size = Size(0.05f, 0.035f))
    listOf(0.15f to -0.035f, 0.16f to 0.005f, 0.13f to 0.045f).forEach { (dx, dy) ->
        drawLine(
            k.sealPale,
            Offset(0.29f, -0.42f),
            Offset(0.29f + dx, -0.42f + dy),
            0.008f,
            StrokeCap.Round,
        )
    }
}
