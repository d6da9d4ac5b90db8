package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.lerp
import kotlin.math.max
import kotlin.math.sin

// ─── Статика ─────────────────────────────────────────────────────────

private fun DrawScope.drawLabStill(g: LabGeometry, lab: Lab) {
    // Дальние холмы, затем ближние.
    fun hills(path: Path): Path {
        path.moveTo(0f, g.horizon)
        var xs = 0f
        // Sampling every 6 px keeps the outline smooth. Because of the <= test, the last sample
        // can land up to 6 px short of w, and the lineTo to w then closes the gap.
        while (xs <= g.w) {
            // With u = 1000, the height ranges from 5 to 85 px above the horizon.
            val h = g.u * (
                    0.045f +
                            0.025f * sin(xs / (g.u * 0.35f)) +
                            0.015f * sin(xs / (g.u * 0.13f) + 1.3f))
            path.lineTo(xs, g.horizon - h)
            xs += 6f
        }
        path.lineTo(g.w, g.horizon)
        path.close()
        return path
    }
    // The far hills are drawn first so the near hills cover them.
    hills(Path())
        .let { drawPath(it, lab.hills[0]) }

    val near = Path().apply {
        moveTo(0f, g.horizon)
        var xs = 0f
        while (xs <= g.w) {
            val h = g.u * (
                    0.020f +
                            0.014f * sin(xs / (g.u * 0.22f) + 2.1f))
            lineTo(xs, g.horizon - h)
            xs += 6f
        }
        lineTo(g.w, g.horizon)
        close()
    }
    drawPath(near, lab.hills[1])

    // Линия горизонта.
    drawRect(
        color = lab.edge,
        topLeft = Offset(0f, g.horizon - g.u * 0.002f),
        size = Size(g.w, max(1.5f, g.u * 0.005f)),
    )

    // Бутылки и штатив с пробирками.
    g.bottles.forEachIndexed { i, bx ->
        drawBottle(
            base = Offset(bx, g.floor),
            height = g.u * (0.07f + 0.03f * hash01(i, 731)),
            lab = lab,
            brown = i % 3 != 1,
        )
    }
    drawTubeRack(g, lab)

    // Стеклянная посуда с заполнением (пути и уровни — из геометрии).
    drawGlass(g.erlPath, lab, lab.liquids[0], g.erlLevel)
    // Draw order sets overlap, so the stand is drawn over the flask that follows its glass in the
    // list.
    drawStand(g, lab)
    drawGlass(g.flaskPath, lab, lab.liquids[1], g.flaskLevel)
    drawCradleFrame(g, lab)
    drawCrystal(Offset(g.crystal, g.floor), g.u * 0.12f, lab)
    drawPrism(g, lab)
    drawGlass(g.beakerPath, lab, lab.liquids[2], g.beakerLevel)
    drawGraduations(
        x = g.beaker - g.u * 0.03f,
        bottom = g.floor - g.u * 0.015f,
        top = g.floor - g.u * 0.085f,
        lab = lab,
    )
    drawGlass(g.cylinderPath, lab, lab.liquids[3], g.cylinderLevel)
    drawGraduations(
        x = g.cylinder - g.u * 0.01f,
        bottom = g.floor - g.u * 0.02f,
        top = g.floor - g.u * 0.16f,
        lab = lab,
    )

    // Горелка: днём погашена, ночью горит.
    if (!lab.night) {
        drawTorch(g, lab, lit = false)
    } else {
        drawTorch(g, lab, lit = true)
    }
}

/** Стеклянный сосуд: заполнение обрезано контуром + тонкий блик + обвод и блик. */
private fun DrawScope.drawGlass(path: Path, lab: Lab, liquid: Color, level: Float) {
    val bounds = path.bounds

    // The liquid is clipped to the vessel outline, so the rectangle can span the full bounds width
    // without spilling outside the glass.
    clipPath(path) {
        // The liquid runs from level down to the bottom of the bounds. If level is below
        // bounds.bottom, the height is negative.
        drawRect(
            brush = Brush.verticalGradient(
                listOf(
                    liquid.copy(alpha = 0.85f),
                    lerp(liquid, Color.Black, 0.25f),
                ),
                startY = level,
                endY = bounds.bottom,
            ),
            topLeft = Offset(bounds.left, level),
            size = Size(bounds.width, bounds.bottom - level),
        )
        // Тонкая светлая кромка сразу под свободной поверхностью.
        drawRect(
            color = lerp(liquid, Color.White, 0.5f).copy(alpha = 0.8f),
            topLeft = Offset(bounds.left, level),
            size = Size(bounds.width, max(1f, bounds.width * 0.03f)),
        )
    }
    // The glass tint and rim are drawn after the clip ends, so they lie over the liquid and also
    // cover the empty part of the vessel.
    drawPath(path, lab.glass)
    drawPath(path, lab.rim, style = Stroke(width = max(1f, bounds.width * 0.035f)))
    // Блик — короткий штрих по стеклу.
    val hl = if (lab.night) Color.White.copy(alpha = 0.25f) else Color.White.copy(alpha = 0.55f)
    drawLine(
        color = hl,
        start = Offset(bounds.left + bounds.width * 0.2f, bounds.top + bounds.height * 0.25f),
        end = Offset(bounds.left + bounds.width * 0.2f, bounds.bottom - bounds.height * 0.2f),
        strokeWidth = max(1f, bounds.width * 0.05f),
        cap = StrokeCap.Round,
    )
}

private fun DrawScope.drawGraduations(x: Float, bottom: Float, top: Float, lab: Lab) {
    val len = (bottom - top) * 0.09f
    var y = bottom
    var k = 0
    while (y > top) {
        drawLine(
            color = lab.rim.copy(alpha = 0.6f),
            start = Offset(x, y),
            end = Offset(x + if (k % 2 == 0) len else len / 2, y),
            strokeWidth = 1f,
        )
        // Tick spacing is an eighth of the span, so ticks sit at bottom and then seven more above
        // it. Floating-point drift can add or drop the last tick near top. If bottom is not below
        // top, nothing is drawn.
        y -= (bottom - top) / 8f
        k++
    }
}
