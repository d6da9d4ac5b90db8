package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.sin

// ───────────────────── основные предметы ─────────────────────

/** Афишная колонка. Нижний край — в точке [foot], высота — [tall], [line] — толщина линии. */
fun DrawScope.drawPosterColumn(
    foot: Offset,
    tall: Float,
    k: OldTownRewardColors,
    t: Float,
    line: Float,
) {
    // Line thickness is in pixels, but after scale(tall) one unit equals tall pixels, so dividing
    // by tall keeps strokes at the requested width; e.g. line 3 px, tall 300 gives 0.01 units.
    val lwU = line / tall
    // Inside this transform the foot is the origin, y grows downward, and the column spans y from
    // 0 up to about -1.03 units of tall.
    withTransform({
        translate(foot.x, foot.y)
        scale(tall, tall, Offset.Zero)
    }) {
        // основание
        engraveRect(-.20f, -.06f, .20f, 0f, k.column, k, lwU)

        // ствол колонны
        engraveRect(-.17f, -.80f, .17f, -.06f, k.column, k, lwU)
        // In ink mode only the engraved outlines, cornice, dome, spire and ball are drawn; every
        // coloured and decorative detail is skipped.
        if (!k.ink) {
            // блик на стволе
            val glassHi = lerp(k.column, Color.White, 0.3f)
            drawLine(
                glassHi,
                Offset(-.13f, -.79f),
                Offset(-.13f, -.07f),
                strokeWidth = .02f
            )

            // театральная афиша: два кольца, заголовок и строки текста
            val sqPoster = Rect(-.15f, -.76f, .04f, -.44f)
            // Expects k.posters to hold at least three colours; indices 0, 1 and 2 are all read.
            drawPosterColumnPoster(this, k, lwU, sqPoster, k.posters[2])
            drawCircle(
                k.print, .024f, Offset(-.085f, -.69f),
                style = Stroke(lwU)
            )
            drawCircle(
                k.print, .024f, Offset(-.03f, -.69f),
                style = Stroke(lwU)
            )

            drawLine(
                k.print,
                Offset(-.13f, -.62f),
                Offset(.02f, -.62f),
                strokeWidth = lwU * 1.8f
            )
            drawPosterColumnPrint(this, k, lwU, -.13f, .02f, -.57f, rows = 4, gap = .03f)

            // концертная афиша
            val ciPoster = Rect(.06f, -.72f, .17f, -.36f)
            drawPosterColumnPoster(this, k, lwU, ciPoster, k.posters[1])
            drawRect(k.posters[0], Offset(.06f, -.62f), Size(.11f, .05f))
            drawCircle(k.posters[0], .016f, Offset(.10f, -.46f))
            drawLine(
                k.posters[0],
                Offset(.115f, -.46f),
                Offset(.115f, -.53f),
                strokeWidth = lwU
            )

            // лекционная афиша: заголовок и строки текста
            val pfPoster = Rect(-.15f, -.40f, .12f, -.12f)
            drawPosterColumnPoster(this, k, lwU, pfPoster, k.posters[0])

            drawLine(
                k.print,
                Offset(-.12f, -.36f),
                Offset(.09f, -.36f),
                strokeWidth = lwU * 2.2f
            )
            drawPosterColumnPrint(this, k, lwU, -.12f, .09f, -.31f, rows = 6, gap = .03f)
            // флажок, кончик которого покачивается со временем
            val drip = .5f + .5f * sin(PI.toFloat() * 6f * t)
            val nib = Path().apply {
                moveTo(-.01f, -.76f)
                lineTo(.04f + .025f * drip, -.765f - .03f * drip)
                lineTo(.04f, -.71f)
                close()
            }
            drawPath(nib, lerp(k.posters[2], Color.White, .4f))
            drawPath(nib, k.pen, style = Stroke(lwU * .7f))
            // штриховка справа на стволе
            var bx = .08f
            // Strokes fall at 0.08, 0.105, 0.13 and 0.155, which keeps the hatching inside the
            // trunk's right edge at 0.17.
            while (bx < .17f) {
                drawLine(
                    k.pen.copy(alpha = .3f),
                    Offset(bx, -.34f),
                    Offset(bx, -.07f),
                    strokeWidth = lwU * .6f
                )
                bx += .025f
            }
        }

        // карниз и купол
        engraveRect(-.20f, -.84f, .20f, -.80f, k.column, k, lwU)
        val dome = Path().apply {
            moveTo(-.18f, -.84f)
            cubicTo(-.18f, -.99f, .18f, -.99f, .18f, -.84f)
            close()
        }
        engrave(dome, k.column, k, lwU)
        if (!k.ink) {
            // рёбра купола
            for (fx in floatArrayOf(-.09f, 0f, .09f)) {
                // Each rib slopes inward to 0.3 of its base offset, so the ribs converge toward
                // the top of the dome.
                drawLine(
                    k.pen.copy(alpha = .6f),
                    Offset(fx, -.84f),
                    Offset(fx * .3f, -.95f),
                    strokeWidth = lwU * .7f
                )
            }
        }
        // шпиль и шар на вершине
        drawLine(
            k.pen,
            Offset(0f, -.95f),
            Offset(0f, -1.02f),
            strokeWidth = maxOf(lwU, .012f)
        )
        // The ball is centred at y = -1.008, just below where the spire ends at -1.02, so the
        // spire pokes slightly into it.
        val bulb = Path().apply { addOval(Rect(-.022f, -1.03f, .022f, -.986f)) }
        engrave(bulb, k.brass, k, lwU)
    }
}
