package ru.meltario.match.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/**
 * Геометрия холста морской сцены, посчитанная один раз по его размеру.
 *
 * [horizon] лежит на доле [horizonShare] полной высоты, ниже идёт вода.
 */
class BayGeometry(
    size: Size,
    horizonShare: Float,
    /** Мера всех нарисованных вещей; без неё берётся меньшая сторона холста. */
    fixedUnit: Float? = null,
    /** Верхняя граница меры для светила и того, что стоит у [station]. */
    stationMax: Float = Float.MAX_VALUE,
) {
    val w = size.width
    val h = size.height
    val horizon = h * horizonShare

    /** Мера нарисованных вещей. */
    val u = fixedUnit ?: minOf(w, h)

    /** Высота воды под горизонтом. */
    val seaHeight = h - horizon

    /** Мера для содержимого моря, ограниченная высотой воды. */
    val v = minOf(u, seaHeight * 1.6f)
    /**
     * The sea floor line sits 17% of the water height above the canvas bottom; with h = 1000 and
     * horizon at 600, floor = 1000 − 400 × 0.17 = 932.
     */
    val floor = h - seaHeight * 0.17f

    /** Мера, ограниченная [stationMax]. */
    private val su = minOf(u, stationMax)

    /** Опорная точка станции под горизонтом, в воде, и её радиус. */
    val station = Offset(w * 0.68f, horizon + su * 0.15f)
    /**
     * The radius follows su, not u, so stationMax also limits the disc size.
     */
    val stationR = su * 0.085f
}
