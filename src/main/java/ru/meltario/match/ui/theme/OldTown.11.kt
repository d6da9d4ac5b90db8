package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.lerp
import kotlin.math.cos
import kotlin.math.sin

private fun DrawScope.drawClockHouse(
    b: Building, top: Float, wall: Color, g: OldTownGeometry, town: OldTown,
) {
    val u = g.u; val line = g.line
    val mid = b.middle

    // the ground floor is rusticated up to the first string course
    val ground = g.horizon - u * 0.065f
    drawRustication(b.left, b.right, ground, g, town)

    // per column: an arched opening at street level, then two floors of hooded windows
    repeat(4) { k ->
        val cx = b.left + (b.right - b.left) * (k + 0.5f) / 4f
        // Seeds 50+k, k and 10+k give each floor its own lit pattern.
        drawWindow(cx, g.horizon - u * 0.006f, u * 0.026f, u * 0.045f, true, Hood.NONE, litWindow(b, 50 + k, town), town, line)
        drawWindow(cx, ground - u * 0.012f, u * 0.024f, u * 0.046f, false, Hood.TRIANGLE, litWindow(b, k, town), town, line)
        drawWindow(cx, g.horizon - u * 0.140f, u * 0.024f, u * 0.040f, false, Hood.FLAT, litWindow(b, 10 + k, town), town, line)
    }
    // String courses come after the windows so they overlap the hoods instead of being covered by
    // them.
    drawStringCourse(b.left, b.right, ground, g, town)
    drawStringCourse(b.left, b.right, g.horizon - u * 0.128f, g, town)

    // the cornice
    drawCornice(b.left, b.right, top, g, town, wall)

    // the clock tower, a little lighter than the wall
    val tw = u * 0.075f
    val towerTop = g.horizon - u * 0.285f
    val towerInk = lerp(wall, Color.White, if (town.night) 0.04f else 0.15f)
    // The tower spans from towerTop down to the cornice top, so it assumes top lies below horizon
    // minus 0.285 u; otherwise the height is negative.
    drawRect(towerInk, Offset(mid - tw / 2, towerTop), Size(tw, top - towerTop))
    drawRect(town.ink, Offset(mid - tw / 2, towerTop), Size(tw, top - towerTop), style = Stroke(line))

    // the face: a disc and twelve ticks, the quarter ticks heavier
    val face = Offset(mid, g.horizon - u * 0.250f)
    val r = u * 0.021f
    drawCircle(if (town.night) town.lit else town.paper, r, face)
    drawCircle(town.ink, r, face, style = Stroke(line * 1.3f))
    for (hour in 0 until 12) {
        // Angle 0 points along +x, and y grows downward, so hour 0 is the tick at three o'clock;
        // every third hour (0, 3, 6, 9) is a quarter tick.
        val a = 2f * Math.PI.toFloat() * hour / 12f
        drawLine(
            town.ink,
            face + Offset(cos(a), sin(a)) * (r * 0.78f),
            face + Offset(cos(a), sin(a)) * (r * 0.95f),
            strokeWidth = line * if (hour % 3 == 0) 1.4f else 0.8f,
        )
    }

    // a little pointed roof and a pole with a flag
    drawCornice(mid - tw / 2, mid + tw / 2, towerTop, g, town, wall)
    val roof = Path().apply {
        moveTo(mid - tw * 0.6f, towerTop); lineTo(mid, towerTop - u * 0.05f); lineTo(mid + tw * 0.6f, towerTop); close()
    }
    drawPath(roof, town.roof)
    // shingles, clipped to the roof
    clipPath(roof) {
        var x = mid - tw * 0.6f
        while (x < mid + tw * 0.6f) {
            drawLine(town.ink.copy(alpha = 0.45f), Offset(x, towerTop), Offset(mid, towerTop - u * 0.05f), line * 0.6f)
            x += u * 0.008f
        }
    }
    drawPath(roof, town.ink, style = Stroke(line * 1.2f))
    val pole = Offset(mid, towerTop - u * 0.05f)
    drawLine(town.ink, pole, pole - Offset(0f, u * 0.022f), line)
    // the flag at the top of the pole
    val curtain = Path().apply {
        // The flag hangs off the right of the pole tip, 0.018 u wide and 0.009 u tall.
        moveTo(pole.x, pole.y - u * 0.022f); lineTo(pole.x + u * 0.018f, pole.y - u * 0.018f); lineTo(pole.x, pole.y - u * 0.013f); close()
    }
    drawPath(curtain, town.curtain)
}

/**
 * Same point as the face centre in drawClockHouse (horizon minus 0.25 u); the two must change
 * together.
 */
private fun clockOf(b: Building, g: OldTownGeometry) = Offset(b.middle, g.horizon - g.u * 0.25f)
