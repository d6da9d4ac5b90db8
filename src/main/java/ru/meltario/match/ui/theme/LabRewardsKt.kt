package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

// Draws the microscope icon used in the lab rewards artwork, with its body, lens, and lamp.
fun DrawScope.drawMicroscope(foot: Offset, tall: Float, k: LabRewardColors) {
    // The origin moves to foot, so the drawing hangs upward from it: every coordinate below is
    // negative y, and y = 0 is the bottom edge of the base.
    withTransform({
        translate(foot.x, foot.y)
        // Uniform scaling by tall makes one unit equal the full height, so tall = 120f gives a
        // microscope about 120 px high; stroke widths scale too.
        scale(tall, tall, Offset.Zero)
    }) {
        // Keeping u at 1 leaves px as a hook for changing the unit without touching every
        // coordinate.
        val u = 1f                                          // весь код по абстрактной "высоте"
        fun px(v: Float) = v * u
        // основание
        drawRoundRect(
            k.dark, Offset(px(-0.30f), px(-0.07f)), Size(px(0.62f), px(0.07f)),
            CornerRadius(px(0.025f))
        )
        // корпус-дуга
        val arm = Path().apply {
            moveTo(px(-0.22f), px(-0.07f))
            cubicTo(px(-0.34f), px(-0.36f), px(-0.30f), px(-0.60f), px(-0.12f), px(-0.74f))
            lineTo(px(-0.03f), px(-0.66f))
            cubicTo(px(-0.18f), px(-0.52f), px(-0.21f), px(-0.32f), px(-0.10f), px(-0.07f))
            close()
        }
        drawPath(arm, k.body)
        // тубус
        drawLine(k.body, Offset(px(0.03f), px(-0.50f)), Offset(px(-0.15f), px(-0.88f)), px(0.10f))
        drawRoundRect(
            k.dark, Offset(px(-0.23f), px(-0.99f)), Size(px(0.14f), px(0.12f)),
            CornerRadius(px(0.02f))
        )
        // револьвер
        drawCircle(k.dark, px(0.06f), Offset(px(0.04f), px(-0.52f)))
        // объективы (3 штуки, разной длины)
        listOf(-0.05f to 0.07f, 0.02f to 0.10f, 0.08f to 0.07f).forEach { (dx, len) ->
            drawLine(
                k.dark, Offset(px(0.04f + dx * 0.5f), px(-0.50f)),
                Offset(px(0.04f + dx), px(-0.50f + len)), px(0.035f),
                StrokeCap.Round
            )
        }
        // столик
        drawRect(k.dark, Offset(px(-0.14f), px(-0.38f)), Size(px(0.42f), px(0.04f)))
        // ручка фокусировки
        drawCircle(k.body, px(0.06f), Offset(px(-0.21f), px(-0.42f)))
        // Only the non-ink variant gets the colored glass, sample, lamp glow and highlight; ink
        // mode keeps the silhouette flat.
        if (!k.ink) {
            // предметное стекло + образец + лампа под столиком + блик на тубусе
            drawRect(
                Color(0xFFBFE6F2), Offset(px(-0.04f), px(-0.395f)), Size(px(0.20f), px(0.015f))
            )
            drawCircle(Color(0xFFE04BC4), px(0.015f), Offset(px(0.06f), px(-0.39f)))
            // The translucent halo is drawn before the solid lamp at the same center so the bright
            // core sits on top.
            drawCircle(k.lamp.copy(alpha = 0.35f), px(0.07f), Offset(px(0.07f), px(-0.27f)))
            drawCircle(k.lamp, px(0.035f), Offset(px(0.07f), px(-0.27f)))
            // This must follow the knob circle, since it punches a dark center into it.
            drawCircle(k.dark, px(0.025f), Offset(px(-0.21f), px(-0.42f)))   // дырка в ручке
            drawLine(
                Color.White.copy(alpha = 0.5f), Offset(px(-0.06f), px(-0.60f)),
                Offset(px(-0.13f), px(-0.75f)), px(0.015f), StrokeCap.Round
            )
        }
        // стойка под столиком
        drawRect(k.dark, Offset(px(0.02f), px(-0.27f)), Size(px(0.10f), px(0.20f)))
    }
}
