package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Merchant house: shop windows with awnings and a door at street level, a row of pedimented windows
 * above the string course, a balcony slab with balusters, the cornice and a curved gable with a round oculus.
 */
private fun DrawScope.drawMerchantHouse(
    b: Building,
    top: Float,
    wall: Color,
    g: OldTownGeometry,
    town: OldTown,
) {
    val u = g.u
    val line = g.line
    val mid = b.middle
    val ground = g.horizon - u * 0.075f

    // Shop windows on either side of the door, each under an awning.
    listOf(-0.09f, 0.09f).forEachIndexed { k, p ->
        drawWindow(
            mid + p * u, g.horizon - u * 0.008f, u * 0.06f, u * 0.042f,
            false, Hood.NONE, litWindow(b, 40 + k, town), town, line,
        )
        drawAwning(mid + p * u, g.horizon - u * 0.062f, u * 0.066f, u * 0.018f, town, line)
    }
    drawWindow(mid, g.horizon, u * 0.03f, u * 0.056f, false, Hood.FLAT, litWindow(b, 42, town), town, line)

    drawStringCourse(b.left, b.right, ground, g, town)
    // Five pedimented windows sit 0.052u apart, centred on the balcony.
    for (k in -2..2) {
        drawWindow(
            mid + k * u * 0.052f, ground - u * 0.028f, u * 0.026f, u * 0.058f,
            false, Hood.TRIANGLE, litWindow(b, k, town), town, line,
        )
    }

    // Balcony: slab, balusters and handrail.
    val slab = ground - u * 0.026f
    drawLine(town.ink, Offset(mid - u * 0.026f, slab), Offset(mid + u * 0.026f, slab), line * 1.8f)
    var x = mid - u * 0.024f
    // Balusters start at mid - 0.024u and step 0.006u while x stays within mid + 0.024u, so nine
    // posts fit inside the 0.052u slab, though float accumulation can drop the last one.
    while (x <= mid + u * 0.024f) {
        drawLine(town.ink, Offset(x, slab), Offset(x, slab - u * 0.014f), line * 0.8f)
        x += u * 0.006f
    }
    drawLine(
        town.ink,
        Offset(mid - u * 0.026f, slab - u * 0.014f),
        Offset(mid + u * 0.026f, slab - u * 0.014f),
        line * 1.2f,
    )

    drawCornice(b.left, b.right, top, g, town, wall)

    // The gable spans mid ± 0.06u on the cornice line and peaks 0.05u above it; close() runs the
    // outline back along the top so the fill meets the cornice.
    val gable = Path().apply {
        moveTo(mid - u * 0.06f, top)
        quadraticTo(mid - u * 0.06f, top - u * 0.022f, mid - u * 0.035f, top - u * 0.026f)
        quadraticTo(mid - u * 0.02f, top - u * 0.05f, mid, top - u * 0.05f)
        quadraticTo(mid + u * 0.02f, top - u * 0.05f, mid + u * 0.035f, top - u * 0.026f)
        quadraticTo(mid + u * 0.06f, top - u * 0.022f, mid + u * 0.06f, top)
        close()
    }
    // Filling with the wall colour before stroking hides whatever lies behind the curved outline.
    drawPath(gable, wall)
    drawPath(gable, town.ink, style = Stroke(line * 1.2f))

    val oculus = Offset(mid, top - u * 0.024f)
    // Seed 77 keeps the oculus lit state apart from the window seeds 40–42 and -2..2.
    drawCircle(if (litWindow(b, 77, town)) town.lit else town.glass, u * 0.009f, oculus)
    drawCircle(town.ink, u * 0.009f, oculus, style = Stroke(line))
}
