package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.lerp

private fun DrawScope.drawBuilding(b: Building, g: OldTownGeometry, town: OldTown) {
    // House heights are given in units of u and measured up from the horizon.
    val top = g.horizon - g.u * b.house.tall
    val wall = b.wallOf(town)

    // The block's wall — the plain silhouette every house starts from.
    drawRect(
        color = wall,
        topLeft = Offset(b.left, top),
        size = Size(b.right - b.left, g.horizon - top),
    )

    when (b.house) {
        House.THEATRE -> drawTheatre(b, top, wall, g, town)
        House.MERCHANT -> drawMerchantHouse(b, top, wall, g, town)
        House.TURRET -> drawTurretHouse(b, top, wall, g, town)
        House.CLOCK -> drawClockHouse(b, top, wall, g, town)
        House.MANSARD -> drawMansardHouse(b, top, wall, g, town)
    }

    // Two party walls — hairlines at the block's edges.
    val edge = town.ink
    // Party walls are drawn after the house-specific facade so the hairlines stay on top of
    // anything that reaches the block's edges.
    drawLine(edge, Offset(b.left, top), Offset(b.left, g.horizon), strokeWidth = g.line)
    drawLine(edge, Offset(b.right, top), Offset(b.right, g.horizon), strokeWidth = g.line)
}

/**
 * The theatre — a rusticated ground storey with three arched openings,
 * pilasters, glazed bays, the stage opening, and a pediment with masks
 * flanked by balustrades.
 */
private fun DrawScope.drawTheatre(b: Building, top: Float, wall: Color, g: OldTownGeometry, town: OldTown) {
    val u = g.u
    val line = g.line
    val cx = b.middle

    val arcadeTop = g.horizon - u * 0.085f

    // Ground storey — rusticated blocks, three arched openings.
    drawRustication(b.left, b.right, arcadeTop, g, town)
    val openings = listOf(-1, 0, 1)
    for (k in openings) {
        drawWindow(
            cx + k * u * 0.09f, g.horizon, u * 0.042f, u * 0.066f,
            arched = true, Hood.NONE,
            lit = town.night,
            town, line,
        )
    }
    drawStringCourse(b.left, b.right, arcadeTop, g, town)

    // Pilasters divide the facade into bays above the rustication.
    for (p in listOf(-0.155f, -0.100f, -0.050f, 0.050f, 0.100f, 0.155f)) {
        drawPilaster(cx + p * u, top + u * 0.020f, arcadeTop - u * 0.004f, u * 0.012f, wall, town, line)
    }

    // Outer bays: tall arched windows.
    for (p in listOf(-0.127f, 0.127f)) {
        drawWindow(
            cx + p * u, arcadeTop - u * 0.014f, u * 0.028f, u * 0.080f,
            arched = true, Hood.NONE,
            lit = b.litWindow((p * 100).toInt(), town), town, line,
        )
    }
    // Inner bays: windows under arched hoods.
    for (p in listOf(-0.075f, 0.075f)) {
        drawWindow(
            cx + p * u, arcadeTop - u * 0.014f, u * 0.026f, u * 0.060f,
            arched = false, Hood.ARCH,
            lit = b.litWindow((p * 100).toInt() + 50, town), town, line,
        )
    }

    // The stage opening, glazed.
    val stage = g.stage
    // The stage rectangle comes from g.stage, not from b, so it stays where the geometry puts it
    // whatever this block's edges are.
    drawRect(
        town.glass,
        topLeft = stage.topLeft,
        size = stage.size,
    )

    // The crown.
    drawCornice(b.left, b.right, top, g, town, wall)

    // The pediment.
    val pediment = Path().apply {
        moveTo(cx - u * 0.110f, top)
        lineTo(cx, top - u * 0.055f)
        lineTo(cx + u * 0.110f, top)
        close()
    }
    // At night the pediment is lifted toward white by only 4% instead of 20%, so it stays close to
    // the wall colour.
    drawPath(pediment, lerp(wall, Color.White, if (town.night) 0.04f else 0.20f))
    drawPath(pediment, town.ink, style = Stroke(width = line * 1.4f))
    // The inner triangle sits 0.004u below the eaves and 0.009u below the apex, inside the
    // outline, to read as the tympanum edge.
    val apex = Path().apply {
        moveTo(cx - u * 0.088f, top - u * 0.004f)
        lineTo(cx, top - u * 0.046f)
        lineTo(cx + u * 0.088f, top - u * 0.004f)
        close()
    }
    drawPath(apex, town.ink.copy(alpha = 0.6f), style = Stroke(width = line * 0.8f))

    // Masks on the gable.
    drawMasks(Offset(cx, top - u * 0.019f), u * 0.017f, town, line)

    // Balustrades either side of the pediment.
    drawBalustrade(b.left + u * 0.006f, cx - u * 0.115f, top, g, town)
    drawBalustrade(cx + u * 0.115f, b.right - u * 0.006f, top, g, town)
}
