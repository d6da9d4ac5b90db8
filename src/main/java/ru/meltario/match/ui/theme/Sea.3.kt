package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import kotlin.math.PI
import kotlin.math.sin

/** Корма судна: чуть левее центра, на горизонте + еле заметная качка. */
private fun shipStern(g: BayGeometry, t: Float): Offset = Offset(
    g.w * 0.5f - g.u * 0.110f,
    g.horizon + sin(4f * PI.toFloat() * t) * g.u * 0.0015f,
)

/** Вершина А-рамы на корме — точка, откуда подвешен батискаф. */
private fun aFrameTop(g: BayGeometry, t: Float): Offset = shipStern(g, t) + Offset(-g.u * 0.016f, -g.u * 0.056f)

/**
 * Положение батискафа за цикл t: висит под А-рамой, опускается на воду, погружается,
 * отходит в сторону и возвращается, всплывает и снова поднимается на подвес.
 */
private fun bathyscapheAt(g: BayGeometry, t: Float): Offset {
    val hang = aFrameTop(g, t) + Offset(0f, g.u * 0.030f)
    val surface = Offset(hang.x, g.horizon + g.u * 0.012f)
    val deep = Offset(hang.x - g.u * 0.050f, g.horizon + g.seaHeight * 0.60f)
    val roam = Offset(hang.x - g.u * 0.130f, g.horizon + g.seaHeight * 0.66f)
    return when {
        // Each phase starts at the point where the previous one ends, so the motion has no jumps.
        // At t=0 and t=1 the sway term is zero, so the cycle loops seamlessly.
        t < 0.08f -> hang
        t < 0.16f -> pointOn(hang, surface, phase(t, 0.08f, 0.16f)) // спуск на воду
        t < 0.50f -> pointOn(surface, deep, phase(t, 0.16f, 0.50f)) // погружение
        // The sine goes 0→1→0 over 0.50–0.70, reaching roam at t=0.60 and returning to deep at
        // 0.70, where the ascent picks up.
        t < 0.70f -> pointOn(deep, roam, sin(PI.toFloat() * (t - 0.50f) / 0.20f)) // отход в сторону и обратно
        t < 0.92f -> pointOn(deep, surface, phase(t, 0.70f, 0.92f)) // всплытие
        else -> pointOn(surface, hang, phase(t, 0.92f, 1.0f)) // подъём обратно на подвес
    }
}

/**
 * Трос от вершины А-рамы до точки крепления на батискафе: над водой — прямой,
 * под водой — отвесно до горизонта и дальше с прогибом.
 */
private fun tetherPath(g: BayGeometry, t: Float, sub: Offset): Path {
    val top = aFrameTop(g, t)
    val bag = sub - Offset(0f, g.u * 0.065f * 0.34f) // точка крепления на верху батискафа
    return Path().apply {
        moveTo(top.x, top.y)
        // y grows downward, so the attachment point is at or above the waterline here.
        if (bag.y <= g.horizon) {
            lineTo(bag.x, bag.y) // батискаф над водой — трос прямой
        } else {
            // батискаф под водой — трос отвесно до поверхности, затем изгибается к нему
            lineTo(top.x, g.horizon)
            // The control point lies on the same vertical as the rope, so the curve continues the
            // plumb segment without a kink at the surface.
            quadraticTo(
                top.x,
                mixF(g.horizon, bag.y, 0.7f),
                bag.x,
                bag.y,
            )
        }
    }
}
