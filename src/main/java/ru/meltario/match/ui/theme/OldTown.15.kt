/*
 * Draws an animated old-town scene on a Compose Canvas. OldTown runs one phase t that loops from 0
 * to 1 every 60 seconds. On every frame it builds an OldTownGeometry from the canvas size and
 * passes it, with t and the remembered town, to a fixed sequence of draw passes. Each pass paints
 * over the earlier ones, and all of them read positions from the same geometry. In night mode the
 * lamps also draw flickering glows.
 */
package ru.meltario.match.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@Composable
fun OldTown(modifier: Modifier = Modifier, night: Boolean = false) {
    val tr = rememberInfiniteTransition(label = "town")
    // With linear easing the phase advances at a constant speed and jumps from 1 back to 0. Any
    // motion that multiplies t by a whole number, such as the lamp flicker, therefore loops
    // without a visible jump.
    val t by tr.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(60_000, easing = LinearEasing), RepeatMode.Restart),
        label = "t"
    )
    val town = rememberOldTown(night)

    Canvas(modifier) {
        // The geometry is rebuilt on each draw, so it follows size changes. The calls below run
        // from back to front, so the lamps, drawn last, cover everything else.
        val g = OldTownGeometry(size)
        drawSky(g, t, town)
        drawSkyline(g, t, town)
        drawFountain(g, t, town)
        drawGarden(g, t, town)
        drawStreet(g, t, town)
        drawCrowd(g, t, town)
        drawCarriage(g, t, town)
        drawWalkers(g, t, town)
        drawDomes(g, t, town)
        drawHouses(g, t, town)
        drawWatchtowers(g, t, town)
        drawTrees(g, t, town)
        drawLamps(g, t, town)
    }
}

private fun DrawScope.drawWalkers(g: OldTownGeometry, t: Float, town: OldTown) {
    val u = g.u
    // The span is the width plus 0.3u, so a walker enters 0.15u beyond one edge and leaves 0.15u
    // beyond the other.
    val span = g.w + u * 0.3f
    // One walker goes left to right, the other right to left, out of phase
    drawWalker(
        Offset(-u * 0.15f + (0.3f + t) % 1f * span, g.horizon + u * 0.01f),
        1f, t, true, u, town
    )
    // This walker uses phase 0.75 against the first walker's 0.3. At t = 0 the first is at -0.15u
    // + 0.3·span and this one at w + 0.15u - 0.75·span, moving the other way.
    drawWalker(
        Offset(g.w + u * 0.15f - (0.75f + t) % 1f * span, g.horizon + u * 0.007f),
        -1f, t, false, u, town
    )
}

private fun DrawScope.drawLamps(g: OldTownGeometry, t: Float, town: OldTown) {
    val u = g.u
    val line = g.line
    g.lamps.forEachIndexed { i, x ->
        val foot = Offset(x, g.curb - u * 0.002f)
        val top = foot.y - u * 0.15f
        // The two sines multiply to a value between -1 and 1, so flicker stays between 0.7 and
        // 1.0. The index shifts the phase so the lamps do not flicker in step.
        val flicker = 0.85f + 0.15f * sin(6.2831855f * (7 * t + i * 0.37f)) *
            sin(6.2831855f * (3 * t + i * 0.11f))

        if (town.night) {
            // Pool of light on the ground and a glow around the lantern
            val pool = Offset(x, foot.y)
            // The ground pool is an oval 0.16u wide and 0.04u high, centred on the lamp's foot.
            drawOval(
                brush = Brush.radialGradient(
                    listOf(town.lampGlow.copy(alpha = 0.35f * flicker), Color.Transparent),
                    center = pool,
                    radius = u * 0.08f
                ),
                topLeft = pool - Offset(u * 0.08f, u * 0.02f),
                size = Size(u * 0.16f, u * 0.04f)
            )
            val lantern = Offset(x, top - u * 0.016f)
            drawCircle(
                brush = Brush.radialGradient(
                    listOf(town.lampGlow.copy(alpha = town.lampGlow.alpha * flicker), Color.Transparent),
                    center = lantern,
                    radius = u * 0.07f
                ),
                radius = u * 0.07f,
                center = lantern
            )
        }

        // The post is drawn from bottom to top: a square base, a pole up to top, a knob 0.05u
        // above the foot, and a crossbar just under the lantern.
        drawRect(
            town.figure,
            topLeft = Offset(x - u * 0.006f, foot.y - u * 0.012f),
            size = Size(u * 0.012f, u * 0.012f)
        )
        drawLine(
            town.figure,
            foot - Offset(0f, u * 0.012f),
            Offset(x, top),
            strokeWidth = max(1.2f, u * 0.0045f)
        )
        drawCircle(town.figure, u * 0.004f, Offset(x, foot.y - u * 0.05f))
        drawLine(
            town.figure,
            Offset(x - u * 0.008f, top + u * 0.004f),
            Offset(x + u * 0.008f, top + u * 0.004f),
            strokeWidth = line * 1.4f
        )

        // The glass is a trapezoid 0.028u tall, 0.016u wide at the bottom and 0.024u at the top.
        // It is filled first and then outlined.
        val glass = Path().apply {
            moveTo(x - u * 0.008f, top)
            lineTo(x - u * 0.012f, top - u * 0.028f)
            lineTo(x + u * 0.012f, top - u * 0.028f)
            lineTo(x + u * 0.008f, top)
            close()
        }
        // At night the glass alpha follows the flicker. By day the lamp colour is used unchanged.
        drawPath(glass, if (town.night) town.lamp.copy(alpha = flicker) else town.lamp)
        drawPath(glass, town.figure, style = Stroke(line))
        drawLine(town.figure, Offset(x, top), Offset(x, top - u * 0.028f), strokeWidth = line * 0.6f)

        val roof = Path().apply {
            moveTo(x - u * 0.015f, top - u * 0.028f)
            lineTo(x, top - u * 0.04f)
            lineTo(x + u * 0.015f, top - u * 0.028f)
            close()
        }
        drawPath(roof, town.figure)
        drawCircle(town.figure, u * 0.003f, Offset(x, top - u * 0.043f))
    }
}

private class OldTownGeometry(size: Size) {
    val w = size.width
    val h = size.height
    /**
     * u is the common scale unit: the width, capped at 1.6 times the height. For example, on a
     * 1600×800 canvas u = min(1600, 1280) = 1280, so on wide screens sizes follow the height.
     */
    val u = min(w, h * 1.6f)
    val horizon = h * 0.58f
    val curb = horizon + u * 0.06f
    val line = max(1.5f, u * 0.004f)
    val fade = u * 0.01f

    val skyEnd = h * 0.28f
    val houseBase = horizon + u * 0.008f

    val house1 = u * 0.085f
    val house2 = u * 0.078f
    val house3 = u * 0.10f
    val house4 = u * 0.074f

    val start1 = -u * 0.06f
    val gap1 = u * 0.08f
    val start2 = w - u * 0.04f
    val gap2 = u * 0.084f

    /**
     * The left-group anchors count rightwards from start1 in steps of gap1. The right-group
     * anchors count leftwards from start2 in steps of gap2. All of them stand on houseBase.
     */
    private val pADormer = Offset(start1 + gap1 * 1f, houseBase)
    private val pBTower = Offset(start1 + gap1 * 3f, houseBase)
    private val pCDarkhouse = Offset(start2 - gap2 * 0f, houseBase)
    private val pDoldLeft = Offset(start2 - gap2 * 1f, houseBase)
    private val pEClassical = Offset(start2 - gap2 * 2f, houseBase)
    private val pFNeat = Offset(start1 + gap1 * 9f, houseBase)

    val parallax: Float = w * 0.06f

    val fenceY = curb + u * 0.02f
    val fenceStep = h * 0.065f

    val lampStep = h * 0.10f

    /**
     * Even indices place a tree just past the left edge, and odd indices just past the right edge.
     */
    fun treeX(i: Int): Float = if (i % 2 == 0) -u * 0.02f else w + u * 0.02f

    val flatBounce = 0.008f

    val gallop = 0.014f
    val birdBase = u * 0.16f

    val sunBase = h * 0.16f
    val cloudBase = h * 0.14f

    /**
     * Each lamp stands 0.02u left of one of four house anchors.
     */
    val lamps = listOf(
        pADormer.x - u * 0.02f,
        pBTower.x - u * 0.02f,
        pEClassical.x - u * 0.02f,
        pFNeat.x - u * 0.02f
    )

    val houses = listOf(pADormer, pBTower, pCDarkhouse, pDoldLeft, pEClassical, pFNeat)
}
