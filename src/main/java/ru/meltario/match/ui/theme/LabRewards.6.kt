package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.cos
import kotlin.math.sin

// Paints a tesla coil standing at [foot], scaled by [tall]: its base, plates and
// sparking bolts animated by [t]. Outside the ink style it adds copper detail and
// bolt glow, and at night a glow on the ground. The transform is restored afterwards.
fun DrawScope.drawTeslaCoil(foot: Offset, tall: Float, k: LabRewardColors, t: Float) {
  // After this, one unit equals tall pixels and negative y rises above foot.
  withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
    // Bolt shapes are seeded by this whole number, so they jump only 96 times per unit of t rather
    // than moving smoothly.
    val frame = (t * 96).toInt()
    if (!k.ink && k.night) {
      drawOval(
        Brush.radialGradient(
          listOf(Color(0xFFA24BFF).copy(alpha = .3f), Color.Transparent),
          Offset.Zero,
          0.6f,
        ),
        Offset(-.6f, -.10f),
        Size(1.2f, .2f),
      )
    }
    drawRect(k.dark, Offset(-.22f, -.08f), Size(.44f, .08f))
    drawRect(k.copper, Offset(-.15f, -.16f), Size(.30f, .08f))
    drawRect(k.copper, Offset(-.055f, -.66f), Size(.11f, .52f))
    if (!k.ink) {
      var y = -.64f
      while (y < -.17f) {
        drawLine(lerp(k.copper, Color.Black, .3f), Offset(-.055f, y), Offset(.055f, y), .004f)
        y += .016f
      }
      listOf(-.15f, -.12f, -.09f).forEach { yy ->
        drawLine(lerp(k.copper, Color.White, .3f), Offset(-.15f, yy), Offset(.15f, yy), .008f)
      }
    }
    drawRoundRect(
      k.silver,
      Offset(-.20f, -.76f),
      Size(.40f, .10f),
      CornerRadius(.05f, .05f),
    )
    if (!k.ink) {
      drawLine(
        Color.White.copy(alpha = .7f),
        Offset(-.14f, -.74f),
        Offset(.08f, -.74f),
        .012f,
        StrokeCap.Round,
      )
    }
    repeat(4) { i ->
      val side = if (i % 2 == 0) -1f else 1f
      var p = Offset(side * .19f, -.72f)
      var a =
        (if (side < 0f) 200f else -20f) + (hash01(i + frame * 5, 1961) - .5f) * 70f - 20f * (i / 2)
      val bolt = Path().apply { moveTo(p.x, p.y) }
      repeat(6) { s ->
        a += (hash01(i * 11 + s + frame * 31, 1962) - .5f) * 80f
        // Degrees to radians: 6.2831855 is 2π.
        val rad = a * 6.2831855f / 360f
        // Segments are .06 to .09 long, so a bolt reaches .36 to .54 from its start.
        val step = .06f + hash01(s + i * 7 + frame, 1963) * .03f
        p = p + Offset(cos(rad), sin(rad)) * step
        bolt.lineTo(p.x, p.y)
      }
      if (!k.ink) {
        // The wide glow is drawn before the thin core so the spark stays on top.
        drawPath(bolt, Color(0xFFA24BFF).copy(alpha = .4f), style = Stroke(.04f, join = StrokeJoin.Round))
      }
      drawPath(bolt, k.spark, style = Stroke(.012f, join = StrokeJoin.Round))
    }
  }
}
