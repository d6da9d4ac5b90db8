package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

/**
 * Умный трактор с мигающим маяком на антенне. Рисуется в единичных координатах
 * относительно [foot], отмасштабированных на [length].
 *
 * @param foot точка опоры трактора в конкретном DrawScope
 * @param length масштаб рисунка
 * @param wheel доля оборота спиц (умножается на 360°)
 * @param blink яркость маяка, 0..1 (в ink-режиме не используется)
 * @param flip отразить по горизонтали
 */
fun DrawScope.drawSmartTractor(
    foot: Offset,
    length: Float,
    k: FarmRewardColors,
    wheel: Float,
    blink: Float,
    flip: Boolean = false,
) {
    // Translate, then scale: the unit coordinates are measured from foot and multiplied by length.
    // With flip the x scale is negative, so the drawing mirrors around foot.
    withTransform({
        translate(foot.x, foot.y)
        scale(if (flip) -length else length, length, Offset.Zero)
    }) {
        // корпус
        drawRect(color = k.tractor, topLeft = Offset(-0.1f, -0.32f), size = Size(0.48f, 0.16f))
        // кабина
        drawRect(
            color = k.tractorDark,
            topLeft = Offset(-0.42f, -0.58f),
            size = Size(0.34f, 0.42f),
        )
        // окно (только не в ink-режиме)
        if (!k.ink) {
            // The window is an inset of the cab, 0.04 in from its top-left corner, and its color
            // is semi-transparent so the cab shows through.
            drawRect(
                color = Color(0xFFBFE6F2).copy(alpha = 0.7f),
                topLeft = Offset(-0.38f, -0.54f),
                size = Size(0.26f, 0.18f),
            )
        }
        // антенна
        drawLine(k.wheel, Offset(-0.3f, -0.58f), Offset(-0.3f, -0.8f), strokeWidth = 0.02f)
        // мигающий маяк — в ink-режиме горит ровно, без мигания
        val lampColor = if (k.ink) k.lamp else k.lamp.copy(alpha = 0.35f + 0.65f * blink)
        // The beacon sits just above the antenna tip, at -0.82 against -0.8. Its alpha runs from
        // 0.35 at blink=0 to 1.0 at blink=1.
        drawCircle(
            color = lampColor,
            radius = 0.035f,
            center = Offset(-0.3f, -0.82f),
        )
        // колёса
        val wheels = listOf(
            Offset(-0.25f, -0.17f) to 0.17f,
            Offset(0.26f, -0.1f) to 0.1f,
        )
        // Each wheel's bottom edge is at y=0: -0.17+0.17 and -0.1+0.1. So both wheels stand
        // exactly on foot.
        for ((c, r) in wheels) {
            drawCircle(color = k.wheel, radius = r, center = c)
            if (!k.ink) {
                drawCircle(color = k.steel, radius = r * 0.4f, center = c)
                // спица
                withTransform({ rotate(wheel * 360f, pivot = c) }) {
                    drawLine(
                        color = k.wheel,
                        start = c - Offset(r * 0.4f, 0f),
                        end = c + Offset(r * 0.4f, 0f),
                        strokeWidth = r * 0.12f,
                    )
                }
            }
        }
    }
}
