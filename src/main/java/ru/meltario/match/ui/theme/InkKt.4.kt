package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp

// ─── Фонарь-пузырь: корпус, рёбра и золотые крышки ───
fun DrawScope.drawLanternBubble(colors: ColorScheme, dark: Boolean) {
    // r is half the shorter side, so the lantern fits a non-square canvas; the body spans 1.56r by
    // 1.64r around the centre, e.g. 78 by 82 px when r is 50.
    val r = size.minDimension / 2
    val c = center
    val ink = inkOf(dark)
    // корпус
    drawOval(lerp(ink.lantern, colors.secondaryContainer, 0.55f), c - Offset(r * 0.78f, r * 0.82f), Size(r * 1.56f, r * 1.64f))
    // три ребра каркаса
    repeat(3) { k ->
        val dx = r * 0.5f * (k - 1)
        // For k = 0, 1, 2 the offset dx is −0.5r, 0, +0.5r; the 270°-to-90° half-arc bulges right
        // of a 0.3r-wide box.
        drawArc(
            colors.primary.copy(alpha = 0.18f), 270f, 180f, false,
            Offset(c.x + dx - r * 0.15f, c.y - r * 0.82f), Size(r * 0.3f, r * 1.64f),
            style = Stroke(1.dp.toPx())
        )
    }
    // верхняя и нижняя крышки
    drawRoundRect(ink.gold.copy(alpha = 0.8f), Offset(c.x - r * 0.4f, c.y - r * 0.92f), Size(r * 0.8f, r * 0.14f), CornerRadius(r * 0.04f))
    // The bottom cap starts at +0.78r and ends at +0.92r, mirroring the top cap around the centre.
    drawRoundRect(ink.gold.copy(alpha = 0.8f), Offset(c.x - r * 0.4f, c.y + r * 0.78f), Size(r * 0.8f, r * 0.14f), CornerRadius(r * 0.04f))
}

// ─── Рамка: ночное небо, луна, горы и рассеянные фонари ───
fun DrawScope.drawInkFrame(dark: Boolean) {
    val w = size.width; val h = size.height; val dp = 1.dp.toPx()
    // The palette always uses the dark ink, whatever dark says; only the sky gradient follows the
    // flag.
    val k = inkOf(true)
    val sky = if (dark) listOf(Color(0xFF05060E), Color(0xFF1A1E3A))
              else listOf(Color(0xFF2C0805), Color(0xFF6B160F))
    drawRect(Brush.verticalGradient(sky))
    // луна
    val moon = Offset(w * 0.78f, h * 0.22f)
    drawCircle(Brush.radialGradient(listOf(k.glow, Color.Transparent), moon, 120f * dp), 120f * dp, moon)
    drawCircle(k.disc[0].copy(alpha = 0.9f), 46f * dp, moon)
    // далёкий массив гор
    drawInkMountains(0f, w, h, h * 0.35f, Color(0xFF0A0A14), 0.85f)
    // ряд светящихся фонариков
    var fx = w * 0.05f; var i = 0
    // Lanterns fill only the left half, 70 dp apart; sin(i * 0.7) shifts each one up to 20 dp up
    // or down.
    while (fx < w * 0.5f) {
        val wobble = 20f * dp * kotlin.math.sin(i * 0.7f)
        val c = Offset(fx, h * 0.10f + 30f * dp + wobble)
        drawCircle(Brush.radialGradient(listOf(k.lanternGlow, Color.Transparent), c, 40f * dp), 40f * dp, c)
        drawOval(k.lantern.copy(alpha = 0.8f), c - Offset(11f * dp, 14f * dp), Size(22f * dp, 28f * dp))
        fx += 70f * dp; i++
    }
}
