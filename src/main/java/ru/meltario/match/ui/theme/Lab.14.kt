/*
 * Draws laboratory backdrops for a menu and a card with Compose, using a private palette type Lab
 * obtained from labOf(dark). Three path builders produce flask, beaker and tube outlines standing
 * on a base point. drawGlass fills any of these outlines with glass tint, liquid up to a given y,
 * and an outline. drawLabMenu lays out a wavy curtain, a floor strip and glassware near the right
 * edge; drawLabCard paints sky, night or day elements, a still life and a bench gradient, in that
 * order.
 */
package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp
import kotlin.math.sin

/**
 * Palette for one theme; the list fields are used as gradient stops or indexed, so drawLabMenu
 * needs at least three liquids and drawLabCard at least two disc colors.
 */
private data class Lab(
    val night: Boolean,
    val sky: List<Color>,
    val disc: List<Color>,
    val glow: Color,
    val cloud: Color,
    val hills: List<Color>,
    val bench: List<Color>,              // столешница
    val edge: Color,
    val glass: Color,                    // стекло колб
    val meniscus: Color,
    val metal: Color,
    val liquids: List<Color>,
    val flame: List<Color>,
    val aurora: List<Color>,
    val crystal: List<Color>,
    val label: Color,
    val bottle: Color,
)

private fun erlenmeyerPath(base: Offset, height: Float): Path {
    /**
     * The neck is a fixed 6 px wide and its top sits at 0.8 of height above the base; the bottom
     * half-width is 0.425 of height, so a 52 dp flask is about 44 dp wide.
     */
    val r = height * 0.5f
    return Path().apply {
        moveTo(base.x - 3f, base.y - height + r * 0.4f)
        lineTo(base.x - r * 0.85f, base.y)
        lineTo(base.x + r * 0.85f, base.y)
        lineTo(base.x + 3f, base.y - height + r * 0.4f)
        close()
    }
}

private fun beakerPath(base: Offset, width: Float, height: Float): Path {
    val lip = width * 0.08f
    return Path().apply {
        moveTo(base.x - width / 2 - lip, base.y - height)
        lineTo(base.x - width / 2, base.y)
        lineTo(base.x + width / 2, base.y)
        lineTo(base.x + width / 2 + lip, base.y - height)
    }
}

private fun tubePath(bottom: Offset, width: Float, height: Float, flat: Boolean = false): Path {
    val neck = width * 0.34f
    // The shoulder is measured down from the top: 55% of height, or 68% when flat. From there the
    // sides bow out to full width and close at ±0.22 width.
    val shoulder = if (flat) height * 0.68f else height * 0.55f
    return Path().apply {
        moveTo(bottom.x - neck / 2, bottom.y - height)
        lineTo(bottom.x + neck / 2, bottom.y - height)
        lineTo(bottom.x + neck / 2, bottom.y - height + shoulder)
        cubicTo(
            bottom.x + width / 2, bottom.y - height + shoulder,
            bottom.x + width / 2, bottom.y - height * 0.12f,
            bottom.x + width * 0.22f, bottom.y
        )
        lineTo(bottom.x - width * 0.22f, bottom.y)
        cubicTo(
            bottom.x - width / 2, bottom.y - height * 0.12f,
            bottom.x - width / 2, bottom.y - height + shoulder,
            bottom.x - neck / 2, bottom.y - height + shoulder
        )
        close()
    }
}

// Стекло: заливка стеклом, жидкость ниже [level] с мениском, контур.
private fun DrawScope.drawGlass(path: Path, lab: Lab, liquid: Color, level: Float) {
    // Bounds give the liquid rectangle its full width and bottom edge. The clip then trims it to
    // the vessel shape.
    val bounds = path.getBounds()
    drawPath(path, lab.glass)
    clipPath(path) {
        drawRect(
            liquid,
            Offset(bounds.left, level),
            Size(bounds.width, (bounds.bottom - level).coerceAtLeast(0f))
        )
        drawLine(lab.meniscus, Offset(bounds.left, level), Offset(bounds.right, level), strokeWidth = 1.dp.toPx())
    }
    // The outline is stroked last so it stays visible over the liquid.
    drawPath(path, lab.edge, style = Stroke(1.dp.toPx()))
}

// Фон меню: волнистый занавес сверху, полка внизу и стеклянная посуда справа;
// в тёмной теме колба подсвечивается.
internal fun DrawScope.drawLabMenu(dark: Boolean) {
    val w = size.width
    val h = size.height
    val dp = 1.dp.toPx()
    val lab = labOf(dark)
    val curtain = Path().apply {
        moveTo(0f, h - 150 * dp)
        var x = 0f
        while (x <= w) {
            // The wave centres 150 dp above the bottom with a 14 dp amplitude and a period of
            // 2π·50 dp (about 314 dp). The step is 6 raw pixels, not dp.
            lineTo(x, h - 150 * dp + 14 * dp * sin(x / (50 * dp)))
            x += 6f
        }
        // The top edge of the curtain is straight at 260 dp above the bottom, and the gradient
        // runs from there to 140 dp.
        lineTo(w, h - 260 * dp)
        lineTo(0f, h - 260 * dp)
        close()
    }
    drawPath(
        curtain,
        Brush.verticalGradient(
            listOf(Color(0x00D04BFF), Color(0x1439F59A), Color(0x3339F59A)),
            h - 260 * dp,
            h - 140 * dp,
        )
    )
    val floor = h - 16 * dp
    drawRect(Color.White.copy(alpha = 0.12f), Offset(0f, floor), Size(w, 16 * dp))
    // Positional copy of lab with only glass and meniscus replaced; arguments must stay in
    // constructor order.
    val glassLab = Lab(
        lab.night, lab.sky, lab.disc, lab.glow, lab.cloud, lab.hills, lab.bench, lab.edge,
        Color.White.copy(alpha = 0.1f),
        Color.White.copy(alpha = 0.45f),
        lab.metal, lab.liquids, lab.flame, lab.aurora, lab.crystal, lab.label, lab.bottle,
    )
    val right = w - 18 * dp
    // The liquid fills the bottom 22 dp of the 52 dp flask.
    drawGlass(erlenmeyerPath(Offset(right - 20 * dp, floor), 52 * dp), glassLab, lab.liquids[0], floor - 22 * dp)
    drawGlass(beakerPath(Offset(right - 62 * dp, floor), 30 * dp, 36 * dp), glassLab, lab.liquids[2], floor - 22 * dp)
    // Tubes sit at 100, 91 and 82 dp left of right, with liquid rising 14, 20 and 26 dp above
    // floor. They take liquids 1, 2, 0 when there are three.
    repeat(3) { k ->
        drawGlass(
            tubePath(Offset(right - 100 * dp + 9 * dp * k, floor - 2 * dp), 7 * dp, 44 * dp),
            glassLab,
            lab.liquids[(k + 1) % lab.liquids.size],
            floor - (14 + 6 * k) * dp,
        )
    }
    if (dark) {
        val brush = Brush.radialGradient(
            listOf(lab.liquids[0].copy(alpha = 0.3f), Color.Transparent),
            Offset(right - 20 * dp, floor - 14 * dp),
            40 * dp,
        )
        // The glow is centred on the flask's liquid, with a 40 dp radius.
        drawCircle(brush, 40 * dp, Offset(right - 20 * dp, floor - 14 * dp))
    }
}

// Статичная сцена лаборатории для карточки: небо, светило или звёзды с сиянием, стол.
internal fun DrawScope.drawLabCard(dark: Boolean) {
    val lab = labOf(dark)
    val g = LabGeometry(size, 0.42f, SCENE_MAX_UNIT.toPx(), null)
    drawSceneSky(g, lab.sky)
    // Branches on the palette's night flag, not on dark directly.
    if (lab.night) {
        drawStarField(g, 0.18f, 20, 701)
        drawAurora(g, 0.18f, lab)
    } else {
        drawSceneSun(g.light, g.u * 0.06f, 0f, lab.disc, lab.glow, lab.disc[1].copy(alpha = 0.4f))
    }
    drawLabStill(g, lab)
    // Drawn after drawLabStill, so from g.horizon down it covers anything painted there earlier.
    drawRect(
        Brush.verticalGradient(lab.bench, g.horizon, g.h),
        Offset(0f, g.horizon),
        Size(g.w, g.below),
    )
}
