package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * The temple shape drawn behind the calm colonnade. [drawCalmColonnadeThings]
 * repeats the same geometry, so its decorations land on these columns.
 */
private fun DrawScope.drawTempleShape(
    left: Float,
    right: Float,
    floor: Float,
    tall: Float,
    step: Float,
    color: Color
) {
    // With tall 130u, pillar is 16.9u and stage is 10.4u. Grid columns are kept at least one
    // pillar inside each edge.
    val pillar = tall * 0.13f
    val stage = tall * 0.08f

    // Crepis — three shallowing steps under the floor line.
    for (k in 0 until 3) {
        // Inset grows by 0.3 pillar per step, so the bottom step (k = 0) is the widest and the top
        // the narrowest.
        val inset = pillar * 0.3f * k
        // Step k runs from floor - stage/3 (k = 0) up to floor - stage (k = 2), so the top step
        // meets footY.
        val top = floor - stage * (k + 1) / 3
        drawRect(
            color = color,
            topLeft = Offset(left + inset, top),
            size = Size(right - left - 2 * inset, stage / 3 + 0.5f)
        )
    }
    val footY = floor - stage
    val topY = floor - tall
    // The beam is 1.22 pillars deep, about 20.6u at the default sizes.
    val beamY = topY + pillar * 1.22f
    val cx = (left + right) / 2
    // Columns lie on the shared grid, the same one the reward decorations use.
    columnsAbout(cx, step, left + pillar, right - pillar)
        .filter { it >= left + pillar && it <= right - pillar }
        .forEach { drawColumnShape(it, footY, beamY, pillar, color) }
    // Entablature slab.
    drawRect(
        color = color,
        topLeft = Offset(left - pillar * 0.2f, topY),
        size = Size(right - left + pillar * 0.4f, beamY - topY)
    )
    // Pediment, rising to its peak over the centre.
    val half = step * 1.5f + pillar
    drawPath(
        Path().apply {
            moveTo(cx - half, topY + 0.5f)
            // The peak sits half * 0.24 above topY, about 26.4u at the default sizes. The dove
            // pair reuses this offset to land on it.
            lineTo(cx, topY - half * 0.24f)
            lineTo(cx + half, topY + 0.5f)
            close()
        },
        color = color
    )
}

internal fun DrawScope.drawCalmColonnade(colors: ColorScheme, dark: Boolean) {
    val w = size.width
    val h = size.height
    val u = 1.dp.toPx()

    // The stage: the paper first.
    drawCalmPaper(this, colors, dark)

    // The temple, faded into the paper.
    val layerAlpha = if (dark) 0.12f else 0.07f
    val templeColor = colors.primary

    // These five values must match leftX through step in drawCalmColonnadeThings, or the
    // decorations drift off the columns.
    val leftX = 16 * u
    val rightX = w - 16 * u
    val floorY = h - 14 * u
    val tall = 130 * u
    val step = 62 * u

    asOne(layerAlpha) {
        drawTempleShape(leftX, rightX, floorY, tall, step, templeColor)
    }

    // Faint scales in the upper right.
    drawScalesIcon(
        center = Offset(w - 58 * u, h - 230 * u),
        size = 46 * u,
        ink = colors.primary.copy(alpha = if (dark) 0.14f else 0.09f),
        stroke = 1.5f * u
    )
}

/**
 * Draws a decoration for each opened reward in [open] over the temple;
 * draws nothing when none is open.
 */
internal fun DrawScope.drawCalmColonnadeThings(
    open: Set<String>,
    colors: ColorScheme,
    dark: Boolean,
) {
    // Returns before any layer is opened when no reward is open.
    if (open.isEmpty()) return
    val w = size.width
    val h = size.height
    val u = 1.dp.toPx()
    val ink = ColonnadeRewardColors.ink(colors.primary)
    // The same geometry as the temple behind.
    val leftX = 16 * u
    val rightX = w - 16 * u
    val floorY = h - 14 * u
    val tall = 130 * u
    val step = 62 * u
    val pillar = tall * 0.13f
    val topY = floorY - tall
    val beamY = topY + pillar * 1.22f
    // Equals the temple's footY, floor minus stage (tall * 0.08f); with tall 130u that is 10.4u
    // above the floor.
    val footY = floorY - tall * 0.08f
    // Same as the temple's (left + right) / 2, since the margins are an equal 16u on both sides.
    val cx = w / 2f
    // Same as the pediment half-width: 62u * 1.5 + 16.9u = 109.9u.
    val half = step * 1.5f + pillar
    val grid = columnsAbout(cx, step, leftX + pillar, rightX - pillar)
        .filter { it >= leftX + pillar && it <= rightX - pillar }
    val drawAlpha = if (dark) 0.14f else 0.09f
    asOne(drawAlpha) {
        // A maxim on the architrave.
        if ("message" in open) drawMaxim(this, Offset(cx, beamY - pillar * 0.22f), pillar * 0.42f, ink)
        // Garlands hang from the beam between the columns near the centre.
        if ("event" in open) {
            // Only columns within the pediment's half-width of the centre get garlands.
            val open2 = grid.filter { abs(it - cx) < half }
            drawGarlands(this, open2, beamY + 4 * u, 11 * u, 5 * u, ink, 0.30f)
        }
        // Ivy climbing the first column.
        if ("like" in open) {
            // When the canvas is too narrow for any column, the grid is empty and the ivy is
            // skipped.
            grid.firstOrNull()?.let {
                drawIvy(this, Offset(it, footY - pillar * 0.26f), (footY - beamY) * 0.72f, pillar, ink, 0.30f)
            }
        }
        // A pair of doves at the peak of the pediment.
        if ("match" in open) drawDovePair(this, Offset(cx, topY - half * 0.24f), 0.24f, 16 * u, ink, 0.30f)
        // A bust near the right end of the floor.
        if ("portrait" in open) drawSolonBust(this, Offset(rightX - 26 * u, floorY), 64 * u, ink, false, true)
        // A water clock on the floor, just right of the centre.
        if ("voice" in open) drawClepsydra(this, Offset(cx + 6 * u, floorY), 44 * u, ink, 0.30f)
        // A trireme on a wavy line of sea.
        if ("photo" in open) {
            val pierY = h - 222 * u
            drawPath(
                Path().apply {
                    moveTo(18 * u, pierY + 3 * u)
                    var x = 18 * u
                    // x steps 18u, 28u … 108u, giving ten 10u waves that end at 118u.
                    while (x < 110 * u) {
                        quadraticTo(x + 5 * u, pierY, x + 10 * u, pierY + 3 * u)
                        x += 10 * u
                    }
                },
                color = ink.water,
                style = Stroke(width = 1.5f * u, cap = StrokeCap.Round)
            )
            drawTrireme(this, Offset(64 * u, pierY), 84 * u, ink, 0.30f)
        }
        // Cranes flying above the temple.
        if ("call" in open) {
            drawCranes(this, Offset(w * 0.42f, h - 300 * u), 110 * u, ink, 0.30f)
        }
        // A gold statue on the floor, left of the centre.
        if ("first_day" in open) {
            drawGoldStatue(this, Offset(w * 0.27f, floorY), 64 * u, StatueColors.ink(colors.primary))
        }
    }
}
