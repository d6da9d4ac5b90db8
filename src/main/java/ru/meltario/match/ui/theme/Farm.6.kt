package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/** Резервуары с пивом. */
private fun DrawScope.drawTanks(g: FarmGeometry, farm: Farm) {
    // Every size is a fraction of u so the drawing scales; minimum pixel widths keep lines visible
    // when u is small.
    val u = g.u
    val r = u * 0.022f
    val pw = max(1.5f, u * 0.006f)

    // магистраль от купола к резервуарам
    val trunk = Path().apply {
        // Starts the trunk pipe at the dome's right side and ends it just left of the first tank,
        // which throws if tanks is empty.
        moveTo(g.dome.x + g.domeRadius * 0.7f, g.horizon - u * 0.02f)
        quadraticTo(g.tanks.first().first.toFloat() - u * 0.05f, g.horizon - u * 0.02f,
            g.tanks.first().first.toFloat() - r, g.horizon - u * 0.03f)
    }
    drawPath(trunk, farm.steel[2], style = Stroke(pw))

    // трубы между резервуарами и каждый сам
    g.tanks.zipWithNext().forEach { (a, b) ->
        val y = g.horizon - u * min(a.second, b.second) * 0.8f
        drawLine(farm.steel[2], Offset(a.first.toFloat(), g.horizon - u * a.second - u * 0.01f),
            Offset(a.first.toFloat(), y), pw)
        drawLine(farm.steel[2], Offset(a.first.toFloat(), y), Offset(b.first.toFloat(), y), pw)
    }

    g.tanks.forEachIndexed { i, (gx, height) ->
        val x = gx.toFloat()
        val top = g.horizon - u * height
        // корпус
        drawRect(Brush.horizontalGradient(farm.steel, x - r, x + r),
            Offset(x - r, top), Size(r * 2f, u * height))
        // купол сверху
        drawArc(Brush.horizontalGradient(farm.steel, x - r, x + r),
            startAngle = 180f, sweepAngle = 180f, useCenter = true,
            topLeft = Offset(x - r, top - r * 0.6f), size = Size(r * 2f, r * 1.2f))
        // окно с пивом
        val wnd = Rect(x - r * 0.45f, top + u * 0.012f, x + r * 0.45f,
            g.horizon - u * 0.014f)
        // Beer colours cycle by tank index, so there may be fewer colours than tanks; an empty
        // brew list throws here.
        val beer = farm.brew[i % farm.brew.size]
        drawRoundRect(beer.copy(alpha = if (farm.night) 0.95f else 0.85f),
            wnd.topLeft, wnd.size, CornerRadius(r * 0.3f))
        drawRoundRect(farm.steel[2], wnd.topLeft, wnd.size,
            CornerRadius(r * 0.3f), style = Stroke(max(0.8f, u * 0.002f)))
        // заклёпки / кольца
        val rivets = listOf(0.25f, 0.55f, 0.85f)
        rivets.forEach { frac ->
            drawLine(farm.steel[2], Offset(x - r, top + u * height * frac),
                Offset(x + r, top + u * height * frac), max(0.6f, u * 0.0015f))
        }
        // лесенка + блики
        drawLine(farm.steel[2], Offset(x + r * 1.1f, top),
            Offset(x + r * 1.1f, g.horizon), max(0.6f, u * 0.0015f))
        drawLine(farm.steel[0], Offset(x - r * 0.7f, top),
            Offset(x - r * 0.7f, g.horizon - u * 0.006f), max(0.8f, u * 0.003f))
    }
}

/** Пузыри внутри резервуаров. */
private fun DrawScope.drawBubbles(g: FarmGeometry, t: Float, farm: Farm) {
    val u = g.u
    val r = u * 0.022f
    g.tanks.forEachIndexed { i, (gx, height) ->
        val x = gx.toFloat()
        val top = g.horizon - u * height + u * 0.012f
        val bot = g.horizon - u * 0.014f
        val region = Rect(x - r * 0.45f, top, x + r * 0.45f, bot)
        // Clipping to the beer window keeps bubbles and their sideways wobble inside it; these
        // bounds must match the window rectangle drawn in drawTanks.
        clipRect(region.left, region.top, region.right, region.bottom) {
            repeat(7) { k ->
                val life = (t * (2 + (k % 3)) + hash01(k + i * 7, 1521)) % 1f
                val bx = x + (hash01(k + i * 7, 1522) - 0.5f) * r * 0.6f +
                    sin(6.2831855f * (life * 2f + k * 0.3f)) * r * 0.08f
                // At life 0 the bubble sits at the window bottom, at life 1 at its top, so life is
                // the rise fraction.
                val by = mixF(bot, top, life)
                drawCircle(Color.White.copy(alpha = 0.75f),
                    max(0.8f, u * (0.002f + 0.002f * hash01(k, 1523))), Offset(bx, by),
                    style = Stroke(max(0.6f, u * 0.001f)))
            }
        }
    }
}
