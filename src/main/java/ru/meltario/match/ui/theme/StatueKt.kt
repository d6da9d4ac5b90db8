/*
 * Draws a gilded statue of a crowned figure in a tailcoat with a staff, on either a stepped
 * pedestal or a small plinth, and also a separate rocky cliff with a shoreline, all with Compose
 * DrawScope primitives. drawGoldStatue sets up one transform, so every part is drawn in fixed
 * model units. In those units y 0 is the top of the base, the figure rises into negative y and the
 * base extends into positive y. It then paints the glow, the base and the figure in that
 * back-to-front order. StatueColors sets the look: a non-null ink turns every fill into that one
 * flat colour and turns off detail, while night adds a glow behind the statue.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.withTransform
import kotlin.math.max
import kotlin.math.min

/** Рост фигуры без пьедестала в условных единицах. */
private const val FIGURE = 101.5f
/**
 * Height of the stepped pedestal in model units; drawPedestal's four blocks together span y 0 to
 * 46.
 */
private const val PEDESTAL = 46f
/**
 * Height of the statuette plinth in model units, matching the 12-unit rectangle drawPlinth fills.
 */
private const val PLINTH = 12f

/** Нарисовать статую: низ цоколя в [base], полная высота [height] px. */
fun DrawScope.drawGoldStatue(
    base: Offset,
    height: Float,
    k: StatueColors,
    statuette: Boolean = false,
    mirror: Boolean = false,
) {
    val under = if (statuette) PLINTH else PEDESTAL
    // Maps the total model height, figure plus base, onto height px: with the pedestal, height
    // 147.5 gives s = 1 and 295 gives s = 2.
    val s = height / (FIGURE + under)
    withTransform({
        // The origin moves up by the scaled base height, so model y 0 is the top of the base and
        // model y under lands exactly on base.y. The translate comes before the scale, so its
        // offset is in pixels.
        translate(base.x, base.y - under * s)
        // A negative x scale mirrors the whole drawing about base.x, so the staff and the bent arm
        // swap sides.
        scale(if (mirror) -s else s, s, Offset.Zero)
    }) {
        // Fine strokes, stripes, buttons and facial features appear only in coloured mode and only
        // when the pixel height exceeds PEDESTAL's value of 46.
        val detail = k.ink == null && height > PEDESTAL
        // At night a translucent radial glow of radius 78 units, centred mid-figure at y -48, is
        // painted first, so the base and the figure sit on top of it.
        if (k.night && k.ink == null) {
            drawCircle(
                brush = Brush.radialGradient(
                    listOf(k.light.copy(alpha = 0.3f), Color.Transparent),
                    center = Offset(0f, -48f),
                    radius = 78f,
                ),
                radius = 78f,
                center = Offset(0f, -48f),
            )
        }
        if (statuette) drawPlinth(k) else drawPedestal(k, detail)
        drawFigure(k, detail)
    }
}

/** Статуя в центре холста для иконки [size] px. */
fun DrawScope.drawStatueIcon(k: StatueColors, statuette: Boolean = false) {
    // u is the shorter canvas side. The statue is 0.96u tall and its base sits 0.48u below centre,
    // so its top lands 0.48u above centre. For a 100×80 canvas, u = 80, h = 76.8 and the base is
    // at y 78.4.
    val u = min(size.width, size.height)
    val h = u * 0.96f
    drawGoldStatue(center + Offset(0f, u * 0.48f), h, k, statuette = statuette)
}

/** Скалистый утёс: [top] — центр вершины. */
fun DrawScope.drawStatueRock(top: Offset, width: Float, night: Boolean) {
    val half = width / 2
    // foot is the shoreline, 0.42 of the width below the summit, so a 200 px wide rock is 84 px
    // tall.
    val foot = top.y + width * 0.42f
    // The outline starts at the bottom-left corner and climbs a stepped left slope. It crosses a
    // flat summit from -0.36 to +0.40 of the half-width, so the summit is slightly off centre. It
    // then steps down the right slope and closes along the foot.
    val rock = Path().apply {
        moveTo(top.x - half, foot)
        lineTo(top.x - half * 0.90f, top.y + width * 0.30f)
        lineTo(top.x - half * 0.76f, top.y + width * 0.24f)
        lineTo(top.x - half * 0.66f, top.y + width * 0.10f)
        lineTo(top.x - half * 0.50f, top.y + width * 0.04f)
        lineTo(top.x - half * 0.36f, top.y)
        lineTo(top.x + half * 0.40f, top.y)
        lineTo(top.x + half * 0.56f, top.y + width * 0.06f)
        lineTo(top.x + half * 0.64f, top.y + width * 0.16f)
        lineTo(top.x + half * 0.80f, top.y + width * 0.22f)
        lineTo(top.x + half * 0.92f, top.y + width * 0.34f)
        lineTo(top.x + half, foot)
        close()
    }
    val lit = if (night) Color(0xFF4A4D58) else Color(0xFF8D867B)
    val shade = if (night) Color(0xFF2A2C33) else Color(0xFF5A544C)
    // Colour stops fall at 0, 0.5 and 1 across the rock's width, so the left half is flat lit
    // stone and the right half fades to shade.
    drawPath(rock, Brush.horizontalGradient(listOf(lit, lit, shade), top.x - half, top.x + half))
    // Two thin cracks slope from near the summit toward the foot. Their stroke is 1.2% of the
    // width with a 0.8 px floor, so small rocks still show them.
    drawLine(
        color = shade.copy(alpha = 0.7f),
        start = Offset(top.x - half * 0.20f, top.y + width * 0.05f),
        end = Offset(top.x - half * 0.36f, foot - width * 0.08f),
        strokeWidth = max(0.8f, width * 0.012f),
    )
    drawLine(
        color = shade.copy(alpha = 0.6f),
        start = Offset(top.x + half * 0.50f, top.y + width * 0.12f),
        end = Offset(top.x + half * 0.34f, foot - width * 0.12f),
        strokeWidth = max(0.8f, width * 0.012f),
    )
    // A dark band along the foot, 4.5% of the width high, spans top.x - 0.485w to top.x + 0.485w.
    drawRect(
        color = shade.copy(alpha = 0.55f),
        topLeft = Offset(top.x - half * 0.97f, foot - width * 0.045f),
        size = Size(width * 0.97f, width * 0.045f),
    )
    // линия воды у берега
    drawLine(
        color = Color.White.copy(alpha = if (night) 0.35f else 0.6f),
        start = Offset(top.x - half * 1.08f, foot),
        end = Offset(top.x + half * 1.08f, foot),
        strokeWidth = max(1f, width * 0.020f),
        cap = StrokeCap.Round,
    )
}

// ── части ────────────────────────────────────────────────────────

private fun DrawScope.drawPedestal(k: StatueColors, detail: Boolean) {
    // Ground shadow appears only in coloured daytime mode. Its 6-unit oval spans y 43 to 49,
    // straddling the pedestal bottom at 46.
    if (k.ink == null && !k.night) {
        drawOval(Color.Black.copy(alpha = 0.16f), Offset(-30f, 43f), Size(60f, 6f))
    }
    // ступени пьедестала снизу вверх
    drawPedestalBlock(k, detail, -25f, 40.5f, 25f, 46f)
    // Each block is given as left, top, right, bottom in model units. From the lowest step upward
    // the widths are 50, 43 and 34, then 42 for the cap at y 0 to 4.5, which overhangs the 34-wide
    // shaft.
    drawPedestalBlock(k, detail, -21.5f, 36f, 21.5f, 40.5f)
    drawPedestalBlock(k, detail, -17f, 4.5f, 17f, 36f)
    drawPedestalBlock(k, detail, -21f, 0f, 21f, 4.5f)
    // золотая табличка
    if (k.ink == null) {
        // The gradient's end points match the plaque's own rows 13 to 23, so it runs from light to
        // gold over exactly its height.
        val disk = Brush.verticalGradient(listOf(k.light, k.gold), 13f, 23f)
        drawRect(disk, Offset(-9f, 13f), Size(18f, 10f))
        if (detail) {
            drawRect(k.line, Offset(-9f, 13f), Size(18f, 10f), style = Stroke(0.7f))
            drawLine(k.line.copy(alpha = 0.7f), Offset(-6f, 16.6f), Offset(6f, 16.6f), 0.9f)
            drawLine(k.line.copy(alpha = 0.7f), Offset(-4f, 19.6f), Offset(4f, 19.6f), 0.9f)
        }
    }
}

private fun DrawScope.drawPedestalBlock(
    k: StatueColors,
    detail: Boolean,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
) {
    // The gradient ends are this block's own left and right, so each step shades on its own: stone
    // over the left half, fading to stoneShade at the right edge.
    val brush: Brush = if (k.ink != null) SolidColor(k.ink) else Brush.horizontalGradient(
        listOf(k.stone, k.stone, k.stoneShade), left, right,
    )
    drawRect(brush, Offset(left, top), Size(right - left, bottom - top))
    if (detail) {
        drawRect(
            k.stoneLine,
            Offset(left, top),
            Size(right - left, bottom - top),
            style = Stroke(0.6f),
        )
    }
}

private fun DrawScope.drawPlinth(k: StatueColors) {
    // In ink mode the plinth is one flat rectangle, and the early return skips the plaque.
    if (k.ink != null) {
        drawRect(k.ink, Offset(-16f, 0f), Size(32f, 12f))
        return
    }
    // Plinth colours are fixed browns rather than taken from StatueColors, so only the plaque
    // follows the palette.
    val base = Brush.horizontalGradient(
        listOf(Color(0xFF5A3F2C), Color(0xFF3A281C), Color(0xFF261911)), -16f, 16f,
    )
    drawRect(base, Offset(-16f, 0f), Size(32f, 12f))
    drawRect(Color(0xFF7A5A40), Offset(-16f, 0f), Size(32f, 1.4f))
    val disk = Brush.verticalGradient(listOf(k.light, k.gold), 3.5f, 8.5f)
    drawRect(disk, Offset(-7f, 3.5f), Size(14f, 5f))
}

private fun DrawScope.drawFigure(k: StatueColors, d: Boolean) {
    // metal spans x -31 to 31, about the figure's full width from the bent arm to the staff. Its
    // highlight stop at 0.28 sits left of centre, and the right side falls into shadow.
    val metal: Brush = if (k.ink != null) SolidColor(k.ink) else Brush.horizontalGradient(
        0.00f to k.shadow,
        0.28f to k.light,
        0.50f to k.gold,
        0.85f to k.shadow,
        1.00f to k.shadow,
        startX = -31f, endX = 31f,
    )
    // depth covers the narrower -24 to 24 body and has no light stop. It is used for the legs,
    // boots, vest, bow tie and hands.
    val depth: Brush = if (k.ink != null) SolidColor(k.ink) else Brush.horizontalGradient(
        0.00f to k.shadow,
        0.35f to k.gold,
        1.00f to k.shadow,
        startX = -24f, endX = 24f,
    )
    val edge = Stroke(width = 0.7f)
    // shape fills with metal by default and, only in detail mode, adds a half-transparent outline
    // using the shared 0.7-unit stroke.
    fun shape(path: Path, fill: Brush = metal) {
        drawPath(path, fill)
        if (d) drawPath(path, k.line.copy(alpha = 0.55f), style = edge)
    }

    // посох
    run {
        val staff = if (k.ink != null) SolidColor(k.ink) else depth
        // The staff is drawn first, so the right arm and hand painted later cover its upper end.
        // It runs from y -1, just above the base, up to y -39.
        drawLine(staff, Offset(29.2f, -1f), Offset(25.2f, -39f), 1.8f, cap = StrokeCap.Round)
    }

    // ноги
    Path().apply {
        // One path holds both legs as separate closed polygons, so a single shape call fills both
        // and stripes clips to both.
        moveTo(-15.5f, -38f); lineTo(-2f, -38f); lineTo(-3f, -4f); lineTo(-14f, -4f); close()
        moveTo(2f, -38f); lineTo(15.5f, -38f); lineTo(14f, -4f); lineTo(3f, -4f); close()
    }.let { p ->
        shape(p, depth)
        // Stripes come after the fill, so the lines lie over it, clipped to the leg outlines.
        if (d) stripes(p, k, -15f, 15f, -38f, -4f)
    }
    // сапоги
    drawRoundRect(depth, Offset(-16f, -4.5f), Size(13.5f, 4.5f), CornerRadius(2.2f))
    drawRoundRect(depth, Offset(2.5f, -4.5f), Size(13.5f, 4.5f), CornerRadius(2.2f))

    // фрак
    val jacket = Path().apply {
        // Starts at the left tail, climbs the left side to the shoulder and crosses the neck. It
        // then descends the right side to the right tail and cuts an inverted V up to y -45.5,
        // where the vest point shows between the tails.
        moveTo(-19f, -32f)
        quadraticTo(-22.8f, -40f, -23f, -50f)
        quadraticTo(-24f, -58f, -23f, -64f)
        quadraticTo(-23.4f, -68.6f, -18.5f, -69.4f)
        lineTo(-6.5f, -71.2f)
        lineTo(6.5f, -71.2f)
        lineTo(18.5f, -69.4f)
        quadraticTo(23.4f, -68.6f, 23f, -64f)
        quadraticTo(24f, -58f, 23f, -50f)
        quadraticTo(22.8f, -40f, 19f, -32f)
        quadraticTo(10f, -30.6f, 6.5f, -31f)
        lineTo(1.6f, -45.5f)
        lineTo(-1.6f, -45.5f)
        lineTo(-6.5f, -31f)
        quadraticTo(-10f, -30.6f, -19f, -32f)
        close()
    }
    shape(jacket)
    if (d) stripes(jacket, k, -24f, 24f, -72f, -30f)

    // жилет
    val vest = Path().apply {
        // The first sub-path fills the V between the lapels from the collar down to y -45.5. The
        // second is the pointed lower vest that shows in the jacket's notch.
        moveTo(-6.5f, -71.2f); lineTo(-1.6f, -45.5f); lineTo(1.6f, -45.5f); lineTo(6.5f, -71.2f)
        close()
        moveTo(-1.6f, -45.5f); lineTo(1.6f, -45.5f); lineTo(5.5f, -34f); lineTo(0f, -37.5f); lineTo(-5.5f, -34f)
        close()
    }
    shape(vest, depth)
    // Four buttons down x 0, drawn in detail mode only.
    if (d) for (y in listOf(-63f, -58.5f, -54f, -49.5f)) {
        drawCircle(k.shine, 0.75f, Offset(0f, y))
    }

    // воротник рубашки + бабочка
    Path().apply { moveTo(-3.6f, -71.2f); lineTo(0f, -64.5f); lineTo(3.6f, -71.2f); close() }.let { p ->
        drawPath(p, if (k.ink != null) SolidColor(k.ink) else SolidColor(k.shine))
    }
    Path().apply {
        // Two triangles meet at their tips at (0, -69.6), forming the bow.
        moveTo(0f, -69.6f); lineTo(-4.2f, -71.6f); lineTo(-4.2f, -67.6f); close()
        moveTo(0f, -69.6f); lineTo(4.2f, -71.6f); lineTo(4.2f, -67.6f); close()
    }.let { p -> shape(p, depth) }

    // лацканы
    val lapels = Path().apply {
        moveTo(-6.5f, -71.2f); lineTo(-11.8f, -66.5f); lineTo(-9.8f, -63.8f)
        lineTo(-11.4f, -61.8f); lineTo(-1.6f, -45.5f); close()
        moveTo(6.5f, -71.2f); lineTo(11.8f, -66.5f); lineTo(9.8f, -63.8f)
        lineTo(11.4f, -61.8f); lineTo(1.6f, -45.5f); close()
    }
    // Lapels use their own light-to-gold gradient over -12 to 12, so they read brighter than the
    // jacket.
    shape(lapels, if (k.ink != null) SolidColor(k.ink) else Brush.horizontalGradient(
        listOf(k.light, k.gold), -12f, 12f,
    ))
    // A shadow dot where the lapels meet the vest point, drawn in coloured mode only.
    if (k.ink == null) drawCircle(k.shadow, 1.3f, Offset(0f, -44.6f))

    // рука в боку
    Path().apply {
        // This arm, on the negative-x side, bends out to x -31.5 and comes back to the hip. The
        // circle after it is the hand resting there.
        moveTo(-17f, -68.5f)
        quadraticTo(-23.5f, -67.5f, -24.5f, -63f)
        lineTo(-31.5f, -53f)
        quadraticTo(-32.2f, -50.8f, -30f, -49.6f)
        lineTo(-22.5f, -43.6f)
        lineTo(-19.6f, -47.2f)
        lineTo(-25.2f, -53.4f)
        lineTo(-19f, -61f)
        close()
    }.let { p -> shape(p) }
    drawCircle(if (k.ink != null) SolidColor(k.ink) else depth, 3f, Offset(-20.6f, -44.8f))

    // локоны
    Path().apply {
        // Curls are drawn before the face, so the face oval covers their inner edges.
        moveTo(-7f, -84.6f)
        quadraticTo(-11.4f, -83.6f, -12.2f, -77f); quadraticTo(-13.2f, -71f, -12.8f, -66.4f)
        quadraticTo(-12.2f, -64f, -10f, -64.6f); quadraticTo(-8.9f, -65.4f, -7.9f, -66.8f)
        quadraticTo(-6.6f, -71f, -6.8f, -76f)
        close()
        moveTo(7f, -84.6f)
        quadraticTo(11.4f, -83.6f, 12.2f, -77f); quadraticTo(13.2f, -71f, 12.8f, -66.4f)
        quadraticTo(12.2f, -64f, 10f, -64.6f); quadraticTo(8.9f, -65.4f, 7.9f, -66.8f)
        quadraticTo(6.6f, -71f, 6.8f, -76f)
        close()
    }.let { p ->
        shape(p, depth)
    }
    // In detail mode one curved strand is stroked on each curl, with side flipping the x
    // coordinates.
    if (d) for (side in listOf(-1f, 1f)) {
        val curl = Path().apply {
            moveTo(side * 9f, -82f); quadraticTo(side * 11f, -75f, side * 10.4f, -66.5f)
        }
        drawPath(curl, k.line.copy(alpha = 0.45f), style = Stroke(0.6f))
    }

    // лицо
    val faceTopLeft = Offset(-7.4f, -86f)
    val faceSize = Size(14.8f, 15.8f)
    val skin = if (k.ink != null) SolidColor(k.ink) else Brush.horizontalGradient(
        listOf(k.light, k.gold, k.shadow), -7.4f, 7.4f,
    )
    drawOval(skin, faceTopLeft, faceSize)
    // Brows, eyes, nose and mouth are drawn only in detail mode. The loop mirrors each brow and
    // eye across x 0 through side.
    if (d) {
        drawOval(k.line.copy(alpha = 0.4f), faceTopLeft, faceSize, style = Stroke(0.6f))
        val feats = k.line.copy(alpha = 0.75f)
        for (side in listOf(-1f, 1f)) {
            drawLine(feats, Offset(side * 1.3f, -81.4f), Offset(side * 4.3f, -81.9f), 0.9f, cap = StrokeCap.Round)
            drawOval(feats, Offset(side * 2.8f - 0.9f, -80f), Size(1.8f, 1.1f))
        }
        val nose = Path().apply {
            moveTo(0.2f, -79.6f); quadraticTo(1.4f, -76.6f, 0.9f, -75.6f); lineTo(-0.5f, -75.6f)
        }
        drawPath(nose, feats, style = Stroke(0.7f, cap = StrokeCap.Round))
        val mouth = Path().apply {
            moveTo(-2.2f, -73.4f); quadraticTo(0f, -72.4f, 2.2f, -73.4f)
        }
        drawPath(mouth, feats, style = Stroke(0.75f, cap = StrokeCap.Round))
    }

    // корона
    Path().apply {
        // The crown is drawn after the face, so its bottom at y -86 covers the top of the face.
        // Its top curve peaks near y -101.3, just inside FIGURE.
        moveTo(-8.6f, -86f); lineTo(-9.3f, -100.4f); quadraticTo(0f, -102.2f, 9.3f, -100.4f); lineTo(8.6f, -86f); close()
    }.let { p ->
        shape(p)
        // A shadow band across the crown's lower part, drawn in coloured mode only.
        if (k.ink == null) drawRect(k.shadow, Offset(-8.75f, -89.6f), Size(17.5f, 3.4f))
    }
    // The brim is a metal bar wider than the crown, drawn after it to cover the join with the
    // face.
    drawRoundRect(metal, Offset(-13.6f, -87.4f), Size(27.2f, 3f), CornerRadius(1.5f))
    if (d) drawRoundRect(k.line.copy(alpha = 0.55f), Offset(-13.6f, -87.4f), Size(27.2f, 3f), CornerRadius(1.5f), style = edge)

    // рука на виду
    Path().apply {
        // This arm, on the positive-x side, comes down to the hand at about (25, -38), which
        // covers the staff's top end at (25.2, -39).
        moveTo(17f, -68.5f)
        quadraticTo(23.5f, -67.5f, 24.5f, -63f)
        lineTo(27.6f, -49f)
        lineTo(27.6f, -41f)
        lineTo(22.6f, -40.4f)
        lineTo(21.8f, -49.5f)
        lineTo(18.6f, -60f)
        close()
    }.let { p ->
        shape(p)
        if (d) stripes(p, k, 17f, 28f, -69f, -40f)
    }
    // A smaller wrist circle and then a larger hand circle round off the end of the arm.
    drawCircle(if (k.ink != null) SolidColor(k.ink) else depth, 2.4f, Offset(25.2f, -41.6f))

    // кисть
    drawCircle(if (k.ink != null) SolidColor(k.ink) else depth, 3.3f, Offset(25.1f, -38.2f))

    // блики намёком
    if (k.ink == null) {
        // Three soft shine strokes on the crown, the left shoulder and the left arm, drawn in
        // coloured mode only.
        drawLine(k.shine.copy(alpha = 0.8f), Offset(-6.6f, -99.4f), Offset(-6.1f, -91f), 1.3f, cap = StrokeCap.Round)
        drawLine(k.shine.copy(alpha = 0.55f), Offset(-20.5f, -66f), Offset(-15f, -68.2f), 1.2f, cap = StrokeCap.Round)
        drawLine(k.shine.copy(alpha = 0.45f), Offset(-19.6f, -54f), Offset(-19.2f, -42f), 1.2f, cap = StrokeCap.Round)
    }
}

/** Вертикальные полоски внутри [path]. */
private fun DrawScope.stripes(
    path: Path,
    k: StatueColors,
    from: Float,
    to: Float,
    top: Float,
    bottom: Float,
) {
    // Lines start at from and step 3.2 units while x is at most to, clipped so only their parts
    // inside path show. For the legs, -15 to 15 gives 10 lines, the last at 13.8.
    clipPath(path) {
        var x = from
        while (x <= to) {
            drawLine(k.line.copy(alpha = 0.42f), Offset(x, top), Offset(x, bottom), 0.45f)
            x += 3.2f
        }
    }
}
