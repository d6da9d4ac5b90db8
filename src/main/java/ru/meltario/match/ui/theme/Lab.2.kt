package ru.meltario.match.ui.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Dp

/** Стакан: прямые стенки, скруглённое дно, отогнутый край; рисуется от точки дна [base]. */
private fun beakerPath(base: Offset, width: Float, height: Float): Path = Path().apply {
    val left = base.x - width / 2f
    val right = base.x + width / 2f
    val top = base.y - height
    // Only the left rim flares, 0.06w out and 0.04w up. close() draws the rim edge back from the
    // right wall's top.
    moveTo(left - width * 0.06f, top - width * 0.04f)   // край стакана отогнут наружу
    lineTo(left, top + width * 0.04f)
    lineTo(left, base.y - width * 0.05f)
    // The bottom corners curve over 0.05w on each axis.
    quadraticTo(left, base.y, left + width * 0.05f, base.y)
    lineTo(right - width * 0.05f, base.y)
    quadraticTo(right, base.y, right, base.y - width * 0.05f)
    lineTo(right, top)
    close()
}

/** Пробирка шириной [width]: круглый низ, либо при [flat] прямоугольник со скруглёнными углами. */
private fun tubePath(bottom: Offset, width: Float, height: Float, flat: Boolean = false): Path = Path().apply {
    val r = width / 2f
    if (flat) {
        // The corner radius is 0.2r, which is a tenth of the width.
        addRoundRect(RoundRect(Rect(bottom.x - r, bottom.y - height, bottom.x + r, bottom.y), CornerRadius(r * 0.2f)))
    } else {
        moveTo(bottom.x - r, bottom.y - height)
        lineTo(bottom.x - r, bottom.y - r)
        // The rect is a 2r square resting on the bottom. Starting at 180° and sweeping -180°
        // traces the lower half from the left wall to the right wall.
        arcTo(Rect(bottom.x - r, bottom.y - 2 * r, bottom.x + r, bottom.y), 180f, -180f, false)
        lineTo(bottom.x + r, bottom.y - height)
        close()
    }
}

/** Сцена лаборатории: рисуется в Spacer через drawWithCache. */
@Composable
private fun LabScene(
    modifier: Modifier, horizon: Float, animate: Boolean, maxUnit: Dp, unit: Dp?,
) {
    val lab = labOf(LocalDecor.current.dark)
    val open = LocalRewards.current
    val time = bayTime(animate)
    // Блок отрисовки пересоздаётся только при смене параметров сцены, наград или часов.
    val draw = remember<CacheDrawScope.() -> DrawResult>(horizon, maxUnit, unit, lab, time, open) {
        { labSceneCache(horizon, maxUnit, unit, lab, time, open, this) }
    }
    // remember keeps the same lambda instance, so drawWithCache rebuilds its cache only when a key
    // changes.
    Spacer(modifier.drawWithCache(draw))
}

/** Лаборатория: небо, награды из [open], неподвижный слой [still], движущиеся предметы,
 *  стол с отражением [mirror] и спектроскоп.
 */
private fun DrawScope.drawLab(
    t: Float, g: LabGeometry, lab: Lab, still: GraphicsLayer, mirror: GraphicsLayer, open: Set<String>,
) {
    val k = if (lab.night) LabRewardColors.night else LabRewardColors.day
    drawLabSky(g, t, lab)

    // Салют над горизонтом — награда «first_day».
    if ("first_day" in open) {
        drawSalute(Offset(g.at(0.2f), g.horizon - g.u * 0.6f), g.u * 0.05f, SaluteColors.of(lab.night), t)
    }
    // Воздушный шар с посланием — награда «message»; рисуется под неподвижным слоем.
    if ("message" in open) drawLabBalloon(g, t, k)
    // The balloon is drawn before this layer, so still scenery covers it. The Tesla coil and
    // moving items come after and stay on top.
    drawLayer(still)
    // Катушка Теслы на полу — награда «event».
    if ("event" in open) {
        drawTeslaCoil(Offset(g.at(0.578f), g.floor), g.u * 0.2f, k, t)
    }

    drawLabMotion(g, t, lab)
    drawBench(g, t, lab, mirror)

    // Спектроскоп рисуется всегда, независимо от наград.
    drawSpectrum(g, t, lab)

    // Остальные награды.
    if (open.isNotEmpty()) drawLabRewards(g, t, open, k)
}

/** Метеозонд с посланием: поднимается от горизонта вверх, повторяясь по циклу [t]. */
private fun DrawScope.drawLabBalloon(g: LabGeometry, t: Float, k: LabRewardColors) {
    val u = g.u
    // p — фаза подъёма в текущем цикле
    val p = (t + 0.45f) % 1f
    val x = g.at(0.30f) + p * u * 0.12f
    // At p = 0 the balloon sits 0.15u below the horizon. At p = 1 it reaches y = -0.25u, above the
    // top edge, so it wraps around unseen.
    val y = g.horizon + u * 0.15f - p * (g.horizon + u * 0.40f)
    drawWeatherBalloon(Offset(x, y), u * 0.13f, k, t)
}
