package ru.meltario.match.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.unit.dp
import kotlin.math.min

/** Мини-сцена открытых наград: бледная тушь из основного цвета темы,
 *  разложенная по заданным точкам вдоль линии горизонта. */
fun DrawScope.drawCalmCityThings(open: Set<String>, colors: ColorScheme, dark: Boolean) {
    // With no open rewards the scene is skipped entirely, before any size or colour work.
    if (open.isEmpty()) return
    val w = size.width
    val dp = 1.dp.toPx()
    // Dark themes take a stronger alpha (0.14 against 0.09) so the pale ink stays visible on a
    // dark background.
    val k = CityRewardColors.ink(colors.primary.copy(alpha = if (dark) 0.14f else 0.09f))
    val s = 60 * dp
    val base = size.height - 40 * dp
    if ("like" in open) drawHeartTower(Offset(w * 0.60f, base), 90 * dp, k, 0f)
    val spots = listOf(
        Offset(w * 0.86f, base), Offset(w * 0.46f, base + 16 * dp),
        Offset(w * 0.26f, base + 16 * dp), Offset(w * 0.10f, base + 16 * dp),
        Offset(w * 0.20f, base - 130 * dp), Offset(w * 0.52f, base - 120 * dp),
        Offset(w * 0.84f, base - 140 * dp), Offset(w * 0.36f, base + 16 * dp),
    )
    drawInkCityThings(open, k, s, spots)
}

/** Чистая тушь иконки одного открытого уровня. */
fun DrawScope.drawCityIcon(id: String, k: CityRewardColors) {
    val w = size.width
    val h = size.height
    val s = min(w, h)
    val c = center
    when (id) {
        "match" -> drawSealPair(c + Offset(0f, s * 0.22f), s * 0.60f, k, interlock = 0.25f, sparkle = 0.4f)
        "message" -> drawAirship(c + Offset(s * 0.035f, 0f), s * 0.86f, k, 0.15f)
        "call" -> drawAirTaxi(c + Offset(0f, s * 0.05f), s * 0.98f, k, 0.1f, 1f)
        "like" -> drawHeartTower(c + Offset(0f, s * 0.47f), s * 0.94f, k, 1f)
        "voice" -> drawMusicFountain(
            c + Offset(0f, s * 0.42f), s * 0.80f, k, t = 0.10f,
            if (k.night) k.jets else listOf(Color(0xFF3FA9E0)),
        )
        "portrait" -> drawKometa(c + Offset(0f, s * 0.19f), s * 0.92f, k, 0.3f, mirrored = false)
        "event" -> {
            val sp = k.sparks
            drawFirework(c + Offset(-s * 0.12f, -s * 0.1f), s * 0.34f, 0.56f, sp[0], k, seed = 1)
            // The modulo keeps the index inside the list when sparks holds fewer than three
            // colours; sp[0] still needs at least one.
            drawFirework(c + Offset(s * 0.26f, s * 0.22f), s * 0.20f, 0.50f, sp[2 % sp.size], k, seed = 2)
        }
        "photo" -> drawFerrisWheel(c + Offset(0f, s * 0.47f), s * 0.94f, k, 0.02f, 0.3f)
        "first_day" -> drawStatueIcon(StatueColors.of(k.night))
    }
}

/** Ряд силуэтов башен: контур каждой, а внутри — полосы окон, если задан их цвет. */
private fun DrawScope.drawTowerOutlines(
    left: Float, right: Float, base: Float, minH: Float, maxH: Float,
    edge: Color, window: Color?, salt: Int,
) {
    val dp = 1.dp.toPx()
    var x = left
    var i = 0
    // Every pass advances x by a positive width, so the row always reaches right; an empty or
    // inverted range draws nothing.
    while (x < right) {
        // Width is 18–40 dp from the hash, capped at the space left so the last tower ends exactly
        // at right; each tower keeps a 3 dp gap on its right.
        val w = min((18 + 22 * hash01(i, salt))*dp, right - x)
        val h2 = minH + (maxH - minH) * hash01(i, salt + 1)
        val tower = Tower(x, x + w - 3*dp, base - h2, i % 5, i)
        val outline = towerPath(tower, h2 / 0.20f, base)
        // Window stripes are clipped to the outline so they never spill past the tower shape; with
        // a null window colour only the contour is drawn.
        if (window != null) clipPath(outline, ClipOp.Intersect) {
            var wy = tower.top + 5*dp
            while (wy < base) {
                drawLine(window, Offset(tower.left, wy), Offset(tower.right, wy), strokeWidth = dp)
                wy += 6*dp
            }
        }
        // The outline is stroked after the stripes so the contour stays on top of them.
        drawPath(
            outline,
            edge,
            style = Stroke(
                width = 1.2f*dp,
            )
        )
        x += w
        i++
    }
}
