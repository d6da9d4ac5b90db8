package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**Faint ink ornaments for the opened rewards, placed at fixed spots of the screen. */
internal fun DrawScope.drawCalmHornThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    // With no opened rewards there is nothing to place, so drawing stops before any sizes are
    // read.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    // The ornaments reuse the primary color at 12% alpha in dark mode and 8% in light mode, so
    // they stay faint on either background.
    val inkColors = HornRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.12f else 0.08f))
    drawInkHornThings(
        open,
        inkColors,
        60 * dp,
        listOf(
            Offset(w * 0.3f, h - 22 * dp),
            Offset(w - 70 * dp, h - 150 * dp),
            Offset(w * 0.48f, h - 14 * dp),
            Offset(w * 0.38f, h - 22 * dp),
            Offset(w * 0.12f, h - 12 * dp),
            Offset(w * 0.84f, h - 12 * dp),
            Offset(w * 0.64f, h - 22 * dp),
            Offset(w * 0.25f, h - 160 * dp),
            Offset(w * 0.71f, h - 14 * dp)
        )
    )
}

/**Draws the icon of the horn reward with the given id; unknown ids draw nothing. */
internal fun DrawScope.drawHornIcon(id: String, k: HornRewardColors) {
    // The icon scales to the shorter side, so a non-square canvas never crops it.
    val s = minOf(size.width, size.height)
    val c = center
    when (id) {
        "photo" -> drawTriumphalArch(c + Offset(0f, s * 0.48f), s * 0.95f, k)
        "portrait" -> drawMedallion(c, s * 0.9f, k)
        "match" -> drawFunicular(
            c + Offset(-s * 0.42f, s * 0.4f), c + Offset(s * 0.42f, -s * 0.4f),
            s * 0.20f, k, phase = 0.3f
        )

        "message" -> drawMessageBottle(c + Offset(0f, s * 0.05f), s * 0.9f, k, phase = 0f)
        "call" -> drawTrain(c + Offset(0f, s * 0.10f), s * 0.95f, k, smokeSide = 1)
        "voice" -> drawSteamer(c + Offset(0f, s * 0.25f), s * 0.85f, k, phase = 0.5f)
        "event" -> drawCornucopia(c + Offset(-s * 0.05f, -s * 0.06f), s * 0.80f, k, phase = 0.1f)
        "first_day" -> drawStatueIcon(StatueColors.of(k.night))
        "like" -> drawLeapingSalmon(c + Offset(-s * 0.40f, s * 0.42f), s * 0.80f, s * 0.75f, k, phase = 0.5f)
    }
}

// — sky —

/**The sky inside the horn: the scene sky with horizontal engraving hatching above the horizon,
 *stars at night and two turning rosettes. */
private fun DrawScope.drawEngravedSky(g: HornGeometry, t: Float, horn: Horn) {
    val u = g.u

    // Same sky as the flat scenes.
    drawSceneSky(g, horn.sky)
    // The gap between hatch lines follows the scene size but never drops below 3 px, so small
    // canvases do not fill solid. At u = 1000 the gap is 8 px.
    val hatchStep = (u * 0.008f).coerceAtLeast(3f)
    var y = 0f
    // Hatching covers only the area above the horizon; the line at the horizon itself is not
    // drawn.
    while (y < g.horizon) {
        drawLine(horn.hatch, Offset(0f, y), Offset(g.w, y), 1f)
        y += hatchStep
    }
    if (horn.night) {
        drawStarField(g, t, count = 30, seed = 1101, radius = 0.6f)
    }

    // Two rosettes above the horizon, turning in opposite directions.
    val landmarks: List<Triple<Float, Float, Int>> = listOf(
        Triple(g.at(0.15f), 0.30f, 24),
        Triple(g.at(0.55f), 0.38f, 30)
    )
    landmarks.forEachIndexed { i, (x, up, petals) ->
        val cen = Offset(x, g.horizon - u * up)
        // Each rosette turns 180/petals degrees per unit of t, so both sweep one petal-width in
        // the same time; 24 petals gives 7.5, 30 gives 6. The first turns forward, the second
        // backward.
        drawRosette(cen, u * 0.12f, petals, horn.guilloche, t * 180f / petals * (if (i == 0) 1f else -1f))
    }
}
