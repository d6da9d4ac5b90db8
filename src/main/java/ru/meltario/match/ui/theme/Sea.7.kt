package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

private fun DrawScope.drawStation(g: BayGeometry, night: Boolean) {
    val sunken = g.floor

    val c = g.station
    val r = g.stationR
    val k = StationColors(night)
    // The 0.8 px floor keeps chains visible on small stations. The r-based width takes over above
    // r ≈ 26.7.
    val anchorW = maxOf(0.8f, r * 0.03f)

    // Anchor chains from the hub under the station down to the floor.
    val hub = c + Offset(0f, r * 1.05f)
    listOf(-1.7f, 0f, 1.8f).forEach { dx ->
        drawLine(
            Brush.verticalGradient(listOf(k.dark.copy(alpha = 0.8f), k.dark.copy(alpha = 0f)),
                hub.y, sunken),
            hub,
            Offset(c.x + dx * r, sunken),
            strokeWidth = anchorW,
        )
    }

    // Central shaft + docking collar.
    drawRect(k.shade, Offset(c.x - r * 0.16f, c.y + r * 0.45f), Size(r * 0.32f, r * 0.6f))
    drawOval(k.dark, hub - Offset(r * 0.3f, r * 0.1f), Size(r * 0.6f, r * 0.22f))

    // Side service pods, joined to the ring by passages.
    val leftPod = leftPod(g)
    val rightPod = rightPod(g)
    // Passages are drawn before the pods, domes and body so those cover both ends. The ring end at
    // ±1.6r sits inside the body's ±1.75r.
    drawPassage(
        Offset(c.x - r * 1.6f, c.y + r * 0.3f),
        Offset(leftPod.x + r * 0.3f, leftPod.y - r * 0.05f), r * 0.24f, k
    )
    drawPassage(
        Offset(c.x + r * 1.6f, c.y + r * 0.25f),
        Offset(rightPod.x - r * 0.25f, rightPod.y - r * 0.05f), r * 0.22f, k
    )

    fun drawPod(topLeft: Offset, w: Float, h: Float) {
        drawRoundRect(k.shade, topLeft, Size(w, h), CornerRadius(r * 0.08f))
    }
    drawPod(Offset(leftPod.x - r * 0.5f, leftPod.y + r * 0.0f), r * 1.0f, r * 0.22f)
    drawPod(Offset(rightPod.x - r * 0.42f, rightPod.y + r * 0.0f), r * 0.84f, r * 0.2f)
    drawDome(leftPod, r * 0.46f, k, decks = 1)
    drawDome(rightPod, r * 0.38f, k, decks = 1)

    // Small porthole ring on the left pod.
    drawCircle(k.dark, r * 0.13f, Offset(leftPod.x - r * 0.5f, leftPod.y + r * 0.1f), style = Stroke(maxOf(1f, r * 0.06f)))

    // Hub body: a ring of windows just under the main dome.
    val bodyTop = c.y - r * 0.05f
    // Half-height corners round the 0.63r-tall body fully at both ends.
    val body = Rect(c.x - r * 1.75f, bodyTop, c.x + r * 1.75f, c.y + r * 0.58f)
    drawRoundRect(
        Brush.verticalGradient(listOf(k.hull, k.shade), body.top, body.bottom),
        body.topLeft, body.size, CornerRadius(body.height / 2)
    )
    // Accent strip across the ring.
    drawLine(
        k.strip.copy(alpha = if (night) 0.9f else 0.6f),
        Offset(body.left + r * 0.2f, body.center.y + r * 0.13f),
        Offset(body.right - r * 0.2f, body.center.y + r * 0.13f),
        strokeWidth = maxOf(1f, r * 0.05f)
    )
    // Window row — lit places glow, empties are dark.
    val windows = 9
    for (w in 0 until windows) {
        // Windows are spread evenly between 0.42r insets, and dividing by windows - 1 puts the
        // first and last on those insets, so this needs at least 2 windows. The body is 3.5r wide,
        // so r = 100 gives a 33.25 px step.
        val px = body.left + r * 0.42f + w * (body.width - r * 0.84f) / (windows - 1)
        // Whether a window is lit depends only on its index and a fixed seed, not on time or
        // night.
        val lit = hash01(w, 1801) > 0.25f
        drawCircle(if (lit) k.window else k.windowOff, r * 0.075f, Offset(px, body.center.y - r * 0.06f))
    }

    // Main dome with two decks.
    drawDome(c, r, k, decks = 2)
    // Antenna mast with a crossbar.
    drawLine(k.shade, Offset(c.x, c.y - r * 1.0f), Offset(c.x, c.y - r * 1.5f), strokeWidth = maxOf(1f, r * 0.06f))
    drawLine(k.shade, Offset(c.x - r * 0.18f, c.y - r * 1.32f), Offset(c.x + r * 0.18f, c.y - r * 1.32f), strokeWidth = maxOf(1f, r * 0.04f))
}
