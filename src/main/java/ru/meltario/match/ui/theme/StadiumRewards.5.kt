package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** Ворота, ножка внизу (foot), ширина width. */
fun DrawScope.drawGoal(
    foot: Offset,
    width: Float,
    k: StadiumRewardColors,
    t: Float,
    posts: Color = k.white,
) {
    // All coordinates below are in goal-width units with the origin at the foot, so width 200 px
    // makes the frame 200 px wide and 66 px tall.
    withTransform({
        translate(foot.x, foot.y)
        scale(width, width, pivot = Offset.Zero)
    }) {
        val w = 0.5f
        val h = 0.33f
        val dx = 0.06f
        // The net is drawn shifted by (dx, dy) behind the posts, giving a slight depth offset; the
        // short side bars join the two planes.
        val dy = -0.05f
        val net = if (k.ink) k.white else posts.copy(alpha = 0.55f)
        // 25.132742 is 8π, so the net and ball complete four sway cycles as t goes from 0 to 1.
        val netPhase = t * 25.132742f
        val netAmp = 0.010f
        var nx = -w
        while (nx <= w + 0.001f) {
            drawLine(net, Offset(nx, 0f) + Offset(dx, dy), Offset(nx, -h) + Offset(dx, dy) * 0.9f, 0.004f)
            nx += 0.05f
        }
        var ny = 0f
        while (ny >= -h) {
            // only the lower strands of the net sway
            val sway2 = if (ny > -0.12f) netAmp * sin(netPhase) else 0f
            drawLine(
                net,
                Offset(-w, ny) + Offset(dx, dy),
                Offset(w, ny) + Offset(dx, dy) + Offset(0f, sway2),
                0.004f,
            )
            ny -= 0.05f
        }
        drawLine(posts, Offset(-w, 0f), Offset(-w, -h), 0.020f)
        drawLine(posts, Offset(w, 0f), Offset(w, -h), 0.020f)
        drawLine(posts, Offset(-w - 0.01f, -h), Offset(w + 0.01f, -h), 0.020f)
        drawLine(posts.copy(alpha = if (k.ink) posts.alpha else 0.7f), Offset(w, -h), Offset(w, -h) + Offset(dx, dy), 0.012f)
        drawLine(posts.copy(alpha = if (k.ink) posts.alpha else 0.7f), Offset(-w, -h), Offset(-w, -h) + Offset(dx, dy), 0.012f)
        // The ball bobs with the same phase and amplitude as the swaying strands, so both move
        // together.
        val ball = Offset(0.36f, -0.055f + netAmp * sin(netPhase))
        drawCircle(k.white, 0.05f, center = ball); if (!k.ink) drawCircle(k.dark.copy(alpha = 0.3f), 0.05f, center = ball, style = Stroke(0.005f))
        if (!k.ink) {
            drawCircle(k.dark, 0.016f, center = ball)
            for (i in 0..4) {
                val a = 2f * PI.toFloat() * i / 5f
                drawCircle(k.dark, 0.009f, center = ball + Offset(cos(a), sin(a)) * 0.038f)
            }
        }
    }
}
