package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.lerp

/** Рама колыбели: основание, две стойки и перекладина сверху. */
private fun DrawScope.drawCradleFrame(g: LabGeometry, lab: Lab) {
    // Night mode lightens the metal less, 10% towards white instead of 25%.
    val frame = lerp(lab.metal, Color.White, if (lab.night) 0.1f else 0.25f)
    val half = g.u * .085f
    // The base extends 0.01u past each post and sits 0.012u above floor, where the posts start.
    drawRoundRect(frame, Offset(g.cradle - half - g.u * .01f, g.floor - g.u * .012f),
        Size(half * 2 + g.u * .02f, g.u * .012f), CornerRadius(g.u * .004f))
    drawLine(frame, Offset(g.cradle - half, g.floor - g.u * .012f), Offset(g.cradle - half, g.cradleTop), g.u * .005f)
    drawLine(frame, Offset(g.cradle + half, g.floor - g.u * .012f), Offset(g.cradle + half, g.cradleTop), g.u * .005f)
    drawLine(frame, Offset(g.cradle - half, g.cradleTop), Offset(g.cradle + half, g.cradleTop), g.u * .005f, StrokeCap.Round)
}

/** Гранёный кристалл: несколько граней, повёрнутых вокруг точки base. */
private fun DrawScope.drawCrystal(base: Offset, size: Float, lab: Lab) {
    // Each triple is (horizontal offset as a fraction of size, height factor, rotation in
    // degrees); the third entry, with zero offset and rotation and factor 1, gives the tallest
    // upright facet.
    val pts = listOf(Triple(-.30f, .55f, -18f), Triple(.28f, .62f, 16f), Triple(0f, 1f, 0f), Triple(-.12f, .42f, -32f))
    for ((dx, hFac, rot) in pts) {
        rotate(rot, base) {
            // Facet width is always 0.32 of its height, so for size 100 the centre facet is 100
            // tall and 32 wide.
            drawCrystalPoint(base + Offset(dx * size, 0f), size * hFac, size * hFac * .32f, lab)
        }
    }
}
