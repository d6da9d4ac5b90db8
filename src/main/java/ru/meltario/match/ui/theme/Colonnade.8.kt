package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.abs
import kotlin.math.sin

// Rewards drawn behind the colonnade: cranes in the sky, a trireme on the sea.
private fun DrawScope.drawColonnadeRewardsBeyond(
    g: ColonnadeGeometry,
    t: Float,
    open: Set<String>,
    k: ColonnadeRewardColors,
) {
    val u = g.u
    if ("call" in open) {
        drawCranes(
            Offset(
                mixF(g.w + u * 0.3f, -u * 0.3f, t),
                g.horizon - u * (0.47f + 0.015f * sin(6.2831855f * t)),
            ),
            u * 0.24f,
            k,
            t,
        )
    }
    if ("photo" in open) {
        drawTrireme(
            Offset(
                mixF(-u * 0.12f, g.w + u * 0.12f, (t + 0.35f) % 1f),
                g.eye + (g.base - g.eye) * 0.3f,
            ),
            u * 0.12f,
            k,
            t,
        )
    }
}

// Rewards drawn on the building itself: ivy, maxim, garlands, doves.
private fun DrawScope.drawColonnadeRewardsOn(
    g: ColonnadeGeometry,
    t: Float,
    open: Set<String>,
    k: ColonnadeRewardColors,
) {
    val u = g.u
    val width = g.columnWidth
    if ("like" in open) {
        // Ivy climbs the column nearest to a tenth of the gable span.
        g.columns.minByOrNull { abs(it - g.at(0.1f)) }?.let { x ->
            drawIvy(
                Offset(x, g.base - width * 0.34f),
                (g.base - g.architrave) * 0.72f,
                width,
                k,
                t,
            )
        }
    }
    if ("message" in open) {
        drawMaxim(
            Offset(g.middle, g.architrave - width * 0.09f),
            width * 0.33f,
            k,
            mixF(-0.3f, 1.3f, phase(t * 2f % 1f, 0.05f, 0.55f)),
        )
    }
    if ("event" in open) {
        // Garlands hang only between the columns under the gable.
        drawGarlands(
            g.columns.filter { it > g.gableLeft && it < g.gableRight },
            g.architrave + width * 0.3f,
            u * 0.03f,
            u * 0.013f,
            k,
            t,
        )
    }
    if ("match" in open) {
        drawDovePair(
            Offset(g.middle, g.apex),
            (g.roof - g.apex) / ((g.gableRight - g.gableLeft) / 2),
            u * 0.034f,
            k,
            t,
        )
    }
}

// Rewards standing in front of the colonnade; they face away from the light.
private fun DrawScope.drawColonnadeRewardsFront(
    g: ColonnadeGeometry,
    t: Float,
    open: Set<String>,
    k: ColonnadeRewardColors,
    light: Offset,
) {
    val u = g.u
    if ("voice" in open) {
        val foot = Offset(g.at(0.335f), g.horizon + u * 0.03f)
        // The last flag is true when the light lies to the right of the foot.
        drawClepsydra(foot, u * 0.1f, k, t, light.x > foot.x)
    }
    if ("portrait" in open) {
        val foot = Offset(g.at(0.77f), g.horizon + u * 0.035f)
        drawSolonBust(foot, u * 0.15f, k, light.x > foot.x, true)
    }
    if ("first_day" in open) {
        drawGoldStatue(
            Offset(g.at(0.62f), g.horizon + u * 0.12f),
            u * 0.21f,
            StatueColors.of(k.night),
        )
    }
}

// A single column silhouette: base slab, tapering shaft, capital and volutes.
private fun DrawScope.drawColumnShape(
    x: Float,
    foot: Float,
    top: Float,
    width: Float,
    color: Color,
) {
    val half = width / 2
    drawRect(
        color,
        Offset(x - half * 1.3f, foot - width * 0.26f),
        Size(width * 1.3f, width * 0.26f),
    )
    // The shaft narrows to 0.84 of its width at a neck 0.4 widths below the top.
    val neck = top + width * 0.4f
    val path = Path().apply {
        // The shaft starts on top of the base slab, which is 0.26 widths tall.
        moveTo(x - half, foot - width * 0.26f)
        lineTo(x - half * 0.84f, neck)
        lineTo(x + half * 0.84f, neck)
        lineTo(x + half, foot - width * 0.26f)
        close()
    }
    drawPath(path, color)
    drawRect(
        color,
        Offset(x - half * 1.4f, top),
        Size(width * 1.4f, width * 0.24f),
    )
    drawCircle(color, width * 0.17f, Offset(x - half * 1.1f, top + width * 0.3f))
    drawCircle(color, width * 0.17f, Offset(x + half * 1.1f, top + width * 0.3f))
}

// Column positions in symmetric pairs around the middle, half a step off it,
// until both sides have passed their bounds; returned sorted.
internal fun columnsAbout(middle: Float, step: Float, left: Float, right: Float): List<Float> = buildList {
    // A step of zero or less would never pass the bounds, so the loop is skipped and the list
    // stays empty.
    if (step > 0f) {
        var k = 0
        // The loop runs while either side is still inside, so the last pair may overshoot on one
        // side. For example, middle 5, step 2, bounds 0..10 gives 0, 2, 4, 6, 8, 10.
        while (middle - (k + 0.5f) * step >= left || middle + (k + 0.5f) * step <= right) {
            add(middle - (k + 0.5f) * step)
            add(middle + (k + 0.5f) * step)
            k++
        }
        // Pairs are added inside-out, left and right alternating, so the list needs sorting.
        sort()
    }
}
