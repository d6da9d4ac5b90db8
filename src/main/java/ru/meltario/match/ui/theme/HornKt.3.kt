package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Static backdrop: the sky gradient, faint horizontal lines, two rosettes and a chart line.
 */
internal fun DrawScope.drawHornFrame(dark: Boolean) {
    val w = size.width
    val h = size.height
    val u = toPx(1.dp)
    val horn = hornOf(dark)
    // Sky panel.
    drawRect(brush = Brush.verticalGradient(listOf(horn.sky[0], horn.sky[1])))
    var y = 0f
    while (y < h) {
        // guilloché interference lines
        drawLine(Color.White.copy(alpha = 0.04f), Offset(0f, y), Offset(w, y), 1f)
        // Spacing scales with density through u, so the line count follows the canvas height in
        // dp, not pixels.
        y += 4f * u
    }
    drawRosette(this, Offset(w * 0.2f, h * 0.25f), 140f * u, 36, horn.guilloche)
    drawRosette(this, Offset(w * 0.8f, h * 0.6f), 180f * u, 40, horn.guilloche)
    // tab chart
    val pts = chartPoints(0f, w, h * 0.85f, 60f * u, 28f * u, 1123)
    val path = Path()
    for ((i, p) in pts.withIndex()) if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y)
    drawPath(path, horn.up.copy(alpha = 0.35f), style = Stroke(2f * u))
}

/**
 * Static menu art: a small candle chart, a stack of coins and one coin above it.
 */
internal fun DrawScope.drawHornMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    val u = toPx(1.dp)
    val horn = hornOf(dark)
    // A faint internal tab chart at the menu's foot.
    val floor = h - 14f * u
    var x = 10f * u
    var prevPv = 0f
    var i = 0
    while (x < w * 0.55f) {
        // Each bar's height walks from the previous one by a seeded step in roughly -6.4u..+9.6u,
        // so the chart drifts upward, and coerceIn keeps it within 0..40u of the floor.
        val pv = (prevPv + (hash01(i, 1124) - 0.4f) * 16f * u).coerceIn(0f, 40f * u)
        val col = if (pv > prevPv) horn.up else horn.down
        // A bar spans from the previous value to the new one, so both ends are sorted before
        // converting to screen y, which grows downward.
        val yTop = min(prevPv, pv); val yBot = max(prevPv, pv)
        drawLine(col.copy(alpha = 0.6f), Offset(x + 4f * u, floor - yBot - 5f * u), Offset(x + 4f * u, floor - yTop + 3f * u), u)
        // Flat steps still get a 2u body so no candle vanishes.
        drawRect(col.copy(alpha = 0.7f), Offset(x + 1f * u, floor - yBot), Size(6f * u, max(2f * u, abs(pv - prevPv))))
        prevPv = pv; x += 9f * u; i++
    }
    // A small stack of coins at the right (static, supporting).
    for (k in 0 until 5) {
        val c = Offset(w - 46f * u, floor - 4f * u - k * 6f * u)
        // The darker oval sits 2u lower than the lighter one, giving each coin a visible rim; k
        // steps each coin 6u higher.
        drawOval(horn.coin[2], c - Offset(22f * u, 5f * u), Size(44f * u, 10f * u))
        drawOval(horn.coin[1], c - Offset(22f * u, 7f * u), Size(44f * u, 10f * u))
    }
    drawCoin(Offset(w - 46f * u, floor - 58f * u), 16f * u, 0.10f, horn)
}

/**
 * A feed card's mini horizon, drawn as a still image.
 */
internal fun DrawScope.drawHornCard(dark: Boolean) {
    val horn = hornOf(dark)
    // Passing null gives the card a fixed geometry with no live input.
    val g = HornGeometry(size, CARD_HORIZON, toPx(SCENE_MAX_UNIT), null)
    drawEngravedSky(g, t = 0f, horn = horn)
    drawCoin(g.coin, g.coinR, 0.10f, horn)
    drawTicker(g, 0f, horn, measurer = null)
    drawCandleHills(g, horn)
    // The water gradient starts at the horizon so it meets the sky with no gap.
    drawRect(
        Brush.verticalGradient(horn.water, g.horizon, g.h),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
    drawEngravedWater(g, horn)
    drawShip(g, t = 0.2f, horn)
}

private const val CARD_HORIZON = 0.42f
