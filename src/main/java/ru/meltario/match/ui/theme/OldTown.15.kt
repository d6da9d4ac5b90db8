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
    // t runs linearly from 0 to 1 over 60 seconds and jumps back to 0; phases built from whole
    // multiples of t wrap without a visible jump.
    val t by tr.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(60_000, easing = LinearEasing), RepeatMode.Restart),
        label = "t"
    )
    val town = rememberOldTown(night)

    // Draw order is back to front: each later call paints over the earlier ones, so houses, trees
    // and lamps cover the walkers and carriage behind them.
    Canvas(modifier) {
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


private class OldTownGeometry(size: Size) {
    val w = size.width
    val h = size.height
    /**
     * u is the width capped at 1.6 times the height, so every u-based size tracks the smaller
     * fitting dimension; e.g. 1000x400 gives u = 640, not 1000.
     */
    val u = min(w, h * 1.6f)
    val horizon = h * 0.58f
    val curb = horizon + u * 0.06f
    /**
     * Outline width never falls below 1.5 px on small canvases.
     */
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

    private val pADormer = Offset(start1 + gap1 * 1f, houseBase)
    private val pBTower = Offset(start1 + gap1 * 3f, houseBase)
    /**
     * Houses from start2 are laid out leftwards from the right edge, while those from start1 go
     * rightwards.
     */
    private val pCDarkhouse = Offset(start2 - gap2 * 0f, houseBase)
    private val pDoldLeft = Offset(start2 - gap2 * 1f, houseBase)
    private val pEClassical = Offset(start2 - gap2 * 2f, houseBase)
    private val pFNeat = Offset(start1 + gap1 * 9f, houseBase)

    val parallax: Float = w * 0.06f

    val fenceY = curb + u * 0.02f
    val fenceStep = h * 0.065f

    val lampStep = h * 0.10f

    /**
     * Even indices place trees just past the left edge, odd ones just past the right.
     */
    fun treeX(i: Int): Float = if (i % 2 == 0) -u * 0.02f else w + u * 0.02f

    val flatBounce = 0.008f

    val gallop = 0.014f
    val birdBase = u * 0.16f

    val sunBase = h * 0.16f
    val cloudBase = h * 0.14f

    /**
     * Each lamp stands 0.02u left of its house anchor, so lamps move with the house layout.
     */
    val lamps = listOf(
        pADormer.x - u * 0.02f,
        pBTower.x - u * 0.02f,
        pEClassical.x - u * 0.02f,
        pFNeat.x - u * 0.02f
    )

    val houses = listOf(pADormer, pBTower, pCDarkhouse, pDoldLeft, pEClassical, pFNeat)
}
