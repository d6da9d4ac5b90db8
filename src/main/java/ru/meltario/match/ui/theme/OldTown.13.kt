/*
 * Draws the old-town building on a Compose canvas and the arched curtain stage used with it.
 * OldTownBuilding reads an animation tick, rebuilds the geometry from the requested size on each
 * draw, and packs the day or night colours into an OldTown value before handing all three to
 * drawOldTown. drawCurtain takes the same geometry, tick and OldTown, and sways both curtains with
 * that tick.
 */
package ru.meltario.match.ui.theme

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.Dp
import kotlin.math.PI
import kotlin.math.sin

/** Цвета [OldTown] для дня и ночи. */
private object OldTownPalette {
    val dayBg = Color(0xFFFBEFD6)
    val dayBrick = Color(0xFFDDA472)
    val dayGlass = Color(0xFFF4EBDD)
    /**
     * Night colours. The ink, brick and glass choices switch between the day and night sets
     * depending on isNight.
     */
    val nightBg = Color(0xFF1A3150)
    val nightBrick = Color(0xFF2E4467)
    val nightBrickAlt = Color(0xFF22365A)
    val nightLit = Color(0xFFFFE28A)
    val nightGlass = Color(0xFF253B5C)
    /**
     * The awning and the curtain use the same colour in both day and night.
     */
    val awning = MatchColors.Amber
    val curtain = MatchColors.Amber
}

/**
 * Старый город: здание, нарисованное на холсте размером [size]. [color] тонирует стекло,
 * ночью используется ночная палитра.
 */
@Composable
fun OldTownBuilding(
    size: Dp,
    color: Color?,
    level: Int,
    activeDropIds: Set<Int>,
    isFirstDrop: Boolean,
    isNight: Boolean,
    modifier: Modifier = Modifier,
) {
    // The tick is read outside the Canvas, so its changes are what redraw the building over time.
    val t = CreatureEngine.rememberCreatureTick(tag = "oldtown")
    Box(modifier = modifier.size(size)) {
        Canvas(Modifier.fillMaxSize()) {
            // Geometry is derived from the Dp size on every draw pass, not stored between frames.
            val g = OldTownGeometry.of(size)
            // lit always receives nightLit. In drawCurtain it is only used when night is set.
            val town = OldTown(
                glassTint = color,
                level = level,
                activeDropIds = activeDropIds,
                night = isNight,
                ink = if (isNight) MatchColors.Dime.copy(alpha = 0.85f) else MatchColors.Ink,
                brick = if (isNight) OldTownPalette.nightBrick else OldTownPalette.dayBrick,
                awning = OldTownPalette.awning,
                curtain = OldTownPalette.curtain,
                glass = if (isNight) OldTownPalette.nightGlass else OldTownPalette.dayGlass,
                lit = OldTownPalette.nightLit,
                isFirstDrop = isFirstDrop,
            )
            drawOldTown(g, t, town)
        }
    }
}

private fun DrawScope.drawCurtain(g: OldTownGeometry, t: Float, town: OldTown) {
    val r = g.stage
    // The stage outline is a rectangle topped by a semicircle. The sides rise to width/2 below the
    // top, and a 180° arc from the left runs over the square of side width.
    val arch = androidx.compose.ui.graphics.Path().apply {
        moveTo(r.left, r.bottom)
        lineTo(r.left, r.top + r.width / 2f)
        arcTo(Rect(r.left, r.top, r.right, r.top + r.width), 180f, 180f, false)
        lineTo(r.right, r.bottom)
        close()
    }
    // Fold lines use the curtain colour darkened 35% toward black.
    val fold = lerp(town.curtain, Color.Black, 0.35f)
    clipPath(arch) {
        // сцена
        drawRect(if (town.night) town.lit else town.glass, r.topLeft, r.size)
        // At night a white radial glow of radius 0.6 × stage height, centred at the middle of the
        // bottom edge, lights the stage.
        if (town.night) drawCircle(Brush.radialGradient(listOf(Color.White.copy(alpha = 0.5f), Color.Transparent), Offset(r.center.x, r.bottom), (r.bottom - r.top) * 0.6f), (r.bottom - r.top) * 0.6f, Offset(r.center.x, r.bottom))
        // шторы со складками
        for (side in listOf(-1f, 1f)) {
            // The sway stays in −1..1 and completes a cycle each time t advances by 0.5. The right
            // curtain is a quarter cycle ahead, so the two never move in step.
            val sway = sin(2f * PI.toFloat() * (t * 2 + (if (side > 0) 0.25f else 0f)))
            val outerX = if (side < 0) r.left else r.right
            // Each curtain's top inner edge stops 0.06 × width from the centre, leaving a 0.12 ×
            // width gap.
            val innerX = r.center.x + side * r.width * 0.06f
            // With sway in −1..1, the hem reaches 0.26–0.34 of the width inward from its outer
            // edge. The tie-back point is at 0.18–0.22 of the width, at 58% of the height.
            val skirtX = outerX - side * r.width * (0.3f + 0.04f * sway)
            val mid = outerX - side * r.width * (0.2f + 0.02f * sway)
            val curtainP = androidx.compose.ui.graphics.Path().apply {
                moveTo(outerX, r.top)
                lineTo(innerX, r.top)
                quadraticTo(innerX - side * r.width * 0.02f * sway, r.top + (r.bottom - r.top) * 0.35f, mid, r.top + (r.bottom - r.top) * 0.58f)
                quadraticTo(mid + side * r.width * 0.02f, r.top + (r.bottom - r.top) * 0.8f, skirtX, r.bottom)
                lineTo(outerX, r.bottom)
                close()
            }
            drawPath(curtainP, town.curtain)
            clipPath(curtainP) {
                // Four fold lines sit at fractions 0.2, 0.4, 0.6 and 0.8. They are clipped to the
                // curtain shape so they cannot spill past its edge.
                repeat(4) { k ->
                    val fx = (k + 1) / 5f
                    val topX = mixF(outerX, innerX, fx)
                    val tieX = mixF(outerX, mid, fx)
                    // The foot of each fold gets an extra sway offset scaled by its fraction, so
                    // the inner folds swing the most.
                    val footX = mixF(outerX, skirtX, fx) + side * r.width * 0.03f * sway * fx
                    drawPath(
                        androidx.compose.ui.graphics.Path().apply {
                            moveTo(topX, r.top)
                            quadraticTo(mixF(topX, tieX, 0.6f), r.top + (r.bottom - r.top) * 0.35f, tieX, r.top + (r.bottom - r.top) * 0.58f)
                            quadraticTo(tieX, r.top + (r.bottom - r.top) * 0.8f, footX, r.bottom)
                        },
                        fold, style = Stroke(width = g.line * 0.9f),
                    )
                }
            }
            // The tie-back line is drawn in ink from just inside the tie point to the outer edge.
            drawLine(town.ink, Offset(mid - side * r.width * 0.02f, r.top + (r.bottom - r.top) * 0.58f), Offset(outerX, r.top + (r.bottom - r.top) * 0.56f), g.line * 1.2f)
        }
        // ламбрекен-воланы сверху
        val flounce = r.width / 6f
        // Six flounces of width/6 each span the full width exactly. Each 0–180° arc is the lower
        // half of a circle centred on the valance band's bottom edge, so it hangs below the band.
        drawRect(town.curtain, r.topLeft, Size(r.width, (r.bottom - r.top) * 0.1f))
        for (k in 0 until 6) {
            drawArc(town.curtain, 0f, 180f, true, Offset(r.left + flounce * k, r.top + (r.bottom - r.top) * 0.1f - flounce / 2), Size(flounce, flounce))
            drawArc(Color(0xFFE2B85A), 0f, 180f, false, Offset(r.left + flounce * k, r.top + (r.bottom - r.top) * 0.1f - flounce / 2), Size(flounce, flounce), style = Stroke(g.line * 0.8f))
        }
    }
    // The arch outline is stroked after the clip closes, so the stroke is not cut in half. The
    // footlight line then sits one line width below the stage and overhangs each side by 0.006 ×
    // u.
    drawPath(arch, town.ink, style = Stroke(g.line * 1.2f))
    // рампа под сценой
    drawLine(town.ink, Offset(r.left - g.u * 0.006f, r.bottom + g.line), Offset(r.right + g.u * 0.006f, r.bottom + g.line), g.line * 1.6f)
}
