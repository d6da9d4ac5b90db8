package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.lerp
import kotlin.math.max

/** A building with a round turret on its outward corner, topped by a ribbed dome. */
private fun DrawScope.drawTurretHouse(b: Building, top: Float, wall: Color, g: OldTownGeometry, town: OldTown) {
    val u = g.u
    val line = g.line
    val ground = g.horizon - u * 0.07f
    val tw = u * 0.075f
    // The turret sits just inside the outward edge, inset by u * 0.004 from it.
    val tx = if (b.outward > 0f) b.right - tw / 2 - u * 0.004f
             else                b.left  + tw / 2 + u * 0.004f
    // The part of the facade not covered by the turret.
    val inner = if (b.outward > 0f)
                    b.left to tx - tw / 2
                else
                    tx + tw / 2 to b.right
    drawRustication(b.left, b.right, ground, g, town)
    val bays = 4
    // Windows are spaced across the uncovered facade only, so none of them falls behind the
    // turret.
    val bay = (inner.second - inner.first) / bays
    for (k in 0 until bays) {
        val cx = inner.first + bay * (k + 0.5f)
        // The second bay gets a taller arched window at street level instead of a square one.
        if (k == 1) {
            drawWindow(cx, g.horizon, u * 0.026f, u * 0.052f,
                true, Hood.NONE, litWindow(b, 60 + k, town), town, line)
        } else {
            drawWindow(cx, g.horizon - u * 0.008f, u * 0.04f, u * 0.04f,
                false, Hood.FLAT, litWindow(b, 60 + k, town), town, line)
        }
        drawWindow(cx, ground - u * 0.012f, u * 0.024f, u * 0.052f,
            true, Hood.ARCH, litWindow(b, 10 + k, town), town, line)
        drawWindow(cx, g.horizon - u * 0.162f, u * 0.024f, u * 0.046f,
            false, Hood.FLAT, litWindow(b, 20 + k, town), town, line)
    }
    drawStringCourse(b.left, b.right, ground, g, town)
    drawStringCourse(b.left, b.right, g.horizon - u * 0.15f, g, town)
    drawCornice(b.left, b.right, top, g, town, wall)

    // Turret shaft, shaded by vertical hatching toward its far edge.
    val turretTop = g.horizon - u * 0.265f
    // The shaft is lightened less at night (4% toward white instead of 20%).
    drawRect(lerp(wall, Color.White, if (town.night) 0.04f else 0.2f),
        Offset(tx - tw / 2, turretTop), Size(tw, ground - turretTop))
    var k = tx
    // Hatching covers only the right half of the shaft, from the centre out. Alpha rises with
    // distance from the centre: at k = tx it is 0.18, at the far edge it is 0.18 + 0.5 * 0.5 =
    // 0.43.
    while (k < tx + tw / 2) {
        drawLine(town.ink.copy(alpha = 0.18f + 0.5f * (k - tx) / tw),
            Offset(k, turretTop), Offset(k, ground), line * 0.6f)
        // The step is held to at least 1.5 px, so a small u cannot crowd the lines together or
        // stall the loop.
        k += max(1.5f, u * 0.0035f)
    }
    drawLine(town.ink, Offset(tx - tw / 2, turretTop), Offset(tx - tw / 2, ground), line)
    drawLine(town.ink, Offset(tx + tw / 2, turretTop), Offset(tx + tw / 2, ground), line)
    listOf(ground - u * 0.012f, g.horizon - u * 0.162f, g.horizon - u * 0.215f).forEachIndexed { i, bottom ->
        drawWindow(tx - tw * 0.08f, bottom, u * 0.018f, u * (if (i == 2) 0.03f else 0.045f),
            true, Hood.NONE, litWindow(b, 30 + i, town), town, line)
    }
    drawCornice(tx - tw / 2, tx + tw / 2, turretTop, g, town, wall)

    // Dome with ribs, finial rod and ball.
    val dome = Path().apply {
        moveTo(tx - tw * 0.52f, turretTop)
        cubicTo(tx - tw * 0.55f, turretTop - u * 0.03f, tx - tw * 0.15f, turretTop - u * 0.03f,
            tx, turretTop - u * 0.048f)
        cubicTo(tx + tw * 0.15f, turretTop - u * 0.03f, tx + tw * 0.55f, turretTop - u * 0.03f,
            tx + tw * 0.52f, turretTop)
        close()
    }
    drawPath(dome, town.roof)
    // Rib lines fan out to tx ± 0.42·tw, which is wider than the dome's ±0.52·tw base only at the
    // ends. The clip trims each rib to the dome's outline.
    clipPath(dome) {
        listOf(-0.3f, -0.1f, 0.1f, 0.3f).forEach { f ->
            drawLine(town.ink.copy(alpha = 0.5f), Offset(tx + f * tw * 1.4f, turretTop),
                Offset(tx, turretTop - u * 0.048f), line * 0.7f)
        }
    }
    // The outline is stroked after the fill and the ribs so that it stays on top of both.
    drawPath(dome, town.ink, style = Stroke(line * 1.2f))
    drawLine(town.ink, Offset(tx, turretTop - u * 0.048f), Offset(tx, turretTop - u * 0.072f), line * 1.2f)
    drawCircle(town.ink, u * 0.0035f, Offset(tx, turretTop - u * 0.056f))
}
