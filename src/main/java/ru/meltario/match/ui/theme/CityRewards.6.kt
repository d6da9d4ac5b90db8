package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

// Аэротакси с центром в center, масштабом span; flip зеркалит по горизонтали.
fun DrawScope.drawAirTaxi(center: Offset, span: Float, k: CityRewardColors, spin: Float, blink: Float, flip: Boolean) = withTransform({
    translate(left = center.x, top = center.y)
    // Scaling by span happens after translate, so every coordinate below is in units of span
    // around center; a span of 100 puts the outer rotor hubs 38 px from center. Negative scaleX
    // with pivot at the origin mirrors the whole drawing, the fixed red and green lights included.
    scale(scaleX = if (flip) -span else span, scaleY = span, pivot = Offset.Zero)
}) {
    // лопасти
    listOf(-1f, 1f).forEach { side ->
        drawLine(k.dark, Offset(0.05f * side, -0.13f), Offset(0.24f * side, -0.21f), strokeWidth = 0.016f)
        drawCircle(k.dark, radius = 0.02f, center = Offset(0.24f * side, -0.215f))
        // Rotor width runs from 35% to 100% of 0.20 as |sin| cycles twice per unit of spin. Each
        // side is phase-shifted by 0.3, so at spin 0 the widths are about 0.20·(0.35+0.65·0.95) ≈
        // 0.19 on both sides.
        val w = if (k.ink) 0.20f else 0.20f * (0.35f + 0.65f * abs(sin(2 * PI.toFloat() * (spin + side * 0.3f))))
        if (k.ink) drawOval(k.dark, Offset(0.24f * side - w / 2, -0.245f), Size(w, 0.02f))
        else drawOval(k.rotor, Offset(0.24f * side - w / 2, -0.245f), Size(w, 0.02f))
    }
    // стойки полозьев
    listOf(-1f, 1f).forEach { side ->
        drawLine(k.dark, Offset(0.10f * side, 0.07f), Offset(0.14f * side, 0.15f), strokeWidth = 0.018f)
    }
    // полоз
    drawLine(k.dark, Offset(-0.22f, 0.15f), Offset(0.24f, 0.15f), strokeWidth = 0.022f, cap = StrokeCap.Round)
    // корпус
    val body = Path().apply {
        moveTo(-0.20f, -0.01f)
        cubicTo(-0.20f, -0.13f, -0.08f, -0.15f, 0.03f, -0.15f)
        cubicTo(0.16f, -0.14f, 0.23f, -0.06f, 0.23f, 0.01f)
        cubicTo(0.22f, 0.08f, 0.14f, 0.10f, 0.00f, 0.10f)
        cubicTo(-0.14f, 0.10f, -0.20f, 0.07f, -0.20f, -0.01f)
        close()
    }
    drawPath(body, k.taxi)
    // In ink mode the glass, the highlight and the pillar are skipped, leaving a flat silhouette.
    if (!k.ink) {
        // стекло + блик
        val glass = Path().apply {
            moveTo(0.05f, -0.135f)
            cubicTo(0.15f, -0.125f, 0.215f, -0.06f, 0.215f, 0.00f)
            lineTo(0.07f, 0.00f)
            quadraticTo(0.04f, -0.07f, 0.05f, -0.135f)
            close()
        }
        drawPath(glass, k.glass)
        drawLine(Color.White.copy(alpha = 0.5f), Offset(0.10f, -0.110f), Offset(0.17f, -0.060f), strokeWidth = 0.01f, cap = StrokeCap.Round)
        // стойка
        drawLine(lerp(k.taxi, Color.Black, 0.25f), Offset(-0.05f, -0.13f), Offset(-0.05f, 0.08f), strokeWidth = 0.006f)
    }
    // выносные винты на штангах
    listOf(-1f, 1f).forEach { side ->
        drawLine(k.dark, Offset(0.10f * side, -0.1f), Offset(0.38f * side, -0.16f), strokeWidth = 0.02f)
        drawCircle(k.dark, radius = 0.026f, center = Offset(0.38f * side, -0.165f))
        drawLine(k.dark, Offset(0.38f * side, -0.165f), Offset(0.38f * side, -0.19f), strokeWidth = 0.012f)
        // The outer rotors are offset by half a turn plus ±0.2 per side, so they never pulse in
        // step with the inner pair.
        val w = if (k.ink) 0.24f else 0.24f * (0.35f + 0.65f * abs(sin(2 * PI.toFloat() * (spin + 0.5f + side * 0.2f))))
        if (k.ink) drawOval(k.dark, Offset(0.38f * side - w / 2, -0.205f), Size(w, 0.025f))
        else drawOval(k.rotor, Offset(0.38f * side - w / 2, -0.205f), Size(w, 0.025f))
    }
    // шашечки
    drawRect(k.sign, Offset(-0.07f, -0.20f), Size(0.14f, 0.05f))
    if (!k.ink) {
        // This is a 4×2 checkerboard: only cells with an even i+j get a dark 0.035×0.025 square
        // over k.sign.
        for (i in 0..3) for (j in 0..1) if ((i + j) % 2 == 0)
            drawRect(Color(0xFF1A1A1A), Offset(-0.07f + i * 0.035f, -0.20f + j * 0.025f), Size(0.035f, 0.025f))
        // мигающие маячки
        drawCircle(Color(0xFFFF3B30).copy(alpha = 0.3f + 0.7f * blink), radius = 0.015f, center = Offset(-0.38f, -0.14f))
        drawCircle(Color(0xFF2EE66B).copy(alpha = 0.3f + 0.7f * blink), radius = 0.015f, center = Offset(0.38f, -0.14f))
    }
}
