package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// ══════════════════════════════════════════════════════════════════════
//                       РИСОВАННЫЕ НАГРАДЫ
// ══════════════════════════════════════════════════════════════════════

// ── ЖУРАВЛЬ ─────────────────────────────────────────────────────────

// Стая журавлей клином. Места в строю считаются в единицах журавля,
// масштаб подбирается так, чтобы весь клин уложился в `span`.
// `flip` разворачивает стаю в другую сторону.
fun DrawScope.drawCranes(
    center: Offset,
    span: Float,
    k: ColonnadeRewardColors,
    t: Float,
    count: Int = 7,
    flip: Boolean = false,
) {
    // The first bird is added even when count is zero or negative, so places is never empty and
    // places[0] below is always valid.
    val places = buildList {
        add(Offset(0f, 0f))                      // первый
        var i = 1
        while (size < count) {
            add(Offset(i * 1.05f, -i * 0.5f))    // левое крыло клина
            // Each pass adds up to two birds. With count = 7, passes i = 1..3 add six, and the
            // rightmost x is 3 * 1.05 + 0.3 = 3.45.
            if (size < count) add(Offset(i * 1.05f + 0.3f, i * 0.55f)) // правое, чуть ниже
            i++
        }
    }
    // Seeding the fold with the first point keeps it valid for a single-bird flock.
    val maxX = places.fold(places[0].x) { a, p -> max(a, p.x) }
val reach = maxX + 1.2f

// масштаб выводится из размаха, чтобы клин не залезал за край.
    val size = span / reach

    // направление полёта: при flip стая летит в другую сторону.
    val dir = if (flip) -1f else 1f

// отступ клина назад — самая дальняя по x точка строя.
    val back = maxX

    places.forEachIndexed { i, p ->
        // взмахи: 30 циклов за период t, каждая следующая птица чуть запаздывает
        val beat = cos(188.49556f * t - i * 0.7f)
        drawCrane(placeOf(center, dir, back, size, p), size, k, beat, flip)
    }

    // ── крик первого журавля (только в цвете) ──────────────────
    // Трижды за период от клюва расходятся дуги; в чернилах их нет.
    if (k.ink) return
    val call = sin(PI.toFloat() * phase(t * 3f % 1f, 0f, 0.16f))
    // The arcs are drawn only while the sine is positive, so the rest of each third of the period
    // skips them.
    if (call <= 0f) return
    val head = placeOf(center, dir, back, size, places[0])
    withTransform({
        translate(head.x, head.y)
        // A negative x scale mirrors the arcs so they stay at the beak when the flock is flipped.
        scale(if (flip) -size else size, size, Offset.Zero)
    }) {
        // голос — круги от клюва
        for (i in 1 until 3) {
            // The two arcs sit at radii 0.1 and 0.2, and each grows by up to 0.04 as the call
            // swells.
            val r = 0.1f * i + 0.04f * call
            drawArc(
                Color.White.copy(alpha = 0.75f * call),
                180f - 30f, 60f, false,
                topLeft = Offset(-0.66f - r, -0.03f - r),
                size = Size(r * 2, r * 2),
                style = Stroke(width = 0.03f),
            )
        }
    }
}
