package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

private fun DrawScope.drawLand(g: FarmGeometry, farm: Farm) {
  val u = g.u
  val land = Path().apply {
    // Field and sand start at x = -4 so antialiasing leaves no gap at the left edge.
    moveTo(-4f, g.horizon - u * 0.004f)
    lineTo(g.shore - u * 0.03f, g.horizon - u * 0.004f)
    quadraticTo(g.shore, g.horizon - u * 0.002f, g.shore + u * 0.05f, g.horizon + u * 0.012f)
    lineTo(g.shore + u * 0.4f, g.h)
    lineTo(-4f, g.h)
    close()
  }
// песчаная полоса у берега
  val shoreline = Path().apply {
    moveTo(g.shore - u * 0.04f, g.horizon - u * 0.004f)
    quadraticTo(g.shore + u * 0.01f, g.horizon - u * 0.003f, g.shore + u * 0.07f,
        g.horizon + u * 0.014f)
    lineTo(g.shore + u * 0.45f, g.h)
    lineTo(g.shore, g.h)
    close()
  }
  // Sand is drawn before the field, so the field covers all of the strip except its seaward edge.
  drawPath(shoreline, farm.sand)
// поле: вертикальный градиент от горизонта до низа
  drawPath(land, Brush.verticalGradient(farm.land, g.horizon, g.h))
// соевые рядки, расходящиеся от точки схода (построение линейной перспективы)
  clipPath(land) {
    val vanish = Offset(g.at(0.30f), g.horizon - u * 0.06f)
    // Rows start one width left of the screen and run to two widths, so rows that slant in from
    // outside still cover the clipped field.
    var x = -g.w
    while (x < g.w * 2) {
      val start = Offset(x, g.horizon)
      // Each row is extended past the horizon along the ray from the vanishing point, scaled by
      // g.below over the vanishing point's height above the horizon, so every row reaches the
      // lower edge. The vanishing point sits u*0.06 above the horizon, so the divisor is never
      // zero.
      val end = start + (start - vanish) * (g.below / (g.horizon - vanish.y))
      drawLine(farm.soy[0].copy(alpha = 0.5f), start, end, max(1f, u * 0.004f))
      x += u * 0.020f
    }
  }
}

/** Липа: ствол, крона из кругов и цветки на кроне. */
private fun DrawScope.drawLinden(g: FarmGeometry, farm: Farm) {
  val u = g.u
  val foot = g.linden
  val crown = foot - Offset(0f, u * 0.12f)
  drawLine(
      Color(0xFF5A4032), foot, crown, max(1.5f, u * 0.008f))
// крона: восемь кругов по эллипсу, цвета по очереди из трёх, плюс ещё один круг
  repeat(8) { k ->
    val a = 6.2831855f * k / 8f
    val at = crown + Offset(
        cos(a) * u * 0.035f,
        sin(a) * u * 0.025f - u * 0.010f,
    )
    // Each circle's radius varies by up to u*0.010 from a fixed hash of k, so the crown has the
    // same shape on every frame.
    drawCircle(farm.linden[k % 3], u * (0.032f + 0.010f * hash01(k, 1511)), at)
  }
  drawCircle(
      farm.linden[0], u * 0.035f, crown - Offset(u * 0.01f, u * 0.02f))
// цветки, разбросанные по кроне
  repeat(26) { k ->
    val x = (hash01(k, 1512) - 0.5f) * u * 0.11f
    // Subtracting 0.60 rather than 0.5 shifts the blossoms slightly upward across the crown.
    val y = (hash01(k, 1513) - 0.60f) * u * 0.08f
    val at = crown + Offset(x, y)
    drawCircle(farm.blossom, max(0.8f, u * 0.0028f), at)
  }
}

/** Ульи: ножки, корпус с полосой, крышка и леток. */
private fun DrawScope.drawHives(g: FarmGeometry, farm: Farm) {
  val u = g.u
  g.hives.forEachIndexed { k, x ->
    val foot = g.horizon // подставка
    val steel = farm.steel[2]
    drawLine(steel, Offset(x - u * 0.008f, foot),
      Offset(x - u * 0.008f, foot - u * 0.010f), max(1f, u * 0.002f))
    drawLine(steel, Offset(x + u * 0.008f, foot),
      Offset(x + u * 0.008f, foot - u * 0.010f), max(1f, u * 0.002f))
// корпус
    drawRect(farm.hives[k], Offset(x - u * 0.011f, foot - u * 0.034f),
      Size(u * 0.022f, u * 0.024f))
// полоса на корпусе, чуть темнее его цвета
    drawLine(lerp(farm.hives[k], Color.Black, 0.20f),
      Offset(x - u * 0.011f, foot - u * 0.022f), Offset(x + u * 0.011f, foot - u * 0.022f),
      max(0.6f, u * 0.0015f))
// крышка
    drawRect(steel, Offset(x - u * 0.014f, foot - u * 0.038f),
      Size(u * 0.028f, u * 0.005f))
// леток
    drawRect(Color(0xFF3A2A1A), Offset(x - u * 0.004f, foot - u * 0.014f),
      Size(u * 0.008f, u * 0.002f))
  }
}
