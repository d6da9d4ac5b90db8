package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp
import kotlin.math.cos
import kotlin.math.sin

// Draws the tram body, cabin panes, roof, wheels and night-time lighting for one frame.
private fun DrawScope.drawTram(g: OldTownGeometry, t: Float, town: OldTown) {
    val u = g.u; val line = g.line
    val length = u * 0.30f
    // t runs 0..1 across the whole pass: at 0 the right end sits u*0.12 left of the screen, at 1
    // the left end sits u*0.12 past g.w, so the tram enters and leaves fully off-screen.
    val left = -length - u * 0.12f + t * (g.w + length + u * 0.24f)
    val right = left + length
    // Skips drawing once the body is more than u*0.2 beyond either edge; nothing would be visible
    // there.
    if (right < -u * 0.2f || left > g.w + u * 0.2f) return

    val floor = g.rail - u * 0.014f
    val bodyTop = floor - u * 0.04f
    val bandTop = floor - u * 0.083f
    val roofTop = floor - u * 0.098f
    // At night the outline switches to a fixed near-black instead of town.ink.
    val ink = if (town.night) Color(0xFF0A0B14) else town.ink

    // Уса от контактной сети.
    val heel = Offset(left + length * 0.62f, roofTop)
    val shoe = Offset(heel.x - u * 0.10f, g.wire)
    drawLine(ink, heel, shoe, strokeWidth = line * 1.2f)
    drawCircle(ink, line * 1.5f, shoe)
    // At night the pole shoe sparks briefly: (t*7)%1 is below 0.06 for 6% of each of seven equal
    // slices of the pass.
    if (town.night && (t * 7f) % 1f < 0.06f) {
        drawCircle(Brush.radialGradient(listOf(Color(0xCCBFE6FF), Color.Transparent), shoe, u * 0.02f), u * 0.02f, shoe)
    }

    // Свет фар едет вперёд.
    if (town.night) {
        val lamp = Offset(right + u * 0.004f, floor - u * 0.026f)
        // The beam is a trapezoid that widens from the lamp to u*0.16 ahead and fades to
        // transparent over that span.
        val d = Path().apply {
            moveTo(lamp.x, lamp.y - u * 0.004f)
            lineTo(lamp.x + u * 0.16f, lamp.y - u * 0.020f)
            lineTo(lamp.x + u * 0.16f, lamp.y + u * 0.030f)
            lineTo(lamp.x, lamp.y + u * 0.004f)
            close()
        }
        drawPath(d, Brush.horizontalGradient(listOf(town.lampGlow, Color.Transparent),
            lamp.x, lamp.x + u * 0.16f))
    }

    // Кабина отступает от торцов на 12% длины с каждой стороны.
    val cabin = left + length * 0.12f to right - length * 0.12f
    // Крыша и короб на крыше.
    drawRect(ink, Offset(left + u * 0.004f, roofTop), Size(length - u * 0.008f, u * 0.007f))
    drawRect(town.roof, Offset(left + length * 0.25f, roofTop - u * 0.006f),
        Size(length * 0.5f, u * 0.006f))
    // Same rectangle as the roof box fill above, redrawn as an outline so the stroke sits on top.
    drawRect(ink, Offset(left + length * 0.25f, roofTop - u * 0.006f),
        Size(length * 0.5f, u * 0.006f), style = Stroke(line * 0.8f))
    drawRect(town.tramBand, Offset(cabin.first, bandTop), Size(cabin.second - cabin.first, bodyTop - bandTop))
    // Шесть окон в оконной полосе.
    val panes = 6
    // Each pane slot is one sixth of the cabin width; the glass fills 72% of it, leaving 14%
    // margins on each side.
    val pane = (cabin.second - cabin.first) / panes
    repeat(panes) { i ->
        val x = cabin.first + pane * i
        drawRect(if (town.night) town.lit else town.glass,
            Offset(x + pane * 0.14f, bandTop + u * 0.006f), Size(pane * 0.72f, u * 0.026f))
    }
    // Body is drawn after the windows but below the band, so panes stay visible above bodyTop.
    drawRect(town.tram, Offset(cabin.first, bodyTop), Size(cabin.second - cabin.first, floor - bodyTop))
    drawRect(ink, Offset(cabin.first, bandTop), Size(cabin.second - cabin.first, floor - bandTop),
        style = Stroke(line))
    drawLine(ink, Offset(cabin.first, bodyTop), Offset(cabin.second, bodyTop), line)
    drawLine(lerp(town.tram, Color(0xFFE2B85A), 0.7f),
        Offset(cabin.first + u * 0.006f, bodyTop + u * 0.012f),
        Offset(cabin.second - u * 0.006f, bodyTop + u * 0.012f), line)
    // Торцевые секции по обе стороны кабины.
    listOf(left to cabin.first, cabin.second to right).forEachIndexed { i, (a, b) ->
        drawRect(town.tram, Offset(a + u * 0.004f, bodyTop + u * 0.010f), Size(b - a - u * 0.004f, floor - bodyTop - u * 0.010f))
        drawRect(ink, Offset(a + u * 0.004f, bodyTop + u * 0.010f), Size(b - a - u * 0.004f, floor - bodyTop - u * 0.010f), style = Stroke(line))
        // Стойка у внешнего края секции.
        val x = if (i == 0) a + u * 0.006f else b - u * 0.006f
        drawLine(ink, Offset(x, bodyTop + u * 0.010f), Offset(x, roofTop + u * 0.006f), line * 1.2f)
        drawLine(ink, Offset(a + u * 0.004f, bodyTop - u * 0.006f), Offset(b, bodyTop - u * 0.006f), line * 0.8f)
    }
    val l = if (town.night) town.lamp else town.paper
    drawCircle(l, u * 0.0045f, Offset(right - u * 0.002f, floor - u * 0.026f))
    drawCircle(ink, u * 0.0045f, Offset(right - u * 0.002f, floor - u * 0.026f), style = Stroke(line * 0.8f))
    // Колёса со спицей, которая поворачивается по мере движения.
    listOf(0.24f, 0.76f).forEach { f ->
        val hub = Offset(left + length * f, g.rail - u * 0.012f)
        drawCircle(ink, u * 0.012f, hub)
        // The spoke angle follows left divided by the wheel radius, so the rotation matches
        // distance rolled; the wheel turns one full circle per 2π*u*0.012 of travel.
        val spin = (left / (u * 0.012f))
        drawLine(town.roof, hub + Offset(cos(spin), sin(spin)) * (u * 0.009f),
            hub - Offset(cos(spin), sin(spin)) * (u * 0.009f), line)
    }
}
