package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.sin

fun DrawScope.drawGramophone(
    foot: Offset,
    tall: Float,
    k: OldTownRewardColors,
    t: Float,
    line: Float,
    flip: Boolean = false,
) {
    // The drawing is scaled by tall, so a stroke of width w in local units renders as line pixels;
    // the max() floors keep strokes visible when line is small relative to tall.
    val w = line / tall
    withTransform({
        translate(foot.x, foot.y)
        // With flip, x is negated so the gramophone mirrors around the foot; all coordinates below
        // are in units of tall, with negative y going upward.
        scale(if (flip) -tall else tall, tall, Offset.Zero)
    }) {
        // опора и стойка
        drawLine(k.pen, Offset(-0.14f, 0f), Offset(0.14f, 0f), strokeWidth = max(w * 2f, 0.03f), cap = StrokeCap.Round)
        drawLine(k.pen, Offset(0f, 0f), Offset(0f, -0.42f), strokeWidth = max(w * 2f, 0.03f))

        // подставка под корпусом
        val head = Path().apply {
            addOval(Rect(-0.26f, -0.465f, 0.26f, -0.405f))
        }
        engrave(head, k.canvas, k, w)
        // корпус с заводной ручкой
        engraveRect(-0.17f, -0.57f, 0.11f, -0.44f, k.wood, k, w)
        drawLine(k.pen, Offset(-0.17f, -0.51f), Offset(-0.24f, -0.51f), strokeWidth = max(w, 0.014f))
        drawLine(k.pen, Offset(-0.24f, -0.51f), Offset(-0.24f, -0.47f), strokeWidth = max(w * 1.6f, 0.02f), cap = StrokeCap.Round)
        // пластинка; в цветном режиме — бегущий блик и этикетка
        val recLeft = -0.16f; val recTop = -0.605f; val recRight = 0.1f; val recBottom = -0.555f
        drawOval(k.record, Offset(recLeft, recTop), Size(recRight - recLeft, recBottom - recTop))
        if (!k.ink) {
            // The highlight sweeps eight full turns per unit of t.
            drawArc(
                Color.White.copy(alpha = 0.45f),
                360f * t * 8f, 50f, false,
                Offset(recLeft + 0.025f, recTop + 0.007f),
                Size(recRight - recLeft - 0.05f, recBottom - recTop - 0.014f),
                style = Stroke(width = w),
            )
            drawOval(k.paints[0], Offset(-0.055f, -0.587f), Size(0.05f, 0.014f))
        }

        // трубка и раструб
        drawLine(k.brass, Offset(0.07f, -0.585f), Offset(0.1f, -0.66f), strokeWidth = max(w * 1.6f, 0.025f), cap = StrokeCap.Round)
        val neck = Offset(0.1f, -0.66f)
        val mouth = Offset(0.3f, -0.98f)
        // dir is the unit vector from neck to mouth, and perp is dir turned by 90 degrees, giving
        // the horn's width direction.
        val dir = (mouth - neck) / (mouth - neck).getDistance()
        val perp = Offset(-dir.y, dir.x)
        // The outline starts 0.02 either side of center and flares to widthHalf either side of the
        // mouth.
        fun loft(center: Offset, widthHalf: Float) = Path().apply {
            moveTo((center + perp * 0.02f).x, (center + perp * 0.02f).y)
            quadraticTo(
                (center + (mouth - neck) * 0.6f + perp * 0.04f).x,
                (center + (mouth - neck) * 0.6f + perp * 0.04f).y,
                (mouth + perp * widthHalf).x, (mouth + perp * widthHalf).y,
            )
            lineTo((mouth - perp * widthHalf).x, (mouth - perp * widthHalf).y)
            quadraticTo(
                (center + (mouth - neck) * 0.6f - perp * 0.04f).x,
                (center + (mouth - neck) * 0.6f - perp * 0.04f).y,
                (center - perp * 0.02f).x, (center - perp * 0.02f).y,
            )
            close()
        }
        val horn = loft(neck, 0.2f)
        engrave(horn, k.brass, k, w)
        if (!k.ink) {
            for (i in listOf(-0.10f, 0f, 0.10f)) {
                drawLine(k.pen.copy(alpha = 0.55f), neck, mouth + perp * i, strokeWidth = w * 0.6f)
            }
        }
        // The angle of perp in degrees aligns the rim ellipse's long axis across the horn
        // direction, so the rim stays perpendicular to the neck-to-mouth line.
        val mouthAng = atan2(perp.y, perp.x) * 180f / Math.PI.toFloat()
        rotate(mouthAng, mouth) {
            val rim = Path().apply { addOval(Rect(mouth.x - 0.2f, mouth.y - 0.07f, mouth.x + 0.2f, mouth.y + 0.07f)) }
            engrave(rim, if (k.ink) k.brass else lerp(k.brass, k.pen, 0.45f), k, w)
        }
        // ноты, вылетающие из раструба
        if (!k.ink) {
            for (i in 0..2) {
                // Each of the three notes is offset by a third of the cycle and loops twice per
                // unit of t, e.g. t = 0.25 gives phases 0.5, 0.833 and 0.167.
                val phase = ((t * 2f) + i / 3f) % 1f
                val p = mouth + Offset(
                    0.08f + 0.25f * phase + sin(2f * Math.PI.toFloat() * (phase + i * 0.3f)) * 0.04f,
                    -0.1f - 0.32f * phase,
                )
                // Alpha is sin(pi·phase), so a note fades in from 0, peaks at mid-flight and
                // vanishes at the end of its loop, hiding the jump back to the start.
                val alpha = sin(Math.PI.toFloat() * phase)
                rotate(-20f, p) {
                    drawOval(k.pen.copy(alpha = alpha), p - Offset(0.03f, 0.02f), Size(0.06f, 0.04f))
                }
                drawLine(k.pen.copy(alpha = alpha), p + Offset(0.026f, -0.005f), p + Offset(0.026f, -0.12f), strokeWidth = max(w, 0.012f))
                drawLine(k.pen.copy(alpha = alpha), p + Offset(0.026f, -0.12f), p + Offset(0.06f, -0.085f), strokeWidth = max(w, 0.012f))
            }
        }
    }
}
