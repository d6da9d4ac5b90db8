package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp

private fun DrawScope.drawStreet(g: OldTownGeometry, town: OldTown) {
    val u = g.u; val line = g.line
    // far pavement + perspective stones
    drawRect(town.pavement, topLeft = Offset(0f, g.horizon), size = Size(g.w, g.curb - g.horizon))
    // Start one stone spacing left of the first on-grid stone so the grid stays aligned to
    // g.middle and the left edge is covered; e.g. spacing 3 with middle 10 starts at -2.
    var vx = (g.middle % (u * 0.03f)) - u * 0.03f
    while (vx < g.w) {
        drawLine(town.ink.copy(alpha = 0.3f), Offset(vx, g.horizon + u * 0.002f),
            Offset(vx - u * 0.006f, g.curb), strokeWidth = line * 0.6f); vx += u * 0.03f
    }
    // road with round cobblestones
    drawRect(Brush.verticalGradient(listOf(town.road, lerp(town.road, Color.Black, 0.25f)),
        startY = g.curb, endY = g.h), topLeft = Offset(0f, g.curb), size = Size(g.w, g.h - g.curb))
    var ry = g.curb + u * 0.006f; var row = 0
    while (ry < g.h) {
        // Stones grow 25% per row toward the viewer, and odd rows shift half a radius left to
        // stagger the arcs.
        val r = u * 0.008f * (1f + row * 0.25f); var rx = -r * (row % 2) * 0.5f
        while (rx < g.w) { drawArc(town.ink.copy(alpha = 0.28f), 180f, 180f, false,
            topLeft = Offset(rx, ry), size = Size(r, r * 0.5f), style = Stroke(width = line * 0.6f)); rx += r * 1.1f }
        // Rows step by 0.55 of the current radius, so rows overlap slightly and get farther apart
        // lower down.
        ry += r * 0.55f; row++
    }
    // rail lines and curb
    drawLine(town.ink.copy(alpha = 0.85f), Offset(0f, g.rail - u * 0.008f), Offset(g.w, g.rail - u * 0.008f), strokeWidth = line * 1.2f)
    // This rail sits below the first one and is drawn heavier, nearer the viewer.
    drawLine(town.ink.copy(alpha = 0.85f), Offset(0f, g.rail + u * 0.004f), Offset(g.w, g.rail + u * 0.004f), strokeWidth = line * 1.5f)
    drawLine(town.ink, Offset(0f, g.curb), Offset(g.w, g.curb), strokeWidth = line * 1.4f)
    // buildings are drawn over the rail and curb lines
    g.buildings.forEach { drawBuilding(it, g, town) }
    // horizon line
    drawLine(town.ink, Offset(0f, g.horizon), Offset(g.w, g.horizon), strokeWidth = line * 1.2f)
    g.lamps.forEach { lx ->  // lamp arms slanting up from the wire
        drawLine(town.ink.copy(alpha = 0.6f), Offset(lx, g.wire), Offset(lx - u * 0.03f, g.wire - u * 0.03f), strokeWidth = line * 0.7f)
    }
    // The wire is drawn after the lamp arms so it lies over their base points.
    drawLine(town.ink.copy(alpha = 0.8f), Offset(0f, g.wire), Offset(g.w, g.wire), strokeWidth = line * 0.8f)
}

// Wall colour cycles by building number; at night a window is lit when its hash exceeds 0.42
private fun wallOf(b: Building, town: OldTown): Color = town.walls[b.number % town.walls.size]
/**
 * Multiplying by 31 and adding the window index keeps each building's lit pattern distinct and
 * stable between frames.
 */
private fun litWindow(b: Building, k: Int, town: OldTown): Boolean =
    town.night && hash01(b.number * 31 + k, 1331) > 0.42f
