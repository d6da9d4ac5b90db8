package ru.meltario.match.ui.theme

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Menu scene — track strip along the bottom with a scoreboard on the right.
fun DrawScope.drawStadiumMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    val px = 1.dp.toPx()
    val st = stadiumOf(dark)

    val fy = h - 14 * px
    drawRect(
        st.track[1].copy(alpha = 0.7f),
        topLeft = Offset(0f, fy),
        size = Size(w, 14 * px),
    )
    drawLine(Color.White.copy(alpha = 0.6f), Offset(0f, fy + 5 * px), Offset(w, fy + 5 * px), px)
    drawLine(Color.White.copy(alpha = 0.6f), Offset(0f, fy + 10 * px), Offset(w, fy + 10 * px), px)

    // Electronic scoreboard
    val mw = 100 * px
    val mh = 30 * px
    val mx = w - mw - 14 * px
    // The board sits 44 px above the track, with its masts running down from its bottom edge to
    // the track.
    val my = fy - 44 * px
    drawLine(st.mast, Offset(mx + 20 * px, fy), Offset(mx + 20 * px, my + mh), 3 * px)
    drawLine(st.mast, Offset(mx + mw - 20 * px, fy), Offset(mx + mw - 20 * px, my + mh), 3 * px)
    drawRoundRect(
        Color(0xFF0B1220).copy(alpha = 0.9f),
        topLeft = Offset(mx, my), size = Size(mw, mh),
        cornerRadius = CornerRadius(3 * px),
    )
    var dx = mx + 10 * px
    listOf(0, 4, 2, 7).forEachIndexed { i, d ->
        drawSegmentDigit(d, Offset(dx, my + 6 * px), 12 * px, 18 * px, st.digits, 2 * px)
        // A 6 px gap after the second digit splits the four digits into two pairs.
        dx += 20 * px + if (i == 1) 6 * px else 0f
    }
}

// ── Stadium card — static preview of the scene, frozen at t = 0.18 ───
fun DrawScope.drawStadiumCard(dark: Boolean) {
    val st = stadiumOf(dark)
    // 0.42 places the horizon at 42% of the height. The card has no fixed unit, so the unit comes
    // from the size, capped at SCENE_MAX_UNIT.
    val g = StadiumGeometry(size, 0.42f, SCENE_MAX_UNIT.toPx(), null)
    // Sky, then stars and moon at night or the sun by day.
    drawSceneSky(g, st.sky)
    if (st.night) {
        // 801 is a fixed seed, so the card's star field is the same on every draw.
        drawStarField(g, 0.18f, 16, 801)
        drawSceneMoon(g.light, g.u * 0.05f, st.disc, st.glow, false)
    } else {
        drawSceneSun(g.light, g.u * 0.06f, 0f, st.disc, st.glow, st.disc[1].copy(alpha = 0.4f))
    }
    drawBay(g, 0.18f, st)
    drawStadiumStill(g, st)
    drawFloodlights(g, 0.18f, st)
    drawField(g, st)
    // Darken everything below the horizon towards the bottom edge
    drawRect(
        Brush.verticalGradient(
            listOf(Color.Black.copy(alpha = 0f), Color.Black.copy(alpha = 0.55f)),
            startY = g.horizon, endY = g.h
        ),
        topLeft = Offset(0f, g.horizon),
        size = Size(g.w, g.below),
    )
}

/** Stadium scene. The stands and the field are drawn into cached layers;
 *  the rest is redrawn every frame from the scene clock. */
@Composable
private fun StadiumScene(
    modifier: Modifier,
    horizon: Float,
    animate: Boolean,
    maxUnit: Dp,
    unit: Dp?,
) {
    // Linear over 0..1000 in 12,000,000 ms gives one scene unit per 12 seconds, and the long span
    // keeps the wrap back to 0 rare.
    val time: State<Float> = if (animate) {
        rememberInfiniteTransition(label = "stadiumScene").animateFloat(
            0f, 1000f,
            infiniteRepeatable(tween(12_000_000, easing = LinearEasing)), label = "stadiumT",
        )
    } else {
        // When not animating, the clock stays at 0 and never advances, so the scene draws one
        // still frame.
        remember { mutableFloatStateOf(0f) }
    }
    val stadium = stadiumOf(isSystemInDarkTheme())
    // This set is remembered across frames and handed to every draw call, so whatever the scene
    // records in it persists between frames.
    val open = remember { mutableSetOf<String>() }
    // The cache is rebuilt only when the size or captured state changes, so geometry and layers
    // are recomputed on resize, not per frame.
    Spacer(modifier.drawWithCache {
        val g = StadiumGeometry(size, horizon, maxUnit.toPx(), unit?.toPx())
        // The stands and the field do not depend on time, so they are recorded once here and
        // replayed each frame.
        val still = stillLayer { drawStadiumStill(g, stadium) }
        val field = stillLayer { drawField(g, stadium) }
        onDrawBehind {
            // Reading time.value inside the draw lambda invalidates only the draw phase, not
            // recomposition.
            drawStadiumScene(time.value, g, stadium, still, field, open)
        }
    })
}
