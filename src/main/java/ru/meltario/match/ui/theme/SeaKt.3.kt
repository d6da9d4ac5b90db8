/*
 * Paints a stylised underwater header into a DrawScope, sizing everything from the canvas size and
 * dp-to-pixel conversion. drawSurfHeader lays down the water in painter's order: gradient, bubble
 * rings, faint creatures, then translucent wave bands at the bottom, finishing with either a
 * surface-coloured band or a white crest line. drawHeaderCreatures paints extra creatures, one
 * group per recognised key in the given set. Neither function keeps state; every position is a
 * fixed fraction of width or height.
 */
package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.collections.listOf

internal fun DrawScope.drawSurfHeader(colors: ColorScheme, dark: Boolean, surf: Boolean): Unit {
    val w = size.width
    val h = size.height
    // Water gradient: darker palette for the dark theme.
    drawRect(
        Brush.verticalGradient(
            if (dark) listOf(Color(0xFF04253B), Color(0xFF0A4562), Color(0xFF0F6684))
            else listOf(Color(0xFF0B5F8A), Color(0xFF1488AE), Color(0xFF3AAAC6)),
        ),
    )

    // Bubble outlines, drawn before the creatures.
    for (i in 0 until 9) {
        // Radius, x and y each call hash01 with the bubble index and a different second argument,
        // so the three coordinates vary independently.
        val rr = (2f + 4f * hash01(i, 21)).dp.toPx()
        val bx = hash01(i, 22) * w
        val by = h * (0.15f + 0.6f * hash01(i, 23))
        drawCircle(
            Color.White.copy(alpha = 0.28f),
            rr,
            Offset(bx, by),
            style = Stroke(width = 1.dp.toPx()),
        )
    }

    // Faint creature shapes over the water.
    val pd = 1.dp.toPx()
    val lore = Color.White.copy(alpha = 0.26f)
    drawFish(Offset(w * 0.17f, h * 0.30f), 19f * pd, lore, phase = 0.3f)
    drawFish(Offset(w * 0.25f, h * 0.40f), 13f * pd, lore, phase = -0.2f)
    drawRay(Offset(w * 0.80f, h * 0.26f), 36f * pd, Color.White.copy(alpha = 0.18f), phase = 0.4f, flipX = true)

    // Wave bands along the bottom; wavelength is capped on wide screens.
    val steep = minOf(w, 900f * pd)
    drawPath(waterPath(w, h - 34.dp.toPx(), 5.dp.toPx(), steep * 0.45f, 0.8f, h), Color.White.copy(alpha = 0.12f))
    drawPath(waterPath(w, h - 24.dp.toPx(), 6.dp.toPx(), steep * 0.62f, 2.4f, h), Color.White.copy(alpha = 0.16f))
    // When surf is true, the bottom band is filled with the theme surface colour so the header
    // blends into the content below, and its crest is stroked with identical parameters so the
    // line follows that band's edge.
    if (surf) {
        drawPath(waterPath(w, h - 12.dp.toPx(), 5.dp.toPx(), steep * 0.5f, 4.1f, h + 1), colors.surface)
        drawPath(
            crestPath(w, h - 12.dp.toPx(), 5.dp.toPx(), steep * 0.5f, 4.1f),
            colors.secondary.copy(alpha = 0.35f),
            style = Stroke(width = 1.5.dp.toPx()),
        )
    } else {
        // Without surf, the crest traces the middle band instead, reusing its baseline, amplitude,
        // wavelength and 2.4 argument.
        drawPath(
            crestPath(w, h - 24.dp.toPx(), 6.dp.toPx(), steep * 0.62f, 2.4f),
            Color.White.copy(alpha = 0.5f),
            style = Stroke(width = 1.5.dp.toPx()),
        )
    }
}

/** Creatures drawn on the header for each key present in [open]. */
internal fun DrawScope.drawHeaderCreatures(open: Set<String>): Unit {
    // An empty set draws nothing, so the size lookups are skipped.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val pd = 1.dp.toPx()
    val lore = SeaRewardColors.ink(Color.White.copy(alpha = 0.26f))

    if ("voice" in open) drawHumpback(Offset(w * 0.15f, h * 0.13f), 62f * pd, lore, phase = 0.3f)
    if ("event" in open) drawManta(Offset(w * 0.66f, h * 0.13f), 36f * pd, lore, phase = 0.4f, flipX = true)
    // The statue is sized from the header height rather than dp, so it scales with the header.
    if ("first_day" in open) drawGoldStatue(Offset(w * 0.36f, h * 0.90f), h * 0.30f, StatueColors.ink(Color.White.copy(alpha = 0.30f)))
    if ("like" in open) drawSeahorse(Offset(w * 0.06f, h * 0.55f), 24f * pd, lore, phase = 0.0f)
    if ("portrait" in open) {
        drawJellyfish(Offset(w * 0.93f, h * 0.40f), 12f * pd, lore, phase = 0.5f, pulse = 0.8f)
        drawJellyfish(Offset(w * 0.87f, h * 0.55f), 8f * pd, lore, phase = 0.2f, pulse = 2.1f)
    }
    if ("message" in open) {
        drawParrotfish(Offset(w * 0.69f, h * 0.43f), 16f * pd, lore, phase = 0.3f, flipX = true)
    }
    if ("photo" in open) drawSeaTurtle(Offset(w * 0.77f, h * 0.66f), 30f * pd, lore, phase = 0.4f)
    // Keys that add two creatures draw the larger one first, so the smaller one lands on top where
    // they overlap.
    if ("match" in open) {
        drawDolphin(Offset(w * 0.27f, h * 0.66f), 36f * pd, lore, phase = 0.2f, bank = -8f)
        drawDolphin(Offset(w * 0.17f, h * 0.76f), 31f * pd, lore, phase = -0.3f, bank = -8f)
    }
    if ("call" in open) {
        drawOrca(Offset(w * 0.90f, h * 0.76f), 32f * pd, lore, phase = 0.3f, flipX = true)
        drawOrca(Offset(w * 0.97f, h * 0.84f), 20f * pd, lore, phase = -0.2f, flipX = true)
    }
}
