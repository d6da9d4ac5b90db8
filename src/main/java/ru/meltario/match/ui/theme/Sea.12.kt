package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws faint background creatures for every opened reward id.
private fun DrawScope.drawCalmCreatures(
    open: Set<String>,
    colors: ColorScheme,
    dark: Boolean,
) {
    // Nothing is opened, so skip measuring and colour setup.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    // x is a fraction of the width, while y is a fixed dp distance up from the bottom edge, so
    // creatures stay near the bottom at any height.
    val dp = 1.dp.toPx()
    // The tint is stronger on dark backgrounds (0.12 alpha) than on light ones (0.075).
    val amber = SeaRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.12f else 0.075f))
    if ("voice" in open) drawHumpback(Offset(w * 0.45f, h - 250 * dp), 130 * dp, amber, 0.30f)
    if ("match" in open) {
        drawDolphin(Offset(w * 0.20f, h - 215 * dp), 48 * dp, amber, 0.20f, -10f)
        drawDolphin(Offset(w * 0.08f, h - 200 * dp), 40 * dp, amber, -0.30f, -10f)
    }
    if ("portrait" in open) {
        drawJellyfish(Offset(w - 118 * dp, h - 225 * dp), 18 * dp, amber, 0.50f, 0.80f)
        drawJellyfish(Offset(w - 150 * dp, h - 196 * dp), 12 * dp, amber, 0.20f, 2.10f)
    }
    if ("photo" in open) drawSeaTurtle(Offset(w * 0.56f, h - 168 * dp), 44 * dp, amber, 0.40f)
    if ("call" in open) {
        drawOrca(Offset(w * 0.78f, h - 118 * dp), 46 * dp, amber, 0.30f, true)
        drawOrca(Offset(w * 0.78f + 38 * dp, h - 104 * dp), 28 * dp, amber, -0.20f, true)
    }
    if ("like" in open) drawSeahorse(Offset(62 * dp, h - 76 * dp), 28 * dp, amber, 0f)
    if ("event" in open) drawManta(Offset(w * 0.40f, h - 64 * dp), 54 * dp, amber, 0.40f)
    if ("first_day" in open) {
        val baseX = w * 0.53f
        val goldColors = StatueColors.ink(colors.primary.copy(alpha = if (dark) 0.12f else 0.075f))
        // The statue sits at the seabedY value for baseX, shifted 2 dp lower.
        drawGoldStatue(Offset(baseX, seabedY(baseX, w, h - 30 * dp, h) + 2 * dp), 70 * dp, goldColors)
    }
    if ("message" in open) drawParrotfish(Offset(w - 98 * dp, h - 82 * dp), 22 * dp, amber, 0.30f, true)
}

// Draws the creature belonging to a reward id, centred in the drawing area.
private fun DrawScope.drawCreatureIcon(id: String, k: SeaRewardColors) {
    // The shorter side sets the scale, so the icon fits. For example, in 48×64 px, s = 48 and the
    // humpback is 46.08 px.
    val s = minOf(size.width, size.height)
    val center = this.center
    // An unknown id draws nothing.
    when (id) {
        "match" -> {
            drawDolphin(center + Offset(s * 0.06f, -s * 0.10f), s * 0.62f, k, 0.20f, -14f)
            drawDolphin(center + Offset(-s * 0.08f, s * 0.14f), s * 0.52f, k, -0.30f, -14f)
        }
        "call" -> {
            drawOrca(center + Offset(s * 0.04f, -s * 0.04f), s * 0.74f, k, 0.30f)
            drawOrca(center + Offset(-s * 0.20f, s * 0.22f), s * 0.42f, k, -0.20f)
        }
        "photo" -> drawSeaTurtle(center, s * 0.82f, k, 0.40f)
        "event" -> drawManta(center, s * 0.86f, k, 0.40f)
        "voice" -> drawHumpback(center, s * 0.96f, k, 0.30f)
        "like" -> drawSeahorse(center, s * 0.86f, k, 0.30f)
        "message" -> {
            drawParrotfish(center + Offset(-s * 0.06f, -s * 0.12f), s * 0.58f, k, 0.30f)
            drawParrotfish(center + Offset(s * 0.10f, s * 0.16f), s * 0.44f, k, -0.40f, true)
        }
        "portrait" -> drawJellyfish(center - Offset(0f, s * 0.14f), s * 0.42f, k, 0.40f, 0.80f)
    }
}
