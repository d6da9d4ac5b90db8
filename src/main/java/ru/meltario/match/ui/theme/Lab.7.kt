package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp

// Штатив с кольцом и зажимом для колбы и спиртовка под ней.
private fun DrawScope.drawStand(g: LabGeometry, lab: Lab) {
    // All sizes scale with u, so the stand keeps its proportions at any canvas size; e.g. at u =
    // 1000 the upright is 300 px tall.
    val u = g.u
    val metal = lab.metal
    // основание
    drawRoundRect(metal, Offset(g.rod - u * 0.02f, g.floor - u * 0.012f), Size(u * 0.110f, u * 0.012f), CornerRadius(u * 0.004f))
    // стойка
    drawLine(metal, Offset(g.rod, g.floor), Offset(g.rod, g.floor - u * 0.300f), u * 0.007f, cap = StrokeCap.Round)
    // стальное кольцо под колбу
    val ringY = g.flask.y + g.flaskR * 0.65f
    // The arm stops at 0.75·flaskR, where the ring starts at 0.80·flaskR, so it overlaps the
    // ring's left edge instead of leaving a gap.
    drawLine(metal, Offset(g.rod, ringY), Offset(g.flask.x - g.flaskR * 0.75f, ringY), u * 0.005f)
    drawOval(metal, Offset(g.flask.x - g.flaskR * 0.80f, ringY - u * 0.005f), Size(g.flaskR * 1.60f, u * 0.010f), style = Stroke(u * 0.004f))
    // зажим — плоская лапа, охватывающая горло
    val clampY = g.flask.y - g.flaskR - u * 0.030f
    // The arm ends 0.012u left of centre, inside the 0.028u-wide pad drawn next, so the two read
    // as one piece.
    drawLine(metal, Offset(g.rod, clampY), Offset(g.flask.x - u * 0.012f, clampY), u * 0.005f)
    drawRect(metal, Offset(g.flask.x - u * 0.014f, clampY - u * 0.006f), Size(u * 0.028f, u * 0.012f))
    // спиртовка: столик, фитиль, корпус
    val bx = g.flask.x
    drawOval(metal, Offset(bx - u * 0.050f / 2f, g.floor - u * 0.012f), Size(u * 0.050f, u * 0.014f))
    // Mixing 15% white lightens the wick so it stands apart from the metal body.
    drawRect(lerp(metal, Color.White, 0.15f), Offset(bx - u * 0.014f / 2f, g.burnerTop), Size(u * 0.014f, g.floor - g.burnerTop - u * 0.006f))
    drawRect(metal, Offset(bx - u * 0.018f / 2f, g.floor - u * 0.030f), Size(u * 0.018f, u * 0.010f))
}
