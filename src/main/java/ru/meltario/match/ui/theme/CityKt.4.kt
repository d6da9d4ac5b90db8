package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Paints the city menu backdrop: tower outlines, a ground line, a server box
// with vents and status lights, and the chipmunk sitting on top of the server.
internal fun DrawScope.drawCityMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    // All sizes below are written in dp and scaled by this factor, so the drawing keeps its
    // proportions across screen densities.
    val dp = 1.dp.toPx()
    val city = cityOf(dark)
    // The scene sits on a floor 16 dp above the bottom edge; the towers, ground line and server
    // all rest on it.
    val floor = h - 16 * dp
    drawTowerOutlines(
        0f,
        w,
        floor,
        24 * dp,
        66 * dp,
        city.edges[0].copy(alpha = 0.16f),
        Color.White.copy(alpha = 0.05f),
        1793,
    )
    // ground line
    drawLine(
        city.edges[0].copy(alpha = 0.3f),
        Offset(0f, floor),
        Offset(w, floor),
        strokeWidth = 1.5f * dp,
    )
    // server box
    val serverW = 86 * dp
    // The server is kept 14 dp in from the right edge.
    val left = w - serverW - 14 * dp
    // The server stands 20 dp tall, so its bottom edge lands exactly on the floor line.
    val top = floor - 20 * dp
    drawRoundRect(
        Color(0xFF0B1220).copy(alpha = 0.9f),
        topLeft = Offset(left, top),
        size = Size(serverW, floor - top),
        cornerRadius = CornerRadius(3 * dp),
    )
    // A second box, inset 4 dp at the sides and 3 dp at top and bottom, draws the faint front
    // panel.
    drawRoundRect(
        Color.White.copy(alpha = 0.08f),
        topLeft = Offset(left + 4 * dp, top + 3 * dp),
        size = Size(serverW - 8 * dp, floor - top - 6 * dp),
        cornerRadius = CornerRadius(2 * dp),
    )
    // vents
    repeat(5) { v ->
        val vx = left + 10 * dp + v * 4.5f * dp
        drawLine(
            Color.White.copy(alpha = 0.12f),
            Offset(vx, top + 6 * dp),
            Offset(vx, floor - 6 * dp),
            strokeWidth = 1.5f * dp,
        )
    }
    // status lights, right to left
    listOf(city.bit, Color(0xFF4FE3FF), Color(0xFFFFB84D)).forEachIndexed { i, color ->
        val at = Offset(left + serverW - 12 * dp - i * 7 * dp, top + 10 * dp)
        drawCircle(color.copy(alpha = 0.3f), 4.5f * dp, at)
        drawCircle(color.copy(alpha = 0.95f), 1.8f * dp, at)
    }
    // The chipmunk is anchored at 40% of the server width along its top edge.
    drawChipmunk(Offset(left + serverW * 0.4f, top), 34 * dp, city, 0.35f, 0.2f, 1f)
}
