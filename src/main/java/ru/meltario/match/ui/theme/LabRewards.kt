/*
 * Draws animated lab-prop pictures (radiometer, plasma ball, tuning fork, oscilloscope, Tesla
 * coil, weather balloon, microscope, magnets) as DrawScope extensions. Each one moves the origin
 * to an anchor point and scales by one size value, so all geometry is written in unit coordinates,
 * where y grows downward and upright props sit at negative y above their foot. Colours come from
 * the LabRewardColors argument. Its ink flag gives a flatter, simpler picture, and its night flag
 * adds a ground glow. The time argument t drives the motion, and hash01 calls keyed by index,
 * frame and a fixed seed add jitter.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * Внутри блока [block] координаты считаются относительно точки [foot] и масштабируются на [scale].
 * Состояние холста (трансформации и размер) сохраняется и возвращается.
 */
private fun DrawScope.at(
    foot: Offset,
    scale: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit,
) {
    val c = drawContext
    val previousSize = c.size
    // Saving first lets the matching restore undo both the translate and the scale. The finally
    // block makes sure the restore happens even when the block throws.
    c.canvas.save()
    try {
        val m = c.transform
        // Translate comes before scale, so unit coordinates are scaled around the foot and then
        // moved. With foot (50, 200) and scale 100, the point (0, -1) lands at (50, 100).
        m.translate(foot.x, foot.y)
        // flip=true — отразить спрайт по X. Пивот в (0,0) после сдвига.
        m.scale(if (flip) -scale else scale, scale, Offset.Zero)
        block()
    } finally {
        c.canvas.restore()
        // The size is reset by hand because canvas restore undoes only transform and clip state.
        c.size = previousSize
    }
}

// Рисует радиометр: основание, стойку, стеклянную колбу и лопасти,
// повёрнутые на spin (доля полного оборота).
fun DrawScope.drawRadiometer(
    foot: Offset,
    tall: Float,
    k: LabRewardColors,
    spin: Float,
) {
    // After this transform, unit y -0.60 with tall = 200 lands 120 px above the foot. The
    // transform is popped when the lambda ends.
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        // Основание и стойка
        drawOval(k.dark, Offset(-0.20f, -0.07f), Size(0.40f, 0.09f))
        // In ink mode the stand takes the glass colour instead of the rim colour.
        drawRect(if (k.ink) k.glass else k.rim, Offset(-0.03f, -0.32f), Size(0.06f, 0.28f))
        val center = Offset(0f, -0.60f)
        val r = 0.30f
        if (k.ink) {
            // На проекторе радиометр — только сфера.
            drawCircle(k.glass, r, center)
            // This returns only from the lambda, so withTransform still restores the transform.
            // The vanes, rim and highlight are skipped.
            return@withTransform
        }
        drawCircle(k.glass, r, center)
        drawLine(k.dark, Offset(0f, -0.4f), Offset(0f, -0.8f), strokeWidth = 0.012f)
        val n = 4
        val lit = k.vane
        val shade = k.vaneBright
        // Лопасти вращаются со спином; ширина зависит от угла поворота,
        // дальние (по cos) рисуются первыми.
        val blades = (0 until n).map { ((spin + it / n.toFloat()) * (2f * PI.toFloat())) }
            .sortedBy { cos(it) }
        for (a in blades) {
            // The horizontal position is the vane's projection onto the view plane, up to ±0.17.
            val x = sin(a) * 0.17f
            // Width shrinks with |cos| to fake perspective, floored at 0.012 so a vane seen
            // edge-on stays visible. At a = 0, halfW is 0.06. At a = π/2 it is 0.012.
            val halfW = max(0.012f, abs(cos(a)) * 0.06f)
            drawLine(k.dark, center, Offset(x, center.y), strokeWidth = 0.008f)
            // Vanes facing the viewer (cos > 0) get the lit colour, and the rest get the
            // bright-shaded one.
            val c = if (cos(a) > 0) lit else shade
            drawRect(c, Offset(x - halfW, -0.66f), Size(halfW * 2f, 0.12f))
        }
        // The rim is stroked after the vanes so the glass outline stays on top of them.
        drawCircle(k.rim, r, center, style = Stroke(width = 0.015f))
        drawArc(Color.White.copy(alpha = 0.6f), 200f, 60f, useCenter = false,
            topLeft = center - Offset(0.24f, 0.24f), size = Size(0.48f, 0.48f),
            style = Stroke(width = 0.025f, cap = StrokeCap.Round))
    }
}

// Draws the plasma ball standing at foot, scaled by tall, using the colour set k.
// In ink mode only a flat globe is drawn; otherwise filaments flicker with time t.
fun DrawScope.drawPlasmaBall(foot: Offset, tall: Float, k: LabRewardColors, t: Float) =
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        val ball = Offset(0f, -0.60f)
        val globeR = 0.38f

        // The ground glow is an ellipse 1.2 wide centred on the foot. Its gradient fades to
        // transparent at radius 0.6, which is the ellipse's half-width.
        if (!k.ink && k.night) drawOval(
            Brush.radialGradient(listOf(k.plasma.copy(0.30f), Color.Transparent), Offset.Zero, 0.6f),
            Offset(-0.60f, -0.12f), Size(1.20f, 0.24f)
        )

        // A trapezoid base, 0.52 wide at the floor and 0.34 wide at its top at y -0.24.
        val base = Path().apply {
            moveTo(-0.26f, 0f); lineTo(-0.17f, -0.24f)
            lineTo(0.17f, -0.24f); lineTo(0.26f, 0f); close()
        }
        drawPath(base, k.dark)

        // Ink mode stops after a flat globe, with no filaments, core or rim.
        if (k.ink) {
            drawCircle(k.plasma, globeR, ball)
            return@withTransform
        }

        // The globe fill is brightest at the centre, 30 % of the way from plasmaInside toward
        // plasma, and reaches plasmaInside at the rim.
        drawCircle(Brush.radialGradient(listOf(lerp(k.plasmaInside, k.plasma, 0.3f), k.plasmaInside), ball, globeR), globeR, ball)
        val fil = 7
        for (f in 0 until fil) {
            // Filament f sits at f/7 of a turn, plus a wobble of up to 0.08 turn (28.8°). The
            // wobble's speed is 1, 2 or 3 cycles per unit of t, from f % 3, and its phase comes
            // from hash01(f, 1951), so neighbouring filaments do not move in step.
            val ang = 2.0f * PI.toFloat() * (f / fil.toFloat() + 0.08f * sin(2f * PI.toFloat() * (t * (1 + f % 3) + hash01(f, 1951))))
            val dir = Offset(cos(ang), sin(ang))
            // The tip stops at 97 % of the radius so it ends just inside the rim stroke.
            val tip = ball + dir * (globeR * 0.97f)
            val path = Path().apply {
                moveTo(ball.x, ball.y)
                // Six segments, with frac going 1/6, 2/6 … 1, so the last point is exactly the
                // tip.
                for (s in 1 until 7) {
                    val frac = s / 6f
                    val p = pointOn(ball, tip, frac)
                    // sideways jitter, re-rolled 30 times a second and fading towards the tip
                    val bend = (hash01(f * 7 + s + (t * 30).toInt() * 13, 1952) - 0.5f) * 0.06f * (1f - frac)
                    // The offset runs along (-sin, cos), which is perpendicular to dir, so bends
                    // go sideways from the filament's line.
                    lineTo(p.x - sin(ang) * bend, p.y + cos(ang) * bend)
                }
            }
            // A wide translucent stroke under a thin lighter stroke gives each filament a glow
            // around a bright core.
            drawPath(path, k.plasma.copy(0.35f), style = Stroke(0.035f, cap = StrokeCap.Round, join = StrokeJoin.Round))
            drawPath(path, lerp(k.plasma, Color.White, 0.5f), style = Stroke(0.012f, cap = StrokeCap.Round, join = StrokeJoin.Round))
            drawCircle(k.plasma.copy(0.6f), 0.03f, tip)
        }
        // The core glow is drawn after the filaments, so it covers where they all meet at the
        // centre.
        drawCircle(Brush.radialGradient(listOf(k.plasmaCore, k.plasma.copy(alpha = 0f)), ball, 0.14f), 0.14f, ball)
        drawCircle(k.plasmaCore, 0.06f, ball)
        drawCircle(k.rim, globeR, ball, style = Stroke(0.015f))
        drawArc(Color.White.copy(0.45f), 200f, 55f, false, ball - Offset(globeR * 0.8f, globeR * 0.8f), Size(globeR * 1.6f, globeR * 1.6f), style = Stroke(0.025f, cap = StrokeCap.Round))
    }

// Paints a tuning fork standing on a wooden base, placed at [foot] and scaled by [tall].
fun DrawScope.drawTuningFork(
    foot: Offset, tall: Float, k: LabRewardColors, t: Float,
) = at(foot, tall) {
    // wooden base
    drawRect(k.wood, Offset(-0.42f, -0.24f), Size(0.84f, 0.24f))
    // Top plate, end face and grain are skipped in ink mode. Only the flat block stays.
    if (!k.ink) {
        // top plate, dark side and grain
        drawRect(k.woodDark, Offset(-0.42f, -0.24f), Size(0.84f, 0.03f))
        // A dark strip on the left end of the block.
        drawRect(Color(0xFF2A1C10).copy(alpha = 0.85f), Offset(-0.42f, -0.20f), Size(0.07f, 0.17f))
        // Three grain lines, each dropping 0.01 from left to right, spaced 0.05 apart.
        repeat(3) { i ->
            drawLine(
                k.woodDark.copy(alpha = 0.5f),
                Offset(-0.30f, -0.15f + i * 0.05f),
                Offset(0.40f, -0.16f + i * 0.05f),
                strokeWidth = 0.006f,
            )
        }
    }
    // vibration
    val buzz = sin(251.32742f * t) * 0.012f
    // stem
    drawLine(k.steel, Offset(0.05f, -0.24f), Offset(0.05f, -0.40f), strokeWidth = 0.045f)
    // tines
    val fork = Path().apply {
        // Only the tine tips move, by -buzz on the left and +buzz on the right. The tines spread
        // and close symmetrically while the U-bend stays fixed.
        moveTo(-0.04f - buzz, -0.95f)
        lineTo(-0.04f, -0.46f)
        // The two quadratic curves form the U, whose bottom at (0.05, -0.38) lines up with the
        // stem's x of 0.05.
        quadraticTo(-0.04f, -0.38f, 0.05f, -0.38f)
        quadraticTo(0.14f, -0.38f, 0.14f, -0.46f)
        lineTo(0.14f + buzz, -0.95f)
    }
    drawPath(fork, k.steel, style = Stroke(0.045f, cap = StrokeCap.Round))
    if (!k.ink) {
        // tine shine
        drawLine(
            Color.White.copy(alpha = 0.6f),
            Offset(-0.05f, -0.90f), Offset(-0.05f, -0.50f),
            strokeWidth = 0.010f,
        )
        // tone rings
        repeat(3) { i ->
            val ph = (t * 4f + i / 3f) % 1f
            // As a ring grows from 0.05 to 0.35 around the block's left corner, it fades. At ph =
            // 0.5, r = 0.20 and alpha = 0.35.
            val r = 0.05f + 0.30f * ph
            drawArc(
                k.steel.copy(alpha = (0.7f * (1f - ph))),
                startAngle = 140f, sweepAngle = 80f, useCenter = false,
                topLeft = Offset(-0.42f - r, -0.12f - r), size = Size(2 * r, 2 * r),
                style = Stroke(0.015f),
            )
            // A smaller ring set, radius 0.04 to 0.24, spreads from a point on the right tine.
            val r2 = 0.04f + 0.20f * ph
            drawArc(
                k.steel.copy(alpha = (0.6f * (1f - ph))),
                startAngle = -30f, sweepAngle = 60f, useCenter = false,
                topLeft = Offset(0.14f - r2, -0.75f - r2), size = Size(2 * r2, 2 * r2),
                style = Stroke(0.012f),
            )
        }
    }
}

// Draws the oscilloscope graphic, with its screen, grid and wave, placed at foot
// and scaled by tall.
fun DrawScope.drawOscilloscope(foot: Offset, tall: Float, k: LabRewardColors, t: Float) {
    withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
        // The night glow is centred at x -0.15, under the screen side of the body. The oval spans
        // x -0.85 to 0.55.
        if (!k.ink && k.night) {
            drawOval(
                Brush.radialGradient(
                    listOf(k.trace.copy(alpha = 0.22f), Color.Transparent),
                    center = Offset(-0.15f, 0f), radius = 0.7f,
                ),
                topLeft = Offset(-0.85f, -0.1f), size = Size(1.4f, 0.2f)
            )
        }
        // The body spans x ±0.7 and y -1 to -0.06. The feet below fill the last 0.06 down to the
        // foot.
        drawRoundRect(
            k.scope, Offset(-0.7f, -1f), Size(1.4f, 0.94f),
            cornerRadius = CornerRadius(0.06f)
        )
        // кнопки
        drawRect(k.dark, Offset(-0.62f, -0.06f), Size(0.12f, 0.06f))
        drawRect(k.dark, Offset(0.5f, -0.06f), Size(0.12f, 0.06f))
        // Ink mode keeps only the body and feet. Header, screen, wave, knobs, buttons and cord are
        // all skipped.
        if (!k.ink) {
            // шапка
            drawRoundRect(
                lerp(k.scope, Color.White, 0.3f), Offset(-0.7f, -1f),
                Size(1.4f, 0.08f), cornerRadius = CornerRadius(0.06f)
            )
            // экран
            val sx = -0.6f; val sy = -0.86f; val sw = 0.78f; val sh = 0.62f
            // The bezel extends 0.03 past the screen on each side.
            drawRoundRect(
                k.dark, Offset(sx - 0.03f, sy - 0.03f), Size(sw + 0.06f, sh + 0.06f),
                cornerRadius = CornerRadius(0.04f)
            )
            drawRect(k.screen, Offset(sx, sy), Size(sw, sh))
            // The clip keeps the 0.04-wide glow stroke and grid inside the screen rectangle.
            withTransform({ clipRect(sx, sy, sx + sw, sy + sh, ClipOp.Intersect) }) {
                // i = 1..7 draws the seven inner verticals at eighths of the width. The screen
                // edges themselves are left unlined.
                for (i in 1 until 8) drawLine(
                    k.trace.copy(alpha = 0.15f),
                    Offset(sx + sw * i / 8f, sy), Offset(sx + sw * i / 8f, sy + sh), strokeWidth = 0.005f
                )
                // Five inner horizontals at sixths of the height.
                for (i in 1 until 6) drawLine(
                    k.trace.copy(alpha = 0.15f),
                    Offset(sx, sy + sh * i / 6f), Offset(sx + sw, sy + sh * i / 6f), strokeWidth = 0.005f
                )
                // волна
                val wave = Path()
                // 61 points with u from 0 to 1 across the screen width.
                for (i in 0..60) {
                    val u = i / 60f
                    // The wave shows 2.5 cycles across the screen and scrolls by 3t. It is
                    // subtracted so a positive sine rises on screen. Its amplitude 0.3·sh pulses
                    // by a factor of 0.6 to 1.0, which is 0.11 to 0.19 unit, around the centre
                    // line sy + sh/2 = -0.55. At u = 0 and t = 0, y is -0.55.
                    val y = sy + sh / 2 - sin(2 * PI.toFloat() * (2.5f * u - 3f * t)).toFloat() *
                            sh * 0.3f * (0.8f + 0.2f * sin(2 * PI.toFloat() * t).toFloat())
                    if (i == 0) wave.moveTo(sx + sw * u, y) else wave.lineTo(sx + sw * u, y)
                }
                // A translucent wide stroke first, then a thinner lighter one on top, for a glow.
                drawPath(wave, k.trace.copy(alpha = 0.35f), style = Stroke(width = 0.04f))
                drawPath(wave, lerp(k.trace, Color.White, 0.3f), style = Stroke(width = 0.014f))
            }
            // ручки
            listOf(-0.78f, -0.56f, -0.34f).forEachIndexed { i, oy ->
                val r = listOf(0.07f, 0.07f, 0.05f)[i]
                // Knob i takes radius i from the parallel list, so the lowest knob at y -0.34 is
                // the smaller one.
                drawCircle(k.dark, r, Offset(0.43f, oy))
                // The pointer runs at 45° toward the upper right, 0.6 of the radius long on each
                // axis.
                drawLine(
                    Color.White.copy(alpha = 0.7f), Offset(0.43f, oy),
                    Offset(0.43f + r * 0.6f, oy - r * 0.6f), strokeWidth = 0.012f
                )
            }
            // кнопки
            for (i in 0..2) drawRoundRect(
                if (i == 0) k.trace else k.dark, Offset(-0.58f + i * 0.14f, -0.2f),
                Size(0.1f, 0.06f), cornerRadius = CornerRadius(0.015f)
            )
            // шнур
            val s = Path().apply {
                // The cord starts on the body near the knobs and curves out past the right edge at
                // x 0.7, ending at x 0.82 near floor level.
                moveTo(0.4f, -0.16f)
                cubicTo(0.45f, 0.05f, 0.65f, 0.0f, 0.82f, -0.02f)
            }
            drawPath(
                s, Color(0xFF2B6FD6), style = Stroke(width = 0.025f, cap = StrokeCap.Round)
            )
        }
    }
}

// Paints a tesla coil standing at [foot], scaled by [tall]: its base, plates and
// sparking bolts animated by [t]. Outside the ink style it adds copper detail and
// bolt glow, and at night a glow on the ground. The transform is restored afterwards.
fun DrawScope.drawTeslaCoil(foot: Offset, tall: Float, k: LabRewardColors, t: Float) {
  withTransform({ translate(foot.x, foot.y); scale(tall, tall, Offset.Zero) }) {
    // Every random bolt value is keyed by this frame number, so bolts keep their shape until t
    // crosses the next 1/96 step. For example, t = 0.5 gives frame 48.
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
    // The coil column runs from y -0.66 to -0.14, sitting on the copper block.
    drawRect(k.copper, Offset(-.055f, -.66f), Size(.11f, .52f))
    if (!k.ink) {
      // Winding lines every 0.016 from y -0.64 up to -0.17, which is 30 lines in exact arithmetic.
      var y = -.64f
      while (y < -.17f) {
        drawLine(lerp(k.copper, Color.Black, .3f), Offset(-.055f, y), Offset(.055f, y), .004f)
        y += .016f
      }
      // Three lighter stripes across the copper block.
      listOf(-.15f, -.12f, -.09f).forEach { yy ->
        drawLine(lerp(k.copper, Color.White, .3f), Offset(-.15f, yy), Offset(.15f, yy), .008f)
      }
    }
    // The silver cap at y -0.76 to -0.66 covers the coil's top end. Bolts start from its sides.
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
    // Even i sends a bolt to the left and odd i to the right. Each starts at the cap's edge, x
    // ±0.19 and y -0.72.
    repeat(4) { i ->
      val side = if (i % 2 == 0) -1f else 1f
      var p = Offset(side * .19f, -.72f)
      // Starting heading in degrees. The left bolts start at 200° and the right at -20°, both
      // slightly upward because y grows downward. The second pair is turned by a further -20°
      // through integer i / 2, so i = 2 starts at 180° and i = 3 at -40° before the (hash01 − 0.5)
      // · 70 jitter.
      var a =
        (if (side < 0f) 200f else -20f) + (hash01(i + frame * 5, 1961) - .5f) * 70f - 20f * (i / 2)
      val bolt = Path().apply { moveTo(p.x, p.y) }
      repeat(6) { s ->
        a += (hash01(i * 11 + s + frame * 31, 1962) - .5f) * 80f
        val rad = a * 6.2831855f / 360f
        // Segment length is 0.06 plus up to 0.03 from hash01. Six segments give a seven-point
        // bolt.
        val step = .06f + hash01(s + i * 7 + frame, 1963) * .03f
        p = p + Offset(cos(rad), sin(rad)) * step
        bolt.lineTo(p.x, p.y)
      }
      if (!k.ink) {
        // The purple underlay stroke, four times wider, is only drawn outside ink mode. The thin
        // spark stroke is always drawn.
        drawPath(bolt, Color(0xFFA24BFF).copy(alpha = .4f), style = Stroke(.04f, join = StrokeJoin.Round))
      }
      drawPath(bolt, k.spark, style = Stroke(.012f, join = StrokeJoin.Round))
    }
  }
}

// Draws the weather balloon body, its shading, the chute and the trace arcs inside a saved transform.
fun DrawScope.drawWeatherBalloon(center: Offset, tall: Float, k: LabRewardColors, t: Float) {
    withTransform({
        translate(center.x, center.y)
        scale(tall, tall, Offset.Zero)
    }) {
        // The whole balloon and payload swing ±4° around the anchor, with one full swing per 0.5
        // of t.
        rotate(sin(t * 4f * PI.toFloat()) * 4f, Offset.Zero) {
            // The tether runs from the dome's bottom point down to the payload box.
            drawLine(k.dark, Offset(0f, 0.20f), Offset(0f, 0.86f), strokeWidth = 0.008f)
            val chute = Path().apply {
                moveTo(-0.07f, 0.42f); quadraticTo(0f, 0.32f, 0.07f, 0.42f); close()
            }
            drawPath(chute, k.chute)
            drawRoundRect(k.balloon, Offset(-0.05f, 0.82f), Size(0.10f, 0.08f), CornerRadius(0.01f))
            if (!k.ink) {
                drawRect(k.dark, Offset(-0.05f, 0.84f), Size(0.10f, 0.015f))
                drawLine(k.dark, Offset(0f, 0.90f), Offset(0.01f, 1.0f), strokeWidth = 0.006f)
            }
            // Four symmetric cubics form the dome. It is widest at x ±0.26 around y -0.08, tops
            // out at -0.32 and narrows to the tether point at 0.20.
            val dome = Path().apply {
                moveTo(0f, 0.20f)
                cubicTo(-0.08f, 0.16f, -0.26f, 0.10f, -0.26f, -0.08f)
                cubicTo(-0.26f, -0.24f, -0.14f, -0.32f, 0f, -0.32f)
                cubicTo(0.14f, -0.32f, 0.26f, -0.24f, 0.26f, -0.08f)
                cubicTo(0.26f, 0.10f, 0.08f, 0.16f, 0f, 0.20f)
                close()
            }
            // Ink uses a flat fill. Otherwise the gradient's white centre sits upper-left of the
            // dome, giving a highlight.
            val fill = if (k.ink) SolidColor(k.balloon) else
                Brush.radialGradient(
                    listOf(Color.White, k.balloon, lerp(k.balloon, Color.Black, 0.15f)),
                    center = Offset(-0.08f, -0.14f), radius = 0.40f)
            // The dome is drawn after the tether, so it covers the tether's top end.
            drawPath(dome, fill)
            if (!k.ink) {
                // Two signal arcs half a cycle apart, each repeating every 1/6 of t. They grow
                // from radius 0.03 to 0.13 around the payload at (0.05, 0.86) while fading from
                // alpha 0.8.
                repeat(2) { i ->
                    val ph = (t * 6f + i * 0.5f) % 1f
                    val r = 0.03f + ph * 0.10f
                    drawArc(k.trace.copy(alpha = 0.8f * (1f - ph)), startAngle = -40f, sweepAngle = 80f,
                        useCenter = false, topLeft = Offset(0.05f - r, 0.86f - r),
                        size = Size(r * 2f, r * 2f), style = Stroke(width = 0.012f))
                }
            }
        }
    }
}

// Draws the microscope icon used in the lab rewards artwork, with its body, lens, and lamp.
fun DrawScope.drawMicroscope(foot: Offset, tall: Float, k: LabRewardColors) {
    withTransform({
        translate(foot.x, foot.y)
        scale(tall, tall, Offset.Zero)
    }) {
        // px multiplies by u. With u = 1 it returns values unchanged, so the drawn size comes only
        // from tall.
        val u = 1f                                          // весь код по абстрактной "высоте"
        fun px(v: Float) = v * u
        // основание
        drawRoundRect(
            k.dark, Offset(px(-0.30f), px(-0.07f)), Size(px(0.62f), px(0.07f)),
            CornerRadius(px(0.025f))
        )
        // корпус-дуга
        val arm = Path().apply {
            moveTo(px(-0.22f), px(-0.07f))
            cubicTo(px(-0.34f), px(-0.36f), px(-0.30f), px(-0.60f), px(-0.12f), px(-0.74f))
            lineTo(px(-0.03f), px(-0.66f))
            cubicTo(px(-0.18f), px(-0.52f), px(-0.21f), px(-0.32f), px(-0.10f), px(-0.07f))
            close()
        }
        drawPath(arm, k.body)
        // тубус
        drawLine(k.body, Offset(px(0.03f), px(-0.50f)), Offset(px(-0.15f), px(-0.88f)), px(0.10f))
        drawRoundRect(
            k.dark, Offset(px(-0.23f), px(-0.99f)), Size(px(0.14f), px(0.12f)),
            CornerRadius(px(0.02f))
        )
        // револьвер
        drawCircle(k.dark, px(0.06f), Offset(px(0.04f), px(-0.52f)))
        // объективы (3 штуки, разной длины)
        listOf(-0.05f to 0.07f, 0.02f to 0.10f, 0.08f to 0.07f).forEach { (dx, len) ->
            drawLine(
                k.dark, Offset(px(0.04f + dx * 0.5f), px(-0.50f)),
                Offset(px(0.04f + dx), px(-0.50f + len)), px(0.035f),
                StrokeCap.Round
            )
        }
        // столик
        drawRect(k.dark, Offset(px(-0.14f), px(-0.38f)), Size(px(0.42f), px(0.04f)))
        // ручка фокусировки
        drawCircle(k.body, px(0.06f), Offset(px(-0.21f), px(-0.42f)))
        if (!k.ink) {
            // предметное стекло + образец + лампа под столиком + блик на тубусе
            drawRect(
                Color(0xFFBFE6F2), Offset(px(-0.04f), px(-0.395f)), Size(px(0.20f), px(0.015f))
            )
            drawCircle(Color(0xFFE04BC4), px(0.015f), Offset(px(0.06f), px(-0.39f)))
            // A translucent halo and a solid core share one centre for the lamp glow.
            drawCircle(k.lamp.copy(alpha = 0.35f), px(0.07f), Offset(px(0.07f), px(-0.27f)))
            drawCircle(k.lamp, px(0.035f), Offset(px(0.07f), px(-0.27f)))
            drawCircle(k.dark, px(0.025f), Offset(px(-0.21f), px(-0.42f)))   // дырка в ручке
            drawLine(
                Color.White.copy(alpha = 0.5f), Offset(px(-0.06f), px(-0.60f)),
                Offset(px(-0.13f), px(-0.75f)), px(0.015f), StrokeCap.Round
            )
        }
        // стойка под столиком
        drawRect(k.dark, Offset(px(0.02f), px(-0.27f)), Size(px(0.10f), px(0.20f)))
    }
}

// Paints a set of magnets, their filings and the coloured poles, inside a transform
// that places and scales the drawing around the given center.
public fun DrawScope.drawMagnets(center: Offset, length: Float, k: LabRewardColors, t: Float) {
    withTransform({
        translate(center.x, center.y)
        scale(length, length, pivot = Offset.Zero)
    }) {
        if (!k.ink) {
            var x: Float
            // A grid of 5 × 5 dots in the gap between the two magnets. Rows are at y -0.044 to
            // 0.044, and x goes -0.03, -0.015, 0, 0.015, 0.03. The 0.031 bound leaves room for
            // float drift.
            for (row in -2..2) {
                val y = row * 0.022f
                x = -0.03f
                while (x <= 0.031f) {
                    drawCircle(color = k.filings.copy(alpha = 0.8f), radius = 0.005f, center = Offset(x, y))
                    x += 0.015f
                }
            }
            // Three field-line ellipses. rx is 0.58, 0.63 or 0.68, and ry is 0.12, 0.17 or 0.22.
            for (loop in 1..3) {
                val rx = 0.53f + 0.05f * loop
                val ry = 0.07f + 0.05f * loop
                for (s in 0 until 45) {
                    val a = 2.0f * PI.toFloat() * s / 44
                    val p = Offset(rx * cos(a), ry * sin(a))
                    // Skip the points that fall inside the magnet bodies
                    if (!(abs(p.y) < 0.07f && abs(p.x) < 0.5f)) {
                        // glint stays between 0 and 1, giving alpha 0.45 to 0.85. Its phase shifts
                        // with s and loop, so a shimmer travels around each ellipse.
                        val glint = 0.5f + 0.5f * sin(2.0f * PI.toFloat() * (3 * t + s * 0.13f + loop * 0.3f))
                        drawCircle(color = k.filings.copy(alpha = 0.45f + 0.4f * glint), radius = 0.005f, center = p)
                    }
                }
            }
        }
        // Left edges of two bar magnets. Each has a south half and a north half 0.22 wide, so they
        // span -0.48 to -0.04 and 0.04 to 0.48, leaving the 0.08 gap where the grid dots sit.
        val centers = listOf(-0.48f, 0.04f)
        centers.forEach { left ->
            listOf(left to k.south, (left + 0.22f) to k.north).forEach { (x, color) ->
                drawRect(color = color, topLeft = Offset(x, -0.05f), size = Size(0.22f, 0.1f))
                // A top strip above each half, lighter outside ink mode and flat colour in ink
                // mode.
                drawRect(
                    color = if (k.ink) color else lerp(color, Color.White, 0.35f),
                    topLeft = Offset(x, -0.095f),
                    size = Size(0.22f, 0.045f),
                )
            }
            if (!k.ink) {
                val letter = Color.White.copy(alpha = 0.85f)
                // Two stacked 270° arcs open on opposite sides, which draw an S on the south half.
                drawArc(
                    color = letter,
                    startAngle = 270f,
                    sweepAngle = 270f,
                    useCenter = false,
                    topLeft = Offset(left + 0.05f, -0.035f),
                    size = Size(0.035f, 0.035f),
                    style = Stroke(width = 0.01f),
                )
                drawArc(
                    color = letter,
                    startAngle = 90f,
                    sweepAngle = 270f,
                    useCenter = false,
                    topLeft = Offset(left + 0.05f, 0.0f),
                    size = Size(0.035f, 0.035f),
                    style = Stroke(width = 0.01f),
                )
                // An N made of three strokes in the north half, which runs from left + 0.22 to
                // left + 0.44.
                val n = left + 0.38f
                val path = Path().apply {
                    moveTo(n, 0.035f); lineTo(n, -0.035f); lineTo(n + 0.035f, 0.035f); lineTo(n + 0.035f, -0.035f)
                }
                drawPath(path = path, color = letter, style = Stroke(width = 0.01f))
            }
        }
    }
}
