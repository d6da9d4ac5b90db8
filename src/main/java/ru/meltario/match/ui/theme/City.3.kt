package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.max

// Three expanding pairs of arcs radiating from the mast top, fading as they grow.
private fun DrawScope.drawSignal(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    repeat(3) { k ->
        val f = (t * 3f + k / 3f) % 1f
        val r = u * (0.015f + 0.11f * f)
        // Alpha falls linearly to zero as f reaches 1, so a ring vanishes at full size before
        // wrapping back small.
        val color = city.edges[0].copy(alpha = (if (city.night) 0.8f else 0.6f) * (1f - f))
        // Two 70-degree arcs centred on 0 and 180 degrees, one each side of the mast.
        listOf(-35f to 70f, 145f to 70f).forEach { (start, sweep) ->
            drawArc(
                color = color,
                startAngle = start,
                sweepAngle = sweep,
                useCenter = false,
                topLeft = g.mastTop - Offset(r, r),
                size = Size(r * 2, r * 2),
                style = Stroke(width = g.line * 1.2f, cap = StrokeCap.Round),
            )
        }
    }
    drawCircle(city.edges[0], radius = u * 0.003f, center = g.mastTop)
}

private fun DrawScope.drawGoldenBridge(g: CityGeometry, city: City) {
    val u = g.u
    stays(g).forEach { (a, b) ->
        drawLine(
            city.fiber.copy(alpha = if (city.night) 0.55f else 0.9f),
            a,
            b,
            strokeWidth = g.line * 0.7f,
        )
    }
    // Deck
    drawRect(
        city.bridge,
        topLeft = Offset(g.bridgeFrom, g.deck - u * 0.004f),
        size = Size(g.bridgeTo - g.bridgeFrom, u * 0.009f),
    )
    // Edge light under the deck
    drawLine(
        city.edges[0].copy(alpha = if (city.night) 0.9f else 0.5f),
        Offset(g.bridgeFrom, g.deck + u * 0.005f),
        Offset(g.bridgeTo, g.deck + u * 0.005f),
        strokeWidth = g.line,
    )
    // Pylon body spans from deck down to the horizon; legs rise above the deck to pylonTop.
    g.pylons.forEach { x ->
        drawRect(
            city.bridge,
            topLeft = Offset(x - u * 0.008f, g.deck),
            size = Size(u * 0.016f, g.horizon - g.deck),
        )
        // Two leaning legs per pylon, each with a light strip along it
        listOf(-1f, 1f).forEach { side ->
            drawLine(
                city.bridge,
                Offset(x, g.deck + u * 0.004f),
                Offset(x + side * u * 0.014f, g.pylonTop),
                strokeWidth = max(1.5f, u * 0.0055f),
                cap = StrokeCap.Round,
            )
            drawLine(
                city.edges[0].copy(alpha = if (city.night) 0.8f else 0.4f),
                Offset(x + side * u * 0.002f, g.deck),
                Offset(x + side * u * 0.0155f, g.pylonTop),
                strokeWidth = g.line * 0.6f,
            )
        }
    }
}

// Stay cables: for each pylon and side, eight cables from the pylon to the deck.
private fun stays(g: CityGeometry): List<Pair<Offset, Offset>> = buildList {
    // Half the gap between the first two pylons, trimmed to 94%, so fans from neighbouring pylons
    // stop short of each other; needs at least two pylons or this index fails.
    val reach = (g.pylons[1] - g.pylons[0]) / 2 * 0.94f
    g.pylons.forEach { x ->
        for (side in listOf(-1f, 1f)) {
            for (k in 1..8) {
                // k runs 1..8, so f is never 0 and no cable lands exactly at the pylon foot.
                val f = k / 8f
                val anchor = Offset(
                    x + side * g.u * 0.012f,
                    g.pylonTop + (g.deck - g.pylonTop) * (0.04f + 0.3f * (1f - f)),
                )
                add(anchor to Offset(x + side * reach * f, g.deck))
            }
        }
    }
}

private fun DrawScope.drawPulses(g: CityGeometry, t: Float, city: City) {
    val u = g.u
    // Glowing dots travelling along every third stay cable
    stays(g).forEachIndexed { i, (a, b) ->
        if (i % 3 == 0) {
            // Odd-indexed cables run at speed 3, even ones at 2; the hash spreads start phases so
            // dots don't move in step.
            val f = (t * (2 + i % 2) + hash01(i, 1751)) % 1f
            val at = pointOn(a, b, f)
            drawCircle(
                Brush.radialGradient(
                    listOf(city.pulse.copy(alpha = 0.6f), Color.Transparent),
                    center = at,
                    radius = u * 0.01f,
                ),
                radius = u * 0.01f,
                center = at,
            )
            drawCircle(city.pulse, radius = max(0.8f, u * 0.002f), center = at)
        }
    }
    // Streaks running along the deck in alternating directions
    repeat(6) { k ->
        val f = (t * (2 + k % 2) + k / 6f) % 1f
        val x = if (k % 2 == 0) mixF(g.bridgeFrom, g.bridgeTo, f) else mixF(g.bridgeTo, g.bridgeFrom, f)
        val y = g.deck - u * 0.001f
        val brush = Brush.horizontalGradient(
            listOf(Color.Transparent, city.pulse),
            startX = x - (if (k % 2 == 0) 1 else -1) * u * 0.03f,
            endX = x,
        )
        drawLine(
            brush,
            Offset(x - (if (k % 2 == 0) 1 else -1) * u * 0.03f, y),
            Offset(x, y),
            strokeWidth = max(1f, u * 0.003f),
            cap = StrokeCap.Round,
        )
    }
}
