package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws the tubes first, then the metal rack over them, so the rail and posts stay in front of the
 * glass.
 */
private fun DrawScope.drawTubeRack(g: LabGeometry, lab: Lab) {
    val u = g.u
    val left = g.tubes.first() - u * 0.02f
    val right = g.tubes.last() + u * 0.02f
    val railTop = g.floor - u * 0.075f
    g.tubePaths.forEachIndexed { i, tube ->
        val liquid = lab.liquids[i % lab.liquids.size]
        // Liquid level is 0.05–0.075 of u, fixed per tube index by hash01, so it stays the same
        // from frame to frame.
        val fill = 0.05f + 0.025f * hash01(i, 741)
        drawGlass(tube, lab, liquid, g.floor - u * fill)
    }
    // металлическая рейка со стойками
    drawRect(lab.metal, Offset(left, railTop), Size(right - left, u * 0.01f))
    drawRect(lab.metal, Offset(left, g.floor - u * 0.012f), Size(right - left, u * 0.012f))
    drawLine(lab.metal, Offset(left + u * 0.004f, g.floor), Offset(left + u * 0.004f, railTop),
        strokeWidth = u * 0.006f)
    drawLine(lab.metal, Offset(right - u * 0.004f, g.floor), Offset(right - u * 0.004f, railTop),
        strokeWidth = u * 0.006f)
}
