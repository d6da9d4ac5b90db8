/*
 * Draws vector pictures straight onto a Compose DrawScope: a stone arch, a profile medallion, a
 * leaping salmon, a funicular, a bottle afloat, a steamer, a train and a horn of plenty. Most
 * drawers pass their shapes through the private at helper, which moves the origin to an anchor
 * point and scales it, so shapes are written in unit coordinates where negative y points up. The
 * funicular and the salmon's ripples work in pixels instead. Every drawer takes a HornRewardColors
 * value k whose ink flag drops detail such as seams, hatching, windows, smoke and foam, leaving
 * mostly silhouettes. Animated pictures take a fraction (p, t or whistle) and recompute every
 * position from it on each call, keeping no state between frames.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.lerp
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Shapes inside block are written in units of factor: a point (x, y) lands at foot + factor·(x,
 * y), so with factor 100 the point (0.3, -0.5) lands 30 px right of foot and 50 px above it.
 * Stroke widths and radii scale the same way, which is why callers pass widths like 0.02f. With
 * flip the x factor is negated, mirroring the drawing about the vertical line through foot.
 */
private inline fun DrawScope.at(
    foot: Offset,
    factor: Float,
    flip: Boolean = false,
    block: DrawScope.() -> Unit
) {
    withTransform(
        {
            // Translating first and then scaling about Offset.Zero keeps foot as the fixed point
            // of the scale; scaling about any other pivot would shift the picture off its anchor.
            translate(foot.x, foot.y)
            scale(if (flip) -factor else factor, factor, pivot = Offset.Zero)
        },
        block
    )
}

/**
 * Каменная Триумфальная арка. Основание нижней
 * стороны на [foot], высота ~[tall].
 */
internal fun DrawScope.drawTriumphalArch(foot: Offset, tall: Float, k: HornRewardColors) {
    // The highest point is the tip of the flag pole at y -1.0, so from the ground at foot to that
    // tip the arch is tall pixels high, and its eaves reach 0.36·tall to each side.
    at(foot, tall) {
        // Опоры и перекрытие с проёмом посередине.
        val arch = Path()
        // The outline walks round the piers and lintel and dips into the opening along the way, so
        // the passage is a notch in one filled shape rather than a separate hole.
        arch.moveTo(-0.34f, 0f)
        arch.lineTo(-0.34f, -0.50f)
        arch.lineTo(0.34f, -0.50f)
        arch.lineTo(0.34f, 0f)
        arch.lineTo(0.13f, 0f)
        // The vault is a quadratic curve with its control point at y -0.36. A quadratic gets only
        // halfway from its chord to its control point, so the crown of the opening sits at -0.29,
        // 0.07 above the springing at -0.22.
        arch.lineTo(0.13f, -0.22f)
        // Свод проёма.
        arch.quadraticTo(0f, -0.36f, -0.13f, -0.22f)
        arch.lineTo(-0.13f, 0f)
        arch.close()
        drawPath(arch, k.brick)
        if (!k.ink) {
            // каменные швы-бороздки
            for (x in listOf(-0.30f, -0.18f, 0.18f, 0.30f)) {
                // Four seams, two in each pier, stop at -0.48, just short of the lintel top at
                // -0.50.
                drawLine(k.stone, Offset(x, 0f), Offset(x, -0.48f), strokeWidth = 0.02f)
            }
            // The step runs from -0.52 to -0.48 over the top of the piers, and its upper edge
            // meets the roof's eaves at -0.52.
            drawRect(k.stone, Offset(-0.36f, -0.52f), Size(0.72f, 0.04f))          // ступень под крышей
            val lip = Path()
            lip.moveTo(0.13f, -0.22f)
            // The lip repeats the vault curve as a stroke only, outlining the edge of the opening.
            lip.quadraticTo(0f, -0.36f, -0.13f, -0.22f)
            drawPath(lip, k.stone, style = Stroke(0.025f))
        }

        // Двускатная крыша из черепицы (полосы).
        val roof = Path()
        // The gable rises from the eaves at -0.52 to a ridge at -0.86, a triangle 0.72 wide and
        // 0.34 tall.
        roof.moveTo(-0.36f, -0.52f)
        roof.lineTo(0f, -0.86f)
        roof.lineTo(0.36f, -0.52f)
        roof.close()
        // The base fill reads roof[0], so the list needs at least one entry; the stripes index it
        // modulo its size and cycle through all its colours.
        drawPath(roof, k.roof[0])
        if (!k.ink) {
            clipPath(roof) {
                // Six stripes 0.03 tall, one every 0.06, cover y -0.86 to -0.53. They are 0.80
                // wide against the roof's 0.72, and the clip trims each one to the triangle.
                for (i in 0 until 6) {
                    drawRect(
                        k.roof[i % k.roof.size],
                        Offset(-0.40f, -0.86f + i * 0.06f),
                        Size(0.80f, 0.03f)
                    )
                }
            }
        }
        // герб над аркой и флажок
        drawCircle(k.gold[1], 0.04f, Offset(0f, -0.88f))
        // gold is read at indices 1 and 2 here and at index 0 in the horn, so the palette needs at
        // least three gold entries.
        drawLine(k.gold[2], Offset(0f, -0.92f), Offset(0f, -1.0f), strokeWidth = 0.02f)
        val flag = Path()
        flag.moveTo(-0.06f, -0.98f)
        flag.lineTo(0f, -0.95f)
        flag.lineTo(0.06f, -0.98f)
        flag.lineTo(0.04f, -0.93f)
        flag.lineTo(-0.04f, -0.93f)
        flag.close()
        drawPath(flag, k.gold[1])
    }
}

// ---------------------------------------------------------------------------
// Медальон: овал с силуэтом в профиль.
// ---------------------------------------------------------------------------

internal fun DrawScope.drawMedallion(center: Offset, size: Float, k: HornRewardColors) {
    // Unlike the arch, the anchor here is the centre. The oval spans y -0.52 to 0.52 in colour and
    // -0.5 to 0.5 in ink, so the medallion is about size pixels tall.
    at(center, size) {
        // Диск + бордюр; в цвете – золото, в чернилах – просто кольцо.
        if (k.ink) {
            drawOval(k.engraving, Offset(-0.4f, -0.5f), Size(0.8f, 1.0f), style = Stroke(0.04f))
        } else {
            // The colour version has three layers: a gold disc, a paper disc 0.06 smaller on every
            // side, and between them a ring of beads on an ellipse with radii 0.39 and 0.49,
            // halfway between the gold edge (0.42, 0.52) and the paper edge (0.36, 0.46).
            drawOval(k.gold[1], Offset(-0.42f, -0.52f), Size(0.84f, 1.04f))
            drawOval(k.paper, Offset(-0.36f, -0.46f), Size(0.72f, 0.92f))
            // бисерный «обод»
            for (i in 0 until 28) {
                // The 28 beads are spaced 2π/28 ≈ 0.224 rad apart; separate x and y radii put them
                // on the ellipse rather than on a circle.
                val a = 2f * PI.toFloat() * i / 28f
                val r = Offset(cos(a) * 0.39f, sin(a) * 0.49f)
                drawCircle(k.gold[2], 0.035f, r, style = Stroke(0.006f))
            }
        }

        val oval = Path()
        // This oval lies just inside the paper disc and bounds both the hatching and the bust.
        oval.addOval(Rect(Offset(-0.34f, -0.44f), Size(0.68f, 0.88f)))
        clipPath(oval) {
            if (!k.ink) {
                // штриховка фона
                var y = -0.44f
                // Stepping 0.025 from -0.44 while y stays below 0.44 gives about 36 horizontal
                // lines, and the clip cuts their ends to the oval.
                while (y < 0.44f) {
                    drawLine(
                        k.engraving.copy(alpha = 0.25f),
                        Offset(-0.34f, y),
                        Offset(0.34f, y),
                        strokeWidth = 0.006f
                    )
                    y += 0.025f
                }
            }

            val bust = Path()
            // плечо + шея + парик: один контур, обрезанный овалом.
            bust.moveTo(-0.30f, 0.44f)
            // The contour starts and ends on the bottom of the clip oval at y 0.44, so the clip
            // cuts the shoulders off flat.
            bust.quadraticTo(-0.26f, 0.20f, -0.06f, 0.16f)        // шея/затылок
            // парик
            bust.lineTo(-0.04f, 0.06f)
            // These two cubics form the back and top of the wig, rising from the nape to about y
            // -0.3 and coming forward to the brow at x 0.16.
            bust.cubicTo(-0.16f, 0.02f, -0.18f, -0.24f, -0.02f, -0.28f)
            bust.cubicTo(0.12f, -0.31f, 0.18f, -0.18f, 0.16f, -0.10f)
            // профиль лица и нос
            bust.lineTo(0.21f, -0.04f)                             // нос
            bust.lineTo(0.16f, -0.02f)
            bust.quadraticTo(0.16f, 0.06f, 0.08f, 0.06f)           // губы-подбородок
            bust.lineTo(0.08f, 0.15f)
            bust.quadraticTo(0.26f, 0.20f, 0.32f, 0.44f)
            bust.close()
            // In ink the engraving colour keeps its own alpha. In colour it is drawn at a fixed
            // 0.85 alpha over the hatching.
            drawPath(bust, k.engraving.copy(alpha = if (k.ink) k.engraving.alpha else 0.85f))
        }

        if (!k.ink) {
            // лавр
            for (side in listOf(-1f, 1f)) {
                // There are four leaves per side. side mirrors both x and the rotation, so the two
                // sprays are symmetric: for i = 3 the right leaf sits at (0.31, 0.35) turned 66°,
                // and the left one at (-0.31, 0.35) turned -66°.
                for (i in 0 until 4) {
                    val pos = Offset(side * (0.10f + i * 0.07f), 0.50f - i * 0.05f)
                    // Each leaf rotates about pos, and the oval is placed with pos at its middle,
                    // so it turns in place. Its colour is halfway between gold[2] and a fixed
                    // green.
                    rotate(degrees = side * (30f + i * 12f), pivot = pos) {
                        drawOval(
                            lerp(k.gold[2], Color(0xFF2E8B57), 0.5f),
                            pos - Offset(0.03f, 0.015f),
                            Size(0.06f, 0.03f)
                        )
                    }
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Лосось, выпрыгивающий из воды.
// ---------------------------------------------------------------------------

internal fun DrawScope.drawLeapingSalmon(
    from: Offset,
    reach: Float,
    size: Float,
    k: HornRewardColors,
    p: Float
) {
    // x moves linearly over reach, while y follows 4p(1-p), which is 0 at both ends and 1 at p =
    // 0.5, so the arc peaks 0.55·reach above from. With reach 100 and p = 0.5, the fish is at from
    // + (50, -55) with an angle of 0.
    val x = from.x + reach * p
    val y = from.y - reach * 0.55f * 4f * p * (1f - p)      // вверх-вниз, пик в середине
    // The tilt goes from -60° to +60°. Compose rotates clockwise on screen, so the nose points
    // up-right while rising and down-right while falling.
    val angle = -60f + 120f * p                             // наклон по ходу прыжка

    // Всплеск у точек входа/выхода (только в цветном).
    if (!k.ink) {
        // The entry ripple uses p directly, so it starts full and fades over the whole jump. The
        // exit ripple maps p 0.85..1 onto t 0..1, so it shows only in the last 15%; for example, p
        // = 0.925 gives t = 0.5. Any t outside 0..1 skips that ripple.
        for ((spot, t) in listOf(
            from to p,
            (from + Offset(reach, 0f)) to ((p - 0.85f) / 0.15f)
        )) {
            if (t in 0f..1f) {
                val ripple = k.foam.copy(alpha = k.foam.alpha * (1f - t))
                // As t grows, the ring widens from 0.4·size to 1.4·size and its alpha falls to
                // zero. The topLeft offset is half the ring's size, which keeps it centred on
                // spot. Its stroke is never thinner than 1 px.
                drawOval(
                    ripple,
                    topLeft = spot - Offset(size * (0.2f + 0.5f * t), size * (0.05f + 0.10f * t)),
                    size = Size(size * (0.4f + t), size * (0.10f + 0.20f * t)),
                    style = Stroke(max(1f, size * 0.03f))
                )
            }
        }
    }
    // This return comes after the ripples, so near p = 0 or 1 the splash is drawn but the fish is
    // not.
    if (p <= 0.02f || p >= 0.98f) return

    // The body runs from -0.48 to 0.50 in unit x, so size is roughly the fish's length in pixels,
    // and the rotation turns it about its own centre.
    at(Offset(x, y), size) {
        rotate(angle, pivot = Offset.Zero) {
            // тело торпедой + раздвоенный хвост
            val body = Path()
            body.moveTo(0.50f, 0f)
            body.cubicTo(0.40f, -0.12f, 0f, -0.15f, -0.30f, -0.05f)
            body.lineTo(-0.48f, -0.14f)          // верхний лепесток хвоста
            body.lineTo(-0.42f, 0f)              // вогнутая кромка
            body.lineTo(-0.48f, 0.14f)           // нижний лепесток
            body.lineTo(-0.30f, 0.05f)
            body.cubicTo(0f, 0.15f, 0.40f, 0.12f, 0.50f, 0f)
            body.close()
            drawPath(body, k.fish)

            if (!k.ink) {
                // брюшко светлее
                val belly = Path()
                belly.moveTo(0.42f, 0.04f)
                belly.cubicTo(0.20f, 0.11f, -0.10f, 0.10f, -0.30f, 0.04f)
                belly.lineTo(0.40f, 0.02f)
                belly.close()
                drawPath(belly, k.fishBelly)
                // глаз
                drawCircle(Color(0xFF1B1F24), 0.025f, Offset(0.38f, -0.03f))
                // пятна
                for (i in 0 until 6) {
                    // Six spots along the back alternate between y -0.07 and -0.05 through i % 2.
                    drawCircle(
                        Color(0xFF3A4A54), 0.012f,
                        Offset(-0.25f + i * 0.04f, -0.07f + (i % 2) * 0.02f)
                    )
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Фуникулёр: две кабины навстречу друг другу по одному пути.
// ---------------------------------------------------------------------------

internal fun DrawScope.drawFunicular(
    bottom: Offset,
    top: Offset,
    car: Float,
    k: HornRewardColors,
    p: Float
) {
    // rail is the unit direction from bottom to top. The division by len requires bottom and top
    // to be different points.
    val rail = Offset(top.x - bottom.x, top.y - bottom.y).let {
        val len = sqrt(it.x * it.x + it.y * it.y)
        Offset(it.x / len, it.y / len)              // единичный вектор от низа к верху
    }
    // perp is rail turned 90°. Both the passing loop and the cabin offset are multiples of it, so
    // they follow the track at any slope.
    val perp = Offset(-rail.y, rail.x)              // нормаль к пути

    // Путь – толстая линия.
    val rope = max(1f, car * 0.12f)
    // rope is at least 1 px, and the main line is drawn 1.5 times as thick as the loop.
    drawLine(k.track, bottom, top, strokeWidth = rope * 1.5f)
    // разъезд посередине пути
    val mid = pointOn(bottom, top, 0.5f)
    // The passing loop leaves the line at 0.38 and rejoins it at 0.62, bulging along perp. A
    // quadratic peaks halfway to its control point, so the loop's widest point is 0.45·car from
    // the line.
    val bow = Path()
    val a = pointOn(bottom, top, 0.38f)
    val b = pointOn(bottom, top, 0.62f)
    bow.moveTo(a.x, a.y)
    bow.quadraticTo(mid.x + perp.x * car * 0.9f, mid.y + perp.y * car * 0.9f, b.x, b.y)
    drawPath(bow, k.track, style = Stroke(rope))

    // This is the track's angle in degrees, used to tilt each cabin parallel to the rails.
    val angle = atan2(rail.y, rail.x) * 180f / PI.toFloat()

    // The first cabin travels with p and the second with 1 - p, so they start at opposite ends and
    // pass at p = 0.5. Only the first cabin is steered onto the loop.
    for ((t, color, bowed) in listOf(
        Triple(p, k.car, true),                     // едет вверх, уходит на разъезд
        Triple(1f - p, k.car2, false)               // едет вниз, прямо
    )) {
        // Смещение кабины на разъезд (дуга в зоне 0.38..0.62).
        val bend = if (bowed && t in 0.38f..0.62f) {
            // bend rises from 0 at t = 0.38 to 1 at t = 0.5, then falls back to 0 at 0.62. At t =
            // 0.5 the cabin's 0.45·car shift matches the loop's widest point.
            sin(PI.toFloat() * (t - 0.38f) / 0.24f)
        } else 0f
        // The last term moves c 0.35·car off the track along -perp. The rectangle below extends
        // 0.35·car from c on one side and 0.2·car on the other.
        val c = pointOn(bottom, top, t) + perp * (car * 0.45f * bend) - perp * (car * 0.35f)  // над путём
        rotate(angle, pivot = c) {
            drawRect(color, c - Offset(car * 0.5f, car * 0.35f), Size(car, car * 0.55f))
            if (!k.ink) {
                // окошки вагона
                for (i in 0 until 3) {
                    // The three windows are 0.2·car wide, with offsets -0.4, -0.12 and 0.16 of
                    // car. The last one ends 0.36·car from c, inside the body's half-width of
                    // 0.5·car.
                    drawRect(
                        k.windows,
                        c + Offset(-car * 0.4f + i * car * 0.28f, -car * 0.27f),
                        Size(car * 0.2f, car * 0.18f)
                    )
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Письмо в бутылке; покачивание зависит от [t].
// ---------------------------------------------------------------------------

internal fun DrawScope.drawMessageBottle(water: Offset, size: Float, k: HornRewardColors, t: Float) {
    // The roll swings between -20° and -4° around a -12° lean, completing three oscillations as t
    // goes from 0 to 1.
    val roll = -12f + sin(6f * PI.toFloat() * t) * 8f
    at(water, size) {
        // Всё относительно уровня воды (water), поэтому качается вместе.
        rotate(roll, pivot = Offset.Zero) {
            // Бутылка горлышком вправо.
            val bottle = Path()
            bottle.moveTo(-0.45f, -0.10f)
            bottle.lineTo(0.15f, -0.12f)
            bottle.quadraticTo(0.25f, -0.12f, 0.30f, -0.05f)     // плечо
            bottle.lineTo(0.45f, -0.04f)                         // горлышко
            bottle.lineTo(0.45f, 0.04f)
            bottle.lineTo(0.30f, 0.05f)
            bottle.quadraticTo(0.25f, 0.12f, 0.15f, 0.12f)
            bottle.lineTo(-0.45f, 0.10f)
            bottle.close()

            // The letter is drawn before the glass, so the bottle body is painted over it.
            if (!k.ink) drawRoundRect(k.letter, Offset(-0.35f, -0.06f), Size(0.42f, 0.12f), CornerRadius(0.06f)) // свёрнутое письмо в бутылке
            drawPath(bottle, k.glass)
            // The cork starts at x 0.43, overlapping the neck end at 0.45, so no gap shows between
            // them.
            drawRect(k.cork, Offset(0.43f, -0.045f), Size(0.08f, 0.09f))          // пробка
            if (!k.ink) {
                // поперечная полоска на письме
                drawLine(Color(0xFFC0392B), Offset(-0.14f, -0.06f), Offset(-0.14f, 0.06f), strokeWidth = 0.02f)
                // блик на стекле
                drawLine(Color.White.copy(alpha = 0.5f), Offset(-0.35f, -0.07f), Offset(0.10f, -0.085f), strokeWidth = 0.02f, cap = StrokeCap.Round)
            }
        }
        // полоска пены
        if (!k.ink) drawOval(k.foam, Offset(-0.55f, -0.02f), Size(1.1f, 0.08f), style = Stroke(0.02f))
    }
}

// ---------------------------------------------------------------------------
// Пароходик. [whistle] 0..1 – вспышка пара из трубы
// по гудку; [flip] отражает по X (плывёт влево).
// ---------------------------------------------------------------------------

internal fun DrawScope.drawSteamer(
    water: Offset,
    length: Float,
    k: HornRewardColors,
    whistle: Float,
    flip: Boolean = false
) {
    // length is the hull's length in pixels, from x -0.52 to 0.48. The funnel top at -0.56 makes
    // the boat about half as tall as it is long.
    at(water, length, flip) {
        // корпус посажен ватерлинией на y=0
        val hull = Path()
        hull.moveTo(-0.52f, -0.13f)
        hull.lineTo(0.48f, -0.12f)
        hull.lineTo(0.44f, 0f)
        hull.lineTo(-0.40f, 0f)
        hull.quadraticTo(-0.48f, -0.04f, -0.52f, -0.13f)
        hull.close()
        drawPath(hull, k.hull)
        drawRect(k.house, Offset(-0.25f, -0.24f), Size(0.60f, 0.12f))   // рубка
        drawRect(k.house, Offset(-0.18f, -0.31f), Size(0.30f, 0.07f))   // мостик
        drawRect(k.funnel, Offset(0.0f, -0.56f), Size(0.09f, 0.32f))    // труба
        drawLine(k.hull, Offset(-0.38f, -0.13f), Offset(-0.38f, -0.50f), strokeWidth = 0.012f) // мачта
        drawLine(k.hull, Offset(0.36f, -0.12f), Offset(0.36f, -0.44f), strokeWidth = 0.012f)   // вторая

        if (!k.ink) {
            drawRect(Color(0xFFC0392B), Offset(0f, -0.50f), Size(0.09f, 0.04f))              // полоса на трубе
            // лёгкая ватерлиния-блик и иллюминаторы
            drawLine(Color.White.copy(alpha = if (k.night) 0.4f else 0.8f), Offset(-0.50f, -0.10f), Offset(0.47f, -0.09f), strokeWidth = 0.01f)
            // Portholes go every 0.06 from -0.20 while x stays below 0.32, which gives nine, the
            // last at 0.28.
            var x = -0.20f
            while (x < 0.32f) {
                drawCircle(k.windows.copy(alpha = if (k.night) 1f else 0.6f), 0.012f, Offset(x, -0.18f))
                x += 0.06f
            }
            // струйка дыма вверх и в сторону
            for (i in 0 until 3) {
                // Three smoke puffs drift up and to the right, each larger (radius 0.05, 0.08,
                // 0.11) and fainter (alpha 0.25, 0.19, 0.13) than the one before.
                drawCircle(
                    Color(0xFF6A7470).copy(alpha = 0.25f - i * 0.06f),
                    0.05f + i * 0.03f,
                    Offset(0.10f + i * 0.10f, -0.62f - i * 0.05f)
                )
            }
            // вспышка пара по гудку
            if (whistle > 0f) {
                // As whistle goes from 0 to 1, the puff grows from radius 0.04 to 0.12 and rises
                // 0.10, while its alpha drops to 40% of steam's own. A whistle of 0 skips all
                // steam.
                drawCircle(
                    k.steam.copy(alpha = k.steam.alpha * (1f - whistle * 0.6f)),
                    radius = 0.04f + whistle * 0.08f,
                    center = Offset(-0.06f, -0.60f - whistle * 0.10f)
                )
                // концентрические дуги пара из трубы
                for (i in 1 until 3) {
                    // The arcs for i = 1 and 2 sit in squares whose topLeft is offset by half
                    // their side, so both are centred on (-0.06, -0.62); at whistle 0.5 their
                    // diameters are 0.24 and 0.48. Before any flip, the 200°–280° sweep puts them
                    // above and to the left of that centre. Their alpha reaches 0 at whistle 1.
                    drawArc(
                        k.steam.copy(alpha = 0.7f * (1f - whistle)),
                        startAngle = 200f,
                        sweepAngle = 80f,
                        useCenter = false,
                        topLeft = Offset(-0.06f - i * 0.12f * (0.5f + whistle),
                                         -0.62f - i * 0.12f * (0.5f + whistle)),
                        size = Size(i * 0.24f * (0.5f + whistle), i * 0.24f * (0.5f + whistle)),
                        style = Stroke(0.015f)
                    )
                }
            }
        }
        // гудок-рычажок
        drawLine(k.gold[2], Offset(-0.06f, -0.31f), Offset(-0.06f, -0.38f), strokeWidth = 0.02f)
    }
}

// ---------------------------------------------------------------------------
// Поезд: локомотив с кабиной машиниста и вагоны.
// ---------------------------------------------------------------------------

internal fun DrawScope.drawTrain(
    rail: Offset,
    length: Float,
    k: HornRewardColors,
    coaches: Int = 6,
    flip: Boolean = false
) {
    // Локомотив на y=0; вагоны тянутся вправо.
    val base = 0.9f + coaches * 1.04f                   // ширина под масштаб
    // base is the train's width in units: 0.90 for the locomotive plus 1.04 per coach (one 1.0
    // coach and one 0.04 gap). The picture spans -base/2..base/2, so scaling by length/base makes
    // it exactly length pixels wide, centred on rail. With 6 coaches, base is 7.14.
    at(rail, length / base, flip) {
        // ---- локомотив ----
        val loco = Path()
        // The nose climbs from -0.03 to -0.24 over the first 0.14, and the cab body runs to 0.90.
        loco.moveTo(-base / 2, -0.03f)
        loco.lineTo(-base / 2 + 0.14f, -0.24f)          // скошенный нос → кабина
        loco.lineTo(-base / 2 + 0.90f, -0.25f)
        loco.lineTo(-base / 2 + 0.90f, -0.02f)
        loco.lineTo(-base / 2, -0.02f)
        loco.close()
        drawPath(loco, k.train)
        if (!k.ink) {
            drawRect(k.windows, Offset(-base / 2 + 0.16f, -0.21f), Size(0.14f, 0.07f))   // окно машиниста
            drawRect(k.trainBand, Offset(-base / 2 + 0.05f, -0.12f), Size(0.85f, 0.03f)) // полоса
        }
        // The first coach starts 0.04 behind the locomotive's end at 0.90. Each later coach starts
        // 1.04 further on, so the last one ends exactly at base/2.
        var x = -base / 2 + 0.94f
        // ---- вагоны ----
        for (i in 0 until coaches) {
            drawRoundRect(k.train, Offset(x, -0.25f), Size(1.0f, 0.23f), CornerRadius(0.03f))
            if (!k.ink) {
                drawRect(k.trainBand, Offset(x, -0.12f), Size(1.0f, 0.03f))
                // ряд окошек
                var wx = x + 0.06f
                // Windows start 0.06 into each coach and repeat every 0.13 while below 0.9, which
                // gives seven per coach.
                while (wx < x + 0.9f) {
                    drawRect(k.windows.copy(alpha = if (k.night) 0.9f else 0.7f), Offset(wx, -0.21f), Size(0.08f, 0.06f))
                    wx += 0.13f
                }
            }
            x += 1.04f
        }
        // рельс
        drawLine(k.track, Offset(-base / 2, 0f), Offset(base / 2, 0f), strokeWidth = 0.03f)
    }
}

// ---------------------------------------------------------------------------
// Рог изобилия с плодами и летящими монетами; [t] задаёт анимацию монет.
// ---------------------------------------------------------------------------

internal fun DrawScope.drawCornucopia(center: Offset, size: Float, k: HornRewardColors, t: Float) {
    // center anchors the horn's middle. The horn spans about x -0.5 to 0.3, and the fruit and
    // coins reach to about 0.5 on the right.
    at(center, size) {
        // Рог: закруглённый раструб.
        val horn = Path()
        horn.moveTo(-0.50f, -0.20f)
        horn.cubicTo(-0.45f, 0.10f, -0.10f, 0.22f, 0.22f, 0.18f)     // нижний обвод
        horn.lineTo(0.30f, -0.16f)                                    // срез (открытый раструб)
        horn.cubicTo(0.05f, -0.06f, -0.30f, -0.04f, -0.42f, -0.24f) // верхний обвод
        horn.close()
        // In ink the gradient has two identical stops, so it paints a flat gold[0]. In colour the
        // three golds run from (-0.5, -0.2) to (0.3, 0.2), points that the at transform scales
        // along with everything else.
        drawPath(
            horn,
            if (k.ink) Brush.linearGradient(listOf(k.gold[0], k.gold[0]))
            else Brush.linearGradient(listOf(k.gold[0], k.gold[1], k.gold[2]), Offset(-0.5f, -0.2f), Offset(0.3f, 0.2f))
        )
        if (!k.ink) {
            // поперечные кольца-рёбра
            for (i in 1 until 6) {
                // Five ribs sit at u = 1/6..5/6. Each is a short slanted stroke that moves right
                // and grows longer toward the open end.
                val u = i / 6f
                val a = Offset(-0.46f + u * 0.72f, -0.18f + u * 0.12f + 0.02f)
                drawLine(k.gold[2].copy(alpha = 0.7f), a + Offset(-0.02f, -0.08f * u),
                         a + Offset(0.02f, 0.10f + 0.05f * u), strokeWidth = 0.012f)
            }
        }
        // Содержимое у устья.
        val mouth = Offset(0.30f, -0.06f)
        // яблоко
        val appleColor = if (k.ink) k.gold[0] else Color(0xFFC0392B)
        drawCircle(appleColor, 0.07f, mouth)
        // лист
        drawOval(if (k.ink) k.gold[0] else Color(0xFF9AB84A), Offset(0.20f, -0.24f), Size(0.10f, 0.14f))
        // гроздь
        for ((dx, dy) in listOf(0.36f to 0.06f, 0.40f to 0.10f, 0.33f to 0.11f, 0.37f to 0.15f)) {
            drawCircle(if (k.ink) k.gold[0] else Color(0xFF6A3A8A), 0.03f, Offset(dx, dy))
        }
        // Летящие монеты
        for (i in 0 until 5) {
            // Each coin's phase is offset by 0.2 and repeats three times as t goes from 0 to 1;
            // for t ≥ 0 the remainder keeps u in 0..1. u drives a fall from y 0.12 to 0.67, a 0.10
            // drift to the right and a fade to 40% alpha.
            val u = ((t * 3f + i / 5f) % 1f)
            val cx = 0.42f + u * 0.10f + 0.03f * (i % 2)
            val cy = 0.12f + u * 0.55f
            // For example, t = 0.1 and i = 2 give u = 0.7, a centre at (0.49, 0.505) and spin =
            // |sin(3.6π)| ≈ 0.95, so the coin is about 0.096 wide and 0.08 tall. When spin is near
            // 0, the coin shrinks to a 0.02 sliver and reads as edge-on.
            val spin = abs01(sin(2f * PI.toFloat() * (u * 2f + i * 0.2f)))
            // The topLeft offset is half the width and half the height, so the oval stays centred
            // on (cx, cy) as it narrows.
            drawOval(
                k.gold[1].copy(alpha = k.gold[1].alpha * (1f - u * 0.6f)),
                topLeft = Offset(cx, cy) - Offset(0.04f * spin + 0.01f, 0.04f),
                size = Size(0.08f * spin + 0.02f, 0.08f)
            )
        }
    }
}

/**
 * This returns the absolute value of v, folding negative sines into the coin's 0..1 width factor.
 */
private fun abs01(v: Float) = if (v < 0f) -v else v
