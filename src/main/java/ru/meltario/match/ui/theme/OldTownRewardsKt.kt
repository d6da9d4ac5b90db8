@file:JvmName("OldTownRewardsKt")

package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

// Draws the photographer figure with its camera, flash and smoke.
// Coordinates are in figure units: the feet sit at `foot` and the figure is `tall` high.
fun DrawScope.drawPhotographer(
    foot: Offset,
    tall: Float,
    k: OldTownRewardColors,
    t: Float,
    line: Float,
    flip: Boolean = false,
) {
    // Stroke widths are given in pixels but drawn inside a transform scaled by `tall`, so dividing
    // by `tall` keeps the on-screen stroke `line` pixels wide.
    val w = line / tall
    withTransform({
        translate(foot.x, foot.y)
        // A negative x scale mirrors the figure about the feet; y is not flipped, so negative y
        // stays upward.
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // tripod legs
        for (x in listOf(0.08f, 0.2f, 0.33f)) {
            engraveLine(Offset(0.19f, -0.5f), Offset(x, 0.0f), 0.02f, k.wood, k, w * 0.6f)
        }

        engraveRect(0.05f, -0.7f, 0.25f, -0.5f, k.wood, k, w)

        // bellows
        val strap = Path()
        strap.moveTo(0.25f, -0.69f)
        strap.lineTo(0.37f, -0.66f)
        strap.lineTo(0.37f, -0.54f)
        strap.lineTo(0.25f, -0.51f)
        strap.close()
        engrave(strap, k.cloth, k, w)

        // bellows folds
        if (!k.ink) {
            for (x in 1 until 4) {
                // The three fold lines sit at x = 0.28, 0.31 and 0.34. Each one shrinks by 0.0075
                // at both ends, following the bellows' taper.
                val px = 0.25f + x * 0.03f
                drawLine(
                    k.pen.copy(alpha = 0.7f),
                    Offset(px, -0.69f + x * 0.0075f),
                    Offset(px, -0.51f - x * 0.0075f),
                    w * 0.7f
                )
            }
        }

        // lens board and brass lens
        engraveRect(0.37f, -0.67f, 0.4f, -0.53f, k.wood, k, w)
        engraveRect(0.4f, -0.635f, 0.47f, -0.565f, k.brass, k, w)
        // legs
        engraveLine(Offset(-0.09f, -0.42f), Offset(-0.15f, 0.0f), 0.05f, k.figure, k, w * 0.5f)
        engraveLine(Offset(-0.04f, -0.42f), Offset(0.0f, 0.0f), 0.05f, k.figure, k, w * 0.5f)

        // focusing cloth over the photographer
        val cloth = Path()
        cloth.moveTo(0.07f, -0.72f)
        cloth.quadraticTo(-0.03f, -0.82f, -0.13f, -0.73f)
        cloth.quadraticTo(-0.18f, -0.6f, -0.14f, -0.38f)
        cloth.lineTo(-0.01f, -0.36f)
        cloth.quadraticTo(0.02f, -0.48f, 0.06f, -0.5f)
        cloth.close()
        engrave(cloth, k.cloth, k, w)

        // raised arm holding the flash
        val holding = Offset(-0.1f, -0.96f)
        engraveLine(Offset(-0.12f, -0.68f), holding, 0.045f, k.figure, k, w * 0.5f)

        // flash pan
        val pan = holding - Offset(0.0f, 0.06f)
        // The floor keeps the pan's rod visible when `w` becomes tiny for a very tall figure.
        drawLine(k.pen, holding, pan, max(w, 0.015f))
        drawLine(
            k.pen,
            pan - Offset(0.07f, 0.0f),
            pan + Offset(0.07f, 0.0f),
            max(w * 1.5f, 0.024f),
            StrokeCap.Round
        )

        if (!k.ink) {
            // several flashes at different times
            for (at in listOf(0.2f, 0.7f)) {
                val f = flareAt(t, at)
                if (f > 0.0f) {
                    // The glow centre sits 0.03 units above the pan, so the burst appears to rise
                    // from it.
                    val fc = pan - Offset(0.0f, 0.03f)
                    drawCircle(
                        Brush.radialGradient(
                            listOf(k.flash.copy(alpha = 0.9f * f), k.flash.copy(alpha = 0.0f)),
                            fc,
                            0.38f
                        ),
                        0.38f,
                        fc
                    )
                    // Eight rays are spaced evenly around a full turn, 2π/8 apart. Their outer end
                    // grows from 0.1 to 0.2 units as the flare brightens.
                    repeat(8) { rays ->
                        val a = 6.2831855f * rays / 8.0f
                        drawLine(
                            k.flash.copy(alpha = f),
                            fc + Offset(cos(a), sin(a)) * 0.04f,
                            fc + Offset(cos(a), sin(a)) * (0.1f + 0.1f * f),
                            0.02f,
                            StrokeCap.Round
                        )
                    }
                    // A white core is drawn last, so it stays on top of the tinted glow and rays.
                    drawCircle(Color.White.copy(alpha = f), 0.045f, fc)
                }
                // Adding 1 before the modulo keeps the phase in 0..1 when `t` is less than `at`.
                // For example, t = 0.1 and at = 0.2 give 0.9, not -0.1.
                val phase = (t - at + 1.0f) % 1.0f
                // drifting smoke
                if (phase >= 0.01f && phase <= 0.22f) {
                    // Maps a phase of 0.01..0.22 onto p = 0..1, so the smoke starts just after the
                    // flash and then grows, rises and fades out.
                    val p = (phase - 0.01f) / 0.21f
                    repeat(3) { s ->
                        drawCircle(
                            k.smoke.copy(alpha = k.smoke.alpha * (1.0f - p)),
                            0.035f + 0.07f * p,
                            pan + Offset(0.03f * s + 0.08f * p, -0.06f - 0.3f * p - 0.05f * s)
                        )
                    }
                }
            }
        }
    }
}
