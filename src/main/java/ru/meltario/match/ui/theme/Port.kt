package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The port scene's own drawings are not in the sources: each drawing below is a placeholder, one
// solid shape in the scene's colours.

/** The port's deep harbour blue. */
private val PortTone = PortArt.glass.copy(alpha = 1f)

/** Port scene: the sky above the horizon and the harbour water below it. */
@Composable
internal fun PortScene(modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?) {
    // Picked at composition from LocalDecor, so switching dark recomposes and swaps the set.
    val k = if (LocalDecor.current.dark) PortRewardColors.night else PortRewardColors.day
    Spacer(
        modifier.drawBehind {
            // Geometry is rebuilt from the current size on every draw; a null unit is passed on as
            // null.
            val g = PortGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
            drawRect(k.glass, Offset.Zero, Size(g.w, g.horizon))
            drawRect(k.funnel, Offset(0f, g.horizon), Size(g.w, g.waterHeight))
        }
    )
}

/**
 * Blends the background toward the port blue: 12% in dark and 6% in light, so 88% or 94% of the
 * background colour remains.
 */
internal fun DrawScope.drawCalmPort(colors: ColorScheme, dark: Boolean) =
    drawRect(lerp(colors.background, PortTone, if (dark) 0.12f else 0.06f))

internal fun DrawScope.drawBlueprintHeader(colors: ColorScheme, dark: Boolean, surf: Boolean) = drawRect(PortTone)

/** A truss from [left] to [right] between [top] and [bottom]; the placeholder is its solid band. */
internal fun DrawScope.drawTruss(left: Float, right: Float, top: Float, bottom: Float, color: Color, crest: Color, stroke: Float) =
    drawRect(color, Offset(left, top), Size(right - left, bottom - top))

/** The quay along the bottom of the menu. */
internal fun DrawScope.drawPortMenu(dark: Boolean) {
    val quay = 16.dp.toPx()
    // A 16dp band on the bottom edge, at half alpha in dark and a quarter in light.
    drawRect(PortTone.copy(alpha = if (dark) 0.5f else 0.25f), Offset(0f, size.height - quay), Size(size.width, quay))
}

internal fun DrawScope.drawGearBubble(colors: ColorScheme) = drawCircle(lerp(colors.secondaryContainer, PortTone, 0.2f))

internal fun DrawScope.drawPortFrame(dark: Boolean) = drawRect(PortTone)

internal fun DrawScope.drawPortCard(dark: Boolean) = drawRect(PortTone)

/** Opened rewards in the header: one faint buoy at the right. */
internal fun DrawScope.drawPortHeaderThings(open: Set<String>, dark: Boolean, surf: Boolean) {
    // Any non-empty set draws the same single buoy; the ids themselves are not read.
    if (open.isEmpty()) return
    // The radius is 10% of the height, so a 200 px header gets 20 px, centred 120 px down.
    drawCircle(Color.White.copy(alpha = 0.3f), size.height * 0.1f, Offset(size.width * 0.92f, size.height * 0.6f))
}

/** Opened rewards on the calm background: one faint buoy low at the right. */
internal fun DrawScope.drawCalmPortThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    if (open.isEmpty()) return
    // A 40dp radius with the centre 60dp above the bottom, so the circle stays 20dp clear of the
    // edge.
    drawCircle(PortTone.copy(alpha = 0.08f), 40.dp.toPx(), Offset(size.width * 0.85f, size.height - 60.dp.toPx()))
}

/**
 * The radius is 0.32 of the shorter side, so the 0.64 diameter leaves a margin all round.
 */
internal fun DrawScope.drawPortIcon(id: String, k: PortRewardColors) = drawCircle(
    rewardTone(id, listOf(k.glass, k.redHull, k.yellow, k.heliBand, k.mast, k.fur, k.wood, k.birdSheen, k.funnel)),
    size.minDimension * 0.32f,
)
