package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import kotlin.math.max

private fun DrawScope.drawHelix(foot: Offset, tall: Float, radius: Float, t: Float, f: Farm) {
    // Пьедестал под суперстолбом.
    drawRect(f.plinth, Offset(foot.x - radius * 1.3f, foot.y - tall * 0.08f), androidx.compose.ui.geometry.Size(radius * 2.6f, tall * 0.08f))
    drawRect(lerp(f.plinth, Color.Black, 0.15f), Offset(foot.x - radius * 1.3f, foot.y - tall * 0.02f),
        androidx.compose.ui.geometry.Size(radius * 2.6f, tall * 0.02f))
    // Сам суперстолб - две спирали ДНК по цилиндру.
    val bottom = foot.y - tall * 0.08f
    val height = tall * 0.92f
    // Ось столба.
    drawLine(f.helix[1].copy(alpha = 0.6f), Offset(foot.x, bottom), Offset(foot.x, bottom - height),
        max(0.8f, radius * 0.06f))
    val turns = 2f
    val steps = 48
    // One full turn per unit of t, so t from 0 to 1 gives a seamless loop.
    val spin = t * 2f * kotlin.math.PI.toFloat()  // вся ДНК и плавно вращается
    val thick = max(1.2f, radius * 0.16f)
    // Мягкое свечение столба.
    if (f.night) {
        drawCircle(
            Brush.radialGradient(listOf(f.helix[0].copy(alpha = 0.18f), Color.Transparent),
                Offset(foot.x, bottom - height / 2), height * 0.6f),
            height * 0.6f, Offset(foot.x, bottom - height / 2)
        )
    }
    // Две реплики + перемычки; рисуем отдельно "дальние" половины (за столбом) и "ближние", чтобы
    // перекрытие было правильным — как у объёмной спирали.
    for (pass in 0..1) {
        for (k in 0 until steps) {
            // Phases 0 and PI put the two strands on opposite sides of the cylinder at every step.
            for (phase in listOf(0f, kotlin.math.PI.toFloat())) {
                val (p0, z0) = drawHelixStrand(steps, turns, spin, foot, radius, bottom, height, k, phase)
                // Step k + 1 with k up to steps - 1 reaches index steps, so the last segment
                // closes at the top of the column.
                val (p1, z1) = drawHelixStrand(steps, turns, spin, foot, radius, bottom, height, k + 1, phase)
                // Depth is judged on the segment's midpoint: positive summed z counts as front, so
                // each segment is drawn in exactly one pass, back halves in pass 0 and front
                // halves over them in pass 1.
                val front = z0 + z1 > 0f
                if (front == (pass == 1)) {
                    drawLine(if (front) f.helix[0] else f.helix[1], p0, p1, thick, StrokeCap.Round)
                }
            }
            // Перемычки (пары) между реплик, через ~3 шага.
            if (pass == 0 && k % 3 == 0) {
                val (pa, _) = drawHelixStrand(steps, turns, spin, foot, radius, bottom, height, k, 0f)
                val (pb, _) = drawHelixStrand(steps, turns, spin, foot, radius, bottom, height, k, kotlin.math.PI.toFloat())
                // Each rung is split at its midpoint into two colours; the offset of 2 in the
                // index keeps the halves' colours different, e.g. k = 3 gives rungs[1] and
                // rungs[3].
                drawLine(f.rungs[(k / 3) % 4], pa, pointOn(pa, pb, 0.5f), thick * 0.7f)
                drawLine(f.rungs[(k / 3 + 2) % 4], pointOn(pa, pb, 0.5f), pb, thick * 0.7f)
            }
        }
    }
}

private fun DrawScope.drawBees(g: FarmGeometry, t: Float, f: Farm) {
    val u = g.u
    val n = 5
    for (i in 0 until n) {
        // Each hash01 salt gives each bee its own stable home, phase and height that do not change
        // from frame to frame.
        val home = Offset(
            mixF(g.linden.x, g.hives.last(), hash01(i, 1531)),
            g.horizon - u * (0.05f + 0.08f * hash01(i, 1532))
        )
        // Frequencies of 1 to 3 for the sway and 2 to 3 for the bob are whole numbers, so the
        // motion repeats at every whole t.
        val wob = kotlin.math.sin(2f * kotlin.math.PI.toFloat() * ((1 + i % 3) * t + hash01(i, 1533))) * u * 0.04f
        val bob = kotlin.math.sin(2f * kotlin.math.PI.toFloat() * ((2 + i % 2) * t + hash01(i, 1534))) * u * 0.02f
        val pos = home + Offset(wob, bob)
        val s = u * 0.005f
        drawOval(Color.White.copy(alpha = 0.6f), pos - Offset(s * 0.6f, s * 1.6f), androidx.compose.ui.geometry.Size(s * 1.6f, s * 1.1f))
        drawOval(f.bee, pos - Offset(s, s * 0.6f), androidx.compose.ui.geometry.Size(s * 2f, s * 1.2f))
        // полоса
        drawLine(Color(0xFF2A1A0A), pos - Offset(s * 0.2f, s * 0.55f), pos + Offset(-s * 0.2f, s * 0.55f),
            strokeWidth = max(0.6f, s * 0.35f))
        drawLine(Color(0xFF2A1A0A), pos + Offset(s * 0.4f, -s * 0.5f), pos + Offset(s * 0.4f, s * 0.5f),
            strokeWidth = max(0.6f, s * 0.35f))
    }
}
